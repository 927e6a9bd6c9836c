/*
 * Gson-mapped reply carrying the id of a Braintree task, read from task_id, or null when that key
 * is absent.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class BraintreeTaskResponse extends BaseResponse {

	@SerializedName("task_id")
	private String taskId;

	public String getTaskId() {
		return taskId;
	}

}
