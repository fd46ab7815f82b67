/*
 * Acts as the app's single data facade. Quiz content and progress come from two SQLite databases
 * reached through the injected DaoMaster handles, and user, purchase, plan and launch settings are
 * forwarded to PreferencesHelper, with user inserts and lookups going to DbHelper. The handle
 * named UI serves the homepage, maincategory, expand and progress tables, and the one named
 * CONTENT serves the question, bullet and link tables. Most query methods wrap their work in a
 * Callable given to Observable.fromCallable, so each query runs only on subscription, again on
 * every subscription, on the subscribing thread. getMainCategory, getExpands and
 * getResourcesDetails query at once on the caller's thread, and nearly every mapper reads columns
 * by position.
 */
package com.mivavik.ldc.data;

import android.content.Context;
import android.database.Cursor;

import com.mivavik.ldc.data.db.DbHelper;
import com.mivavik.ldc.data.db.model.DaoMaster;
import com.mivavik.ldc.data.db.model.HelpSlide;
import com.mivavik.ldc.data.db.model.HomePage;
import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.data.db.model.Question;
import com.mivavik.ldc.data.db.model.Resource;
import com.mivavik.ldc.data.db.model.User;
import com.mivavik.ldc.data.db.model.questions.Expand;
import com.mivavik.ldc.data.db.model.subCategoryItems.Progress;
import com.mivavik.ldc.data.db.model.subCategoryItems.SubCategoryItem;
import com.mivavik.ldc.data.db.model.subCategoryItems.SubCategoryView;
import com.mivavik.ldc.data.prefs.PreferencesHelper;
import com.mivavik.ldc.di.ApplicationContext;
import com.mivavik.questionManage.model.More;
import com.mivavik.questionManage.model.Multimedia;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * AppDataManager is the central data layer of the app.
 * Acts as a central repository between the local SQLite databases and the Preferences store.
 */

@Singleton
public class AppDataManager implements DataManager {

    private static final String TAG = "AppDataManager";

    private final Context mContext;
    private final DbHelper mDbHelper;
    private final PreferencesHelper mPreferencesHelper;
    /**
     * Handle for the homepage, maincategory, expand and progress tables; it is injected under the
     * name UI.
     */
    private final DaoMaster daoMaster;
    /**
     * Handle for the question, bullet and link tables; it is injected under the name CONTENT and
     * used by the question, slide, multimedia and resource-link queries.
     */
    private final DaoMaster daoMasterContent;


    @Inject
    public AppDataManager(@ApplicationContext Context context, DbHelper dbHelper,
                          PreferencesHelper preferencesHelper, @Named("UI") DaoMaster daoMaster,
                          @Named("CONTENT") DaoMaster daoMasterContent) {
        this.mContext = context;
        this.mDbHelper = dbHelper;
        this.mPreferencesHelper = preferencesHelper;
        this.daoMaster = daoMaster;
        this.daoMasterContent = daoMasterContent;
    }

    /**
     * Database user writes and reads go through DbHelper rather than through the DaoMaster handles
     * used by the content queries below.
     */
    @Override
    public Observable<Long> insertUser(User user) {
        return mDbHelper.insertUser(user);
    }

    @Override
    public Observable<List<User>> getAllUsers() {
        return mDbHelper.getAllUsers();
    }

    /**
     * The current user is read from preferences and is a different User type from the database
     * model taken by insertUser and returned by getAllUsers.
     */
    @Override
    public com.mivavik.ldc.model.user.User getCurrentUser() {
        return mPreferencesHelper.getCurrentUser();
    }

    @Override
    public int getCurrentUserLoggedInMode() {
        return mPreferencesHelper.getCurrentUserLoggedInMode();
    }

    @Override
    public void setCurrentUserLoggedInMode(LoggedInMode mode) {
        mPreferencesHelper.setCurrentUserLoggedInMode(mode);

    }

