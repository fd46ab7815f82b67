package com.mivavik.questionManage.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Utils {

    private static final String TAG = Utils.class.getSimpleName();

    /** The progress backup, kept in the app's files directory before it is uploaded. */
    private static final String PROGRESS_SYNC_FILE = "progressSyncFile.txt";

    public static void writeToFile(String data, Context context) {
        // No append flag, so each call replaces the whole file. try-with-resources closes the
        // stream even when writing fails.
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), PROGRESS_SYNC_FILE))) {
            // data must not be null; only IOException is caught.
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write is only logged; the caller is not told.
            Log.e(TAG, "Cannot write the progress file", e);
        }
    }

    /** The progress backup written by writeToFile, or null when there is none. */
    public static InputStream getProgressSyncFileStream(Context context) {
        try {
            // The caller owns the returned stream and must close it.
            return new FileInputStream(new File(context.getFilesDir(), PROGRESS_SYNC_FILE));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public static String readFromStringFile(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "Cannot read " + file, e);
            // An unreadable file and an empty one both give "".
            return "";
        }
    }

    /** The value of the resource field of that name in an R class (e.g. R.raw.class), or -1. */
    public static int getResId(String name, Class<?> cls) {
        try {
            Field field = cls.getDeclaredField(name);
            // getInt(null) works because R fields are static ints. A missing name or a non-int
            // field gives -1.
            return field.getInt(null);
        } catch (Exception e) {
            return -1;
        }
    }
}
