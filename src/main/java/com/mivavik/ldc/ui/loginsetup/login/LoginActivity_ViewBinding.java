/*
 * Binds a LoginActivity to its layout. It finds the email and password fields and three clickable
 * views, and routes their clicks to onSignUp, onForgotClick and onSkip. The action view is also
 * cast and stored as the signUp button. Each clickable view is kept so unbind can detach its
 * listener and drop the reference, and every field set here is nulled again on unbind.
 */
package com.mivavik.ldc.ui.loginsetup.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivavik.ldc.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296996;

  private View view2131296568;

  private View view2131296843;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.user_account_email = Utils.findRequiredViewAsType(source, R.id.user_account_email, "field 'user_account_email'", EditText.class);
    target.user_account_password = Utils.findRequiredViewAsType(source, R.id.user_account_password, "field 'user_account_password'", EditText.class);
    // One lookup serves both the signUp field and the click handler; castView fails if the view is
    // not a Button.
    view = Utils.findRequiredView(source, R.id.user_account_action, "field 'signUp' and method 'onSignUp'");
    target.signUp = Utils.castView(view, R.id.user_account_action, "field 'signUp'", Button.class);
    view2131296996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot, "method 'onForgotClick'");
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "method 'onSkip'");
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_account_email = null;
    target.user_account_password = null;
    target.signUp = null;

    view2131296996.setOnClickListener(null);
    view2131296996 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
  }
}
