/*
 * Gson-mapped reply naming the selected experiment variant; the field is package-private, but Gson
 * fills it the same way it fills private ones.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class ExperimentVariantResponse extends BaseResponse {

	@SerializedName("selected_variant")
	String mSelectedVariant;

	public String getSelectedVariant() {
		return mSelectedVariant;
	}
}
