/*
 * Gson-mapped reply for a Braintree task's state: a BraintreeTaskStatus plus a list of errors.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.BraintreeTaskStatus;

public class BraintreeTaskStatusResponse extends BaseResponse {

	@SerializedName("status")
	private BraintreeTaskStatus status;

	/**
	 * Fully qualified because this package's Error type would otherwise clash with
	 * java.lang.Error, which every Java file imports implicitly.
	 */
	@SerializedName("errors")
	private ArrayList<net.quamera.business.lib.data.Error> errors;

	public BraintreeTaskStatus getStatus() {
		return status;
	}

	public ArrayList<net.quamera.business.lib.data.Error> getErrors() {
		return errors;
	}

}
