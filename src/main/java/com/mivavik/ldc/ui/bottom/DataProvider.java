/*
 * Reads and writes the app's study data in two SQLite databases through greenDAO. One database is
 * opened plainly by getDatabaseUI and holds category, expand, homepage and progress rows. The
 * other is opened encrypted by getDatabaseContent and holds questions, quizzes, terminology,
 * links, bullets and dictionary entries, along with its own copy of the progress table. Most
 * readers open a fresh connection, map cursor rows to model objects by column position, and close
 * the cursor and the connection before returning. Progress writers run the same UPDATE on both
 * databases and then post an RxBus event. The nested AsyncTasks move this work off the main thread
 * and return results through callbacks; other tasks sync progress and content with Firebase
 * Storage, a server response or a Realtime Database snapshot.
 */
package com.mivavik.ldc.ui.bottom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.mivavik.ldc.NCLEXApp;
import com.mivavik.ldc.R;
import com.mivavik.ldc.data.db.model.DaoMaster;
import com.mivavik.ldc.data.db.model.HelpSlide;
import com.mivavik.ldc.data.db.model.HomePage;
import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.data.db.model.questions.Bullet;
import com.mivavik.ldc.data.db.model.questions.Expand;
import com.mivavik.ldc.data.db.model.questions.Link;
import com.mivavik.ldc.data.db.model.questions.Question;
import com.mivavik.ldc.data.db.model.questions.Quiz;
import com.mivavik.ldc.data.db.model.questions.Terminology;
import com.mivavik.ldc.data.db.model.search.HomeCategory;
import com.mivavik.ldc.data.db.model.subCategoryItems.Progress;
import com.mivavik.ldc.data.db.model.subCategoryItems.SubCategoryView;
import com.mivavik.ldc.di.module.ApplicationModule;
import com.mivavik.questionManage.data.remote.model.LatestRecordsApiResponse;
import com.mivavik.questionManage.data.remote.model.ProgressSyncObject;
import com.mivavik.questionManage.fragments.dictionary.model.Dictionary;
import com.mivavik.questionManage.fragments.progressTabFragment.model.ProgressTabItem;
import com.mivavik.questionManage.model.More;
import com.mivavik.questionManage.utils.Utils;
import com.mivavik.questionManage.utils.rxBus.RxBus;
import com.mivavik.questionManage.utils.rxBus.model.Event;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.database.Database;

@SuppressWarnings("ALL")
public class DataProvider {

    /**
     * Log tag used by every Log call in this class and in its nested tasks, so all output can be
     * filtered under one name.
     */
    public static final String TAG = DataProvider.class.getSimpleName();

    public static final String UI_PROGRESS = "ui_progress";
    public static final String UI_QUIZ = "ui_quiz";

