package com.mivavik.ldc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mivavik.ldc.R;
import com.wajahatkarim3.easyflipview.EasyFlipView;

/**
 * Only drives the two included face bindings; it has no variables of its own.
 */
public class FragmentQuizSlideBindingImpl extends FragmentQuizSlideBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: root 0, flip view 1, back binding 2, front binding 3; the includes sit under the
    // flip view.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1,
        new String[] {"layout_quiz_back_view", "layout_quiz_front_view"},
        new int[] {2, 3},
        new int[] {R.layout.layout_quiz_back_view,
        R.layout.layout_quiz_front_view});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentQuizSlideBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 4 matches the slot count given to IncludedLayouts; mapBindings fills bindings[2] and
    // bindings[3] with the included face bindings.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentQuizSlideBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2
        , (LayoutQuizBackViewBinding) bindings[2]
        , (EasyFlipView) bindings[1]
        , (LayoutQuizFrontViewBinding) bindings[3]
        );
    // Clears the binding tag the layout placed on this view once it has been mapped.
    this.efvQuestions.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only flag 2 is set here, for a full pass; the faces are reset by their own invalidateAll
        // calls below.
        mDirtyFlags = 0x4L;
    }
    // Invalidating the faces too makes a full rebind reach their views, not only this slide.
    backLayout.invalidateAll();
    frontLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either face counts, so anything waiting on this binding also waits for both
    // faces.
    if (backLayout.hasPendingBindings()) {
        return true;
    }
    if (frontLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables of its own: the faces take the quiz through setQuiz and setQuizBack.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock before the faces bind, so a request raised during the
      // pass sets fresh flags instead of being lost.
      mDirtyFlags = 0;
    }
    // Both faces run in this pass, so they stay in step with the slide.
    executeBindingsOn(backLayout);
    executeBindingsOn(frontLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): frontLayout
      flag 1 (0x2L): backLayout
      flag 2 (0x4L): null
    flag mapping end*/
}
