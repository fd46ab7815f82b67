// Stand-in for the Android data-binding runtime (android.databinding.adapters; not served here):
// the android:text adapter the binding classes call.
package android.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        // Sets the text every time; the library skips the call when the text is unchanged.
        view.setText(text);
    }
}
