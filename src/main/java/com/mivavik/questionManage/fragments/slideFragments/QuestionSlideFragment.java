/*
 * Shows one question as a two-sided flip card inside the slides activity's pager, with the
 * question and selectable choices on the front and, on the back, the marked choices, a
 * correct/incorrect banner, explanations that may be locked behind a subscription, and three
 * self-rating buttons. onCreateView reads the Question from the arguments, getInfo binds the views
 * and decides on banner ads, initQuestionsSlide hides the edge arrows, and setInfo wires both
 * choice adapters and every listener. Submitting flips the card and turns off swiping. A rating
 * then adjusts the host activity's counters, saves progress in the background, and either moves to
 * the next slide with swiping restored or, on the last slide, finishes the activity, first showing
 * an interstitial to non-subscribers. The bookmark state is kept in step between the toolbar
 * item's title and the on-card star's tag as the strings "yes" and "no".
 */
package com.mivavik.questionManage.fragments.slideFragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.mivavik.ldc.R;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.questions.Question;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.ldc.ui.purchases.PurchaseActivity;
import com.mivavik.questionManage.activities.ViewImageActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.adapters.ChoicesAdapter;
import com.mivavik.questionManage.customViews.SwipeControlViewPager;
import com.mivavik.questionManage.customViews.clickableWebView.ClickableWebView;
import com.mivavik.questionManage.data.preferences.AppPreferences;
import com.mivavik.questionManage.data.remote.VolleySingleton;
import com.mivavik.questionManage.dialogFragments.ReportMistakeDialog;
import com.mivavik.questionManage.dialogFragments.TipBottomDialog;
import com.mivavik.questionManage.fragments.slideFragments.baseFragment.BaseSlideFragment;
import com.mivavik.questionManage.utils.Bindings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for all its buttons and routes them by view id in onClick. It
 * relies on the base class for context, BOOL_FIRST_SLIDE, BOOL_LAST_SLIDE, the loading helpers and
 * the injection component, and it casts context to SlidesActivity throughout, so it can only live
 * in that activity.
 */
public class QuestionSlideFragment extends BaseSlideFragment implements View.OnClickListener {

    /**
     * Besides tagging log lines, this is passed to the host's updateProgressBar as the caller's
     * identifier.
     */
    public static final String TAG = QuestionSlideFragment.class.getSimpleName();
    /**
     * Ranking codes stored as strings in the question's progress; any other parsed value, such as
     * an unrated question, falls into the default branches of handleBackViewBottomBarButtons.
     */
    private static final int INT_DONT_KNOW = 1;
    private static final int INT_SOME_WHAT_KNOW = 2;
    private static final int INT_KNOW = 3;
    /**
     * Every use is null-checked, and a null manager is treated like a user without a subscription:
     * ads load and locked explanations stay hidden.
     */
    @Inject
    DataManager dataManager;
    private TextView tvQuestionStatement;
    private ClickableWebView cwvQuestionStatement;
    private TextView tvQuestion;
    private TextView tvQuestionStatement_Back;
    private ClickableWebView cwvQuestionStatement_Back;
    private TextView tvQuestion_Back;
    private TextView tvExplanation;
    private TextView tvExpandQuestion;
    private RecyclerView rvOptions;
    private RecyclerView rvOptions_Back;
    private Question question;
    private ChoicesAdapter choicesAdapter;
    private ChoicesAdapter choicesBackAdapter;
    private ImageView ivPrevQuestion;
    private ImageView ivNextQuestion;
    private EasyFlipView efvQuestions;
    private LinearLayout llTipsAncher;
    private LinearLayout llExplanationsLockedView;
    private LinearLayout llExplanationsLockedView_box;
    private View vExplanationsLockedView_overlay;
    private LinearLayout llAnswerIncorrectView;
    private LinearLayout llAnswerCorrectView;
    private LinearLayout llViewQuestion;
    private ClickableWebView webExplainations;
    private Button bSubmitAnswer;
    private FrameLayout flReport;
    private AdView adView;
    private AdView adViewBack;
    private AdView adViewBackLarge;
    private ImageView ivShareWhatsapp;
    private ImageView ivShareFacebook;
    private ImageView ivBookmark;
    private ExpandableLayout elQuestion;
    private ImageView ivQuestionDropIcon;
    private LinearLayout llDontKnow;
    private LinearLayout llSomeWhatKnow;
    private LinearLayout llKnow;
    private InterstitialAd mInterstitialAd;
    private Button bUnlockNow;
    /**
     * Set to 1 or 0 by the back adapter's pass listener and sent as "answered" when a rating is
     * saved, so it reflects the last result that adapter reported.
     */
    private int flag_answeredCorrect = 0;
    /**
     * 1 means bookmarked; loaded from the stored progress in onPrepareOptionsMenu, flipped by
     * handleBookmarkAction, and sent along with every progress update.
     */
    private int flag_bookmarked = 0;
    /**
     * Captured in onPrepareOptionsMenu; the on-card bookmark click reads the toolbar item from it,
     * so that click depends on the options menu having been prepared first.
     */
    private Menu menu;

