/*
 * Gson-mapped reply listing invite email templates read from the emails key; the getter returns
 * the parsed list itself, or null when the key is absent.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.EmailTemplate;

public class EmailInviteTemplateResponse extends BaseResponse {

	@SerializedName("emails")
	private List<EmailTemplate> mEmailInviteTemplates;

	public List<EmailTemplate> getEmailInviteTemplates() {
		return mEmailInviteTemplates;
	}
}
