package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;

/** Builds the result the Facebook login screen hands back, for the request it was started with. */
public final class FacebookLoginResults {

    public static Intent success(Intent loginScreenIntent, AccessToken token) {
        // The result must carry the request the screen was started with. A missing request bundle
        // throws NullPointerException here.
        LoginClient.Request request = loginScreenIntent.getBundleExtra(LoginFragment.REQUEST_KEY)
                .getParcelable(LoginFragment.EXTRA_REQUEST);
        return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
    }
}
