/*
 * A row view that inflates view_custom_item with data binding and shows a custom form's title and
 * whether it has been signed. assign() fills it: a signed form shows its signed date, parsed and
 * formatted as a short localized date, in dark gray, and an unsigned form shows a not-signed
 * message in red.
 */
package net.quamera.business.views.customforms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewCustomItemBinding;
import net.quamera.business.lib.data.business.customforms.CustomForm;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.LocalizationHelper;

public class CustomItemView extends LinearLayout {

    private ViewCustomItemBinding binding;

    public CustomItemView(Context context) {
        super(context);
        init();
    }

    public CustomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        // attachToRoot is true, so the bound layout is added as a child of this view, and binding
        // gives direct access to its views.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_custom_item, this, true);
    }

    public void assign(CustomForm formModel){
        binding.title.setText(formModel.getFormTitle());
        // A null signed value means the form is unsigned. Both branches set text and color, so a
        // later assign() fully overwrites what an earlier one set.
        if (formModel.getSigned() != null) {
            binding.signedDate.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_dark));
            // The API date string is parsed to a Calendar, and its Date is formatted as a short
            // date.
            binding.signedDate.setText(LocalizationHelper.formatShortDate(DateUtils.formatDateApiStringForCalendar(formModel.getSigned()).getTime()));
        } else {
            binding.signedDate.setTextColor(ContextCompat.getColor(getContext(), R.color.font_red));
            binding.signedDate.setText(getResources().getText(R.string.custom_forms_not_signed));
        }
    }

}
