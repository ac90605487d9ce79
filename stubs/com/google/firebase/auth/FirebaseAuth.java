// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): custom-token sign-in per FirebaseApp.
package com.google.firebase.auth;

import androidx.annotation.Nullable;
import backend.Store;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;

/**
 * A custom token is one that the backend stand-in issued (Store document customTokens/{token}, whose
 * "uid" field becomes the user's uid). Any other token fails with ERROR_INVALID_CUSTOM_TOKEN. The
 * signed-in user lasts for the process, one per FirebaseApp.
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
        Map<String, Object> issued = token == null ? null : Store.INSTANCE.get("customTokens/" + token);
        if (issued == null || issued.get("uid") == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CUSTOM_TOKEN",
                    "The custom token format is incorrect. Please check the documentation."));
        }
        FirebaseUser user = new FirebaseUser(String.valueOf(issued.get("uid")));
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
    }
}
