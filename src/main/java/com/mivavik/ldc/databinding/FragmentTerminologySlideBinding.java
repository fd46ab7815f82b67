/*
 * Declares the view references and factory methods for a terminology slide made of a flip view and
 * two included sub-bindings, one for each face. Each inflate or bind overload without a component
 * argument fetches DataBindingUtil's default component and delegates to the matching deprecated
 * overload. That overload inflates or binds the fragment_terminology_slide layout and casts the
 * result to this type.
 */
package com.mivavik.ldc.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavik.ldc.R;
import com.wajahatkarim3.easyflipview.EasyFlipView;

public abstract class FragmentTerminologySlideBinding extends ViewDataBinding {
  @NonNull
  public final EasyFlipView efvQuestions;

  @NonNull
  public final LayoutTerminologyBackBinding layoutBack;

  @NonNull
  public final LayoutTerminologyFrontBinding layoutFront;

  /**
   * Both included bindings are registered as contained in this one, so their rebind requests are
   * routed through this binding rather than run on their own.
   */
  protected FragmentTerminologySlideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EasyFlipView efvQuestions, LayoutTerminologyBackBinding layoutBack,
      LayoutTerminologyFrontBinding layoutFront) {
    super(_bindingComponent, _root, _localFieldCount);
    this.efvQuestions = efvQuestions;
    this.layoutBack = layoutBack;
    setContainedBinding(this.layoutBack);
    this.layoutFront = layoutFront;
    setContainedBinding(this.layoutFront);
  }

  @NonNull
  public static FragmentTerminologySlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the given parent supplying layout parameters, attaching to it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_terminology_slide, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTerminologySlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTerminologySlideBinding>inflateInternal(inflater, R.layout.fragment_terminology_slide, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTerminologySlideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_terminology_slide, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTerminologySlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTerminologySlideBinding>inflateInternal(inflater, R.layout.fragment_terminology_slide, null, false, component);
  }

  @NonNull
  public static FragmentTerminologySlideBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout instead of inflating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTerminologySlideBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTerminologySlideBinding)bind(component, view, R.layout.fragment_terminology_slide);
  }
}
