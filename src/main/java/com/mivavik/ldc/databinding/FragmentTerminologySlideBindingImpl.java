/*
 * Wires a flip view whose two faces come from included layouts, and forwards invalidation,
 * pending-binding checks, the lifecycle owner and binding passes to the two child bindings. The
 * children are tracked as local fields 0 (front) and 1 (back). When either one reports a change,
 * the matching dirty bit is set here, and the next pass runs both children's pending bindings. No
 * variable is stored here.
 */
package com.mivavik.ldc.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mivavik.ldc.R;
import com.wajahatkarim3.easyflipview.EasyFlipView;

public class FragmentTerminologySlideBindingImpl extends FragmentTerminologySlideBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 1, the flip view, holds two includes: the back layout fills bindings slot 2 and the
    // front fills slot 3, out of 4 slots in all.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, 
        new String[] {"layout_terminology_back", "layout_terminology_front"},
        new int[] {2, 3},
        new int[] {R.layout.layout_terminology_back,
        R.layout.layout_terminology_front});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentTerminologySlideBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentTerminologySlideBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields are declared because each included binding is observed as one, matching the
    // ids switched on in onFieldChange.
    super(bindingComponent, root, 2
        , (EasyFlipView) bindings[1]
        , (LayoutTerminologyBackBinding) bindings[2]
        , (LayoutTerminologyFrontBinding) bindings[3]
        );
    this.efvQuestions.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Invalidating the children too makes a full refresh reach both faces, not only this
        // binding's own bit 0x4.
        mDirtyFlags = 0x4L;
    }
    layoutBack.invalidateAll();
    layoutFront.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work still pending in either child counts as pending here, even when this binding's own
    // flags are clear.
    if (layoutBack.hasPendingBindings()) {
        return true;
    }
    if (layoutFront.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Both children get the same owner as this binding, so all three follow one lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    layoutBack.setLifecycleOwner(lifecycleOwner);
    layoutFront.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutFront((LayoutTerminologyFrontBinding) object, fieldId);
      case 1 :
        return onChangeLayoutBack((LayoutTerminologyBackBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutFront(LayoutTerminologyFrontBinding LayoutFront, int fieldId) {
    // Only field id 0 marks the child dirty and returns true, which lets the library schedule a
    // rebind; any other id is ignored with false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutBack(LayoutTerminologyBackBinding LayoutBack, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each pass runs the back binding's pending work and then the front's, whichever bits were
    // set.
    executeBindingsOn(layoutBack);
    executeBindingsOn(layoutFront);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutFront
      flag 1 (0x2L): layoutBack
      flag 2 (0x4L): null
    flag mapping end*/
}
