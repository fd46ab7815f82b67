/*
 * Robolectric tests of shared helpers: email validation, HTML parsing through jsoup, restarting at
 * the splash screen, building the daily-limit notification, the header view's measured size and
 * the daily-limit colour thresholds.
 */
package com.mivavik.ldc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.mivavik.ldc.ui.loginsetup.login_dashboard.LoginDashboardActivity;
import com.mivavik.ldc.ui.splash.SplashActivity;
import com.mivavik.ldc.utils.views.HeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The public utilities. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void publicUtilitiesDoTheirWork() {
        assertTrue(CommonUtils.isEmailValid("nurse.one@mail.example"));
        assertFalse(CommonUtils.isEmailValid("nurse.one@"));
        // The parsed body's HTML comes back as the input fragment unchanged.
        assertEquals("<b>x</b>", CommonUtils.createJsoupDocument("<b>x</b>").body().html());

        Activity activity = Robolectric.buildActivity(LoginDashboardActivity.class).setup().get();
        // restartApp is called with a null second argument and must still start the splash.
        CommonUtils.restartApp(activity, null);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Masking the flags checks that FLAG_ACTIVITY_CLEAR_TOP is among them, whatever other
        // flags are set.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        Notification notification = NotificationUtils.getDailyLimitNotification(
                RuntimeEnvironment.getApplication(), "Daily limit", "You reached today's limit");
        assertEquals("Daily limit", notification.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void headerViewKeepsItsSixteenToNineRatio() {
        HeaderView header = new HeaderView(RuntimeEnvironment.getApplication(), null);
        // Width is fixed at 160 and height left open, so the view picks its own height: 160 × 9 /
        // 16 = 90.
        header.measure(View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(160, header.getMeasuredWidth());
        assertEquals(90, header.getMeasuredHeight());
    }

    @Test
    public void dailyLimitColourTurnsYellowAtSeventyAndRedPastTheLimit() {
        // At a limit of 100, a count of 69 stays on the first colour, 70 through 100 give the
        // second, and only 101, past the limit, gives the third; reaching the limit exactly does
        // not count as going over it.
        assertEquals(Color.parseColor("#76e188"), ColorUtility.calculateDailyLimitColor(69, 100));
        assertEquals(Color.parseColor("#fdc42e"), ColorUtility.calculateDailyLimitColor(70, 100));
        assertEquals(Color.parseColor("#fdc42e"), ColorUtility.calculateDailyLimitColor(100, 100));
        assertEquals(Color.parseColor("#d8453b"), ColorUtility.calculateDailyLimitColor(101, 100));
    }
}
