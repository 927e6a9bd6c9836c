/*
 * Drives the subscription purchase flow for a business owner, combining a backend API with the
 * Google Play In-App Billing service. getAvailableSubscriptions loads the plans from the server.
 * Unless the payment source is Braintree, the fragment binds to the billing service and
 * getProductList matches each plan's Google ID against Play SKU details.
 * handleGoogleSubscriptionPurchasing fetches a server nonce, works out which owned SKUs to replace
 * and launches the Play buy intent; onActivityResult then posts the receipt to the server.
 * Subclasses supply the current subscription and receive the connection, product-list and purchase
 * callbacks, which all run on the UI thread.
 */
package net.quamera.business.fragments;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetAvailableSubscriptionsRequest;
import net.quamera.business.lib.connection.request.business.GetSubscriptionNonceRequest;
import net.quamera.business.lib.connection.request.business.NewSubscriptionRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetAvailableSubscriptionsResponse;
import net.quamera.business.lib.connection.response.business.GetSubscriptionNonceResponse;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.business.GoogleSubscription;
import net.quamera.business.lib.data.business.GoogleSubscriptionParams;
import net.quamera.business.lib.data.business.PaymentSource;
import net.quamera.business.lib.data.business.Subscription;
import net.quamera.business.lib.data.business.SubscriptionIdHelperObject;
import net.quamera.business.lib.data.business.SubscriptionModel;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.ValuePickerView;

import org.json.JSONObject;

public abstract class SubscriptionServiceFragment extends BaseFragment {
    /**
     * Google Play billing response codes as returned in the RESPONSE_CODE extra or bundle key; 0
     * means success and 7 means the item is already owned.
     */
    protected static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    /**
     * Request code passed to startIntentSenderForResult for the buy intent and matched again in
     * onActivityResult.
     */
    protected static final int REQUEST_BUY_ITEM = 1001;
    protected List<SubscriptionModel> mActiveSubscriptionModels;
    protected ArrayList<GoogleSubscription> mGoogleSubscriptions;
    /**
     * Parallel lists filled by getOwnedSubscriptionsList from getPurchases: purchase JSON and its
     * signature at the same index.
     */
    protected ArrayList<String> mRestoreData;
    protected ArrayList<String> mRestoreSignature;
    /**
     * Preselected plan in the picker; getProductList sets it to the first matched plan in server
     * order.
     */
    protected GoogleSubscription mSelectedGoogleSubscription;
    protected PaymentSource mPaymentSource;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected, so it doubles as the
     * bound flag for isConnected and onDestroy.
     */
    private IInAppBillingService mService;
    private String mPurchaseData;
    private String mPurchaseSignature;
    /**
     * Set once a receipt has been queued for the server, so later OK results reaching this
     * instance do not post the same purchase again; nothing here resets it.
     */
    private boolean mAlreadyPurchased;

    protected abstract Subscription getCurrentSubscription();

    protected abstract void onServiceDisconnected();

    protected abstract void onServiceConnected();

    protected abstract void onProductPurchased();

