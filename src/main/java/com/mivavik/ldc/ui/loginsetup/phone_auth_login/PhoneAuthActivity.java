/*
 * Checks a phone number with Firebase phone auth. On automatic completion it writes otpVerified
 * and phoneNumber to the current user's node under "users", copies both into the DataManager and
 * opens the bottom-tabs screen. A number passed in the intent is filled in and checked at once;
 * otherwise the verify button checks the trimmed text of the field. The loading indicator stays up
 * from the request until the write completes or verification fails.
 */
package com.mivavik.ldc.ui.loginsetup.phone_auth_login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.FirebaseDatabase;
import com.mivavik.ldc.R;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.ui.base.BaseActivity;
import com.mivavik.ldc.ui.bottom.BottomTabsActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Verifies the user's phone number and marks the account verified.
 */
public class PhoneAuthActivity extends BaseActivity {

    /**
     * This intent extra key is shared by the overload that pre-fills the number and by setUp.
     */
    private static final String EXTRA_PHONE_NUMBER = "phone_number";

    @Inject
    public DataManager dataManager;

    private EditText phoneET;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, PhoneAuthActivity.class);
    }

    public static Intent getStartIntent(Context context, String phoneNumber) {
        return getStartIntent(context).putExtra(EXTRA_PHONE_NUMBER, phoneNumber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_auth);
        // Injection must come before setUp, because markVerified later reads dataManager.
        getActivityComponent().inject(this);
        setUp();
    }

    @Override
    protected void setUp() {
        phoneET = findViewById(R.id.phone_number);
        findViewById(R.id.btn_verify).setOnClickListener(v -> verify(phoneET.getText().toString().trim()));
        // The extra is present only when the screen is started through the phone-number overload,
        // and then the check starts without a tap.
        String phoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        if (phoneNumber != null) {
            phoneET.setText(phoneNumber);
            verify(phoneNumber);
        }
    }

    private void verify(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            onError("Please enter your phone number");
            return;
        }
        showLoading();
        // The timeout is 60 seconds. Only completion and failure are handled, so a code sent for
        // manual entry changes nothing on this screen.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60, TimeUnit.SECONDS, this,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                        markVerified(phoneNumber);
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        hideLoading();
                        onError(e.getMessage());
                    }
                });
    }

    private void markVerified(String phoneNumber) {
        Map<String, Object> dataToUpdate = new HashMap<>();
        dataToUpdate.put("otpVerified", true);
        dataToUpdate.put("phoneNumber", phoneNumber);
        FirebaseDatabase.getInstance().getReference().child("users")
                .child(dataManager.getCurrentUserUuid())
                .updateChildren(dataToUpdate)
                .addOnCompleteListener(task -> {
                    hideLoading();
                    dataManager.setVerifiedWithOTP(true);
                    dataManager.setPhoneNumber(phoneNumber);
                    startActivity(BottomTabsActivity.Companion.getStartIntent(this));
                    finish();
                });
    }
}
