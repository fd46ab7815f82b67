/*
 * Declares the view references and factory methods for the question side of a quiz card: an ad
 * view, a submit button, a question web view, a previous-quiz icon, an options list and two text
 * views. The bindable Quiz lives in mQuiz and is changed only through the abstract setQuiz, which
 * a subclass implements. Inflate and bind overloads without a component fetch DataBindingUtil's
 * default component and delegate to the overloads that take one, all tied to the
 * layout_quiz_front_view layout.
 */
package com.mivavik.ldc.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.db.model.questions.Quiz;
import com.mivavik.questionManage.customViews.clickableWebView.ClickableWebView;
import com.google.android.gms.ads.AdView;

public abstract class LayoutQuizFrontViewBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final Button bSubmitAnswer;

  @NonNull
  public final ClickableWebView cwvQuestion;

  @NonNull
  public final ImageView ivPrevQuiz;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvtvQuestionSubtitle;

  /**
   * Null until setQuiz stores a quiz; getQuiz returns it as stored.
   */
  @Bindable
  protected Quiz mQuiz;

  /**
   * Stores each view reference once; the fields are final, so none can be swapped after
   * construction.
   */
  protected LayoutQuizFrontViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, Button bSubmitAnswer, ClickableWebView cwvQuestion, ImageView ivPrevQuiz,
      RecyclerView rvOptions, TextView tvQuestion, TextView tvtvQuestionSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.bSubmitAnswer = bSubmitAnswer;
    this.cwvQuestion = cwvQuestion;
    this.ivPrevQuiz = ivPrevQuiz;
    this.rvOptions = rvOptions;
    this.tvQuestion = tvQuestion;
    this.tvtvQuestionSubtitle = tvtvQuestionSubtitle;
  }

  /**
   * May be given null.
   */
  public abstract void setQuiz(@Nullable Quiz quiz);

  @Nullable
  public Quiz getQuiz() {
    return mQuiz;
  }

  @NonNull
  public static LayoutQuizFrontViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the inflated root to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_quiz_front_view, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutQuizFrontViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutQuizFrontViewBinding>inflateInternal(inflater, R.layout.layout_quiz_front_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutQuizFrontViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_quiz_front_view, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutQuizFrontViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutQuizFrontViewBinding>inflateInternal(inflater, R.layout.layout_quiz_front_view, null, false, component);
  }

  @NonNull
  public static LayoutQuizFrontViewBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout rather than creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static LayoutQuizFrontViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this binding type.
    return (LayoutQuizFrontViewBinding)bind(component, view, R.layout.layout_quiz_front_view);
  }
}
