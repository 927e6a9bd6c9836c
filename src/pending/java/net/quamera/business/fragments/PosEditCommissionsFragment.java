/*
 * Lets the user reassign the commission staffer on each row of a POS transaction and hands the
 * outcome back to the screen that opened it. The argument rows are copied into mRows, and
 * generateParams splits them into product and booking parameter lists. It reruns after every
 * staffer pick, so those lists always follow mRows. The staffer list is loaded first, and only
 * then is the adapter attached, because every item view needs it. Saving either sends a commission
 * update, refetches the transaction and closes with RESULT_OK, or closes at once with only the two
 * parameter lists. Cancel and back close with RESULT_CANCELED.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.ResourceListRequest;
import net.quamera.business.lib.connection.request.business.pos.GetPosTransactionRequest;
import net.quamera.business.lib.connection.request.business.pos.UpdatePosTransactionCommissionRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.ResourceResponse;
import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.pos.PosBookingParams;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionCommissionRow;
import net.quamera.business.lib.data.business.pos.PosTransactionCommissionRowList;
import net.quamera.business.lib.data.business.pos.PosTransactionProductParams;
import net.quamera.business.lib.data.business.pos.PosTransactionReceipt;
import net.quamera.business.lib.data.business.pos.PosTransactionRow;
import net.quamera.business.lib.data.business.pos.PosTransactionRowType;
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.PosChangeCommissionItemView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TextHeaderView;

public class PosEditCommissionsFragment extends BaseFragment {

    /**
     * Passed to onPickerRequested when a row's staffer is being changed and matched again in
     * onActivityResult, where the picked staffer is written into the row at mSelectedIndex.
     */
    private static final int REQUEST_PICKER_SELECT_STAFFER = -1;

    private TextHeaderView mHeaderView;
    private ListView mListView;
    private View mSaveButton;
    /**
     * Stays hidden unless confViews finds a last-edit date on at least one row.
     */
    private ProximaView mLastEditView;

    private CommissionsAdapter mCommissionsAdapter;

    /**
     * Working copies of the argument rows: the adapter reads them and the staffer picker writes
     * commission staffer ids into them.
     */
    private ArrayList<PosTransactionRow> mRows;
    /**
     * Rebuilt from mRows by generateParams; the same list instance is put into the result intent,
     * so it must be regenerated after each change to mRows.
     */
    private ArrayList<PosBookingParams> mBookingsList;
    private ArrayList<PosTransactionProductParams> mProductsList;
    /**
     * Null until requestStaffers has a result; both the picker listener and the item views iterate
     * it, which is why the adapter is attached only once it is set.
     */
    private List<Resource> mStaffers;

    /**
     * Row whose staffer picker is open; set in the item listener before the picker opens and read
     * in onActivityResult when it returns.
     */
    private int mSelectedIndex;

    /**
     * The left header action cancels; the right one saves exactly like the save button.
     */
    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onCloseWithResult(PosEditCommissionsFragment.this, Activity.RESULT_CANCELED, null);
        }

        @Override
        public void onRightObjClicked() {
            saveCommissions();
        }
    };
    private PosTransaction mEditedTransaction;
    /**
     * On success no result is built here: the transaction is fetched again, so the caller receives
     * the server's current state. The progress dialog is hidden only on failure, because
     * requestTransaction shows it again for the second request.
     */
    private RequestResultListener mUpdateTransactionCommissionResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            requestTransaction(mEditedTransaction.getId());
                        }
                    }
                }
            });
        }
    };
    /**
     * Final step of a server save: it closes with RESULT_OK, putting the refetched transaction
     * under "transaction" next to "booking_list" and "product_list".
     */
    private RequestResultListener mGetTransactionResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                public void run() {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            PosTransactionResponse posResponse = (PosTransactionResponse) response;
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                            Intent result = new Intent();
                            result.putExtra("transaction", posResponse.getPosTransaction());
                            result.putExtra("booking_list", mBookingsList);
                            result.putExtra("product_list", mProductsList);
                            getViewManager().onCloseWithResult(PosEditCommissionsFragment.this,
                                    Activity.RESULT_OK, result);
                        }
                    }
                }
            });
        }
    };

    /**
     * Stores the transaction and rows under "transaction" and "rows"; initData reads them back
     * under the same keys.
     */
    public static PosEditCommissionsFragment newInstance(PosTransaction transaction, ArrayList<PosTransactionRow> rows) {
        PosEditCommissionsFragment fragment = new PosEditCommissionsFragment();
        fragment.setTargetFragment(null, 217);
        Bundle args = new Bundle();
        args.putSerializable("transaction", transaction);
        args.putSerializable("rows", rows);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICKER_SELECT_STAFFER:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked Resource arrives as "selected_object"; picking the "Nobody" entry
                    // writes id -1 as the staffer id. generateParams then rebuilds the parameter
                    // lists from the changed rows.
                    Resource staffer = (Resource) data.getSerializableExtra("selected_object");
                    mRows.get(mSelectedIndex).setCommissionStafferId(staffer.getId());
                    mCommissionsAdapter.notifyDataSetChanged();
                    generateParams();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initData fills mRows before confViews reads it, findViews must run
        // before confViews, and requestStaffers comes last because its callback sets the adapter
        // on mListView.
        super.onCreate(savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_pos_edit_commissions, container, false);
        initData();

        findViews(view);
        confViews();

        requestStaffers();

        return view;
    }

    /**
     * Missing rows leave mRows empty, and the list then shows nothing, while saving still goes
     * through.
     */
    private void initData() {
        mEditedTransaction = (PosTransaction) getArguments().getSerializable("transaction");
        // copies of the rows are edited, the originals stay untouched
        final ArrayList<PosTransactionRow> localRows = (ArrayList<PosTransactionRow>) getArguments().getSerializable("rows");
        mRows = new ArrayList<>();
        if (localRows != null) {
            for (PosTransactionRow row : localRows) {
                mRows.add(row.copy());
            }
        }

        mProductsList = new ArrayList<>();
        mBookingsList = new ArrayList<>();

        generateParams();
    }

    private void findViews(View view) {
        mHeaderView = (TextHeaderView) view.findViewById(R.id.header);
        mLastEditView = (ProximaView) view.findViewById(R.id.lastEdit);
        mListView = (ListView) view.findViewById(R.id.listView);
        mSaveButton = view.findViewById(R.id.saveButton);
    }

    private void confViews() {
        mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);

        mCommissionsAdapter = new CommissionsAdapter();

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCommissions();
            }
        });

        // Picks the latest commission edit across all rows along with its editor's name. While no
        // date has been found, each row's values are taken as they are. For example, dates null,
        // 10:00 and 09:00 give null, then 10:00, and 09:00 is not later, so 10:00 is kept.
        Date lastEdit = null;
        String lastEditorName = null;
        for (final PosTransactionRow row : mRows) {
            if (lastEdit == null) {
                lastEdit = row.getCommissionsLastEditAsDate();
                lastEditorName = row.getCommissionsLastEditorName();
            } else {
                if (row.getCommissionsLastEditAsDate() != null &&
                        row.getCommissionsLastEditAsDate().compareTo(lastEdit) > 0) {
                    lastEdit = row.getCommissionsLastEditAsDate();
                    lastEditorName = row.getCommissionsLastEditorName();
                }
            }
        }
        if (lastEdit != null) {
            // A missing editor name is passed through StringUtils.getNotNull so the format still
            // gets a string argument.
            mLastEditView.setText(String.format(getContextString(R.string.pos_transaction_commissions_saved),
                    LocalizationHelper.formatMediumDateAndShortTime(lastEdit, getContextActivity()),
                    StringUtils.getNotNull(lastEditorName)));
            mLastEditView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rows of a type other than PRODUCT or SERVICE go into neither list, so they are neither
     * returned nor sent as commission rows.
     */
    private void generateParams() {
        mProductsList.clear();
        mBookingsList.clear();

        for (final PosTransactionRow row : mRows) {
            if (PosTransactionRowType.PRODUCT.equals(row.getTransactionRowType())) {
                PosTransactionProductParams product = new PosTransactionProductParams(row);
                mProductsList.add(product);
            } else if (PosTransactionRowType.SERVICE.equals(row.getTransactionRowType())) {
                PosBookingParams service = new PosBookingParams(row);
                mBookingsList.add(service);
            }
        }
    }

    @Override
    public boolean onBackRequested() {
        // Back behaves like the header's left action and closes with RESULT_CANCELED and no data.
        getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
        return false;
    }

    private void requestStaffers() {
        // When the current staffer is the business's only one, the list is built locally and the
        // adapter is set at once, with no request and no progress dialog.
        if (StaffersAndAppliancesUtils.hasOnlyOneStaffer()
                && StaffersAndAppliancesUtils.isCurrentStafferTheOnlyOne()) {
            mStaffers = new ArrayList<>();
            mStaffers.add(QuameraApplication.getCurrentStaffer());
            handleResourcesObtain();
        } else {
            showProgressDialog();

            ResourceListRequest request = QuameraApplication.getRetrofit().create(ResourceListRequest.class);
            // Asks for STAFF_MEMBER resources of the current business with the arguments 1 and
            // 1000; the result arrives on onStaffersListRequestResult.
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                    request.get(QuameraApplication.getBusinessId(), ResourceType.STAFF_MEMBER,
                            1, 1000),
                    onStaffersListRequestResult);
        }
    }

    /**
     * On an error a toast is shown and handleResourcesObtain is not called, so the list stays
     * without an adapter.
     */
    private RequestResultListener onStaffersListRequestResult = new RequestResultListener() {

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
                            ResourceResponse resourceResponse = (ResourceResponse) response;
                            mStaffers = resourceResponse.getResources();
                            handleResourcesObtain();
                        }
                    }
                }
            });
        }
    };

    private void handleResourcesObtain() {
        // Attaching the adapter is what first fills the list, so rows appear only once mStaffers
        // is set.
        mListView.setAdapter(mCommissionsAdapter);
    }

    private void saveCommissions() {
        // without a transaction or with a fake-edit receipt only the edited params are returned
        if (mEditedTransaction != null && (mEditedTransaction.getReceipts() == null
                || mEditedTransaction.getReceipts().size() <= 0
                || !PosTransactionStatusType.isStatusForFakeEdit(
                        ((PosTransactionReceipt) mEditedTransaction.getReceipts().get(0)).getStatusType()))) {
            requestUpdateTransactionCommission();
        } else {
            // This result carries no "transaction" extra, only the regenerated parameter lists.
            Intent result = new Intent();
            result.putExtra("booking_list", mBookingsList);
            result.putExtra("product_list", mProductsList);
            getViewManager().onCloseWithResult(this, Activity.RESULT_OK, result);
        }
    }

    private void requestUpdateTransactionCommission() {
        // Booking rows are added first and product rows after them; an empty list is still sent
        // when no parameter object has an id.
        List<PosTransactionCommissionRow> commissionRows = new ArrayList<>();
        // bookings
        if (mBookingsList != null) {
            for (final PosBookingParams params : mBookingsList) {
                // Parameter objects without an id are skipped, so only rows with an id reach the
                // request.
                if (params.getId() == null) {
                    continue;
                }
                PosTransactionCommissionRow commissionRow = new PosTransactionCommissionRow.Builder(params.getId(),
                        params.getCommissionStafferId()).build();
                commissionRows.add(commissionRow);
            }
        }
        if (mProductsList != null) {
            for (final PosTransactionProductParams params : mProductsList) {
                if (params.getId() == null) {
                    continue;
                }
                PosTransactionCommissionRow commissionRow = new PosTransactionCommissionRow.Builder(params.getId(),
                        params.getCommissionStafferId()).build();
                commissionRows.add(commissionRow);
            }
        }
        showProgressDialog();
        UpdatePosTransactionCommissionRequest updateTransactionRequest =
                QuameraApplication.getRetrofit().create(UpdatePosTransactionCommissionRequest.class);
        // The update needs mEditedTransaction's id, which saveCommissions guarantees by calling
        // this only for a non-null transaction.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                updateTransactionRequest.put(
                        QuameraApplication.getBusinessId(),
                        mEditedTransaction.getId(),
                        new PosTransactionCommissionRowList(commissionRows)),
                mUpdateTransactionCommissionResultListener);
    }

    /**
     * Second step of a server save: it fetches the transaction again by id and shows the progress
     * dialog until mGetTransactionResultListener runs.
     */
    private void requestTransaction(int transactionId) {
        showProgressDialog();
        GetPosTransactionRequest getTransactionRequest = QuameraApplication.getRetrofit().create(GetPosTransactionRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                getTransactionRequest.get(QuameraApplication.getBusinessId(), transactionId),
                mGetTransactionResultListener);
    }

    private PosChangeCommissionItemView.PosChangeCommissionItemListener mPosChangeCommissionItemListener =
            new PosChangeCommissionItemView.PosChangeCommissionItemListener() {
                @Override
                public void onChangeCommissionClicked(int index, Resource currentStaffer) {
                    // Stored first so that onActivityResult knows which row the picked staffer
                    // belongs to.
                    mSelectedIndex = index;
                    List<ValuePickerView.ValuePickerData> values = new ArrayList<>();
                    // Nobody
                    Resource nobody = new Resource.Builder(
                            QuameraApplication.getBusinessId(),
                            getContextString(R.string.nobody),
                            ResourceType.STAFF_MEMBER,
                            null).id(-1).build();
                    values.add(new ValuePickerView.ValuePickerData(getContextString(R.string.nobody), nobody));
                    // other staffers
                    for (final Resource staffer : mStaffers) {
                        values.add(new ValuePickerView.ValuePickerData(staffer.getName(), staffer));
                    }

                    // The row's current staffer goes to the picker together with the values; the
                    // result returns through onActivityResult under REQUEST_PICKER_SELECT_STAFFER.
                    onPickerRequested(REQUEST_PICKER_SELECT_STAFFER, getContextString(R.string.staff_member), values,
                            currentStaffer, null);
                }
            };

    /**
     * Shows one item per working row. Each item view gets its position, so the listener can report
     * which row was tapped.
     */
    private class CommissionsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (mRows == null) {
                return 0;
            } else {
                return mRows.size();
            }
        }

        @Override
        public PosTransactionRow getItem(int position) {
            return mRows.get(position);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id, because rows carry no stable id here.
            return i;
        }

        @Override
        public View getView(int position, View currentView, ViewGroup parent) {
            PosChangeCommissionItemView itemView;
            // Recycled views are reused and cast back to PosChangeCommissionItemView, since this
            // adapter only ever creates that type.
            if (currentView == null) {
                itemView = new PosChangeCommissionItemView(getContextActivity());
            } else {
                itemView = (PosChangeCommissionItemView) currentView;
            }

            // Every call reassigns the row, the staffer list and the listener, so a reused view
            // never keeps data from its previous position.
            itemView.assign(position, getItem(position), mStaffers);
            itemView.setPosChangeCommissionItemListener(mPosChangeCommissionItemListener);

            return itemView;
        }
    }

}
