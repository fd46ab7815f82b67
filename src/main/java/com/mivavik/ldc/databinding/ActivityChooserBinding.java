/*
 * Holds the eight buttons of the chooser screen as final, non-null fields, each assigned once in
 * the constructor; the subclass finds the views in the inflated layout and passes them in, while
 * ViewDataBinding keeps the root view and binding component.
 */
package com.mivavik.ldc.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

/**
 * Base binding for the chooser screen: one button per content type; the layout routes their
 * clicks to the activity's onClick.
 */
public abstract class ActivityChooserBinding extends ViewDataBinding {
  @NonNull
  public final Button bHelp;

  @NonNull
  public final Button bMnemonics;

  @NonNull
  public final Button bMultimedia;

  @NonNull
  public final Button bQuestion;

  @NonNull
  public final Button bQuiz;

  @NonNull
  public final Button bSearch;

  @NonNull
  public final Button bSkills;

  @NonNull
  public final Button bTerminology;

  /**
   * Buttons arrive in alphabetical name order, not layout order, so each argument must match its
   * parameter by name rather than by its place on screen.
   */
  protected ActivityChooserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bHelp, Button bMnemonics, Button bMultimedia, Button bQuestion, Button bQuiz,
      Button bSearch, Button bSkills, Button bTerminology) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bHelp = bHelp;
    this.bMnemonics = bMnemonics;
    this.bMultimedia = bMultimedia;
    this.bQuestion = bQuestion;
    this.bQuiz = bQuiz;
    this.bSearch = bSearch;
    this.bSkills = bSkills;
    this.bTerminology = bTerminology;
  }
}
