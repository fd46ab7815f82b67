/*
 * Checks the two ways DataProvider writes remote data into the local databases:
 * syncWithOnlineDatabase with a latest-records response parsed by Gson, and
 * UpdateProgressInLocalDBAcync with a DataSnapshot read back from the realtime database. setUp
 * calls runBackgroundWorkInline and tearDown resets RxJavaPlugins, so scheduler hooks set for one
 * test do not reach the next. After each write the test calls idle() before querying, so work
 * posted to the main looper has finished. The snapshot helper writes nothing; it only reads a node
 * that the test has already filled.
 */
package com.mivavik.ldc.ui.bottom;

import static com.mivavik.ldc.ui.MainScreenTestSupport.idle;
import static com.mivavik.ldc.ui.MainScreenTestSupport.query;
import static com.mivavik.ldc.ui.MainScreenTestSupport.runBackgroundWorkInline;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.mivavik.ldc.data.db.model.questions.Quiz;
import com.mivavik.ldc.data.db.model.subCategoryItems.Progress;
import com.mivavik.questionManage.data.remote.model.LatestRecordsApiResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;

/** The latest records are added or, when their progress row exists, updated. */
@RunWith(RobolectricTestRunner.class)
public class SyncWithOnlineDatabaseTest {

    /**
     * Template for one mcq record in category 1.1 with two placeholders: the first is the order
     * id, the second the question text. For example, String.format(QUESTION, "11", "New
     * question?") gives a record for order 11 with that text.
     */
    private static final String QUESTION = "{\"nursingupdate\":\"question\",\"categoryId\":\"1.1\",\"orderId\":\"%s\","
            + "\"questionType\":\"mcq\",\"question\":\"%s\",\"optionA\":\"A\",\"optionB\":\"B\",\"optionC\":\"C\","
            + "\"optionD\":\"D\",\"optionE\":\"\",\"answerKey\":\"a\",\"rationale\":\"Because.\",\"isLocked\":\"0\"}";

    @Before
    public void setUp() {
        runBackgroundWorkInline();
    }

    @After
    public void tearDown() {
        // reset() clears every RxJava plugin hook, including any installed in setUp.
        RxJavaPlugins.reset();
    }

    @Test
    public void newRecordsAreInsertedWithProgressAndKnownOnesUpdated() {
        // Five records of four kinds: question order 1, which the later count shows already
        // exists; question order 11, which is new; one terminology row; one link; and one bullet.
        String json = "{\"result\":[" + String.format(QUESTION, "1", "Updated question?") + ","
                + String.format(QUESTION, "11", "New question?") + ","
                + "{\"nursingupdate\":\"terminology\",\"categoryId\":\"3.1\",\"orderId\":\"7\","
                + "\"question\":\"Asystole\",\"rationale\":\"No cardiac electrical activity\"},"
                + "{\"nursingupdate\":\"link\",\"categoryId\":\"4.1\",\"orderId\":\"1\","
                + "\"question\":\"https://example.org/mnemonics/new.html\",\"rationale\":\"WebPage\"},"
                + "{\"nursingupdate\":\"bullet\",\"categoryId\":\"5.1\",\"orderId\":\"1\",\"question\":\"<p>Updated</p>\"}]}";
        // The JSON is parsed with Gson first, so the sync method receives the same response model
        // type it takes in the app.
        DataProvider.syncWithOnlineDatabase(RuntimeEnvironment.getApplication(),
                new Gson().fromJson(json, LatestRecordsApiResponse.class));
        // The written rows are only visible once the posted work has run.
        idle();

        String question = "SELECT Question FROM question WHERE CategoryId = '1.1' AND `Order` = ?";
        assertEquals("Updated question?", query(false, question, "1"));
        assertEquals("New question?", query(false, question, "11"));
        // Ten rows besides order 11 means order 1 was changed in place and did not gain a second
        // copy.
        assertEquals("10", query(false, "SELECT count(*) FROM question WHERE CategoryId = '1.1' AND `Order` != '11'"));
        assertEquals("No cardiac electrical activity",
                query(false, "SELECT Explanation FROM terminology WHERE ParentCategoryId = '3.1' AND `Order` = '7'"));
        String progress = "SELECT Ranking FROM progress WHERE TableName = ? AND CategoryId = ? AND `Order` = ?";
        // Each inserted record gets a progress row whose Ranking starts at 0, for questions and
        // terminology alike.
        assertEquals("0", query(true, progress, "question", "1.1", "11"));
        assertEquals("0", query(true, progress, "terminology", "3.1", "7"));
        // The updated question still has exactly one progress row, so an update does not add
        // another.
        assertEquals("1", query(true, "SELECT count(*) FROM progress WHERE CategoryId = '1.1' AND `Order` = '1'"));
        // group_concat joins every LinkUrl of 4.1 with commas, so equality with one URL means that
        // link is the only row left in the category; the bullet check below works the same way.
        assertEquals("https://example.org/mnemonics/new.html", query(false, "SELECT group_concat(LinkUrl) FROM link WHERE ParentCategoryId = '4.1'"));
        assertEquals("<p>Updated</p>", query(false, "SELECT group_concat(Text) FROM bullet WHERE ParentCategoryId = '5.1'"));
    }

