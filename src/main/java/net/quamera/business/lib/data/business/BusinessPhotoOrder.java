/*
 * Pairs a photo id with its order position, both nullable Integers serialized as id and order and
 * fixed at construction.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public class BusinessPhotoOrder {

	@SerializedName("id")
	private Integer mId;

	@SerializedName("order")
	private Integer mOrder;

	public BusinessPhotoOrder(Integer id, Integer order) {

		mId = id;
		mOrder = order;

	}

	public Integer getId() {
		return mId;
	}

	public Integer getOrder() {
		return mOrder;
	}
}
