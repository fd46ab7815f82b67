/*
 * Loads a Link's page into the slide's web view: setLink stores the link and marks bit 0,
 * invalidateAll marks bit 1, and each schedules executeBindings, which snapshots and clears the
 * flags under the lock before calling loadUrl. Only webViewData is written by the pass; the
 * statement text, indicator and buttons are only located and exposed.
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
import com.mivavik.ldc.data.db.model.questions.Link;

/**
 * The Link drives the web view: its URL is loaded whenever the link is set.
 */
public class FragmentMnemonicsSlideBindingImpl extends FragmentMnemonicsSlideBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The web view takes slot 1 without a table entry, so the listed ids start at 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvQuestionStatement, 2);
    sViewsWithIds.put(R.id.aviLoading, 3);
    sViewsWithIds.put(R.id.ivPrev, 4);
    sViewsWithIds.put(R.id.bNext, 5);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentMnemonicsSlideBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentMnemonicsSlideBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.wang.avi.AVLoadingIndicatorView) bindings[3]
        , (android.widget.Button) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.webkit.WebView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Like the root, the web view has its tag cleared before use.
    this.webViewData.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 stands apart from setLink's bit 0; the 0x3 mask in executeBindings reacts to either.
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
    // No generated BR exists here; the link is set through setLink only.
    return false;
  }

  @Override
  public void setLink(@Nullable Link Link) {
    this.mLink = Link;
    synchronized(this) {
      // OR leaves any pending invalidate bit in place.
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
    Link link = mLink;
    // A null link loads nothing, so the web view stays blank until one is set.
    if ((dirtyFlags & 0x3L) != 0 && link != null) {
      // Each pass with a link loads its URL again; for example invalidateAll after setLink sets
      // bit 1, and the next pass reloads the same page.
      this.webViewData.loadUrl(link.getLinkURL());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