    @Override
    public String getCurrentUserDeviceId() {
        return mPreferencesHelper.getCurrentUserDeviceId();
    }

    @Override
    public void setCurrentUserDeviceId(String deviceId) {
        mPreferencesHelper.setCurrentUserDeviceId(deviceId);

    }

    @Override
    public String getCurrentUserEmail() {
        return mPreferencesHelper.getCurrentUserEmail();
    }

    @Override
    public void setCurrentUserEmail(String email) {
        mPreferencesHelper.setCurrentUserEmail(email);

    }

    @Override
    public void setCurrentUserCountry(String Country) {
        mPreferencesHelper.setCurrentUserCountry(Country);

    }

    /**
     * Writes uuid, logged-in mode, full name and email through this class's own setters, in that
     * order. Null arguments reach preferences unchanged, which setUserAsLoggedOut relies on to
     * clear the stored values.
     */
    @Override
    public void updateUserInfo(
            String deviceId,
            String uuid,
            LoggedInMode loggedInMode,
            String fullName,
            String email) {
        setCurrentUserUuid(uuid);
        setCurrentUserLoggedInMode(loggedInMode);
        setCurrentUserFullName(fullName);
        setCurrentUserEmail(email);
    }

    /**
     * Returns a deferred query over every homepage row, with an empty list when the table has
     * none. Columns are read by position: 0 category id, 1 heading, 2 free count, 3 total count, 4
     * progress.
     */
    @Override
    public Observable<List<HomePage>> getHomePageItems() {
        Callable<List<HomePage>> callable = new Callable<List<HomePage>>() {
            @Override
            public List<HomePage> call() throws Exception {
                List<HomePage> homePages = new ArrayList<>();
                // A raw select of all columns ties the index mapping below to the table's column
                // order; reordering the table's columns would silently swap fields.
                Cursor cursor = daoMaster.getDatabase().rawQuery("select * from homepage", null);
                // On an empty result moveToFirst returns false, so the do-while never runs against
                // a cursor with no current row.
                if (cursor.moveToFirst()) {
                    do {
                        HomePage hp = new HomePage();
                        hp.setHeading(cursor.getString(1));
                        hp.setCategoryId(cursor.getString(0));
                        String freeQuestions = cursor.getString(2);
                        String totalQuestions = cursor.getString(3);
                        hp.setFreeQuestions(freeQuestions);
                        hp.setTotalQuestions(totalQuestions);
                        // With free 10 and total 50 the description reads "10 free of 50". A null
                        // column appears as the word null through string concatenation.
                        hp.setDescription(freeQuestions + " free of " + totalQuestions);
                        String progress = cursor.getString(4);
                        hp.setProgress(progress);

                        homePages.add(hp);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                return homePages;

            }
        };
        // Nothing runs until subscription; an exception thrown by the query or the mapping reaches
        // subscribers through onError rather than the caller of this method.
        return Observable.fromCallable(callable);
    }

    /**
     * Clears uuid, full name and email, sets the mode to logged out, and then drops the stored
     * user object by passing null.
     */
    @Override
    public void setUserAsLoggedOut() {
        updateUserInfo(null, null,
                LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT, null, null);

        setCurrentUser(null);
    }

    @Override
    public void setCurrentUser(com.mivavik.ldc.model.user.User user) {
        mPreferencesHelper.setCurrentUser(user);

    }

    @Override
    public String getCurrentUserCountry() {
        return mPreferencesHelper.getCurrentUserCountry();
    }

    @Override
    public void setVerifiedWithOTP(boolean key) {
        mPreferencesHelper.setVerifiedWithOTP(key);

    }

    @Override
    public boolean getVerifiedWithOTP() {
        return mPreferencesHelper.getVerifiedWithOTP();
    }

    @Override
    public String[] getStates() {
        return mPreferencesHelper.getStates();
    }

    @Override
    public Date getCurrentUserRegistrationDate() {
        return mPreferencesHelper.getCurrentUserRegistrationDate();
    }

    @Override
    public void setCurrentUserRegistrationDate(Date registrationDate) {
        mPreferencesHelper.setCurrentUserRegistrationDate(registrationDate);

    }

    @Override
    public Date getCurrentUserPaymentDate() {
        return mPreferencesHelper.getCurrentUserPaymentDate();
    }

    @Override
    public void setCurrentUserPaymentDate(Date paymentDate) {
        mPreferencesHelper.setCurrentUserPaymentDate(paymentDate);

    }

    @Override
    public String getCurrentUserPassword() {
        return mPreferencesHelper.getCurrentUserPassword();
    }

    @Override
    public void setCurrentUserPassword(String password) {
        mPreferencesHelper.setCurrentUserPassword(password);

    }

    @Override
    public Date getCurrentUserExpiryDate() {
        return mPreferencesHelper.getCurrentUserExpiryDate();
    }

    @Override
    public void setCurrentUserExpiryDate(Date expiryDate) {
        mPreferencesHelper.setCurrentUserExpiryDate(expiryDate);

    }

    @Override
    public String getCurrentUserFirebaseId() {
        return mPreferencesHelper.getCurrentUserFirebaseId();
    }

    @Override
    public void setCurrentUserFirebaseId(String firebaseId) {
        mPreferencesHelper.setCurrentUserFirebaseId(firebaseId);

    }

    @Override
    public String getCurrentUserAppPlan() {
        return mPreferencesHelper.getCurrentUserAppPlan();
    }

    @Override
    public void setCurrentUserAppPlan(String appPlan) {
        mPreferencesHelper.setCurrentUserAppPlan(appPlan);

    }

    @Override
    public String getPhoneNumber() {
        return mPreferencesHelper.getPhoneNumber();
    }

    @Override
    public String getCurrentUserFullName() {
        return mPreferencesHelper.getCurrentUserFullName();
    }

    @Override
    public void setPhoneNumber(String key) {
        mPreferencesHelper.setPhoneNumber(key);

    }

    @Override
    public void setCurrentUserFullName(String key) {
        mPreferencesHelper.setCurrentUserFullName(key);

    }

    @Override
    public String getCurrentUserUuid() {
        return mPreferencesHelper.getCurrentUserUuid();
    }

    @Override
    public void setCurrentUserUuid(String uuid) {
        mPreferencesHelper.setCurrentUserUuid(uuid);

    }

    /**
     * Queries synchronously on the caller's thread, unlike the Observable-based queries. For each
     * child of parentId it fills a MainCategory from columns 0 to 7 and builds the "free of total"
     * description. For a leaf category it also reads the matching progress rows.
     */
    @Override
    public List<MainCategory> getMainCategory(String parentId) {
        List<MainCategory> mainCategories = new ArrayList<>();
        String query = "select * from maincategory where ParentCategoryId = ? ";
        // String.valueOf turns a null parentId into the text "null", so the query then matches
        // only rows whose ParentCategoryId is that literal string.
        String[] args = {String.valueOf(parentId)};
        Cursor cursor = daoMaster.getDatabase().rawQuery(query, args);
        if (cursor.moveToFirst()) {
            do {

                MainCategory category = new MainCategory();
                category.setParentCategoryId(cursor.getString(0));
                category.setCategoryId(cursor.getString(1));
                category.setImageFile(cursor.getString(2));
                category.setCategoryName(cursor.getString(3));
                category.setTableName(cursor.getString(4));
                category.setSubCategoryExists(cursor.getString(5));
                category.setFreeQuestions(cursor.getString(6));
                category.setTotalQuestions(cursor.getString(7));

                String des = category.getFreeQuestions() + " free of " + category.getTotalQuestions();
                category.setDescription(des);
                // The comparison uses equals on the column value, so only the exact string "0"
                // counts as a leaf here, and a null column throws a NullPointerException.
                if (category.getSubCategoryExists().equals("0")) {
                    String q = "select * from progress where categoryId = ? ";
                    String[] progressArgs = {String.valueOf(category.getCategoryId())};
                    // This second cursor is opened while the outer cursor still sits on the
                    // current category, and it is closed before the outer cursor advances.
                    Cursor cursor2 = daoMaster.getDatabase().rawQuery(q, progressArgs);
                    ArrayList<Progress> prog = new ArrayList<>();
                    while (cursor2.moveToNext()) {
                        Progress progress = new Progress(cursor2);
                        prog.add(progress);
                    }
                    cursor2.close();

                    new SubCategoryView(category, prog);

                }

                mainCategories.add(category);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return mainCategories;
    }

    /**
     * Reads every question row of one category from the content database, in whatever order SQLite
     * returns them since no order is given. Columns 0 to 20 map in sequence: category id, order,
     * type, question text, options A to H, answer key, rationale, tips, then the five short-named
     * fields and the locked flag.
     */
    @Override
    public Observable<List<Question>> getQuestions(String categoryId) {
        Callable<List<Question>> callable = new Callable<List<Question>>() {
            @Override
            public List<Question> call() throws Exception {
                List<Question> questions = new ArrayList<>();

                String[] args = {String.valueOf(categoryId)};
                Cursor cursor = daoMasterContent.getDatabase().rawQuery("select * from question where CategoryId = ? ", args);
                if (cursor.moveToFirst()) {
                    do {
                        Question question = new Question();
                        question.setCategoryId(cursor.getString(0));
                        question.setOrder(cursor.getString(1));
                        question.setQuestionType(cursor.getString(2));
                        question.setQuestion(cursor.getString(3));
                        question.setOptionA(cursor.getString(4));
                        question.setOptionB(cursor.getString(5));
                        question.setOptionC(cursor.getString(6));
                        question.setOptionD(cursor.getString(7));
                        question.setOptionE(cursor.getString(8));
                        question.setOptionF(cursor.getString(9));
                        question.setOptionG(cursor.getString(10));
                        question.setOptionH(cursor.getString(11));
                        question.setAnswerKey(cursor.getString(12));
                        question.setRationale(cursor.getString(13));
                        question.setTips(cursor.getString(14));
                        question.setCn(cursor.getString(15));
                        question.setCns(cursor.getString(16));
                        question.setCl(cursor.getString(17));
                        question.setIp(cursor.getString(18));
                        question.setNp(cursor.getString(19));
                        question.setLocked(cursor.getString(20));
                        questions.add(question);
                    } while (cursor.moveToNext());

                }
                cursor.close();
                return questions;

            }
        };
        return Observable.fromCallable(callable);
    }

    /**
     * Matches bullet rows whose ParentCategoryId starts with the given id followed by a dot. For
     * id 3 the pattern is "3.%", which matches "3.1" and "3.2.4" but neither "3" itself nor "31".
     * Each row becomes a HelpSlide built from the current cursor position.
     */
    @Override
    public Observable<List<HelpSlide>> getHelpSlideContent(String parent_categoryId) {
        Callable<List<HelpSlide>> callable = new Callable<List<HelpSlide>>() {
            @Override
            public List<HelpSlide> call() throws Exception {
                List<HelpSlide> details = new ArrayList<>();

                String[] args = {parent_categoryId + ".%"};
                Cursor cursor = daoMasterContent.getDatabase().rawQuery("select * from bullet where ParentCategoryId like ?", args);

                // On a fresh cursor moveToNext moves to the first row, so this test behaves like
                // moveToFirst and skips the loop on an empty result.
                if (cursor.moveToNext()) {
                    do {
                        HelpSlide bullet = new HelpSlide(cursor);
                        details.add(bullet);
                    }
                    while (cursor.moveToNext());

                }

                cursor.close();
                return details;
            }
        };
        return Observable.fromCallable(callable);
    }

    /**
     * Uses the same dotted-prefix match as the help slides, but against the link table, and builds
     * each More from the current cursor row. The plain while loop yields an empty list when
     * nothing matches.
     */
    @Override
    public Observable<List<More>> getMoreSlideContent(String parent_categoryId) {
        Callable<List<More>> callable = new Callable<List<More>>() {
            @Override
            public List<More> call() throws Exception {
                List<More> details = new ArrayList<>();

                String[] args = {parent_categoryId + ".%"};
                Cursor cursor = daoMasterContent.getDatabase().rawQuery("select * from link where ParentCategoryId like ?", args);
                while (cursor.moveToNext()) {
                    More more = new More(cursor);
                    details.add(more);
                }

                cursor.close();
                return details;
            }
        };
        return Observable.fromCallable(callable);
    }

    /**
     * Joins each category under the given parent with its progress rows. Because of the left join,
     * a category without progress still appears once with null progress columns. A category with
     * several progress rows appears once per row, so the same category id can repeat. Rows come
     * sorted by CategoryId.
     */
    @Override
    public Observable<List<SubCategoryItem>> getSubCategoryItems(String parentCtegoryId) {
        Callable<List<SubCategoryItem>> callable = new Callable<List<SubCategoryItem>>() {
            @Override
            public List<SubCategoryItem> call() throws Exception {
                List<SubCategoryItem> data = new ArrayList<>();
                String q = "select " +
                        "maincategory.ParentCategoryId," +
                        "maincategory.CategoryId," +
                        "maincategory.CategoryName," +
                        "maincategory.CategoryTables," +
                        "maincategory.SubCategoryExists," +
                        "maincategory.FreeQuestions, " +
                        "maincategory.TotalQuestions, " +
                        "progress.SlNo," +
                        "progress.Ranking," +
                        "progress.AnsweredCorrect," +
                        "progress.Bookmark " +
                        "from maincategory left join progress on progress.CategoryId = maincategory.CategoryId " +
                        "where maincategory.ParentCategoryId like ? " +
                        "order by maincategory.CategoryId";
                // The id is the whole LIKE pattern with no wildcard added, so it matches only
                // ParentCategoryId values equal to it, unless the id itself contains % or _.
                String[] args = {String.valueOf(parentCtegoryId)};
                Cursor cursor = daoMaster.getDatabase().rawQuery(q, args);
                if (cursor.moveToNext()) {
                    do {
                        // SubCategoryItem fills itself from the current cursor row, so the select
                        // list above defines every value it can read.
                        SubCategoryItem item = new SubCategoryItem(cursor);
                        data.add(item);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                return data;
            }
        };
        return Observable.fromCallable(callable);
    }

    /**
     * Reads the same link rows as getMoreSlideContent but maps them by hand: column 0 to parent
     * id, 1 to URL and 2 to link type.
     */
    public Observable<List<Multimedia>> getMultimediaSlideContent(String parentCategoryId) {
        Callable<List<Multimedia>> callable = new Callable<List<Multimedia>>() {
            @Override
            public List<Multimedia> call() throws Exception {
                List<Multimedia> multimedia = new ArrayList<>();

                String[] args = {parentCategoryId + ".%"};
                Cursor cursor = daoMasterContent.getDatabase().rawQuery("select * from link where ParentCategoryId like ?", args);

                if (cursor.moveToNext()) {
                    do {
                        Multimedia m = new Multimedia();

                        m.setParentCategoryId(cursor.getString(0));
                        m.setLinkUrl(cursor.getString(1));
                        m.setLinkType(cursor.getString(2));
                        multimedia.add(m);
                    } while (cursor.moveToNext());

                }

                cursor.close();
                return multimedia;
            }
        };
        return Observable.fromCallable(callable);
    }

    @Override
    public void setInAppSubsPurchased(boolean key) {
        mPreferencesHelper.setInAppSubsPurchased(key);
    }

    @Override
    public boolean isInAppSubsPurchased() {
        return mPreferencesHelper.isInAppSubsPurchased();
    }

    /**
     * Works in two steps: it finds the homepage rows headed Resources, then lists the maincategory
     * children of each as a Resource with name, id and table. Link fields stay unset here;
     * getResourcesDetails fills them from the content database.
     */
    @Override
    public Observable<List<Resource>> getResourcesItems() {
        Callable<List<Resource>> callable = new Callable<List<Resource>>() {
            @Override
            public List<Resource> call() throws Exception {
                List<Resource> resources = new ArrayList<>();
                String Cid = null;
                String query = "select CategoryId from homepage where Headding = 'Resources' ;";
                Cursor cursor = daoMaster.getDatabase().rawQuery(query, null);
                if (cursor.moveToFirst()) {
                    do {
                        //get Resource category from homepage
                        Cid = cursor.getString(0);
                        // Only three columns are selected, so indexes 0 to 2 below refer to this
                        // select list, not to the table layout.
                        String q = "select CategoryName, CategoryId,CategoryTables from maincategory where ParentCategoryId = ? ;";
                        String[] args = {String.valueOf(Cid)};
                        Cursor cursor1 = daoMaster.getDatabase().rawQuery(q, args);
                        if (cursor1.moveToFirst()){
                            do {
                                Resource r = new Resource();
                                r.setCategoryName(cursor1.getString(0));
                                r.setCategoryId(cursor1.getString(1));
                                r.setCategoryTable(cursor1.getString(2));
                                resources.add(r);
                            }while (cursor1.moveToNext());
                        }
                        // Each inner cursor is closed before the outer cursor moves on, so at most
                        // two cursors are open at once.
                        cursor1.close();
                    } while (cursor.moveToNext());
                }
                cursor.close();
                return resources;
            }
        };
        return Observable.fromCallable(callable);
    }

    /**
     * Queries synchronously, changes the given Resource objects in place and returns the same
     * list. It matches links by exact ParentCategoryId, not by the dotted prefix used for slides.
     * When several links match, each row overwrites the previous values, so a resource ends with
     * the URL and type of the last row read; with no match it keeps its earlier values.
     */
    @Override
    public List<Resource> getResourcesDetails(List<Resource> resourceList) {
        //get link details of each Resource from the content database
        for (int i=0; i<resourceList.size(); i++){
            Resource resource = resourceList.get(i);
            String q = "select LinkUrl, LinkType from link where ParentCategoryId = ? ;";
            String[] args = {String.valueOf(resource.getCategoryId())};
            Cursor cursor = daoMasterContent.getDatabase().rawQuery(q, args);
            if (cursor.moveToFirst()){
                do{
                    resource.setLinkUrl(cursor.getString(0));
                    resource.setLinkType(cursor.getString(1));
                }while (cursor.moveToNext());

            }
            cursor.close();

        }
        return resourceList;

    }

    /**
     * Builds one SubCategoryView per child category of the given parent. A category whose
     * SubCategoryExists is "1" (in any case) gets its expand rows, each carrying its own progress
     * list, and an empty progress list of its own. Any other non-null value loads the category's
     * own progress rows and leaves expands unset.
     */
    @Override
    public Observable<List<SubCategoryView>> getMainSubCategoryViews(String parentCategoryId) {
        Callable<List<SubCategoryView>> callable = new Callable<List<SubCategoryView>>() {
            @Override
            public List<SubCategoryView> call() throws Exception {
                ArrayList<SubCategoryView> subCategoryViews = new ArrayList<>();

                String query = "select * from maincategory where ParentCategoryId = ?";
                String[] args = {String.valueOf(parentCategoryId)};

                Cursor cursor = daoMaster.getDatabase().rawQuery(query, args);
                while (cursor.moveToNext()) {
                    MainCategory category = new MainCategory();
                    category.setParentCategoryId(cursor.getString(0));
                    category.setCategoryId(cursor.getString(1));
                    category.setImageFile(cursor.getString(2));
                    category.setCategoryName(cursor.getString(3));
                    category.setTableName(cursor.getString(4));
                    category.setSubCategoryExists(cursor.getString(5));
                    String freeQuestions = cursor.getString(6);
                    category.setFreeQuestions(freeQuestions);
                    String totalQuestions = cursor.getString(7);
                    category.setTotalQuestions(totalQuestions);
                    category.setDescription(freeQuestions + " free of " + totalQuestions);

                    ArrayList<Progress> prog = new ArrayList<>();
                    // Values such as "0" or "2" are all handled as leaves and load progress, while
                    // a null column throws a NullPointerException from equalsIgnoreCase.
                    boolean subCategoryExists = category.getSubCategoryExists().equalsIgnoreCase("1");

                    if (subCategoryExists) {
                        // getExpands runs one progress query per expand row, so a category with n
                        // expands costs n + 1 more queries inside this loop.
                        ArrayList<Expand> expands = getExpands(category.getCategoryId());
                        category.setExpands(expands);
                    } else {
                        prog = getProgresses(category.getCategoryId());
                    }

                    SubCategoryView view = new SubCategoryView(category, prog);
                    subCategoryViews.add(view);

                }
                cursor.close();
                return subCategoryViews;
            }
        };
        return Observable.fromCallable(callable);
    }

    /**
     * Loads expand rows by ParentId from the UI database and attaches to each the progress rows
     * keyed by that expand's own category id. It queries synchronously and returns an empty list
     * when nothing matches.
     */
    public ArrayList<Expand> getExpands(String parentId) {
        ArrayList<Expand> expands = new ArrayList<>();
        String q = "select * from expand where ParentId = ? ";
        String[] args = {String.valueOf(parentId)};
        Cursor cursor1 = daoMaster.getDatabase().rawQuery(q, args);


        while (cursor1.moveToNext()) {
            Expand exp = new Expand(cursor1);


            ArrayList<Progress> prog = getProgresses(exp.getCategoryId());

            exp.setProgresses(prog);

            expands.add(exp);
        }
        cursor1.close();


        return expands;
    }

    /**
     * Returns all progress rows for one category, or an empty list when there are none. Each
     * Progress reads its values from the current cursor row.
     */
    private ArrayList<Progress> getProgresses(String categoryId) {

        ArrayList<Progress> prog = new ArrayList<>();
        String q = "select * from progress where CategoryId = ? ";
        String[] args = {String.valueOf(categoryId)};
        Cursor cursor1 = daoMaster.getDatabase().rawQuery(q, args);
        while (cursor1.moveToNext()) {
            Progress pr = new Progress(cursor1);
            prog.add(pr);
        }
        cursor1.close();
        return prog;
    }

    /**
     * Emits the CategoryId of the homepage row headed Resources. If several rows match, the loop
     * keeps the last one read. If none match, Cid stays null, and RxJava 2 rejects a null from
     * fromCallable, so subscribers get an error instead of a value.
     */
    @Override
    public Observable<String> getCategoryOfResources() {
        //select category of Resources from homepage

        Callable<String> callable = new Callable<String>() {
            @Override
            public String call() throws Exception {
                String Cid = null;
                String query = "select CategoryId from homepage where Headding = 'Resources' ;";
                Cursor cursor = daoMaster.getDatabase().rawQuery(query, null);
                if (cursor.moveToFirst()) {
                    do {
                        Cid = cursor.getString(0);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                return Cid;
            }
        };
        return Observable.fromCallable(callable);
    }

    @Override
    public void deviceChangeRequestInProgress(boolean inProgress) {
        mPreferencesHelper.deviceChangeRequestInProgress(inProgress);
    }

    @Override
    public boolean getDeviceChangeRequestInProgress() {
        return mPreferencesHelper.getDeviceChangeRequestInProgress();
    }

    @Override
    public long getCurrentUsertFHFreePlanStartTime() {
        return mPreferencesHelper.getCurrentUsertFHFreePlanStartTime();
    }

    @Override
    public long getCurrentUsertFHFreePlanEndTime() {
        return mPreferencesHelper.getCurrentUsertFHFreePlanEndTime();
    }

    @Override
    public boolean getCurrentUsertFHFreePlanStarted() {
        return mPreferencesHelper.getCurrentUsertFHFreePlanStarted();
    }

    @Override
    public void setCurrentUsertFHFreePlanStartTime(long key) {
        mPreferencesHelper.setCurrentUsertFHFreePlanStartTime(key);
    }

    @Override
    public void setCurrentUsertFHFreePlanEndTime(long key) {
        mPreferencesHelper.setCurrentUsertFHFreePlanEndTime(key);
    }

    @Override
    public void setCurrentUsertFHFreePlanStarted(boolean key) {
        mPreferencesHelper.setCurrentUsertFHFreePlanStarted(key);
    }

    @Override
    public boolean getCurrentUserFreePlanFinished() {
        return mPreferencesHelper.getCurrentUserFreePlanFinished();
    }

    @Override
    public void setCurrentUserFreePlanFinished(boolean key) {
        mPreferencesHelper.setCurrentUserFreePlanFinished(key);
    }

    @Override
    public void show24HoursPopup(boolean key) {
        mPreferencesHelper.show24HoursPopup(key);
    }

    @Override
    public void setCurrentUserPurchaseDate(long purchaseDate) {
        mPreferencesHelper.setCurrentUserPurchaseDate(purchaseDate);

    }

    @Override
    public void setCurrentUserPurchaseDateEnd(Long purchaseDateEnd) {
        mPreferencesHelper.setCurrentUserPurchaseDateEnd(purchaseDateEnd);
    }

    @Override
    public long getCurrentUserPurchaseDate() {
        return mPreferencesHelper.getCurrentUserPurchaseDate();
    }

    @Override
    public Long getCurrentUserPurchaseDateEnd() {
        return mPreferencesHelper.getCurrentUserPurchaseDateEnd();
    }

    @Override
    public boolean isAppPurchasedOrFreeFor24Hour() {
        return mPreferencesHelper.isAppPurchasedOrFreeFor24Hour();
    }

    @Override
    public void setAppFirstLaunch() {
        mPreferencesHelper.setAppFirstLaunch();
    }

    @Override
    public boolean isAppFirstLaunch() {
        return mPreferencesHelper.isAppFirstLaunch();
    }

    @Override
    public void setAppSyncWithFirebase(boolean key) {
        mPreferencesHelper.setAppSyncWithFirebase(key);
    }

    @Override
    public boolean isAppSyncWithFirebase() {
        return mPreferencesHelper.isAppSyncWithFirebase();
    }

    @Override
    public void setLastUpdated(String date) {
        mPreferencesHelper.setLastUpdated(date);
    }

    @Override
    public String getLastUpdated() {
        return mPreferencesHelper.getLastUpdated();
    }

    @Override
    public void setAppInstallDate(Date key) {
        mPreferencesHelper.setAppInstallDate(key);
    }

    @Override
    public Date getAppInstallDate() {
        return mPreferencesHelper.getAppInstallDate();
    }

    @Override
    public boolean isFreeTwentyFourHoursAvailed() {
        return mPreferencesHelper.isFreeTwentyFourHoursAvailed();
    }

    @Override
    public void setFreeTwentyFourHoursAvailed(boolean realFreeHome) {
        mPreferencesHelper.setFreeTwentyFourHoursAvailed(realFreeHome);
    }

    @Override
    public Observable<Boolean> seedDatabaseOptions() {
        return null;
    }

    @Override
    public Observable<Boolean> seedDatabaseQuestions() {
        return null;
    }
}
