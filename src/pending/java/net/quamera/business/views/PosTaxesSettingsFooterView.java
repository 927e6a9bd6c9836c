/*
 * A footer placed under the tax list, holding an "add" control, two default-tax fields (services
 * and products) with hint headers, and an apply-to-all button for each. Every tap is forwarded to
 * one `PosTaxesSettingsListener` supplied from outside. The two fields act as buttons rather than
 * free text: a tap or a tap on the field's extra image marks that field selected and notifies the
 * listener. `assign` clears both selections, refreshes the field texts and shows or hides the add
 * control. Until a listener is set, taps only change selection state.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.EditTextWithExtrasInterface;
import net.quamera.business.utils.UiUtils;

public class PosTaxesSettingsFooterView extends LinearLayout {

    /**
     * Uses the listener interface declared by the tax settings view. While null, taps are dropped,
     * apart from the field selection marking.
     */
    private PosTaxesSettingsView.PosTaxesSettingsListener mPosTaxesSettingsListener;

    private View mAddMoreLayout;
    private View mDefaultTaxServicesHint, mDefaultTaxProductsHint;
    private EditTextInterface mDefaultTaxServicesInput, mDefaultTaxProductsInput;
    private View mDefaultTaxServicesApplyAllButton, mDefaultTaxProductsApplyAllButton;

    public PosTaxesSettingsFooterView(Context context) {
        super(context);
        init();
    }

    public PosTaxesSettingsFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PosTaxesSettingsFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // This must run before `findViews`, because the lookups search the children inflated here.
        LayoutInflater.from(getContext()).inflate(R.layout.view_pos_taxes_settings_list_footer, this, true);
        findViews();
        confViews();
    }

    private void findViews() {
        mAddMoreLayout = findViewById(R.id.posTaxesSettingsListFooterAddView);
        mDefaultTaxServicesHint = findViewById(R.id.posTaxesSettingsListFooterDefaultServiceHeader);
        // The casts fail at construction time if the layout's input views do not implement
        // `EditTextInterface`.
        mDefaultTaxServicesInput = (EditTextInterface) findViewById(R.id.posTaxesSettingsListFooterDefaultServiceInput);
        mDefaultTaxServicesApplyAllButton = findViewById(R.id.posTaxesSettingsListFooterDefaultServiceApplyAllButton);
        mDefaultTaxProductsHint = findViewById(R.id.posTaxesSettingsListFooterDefaultProductHeader);
        mDefaultTaxProductsInput = (EditTextInterface) findViewById(R.id.posTaxesSettingsListFooterDefaultProductInput);
        mDefaultTaxProductsApplyAllButton = findViewById(R.id.posTaxesSettingsListFooterDefaultProductApplyAllButton);
    }

    private void confViews() {
        // Both hint headers share one handler and always request the same hint string.
        mDefaultTaxServicesHint.setOnClickListener(mOnHintsClickListener);
        mDefaultTaxProductsHint.setOnClickListener(mOnHintsClickListener);
        mAddMoreLayout.setOnClickListener(mOnAddClickListener);
        mDefaultTaxServicesInput.setOnClickListener(mOnDefaultTaxServicesClickListener);
        mDefaultTaxProductsInput.setOnClickListener(mOnDefaultTaxProductsClickListener);
        // The extra-image handler is attached only when the input implements the extras interface;
        // otherwise the image has no handler from this class.
        if (mDefaultTaxServicesInput instanceof EditTextWithExtrasInterface) {
            ((EditTextWithExtrasInterface) mDefaultTaxServicesInput).setOnEditTextWithExtrasListener(mOnServicesEditTextWithExtrasListener);
        }
        if (mDefaultTaxProductsInput instanceof EditTextWithExtrasInterface) {
            ((EditTextWithExtrasInterface) mDefaultTaxProductsInput).setOnEditTextWithExtrasListener(mOnProductsEditTextWithExtrasListener);
        }
        // One handler serves both buttons and picks the callback by comparing view ids.
        mDefaultTaxServicesApplyAllButton.setOnClickListener(mOnApplyToAllClickListener);
        mDefaultTaxProductsApplyAllButton.setOnClickListener(mOnApplyToAllClickListener);
    }

    /**
     * Clears any selection left by an earlier tap, so a highlighted field stays highlighted only
     * until the next bind.
     */
    public void assign(String defaultTaxForServicesString, String defaultTaxForProductsString, boolean hideAddMore) {
        mDefaultTaxServicesInput.setSelected(false);
        mDefaultTaxProductsInput.setSelected(false);
        mDefaultTaxServicesInput.setText(defaultTaxForServicesString);
        mDefaultTaxProductsInput.setText(defaultTaxForProductsString);
        // When `hideAddMore` is true the add control is removed from layout (`GONE`), not just
        // made invisible.
        UiUtils.setViewVisibility(mAddMoreLayout, hideAddMore ? GONE : VISIBLE);
    }

    private EditTextWithExtrasInterface.OnEditTextWithExtrasListener mOnServicesEditTextWithExtrasListener = new EditTextWithExtrasInterface.OnEditTextWithExtrasListener() {
        @Override
        public void onExtraImageClicked() {
            // Reuses the field's tap handler so that the image and the field behave the same way.
            // That handler never reads its view argument, which is why null is passed.
            mOnDefaultTaxServicesClickListener.onClick(null);
        }
    };

    private EditTextWithExtrasInterface.OnEditTextWithExtrasListener mOnProductsEditTextWithExtrasListener = new EditTextWithExtrasInterface.OnEditTextWithExtrasListener() {
        @Override
        public void onExtraImageClicked() {
            mOnDefaultTaxProductsClickListener.onClick(null);
        }
    };

    private View.OnClickListener mOnAddClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPosTaxesSettingsListener != null) {
                mPosTaxesSettingsListener.onAddTaxClicked();
            }
        }
    };

    private View.OnClickListener mOnHintsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPosTaxesSettingsListener != null) {
                mPosTaxesSettingsListener.onHintClicked(R.string.pos_tax_default_hint_dialog);
            }
        }
    };

    private View.OnClickListener mOnDefaultTaxServicesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The field is marked selected before the null check, so the highlight appears even
            // when no listener is set.
            mDefaultTaxServicesInput.setSelected(true);
            if (mPosTaxesSettingsListener != null) {
                mPosTaxesSettingsListener.onDefaultTaxServiceClicked();
            }
        }
    };

    private View.OnClickListener mOnDefaultTaxProductsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mDefaultTaxProductsInput.setSelected(true);
            if (mPosTaxesSettingsListener != null) {
                mPosTaxesSettingsListener.onDefaultTaxProductClicked();
            }
        }
    };

    private View.OnClickListener mOnApplyToAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mPosTaxesSettingsListener != null) {
                // Any view other than the services button, including the products button, is
                // routed to the products callback.
                if (view.getId() == mDefaultTaxServicesApplyAllButton.getId()) {
                    mPosTaxesSettingsListener.onApplyToAllServicesClicked();
                } else {
                    mPosTaxesSettingsListener.onApplyToAllProductsClicked();
                }
            }
        }
    };

    public void setPosTaxesSettingsListener(PosTaxesSettingsView.PosTaxesSettingsListener listener) {
        mPosTaxesSettingsListener = listener;
    }
}
