/*
 * Shows one Terminology as a flip card inside SlidesActivity's pager. The term comes from the
 * arguments Bundle; the bookmark flag comes from a field set in newInstance. setInfo fills both
 * faces and routes every tap to onClick, which moves the pager, toggles the bookmark or rates the
 * term. Both writes go through DataProvider, keyed by the term's parent category id and order. The
 * first and last states come from this card's place in the activity's slides list.
 */
package com.mivavik.questionManage.fragments.slideFragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.db.model.questions.Terminology;
import com.mivavik.ldc.databinding.FragmentTerminologySlideBinding;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.fragments.slideFragments.baseFragment.BaseSlideFragment;

import java.util.HashMap;

/**
 * A terminology flip card: the term on the front, the explanation and the rating buttons on the
 * back. A rating is saved with the term's progress, shown on the front, and moves on to the next
 * card.
 */
public class TerminologySlideFragment extends BaseSlideFragment implements View.OnClickListener {
    public static final String TAG = TerminologySlideFragment.class.getSimpleName();

    private FragmentTerminologySlideBinding binding;
    /**
     * Read from the arguments in onCreateView; rate changes its progress ranking in place, so
     * showRating sees the new value.
     */
    private Terminology terminology;
    /** "1" when bookmarked; kept here because the progress has no setter for it. */
    private String bookmarked;
    private ImageView ivPrev;
    private Button bNext;

    public static TerminologySlideFragment newInstance(Terminology terminology) {
        TerminologySlideFragment fragment = new TerminologySlideFragment();
        Bundle args = new Bundle();
        args.putSerializable("terminology", terminology);
        fragment.setArguments(args);
        // Seeds the flag from the term being passed in, before any view exists.
        fragment.bookmarked = terminology.getProgress().getBookmarked();
        return fragment;
    }

    @Override
    public void clearLastSlide() {
        super.clearLastSlide();
        // More cards were appended after this one, so it leads on instead of closing.
        if (bNext != null)
            bNext.setText(R.string.content_next);
    }

    /**
     * This card's place among the activity's slides. The shared BOOL_ flags hold the values of the
     * slide attached last, and the pager attaches the neighbouring cards too.
     */
    private int getSlideIndex() {
        // Returns -1 when this card is not in the list, which counts as neither first nor last
        // unless the list is empty.
        return ((SlidesActivity) context).slides.indexOf(this);
    }

    private boolean isLastSlide() {
        return getSlideIndex() == ((SlidesActivity) context).slides.size() - 1;
    }

    private void initSlide() {
        // The first card hides the back arrow; INVISIBLE rather than GONE keeps its space in the
        // layout.
        if (getSlideIndex() == 0)
            ivPrev.setVisibility(View.INVISIBLE);
        if (isLastSlide())
            bNext.setText(R.string.done);
    }

    private void setInfo() {
        // These two views are looked up by id and must be found before initSlide uses them.
        ivPrev = binding.getRoot().findViewById(R.id.ivPrev);
        bNext = binding.getRoot().findViewById(R.id.bNext);
        initSlide();

        binding.layoutFront.tvTerm.setText(terminology.getTerm());
        binding.layoutBack.tvTermBack.setText(terminology.getTerm());
        // The explanation is parsed as HTML and shown as styled text.
        binding.layoutBack.tvExplanation.setText(Html.fromHtml(terminology.getExplanation()));
        showRating();
        showBookmark();

        // Both faces and all the buttons share onClick, which tells them apart by view id.
        binding.layoutFront.getRoot().setOnClickListener(this);
        binding.layoutBack.getRoot().setOnClickListener(this);
        binding.layoutFront.ivBookmark.setOnClickListener(this);
        binding.layoutBack.bDontKnow.setOnClickListener(this);
        binding.layoutBack.bSomeWhatKnow.setOnClickListener(this);
        binding.layoutBack.bKnow.setOnClickListener(this);
        ivPrev.setOnClickListener(this);
        bNext.setOnClickListener(this);
    }

    private void showRating() {
        // Maps ranking "1" to "3" onto their labels; any other value, including "0", shows as
        // unanswered. For example, "2" shows somewhat know.
        switch (terminology.getProgress().getRanking()) {
            case "1":
                binding.layoutFront.tvRating.setText(R.string.content_dont_know);
                break;
            case "2":
                binding.layoutFront.tvRating.setText(R.string.content_some_what_know);
                break;
            case "3":
                binding.layoutFront.tvRating.setText(R.string.content_know);
                break;
            default:
                binding.layoutFront.tvRating.setText(R.string.content_unanswered);
                break;
        }
    }

    private void showBookmark() {
        // bookmarked is set before setInfo runs, by newInstance or onCreateView, so it is not null
        // here.
        binding.layoutFront.ivBookmark.setImageResource(bookmarked.equals("1")
                ? R.drawable.ic_star_filled_black : R.drawable.ic_star_outline_black_50);
    }

    private void toggleBookmark() {
        // Turns "1" into "0"; any other value becomes "1". The icon changes before the write is
        // sent.
        bookmarked = bookmarked.equals("1") ? "0" : "1";
        showBookmark();
        HashMap<String, String> map = new HashMap<>();
        map.put("categoryId", terminology.getParentCategoryId());
        map.put("order", terminology.getOrder());
        map.put("flag_bookmarked", bookmarked);
        DataProvider.bookmarkTerminology(context, map);
    }

    private void rate(String ranking) {
        // Updates the in-memory progress first, so the front face shows the new rating at once.
        terminology.getProgress().setRanking(ranking);
        showRating();
        // The progress row of the term is keyed by its set and order, in both databases.
        HashMap<String, String> map = new HashMap<>();
        map.put("ranking", ranking);
        // The stored answered value is passed through unchanged.
        map.put("answered", terminology.getProgress().getAnsweredCorrect());
        map.put("categoryId", terminology.getParentCategoryId());
        map.put("order", terminology.getOrder());
        // The current bookmark flag is written along with the rating.
        map.put("flag_bookmarked", bookmarked);
        DataProvider.updateTerminologyProgress(context, map);

        // Flips the card, then advances only when another card follows; the last card stays where
        // it is.
        binding.efvQuestions.flipTheView(false);
        if (!isLastSlide())
            moveBy(1);
    }

    /**
     * Moves the pager by step from its current item, such as -1 to go back or 1 to go forward;
     * ViewPager clamps any target beyond either end.
     */
    private void moveBy(int step) {
        ((SlidesActivity) context).binding.vpQuestions.setCurrentItem(((SlidesActivity) context).binding.vpQuestions.getCurrentItem() + step);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The term is read from the arguments before setInfo, which needs it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terminology_slide, container, false);
        terminology = (Terminology) getArguments().getSerializable("terminology");
        // A slide the system recreated starts from the stored bookmark.
        if (bookmarked == null)
            bookmarked = terminology.getProgress().getBookmarked();

        setInfo();

        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPrev:
                moveBy(-1);
                break;
            case R.id.bNext:
                // On the last card the Next button reads Done and closes the activity instead of
                // moving.
                if (isLastSlide())
                    ((SlidesActivity) context).finish();
                else
                    moveBy(1);
                break;
            case R.id.ivBookmark:
                toggleBookmark();
                break;
            case R.id.bDontKnow:
                rate("1");
                break;
            case R.id.bSomeWhatKnow:
                rate("2");
                break;
            case R.id.bKnow:
                rate("3");
                break;
            default:
                // A tap anywhere else on either face turns the card over.
                binding.efvQuestions.flipTheView();
                break;
        }
    }
}
