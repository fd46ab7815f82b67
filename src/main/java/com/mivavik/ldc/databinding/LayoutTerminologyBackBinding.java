/*
 * Keeps direct references to the five views on the back of a terminology card, so code holding the
 * binding can fill the text and handle the buttons without lookups. It declares no bindable
 * variables.
 */
package com.mivavik.ldc.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Base binding for the back of a terminology card: the explanation and the three rating buttons.
 */
public abstract class LayoutTerminologyBackBinding extends ViewDataBinding {
  @NonNull
  public final Button bDontKnow;

  @NonNull
  public final Button bKnow;

  @NonNull
  public final Button bSomeWhatKnow;

  @NonNull
  public final TextView tvExplanation;

  @NonNull
  public final TextView tvTermBack;

  /**
   * The views arrive already resolved by the subclass, in the same alphabetical order as the
   * fields.
   */
  protected LayoutTerminologyBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bDontKnow, Button bKnow, Button bSomeWhatKnow, TextView tvExplanation,
      TextView tvTermBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bDontKnow = bDontKnow;
    this.bKnow = bKnow;
    this.bSomeWhatKnow = bSomeWhatKnow;
    this.tvExplanation = tvExplanation;
    this.tvTermBack = tvTermBack;
  }
}
