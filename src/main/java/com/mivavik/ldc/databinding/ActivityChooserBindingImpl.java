/*
 * Finds the chooser screen's views and hands them to the base binding: a static table gives each
 * button id a slot, mapBindings fills an array from the root, and the private constructor casts
 * each slot into its field. Nothing is bound by expression, so the dirty flag only records a
 * requested pass; invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports
 * whether it is set.
 */
package com.mivavik.ldc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mivavik.ldc.R;

/**
 * No variables: it only maps the views with ids.
 */
public class ActivityChooserBindingImpl extends ActivityChooserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots start at 1 because slot 0 is the root LinearLayout, which is not in the table;
    // bQuestion gets 1 and bHelp 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bQuestion, 1);
    sViewsWithIds.put(R.id.bMultimedia, 2);
    sViewsWithIds.put(R.id.bQuiz, 3);
    sViewsWithIds.put(R.id.bTerminology, 4);
    sViewsWithIds.put(R.id.bSkills, 5);
    sViewsWithIds.put(R.id.bMnemonics, 6);
    sViewsWithIds.put(R.id.bSearch, 7);
    sViewsWithIds.put(R.id.bHelp, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityChooserBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 9 is slot 0 for the root plus slots 1 to 8 from the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityChooserBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots go in the base's name order, so bHelp comes from slot 8 and bTerminology from slot 4;
    // the 0 is the count of observed local fields.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The all-ones start value of the field is replaced here when the constructor calls this
      // method.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable is declared, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Nothing is bound by expressions in this layout.
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
