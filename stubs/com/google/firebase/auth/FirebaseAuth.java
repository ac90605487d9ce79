// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): custom-token sign-in per FirebaseApp.
package com.google.firebase.auth;

import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;

/**
 * A custom token is "uid:USER_ID" or "uid:USER_ID:ANYTHING" (the form the backend stand-in issues);
 * sign-in takes USER_ID as the user's uid. Any other token fails with ERROR_INVALID_CUSTOM_TOKEN.
 * The signed-in user lasts for the process, one per FirebaseApp.
 */
public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> instances = new HashMap<>();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {}

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        return instances.computeIfAbsent(app.getName(), name -> new FirebaseAuth());
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        String[] parts = token == null ? new String[0] : token.split(":", 3);
        if (parts.length < 2 || !parts[0].equals("uid") || parts[1].isEmpty()) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CUSTOM_TOKEN",
                    "The custom token format is incorrect. Please check the documentation."));
        }
        FirebaseUser user = new FirebaseUser(parts[1]);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
    }
}
