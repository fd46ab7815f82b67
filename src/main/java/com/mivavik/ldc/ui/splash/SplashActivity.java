/*
 * Full-screen launch screen that hands routing to its injected presenter and acts as that
 * presenter's view. onCreate sets up the window, initialises Firebase, injects and attaches the
 * presenter, and then asks it to run the normal flow. The presenter answers by reading the device
 * id through getAndroidId and calling one of the open methods. Each open method starts the next
 * screen and finishes this one. The presenter is detached in onDestroy.
 */
package com.mivavik.ldc.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.mivavik.ldc.R;
import com.mivavik.ldc.ui.base.BaseActivity;
import com.mivavik.ldc.ui.bottom.BottomTabsActivity;
import com.mivavik.ldc.ui.loginsetup.login_dashboard.LoginDashboardActivity;
import com.mivavik.ldc.ui.loginsetup.phone_auth_login.PhoneAuthActivity;
import com.mivavik.ldc.utils.CommonUtils;
import com.google.firebase.FirebaseApp;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements SplashMvpView {
    private String TAG = "Splash";

    /**
     * Set by getActivityComponent().inject in onCreate, so it is null until that call runs.
     */
    @Inject
    SplashMvpPresenter<SplashMvpView> mPresenter;


    Handler handler;
    boolean runNormalFlow = true;


    @Override
    public void startSyncService() {
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Firebase has to be initialised before normalFlow, because the presenter queries
        // FirebaseDatabase from there.
        FirebaseApp.initializeApp(this);

        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        // Attach only after injection has set mPresenter and before normalFlow, because the
        // presenter routes only while getMvpView() is non-null.
        mPresenter.onAttach(this);

        handler = new Handler();

        Log.d(TAG, "getDynamicLink: 8");

        if (runNormalFlow) {
            mPresenter.normalFlow();
        }
    }


    @Override
    public void openLoginActivity() {
        startActivity(LoginDashboardActivity.getStartIntent(this));
        // finish removes the splash from the back stack, so Back does not return to it.
        finish();
    }

    @Override
    public void openMain() {
        startActivity(BottomTabsActivity.Companion.getStartIntent(this));
        finish();

    }

    @Override
    public void openMainActivity() {
        openMain();
    }

    @Override
    protected void setUp() {

    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public String getAndroidId() {
        // The presenter matches this id against the deviceId child of Firebase user records.
        return CommonUtils.getDeviceId(this);

    }

    @Override
    public void openPhoneAuthActivity() {
        startActivity(PhoneAuthActivity.getStartIntent(this));
        finish();
    }
}