    /**
     * Builds a new list on every call, so a caller may add, remove or reorder labels without
     * affecting later calls. The labels keep this insertion order.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static List<String> getResources() {
        List<String> resources = new ArrayList<>();
        resources.add("Exam Strategies");
        resources.add("Study Strategies");
        resources.add("Test Breakdown");
        resources.add("Lessons From People Who Passed");
        resources.add("30-Day Plan");
        resources.add("90-Day Plan");
        resources.add("One Year Plan");
        resources.add("Labs");
        resources.add("Lab Values");
        resources.add("Generaic Drug Information");
        resources.add("About the NCLEXApp");

        return resources;
    }


    /**
     * Reads expand rows whose ParentId equals parentCategoryId exactly and maps them by position:
     * 0 parent, 2 name, 3 table, 4 id, 5 total, 6 free. Unlike getExpands, no upper- or lower-case
     * variant of the id is tried.
     */
    public static List<MainCategory> getSubCategories(Context context, String parentCategoryId) {
        List<MainCategory> categories = new ArrayList<>();
        Database db = getDatabaseUI(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();
        String query = "select * from expand where ParentId = '" + parentCategoryId + "'";

        Cursor cursor = database.rawQuery(query, null);
        // On an empty result moveToFirst returns false, so the list stays empty while the cursor
        // and connection are still closed below.
        if (cursor.moveToFirst()) {
            do {
                MainCategory category = new MainCategory();
                category.setParentCategoryId(cursor.getString(0));
                category.setCategoryId(cursor.getString(4));
                String free = cursor.getString(6);
                String total = cursor.getString(5);
                category.setFreeQuestions(free);
                category.setTotalQuestions(total);
                // The description is built from the raw strings. For example, free "5" and total
                // "40" give "5 free of 40", and a null column gives "null free of 40".
                category.setDescription(free + " free of " + total);
                category.setCategoryName(cursor.getString(2));
                category.setTableName(cursor.getString(3));

                categories.add(category);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return categories;
    }


    /**
     * Reads the same expand rows as getSubCategories and pairs each row with all of its progress
     * rows. getProgresses runs on this same DaoMaster, so every progress read happens before db is
     * closed at the end.
     */
    public static ArrayList<SubCategoryView> getSubCategoryViews(Context context, String parentId) {
        ArrayList<SubCategoryView> list = new ArrayList<>();
        Database db = getDatabaseUI(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();


        String query = "select * from expand where ParentId = '" + parentId + "'";

        Cursor cursor = database.rawQuery(query, null);


        if (cursor.moveToFirst()) {
            // query is never null, so this condition never ends the loop. The loop runs once per
            // row and leaves through the break when moveToNext finds no next row.
            while (query != null) {
                MainCategory category = new MainCategory();
                category.setParentCategoryId(cursor.getString(0));
                category.setCategoryName(cursor.getString(2));
                category.setTableName(cursor.getString(3));
                category.setCategoryId(cursor.getString(4));
                String total = cursor.getString(5);
                category.setTotalQuestions(total);
                String free = cursor.getString(6);
                category.setFreeQuestions(free);
                category.setSubCategoryExists("0"); // always no subcategory exists
                category.setDescription(free + " free of " + total);


                // false asks for every progress row of the category, including rows whose Ranking
                // is '0'.
                ArrayList<Progress> progressList = getProgresses(daoMaster,category.getCategoryId(),false);
                list.add(new SubCategoryView(category, progressList));

                if (cursor.moveToNext()) {

                } else {
                    break;
                }
            }
        }
        cursor.close();
        db.close();


        return list;

    }

    /**
     * Returns categories in one of two layouts. For "expand" it uses the aggregated quiz query,
     * which derives a status for each quiz set from its progress rows. For any other table it
     * selects that table's rows by parent id.
     */
    private static ArrayList<MainCategory> getQuizSubcategories(Context context, String categoryId, String tableName) {
        ArrayList<MainCategory> categories = new ArrayList<>();
        Database db = getDatabaseUI(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();
        String query;


        // The comparison ignores case. Any other name is spliced in as a table name and matched
        // against the all-lower or all-upper form of categoryId.
        if (tableName.equalsIgnoreCase("expand")) {
            query = getQuizzesQuery(categoryId);
        } else {
            query = "select * from " + tableName + " where ParentCategoryId = '" + categoryId.toLowerCase() + "' OR ParentCategoryId = '" + categoryId.toUpperCase() + "' ";
        }

        Cursor cursor = database.rawQuery(query, null);

        // moveToNext starts from before the first row, so an empty result skips the loop and
        // returns an empty list.
        while (cursor.moveToNext()) {


            MainCategory category = new MainCategory();
            category.setParentCategoryId(cursor.getString(0));
            String free;
            String total;
            // maincategory rows use the same column positions as getMainCategories. A quiz
            // progress of -1 marks a row that has no quiz status.
            if (tableName.equalsIgnoreCase("maincategory")) {
                category.setCategoryId(cursor.getString(1));
                category.setCategoryName(cursor.getString(3));
                category.setTableName(cursor.getString(4));
                category.setSubCategoryExists(cursor.getString(5));
                free = cursor.getString(6);
                total = cursor.getString(7);
                category.setQuizProgress(-1);
                category.setDescription(free + " free of " + total);

            } else {

                // These positions follow the select list of getQuizzesQuery: 2 name, 3 table, 4
                // id, 5 total, 6 free, 7 lastLeftPosition, 8 totalQuizzes, 9 isOutOfTime, 10
                // allAttempted, 11 isStarted.
                category.setCategoryName(cursor.getString(2));
                category.setTableName(cursor.getString(3));
                category.setCategoryId(cursor.getString(4));
                total = cursor.getString(5);
                free = cursor.getString(6);
                category.setSubCategoryExists("0"); // always no subcategory exists

                // Integer.valueOf parses the count columns, which come back from the cursor as
                // strings.
                category.setQuizLastLeftPosition(Integer.valueOf(cursor.getString(7)));
                category.setTotalQuizzes(Integer.valueOf(cursor.getString(8)));
                category.setIsOutOfTime(cursor.getString(9));
                category.setAllAttempted(cursor.getString(10));
                category.setIsStarted(cursor.getString(11));


                // The checks run in this order and the first match wins. A set with no started row
                // is NOT-STARTED even if other counts are set, and being out of time takes
                // precedence over completion.
                if (category.getIsStarted().equalsIgnoreCase("0")) { // not started

                    category.setQuizProgress(0); // progress for not started
                    category.setDescription("NOT-STARTED");

                } else if (category.getIsOutOfTime().equalsIgnoreCase("1")) { // which means you are out of time
                    category.setQuizProgress(1);
                    category.setDescription("OUT-OF-TIME");
                } else if (Integer.valueOf(category.getAllAttempted()) + 1 >= category.getTotalQuizzes()) {
                    category.setQuizProgress(1); // progress for all attempted
                    category.setDescription("COMPLETED");
                } else {
                    category.setQuizProgress(2); // progress for in progress
                    category.setDescription("IN-PROGRESS");
                }

            }
            // Both branches leave total and free set, so these setters run once for either table
            // layout.
            category.setTotalQuestions(total);
            category.setFreeQuestions(free);
            categories.add(category);


        }
        cursor.close();

        db.close();
        return categories;
    }

    /**
     * Builds one row per expand child of categoryId. The inner select left-joins expand to
     * progress on CategoryId, GROUP BY Orderid folds the joined rows back to one row per expand,
     * and each correlated subquery counts that row's progress rows under a different Bookmark or
     * Attempted condition.
     */
    private static String getQuizzesQuery(String categoryId) {
        // Column order here is the contract that getQuizSubcategories reads by index, so adding or
        // moving a select item means updating those positions. The trailing CAST makes ordering
        // numeric, so an Orderid of "10" sorts after "9" and not after "1".
        String query = "SELECT ParentId, OrderId, SubCategoryName, TableName, CategoryId, TotalQuestions," +
                " FreeQuestions," +
                " (SELECT COUNT(*) FROM progress WHERE categoryId == quiz_progress_table.categoryid AND parentid == quiz_progress_table.parentid AND progress.Bookmark != '0') AS lastLeftPosition," +
                " (SELECT COUNT(*) FROM progress WHERE categoryId == quiz_progress_table.categoryid AND parentid == quiz_progress_table.parentid) AS totalQuizzes," +
                " (SELECT COUNT(*) FROM progress WHERE categoryId == quiz_progress_table.categoryid AND parentid == quiz_progress_table.parentid AND progress.Bookmark == '-1') AS isOutOfTime, " +
                "(SELECT COUNT(*) FROM progress WHERE categoryId == quiz_progress_table.categoryid AND parentid == quiz_progress_table.parentid AND progress.Attempted == '1' ORDER BY CAST(`Order` AS INTEGER) DESC LIMIT 1) AS allAttempted," +
                " (SELECT COUNT(*) FROM progress WHERE categoryId == quiz_progress_table.categoryid AND parentid == quiz_progress_table.parentid AND CAST(progress.Bookmark AS INTEGER) > 0) AS isStarted" +
                " FROM (SELECT * FROM expand" +
                " LEFT OUTER JOIN progress ON expand.CategoryId == progress.CategoryId" +
                " WHERE expand.ParentId == '" + categoryId + "') quiz_progress_table" +
                " GROUP BY quiz_progress_table.Orderid" +
                " ORDER BY CAST(quiz_progress_table.Orderid AS INTEGER)";

        return query;
    }

    /**
     * Builds the paged question query for getAllQuestionsWithPagination. The first placeholder is
     * the category pattern. A second one, for the question text, is added only when query is
     * non-empty, which matches the one or two selection arguments that method passes.
     */
    private static String getAllQuestionsQuery(String size, String ranking, String bookmarked, String query) {
        String queryString = "SELECT * FROM question LEFT OUTER JOIN progress ON question.CategoryId = progress.CategoryId AND question.`order` = progress.`Order` AND progress.TableName = 'question' WHERE question.CategoryId LIKE ? ";
        if (!query.isEmpty()){
            queryString = "SELECT * FROM question LEFT OUTER JOIN progress ON question.CategoryId = progress.CategoryId AND question.`order` = progress.`Order` AND progress.TableName = 'question' WHERE question.CategoryId LIKE ? " + " AND question.question like ? ";
        }

        // A bookmarked value of "1" filters on Bookmark and ignores ranking; any other value
        // filters on the exact ranking. Because a progress column sits in WHERE, questions with no
        // matching progress row are dropped despite the outer join.
        if (bookmarked.equalsIgnoreCase("1")){
            queryString+= "AND progress.Bookmark = '" + bookmarked + "' ";
        }else {
            queryString+= "AND progress.Ranking = '" + ranking + "' ";
        }

        // SQLite reads "LIMIT a, b" as offset a and count b. For example, size "14" returns at
        // most 7 rows starting at the 15th match. A null size returns every match.
        if (size != null) {
            queryString += ("LIMIT '" + size + "' ,7");
        }

        return queryString;
    }

    /**
     * Same shape as getAllQuestionsQuery for terminology. It joins progress on ParentCategoryId
     * and Order with TableName 'terminology', has a single placeholder for the parent pattern, and
     * uses the same bookmark-or-ranking filter and 7-row page.
     */
    private static String getAllTerminologiesQuery(String size, String ranking, String bookmarked) {
        String queryString = "";
        if (bookmarked.equalsIgnoreCase("1")){
            queryString = "SELECT * FROM terminology LEFT OUTER JOIN progress ON terminology.ParentCategoryId = progress.CategoryId AND terminology.`Order` = progress.`Order` AND progress.TableName = 'terminology' WHERE terminology.ParentCategoryId LIKE ? AND progress.Bookmark = '" + bookmarked + "' ";
        }else {
            queryString = "SELECT * FROM terminology LEFT OUTER JOIN progress ON terminology.ParentCategoryId = progress.CategoryId AND terminology.`Order` = progress.`Order` AND progress.TableName = 'terminology' WHERE terminology.ParentCategoryId LIKE ? AND progress.Ranking = '" + ranking + "' ";
        }

        if (size != null) {
            queryString += ("LIMIT '" + size + "' ,7");
        }

        return queryString;

    }


    /**
     * Builds views for the maincategory children of parentCategoryId, matched exactly. A category
     * flagged with subcategories carries its expands, each holding its own progress, and an empty
     * progress list. Any other category carries its own progress rows.
     */
    public static ArrayList<SubCategoryView> getMainSubCategoryViews(Context context, String parentCategoryId) {

        ArrayList<SubCategoryView> categoryViews = new ArrayList<>();
        Database db = getDatabaseUI(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();
        String query = "select * from maincategory where ParentCategoryId = '" + parentCategoryId + "'";

        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {

            MainCategory category = new MainCategory();
            category.setParentCategoryId(cursor.getString(0));
            category.setCategoryId(cursor.getString(1));
            category.setImageFile(cursor.getString(2));
            category.setCategoryName(cursor.getString(3));
            category.setTableName(cursor.getString(4));
            category.setSubCategoryExists(cursor.getString(5));
            String free = cursor.getString(6);
            category.setFreeQuestions(free);
            String total = cursor.getString(7);
            category.setTotalQuestions(total);
            category.setDescription(free + " free of " + total);
            ArrayList<Progress> progressList = new ArrayList<>();


            // "1" is compared ignoring case. getExpands opens and closes its own UI connection
            // while this cursor stays open on db.
            if (category.getSubCategoryExists().equalsIgnoreCase("1")) {
                ArrayList<Expand> expands = getExpands(context, category.getCategoryId());
                category.setExpands(expands);
            } else {
                progressList = getProgresses(daoMaster, category.getCategoryId(), false);
            }


            // For parent categories the progress list here is empty because their progress lives
            // on the attached expands.
            categoryViews.add(new SubCategoryView(category, progressList));

        }
        cursor.close();

        db.close();
        return categoryViews;
    }


    /**
     * Runs on the caller's DaoMaster and does not close its connection, so the caller must keep it
     * open until this returns. Both the upper- and lower-case forms of categoryId are matched.
     */
    private static ArrayList<Progress> getProgresses(DaoMaster daoMaster, String categoryId, boolean notNull) {
        ArrayList<Progress> progressList = new ArrayList<>();
        String progressQuery = "select * from progress where CategoryId = '" + categoryId.toUpperCase() + "' or CategoryId = '" + categoryId.toLowerCase() + "' ";

        // With notNull, rows whose Ranking is '0' are left out. For example, three progress rows
        // ranked '0', '2' and '1' return only the last two.
        if (notNull){ // only rows with a ranking
            progressQuery = "select * from progress where (CategoryId = '" + categoryId.toUpperCase() + "' or CategoryId = '" + categoryId.toLowerCase() + "') AND Ranking != '0' " ;
        }

        Cursor progressCursor = daoMaster.getDatabase().rawQuery(progressQuery, null);
        while (progressCursor.moveToNext()) {
            progressList.add(new Progress(progressCursor));
        }
        progressCursor.close();
        return progressList;
    }


    /**
     * Returns column 3 of the first matching maincategory row, the same position the mappers read
     * as the category name. Returns an empty string when no row matches.
     */
    public static String getCategoryTitle(Context context,String categoryId) {
        Database db = getDatabaseUI(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();
        String query = "select * from maincategory where CategoryId = '" + categoryId + "' limit 1";

        Cursor cursor = database.rawQuery(query, null);
        String title = "";
        while (cursor.moveToNext()) {
            title = cursor.getString(3);
        }

        cursor.close();

        db.close();

        return title;
    }

    /**
     * Reads quizzes from the encrypted content database, matching the all-lower or all-upper form
     * of categoryId. Each row is mapped by the Quiz cursor constructor.
     */
    public static ArrayList<Quiz> getQuizzes(Context context,String categoryId) {
        ArrayList<Quiz> quizzes = new ArrayList<>();
        Database database = getDatabaseContent(context);
        DaoMaster daoMaster = new DaoMaster(database);
        String query = "select * from quiz where categoryId = '" + categoryId.toUpperCase() + "' or categoryId = '" + categoryId.toLowerCase() + "' ";

        Cursor cursor = daoMaster.getDatabase().rawQuery(query, null);
        quizzes.removeAll(quizzes);
        while (cursor.moveToNext()) {


            Quiz quiz = new Quiz(cursor);
            quizzes.add(quiz);
        }
        cursor.close();

        database.close();
        return quizzes;
    }

    /**
     * Keeps two connections open together: content for quiz rows with Attempted '1', and UI for
     * their progress. Each quiz is emitted once per matching progress row, so a quiz with no
     * progress row is left out and one with two rows appears twice.
     */
    public static ArrayList<Quiz> getAttemptedQuizzes(Context context, String categoryId) {
        ArrayList<Quiz> quizzes = new ArrayList<>();
        Database database = getDatabaseContent(context);
        DaoMaster daoMaster = new DaoMaster(database);
        String query = "select * from quiz where (categoryId = '" + categoryId.toLowerCase() + "' OR categoryId = '" + categoryId.toUpperCase() + "') AND Attempted = '1' ";

        Cursor cursor = daoMaster.getDatabase().rawQuery(query, null);
        Database dbUI = getDatabaseUI(context);
        DaoMaster uiDaoMaster = new DaoMaster(dbUI);
        quizzes.removeAll(quizzes);
        while (cursor.moveToNext()) {


            Quiz quiz = new Quiz(cursor);
            String categoryIdFromQuiz = quiz.getCategoryId();
            String order = quiz.getOrder();

            // The progress lookup uses the quiz's own category id and order and restricts
            // TableName to 'quiz', so question or terminology progress with the same keys is not
            // picked up.
            String progressQuery = "select * from progress where (CategoryId = '" + categoryIdFromQuiz.toLowerCase() + "' OR CategoryId = '" + categoryIdFromQuiz.toUpperCase() + "') AND `Order` = '" + order + "' and TableName = 'quiz'";

            Cursor progressCursor = uiDaoMaster.getDatabase().rawQuery(progressQuery, null);
            while (progressCursor.moveToNext()) {
                Progress progress = new Progress(progressCursor);
                quizzes.add(new Quiz(quiz,progress));
            }

            progressCursor.close();
        }
        cursor.close();

        // Both connections are closed only after the outer loop, because every inner progress
        // query needs dbUI.
        dbUI.close();
        database.close();
        return quizzes;
    }

    /**
     * Returns link rows whose ParentCategoryId equals parentCategoryId exactly, using the same
     * query and mapping as getLinks.
     */
    public static ArrayList<Link> getMnemonics(Context context, String parentCategoryId) {
        ArrayList<Link> list = new ArrayList<>();
        Database db = getDatabaseContent(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();
        String query = "select * from link where ParentCategoryId = '" + parentCategoryId + "' ";

        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            Link link = new Link(cursor);

            list.add(link);
        }
        cursor.close();

        db.close();
        return list;
    }

    /**
     * Searches link-type categories in maincategory by name. The search text is bound as a LIKE
     * argument, so an empty query becomes "%%" and returns every link category. Description is not
     * set on these results.
     */
    public static ArrayList<MainCategory> getMnemonicsForQuery(Context context,String query) {
        ArrayList<MainCategory> list = new ArrayList<>();
        Database db = getDatabaseUI(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();
        String[] selectionArgs = {"%" + query + "%"};
        String queryString = "select * from maincategory where CategoryTables = 'link' and CategoryName like ? ";

        Cursor cursor = database.rawQuery(queryString, selectionArgs);
        while (cursor.moveToNext()) {


            MainCategory category = new MainCategory();
            category.setParentCategoryId(cursor.getString(0));
            category.setCategoryId(cursor.getString(1));
            category.setImageFile(cursor.getString(2));
            category.setCategoryName(cursor.getString(3));
            category.setTableName(cursor.getString(4));
            category.setSubCategoryExists(cursor.getString(5));
            category.setFreeQuestions(cursor.getString(6));
            category.setTotalQuestions(cursor.getString(7));
            list.add(category);
        }
        cursor.close();

        db.close();
        return list;
    }


    /**
     * Loads questions for one category from the content database and pairs each with its progress
     * from the UI database. query filters by question text and limit caps the row count.
     */
    public static ArrayList<Question> getQuestions(Context context,String categoryId, String limit, String query) {
        ArrayList<Question> questions = new ArrayList<>();
        Database dbContent = getDatabaseContent(context);
        DaoMaster daoMasterContent = new DaoMaster(dbContent);
        String[] selectionArgs = {"%"+query+"%"};
        String queryString = "select * from question where (CategoryId = '" + categoryId.toLowerCase() + "' or CategoryId = '" + categoryId.toUpperCase() + "') ";

        // An empty query adds no placeholder, so the arguments are set to null to keep the
        // argument count equal to the placeholder count.
        if (!query.isEmpty()){
            queryString += "and question like ? ";
        }else {
            selectionArgs = null;
        }


        // limit must parse as an integer or parseInt throws. "0" or "1" adds no LIMIT, while "25"
        // appends limit '25'.
        if (Integer.parseInt(limit) > 1) {
            queryString += "limit '" + limit + "' ";
        }

        Cursor cursor = daoMasterContent.getDatabase().rawQuery(queryString, selectionArgs);
        Database dbUI = getDatabaseUI(context);
        DaoMaster uiDaoMaster = new DaoMaster(dbUI);
        questions.removeAll(questions);

        // A question is added once per matching progress row with TableName 'question'. No
        // progress row drops it from the result; two rows add it twice.
        while (cursor.moveToNext()) {


            //send the progress for highlight
            Question question = new Question(cursor);
            String categoryIdFromQuestion = question.getCategoryId();
            String order = question.getOrder();

            String progressQuery = "select * from progress where (CategoryId = '" + categoryIdFromQuestion.toLowerCase() + "' or CategoryId = '" + categoryIdFromQuestion.toUpperCase() + "') and `Order` = '" + order + "' and TableName = 'question'";

            Cursor progressCursor = uiDaoMaster.getDatabase().rawQuery(progressQuery, null);
            while (progressCursor.moveToNext()) {
                Progress progress = new Progress(progressCursor);
                questions.add(new Question(question,progress));
            }
            progressCursor.close();
        }
        cursor.close();

        // Closed after the loop because each iteration queries dbUI while the content cursor is
        // still being read.
        dbUI.close();
        dbContent.close();
        return questions;
    }


    public interface Callback{
        void onQuestionsReceived(ArrayList<Question> questions);
    }

    /**
     * Fetches one 7-row page of questions with their progress in a single joined query on the
     * content database, which holds its own progress table. size is the row offset passed to
     * getAllQuestionsQuery.
     */
    public static ArrayList<Question> getAllQuestionsWithPagination(Context context,String categoryId, String size, String query, String ranking,String bookmarked) {
        ArrayList<Question> questions = new ArrayList<>();
        Database db = getDatabaseContent(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();
        // The category pattern matches anywhere in the id. For example, "4" matches "4", "14" and
        // "4.2", because LIKE treats the id as text.
        String[] selectionArgs = {"%"+categoryId+"%"};

        if (!query.isEmpty()){
            // Two arguments are needed only when getAllQuestionsQuery adds the question-text
            // placeholder, which it does under this same non-empty check.
            selectionArgs = new String[] {"%"+categoryId+"%","%"+query+"%"};
        }

        String queryString = getAllQuestionsQuery(size,ranking,bookmarked,query);
        Cursor cursor = database.rawQuery(queryString, selectionArgs);
        questions.clear();
        while (cursor.moveToNext()) {
        //send the progress for highlight
            Progress progress;
            // Reads eight columns of the joined row by position, 18 and 19 first and then 12
            // through 17, in the order the Progress constructor takes them. These indices depend
            // on the column layout of both joined tables.
            progress = new Progress(cursor.getString(18),cursor.getString(19),cursor.getString(12),cursor.getString(13),cursor.getString(14),cursor.getString(15),cursor.getString(16),cursor.getString(17));
            Question question = new Question(cursor);
            // The combined object carries the question's fields together with the progress built
            // from the same row.
            Question question1 = new Question(question,progress);

            questions.add(question1);
        }
        cursor.close();

        db.close();
        return questions;
    }


    /**
     * Fetches one 7-row page of terminology with its progress in a single joined query. The parent
     * id is matched as a prefix, so "3" matches "3", "31" and "3.1".
     */
    public static ArrayList<Terminology> getAllTerminologiesWithPagination(Context context, String parentCategoryId, String size, String ranking,String bookmarked) {
        ArrayList<Terminology> terminologyList = new ArrayList<>();
        Database db = getDatabaseContent(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();
        String[] selectionArgs = {parentCategoryId+"%"};

        String query = getAllTerminologiesQuery(size,ranking,bookmarked);
        Cursor cursor = database.rawQuery(query, selectionArgs);
        while (cursor.moveToNext()) {
        //send the progress for highlight
            Progress progress;
            // Progress comes from joined columns 10 and 11 and then 4 through 9, which sit after
            // the terminology columns; these positions depend on both tables' layouts.
            progress = new Progress(cursor.getString(10),cursor.getString(11),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9));
            Terminology terminology = new Terminology(cursor);
            Terminology terminology1 = new Terminology(terminology,progress);

            terminologyList.add(terminology1);
        }
        cursor.close();

        db.close();
        return terminologyList;
    }



    /**
     * Loads terms for one category from the content database, optionally filtered by Term text,
     * and pairs each with its terminology progress from the UI database. Terms without a progress
     * row are dropped, and terms with two rows appear twice.
     */
    public static ArrayList<Terminology> getTerminology(Context context, String categoryId, String query) {
        ArrayList<Terminology> list = new ArrayList<>();
        Database dbContent = getDatabaseContent(context);
        DaoMaster daoMasterContent = new DaoMaster(dbContent);


        String[] selectionArgs = {"%"+query+"%"};
        String queryString = "select * from terminology where (ParentCategoryId = '" + categoryId.toLowerCase() + "' or ParentCategoryId = '" + categoryId.toUpperCase() + "') ";

        // As in getQuestions, an empty query removes both the clause and the arguments so the
        // placeholder count stays in step.
        if (!query.isEmpty()){
            queryString += "and Term like ? ";
        }else {
            selectionArgs = null;
        }

        Cursor cursor = daoMasterContent.getDatabase().rawQuery(queryString, selectionArgs);
        Database dbUI = getDatabaseUI(context);
        DaoMaster uiDaoMaster = new DaoMaster(dbUI);

        while (cursor.moveToNext()) {


            //send the progress for highlight
            Terminology terminology = new Terminology(cursor);
            String order = terminology.getOrder();
            String categoryIdFromTerminology = terminology.getParentCategoryId();

            // Progress is looked up by the term's parent id and order, with TableName
            // 'terminology'.
            String progressQuery = "select * from progress where (CategoryId = '" + categoryIdFromTerminology.toLowerCase() + "' or CategoryId = '" + categoryIdFromTerminology.toUpperCase() + "') and `Order` = '" + order + "' and TableName = 'terminology'";

            Cursor progressCursor = uiDaoMaster.getDatabase().rawQuery(progressQuery, null);

            while (progressCursor.moveToNext()) {
                Progress progress = new Progress(progressCursor);
                Terminology terminology1 = new Terminology(terminology,progress);

                list.add(terminology1);
            }
            progressCursor.close();

        }
        cursor.close();

        dbContent.close();
        dbUI.close();
        return list;
    }


    /**
     * name is used as the table name and stamped onto every Bullet as its title. Rows match
     * ParentCategoryId exactly.
     */
    public static ArrayList<Bullet> getNursingBullets(Context context,String categoryId, String name) {
        ArrayList<Bullet> bullets = new ArrayList<>();
        Database db = getDatabaseContent(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();
        String query = "select * from '" + name + "' where ParentCategoryId = '" + categoryId + "' ";

        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            Bullet bullet = new Bullet(cursor);

            bullet.setTitle(name);
            bullets.add(bullet);
        }
        cursor.close();

        db.close();
        return bullets;
    }

    /**
     * Searches bullet-type categories in maincategory by name. An empty query returns them all,
     * and description is left unset.
     */
    public static ArrayList<MainCategory> getNursingBulletsForQuery(Context context, String query) {
        ArrayList<MainCategory> list = new ArrayList<>();
        Database db = getDatabaseUI(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();
        String[] selectionArgs = {"%" + query + "%"};
        String queryString = "select * from maincategory where CategoryTables = 'bullet' and CategoryName like ? ";

        Cursor cursor = database.rawQuery(queryString, selectionArgs);
        while (cursor.moveToNext()) {


            MainCategory category = new MainCategory();
            category.setParentCategoryId(cursor.getString(0));
            category.setCategoryId(cursor.getString(1));
            category.setImageFile(cursor.getString(2));
            category.setCategoryName(cursor.getString(3));
            category.setTableName(cursor.getString(4));
            category.setSubCategoryExists(cursor.getString(5));
            category.setFreeQuestions(cursor.getString(6));
            category.setTotalQuestions(cursor.getString(7));
            list.add(category);
        }
        cursor.close();

        db.close();
        return list;
    }


    /**
     * Returns the maincategory children of parentCategoryId, matching its all-lower or all-upper
     * form. Unlike getMainSubCategoryViews, no description, expands or progress are attached.
     */
    public static ArrayList<MainCategory> getMainCategories(Context context, String parentCategoryId) {
        ArrayList<MainCategory> list = new ArrayList<>();
        Database db = getDatabaseUI(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();
        String query = "select * from maincategory where ParentCategoryId = '" + parentCategoryId.toLowerCase() + "' or ParentCategoryId = '" + parentCategoryId.toUpperCase() + "' ";
        Cursor cursor = database.rawQuery(query, null);

        while (cursor.moveToNext()) {

            MainCategory category = new MainCategory();
            category.setParentCategoryId(cursor.getString(0));
            category.setCategoryId(cursor.getString(1));
            category.setImageFile(cursor.getString(2));
            category.setCategoryName(cursor.getString(3));
            category.setTableName(cursor.getString(4));
            category.setSubCategoryExists(cursor.getString(5));
            category.setFreeQuestions(cursor.getString(6));
            category.setTotalQuestions(cursor.getString(7));

            list.add(category);
        }
        cursor.close();

        db.close();
        return list;
    }



    /**
     * Reads dictionary entries from the content database. The parent id goes through LIKE, so a
     * caller may pass wildcards, and without them the id is still matched case-insensitively for
     * ASCII letters.
     */
    public static ArrayList<Dictionary> getDictionaries(Context context, String parentCategoryId, String term, String bookmarked) {
        ArrayList<Dictionary> dictionaries = new ArrayList<>();
        Database db = getDatabaseContent(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();

        String query = "SELECT * FROM dictionary WHERE ParentCategoryId like '" + parentCategoryId + "' ";
        String[] selectionArgs = null;

        // With an empty term no placeholder is added and the arguments stay null.
        if (term.length() > 0) {
            query += "AND term like ? ";
            selectionArgs = new String[]{"%" + term + "%"};
        }

        // Only an exact "1" adds the bookmark filter. The bookmark lives in the dictionary row
        // itself and is written by bookmarkDictionary.
        if (bookmarked.equals("1")){
            query += "AND bookmark = '1' ";
        }

        Cursor cursor = database.rawQuery(query, selectionArgs);

        while (cursor.moveToNext()) {
            Dictionary dictionary = new Dictionary();
            dictionary.setParentCategoryId(cursor.getString(0));
            dictionary.setOrder(cursor.getString(1));
            dictionary.setTerm(cursor.getString(2));
            dictionary.setExplanation(cursor.getString(3));
            dictionary.setBookmark(cursor.getString(4));
            dictionaries.add(dictionary);
        }

        cursor.close();

        db.close();
        return dictionaries;
    }

    /**
     * Returns link rows whose ParentCategoryId equals parentCategoryId exactly, read from the
     * content database.
     */
    public static ArrayList<Link> getLinks(Context context,String parentCategoryId) {
        ArrayList<Link> list = new ArrayList<>();
        Database dbContent = getDatabaseContent(context);
        DaoMaster dao = new DaoMaster(dbContent);
        Database database = dao.getDatabase();
        String query = "select * from link where ParentCategoryId = '" + parentCategoryId + "' ";

        Cursor cursor = database.rawQuery(query, null);

        while (cursor.moveToNext()) {
            list.add(new Link(cursor));
        }
        cursor.close();

        dbContent.close();
        return list;
    }


    /**
     * Returns the expand children of parentCategoryId, matching its all-lower or all-upper form.
     * Each child carries all of its progress rows, read on the same connection before it closes.
     */
    public static ArrayList<Expand> getExpands(Context context,String parentCategoryId) {
        ArrayList<Expand> list = new ArrayList<>();
        Database db = getDatabaseUI(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();
        String query = "select * from expand where ParentId = '" + parentCategoryId.toLowerCase() + "' or ParentId = '" + parentCategoryId.toUpperCase() + "' ";

        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            //send the progress for highlight
            Expand expand = new Expand(cursor);
            String categoryId = expand.getCategoryId();
            expand.setProgresses(getProgresses(daoMaster,categoryId,false));

            list.add(expand);
        }
        cursor.close();

        db.close();
        return list;
    }


    /**
     * Like getExpands but with an exact ParentId match and no progress lookup. This is the cheaper
     * form used by the progress-tab builders and by GetExpandsAsync.
     */
    public static ArrayList<Expand> getExpandsNoProgress(Context context,String parentCategoryId) {
        ArrayList<Expand> list = new ArrayList<>();
        Database db = getDatabaseUI(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();
        String query = "select * from expand where ParentId = '" + parentCategoryId + "' ";

        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            Expand expand = new Expand(cursor);

            list.add(expand);
        }
        cursor.close();

        db.close();
        return list;
    }





    /**
     * Reads bullet rows whose parent id begins with the given id followed by a dot. For example,
     * "3" matches "3.1" and "3.12" but not "3" or "31".
     */
    public static ArrayList<HelpSlide> getHelpSlidesData(Context context,String parentCategoryId) {

        ArrayList<HelpSlide> bullets = new ArrayList<>();
        Database db = getDatabaseContent(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();
        String[] selectionArgs = {parentCategoryId+".%"};
        String query = "select * from bullet where ParentCategoryId like ?";

        Cursor cursor = database.rawQuery(query, selectionArgs);

        while (cursor.moveToNext()) {
            HelpSlide bullet = new HelpSlide(cursor);

            bullets.add(bullet);
        }
        cursor.close();

        db.close();

        return bullets;
    }

    /**
     * Uses the same bullet-type filter on maincategory as getNursingBulletsForQuery, so both
     * return the same categories for the same text.
     */
    public static ArrayList<MainCategory> getHelpForQuery(Context context,String query) {
        ArrayList<MainCategory> list = new ArrayList<>();
        Database db = getDatabaseUI(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();
        String[] selectionArgs = {"%" + query + "%"};
        String queryString = "select * from maincategory where CategoryTables = 'bullet' and CategoryName like ? ";

        Cursor cursor = database.rawQuery(queryString, selectionArgs);

        while (cursor.moveToNext()) {

            MainCategory category = new MainCategory();
            category.setParentCategoryId(cursor.getString(0));
            category.setCategoryId(cursor.getString(1));
            category.setImageFile(cursor.getString(2));
            category.setCategoryName(cursor.getString(3));
            category.setTableName(cursor.getString(4));
            category.setSubCategoryExists(cursor.getString(5));
            category.setFreeQuestions(cursor.getString(6));
            category.setTotalQuestions(cursor.getString(7));

            list.add(category);
        }
        cursor.close();

        db.close();
        return list;
    }




    /**
     * tableName is both the table read and the type stamped on each More. The parent id uses the
     * same dotted-prefix match as getHelpSlidesData.
     */
    public static ArrayList<More> getMoreSlideData(Context context,String parentCategoryId, String tableName) {

        ArrayList<More> moreDatum = new ArrayList<>();
        Database db = getDatabaseContent(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();
        String[] selectionArgs = {parentCategoryId+".%"};
        String query = "select * from '" + tableName + "' where ParentCategoryId like ?";

        Cursor cursor = database.rawQuery(query, selectionArgs);

        while (cursor.moveToNext()) {
            More more = new More(cursor);

            more.setType(tableName);
            moreDatum.add(more);
        }
        cursor.close();

        db.close();

        return moreDatum;
    }


    /**
     * Uses the same link-type filter on maincategory as getMnemonicsForQuery.
     */
    public static ArrayList<MainCategory> getMoreSlidesForQuery(Context context,String query) {
        ArrayList<MainCategory> list = new ArrayList<>();
        Database db = getDatabaseUI(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();
        String[] selectionArgs = {"%" + query + "%"};
        String queryString = "select * from maincategory where CategoryTables = 'link' and CategoryName like ? ";

        Cursor cursor = database.rawQuery(queryString, selectionArgs);

        while (cursor.moveToNext()) {

            MainCategory category = new MainCategory();
            category.setParentCategoryId(cursor.getString(0));
            category.setCategoryId(cursor.getString(1));
            category.setImageFile(cursor.getString(2));
            category.setCategoryName(cursor.getString(3));
            category.setTableName(cursor.getString(4));
            category.setSubCategoryExists(cursor.getString(5));
            category.setFreeQuestions(cursor.getString(6));
            category.setTotalQuestions(cursor.getString(7));

            list.add(category);
        }
        cursor.close();

        db.close();
        return list;
    }



    /**
     * Returns homepage rows whose Progress is '1', mapped by position: 0 id, 1 heading, 2
     * description, 3 progress.
     */
    public static List<HomePage> getAllInProgress(Context context) {
        List<HomePage> list = new ArrayList<>();

        Database db = getDatabaseUI(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();

        String query = "select * from homepage where Progress = '1'";

        Cursor cursor = database.rawQuery(query,null);

        while (cursor.moveToNext()){
            HomePage homeCategory = new HomePage();
            homeCategory.setHeading(cursor.getString(1));
            homeCategory.setCategoryId(cursor.getString(0));
            homeCategory.setDescription(cursor.getString(2));
            homeCategory.setProgress(cursor.getString(3));

            list.add(homeCategory);
        }


        cursor.close();

        db.close();

        return list;
    }



    /**
     * Selects the same homepage rows as getAllInProgress but builds them through the HomeCategory
     * cursor constructor.
     */
    public static ArrayList<HomeCategory> getHomeCategoriesForProgressOne(Context context) {
        ArrayList<HomeCategory> categories = new ArrayList<>();

        Database db = getDatabaseUI(context);
        DaoMaster daoMaster = new DaoMaster(db);
        Database database = daoMaster.getDatabase();

        String query = "select * from homepage where progress = '1'";

        Cursor cursor = database.rawQuery(query, null);

        while (cursor.moveToNext()) {
            categories.add(new HomeCategory(cursor));
        }

        cursor.close();

        db.close();

        return categories;
    }

    /**
     * Sets each passed category's progress to "0", which changes the caller's own objects. It then
     * pairs each category with the ranked progress gathered for its children, and each call opens
     * and closes its own connections.
     */
    public static ArrayList<ProgressTabItem> getProgressesTabItems(Context context,ArrayList<HomeCategory> categories) {

        ArrayList<ProgressTabItem> progressTabItems = new ArrayList<>();
        for (HomeCategory homeCategory : categories){

            homeCategory.setProgress("0");
            progressTabItems.add(new ProgressTabItem(homeCategory, getProgressesForMainCategories(context,homeCategory.getCategoryId())));
        }
        return progressTabItems;

    }

    /**
     * Makes one tab item per expand child of the given category. Each item holds only that child's
     * progress rows with a non-zero Ranking.
     */
    public static ArrayList<ProgressTabItem> getProgressTabItemsForMainExpands(Context context,HomeCategory homeCategory) {
        ArrayList<ProgressTabItem> progressTabItems = new ArrayList<>();
        ArrayList<Expand> expandsNoProgress = getExpandsNoProgress(context,homeCategory.getCategoryId());
        Database db = getDatabaseUI(context);
        DaoMaster daoMaster = new DaoMaster(db);

        for (Expand expand : expandsNoProgress) {
            HomeCategory category = new HomeCategory();
            category.setCategoryId(expand.getCategoryId());
            category.setHeading(expand.getSubCategoryName());
            category.setProgress("0");
            // true keeps only ranked rows, so an expand whose progress rows all have Ranking '0'
            // yields an item with an empty list.
            ArrayList<Progress> progresses = getProgresses(daoMaster,expand.getCategoryId(),true);


            progressTabItems.add(new ProgressTabItem(category, progresses));

        }

        db.close();
        return progressTabItems;
    }

    /**
     * Makes one tab item per maincategory child. A child with subcategories pools the ranked
     * progress of all its expands; any other child uses its own ranked progress.
     */
    public static ArrayList<ProgressTabItem> getProgressTabItemsForSub(Context context,HomeCategory homeCategory) {
        ArrayList<ProgressTabItem> progressTabItems = new ArrayList<>();
        ArrayList<MainCategory> mainCategories = getMainCategories(context,homeCategory.getCategoryId());
        Database db = getDatabaseUI(context);
        DaoMaster daoMaster = new DaoMaster(db);

        for (MainCategory mainCategory : mainCategories) {
            HomeCategory category = new HomeCategory();
            category.setCategoryId(mainCategory.getCategoryId());
            category.setHeading(mainCategory.getCategoryName());

            // Here progress "1" marks an item whose list was pooled from its expand children, and
            // "0" marks one read directly.
            if (mainCategory.getSubCategoryExists().equalsIgnoreCase("1")){
                ArrayList<Expand> expandsNoProgress = getExpandsNoProgress(context,mainCategory.getCategoryId());
                category.setProgress("1");

                ArrayList<Progress> progresses = new ArrayList<>();
                for (Expand expand : expandsNoProgress) {
                    progresses.addAll(getProgresses(daoMaster,expand.getCategoryId(),true));
                }

                progressTabItems.add(new ProgressTabItem(category, progresses));
            }else {
                category.setProgress("0");
                ArrayList<Progress> progresses = getProgresses(daoMaster,mainCategory.getCategoryId(),true);
                progressTabItems.add(new ProgressTabItem(category, progresses));
            }
        }

        db.close();
        return progressTabItems;
    }

    /**
     * Flattens ranked progress across two levels: for each main child, either all of its expands'
     * rows or its own rows, appended in category order.
     */
    public static ArrayList<Progress> getProgressesForMainCategories(Context context,String parentCategoryId) {
        ArrayList<Progress> progressesList = new ArrayList<>();

        Database db = getDatabaseUI(context);
        DaoMaster daoMaster = new DaoMaster(db);
        ArrayList<MainCategory> mainCategories = getMainCategories(context,parentCategoryId);

        for (MainCategory mainCategory : mainCategories){

            if (mainCategory.getSubCategoryExists().equalsIgnoreCase("1")){
                ArrayList<Expand> expandsNoProgress = getExpandsNoProgress(context,mainCategory.getCategoryId());

                for (Expand expand : expandsNoProgress) {
                    progressesList.addAll(getProgresses(daoMaster,expand.getCategoryId(),true));
                }

            }else {
                progressesList.addAll(getProgresses(daoMaster,mainCategory.getCategoryId(),true));
            }
        }
        db.close();
        return progressesList;
    }

    /**
     * Searches question text across every maincategory child of categoryId, descending into
     * expands where a child has them. Every hit is labelled with the main category's name.
     */
    public static ArrayList<Question> getQuestionsForQuery(Context context,String categoryId,String query) {
        ArrayList<Question> questions = new ArrayList<>();
        ArrayList<MainCategory> mainCategories = getMainCategories(context,categoryId);

        for (int i = 0; i < mainCategories.size(); i++) {

            MainCategory mainCategory = mainCategories.get(i);

            if (mainCategory.getSubCategoryExists().equalsIgnoreCase("1")){
                ArrayList<Expand> expands = getExpands(context,mainCategory.getCategoryId());

                for (int j = 0; j < expands.size(); j++) {
                    // Passing "0" as the limit means getQuestions appends no LIMIT clause.
                    ArrayList<Question> questionArrayList = getQuestions(context,expands.get(j).getCategoryId(),"0",query);

                    for (int k = 0; k < questionArrayList.size(); k++) {
                        Question question = questionArrayList.get(k);

                        // The name set here is the main category's, not the expand's, so hits from
                        // different expands of one parent share a label.
                        question.setCategoryName(mainCategory.getCategoryName());
                    }

                    questions.addAll(questionArrayList);
                }

            }else {
                ArrayList<Question> questionArrayList = getQuestions(context,mainCategory.getCategoryId(),"0",query);

                for (int j = 0; j < questionArrayList.size(); j++) {
                    Question question = questionArrayList.get(j);

                    question.setCategoryName(mainCategory.getCategoryName());
                }

                questions.addAll(questionArrayList);

            }


        }
        return questions;
    }

    /**
     * Searches terms across the maincategory children of categoryId one level deep and labels each
     * hit with its category name. Expands are not descended into here.
     */
    public static ArrayList<Terminology> getTerminologiesForQuery(Context context, String categoryId, String query) {
        ArrayList<Terminology> terminologies = new ArrayList<>();
        ArrayList<MainCategory> mainCategories = getMainCategories(context,categoryId);

        for (int i = 0; i < mainCategories.size(); i++) {

            MainCategory mainCategory = mainCategories.get(i);

            ArrayList<Terminology> terminologyArrayList = getTerminology(context,mainCategory.getCategoryId(),query);

            for (int j = 0; j < terminologyArrayList.size(); j++) {
                Terminology terminology = terminologyArrayList.get(j);

                terminology.setCategoryName(mainCategory.getCategoryName());
            }

            terminologies.addAll(terminologyArrayList);

        }

        return terminologies;
    }


    /**
     * Downloads users/<userUUID>/progressSyncFile.txt from Firebase Storage into a temp file and,
     * on success, applies it through UpdateProgressInLocalDBFromFileAcync, whose completion calls
     * the callback. The callback is also called on download failure or when the temp file cannot
     * be created.
     */
    public static void getProgressFromFirebaseDB(Context context, String userUUID, UpdateProgressInLocalDBFromFileAcync.Callback callback){
        try {
            File tempFile = File.createTempFile("progressSyncFile", "txt");
            FirebaseStorage.getInstance().getReference()
                    .child("users")
                    .child(userUUID)
                    .child("progressSyncFile.txt")
                    .getFile(tempFile)
                    .addOnSuccessListener(taskSnapshot -> new UpdateProgressInLocalDBFromFileAcync(context, tempFile,callback).execute())
                    .addOnFailureListener(e -> {
                        // Calling the callback here means the caller gets onSyncCompleted whether
                        // or not the download succeeded.
                        callback.onSyncCompleted();
                    });

        } catch (IOException e) {
            e.printStackTrace();
            // The same fallback applies when the temp file cannot be created, so the Storage
            // request is never made.
            callback.onSyncCompleted();
        }
    }

    /**
     * Selects progress rows from the UI database where Ranking, Attempted or AnsweredCorrect
     * differs from '0'. Bookmark is not part of this filter.
     */
    private static ArrayList<Progress> getAllProgressTable(Context context) {
        ArrayList<Progress> progresses = new ArrayList<>();
        Database db = getDatabaseUI(context);
        String query = "select * from progress where ranking != '0' OR attempted != '0' OR AnsweredCorrect != '0' ";

        Cursor cursor = new DaoMaster(db).getDatabase().rawQuery(query, null);

        while (cursor.moveToNext()) {
            progresses.add(new Progress(cursor));
        }

        cursor.close();

        db.close();
        return progresses;
    }

    /**
     * Selects quiz rows whose UserTime or UsersAnswers differs from the values the insert queries
     * start them with.
     */
    private static ArrayList<Quiz> getAllQuizTable(Context context) {
        ArrayList<Quiz> quizzes = new ArrayList<>();
        Database database =  getDatabaseContent(context);
        String query = "select * from quiz where usertime != '0' OR usersanswers != 'z' ";

        Cursor cursor =  new DaoMaster(database).getDatabase().rawQuery(query, null);
        quizzes.removeAll(quizzes);
        while (cursor.moveToNext()) {


            quizzes.add(new Quiz(cursor));
        }
        cursor.close();

        database.close();
        return quizzes;
    }


    /**
     * Snapshots the changed progress and quiz rows, serializes them with Gson into a
     * ProgressSyncObject, writes the JSON through Utils, and uploads the resulting stream to the
     * same Storage path that getProgressFromFirebaseDB downloads.
     */
    private static void updateProgressOnFirebaseDB(Context context, String userUUID){

        ArrayList<Progress> progresses = getAllProgressTable(context);
        ArrayList<Quiz> quizzes = getAllQuizTable(context);
        ProgressSyncObject syncObject = new ProgressSyncObject();
        syncObject.setProgresses(progresses);
        syncObject.setQuizzes(quizzes);


        String progressString = new Gson().toJson(syncObject);
        Utils.writeToFile(progressString,context);

        InputStream inputStream = Utils.getProgressSyncFileStream(context);
        // When Utils returns no stream, only an error is logged and nothing is uploaded.
        if (inputStream != null) {
            StorageReference storageReference = FirebaseStorage.getInstance().getReference()
                    .child("users")
                    .child(userUUID)
                    .child("progressSyncFile.txt");

            UploadTask uploadTask = storageReference.putStream(inputStream);

            // Register observers to listen for when the upload is done or if it fails
            uploadTask.continueWithTask(task -> {
                if (!task.isSuccessful()) {
                    Log.e(TAG,"file failed to upload");
                }

                // Continue with the task to get the download URL
                return storageReference.getDownloadUrl();
            }).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    Uri downloadUri = task.getResult();
                } else {
                    Log.e(TAG,"file failed to upload");
                }
            });
        }else {
            Log.e(TAG, "No file found to upload");
        }
    }

    /**
     * Starts the background merge of server records into the content and progress tables and
     * returns at once.
     */
    public static void syncWithOnlineDatabase(Context context, LatestRecordsApiResponse response) {
        new SyncWithOnlineDatabaseAsync(context,response).execute();
    }

    /**
     * Runs on the calling thread. It sets the Bookmark of one dictionary row, chosen by parent id
     * and order, in the content database, using the keys parentCategoryId, order and
     * flag_bookmarked.
     */
    public static void bookmarkDictionary(Context context, HashMap<String, String> params) {

        Database databaseContent = getDatabaseContent(context);
        DaoMaster daoMaster = new DaoMaster(databaseContent);

        String parentCategoryId = params.get("parentCategoryId");
        String order = params.get("order");

        String bookmarked = params.get("flag_bookmarked");
        String commandUITable = "UPDATE dictionary SET Bookmark = '" + bookmarked + "' WHERE ParentCategoryId = '" + parentCategoryId + "' and `Order` = '" + order + "' ";

        Cursor contentCursor = daoMaster.getDatabase().rawQuery(commandUITable, null);

        while (contentCursor.moveToNext()) {
            Log.e(TAG, "updateQuestionProgress -> First String : " + contentCursor.getString(0));
            Log.e(TAG, "updateQuestionProgress -> Count :  " + contentCursor.getCount());
        }

        contentCursor.close();

        databaseContent.close();

    }

    /**
     * Runs the bookmark update on a background thread and returns at once.
     */
    public static void bookmarkQuestion(Context context,  HashMap<String, String> params) {
        new BookmarkQuestionAsync(context,params).execute();
    }

    /**
     * Runs the terminology bookmark update on a background thread and returns at once.
     */
    public static void bookmarkTerminology(Context context, HashMap<String, String> params) {
        new BookmarkTerminologyAsync(context,params).execute();
    }

    /**
     * Expects the keys ranking, answered, categoryId, order and flag_bookmarked. It runs one
     * UPDATE on the UI progress table and then the identical statement on the content database's
     * progress table, so the readers that join progress in either database see the same values.
     */
    public static void updateQuestionProgress(Context context, HashMap<String, String> params) {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Opens the UI database file with an explicit writable helper, not through
                // getDatabaseUI.
                Database writable = new DaoMaster.DevOpenHelper(context.getApplicationContext(), context.getApplicationContext().getDatabasePath(NCLEXApp.file.getAbsolutePath()).getAbsolutePath()).getWritableDb();
                DaoMaster daoMaster = new DaoMaster(writable);

                String ranking = params.get("ranking");
                String answered = params.get("answered");
                String categoryId = params.get("categoryId");
                String order = params.get("order");

                String bookmarked = params.get("flag_bookmarked");
                String commandUITable = "UPDATE progress" +
                        " SET " +
                        "Ranking = '" + ranking + "'" +
                        " , AnsweredCorrect" +
                        " = '" + answered + "'" +
                        " , Bookmark" +
                        " = '" + bookmarked + "'" +
                        " WHERE CategoryId = '" + categoryId + "'" +
                        " and `Order` = '" + order + "' ";


                Cursor uiCursor = daoMaster.getDatabase().rawQuery(commandUITable, null);

                while (uiCursor.moveToNext()) {
                    Log.e(TAG, "updateQuestionProgress -> First String : " + uiCursor.getString(0));
                    Log.e(TAG, "updateQuestionProgress -> Count :  " + uiCursor.getCount());
                }
                uiCursor.close();

                // The UI connection is closed before the content connection is opened, so the two
                // are never held together here.
                writable.close();

                //content db

                Database dbContent = getDatabaseContent(context);
                DaoMaster daoMasterContent = new DaoMaster(dbContent);


                Cursor cursorContent = daoMasterContent.getDatabase().rawQuery(commandUITable, null);

                while (cursorContent.moveToNext()) {
                    Log.e(TAG, "updateQuestionProgress -> First String : " + cursorContent.getString(0));
                    Log.e(TAG, "updateQuestionProgress -> Count :  " + cursorContent.getCount());
                }


                cursorContent.close();

                dbContent.close();

                // The event is posted from the background thread only after both databases are
                // written, so listeners that reload see both copies updated.
                RxBus.defaultInstance().send(new Event(100));

                return null;
            }
        }.execute();

    }

    /**
     * Runs synchronously on the calling thread and posts no event, unlike the async updaters. The
     * quiz row is matched with LIKE on CategoryId; the UI progress row is matched exactly, gets
     * Ranking reset to '0', and stores userTime in Bookmark.
     */
    public static void updatedQuizProgress(Context context, HashMap<String, String> params) {
        String answeredCorrect = params.get("answeredCorrect");
        String attempted = params.get("attempted");
        String usersAnswers = params.get("usersAnswers");
        String userTime = params.get("userTime");
        String categoryId = params.get("categoryId");
        String order = params.get("order");


        Database dbContent = getDatabaseContent(context);
        DaoMaster daoMasterContent = new DaoMaster(dbContent);


        String commandUITable = "UPDATE quiz SET AnsweredCorrect = '" + answeredCorrect + "' , Attempted = '" + attempted + "' , UsersAnswers = '" + usersAnswers + "' , UserTime = '" + userTime + "' WHERE CategoryId like '" + categoryId + "' AND `Order` = '" + order + "' ";

        Cursor cursorContent = daoMasterContent.getDatabase().rawQuery(commandUITable, null);

        while (cursorContent.moveToNext()) {
            Log.e(TAG, "updateQuizTable -> First String : " + cursorContent.getString(0));
            Log.e(TAG, "updateQuizTable -> Count :  " + cursorContent.getCount());
        }
        cursorContent.close();

        dbContent.close();

        Database dbUI = getDatabaseUI(context);
        DaoMaster daoMasterUI = new DaoMaster(dbUI);

        // Storing userTime in Bookmark feeds getQuizzesQuery. A userTime of "-1" counts toward
        // isOutOfTime, any value above 0 toward isStarted, and any value other than '0' toward
        // lastLeftPosition.
        String uiCommand = "UPDATE progress SET Ranking = '0' , Attempted = '" + attempted + "' , AnsweredCorrect = '" + answeredCorrect + "' , UsersAnswers = '" + usersAnswers + "' , Bookmark = '" + userTime + "' WHERE CategoryId = '" + categoryId + "' and `Order` = '" + order + "' ";

        Cursor cursorUI = daoMasterUI.getDatabase().rawQuery(uiCommand, null);
        while (cursorUI.moveToNext()) {
            Log.e(TAG, "updateQuizTable -> First String : " + cursorUI.getString(0));
            Log.e(TAG, "updateQuizTable -> Count :  " + cursorUI.getCount());
        }
        cursorUI.close();
        dbUI.close();
    }
    /**
     * Async form that writes only the user time and attempted flag for one quiz, matched exactly
     * by category and order. It updates both the content quiz row and the UI progress row, then
     * posts the event.
     */
    public static void updateQuizUserTime(Context context, HashMap<String, String> params) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                String userTime = params.get("userTime");
                String attempted = params.get("attempted");
                String categoryId = params.get("categoryId");
                String order = params.get("order");


                Database dbContent = getDatabaseContent(context);
                DaoMaster daoMasterContent = new DaoMaster(dbContent);

                String commandUITable = "UPDATE quiz SET UserTime = '" + userTime  + "' , Attempted = '" + attempted + "' "  +  " WHERE CategoryId = '" + categoryId + "' AND " + "`Order` = '" + order + "' ";

                Cursor cursorContent = daoMasterContent.getDatabase().rawQuery(commandUITable, null);

                while (cursorContent.moveToNext()) {
                    Log.e(TAG, "updateQuizTable -> First String : " + cursorContent.getString(0));
                    Log.e(TAG, "updateQuizTable -> Count :  " + cursorContent.getCount());
                }
                cursorContent.close();

                dbContent.close();

                Database dbUI = getDatabaseUI(context);
                DaoMaster daoMasterUI = new DaoMaster(dbUI);

                String uiCommand = "UPDATE progress SET Ranking = '0' , Attempted = '" + attempted + "' , Bookmark = '" + userTime + "' WHERE CategoryId = '" + categoryId + "' and `Order` = '" + order + "' ";

                Cursor cursorUI = daoMasterUI.getDatabase().rawQuery(uiCommand, null);
                while (cursorUI.moveToNext()) {
                    Log.e(TAG, "updateQuizTable -> First String : " + cursorUI.getString(0));
                    Log.e(TAG, "updateQuizTable -> Count :  " + cursorUI.getCount());
                }
                cursorUI.close();
                dbUI.close();

                RxBus.defaultInstance().send(new Event(100));

                return null;
            }
        }.execute();

    }

    /**
     * Resets every quiz of the category to the defaults the insert queries use, in both databases,
     * and then posts the event. Afterwards getQuizzesQuery finds no Bookmark above 0, so the set
     * shows as NOT-STARTED.
     */
    public static void updatedAllQuizProgress(Context context, String categoryId) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                Database dbContent = getDatabaseContent(context);
                DaoMaster daoMasterContent = new DaoMaster(dbContent);


                // '60' for Timer and 'z' for UsersAnswers are the same literals that
                // getQuizInsertQuery and getQuizQuery write.
                String commandUITable = "UPDATE quiz SET AnsweredCorrect = '0' , Attempted = '0' , UsersAnswers = 'z' , Timer = '60' , UserTime = '0' WHERE CategoryId = '" + categoryId + "' ";

                Cursor cursorContent = daoMasterContent.getDatabase().rawQuery(commandUITable, null);

                while (cursorContent.moveToNext()) {
                    Log.e(TAG, "updateQuizTable -> First String : " + cursorContent.getString(0));
                    Log.e(TAG, "updateQuizTable -> Count :  " + cursorContent.getCount());
                }
                cursorContent.close();

                dbContent.close();

                Database dbUI = getDatabaseUI(context);
                DaoMaster daoMasterUI = new DaoMaster(dbUI);

                String uiCommand = "UPDATE progress SET Ranking = '0' , Attempted = '0' , AnsweredCorrect = '0' , UsersAnswers = 'z' , Bookmark = '0' WHERE CategoryId = '" + categoryId + "' ";

                Cursor cursorUI = daoMasterUI.getDatabase().rawQuery(uiCommand, null);
                while (cursorUI.moveToNext()) {
                    Log.e(TAG, "updateQuizTable -> First String : " + cursorUI.getString(0));
                    Log.e(TAG, "updateQuizTable -> Count :  " + cursorUI.getCount());
                }
                cursorUI.close();
                dbUI.close();

                RxBus.defaultInstance().send(new Event(100));

                return null;
            }
        }.execute();

    }

    /**
     * Same keys and the same UPDATE as updateQuestionProgress, applied first to the UI progress
     * table and then to the content one. The difference is that the UI connection comes from
     * getDatabaseUI.
     */
    public static void updateTerminologyProgress(Context context, HashMap<String, String> params) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                Database writable = getDatabaseUI(context);
                DaoMaster daoMaster = new DaoMaster(writable);

                String ranking = params.get("ranking");
                String answered = params.get("answered");
                String categoryId = params.get("categoryId");
                String order = params.get("order");

                String bookmarked = params.get("flag_bookmarked");
                String commandUITable = "UPDATE progress" +
                        " SET " +
                        "Ranking = '" + ranking + "'" +
                        " , AnsweredCorrect" +
                        " = '" + answered + "'" +
                        " , Bookmark" +
                        " = '" + bookmarked + "'" +
                        " WHERE CategoryId = '" + categoryId + "'" +
                        " and `Order` = '" + order + "' ";





                Cursor uiCursor = daoMaster.getDatabase().rawQuery(commandUITable, null);

                while (uiCursor.moveToNext()) {
                    Log.e(TAG, "updateQuestionProgress -> First String : " + uiCursor.getString(0));
                    Log.e(TAG, "updateQuestionProgress -> Count :  " + uiCursor.getCount());
                }
                uiCursor.close();

                writable.close();

                //content db

                Database dbContent = getDatabaseContent(context);
                DaoMaster daoMasterContent = new DaoMaster(dbContent);


                Cursor cursorContent = daoMasterContent.getDatabase().rawQuery(commandUITable, null);

                while (cursorContent.moveToNext()) {
                    Log.e(TAG, "updateQuestionProgress -> First String : " + cursorContent.getString(0));
                    Log.e(TAG, "updateQuestionProgress -> Count :  " + cursorContent.getCount());
                }

                cursorContent.close();

                dbContent.close();
                RxBus.defaultInstance().send(new Event(100));
                return null;
            }
        }.execute();

    }

    /**
     * Opens the content database with a new helper on every call. The key passed to
     * getEncryptedReadableDb is ApplicationModule.title applied to the app name string resource,
     * and the caller must close the returned database.
     */
    private static Database getDatabaseContent(Context context) {
        DaoMaster.DevOpenHelper contentHelper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), context.getApplicationContext().getDatabasePath(NCLEXApp.fileContent.getAbsolutePath()).getAbsolutePath());

        return contentHelper.getEncryptedReadableDb(ApplicationModule.title(context.getString(R.string.appName)));
    }

    /**
     * Opens the unencrypted UI database with a new helper on every call; the caller must close it.
     */
    private static Database getDatabaseUI(Context context) {
        DaoMaster.DevOpenHelper uiHelper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), context.getApplicationContext().getDatabasePath(NCLEXApp.file.getAbsolutePath()).getAbsolutePath());
        return uiHelper.getReadableDb();
    }

    /**
     * Converts each value with String.valueOf. A null value becomes the four-letter text "null"
     * rather than a SQL NULL, so a record with a missing field stores "null".
     */
    private static String[] toArgs(Object... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }


    /**
     * Sets only Bookmark on one progress row, keyed by categoryId and order, first in the UI
     * database and then in the content database, and then posts the event.
     */
    public static class BookmarkQuestionAsync extends AsyncTask<Void, Void, Void> {

        Context context;
        private HashMap<String, String> params;

        /**
         * Package-private constructor, so code outside this package goes through bookmarkQuestion.
         */
        BookmarkQuestionAsync(Context context,HashMap<String,String> params){
            this.context = context;
            this.params = params;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Database writable = new DaoMaster.DevOpenHelper(context.getApplicationContext(), context.getApplicationContext().getDatabasePath(NCLEXApp.file.getAbsolutePath()).getAbsolutePath()).getWritableDb();
            DaoMaster daoMaster = new DaoMaster(writable);


            String categoryId = params.get("categoryId");
            String order = params.get("order");

            String bookmarked = params.get("flag_bookmarked");
            String commandUITable = "UPDATE progress" +
                    " SET " +


                    "Bookmark" +
                    " = '" + bookmarked + "'" +
                    " WHERE CategoryId = '" + categoryId + "'" +
                    " and `Order` = '" + order + "' ";


            Cursor uiCursor = daoMaster.getDatabase().rawQuery(commandUITable, null);

            while (uiCursor.moveToNext()) {
                Log.e(TAG, "updateQuestionProgress -> First String : " + uiCursor.getString(0));
                Log.e(TAG, "updateQuestionProgress -> Count :  " + uiCursor.getCount());
            }
            uiCursor.close();

            writable.close();

            //content db

            Database dbContent = getDatabaseContent(context);
            DaoMaster daoMasterContent = new DaoMaster(dbContent);


            Cursor cursorContent = daoMasterContent.getDatabase().rawQuery(commandUITable, null);

            while (cursorContent.moveToNext()) {
                Log.e(TAG, "updateQuestionProgress -> First String : " + cursorContent.getString(0));
                Log.e(TAG, "updateQuestionProgress -> Count :  " + cursorContent.getCount());
            }


            cursorContent.close();

            dbContent.close();

            RxBus.defaultInstance().send(new Event(100));

            return null;
        }
    }

    /**
     * Same two-database bookmark update as BookmarkQuestionAsync, except that the UI connection
     * comes from getDatabaseUI.
     */
    public static class BookmarkTerminologyAsync extends AsyncTask<Void, Void, Void> {
        private Context context;
        private HashMap<String, String> params;

        BookmarkTerminologyAsync(Context context, HashMap<String,String> params){
            this.context = context;
            this.params = params;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Database writable = getDatabaseUI(context);
            DaoMaster daoMaster = new DaoMaster(writable);


            String categoryId = params.get("categoryId");
            String order = params.get("order");

            String bookmarked = params.get("flag_bookmarked");
            String commandUITable = "UPDATE progress" +
                    " SET " +


                    "Bookmark" +
                    " = '" + bookmarked + "'" +
                    " WHERE CategoryId = '" + categoryId + "'" +
                    " and `Order` = '" + order + "' ";


            Cursor uiCursor = daoMaster.getDatabase().rawQuery(commandUITable, null);

            while (uiCursor.moveToNext()) {
                Log.e(TAG, "updateQuestionProgress -> First String : " + uiCursor.getString(0));
                Log.e(TAG, "updateQuestionProgress -> Count :  " + uiCursor.getCount());
            }
            uiCursor.close();

            writable.close();

            //content db

            Database dbContent = getDatabaseContent(context);
            DaoMaster daoMasterContent = new DaoMaster(dbContent);


            Cursor cursorContent = daoMasterContent.getDatabase().rawQuery(commandUITable, null);

            while (cursorContent.moveToNext()) {
                Log.e(TAG, "updateQuestionProgress -> First String : " + cursorContent.getString(0));
                Log.e(TAG, "updateQuestionProgress -> Count :  " + cursorContent.getCount());
            }


            cursorContent.close();

            dbContent.close();

            RxBus.defaultInstance().send(new Event(100));

            return null;
        }
    }

    /**
     * Merges a server response into local tables. Each record updates the existing row when
     * isRecordPresent finds one and inserts it otherwise. The two connections are opened in the
     * constructor on the caller's thread, used in doInBackground, and closed there after the loop.
     */
    public static class SyncWithOnlineDatabaseAsync extends AsyncTask<Void, Void, Void> {
        /**
         * The values of getNursingupdate that these constants match, each naming the table a
         * record belongs to.
         */
        public static final String QUESTION = "question";
        public static final String QUIZ = "quiz";
        public static final String TERMINOLOGY = "terminology";
        public static final String BULLET = "bullet";
        public static final String LINK = "link";
        DaoMaster daoMaster;
        Database db;
        private Context context;
        private LatestRecordsApiResponse response;
        Database dbContent;
        DaoMaster contentDaoMaster;
        /**
         * Doubled single quote used by escapeQuoteFromString.
         */
        static final String REPLACEMENT_SINGLE_QUOTE = "''";

        SyncWithOnlineDatabaseAsync(Context context, LatestRecordsApiResponse response) {
            // Keeps the application context, which is used for every database this task opens,
            // including those opened by isRecordPresent.
            this.context = context.getApplicationContext();
            this.response = response;
            db = getDatabaseUI(this.context);
            daoMaster = new DaoMaster(db);

            dbContent = getDatabaseContent(this.context);
            contentDaoMaster = new DaoMaster(dbContent);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Each record is processed inside its own try, so an exception on one record, such as
            // a null type reaching the switch, is printed and the loop moves on to the next.
            for (int i = 0; i < response.getResult().size(); i++) { // loop through each item
                LatestRecordsApiResponse.Result result = response.getResult().get(i);
                String categoryId = result.getCategoryId();
                String order = result.getOrderId();
                try {
                    if (isRecordPresent(result.getNursingupdate(), categoryId, order)) {
                        updateRecord(result);
                    } else {
                        addRecord(result);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


            // Closed only after the loop, because addRecord and updateRecord both use these shared
            // connections.
            db.close();
            dbContent.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.e(TAG, "Database synced with online db in background");
        }

        /**
         * Inserts a new content row for one record and, for questions, quizzes and terminology, a
         * matching default progress row in the UI database.
         */
        private void addRecord(LatestRecordsApiResponse.Result result) {
            String tableType = result.getNursingupdate();
            String query = null;
            String[] args = null;


            int typeInt = -1;
            // The type is compared exactly, including case. A null type throws
            // NullPointerException here, and an unmatched one leaves typeInt at -1 so the default
            // branch logs the record.
            switch (tableType) {
                case QUESTION :
                    typeInt = 0;
                    break;

                case QUIZ :
                    typeInt = 1;
                    break;

                case TERMINOLOGY :
                    typeInt = 2;
                    break;

                case LINK :
                    typeInt = 3;
                    break;

                case BULLET :
                    typeInt = 4;
                    break;

            }

            switch (typeInt) {
                case 0: // question
                    query = getQuestionInsertQuery(result);
                    // Argument order follows the column list of getQuestionInsertQuery, ending
                    // with the locked flag.
                    args = toArgs(result.getCategoryId(), result.getOrderId(), result.getQuestionType(), result.getQuestion(),
                            result.getOptionA(), result.getOptionB(), result.getOptionC(), result.getOptionD(), result.getOptionE(),
                            result.getAnswerKey(), result.getRationale(), result.getIsLocked());
                    break;

                case 1: // quiz
                    query = getQuizInsertQuery(result);
                    args = toArgs(result.getCategoryId(), result.getOrderId(), result.getQuestionType(), result.getQuestion(),
                            result.getOptionA(), result.getOptionB(), result.getOptionC(), result.getOptionD(), result.getOptionE(),
                            result.getAnswerKey(), result.getRationale());
                    break;

                case 2: // terminology
                    query = getTerminologyInsertQuery(result);
                    // For terminology the record's question text fills Term and its rationale
                    // fills Explanation.
                    args = toArgs(result.getCategoryId(), result.getOrderId(), result.getQuestion(), result.getRationale());
                    break;

                case 3: // link
                    query = getLinkInsertQuery(result);
                    // For links the record's question fills LinkUrl and its rationale fills
                    // LinkType; links carry no order.
                    args = toArgs(result.getCategoryId(), result.getQuestion(), result.getRationale());
                    break;

                case 4: // bullet
                    query = getBulletInsertQuery(result);
                    // For bullets the record's order id fills ID and its question fills Text.
                    args = toArgs(result.getCategoryId(), result.getOrderId(), result.getQuestion());
                    break;

                default: // missed
                    Log.e(TAG, "Missed this Record: "+result.toString());
                    break;
            }


            Cursor contentCursor = contentDaoMaster.getDatabase().rawQuery(query, args);
            // execSQL writes the row into the content database with the bound arguments.
            contentDaoMaster.getDatabase().execSQL(query, args);
            contentCursor.close();


            // Progress rows are added only for these three kinds. isRecordPresent finds these
            // kinds through progress, so later syncs of the same record take the update path;
            // links and bullets are found in their own tables instead.
            if (result.getNursingupdate().equalsIgnoreCase(QUESTION) || result.getNursingupdate().equalsIgnoreCase(QUIZ) || result.getNursingupdate().equalsIgnoreCase(TERMINOLOGY) )
                addProgressInDatabase(result,daoMaster);



        }


        /**
         * Inserts a progress row in the UI database with TableName set to the record type, so the
         * joins that filter on TableName 'question', 'quiz' or 'terminology' find it. Every other
         * field starts at the defaults.
         */
        private void addProgressInDatabase(LatestRecordsApiResponse.Result result,DaoMaster daoMaster) {
            Cursor cursor = daoMaster.getDatabase().rawQuery("select count(*) as totalCount from progress", null);
            int totalRows = 0;
            while (cursor.moveToNext()){
                totalRows = Integer.valueOf(cursor.getString(0));
            }

            cursor.close();

            // These defaults are the same values that updatedAllQuizProgress writes back when it
            // resets a category.
            String progressInsert = "insert into progress(TableName, CategoryId, `Order`,Ranking,Bookmark,AnsweredCorrect,Attempted,UsersAnswers) values(?, ?, ?,'0','0','0','0','z') ";
            String[] args = toArgs(result.getNursingupdate(), result.getCategoryId(), result.getOrderId());
            Cursor cursor1 = daoMaster.getDatabase().rawQuery(progressInsert, args);
            daoMaster.getDatabase().execSQL(progressInsert, args);
            cursor1.close();
        }


        /**
         * Eleven placeholders take the content fields; the user fields start fixed at Timer '60',
         * Attempted and AnsweredCorrect '0', UsersAnswers 'z' and UserTime '0'.
         */
        private String getQuizInsertQuery(LatestRecordsApiResponse.Result result) {
            String quiz = "insert into quiz" +
                    "(CategoryId, `Order`, QuestionType, Question, OptionA,OptionB,OptionC,OptionD,OptionE,AnswerKey,Rationale,Timer,Attempted,AnsweredCorrect,UsersAnswers,UserTime)" +
                    "values(?, ?, ?, " +
                    "?, ?,?,?,?,?,?,?,'60','0','0','z','0')";

            return quiz;
        }

        /**
         * Three placeholders: parent id, ID and Text.
         */
        private String getBulletInsertQuery(LatestRecordsApiResponse.Result result) {
            String queryBullet = "insert into bullet" +
                    "(ParentCategoryId, ID, Text)" +
                    "values(?, " +
                    "?, ?)";

            return queryBullet;

        }


        /**
         * Three placeholders: parent id, URL and type.
         */
        private String getLinkInsertQuery(LatestRecordsApiResponse.Result result) {
            String query = "insert into link" +
                    "(ParentCategoryId, LinkUrl, LinkType)" +
                    "values(?, " +
                    "?, ?)";

            return query;
        }



        /**
         * Four placeholders: parent id, order, term and explanation.
         */
        private String getTerminologyInsertQuery(LatestRecordsApiResponse.Result result) {
            String queryTerminology = "insert into terminology" +
                    "(ParentCategoryId, `Order`, Term, Explanation)" +
                    "values(?, " +
                    "?, ?, ?)";

            return queryTerminology;
        }


        /**
         * Twelve placeholders in column order, matching the twelve arguments built in addRecord.
         */
        private String getQuestionInsertQuery(LatestRecordsApiResponse.Result result) {
            String questionQuery = "insert into question" +
                    "(CategoryId, `Order`, QuestionType, Question, OptionA,OptionB,OptionC,OptionD,OptionE,AnswerKey,Rationale,IsLocked)" +
                    "values(?, ?, " +
                    "?, ?, ?," +
                    "?,?,?,?," +
                    "?,?,?)";

            return questionQuery;
        }

        /**
         * Overwrites an existing content row for one record. It uses the same type mapping as
         * addRecord, with arguments ordered as the SET values first and then the WHERE keys.
         */
        private void updateRecord(LatestRecordsApiResponse.Result result) {
            String tableType = result.getNursingupdate();
            int typeInt = -1;

            switch (tableType) {
                case QUESTION :
                    typeInt = 0;
                    break;

                case QUIZ :
                    typeInt = 1;
                    break;

                case TERMINOLOGY :
                    typeInt = 2;
                    break;

                case LINK :
                    typeInt = 3;
                    break;

                case BULLET :
                    typeInt = 4;
                    break;

            }

            String query = null;
            String[] args = null;

            switch (typeInt) {
                case 0: // question
                    query = getQuestionQuery(result);
                    // The last two arguments, category id and order, fill the WHERE placeholders;
                    // the ten before them fill SET in order.
                    args = toArgs(result.getQuestionType(), result.getQuestion(), result.getOptionA(),
                            result.getOptionB(), result.getOptionC(), result.getOptionD(), result.getOptionE(),
                            result.getAnswerKey(), result.getRationale(), result.getIsLocked(),
                            result.getCategoryId(), result.getOrderId());
                    break;

                case 1: // quiz
                    // Updating a quiz also resets its user state, because getQuizQuery writes the
                    // default user fields.
                    query = getQuizQuery(result);
                    args = toArgs(result.getQuestionType(), result.getQuestion(), result.getOptionA(),
                            result.getOptionB(), result.getOptionC(), result.getOptionD(), result.getOptionE(),
                            result.getAnswerKey(), result.getRationale(),
                            result.getCategoryId(), result.getOrderId());
                    break;

                case 2: // terminology
                    query = getTerminologyQuery(result);
                    args = toArgs(result.getQuestion(), result.getRationale(), result.getCategoryId(), result.getOrderId());
                    break;

                case 3: // link
                    query = getLinkQuery(result);
                    // The WHERE uses only the parent id, so every link row under that parent
                    // receives the new URL and type.
                    args = toArgs(result.getQuestion(), result.getRationale(), result.getCategoryId());
                    break;

                case 4: // bullet
                    query = getBulletQuery(result);
                    // Text comes first for SET, then the parent id and the record's order id
                    // matched against ID.
                    args = toArgs(result.getQuestion(), result.getCategoryId(), result.getOrderId());
                    break;

                default: // missed
                    Log.e(TAG, "Misses this Record: "+result.toString());
                    break;
            }

            // A failed statement is printed and not rethrown, so doInBackground goes on to the
            // next record.
            try{
                contentDaoMaster.getDatabase().execSQL(query, args);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        /**
         * Besides the content fields, it restores Timer, Attempted, AnsweredCorrect, UsersAnswers
         * and UserTime to their insert defaults.
         */
        private String getQuizQuery(LatestRecordsApiResponse.Result result) {
            String query = "UPDATE quiz " +
                    "SET QuestionType = ? , Question = ? , OptionA = ?, " +
                    "OptionB = ?, OptionC = ?, OptionD = ?, OptionE = ?, " +
                    "AnswerKey = ?, Rationale = ?, Timer = '60' , Attempted = '0' , AnsweredCorrect = '0' , UsersAnswers = 'z' , UserTime = '0' " +
                    "WHERE CategoryId = ? " +
                    "AND `Order` = ? ";

            return query;

        }

        /**
         * Changes only the Text of the bullet with this parent id and ID.
         */
        private String getBulletQuery(LatestRecordsApiResponse.Result result) {
            String queryBullet = "UPDATE bullet " +
                    "SET Text = ? " +
                    "WHERE ParentCategoryId = ? " +
                    "AND ID = ? ";
            return queryBullet;
        }

        /**
         * Has no order condition, so it matches all links of the parent.
         */
        private String getLinkQuery(LatestRecordsApiResponse.Result result) {
            String queryLink = "UPDATE link" +
                    " SET LinkUrl = ?, " +
                    "LinkType = ? " +
                    "WHERE ParentCategoryId = ?";
            return queryLink;
        }

        /**
         * Changes the term and explanation of the row matched by parent id and order.
         */
        private String getTerminologyQuery(LatestRecordsApiResponse.Result result) {
            String queryTerm = "UPDATE terminology " +
                    "SET term = ?, Explanation = ? " +
                    "WHERE ParentCategoryId = ? " +
                    "AND `Order` = ? ";
            return queryTerm;
        }

        /**
         * Leaves progress untouched; only the question's own content and locked flag change.
         */
        private String getQuestionQuery(LatestRecordsApiResponse.Result result) {
            String questionQuery = "UPDATE question " +
                    "SET QuestionType = ?, Question = ?, OptionA = ?, " +
                    "OptionB = ?, OptionC = ?, OptionD = ?, OptionE = ?, " +
                    "AnswerKey = ?, Rationale = ?, IsLocked = ? " +
                    "WHERE CategoryId = ? " +
                    "AND `Order` = ? ";

            return questionQuery;

        }


        /**
         * Links and bullets have no progress rows: they are looked up in their own table, a link by
         * its parent as getLinkQuery updates it.
         */
        private boolean isRecordPresent(String tableType, String categoryId, String order) {
            boolean content = LINK.equals(tableType) || BULLET.equals(tableType);
            Database db = content ? getDatabaseContent(context) : getDatabaseUI(context);
            DaoMaster daoMaster = new DaoMaster(db);

            // Questions, quizzes and terminology count as present when a progress row exists for
            // the category id and order, such as one written by addProgressInDatabase. TableName
            // is not part of this check.
            String query = "select * from progress where CategoryId = ? and `Order` = ? ";
            String[] args = toArgs(categoryId, order);
            if (LINK.equals(tableType)) {
                query = "select * from link where ParentCategoryId = ?";
                args = toArgs(categoryId);
            } else if (BULLET.equals(tableType)) {
                // Bullets keep both arguments, with the record's order compared against the
                // bullet's ID column.
                query = "select * from bullet where ParentCategoryId = ? and ID = ?";
            }

            Cursor cursor = daoMaster.getDatabase().rawQuery(query, args);

            // Any matching row at all makes the record count as present.
            int count = 0;
            while (cursor.moveToNext()) {
                count++;
            }

            cursor.close();

            db.close();

            if (count > 0) {
                return true;
            }

            return false;
        }

        /**
         * Doubles each single quote. For example, "it's" becomes "it''s", the SQL form of a quote
         * inside a literal; null is returned unchanged.
         */
        private String escapeQuoteFromString(String string){
            if (string != null){
                return string.replace("'",REPLACEMENT_SINGLE_QUOTE);
            }

            return string;
        }

    }


    /**
     * Applies a downloaded sync file to the local databases. Each progress entry updates its row
     * in both progress tables, and each quiz entry updates its content row, with the callback run
     * on the main thread afterwards. Rows that do not already exist are not created, because only
     * UPDATE statements run.
     */
    public static class UpdateProgressInLocalDBFromFileAcync extends AsyncTask<Void,Void,Void> {
        private Context context;
        private File file;
        private Callback callback;
        DaoMaster daoMaster;
        Database db;

        DaoMaster contentDaoMaster;
        Database dbContent;


        static final String REPLACEMENT_SINGLE_QUOTE = "''";

        /**
         * Called from onPostExecute once the file has been applied, and called directly by
         * getProgressFromFirebaseDB on its failure paths.
         */
        public interface Callback{
            void onSyncCompleted();
        }

        /**
         * Opens both databases in the constructor, on the caller's thread, with the context as
         * passed.
         */
        UpdateProgressInLocalDBFromFileAcync(Context context, File file,Callback callback) {
            this.file = file;
            this.context = context;
            this.callback = callback;

            db = getDatabaseUI(this.context);
            daoMaster = new DaoMaster(db);
            dbContent = getDatabaseContent(this.context);
            contentDaoMaster = new DaoMaster(dbContent);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e(TAG,"Sync started Firebase file -> local DB");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The file is expected to hold the JSON that updateProgressOnFirebaseDB uploads, and
            // Gson maps it back into a ProgressSyncObject.
            String progressFileContent = Utils.readFromStringFile(file);

            ProgressSyncObject progressSyncObject = new Gson().fromJson(progressFileContent,ProgressSyncObject.class);

            // update all progresses
            for (Progress progress : progressSyncObject.getProgresses()) {
                // Each entry goes to both the UI and the content progress table through the same
                // statement.
                updateProgressInDatabase(progress,daoMaster,contentDaoMaster);
            }

            // The UI connection can close here, but the content connection must stay open, because
            // the progress updates above used it and the quiz updates below still need it.
            db.close();

            // update all quizzes
            for (Quiz quiz : progressSyncObject.getQuizzes()) {
                updateQuizInDatabase(quiz);
            }

            dbContent.close();



            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after both connections are closed.
            callback.onSyncCompleted();
        }

        /**
         * Overwrites a quiz's content and user fields with the values from the file, matched by
         * category id and order. If no row matches, the UPDATE changes nothing and no row is
         * inserted.
         */
        private void updateQuizInDatabase(Quiz quiz) {
            String query =
                    "UPDATE quiz SET " +
                            "QuestionType = ? " +
                            ", Question = ? " +
                            ", OptionA = ?, " +
                            "OptionB = ?, " +
                            "OptionC = ?, " +
                            "OptionD = ?, " +
                            "OptionE = ?, " +
                            "AnswerKey = ?, " +
                            "Rationale = ?, " +
                            "Timer = ?, " +
                            "Attempted = ?, " +
                            "AnsweredCorrect = ?, " +
                            "UsersAnswers = ?, " +
                            "UserTime = ? " +
                            "WHERE CategoryId = ? " +
                            "AND `Order` = ? ";
            // The options come through getOptionString, so a quiz with fewer than five options
            // binds empty strings for the missing ones.
            String[] args = toArgs(quiz.getQuestionType(), quiz.getQuestion(),
                    getOptionString(quiz, 0), getOptionString(quiz, 1), getOptionString(quiz, 2),
                    getOptionString(quiz, 3), getOptionString(quiz, 4),
                    quiz.getAnswerKey(), quiz.getRationale(), quiz.getTimer(), quiz.getAttempted(),
                    quiz.getAnsweredCorrect(), quiz.getUsersAnsweres(), quiz.getUserTime(),
                    quiz.getCategoryId(), quiz.getOrder());

            Cursor contentCursor = contentDaoMaster.getDatabase().rawQuery(query, args);
            contentDaoMaster.getDatabase().execSQL(query, args);
            contentCursor.close();
        }

        /**
         * Sets all eight progress fields on the row matched by category id and order, first in the
         * UI database and then in the content database.
         */
        private void updateProgressInDatabase(Progress progress,DaoMaster daoMaster,DaoMaster contentDaoMaster) {
            String query = "UPDATE progress SET " +
                    "TableName = ? ," +
                    " CategoryId = ? ," +
                    " `Order` = ?," +
                    " Ranking = ?, " +
                    "Bookmark = ?, " +
                    "AnsweredCorrect = ?, " +
                    "Attempted = ?, " +
                    "UsersAnswers = ? " +
                    "WHERE CategoryId = ? " +
                    "AND `Order` = ? ";
            // Arguments follow the placeholders in order, and the final category id and order fill
            // the WHERE clause.
            String[] args = toArgs(progress.getTableName(), progress.getCategoryId(), progress.getOrder(),
                    progress.getRanking(), progress.getBookmarked(), progress.getAnsweredCorrect(),
                    progress.getUserId(), progress.getSerialNumber(),
                    progress.getCategoryId(), progress.getOrder());

            Cursor progressCursor = daoMaster.getDatabase().rawQuery(query, args);
            daoMaster.getDatabase().execSQL(query, args);
            progressCursor.close();

            Cursor contentProgressCursor = contentDaoMaster.getDatabase().rawQuery(query, args);
            contentDaoMaster.getDatabase().execSQL(query, args);
            contentProgressCursor.close();
        }

        /**
         * Inserts a progress row with the given keys and every other field at its default, the
         * same row shape that the sync task's addProgressInDatabase writes.
         */
        private void addProgressInDatabase(Progress progress, DaoMaster daoMaster) {
            String progressInsert = "insert into progress(TableName, CategoryId, `Order`,Ranking,Bookmark,AnsweredCorrect,Attempted,UsersAnswers) values(?, ?, ?,'0','0','0','0','z') ";
            String[] args = toArgs(progress.getTableName(), progress.getCategoryId(), progress.getOrder());
            Cursor cursor1 = daoMaster.getDatabase().rawQuery(progressInsert, args);
            daoMaster.getDatabase().execSQL(progressInsert, args);
            cursor1.close();
        }

        /**
         * Inserts a quiz's content fields and starts its user fields at the fixed defaults, not at
         * the values in the quiz object.
         */
        private void addQuizInDatabase(Quiz quiz) {
            String quizInsertQuery = "insert into quiz" +
                    "(CategoryId, `Order`, QuestionType, Question, OptionA,OptionB,OptionC,OptionD,OptionE,AnswerKey,Rationale,Timer,Attempted,AnsweredCorrect,UsersAnswers,UserTime)" +
                    "values(" +
                    "?, " +
                    "?, ?, " +
                    "?, " +
                    "?,"+
                    "?,"+
                    "?,"+
                    "?,"+
                    "?,"+
                    "?,"+
                    "?," +
                    "'60','0','0','z','0'"+
                    ")";
            String[] args = toArgs(quiz.getCategoryId(), quiz.getOrder(), quiz.getQuestionType(), quiz.getQuestion(),
                    getOptionString(quiz, 0), getOptionString(quiz, 1), getOptionString(quiz, 2),
                    getOptionString(quiz, 3), getOptionString(quiz, 4),
                    quiz.getAnswerKey(), quiz.getRationale());

            Cursor contentCursor = contentDaoMaster.getDatabase().rawQuery(quizInsertQuery, args);
            contentDaoMaster.getDatabase().execSQL(quizInsertQuery, args);
            contentCursor.close();
        }

        /**
         * Returns the option at optionIndex, or an empty string when the options list is null or
         * too short. For example, index 4 of a four-option quiz gives "", because any exception is
         * swallowed.
         */
        public String getOptionString(Quiz quiz,int optionIndex){
            String option = "";
            try {
                option = quiz.getOptions().get(optionIndex);
            }catch (Exception ignored){

            }

            return option;

        }


        /**
         * Doubles single quotes, so "it's" becomes "it''s"; null comes back unchanged.
         */
        private String escapeQuoteFromString(String string){
            if (string != null){
                return string.replace("'",REPLACEMENT_SINGLE_QUOTE);
            }

            return string;
        }

        /**
         * Uses a UI connection of its own, separate from the db field, and closes it before
         * logging.
         */
        private void clearProgressTableFromLocalDB(){
            Database db = getDatabaseUI(context);

            new DaoMaster(db).getDatabase().rawQuery("delete from progress",null).close();
            db.close();
            Log.e(TAG,"Progress table cleared!");
        }

        /**
         * Uses a content connection of its own, separate from the dbContent field.
         */
        private void clearQuizTableFromLocalDB(){
            Database db = getDatabaseContent(context);

            new DaoMaster(db).getDatabase().rawQuery("delete from quiz",null).close();
            db.close();
            Log.e(TAG,"Quiz table cleared!");
        }

    }


    /**
     * Replaces a whole local table with the children of a Firebase DataSnapshot. The type chooses
     * the UI progress table or the content quiz table, which is emptied before each child is
     * inserted with all of its values.
     */
    public static class UpdateProgressInLocalDBAcync extends AsyncTask<Void,Void,Void> {

        /**
         * Only an exact "progress" selects the progress branch; any other type string, TYPE_QUIZ
         * included, takes the quiz branch.
         */
        public static final String TYPE_PROGRESS = "progress";
        public static final String TYPE_QUIZ = "quiz";
        DaoMaster daoMaster;
        Database db;
        private Context context;
        private DataSnapshot dataSnapshot;
        private String type;

        DaoMaster contentDaoMaster;
        Database dbContent;

        ArrayList<Progress> progresses = new ArrayList<>();
        ArrayList<Quiz> quizzes = new ArrayList<>();

        static final String REPLACEMENT_SINGLE_QUOTE = "''";

        UpdateProgressInLocalDBAcync(Context context, DataSnapshot dataSnapshot, String type) {
            this.dataSnapshot = dataSnapshot;
            this.context = context;
            this.type = type;

            db = getDatabaseUI(this.context);
            daoMaster = new DaoMaster(db);
            dbContent = getDatabaseContent(this.context);
            contentDaoMaster = new DaoMaster(dbContent);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            if (type.equals(TYPE_PROGRESS)){

                // Emptying the table first means it ends up holding exactly the rows from the
                // snapshot children.
                clearProgressTableFromLocalDB();
                progresses.clear();

                for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                    // getValue maps each child onto Progress by the snapshot's field names.
                    Progress progress = dataSnapshot1.getValue(Progress.class);
                    addProgressInDatabase(progress,daoMaster);
                }
            }else {
                clearQuizTableFromLocalDB();
                quizzes.clear();
                for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                    Quiz quiz = dataSnapshot1.getValue(Quiz.class);
                    addQuizInDatabase(quiz);
                }
            }

            // Both connections are closed even though each branch writes only one database.
            db.close();
            dbContent.close();
            return null;
        }


        /**
         * Unlike the file-sync version, this copies every value from the snapshot, including
         * ranking and bookmark, instead of using defaults.
         */
        private void addProgressInDatabase(Progress progress, DaoMaster daoMaster) {
            String progressInsert = "insert into progress(TableName, CategoryId, `Order`,Ranking,Bookmark,AnsweredCorrect,Attempted,UsersAnswers) values(?, ?, ?, ?, ?, ?, ?, ?) ";
            String[] args = toArgs(progress.getTableName(), progress.getCategoryId(), progress.getOrder(),
                    progress.getRanking(), progress.getBookmarked(), progress.getAnsweredCorrect(),
                    progress.getUserId(), progress.getSerialNumber());
            Cursor cursor1 = daoMaster.getDatabase().rawQuery(progressInsert, args);
            daoMaster.getDatabase().execSQL(progressInsert, args);
            cursor1.close();
        }

        // builds the quiz insert and runs it on the content database
        private void addQuizInDatabase(Quiz quiz) {

            // Sixteen placeholders, one per listed column, including the user fields.
            String quizInsertQuery = "insert into quiz" +
                    "(CategoryId, `Order`, QuestionType, Question, OptionA,OptionB,OptionC,OptionD,OptionE,AnswerKey,Rationale,Timer,Attempted,AnsweredCorrect,UsersAnswers,UserTime)" +
                    "values(" +
                    "?, " +
                    "?, ?, " +
                    "?, " +
                    "?,"+
                    "?,"+
                    "?,"+
                    "?,"+
                    "?,"+
                    "?,"+
                    "?," +
                    "?, ?, ?, ?, ?"+
                    ")";
            String[] args = toArgs(quiz.getCategoryId(), quiz.getOrder(), quiz.getQuestionType(), quiz.getQuestion(),
                    getOptionString(quiz, 0), getOptionString(quiz, 1), getOptionString(quiz, 2),
                    getOptionString(quiz, 3), getOptionString(quiz, 4),
                    quiz.getAnswerKey(), quiz.getRationale(), quiz.getTimer(), quiz.getAttempted(),
                    quiz.getAnsweredCorrect(), quiz.getUsersAnsweres(), quiz.getUserTime());

            Cursor contentCursor = contentDaoMaster.getDatabase().rawQuery(quizInsertQuery, args);
            contentDaoMaster.getDatabase().execSQL(quizInsertQuery, args);
            contentCursor.close();

        }

        /**
         * Same fallback as the file-sync version: a missing or out-of-range option becomes an
         * empty string.
         */
        public String getOptionString(Quiz quiz,int optionIndex){
            String option = "";
            try {
                option = quiz.getOptions().get(optionIndex);
            }catch (Exception ignored){

            }

            return option;

        }


        /**
         * Doubles single quotes, as in the other nested tasks; null is returned as is.
         */
        private String escapeQuoteFromString(String string){
            if (string != null){
                return string.replace("'",REPLACEMENT_SINGLE_QUOTE);
            }

            return string;
        }

        /**
         * Empties the progress table through a separate UI connection before the inserts run on
         * daoMaster.
         */
        private void clearProgressTableFromLocalDB(){
            Database db = getDatabaseUI(context);

            new DaoMaster(db).getDatabase().execSQL("delete from progress");
            db.close();
            Log.e(TAG,"Progress table cleared!");
        }

        /**
         * Empties the quiz table through a separate content connection before the inserts run on
         * contentDaoMaster.
         */
        private void clearQuizTableFromLocalDB(){
            Database db = getDatabaseContent(context);

            new DaoMaster(db).getDatabase().execSQL("delete from quiz");
            db.close();
            Log.e(TAG,"Quiz table cleared!");
        }

    }


    /**
     * Runs updateProgressOnFirebaseDB in the background and then calls onUploadCompleted on the
     * main thread. That method returns once the Firebase upload task has been started, so the
     * callback runs when the hand-off is done.
     */
    public static class UpdateProgressTableOnFirebaseDBAsync extends AsyncTask<Void,Void,Void>{
        private Context context;
        private String userUUID;
        private Callback callback;

        public UpdateProgressTableOnFirebaseDBAsync(Context context, String userUUID,Callback callback){
            this.context = context;
            this.userUUID = userUUID;
            this.callback = callback;
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        protected Void doInBackground(Void... voids) {
            updateProgressOnFirebaseDB(context, userUUID);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            callback.onUploadCompleted();
        }

        public interface Callback{
            void onUploadCompleted();
        }
    }


    /**
     * Runs bookmarkDictionary off the main thread. It has no callback and posts no event.
     */
    public static class BookmarkDictionaryAsync extends AsyncTask<Void,Void,Void>{
        private Context context;
        private HashMap<String, String> params;

        public BookmarkDictionaryAsync(Context context, HashMap<String, String> params){
            this.context = context;
            this.params = params;
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        protected Void doInBackground(Void... voids) {
            bookmarkDictionary(context, params);
            return null;
        }
    }


    /**
     * Loads the expand children of a category without progress and converts each into a
     * MainCategory for the callback, which runs on the main thread.
     */
    public static class GetExpandsAsync extends AsyncTask<Void, Void, ArrayList<MainCategory>> {
        private Context context;
        private String parentCategoryId;
        private Callback callback;

        public interface Callback{
            void onCategoriesReceived(ArrayList<MainCategory> categories);
        }

        public GetExpandsAsync(Context context, String parentCategoryId,Callback callback) {
            this.context = context;
            this.parentCategoryId = parentCategoryId;
            this.callback = callback;
        }


        @Override
        protected ArrayList<MainCategory> doInBackground(Void... voids) {
            ArrayList<Expand> expands =  DataProvider.getExpandsNoProgress(context, parentCategoryId);
            ArrayList<MainCategory> categories = new ArrayList<>();

            for (Expand expand : expands) {
                // Fills the nine-argument MainCategory constructor from the expand's fields, with
                // empty strings and "0" in the positions the expand has no value for.
                categories.add(new MainCategory(expand.getParentId(),expand.getCategoryId(),"","",expand.getSubCategoryName(),expand.getTableName(),"0",expand.getFreeQuestions(),expand.getTotalQuestions()));
            }

            return categories;
        }

        @Override
        protected void onPostExecute(ArrayList<MainCategory> mainCategories) {
            super.onPostExecute(mainCategories);
            callback.onCategoriesReceived(mainCategories);
        }


    }


    /**
     * Loads maincategory children in the background and hands them to the callback on the main
     * thread.
     */
    public static class GetMainCategoriesAsync extends AsyncTask<Void, Void, ArrayList<MainCategory>> {
        private Context context;
        private String parentCategoryId;
        private Callback callback;

        public interface Callback{
            void onCategoriesReceived(ArrayList<MainCategory> categories);
        }

        public GetMainCategoriesAsync(Context context, String parentCategoryId,Callback callback) {
            this.context = context;
            this.parentCategoryId = parentCategoryId;
            this.callback = callback;
        }


        @Override
        protected ArrayList<MainCategory> doInBackground(Void... voids) {
            return DataProvider.getMainCategories(context, parentCategoryId);
        }

        @Override
        protected void onPostExecute(ArrayList<MainCategory> mainCategories) {
            super.onPostExecute(mainCategories);
            callback.onCategoriesReceived(mainCategories);
        }
    }

    /**
     * Fills its own categories list in the background and passes that same list to the callback on
     * the main thread, so one task instance should be executed only once.
     */
    public static class GetQuizSubCategoriesAsync extends AsyncTask<Void, Void, Void>{
        private ArrayList<MainCategory> categories = new ArrayList<>();
        private Context context;
        private String categoryId;
        private String tableName;
        private QuizCallback callback;

        public GetQuizSubCategoriesAsync(Context context, String categoryId,String tableName,QuizCallback callback){
            this.context = context;
            this.categoryId = categoryId;
            this.tableName = tableName;
            this.callback = callback;
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        protected Void doInBackground(Void... voids) {
            categories.addAll(getQuizSubcategories(context,categoryId,tableName));

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            callback.onQuizzesLoaded(categories);
        }
    }

    /**
     * Receives the list built by getQuizSubcategories, with the status and progress that method
     * sets on each entry.
     */
    public interface QuizCallback{
        void onQuizzesLoaded(ArrayList<MainCategory> quizzes);
    }

    /**
     * Loads dictionary entries in the background. query is the term filter, and bookmark "1"
     * restricts the result to bookmarked entries, as in getDictionaries.
     */
    public static class GetDictionariesAsync extends AsyncTask<Void,Void,ArrayList<Dictionary>>{
        private Context context;
        private String parentCategoryId;
        private String query;
        private String bookmark;
        private Callback callback;

        public GetDictionariesAsync(Context context, String parentCategoryId, String query, String bookmark, Callback callback){
            this.context = context;
            this.parentCategoryId = parentCategoryId;
            this.query = query;
            this.callback = callback;
            this.bookmark = bookmark;
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        protected ArrayList<Dictionary> doInBackground(Void... voids) {

            return getDictionaries(context,parentCategoryId,query,bookmark);
        }

        @Override
        protected void onPostExecute(ArrayList<Dictionary> dictionaries) {
            super.onPostExecute(dictionaries);
            callback.onDictionariesReceived(dictionaries);
        }

        public interface Callback{
            void onDictionariesReceived(ArrayList<Dictionary> dictionaries);
        }
    }

}
