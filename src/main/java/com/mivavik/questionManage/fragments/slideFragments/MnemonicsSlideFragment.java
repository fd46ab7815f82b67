/*
 * Shows one mnemonic slide, a Link in a WebView with a title, as a page of the SlidesActivity
 * pager. newInstance packs the Link and title into the arguments and onCreateView unpacks them.
 * setInfo then sets up the loading indicator, binds the link, decides whether the title shows and
 * wires navigation, and onClick pages the host's vpQuestions or finishes the activity.
 */
package com.mivavik.questionManage.fragments.slideFragments;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.db.model.questions.Link;
import com.mivavik.ldc.databinding.FragmentMnemonicsSlideBinding;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.fragments.slideFragments.baseFragment.BaseSlideFragment;

public class MnemonicsSlideFragment extends BaseSlideFragment implements View.OnClickListener {
    public static final String TAG = MnemonicsSlideFragment.class.getSimpleName();

    private FragmentMnemonicsSlideBinding binding;
    private Link link;
    private String title;

    /**
     * The keys "link" (Parcelable) and "title" must match the reads in onCreateView.
     */
    public static MnemonicsSlideFragment newInstance(Link link, String title) {
        MnemonicsSlideFragment fragment = new MnemonicsSlideFragment();
        Bundle args = new Bundle();
        args.putParcelable("link", link);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    private void initSlide() {
        if (BOOL_FIRST_SLIDE)
            binding.ivPrev.setVisibility(View.INVISIBLE);
        if (BOOL_LAST_SLIDE)
            binding.bNext.setText(R.string.done);
    }

    private void setInfo() {

        initSlide();
        // The client is installed before setLink, so aviLoading shows when a page starts and hides
        // when it finishes; onPageFinished does not call super.
        binding.webViewData.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                binding.aviLoading.show();
            }

            public void onPageFinished(WebView view, String url) {
                binding.aviLoading.hide();
            }
        });
        binding.setLink(link);
        // A link of type "WebPage" hides the title view and every other type shows it. The title
        // text is set in both cases, so hidden titles still hold their text.
        if (link.getLinkType().equals("WebPage"))
            binding.tvQuestionStatement.setVisibility(View.GONE);
        else binding.tvQuestionStatement.setVisibility(View.VISIBLE);
        binding.tvQuestionStatement.setText(title);
        binding.ivPrev.setOnClickListener(this);
        binding.bNext.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the parent is ignored; only the binding root is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        /*
         * inflate view
         * */
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mnemonics_slide, container, false);
        link = getArguments().getParcelable("link");
        title = getArguments().getString("title");

        setInfo();

        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPrev: {
                ((SlidesActivity) context).binding.vpQuestions.setCurrentItem(((SlidesActivity) context).binding.vpQuestions.getCurrentItem() - 1);
            }
            break;
            case R.id.bNext: {
                // On the last slide the next button closes the SlidesActivity; otherwise it
                // advances vpQuestions by one page.
                if (BOOL_LAST_SLIDE) {
                    ((SlidesActivity) context).finish();
                } else
                    ((SlidesActivity) context).binding.vpQuestions.setCurrentItem(((SlidesActivity) context).binding.vpQuestions.getCurrentItem() + 1);
            }
            break;
        }
    }
}
