package com.mivavik.ldc.ui.bottom;

import static com.mivavik.ldc.ui.MainScreenTestSupport.idle;
import static com.mivavik.ldc.ui.MainScreenTestSupport.query;
import static com.mivavik.ldc.ui.MainScreenTestSupport.runBackgroundWorkInline;
import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.mivavik.questionManage.data.remote.model.LatestRecordsApiResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;

/** Job 27: the latest records are added or, when their progress row exists, updated. */
@RunWith(RobolectricTestRunner.class)
public class SyncWithOnlineDatabaseTest {

    private static final String QUESTION = "{\"nursingupdate\":\"question\",\"categoryId\":\"1.1\",\"orderId\":\"%s\","
            + "\"questionType\":\"mcq\",\"question\":\"%s\",\"optionA\":\"A\",\"optionB\":\"B\",\"optionC\":\"C\","
            + "\"optionD\":\"D\",\"optionE\":\"\",\"answerKey\":\"a\",\"rationale\":\"Because.\",\"isLocked\":\"0\"}";

    @Before
    public void setUp() {
        runBackgroundWorkInline();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void newRecordsAreInsertedWithProgressAndKnownOnesUpdated() {
        String json = "{\"result\":[" + String.format(QUESTION, "1", "Updated question?") + ","
                + String.format(QUESTION, "11", "New question?") + ","
                + "{\"nursingupdate\":\"terminology\",\"categoryId\":\"3.1\",\"orderId\":\"7\","
                + "\"question\":\"Asystole\",\"rationale\":\"No cardiac electrical activity\"}]}";
        DataProvider.syncWithOnlineDatabase(RuntimeEnvironment.getApplication(),
                new Gson().fromJson(json, LatestRecordsApiResponse.class));
        idle();

        String question = "SELECT Question FROM question WHERE CategoryId = '1.1' AND `Order` = ?";
        assertEquals("Updated question?", query(false, question, "1"));
        assertEquals("New question?", query(false, question, "11"));
        assertEquals("10", query(false, "SELECT count(*) FROM question WHERE CategoryId = '1.1' AND `Order` != '11'"));
        assertEquals("No cardiac electrical activity",
                query(false, "SELECT Explanation FROM terminology WHERE ParentCategoryId = '3.1' AND `Order` = '7'"));
        String progress = "SELECT Ranking FROM progress WHERE TableName = ? AND CategoryId = ? AND `Order` = ?";
        assertEquals("0", query(true, progress, "question", "1.1", "11"));
        assertEquals("0", query(true, progress, "terminology", "3.1", "7"));
        assertEquals("1", query(true, "SELECT count(*) FROM progress WHERE CategoryId = '1.1' AND `Order` = '1'"));
    }
}
