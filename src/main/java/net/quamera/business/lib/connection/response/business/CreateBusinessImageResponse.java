/*
 * Gson-mapped reply to an image creation that lists BusinessImages entries under images; the
 * getter hands back the field itself, or null when the key is absent.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.BusinessImages;

public class CreateBusinessImageResponse extends BaseResponse {

	@SerializedName("images")
	private List<BusinessImages> images;

	public List<BusinessImages> getImages() {
		return images;
	}
}
