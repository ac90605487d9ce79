// Stand-in for the Cloud Firestore Kotlin extensions (firebase-firestore-ktx, not served).
package com.google.firebase.firestore.ktx

import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()

fun Firebase.firestore(app: FirebaseApp): FirebaseFirestore = FirebaseFirestore.getInstance(app)

fun Firebase.firestore(app: FirebaseApp, database: String): FirebaseFirestore =
    FirebaseFirestore.getInstance(app, database)
