/*
 * Finds the ten views of the slides screen and hands them to the base binding: the static table
 * gives each id a slot, mapBindings fills an Object array from the root, and the private
 * constructor casts each slot to the view type its field needs. With no variables, the only state
 * is a dirty flag that invalidateAll sets and executeBindings clears.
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
public class ActivitySlidesBindingImpl extends ActivitySlidesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 10 follow the table from toolbar to AdView; slot 0 is the root LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tbQuestions, 1);
    sViewsWithIds.put(R.id.tvRemainingQuizTime, 2);
    sViewsWithIds.put(R.id.progressView, 3);
    sViewsWithIds.put(R.id.pbCount, 4);
    sViewsWithIds.put(R.id.mpbCount, 5);
    sViewsWithIds.put(R.id.tvCount, 6);
    sViewsWithIds.put(R.id.vProgressClickDummy, 7);
    sViewsWithIds.put(R.id.vpQuestions, 8);
    sViewsWithIds.put(R.id.elNoItemsWarning, 9);
    sViewsWithIds.put(R.id.adView, 10);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivitySlidesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 11 is the root slot plus the ten id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivitySlidesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view in that slot; for example slot 5 must be a MultiProgressBar
    // and slot 8 a SwipeControlViewPager, or the constructor throws ClassCastException.
    super(bindingComponent, root, 0
        , (com.google.android.gms.ads.AdView) bindings[10]
        , (net.cachapa.expandablelayout.ExpandableLayout) bindings[9]
        , (com.mivavik.questionManage.customViews.multiProgressBar.MultiProgressBar) bindings[5]
        , (android.widget.ProgressBar) bindings[4]
        , (android.view.View) bindings[3]
        , (android.support.v7.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[7]
        , (com.mivavik.questionManage.customViews.SwipeControlViewPager) bindings[8]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Queues the first pass, so hasPendingBindings is true from construction until executeBindings
    // clears the flag.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // With no variables declared, every id is refused.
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
