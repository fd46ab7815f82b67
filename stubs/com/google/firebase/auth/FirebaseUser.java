// Stand-in for Firebase Auth (not served here): a user account of the in-process auth store.
package com.google.firebase.auth;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class FirebaseUser implements UserInfo {

    private final String uid;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;
    /**
     * Holds only the one provider given at creation, so `getProviderData()` always has a single
     * entry. A real Firebase account can list several linked providers; this stub cannot produce
     * that.
     */
    private final List<UserInfo> providerData;

    FirebaseUser(String uid, String email, String displayName, Uri photoUrl, UserInfo provider) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.providerData = Collections.singletonList(provider);
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public List<? extends UserInfo> getProviderData() {
        return providerData;
    }

    /** The account as one provider (password, facebook.com, phone) knows it. */
    static class Provider implements UserInfo {

        private final String providerId;
        private final String uid;
        private final String email;
        private final String displayName;

        Provider(String providerId, String uid, String email, String displayName) {
            this.providerId = providerId;
            this.uid = uid;
            this.email = email;
            this.displayName = displayName;
        }

        @Override
        public String getProviderId() {
            return providerId;
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public String getEmail() {
            return email;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }
    }
}