    /**
     * Positions of the ticked choices for multi-select questions; onCheckBoxSelected replaces the
     * reference with the list the adapter hands over.
     */
    private ArrayList<Integer> selectedCheckBoxes = new ArrayList<>();
    /**
     * -1 means no radio choice yet, the same sentinel setInfo checks on the Question to decide
     * whether submit starts enabled.
     */
    private int selectedRadioOption = -1;

    /**
     * The Question goes into the arguments, so a fragment the system recreates has it too.
     */
    public static QuestionSlideFragment newInstance(Question question) {

        QuestionSlideFragment f = new QuestionSlideFragment();
        Bundle args = new Bundle();
        // The key must match the one onCreateView reads back with getSerializable.
        args.putSerializable("question", question);
        f.setArguments(args);
        return f;
    }

    @Override
    public void clearLastSlide() {

        super.clearLastSlide();
    }

    /**
     * Binds every view once per inflation. The ad decision runs first and needs dataManager
     * already injected, which onCreateView ensures by injecting before calling this.
     */
    private void getInfo(View v) {

        adView = v.findViewById(R.id.adView);
        adViewBack = v.findViewById(R.id.adViewBack);
        adViewBackLarge = v.findViewById(R.id.adViewBackLarge);
        // Show ads
        if (dataManager != null && dataManager.isInAppSubsPurchased()) {
            adView.setVisibility(View.GONE);
            adViewBack.setVisibility(View.GONE);
            adViewBackLarge.setVisibility(View.GONE);
        } else
            showAds();

        llTipsAncher = v.findViewById(R.id.llTipsAncher);

        efvQuestions = v.findViewById(R.id.efvQuestions);

        tvQuestionStatement = v.findViewById(R.id.tvQuestionStatement);
        cwvQuestionStatement = v.findViewById(R.id.cwvQuestionStatement);
        tvQuestion = v.findViewById(R.id.tvQuestion);
        rvOptions = v.findViewById(R.id.rvOptions);
        ivPrevQuestion = v.findViewById(R.id.ivPrevQuestion);
        ivNextQuestion = v.findViewById(R.id.ivNextQuestion);
        bSubmitAnswer = v.findViewById(R.id.bSubmitAnswer);
        flReport = v.findViewById(R.id.flReport);
        ivShareWhatsapp = v.findViewById(R.id.ivShareWhatsapp);
        ivShareFacebook = v.findViewById(R.id.ivShareFacebook);
        ivBookmark = v.findViewById(R.id.ivBookmark);

        tvQuestionStatement_Back = v.findViewById(R.id.tvQuestionStatement_Back);
        cwvQuestionStatement_Back = v.findViewById(R.id.cwvQuestionStatement_Back);
        tvQuestion_Back = v.findViewById(R.id.tvQuestion_Back);

        llExplanationsLockedView = v.findViewById(R.id.llExplanationsLockedView);
        llAnswerIncorrectView = v.findViewById(R.id.llAnswerIncorrectView);
        llAnswerCorrectView = v.findViewById(R.id.llAnswerCorrectView);
        llViewQuestion = v.findViewById(R.id.llViewQuestion);
        tvExpandQuestion = v.findViewById(R.id.tvExpandQuestion);
        webExplainations = v.findViewById(R.id.webExplainations);
        tvExplanation = v.findViewById(R.id.tvExplanation);
        ivQuestionDropIcon = v.findViewById(R.id.ivQuestionDropIcon);
        elQuestion = v.findViewById(R.id.elQuestion);
        rvOptions_Back = v.findViewById(R.id.rvOptions_Back);

        llDontKnow = v.findViewById(R.id.llDontKnow);
        llSomeWhatKnow = v.findViewById(R.id.llSomeWhatKnow);
        llKnow = v.findViewById(R.id.llKnow);
        vExplanationsLockedView_overlay = v.findViewById(R.id.vExplanationsLockedView_overlay);
        llExplanationsLockedView_box = v.findViewById(R.id.llExplanationsLockedView_box);
        bUnlockNow = v.findViewById(R.id.bUnlockNow);
    }

