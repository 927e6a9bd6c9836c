/*
 * Lists the business's open POS registers, fetched asynchronously, and closes with the chosen
 * register when a row is tapped. createDialogView first builds the view in initialize, then starts
 * the request in getRegisters, which shows a progress dialog. The response listener moves to the
 * UI thread, hides the progress, keeps only open registers and refreshes the adapter. The adapter
 * reads the shared mRegisters list, which stays null until a successful response arrives, so no
 * rows show before then.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.PosRegistersRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.pos.PosRegistersResponse;
import net.quamera.business.lib.data.business.pos.PosBaseRegister;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.PosRegisterListItemView;
import net.quamera.business.views.dialogs.DialogView;

public class SelectPosRegisterDialogFragment extends BaseBlurDialogFragment {

    private ListView mListView;
    private List<PosBaseRegister> mRegisters;
    private DialogView mDialogView;
    private RegistersAdapter mRegistersAdapter;
    private Currency mCurrency;
    /**
     * This value is passed as the last argument of the registers request.
     */
    private int mRegistersMaxCount;

    public static SelectPosRegisterDialogFragment newInstance(int registersMaxCount) {
        SelectPosRegisterDialogFragment dialog = new SelectPosRegisterDialogFragment();
        dialog.setTargetFragment(null, 225);
        Bundle args = new Bundle();
        args.putInt("registers_max_count", registersMaxCount);
        dialog.setArguments(args);
        return dialog;
    }

    private void initialize() {
        mRegistersMaxCount = getArguments().getInt("registers_max_count");
        // The default currency is handed to each row's assignRegister.
        mCurrency = QuameraApplication.getConfig().getDefaultCurrency();

        mDialogView = new DialogView(getContextActivity()) {
            @Override
            protected void findViews() {
                // The adapter is created here because the list view exists only once the layout
                // has been inflated.
                mListView = (ListView) findViewById(R.id.listView);
                mRegistersAdapter = new RegistersAdapter();
                mListView.setAdapter(mRegistersAdapter);
            }

            @Override
            protected void onCloseClicked() {
                getDialogManager().onDialogClose(SelectPosRegisterDialogFragment.this);
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_select_pos_register);
            }

            @Override
            protected void onRightButtonClicked() {
                // No extra is added, so this result differs from a row tap only in lacking
                // "selected_register".
                Intent result = new Intent();
                getDialogManager().onDialogCloseWithResult(SelectPosRegisterDialogFragment.this, Activity.RESULT_OK, result);
            }

            @Override
            protected void onLeftButtonClicked() {
            }
        };

        mDialogView.setTitle(R.string.pos_cash_registers_select_register);
        mDialogView.hideLeftButton();
        mDialogView.setRightBtnText(R.string.pos_cash_registers_open_register);
    }

    private RequestResultListener mPosRegistersRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // Every UI and list update is posted to the UI thread, so mRegisters is changed only
            // on the thread where the adapter reads it.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The progress dialog is hidden for every outcome, including a null response,
                    // which is otherwise ignored.
                    getDialogManager().onHideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            PosRegistersResponse registersResponse = (PosRegistersResponse) response;
                            // A fresh list replaces any earlier one. If the response holds no
                            // register list, the list stays empty rather than null, so getCount
                            // returns 0.
                            mRegisters = new ArrayList<>();
                            if (registersResponse.getRegisters() != null) {
                                for (PosBaseRegister register : registersResponse.getRegisters()) {
                                    // Closed registers are dropped. For example, a response of 5
                                    // registers with 2 open shows 2 rows.
                                    if (register.isOpen()) {
                                        mRegisters.add(register);
                                    }
                                }
                            }
                            mRegistersAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    };


    @Override
    protected DialogView createDialogView() {
        initialize();
        // Order matters here: initialize creates mRegistersAdapter through findViews, and the
        // response listener later calls notifyDataSetChanged on that adapter.
        getRegisters();
        return mDialogView;
    }

    private void getRegisters() {
        getDialogManager().onShowProgressDialog();
        PosRegistersRequest request = QuameraApplication.getRetrofit().create(PosRegistersRequest.class);
        // The request sends the business id, a fixed 1 and mRegistersMaxCount, and the listener
        // above handles the reply.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), 1, mRegistersMaxCount), mPosRegistersRequestResultListener);
    }

    private class RegistersAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // mRegisters is null until the first successful response, so the list starts empty.
            return mRegisters == null ? 0 : mRegisters.size();
        }

        @Override
        public PosBaseRegister getItem(int position) {
            return mRegisters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PosRegisterListItemView view;
            // A recycled row is reused only if it is a PosRegisterListItemView; otherwise a new
            // row is built.
            if (convertView != null && convertView instanceof PosRegisterListItemView) {
                view = (PosRegisterListItemView) convertView;
            } else {
                view = new PosRegisterListItemView(getContextActivity());
            }
            view.assignRegister(getItem(position), mCurrency);

            // Only the last row gets a plain white background. With 3 rows, positions 0 and 1 get
            // option_background and position 2 gets white.
            if (position < getCount() - 1) {
                view.setBackground(R.drawable.option_background);
            } else {
                view.setBackground(R.color.white);
            }

            // A new listener is set on every bind, so a reused row reports for the register it
            // currently shows; the int it passes is forwarded unchanged.
            view.setPosRegisterListItemListener(new PosRegisterListItemView.PosRegisterListItemListener() {
                @Override
                public void onRegisterClicked(int selectedRegister) {
                    Intent result = new Intent();
                    result.putExtra("selected_register", selectedRegister);
                    getDialogManager().onDialogCloseWithResult(SelectPosRegisterDialogFragment.this, Activity.RESULT_OK, result);
                }
            });

            return view;
        }
    }
}
