/*
 * Request body that wraps a list of CustomerInputParams under business_phones, set once in the
 * constructor.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusinessPhones {

	@SerializedName("business_phones")
	private List<CustomerInputParams> mPhones;

	public BusinessPhones(List<CustomerInputParams> phones) {

		mPhones = phones;
	}
}
