// Stand-in for the Square Point of Sale SDK's client (not served by the registry). A charge is handed to
// the Point of Sale app by an intent; the app answers with the transaction id, or an error code and
// description, in the result intent's extras.
package com.squareup.sdk.pos;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PosClient {
    public static final String ACTION_CHARGE = "com.squareup.pos.action.CHARGE";
    public static final String EXTRA_APPLICATION_ID = "com.squareup.pos.CLIENT_ID";
    public static final String EXTRA_TOTAL_AMOUNT = "com.squareup.pos.TOTAL_AMOUNT";
    public static final String EXTRA_CURRENCY_CODE = "com.squareup.pos.CURRENCY_CODE";
    public static final String EXTRA_CLIENT_TRANSACTION_ID = "com.squareup.pos.CLIENT_TRANSACTION_ID";
    public static final String EXTRA_ERROR_CODE = "com.squareup.pos.ERROR_CODE";
    public static final String EXTRA_ERROR_DESCRIPTION = "com.squareup.pos.ERROR_DESCRIPTION";
    static final String POINT_OF_SALE_PACKAGE = "com.squareup";

    private final Context context;
    private final String applicationId;

    PosClient(Context context, String applicationId) {
        this.context = context;
        this.applicationId = applicationId;
    }

    public Intent createChargeIntent(ChargeRequest request) {
        return new Intent(ACTION_CHARGE)
                .putExtra(EXTRA_APPLICATION_ID, applicationId)
                .putExtra(EXTRA_TOTAL_AMOUNT, request.totalAmount)
                .putExtra(EXTRA_CURRENCY_CODE, request.currencyCode.name());
    }

    public boolean isPointOfSaleInstalled() {
        return !context.getPackageManager().queryIntentActivities(new Intent(ACTION_CHARGE), 0).isEmpty();
    }

    public void openPointOfSalePlayStoreListing() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + POINT_OF_SALE_PACKAGE))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public ChargeRequest.Success parseChargeSuccess(Intent data) {
        return new ChargeRequest.Success(data.getStringExtra(EXTRA_CLIENT_TRANSACTION_ID));
    }

    public ChargeRequest.Error parseChargeError(Intent data) {
        String code = data.getStringExtra(EXTRA_ERROR_CODE);
        // The real SDK has many more error codes, so here any code outside these three, or a
        // missing one, becomes UNEXPECTED.
        ChargeRequest.ErrorCode errorCode = ChargeRequest.ErrorCode.UNEXPECTED;
        for (ChargeRequest.ErrorCode candidate : ChargeRequest.ErrorCode.values()) {
            if (candidate.name().equals(code)) errorCode = candidate;
        }
        return new ChargeRequest.Error(errorCode, data.getStringExtra(EXTRA_ERROR_DESCRIPTION));
    }
}
