/*
 * Drives the login flows under Robolectric: from the dashboard to sign-in, refusal of empty
 * fields, registration on first sign-in, wrong password, moving an account to a new device, forgot
 * password, skip, and phone verification. Each test instance gets a random email, so accounts made
 * by one test never collide with another's. setDeviceId writes ANDROID_ID to steer which device
 * the app sees. signIn builds a new LoginActivity, fills both fields, taps the action and idles.
 * next() reads, and removes, the activity that was started next.
 */
package com.mivavik.ldc.ui.loginsetup;

import static com.mivavik.ldc.ui.MainScreenTestSupport.dataManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.google.firebase.database.FirebaseDatabase;
import com.mivavik.ldc.R;
import com.mivavik.ldc.model.user.User;
import com.mivavik.ldc.ui.bottom.BottomTabsActivity;
import com.mivavik.ldc.ui.close_dialog.AddProductPopUp;
import com.mivavik.ldc.ui.loginsetup.forget_password.ForgetPasswordActivity;
import com.mivavik.ldc.ui.loginsetup.login.LoginActivity;
import com.mivavik.ldc.ui.loginsetup.login_dashboard.LoginDashboardActivity;
import com.mivavik.ldc.ui.loginsetup.phone_auth_login.PhoneAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** The dashboard, email sign-in, forgot password, skip and phone verification. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own address.
     */
    private final String email = UUID.randomUUID() + "@mail.example";

    /**
     * Overwrites the ANDROID_ID that the app reads through Settings.Secure, so a test can make one
     * account look as if it were on an old or a new device.
     */
    private static void setDeviceId(String deviceId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, deviceId);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A new activity is built on every call and returned, so callers check the screens started by
     * that sign-in only.
     */
    private static Activity signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_account_email)).setText(email);
        ((EditText) login.findViewById(R.id.user_account_password)).setText(password);
        login.findViewById(R.id.user_account_action).performClick();
        idle();
        return login;
    }

    @Test
    public void dashboardLeadsToSignIn() {
        Activity dashboard = Robolectric.buildActivity(LoginDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), next(dashboard));
    }

    @Test
    public void emptyFieldsAreRefused() {
        // Each empty field gets its own toast, and the first activity starts nothing.
        Activity login = signIn("", "secret");
        assertEquals("Please enter email...", ShadowToast.getTextOfLatestToast());
        signIn(email, "");
        assertEquals("Please enter password!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void firstSignInRegistersTheAccountThenWantsItsPassword() {
        // The first sign-in with an unknown email creates the account and goes to phone
        // verification, not to the main screen.
        setDeviceId("device-" + email);
        Activity login = signIn(email, "secret");
        assertEquals(PhoneAuthActivity.class.getName(), next(login));
        assertEquals(email, dataManager().getCurrentUser().getEmail());

        // The account now exists, so a wrong password only shows the failure toast.
        signIn(email, "wrong");
        assertEquals("Login failed! Please try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verifiedAccountOnThisDeviceOpensTheMainScreen() {
        setDeviceId("device-" + email);
        // next() here only discards the phone-verification start. Marking otpVerified in the users
        // store makes the next sign-in open the main screen.
        next(signIn(email, "secret"));
        FirebaseDatabase.getInstance().getReference().child("users")
                .child(dataManager().getCurrentUserUuid()).child("otpVerified").setValue(true);
        assertEquals(BottomTabsActivity.class.getName(), next(signIn(email, "secret")));
    }

    @Test
    public void accountOnAnotherDeviceMovesHereOnlyAfterConfirmation() {
        setDeviceId("old-" + email);
        next(signIn(email, "secret"));
        String uuid = dataManager().getCurrentUserUuid();

        setDeviceId("new-" + email);
        Activity login = signIn(email, "secret");
        // On a new device, sign-in stops at a dialog and starts nothing until it is confirmed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After confirming, the stored device id is the new one and the uuid is unchanged, so the
        // same account moved rather than a new one being made.
        assertEquals(PhoneAuthActivity.class.getName(), next(login));
        assertEquals("new-" + email, dataManager().getCurrentUserDeviceId());
        assertEquals(uuid, dataManager().getCurrentUserUuid());
    }

    @Test
    public void forgotPasswordSendsTheResetMailOnlyForAKnownEmail() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot).performClick();
        assertEquals(ForgetPasswordActivity.class.getName(), next(login));

        ForgetPasswordActivity forgot = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // Skip shows AddProductPopUp and no toast.
        forgot.findViewById(R.id.skip).performClick();
        idle();
        assertTrue(forgot.getSupportFragmentManager().getFragments().get(0) instanceof AddProductPopUp);
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        forgot.findViewById(R.id.user_account_action).performClick();
        idle();
        // Both an empty field and one with only spaces give "Email is Empty".
        assertEquals("Email is Empty", ShadowToast.getTextOfLatestToast());
        // The toast is reset so the next assertion cannot pass on the previous toast.
        ShadowToast.reset();
        ((EditText) forgot.findViewById(R.id.user_account_email)).setText("   ");
        forgot.findViewById(R.id.user_account_action).performClick();
        idle();
        assertEquals("Email is Empty", ShadowToast.getTextOfLatestToast());

        ((EditText) forgot.findViewById(R.id.user_account_email)).setText(email);
        forgot.findViewById(R.id.user_account_action).performClick();
        idle();
        // An email with no account gets a toast that starts with "Error: ".
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));

        // Signing in registers this email, so the same reset request then shows no toast.
        signIn(email, "secret");
        ShadowToast.reset();
        forgot.findViewById(R.id.user_account_action).performClick();
        idle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skipShowsTheAddProductPopUp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.skip).performClick();
        idle();
        assertTrue(login.getSupportFragmentManager().getFragments().get(0) instanceof AddProductPopUp);
    }

    @Test
    public void phoneVerificationMarksTheAccountVerifiedAndOpensTheMainScreen() {
        setDeviceId("device-" + email);
        next(signIn(email, "secret"));
        // Right after registering, the account is not yet verified.
        assertFalse(dataManager().getVerifiedWithOTP());

        Activity phone = Robolectric.buildActivity(PhoneAuthActivity.class,
                PhoneAuthActivity.getStartIntent(RuntimeEnvironment.getApplication(), "+15550100")).setup().get();
        // Starting the screen with a phone number and idling completes the verification, which
        // opens the main screen and sets the verified flag.
        idle();
        assertEquals(BottomTabsActivity.class.getName(), next(phone));
        assertTrue(dataManager().getVerifiedWithOTP());
        // the account is verified in the users store too: signing in again goes straight to the main screen
        assertEquals(BottomTabsActivity.class.getName(), next(signIn(email, "secret")));
    }
}
