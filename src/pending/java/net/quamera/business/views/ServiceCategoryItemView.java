/*
 * A text view styled as a category header row, with minimum height and padding on all sides taken
 * from dimension resources, a light background and a small bold style in a very dark grey. It can
 * show a service category's name and keep the category, or show a commission category's name with
 * clicking switched off.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosCommissionCategoryWithItems;
import net.quamera.business.lib.data.business.services.ServiceCategory;
import net.quamera.business.utils.ContextUtils;

public class ServiceCategoryItemView extends AppCompatTextView {

    private ServiceCategory mServiceCategory;
    private boolean mExpanded;
    private OnShowMoreClickListener mOnShowMoreClickListener;

    public interface OnShowMoreClickListener {
        void onClick(Integer position, boolean expanded);
    }

    public ServiceCategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public ServiceCategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ServiceCategoryItemView(Context context) {
        super(context);
        initView(null);
    }

    private void initView(AttributeSet attrs) {

        // Sizes come from dimension resources as pixels, so they scale with screen density.
        setMinHeight(getResources().getDimensionPixelSize(R.dimen.height_48dp));
        int padding = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.color.white_dark);
        // The text appearance comes before setTextColor because an appearance can carry its own
        // colour; the explicit colour set next wins.
        ContextUtils.setTextAppearance(this, getContext(), R.style.TextRegSmallBold);
        setTextColor(ContextCompat.getColor(getContext(), R.color.gray_very_dark));
    }

    public void assignServiceCategory(ServiceCategory serviceCategory) {
        mServiceCategory = serviceCategory;
        setText(serviceCategory.getName());
    }

    public void assignServiceCategoryFromCommission(PosCommissionCategoryWithItems category) {
        // setOnClickListener makes a view clickable even when given null, so setClickable(false)
        // has to follow it. That way no listener set earlier fires.
        setOnClickListener(null);
        setClickable(false);
        setText(category.getName());
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener listener) {
        mOnShowMoreClickListener = listener;
    }
}
