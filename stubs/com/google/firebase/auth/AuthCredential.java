// Stand-in for Firebase Auth (not served here): proof of an identity at another provider.
package com.google.firebase.auth;

import android.net.Uri;

public class AuthCredential {

    final String provider;
    /** The user's id at the provider; null when the credential proves no identity. */
    final String providerUid;
    final String displayName;
    final Uri photoUrl;

    AuthCredential(String provider, String providerUid, String displayName, Uri photoUrl) {
        this.provider = provider;
        this.providerUid = providerUid;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }
}
