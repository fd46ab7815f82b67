/*
 * Shows a report form for one question, named by its category id and order, and on Send passes the
 * two typed texts to the listener and closes. Cancel only closes, without calling the listener.
 * The category id and order appear only in the heading text; what happens to a report is up to the
 * listener.
 */
package com.mivavik.questionManage.dialogFragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivavik.ldc.R;

/**
 * Asks what is wrong with a question and what the right answer is, and hands both to the
 * listener on Send.
 */
public class ReportMistakeDialog extends DialogFragment {

    public static final String TAG = ReportMistakeDialog.class.getSimpleName();

    public interface OnReportListener {
        void onReport(String message, String correctAnswer);
    }

    private String categoryId;
    private String order;
    private OnReportListener listener;

    /** The arguments are kept in fields, as the slide fragments keep theirs. */
    public static ReportMistakeDialog newInstance(String categoryId, String order, OnReportListener listener) {
        ReportMistakeDialog dialog = new ReportMistakeDialog();
        dialog.categoryId = categoryId;
        dialog.order = order;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_report_mistake, container, false);
        EditText etMessage = root.findViewById(R.id.etReportMessage);
        // The heading string is formatted with categoryId as its first argument and order as its
        // second.
        EditText etCorrectAnswer = root.findViewById(R.id.etReportCorrectAnswer);

        ((TextView) root.findViewById(R.id.tvReportQuestion))
                .setText(getString(R.string.questions_report_question, categoryId, order));
        root.findViewById(R.id.bReportCancel).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.bReportSend).setOnClickListener(v -> {
            // Both texts go out as typed, even when empty, since nothing is checked first; the
            // listener runs before dismiss, while the dialog is still showing.
            listener.onReport(etMessage.getText().toString(), etCorrectAnswer.getText().toString());
            dismiss();
        });
        return root;
    }
}
