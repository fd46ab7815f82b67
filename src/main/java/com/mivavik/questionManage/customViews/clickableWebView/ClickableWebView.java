/*
 * Feeds each touch to a GestureDetector before normal WebView handling. On a single tap it asks
 * the WebView what was hit, and for an image, or an image inside a link, it sends the URL to the
 * listener.
 */
package com.mivavik.questionManage.customViews.clickableWebView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that reports a tap on an image with the image's URL.
 */
public class ClickableWebView extends WebView {

    public interface OnWebViewClickListener {
        void onClick(String url);
    }

    private OnWebViewClickListener onWebViewClickListener;
    private final GestureDetector tapDetector;

    public ClickableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                HitTestResult result = getHitTestResult();
                if (onWebViewClickListener != null && result != null
                        && (result.getType() == HitTestResult.IMAGE_TYPE
                        || result.getType() == HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                    // For both hit types, getExtra holds the image source URL.
                    onWebViewClickListener.onClick(result.getExtra());
                }
                return false;
            }
        });
    }

    public void setOnWebViewClickListener(OnWebViewClickListener onWebViewClickListener) {
        this.onWebViewClickListener = onWebViewClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored, so links, scrolling and zoom behave as in a plain
        // WebView.
        tapDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
