package com.mivavik.questionManage.fragments.quizDetailsFragment;

/**
 * Only the tag under which DetailsActivity adds the quiz list (a QuizDetailsOptimizedFragment).
 */
public final class QuizDetailsFragment {

    public static final String TAG = QuizDetailsFragment.class.getSimpleName();

    /**
     * No instances; only TAG is used.
     */
    private QuizDetailsFragment() {
    }
}
