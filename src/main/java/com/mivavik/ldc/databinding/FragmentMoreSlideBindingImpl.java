/*
 * Shows a More item: setMore stores it and marks bit 0, invalidateAll marks bit 1, and either
 * schedules executeBindings. That pass snapshots and clears the flags under the lock, sets the
 * title from getTitle and, when an item is present, loads getLinkUrl in the web view. The previous
 * image and next button are only located.
 */
package com.mivavik.ldc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivavik.ldc.R;
import com.mivavik.questionManage.model.More;

/**
 * The More drives the title text and the web view, which loads its link.
 */
public class FragmentMoreSlideBindingImpl extends FragmentMoreSlideBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 hold the title and web view, which are not in the table, so the listed ids
    // take 3 and 4.
    sViewsWithIds.put(R.id.ivPrev, 3);
    sViewsWithIds.put(R.id.bNext, 4);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final WebView mboundView2;

  public FragmentMoreSlideBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 5 covers slots 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentMoreSlideBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Name order puts bNext first, read from slot 4, then ivPrev from slot 3.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (android.widget.ImageView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (WebView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // No generated BR exists here; the item is set through setMore only.
    return false;
  }

  @Override
  public void setMore(@Nullable More More) {
    this.mMore = More;
    synchronized(this) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    More more = mMore;
    if ((dirtyFlags & 0x3L) != 0) {
      // With no item the title still gets null text while the web view keeps whatever it showed.
      android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1,
          more == null ? null : more.getTitle());
      if (more != null) {
        // Runs on every pass with an item, so an invalidateAll reloads the page even if the URL
        // did not change; after construction the flags are 0x2, which passes the 0x3 mask.
        this.mboundView2.loadUrl(more.getLinkUrl());
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
