/*
 * Declares the view references and factory methods for the answer side of a quiz card: question
 * text and web views, an expandable question block, answer-correct, answer-incorrect and
 * locked-explanation panels, an options list, and share and navigation controls. The only bindable
 * state is the Quiz in mQuizBack, changed through the abstract setQuizBack.
 * LayoutQuizBackViewBindingImpl implements it by storing the value and scheduling a rebind.
 * Inflate and bind overloads without a component use DataBindingUtil's default component and
 * delegate to the overloads that take one, all tied to the layout_quiz_back_view layout.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.db.model.questions.Quiz;
import com.mivavik.questionManage.customViews.clickableWebView.ClickableWebView;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class LayoutQuizBackViewBinding extends ViewDataBinding {
  @NonNull
  public final Button bNext;

  @NonNull
  public final Button bUnlockNow;

  /**
   * Receives the quiz question through a web view binding adapter in
   * LayoutQuizBackViewBindingImpl.
   */
  @NonNull
  public final ClickableWebView cwvQuestionStatementBack;

  @NonNull
  public final ExpandableLayout elQuestion;

  @NonNull
  public final FrameLayout flReport;

  @NonNull
  public final ImageView ivPrevQuiz;

  @NonNull
  public final ImageView ivQuestionDropIcon;

  @NonNull
  public final ImageView ivShareFacebook;

  @NonNull
  public final ImageView ivShareWhatsapp;

  @NonNull
  public final LinearLayout llAnswerCorrectView;

  @NonNull
  public final LinearLayout llAnswerIncorrectView;

  @NonNull
  public final LinearLayout llExplanationsLockedView;

  @NonNull
  public final LinearLayout llQuestionView;

  @NonNull
  public final LinearLayout llViewQuestion;

  @NonNull
  public final RecyclerView rvOptionsBack;

  @NonNull
  public final TextView tvExpandQuestion;

  @NonNull
  public final TextView tvExplanation;

  /**
   * Receives the quiz question type, not the question itself.
   */
  @NonNull
  public final TextView tvQuestionBack;

  /**
   * Shows the same question string as cwvQuestionStatementBack, as plain text.
   */
  @NonNull
  public final TextView tvQuestionStatementBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Is given the whole Quiz rather than one of its strings.
   */
  @NonNull
  public final ClickableWebView webExplainations;

  /**
   * Holds the last Quiz passed to setQuizBack, or null before one is set; the subclass reads it
   * during each binding pass.
   */
  @Bindable
  protected Quiz mQuizBack;

  /**
   * Only stores the view references; the argument order must line up with the casts from the
   * bindings array in the subclass constructor.
   */
  protected LayoutQuizBackViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bNext, Button bUnlockNow, ClickableWebView cwvQuestionStatementBack,
      ExpandableLayout elQuestion, FrameLayout flReport, ImageView ivPrevQuiz,
      ImageView ivQuestionDropIcon, ImageView ivShareFacebook, ImageView ivShareWhatsapp,
      LinearLayout llAnswerCorrectView, LinearLayout llAnswerIncorrectView,
      LinearLayout llExplanationsLockedView, LinearLayout llQuestionView,
      LinearLayout llViewQuestion, RecyclerView rvOptionsBack, TextView tvExpandQuestion,
      TextView tvExplanation, TextView tvQuestionBack, TextView tvQuestionStatementBack,
      TextView tvTitle, ClickableWebView webExplainations) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bNext = bNext;
    this.bUnlockNow = bUnlockNow;
    this.cwvQuestionStatementBack = cwvQuestionStatementBack;
    this.elQuestion = elQuestion;
    this.flReport = flReport;
    this.ivPrevQuiz = ivPrevQuiz;
    this.ivQuestionDropIcon = ivQuestionDropIcon;
    this.ivShareFacebook = ivShareFacebook;
    this.ivShareWhatsapp = ivShareWhatsapp;
    this.llAnswerCorrectView = llAnswerCorrectView;
    this.llAnswerIncorrectView = llAnswerIncorrectView;
    this.llExplanationsLockedView = llExplanationsLockedView;
    this.llQuestionView = llQuestionView;
    this.llViewQuestion = llViewQuestion;
    this.rvOptionsBack = rvOptionsBack;
    this.tvExpandQuestion = tvExpandQuestion;
    this.tvExplanation = tvExplanation;
    this.tvQuestionBack = tvQuestionBack;
    this.tvQuestionStatementBack = tvQuestionStatementBack;
    this.tvTitle = tvTitle;
    this.webExplainations = webExplainations;
  }

  /**
   * May be given null; LayoutQuizBackViewBindingImpl then passes null values to every bound view.
   */
  public abstract void setQuizBack(@Nullable Quiz quizBack);

  @Nullable
  public Quiz getQuizBack() {
    // Returns the stored quiz without starting any binding.
    return mQuizBack;
  }

  @NonNull
  public static LayoutQuizBackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_quiz_back_view, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutQuizBackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutQuizBackViewBinding>inflateInternal(inflater, R.layout.layout_quiz_back_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutQuizBackViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_quiz_back_view, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutQuizBackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutQuizBackViewBinding>inflateInternal(inflater, R.layout.layout_quiz_back_view, null, false, component);
  }

  @NonNull
  public static LayoutQuizBackViewBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static LayoutQuizBackViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutQuizBackViewBinding)bind(component, view, R.layout.layout_quiz_back_view);
  }
}
