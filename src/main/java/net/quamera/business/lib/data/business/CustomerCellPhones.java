/*
 * Request body that puts the given list of phone strings under customer_cell_phones; it has no
 * getters.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerCellPhones {
	@SerializedName("customer_cell_phones")
    private List<String> mList;

	public CustomerCellPhones(List<String> list) {

		mList = list;
	}

}
