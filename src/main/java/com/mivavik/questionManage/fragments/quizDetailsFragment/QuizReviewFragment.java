package com.mivavik.questionManage.fragments.quizDetailsFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.db.model.questions.Quiz;
import com.mivavik.ldc.ui.base.BaseFragment;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.adapters.QuizAnswersAdapter;
import com.mivavik.questionManage.utils.ResourceManager;

import java.util.ArrayList;

/**
 * The result of a quiz set: the score, a performance word and the answered quizzes, each marked
 * right or wrong. A tap opens that quiz's back side, where the answers given stand against the
 * right ones.
 */
public class QuizReviewFragment extends BaseFragment {

    public static final String TAG = QuizReviewFragment.class.getSimpleName();

    /**
     * Empty by default, so a fragment made without newInstance shows 0 of 0 and "Not attempted
     * yet".
     */
    private ArrayList<Quiz> quizzes = new ArrayList<>();
    private String title;
    private String mainCategory;

    /**
     * The values are kept only in fields, so they are lost if the system recreates the fragment.
     */
    public static QuizReviewFragment newInstance(ArrayList<Quiz> quizzes, String title, String mainCategory) {
        QuizReviewFragment fragment = new QuizReviewFragment();
        fragment.quizzes = quizzes;
        fragment.title = title;
        fragment.mainCategory = mainCategory;
        return fragment;
    }

    /**
     * A word for the share of correct answers: 80% and more "Excellent", 60% "Good", 40% "Average",
     * less "Needs practice"; nothing answered gives "Not attempted yet".
     */
    public static String getPerformanceText(int total, int totalSlides) {
        // Also keeps the division below from dividing by zero.
        if (totalSlides <= 0) {
            return "Not attempted yet";
        }
        // Integer division rounds down: 7 of 9 gives 77, "Good"; 4 of 5 gives 80, "Excellent".
        int percentage = total * 100 / totalSlides;
        if (percentage >= 80) {
            return "Excellent";
        } else if (percentage >= 60) {
            return "Good";
        } else if (percentage >= 40) {
            return "Average";
        }
        return "Needs practice";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_review, container, false);

        int correct = 0;
        for (Quiz quiz : quizzes) {
            // Only "1" counts as correct; null or any other value counts as wrong.
            if ("1".equals(quiz.getAnsweredCorrect())) {
                correct++;
            }
        }
        String score = getString(R.string.quiz_correct_count, correct, quizzes.size());
        // Out of every quiz in this list, whatever its state.
        String performance = getPerformanceText(correct, quizzes.size());

        TextView tvCategory = view.findViewById(R.id.tvQuizReviewCategory);
        // A null or empty category hides the line rather than leaving a blank one.
        if (mainCategory == null || mainCategory.isEmpty()) {
            tvCategory.setVisibility(View.GONE);
        } else {
            tvCategory.setText(mainCategory);
        }
        ((TextView) view.findViewById(R.id.tvQuizReviewScore)).setText(score);
        ((TextView) view.findViewById(R.id.tvQuizReviewPerformance)).setText(performance);

        // Built once here, so the shared text holds the score as the view was created.
        String shareText = getString(R.string.quiz_share_text, title, correct, quizzes.size(), performance);
        view.findViewById(R.id.bShareQuizResult).setOnClickListener(v -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            // The chooser asks which app to share with on every tap.
            startActivity(Intent.createChooser(shareIntent, getString(R.string.quiz_share_result)));
        });

        QuizAnswersAdapter adapter = new QuizAnswersAdapter(getActivity(), quizzes);
        adapter.setOnItemClickedListener((quiz, position) -> {
            // The slide screen reads its quizzes from ResourceManager; review mode opens the back.
            ResourceManager.quizzes = quizzes;
            // position indexes the same list just stored, so the slide screen opens that quiz.
            startActivity(SlidesActivity.getStartIntentContinueQuiz(getActivity(), position, title, "Quiz", true));
        });
        RecyclerView rvAnswers = view.findViewById(R.id.rvQuizReviewAnswers);
        rvAnswers.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAnswers.setAdapter(adapter);
        return view;
    }

    @Override
    protected void setUp(View view) {
    }

    @Override
    public void onErrorLong(String message) {
    }
}
