/*
 * Shows a service category's name with an arrow that reports expand clicks to a Listener. assign
 * stores the category, shows the up arrow when expanded and the down arrow otherwise, and can hide
 * the arrow. Clicks report whichever category was assigned last.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewServiceCategoryListItemBinding;
import net.quamera.business.lib.data.business.services.ServiceCategory;

public class ServiceCategoryListItemView extends LinearLayout {

    private ViewServiceCategoryListItemBinding binding;
    private Listener listener;
    /**
     * Null until assign runs, so a click before that reports null.
     */
    private ServiceCategory serviceCategory;

    public ServiceCategoryListItemView(Context context) {
        super(context);
        init();
    }

    public ServiceCategoryListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ServiceCategoryListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_service_category_list_item, this, true);
        binding.expanded.setOnClickListener(view -> {
            if (listener != null) {
                listener.onExpandClicked(serviceCategory);
            }
        });
    }

    public void assign(ServiceCategory serviceCategory, boolean expanded, boolean showExpandArrow) {

        this.serviceCategory = serviceCategory;

        binding.name.setText(serviceCategory.getName());

        // The arrow only reflects the flag passed in; a click does not flip it, so the caller has
        // to assign again with the new state.
        if (expanded) {
            binding.expanded.setImageResource(R.drawable.arrow_top_black);
        } else {
            binding.expanded.setImageResource(R.drawable.arrow_bottom_black);
        }

        // A GONE arrow takes no space and no clicks, so rows without it never call
        // onExpandClicked.
        if (showExpandArrow) {
            binding.expanded.setVisibility(VISIBLE);

        } else {
            binding.expanded.setVisibility(GONE);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onExpandClicked(ServiceCategory category);
    }
}
