// Stand-in for Firebase Auth (not served here): accounts live in this process for as long as it
// runs. The first email sign-in registers the email with its password; later ones must match it.
// A credential signs in the account of the identity it proves.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** Password by email. */
    private final Map<String, String> passwords = new HashMap<>();
    /** Users by provider and the user's id at that provider. */
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String key = "password:" + email;
        String known = passwords.get(email);
        // An unknown email is registered here; Firebase fails the sign-in and registers only
        // through createUserWithEmailAndPassword.
        if (known == null) {
            passwords.put(email, password);
            users.put(key, new FirebaseUser(newUid(), email, null, null,
                    new FirebaseUser.Provider("password", email, email, null)));
        } else if (!known.equals(password)) {
            return Tasks.forException(new FirebaseException("The password is invalid."));
        }
        return signIn(users.get(key));
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.providerUid == null) {
            return Tasks.forException(new FirebaseException("The supplied auth credential is not valid."));
        }
        String key = credential.provider + ":" + credential.providerUid;
        FirebaseUser user = users.get(key);
        if (user == null) {
            user = new FirebaseUser(newUid(), null, credential.displayName, credential.photoUrl,
                    new FirebaseUser.Provider(credential.provider, credential.providerUid, null,
                            credential.displayName));
            users.put(key, user);
        }
        return signIn(user);
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!passwords.containsKey(email)) {
            return Tasks.forException(new FirebaseException("There is no user record for " + email + "."));
        }
        // No mail is sent here; Firebase emails a reset link.
        return Tasks.forResult(null);
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
