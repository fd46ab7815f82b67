package com.mivavik.questionManage.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivavik.ldc.R;

/**
 * Shows one image full screen: the one at the "imageURL" extra (an image tapped in a rationale).
 * Rationales name the app's own images as file:///android_res/drawable/<name>.<ext>; those are
 * loaded as the drawable resource of that name.
 */
public class ViewImageActivity extends AppCompatActivity {

    private static final String ANDROID_RES = "file:///android_res/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);

        String imageURL = getIntent().getStringExtra("imageURL");
        if (imageURL != null && imageURL.startsWith(ANDROID_RES))
            imageURL = "android.resource://" + getPackageName() + "/"
                    + imageURL.substring(ANDROID_RES.length()).replaceFirst("\\.[^./]*$", "");

        ImageView ivImage = findViewById(R.id.ivImage);
        Glide.with(this).load(imageURL).into(ivImage);
    }
}