    /**
     * function to show ads in case of no in-app subscription
     */
    private void showAds() {

        // One request object is built and handed to all three banners.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adViewBack.loadAd(adRequest);
        adViewBackLarge.loadAd(adRequest);
    }

    /**
     * INVISIBLE rather than GONE keeps the arrows' space in the layout, so the remaining arrow
     * stays where it was on first and last slides.
     */
    private void initQuestionsSlide() {

        if (BOOL_FIRST_SLIDE)
            ivPrevQuestion.setVisibility(View.INVISIBLE);

        if (BOOL_LAST_SLIDE)
            ivNextQuestion.setVisibility(View.INVISIBLE);
    }

    /**
     * Wires the front and back adapters and all listeners. The front adapter's callbacks use
     * choicesBackAdapter, which is only created further down; this works because those callbacks
     * fire on user taps after this method has returned.
     */
    private void setInfo() {

        bSubmitAnswer.setOnClickListener(this);

        // For single-choice questions a restored radio selection (anything but -1) enables submit
        // straight away; other types start disabled and are enabled only by a checkbox callback.
        if (question.getQuestionType().equalsIgnoreCase("mcq"))
            bSubmitAnswer.setEnabled(question.selectedRadioOption != -1);
        else
            bSubmitAnswer.setEnabled(false);

        // setting data
        Bindings.setWebViewData(cwvQuestionStatement, question.getQuestion());

        // Hides the instruction line for "mcq" and shows "Select all that apply" for "sata"; any
        // other type keeps the layout's text.
        setQuestionDetails(tvQuestion);

        if (choicesAdapter != null)
            choicesAdapter = null;

        // The front adapter differs from the back one only in the fourth constructor flag.
        choicesAdapter = new ChoicesAdapter(context, false, false, false, question);
        choicesAdapter.setOnOptionSelectedListener(new ChoicesAdapter.OnOptionSelectedListener() {
            @Override
            public void onRadioSelected(int position, String key) {

                Log.e(TAG, "onRadioSelected -> position : " + String.valueOf(position));
                Log.e(TAG, "onRadioSelected -> selectedKey : " + key);

                showSwipeHandTipsDialog();
                selectedRadioOption = position;
                bSubmitAnswer.setEnabled(true);
                // Mirrors the new choice onto the back side so that the flipped card already shows
                // it.
                choicesBackAdapter.setData(selectedCheckBoxes, selectedRadioOption);

                // Update data in parent's questions list
                updateLocalQuestionsList();
            }

            @Override
            public void onCheckBoxSelected(int position, ArrayList<String> selectedKeys, ArrayList<Integer> selectedPositions) {
                Log.e(TAG, "onCheckBoxSelected -> position : " + String.valueOf(position));
                Log.e(TAG, "onCheckBoxSelected -> Keys size : " + String.valueOf(selectedKeys.size()));
                Log.e(TAG, "onCheckBoxSelected -> Integers size : " + String.valueOf(selectedPositions.size()));

                showSwipeHandTipsDialog();

                // Ticking the first box gives a size of 1 and enables submit; unticking the last
                // one gives a size of 0 and disables it again.
                if (selectedKeys.size() > 0)
                    bSubmitAnswer.setEnabled(true);
                else
                    bSubmitAnswer.setEnabled(false);

                // The field now refers to the adapter's list, and the back side is refreshed with
                // it at once.
                selectedCheckBoxes = selectedPositions;
                choicesBackAdapter.setData(selectedCheckBoxes, selectedRadioOption);
            }
        });
        // recycler view
        rvOptions.setLayoutManager(new LinearLayoutManager(context));
        rvOptions.setAdapter(choicesAdapter);

        ivPrevQuestion.setOnClickListener(this);
        ivNextQuestion.setOnClickListener(this);

        // swallow clicks on the locked overlay
        if (question.getIsLocked().equalsIgnoreCase("1"))
            vExplanationsLockedView_overlay.setOnClickListener(view -> {
            });

        // Locked only when the question is flagged "1" and no subscription is confirmed: a flagged
        // question with a subscription, or any question flagged "0", shows its explanations.
        boolean explanationsLocked = question.getIsLocked().equalsIgnoreCase("1")
                && (dataManager == null || !dataManager.isInAppSubsPurchased());
        int lockedVisibility = explanationsLocked ? View.VISIBLE : View.GONE;

        // The container, the message box and the click-swallowing overlay always share one
        // visibility, so they appear and disappear together.
        llExplanationsLockedView.setVisibility(lockedVisibility);
        llExplanationsLockedView_box.setVisibility(lockedVisibility);
        vExplanationsLockedView_overlay.setVisibility(lockedVisibility);

        Bindings.setWebViewData(cwvQuestionStatement_Back, question.getQuestion());

        setQuestionDetails(tvQuestion_Back);

        setExplanationsData();

        if (choicesBackAdapter != null)
            choicesBackAdapter = null;

        choicesBackAdapter = new ChoicesAdapter(context, false, false, true, question);
        // Reports whether the shown answer is correct; it swaps the two banners and records the
        // result for the next progress save.
        choicesBackAdapter.setQuestionPassedListener(correctAnswered -> {

            if (correctAnswered) {

                flag_answeredCorrect = 1;
                llAnswerIncorrectView.setVisibility(View.GONE);
                llAnswerCorrectView.setVisibility(View.VISIBLE);
            } else {

                flag_answeredCorrect = 0;
                llAnswerIncorrectView.setVisibility(View.VISIBLE);
                llAnswerCorrectView.setVisibility(View.GONE);
            }
        });
        rvOptions_Back.setLayoutManager(new LinearLayoutManager(context));
        rvOptions_Back.setAdapter(choicesBackAdapter);

        // Restores selections saved on the Question, for example after the pager rebuilt this
        // page, into both sides once both adapters exist.
        choicesAdapter.setData(question.selectedCheckBoxes, question.selectedRadioOption);
        choicesBackAdapter.setData(question.selectedCheckBoxes, question.selectedRadioOption);

        llViewQuestion.setOnClickListener(this);
        // Only the settled states change the label and arrow; the in-between states while
        // expanding or collapsing leave them as they are. A rotation of 180 turns the drop arrow
        // over while the question is expanded.
        elQuestion.setOnExpansionUpdateListener((expansionFraction, state) -> {

            switch (state) {

                case ExpandableLayout.State.COLLAPSED:

                    tvExpandQuestion.setText(R.string.title_view_question);
                    ivQuestionDropIcon.setRotation(0);
                    break;
                case ExpandableLayout.State.EXPANDED:

                    tvExpandQuestion.setText(getString(R.string.title_hide_question));
                    ivQuestionDropIcon.setRotation(180);
                    break;
            }
        });

        llDontKnow.setOnClickListener(this);
        llSomeWhatKnow.setOnClickListener(this);
        llKnow.setOnClickListener(this);
        bUnlockNow.setOnClickListener(this);
        flReport.setOnClickListener(this);
        ivShareWhatsapp.setOnClickListener(this);
        ivShareFacebook.setOnClickListener(this);
        ivBookmark.setOnClickListener(this);
    }

