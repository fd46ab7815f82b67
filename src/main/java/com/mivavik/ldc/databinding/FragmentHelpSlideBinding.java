/*
 * Declares the help slide's AdView, next button and previous image as final fields, plus the
 * bindable Help that the subclass's setHelp stores and later reads when binding.
 */
package com.mivavik.ldc.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.mivavik.questionManage.model.Help;

/**
 * Base binding for a help slide: its category name and HTML text.
 */
public abstract class FragmentHelpSlideBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final Button bNext;

  @NonNull
  public final ImageView ivPrev;

  /**
   * Null until setHelp is called; the subclass reads it on each binding pass.
   */
  @Bindable
  protected Help mHelp;

  protected FragmentHelpSlideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, Button bNext, ImageView ivPrev) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.bNext = bNext;
    this.ivPrev = ivPrev;
  }

  public abstract void setHelp(@Nullable Help help);
}
