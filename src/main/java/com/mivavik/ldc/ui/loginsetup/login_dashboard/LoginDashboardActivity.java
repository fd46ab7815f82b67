/*
 * Shows a sign-in landing screen whose single button opens LoginActivity. It keeps no state and
 * does not finish, so going back from the login screen returns here.
 */
package com.mivavik.ldc.ui.loginsetup.login_dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mivavik.ldc.R;
import com.mivavik.ldc.ui.loginsetup.login.LoginActivity;

/**
 * The entry to sign-in.
 */
public class LoginDashboardActivity extends AppCompatActivity {

    /**
     * The intent carries no extras.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, LoginDashboardActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_dashboard);
        findViewById(R.id.btn_login).setOnClickListener(v ->
                startActivity(LoginActivity.getStartIntent(this)));
    }
}