    /**
     * Finds the slide at the pager's current index in the host's list, casting it to this class,
     * and writes the radio and checkbox selections both into that fragment's fields and into its
     * Question. Writing into the Question is what lets setInfo restore the choice when the page is
     * rebuilt.
     */
    private void updateLocalQuestionsList() {

        // Update data in parent's slides list
        ((QuestionSlideFragment) ((SlidesActivity) context).slides.get(((SlidesActivity) context).binding.vpQuestions.getCurrentItem())).selectedRadioOption = selectedRadioOption;
        ((QuestionSlideFragment) ((SlidesActivity) context).slides.get(((SlidesActivity) context).binding.vpQuestions.getCurrentItem())).selectedCheckBoxes.clear();
        ((QuestionSlideFragment) ((SlidesActivity) context).slides.get(((SlidesActivity) context).binding.vpQuestions.getCurrentItem())).selectedCheckBoxes.addAll(selectedCheckBoxes);

        // Update data in parent's questions list
        ((QuestionSlideFragment) ((SlidesActivity) context).slides.get(((SlidesActivity) context).binding.vpQuestions.getCurrentItem())).question.selectedRadioOption = selectedRadioOption;
        ((QuestionSlideFragment) ((SlidesActivity) context).slides.get(((SlidesActivity) context).binding.vpQuestions.getCurrentItem())).question.selectedCheckBoxes.clear();
        ((QuestionSlideFragment) ((SlidesActivity) context).slides.get(((SlidesActivity) context).binding.vpQuestions.getCurrentItem())).question.selectedCheckBoxes.addAll(selectedCheckBoxes);
    }

