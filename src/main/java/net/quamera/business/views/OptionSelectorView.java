/*
 * Shows a segmented selector of up to four TextView slots taken from its layout. It either shows a
 * counted number of unlabelled options or up to four labelled ones, and selects the first one
 * without notifying anyone. mOptions holds the shown options in position order, and each option's
 * tag is its position. So list indexes, tags and the positions reported to OptionSelectorListener
 * all agree. Clicks clear every option and select the tapped one with notification.
 * selectOptionWithoutNotify is for selection made in code.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewOptionSelectorBinding;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.lib.utils.StringJavaUtils;

public class OptionSelectorView extends RelativeLayout {

    /**
     * Holds the inflated layout with the four fixed option slots and their container.
     */
    private ViewOptionSelectorBinding binding;

    /**
     * Only the slots actually shown, in position order; every index-based public method reads from
     * this list.
     */
    private List<TextView> mOptions;

    /**
     * Called only for selections made with notify set, meaning clicks and selectOptionWithNotify.
     */
    private OptionSelectorListener mOptionSelectorListener;

    /**
     * Read from attributes with a default of 1; a value of 1 also turns on single-line mode in
     * showOption.
     */
    private int mMaxLines;

    private boolean mLarge;

    public OptionSelectorView(final Context context) {
        super(context);
        init(null);
    }

    public OptionSelectorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OptionSelectorView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * With no attributes, no option is shown, so the index-based methods have nothing to look up.
     */
    private void init(final AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_option_selector, this, true);
        // Must exist before showOption appends to it.
        mOptions = new ArrayList<>();
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.OptionSelectorView);
            // Styleable indices: 4 is the large-text flag and 0 is the max line count; both must
            // be read before the showOption loops use them.
            mLarge = a.getBoolean(4, false);
            mMaxLines = a.getInt(0, 1);
            // A positive count (index 7) wins and shows that many options with no labels;
            // otherwise the labels are used.
            final int countOptions = a.getInt(7, -1);
            if (countOptions > 0) {
                for (int i = 0; i < countOptions; i++) {
                    showOption(i, countOptions, null, mLarge);
                }
            } else {
                // Labels are read in slot order from indices 1, 8, 9 and 2, and empty ones are
                // skipped. With only 1 and 2 set, there are two options, and the label from index
                // 2 goes into the fourth slot.
                final List<String> labels = new ArrayList<>();
                final String firstLabel = a.getString(1);
                if (!StringJavaUtils.isNullOrEmpty(firstLabel)) {
                    labels.add(firstLabel);
                }
                final String secondLabel = a.getString(8);
                if (!StringJavaUtils.isNullOrEmpty(secondLabel)) {
                    labels.add(secondLabel);
                }
                final String thirdLabel = a.getString(9);
                if (!StringJavaUtils.isNullOrEmpty(thirdLabel)) {
                    labels.add(thirdLabel);
                }
                final String fourthLabel = a.getString(2);
                if (!StringJavaUtils.isNullOrEmpty(fourthLabel)) {
                    labels.add(fourthLabel);
                }
                // More than four labels is impossible here, since only four are read.
                for (int i = 0; i < labels.size(); i++) {
                    showOption(i, labels.size(), labels.get(i), mLarge);
                }
            }
            // Index 5 sets the container's margins to zero.
            if (a.getBoolean(5, false)) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.containerLayout.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                binding.containerLayout.setLayoutParams(params);
            }
            a.recycle();
        }
        // Starts with option 0 selected, but fires no callback during construction.
        if (mOptions.size() > 0) {
            selectOptionWithoutNotify(0);
        }
    }

    /**
     * Slot mapping: position 0 goes to the first slot, the last position to the fourth, 1 to the
     * second, and anything else to the third. Two options use the first and fourth slots. Three
     * use first, second and fourth. Four use all four in order.
     */
    private void showOption(int position, int optionsCount, String optionLabel, boolean large) {
        final TextView textView;
        if (position == 0) {
            textView = binding.firstOption;
        } else if (position == optionsCount - 1) {
            textView = binding.fourthOption;
        } else if (position == 1) {
            textView = binding.secondOption;
        } else {
            textView = binding.thirdOption;
        }
        // Large mode uses the font_reg_small size and normal mode uses font_small, both set in
        // pixels.
        if (large) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.font_reg_small));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.font_small));
        }
        textView.setText(optionLabel);
        textView.setTag(position);
        textView.setMaxLines(mMaxLines);
        textView.setSingleLine(mMaxLines == 1);
        // Each click clears every option before selecting the tapped one, so at most one option
        // stays selected.
        textView.setOnClickListener(v -> {
            unselectAll();
            if (textView instanceof TextView) {
                selectOption(textView, true);
            }
        });
        textView.setVisibility(VISIBLE);
        mOptions.add(textView);
    }

    /**
     * Resets the selected and activated state and the regular font on every shown option.
     */
    private void unselectAll() {
        for (TextView child : mOptions) {
            child.setSelected(false);
            child.setActivated(false);
            FontUtils.setTypefaceRegular(child);
        }
    }

    private void selectOption(final TextView view, boolean notify) {
        view.setSelected(true);
        // Options before the selected one are activated unless they sit directly before it;
        // options after it are activated unless they are last. With four options and index 0
        // selected, options 1 and 2 are activated.
        int index = mOptions.indexOf(view);
        for (int i = 0; i < mOptions.size(); i++) {
            View v = mOptions.get(i);
            if ((i < index && index - i > 1) || (i > index && mOptions.size() - i > 1))
                v.setActivated(true);
        }
        FontUtils.setTypefaceSemiBold(view);
        // The position reported to the listener comes from the tag set in showOption.
        if (view.getTag() != null && view.getTag() instanceof Integer) {
            final int pos = (Integer) view.getTag();
            if (notify && mOptionSelectorListener != null) {
                mOptionSelectorListener.onOptionSelected(pos);
            }
        }
    }

    public void setOptionSelectorListener(final OptionSelectorListener optionSelectorListener) {
        mOptionSelectorListener = optionSelectorListener;
    }

    /**
     * The index must be below the number of shown options, or mOptions.get throws
     * IndexOutOfBoundsException.
     */
    public void setOptionLabel(final int optionIndex, final String optionLabel) {
        mOptions.get(optionIndex).setText(optionLabel);
    }

    public void setOptionsVisibility(final int optionIndex, final int visibility) {
        mOptions.get(optionIndex).setVisibility(visibility);
    }

    /**
     * Clears the others first, so the selected, activated and font states stay consistent.
     */
    public void selectOptionWithoutNotify(final int optionIndex) {
        unselectAll();
        selectOption(mOptions.get(optionIndex), false);
    }

    public void selectOptionWithNotify(final int optionIndex) {
        unselectAll();
        selectOption(mOptions.get(optionIndex), true);
    }

    public interface OptionSelectorListener {
        void onOptionSelected(final int position);
    }

}
