/*
 * A single row that shows a category name in a check box, a percent text and an arrow, inflated
 * from view_service_category_selector into itself. Toggling the check box and tapping the arrow
 * are both forwarded to one ServiceCategorySelectorListener, and both are dropped while none is
 * set. Callers fill the row through one of the three assign methods. Each of them writes the name
 * and the checked state, and they differ in what the percent text shows and whether the percent
 * and arrow stay visible.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quamera.business.R;

public class ServiceCategorySelectorView extends LinearLayout {
    private ServiceCategorySelectorListener mServiceCategorySelectorListener;

    private ProximaCheckBox mNameView;
    private TextView mPercentView;
    private View mArrow;

    public ServiceCategorySelectorView(Context context) {
        super(context);
        init(null);
    }

    public ServiceCategorySelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ServiceCategorySelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        findViews(attrs);
        confViews();
    }

    private void findViews(AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_service_category_selector, this, true);

        mNameView = (ProximaCheckBox) findViewById(R.id.name);
        mPercentView = (TextView) findViewById(R.id.percent);
        mArrow = findViewById(R.id.arrow);
    }

    /**
     * Both handlers read the listener field when the event happens, so a listener set after
     * construction still receives events.
     */
    private void confViews() {
        mNameView.setTextStyle(R.style.TextRegularBold);

        mNameView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mServiceCategorySelectorListener != null) {
                    mServiceCategorySelectorListener.onCheckedChanged(isChecked);
                }
            }
        });

        mArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mServiceCategorySelectorListener != null) {
                    mServiceCategorySelectorListener.onSelect();
                }
            }
        });
    }

    /**
     * The check box is ticked exactly when a percent is given, and a null percent shows "-".
     * Math.round turns 42.6 into 43, which is shown as "43%".
     */
    public void assign(String categoryName, Double performsPercent) {
        mNameView.setText(categoryName);
        mPercentView.setText(performsPercent != null ? Math.round(performsPercent) + "%" : "-");
        mNameView.setCheckedWithoutNotify(performsPercent != null);
    }

    /**
     * The discount shows only for a selected row with a non-null value: 10.4 with selected true
     * gives "- 10%". Every other case shows "-".
     */
    public void assignDiscount(String categoryName, Double discountPercent, boolean selected) {
        mNameView.setText(categoryName);
        mNameView.setCheckedWithoutNotify(selected);
        mPercentView.setText(discountPercent != null && selected ? "- " + Math.round(discountPercent) + "%" : "-");
    }

    /**
     * Hides the percent and the arrow. Neither assign nor assignDiscount makes them visible again,
     * so a row reused after this call keeps them hidden.
     */
    public void assignNotSelectable(String name, boolean selected) {
        mNameView.setText(name);
        mNameView.setCheckedWithoutNotify(selected);
        mPercentView.setVisibility(GONE);
        mArrow.setVisibility(GONE);
    }

	public void setServiceCategorySelectorListener(ServiceCategorySelectorListener mServiceCategorySelectorListener) {
		this.mServiceCategorySelectorListener = mServiceCategorySelectorListener;
	}

	public interface ServiceCategorySelectorListener {
        void onCheckedChanged(boolean checked);

        void onSelect();
    }

}
