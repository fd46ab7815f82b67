package com.mivavik.ldc.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.wajahatkarim3.easyflipview.EasyFlipView;

/**
 * Base binding for the quiz slide: a flip view whose back and front faces are included layouts
 * with their own bindings.
 */
public abstract class FragmentQuizSlideBinding extends ViewDataBinding {
  /**
   * The binding of an included layout, not a view. The face's own views are reached through its
   * fields.
   */
  @NonNull
  public final LayoutQuizBackViewBinding backLayout;

  @NonNull
  public final EasyFlipView efvQuestions;

  /**
   * Also an included binding, registered in the constructor just like backLayout.
   */
  @NonNull
  public final LayoutQuizFrontViewBinding frontLayout;

  protected FragmentQuizSlideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutQuizBackViewBinding backLayout, EasyFlipView efvQuestions,
      LayoutQuizFrontViewBinding frontLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLayout = backLayout;
    // The faces run their bindings through this one once they are registered as contained.
    setContainedBinding(this.backLayout);
    this.efvQuestions = efvQuestions;
    this.frontLayout = frontLayout;
    setContainedBinding(this.frontLayout);
  }
}
