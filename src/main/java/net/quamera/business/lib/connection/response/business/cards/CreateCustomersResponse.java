/*
 * Gson-mapped result of creating customers. It carries counts of imported, omitted and invited
 * entries, a task id string, and the omitted input records, all exposed read-only.
 */
package net.quamera.business.lib.connection.response.business.cards;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.CustomerInputParams;

public class CreateCustomersResponse extends BaseResponse {

	/**
	 * Primitive ints default to 0 when the reply lacks the key.
	 */
	@SerializedName("imported_count")
	private int mImportedCount;

	@SerializedName("omitted_count")
	private int mOmittedCount;

	@SerializedName("invited_count")
	private int mInvitedCount;

	@SerializedName("task_id")
	private String taskId;

	/**
	 * Input records echoed back under "omitted"; the list is null if the key is missing, and its
	 * size is not checked against mOmittedCount.
	 */
	@SerializedName("omitted")
	private List<CustomerInputParams> mOmittedCustomerInputs;


	public List<CustomerInputParams> getOmittedCustomerInputs() {
		return mOmittedCustomerInputs;
	}

	public int getImportedCount() {
		return mImportedCount;
	}

	public int getOmittedCount()
	{
		return mOmittedCount;
	}

	public int getInvitedCount()
	{
		return mInvitedCount;
	}

	public String getTaskId() {
		return taskId;
	}
}
