/*
 * Shows the current default commission for products and for services, plus who gets product
 * commission, and reports each tap to a listener. Construction inflates the layout into this
 * LinearLayout, looks up the child views and wires their click handlers. assign fills the texts
 * from a PosCommissionDefaults and clears any selection. On mobile the rate inputs themselves are
 * the tap targets and their extra image routes to the same handlers; otherwise separate change
 * views are used and no customize button is looked up. Every tap is ignored while no listener is
 * set.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosCommissionDefaults;
import net.quamera.business.lib.data.business.pos.PosCommissionProductForType;
import net.quamera.business.lib.data.business.pos.PosCommissionType;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.EditTextWithExtrasInterface;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.UiUtils;

public class PosCommissionDefaultsView extends LinearLayout {

    private ProximaView mCustomizeButton;

    private EditTextInterface mDefaultForProductsInput;

    private EditTextInterface mDefaultForServicesInput;

    private EditTextInterface mForInput;

    private View mDefaultsForProductsChangeView;

    private View mDefaultsForServicesChangeView;

    private SectionView mStaffSectionView;

    private View mStaffButton;

    private View mForHint;

    private PosCommissionDefaultsListener mPosCommissionDefaultsListener;

    public PosCommissionDefaultsView(Context context) {
        super(context);
        init();
    }

    public PosCommissionDefaultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PosCommissionDefaultsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflation attaches the layout to this view, and findViews must run before confViews because
     * confViews dereferences the fields findViews assigns.
     */
    private void init() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_pos_commission_defaults, this, true);
        findViews();
        confViews();
    }

    private void findViews() {
        mDefaultForServicesInput = (EditTextInterface) findViewById(R.id.posCommissionDefaultsServicesInput);
        mDefaultForProductsInput = (EditTextInterface) findViewById(R.id.posCommissionDefaultsProductsInput);
        mForInput = (EditTextInterface) findViewById(R.id.posCommissionDefaultsForInput);
        mForHint = findViewById(R.id.posCommissionDefaultsForHintIcon);
        mStaffSectionView = (SectionView) findViewById(R.id.posCommissionDefaultsStaffSectionView);
        mStaffButton = findViewById(R.id.posCommissionDefaultsStaffButton);

        // Only this branch assigns mCustomizeButton, so on non-mobile it stays null. The casts to
        // View rely on the layout's EditTextInterface children being real views.
        if (UiUtils.isMobile(getContext())) { // on mobile the inputs themselves are custom EditTexts
            mCustomizeButton = (ProximaView) findViewById(R.id.posCommissionDefaultsCustomizeButton);
            mDefaultsForProductsChangeView = (View) mDefaultForProductsInput;
            mDefaultsForServicesChangeView = (View) mDefaultForServicesInput;
        } else { // tablet version with extra touch areas
            mDefaultsForProductsChangeView = findViewById(R.id.posCommissionDefaultsProductsChange);
            mDefaultsForServicesChangeView = findViewById(R.id.posCommissionDefaultsServicesChange);
        }
    }

    private void confViews() {
        mDefaultsForServicesChangeView.setOnClickListener(mOnDefaultForServiceClickListener);
        mDefaultsForProductsChangeView.setOnClickListener(mOnDefaultForProductClickListener);
        mForInput.setOnClickListener(mOnForClickListener);
        mForHint.setOnClickListener(mOnClickListener);
        mStaffButton.setOnClickListener(mOnClickListener);
        mStaffSectionView.setSectionHintListener(mSectionHintListener);

        // This check must agree with the one in findViews; otherwise mCustomizeButton would be
        // null here. The casts to EditTextWithExtrasInterface hold only because on mobile the
        // change views are the inputs themselves.
        if (UiUtils.isMobile(getContext())) { // on mobile the inputs themselves are custom EditTexts
            mCustomizeButton.setOnClickListener(mOnClickListener);
            ((EditTextWithExtrasInterface) mDefaultsForProductsChangeView)
                    .setOnEditTextWithExtrasListener(mOnProductsEditTextWithExtrasListener);
            ((EditTextWithExtrasInterface) mDefaultsForServicesChangeView)
                    .setOnEditTextWithExtrasListener(mOnServiceEditTextWithExtrasListener);
        }
    }

    /**
     * A percent rate is shown as a whole number; any other type is shown as an amount formatted by
     * the configured default currency after parsing with DoubleUtils.
     */
    private void confDefaultTextView(EditTextInterface editText, PosCommissionType type, String rate) {
        if (PosCommissionType.PERCENT_OF_SALE.equals(type)) {
            // If the rate is null or not numeric, the exception is caught and the original string
            // is placed in the percent format unchanged.
            try {
                Double dValue = Double.valueOf(rate);
                // intValue truncates toward zero, so "12.7" is shown as 12 and "-3.9" as -3.
                rate = dValue.intValue() + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            editText.setText(String.format(getContext()
                    .getString(R.string.pos_commission_settings_format_percent), rate));
        } else {
            Config cfg = QuameraApplication.getConfig();
            editText.setText(String.format(getContext()
                            .getString(R.string.pos_commission_settings_format_amount),
                    cfg.getDefaultCurrency().parseDouble(DoubleUtils.getFromString(rate), false)));
        }
    }

    /**
     * Clears the selected flag that the three input click handlers set, so no input stays marked
     * once the caller is done with it.
     */
    public void unselectInputs() {
        mDefaultsForProductsChangeView.setSelected(false);
        mDefaultsForServicesChangeView.setSelected(false);
        mForInput.setSelected(false);
    }

    /**
     * One handler is shared by the hint icon, the staff button and the customize button, and it
     * dispatches on the view id. Ids outside these three are ignored, and the customize case can
     * only fire on mobile, where that button is wired.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mPosCommissionDefaultsListener != null) {
                switch (v.getId()) {

                    case R.id.posCommissionDefaultsForHintIcon:
                        mPosCommissionDefaultsListener.onForHintClicked();
                        break;
                    case R.id.posCommissionDefaultsStaffButton:
                        mPosCommissionDefaultsListener.onCustomizeStaffClicked();
                        break;
                    case R.id.posCommissionDefaultsCustomizeButton:
                        mPosCommissionDefaultsListener.onCustomizeClicked();
                        break;
                }
            }
        }
    };

    private View.OnClickListener mOnDefaultForServiceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The input is marked selected only when a listener exists, so without one a tap
            // leaves no selection behind.
            if (mPosCommissionDefaultsListener != null) {
                mDefaultsForServicesChangeView.setSelected(true);
                mPosCommissionDefaultsListener.onDefaultForServicesClicked();
            }
        }
    };

    private View.OnClickListener mOnDefaultForProductClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Same rule as the services handler: select, then notify, only when a listener is set.
            if (mPosCommissionDefaultsListener != null) {
                mDefaultsForProductsChangeView.setSelected(true);
                mPosCommissionDefaultsListener.onDefaultForProductsClicked();
            }
        }
    };

    private View.OnClickListener mOnForClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Selects the for input before notifying, so the listener sees it already marked.
            if (mPosCommissionDefaultsListener != null) {
                mForInput.setSelected(true);
                mPosCommissionDefaultsListener.onForClicked();
            }
        }
    };

    /**
     * The extra image on the mobile products input acts like tapping the input itself. Passing
     * null is harmless because the handler never reads its view argument.
     */
    private EditTextWithExtrasInterface.OnEditTextWithExtrasListener mOnProductsEditTextWithExtrasListener
            = new EditTextWithExtrasInterface.OnEditTextWithExtrasListener() {
        @Override
        public void onExtraImageClicked() {
            mOnDefaultForProductClickListener.onClick(null);
        }
    };

    /**
     * Mirrors the products case for the services input.
     */
    private EditTextWithExtrasInterface.OnEditTextWithExtrasListener mOnServiceEditTextWithExtrasListener
            = new EditTextWithExtrasInterface.OnEditTextWithExtrasListener() {
        @Override
        public void onExtraImageClicked() {
            mOnDefaultForServiceClickListener.onClick(null);
        }
    };

    /**
     * The staff section's hint is reported separately from the staff button, through
     * onCustomizeStaffHintClicked.
     */
    private SectionView.SectionHintListener mSectionHintListener = new SectionView.SectionHintListener() {
        @Override
        public void hintClickedOfSection(View v) {
            if (mPosCommissionDefaultsListener != null) {
                mPosCommissionDefaultsListener.onCustomizeStaffHintClicked();
            }
        }
    };

    /**
     * Selection is cleared first so a refresh does not keep an input marked from an earlier tap.
     * Any product-for type other than SERVICE_PROVIDER, including null, shows the cashier text.
     * defaults itself must not be null.
     */
    public void assign(PosCommissionDefaults defaults) {
        unselectInputs();
        final Resources res = getResources();
        mForInput.setText(res.getString(PosCommissionProductForType.SERVICE_PROVIDER
                .equals(defaults.getProductForType())
                ? R.string.pos_commission_settings_product_for_service_provider
                : R.string.pos_commission_settings_product_for_cashier));
        // The products input gets the product type and rate, and the services input gets the
        // service pair; each is formatted independently.
        confDefaultTextView(mDefaultForProductsInput, defaults.getProductType(), defaults.getProductRate());
        confDefaultTextView(mDefaultForServicesInput, defaults.getServiceType(), defaults.getServiceRate());
    }

    /**
     * The field is read at tap time, so replacing the listener or setting it to null takes effect
     * on the next tap.
     */
    public void setPosCommissionDefaultsListener(final PosCommissionDefaultsListener posCommissionDefaultsListener) {
        mPosCommissionDefaultsListener = posCommissionDefaultsListener;
    }

    /**
     * One callback per tap target. The view never edits the defaults itself; it only reports which
     * control was tapped.
     */
    public interface PosCommissionDefaultsListener {

        void onDefaultForServicesClicked();

        void onDefaultForProductsClicked();

        void onForClicked();

        void onForHintClicked();

        void onCustomizeClicked();

        void onCustomizeStaffClicked();

        void onCustomizeStaffHintClicked();

    }

}
