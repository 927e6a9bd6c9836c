/*
 * Gson-mapped reply listing subscription invoices from the invoices key; the getter exposes the
 * parsed ArrayList itself, so a caller's changes alter this response.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.SubscriptionInvoice;

public class GetSubcscriptionInvoicesResponse  extends BaseResponse {

	@SerializedName("invoices")
	private ArrayList<SubscriptionInvoice> mInvoices;

	public ArrayList<SubscriptionInvoice> getInvoices() {
		return mInvoices;
	}
}
