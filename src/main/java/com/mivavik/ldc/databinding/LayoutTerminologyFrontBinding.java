package com.mivavik.ldc.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base binding for the front of a terminology card: the term, its rating and the bookmark star.
 */
public abstract class LayoutTerminologyFrontBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvTerm;

  /**
   * The parameters are in field-name order (ivBookmark, tvRating, tvTerm). The Impl's casts must
   * follow that order, not the slot numbers.
   */
  protected LayoutTerminologyFrontBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBookmark, TextView tvRating, TextView tvTerm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBookmark = ivBookmark;
    this.tvRating = tvRating;
    this.tvTerm = tvTerm;
  }
}
