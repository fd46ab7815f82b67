/*
 * Holds the views of the nursing bullet slide layout as public final fields, along with two
 * bindable values, the bullet and the video flag, which a concrete subclass fills through the
 * abstract setters. Callers get an instance from inflate and reach the views through the fields.
 * Data goes in only through setBullet and setIsVideo.
 */
package com.mivavik.ldc.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;
import com.mivavik.ldc.R;
import com.mivavik.ldc.data.db.model.questions.Bullet;

/**
 * Base binding for the nursing bullet slide: the bullet's HTML, or its video when isVideo is set.
 */
public abstract class FragmentSkillSlideBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final AdView adViewMore;

  @NonNull
  public final Button bNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final View vVideoClick;

  @NonNull
  public final VideoView vvVideo;

  /**
   * This is a boxed Boolean, so null is a possible value besides true and false.
   */
  @Bindable
  protected Boolean mIsVideo;

  @Bindable
  protected Bullet mBullet;

  protected FragmentSkillSlideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, AdView adViewMore, Button bNext, ImageView ivPlay, ImageView ivPrev,
      View vVideoClick, VideoView vvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.adViewMore = adViewMore;
    this.bNext = bNext;
    this.ivPlay = ivPlay;
    this.ivPrev = ivPrev;
    this.vVideoClick = vVideoClick;
    this.vvVideo = vvVideo;
  }

  public abstract void setIsVideo(@Nullable Boolean isVideo);

  public abstract void setBullet(@Nullable Bullet bullet);

  @NonNull
  public static FragmentSkillSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is not added to any view group, so the
    // caller must attach binding.getRoot() itself.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_skill_slide, null, false);
  }
}
