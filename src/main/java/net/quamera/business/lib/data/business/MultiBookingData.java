/*
 * Pairs a multi-booking id, which may be null, with its version; Booking exposes one through
 * getMultiBookingData. There are no setters.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MultiBookingData implements Serializable{
	
	@SerializedName("id")
	private Integer mId;
	
	@SerializedName("_version")
	private long mVersion;

	public Integer getId() {
		return mId;
	}
	
	public long getVersion(){
		return mVersion;
	}

	public MultiBookingData(Integer id, long version) {
		this.mId = id;
		this.mVersion = version;
	}
}
