/*
 * Finds the progress tab's ring, texts and list and passes them to the base binding through a slot
 * array that mapBindings fills from the root. No variable is bound, so the dirty flag only records
 * a requested pass: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads
 * it under the same lock.
 */
package com.mivavik.ldc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.mivavik.ldc.R;

/**
 * The layout has no variables, so there is nothing to bind: the Impl only finds the views.
 */
public class FragmentProgressTabBindingImpl extends FragmentProgressTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, so the five ids take 1 to 5 and the array passed to mapBindings has size
    // 6.
    sViewsWithIds.put(R.id.cpbProgress, 1);
    sViewsWithIds.put(R.id.tvProgress, 2);
    sViewsWithIds.put(R.id.tvTotalCorrectCount, 3);
    sViewsWithIds.put(R.id.tvPerformance, 4);
    sViewsWithIds.put(R.id.rvQuizAnswers, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentProgressTabBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentProgressTabBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Read in field name order: ring from slot 1, list from 5, then the texts from 4, 2 and 3.
    super(bindingComponent, root, 0
        , (com.mikhaellopez.circularprogressbar.CircularProgressBar) bindings[1]
        , (android.support.v7.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The read happens inside the lock, so it sees the latest value written by invalidateAll
        // or executeBindings.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
  }
}
