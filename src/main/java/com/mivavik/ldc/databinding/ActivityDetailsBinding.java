/*
 * Keeps the details screen's toolbar, container frame and AdView as final fields set once in the
 * constructor from views the subclass finds in the layout.
 */
package com.mivavik.ldc.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

/**
 * Base binding for the details screen: a toolbar, the fragment container and a banner.
 */
public abstract class ActivityDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final Toolbar tbQuestionDetails;

  /**
   * Parameters follow field name order, adView, flContainer, tbQuestionDetails, not the order the
   * views take on screen.
   */
  protected ActivityDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, FrameLayout flContainer, Toolbar tbQuestionDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.flContainer = flContainer;
    this.tbQuestionDetails = tbQuestionDetails;
  }
}
