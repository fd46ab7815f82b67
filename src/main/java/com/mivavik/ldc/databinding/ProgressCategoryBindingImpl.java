/*
 * Builds the row binding by letting mapBindings collect the root and four id-tagged views into a
 * five-slot array, which is then passed to the base constructor. Its rebind cycle only sets and
 * clears a dirty flag.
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
 * The layout has no variables, so there is nothing to bind: the Impl only finds the views. The
 * root is the clickable llHolder (slot 0).
 */
public class ProgressCategoryBindingImpl extends ProgressCategoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The root is not in this table because it sits at slot 0. The four ids take slots 1 to 4,
    // matching the count of 5 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.tvStrength, 2);
    sViewsWithIds.put(R.id.tvPercentage, 3);
    sViewsWithIds.put(R.id.mpbProgress, 4);
  }

  /**
   * Starts with every bit set, so the binding reads as pending until invalidateAll narrows it to
   * 0x1 and a binding pass clears it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ProgressCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ProgressCategoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // llHolder is the root itself, so slot 0 fills it. The three text views come in reverse slot
    // order to match the base parameters: tvPercentage is 3, tvStrength is 2 and tvTitle is 1.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (com.mivavik.questionManage.customViews.multiProgressBar.MultiProgressBar) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.llHolder.setTag(null);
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use, so the
        // answer stays consistent across threads.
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
