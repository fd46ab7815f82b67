/*
 * Declares the progress tab's circular bar, section list and three texts as final fields set once
 * in the constructor, and offers a static inflate that builds fragment_progress_tab through
 * DataBindingUtil and returns the binding.
 */
package com.mivavik.ldc.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.mivavik.ldc.R;

/**
 * Binding of fragment_progress_tab: the overall ring with its texts and the list of sections.
 */
public abstract class FragmentProgressTabBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressBar cpbProgress;

  @NonNull
  public final RecyclerView rvQuizAnswers;

  @NonNull
  public final TextView tvPerformance;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTotalCorrectCount;

  /**
   * Fields arrive in alphabetical order: cpbProgress, rvQuizAnswers, tvPerformance, tvProgress,
   * tvTotalCorrectCount.
   */
  protected FragmentProgressTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressBar cpbProgress, RecyclerView rvQuizAnswers, TextView tvPerformance,
      TextView tvProgress, TextView tvTotalCorrectCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpbProgress = cpbProgress;
    this.rvQuizAnswers = rvQuizAnswers;
    this.tvPerformance = tvPerformance;
    this.tvProgress = tvProgress;
    this.tvTotalCorrectCount = tvTotalCorrectCount;
  }

  @NonNull
  public static FragmentProgressTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false for attach returns a detached root, which the caller reaches
    // through getRoot and adds to a hierarchy itself.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_progress_tab, null, false);
  }
}
