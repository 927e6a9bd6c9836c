/*
 * Exception that carries a status code and reason phrase, plus an error tree that Gson parses from
 * a JSON string in the constructor; getters expose each part.
 */
package net.quamera.business.lib.connection;

import com.google.gson.Gson;

import net.quamera.business.lib.data.business.kyc.labels.KycLabelsTree;

public class RequestMarketPayException extends Exception {

    private int mStatusCode;
    private String mReasonPhase;
    private KycLabelsTree mErrors;

    private static String SEPARATOR = System.getProperty("line.separator");

    private static final long serialVersionUID = -372783835710001985L;

    public RequestMarketPayException(int statusCode, String reasonPhase, String errorsJson) {
        mStatusCode = statusCode;
        mReasonPhase = reasonPhase;

        Gson gson = new Gson();
        // Gson returns null for a null or empty JSON string, so mErrors can be null; malformed
        // JSON throws an unchecked Gson exception out of this constructor.
        mErrors = gson.fromJson(errorsJson, KycLabelsTree.class);
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getReasonPhase() {
        return mReasonPhase;
    }

    public KycLabelsTree getErrors() {
        return mErrors;
    }

    public String getErrorsAsString() {

        StringBuilder errorsMessageBuilder = new StringBuilder();

        return errorsMessageBuilder.toString();
    }
}