    /**
     * Joins seven question fields, separated by HTML line breaks, into one HTML block for the
     * explanations web view.
     */
    private void setExplanationsData() {

        String explainText = question.getRational() + " <br> " +
                question.getTips() + " <br> " +
                question.getCN() + " <br> " +
                question.getCNS() + " <br> " +
                question.getCL() + " <br> " +
                question.getIP() + " <br> " +
                question.getNP();

        // The setup runs through post, so it executes on the UI thread from the view's message
        // queue instead of during this call.
        webExplainations.post(() -> {

            webExplainations.getSettings().setJavaScriptEnabled(true);

            // Tapping an image inside the explanation opens the full-screen image viewer with that
            // image's URL.
            webExplainations.setOnWebViewClickListener(imageURL -> {
                Intent intent = new Intent(context, ViewImageActivity.class);
                intent.putExtra("imageURL", imageURL);
                context.startActivity(intent);
            });

            if (explainText.toLowerCase().contains("file:///")) {

                String stringsToReplace = "";
                String tempReplaceText = explainText;
                String baseUrl = "file:///android_res/drawable/";

                tempReplaceText = tempReplaceText.replace("\"\"", "\"");
                tempReplaceText = tempReplaceText.replace("/img ", "img");
                stringsToReplace = "file:///android_res/drawable/";
                tempReplaceText = tempReplaceText.replace(stringsToReplace, "");

                // A single ".mp4" anywhere in the text switches the base for the whole block to
                // the videos asset folder; otherwise the drawable folder is used.
                if (explainText.toLowerCase().contains(".mp4"))
                    baseUrl = "file:///android_asset/videos/";
                else
                    baseUrl = "file:///android_res/drawable/";

                webExplainations.loadDataWithBaseURL(baseUrl, tempReplaceText, "text/html", "UTF-8", null);
            } else
                webExplainations.loadData(explainText, "text/html", "UTF-8");
        });
    }

    private void setQuestionDetails(TextView tv) {

        if (question.getQuestionType().equalsIgnoreCase("mcq")) {

            tv.setVisibility(View.GONE);
        } else if (question.getQuestionType().equalsIgnoreCase("sata")) {

            tv.setText("Select all that apply");
        }
    }

