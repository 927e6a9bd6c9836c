/*
 * Lets the user choose message blast recipients. It loads the business's customer groups into a
 * groups view, and tapping a group, a tag, or search-by-booking opens the matching customer
 * selection screen. The recipients that screen returns are passed straight back to this screen's
 * caller under "message_blast_recipients". The template id from the intent is forwarded unchanged
 * to both selection screens.
 */
package net.quamera.business.activities.blast;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.activities.customers.SearchCustomerByBookingActivity;
import net.quamera.business.activities.customers.SelectCustomersForMessageBlastActivity;
import net.quamera.business.databinding.ActivityBlastSelectRecipientsBinding;
import net.quamera.business.lib.connection.request.business.customers.GetCustomerGroupsRequest;
import net.quamera.business.lib.connection.response.business.customers.CustomerGroupsResponse;
import net.quamera.business.lib.data.business.customers.CustomerGroup;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.analytics.AnalyticsConstants;
import net.quamera.business.views.OldCustomerGroupsView;

public class BlastSelectRecipientsActivity extends BaseActivity {

    private ActivityBlastSelectRecipientsBinding binding;

    /**
     * Defaults to -1 when the "template_id" extra is missing, and is forwarded as is.
     */
    private int templateId;

    /**
     * The same analytics entry source is passed to every selection screen opened from here.
     */
    private final AnalyticsConstants.SelectCustomersForMessageBlastEntrySource selectCustomersForMessageBlastEntrySource = AnalyticsConstants.SelectCustomersForMessageBlastEntrySource.MESSAGE_BLASTS;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_blast_select_recipients, null, false);
        setContentView(binding.getRoot());
        initData();
        confViews();
        requestCustomerGroups();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both selection screens return an exit object with the chosen recipients, and both are
        // relayed the same way. A cancelled or failed selection leaves this screen open so the
        // user can pick again.
        if (requestCode == NavigationUtils.ActivityStartParams.SELECT_CUSTOMERS_FOR_MESSAGE_BLAST.requestCode) {
            if (resultCode == RESULT_OK) {
                final Intent intent = new Intent();
                final SelectCustomersForMessageBlastActivity.ExitDataObject exitDataObject = (SelectCustomersForMessageBlastActivity.ExitDataObject) data.getSerializableExtra
                        ("exit_data_object");
                intent.putExtra("message_blast_recipients", exitDataObject.getMessageBlastRecipients());
                NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent);
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.SEARCH_CUSTOMER_BY_BOOKING.requestCode) {
            if (resultCode == RESULT_OK) {
                final Intent intent = new Intent();
                final SearchCustomerByBookingActivity.ExitDataObject exitDataObject = (SearchCustomerByBookingActivity.ExitDataObject)data.getSerializableExtra("exit_data_object");
                intent.putExtra("message_blast_recipients", exitDataObject.getMessageBlastRecipients());
                NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent);
            }
        }
    }

    private void initData() {
        templateId = getIntent().getIntExtra("template_id", -1);
    }

    private void confViews() {
        binding.header.setListener(this::onBackPressedAction);
        binding.groups.setListener(groupsListener);
    }

    /**
     * Created as a field initializer, so it already exists when confViews attaches it in onCreate.
     * Group and tag taps use two overloads of the same factory.
     */
    private OldCustomerGroupsView.CustomersGroupsListener groupsListener = new OldCustomerGroupsView.CustomersGroupsListener() {
        @Override
        public void onSearchByBookingClicked() {
            navigateTo(new SearchCustomerByBookingActivity.EntryDataObject(selectCustomersForMessageBlastEntrySource, templateId));
        }

        @Override
        public void onGroupClicked(CustomerGroup group) {
            // A group tap and a tag tap differ only in the second argument passed to the factory.
            navigateTo(SelectCustomersForMessageBlastActivity.EntryDataObject.create(templateId, group, selectCustomersForMessageBlastEntrySource));
        }

        @Override
        public void onTagClicked(String tag) {
            navigateTo(SelectCustomersForMessageBlastActivity.EntryDataObject.create(templateId, tag, selectCustomersForMessageBlastEntrySource));
        }
    };

    /**
     * Loads the groups once, at creation. An error shows a toast and leaves the screen, since
     * there is nothing to choose from. A null response only hides the dialog, leaving the groups
     * view unfilled.
     */
    private void requestCustomerGroups() {
        showProgressDialog();
        GetCustomerGroupsRequest customersGroupsRequest = QuameraApplication.getRetrofit().create(GetCustomerGroupsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(customersGroupsRequest.get(QuameraApplication.getBusinessId()), response -> {
                runOnUiThread(() -> {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(BlastSelectRecipientsActivity.this, response);
                            onBackPressedAction();
                        } else {
                            final CustomerGroupsResponse customerGroupsResponse = (CustomerGroupsResponse) response;
                            binding.groups.assign(customerGroupsResponse);
                        }
                    }
                });
        });
    }
}
