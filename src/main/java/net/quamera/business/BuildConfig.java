/**
 * Automatically generated file. DO NOT MODIFY
 */
package net.quamera.business;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.quamera.business";
  public static final String BUILD_TYPE = "release";
}
