// Stand-in for Firebase Realtime Database (not served here): why a read was cancelled. The
// in-process tree never cancels a read.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
