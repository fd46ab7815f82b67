/*
 * Shows one More item as a slide in the SlidesActivity pager. The item travels through the
 * fragment arguments under "more" and is bound to the layout in setInfo. The back and next
 * controls page the host's vpQuestions, or finish it on the last slide.
 */
package com.mivavik.questionManage.fragments.slideFragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavik.ldc.R;
import com.mivavik.ldc.databinding.FragmentMoreSlideBinding;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.fragments.slideFragments.baseFragment.BaseSlideFragment;
import com.mivavik.questionManage.model.More;

public class MoreSlideFragment extends BaseSlideFragment implements View.OnClickListener {
    public static final String TAG = MoreSlideFragment.class.getSimpleName();

    private FragmentMoreSlideBinding binding;
    private More more;

    public static MoreSlideFragment newInstance(More more) {
        MoreSlideFragment fragment = new MoreSlideFragment();
        Bundle args = new Bundle();
        args.putParcelable("more", more);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On the first slide the back arrow becomes INVISIBLE, which keeps its space. On the last
     * slide the next button reads R.string.done. Both flags are read only when the view is
     * created.
     */
    private void initSlide() {
        if (BOOL_FIRST_SLIDE)
            binding.ivPrev.setVisibility(View.INVISIBLE);
        if (BOOL_LAST_SLIDE)
            binding.bNext.setText(R.string.done);
    }

    private void setInfo() {

        initSlide();

        binding.setMore(more);
        binding.ivPrev.setOnClickListener(this);
        binding.bNext.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*
         * inflate view
         * */
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more_slide, container, false);
        // The item is read with the same key and Parcelable type used in newInstance, and it must
        // be read before setInfo, which binds it.
        more = getArguments().getParcelable("more");

        setInfo();

        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Both branches cast the context to SlidesActivity, so this fragment works only inside
        // that activity.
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
