/*
 * Declares the views of one progress category row as public final fields: a holder layout, a
 * title, a strength label, a percentage label and a MultiProgressBar. Callers create it through
 * inflate and set the views directly, since no bindable variables are declared.
 */
package com.mivavik.ldc.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivavik.ldc.R;
import com.mivavik.questionManage.customViews.multiProgressBar.MultiProgressBar;

/**
 * Binding of progress_category: one section row of the Progress tab.
 */
public abstract class ProgressCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llHolder;

  @NonNull
  public final MultiProgressBar mpbProgress;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvStrength;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive already resolved by the subclass, in the same order as the fields.
   */
  protected ProgressCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llHolder, MultiProgressBar mpbProgress, TextView tvPercentage,
      TextView tvStrength, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHolder = llHolder;
    this.mpbProgress = mpbProgress;
    this.tvPercentage = tvPercentage;
    this.tvStrength = tvStrength;
    this.tvTitle = tvTitle;
  }

  /**
   * The row is inflated without a parent and is not attached, so whoever builds the list must add
   * binding.getRoot() to its container.
   */
  @NonNull
  public static ProgressCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.progress_category, null, false);
  }
}
