/*
 * Shows the point-of-sale online payment status and, for the "us" API country, a bank account form
 * with routing number, account number and account type that is saved to the server. Settings come
 * from the "pos_settings" argument or, when that is null, from an asynchronous fetch whose
 * listener stores them and then calls confViews. Text edits and the picker result both run
 * validateInputs, which enables saving only when all three values are set. Saving sends the edited
 * settings; on success the fragment closes with RESULT_OK and the settings in a "pos_settings"
 * extra, while going back closes with RESULT_CANCELED.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.GetPosSettingsRequest;
import net.quamera.business.lib.connection.request.business.pos.SetPosSettingsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse;
import net.quamera.business.lib.data.business.BankAccount;
import net.quamera.business.lib.data.business.BankAccountType;
import net.quamera.business.lib.data.business.pos.OnlinePaymentStatus;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TextHeaderView;

public class PosPayByAppStatusFragment extends BaseFragment {

    /**
     * Request code passed to onPickerRequested for the account type picker and matched in
     * onActivityResult; it differs from the code 255 that newInstance sets on this fragment.
     */
    private final int TYPE_REQUEST = -100;

    private TextHeaderView mHeader;
    private View mAccountLabel;
    private ProximaView mAccountStatusView;
    private View mRoutingNumberLayout;
    private InputWithLabelView mRoutingNumberView;
    private View mRoutingNumberHintView;
    private View mAccountNumberLayout;
    private InputWithLabelView mAccountNumberView;
    private View mAccountNumberHintView;
    private View mAccountTypeLayout;
    private InputWithLabelView mAccountTypeView;
    private View mAccountTypeArrow;
    private View mSaveButton;

    private PosSettings mPosSettings;
    /**
     * Set from the loaded bank account or from the picker result; while it is null the save button
     * stays disabled.
     */
    private BankAccountType mSelectedBankAccountType;
    /**
     * Read from the "with_focus" argument; when true and the country is "us", confViews focuses
     * the routing number and opens the keyboard.
     */
    private boolean mWithFocus;

    /**
     * One watcher is attached to all three input views, so any edit re-checks whether saving is
     * allowed.
     */
    private AfterTextChangedWatcher mTextWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            validateInputs();
        }
    };

    /**
     * Builds one picker entry per BankAccountType value, labelled with its translated text, and
     * opens the picker preselected on the current type; the chosen value comes back through
     * onActivityResult under TYPE_REQUEST.
     */
    private View.OnClickListener mOnTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<ValuePickerView.ValuePickerData> data = new ArrayList<>();
            for (BankAccountType type: BankAccountType.values()) {
                data.add(new ValuePickerView.ValuePickerData(TextUtils.translateEnum(getContextActivity(), type), type));
            }
            onPickerRequested(TYPE_REQUEST, getContextString(R.string.pos_settings_bank_account_account_type), data, mSelectedBankAccountType, null);
        }
    };

    private RequestResultListener mGetPosSettingsRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The work is posted with runOnUiThread because it dismisses the dialog and updates
            // views.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    // A null response only hides the dialog, so confViews is not called and the
                    // form stays unconfigured.
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            PosSettingsResponse posSettingsResponse = (PosSettingsResponse) response;
                            mPosSettings = posSettingsResponse.getPos();
                            // The stored account type is copied before confViews so the type label
                            // and the save check reflect it.
                            if (mPosSettings.getBankAccount() != null) {
                                mSelectedBankAccountType = mPosSettings.getBankAccount().getType();
                            }
                            confViews();
                        }
                    }
                }
            });
        }
    };

    private RequestResultListener mSavePosSettingsRequestResultListener = new RequestResultListener() {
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
                            PosSettingsResponse posSettingsResponse = (PosSettingsResponse) response;
                            // When the response carries no settings, the locally edited ones are
                            // kept, so the result still holds the bank account just entered.
                            if (posSettingsResponse.getPos() != null) {
                                mPosSettings = posSettingsResponse.getPos();
                            }
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));

                            Intent intent = new Intent();
                            // Uses the same "pos_settings" key that PosPendingPayByAppFragment
                            // reads when it handles request code 255.
                            intent.putExtra("pos_settings", mPosSettings);
                            getViewManager().onCloseWithResult(PosPayByAppStatusFragment.this, Activity.RESULT_OK, intent);
                        }
                    }
                }
            });
        }
    };

    /**
     * A null posSettings makes onCreateView fetch the settings from the server; request code 255
     * is set with no target fragment.
     */
    public static PosPayByAppStatusFragment newInstance(PosSettings posSettings, boolean withFocus) {
        PosPayByAppStatusFragment f = new PosPayByAppStatusFragment();
        f.setTargetFragment(null, 255);

        Bundle args = new Bundle();
        args.putSerializable("pos_settings", posSettings);
        args.putBoolean("with_focus", withFocus);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TYPE_REQUEST:
                // Only a RESULT_OK result replaces the type with the "selected_object" extra,
                // refreshes its label and re-checks saving; any other result keeps the current
                // type.
                if (resultCode == Activity.RESULT_OK) {
                    mSelectedBankAccountType = (BankAccountType) data.getSerializableExtra("selected_object");
                    confAccountType();
                    validateInputs();
                    break;
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_pos_pay_by_app_status, container, false);

        // initData must run first so the argument decides between fetching and configuring now;
        // findViews must run before confViews or the fetch callback, both of which use the found
        // views.
        initData();
        findViews(view);

        if (mPosSettings == null) {
            getPosSettings();
        } else {
            confViews();
        }

        return view;
    }

    @Override
    public boolean onBackRequested() {
        getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
        // The header's left button also routes here, so both paths close with RESULT_CANCELED and
        // no data.
        return false;
    }

    private void initData() {
        mPosSettings = (PosSettings) getArguments().getSerializable("pos_settings");
        if (mPosSettings != null && mPosSettings.getBankAccount() != null) {
            mSelectedBankAccountType = mPosSettings.getBankAccount().getType();
        }
        mWithFocus = getArguments().getBoolean("with_focus");
    }

    private void findViews(View view) {
        mHeader = (TextHeaderView) view.findViewById(R.id.header);
        mAccountLabel = view.findViewById(R.id.accountLabel);
        mAccountStatusView = (ProximaView) view.findViewById(R.id.accountStatus);
        mRoutingNumberLayout = view.findViewById(R.id.routingNumberLayout);
        mRoutingNumberView = (InputWithLabelView) view.findViewById(R.id.routingNumber);
        mRoutingNumberHintView = view.findViewById(R.id.routingNumberHint);
        mAccountNumberLayout = view.findViewById(R.id.accountNumberLayout);
        mAccountNumberView = (InputWithLabelView) view.findViewById(R.id.accountNumber);
        mAccountNumberHintView = view.findViewById(R.id.accountNumberHint);
        mAccountTypeLayout = view.findViewById(R.id.accountTypeLayout);
        mAccountTypeView = (InputWithLabelView) view.findViewById(R.id.accountType);
        mAccountTypeArrow = view.findViewById(R.id.accountTypeArrow);
        mSaveButton = view.findViewById(R.id.saveButton);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                onBackRequested();
            }

            @Override
            public void onRightObjClicked() {
            }
        });

        // The bank account label, fields and save button are made visible only for the "us" API
        // country; otherwise this code leaves them as inflated.
        if ("us".equals(QuameraApplication.getApiCountry())) {
            mAccountLabel.setVisibility(View.VISIBLE);
            mRoutingNumberLayout.setVisibility(View.VISIBLE);
            mAccountNumberLayout.setVisibility(View.VISIBLE);
            mAccountTypeLayout.setVisibility(View.VISIBLE);
            mSaveButton.setVisibility(View.VISIBLE);
        }

        mAccountStatusView.setText(TextUtils.translateEnum(getContextActivity(), mPosSettings.getOnlinePaymentStatus()));
        // Status colour: DISABLE is red, ENABLED is green, and any other status, null included, is
        // yellow.
        if (OnlinePaymentStatus.DISABLE.equals(mPosSettings.getOnlinePaymentStatus())) {
            mAccountStatusView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_red));
        } else if (OnlinePaymentStatus.ENABLED.equals(mPosSettings.getOnlinePaymentStatus())) {
            mAccountStatusView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_green));
        } else {
            mAccountStatusView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_yellow));
        }

        mAccountNumberView.setNumbersOnly();
        mRoutingNumberView.setNumbersOnly();

        // IME "next" on the routing number moves focus to the account number; on the account
        // number it hides the keyboard and opens the type picker by clicking the type view.
        mRoutingNumberView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mAccountNumberView.setFocus();
                    return true;
                }
                return false;
            }
        });
        mAccountNumberView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    ViewUtils.hideSoftKeyboard(getContextActivity());
                    mAccountTypeView.performClick();
                    return true;
                }
                return false;
            }
        });
        // The fields are prefilled before the watcher is attached, so setting them does not run
        // validateInputs; the call at the end of this method covers it.
        if (mPosSettings.getBankAccount() != null) {
            mAccountNumberView.setText(mPosSettings.getBankAccount().getAccountNumber());
            mRoutingNumberView.setText(mPosSettings.getBankAccount().getRoutingNumber());
        }

        mAccountTypeView.addTextChangedListener(mTextWatcher);
        mRoutingNumberView.addTextChangedListener(mTextWatcher);
        mAccountNumberView.addTextChangedListener(mTextWatcher);

        confAccountType();
        mAccountTypeView.setOnClickListener(mOnTypeClickListener);
        mAccountTypeArrow.setOnClickListener(mOnTypeClickListener);

        mRoutingNumberHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHintWithImageDialogRequested(R.string.pos_settings_bank_account_routing_number_hint_title, R.string.pos_settings_bank_account_routing_number_hint, R.drawable.routing_number);
            }
        });

        mAccountNumberHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHintWithImageDialogRequested(R.string.pos_settings_bank_account_account_number_hint_title, R.string.pos_settings_bank_account_account_number_hint, R.drawable.account_number);
            }
        });

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each save builds a new BankAccount from the current texts and selected type and
                // replaces the one in mPosSettings before sending, even if the request later
                // fails.
                BankAccount bankAccount = new BankAccount();
                bankAccount.setAccountNumber(mAccountNumberView.getText());
                bankAccount.setRoutingNumber(mRoutingNumberView.getText());
                bankAccount.setType(mSelectedBankAccountType);

                mPosSettings.setBankAccount(bankAccount);
                savePosSettings();
            }
        });


        // Focus and keyboard are applied 500 ms later through a Handler on the current thread's
        // looper, which is the UI thread here.
        if (mWithFocus && "us".equals(QuameraApplication.getApiCountry())) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRoutingNumberView.setFocus();
                    ViewUtils.showSoftKeyboard(getContextActivity(), mRoutingNumberView.getEditText());
                }
            }, 500);
        }

        validateInputs();
    }

    private void confAccountType() {
        if (mSelectedBankAccountType != null) {
            mAccountTypeView.setText(TextUtils.translateEnum(getContextActivity(), mSelectedBankAccountType));
        }
    }

    public void getPosSettings() {
        // The progress dialog shown here is hidden by mGetPosSettingsRequestResultListener, which
        // also configures the views on success.
        showProgressDialog();

        GetPosSettingsRequest request = QuameraApplication.getRetrofit().create(GetPosSettingsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), mGetPosSettingsRequestResultListener);
    }

    private void savePosSettings() {
        showProgressDialog();

        SetPosSettingsRequest request = QuameraApplication.getRetrofit().create(SetPosSettingsRequest.class);
        // Sends all of mPosSettings for the current business id, including the bank account set by
        // the save button.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), mPosSettings), mSavePosSettingsRequestResultListener);
    }

    private void validateInputs() {
        // For example, with both numbers filled but no type chosen, save stays disabled until the
        // picker returns a type.
        mSaveButton.setEnabled(!StringUtils.isNullOrEmpty(mAccountNumberView.getText()) && !StringUtils.isNullOrEmpty(mRoutingNumberView.getText()) && mSelectedBankAccountType != null);
    }
}
