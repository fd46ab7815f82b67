/*
 * Binds a slide layout that shows either a clickable web view or a second layout panel, driven by
 * two variables: a nullable Boolean video switch and a Bullet whose content goes into the web
 * view. Each setter stores its value, sets its own bit in mDirtyFlags under the object lock and
 * requests a rebind. executeBindings later takes and clears those bits and redoes only the work
 * they select. Bit 0x4 stands for a full refresh; invalidateAll sets it, and the constructor calls
 * invalidateAll so the first pass fills every bound view.
 */
package com.mivavik.ldc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.mivavik.ldc.R;

public class FragmentSkillSlideBindingImpl extends FragmentSkillSlideBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression get fixed slots 3 to 9 of the bindings array; slots 0
        // to 2 hold the root and the two views whose visibility or content is set here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.vvVideo, 4);
        sViewsWithIds.put(R.id.vVideoClick, 5);
        sViewsWithIds.put(R.id.ivPlay, 6);
        sViewsWithIds.put(R.id.adViewMore, 7);
        sViewsWithIds.put(R.id.ivPrev, 8);
        sViewsWithIds.put(R.id.bNext, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.mivavik.questionManage.customViews.clickableWebView.ClickableWebView mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public FragmentSkillSlideBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views into an array of 10 slots, one for each index cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSkillSlideBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle; the casts must follow the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[3]
            , (com.google.android.gms.ads.AdView) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[5]
            , (android.widget.VideoView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The binding tag is no longer needed once the view is held in a field, so it is cleared;
        // the same is done for each bound view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.mivavik.questionManage.customViews.clickableWebView.ClickableWebView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass applies both visibility and web content even
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops single-variable bits, which is harmless
                // because 0x4 passes both checks in executeBindings (0x4 & 0x5 and 0x4 & 0x6 are
                // both nonzero).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass is still due; executeBindings resets the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave the binding unchanged and return false; a value of the wrong type
        // throws ClassCastException at the cast.
        if (5 == variableId) {
            setIsVideo((java.lang.Boolean) variable);
        }
        else if (7 == variableId) {
            setBullet((com.mivavik.ldc.data.db.model.questions.Bullet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsVideo(@Nullable java.lang.Boolean IsVideo) {
        // The field is written before the bit is set so the next pass reads the new value.
        // Example: setIsVideo(true) sets 0x1; 0x1 & 0x5 is nonzero, so visibility is recomputed,
        // but 0x1 & 0x6 is zero, so the web content is left as it was.
        this.mIsVideo = IsVideo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setBullet(@Nullable com.mivavik.ldc.data.db.model.questions.Bullet Bullet) {
        // Bit 0x2 only passes the 0x6 check, so a new Bullet reloads the web view without touching
        // visibility.
        this.mBullet = Bullet;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter running meanwhile sets bits
            // for a later pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isVideo = mIsVideo;
        com.mivavik.ldc.data.db.model.questions.Bullet bullet = mBullet;
        int isVideoViewGONEViewVISIBLE = 0;
        int isVideoViewVISIBLEViewGONE = 0;
        boolean isVideo1 = false;

        // A null isVideo unboxes to false, which shows the web view and hides the second layout;
        // true does the opposite.
        if ((dirtyFlags & 0x5L) != 0) {



                // read isVideo
                isVideo1 = android.databinding.ViewDataBinding.safeUnbox(isVideo);
            if((dirtyFlags & 0x5L) != 0) {
                if(isVideo1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read isVideo ? View.GONE : View.VISIBLE
                isVideoViewGONEViewVISIBLE = ((isVideo1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isVideo ? View.VISIBLE : View.GONE
                isVideoViewVISIBLEViewGONE = ((isVideo1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The two views always get opposite visibilities, so exactly one of them is shown.
            this.mboundView1.setVisibility(isVideoViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(isVideoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs on bit 0x2 or a full refresh; a null Bullet is passed through as is.
            com.mivavik.questionManage.utils.Bindings.setWebViewSkillData(this.mboundView1, bullet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
