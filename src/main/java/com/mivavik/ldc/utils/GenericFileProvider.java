package com.mivavik.ldc.utils;

import android.support.v4.content.FileProvider;

/**
 * Generic File Provider, which is used to provide the access for the other apps to the private content of this app.
 */

public class GenericFileProvider extends FileProvider {


}
