/*
 * Exposes the slides screen's views as final fields: toolbar and timer text, the progress row, the
 * swipe-controlled pager, the expandable warning and the AdView, each set once in the constructor
 * from views the subclass finds. The progress row and its click target are typed as plain View.
 */
package com.mivavik.ldc.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.mivavik.questionManage.customViews.SwipeControlViewPager;
import com.mivavik.questionManage.customViews.multiProgressBar.MultiProgressBar;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Base binding for the slides screen: toolbar with the quiz timer, the progress row (single bar,
 * segmented bar and count), the slide pager, the "no items" warning and a banner.
 */
public abstract class ActivitySlidesBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final ExpandableLayout elNoItemsWarning;

  @NonNull
  public final MultiProgressBar mpbCount;

  @NonNull
  public final ProgressBar pbCount;

  /**
   * Typed as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View progressView;

  @NonNull
  public final Toolbar tbQuestions;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRemainingQuizTime;

  @NonNull
  public final View vProgressClickDummy;

  @NonNull
  public final SwipeControlViewPager vpQuestions;

  /**
   * The ten views come in alphabetical field order, so the AdView is first and the pager
   * vpQuestions last, whatever their place in the layout.
   */
  protected ActivitySlidesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, ExpandableLayout elNoItemsWarning, MultiProgressBar mpbCount,
      ProgressBar pbCount, View progressView, Toolbar tbQuestions, TextView tvCount,
      TextView tvRemainingQuizTime, View vProgressClickDummy, SwipeControlViewPager vpQuestions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.elNoItemsWarning = elNoItemsWarning;
    this.mpbCount = mpbCount;
    this.pbCount = pbCount;
    this.progressView = progressView;
    this.tbQuestions = tbQuestions;
    this.tvCount = tvCount;
    this.tvRemainingQuizTime = tvRemainingQuizTime;
    this.vProgressClickDummy = vProgressClickDummy;
    this.vpQuestions = vpQuestions;
  }
}
