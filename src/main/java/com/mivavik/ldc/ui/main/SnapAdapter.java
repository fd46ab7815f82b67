/*
 * RecyclerView adapter for the home list, whose items sit as plain Objects in mSnaps. A Snap with
 * gravity AD_VIEW becomes a banner-ad row, any other Snap becomes a titled row with its own nested
 * RecyclerView, and any non-Snap becomes a top-charts row with two buttons. getItemViewType picks
 * the type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row
 * and then scale-animates positions not shown before. addSnap and addSnaps only append, so callers
 * must notify the RecyclerView themselves. A tap on a row's header goes to the HomeInterface the
 * caller sets.
 */
package com.mivavik.ldc.ui.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.mivavik.ldc.R;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.data.db.model.Snap;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SnapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GravitySnapHelper.SnapListener {

    public static final int FIRST = 0;
    public static final int HORIZONTAL = 1;
    /**
     * AD_VIEW is also compared with a Snap's gravity, so a gravity of -1 marks a Snap as an ad
     * row.
     */
    public static final int AD_VIEW = -1;

    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    };

    DataManager dataManager;

    private HomeInterface homeInterface;

    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    public SnapAdapter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public HomeInterface getHomeInterface() {
        return homeInterface;
    }

    public void setHomeInterface(HomeInterface homeInterface) {
        this.homeInterface = homeInterface;
    }

    /**
     * Receives the tapped row's title and its app list.
     */
    public interface HomeInterface {
        void onViewAllClick(String title, List<MainCategory> categoryList);
    }

    //#1 can set any type we want
    private ArrayList<Object> mSnaps = new ArrayList<>();

    /**
     * Any object is accepted, and anything that is not a Snap renders as a top-charts row.
     */
    public void addSnap(Object snap) {
        mSnaps.add(snap);
    }

    public void addSnaps(List<Snap> snaps) {
        mSnaps.addAll(snaps);
    }

    @Override
    public int getItemViewType(int position) {

        // For example, a Snap with gravity -1 gives AD_VIEW, a Snap with Gravity.START gives
        // HORIZONTAL, and any other object gives FIRST.
        if (mSnaps.get(position) instanceof Snap) {
            if (((Snap) mSnaps.get(position)).getGravity() == AD_VIEW)
                return AD_VIEW;
            return HORIZONTAL;
        }
        return FIRST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ad rows reuse the snap ViewHolder class, and binding reaches the ad views by id through
        // itemView rather than through holder fields.
        if (viewType == AD_VIEW) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_snap_ad_view, parent, false);

            return new ViewHolder(itemView);
        } else if (viewType == HORIZONTAL) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_snap, parent, false);
            return new ViewHolder(itemView);
        }
        // Top-charts rows inflate their own layout with the two buttons.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_top_charts, parent, false);
        TopChartsViewHolder topChartsViewHolder = new TopChartsViewHolder(itemView);
        return topChartsViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        //loading ad banner
        if (holder.getItemViewType() == AD_VIEW) {

            // Ads are requested on every bind, so a recycled ad row loads a fresh banner each time
            // it is rebound.
            loadBannerAd(holder);

        } else {

            if (holder.getItemViewType() == HORIZONTAL) {
                ViewHolder viewHolder = (ViewHolder) holder;
                Snap snap = (Snap) mSnaps.get(position);
                viewHolder.snapTextView.setText(snap.getText());
                // Visibility is reset on every bind because a recycled holder may still show
                // subheading2 swapped in for an earlier snap.
                viewHolder.subheading.setVisibility(View.VISIBLE);
                viewHolder.subheading2.setVisibility(View.GONE);

                // Unlocked users see the download total; everyone else sees the snap's own
                // subheading text.
                if (dataManager.isAppPurchasedOrFreeFor24Hour()) {

                    String totalDownloads = snap.getTotal();

                    // The empty check must come first because Integer.valueOf("") throws
                    // NumberFormatException. For example, "12" shows "12 in total", while "0" or
                    // "" hides the subheading.
                    if (!totalDownloads.isEmpty() && Integer.valueOf(totalDownloads) > 0) {

                        viewHolder.subheading.setText(snap.getTotal() + " in total");

                        // The layout listener removes itself once it has seen the laid-out text, so
                        // a recycled view keeps no listener of an earlier snap.
                        viewHolder.subheading.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // getLayout is null until the TextView has been laid out, so the
                                // listener stays registered until a pass where the layout exists.
                                Layout layout = viewHolder.subheading.getLayout();
                                if (layout != null) {
                                    viewHolder.subheading.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    // Only the last line is checked. If any of its characters were
                                    // ellipsized, the same text moves to subheading2 and
                                    // subheading is hidden.
                                    int lines = layout.getLineCount();
                                    if (lines > 0)
                                        // Check if the string is ellipsized
                                        if (layout.getEllipsisCount(lines - 1) > 0) {
                                            viewHolder.subheading.setVisibility(View.GONE);
                                            viewHolder.subheading2.setText(snap.getTotal() + " in total");
                                            viewHolder.subheading2.setVisibility(View.VISIBLE);
                                        }

                                }
                            }
                        });

                    } else {

                        // A total of zero or empty hides the subheading.
                        viewHolder.subheading.setVisibility(View.GONE);

                    }
                } else {
                    // Same ellipsis swap as above, applied to the snap's subheading instead of the
                    // total.
                    viewHolder.subheading.setText(snap.getSubHeading());

                    viewHolder.subheading.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            Layout layout = viewHolder.subheading.getLayout();
                            if (layout != null) {
                                viewHolder.subheading.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int lines = layout.getLineCount();
                                if (lines > 0)
                                    // Check if the string is ellipsized
                                    if (layout.getEllipsisCount(lines - 1) > 0) {
                                        viewHolder.subheading.setVisibility(View.GONE);
                                        viewHolder.subheading2.setText(snap.getSubHeading());
                                        viewHolder.subheading2.setVisibility(View.VISIBLE);
                                    }
                            }
                        }
                    });

                }

                // Any fling listener left on a recycled nested list is cleared first, because
                // LinearSnapHelper.attachToRecyclerView throws IllegalStateException when an
                // OnFlingListener is already set.
                viewHolder.recyclerView.setOnFlingListener(null);

                // homeInterface must be set before the first tap, or the click throws a
                // NullPointerException.
                viewHolder.top.setOnClickListener(view -> homeInterface.onViewAllClick(snap.getText(), snap.getApps()));
                // Only Gravity.CENTER_HORIZONTAL gives a horizontal list. Every other gravity,
                // START included, gives a vertical one.
                viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.recyclerView.getContext(),
                        snap.getGravity() == Gravity.CENTER_HORIZONTAL ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL,
                        false));

                LinearSnapHelper helper = new LinearSnapHelper();
                helper.attachToRecyclerView(viewHolder.recyclerView);
                // The first flag is true for START, END or CENTER_HORIZONTAL and the second only
                // for CENTER. For example, CENTER_HORIZONTAL passes true and false.
                viewHolder.recyclerView.setAdapter(new Adapter(dataManager,
                        snap.getGravity() == Gravity.START || snap.getGravity() == Gravity.END || snap.getGravity() == Gravity.CENTER_HORIZONTAL,
                        snap.getGravity() == Gravity.CENTER, snap.getApps()));
            } else {
                TopChartsViewHolder viewHolder = ((TopChartsViewHolder) holder);
                viewHolder.second.setOnClickListener(view -> {

                });
                // Only the first button reacts here, by showing a short toast.
                viewHolder.first.setOnClickListener(view -> {
                    Toast.makeText(viewHolder.first.getContext(), "not yet ready!!", Toast.LENGTH_SHORT).show();
                });
            }
        }

        // Runs for every view type, including ads and top charts.
        setAnimation(holder.itemView, position);

    }

    /**
     * The item at the last list position gets the large ad view and every other ad row gets the
     * small one. For example, with five items an ad at position 4 uses adViewLarge. The unused
     * view is hidden, so a recycled row never shows both.
     */
    private void loadBannerAd(RecyclerView.ViewHolder holder) {
        AdRequest adRequest = new AdRequest.Builder().build();

        if (holder.getAdapterPosition() == mSnaps.size() - 1) {
            holder.itemView.findViewById(R.id.adView).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.adViewLarge).setVisibility(View.VISIBLE);
            AdView mAdViewLarge = holder.itemView.findViewById(R.id.adViewLarge);
            mAdViewLarge.loadAd(adRequest);
        } else {
            holder.itemView.findViewById(R.id.adView).setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.adViewLarge).setVisibility(View.GONE);

            AdView mAdViewSmall = holder.itemView.findViewById(R.id.adView);

            mAdViewSmall.loadAd(adRequest);
        }
    }

    /**
     * Scales the row from nothing to full size around its centre, for a random 0 to 500 ms. Only
     * positions beyond lastPosition animate, so binding 0, 1, 2 animates each, but scrolling back
     * to 1 does not.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(new Random().nextInt(501));//to make duration random number between [0,501)
            viewToAnimate.startAnimation(anim);
            lastPosition = position;
        }
    }


    @Override
    public int getItemCount() {
        // The count includes ad and top-charts rows as well as snap rows.
        return mSnaps.size();
    }

    @Override
    public void onSnap(int position) {
        // Only logs the snapped position.
        Log.d("Snapped: ", position + "");
    }

    /**
     * Child views are looked up once per holder and reused on every rebind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout top;
        public TextView snapTextView, viewAll, subheading, subheading2;
        public RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            top = itemView.findViewById(R.id.top);
            snapTextView = itemView.findViewById(R.id.snapTextView);
            viewAll = itemView.findViewById(R.id.viewAll);
            subheading = itemView.findViewById(R.id.subheading);
            subheading2 = itemView.findViewById(R.id.subheading2);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Holder for the two buttons of a top-charts row.
     */
    public static class TopChartsViewHolder extends RecyclerView.ViewHolder {
        public Button first, second;

        public TopChartsViewHolder(View itemView) {
            super(itemView);
            first = itemView.findViewById(R.id.first);
            second = itemView.findViewById(R.id.second);
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it show up in the adapter and also
     * need a notify call.
     */
    public ArrayList<Object> getmSnaps() {
        return mSnaps;
    }
}
