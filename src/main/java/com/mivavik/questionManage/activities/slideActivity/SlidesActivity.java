/*
 * Shows one screen of swipeable slide fragments in a ViewPager, and the intent's request type
 * decides whether those slides are questions, quizzes, mnemonic links, terminologies, bullets,
 * "more" items, dictionary entries or help pages. onCreate binds the layout and injects the
 * DataManager, then setInfo sets up ads and calls getInfo, initToolbar and initViewPagerAdapter in
 * that order. Inputs come partly from intent extras and partly from static lists in
 * ResourceManager that the caller fills before launching. Questions and terminologies arrive in
 * pages: reaching the flagged last slide fetches the next batch from DataProvider, filters it by
 * filterType and appends it to the pager. A quiz run that is not in review counts down one timer
 * for all quizzes and stores the remaining seconds when the screen is destroyed.
 */
package com.mivavik.questionManage.activities.slideActivity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.HelpSlide;
import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.data.db.model.Snap;
import com.mivavik.ldc.data.db.model.questions.Bullet;
import com.mivavik.ldc.data.db.model.questions.Link;
import com.mivavik.ldc.data.db.model.questions.Question;
import com.mivavik.ldc.data.db.model.questions.Quiz;
import com.mivavik.ldc.data.db.model.questions.Terminology;
import com.mivavik.ldc.data.db.model.subCategoryItems.Progress;
import com.mivavik.ldc.databinding.ActivitySlidesBinding;
import com.mivavik.ldc.di.component.ActivityComponent;
import com.mivavik.ldc.ui.base.BaseActivity;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.adapters.fragmentStatePagerAdapters.SlidesPagerAdapter;
import com.mivavik.questionManage.customViews.SwipeControlViewPager;
import com.mivavik.questionManage.customViews.multiProgressBar.ProgressItem;
import com.mivavik.questionManage.fragments.dictionary.DictionarySlideFragment;
import com.mivavik.questionManage.fragments.dictionary.model.Dictionary;
import com.mivavik.questionManage.fragments.slideFragments.HelpSlideFragment;
import com.mivavik.questionManage.fragments.slideFragments.MnemonicsSlideFragment;
import com.mivavik.questionManage.fragments.slideFragments.MoreSlideFragment;
import com.mivavik.questionManage.fragments.slideFragments.NursingBulletSlideFragment;
import com.mivavik.questionManage.fragments.slideFragments.QuestionSlideFragment;
import com.mivavik.questionManage.fragments.slideFragments.QuizSlideFragment;
import com.mivavik.questionManage.fragments.slideFragments.TerminologySlideFragment;
import com.mivavik.questionManage.model.Help;
import com.mivavik.questionManage.model.More;
import com.mivavik.questionManage.utils.ResourceManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * One activity serves every slide mode; CALL_TYPE picks the list that feeds the pager, the page
 * counter's denominator, which progress bar is shown, and whether paging, ads or the quiz timer
 * run.
 */
