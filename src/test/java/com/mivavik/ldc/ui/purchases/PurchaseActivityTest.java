/*
 * Robolectric tests of the purchase screen: the three plan prices, selecting a plan and starting
 * checkout, the view shown to a user who has already bought, and what setupAfterPurchase stores.
 * Each test puts values into the shared data manager before open builds the activity and drains
 * the main looper, and then reads results back through the activity's own data manager.
 */
package com.mivavik.ldc.ui.purchases;

import static com.mivavik.ldc.ui.MainScreenTestSupport.dataManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    private static PurchaseActivity open() {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class,
                PurchaseActivity.Companion.getStartingIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Running queued main-thread work lets the screen finish filling its views before the test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(PurchaseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePlansSelectsOneAndOpensTheCheckoutWithoutBuying() {
        dataManager().setCurrentUserEmail("buyer@mail.example");
        dataManager().setPhoneNumber("9000000000");
        PurchaseActivity activity = open();
        assertEquals("\u20B999", text(activity, R.id.monthPlanTV));
        assertEquals("\u20B9249", text(activity, R.id.threemonthPlanTV));
        assertEquals("\u20B9599", text(activity, R.id.twelvemonthPlanTV));

        // Tapping the threeMonthPurchase view selects plan P2, which the last test shows running
        // six months, matching the description.
        activity.findViewById(R.id.threeMonthPurchase).performClick();
        assertEquals("P2", activity.getSelectedPlan());
        assertTrue(text(activity, R.id.descriptionTV).contains("Six Months"));

        activity.findViewById(R.id.beginSubscriptionButton).performClick();
        // Drains the work queued by the click so the checkout start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        // The amount is the 249 price times 100, giving "24900" in the options JSON.
        assertTrue(checkout.getStringExtra("OPTIONS").contains("\"amount\":\"24900\""));
        // Opening checkout on its own must not mark the app as bought.
        assertFalse(activity.getDataManager().isInAppSubsPurchased());

        activity.findViewById(R.id.ivClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void purchasedUserSeesNoPlans() {
        // With the purchased flag already set, the screen shows the already-purchased message and
        // hides the plan packs.
        dataManager().setInAppSubsPurchased(true);
        PurchaseActivity activity = open();
        assertEquals("App is Already Purchased", text(activity, R.id.congrtsTV));
        assertEquals(View.GONE, activity.findViewById(R.id.packs).getVisibility());
    }

    /** setupAfterPurchase stores the plan, and an end date the plan's months after the purchase date. */
    private static void assertPlanRunsFor(String plan, int months) {
        dataManager().setCurrentUserUuid("uid-buyer");
        PurchaseActivity activity = open();
        activity.setupAfterPurchase(plan);
        shadowOf(Looper.getMainLooper()).idle();

        DataManager stored = activity.getDataManager();
        assertTrue(stored.isInAppSubsPurchased());
        assertEquals(plan, stored.getCurrentUserAppPlan());
        // The expected end is rebuilt with Calendar.add on the stored purchase date, so month
        // lengths follow Calendar's rules; a purchase on the last day of a long month ends on the
        // last day of a shorter one.
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(stored.getCurrentUserPurchaseDate());
        end.add(Calendar.MONTH, months);
        assertEquals(end.getTimeInMillis(), stored.getCurrentUserPurchaseDateEnd().longValue());
        // Storing the purchase also closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachPlanRunsItsMonthsFromThePurchase() {
        // The three calls share the data manager, each opening a fresh screen and overwriting the
        // stored plan and dates before checking them.
        assertPlanRunsFor("P1", 3);
        assertPlanRunsFor("P2", 6);
        assertPlanRunsFor("P3", 12);
    }
}
