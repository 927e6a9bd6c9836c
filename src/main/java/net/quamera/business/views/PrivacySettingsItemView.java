/*
 * A list row for one privacy Agreement. It inflates a data-bound layout, and assign fills the
 * title, the required/optional label, the checkbox and the arrow from the agreement. assign also
 * sets margins by whether the item is information-only and whether the row is compact. A checkbox
 * change is written straight into the held Agreement before the listener hears of it. The arrow,
 * and the title for information items, report onArrowClicked, while links inside the title go out
 * through onWebViewOpen.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.activities.privacy.PrivacyPolicyDetailsActivity;
import net.quamera.business.databinding.ViewPrivacySettingsItemBinding;
import net.quamera.business.lib.data.business.Agreement;
import net.quamera.business.lib.utils.StringJavaUtils;

public class PrivacySettingsItemView extends LinearLayout {

    private ViewPrivacySettingsItemBinding binding;
    private Listener mListener;
    /**
     * The Agreement last passed to assign; checkbox changes write into it directly.
     */
    private Agreement agreement;



    // *********************************************************************************************************************
    //! CONSTRUCTORS
    // *********************************************************************************************************************

    public PrivacySettingsItemView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        init();
    }

    public PrivacySettingsItemView(Context context) {
        super(context);
        init();
    }

    // *********************************************************************************************************************
    //! PRIVATE METHODS
    // *********************************************************************************************************************

    private void init() {
        // Attaching to this view places the layout's root inside this LinearLayout; all children
        // are then reached through binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_privacy_settings_item, this, true);
        confViews();
    }

    private void confViews() {
        // These handlers are registered once and read mListener and agreement only when fired, so
        // later assign or listener calls need no re-registration; with no listener the event is
        // dropped.
        binding.arrow.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onArrowClicked(agreement);
            }
        });

        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Guards against checkbox changes before the first assign; the agreement is updated
            // before the listener is told, so onCheckedChanged already sees the new value.
            if (agreement != null) {
                agreement.setValue(isChecked);
            }
            if (mListener != null) {
                mListener.onCheckedChanged();
            }
        });
    }



    // *********************************************************************************************************************
    //! PUBLIC METHODS
    // *********************************************************************************************************************


    public void setRootPaddingLeft(int paddingLeft) {
        // Only the left padding changes; the other three sides keep their current values.
        binding.root.setPadding(paddingLeft, binding.root.getPaddingTop(), binding.root.getPaddingRight(), binding.root.getPaddingBottom());
    }



    public void assign(Agreement agreement, boolean compact, boolean enabled) {
        this.agreement = agreement;
        // The checkbox is enabled only when enabled is false, so passing true disables it.
        binding.checkBox.setEnabled(!enabled);
        binding.checkBox.setCheckedWithoutNotify(agreement.getValue());

        // Compact rows show the description in place of the title, falling back to the title when
        // the description is null or empty.
        if (compact && !StringJavaUtils.isNullOrEmpty(agreement.getDescription())) {
            binding.title.setText(agreement.getDescription());
        } else {
            binding.title.setText(agreement.getTitle());
        }

        if (agreement.getRequired()) {
            binding.required.setText(R.string.privacy_settings_required);
        } else {
            binding.required.setText(R.string.privacy_settings_optional);
        }


        ViewGroup.MarginLayoutParams titleLp = (ViewGroup.MarginLayoutParams) binding.title.getLayoutParams();
        RelativeLayout.LayoutParams arrowLp = (RelativeLayout.LayoutParams) binding.arrow.getLayoutParams();

        // Information items have no checkbox: tapping the title acts like the arrow, the title
        // gets a 20dp top margin and the arrow is centred vertically with no top margin.
        if (agreement.getInformation()) {
            binding.checkBox.setVisibility(View.GONE);
            binding.title.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onArrowClicked(agreement);
                }
            });
            titleLp.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_20dp);
            arrowLp.addRule(RelativeLayout.CENTER_VERTICAL);
            arrowLp.topMargin = 0;
        } else {
            binding.checkBox.setVisibility(View.VISIBLE);
            // For checkbox items the title is a larger tap target for the checkbox, but only while
            // the checkbox is enabled.
            binding.title.setOnClickListener(view -> {
                if (binding.checkBox.isEnabled()) {
                    binding.checkBox.toggle();
                }
            });
            titleLp.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
            // Passing 0 removes the centring rule that an earlier assign may have added to the
            // same layout params, since one view can be assigned more than once.
            arrowLp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            arrowLp.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_8dp);
        }

        // Information rows and optional compact rows hide the required label, and of those only
        // non-compact rows give the title a 20dp bottom margin; every other row shows the label
        // with no bottom margin.
        if (agreement.getInformation() || (!agreement.getRequired() && compact)) {
            if (compact) {
                binding.required.setVisibility(View.GONE);
                titleLp.bottomMargin = 0;
            } else {
                binding.required.setVisibility(View.GONE);
                titleLp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.offset_20dp);
            }
        } else {
            binding.required.setVisibility(View.VISIBLE);
            titleLp.bottomMargin = 0;
        }


        // INVISIBLE keeps the arrow's space, so titles line up whether or not a row has a
        // description to open.
        if (compact || StringJavaUtils.isNullOrEmpty(agreement.getDescription())) {
            binding.arrow.setVisibility(View.INVISIBLE);
        } else {
            binding.arrow.setVisibility(View.VISIBLE);
        }

        // A new movement method is set on every assign; link taps in the title go to onWebViewOpen
        // with that link's URL.
        binding.title.setMovementMethod(new PrivacyPolicyDetailsActivity.CustomLinkMovementMethod() {
            @Override
            public void onLinkClick(String url) {
                if (mListener != null) {
                    mListener.onWebViewOpen(url);
                }
            }
        });
    }




    /**
     * May be called before or after assign, because the handlers read this field only when they
     * fire.
     */
    public void setPrivacySettingsItemListener(Listener listener) {
        mListener = listener;
    }



    // *********************************************************************************************************************
    //! NESTED CLASSES
    // *********************************************************************************************************************

    public interface Listener {
        /**
         * Called from the arrow, and from the title for information items, with the agreement held
         * at that moment.
         */
        void onArrowClicked(Agreement agreement);
        void onCheckedChanged();
        void onWebViewOpen(String url);
    }
}
