/*
 * String constants naming HTTP request header fields, both standard ones such as Authorization and
 * Content-Type and custom X- headers, plus one int default.
 */
package net.quamera.business.lib.constants;

public class KeyConstants {

	public static final String ACCEPT_LANGUAGE_KEY = "Accept-Language";

	public static final String API_KEY = "X-Api-Key";
	public static final String ACCESS_TOKEN_KEY = "X-ACCESS-TOKEN";
	public static final String FINGERPRINT_KEY = "X-FINGERPRINT";
	public static final String TIMESTAMP_KEY = "X-REQUEST-TIMESTAMP";
	public static final String VERSION_KEY = "X-VERSION";
	public static final String API_VERSION_KEY = "X-API-VERSION";
	public static final String APP_VERSION_KEY = "X-APP-VERSION";
	public static final String AUTH_KEY = "Authorization";
	public static final String CONTENT_TYPE_KEY = "Content-Type";
	public static final String USER_AGENT_KEY = "User-Agent";
	public static final String API_COUNTRY_KEY = "X-Api-Country";

	/**
	 * Default slot interval in minutes. Service uses it when a service has no variants, and the
	 * Builder path of Service also stores it.
	 */
	public static final int INTERVAL_DEFAULT = 15;
}
