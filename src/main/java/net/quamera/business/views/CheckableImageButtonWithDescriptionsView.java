/*
 * Shows a checkable image button with up to two description lines under one row, set up from XML
 * attributes when the view is built. Construction inflates the bound layout into this view, then
 * reads the styled attributes to fill the button and the descriptions, and wires two listeners. A
 * click anywhere on the row toggles the inner button. The button's change callback is passed on to
 * this view's own listener, with the row as the source. The checked state lives only in the inner
 * button, and this class reads and writes it through the binding.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewCheckableImageButtonWithDescriptionsBinding;
import net.quamera.business.lib.utils.StringUtils;

public class CheckableImageButtonWithDescriptionsView extends LinearLayout {
    public interface CheckableImageButtonWithDescriptionsListener {
        void onCheckedChanged(CheckableImageButtonWithDescriptionsView buttonView,
                              boolean isChecked);
    }

    // VIEWS AND OTHERS
    private ViewCheckableImageButtonWithDescriptionsBinding mBinding;
    private CheckableImageButtonWithDescriptionsListener mCheckableImageButtonWithDescriptionsListener;
    
    // CONSTRUCTORS
    public CheckableImageButtonWithDescriptionsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(attrs);
    }

    public CheckableImageButtonWithDescriptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(attrs);
    }

    public CheckableImageButtonWithDescriptionsView(Context contex) {
        super(contex);
        this.initView(null);
    }

    private void initView(AttributeSet attributeSet) {
        // Passing this with true makes the inflated layout the row's children, and mBinding must
        // be set here before confViews uses it.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()),
                R.layout.view_checkable_image_button_with_descriptions, this, true);
        this.initData();
        this.findViews();
        this.confViews(attributeSet);
    }

    private void initData() {
    }

    private void findViews() {
    }

    private void confViews(AttributeSet attributeSet) {
        TypedArray a = getContext().
                obtainStyledAttributes(attributeSet, R.styleable.CheckableImageButtonWithDescriptionsView, 0, 0);
        // styleable indices: 0 image, 1 text, 2 first description, 3 second description
        int idImage = a.getResourceId(0, 0);
        // A resource id of 0 means the image attribute was absent, so the layout's own image is
        // kept.
        if (idImage != 0) mBinding.button.setImageResource(idImage);
        mBinding.button.setText(a.getString(1));
        String description1Text = a.getString(2);
        // Each description view gets text and becomes visible only for non-empty text; otherwise
        // its visibility stays as the layout defines it.
        if (!StringUtils.isNullOrEmpty(description1Text)) {
            mBinding.description1.setText(description1Text);
            mBinding.description1.setVisibility(View.VISIBLE);
        }
        String description2Text = a.getString(3);
        if (!StringUtils.isNullOrEmpty(description2Text)) {
            mBinding.description2.setText(description2Text);
            mBinding.description2.setVisibility(View.VISIBLE);
        }

        // All reads from the TypedArray come before this call, since it must not be used after
        // recycling.
        a.recycle();

        // Only changes the inner button reports reach the outer listener, so a change made through
        // setChecked below, which uses setCheckedWithoutNotify, stays silent.
        mBinding.button.setOnCheckableImageButtonChangeListener(new CheckableImageButtonView.OnCheckableImageButtonChangeListener() {
            @Override
            public void onCheckedChanged(CheckableImageButtonView buttonView, boolean isChecked) {
                if (mCheckableImageButtonWithDescriptionsListener != null) {
                    mCheckableImageButtonWithDescriptionsListener.onCheckedChanged(
                            CheckableImageButtonWithDescriptionsView.this, isChecked);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through the button's own toggle rule: with not-uncheckable set, a
                // checked button stays checked and only an unchecked one flips.
                mBinding.button.toggle();
            }
        });
    }

    public void setChecked(boolean isChecked) {
        // No listener fires at either level, because the button skips its callback here.
        mBinding.button.setCheckedWithoutNotify(isChecked);
    }

    public boolean isChecked() {
        return mBinding.button.isChecked();
    }

    public void setCheckableImageButtonWithDescriptionsListener(CheckableImageButtonWithDescriptionsListener checkableImageButtonWithDescriptionsListener) {
        mCheckableImageButtonWithDescriptionsListener = checkableImageButtonWithDescriptionsListener;
    }

    public void setNotUncheckable(boolean notUncheckable) {
        mBinding.button.setNotUncheckable(notUncheckable);
    }
}