    /**
     * The order matters: inject before getInfo, which reads dataManager, and read the Question
     * before setInfo and initQuestionsSlide use it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        getActivityComponent().inject(this);

        View root = inflater.inflate(R.layout.fragment_question_slide, container, false);
        // getArguments is only non-null when the fragment was created through newInstance or
        // restored with its arguments.
        question = (Question) getArguments().getSerializable("question");
        getInfo(root);
        initQuestionsSlide();
        setInfo();

        return root;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Swiping stays off until a rating button in handleBackViewBottomBarButtons turns it
            // back on for the next slide.
            case R.id.bSubmitAnswer:

                // disable swiping between questions
                ((SlidesActivity) context).binding.vpQuestions.setAllowedSwipeDirection(SwipeControlViewPager.SwipeDirection.NONE);

                // Flip the card
                efvQuestions.flipTheView();

                // The tip dialog appears on the first three submits only, counted in preferences
                // across sessions, and 1.5 seconds later, so the flip has time to run first.
                if (AppPreferences.from(context).getTipShownCount() < 3) {

                    AppPreferences.from(context).incrementTipsShownCount();

                    new Handler().postDelayed(() -> TipBottomDialog.newInstance().show(getChildFragmentManager(), TipBottomDialog.TAG), 1500);
                }
                break;

            case R.id.ivPrevQuestion:

                ((SlidesActivity) context).binding.vpQuestions.setCurrentItem(((SlidesActivity) context).binding.vpQuestions.getCurrentItem() - 1);
                break;

            case R.id.ivNextQuestion:

                ((SlidesActivity) context).binding.vpQuestions.setCurrentItem(((SlidesActivity) context).binding.vpQuestions.getCurrentItem() + 1);
                break;

            case R.id.flReport:

                // The dialog receives the category and order so it can describe the question; its
                // callback passes the user's comment and suggested answer to makeReportRequest.
                ReportMistakeDialog.newInstance(question.getCategoryId(), question.getOrder(), (String commentText, String answer) -> {

                    makeReportRequest(commentText, answer);
                }).show(getChildFragmentManager(), ReportMistakeDialog.TAG);
                break;

            case R.id.ivShareWhatsapp:

                // Delegates to a shared helper in QuizSlideFragment, passing a target app package
                // name and a display label.
                QuizSlideFragment.shareAction(getActivity(), "com.whatsapp", "WhatsApp");
                break;

            case R.id.ivShareFacebook:

                QuizSlideFragment.shareAction(getActivity(), "com.facebook.katana", "Facebook");
                break;

            case R.id.ivBookmark:

                // String.valueOf turns a missing tag into "null", which handleBookmarkAction
                // treats as not bookmarked, so the tap bookmarks the question.
                handleBookmarkAction(String.valueOf(ivBookmark.getTag()), menu.findItem(R.id.action_bookmark));
                break;

            case R.id.llDontKnow:
            case R.id.llSomeWhatKnow:
            case R.id.llKnow:

                // Both sides' selections are cleared before the rating is handled, so the next
                // visit starts with nothing selected.
                choicesAdapter.clearSelections();
                choicesBackAdapter.clearSelections();

                handleBackViewBottomBarButtons(v);
                break;

            case R.id.bUnlockNow:
                context.startActivity(PurchaseActivity.Companion.getStartingIntent(context));
                break;

            case R.id.llViewQuestion:
                elQuestion.setExpanded(!elQuestion.isExpanded(), true);
                break;
        }
    }

    /**
     * Toggles from the current state string: "yes" becomes "no" with flag 0 and outline stars,
     * anything else becomes "yes" with flag 1 and filled stars. The menu title and the star tag
     * are updated together, so either control toggles from the same state. The save runs on the
     * calling thread, unlike the progress update.
     */
    private void handleBookmarkAction(String actionTitle, MenuItem item) {

        if (actionTitle.equals("yes")) {

            item.setTitle("no");
            flag_bookmarked = 0;
            ivBookmark.setTag("no");
            ivBookmark.setImageResource(R.drawable.ic_star_outline_black_50);
            item.setIcon(R.drawable.ic_star_border_white_24dp);
        } else {

            item.setTitle("yes");
            flag_bookmarked = 1;
            ivBookmark.setTag("yes");
            ivBookmark.setImageResource(R.drawable.ic_star_filled_black);
            item.setIcon(R.drawable.ic_star_white);
        }

        // save the bookmark state of this question
        HashMap<String, String> map = new HashMap<>();
        map.put("order", question.getOrder());
        map.put("categoryId", question.getCategoryId());
        map.put("flag_bookmarked", String.valueOf(flag_bookmarked));
        DataProvider.bookmarkQuestion(context, map);
    }

