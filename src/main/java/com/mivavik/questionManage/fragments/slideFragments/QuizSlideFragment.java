/*
 * Shows one quiz question as a two-sided slide in a pager owned by SlidesActivity; it casts its
 * context to that activity to move pages, read the remaining time and finish. The front side
 * records the chosen options in userAnswers and sets flag_answeredCorrect to 1 or 0. Submitting
 * saves both through DataProvider, then moves to the next page; on the last slide it opens the
 * review screen instead, after an interstitial ad for users without a subscription. The back side
 * shows whether the answer passed, lets the user expand the question, share the app or report a
 * mistake with a Volley POST. Injection has to run before setInfo, which reads dataManager.
 */
package com.mivavik.questionManage.fragments.slideFragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequest;
import com.mivavik.ldc.R;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.questions.Quiz;
import com.mivavik.ldc.databinding.FragmentQuizSlideBinding;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.ldc.ui.purchases.PurchaseActivity;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.adapters.ChoicesAdapter;
import com.mivavik.questionManage.data.preferences.AppPreferences;
import com.mivavik.questionManage.data.remote.VolleySingleton;
import com.mivavik.questionManage.dialogFragments.ReportMistakeDialog;
import com.mivavik.questionManage.fragments.slideFragments.baseFragment.BaseSlideFragment;
import com.mivavik.questionManage.utils.ResourceManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizSlideFragment extends BaseSlideFragment implements View.OnClickListener {

    public static final String TAG = QuizSlideFragment.class.getSimpleName();

    private FragmentQuizSlideBinding binding;

    private Quiz quiz;
    /**
     * Holds the chosen label for a single-choice question or "!"-joined labels for a multi-choice
     * one; it stays null until a choice is made, and null is what gets saved under "usersAnswers"
     * then.
     */
    private String userAnswers;

    @Inject
    DataManager dataManager;

    private boolean flag_ForReview = false;
    /**
     * Holds 1 when the current selection is correct and 0 otherwise, saved as a string; the front
     * listeners and the back adapter's pass callback both overwrite it.
     */
    private int flag_answeredCorrect = 0;
    /**
     * Created only when a user without a subscription submits the last slide.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * The quiz and the review flag go into the arguments, so a fragment the system recreates has
     * them too.
     */
    public static QuizSlideFragment newInstance(Quiz quiz, boolean flag_ForReview) {
        QuizSlideFragment fragment = new QuizSlideFragment();
        Bundle args = new Bundle();
        args.putSerializable("quiz", quiz);
        args.putBoolean("flag_ForReview", flag_ForReview);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quiz_slide, container, false);
        // Reads the arguments written by newInstance; a fragment created without them has null
        // arguments and fails here.
        quiz = (Quiz) getArguments().getSerializable("quiz");
        flag_ForReview = getArguments().getBoolean("flag_ForReview");

        // Must come before setInfo, which checks dataManager; a null dataManager counts as no
        // subscription, so ads are shown.
        getActivityComponent().inject(this);

        setInfo();

        return binding.getRoot();
    }

    private void init() {
        // Checking if this is the first slide...
        if (BOOL_FIRST_SLIDE) {
            // On the first slide there is no earlier page, so the back arrows on both sides are
            // hidden rather than removed, which keeps the layout in place.
            binding.frontLayout.ivPrevQuiz.setVisibility(View.INVISIBLE);
            binding.backLayout.ivPrevQuiz.setVisibility(View.INVISIBLE);
        }

        // Checking if this is the last slide...
        if (BOOL_LAST_SLIDE) {
            // On the last slide both forward buttons read "done"; onClick checks the same flag to
            // finish or open the review instead of paging.
            binding.backLayout.bNext.setText(getString(R.string.done));
            binding.frontLayout.bSubmitAnswer.setText(getString(R.string.done));
        }

        if (flag_ForReview) {
            // In review mode the slide opens on its back side, so the result is shown without
            // answering again.
            binding.efvQuestions.flipTheView(false);
        }

    }

    private void setInfo() {

        init();

        // Setting the quiz data to the Front View
        binding.frontLayout.setQuiz(quiz);

        // Setting the adView
        if (dataManager != null && dataManager.isInAppSubsPurchased()) {
            // Subscribers get no banner; everyone else, including a null dataManager, gets a fresh
            // ad request.
            binding.frontLayout.adView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.frontLayout.adView.loadAd(adRequest);
        }

        // To Answer the question
        if (quiz.getUsersAnsweres().equals("z")) {
            binding.frontLayout.bSubmitAnswer.setEnabled(false);
        } else {
            binding.frontLayout.bSubmitAnswer.setEnabled(true);
        }

        binding.frontLayout.ivPrevQuiz.setOnClickListener(this);
        binding.frontLayout.bSubmitAnswer.setOnClickListener(this);

        // Setting out ChoicesAdapter let the user to select choices
        // and Checking whether the user answered correct for the given question...
        ChoicesAdapter choicesAdapter = new ChoicesAdapter(context, false, false, false, quiz);
        choicesAdapter.setOnOptionSelectedListener(new ChoicesAdapter.OnOptionSelectedListener() {
            @Override
            public void onRadioSelected(int optionPosition, String optionLabel) {

                binding.frontLayout.bSubmitAnswer.setEnabled(true);

                // A single choice is correct when its label matches the answer key ignoring case,
                // for example key "B" and picked "b" give 1.
                if (optionLabel.equalsIgnoreCase(quiz.getAnswerKey())) {
                    // User has answered correct for the given question
                    flag_answeredCorrect = 1;
                } else {
                    flag_answeredCorrect = 0;
                }

                userAnswers = optionLabel;
            }

            @Override
            public void onCheckBoxSelected(int optionPosition, ArrayList<String> optionsLabel, ArrayList<Integer> optionPositions) {

                // An empty selection disables submit, but userAnswers and the correctness flag are
                // still recomputed below, giving "" and 0.
                if (optionsLabel.size() <= 0) {
                    binding.frontLayout.bSubmitAnswer.setEnabled(false);
                } else {
                    binding.frontLayout.bSubmitAnswer.setEnabled(true);
                }

                setUserAnswers(optionPositions);

                getAnsweredCorrectForCheckBoxes(optionsLabel);
            }
        });
        binding.frontLayout.rvOptions.setLayoutManager(new LinearLayoutManager(context));
        binding.frontLayout.rvOptions.setAdapter(choicesAdapter);

        // Setting the quizData to the Back View
        binding.backLayout.setQuizBack(quiz);

        // Setting the OnClickListener for the elements in the back side
        binding.backLayout.ivPrevQuiz.setOnClickListener(this);
        binding.backLayout.bNext.setOnClickListener(this);
        binding.backLayout.llViewQuestion.setOnClickListener(this);
        binding.backLayout.bUnlockNow.setOnClickListener(this);
        binding.backLayout.ivShareWhatsapp.setOnClickListener(this);
        binding.backLayout.ivShareFacebook.setOnClickListener(this);
        binding.backLayout.flReport.setOnClickListener(this);

        // Updating the question toggle when the expansion state changes
        binding.backLayout.elQuestion.setOnExpansionUpdateListener((expansionFraction, state) -> {
            switch (state) {
                case ExpandableLayout.State.COLLAPSED:
                    binding.backLayout.tvExpandQuestion.setText(getString(R.string.title_view_question));
                    binding.backLayout.ivQuestionDropIcon.setRotation(0f);
                    break;
                case ExpandableLayout.State.EXPANDED:
                    binding.backLayout.tvExpandQuestion.setText(getString(R.string.title_hide_question));
                    binding.backLayout.ivQuestionDropIcon.setRotation(180f);
                    break;
            }
        });

        // Setting the choices in the back side according to the user selected choices
        // in the front view
        ChoicesAdapter backChoicesAdapter = new ChoicesAdapter(context, false, false,
                true, quiz);
        // The back adapter reports pass or fail for the same quiz, which overrides the flag
        // computed on the front and chooses which result view is visible.
        backChoicesAdapter.setQuestionPassedListener(new ChoicesAdapter.QuestionPassedListener() {
            @Override
            public void onQuestionPassed(boolean status) {
                if (status) {
                    flag_answeredCorrect = 1;
                    binding.backLayout.llAnswerIncorrectView.setVisibility(View.GONE);
                    binding.backLayout.llAnswerCorrectView.setVisibility(View.VISIBLE);
                } else {
                    flag_answeredCorrect = 0;
                    binding.backLayout.llAnswerIncorrectView.setVisibility(View.VISIBLE);
                    binding.backLayout.llAnswerCorrectView.setVisibility(View.GONE);
                }
            }
        });
        binding.backLayout.rvOptionsBack.setLayoutManager(new LinearLayoutManager(context));
        binding.backLayout.rvOptionsBack.setAdapter(backChoicesAdapter);
    }

    // This method will check whether the user got correct answers or not for the question whose
    // question type is 'combination' (more than 1 possible answers for a single question)
    private void getAnsweredCorrectForCheckBoxes(ArrayList<String> userAnswerLabels) {

        // A multi-choice answer key lists the correct labels separated by "!"; the user must pick
        // exactly as many labels, and each key label must be among them ignoring case.
        String[] correctAnswers = quiz.getAnswerKey().split("!");

        if (correctAnswers.length == userAnswerLabels.size()) {
            boolean isCorrect = false;

            // Example with key "A!C": picks ["c","a"] find both labels and give 1, while picks
            // ["A","B"] miss "C", set 0 and stop.
            for (String correctAnswer : correctAnswers) {
                isCorrect = false;
                for (int a = 0; a < userAnswerLabels.size(); a++) {
                    if (correctAnswer.equalsIgnoreCase(userAnswerLabels.get(a))) {
                        isCorrect = true;
                        break;
                    }
                }

                if (!isCorrect) {
                    flag_answeredCorrect = 0;
                    break;
                }
            }

            // isCorrect is true here only when the loop ran through every key label without a
            // break.
            if (isCorrect) {
                flag_answeredCorrect = 1;
            }

        } else {
            // Answered incorrectly...
            flag_answeredCorrect = 0;
        }
    }

    /**
     * Turns selected positions into labels via ChoicesAdapter.getSelectedOption and joins them
     * with "!" with no trailing separator; positions [0,2] give label of 0, "!", label of 2, and
     * an empty list gives "".
     */
    private void setUserAnswers(ArrayList<Integer> optionPositions) {

        userAnswers = null;

        StringBuilder tempUserAnswers = new StringBuilder();

        for (int a=0; a<optionPositions.size(); a++) {

            if (a == optionPositions.size() - 1) {
                tempUserAnswers.append(ChoicesAdapter.getSelectedOption(optionPositions.get(a)));
                break;
            }

            tempUserAnswers.append(ChoicesAdapter.getSelectedOption(optionPositions.get(a)));
            tempUserAnswers.append("!");
        }

        userAnswers = tempUserAnswers.toString();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ivPrevQuiz:
                // Front and back arrows share this id, so one case serves both; it moves the pager
                // one page back.
                SlidesActivity slidesActivity = (SlidesActivity) context;
                slidesActivity.binding.vpQuestions.setCurrentItem(slidesActivity.binding.vpQuestions.getCurrentItem() - 1);
                break;

            case R.id.bSubmitAnswer:

                // Progress is saved before any navigation on every path, so leaving through the ad
                // or the review still keeps this answer.
                if (!BOOL_LAST_SLIDE) {
                    updateQuizInDatabase();

                    ((SlidesActivity) context).binding.vpQuestions.setCurrentItem(((SlidesActivity) context).binding.vpQuestions.getCurrentItem() + 1);
                } else {

                    if (dataManager != null && dataManager.isInAppSubsPurchased()) {
                        updateQuizInDatabase();
                        moveToQuizReviewActivity();
                    } else {
                        updateQuizInDatabase();
                        mInterstitialAd = new InterstitialAd(context);
                        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_ad_sample_id));
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());

                        // The review screen opens only once the ad is closed or has failed to
                        // load; a loaded ad is shown straight away.
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                mInterstitialAd.show();
                            }

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();

                                moveToQuizReviewActivity();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                moveToQuizReviewActivity();
                            }
                        });
                    }

                }

                break;

            case R.id.bNext:

                // On the back side the last slide just closes the activity, with no review screen.
                if (BOOL_LAST_SLIDE) {
                    ((SlidesActivity) context).finish();
                } else {
                    ((SlidesActivity) context).binding.vpQuestions.setCurrentItem(((SlidesActivity) context).binding.vpQuestions.getCurrentItem() + 1);
                }

                break;

            case R.id.bUnlockNow:
                startActivity(PurchaseActivity.Companion.getStartingIntent(context));
                break;

            case R.id.llViewQuestion:

                // Toggles with animation; the expansion listener set in setInfo then updates the
                // label and arrow.
                binding.backLayout.elQuestion.setExpanded(!binding.backLayout.elQuestion.isExpanded(), true);
                break;

            case R.id.ivShareFacebook:

                // Sharing targets one app by package name; the second argument is only used in the
                // not-installed toast.
                shareAction(getActivity(), "com.facebook.katana", "Facebook");
                break;

            case R.id.ivShareWhatsapp:

                shareAction(getActivity(), "com.whatsapp", "WhatsApp");
                break;

            case R.id.flReport:

                // The dialog gets the quiz's category and order, and its callback sends the report
                // with the user's message and suggested answer.
                ReportMistakeDialog.newInstance(quiz.getCategoryId(), quiz.getOrder(),
                        (messageDownward, correctAnswer) -> makeReportRequest(messageDownward, correctAnswer))
                        .show(getChildFragmentManager(), ReportMistakeDialog.TAG);

                break;
        }
    }

    private  void moveToQuizReviewActivity() {

        // Both callers save this quiz's progress first, so the attempted list for the category is
        // read after this quiz has been marked attempted.
        ResourceManager.quizzes = DataProvider.getAttemptedQuizzes(context, quiz.getCategoryId());

        startActivity(DetailsActivity.getStartIntentQuizReview(context, ((SlidesActivity) context).title,
                "QuizReview", ((SlidesActivity) context).categoryTitle, 0));

        ((SlidesActivity) context).finishForFragment = true;

        ((SlidesActivity) context).finish();
    }

    private void makeReportRequest(final String message, final String correctAnswer) {

        // Posts to the report URL kept in AppPreferences, with the given address as its default.
        StringRequest request = new StringRequest(
                StringRequest.Method.POST,
                AppPreferences.from(context).getReportUrl("https://feedback.example/api/feedback_api.php"),
                response -> {
                    // The server's "message" field is shown as a toast; a reply that is not such
                    // JSON is only printed to the log.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String messageDownward = jsonObject.getString("message");
                        Toast.makeText(context, messageDownward, Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                String mailId = null;

                // The user's email identifies the reporter; with no user, no email or an empty one
                // a fixed fallback address is sent instead.
                if (dataManager != null && dataManager.getCurrentUser() != null) {
                    mailId = dataManager.getCurrentUser().getEmail();
                }

                mailId = mailId != null && !mailId.isEmpty() ? mailId : "test@mail.example";

                params.put("UserId", mailId);
                params.put("CategoryId", quiz.getCategoryId());
                params.put("OrderId", quiz.getOrder());
                params.put("Message", message);
                params.put("CorrectAnswer", correctAnswer);

                Log.e(TAG, "Report API -> getParams: " + params.toString());

                return params;
            }
        };

        // The request runs asynchronously on the shared queue, so the toasts appear later on
        // Volley's main-thread callbacks.
        VolleySingleton.getInstance(context).addToRequestQueue(request);

    }

    private void updateQuizInDatabase() {

        HashMap<String, String> quizElements = new HashMap<>();
        // All values are strings; "answeredCorrect" is "1" or "0" from the latest listener or key
        // check.
        quizElements.put("answeredCorrect", String.valueOf(flag_answeredCorrect));
        quizElements.put("order", quiz.getOrder());
        quizElements.put("categoryId", quiz.getCategoryId());
        // The time saved is whatever the host activity's remainingTime holds at submit.
        quizElements.put("userTime", ((SlidesActivity) context).remainingTime+"");
        quizElements.put("usersAnswers", userAnswers);
        quizElements.put("attempted", "1");

        // After the row is written the host activity is told, so its own state can count this quiz
        // as attempted.
        DataProvider.updatedQuizProgress(context, quizElements);

        ((SlidesActivity) context).setQuizAttempted();
    }

    public static void shareAction(Context context, String appName, String title) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Limiting the intent to one package makes it fail with ActivityNotFoundException when
        // that app is absent, which shows the not-installed toast; any other failure shows the
        // same toast.
        shareIntent.setPackage(appName);
        String shareBody = getShareMessage();

        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        try {
            context.startActivity(shareIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, title+" not installed.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, title+" not installed.", Toast.LENGTH_SHORT).show();
        }
    }

    static String getShareMessage() {
        // Fixed share text ending with the app's store link; it is the same for every quiz.
        return "'\u0d0e\u0d7d\u0d21\u0d3f\u0d38\u0d3f \u0d35\u0d3f\u0d1c\u0d2f\u0d02 \u0d38\u0d41\u0d28\u0d3f\u0d36\u0d4d\u0d1a\u0d3f\u0d24\u0d02. \u0d06\u0d2a\u0d4d\u0d2a\u0d4d \u0d21\u0d57\u0d7a\u0d32 \u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d42. \u0d2a\u0d42\u0d7c\u0d23\u0d4d\u0d23\u0d2e\u0d4b\u0d2f\u0d41\u0d02 \u0d2b\u0d4d\u0d30\u0d40 \u0d06\u0d2a\u0d4d\u0d2a\u0d4d.\n" +
                "\u0d0e\u0d7d\u0d21\u0d3f\u0d38\u0d3f \u0d31\u0d4b\u0d19\u0d4d\u0d15\u0d4d \u0d30\u0d2f\u0d7d \u0d35\u0d4b\u0d32\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3f \u0d32. \u0d2a\u0d30\u0d3f\u0d36\u0d40 \u0d28 \u0d15\u0d4d\u0d32\u0d4b\u0d38\u0d3f\u0d7d \u0d32\u0d2a\u0d4b\u0d32\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3f \u0d32.\n" +
                "LDC Vision 2020'\n" +
                "App Download Link: https://play.google.com/store/apps/details?id=com.mivavik.ldc";
    }
}
