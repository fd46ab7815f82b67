/*
 * Declares the mnemonics slide's loading indicator, next button, previous image, statement text
 * and web view as final fields set once in the constructor, plus the bindable Link that the
 * subclass's setLink stores and reads when it binds.
 */
package com.mivavik.ldc.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavik.ldc.data.db.model.questions.Link;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Base binding for the mnemonics slide: the link's page in a web view under its title.
 */
public abstract class FragmentMnemonicsSlideBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView aviLoading;

  @NonNull
  public final Button bNext;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final TextView tvQuestionStatement;

  @NonNull
  public final WebView webViewData;

  /**
   * Null until setLink is called.
   */
  @Bindable
  protected Link mLink;

  /**
   * Views come in alphabetical field order, so webViewData is last, though the subclass reads it
   * from slot 1.
   */
  protected FragmentMnemonicsSlideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView aviLoading, Button bNext, ImageView ivPrev, TextView tvQuestionStatement,
      WebView webViewData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aviLoading = aviLoading;
    this.bNext = bNext;
    this.ivPrev = ivPrev;
    this.tvQuestionStatement = tvQuestionStatement;
    this.webViewData = webViewData;
  }

  public abstract void setLink(@Nullable Link link);
}
