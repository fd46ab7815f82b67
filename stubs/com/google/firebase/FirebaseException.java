// Stand-in for Firebase core (not served here): the exception the stand-in services fail with.
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