public class SlidesActivity extends BaseActivity implements SlideView {
    public static final String TAG = SlidesActivity.class.getSimpleName();
    /**
     * Keys for intent extras; the getStart* factories write them and getInfo reads them back, so a
     * key must match on both sides or getInfo gets null or the default.
     */
    public static final String FLAG_FOR_REVIEW = "forReview";
    public static final String QUIZZES_ARRAY_LIST = "quizzesArrayList";
    public static final String QUESTIONS_ARRAY_LIST = "questionsArrayList";
    public static final String LINKS_ARRAY_LIST = "linksArrayList";
    public static final String ARRAYLIST_MAIN_CATEGORIES = "mainCategories";
    public static final String TERMINOLOGIES_ARRAYLIST = "Terminologies_arraylist";
    private static final String NURSING_BULLET_ARRAYLIST = "nursing_bullet_arraylist";
    private static final String HELP_ARRAYLIST = "help_arraylist";
    private static final String MORE_ARRAYLIST = "more_arraylist";
    private static final String CATEGORY_TITLE = "categoryTitle";
    /**
     * Carries the dictionary category id despite its value; getStartIntentDictionary writes it and
     * initViewPagerAdapter reads it in the Dictionary case.
     */
    private static final String DICTIONARY_CATEGORY_ID = "dictionaryCategoryTitle";
    public static final String TERMINOLOGY_CATEGORY_ID = "categoryId";
    /**
     * Filter names; only filterTerminologies switches on these constants, while the other filter
     * switches repeat the same literals, so a new value here must also be written into those
     * switches.
     */
    public static final String FILTER_KNOW = "know";
    public static final String FILTER_DONT_KNOW = "dontKnow";
    public static final String FILTER_UNANSWERED = "unAnswered";
    public static final String FILTER_SOME_WHAT_KNOW = "someWhatKnow";
    public static final String FILTER_BOOKMARKED = "bookmarked";
    public static final String TERMINOLOGY_TOTAL_COUNT = "totalCount";
    /**
     * Shared by the terminology and the question launchers; loadMoreTerminologies and
     * loadMoreQuestions both test it for "quick".
     */
    public static final String TERMINOLOGY_VIEW_TYPE = "type";
    public static final String QUESTIONS_TOTAL_COUNT = "questionsTotalCount";
    public static final String QUESTION_CATEGORY_ID = "questionCategoryId";
    private static final String TITLE = "title";
    public ActivitySlidesBinding binding;
    @Inject
    DataManager dataManager;
    /**
     * One of "unAnswered", "dontKnow", "someWhatKnow", "know" or "bookmarked"; it decides which
     * items become slides and which segments the multi-part progress bar draws.
     */
    public String filterType;
    public String title;
    /**
     * Raw list of fragments of whatever type the mode builds; handlePaginationEvents and the
     * filter methods cast its elements to QuestionSlideFragment or TerminologySlideFragment, so
     * only those modes may append to it.
     */
    public ArrayList slides;
    /**
     * Tallies recomputed by updateSlidesProgressBar and handed to initProgressBar, together with
     * doNotKnow, someWhatKnow and know further down.
     */
    public float bookmarked;
    public float unAnswered;
    /**
     * Totals reported by the caller rather than loaded sizes; they are the "of N" denominator and
     * the stop condition for paging.
     */
    int questionsTotalCount = 0;
    String dictionaryBookmarked = "0";
    String terminologyCategoryId = "";
    String terminologyViewType = "";
    String questionCategoryId = "";
    int terminologyTotalCount = 0;
    private static final int TEMP_FRAGMENTS_TO_SHOW = 4;
    private ArrayList<ProgressItem> progressItemList;
    /**
     * Created only when the subscription is not purchased; showAds checks the purchase again
     * before touching it, so it stays null for subscribers.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Requests a fresh interstitial after one is closed or fails to load, so the next
     * showInterstitialAd call has an ad to wait for.
     */
    AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    };
    /**
     * CALL_TYPE is the requestType extra; initViewPagerAdapter switches on it with exact case, so
     * every launch must carry it, because a null string makes that switch throw.
     */
    private String CATEGORY_ID, CALL_TYPE, CATEGORY_NAME, PARENT_CATEGORY_ID;
    private ArrayList<MainCategory> mApps = new ArrayList<>();
    /**
     * Starting page from the intent, default 0; afterwards it follows the current page, and
     * updateProgressBar and setQuizAttempted index the shared lists with it.
     */
    private int selectedPosition = 0;
    private MainCategory mainCategory;
    private SlidesPagerAdapter slidesPagerAdapter;
    public String categoryTitle = "";
    /**
     * Replaced in getInfo by the list ResourceManager holds; the defaults here matter only for
     * modes that never read them.
     */
    public ArrayList<Question> questions = new ArrayList<>();
    public ArrayList<Quiz> quizzes = new ArrayList<>();
    private boolean flag_ForReview = false;
    public ArrayList<Link> links = new ArrayList<>();
    public ArrayList<Terminology> terminologies = new ArrayList<>();
    public ArrayList<Bullet> bullets = new ArrayList<>();
    public ArrayList<HelpSlide> helpSlides = new ArrayList<>();
    public ArrayList<More> mores = new ArrayList<>();
    private Quiz selectedQuiz;
    private CountDownTimer countDownTimer;
    /**
     * totalTime and remainingTime are in seconds; remainingTime becomes -1 when the countdown
     * ends, and updateQuizUserTime treats that as "out of time".
     */
    private long totalTime = 0;
    public long remainingTime = 0;
    /**
     * Position of the latest quiz page that was not yet attempted; the remaining time is saved
     * against that quiz.
     */
    public int currentUnAttemptedQuizPos = 0;
    /**
     * When set and the time has not run out, updateQuizUserTime stores the quiz as attempted "1".
     */
    public boolean finishForFragment = false;
    private ProgressItem mProgressItem;
    /**
     * Counts page selections for the interstitial cadence in showAds; it is not reset when the
     * mode changes because the mode is fixed per launch.
     */
    private int adCounter = 0;
    public float doNotKnow = 0;
    public float someWhatKnow = 0;
    public float know = 0;

    /**
     * Copies launch data into fields; it runs after the binding exists because it may hide
     * binding.progressView.
     */
    private void getInfo() {
        // onCreate already injected; this second inject only runs when a component is available.
        ActivityComponent activityComponent = getActivityComponent();
        if (activityComponent != null) {
            activityComponent.inject(this);
        }
        CALL_TYPE = this.getIntent().getStringExtra("requestType");
        CATEGORY_ID = this.getIntent().getStringExtra("categoryID");
        CATEGORY_NAME = this.getIntent().getStringExtra("categoryName");
        PARENT_CATEGORY_ID = this.getIntent().getStringExtra("parentCategoryID");
        mApps = this.getIntent().getParcelableArrayListExtra(ARRAYLIST_MAIN_CATEGORIES);
        mainCategory = this.getIntent().getParcelableExtra("mainCategory");
        selectedPosition = this.getIntent().getIntExtra("selectedPosition", 0);
        // Reads the key spelled "bookmarded", exactly as getStartIntentDictionary writes it.
        dictionaryBookmarked = this.getIntent().getStringExtra("bookmarded");
        title = this.getIntent().getStringExtra(TITLE);
        categoryTitle = this.getIntent().getStringExtra(CATEGORY_TITLE);
        // Questions, quizzes and terminologies come from ResourceManager's static fields, not from
        // the intent, so the caller must set them before starting this activity; the fields then
        // point at the same list objects.
        questions = ResourceManager.lastSelectedQuestions;
        filterType = this.getIntent().getStringExtra("filterType");
        questionCategoryId = this.getIntent().getStringExtra(QUESTION_CATEGORY_ID);
        questionsTotalCount = this.getIntent().getIntExtra(QUESTIONS_TOTAL_COUNT, 0);
        terminologyViewType = this.getIntent().getStringExtra(TERMINOLOGY_VIEW_TYPE);
        // Launchers such as getStartIntentQuiz pass no filterType, so those modes get "unAnswered"
        // here.
        if (filterType == null) {
            filterType = "unAnswered";
        }
        quizzes = ResourceManager.quizzes;
        flag_ForReview = this.getIntent().getBooleanExtra(FLAG_FOR_REVIEW, false);
        links = this.getIntent().getParcelableArrayListExtra(LINKS_ARRAY_LIST);
        terminologies = ResourceManager.terminologies;
        terminologyCategoryId = this.getIntent().getStringExtra(TERMINOLOGY_CATEGORY_ID);
        terminologyTotalCount = this.getIntent().getIntExtra(TERMINOLOGY_TOTAL_COUNT, 0);
        bullets = this.getIntent().getParcelableArrayListExtra(NURSING_BULLET_ARRAYLIST);
        helpSlides = this.getIntent().getParcelableArrayListExtra(HELP_ARRAYLIST);
        mores = this.getIntent().getParcelableArrayListExtra(MORE_ARRAYLIST);

        // Hides the loading view only when mnemonic links are present; other modes leave it as the
        // layout sets it.
        if (links != null)
            if (links.size() > 0) {
                binding.progressView.setVisibility(View.GONE);
            }

    }

    /**
     * Subscribers get the banner hidden and no interstitial; everyone else gets one interstitial
     * preloaded with adListener attached and a banner request.
     */
    private void setInfo() {
        if (dataManager != null && dataManager.isInAppSubsPurchased()) {
            binding.adView.setVisibility(View.GONE);
        } else {

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_ad_sample_id));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(adListener);

            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
        }

        // A no-op click handler makes the view clickable so it absorbs taps on the progress area.
        binding.vProgressClickDummy.setOnClickListener((view) -> {
        });
        // getInfo must run first: initToolbar needs title, and initViewPagerAdapter needs
        // CALL_TYPE and the lists.
        this.getInfo();
        this.initToolbar(title);
        this.initViewPagerAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setInfo, since getInfo, initToolbar and the adapter setup
        // all go through it.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_slides);
        getActivityComponent().inject(this);
        this.setInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a quiz run outside review creates the timer, so the remaining time is stored only
        // in that mode.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            updateQuizUserTime();
        }
    }

    /**
     * Writes the quiz at currentUnAttemptedQuizPos, keyed by its order and categoryId, with
     * userTime set to remainingTime as text. With 95 seconds left and finishForFragment set it
     * stores "95" and attempted "1"; after the timer ends it stores "-1" and attempted "0".
     */
    private void updateQuizUserTime() {
        HashMap<String, String> filter = new HashMap<>();
        filter.put("order", quizzes.get(currentUnAttemptedQuizPos).getOrder());
        filter.put("categoryId", quizzes.get(currentUnAttemptedQuizPos).getCategoryId());
        filter.put("userTime", String.valueOf(remainingTime));
        if (finishForFragment && remainingTime != -1)
            filter.put("attempted", "1");
        else
            filter.put("attempted", "0");
        DataProvider.updateQuizUserTime(this, filter);
        // Timer expiry path: onFinish set -1 and finished the activity, and onDestroy lands here,
        // so the user is told time is up and sent to the quiz results.
        if (remainingTime == -1) {
            Toast.makeText(this, R.string.warn_out_of_time, Toast.LENGTH_SHORT).show();
            startQuizReviewActivity();
        }
    }

    /**
     * Reloads the attempted quizzes of the selected quiz's category into ResourceManager.quizzes
     * and opens DetailsActivity in "QuizReview" mode only if at least one exists; selectedQuiz was
     * set by initQuizTimer.
     */
    private void startQuizReviewActivity() {
        ResourceManager.quizzes = DataProvider.getAttemptedQuizzes(this, selectedQuiz.getCategoryId());
        if (ResourceManager.quizzes.size() > 0) {
            startActivity(DetailsActivity.getStartIntentQuizReview(this, title, "QuizReview",
                    categoryTitle, 0));
        }
    }

    @Override
    protected void setUp() {

    }

    /**
     * Builds the fragment list for CALL_TYPE; any unknown type falls through to the help slides.
     */
    private void initViewPagerAdapter() {
        switch (CALL_TYPE) {
            case "Questions":
                slides = getQuestionSlideFragments(questions);
                break;
            case "Quiz":
                slides = getQuizSlideFragments();
                // With flag_ForReview the pager swipes both ways; a live quiz starts limited to
                // LEFT, and onPageSelected widens it per quiz once that quiz is attempted.
                if (flag_ForReview) {
                    binding.vpQuestions.setAllowedSwipeDirection(SwipeControlViewPager.SwipeDirection.ALL);
                } else {
                    binding.vpQuestions.setAllowedSwipeDirection(SwipeControlViewPager.SwipeDirection.LEFT);
                }
                break;
            case "Mnemonics":
                slides = getMnemonicsSlideFragments();
                break;
            case "Terminology":
                slides = getTerminologySlideFragments(terminologies);
                break;
            case "Bullet":
                slides = getNursingBulletSlideFragments();
                break;
            case "More":
                slides = getMoreSlideFragments();
                break;
            // The Dictionary case loads asynchronously and builds the pager in its own callback,
            // so it returns early and skips the empty check below.
            case "Dictionary":
                getDictionarySlideFragments(getIntent().getStringExtra(DICTIONARY_CATEGORY_ID));
                return;
            default:
                slides = getHelpSlideFragments();
                break;
        }
        // An empty list shows the warning panel and goes back after 2.5 seconds instead of showing
        // an empty pager.
        if (slides.size() > 0) {
            updateSlidesPagerAdapter(slides);
        } else {
            binding.elNoItemsWarning.expand(true);
            new Handler().postDelayed(this::onBackPressed, 2500);
        }
    }

    /**
     * Uses one shared budget for the whole set: totalTime adds every quiz's timer, and a saved
     * userTime other than "0" resumes from it. For timers "60", "90" and "30" the budget is 180
     * seconds, and a saved "75" restarts at 75.
     */
    private void initQuizTimer() {
        binding.tvRemainingQuizTime.setVisibility(View.VISIBLE);
        selectedQuiz = quizzes.get(selectedPosition);
        currentUnAttemptedQuizPos = selectedPosition;
        totalTime = 0;
        for (Quiz quiz : quizzes) {
            totalTime = totalTime + Integer.valueOf(quiz.getTimer());
        }
        if (!selectedQuiz.getUserTime().equals("0")) {
            remainingTime = Long.valueOf(selectedQuiz.getUserTime());
        } else {
            remainingTime = totalTime;
        }
        // Ticks every second; remainingTime is lowered by one per tick instead of being derived
        // from millisUntilFinished, and the update is posted to the view's thread.
        countDownTimer = new CountDownTimer(remainingTime * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                binding.tvRemainingQuizTime.post(() -> {
                    remainingTime = remainingTime - 1;
                    // split the remaining seconds into hh:mm:ss
                    long remainingTime = SlidesActivity.this.remainingTime;
                    long remainingMinutes = 0;
                    while (remainingTime > 59) {
                        remainingTime = remainingTime - 60;
                        remainingMinutes = remainingMinutes + 1;
                    }
                    long remainingHours = 0;
                    while (remainingMinutes > 59) {
                        remainingMinutes = remainingMinutes - 60;
                        remainingHours = remainingHours + 1;
                    }
                    // Each part gets a leading zero below ten; 3725 seconds leaves 5 seconds and
                    // 62 minutes, which becomes 1 hour 2 minutes and shows "01:02:05".
                    binding.tvRemainingQuizTime.setText((remainingHours < 10 ? "0" + remainingHours : remainingHours) + ":" + (remainingMinutes < 10 ? "0" + remainingMinutes : remainingMinutes) + ":" + (remainingTime < 10 ? "0" + remainingTime : remainingTime));
                });

            }

            // remainingTime is set to -1 before finish() so that onDestroy's updateQuizUserTime
            // takes the expired branch.
            public void onFinish() {
                binding.tvRemainingQuizTime.post(() -> binding.tvRemainingQuizTime.setText("0:00"));
                remainingTime = -1;
                finish();
            }

        }.start();
    }

    /**
     * Marks the quiz at selectedPosition in the shared list; onPageSelected reads that flag to
     * decide whether backward swiping is allowed.
     */
    public void setQuizAttempted() {
        quizzes.get(selectedPosition).setAttempted("1");
    }

    /**
     * Installs the adapter, starts the quiz timer for a live quiz, sets the first counter and
     * progress bar, and registers the page listener before jumping to selectedPosition.
     */
    private void updateSlidesPagerAdapter(final ArrayList slides) {
        slidesPagerAdapter = new SlidesPagerAdapter(getSupportFragmentManager(), slides);
        binding.vpQuestions.setAdapter(slidesPagerAdapter);
        if (CALL_TYPE.equalsIgnoreCase("Quiz") && !flag_ForReview)
            initQuizTimer();
        // Paged modes use the reported total, so 20 loaded questions out of 120 show "1 of 120";
        // the other modes count the slides themselves.
        if (CALL_TYPE.equalsIgnoreCase("Terminology"))
            binding.tvCount.setText("1" + " of " + terminologyTotalCount);
        else if (CALL_TYPE.equalsIgnoreCase("Questions"))
            binding.tvCount.setText("1" + " of " + questionsTotalCount);
        else
            binding.tvCount.setText("1" + " of " + slides.size());
        binding.pbCount.setMax(slides.size());
        // These modes use the single bar stepped by page; Questions, Terminology and Dictionary
        // show the multi-segment bar that initProgressBar fills.
        if (CALL_TYPE.equalsIgnoreCase("Quiz") || CALL_TYPE.equalsIgnoreCase("Mnemonics")
                || CALL_TYPE.equalsIgnoreCase("Help") || CALL_TYPE.equalsIgnoreCase("Bullet")
                || CALL_TYPE.equalsIgnoreCase("More")) {
            binding.pbCount.setVisibility(View.VISIBLE);
            binding.mpbCount.setVisibility(View.GONE);
            binding.pbCount.setProgress(1);
        } else {
            binding.pbCount.setVisibility(View.GONE);
            binding.mpbCount.setVisibility(View.VISIBLE);
        }

        binding.vpQuestions.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Paging and the ad counter run on every page selection, before the position
                // bookkeeping below.
                handlePaginationEvents(position, slides);
                showAds();
                // For quizzes selectedPosition moves only outside review, inside the next block,
                // where selectedQuiz is kept in step with it.
                if (!CALL_TYPE.equalsIgnoreCase("Quiz"))
                    selectedPosition = position;
                if (!flag_ForReview && CALL_TYPE.equalsIgnoreCase("Quiz")) {
                    selectedPosition = position;
                    selectedQuiz = quizzes.get(position);
                    // Only a quiz that is not yet attempted moves currentUnAttemptedQuizPos, so
                    // the saved time stays tied to the latest open quiz.
                    if (!selectedQuiz.getAttempted().equals("1"))
                        currentUnAttemptedQuizPos = selectedPosition;
                    // Posted so that it runs after the current selection has been dispatched;
                    // swiping opens both ways only if the quiz is attempted "1" and its answers
                    // are not the literal "z".
                    binding.vpQuestions.post(() -> {
                        if (quizzes.get(selectedPosition).getAttempted().equalsIgnoreCase("1") && !quizzes.get(selectedPosition).getUsersAnsweres().equals("z")) {
                            binding.vpQuestions.setAllowedSwipeDirection(SwipeControlViewPager.SwipeDirection.ALL);
                        } else {
                            binding.vpQuestions.setAllowedSwipeDirection(SwipeControlViewPager.SwipeDirection.LEFT);
                        }
                    });

                }
                // Counter text follows the same denominator rule as the initial value in
                // updateSlidesProgressBar; page 5 of 120 questions reads "5 of 120".
                if (CALL_TYPE.equalsIgnoreCase("Terminology"))
                    binding.tvCount.post(() -> binding.tvCount.setText((position + 1) + " of " + terminologyTotalCount));
                else if (CALL_TYPE.equalsIgnoreCase("Questions"))
                    binding.tvCount.post(() -> binding.tvCount.setText((position + 1) + " of " + questionsTotalCount));
                else
                    binding.tvCount.post(() -> binding.tvCount.setText((position + 1) + " of " + slides.size()));

                if (CALL_TYPE.equalsIgnoreCase("Quiz") || CALL_TYPE.equalsIgnoreCase("Mnemonics")
                        || CALL_TYPE.equalsIgnoreCase("Help") || CALL_TYPE.equalsIgnoreCase("Bullet")
                        || CALL_TYPE.equalsIgnoreCase("More")) {
                    binding.pbCount.post(() -> binding.pbCount.setProgress(position + 1));
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Jumps to the launch position once the adapter and listener are in place.
        binding.vpQuestions.setCurrentItem(selectedPosition);
    }

    /**
     * Fetches the next batch when the selected fragment is flagged as the last slide and fewer
     * items are loaded than the total; the loaded count is the offset, so 20 loaded of 45 requests
     * offset 20.
     */
    private void handlePaginationEvents(int position, ArrayList slides) {
        if (CALL_TYPE.equalsIgnoreCase("Terminology")) {
            if (((TerminologySlideFragment) slides.get(position)).BOOL_LAST_SLIDE) {
                if (terminologies.size() < terminologyTotalCount) {
                    loadMoreTerminologies(terminologies.size());
                }
            }
        } else if (CALL_TYPE.equalsIgnoreCase("Questions")) {
            if (((QuestionSlideFragment) slides.get(position)).BOOL_LAST_SLIDE) {
                if (questions.size() < questionsTotalCount) {
                    loadMoreQuestions(questions.size());
                }
            }
        }
    }

    /**
     * Maps filterType to the query's ranking code and bookmarked flag: "0" to "3" for unAnswered
     * through know, and bookmarked uses ranking "0" with bookmarked "1". An unknown filter keeps
     * "0" and "0".
     */
    private void loadMoreTerminologies(int offset) {
        String ranking = "0";
        String bookmarked = "0";
        switch (filterType) {
            case "unAnswered":
                ranking = "0";
                break;
            case "dontKnow":
                ranking = "1";
                break;
            case "someWhatKnow":
                ranking = "2";
                break;
            case "know":
                ranking = "3";
                break;
            case "bookmarked":
                ranking = "0";
                bookmarked = "1";
                break;
        }
        // Copies into final locals so the lambda below can capture them.
        String finalRanking = ranking;
        String finalBookmarked = bookmarked;
        // The query runs on the io scheduler and the result is delivered on the main thread to
        // filterTerminologies; errors are only printed.
        Single.create((SingleEmitter<ArrayList<Terminology>> emitter) ->
                emitter.onSuccess(terminologyViewType.equalsIgnoreCase("quick") ?
                        DataProvider.getAllTerminologiesWithPagination(SlidesActivity.this, terminologyCategoryId, "" + offset, finalRanking, finalBookmarked)
                        : DataProvider.getAllTerminologiesWithPagination(SlidesActivity.this, terminologyCategoryId, "" + offset, finalRanking, finalBookmarked))
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(terminologies -> filterTerminologies(terminologies, filterType), Throwable::printStackTrace);

    }

    /**
     * Same ranking mapping as loadMoreTerminologies. For the "quick" view type the id is
     * lowercased with every "mcq" and "h" removed, so "MCQ12" becomes "12"; otherwise the id is
     * passed unchanged.
     */
    private void loadMoreQuestions(int offset) {
        String ranking = "0";
        String bookmarked = "0";
        switch (filterType) {
            case "unAnswered":
                ranking = "0";
                break;
            case "dontKnow":
                ranking = "1";
                break;
            case "someWhatKnow":
                ranking = "2";
                break;
            case "know":
                ranking = "3";
                break;
            case "bookmarked":
                ranking = "0";
                bookmarked = "1";
                break;
        }
        String finalRanking = ranking;
        String finalBookmarked = bookmarked;
        Single.create((SingleEmitter<ArrayList<Question>> emitter) ->
                emitter.onSuccess(terminologyViewType.equalsIgnoreCase("quick") ?
                        DataProvider.getAllQuestionsWithPagination(SlidesActivity.this
                                , questionCategoryId.toLowerCase().replace("mcq", "").replace("h", ""),
                                "" + offset, "", finalRanking, finalBookmarked)
                        : DataProvider.getAllQuestionsWithPagination(SlidesActivity.this, questionCategoryId,
                        "" + offset, "", finalRanking, finalBookmarked))
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(questions -> filterQuestions(questions, filterType), Throwable::printStackTrace);
    }

    /**
     * Keeps only the fetched questions that match filterType, then appends them on the main
     * thread. An empty result appends nothing and leaves the old last slide flagged, so selecting
     * it again repeats the same offset.
     */
    private void filterQuestions(ArrayList<Question> questions, String filterType) {
        ArrayList<Question> filteredQuestions = new ArrayList<>();
        Observable.fromIterable(questions)
                .filter(question -> {
                    Progress progress = question.getProgress();
                    switch (filterType) {
                        case "unAnswered":
                            if (progress.getRanking().equals("0"))
                                return true;
                            break;
                        case "dontKnow":
                            if (progress.getRanking().equals("1"))
                                return true;
                            break;
                        case "someWhatKnow":
                            if (progress.getRanking().equals("2"))
                                return true;
                            break;
                        case "know":
                            if (progress.getRanking().equals("3"))
                                return true;
                            break;
                        case "bookmarked":
                            if (progress.getBookmarked().equals("1"))
                                return true;
                            break;
                    }
                    return false;

                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (filteredQuestions.size() < 1)
                        return;
                    // The shared static list now holds only this batch, while this.questions keeps
                    // growing.
                    ResourceManager.lastSelectedQuestions = filteredQuestions;
                    ((QuestionSlideFragment) this.slides.get(this.slides.size() - 1)).clearLastSlide();
                    this.questions.addAll(filteredQuestions);
                    // getQuestionSlideFragments filters by filterType again and redraws the
                    // progress bar from this batch; the adapter is notified only after both lists
                    // have grown.
                    this.slides.addAll(getQuestionSlideFragments(filteredQuestions));
                    slidesPagerAdapter.notifyDataSetChanged();
                }).subscribe(filteredQuestions::add, Throwable::printStackTrace);
    }

    /**
     * Keeps the terminologies of the filterType, a FILTER_* name as loadMoreTerminologies takes it.
     */
    private void filterTerminologies(ArrayList<Terminology> terminologies, String filterType) {
        // Collects the items that pass the filter; the doFinally block reads the list after the
        // last add.
        ArrayList<Terminology> filteredTerminologies = new ArrayList<>();
        Observable.fromIterable(terminologies)
                .filter(terminology -> {
                    Progress progress = terminology.getProgress();
                    switch (filterType) {
                        case FILTER_UNANSWERED:
                            if (progress.getRanking().equals("0"))
                                return true;
                            break;
                        case FILTER_DONT_KNOW:
                            if (progress.getRanking().equals("1"))
                                return true;
                            break;
                        case FILTER_SOME_WHAT_KNOW:
                            if (progress.getRanking().equals("2"))
                                return true;
                            break;
                        case FILTER_KNOW:
                            if (progress.getRanking().equals("3"))
                                return true;
                            break;
                        case FILTER_BOOKMARKED:
                            if (progress.getBookmarked().equals("1"))
                                return true;
                            break;
                    }
                    return false;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Same append sequence as filterQuestions: an empty batch changes nothing,
                    // otherwise the old tail is cleared, both lists grow and the adapter is
                    // notified.
                    if (filteredTerminologies.size() < 1)
                        return;
                    ResourceManager.terminologies = filteredTerminologies;
                    ((TerminologySlideFragment) this.slides.get(this.slides.size() - 1)).clearLastSlide();
                    this.terminologies.addAll(filteredTerminologies);
                    this.slides.addAll(getTerminologySlideFragments(filteredTerminologies));
                    slidesPagerAdapter.notifyDataSetChanged();
                }).subscribe(filteredTerminologies::add, Throwable::printStackTrace);
    }


    /**
     * Only Terminology and Questions count page selections. Terminology shows an interstitial on
     * every 10th selection, since the counter goes 1 to 10, exceeds 9 and resets to 0; Questions
     * does so on every 7th.
     */
    private void showAds() {
        if (CALL_TYPE.equalsIgnoreCase("Terminology")) {
            adCounter++;
            if (adCounter > 9) {
                adCounter = 0;
                if (!dataManager.isInAppSubsPurchased()) {
                    showInterstitialAd();
                }
            }
        }
        if (CALL_TYPE.equalsIgnoreCase("Questions")) {
            adCounter++;
            if (adCounter > 6) {
                adCounter = 0;
                if (!dataManager.isInAppSubsPurchased()) {
                    showInterstitialAd();
                }
            }
        }
    }

    /**
     * If no ad is ready yet, this checks again every 2 seconds and keeps retrying until an ad
     * loads or the screen is destroyed.
     */
    private void showInterstitialAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {

            // A Handler created on the main thread, so the retries run there; the first check is
            // posted immediately.
            final Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Stops the retry loop once the activity is destroyed, so it does not outlive
                    // the screen.
                    if (isDestroyed())
                        return;
                    if (mInterstitialAd.isLoaded())
                        mInterstitialAd.show();
                    else
                        handler.postDelayed(this, 2000);
                }
            });
        }

    }

    /**
     * One fragment per bullet in intent order; it needs the bullet list extra that
     * getStartIntentNursingBullets supplies.
     */
    private ArrayList<NursingBulletSlideFragment> getNursingBulletSlideFragments() {
        ArrayList<NursingBulletSlideFragment> fragments = new ArrayList<>();
        for (Bullet bullet : bullets) {
            fragments.add(NursingBulletSlideFragment.newInstance(bullet));
        }
        return fragments;
    }

    /**
     * Pairs each More with its parent category from mApps and keeps only categories whose
     * free-question value is not "0". The title is overwritten with the category name, and the
     * order follows categories first, then mores.
     */
    private ArrayList<MoreSlideFragment> getMoreSlideFragments() {
        ArrayList<MoreSlideFragment> fragments = new ArrayList<>();
        for (MainCategory categories : mApps) {
            for (More more : mores) {
                if (more.getParentCategoryId().equals(categories.getCategoryId())) {
                    if (!categories.getFreeQuestions().equalsIgnoreCase("0")) {
                        more.setTitle(categories.getCategoryName());
                        fragments.add(MoreSlideFragment.newInstance(more));
                    }
                }
            }
        }
        return fragments;
    }

    /**
     * Uses the same category matching as getMoreSlideFragments; each Help takes the category's
     * parent id and name, and the slide's text and id.
     */
    private ArrayList<HelpSlideFragment> getHelpSlideFragments() {
        ArrayList<HelpSlideFragment> fragments = new ArrayList<>();
        for (MainCategory categories : mApps) {
            for (HelpSlide slide : helpSlides) {
                if (slide.getParentCategoryId().equals(categories.getCategoryId()))
                    if (!categories.getFreeQuestions().equalsIgnoreCase("0")) {
                        Help help = new Help();
                        help.setParentCategoryId(categories.getParentCategoryId());
                        help.setCategoryName(categories.getCategoryName());
                        help.setData(slide.getText());
                        help.setCategoryId(slide.getId());
                        fragments.add(HelpSlideFragment.newInstance(help));
                    }
            }
        }
        return fragments;
    }

    /**
     * Besides the fragments, it redraws the multi-segment bar from this batch's progress with the
     * batch size as the maximum.
     */
    private ArrayList<TerminologySlideFragment> getTerminologySlideFragments(ArrayList<Terminology> terminologies) {
        ArrayList<TerminologySlideFragment> fragments = new ArrayList<>();
        ArrayList<Progress> progressesArray = new ArrayList<>();
        for (Terminology terminology : terminologies) {
            TerminologySlideFragment fragment = TerminologySlideFragment.newInstance(terminology);
            fragments.add(fragment);
            progressesArray.add(terminology.getProgress());
        }
        updateSlidesProgressBar(fragments.size(), progressesArray);
        return fragments;
    }

    /**
     * Every link gets a fragment that also carries the screen title.
     */
    private ArrayList<MnemonicsSlideFragment> getMnemonicsSlideFragments() {
        ArrayList<MnemonicsSlideFragment> fragments = new ArrayList<>();
        for (Link link : links) {
            fragments.add(MnemonicsSlideFragment.newInstance(link, title));
        }
        return fragments;
    }

    /**
     * The flag_ForReview value is handed to every quiz fragment.
     */
    private ArrayList<QuizSlideFragment> getQuizSlideFragments() {
        ArrayList<QuizSlideFragment> fragments = new ArrayList<>();
        for (Quiz quiz : quizzes) {
            fragments.add(QuizSlideFragment.newInstance(quiz, flag_ForReview));
        }
        return fragments;
    }

    /**
     * GetDictionariesAsync passes the "bookmarded" value from the intent; its callback builds the
     * fragments and either installs the pager or shows the same empty warning and back navigation
     * as initViewPagerAdapter.
     */
    private void getDictionarySlideFragments(String dictionaryCategoryId) {
        ArrayList<DictionarySlideFragment> fragments = new ArrayList<>();
        new DataProvider.GetDictionariesAsync(this, dictionaryCategoryId, "", dictionaryBookmarked, (dictionaries) -> {
            for (Dictionary dictionary : dictionaries) {
                fragments.add(DictionarySlideFragment.getInstance(dictionary));
            }
            if (fragments.size() > 0) {
                updateSlidesPagerAdapter(fragments);
            } else {
                binding.elNoItemsWarning.expand(true);
                new Handler().postDelayed(this::onBackPressed, 2500);
            }
        }).execute();
    }


    /**
     * Keeps a fragment only for questions that match filterType, and an unknown filter gives no
     * fragments. The bar is counted over all passed questions but scaled to the filtered count;
     * with "dontKnow" and 3 of 10 questions ranked "1", doNotKnow is 3 of 3, so 100%.
     */
    private ArrayList<QuestionSlideFragment> getQuestionSlideFragments(ArrayList<Question> questions) {
        ArrayList<QuestionSlideFragment> filteredQuestionFragments = new ArrayList<>();
        filteredQuestionFragments.removeAll(filteredQuestionFragments);
        for (Question question : questions) {
            Progress progress = question.getProgress();
            switch (filterType) {
                case "unAnswered":
                    if (progress.getRanking().equals("0"))
                        filteredQuestionFragments.add(QuestionSlideFragment.newInstance(question));
                    break;
                case "dontKnow":
                    if (progress.getRanking().equals("1"))
                        filteredQuestionFragments.add(QuestionSlideFragment.newInstance(question));
                    break;
                case "someWhatKnow":
                    if (progress.getRanking().equals("2"))
                        filteredQuestionFragments.add(QuestionSlideFragment.newInstance(question));
                    break;
                case "know":
                    if (progress.getRanking().equals("3"))
                        filteredQuestionFragments.add(QuestionSlideFragment.newInstance(question));
                    break;
                case "bookmarked":
                    if (progress.getBookmarked().equals("1"))
                        filteredQuestionFragments.add(QuestionSlideFragment.newInstance(question));
                    break;
            }
        }
        ArrayList<Progress> progresses = new ArrayList<>();
        // Collects progress on the io scheduler and calls updateSlidesProgressBar on the main
        // thread after the last item, so the bar updates after this method has returned.
        Observable.fromIterable(questions).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(question -> {
                    progresses.add(question.getProgress());
                }).doFinally(() ->
                updateSlidesProgressBar(filteredQuestionFragments.size(), progresses)
        ).subscribe();
        return filteredQuestionFragments;
    }

    /**
     * Resets all five tallies and recounts them from the given progress list; ranking "0" or any
     * other value adds to none of the three ranking tallies.
     */
    public void updateSlidesProgressBar(float count, ArrayList<Progress> progresses) {
        bookmarked = 0;
        know = 0;
        someWhatKnow = 0;
        doNotKnow = 0;
        unAnswered = 0;
        for (Progress progress : progresses) {
            if (progress.getAnsweredCorrect().equals("1")) {
                unAnswered++;
            }
            if (progress.getBookmarked().equals("1"))
                bookmarked++;
            switch (progress.getRanking()) {
                case "1":
                    doNotKnow++;
                    break;
                case "2":
                    someWhatKnow++;
                    break;
                case "3":
                    know++;
                    break;
            }
        }
        // The varargs order sets the indexes initProgressBar reads: 0 is unAnswered, 1 doNotKnow,
        // 2 someWhatKnow, 3 know and 4 bookmarked.
        initProgressBar(count, unAnswered, doNotKnow, someWhatKnow, know, bookmarked);
    }


    /**
     * On a background task it floors the three ranking tallies at zero, stores the new ranking on
     * the item at selectedPosition and redraws. The tag picks questions or terminologies, and that
     * list's size becomes the maximum.
     */
    public void updateProgressBar(final String tag, String ranking) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                if (doNotKnow < 0)
                    doNotKnow = 0;
                if (someWhatKnow < 0)
                    someWhatKnow = 0;
                if (know < 0)
                    know = 0;
                if (tag.equalsIgnoreCase(QuestionSlideFragment.TAG)) {
                    questions.get(selectedPosition).getProgress().setRanking(ranking);
                    initProgressBar(questions.size(), unAnswered, doNotKnow, someWhatKnow, know, bookmarked);
                } else {
                    terminologies.get(selectedPosition).getProgress().setRanking(ranking);
                    initProgressBar(terminologies.size(), unAnswered, doNotKnow, someWhatKnow, know, bookmarked);
                }
                return null;
            }
        }.execute();

    }

    /**
     * Each segment is its count divided by maxProgress times 100, so 10 of 40 gives 25%.
     * "unAnswered" draws segments for indexes 1 to 4, each other filter draws one, an unknown
     * filter draws none, and index 0 is never drawn.
     */
    private void initProgressBar(float maxProgress, float... progress) {
        progressItemList = new ArrayList<>();
        switch (filterType) {
            case "unAnswered":
                mProgressItem = new ProgressItem();
                mProgressItem.progressItemPercentage = (progress[1] / maxProgress) * 100;
                mProgressItem.color = R.color.accent_two;
                progressItemList.add(mProgressItem);

                mProgressItem = new ProgressItem();
                mProgressItem.progressItemPercentage = (progress[2] / maxProgress) * 100;
                mProgressItem.color = R.color.accent_three;
                progressItemList.add(mProgressItem);

                mProgressItem = new ProgressItem();
                mProgressItem.progressItemPercentage = (progress[3] / maxProgress) * 100;
                mProgressItem.color = R.color.accent_four;
                progressItemList.add(mProgressItem);

                mProgressItem = new ProgressItem();
                mProgressItem.progressItemPercentage = (progress[4] / maxProgress) * 100;
                mProgressItem.color = R.color.accent_five;
                progressItemList.add(mProgressItem);
                break;
            case "dontKnow":
                mProgressItem = new ProgressItem();
                mProgressItem.progressItemPercentage = (progress[1] / maxProgress) * 100;
                mProgressItem.color = R.color.accent_two;
                progressItemList.add(mProgressItem);
                break;
            case "someWhatKnow":
                mProgressItem = new ProgressItem();
                mProgressItem.progressItemPercentage = (progress[2] / maxProgress) * 100;
                mProgressItem.color = R.color.accent_three;
                progressItemList.add(mProgressItem);
                break;
            case "know":
                mProgressItem = new ProgressItem();
                mProgressItem.progressItemPercentage = (progress[3] / maxProgress) * 100;
                mProgressItem.color = R.color.accent_four;
                progressItemList.add(mProgressItem);
                break;
            case "bookmarked":
                mProgressItem = new ProgressItem();
                mProgressItem.progressItemPercentage = (progress[4] / maxProgress) * 100;
                mProgressItem.color = R.color.accent_five;
                progressItemList.add(mProgressItem);
                break;
        }
        // A white segment with 0% is always appended after the filter segments.
        mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage = (0 / maxProgress) * 100;
        mProgressItem.color = R.color.white;
        progressItemList.add(mProgressItem);
        // Posted to the view because updateProgressBar calls this from a background thread.
        binding.mpbCount.post(() -> {
            binding.mpbCount.initData(progressItemList);
            binding.mpbCount.invalidate();
        });

    }

    /**
     * setSupportActionBar must come before getSupportActionBar, which otherwise has no toolbar to
     * return.
     */
    private void initToolbar(String title) {
        binding.tbQuestions.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(this.binding.tbQuestions);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void homePagesReceived(List<Snap> snaps) {
        Log.e(TAG, "homePagesReceived :  " + snaps.size());
    }

    @Override
    public void receiveHelpSlides(List<HelpSlide> slides) {
        Log.e(TAG, "Lucky Day : " + slides.size());
    }

    /**
     * Dictionary launch; the bookmarked value goes under the "bookmarded" key that getInfo reads.
     */
    public static Intent getStartIntentDictionary(Context context, String title, String requestType,
                                                  String dictionaryId, int selectedPosition, String bookmarked) {
        Intent intent = new Intent(context, SlidesActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("requestType", requestType);
        intent.putExtra(DICTIONARY_CATEGORY_ID, dictionaryId);
        intent.putExtra("selectedPosition", selectedPosition);
        intent.putExtra("bookmarded", bookmarked);
        return intent;
    }

    /**
     * A selectedPosition of -1 leaves the extra out, so getInfo starts at page 0.
     */
    public static Intent getStartIntent(Context context, String title,
                                        String requestType, String filterType, int selectedPosition) {
        Intent intent = new Intent(context, SlidesActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("requestType", requestType);
        intent.putExtra("filterType", filterType);
        if (selectedPosition != -1) {
            intent.putExtra("selectedPosition", selectedPosition);
        }
        return intent;
    }

    /**
     * Question list launch; the questions themselves must already be in
     * ResourceManager.lastSelectedQuestions, and questionViewType is stored under
     * TERMINOLOGY_VIEW_TYPE, where loadMoreQuestions reads it.
     */
    public static Intent getStartQuestionsWithPaginationIntent(Context context, String title,
                                                               String requestType, String filterType, String questionCategoryId,
                                                               int questionsTotalCount, int selectedPosition, String questionViewType) {
        Intent intent = new Intent(context, SlidesActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("requestType", requestType);
        intent.putExtra("filterType", filterType);
        intent.putExtra(QUESTION_CATEGORY_ID, questionCategoryId);
        intent.putExtra(QUESTIONS_TOTAL_COUNT, questionsTotalCount);
        intent.putExtra(TERMINOLOGY_VIEW_TYPE, questionViewType);
        if (selectedPosition != -1) {
            intent.putExtra("selectedPosition", selectedPosition);
        }
        return intent;
    }

    /**
     * Quiz launch without a position, so it starts at quiz 0 and filterType defaults to
     * "unAnswered"; the quizzes come from ResourceManager.quizzes.
     */
    public static Intent getStartIntentQuiz(Context context, String title, String categoryTitle, String requestType) {
        Intent intent = new Intent(context, SlidesActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(CATEGORY_TITLE, categoryTitle);
        intent.putExtra("requestType", requestType);
        return intent;
    }

    /**
     * Resumes quizzes at a given position, with the flag choosing between a live quiz and review.
     */
    public static Intent getStartIntentContinueQuiz(Context context, int selectedPosition, String title,
                                                    String requestType, boolean flag_ForReview) {
        Intent intent = new Intent(context, SlidesActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("selectedPosition", selectedPosition);
        intent.putExtra("requestType", requestType);
        intent.putExtra(SlidesActivity.FLAG_FOR_REVIEW, flag_ForReview);
        return intent;
    }

    /**
     * Links travel as a parcelable list and become one mnemonic slide each.
     */
    public static Intent getStartIntentMnemonics(Context context, String title, int selectedPosition,
                                                 String requestType, ArrayList<Link> links) {
        Intent intent = new Intent(context, SlidesActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("selectedPosition", selectedPosition);
        intent.putExtra("requestType", requestType);
        intent.putExtra(SlidesActivity.LINKS_ARRAY_LIST, links);
        return intent;
    }

    /**
     * Terminology launch; the terminologies come from ResourceManager.terminologies, and the id,
     * total and filter drive paging and the progress bar.
     */
    public static Intent getStartIntentTerminology(Context context, String title, int selectedPosition, String requestType,
                                                   String terminologyCategoryId, int terminologyTotalCount, String terminologyFilterType, String type) {
        Intent intent = new Intent(context, SlidesActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("selectedPosition", selectedPosition);
        intent.putExtra("requestType", requestType);
        intent.putExtra(TERMINOLOGY_CATEGORY_ID, terminologyCategoryId);
        intent.putExtra(TERMINOLOGY_TOTAL_COUNT, terminologyTotalCount);
        intent.putExtra("filterType", terminologyFilterType);
        intent.putExtra(TERMINOLOGY_VIEW_TYPE, type);
        return intent;
    }

    /**
     * Bullets travel as a parcelable list under a private key.
     */
    public static Intent getStartIntentNursingBullets(Context context, String title, int selectedPosition, String requestType,
                                                      ArrayList<Bullet> bullets) {
        Intent intent = new Intent(context, SlidesActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("selectedPosition", selectedPosition);
        intent.putExtra("requestType", requestType);
        intent.putExtra(NURSING_BULLET_ARRAYLIST, bullets);
        return intent;
    }

    /**
     * The categories are required with the help slides because getHelpSlideFragments keeps only
     * slides whose parent category is among them.
     */
    public static Intent getStartIntentHelp(Context context, ArrayList<HelpSlide> helpSlides,
                                            ArrayList<MainCategory> categories, int selectedPosition, String requestType, String title) {
        Intent intent = new Intent(context, SlidesActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("selectedPosition", selectedPosition);
        intent.putExtra("requestType", requestType);
        intent.putExtra(HELP_ARRAYLIST, helpSlides);
        intent.putExtra(ARRAYLIST_MAIN_CATEGORIES, categories);
        return intent;
    }

    /**
     * Like getStartIntentHelp, the categories decide which "more" items get a slide and supply
     * their titles.
     */
    public static Intent getStartIntentMore(Context context, ArrayList<More> mores,
                                            ArrayList<MainCategory> categories, int selectedPosition, String requestType, String title) {
        Intent intent = new Intent(context, SlidesActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("selectedPosition", selectedPosition);
        intent.putExtra("requestType", requestType);
        intent.putExtra(MORE_ARRAYLIST, mores);
        intent.putExtra(ARRAYLIST_MAIN_CATEGORIES, categories);
        return intent;
    }

}
