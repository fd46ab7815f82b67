/*
 * Checks that the visible login button starts the Facebook login, and that a successful result
 * signs the user in. The result is a success intent built by FacebookLoginResults.success around
 * an AccessToken and delivered through the activity's shadow. Once the main looper is drained,
 * PhoneAuthActivity must be the next screen and the token's user id must be the stored current
 * uuid.
 */
package com.mivavik.ldc.ui.loginsetup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.FacebookLoginResults;
import com.mivavik.ldc.NCLEXApp;
import com.mivavik.ldc.R;
import com.mivavik.ldc.ui.loginsetup.login.LoginActivity;
import com.mivavik.ldc.ui.loginsetup.phone_auth_login.PhoneAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/** The visible button runs the Facebook login; its result signs in through Firebase. */
@RunWith(RobolectricTestRunner.class)
public class FacebookSignInTest {

    @Test
    public void facebookResultSignsInThroughTheSamePresenterPath() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_button).performClick();
        // The Facebook screen is started for a result, so it is read from the for-result queue,
        // and its intent is passed back when the result is delivered.
        ShadowActivity.IntentForResult facebookScreen = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", facebookScreen.intent.getComponent().getClassName());

        // "fb-user-1" is the token's user id, the value later expected as the current uuid; the
        // remaining fields are null.
        AccessToken token = new AccessToken("fb-token-1", FacebookSdk.getApplicationId(), "fb-user-1",
                Collections.singleton("email"), null, null, null, null, null);
        shadowOf(login).receiveResult(facebookScreen.intent, Activity.RESULT_OK,
                FacebookLoginResults.success(facebookScreen.intent, token));
        // The sign-in work that the result triggers is posted to the main looper and runs only
        // when it is drained.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PhoneAuthActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("fb-user-1", ((NCLEXApp) RuntimeEnvironment.getApplication()).getComponent()
                .getDataManager().getCurrentUserUuid());
    }
}