    protected abstract void onProductListReceived(List<ValuePickerView.ValuePickerData> productList, Integer selectedPosition);


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BUY_ITEM) {
            if (data != null) {
                // A missing RESPONSE_CODE extra defaults to OK. Data and signature are stored even
                // on failure, so the result listener can save them as pending.
                int responseCode = data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
                mPurchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                mPurchaseSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                if (responseCode == BILLING_RESPONSE_RESULT_OK && !mAlreadyPurchased) {
                    try {
                        GoogleSubscriptionParams.Builder paramsBuilder = new GoogleSubscriptionParams.Builder();
                        // The raw purchase JSON is Base64-encoded as UTF-8 bytes before being sent
                        // as the receipt; a null mPurchaseData throws here and is swallowed by the
                        // catch, so no request is sent.
                        String encodedData = Base64.encodeToString(mPurchaseData.getBytes("UTF-8"), android.util.Base64.DEFAULT);
                        paramsBuilder.receipt(encodedData).signature(mPurchaseSignature);
                        NewSubscriptionRequest request = QuameraApplication.getRetrofit()
                                .create(NewSubscriptionRequest.class);
                        QuameraApplication.getConnectionHandlerAsync().addRequest(
                                request.post(QuameraApplication.getBusinessId(), paramsBuilder.build()),
                                onNewSubscriptionRequestResult);
                        // Set only after the request has been queued; if building or queuing
                        // throws, a later result can still retry.
                        mAlreadyPurchased = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (responseCode == BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED) {
                    // Passing -1 as the message resource seems to make the formatted string,
                    // containing the business name, the dialog body; the same dialog is shown for
                    // a server 409.
                    NavigationUtils.showInfoDialog(getContextActivity(), R.string.subscription_already_owned_title, -1, null,
                            String.format(getContextString(R.string.subscription_already_owned),
                                    QuameraApplication.getBusinessDetails(getContextActivity()).getName()));
                }
            }
        }
    }

    /**
     * Handles the server's response to a posted receipt and hops to the UI thread because the
     * async handler may call back on another thread.
     */
    private RequestResultListener onNewSubscriptionRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            // HTTP 409 from the server is treated as the subscription already
                            // being owned, so no pending data is saved.
                            if (response.getHttpStatusCode() == 409) {
                                NavigationUtils.showInfoDialog(getContextActivity(), R.string.subscription_already_owned_title,
                                        -1, null,
                                        String.format(getContextString(R.string.subscription_already_owned),
                                                QuameraApplication.getBusinessDetails(getContextActivity()).getName()));
                            } else {
                                UiUtils.showToastFromException(getContextActivity(), response);
                                // Pending receipt data is kept only for Google Play or unknown
                                // payment sources; a null mPaymentSource fails both equals checks
                                // and returns, so nothing is stored.
                                if (!PaymentSource.UNKNOWN.equals(mPaymentSource) && !PaymentSource.GOOGLE_PLAY.equals(mPaymentSource)) {
                                    return;
                                }
                                // Stores the receipt and signature in app preferences so the
                                // purchase can be submitted again later after the server call
                                // failed.
                                QuameraApplication.getAppPreferences().setPendingSubscriptionData(mPurchaseData);
                                QuameraApplication.getAppPreferences().setPendingSubscriptionSignature(mPurchaseSignature);
                            }
                        } else {
                            onProductPurchased();
                        }
                    } else {
                        // A null response (no result at all) follows the same rule as an error,
                        // minus the toast: store the receipt only for Google Play or unknown
                        // sources.
                        if (!PaymentSource.UNKNOWN.equals(mPaymentSource) && !PaymentSource.GOOGLE_PLAY.equals(mPaymentSource)) {
                            return;
                        }
                        QuameraApplication.getAppPreferences().setPendingSubscriptionData(mPurchaseData);
                        QuameraApplication.getAppPreferences().setPendingSubscriptionSignature(mPurchaseSignature);
                    }
                }
            });
        }
    };

    private ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the binder makes isConnected false and makes connectWithService bind again
            // on its next call.
            mService = null;
            hideProgressDialog();
            SubscriptionServiceFragment.this.onServiceDisconnected();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected");
            // Wraps the raw binder in the billing AIDL interface before the subclass hook runs, so
            // the hook can immediately call getProductList or getOwnedSubscriptionsList.
            mService = IInAppBillingService.Stub.asInterface(service);
            SubscriptionServiceFragment.this.onServiceConnected();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only while the binder is held; after a disconnect mService is null and no unbind
        // is attempted. The catch tolerates an already unbound connection.
        if (mService != null) {
            try {
                getContextActivity().unbindService(mServiceConn);
            } catch (Exception e) {
                // the service may already be unbound
            }
        }
    }

    protected boolean isConnected() {
        return mService != null;
    }

    /**
     * Binding is asynchronous. On success the subclass hears about it later through mServiceConn,
     * and when already bound the hook is called directly, so callers get the same callback either
     * way.
     */
    protected void connectWithService() {
        if (mService == null) {
            Intent serviceIntent = new Intent(
                    "com.android.vending.billing.InAppBillingService.BIND");
            // Restricting the intent to the Play Store package makes the bind target only that
            // app's billing service.
            serviceIntent.setPackage("com.android.vending");
            // bindService returns false when the service cannot be found or bound, for example
            // when Play Store is missing; in that case no callback will follow, so the failure
            // dialog is shown at once.
            if (!getContextActivity().bindService(serviceIntent, mServiceConn,
                    Context.BIND_AUTO_CREATE)) {
                onServiceConnectionFail();
            }
        } else {
            onServiceConnected();
        }
    }

    protected void onServiceConnectionFail() {
        hideProgressDialog();
        NavigationUtils.showInfoDialog(getContextActivity(), R.string.subscription_google_play_error_title,
                R.string.subscription_google_play_error, null, null);
    }

    /**
     * Synchronous query of owned subscriptions using billing API version 3. It leaves mRestoreData
     * and mRestoreSignature untouched unless the response is OK, and it throws, caught here, if
     * the service is not bound.
     */
    protected void getOwnedSubscriptionsList() {
        try {
            Bundle ownedItems = mService.getPurchases(3, getContextActivity().getPackageName(), "subs", null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            Log.d(TAG, " getOwnedSubscriptionsList response code "+response);
            if (response == BILLING_RESPONSE_RESULT_OK) {
                mRestoreData = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                mRestoreSignature = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only owners fetch plans; for other access levels the call does nothing and no progress
     * dialog appears.
     */
    protected void getAvailableSubscriptions(boolean invalidate) {
        if (QuameraApplication.getAccessLevel() == AccessLevel.OWNER) {
            showProgressDialog();
            // false is sent as null rather than Boolean.FALSE, so the cache flag is only passed
            // when invalidation is requested.
            Boolean invalidateCacheParam = invalidate ? true : null;
            GetAvailableSubscriptionsRequest getAvailableSubscriptionsRequest = QuameraApplication.
                    getRetrofit().create(GetAvailableSubscriptionsRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                    getAvailableSubscriptionsRequest.get(QuameraApplication.getBusinessId(), invalidateCacheParam),
                    onActiveSubscriptionsRequestResult);
        }
    }

    /**
     * Routes the server plan list to the right payment path. Braintree skips Play entirely, and
     * other sources need Play SKU details, so it binds first when not yet connected.
     */
    private RequestResultListener onActiveSubscriptionsRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                            hideProgressDialog();
                        } else {
                            mActiveSubscriptionModels = ((GetAvailableSubscriptionsResponse) response).getSubscriptions();
                            if (PaymentSource.BRAINTREE.equals(mPaymentSource)) {
                                // Braintree has no Play products, so an empty list is published;
                                // the picker loop then never runs and selectedPosition is null.
                                mGoogleSubscriptions = new ArrayList<>();
                                createPickerValuesAndNotify();
                            } else {
                                if (mService == null) {
                                    connectWithService();
                                } else {
                                    getProductList();
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Builds the picker list from Play SKU details for plans that have a Google ID, keeping the
     * server's plan order. For example, plans A(a), B(no ID), C(c) with details returned for c and
     * a give [A, C], with A preselected. Requires mActiveSubscriptionModels and a bound mService.
     */
    protected void getProductList() {
        Log.d(TAG, "getProductList");
        mSelectedGoogleSubscription = null;
        mGoogleSubscriptions = new ArrayList<>();
        ArrayList<String> skuList = new ArrayList<>();
        for (SubscriptionModel subscriptionModel : mActiveSubscriptionModels) {
            if (!StringUtils.isNullOrEmpty(subscriptionModel.getGoogleId())) {
                skuList.add(subscriptionModel.getGoogleId());
            }
        }
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
        try {
            Bundle skuDetails = mService.getSkuDetails(3, getContextActivity().getPackageName(), "subs", querySkus);
            int response = skuDetails.getInt("RESPONSE_CODE");
            Log.d(TAG, "response code " + response);
            // On a non-zero response code, or with no DETAILS_LIST, the list stays empty but
            // createPickerValuesAndNotify still runs, so the subclass receives an empty picker.
            if (response == 0) {
                ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
                if (responseList != null) {
                    mGoogleSubscriptions.clear();
                    for (SubscriptionModel subscriptionModel : mActiveSubscriptionModels) {
                        // Inner loop stops at the first detail whose productId matches this plan,
                        // so each plan contributes at most one entry; details for SKUs that no
                        // plan references are ignored.
                        for (String thisResponse : responseList) {
                            JSONObject object = new JSONObject(thisResponse);
                            GoogleSubscription.Builder subscriptionBuilder = new GoogleSubscription.Builder(object.getString("productId"));
                            if (object.getString("productId").equals(subscriptionModel.getGoogleId())) {
                                // The localized Play price string is inserted into the per-month
                                // format resource; optString yields an empty string if price is
                                // missing.
                                subscriptionBuilder.price(String.format(getContextString(R.string.subscription_name_per_month), object.optString("price")));
                                subscriptionBuilder.name(subscriptionModel.getName());
                                GoogleSubscription subscription = subscriptionBuilder.build();
                                mGoogleSubscriptions.add(subscription);
                                if (mSelectedGoogleSubscription == null) {
                                    mSelectedGoogleSubscription = subscription;
                                }
                                break;
                            }
                        }
                    }
                }
            }
            createPickerValuesAndNotify();
        } catch (Exception e) {
            // A JSON parse error or a remote call failure ends the flow here without notifying the
            // subclass, so the progress dialog is hidden explicitly.
            e.printStackTrace();
            hideProgressDialog();
        }
    }

    protected void handleGoogleSubscriptionPurchasing() {
        // Purchasing requires a selected plan with a non-empty Play product ID; otherwise the call
        // does nothing.
        if (mSelectedGoogleSubscription != null && !StringUtils.isNullOrEmpty(mSelectedGoogleSubscription.getId())) {
            getSubscriptionNonce();
        }
    }

    protected void getSubscriptionNonce() {
        GetSubscriptionNonceRequest getSubscriptionNonce = QuameraApplication.
                getRetrofit().create(GetSubscriptionNonceRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                getSubscriptionNonce.get(QuameraApplication.getBusinessId()), onGetSubscriptionNonceRequestResult);
    }

    /**
     * Receives the server nonce that is used as the developer payload of the buy intent, then
     * builds the replacement list and launches the Play purchase screen.
     */
    private RequestResultListener onGetSubscriptionNonceRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            String nonce = ((GetSubscriptionNonceResponse) response).getNonce();
                            try {
                                // Refreshes the owned purchases synchronously so that
                                // skusToReplace reflects the current state; if it fails,
                                // mRestoreData keeps its earlier value or stays null.
                                getOwnedSubscriptionsList();
                                List<String> subscriptionIdsToReplace = new ArrayList<>();
                                Gson gson = new Gson();
                                if (mRestoreData != null) {
                                    for (String subscriptionIdHelperObject : mRestoreData) {
                                        // Each owned purchase JSON is parsed only for its SKU id,
                                        // collecting every owned subscription SKU.
                                        subscriptionIdsToReplace.add(gson.fromJson(subscriptionIdHelperObject, SubscriptionIdHelperObject.class).getSkuId());
                                    }
                                    // With more than one owned SKU and a current plan that has a
                                    // Google ID, only that ID is kept. For example, owned [a, b]
                                    // with current b gives [b]; a single owned SKU is kept as is,
                                    // and none gives an empty list.
                                    if (subscriptionIdsToReplace.size() > 1
                                            && getCurrentSubscription() != null
                                            && getCurrentSubscription().getSubscriptionModel() != null
                                            && !StringUtils.isNullOrEmpty(getCurrentSubscription().getSubscriptionModel().getGoogleId())) {
                                        Iterator<String> stringListIterator = subscriptionIdsToReplace.iterator();
                                        while (stringListIterator.hasNext()) {
                                            if (!stringListIterator.next().equals(getCurrentSubscription().getSubscriptionModel().getGoogleId())) {
                                                stringListIterator.remove();
                                            }
                                        }
                                    }
                                }

                                Bundle params = new Bundle();
                                // The list is cast to Serializable because putSerializable needs
                                // it; ArrayList satisfies this at run time.
                                params.putSerializable("skusToReplace", (Serializable) subscriptionIdsToReplace);
                                params.putBoolean("replaceSkusProration", true);

                                // getBuyIntentExtraParams requires billing API version 6 for the
                                // replace-SKU extras; a null BUY_INTENT makes pendingIntent null
                                // and the next call throws into the catch.
                                PendingIntent pendingIntent = mService.getBuyIntentExtraParams(6,
                                        getContextActivity().getPackageName(), mSelectedGoogleSubscription.getId(), "subs", nonce, params).getParcelable("BUY_INTENT");
                                // The intent sender is started from the activity with
                                // REQUEST_BUY_ITEM; onActivityResult reacts to that code, and the
                                // zero flags and extra flags leave the launch unmodified.
                                getContextActivity().startIntentSenderForResult(pendingIntent.getIntentSender(),
                                        REQUEST_BUY_ITEM, new Intent(), Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue(),
                                        Integer.valueOf(0).intValue());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Turns mGoogleSubscriptions into picker entries labelled name plus price, with the
     * GoogleSubscription as the value, and reports the index of the preselected plan.
     */
    private void createPickerValuesAndNotify() {
        if (mGoogleSubscriptions != null) {
            List<ValuePickerView.ValuePickerData> valuePickerData = new ArrayList<>();
            Integer selectedPosition = null;
            for (int i = 0; i < mGoogleSubscriptions.size(); i++) {
                ValuePickerView.ValuePickerData value = new ValuePickerView.ValuePickerData(mGoogleSubscriptions.get(i).getName()
                        + " "
                        + mGoogleSubscriptions.get(i).getPrice(), mGoogleSubscriptions.get(i));
                // This line is only reached with a non-empty list. getProductList sets
                // mSelectedGoogleSubscription whenever it adds an entry, so the first entry always
                // matches, giving selectedPosition 0.
                if (mGoogleSubscriptions.get(i).getId().equals(mSelectedGoogleSubscription.getId())) {
                    selectedPosition = i;
                }
                valuePickerData.add(value);
            }
            // The subclass receives the list even when it is empty; a null position means no entry
            // matched the selection.
            onProductListReceived(valuePickerData, selectedPosition);
        }
    }

}
