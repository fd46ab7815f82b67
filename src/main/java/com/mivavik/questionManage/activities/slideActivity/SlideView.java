package com.mivavik.questionManage.activities.slideActivity;

import com.mivavik.ldc.data.db.model.HelpSlide;
import com.mivavik.ldc.data.db.model.Snap;
import com.mivavik.ldc.ui.base.MvpView;

import java.util.List;

/**
 * The view side of the slides screen; BaseActivity supplies the MvpView methods.
 */
public interface SlideView extends MvpView {

    /**
     * Receives the home pages, in the same form HomeView gets them.
     */
    void homePagesReceived(List<Snap> snaps);

    void receiveHelpSlides(List<HelpSlide> slides);
}
