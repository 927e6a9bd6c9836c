/*
 * Shows a read-only summary of one cash-in or cash-out register operation in a transparent,
 * top-aligned dialog with no title or buttons. newInstance stores the operation, the register id
 * and a name in the arguments, and initData copies them into fields before the DialogView is
 * created. findViews fills every view from those fields and from the current business details. The
 * header and footer both show the operation time followed by the name. Between them are the
 * business name, its formatted location, the day, the note and the signed total. The layout's
 * close area and the dialog's close callback both close without a result code.
 */
package net.quamera.business.fragments.dialogs;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.pos.PosRegisterOperation;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.views.dialogs.DialogView;

public class PosRegisterCashInOutOperationDialogFragment extends BaseBlurDialogFragment {

    private DialogView mDialogView;
    private ProximaView mOperationHeaderTextView;
    private ProximaView mOperationTitleView;
    private ProximaView mOperationDescriptionView;
    private ProximaView mOperationDayView;
    private ProximaView mOperationNoteView;
    private ProximaView mOperationDateAndNameView;
    private ProximaView mOperationTotalView;
    private View mCloseLayout;

    /**
     * Filled by initData from the arguments. The operation is read through getCreatedAtAsDate,
     * getAmount, getTypeDisplay and getNote.
     */
    private PosRegisterOperation mOperation;
    private int mRegisterId;
    private String mName;

    public static PosRegisterCashInOutOperationDialogFragment newInstance(PosRegisterOperation operation, int registerId, String name) {
        PosRegisterCashInOutOperationDialogFragment fragment = new PosRegisterCashInOutOperationDialogFragment();
        fragment.setTargetFragment(null, 215);
        Bundle bundle = new Bundle();
        bundle.putSerializable("operation", operation);
        bundle.putInt("register_id", registerId);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initData() {
        mOperation = (PosRegisterOperation) getArguments().getSerializable("operation");
        mRegisterId = getArguments().getInt("register_id");
        mName = getArguments().getString("name");
    }

    @Override
    protected DialogView createDialogView() {
        // findViews dereferences mOperation and mName, so these fields must be set before the
        // DialogView is created.
        initData();
        mDialogView = new DialogView(getContextActivity()) {

            @Override
            protected void inflate() {
                inflate(R.layout.view_pos_register_cash_in_out_operations);
            }

            @Override
            protected void findViews() {
                mCloseLayout = findViewById(R.id.operationCloseLayout);
                mOperationHeaderTextView = (ProximaView) findViewById(R.id.operationHeaderTextView);
                mOperationTitleView = (ProximaView) findViewById(R.id.operationTitle);
                mOperationDescriptionView = (ProximaView) findViewById(R.id.operationDescription);
                mOperationDayView = (ProximaView) findViewById(R.id.operationDay);
                mOperationNoteView = (ProximaView) findViewById(R.id.operationNote);
                mOperationDateAndNameView = (ProximaView) findViewById(R.id.operationDate);
                mOperationTotalView = (ProximaView) findViewById(R.id.operationTotal);

                mCloseLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getDialogManager().onDialogClose(PosRegisterCashInOutOperationDialogFragment.this);
                    }
                });

                // The business name and location come from the current business details, not from
                // the operation. The location is formatted using the country config's zip-code
                // flag.
                BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());
                // The header uses the medium date with short time, and the footer below uses the
                // weekday form; each is followed by a comma and the name.
                mOperationHeaderTextView.setText(LocalizationHelper.formatMediumDateAndShortTime(mOperation.getCreatedAtAsDate(), getContextActivity()) + ", " + mName);
                mOperationTitleView.setText(businessDetails.getName());
                mOperationDescriptionView.setText(businessDetails.getLocation().format(QuameraApplication.getConfig().getCountryConfig()
                        .hasNoZipCodes(), false));
                mOperationDayView.setText(LocalizationHelper.formatMediumDate(mOperation.getCreatedAtAsDate()));
                mOperationDateAndNameView.setText(LocalizationHelper.formatMediumDateWithWeekdayAndShortTime(mOperation.getCreatedAtAsDate(),
                        getContextActivity()) + ", " + mName);
                // The amount is boxed as a Double and passed to the default currency's formatter
                // with false as its second argument. The same value also decides the text colour.
                Double total = Double.valueOf(mOperation.getAmount());
                mOperationTotalView.setText(QuameraApplication.getConfig().getDefaultCurrency().parseDouble(total, false));
                // Only a strictly negative total, such as -20.0, is shown in red; zero and
                // positive totals use dark gray.
                if(total < 0.0) {
                    mOperationTotalView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_red));
                } else {
                    mOperationTotalView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.font_gray_very_dark));
                }

                // The note line always starts with the type label and appends ": " plus the note
                // only when one is present. For example, a note of "float" shows the type, a colon
                // and "float".
                String note = mOperation.getTypeDisplay();
                if(!StringUtils.isNullOrEmpty(mOperation.getNote())) {
                    note += ": " + mOperation.getNote();
                }
                mOperationNoteView.setText(note);
            }

            @Override
            protected void onCloseClicked() {
                getDialogManager().onDialogClose(PosRegisterCashInOutOperationDialogFragment.this);
            }

            @Override
            protected void onLeftButtonClicked() {}

            @Override
            protected void onRightButtonClicked() {}

            @Override
            protected Integer getCustomHorizontalMargins() {
                // This dialog keeps a medium horizontal margin, whereas the invite and quantity
                // dialogs return 0.
                return getContextResources().getDimensionPixelOffset(R.dimen.offset_medium);
            }
        };
        // The layout draws its own header and close area, so the standard title, buttons and
        // background are removed and the dialog is pinned to the top.
        mDialogView.hideTitle();
        mDialogView.hideButtons();
        mDialogView.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.transparent));
        mDialogView.alignToTop();
        return mDialogView;
    }

    @Override
    protected int getPrefferedSoftInputMode() {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    }
}
