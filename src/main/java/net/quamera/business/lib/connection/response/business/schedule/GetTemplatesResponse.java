package net.quamera.business.lib.connection.response.business.schedule;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.common.base.networking.response.BaseResponse;

/**
 * Gson fills the list from the JSON "templates" array and leaves it null when the field is absent.
 */
public class GetTemplatesResponse extends BaseResponse {

	@SerializedName("templates")
	private ArrayList<String> mTemplateNames;


	public ArrayList<String> getTemplateNames() {
		return mTemplateNames;
	}
}
