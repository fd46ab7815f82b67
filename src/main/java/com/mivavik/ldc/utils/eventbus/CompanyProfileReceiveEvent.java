/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.mivavik.ldc.utils.eventbus;

public class CompanyProfileReceiveEvent {
}
