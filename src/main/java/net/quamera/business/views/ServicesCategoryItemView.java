/*
 * Shows one service category as a tappable row. assign() stores the category, writes its name into
 * the inflated layout and sets whether the drag handle and arrow show. A tap on the row hands the
 * stored category to the registered Listener. The click handler is installed once at construction
 * and reads both fields at tap time, so the category and listener may be set in either order
 * afterwards.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewServiceCategoryItemBinding;
import net.quamera.business.lib.data.business.services.ServiceCategory;

public class ServicesCategoryItemView extends LinearLayout {

    ///////////////////////////////////////////////////////////
    // VARIABLES
    ///////////////////////////////////////////////////////////

    private ViewServiceCategoryItemBinding binding;

    /**
     * Null until assign() runs, so a tap before that passes null to the listener.
     */
    private ServiceCategory serviceCategory;

    private Listener listener;


    ///////////////////////////////////////////////////////////
    // CONSTRUCTION
    ///////////////////////////////////////////////////////////

    public ServicesCategoryItemView(Context context) {
        super(context);
        init();
    }

    public ServicesCategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ServicesCategoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The layout is attached to this view as its child, so the binding's fields point at the
        // live widgets shown in the row.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_service_category_item, this, true);

        setOnClickListener(v -> {
            if (listener != null) {
                listener.onCategoryClicked(serviceCategory);
            }
        });
    }

    ///////////////////////////////////////////////////////////
    // MUTATORS
    ///////////////////////////////////////////////////////////

    public void assign(ServiceCategory serviceCategory, boolean dragEnabled, boolean arrowVisible) {
        this.serviceCategory = serviceCategory;

        // The argument is dereferenced here, so assign() needs a non-null category.
        binding.name.setText(this.serviceCategory.getName());

        // A disabled drag handle is GONE and takes no space, while a hidden arrow stays INVISIBLE
        // and keeps its space.
        binding.drag.setVisibility(dragEnabled ? VISIBLE : GONE);
        binding.arrow.setVisibility(arrowVisible ? VISIBLE : INVISIBLE);
    }

    public ServiceCategory getServiceCategory() {
        return serviceCategory;
    }

    public int getServiceCategoryId() {
        // Returns -1 when no category has been assigned yet.
        return serviceCategory != null ? serviceCategory.getId() : -1;
    }

    public void setServicesCategoryListener(Listener listener) {
        this.listener = listener;
    }


    ///////////////////////////////////////////////////////////
    // ACCESSORIES
    ///////////////////////////////////////////////////////////

    public interface Listener {
        public void onCategoryClicked(ServiceCategory serviceCategory);
    }
}
