/*
 * A dialog fragment whose layout has an OK button that dismisses it. show(FragmentManager) uses a
 * fixed tag, so the dialog can be found by that tag in the fragment manager.
 */
package com.mivavik.ldc.ui.close_dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavik.ldc.R;

/**
 * The pop-up shown when the user skips sign-in.
 */
public class AddProductPopUp extends DialogFragment {

    private static final String TAG = "AddProductPopUp";

    public static AddProductPopUp newInstance() {
        return new AddProductPopUp();
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_product, container, false);
        // The only action wired here. Dismissing removes the dialog without reporting anything
        // back to the caller.
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
        return view;
    }
}
