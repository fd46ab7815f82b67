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
 * The Quiz drives the question web view and the question type label of the front face.
 */
public class LayoutQuizFrontViewBindingImpl extends LayoutQuizFrontViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 3 to 7 hold views with ids only; 0 to 2 are the root and the two views with
    // expressions.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvtvQuestionSubtitle, 3);
    sViewsWithIds.put(R.id.rvOptions, 4);
    sViewsWithIds.put(R.id.ivPrevQuiz, 5);
    sViewsWithIds.put(R.id.bSubmitAnswer, 6);
    sViewsWithIds.put(R.id.adView, 7);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public LayoutQuizFrontViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are 8 slots: 0 to 2 come from expressions and 3 to 7 from sViewsWithIds. A new id
    // needs both a map entry and a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LayoutQuizFrontViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the base constructor's order, not slot order. For example, bindings[7]
    // is the ad view and bindings[1] the web view.
    super(bindingComponent, root, 0
        , (com.google.android.gms.ads.AdView) bindings[7]
        , (android.widget.Button) bindings[6]
        , (com.mivavik.questionManage.customViews.clickableWebView.ClickableWebView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.support.v7.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags of the root and the two views with expressions; the id-only views in slots 3
    // to 7 are left as they are.
    this.cwvQuestion.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvQuestion.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 1 means a full rebind. Together with flag 0 it makes up the 0x3 mask that
        // executeBindings tests.
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No BR ids are generated here; the quiz is set through setQuiz.
    return false;
  }

  @Override
  public void setQuiz(@Nullable com.mivavik.ldc.data.db.model.questions.Quiz Quiz) {
    this.mQuiz = Quiz;
    synchronized(this) {
      // OR-ing the flag in keeps a pending full-rebind flag set.
      mDirtyFlags |= 0x1L;
    }
    // The rebind is scheduled rather than run now, so several setQuiz calls before it runs bind
    // only the last quiz.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock lets a setQuiz call made during binding mark
      // a new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The quiz is read once into a local, so the whole pass uses one quiz.
    com.mivavik.ldc.data.db.model.questions.Quiz quiz = mQuiz;
    java.lang.String quizQuestionType = null;
    java.lang.String quizQuestion = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // With no quiz both strings stay null, and the adapters still run to clear the views.
        if (quiz != null) {
          quizQuestionType = quiz.getQuestionType();
          quizQuestion = quiz.getQuestion();
        }
        com.mivavik.questionManage.utils.Bindings.setWebViewData(this.cwvQuestion, quizQuestion);
        com.mivavik.questionManage.utils.Bindings.setQuestionDetails(this.tvQuestion, quizQuestionType);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): quiz
      flag 1 (0x2L): null
    flag mapping end*/
}
