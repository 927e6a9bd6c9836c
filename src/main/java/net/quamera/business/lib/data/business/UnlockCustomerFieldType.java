/*
 * Two contact field kinds, cell phone and email, whose toString gives the same string Gson writes
 * for them through @SerializedName.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public enum UnlockCustomerFieldType {
	@SerializedName("cell_phone") CELL_PHONE("cell_phone"),
	@SerializedName("email") EMAIL("email");	
	
	private final String mValue;
	
	UnlockCustomerFieldType(String value){
		mValue = value;
	}
	
	@Override
	public String toString(){
		return mValue;
	}
}
