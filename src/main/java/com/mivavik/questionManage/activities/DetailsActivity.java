/*
 * Hosts one content fragment in flContainer, chosen from the "requestType" intent extra, above an
 * ad banner and below a titled toolbar. Callers build the launch intent with one of the static
 * getStartIntent factories, which set the extras that init reads, and several of them also clear
 * the shared ResourceManager.lastSelectedSubCategoryViews list. onCreate inflates the layout and
 * injects dataManager. It then calls setInfo, which shows or hides the ad, runs init to pick and
 * commit the fragment, and sets up the toolbar. For "Questions" with no stored sub category list,
 * the list is loaded on an I/O thread and the fragment is committed back on the main thread.
 */
package com.mivavik.questionManage.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.data.db.model.questions.Expand;
import com.mivavik.ldc.data.db.model.questions.Quiz;
import com.mivavik.ldc.data.db.model.subCategoryItems.SubCategoryView;
import com.mivavik.ldc.databinding.ActivityDetailsBinding;
import com.mivavik.ldc.ui.base.BaseActivity;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.questionManage.fragments.HelpDetailsFragment;
import com.mivavik.questionManage.fragments.MnemonicsDetailsFragment;
import com.mivavik.questionManage.fragments.MoreDetailsFragment;
import com.mivavik.questionManage.fragments.MultimediaDetailsFragment;
import com.mivavik.questionManage.fragments.NursingBulletsDetailsFragment;
import com.mivavik.questionManage.fragments.dictionary.DictionaryDetailsFragment;
import com.mivavik.questionManage.fragments.dictionary.DictionarySubcategoriesFragment;
import com.mivavik.questionManage.fragments.questionsDetailsFragment.QuestionDetailsFragment;
import com.mivavik.questionManage.fragments.quizDetailsFragment.QuizDetailsFragment;
import com.mivavik.questionManage.fragments.quizDetailsFragment.QuizDetailsOptimizedFragment;
import com.mivavik.questionManage.fragments.quizDetailsFragment.QuizReviewFragment;
import com.mivavik.questionManage.fragments.terminologyDetailsFragment.TerminologyDetailsFragment;
import com.mivavik.questionManage.utils.ResourceManager;
import com.google.android.gms.ads.AdRequest;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DetailsActivity extends BaseActivity {

    public static final String TAG = DetailsActivity.class.getSimpleName();
    /**
     * Extra key for the screen title; init reads it into CATEGORY_NAME_EXPAND, the toolbar's
     * second-choice title, which the quiz fragments also receive.
     */
    public static final String TITLE = "title";
    public static final String ARRAY_LIST_SUB_CATEGORY_VIEWS = "subCategoryViews";
    public static final String ARRAYLIST_MAIN_CATEGORIES = "mainCategories";
    /**
     * Private, so only the factories below put this extra; a launch from elsewhere leaves
     * parentCategoryId null.
     */
    private static final String PARENT_CATEGORY_ID = "parentCategoryId";
    private static final String ARRAYLIST_QUIZZES = "quizzes";
    private static final String EXPAND_ARRAYLIST = "expand_arraylist";
    /**
     * Suffix appended to the call type by getStartIntentExpand: "Multimedia" plus "expand" gives
     * "Multimediaexpand", the case init matches.
     */
    private static final String EXPAND = "expand";
    /**
     * Set by getActivityComponent().inject in onCreate; setInfo treats a null value like a
     * purchased subscription and hides the ad.
     */
    @Inject
    public DataManager dataManager;
    private String parentCategoryId;
    /**
     * These upper-case names are per-instance fields filled from intent extras in init, not
     * constants.
     */
    private String CALL_TYPE;
    private String CATEGORY_NAME;
    private String CATEGORY_ID;
    private String TABLE_NAME;
    private String CATEGORY_NAME_EXPAND;

    /**
     * These initial empty lists are replaced in init by ResourceManager values or intent extras,
     * either of which can be null.
     */
    private ArrayList<MainCategory> mainCategories = new ArrayList<>();
    private ArrayList<SubCategoryView> subCategoryViews = new ArrayList<>();
    private ArrayList<Expand> expands = new ArrayList<>();
    private ArrayList<Quiz> quizzes = new ArrayList<>();
    private ActivityDetailsBinding binding;
    private int selectedPosition;

    /**
     * Must run after the binding is set and injection is done, since it reads both binding.adView
     * and dataManager. The ad is hidden when there is no dataManager or when the in-app
     * subscription is purchased; otherwise a default AdRequest is loaded.
     */
    private void setInfo() {
        if (dataManager == null || dataManager.isInAppSubsPurchased()) {
            binding.adView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
        }
        // init must run before initToolbar, because initToolbar picks its title from CATEGORY_NAME
        // and CATEGORY_NAME_EXPAND, which init fills; in the other order the title would always be
        // "N/A".
        init();
        initToolbar();

    }

    /**
     * Left empty; all setup runs from onCreate through setInfo.
     */
    @Override
    protected void setUp() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_details);
        // Injection has to come before setInfo so that dataManager is set when the ad check runs.
        getActivityComponent().inject(this);
        setInfo();
    }


    /**
     * Reads every extra up front, whatever the call type, then commits the fragment for CALL_TYPE;
     * extras that a factory did not put come back null, or 0 for selectedPosition.
     */
    @SuppressLint("CheckResult")
    private void init() {

        parentCategoryId = getIntent().getStringExtra(PARENT_CATEGORY_ID);
        // This list is shared through a static field rather than passed as an extra; most
        // factories set it to null before launching.
        subCategoryViews = ResourceManager.lastSelectedSubCategoryViews;

        // Quiz list shared through ResourceManager; only the QuizReview case passes it on.
        quizzes = ResourceManager.quizzes;
        CATEGORY_NAME_EXPAND = getIntent().getStringExtra(TITLE);
        CALL_TYPE = getIntent().getStringExtra("requestType");
        CATEGORY_ID = getIntent().getStringExtra("categoryID");
        CATEGORY_NAME = getIntent().getStringExtra("categoryName");
        TABLE_NAME = getIntent().getStringExtra("tableName");
        mainCategories = getIntent().getParcelableArrayListExtra(ARRAYLIST_MAIN_CATEGORIES);
        selectedPosition = getIntent().getIntExtra("selectedPosition", 0);
        expands = getIntent().getParcelableArrayListExtra(EXPAND_ARRAYLIST);

        //noinspection ConstantConditions
        switch (CALL_TYPE) {
            case "Questions":
                handleCallForQuestions();
                break;
            // isExpand is true only for intents from getStartIntentForExpand and defaults to false
            // otherwise.
            case "Dictionary": {
                DictionarySubcategoriesFragment fragment = DictionarySubcategoriesFragment.getInstance(parentCategoryId, getIntent().getBooleanExtra("isExpand", false));
                getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, fragment, DictionarySubcategoriesFragment.getTAG()).commit();
                break;
            }
            case "Dictionarydetails": {
                DictionaryDetailsFragment fragment = DictionaryDetailsFragment.getInstance(parentCategoryId);
                getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, fragment, DictionaryDetailsFragment.getTAG()).commit();
                break;
            }
            case "Quiz":
                handleCallForQuiz();
                break;
            // The catch applies only if reading the extra throws; an absent "mainCategory" extra
            // yields null, not "NN/AA".
            case "QuizReview":


                String mainCategory;

                try {
                    mainCategory = getIntent().getStringExtra("mainCategory");
                } catch (Exception e) {
                    e.printStackTrace();
                    mainCategory = "NN/AA";
                }

                QuizReviewFragment qz_rvw_fragment = QuizReviewFragment.newInstance(quizzes, CATEGORY_NAME_EXPAND, mainCategory);
                getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, qz_rvw_fragment, QuizReviewFragment.TAG).commit();

                break;
            // This case and the next four differ only in the fragment class; each is handed the
            // subCategoryViews list read from ResourceManager above, which may be null.
            case "Help":

                HelpDetailsFragment hdf = HelpDetailsFragment.newInstance(subCategoryViews);

                getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, hdf, HelpDetailsFragment.TAG).commit();

                break;
            case "More":

                MoreDetailsFragment mdf = MoreDetailsFragment.newInstance(subCategoryViews);

                getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, mdf, MoreDetailsFragment.TAG).commit();

                break;
            case "Terminology":

                TerminologyDetailsFragment tdf = TerminologyDetailsFragment.newInstance(subCategoryViews);

                getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, tdf, TerminologyDetailsFragment.TAG).commit();

                break;
            case "Mnemonics":

                MnemonicsDetailsFragment mnemdf = MnemonicsDetailsFragment.newInstance(subCategoryViews);

                getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, mnemdf, MnemonicsDetailsFragment.TAG).commit();


                break;
            case "Bullet":

                NursingBulletsDetailsFragment nbdf = NursingBulletsDetailsFragment.newInstance(subCategoryViews);

                getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, nbdf, NursingBulletsDetailsFragment.TAG).commit();

                break;
            // mainCategories comes from the parcelable list extra set by
            // getStartIntentWithMainCategories; other factories leave it null.
            case "Multimedia":
                MultimediaDetailsFragment mmdf = MultimediaDetailsFragment.newInstance(mainCategories);
                getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, mmdf, MultimediaDetailsFragment.TAG).commit();
                break;
            // Reached from getStartIntentExpand called with callType "Multimedia"; the list comes
            // from EXPAND_ARRAYLIST.
            case "Multimediaexpand":
                MultimediaDetailsFragment expandMmdf = MultimediaDetailsFragment.newInstanceExpand(expands);
                getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, expandMmdf, MultimediaDetailsFragment.TAG).commit();
                break;
            // An unmatched type leaves flContainer without a fragment and only shows a toast.
            default:
                Toast.makeText(this, "Nothing to show here...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the fragment from the title, parent id and tableName extras set by
     * getStartIntentQuiz.
     */
    private void handleCallForQuiz() {

        QuizDetailsOptimizedFragment fragment = QuizDetailsOptimizedFragment.newInstance(CATEGORY_NAME_EXPAND, parentCategoryId, TABLE_NAME);

        // The transaction uses QuizDetailsFragment.TAG, so a lookup by that tag returns this
        // QuizDetailsOptimizedFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, fragment, QuizDetailsFragment.TAG).commit();
    }

    /**
     * Uses the stored list when there is one, or else loads the list by parentCategoryId. The load
     * runs inside Single.create on Schedulers.io(), and the result is delivered on the main
     * thread, where the fragment transaction is committed. If the load throws, Single.create
     * routes the error to the second subscribe callback, which only prints the stack trace, so no
     * fragment is shown.
     */
    @SuppressLint("CheckResult")
    private void handleCallForQuestions() {
        // A non-null list is there only when a caller stored one in ResourceManager and launched
        // through a path that does not clear it, such as getStartIntentWithSubCategoryViews.
        if (subCategoryViews != null) {
            QuestionDetailsFragment fragment = QuestionDetailsFragment.newInstance(subCategoryViews);

            getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, fragment, QuestionDetailsFragment.TAG).commit();
        } else {
            // No cached sub categories: load them off the main thread
            Single
                    .create((SingleEmitter<List<SubCategoryView>> emitter) -> emitter.onSuccess(DataProvider.getMainSubCategoryViews(this, parentCategoryId)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subCategoryViews -> {

                        // The lambda parameter shadows the field of the same name, so the loaded
                        // list is not stored in the subCategoryViews field.
                        QuestionDetailsFragment fragment = QuestionDetailsFragment.newInstance(subCategoryViews);

                        getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, fragment, QuestionDetailsFragment.TAG).commit();
                    }, Throwable::printStackTrace);
        }
    }


    /**
     * Title precedence is the "categoryName" extra, then the TITLE extra, then "N/A". None of the
     * factories here puts "categoryName", so their launches take the TITLE value when it is
     * non-empty.
     */
    private void initToolbar() {
        String title = "";
        if (CATEGORY_NAME != null && !CATEGORY_NAME.equals("")) title = CATEGORY_NAME;
        else if (CATEGORY_NAME_EXPAND != null && !CATEGORY_NAME_EXPAND.equals("")) title = CATEGORY_NAME_EXPAND;
        else title = "N/A";
        // The icon is set on the Toolbar before it becomes the action bar.
        binding.tbQuestionDetails.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(binding.tbQuestionDetails);
        //noinspection ConstantConditions
        getSupportActionBar().setTitle(title);
        // The up arrow arrives as android.R.id.home, which onOptionsItemSelected handles by
        // finishing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so all menu selections are treated as handled, while only
        // home does anything.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        return true;
    }

    /**
     * Clearing the shared list makes a "Questions" launch load its sub categories again by
     * parentCategoryId, instead of reusing an earlier list.
     */
    public static Intent getStartIntent(Context context, String parentCategoryId, String title, String callType) {
        ResourceManager.lastSelectedSubCategoryViews = null;
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra(PARENT_CATEGORY_ID, parentCategoryId);
        intent.putExtra(TITLE, title);
        intent.putExtra("requestType", callType);
        return intent;
    }

    /**
     * Same as getStartIntent, but adds isExpand true, which only the "Dictionary" case reads.
     */
    public static Intent getStartIntentForExpand(Context context, String parentCategoryId, String title, String callType) {
        ResourceManager.lastSelectedSubCategoryViews = null;
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra(PARENT_CATEGORY_ID, parentCategoryId);
        intent.putExtra(TITLE, title);
        intent.putExtra("requestType", callType);
        intent.putExtra("isExpand", true);
        return intent;

    }

    /**
     * Leaves ResourceManager.lastSelectedSubCategoryViews as it is and puts no parent id, so the
     * fragment gets whatever list is stored there when init runs.
     */
    public static Intent getStartIntentWithSubCategoryViews(Context context, String title, String callType) {

        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("requestType", callType);
        return intent;

    }

    /**
     * Does not clear the shared list; it passes the parent id and tableName that handleCallForQuiz
     * needs for a "Quiz" launch.
     */
    public static Intent getStartIntentQuiz(Context context, String title, String parentId, String tableName, String callType) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(PARENT_CATEGORY_ID, parentId);
        intent.putExtra("tableName", tableName);
        intent.putExtra("requestType", callType);
        return intent;
    }

    /**
     * Only delegates to the base class; no menu items are added here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * mainCatId travels as the "mainCategory" extra, which the QuizReview case reads; the quizzes
     * themselves come from ResourceManager.quizzes, not from the intent.
     */
    public static Intent getStartIntentQuizReview(Context context, String title, String callType, String mainCatId, int selectedPosition) {
        ResourceManager.lastSelectedSubCategoryViews = null;
        Intent intent = new Intent(context, DetailsActivity.class);

        intent.putExtra("mainCategory", mainCatId);
        intent.putExtra(TITLE, title);
        intent.putExtra("requestType", callType);
        intent.putExtra("selectedPosition", selectedPosition);
        return intent;
    }

    /**
     * Sends the list as a parcelable ArrayList extra, which init reads back for the "Multimedia"
     * case.
     */
    public static Intent getStartIntentWithMainCategories(Context context, ArrayList<MainCategory> mainCategories, String title, String callType) {
        ResourceManager.lastSelectedSubCategoryViews = null;
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putParcelableArrayListExtra(ARRAYLIST_MAIN_CATEGORIES, mainCategories);
        intent.putExtra(TITLE, title);
        intent.putExtra("requestType", callType);
        return intent;
    }

    /**
     * Appends EXPAND to callType, so callType "Multimedia" becomes the "Multimediaexpand" case;
     * the list goes under EXPAND_ARRAYLIST.
     */
    public static Intent getStartIntentExpand(Context context, ArrayList<Expand> expands, String title, String callType) {
        ResourceManager.lastSelectedSubCategoryViews = null;
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putParcelableArrayListExtra(EXPAND_ARRAYLIST, expands);
        intent.putExtra(TITLE, title);
        intent.putExtra("requestType", callType + EXPAND);
        return intent;
    }

}
