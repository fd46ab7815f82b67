/*
 * Shows one Help on a slide: setHelp stores it and marks bit 0 dirty, invalidateAll marks bit 1,
 * and either one schedules executeBindings. That pass snapshots and clears the flags under the
 * lock, then writes the category name to the title and hands the HTML to Bindings.setHtmlHelpData
 * for the web view. The AdView, next button and previous image are only located here.
 */
package com.mivavik.ldc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivavik.ldc.R;
import com.mivavik.questionManage.customViews.clickableWebView.ClickableWebView;
import com.mivavik.questionManage.model.Help;

/**
 * The Help drives the title (its category name) and the web view (its HTML data).
 */
public class FragmentHelpSlideBindingImpl extends FragmentHelpSlideBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 and 2 are the title TextView and the web view, which are not listed here, so the id
    // views start at 3 and the array passed to mapBindings has size 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.adView, 3);
    sViewsWithIds.put(R.id.ivPrev, 4);
    sViewsWithIds.put(R.id.bNext, 5);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final ClickableWebView mboundView2;

  public FragmentHelpSlideBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentHelpSlideBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.gms.ads.AdView) bindings[3]
        , (android.widget.Button) bindings[5]
        , (android.widget.ImageView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ClickableWebView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 is separate from setHelp's bit 0, and the 0x3 mask in executeBindings accepts
      // either.
      mDirtyFlags = 0x2L;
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
    // No generated BR exists here; the help is set through setHelp only.
    return false;
  }

  @Override
  public void setHelp(@Nullable Help Help) {
    this.mHelp = Help;
    synchronized(this) {
      // OR keeps any bit already set, such as the pending bit 1 from construction.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying then clearing under the lock means a setHelp arriving during the pass sets a fresh
      // bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Help help = mHelp;
    String helpCategoryName = null;
    String helpData = null;
    // After construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the first pass runs even
    // before any help is set.
    if ((dirtyFlags & 0x3L) != 0) {
      if (help != null) {
        helpCategoryName = help.getCategoryName();
        helpData = help.getData();
      }
      // Runs even for a null help, so the title gets null text.
      android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, helpCategoryName);
      // The HTML goes in only once a help is set; a null help leaves the web view as it is.
      if (help != null) {
        com.mivavik.questionManage.utils.Bindings.setHtmlHelpData(this.mboundView2, helpData);
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
