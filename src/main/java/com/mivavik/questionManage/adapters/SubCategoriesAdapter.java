/*
 * Binds one RecyclerView list whose layout and data source are fixed at construction by a
 * call-type code: question, terminology, quiz, multimedia thumbnail, multimedia detail or mnemonic
 * rows, with mnemonic rows as the fallback for any other code. getItemViewType,
 * onCreateViewHolder, onBindViewHolder and getItemCount all switch on that same code, so the
 * holder class built for a row is the one its binder casts to. Data comes from whichever list the
 * chosen constructor filled; when that list is null or empty, most binders show numbered
 * placeholder rows whose clicks only show a toast. Taps go to the registered OnItemClickListener,
 * except multimedia rows, which open the video themselves, and locked mnemonic rows, which open
 * the purchase screen.
 */
package com.mivavik.questionManage.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivavik.ldc.R;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.data.db.model.questions.Multimedia;
import com.mivavik.ldc.ui.purchases.PurchaseActivity;
import com.mivavik.questionManage.customViews.multiProgressBar.MultiProgressBar;
import com.mivavik.questionManage.customViews.multiProgressBar.ProgressItem;
import com.mivavik.questionManage.fragments.questionsDetailsFragment.model.QuestionListItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubCategoriesAdapter extends RecyclerView.Adapter<SubCategoriesAdapter.ViewHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Set once by the constructor and read by every switch; codes without their own case, such as
     * TYPE_BULLETS, TYPE_HELP or TYPE_MORE, get the mnemonic layout and binder.
     */
    private int CALL_TYPE;
    private ArrayList<MainCategory> mainCategories;
    private ArrayList<Multimedia> multimedia;
    /**
     * Starts as an empty list so getItemCount can call size() for TYPE_QUESTIONS even when a
     * constructor without question items was used.
     */
    private ArrayList<QuestionListItem> questionListItems = new ArrayList<>();

    /**
     * View type for rows whose QuestionListItem is flagged as an ad; it differs from
     * TYPE_QUESTIONS, the view type used for ordinary question and terminology rows.
     */
    public static final int  TYPE_AD_VIEW = -1;

    public static final int TYPE_TERMINOLOGY = 0,
            TYPE_QUESTIONS = 1,
            TYPE_QUIZ = 2,
            TYPE_MULTIMEDIA_ITEMS = 3,
            TYPE_MULTIMEDIA_DETAILS = 4,
            TYPE_MNEMONICS = 5,
            TYPE_BULLETS = 6,
            TYPE_HELP = 7,
            TYPE_MORE = 8;

    /**
     * Queried on binds and on mnemonic taps for whether the app is purchased or in its free
     * 24-hour window, which decides the lock icons.
     */
    DataManager dataManager;

    public SubCategoriesAdapter(Context context, DataManager dataManager, int CALL_TYPE) {
        this.context = context;
        this.dataManager = dataManager;
        this.CALL_TYPE = CALL_TYPE;
    }

    public SubCategoriesAdapter(Context context, DataManager dataManager, int CALL_TYPE, ArrayList<Multimedia> multimedia) {
        this.context = context;
        this.dataManager = dataManager;
        this.multimedia = multimedia;
        this.CALL_TYPE = CALL_TYPE;
    }

    public SubCategoriesAdapter(Context context, DataManager dataManager, ArrayList<MainCategory> mainCategories, int CALL_TYPE) {
        this.context = context;
        this.dataManager = dataManager;
        this.mainCategories = mainCategories;
        this.CALL_TYPE = CALL_TYPE;
    }

    /**
     * Integer.valueOf throws NumberFormatException for a non-numeric code; the list is assigned as
     * given, so a null argument replaces the empty default.
     */
    public SubCategoriesAdapter(Context context, DataManager dataManager, ArrayList<QuestionListItem> questionListItems, String CALL_TYPE) {
        this.context = context;
        this.dataManager = dataManager;
        this.questionListItems = questionListItems;
        this.CALL_TYPE = Integer.valueOf(CALL_TYPE);
    }

    /**
     * Receives the category behind a tapped row and the row's adapter position at the moment of
     * the tap.
     */
    public interface OnItemClickListener {
        void onItemClicked(MainCategory item, int adapterPosition);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // An item counts as an ad only when it exists in questionListItems and has isAdType set,
        // so a terminology adapter built without question items gets no ad rows. Other codes
        // return the base adapter's default type.
        switch (CALL_TYPE) {
            case TYPE_QUESTIONS:
            case TYPE_TERMINOLOGY: {
                if (questionListItems != null && position < questionListItems.size() && questionListItems.get(position).isAdType){
                    return TYPE_AD_VIEW;
                } else {
                    return TYPE_QUESTIONS;
                }
            }
            default:{
                return super.getItemViewType(position);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder class must match the binder: TYPE_MULTIMEDIA_ITEMS needs a
        // MultiMediaViewHolder and the default branch a MnemonicViewHolder, because
        // onBindViewHolder casts to those classes for the same codes.
        switch (CALL_TYPE) {
            case TYPE_QUESTIONS:
            case TYPE_TERMINOLOGY: {
                if (viewType == TYPE_AD_VIEW) {
                    // Ad rows use their own layout, which holds the AdView that loadBannerAd looks
                    // up.
                    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_snap_ad_view, parent, false));
                } else {
                    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_question_sub_catagories, parent, false));
                }
            }
            case TYPE_QUIZ:{
                return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_quiz_sub_catagories, parent, false));
            }
            case TYPE_MULTIMEDIA_ITEMS: {
                return new MultiMediaViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_multimedia_sub_catagories, parent, false));
            }
            case TYPE_MULTIMEDIA_DETAILS :{
                return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_multimedia_details, parent, false));
            }
            default: {
                return new MnemonicViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_mnemonics_sub_catagories, parent, false));
            }
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        switch (CALL_TYPE) {
            case TYPE_QUESTIONS:
                // holder.getItemViewType() is the type getItemViewType chose for this position, so
                // ad rows load a banner instead of category text.
                if (holder.getItemViewType()==TYPE_AD_VIEW){
                    loadBannerAd(holder);
                }
                else {
                    setForQuestionsView(holder, position);
                }
                break;
            case TYPE_TERMINOLOGY:
                if (holder.getItemViewType()==TYPE_AD_VIEW){
                    loadBannerAd(holder);
                }
                else {
                    setForTerminologyView(holder, position);
                }
                break;
            case TYPE_QUIZ:
                setForQuizView(holder, position);
                break;
            case TYPE_MULTIMEDIA_ITEMS:
                setForMultiMediaView(holder, position);
                break;
            case TYPE_MULTIMEDIA_DETAILS:
                setForMultiMediaDetailsView(holder, position);
                break;
            // TYPE_MNEMONICS shares the default branch; the cast holds because
            // onCreateViewHolder's default branch builds a MnemonicViewHolder for every code not
            // matched above.
            case TYPE_MNEMONICS:
            default:
                setForMnemonicsView((MnemonicViewHolder) holder, position);
                break;
        }
    }

    /**
     * Builds a new default AdRequest on each bind, so a recycled ad row requests a new ad every
     * time it is bound.
     */
    private void loadBannerAd(RecyclerView.ViewHolder holder) {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView mAdView = holder.itemView.findViewById(R.id.mAdView);
        mAdView.loadAd(adRequest);
    }

    private void setForTerminologyView(final ViewHolder holder, final int position) {
        if (mainCategories != null && mainCategories.size()>0){
            final MainCategory mainCategory = mainCategories.get(position);
            holder.tvCatagoryTitle.setText(mainCategory.getCategoryName());
            holder.tvCount.setText(mainCategory.getDescription());
            // Shows the lock whenever the category's free-question count is the string "0". Both
            // branches set visibility because RecyclerView reuses holders, which would otherwise
            // keep the previous row's state.
            if (mainCategory.getFreeQuestions().equals("0")) {
                holder.ivLock.setVisibility(View.VISIBLE);
            } else {
                holder.ivLock.setVisibility(View.GONE);
            }
            // The listener reads getAdapterPosition() at tap time rather than the bound position,
            // so the callback follows the row if items move; setOnItemClickListener must have been
            // called first.
            holder.llSubcategory.setOnClickListener(v -> onItemClickListener.onItemClicked(mainCategories.get(holder.getAdapterPosition()), holder.getAdapterPosition()));
            try {
                // Passes the list size as total with all four counts zero, so every colored item
                // gets 0 percent; for example 4 categories give 0 / 4 * 100 = 0 each, leaving only
                // the 100 percent white item.
                float totalSlides = mainCategories.size();
                if (totalSlides != 0)
                    initProgressBar(holder.mpbProgress, totalSlides, 0, 0, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else{
            // Placeholder path; with no categories and no multimedia, getItemCount reports 5 rows,
            // so the list shows numbered dummy titles.
            holder.tvCatagoryTitle.setText("Title No " + position);
            holder.tvCount.setText(position + " Items");
            holder.llSubcategory.setOnClickListener(v -> Toast.makeText(context, "Under Development", Toast.LENGTH_SHORT).show());
        }
    }

    private void setForQuestionsView(final ViewHolder holder, final int position) {
        if (questionListItems != null && questionListItems.size()>0){
            final QuestionListItem questionListItem = questionListItems.get(position);
            final MainCategory mainCategory = questionListItem.getMainCategory();
            holder.tvCatagoryTitle.setText(mainCategory.getCategoryName());
            holder.tvCount.setText(mainCategory.getDescription());
            // Locked only when the user has neither a purchase nor a running free 24-hour window
            // and the category's free-question count is the string "0".
            if (!dataManager.isAppPurchasedOrFreeFor24Hour() && mainCategory.getFreeQuestions().equals("0")) {
                holder.ivLock.setVisibility(View.VISIBLE);
            } else {
                holder.ivLock.setVisibility(View.GONE);
            }
            // Fetches the item again at tap time and hands over its MainCategory, not the captured
            // questionListItem.
            holder.llSubcategory.setOnClickListener(v -> onItemClickListener.onItemClicked(questionListItems.get(holder.getAdapterPosition()).getMainCategory(), holder.getAdapterPosition()));
            // An exception from the getters or the bar is printed and swallowed, so the text
            // already set stays and binding goes on.
            try {
                // Counts become floats so the division in initProgressBar keeps fractions: 20
                // slides with 5 not known, 3 partly known, 10 known and 2 bookmarked give 25, 15,
                // 50 and 10 percent. A total of 0 skips the bar, since float division by zero
                // yields infinite or NaN percentages.
                float totalSlides = questionListItem.getTotalSlides();
                float doNotKnow = questionListItem.getDoNotKnow();
                float someWhatKnow = questionListItem.getSomeWhatKnow();
                float know = questionListItem.getKnow();
                float bookmarked = questionListItem.getBookmarked();
                if (totalSlides != 0)
                    initProgressBar(holder.mpbProgress, totalSlides, doNotKnow, someWhatKnow, know, bookmarked);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else{
            holder.tvCatagoryTitle.setText("Title No " + position);
            holder.tvCount.setText(position + " Items");
            holder.llSubcategory.setOnClickListener(v -> Toast.makeText(context, "Under Development", Toast.LENGTH_SHORT).show());
        }

    }

    // One span per progress value as a percentage of totalSlides, followed by a full-width white span
    private void initProgressBar(MultiProgressBar mpbProgress, float totalSlides, float... progress) {
        // Expects at least four values in the order not known, partly known, known, bookmarked;
        // fewer throw ArrayIndexOutOfBoundsException, which both callers catch. Each percentage is
        // value / totalSlides * 100 without clamping, so a count above the total gives more than
        // 100.
        ArrayList<ProgressItem> progressItemList = new ArrayList<ProgressItem>();
        ProgressItem mProgressDoNotKnow = new ProgressItem();

        mProgressDoNotKnow.progressItemPercentage = ((progress[0] / totalSlides) * 100f);

        // The color fields receive color resource ids, not resolved color values.
        mProgressDoNotKnow.color = R.color.accent_two;
        progressItemList.add(mProgressDoNotKnow);
        ProgressItem mProgressSomeWhatKnow = new ProgressItem();
        mProgressSomeWhatKnow.progressItemPercentage = ((progress[1] / totalSlides) * 100f);
        mProgressSomeWhatKnow.color = R.color.accent_three;
        progressItemList.add(mProgressSomeWhatKnow);
        ProgressItem mProgressKnow = new ProgressItem();
        mProgressKnow.progressItemPercentage = ((progress[2] / totalSlides) * 100f);
        mProgressKnow.color = R.color.accent_four;
        progressItemList.add(mProgressKnow);

        ProgressItem mProgressBookmarked = new ProgressItem();
        mProgressBookmarked.progressItemPercentage = ((progress[3] / totalSlides) * 100f);
        mProgressBookmarked.color = R.color.accent_five;
        progressItemList.add(mProgressBookmarked);

        ProgressItem mProgressAll = new ProgressItem();
        mProgressAll.progressItemPercentage = 100f;
        mProgressAll.color = R.color.white;
        progressItemList.add(mProgressAll);

        // invalidate() asks Android to redraw the bar with the newly set items.
        mpbProgress.initData(progressItemList);
        mpbProgress.invalidate();
    }

    private void setForQuizView(final ViewHolder holder, final int position) {
        if (mainCategories != null && mainCategories.size()>0){
            final MainCategory mainCategory = mainCategories.get(position);
            holder.tvCatagoryTitle.setText(mainCategory.getCategoryName());
            holder.tvCount.setText(mainCategory.getDescription());
            // The check is case-sensitive: only descriptions containing upper-case SCORE get the
            // dark primary title color. Both branches set a color because a reused holder would
            // otherwise keep the previous row's color.
            if (mainCategory.getDescription().contains("SCORE")){
                holder.tvCatagoryTitle.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            }else {
                holder.tvCatagoryTitle.setTextColor(context.getResources().getColor(R.color.text_secondary));
            }
            if (!dataManager.isAppPurchasedOrFreeFor24Hour() && mainCategory.getFreeQuestions().equals("0")) {
                holder.ivLock.setVisibility(View.VISIBLE);
            } else {
                holder.ivLock.setVisibility(View.GONE);
            }
            holder.llSubcategory.setOnClickListener(v -> onItemClickListener.onItemClicked(mainCategories.get(holder.getAdapterPosition()), holder.getAdapterPosition()));
        }
        else{
            holder.tvCatagoryTitle.setText("Title No " + position);
            holder.tvCount.setText("IN PROGRESS - " + position + " of 15 COMPLETED");
            holder.llSubcategory.setOnClickListener(v -> Toast.makeText(context, "Under Development", Toast.LENGTH_SHORT).show());
        }

    }

    private void setForMultiMediaView(final ViewHolder holder, final int position) {
        // The cast relies on onCreateViewHolder building a MultiMediaViewHolder for
        // TYPE_MULTIMEDIA_ITEMS. With a null or empty multimedia list nothing is bound and the row
        // keeps its layout defaults.
        final MultiMediaViewHolder multimediaHolder = ((MultiMediaViewHolder) holder);
        if (multimedia != null && multimedia.size()>0){

            final Multimedia multimediaItem = multimedia.get(position);

            final String url = multimediaItem.getLink().getLinkURL();

            // Null means no YouTube id could be read from the link, so the bundled material_bg_2
            // drawable is loaded instead; both loads center-crop into the thumbnail.
            String youtubeThumbnailUrl = getYoutubeThumbnailUrlFromVideoUrl(url);

            if (youtubeThumbnailUrl!=null){
                Glide.with(context)
                        .load(youtubeThumbnailUrl)
                        .apply(new RequestOptions().centerCrop())
                        .into(multimediaHolder.ivThumb);
            }else {
                Glide.with(context)
                        .load(R.drawable.material_bg_2)
                        .apply(new RequestOptions().centerCrop())
                        .into(multimediaHolder.ivThumb);
            }

            multimediaHolder.tvAudioTitle.setText(multimediaItem.getExpand().getSubCategoryName());

            // Cleared on every bind so a reused row shows no earlier text here.
            multimediaHolder.tvDuration.setText("");
            multimediaHolder.llMultimediaItem.setOnClickListener(v -> {
                // Lowercasing makes the host test case-insensitive; matching links open in a
                // browser, all others are handled as YouTube links.
                if (url.toLowerCase().contains("hltcorp")) {
                    watchBrowserVideo(context, url);
                } else {
                    watchYoutubeVideo(context, url);
                }
            });
        }
    }

    private void setForMultiMediaDetailsView(final ViewHolder holder, final int position) {
        // Has no placeholder branch: it requires an adapter built with mainCategories, whose size
        // getItemCount then reports.
        final MainCategory mainCategory = mainCategories.get(position);
        holder.tvCatagoryTitle.setText(mainCategory.getCategoryName());
        holder.tvCount.setText(mainCategory.getDescription());
        if (!dataManager.isAppPurchasedOrFreeFor24Hour() && mainCategory.getFreeQuestions().equals("0")) {
            holder.ivLock.setVisibility(View.VISIBLE);
        } else {
            holder.ivLock.setVisibility(View.GONE);
        }
        holder.llSubcategory.setOnClickListener(v -> onItemClickListener.onItemClicked(mainCategories.get(holder.getAdapterPosition()), holder.getAdapterPosition()));
    }

    private void setForMnemonicsView(final MnemonicViewHolder holder, final int position) {
        if (mainCategories != null && mainCategories.size()>0){
            final MainCategory mainCategory = mainCategories.get(position);

            // MnemonicViewHolder's own ivLock field hides the base one; both are looked up by
            // R.id.ivLock in the same view, so they hold the same view.
            if (!dataManager.isAppPurchasedOrFreeFor24Hour() && mainCategory.getFreeQuestions().equalsIgnoreCase("0")) {
                holder.ivLock.setVisibility(View.VISIBLE);
            } else {
                holder.ivLock.setVisibility(View.GONE);
            }

            holder.tvTitle.setText(mainCategory.getCategoryName());
            holder.llMnemonicItem.setOnClickListener(v -> {
                // The lock rule is checked again at tap time, so a purchase or free window that
                // starts after binding unlocks the tap without a rebind; a locked tap opens the
                // purchase screen and skips the listener.
                if (!dataManager.isAppPurchasedOrFreeFor24Hour() && mainCategory.getFreeQuestions().equalsIgnoreCase("0")){
                    context.startActivity(PurchaseActivity.Companion.getStartingIntent(context));
                    return;
                }
                onItemClickListener.onItemClicked(mainCategories.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            });
        }
        else{
            holder.tvTitle.setText("Test title : " + String.valueOf(position));
            holder.llMnemonicItem.setOnClickListener(v -> Toast.makeText(context, "Under Development", Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public int getItemCount() {
        // TYPE_QUESTIONS counts only questionListItems, ad rows included. Every other code,
        // terminology among them, counts mainCategories if set, else multimedia, else 5
        // placeholder rows; for example a multimedia adapter built with three items and no
        // categories reports 3.
        switch (CALL_TYPE){
            case TYPE_QUESTIONS:
                return questionListItems.size();
            default:
                if(mainCategories!=null){
                    return mainCategories.size();
                }
                else if(multimedia!=null){
                    return multimedia.size();
                }
                else{
                    return 5;
                }
        }
    }

    private static void watchYoutubeVideo(Context context, String url) {
        // The vnd.youtube: intent targets an installed YouTube app; if no activity handles it,
        // ActivityNotFoundException makes the code start the plain web watch-page intent instead.
        // Both use the same extracted id.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + getYoutubeVideoIdFromUrl(url)));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + getYoutubeVideoIdFromUrl(url)));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            context.startActivity(webIntent);
        }
    }

    private static void watchBrowserVideo(Context context, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    private static String getYoutubeThumbnailUrlFromVideoUrl(String videoUrl) {
        // Null tells setForMultiMediaView to use its fallback image; otherwise the thumbnail
        // address is built from the id, which is extracted a second time for the result.
        if (getYoutubeVideoIdFromUrl(videoUrl) == null) {
            return null;
        }
        return "http://img.youtube.com/vi/" + getYoutubeVideoIdFromUrl(videoUrl) + "/0.jpg";
    }

    /**
     * Extracts the youtube video id from a video url.
     * Supports 'youtu.be/VIDEO_ID' and urls containing 'watch?v=VIDEO_ID', '/videos/VIDEO_ID' or 'embed/VIDEO_ID',
     * such as 'https://www.youtube.com/watch?v=VIDEO_ID' and '//m.youtube.com/watch?v=VIDEO_ID'.
     * Returns null if no id is found.
     */
    private static String getYoutubeVideoIdFromUrl(String videoUrl) {

        // Short youtu.be links take everything after the last slash, including any query string
        // that follows the id; lowercasing lets the host match in any case.
        if (videoUrl.toLowerCase().contains("youtu.be")) {
            return videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
        }

        // The lookbehind requires watch?v=, /videos/ or embed/ directly before the match, which
        // then runs until the first #, & or ?; for watch?v=abc123&list=x the result is abc123.
        String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(videoUrl);

        if (matcher.find()) {
            return matcher.group();
        }

        return null;
    }

    public String getYoutubeVideoLength(String videoUrl) {
        // split on "t=" puts the text between the first and second occurrence at index 1; with no
        // occurrence, or only one at the very end, the array has one element and index 1 throws
        // ArrayIndexOutOfBoundsException.
        String length = videoUrl.split("t=")[1];
        return length;
    }

    /**
     * Holder for question, terminology, quiz, multimedia detail and ad rows, and base of the other
     * two holders. Each field is looked up by id, and a layout without that id leaves the field
     * null, so each binder touches only fields its layout defines.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llSubcategory;
        private TextView tvCatagoryTitle;
        private TextView tvCount;
        private ImageView ivLock;
        private MultiProgressBar mpbProgress;
        private float totalSlides = 0, doNotKnow = 0, someWhatKnow = 0, know = 0, bookmarked = 0;

        public ViewHolder(View view) {
            super(view);
            llSubcategory = view.findViewById(R.id.llSubcategory);
            tvCatagoryTitle = view.findViewById(R.id.tvCatagoryTitle);
            tvCount = view.findViewById(R.id.tvCount);
            ivLock = view.findViewById(R.id.ivLock);
            mpbProgress = view.findViewById(R.id.mpbProgress);
        }
    }

    /**
     * Extends ViewHolder so it fits onBindViewHolder's parameter type; the base constructor also
     * looks up the shared ids in the multimedia layout.
     */
    public class MultiMediaViewHolder extends ViewHolder {
        private LinearLayout llMultimediaItem;
        private TextView tvAudioTitle;
        private TextView tvDuration;
        private ImageView ivThumb;

        public MultiMediaViewHolder(View view) {
            super(view);
            llMultimediaItem = view.findViewById(R.id.llMultimediaItem);
            tvAudioTitle = view.findViewById(R.id.tvAudioTitle);
            tvDuration = view.findViewById(R.id.tvDuration);
            ivThumb = view.findViewById(R.id.ivThumb);
        }
    }

    /**
     * Built for TYPE_MNEMONICS and for every code without its own layout.
     */
    public class MnemonicViewHolder extends ViewHolder {
        private LinearLayout llMnemonicItem;
        private TextView tvTitle;
        private ImageView ivLock;

        MnemonicViewHolder(View view) {
            super(view);
            llMnemonicItem = view.findViewById(R.id.llMnemonicItem);
            tvTitle = view.findViewById(R.id.tvTitle);
            ivLock = view.findViewById(R.id.ivLock);
        }
    }
}
