/*
 * Declares an empty public class with no fields or methods.
 */
package net.quamera.business;

public class DataBindingInfo {
}
