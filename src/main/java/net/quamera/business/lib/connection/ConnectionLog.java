/*
 * Records one HTTP exchange as a serializable object. The request side holds the URI, method,
 * body, headers and send time. The response side holds the status code, reason phrase, protocol,
 * body, headers, any exception and the receive time, plus a cURL string. Callers fill a Builder
 * step by step, and its header setters convert OkHttp Headers into arrays of Header pairs. build()
 * then copies every builder field into a ConnectionLog, whose getters hand out copies of the
 * header arrays.
 */
package net.quamera.business.lib.connection;

import java.io.Serializable;

import okhttp3.Headers;

/** Provides basic information about an HTTP request and its response. */
public class ConnectionLog implements Serializable
{
	/**
	 * Fixed serial version, so serialized logs read back only into a class that declares the same
	 * value.
	 */
	private static final long serialVersionUID = 7158675676359411643L;

	// Request data
	private String mRequestUri;
	private String mRequestMethod;
	/**
	 * Filled only by Builder.response(int, String, String), not by request(), even though it sits
	 * with the request data.
	 */
	private String mProtocol;
	private String mRequestContent;
	private Header[] mRequestHeaders;
	/**
	 * Boxed, so a timestamp the builder never received stays null rather than zero.
	 */
	private Long mRequestTimestamp;

	// Response data
	private String mResponseContent;
	private Header[] mResponseHeaders;
	/**
	 * Stays null unless response(int, String, String) or proto(int, String) was called on the
	 * builder.
	 */
	private Integer mResponseStatusCode;
	private String mResponseReasonPhrase;
	/**
	 * Set independently of the status code, so a log can carry both, either or neither.
	 */
	private Exception mResponseException;
	private Long mResponseTimestamp;

	// cURL
	private String curl;

	/**
	 * Header arrays are taken by reference. Each builder header call assigns a fresh array, so
	 * reusing the builder after build() leaves this log's headers unchanged.
	 */
	private ConnectionLog(Builder builder)
	{
		mRequestUri = builder.mRequestUri;
		mRequestMethod = builder.mRequestMethod;
		mProtocol = builder.mProtocol;
		mRequestContent = builder.mRequestContent;
		mRequestHeaders = builder.mRequestHeaders;
		mRequestTimestamp = builder.mRequestTimestamp;

		mResponseContent = builder.mResponseContent;
		mResponseHeaders = builder.mResponseHeaders;
		mResponseStatusCode = builder.mResponseStatusCode;
		mResponseReasonPhrase = builder.mResponseReasonPhrase;
		mResponseException = builder.mResponseException;
		mResponseTimestamp = builder.mResponseTimestamp;

		curl = builder.curl;
	}

	public String getRequestUri() { return mRequestUri; }

	public String getRequestMethod() { return mRequestMethod; }

	public String getProtocol() { return mProtocol; }

	public String getRequestContent()
	{
		return mRequestContent;
	}

	/**
	 * Changes this instance in place, so every holder of the same log sees the cut body
	 * afterwards; response content is never shortened.
	 */
	public void shortenRequestContentForLogActivity()
	{
		// Keeps only the first 100000 characters; null or shorter content stays as it is.
		if (mRequestContent != null && mRequestContent.length() > 100000)
		{
			mRequestContent = mRequestContent.substring(0, 100000);
		}
	}

	public Header[] getRequestHeaders() {
		// The clone lets callers rearrange or overwrite elements without touching the stored
		// array; the Header objects inside are shared but expose no setters.
		return (mRequestHeaders != null) ? mRequestHeaders.clone() : null;
	}

	public Long getRequestTimestamp() { return mRequestTimestamp; }

	public String getResponseContent() { return mResponseContent; }

	public Header[] getResponseHeaders() {
		return (mResponseHeaders != null) ? mResponseHeaders.clone() : null;
	}

	public Integer getResponseStatusCode() { return mResponseStatusCode; }

	public String getResponseReasonPhrase() { return mResponseReasonPhrase; }

	public Exception getResponseException()	{ return mResponseException; }

	public Long getResponseTimestamp() { return mResponseTimestamp; }

	public String getCurl() { return curl; }

	/**
	 * Keeps OkHttp's order and duplicate names; two Set-Cookie lines become two Header entries at
	 * indexes 0 and 1. Null input gives null, and empty Headers give a zero-length array.
	 */
	private static Header[] createHeaders(Headers headers)
	{
		if (headers != null)
		{
			Header[] result = new Header[headers.size()];

			for (int i = 0; i < headers.size(); i++)
			{
				result[i] = new Header(headers.name(i), headers.value(i));
			}

			return result;
		}

		return null;
	}

	public static class Builder
	{
		private String mRequestUri;
		private String mRequestMethod;
		private String mProtocol;
		private String mRequestContent;
		private Header[] mRequestHeaders;
		private Long mRequestTimestamp;

		private String mResponseContent;
		private Header[] mResponseHeaders;
		private Integer mResponseStatusCode;
		private String mResponseReasonPhrase;
		private Exception mResponseException;
		private Long mResponseTimestamp;

		private String curl;

		/**
		 * Leaves the protocol untouched; it comes only from the three-argument response().
		 */
		public Builder request(String uri, String requestMethod, String requestContent)
		{
			mRequestUri = uri;
			mRequestMethod = requestMethod;
			mRequestContent = requestContent;

			return this;
		}

		public Builder requestHeaders(Headers headers)
		{
			mRequestHeaders = createHeaders(headers);

			return this;
		}

		public Builder responseHeaders(Headers headers)
		{
			mResponseHeaders = createHeaders(headers);

			return this;
		}

		public Builder requestTimestamp(long timestamp)
		{
			mRequestTimestamp = timestamp;

			return this;
		}

		/**
		 * The only builder call that sets the protocol alongside the status line.
		 */
		public Builder response(int statusCode, String reasonPhrase, String protocol)
		{
			mResponseStatusCode = statusCode;
			mResponseReasonPhrase = reasonPhrase;
			mProtocol = protocol;

			return this;
		}

		/**
		 * Writes the same status code and reason phrase as response(int, String, String) but not
		 * the protocol; whichever of the two runs last wins.
		 */
		public Builder proto(int statusCode, String reasonPhrase)
		{
			mResponseStatusCode = statusCode;
			mResponseReasonPhrase = reasonPhrase;

			return this;
		}

		public Builder responseContent(String responseContent)
		{
			mResponseContent = responseContent;

			return this;
		}

		/**
		 * Sets only the exception and leaves any status code or content already given.
		 */
		public Builder response(Exception exception)
		{
			mResponseException = exception;

			return this;
		}

		public Builder responseTimestamp(long timestamp)
		{
			mResponseTimestamp = timestamp;

			return this;
		}

		public Builder curl(String curl)
		{
			this.curl = curl;

			return this;
		}

		/**
		 * Performs no validation, so every field that was never set is null in the built log.
		 */
		public ConnectionLog build()
		{
			return new ConnectionLog(this);
		}
	}

	/**
	 * Serializable so the header arrays can be written out together with the enclosing log.
	 */
	public static class Header implements Serializable
	{
		private static final long serialVersionUID = -4073612454166266286L;

		private String mKey;
		private String mValue;

		public Header(String key, String value)
		{
			mKey = key;
			mValue = value;
		}

		public String getKey() { return mKey; }

		public String getValue() { return mValue; }
	}
}