    /** The legacy restore from a users-store snapshot puts back exactly the snapshot's rows and values. */
    @Test
    public void snapshotRestoreReplacesTheRowsWithTheSnapshotOnes() {
        Context app = RuntimeEnvironment.getApplication();
        DatabaseReference progress = FirebaseDatabase.getInstance().getReference().child("restore-progress");
        progress.child("0").setValue(new Progress("0", "z", "question", "1.1", "4", "3", "1", "1"));
        progress.child("1").setValue(new Progress("1", "b", "quiz", "2.1", "2", "0", "42", "1"));
        new DataProvider.UpdateProgressInLocalDBAcync(app, snapshot(progress),
                DataProvider.UpdateProgressInLocalDBAcync.TYPE_PROGRESS).execute();
        idle();
        // Only the snapshot's two rows remain, so existing progress rows are replaced rather than
        // kept beside the restored ones.
        assertEquals("2", query(true, "SELECT count(*) FROM progress"));
        // The columns are concatenated with no separator, so each expected value is the five
        // column values run together in SELECT order; the "+" split in the expected strings only
        // groups them for reading.
        String row = "SELECT Ranking || Bookmark || AnsweredCorrect || Attempted || UsersAnswers FROM progress WHERE CategoryId = ? AND `Order` = ?";
        assertEquals("311" + "0z", query(true, row, "1.1", "4"));
        assertEquals("0421" + "1b", query(true, row, "2.1", "2"));

        DatabaseReference quizzes = FirebaseDatabase.getInstance().getReference().child("restore-quiz");
        // The second quiz of category 2.1 serves as the snapshot entry, and its own order id
        // selects the row checked at the end.
        Quiz quiz = DataProvider.getQuizzes(app, "2.1").get(1);
        quiz.setAttempted("1");
        quiz.setUsersAnswers("b");
        quiz.setUserTime("42");
        quizzes.child("0").setValue(quiz);
        new DataProvider.UpdateProgressInLocalDBAcync(app, snapshot(quizzes),
                DataProvider.UpdateProgressInLocalDBAcync.TYPE_QUIZ).execute();
        idle();
        // The quiz table ends with a single row: the one quiz from the snapshot.
        assertEquals("1", query(false, "SELECT count(*) FROM quiz"));
        assertEquals("1b42", query(false, "SELECT Attempted || UsersAnswers || UserTime FROM quiz WHERE CategoryId = '2.1' AND `Order` = ?", quiz.getOrder()));
    }

    /**
     * A one-element array carries the snapshot out of the anonymous listener, which can only
     * capture effectively final locals. idle() lets the single-value callback run before the read;
     * if onCancelled fires instead, the method returns null.
     */
    private static DataSnapshot snapshot(DatabaseReference node) {
        DataSnapshot[] read = new DataSnapshot[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                read[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        return read[0];
    }
}
