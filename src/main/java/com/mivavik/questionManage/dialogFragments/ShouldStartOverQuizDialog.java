package com.mivavik.questionManage.dialogFragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavik.ldc.R;

/**
 * Asked when a quiz set was left before its end: continue where it was left or start over.
 */
public class ShouldStartOverQuizDialog extends DialogFragment {

    public static final String TAG = ShouldStartOverQuizDialog.class.getSimpleName();

    private OnItemClickedListener onItemClickedListener;

    /**
     * The listener is kept only in a field, so it is lost if the system recreates the dialog.
     */
    public static ShouldStartOverQuizDialog newInstance(OnItemClickedListener onItemClickedListener) {
        ShouldStartOverQuizDialog dialog = new ShouldStartOverQuizDialog();
        dialog.onItemClickedListener = onItemClickedListener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_should_start_over_quiz, container, false);
        view.findViewById(R.id.bQuizContinue).setOnClickListener(v -> {
            // Dismissed before the listener runs, as in ShouldReviewQuizDialog, so the listener
            // acts once this dialog has asked to close.
            dismiss();
            onItemClickedListener.onContinueClicked();
        });
        view.findViewById(R.id.bQuizStartOver).setOnClickListener(v -> {
            dismiss();
            onItemClickedListener.onStartOverClicked();
        });
        return view;
    }

    /**
     * Continue or start over, one call per tap; cancelling by back or an outside touch calls
     * neither, since no onCancel is handled.
     */
    public interface OnItemClickedListener {
        void onStartOverClicked();

        void onContinueClicked();
    }
}
