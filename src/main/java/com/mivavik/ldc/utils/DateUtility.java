/*
 * Holds one shared static formatter for slash-separated two-digit day, two-digit month and
 * four-digit year.
 */
package com.mivavik.ldc.utils;

import java.text.SimpleDateFormat;

public class DateUtility {
    public static final SimpleDateFormat normalDMYFormat = new SimpleDateFormat("dd/MM/yyyy");

}
