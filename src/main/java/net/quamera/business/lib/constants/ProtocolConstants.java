/*
 * Shared protocol settings: UTF-8 encoding, JSON content type, a FULL_ASYNC flag set to false, and
 * an API name.
 */
package net.quamera.business.lib.constants;

public interface ProtocolConstants {

    public static final String ENCODING = "UTF-8";
    public static final String CONTENT_TYPE = "application/json";
    public static final boolean FULL_ASYNC = false;
    public static final String BUSINESS_API = "business_api";
}
