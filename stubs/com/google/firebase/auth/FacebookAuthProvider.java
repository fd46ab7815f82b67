// Stand-in for Firebase Auth (not served here): turns a Facebook access token into a credential.
// The token proves the Facebook user that the Facebook SDK holds it for.
package com.google.firebase.auth;

import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.Profile;

public class FacebookAuthProvider {

    public static final String PROVIDER_ID = "facebook.com";

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        AccessToken current = AccessToken.getCurrentAccessToken();
        if (current == null || !current.getToken().equals(accessToken)) {
            return new AuthCredential(PROVIDER_ID, null, null, null);
        }
        String userId = current.getUserId();
        Profile profile = Profile.getCurrentProfile();
        String name = profile != null && userId.equals(profile.getId()) ? profile.getName() : null;
        Uri photo = Uri.parse("https://graph.facebook.com/" + userId + "/picture");
        return new AuthCredential(PROVIDER_ID, userId, name, photo);
    }
}
