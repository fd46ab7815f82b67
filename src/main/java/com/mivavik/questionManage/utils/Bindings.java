package com.mivavik.questionManage.utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivavik.ldc.data.db.model.questions.Bullet;
import com.mivavik.ldc.data.db.model.questions.Quiz;
import com.mivavik.questionManage.customViews.clickableWebView.ClickableWebView;

/**
 * Binding adapters used by the binding classes and called directly. Each takes a null value (a
 * binding runs once before its variable is set) and then clears the view.
 */
public class Bindings {

    /** Database HTML names its images as file:///android_res/drawable/<name>. */
    private static final String BASE_URL = "file:///android_res/drawable/";

    /**
     * Only static methods; never instantiated.
     */
    private Bindings() {
    }

    public static void setWebViewData(ClickableWebView webView, String html) {
        loadHtml(webView, html);
    }

    public static void setHtmlHelpData(ClickableWebView webView, String html) {
        loadHtml(webView, html);
    }

    public static void setQuizRationale(ClickableWebView webView, Quiz quiz) {
        loadHtml(webView, quiz == null ? null : quiz.getRationale());
    }

    public static void setWebViewSkillData(ClickableWebView webView, Bullet bullet) {
        loadHtml(webView, bullet == null ? null : bullet.getText());
    }

    /**
     * The instruction line above the options: hidden for "mcq", "Select all that apply" for
     * "sata"; other types keep the layout's text.
     */
    public static void setQuestionDetails(TextView textView, String questionType) {
        // Matching ignores case, so "MCQ" matches too. A null or other type leaves visibility
        // alone, so a view hidden for an earlier "mcq" stays hidden.
        if ("mcq".equalsIgnoreCase(questionType)) {
            textView.setVisibility(View.GONE);
        } else if ("sata".equalsIgnoreCase(questionType)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("Select all that apply");
        }
    }

    private static void loadHtml(WebView webView, String html) {
        webView.loadDataWithBaseURL(BASE_URL, html == null ? "" : html, "text/html", "UTF-8", null);
    }
}
