/*
 * Gson response whose templates JSON array fills a list of names. The getter returns that same
 * list object, or null when the field is absent from the JSON.
 */
package net.quamera.business.lib.constants;

/**
 * Named int constants for standard HTTP status codes, kept in a final class that exposes only
 * static fields.
 */
public final class HttpStatusCode {

	public static final int SUCCESS_200_OK = 200;
	public static final int SUCCESS_201_CREATE = 201;
	public static final int SUCCESS_204_NO_CONTENT = 204;
	public static final int ERROR_400_BAD_REQUEST = 400;
	public static final int ERROR_500_SERVER_ERROR = 500;
	public static final int ERROR_409_CONFLICT = 409;
    public static final int ERROR_404_NOT_FOUND = 404;


    /**
     * Private and empty so that the constant holder cannot be instantiated.
     */
    private HttpStatusCode() {

	}

}
