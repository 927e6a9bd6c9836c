/*
 * Carries a push registration token, written under the JSON key "token", together with a business
 * id; there are no setters.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushNotificationParams implements Serializable {

	private int mBusinessId;

	@SerializedName("token")
	private String mRegistrationId;

	public PushNotificationParams(int businessId, String registationId){
		this.mBusinessId = businessId;
		this.mRegistrationId = registationId;
	}

	public int getBusinessId() {
		return mBusinessId;
	}
	
	public String getRegistrationId(){
		return mRegistrationId;
	}

}
