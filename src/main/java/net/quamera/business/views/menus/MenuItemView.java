/*
 * Shows a menu entry made of an image and a label, inflated from view_menu_item into itself. Both
 * constructors call init, which reads the optional XML attributes to set the image and text once.
 * The label is visible only while the entry is selected, so selection in the surrounding menu
 * decides which labels show.
 */
package net.quamera.business.views.menus;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewMenuItemBinding;

public class MenuItemView extends LinearLayout {

    private ViewMenuItemBinding binding;

    public MenuItemView(Context context) {
        super(context);
        init(null);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_menu_item, this, true);
        if (attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.MenuItemView, 0, 0);

            // Indices 0 and 1 follow the attribute order in the MenuItemView styleable, image
            // first and then text; reordering the styleable makes these reads pick the wrong
            // values.
            if (arr.hasValue(0)) {
                binding.image.setImageResource(arr.getResourceId(0, 0));
            }

            if (arr.hasValue(1)) {
                binding.text.setText(arr.getString(1));
            }

            // The TypedArray goes back to the pool only after both reads have used it.
            arr.recycle();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // GONE rather than INVISIBLE, so an unselected entry also gives up the space its label
        // would take.
        if (selected) {
            binding.text.setVisibility(VISIBLE);
        } else {
            binding.text.setVisibility(GONE);
        }
    }

    public void setImageResource(int resId) {
        binding.image.setImageResource(resId);
    }

}
