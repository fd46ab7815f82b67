package com.mivavik.questionManage.dialogFragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavik.ldc.R;

/**
 * Asked when a quiz set is over (finished or out of time): review the answers or start over.
 */
public class ShouldReviewQuizDialog extends DialogFragment {

    public static final String TAG = ShouldReviewQuizDialog.class.getSimpleName();

    private OnItemClickedListener onItemClickedListener;

    /**
     * The listener is kept only in a field, so it is lost if the system recreates the dialog.
     */
    public static ShouldReviewQuizDialog newInstance(OnItemClickedListener onItemClickedListener) {
        ShouldReviewQuizDialog dialog = new ShouldReviewQuizDialog();
        dialog.onItemClickedListener = onItemClickedListener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_should_review_quiz, container, false);
        view.findViewById(R.id.bQuizReview).setOnClickListener(v -> {
            // dismiss() comes first, so the dialog has already asked to close when the listener
            // acts, for instance by opening another dialog.
            dismiss();
            onItemClickedListener.onReviewClicked();
        });
        view.findViewById(R.id.bQuizStartOver).setOnClickListener(v -> {
            dismiss();
            onItemClickedListener.onStartOverClicked();
        });
        return view;
    }

    /**
     * One method is called per tap, after dismissal; back or an outside touch calls neither, as no
     * onCancel is handled.
     */
    public interface OnItemClickedListener {
        void onReviewClicked();

        void onStartOverClicked();
    }
}
