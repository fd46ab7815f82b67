/*
 * Resolves the back-of-card views from the inflated layout into the base class fields and keeps
 * only a dirty flag, since no values are bound. The static tables drive mapBindings, and the
 * private constructor casts each slot to its view type. The binding cycle methods then just set
 * and clear the flag.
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
 * Only maps the views of the card's back; the slide fragment fills them.
 */
public class LayoutTerminologyBackBindingImpl extends LayoutTerminologyBackBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers are indexes into the array that mapBindings fills. Slot 0 is the root, so the
    // ids start at 1 and the count passed to mapBindings is 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTermBack, 1);
    sViewsWithIds.put(R.id.tvExplanation, 2);
    sViewsWithIds.put(R.id.bDontKnow, 3);
    sViewsWithIds.put(R.id.bSomeWhatKnow, 4);
    sViewsWithIds.put(R.id.bKnow, 5);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public LayoutTerminologyBackBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LayoutTerminologyBackBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots are passed in the base constructor's parameter order, not slot order: bDontKnow is
    // 3, bKnow is 5 and bSomeWhatKnow is 4. Any change to the table needs matching casts here.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag the root LinearLayout carries for binding lookup; setRootTag then attaches
    // this binding to the root.
    this.mboundView0.setTag(null);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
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
    // There is nothing to bind, so a pass only resets the flag that invalidateAll set to 0x1, and
    // hasPendingBindings then reports false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
