/*
 * A bottom sheet that inflates the tip layout and closes when Got it is tapped. It keeps no state
 * and takes no arguments, so newInstance only constructs it.
 */
package com.mivavik.questionManage.dialogFragments;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavik.ldc.R;

/**
 * The tip shown from the bottom after an answer is submitted: how to rate the question.
 */
public class TipBottomDialog extends BottomSheetDialogFragment {

    /**
     * The class's simple name, for use as the fragment tag when the sheet is shown.
     */
    public static final String TAG = TipBottomDialog.class.getSimpleName();

    public static TipBottomDialog newInstance() {
        return new TipBottomDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_question_tip, container, false);
        root.findViewById(R.id.bTipGotIt).setOnClickListener(v -> dismiss());
        return root;
    }
}
