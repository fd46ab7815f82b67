/*
 * Menu screen that turns each button click into a launch of another screen, passing the chosen
 * section name as the "requestType" extra. onCreate only inflates the layout through data binding.
 * onClick switches on the clicked view's id: four buttons open DetailsActivity, three open
 * SlidesActivity, and Search only shows a toast.
 */
package com.mivavik.questionManage.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.mivavik.ldc.R;
import com.mivavik.ldc.databinding.ActivityChooserBinding;
import com.mivavik.ldc.ui.base.BaseActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;

public class ChooserActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = ChooserActivity.class.getSimpleName();
    private ActivityChooserBinding binding;

    @Override
    protected void setUp() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chooser);
    }

    @Override
    public void onClick(View view) {
        // An id not listed below does nothing.
        switch (view.getId()) {
            case R.id.bQuestion:
                startDetailsActivity("Questions");
                break;
            case R.id.bMultimedia:
                startDetailsActivity("Multimedia");
                break;
            case R.id.bQuiz:
                startDetailsActivity("Quiz");
                break;
            case R.id.bTerminology:
                startSlideActivity("Terminology");
                break;
            case R.id.bSkills:
                startSlideActivity("Skill");
                break;
            case R.id.bMnemonics:
                startDetailsActivity("Mnemonics");
                break;
            // Search opens no screen; it only shows a short toast.
            case R.id.bSearch:
                Toast.makeText(this, "Under Development", Toast.LENGTH_SHORT).show();
                break;
            case R.id.bHelp:
                startSlideActivity("Help");
                break;
        }
    }

    /**
     * The requestType value must match a case in DetailsActivity.init, and "Questions",
     * "Multimedia", "Quiz" and "Mnemonics" do. No parentCategoryId extra is set here, so
     * DetailsActivity reads null for it. ResourceManager.lastSelectedSubCategoryViews is not
     * cleared either, so any list stored there is what the details fragment receives.
     */
    private void startDetailsActivity(String requestType) {
        Intent intent = new Intent(this, DetailsActivity.class);
        intent.putExtra("requestType", requestType);
        startActivity(intent);
    }

    /**
     * Uses the same "requestType" extra key as startDetailsActivity, but the target is
     * SlidesActivity.
     */
    private void startSlideActivity(String requestType) {
        Intent intent = new Intent(this, SlidesActivity.class);
        intent.putExtra("requestType", requestType);
        startActivity(intent);
    }
}
