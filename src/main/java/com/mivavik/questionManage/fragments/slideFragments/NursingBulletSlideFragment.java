/*
 * Shows one nursing bullet as a slide, with two banner ads, an optional inline video and an
 * interstitial ad before each page change. onCreateView reads the Bullet, injects appDataManager,
 * then setInfo binds the bullet, handles the banners and prepares the VideoView when the text
 * points at a bundled mp4. Navigation clicks go through showInterstitialAd, so the page and
 * progress bar change only after the ad step ends. The video listeners share currentSeekPosition.
 */
package com.mivavik.questionManage.fragments.slideFragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.questions.Bullet;
import com.mivavik.ldc.databinding.FragmentSkillSlideBinding;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.fragments.slideFragments.baseFragment.BaseSlideFragment;
import com.mivavik.questionManage.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.regex.Pattern;

import javax.inject.Inject;

public class NursingBulletSlideFragment extends BaseSlideFragment implements View.OnClickListener {
    public static final String TAG = NursingBulletSlideFragment.class.getSimpleName();

    private FragmentSkillSlideBinding binding;
    private Bullet bullet;
    private InterstitialAd mInterstitialAd;
    /**
     * This is the playback position in milliseconds used for resuming. It starts at 1 and is reset
     * to 1 when the video completes.
     */
    private int currentSeekPosition = 1;
    @Inject
    DataManager appDataManager;

    public static NursingBulletSlideFragment newInstance(Bullet bullet) {
        NursingBulletSlideFragment fragment = new NursingBulletSlideFragment();
        Bundle args = new Bundle();
        args.putParcelable("bullet", bullet);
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

        binding.setBullet(bullet);
        // Subscribers get both banners hidden. Everyone else, including the case where
        // appDataManager is null, gets one AdRequest loaded into both banners.
        if (appDataManager != null && appDataManager.isInAppSubsPurchased()) {
            binding.adView.setVisibility(View.GONE);
            binding.adViewMore.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
            binding.adViewMore.loadAd(adRequest);
        }

        boolean isVideo = bullet.getText().toLowerCase().contains(".mp4") && bullet.getText().toLowerCase().contains("file:///");
        binding.setIsVideo(isVideo);
        if (isVideo) {
            /*get video name*/
            String[] resource = bullet.getText().split("file:///android_res/drawable/");
            // Pattern.quote is needed because split takes a regex, where a bare "." would match
            // any character.
            String[] anotherResource = resource[1].split(Pattern.quote("."));
            String VideoName = anotherResource[0];
            playVideo(binding.vvVideo, VideoName);
        }

        /*
         * set button events
         * */
        binding.bNext.setOnClickListener(this);
        binding.ivPrev.setOnClickListener(this);
    }

    private void playVideo(VideoView videoView, String videoName) {
        if (videoName != null) {
            // The URI is built from the package name and the id that Utils.getResId returns for
            // the lowercased name in R.raw.
            String uriPath = "android.resource://" + videoView.getContext().getPackageName() + "/" + Utils.getResId(videoName.toLowerCase(), R.raw.class);
            videoView.setVideoURI(Uri.parse(uriPath));
            // Once the video is prepared, it seeks to the saved position and pauses with the play
            // icon showing, so playback waits for a tap.
            videoView.setOnPreparedListener(mp -> {
                videoView.seekTo(currentSeekPosition);
                videoView.pause();
                binding.ivPlay.setVisibility(View.VISIBLE);
            });
            // When the video completes, the URI is set again and the position is reset to 1.
            // Start, seek and pause then leave the video rewound, with the play icon visible.
            videoView.setOnCompletionListener(mp -> {
                videoView.setVideoURI(Uri.parse(uriPath));
                currentSeekPosition = 1;
                videoView.start();
                videoView.seekTo(currentSeekPosition);
                videoView.pause();
                binding.ivPlay.setVisibility(View.VISIBLE);
            });
            // A tap on the video toggles playback. Pausing stores the current position; resuming
            // starts, seeks to that position and hides the play icon.
            binding.vVideoClick.setOnClickListener(v -> {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    currentSeekPosition = videoView.getCurrentPosition();
                    binding.ivPlay.setVisibility(View.VISIBLE);
                } else {
                    videoView.start();
                    videoView.seekTo(currentSeekPosition);
                    binding.ivPlay.setVisibility(View.GONE);
                }
            });
            binding.ivPlay.setOnClickListener(v -> {
                videoView.start();
                videoView.seekTo(currentSeekPosition);
                binding.ivPlay.setVisibility(View.GONE);
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*binding views*/
        binding = FragmentSkillSlideBinding.inflate(inflater);
        bullet = getArguments().getParcelable("bullet");

        // Injection must run before setInfo, which reads appDataManager, and before any click,
        // because showInterstitialAd dereferences it.
        getActivityComponent().inject(this);

        /*Load data in views*/
        setInfo();

        return binding.getRoot();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ivPrev: {
                showInterstitialAd(() -> {
                    ((SlidesActivity) context).binding.pbCount.setProgress(((SlidesActivity) context).binding.pbCount.getProgress() - 1);
                    ((SlidesActivity) context).binding.vpQuestions.setCurrentItem(((SlidesActivity) context).binding.vpQuestions.getCurrentItem() - 1);
                });
            }
            break;
            case R.id.bNext: {
                // Next raises pbCount by one even on the last slide, then either finishes the
                // SlidesActivity or advances the pager.
                showInterstitialAd(() -> {
                    ((SlidesActivity) context).binding.pbCount.setProgress(((SlidesActivity) context).binding.pbCount.getProgress() + 1);
                    if (BOOL_LAST_SLIDE) {
                        ((SlidesActivity) context).finish();
                    } else
                        ((SlidesActivity) context).binding.vpQuestions.setCurrentItem(((SlidesActivity) context).binding.vpQuestions.getCurrentItem() + 1);
                });
            }
            break;
        }

    }

    /**
     * For a subscriber the callback runs at once. Otherwise loading is shown, a new InterstitialAd
     * is built on each call, and the callback runs when the ad is closed or fails to load.
     */
    private void showInterstitialAd(AdCallback callback) {
        if (appDataManager.isInAppSubsPurchased())
            callback.onAdFinished();
        else {
            showLoading();
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_ad_sample_id));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            // onAdLoaded hides loading and shows the ad but does not run the callback, so an ad
            // that is shown and never closed never triggers navigation.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    hideLoading();
                    mInterstitialAd.show();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    callback.onAdFinished();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    hideLoading();
                    callback.onAdFinished();
                }
            });
        }
    }

    /**
     * This holds the page change that runs once showInterstitialAd is done.
     */
    interface AdCallback {
        void onAdFinished();
    }
}