    private void handleBackViewBottomBarButtons(View v) {

        // Integer.parseInt throws NumberFormatException if the stored ranking isn't a whole
        // number.
        int mCurrentProgress = Integer.parseInt(question.getProgress().getRanking());
        question.getProgress().setRanking(String.valueOf(mCurrentProgress));
        switch (v.getId()) {
            case R.id.llDontKnow:

                // In the "unAnswered" filter, one question moves from its old bucket to the new
                // one. For example, a stored ranking of 2 and a tap on Know increments know and
                // decrements someWhatKnow, a repeat of the same rating changes nothing, and an
                // unrated value only increments.
                if (((SlidesActivity) context).filterType.equals("unAnswered"))
                    switch (mCurrentProgress) {
                        case INT_DONT_KNOW:

                            break;
                        case INT_SOME_WHAT_KNOW:

                            ((SlidesActivity) context).doNotKnow++;
                            ((SlidesActivity) context).someWhatKnow--;
                            break;
                        case INT_KNOW:

                            ((SlidesActivity) context).doNotKnow++;
                            ((SlidesActivity) context).know--;
                            break;
                        default:

                            ((SlidesActivity) context).doNotKnow++;
                            break;
                    }

                // The database save happens for every filter, unlike the counter adjustment above.
                updateProgressInDatabase(INT_DONT_KNOW, flag_answeredCorrect, flag_bookmarked);

                mCurrentProgress = INT_DONT_KNOW;
                break;
            case R.id.llSomeWhatKnow:

                if (((SlidesActivity) context).filterType.equals("unAnswered"))
                    switch (mCurrentProgress) {
                        case INT_DONT_KNOW:

                            ((SlidesActivity) context).someWhatKnow++;
                            ((SlidesActivity) context).doNotKnow--;
                            break;
                        case INT_SOME_WHAT_KNOW:

                            break;
                        case INT_KNOW:

                            ((SlidesActivity) context).someWhatKnow++;
                            ((SlidesActivity) context).know--;
                            break;
                        default:

                            ((SlidesActivity) context).someWhatKnow++;
                            break;
                    }

                updateProgressInDatabase(INT_SOME_WHAT_KNOW, flag_answeredCorrect, flag_bookmarked);

                mCurrentProgress = INT_SOME_WHAT_KNOW;
                break;
            case R.id.llKnow:

                if (((SlidesActivity) context).filterType.equals("unAnswered"))
                    switch (mCurrentProgress) {
                        case INT_DONT_KNOW:

                            ((SlidesActivity) context).know++;
                            ((SlidesActivity) context).doNotKnow--;
                            break;
                        case INT_SOME_WHAT_KNOW:

                            ((SlidesActivity) context).know++;
                            ((SlidesActivity) context).someWhatKnow--;
                            break;
                        case INT_KNOW:
                            break;
                        default:

                            ((SlidesActivity) context).know++;
                            break;
                    }

                updateProgressInDatabase(INT_KNOW, flag_answeredCorrect, flag_bookmarked);

                mCurrentProgress = INT_KNOW;
                break;
        }

        // Only in the "unAnswered" filter are the in-memory ranking and the host's progress bar
        // updated to the new rating.
        if (((SlidesActivity) context).filterType.equals("unAnswered")) {

            question.getProgress().setRanking(String.valueOf(mCurrentProgress));
            ((SlidesActivity) context).updateProgressBar(TAG, String.valueOf(mCurrentProgress));
        }

        // On the last slide subscribers leave at once; everyone else goes through
        // showInterstitialAd, whose callbacks finish the activity.
        if (BOOL_LAST_SLIDE) {

            if (dataManager != null && dataManager.isInAppSubsPurchased())
                ((SlidesActivity) context).finish();
            else
                showInterstitialAd();
        } else {

            ((SlidesActivity) context).binding.vpQuestions.setAllowedSwipeDirection(SwipeControlViewPager.SwipeDirection.ALL);
            efvQuestions.flipTheView(false);
            ((SlidesActivity) context).binding.vpQuestions.setCurrentItem(((SlidesActivity) context).binding.vpQuestions.getCurrentItem() + 1);
        }
    }

