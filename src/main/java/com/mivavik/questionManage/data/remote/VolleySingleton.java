package com.mivavik.questionManage.data.remote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * One Volley request queue for the whole app, over HttpURLConnection. It is set up by hand rather
 * than by Volley.newRequestQueue, whose fallback to the Apache HTTP client cannot even be loaded
 * where org.apache.http is absent (the host JVM here).
 */
public class VolleySingleton {

    private static VolleySingleton instance;
    private final RequestQueue requestQueue;

    private VolleySingleton(Context context) {
        // An own subfolder of the app cache, under the application context.
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
        requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        // Without start() no dispatcher thread runs, and added requests never go out.
        requestQueue.start();
    }

    /**
     * Synchronized so only one queue is ever built; only the first caller's context is used, later
     * ones are ignored.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null)
            instance = new VolleySingleton(context);
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
