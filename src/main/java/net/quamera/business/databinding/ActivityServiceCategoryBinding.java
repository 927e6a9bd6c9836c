/*
 * Exposes the delete button, header, save button, category-name input and showOption text of the
 * activity_service_category layout as final fields, with static factories to obtain the binding.
 * inflate builds the tree from the layout id, while bind attaches to a view already inflated from
 * it. Each overload without a component forwards with DataBindingUtil.getDefaultComponent(). The
 * protected constructor fills the fields once, from views a subclass has located.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityServiceCategoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageActionButton delete;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ActionButton save;
    @NonNull
    public final InputWithLabelView serviceCategoryName;
    @NonNull
    public final AppCompatTextView showOption;
    /**
     * Parameters come in alphabetical order of field name. A subclass must match that order, since
     * delete, header, save, serviceCategoryName and showOption are told apart only by position and
     * type.
     */
    protected ActivityServiceCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageActionButton delete
        , SimpleTextHeaderView header
        , ActionButton save
        , InputWithLabelView serviceCategoryName
        , AppCompatTextView showOption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delete = delete;
        this.header = header;
        this.save = save;
        this.serviceCategoryName = serviceCategoryName;
        this.showOption = showOption;
    }

    @NonNull
    public static ActivityServiceCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityServiceCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If root is present it supplies layout parameters, and with attachToRoot true it also
        // receives the inflated view.
        return ViewDataBinding.<ActivityServiceCategoryBinding>inflateInternal(inflater, R.layout.activity_service_category, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityServiceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityServiceCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent, so the result is detached.
        return ViewDataBinding.<ActivityServiceCategoryBinding>inflateInternal(inflater, R.layout.activity_service_category, null, false, component);
    }
    public static ActivityServiceCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityServiceCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is found by this layout's id and cast from ViewDataBinding to this type.
        return (ActivityServiceCategoryBinding)bind(component, view, R.layout.activity_service_category);
    }
}
