/*
 * Declares the More slide's next button and previous image as final fields, plus the bindable More
 * item that setMore in the subclass stores and its binding pass reads.
 */
package com.mivavik.ldc.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mivavik.questionManage.model.More;

/**
 * Base binding for a "More" slide: its title and the page its link points to.
 */
public abstract class FragmentMoreSlideBinding extends ViewDataBinding {
  @NonNull
  public final Button bNext;

  @NonNull
  public final ImageView ivPrev;

  /**
   * Null until setMore is called.
   */
  @Bindable
  protected More mMore;

  /**
   * Arguments are in field name order, bNext before ivPrev.
   */
  protected FragmentMoreSlideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bNext, ImageView ivPrev) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bNext = bNext;
    this.ivPrev = ivPrev;
  }

  public abstract void setMore(@Nullable More more);
}
