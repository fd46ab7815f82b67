/*
 * Connects a ForgetPasswordActivity to its layout. The constructor looks up the email field and
 * two clickable views and routes their clicks to onSkip and onForgotPassoword. The views are kept
 * in fields so that unbind can remove the listeners and clear every reference it set, and unbind
 * may run only once per binding.
 */
package com.mivavik.ldc.ui.loginsetup.forget_password;

import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivavik.ldc.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View view2131296843;

  private View view2131296996;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.emailET = Utils.findRequiredViewAsType(source, R.id.user_account_email, "field 'emailET'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.skip, "method 'onSkip'");
    view2131296843 = view;
    // A debouncing listener, so a second tap arriving in the same moment does not fire the handler
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_account_action, "method 'onForgotPassoword'");
    view2131296996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassoword();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailET = null;

    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
  }
}
