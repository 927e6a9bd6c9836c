/*
 * Request body that carries one string under the content key, set in the constructor.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public class Content {

	@SerializedName("content")
	private String mContent;

	public Content(String content) {

		mContent = content;
	}
}
