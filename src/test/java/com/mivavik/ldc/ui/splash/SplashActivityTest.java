/*
 * Robolectric tests of where the splash screen sends the user. Without a stored user, the splash
 * looks for an account matching this device's ANDROID_ID and routes on that record's signed-in and
 * OTP flags; a user already stored in the data manager is routed by the stored OTP flag.
 * registerThisDevice writes a fresh ANDROID_ID and a matching user record under "users", and
 * nextScreen builds a splash, drains the main looper and returns the class of the activity it
 * started.
 */
package com.mivavik.ldc.ui.splash;

import static com.mivavik.ldc.ui.MainScreenTestSupport.dataManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.database.FirebaseDatabase;
import com.mivavik.ldc.model.user.User;
import com.mivavik.ldc.ui.bottom.BottomTabsActivity;
import com.mivavik.ldc.ui.loginsetup.login_dashboard.LoginDashboardActivity;
import com.mivavik.ldc.ui.loginsetup.phone_auth_login.PhoneAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Registers an account for a new device id of this device and returns its uuid. */
    private static String registerThisDevice(boolean loggedIn, boolean otpVerified) {
        // A new random id per call keeps each registration from matching a record written earlier
        // in the same test.
        String deviceId = UUID.randomUUID().toString();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, deviceId);
        User user = new User();
        user.setEmail(deviceId + "@mail.example");
        user.setDeviceId(deviceId);
        user.setLoggedIn(loggedIn);
        user.setOtpVerified(otpVerified);
        // The record key is derived from the device id, which lets the first test check the uuid
        // the splash stores.
        String uuid = "uid-" + deviceId;
        FirebaseDatabase.getInstance().getReference().child("users").child(uuid).setValue(user);
        return uuid;
    }

    private static Class<?> nextScreen() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Draining the main looper lets the splash finish its routing before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            return Class.forName(shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void freshInstallFindsNoAccountAndOpensTheLoginDashboard() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
        assertEquals(LoginDashboardActivity.class, nextScreen());
        // An unknown device id finds no record, and the splash tells the user so with a toast.
        assertEquals("No Account found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountOfThisDeviceIsRoutedBySignInAndPhoneVerification() {
        String uuid = registerThisDevice(true, true);
        assertEquals(BottomTabsActivity.class, nextScreen());
        assertEquals("Welcome back", ShadowToast.getTextOfLatestToast());
        // The matched record's key becomes the current user uuid.
        assertEquals(uuid, dataManager().getCurrentUserUuid());

        registerThisDevice(true, false);
        // The first lookup stored a current user; clearing it makes the next splash look the
        // device up again instead of taking the stored-user path.
        dataManager().setCurrentUser(null);
        // Signed in but not verified by phone leads to phone authentication.
        assertEquals(PhoneAuthActivity.class, nextScreen());

        registerThisDevice(false, true);
        dataManager().setCurrentUser(null);
        // Not signed in leads back to the login dashboard even when verified.
        assertEquals(LoginDashboardActivity.class, nextScreen());
    }

    @Test
    public void storedUserGoesStraightOnByItsOtpFlag() {
        User user = new User();
        user.setEmail("stored@mail.example");
        dataManager().setCurrentUser(user);
        // A stored user without OTP verification is sent to phone authentication.
        assertEquals(PhoneAuthActivity.class, nextScreen());

        // Setting the OTP flag is enough to reach the tabs on the next launch.
        dataManager().setVerifiedWithOTP(true);
        assertEquals(BottomTabsActivity.class, nextScreen());
    }

    @Test
    public void leavingBeforeTheAccountLookupAnswersOpensNothing() {
        registerThisDevice(true, true);
        dataManager().setCurrentUser(null);
        // The splash is only created, not fully set up, and is destroyed before the looper runs,
        // so any lookup answer arrives after it is gone; the test checks that nothing is started
        // then.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
        splash.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
