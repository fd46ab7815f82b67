/*
 * Binds a single Quiz to the answer side of a quiz card, filling a question web view, two text
 * views and an explanations web view. setQuizBack, and setVariable with id 8, store the quiz, set
 * bit 0x1 and request a rebind; invalidateAll sets bit 0x2 for a full refresh. executeBindings
 * copies and clears the flags under the lock, reads the question and question type when the quiz
 * is non-null, and pushes them through binding adapters. The remaining views are only captured as
 * references, with no expression attached.
 */
package com.mivavik.ldc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mivavik.ldc.R;

public class LayoutQuizBackViewBindingImpl extends LayoutQuizBackViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views without binding expressions get fixed slots 5 to 21; slots 0 to 4 are the root and the
    // four views written in executeBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llExplanationsLockedView, 5);
    sViewsWithIds.put(R.id.llQuestionView, 6);
    sViewsWithIds.put(R.id.llAnswerIncorrectView, 7);
    sViewsWithIds.put(R.id.llAnswerCorrectView, 8);
    sViewsWithIds.put(R.id.elQuestion, 9);
    sViewsWithIds.put(R.id.llViewQuestion, 10);
    sViewsWithIds.put(R.id.tvExpandQuestion, 11);
    sViewsWithIds.put(R.id.ivQuestionDropIcon, 12);
    sViewsWithIds.put(R.id.rvOptions_Back, 13);
    sViewsWithIds.put(R.id.tvTitle, 14);
    sViewsWithIds.put(R.id.tvExplanation, 15);
    sViewsWithIds.put(R.id.bUnlockNow, 16);
    sViewsWithIds.put(R.id.flReport, 17);
    sViewsWithIds.put(R.id.ivShareWhatsapp, 18);
    sViewsWithIds.put(R.id.ivShareFacebook, 19);
    sViewsWithIds.put(R.id.ivPrevQuiz, 20);
    sViewsWithIds.put(R.id.bNext, 21);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public LayoutQuizBackViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 22 slots cover indices 0 through 21.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private LayoutQuizBackViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields, so onFieldChange never has a change to report.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[21]
        , (android.widget.Button) bindings[16]
        , (com.mivavik.questionManage.customViews.clickableWebView.ClickableWebView) bindings[1]
        , (net.cachapa.expandablelayout.ExpandableLayout) bindings[9]
        , (android.widget.FrameLayout) bindings[17]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[10]
        , (android.support.v7.widget.RecyclerView) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[14]
        , (com.mivavik.questionManage.customViews.clickableWebView.ClickableWebView) bindings[4]
        );
    // Tags are cleared on the five views from slots 0 to 4 once each is held in a field.
    this.cwvQuestionStatementBack.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvQuestionBack.setTag(null);
    this.tvQuestionStatementBack.setTag(null);
    this.webExplainations.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 passes the 0x3 check, so the constructor's call makes the first pass run all
        // four adapters, with null values before a quiz is set.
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
    boolean variableSet = true;
    // Any other id returns false and leaves the binding unchanged; a value that is not a Quiz
    // fails the cast.
    if (8 == variableId) {
      setQuizBack((com.mivavik.ldc.data.db.model.questions.Quiz) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setQuizBack(@Nullable com.mivavik.ldc.data.db.model.questions.Quiz QuizBack) {
    // Storing the quiz before setting bit 0x1 lets the next pass see the new value.
    this.mQuizBack = QuizBack;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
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
      // Clearing under the lock keeps bits set by a concurrent setter for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.mivavik.ldc.data.db.model.questions.Quiz quizBack = mQuizBack;
    java.lang.String quizBackQuestionType = null;
    java.lang.String quizBackQuestion = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null quiz both strings stay null, so the adapters receive nulls and
        // setQuizRationale receives the null quiz itself. Example: a quiz with question Q and type
        // T sends Q to the web view and to tvQuestionStatementBack, and T to tvQuestionBack.
        if (quizBack != null) {
          // read quizBack.questionType
          quizBackQuestionType = quizBack.getQuestionType();
          // read quizBack.question
          quizBackQuestion = quizBack.getQuestion();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Both bits share the 0x3 check, so any new quiz or full refresh rewrites all four views
      // together.
      com.mivavik.questionManage.utils.Bindings.setWebViewData(this.cwvQuestionStatementBack, quizBackQuestion);
      com.mivavik.questionManage.utils.Bindings.setQuestionDetails(this.tvQuestionBack, quizBackQuestionType);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionStatementBack, quizBackQuestion);
      com.mivavik.questionManage.utils.Bindings.setQuizRationale(this.webExplainations, quizBack);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): quizBack
      flag 1 (0x2L): null
    flag mapping end*/
}
