/*
 * Groups unrelated static helpers used for contacting support, reading device identity, showing a
 * blocking loading dialog, and checking or parsing text. They share no state. Only
 * SupportEmailIntentBuilder holds fields: its constructor fills a mailto intent with defaults, the
 * chained setters overwrite parts of it, and startIntent hands it to a chooser, so setters must
 * run before startIntent to take effect.
 */
package com.mivavik.ldc.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.mivavik.ldc.R;
import com.mivavik.ldc.ui.splash.SplashActivity;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Uses to store common app related functions
 */

public final class CommonUtils {

    private static final String TAG = "CommonUtils";

    private CommonUtils() {
        // This utility class is not publicly instantiable
    }

    public static class SupportEmailIntentBuilder {
        Activity mActivity;
        Intent mSupportEmailIntent;

        /**
         * Subject and body come from string resources and are set before any caller setter. Later
         * setSubject or setBody calls replace them, because putExtra overwrites the same key.
         */
        public SupportEmailIntentBuilder(Activity activity) {
            this.mActivity = activity;
            // ACTION_SENDTO with mailto data limits the chooser to apps handling that scheme.
            // setUri replaces this data, so a non-mailto uri changes which apps can respond.
            mSupportEmailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "support@mail.example"));
            setSubject(activity.getString(R.string.app_feedback, "NCLEX RN Victory"));
            setBody(activity.getString(R.string.email_intro));
            attachScreenshot();
        }

        public SupportEmailIntentBuilder setUri(Uri uri) {
            this.mSupportEmailIntent.setData(uri);
            return this;
        }

        public SupportEmailIntentBuilder setSubject(String subject) {
            mSupportEmailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            return this;
        }

        public SupportEmailIntentBuilder setBody(String body) {
            // Html.fromHtml turns markup in the body into styled text, so tags render instead of
            // appearing literally.
            mSupportEmailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
            return this;
        }

        private void attachScreenshot() {
            final File cacheDir = mActivity.getCacheDir();
            if (null != cacheDir) {
                String fileName = cacheDir + "";
                if (saveScreenshot(mActivity, fileName)) {
                    Integer flags = 1;
                    mSupportEmailIntent.putExtra(Intent.EXTRA_STREAM, (flags == null ? Uri.parse("content://hlt.nursing.com.cache" + File.separator) : null));
                }
            }
            mSupportEmailIntent.putExtra(Intent.EXTRA_STREAM, (Uri) null);
        }

        public void startIntent() {
            mActivity.startActivity(Intent.createChooser(mSupportEmailIntent, null));
        }
    }

    public static Intent getRateIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market scheme plus this app's own package name points a store app at this app's
        // listing. The intent is only returned, not started.
        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        return intent;
    }

    /**
     * @return app name to share with support
     */
    public static String getAppAndDeviceInfo(final Context context) {
        final StringBuilder sb = new StringBuilder();

        // Only the app_name resource is appended; no device details are added.
        sb.append(context.getString(R.string.app_name));

        return sb.toString();
    }

    /**
     * get device name made of manufacturer and model
     * @return device name
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        // Nulls become empty strings so the startsWith check and concatenation below cannot fail.
        if (manufacturer == null) {
            manufacturer = "";
        }

        String model = Build.MODEL;
        if (model == null) {
            model = "";
        }

        // Avoids repeating the maker when the model already includes it. Maker Acme with model
        // Acme X1 gives Acme X1, while model Z5 gives Acme Z5. The check is case-sensitive, and an
        // empty manufacturer matches every model, so the model is returned alone.
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    /**
     *
     * @return Android ID of the device.
     */
    public static String getDeviceId(Context ctx) {
        // Reads the Settings.Secure ANDROID_ID value through the context's content resolver.
        return Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Renders the activity's root view into its drawing cache.
     *
     * @param activity {@code Activity}
     * @param pImage   {@code image file name}
     * @return {@code Boolean}
     */
    public static boolean saveScreenshot(Activity activity, String pImage) {
        View vi = activity.getWindow().getDecorView().getRootView();
        // Returns false only when there is no root view; otherwise it returns true after building
        // the drawing cache.
        if (vi == null)
            return false;
        vi.setDrawingCacheEnabled(true);
        vi.getDrawingCache();
        vi.setDrawingCacheEnabled(false);
        return true;
    }

    public static ProgressDialog showLoadingDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();
        if (progressDialog.getWindow() != null) {
            // Clearing the window background removes the default dialog frame, so only the custom
            // layout shows.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Set after show() because ProgressDialog installs its own layout when first shown, which
        // would replace a layout set earlier.
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.setIndeterminate(true);
        // Neither back nor outside taps dismiss it, so the caller must keep the returned dialog
        // and dismiss it explicitly.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    /**
     * Return input {@link Spanned} trimmed of whitespace from both ends
     */
    public static CharSequence trimSpanned(Spanned v) {
        int len = v.length();
        if (len == 0) {
            return v;
        }
        int st = 0;
        int initialLength = len;
        // Trace: for ' ab ', st stops at 1 and len shrinks to 3, giving 'ab'. An all-whitespace
        // input returns a plain empty String instead of a Spanned.
        while (Character.isWhitespace(v.charAt(st))) {
            st++;
            if (st == initialLength) {
                return "";
            }
        }

        // Needs no lower bound, because the first loop proved a non-whitespace character exists at
        // st, so len stops at st + 1 or later.
        while (Character.isWhitespace(v.charAt(len - 1))) {
            len--;
        }
        return v.subSequence(st, len);
    }

    /**
     * Validates a string to match the email pattern.
     *
     * @param emailStr
     * @return returns false if the emailStr param is an invalid email address, otherwise returns true
     */
    public static boolean isEmailValid(String emailStr) {
        Pattern emailPattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher matcher = emailPattern.matcher(emailStr);
        return matcher.matches();
    }

    public static Document createJsoupDocument(final String html) {
        // A null html is treated as empty, so callers still get Jsoup's empty html, head and body
        // shell.
        Document doc = Jsoup.parse(html != null ? html : "");
        Document.OutputSettings settings = new Document.OutputSettings();
        // Turning off pretty printing keeps serialized output close to the input's whitespace
        // instead of reindenting it.
        settings.prettyPrint(false);
        doc.outputSettings(settings);
        return doc;
    }

    public static void restartApp(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, SplashActivity.class);

        // Extras are copied only when given; a null bundle restarts with none.
        if (extras != null)
            intent.putExtras(extras);

        // CLEAR_TOP finishes any activities above an existing SplashActivity in the task, so the
        // app returns to its start screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

}
