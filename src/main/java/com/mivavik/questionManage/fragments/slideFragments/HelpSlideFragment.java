/*
 * Renders one help slide as a page of the SlidesActivity pager. newInstance stores the Help item
 * in the arguments, onCreateView reads it back, and setInfo binds it, decides whether to show the
 * banner ad and wires the two navigation controls. Clicks go through onClick, which moves the
 * host's vpQuestions pager or finishes the activity.
 */
package com.mivavik.questionManage.fragments.slideFragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.AppDataManager;
import com.mivavik.ldc.databinding.FragmentHelpSlideBinding;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.fragments.slideFragments.baseFragment.BaseSlideFragment;
import com.mivavik.questionManage.model.Help;
import com.mivavik.questionManage.utils.Constants;
import com.google.android.gms.ads.AdRequest;

import javax.inject.Inject;

public class HelpSlideFragment extends BaseSlideFragment implements View.OnClickListener {
    public static final String TAG = HelpSlideFragment.class.getSimpleName();

    private FragmentHelpSlideBinding binding;
    private Help help;
    @Inject
    AppDataManager appDataManager;

    /**
     * The item is stored under the key "help" as a Serializable, and onCreateView reads it with
     * the same key and type, so the two must change together.
     */
    public static HelpSlideFragment newInstance(Help help) {
        HelpSlideFragment fragment = new HelpSlideFragment();
        Bundle args = new Bundle();
        args.putSerializable("help", help);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The first slide hides the back arrow, and INVISIBLE keeps its space in the layout. The last
     * slide relabels the next button with R.string.done.
     */
    private void initHelpSlide() {
        if (BOOL_FIRST_SLIDE)
            binding.ivPrev.setVisibility(View.INVISIBLE);
        if (BOOL_LAST_SLIDE)
            binding.bNext.setText(R.string.done);
    }

    private void setInfo() {

        initHelpSlide();

        binding.setHelp(help);
        // The banner is hidden for a subscriber or when the parent category's type is "Help", and
        // loaded in every other case. The subscription check runs first; when appDataManager is
        // null, only the category check decides.
        if (appDataManager != null && appDataManager.isInAppSubsPurchased())
            binding.adView.setVisibility(View.GONE);
        else if (Constants.getType(help.getParentCategoryId()).equals("Help"))
            binding.adView.setVisibility(View.GONE);
        else {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
        }
        binding.ivPrev.setOnClickListener(this);
        binding.bNext.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*
         * inflate view
         * */
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help_slide, container, false);
        help = (Help) getArguments().getSerializable("help");

        setInfo();

        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Both casts require the hosting context to be a SlidesActivity. On the last slide bNext
        // closes the activity instead of paging forward.
        switch (v.getId()) {
            case R.id.ivPrev: {
                ((SlidesActivity) context).binding.vpQuestions.setCurrentItem(((SlidesActivity) context).binding.vpQuestions.getCurrentItem() - 1);
            }
            break;
            case R.id.bNext: {
                if (BOOL_LAST_SLIDE) {
                    ((SlidesActivity) context).finish();
                } else
                    ((SlidesActivity) context).binding.vpQuestions.setCurrentItem(((SlidesActivity) context).binding.vpQuestions.getCurrentItem() + 1);
            }
            break;
        }
    }
}
