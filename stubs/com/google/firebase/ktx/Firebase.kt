// Stand-in for firebase-common-ktx's legacy entry object com.google.firebase.ktx.Firebase (the served firebase-common 23 no longer has it).
package com.google.firebase.ktx

object Firebase
