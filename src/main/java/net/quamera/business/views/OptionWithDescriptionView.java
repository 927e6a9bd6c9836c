/*
 * Shows a row with a main text, a description and an arrow. XML attributes and setters configure
 * its text, background, minimum height, content gravity, padding and font. Backgrounds and heights
 * go to the bound root view, not to this wrapper.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewOptionWithDescriptionBinding;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.utils.ContextUtils;

public class OptionWithDescriptionView extends RelativeLayout {

    private ViewOptionWithDescriptionBinding binding;

    public OptionWithDescriptionView(final Context context) {
        super(context);
        init(null);
    }

    public OptionWithDescriptionView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OptionWithDescriptionView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Styleable indices: 3 is the text, 4 the description, 1 the background resource, 2 the
     * minimum height, 0 the content gravity, 5 large margins and 6 the regular font.
     */
    private void init(final AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_option_with_description, this, true);

        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.OptionWithDescriptionView, 0, 0);

            // Each value is applied only when the attribute is present, so layout defaults stay
            // otherwise.
            if (a.hasValue(3)) {
                binding.text.setText(a.getString(3));
            }

            if (a.hasValue(4)) {
                binding.description.setText(a.getString(4));
            }

            // A present attribute that is not a resource gives id 0.
            if (a.hasValue(1)) {
                ContextUtils.setBackgroundResource(binding.root, a.getResourceId(1, 0));
            }

            if (a.hasValue(2)) {
                binding.root.setMinimumHeight(a.getDimensionPixelSize(2, 0));
            }

            // The cast requires the content view's parent to be a LinearLayout. The params are
            // changed in place without setLayoutParams, which works here because no layout pass
            // has run yet. The gravity defaults to center vertical.
            if (a.hasValue(0)) {
                ((LinearLayout.LayoutParams) binding.content.getLayoutParams()).gravity = a.getInt(0, Gravity.CENTER_VERTICAL);
            }

            if (a.getBoolean(5, false)) {
                setLargeMargins();
            }

            if (a.getBoolean(6, false)) {
                setTextRegular();
            }

            a.recycle();
        }
    }

    /**
     * Sends the background to the inner root, so it is drawn behind the row's own content.
     */
    @Override
    public void setBackgroundResource(int resId) {
        ContextUtils.setBackgroundResource(binding.root, resId);
    }

    public void setTextRegular() {
        binding.text.setTypeface(FontUtils.getTypefaceRegular(getContext()));
    }

    public void setText(final int id) {
        binding.text.setText(id);
    }

    public void setDescription(final int id) {
        binding.description.setText(id);
    }

    public void setText(final String message) {
        binding.text.setText(message);
    }

    public void setDescription(final String message) {
        binding.description.setText(message);
    }

    public void showDescription() {
        binding.description.setVisibility(VISIBLE);
    }

    public void hideDescription() {
        binding.description.setVisibility(GONE);
    }

    public void hideArrow() {
        binding.arrow.setVisibility(GONE);
    }

    public void showArrow() {
        binding.arrow.setVisibility(VISIBLE);
    }

    /**
     * Keeps the left and right padding, sets the top and bottom to offset_20dp, and sets the
     * description's top margin to offset_12dp.
     */
    public void setLargeMargins() {
        binding.root.setPadding(binding.root.getPaddingLeft(), getResources().getDimensionPixelSize(R.dimen.offset_20dp), binding.root.getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.offset_20dp));
        ((ViewGroup.MarginLayoutParams) binding.description.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.offset_12dp);
    }

    /**
     * Also targets the inner root, the same view the XML attribute at index 2 sets.
     */
    public void setMinHeight(int minHeight) {
        binding.root.setMinimumHeight(minHeight);
    }


}
