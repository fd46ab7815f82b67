package com.mivavik.questionManage.fragments.quizDetailsFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.data.db.model.questions.Quiz;
import com.mivavik.ldc.ui.base.BaseFragment;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.ldc.ui.purchases.PurchaseActivity;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.adapters.SubCategoriesAdapter;
import com.mivavik.questionManage.dialogFragments.ShouldReviewQuizDialog;
import com.mivavik.questionManage.dialogFragments.ShouldStartOverQuizDialog;
import com.mivavik.questionManage.utils.ResourceManager;

import java.util.ArrayList;

/**
 * Lists the quizzes of a Quiz category with their status (not started, in progress, completed,
 * out of time) and opens one the way the Home list (Adapter) does.
 */
public class QuizDetailsOptimizedFragment extends BaseFragment implements DataProvider.QuizCallback,
        SubCategoriesAdapter.OnItemClickListener {

    private String title;
    private String parentCategoryId;
    private String tableName;

    /**
     * The same list the adapter holds, so it is only ever refilled in place.
     */
    private final ArrayList<MainCategory> quizSets = new ArrayList<>();
    private SubCategoriesAdapter adapter;
    /** Blocks a second tap while a quiz set is being loaded. */
    private boolean clicked = false;

    /**
     * The values are kept only in fields, so they are lost if the system recreates the fragment.
     */
    public static QuizDetailsOptimizedFragment newInstance(String title, String parentCategoryId, String tableName) {
        QuizDetailsOptimizedFragment fragment = new QuizDetailsOptimizedFragment();
        fragment.title = title;
        fragment.parentCategoryId = parentCategoryId;
        fragment.tableName = tableName;
        return fragment;
    }

    /** The host's injected DataManager (this fragment is added only by DetailsActivity). */
    private DataManager dataManager() {
        return ((DetailsActivity) getActivity()).dataManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView rvQuizSets = (RecyclerView) inflater.inflate(R.layout.fragment_quiz_details, container, false);
        adapter = new SubCategoriesAdapter(getActivity(), dataManager(), quizSets, SubCategoriesAdapter.TYPE_QUIZ);
        adapter.setOnItemClickListener(this);
        rvQuizSets.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvQuizSets.setAdapter(adapter);
        return rvQuizSets;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so the status is fresh after a quiz screen closes.
        new DataProvider.GetQuizSubCategoriesAsync(getActivity(), parentCategoryId, tableName, this).execute();
    }

    @Override
    public void onQuizzesLoaded(ArrayList<MainCategory> quizzes) {
        // Cleared and refilled rather than replaced, since the adapter keeps a reference to this
        // list.
        quizSets.clear();
        quizSets.addAll(quizzes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(MainCategory item, int adapterPosition) {
        Context context = getActivity();
        // Any value other than "0" counts as having quiz sets of its own.
        if (!item.getSubCategoryExists().equals("0")) {
            // A category with quiz sets of its own opens another list.
            startActivity(DetailsActivity.getStartIntentQuiz(context, item.getCategoryName(), item.getCategoryId(), item.getTableName(), "Quiz"));
        } else if (dataManager().isAppPurchasedOrFreeFor24Hour() || !item.getFreeQuestions().equalsIgnoreCase("0")) {
            loadQuizzes(context, item, adapterPosition);
        } else {
            startActivity(PurchaseActivity.Companion.getStartingIntent(context));
        }
    }

    /**
     * Reads the quizzes in the background. AsyncTask.execute runs tasks one after another, so a
     * save still pending from a closed quiz screen is done before this read.
     */
    private void loadQuizzes(Context context, MainCategory quizSet, int position) {
        // Stays set until onPostExecute, so repeated taps start only one read.
        if (clicked) {
            return;
        }
        clicked = true;
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, ArrayList<Quiz>> task = new AsyncTask<Void, Void, ArrayList<Quiz>>() {
            private String categoryTitle;

            @Override
            protected ArrayList<Quiz> doInBackground(Void... voids) {
                categoryTitle = DataProvider.getCategoryTitle(context, quizSet.getCategoryId());
                // A quiz set is an expand row, not a maincategory: it takes this list's title.
                if (categoryTitle.isEmpty()) {
                    categoryTitle = title;
                }
                // Runs off the main thread, after the title lookup.
                return DataProvider.getQuizzes(context, quizSet.getCategoryId());
            }

            @Override
            protected void onPostExecute(ArrayList<Quiz> quizzes) {
                // Reset before the isAdded check, so taps work again even if the fragment was
                // detached while the task ran.
                clicked = false;
                // The fragment may have left its activity during the read; openQuiz needs
                // getChildFragmentManager.
                if (isAdded()) {
                    openQuiz(context, quizSet, categoryTitle, quizzes, position);
                }
            }
        };
        task.execute();
    }

    /**
     * A quiz counts as done when it is attempted, or unattempted with a saved user time. A set
     * whose first quiz is not done starts afresh; a set whose last quiz is done, or whose first
     * unanswered quiz ran out of time ("-1"), offers review or start over; any other set offers
     * continue (at its first unanswered quiz) or start over.
     */
    private void openQuiz(Context context, MainCategory quizSet, String categoryTitle, ArrayList<Quiz> quizzes, int position) {
        // Set even for an empty result, so ResourceManager.quizzes always holds this set's last
        // read.
        ResourceManager.quizzes = quizzes;
        if (quizzes.isEmpty()) {
            Toast.makeText(context, "No quizzes found! " + quizSet.getCategoryId(), Toast.LENGTH_SHORT).show();
            return;
        }
        // A set whose first quiz is not done starts without asking.
        if (!isDone(quizzes.get(0))) {
            context.startActivity(SlidesActivity.getStartIntentQuiz(context, quizSet.getCategoryName(), categoryTitle, "Quiz"));
            return;
        }

        // Stays 0 when no quiz has "z"; if the third quiz is the first with "z", resumePosition is
        // 2.
        int lastLeftPosition = 0;
        for (int i = 0; i < quizzes.size(); i++) {
            if (quizzes.get(i).getUsersAnsweres().equals("z")) {
                lastLeftPosition = i;
                break;
            }
        }
        final int resumePosition = lastLeftPosition;
        // Final copies so the dialog listeners below can capture them.
        final boolean allAttempted = isDone(quizzes.get(quizzes.size() - 1));

        if (allAttempted || quizzes.get(resumePosition).getUserTime().equalsIgnoreCase("-1")) {
            ShouldReviewQuizDialog.newInstance(new ShouldReviewQuizDialog.OnItemClickedListener() {
                @Override
                public void onReviewClicked() {
                    review(context, quizSet, categoryTitle, quizzes, allAttempted, resumePosition, position);
                }

                @Override
                public void onStartOverClicked() {
                    startOver(context, quizSet, categoryTitle);
                }
            }).show(getChildFragmentManager(), ShouldReviewQuizDialog.TAG);
        } else {
            ShouldStartOverQuizDialog.newInstance(new ShouldStartOverQuizDialog.OnItemClickedListener() {
                @Override
                public void onStartOverClicked() {
                    startOver(context, quizSet, categoryTitle);
                }

                @Override
                public void onContinueClicked() {
                    // Set again on the tap, since the static field may have been replaced while
                    // the dialog was open.
                    ResourceManager.quizzes = quizzes;
                    // false opens the quiz for answering; QuizReviewFragment passes true for its
                    // review mode.
                    context.startActivity(SlidesActivity.getStartIntentContinueQuiz(context, resumePosition, quizSet.getCategoryName(), "Quiz", false));
                }
            }).show(getChildFragmentManager(), ShouldStartOverQuizDialog.TAG);
        }
    }

    private static boolean isDone(Quiz quiz) {
        // Attempted "0" with user time "0" is not done; attempted "0" with any other time, "-1"
        // included, is done.
        return quiz.getAttempted().equals("1")
                || (quiz.getAttempted().equals("0") && !quiz.getUserTime().equals("0"));
    }

    /**
     * A finished set is reviewed whole; a set that ran out of time shows only its attempted
     * quizzes, and nothing when it ran out on the first one.
     */
    private void review(Context context, MainCategory quizSet, String categoryTitle, ArrayList<Quiz> quizzes,
                        boolean allAttempted, int resumePosition, int position) {
        if (allAttempted) {
            ResourceManager.quizzes = quizzes;
        } else if (resumePosition == 0) {
            Toast.makeText(context, "No review available!", Toast.LENGTH_SHORT).show();
            return;
        } else {
            ArrayList<Quiz> attempted = new ArrayList<>();
            for (Quiz quiz : quizzes) {
                // Only "1" is kept, so unattempted quizzes with a saved time are left out of the
                // review.
                if (quiz.getAttempted().equalsIgnoreCase("1")) {
                    attempted.add(quiz);
                }
            }
            ResourceManager.quizzes = attempted;
        }
        // position is the tapped row of this list, passed on to the review screen.
        context.startActivity(DetailsActivity.getStartIntentQuizReview(context, quizSet.getCategoryName(), "QuizReview", categoryTitle, position));
    }

    /**
     * Clears the set, then reloads it. Both run as AsyncTasks, one after the other, so the quiz
     * screen gets the cleared rows.
     */
    private void startOver(Context context, MainCategory quizSet, String categoryTitle) {
        DataProvider.updatedAllQuizProgress(context, quizSet.getCategoryId());
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, ArrayList<Quiz>> task = new AsyncTask<Void, Void, ArrayList<Quiz>>() {
            @Override
            protected ArrayList<Quiz> doInBackground(Void... voids) {
                return DataProvider.getQuizzes(context, quizSet.getCategoryId());
            }

            @Override
            protected void onPostExecute(ArrayList<Quiz> quizzes) {
                ResourceManager.quizzes = quizzes;
                context.startActivity(SlidesActivity.getStartIntentQuiz(context, quizSet.getCategoryName(), categoryTitle, "Quiz"));
            }
        };
        // Must be queued after the clear at the top; executed the other way round, the read would
        // return the rows before they were cleared.
        task.execute();
    }

    @Override
    protected void setUp(View view) {
    }

    @Override
    public void onErrorLong(String message) {
    }
}