    /**
     * The loading indicator stays up until the ad either loads or fails. Each path ends in
     * finish(): a loaded ad is shown and the activity finishes when it closes, and a failed load
     * finishes it straight away.
     */
    private void showInterstitialAd() {

        showLoading();
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_ad_sample_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                hideLoading();
                // show Ad
                mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                ((SlidesActivity) context).finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                hideLoading();
                ((SlidesActivity) context).finish();
            }
        });
    }

    /**
     * Runs DataProvider.updateQuestionProgress off the UI thread. The ranking, answered flag and
     * bookmark flag are fixed at call time, while order and categoryId are read from the Question
     * when the task runs.
     */
    private void updateProgressInDatabase(int ranking, int answered, int flag_bookmarked) {

        // save the progress of this question
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {

                HashMap<String, String> map = new HashMap<>();
                map.put("order", question.getOrder());
                map.put("categoryId", question.getCategoryId());
                map.put("ranking", String.valueOf(ranking));
                map.put("answered", String.valueOf(answered));
                map.put("flag_bookmarked", String.valueOf(flag_bookmarked));
                DataProvider.updateQuestionProgress(context, map);

                return null;
            }
        }.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the system never calls onCreateOptionsMenu or onPrepareOptionsMenu for
        // this fragment, leaving menu null.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_slides_fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Takes the bookmark flag from the stored progress each time the menu is prepared. Only the
     * bookmarked case changes the icons and labels here; otherwise the star and item keep their
     * defaults from the layout and menu resources.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        this.menu = menu;
        // get bookmark status from the question's progress
        if (question.getProgress().getBookmarked().equalsIgnoreCase("1"))
            flag_bookmarked = 1;
        else
            flag_bookmarked = 0;

        if (flag_bookmarked == 1) {

            ivBookmark.setImageResource(R.drawable.ic_star_filled_black);
            ivBookmark.setTag("yes");
            menu.findItem(R.id.action_bookmark).setIcon(R.drawable.ic_star_white);
            menu.findItem(R.id.action_bookmark).setTitle("yes");
        }

        // Toolbar taps go through the same handler as the on-card star, using the item's title as
        // the current state.
        menu.findItem(R.id.action_bookmark).setOnMenuItemClickListener(item -> {

            handleBookmarkAction(item.getTitle().toString(), item);
            return true;
        });

        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Sends the mistake report as a form POST through the shared Volley queue to a URL from
     * preferences, which has a default. The server's JSON "message" is shown as a toast, a body
     * that fails to parse is only logged, and network errors show the error message.
     */
    private void makeReportRequest(String commentText, String answer) {

        StringRequest postRequest = new StringRequest(Request.Method.POST, AppPreferences.from(context).getReportUrl("https://reports.example/api/feedback_api.php"),
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String message = jsonObject.getString("message");
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show()) {

            // Volley calls this when it sends the request, so the current user's email is read at
            // that moment, with a fixed placeholder used when there is no user or no email.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                String userId = null;
                if (dataManager != null && dataManager.getCurrentUser() != null)
                    userId = dataManager.getCurrentUser().getEmail();

                if (userId == null || userId.isEmpty())
                    userId = "guest@example.com";

                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("UserId", userId);
                hashMap.put("CategoryId", question.getCategoryId());
                hashMap.put("OrderId", question.getOrder());
                hashMap.put("Message", commentText);
                hashMap.put("CorrectAnswer", answer);

                Log.e(TAG, "Report API -> getParams: " + hashMap.toString());

                return hashMap;
            }
        };

        VolleySingleton.getInstance(context).addToRequestQueue(postRequest);
    }
}
