/*
 * Declares an empty utility class with no fields or methods to call.
 */
package com.mivavik.ldc.utils;

public class AnimUtility {
}
