/*
 * Starts BottomTabsActivity under Robolectric and checks the main screen: the toolbar, the bottom
 * navigation, one Home section per homepage row, view-all routing, sign-out when the account has
 * moved to another device, and the sync button for unpaid and paid users. The helpers build and
 * idle the activity, find HomeFragment in the container, copy the SnapAdapter's sections, and read
 * the next started activity. The paid-sync test writes a backup, clears one rating in both
 * databases, then starts the screen again with the sync flag off to see the rating restored. The
 * last test drives SnapAdapter directly to check that a reused row shows the item it was bound to
 * last.
 */
package com.mivavik.ldc.ui.home;

import static com.mivavik.ldc.ui.MainScreenTestSupport.dataManager;
import static com.mivavik.ldc.ui.MainScreenTestSupport.exec;
import static com.mivavik.ldc.ui.MainScreenTestSupport.idle;
import static com.mivavik.ldc.ui.MainScreenTestSupport.idleFor;
import static com.mivavik.ldc.ui.MainScreenTestSupport.query;
import static com.mivavik.ldc.ui.MainScreenTestSupport.runBackgroundWorkInline;
import static com.mivavik.ldc.ui.MainScreenTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.data.db.model.Snap;
import com.mivavik.ldc.model.user.User;
import com.mivavik.ldc.ui.SubCategory.SubCategoryActivity;
import com.mivavik.ldc.ui.bottom.BottomTabsActivity;
import com.mivavik.ldc.ui.main.SnapAdapter;
import com.mivavik.ldc.ui.purchases.PurchaseActivity;
import com.mivavik.ldc.ui.splash.SplashActivity;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The main screen, its Home sections, "view all", the device check and the sync button. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void setUp() {
        runBackgroundWorkInline();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * setup() runs the activity through its start-up lifecycle; idle() then runs the posted work,
     * so the Home sections are loaded before a test reads them.
     */
    private static BottomTabsActivity start() {
        BottomTabsActivity activity = Robolectric.buildActivity(BottomTabsActivity.class).setup().get();
        idle();
        return activity;
    }

    private static HomeFragment home(BottomTabsActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static List<Snap> sections(BottomTabsActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        List<Snap> snaps = new ArrayList<>();
        // getmSnaps returns the items as Objects, so each one is cast to Snap.
        for (Object snap : ((SnapAdapter) list.getAdapter()).getmSnaps()) {
            snaps.add((Snap) snap);
        }
        return snaps;
    }

    private static String next(BottomTabsActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainScreenShowsToolbarTwoTabsAndOneSectionPerHomepageRow() {
        signIn();
        BottomTabsActivity activity = start();

        assertEquals(activity.getString(R.string.app_name),
                ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(2, ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu().size());
        List<String> headings = new ArrayList<>();
        for (Snap snap : sections(activity)) {
            headings.add(snap.getText());
        }
        assertEquals(Arrays.asList("Questions", "Quiz", "Terminology", "Mnemonics", "Nursing Bullets",
                "Dictionary", "Multimedia", "Resources", "More"), headings);
        Snap questions = sections(activity).get(0);
        // The Questions section's subheading reads "10 free of 12".
        assertEquals("10 free of 12", questions.getSubHeading());
        List<String> names = new ArrayList<>();
        for (MainCategory category : questions.getApps()) {
            names.add(category.getCategoryName());
        }
        assertEquals(Arrays.asList("Fundamentals", "Pharmacology", "Maternity Nursing"), names);
    }

    @Test
    public void viewAllOpensTheScreenOfTheSectionType() {
        signIn();
        BottomTabsActivity activity = start();
        for (Snap snap : sections(activity)) {
            // onViewAllClick is called on the fragment directly. Every Home section opens
            // DetailsActivity, with requestType taken from Constants.getType of the first
            // category's parent id.
            home(activity).onViewAllClick(snap.getText(), snap.getApps());
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(snap.getText(), DetailsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(Constants.getType(snap.getApps().get(0).getParentCategoryId()),
                    intent.getStringExtra("requestType"));
        }

        // A category whose parent id is "0" makes "view all" open SubCategoryActivity instead.
        MainCategory other = new MainCategory();
        other.setParentCategoryId("0");
        home(activity).onViewAllClick("Other", Collections.singletonList(other));
        assertEquals(SubCategoryActivity.class.getName(), next(activity));
    }

    @Test
    public void accountMovedToAnotherDeviceIsSignedOutHere() {
        User user = signIn();
        // The deviceId is changed before start(), so the check that runs when the screen starts
        // sees the mismatch.
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference()
                .child("users").child(user.getUuid()).child("deviceId").setValue("another-device");
        BottomTabsActivity activity = start();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.sure_device_change_approval),
                shadowOf(dialog).getMessage().toString());
        // Approving the dialog clears the current user's uuid and opens the splash screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(dataManager().getCurrentUserUuid());
        assertEquals(SplashActivity.class.getName(), next(activity));
    }

    @Test
    public void syncButtonOfAnUnpaidUserOpensThePurchaseScreen() {
        signIn();
        BottomTabsActivity activity = start();
        activity.findViewById(R.id.fabSync).performClick();
        assertEquals(PurchaseActivity.class.getName(), next(activity));
    }

    @Test
    public void syncButtonOfAPaidUserBacksUpProgressThatTheNextSignInRestores() throws Exception {
        User user = signIn();
        // Plan P1 with an end date one day ahead (86_400_000 ms) and the subscription bought make
        // this user paid.
        dataManager().setCurrentUserAppPlan("P1");
        dataManager().setCurrentUserPurchaseDateEnd(System.currentTimeMillis() + 86_400_000L);
        dataManager().setInAppSubsPurchased(true);
        BottomTabsActivity activity = start();

        // The click opens a confirmation dialog whose positive button starts the backup.
        activity.findViewById(R.id.fabSync).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Progress synced!", ShadowToast.getTextOfLatestToast());
        // The backup is read from this path under java.io.tmpdir; it must contain the ranking of 3
        // that is cleared below.
        File backup = new File(System.getProperty("java.io.tmpdir"),
                "firebase-storage/users/" + user.getUuid() + "/progressSyncFile.txt");
        assertTrue(new String(Files.readAllBytes(backup.toPath()), "UTF-8").contains("\"ranking\":\"3\""));

        // the rating is lost here; the next sign-in restores it into both databases
        String reset = "UPDATE progress SET Ranking = '0', AnsweredCorrect = '0' WHERE CategoryId = ? AND `Order` = ?";
        // The reset runs on both databases, so the restored rating cannot come from a copy that
        // was left alone.
        exec(true, reset, "1.1", "4");
        exec(false, reset, "1.1", "4");
        // With the sync flag cleared, the next start restores progress from the backup, and the
        // assertions below show the flag set again afterwards.
        dataManager().setAppSyncWithFirebase(false);
        start();
        String ranking = "SELECT Ranking FROM progress WHERE CategoryId = '1.1' AND `Order` = '4'";
        assertEquals("3", query(true, ranking));
        assertEquals("3", query(false, ranking));
        assertEquals("Progress synced successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(dataManager().isAppSyncWithFirebase());
    }

    /**
     * A row bound again to another section shows that section's subheading alone; a row of any
     * other item shows its two buttons.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeRowsShowTheirOwnItemWhenBoundAgain() {
        signIn();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().visible().get();
        FrameLayout frame = new FrameLayout(host);
        // At 300 px wide, the forty-word heading cannot fit on one line.
        host.setContentView(frame, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        SnapAdapter adapter = new SnapAdapter(dataManager());
        String longHeading = String.join(" ", Collections.nCopies(40, "subheading"));
        // Three horizontal sections: a long heading with count 3, an empty heading with count 0,
        // and an empty heading with count 5. The string overload adds a top-charts item at
        // position 3.
        adapter.addSnap(new Snap(Gravity.START, "Long", longHeading, "3", Collections.emptyList()));
        adapter.addSnap(new Snap(Gravity.START, "Empty", "", "0", Collections.emptyList()));
        adapter.addSnap(new Snap(Gravity.START, "Five", "", "5", Collections.emptyList()));
        adapter.addSnap("Top charts");

        // One horizontal holder is rebound to positions 0, 1 and 2, which is the reuse the test is
        // about.
        SnapAdapter.ViewHolder row = (SnapAdapter.ViewHolder) adapter.createViewHolder(frame, SnapAdapter.HORIZONTAL);
        frame.addView(row.itemView);
        adapter.bindViewHolder(row, 0);
        idleFor(100);
        // For the long heading, the first subheading is hidden and the full text goes to
        // subheading2.
        assertEquals(View.GONE, row.subheading.getVisibility());
        assertEquals(longHeading, row.subheading2.getText().toString());

        dataManager().setInAppSubsPurchased(true);
        adapter.bindViewHolder(row, 1);
        row.itemView.requestLayout();
        idleFor(100);
        // Bound again to the empty section, the row hides subheading2, so no text from the long
        // heading remains.
        assertEquals(View.GONE, row.subheading2.getVisibility());
        adapter.bindViewHolder(row, 2);
        idleFor(100);
        assertEquals(View.VISIBLE, row.subheading.getVisibility());
        // With an empty heading and count "5", the subheading is built from the count as "5 in
        // total".
        assertEquals("5 in total", row.subheading.getText().toString());

        // Top charts uses its own FIRST view type; its first button only shows a toast.
        SnapAdapter.TopChartsViewHolder charts = (SnapAdapter.TopChartsViewHolder) adapter.createViewHolder(frame, SnapAdapter.FIRST);
        adapter.bindViewHolder(charts, 3);
        charts.first.performClick();
        assertEquals("not yet ready!!", ShadowToast.getTextOfLatestToast());
    }
}
