// Stand-in for Firebase Auth (not served here): one sign-in provider's view of a user.
package com.google.firebase.auth;

public interface UserInfo {

    String getProviderId();

    String getUid();

    String getEmail();

    String getDisplayName();
}
