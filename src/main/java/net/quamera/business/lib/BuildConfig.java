/**
 * Automatically generated file. DO NOT MODIFY
 */
package net.quamera.business.lib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "net.quamera.business.lib";
  public static final String BUILD_TYPE = "release";
  // Field from build type: release
  public static final net.quamera.business.lib.connection.ServerSpecification SERVER_SPECIFICATION = net.quamera.business.lib.connection.ServerFactory.getProduction();
}
