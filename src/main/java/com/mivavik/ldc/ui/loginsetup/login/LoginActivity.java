/*
 * Login screen that offers email/password and Facebook sign-in, both through Firebase
 * Authentication. onCreate injects and attaches the presenter, makes the custom login button click
 * the Facebook button, and registers the Facebook callback, which turns a returned token into a
 * Firebase credential. Both sign-in paths end in updateUI, which reads the current Firebase user's
 * provider entries and passes uid, email, name, login type and device id to the presenter. The
 * presenter answers through the view methods that open the main tabs, phone verification, OTP
 * entry or a device-change confirmation.
 */
package com.mivavik.ldc.ui.loginsetup.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.mivavik.ldc.R;
import com.mivavik.ldc.model.user.User;
import com.mivavik.ldc.ui.base.BaseActivity;
import com.mivavik.ldc.ui.bottom.BottomTabsActivity;
import com.mivavik.ldc.ui.close_dialog.AddProductPopUp;
import com.mivavik.ldc.ui.loginsetup.forget_password.ForgetPasswordActivity;
import com.mivavik.ldc.ui.loginsetup.phone_auth_login.PhoneAuthActivity;
import com.mivavik.ldc.utils.CommonUtils;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements LoginMvpView {

    /**
     * Set in onCreate from FirebaseAuth.getInstance() and used by both sign-in paths.
     */
    private FirebaseAuth mAuth;
    /*UI*/
    Button signUp;
    /**
     * Assigned by the view binding and read only in onSignUp.
     */
    EditText user_account_email, user_account_password;

    @Inject
    LoginMvpPresenter<LoginMvpView> mPresenter;

    private int RC_SIGN_IN = 878;
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        return intent;
    }

    /**
     * Created in onCreate and given every activity result, so the Facebook SDK can deliver login
     * results to the registered callback.
     */
    private CallbackManager mCallbackManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection must come before onAttach, since mPresenter is null until inject runs.
        getActivityComponent().inject(this);

        setUnBinder(ButterKnife.bind(this));

        mPresenter.onAttach(this);

        mAuth = FirebaseAuth.getInstance();

        Button loginButton = findViewById(R.id.login_button);
        LoginButton facebookLoginButton= findViewById(R.id.login_fb);
        // The visible button shows loading and then forwards the click to the Facebook
        // LoginButton, which starts the Facebook login flow.
        loginButton.setOnClickListener(view -> {
            showLoading();
            facebookLoginButton.performClick();
        });


        mCallbackManager = CallbackManager.Factory.create();

        // Callback registration
        facebookLoginButton.setReadPermissions("email", "public_profile");
        // Only onSuccess continues the flow, by turning the access token into a Firebase sign-in.
        facebookLoginButton.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleFacebookAccessToken(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                Log.d("", "facebook:onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("", "facebook:onError", error);
            }
        });

    }

    private void handleFacebookAccessToken(AccessToken token) {
        // The Facebook access token string becomes a Firebase credential, so the user signs in to
        // Firebase with their Facebook identity.
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        FirebaseUser user = task.getResult().getUser();

                        updateUI(user);

                    } else {
                        Toast.makeText(this,""+task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                        // On failure both the Firebase and the Facebook sessions are signed out,
                        // so the next attempt starts with no leftover login.
                        mAuth.signOut();
                        LoginManager.getInstance().logOut();
                        hideLoading();

                    }
                });
    }

    private void updateUI(FirebaseUser user) {

        // Walks the provider entries of FirebaseAuth's current user rather than of the argument;
        // after a successful sign-in that is the same user.
        for (UserInfo user_n:FirebaseAuth.getInstance().getCurrentUser().getProviderData()) {

            // A Facebook entry sends the Facebook-side uid, email and name, the Firebase photo URL
            // and type "fb". A "password" entry sends the Firebase user's fields, no image and
            // type "email". Other providers are skipped, and an account that has both entries
            // calls the presenter twice.
            if(user_n.getProviderId().equals(FacebookAuthProvider.PROVIDER_ID))
            {
                mPresenter.onSocialLoginPress(user_n.getUid(),user_n.getEmail(),user_n.getDisplayName(), user.getPhotoUrl().toString(),"fb", CommonUtils.getDeviceId(this));

            }
            else if(user_n.getProviderId().equals("password"))
            {
                mPresenter.onSocialLoginPress(user.getUid(), user.getEmail(),user.getDisplayName(), null,"email", CommonUtils.getDeviceId(this));

            }
        }



    }


    /**
     * Reads both fields into a User that carries this device's id and stops with a toast, before
     * loading is shown, if either field is empty. It then signs in to Firebase; success continues
     * in updateUI, and failure shows a toast and hides loading.
     */
    void onSignUp(){
        User user = new User();
        user.setEmail(user_account_email.getText().toString());
        user.setPassword(user_account_password.getText().toString());
        user.setDeviceId(CommonUtils.getDeviceId(this));
        // Only a zero-length value is rejected here; text made only of spaces passes this check.
        if (TextUtils.isEmpty(user.getEmail())) {
            Toast.makeText(getApplicationContext(), "Please enter email...", Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(user.getPassword())) {
            Toast.makeText(getApplicationContext(), "Please enter password!", Toast.LENGTH_LONG).show();
            return;
        }

        showLoading();

        //authenticate user
        mAuth.signInWithEmailAndPassword(user.getEmail(), user.getPassword())
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {


                        updateUI(task.getResult().getUser());






                    } else {
                        Toast.makeText(getApplicationContext(), "Login failed! Please try again later", Toast.LENGTH_LONG).show();
                        hideLoading();
                    }
                });

    }

    @Override
    public void openMainActivity() {
        // finishAffinity below closes this activity and the ones under it in the same task, so
        // Back from the main tabs does not return to login.
        Intent intent = BottomTabsActivity.Companion.getStartIntent(this);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishAffinity();
    }

    @Override
    public void openPhoneAuthActivity() {
        // finish takes login off the back stack once phone verification has started.
        startActivity(PhoneAuthActivity.getStartIntent(this));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass the activity result back to the Facebook SDK
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setUp() {

    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }


    /**
     * Opens the reset screen on top of this one; login stays in the back stack.
     */
    void onForgotClick(){
        startActivity(ForgetPasswordActivity.getStartIntent(this));
    }

    void onSkip(){
        AddProductPopUp.newInstance().show(getSupportFragmentManager());
    }

    /**
     * Shown when the presenter asks to confirm a device change. Proceed sends a device-change
     * request with this phone's id. No dismisses the dialog and shows a notice whose OK button
     * finishes this activity.
     */
    @Override
    public void openConfirmationDialog(User user) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.sure_device_change));
        builder.setPositiveButton(getString(R.string.proceed), (dialog, which) -> {
            mPresenter.chagneDeviceRequest(user,CommonUtils.getDeviceId(this));
        });

        builder.setNegativeButton(getString(R.string.no), (dialog, which) -> {
            dialog.dismiss();
            new MaterialDialog.Builder(this)
                    .content("Dear "+user.getEmail()+" you can use the app in your other phone.")
                    .positiveText(R.string.ok)
                    .onPositive((materialDialog, dialogAction) ->{
                        materialDialog.dismiss();
                        finish();
                    })
                    .show();
        });
        builder.show();

    }

    @Override
    public void openOTP(String phone_number) {

        // The phone number goes to the phone-auth screen, and this screen is closed.
        startActivity(PhoneAuthActivity.getStartIntent(this,phone_number));
            finish();

    }
}
