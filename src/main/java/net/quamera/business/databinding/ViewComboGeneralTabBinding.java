/*
 * Abstract binding for the combo general-tab layout, exposing its six id-tagged views as final
 * fields: a CustomSwitchView, an ImageView, two text views, an InputWithLabelView and a
 * RecyclerView. Every inflate and bind overload reaches the library with
 * R.layout.view_combo_general_tab, which yields a concrete subclass that fills these fields
 * through the protected constructor. Callers work with the views straight from the fields, since
 * the class declares no variables.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.InputWithLabelView;

public abstract class ViewComboGeneralTabBinding extends ViewDataBinding {
    @NonNull
    public final CustomSwitchView availableBookOnline;
    @NonNull
    public final ImageView availableForCustomerHint;
    @NonNull
    public final AppCompatTextView category;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final InputWithLabelView name;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Subclasses pass the views in this parameter order, which need not match their array slots;
     * _localFieldCount is the number of observed objects the base class tracks.
     */
    protected ViewComboGeneralTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomSwitchView availableBookOnline
        , ImageView availableForCustomerHint
        , AppCompatTextView category
        , AppCompatTextView description
        , InputWithLabelView name
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.availableBookOnline = availableBookOnline;
        this.availableForCustomerHint = availableForCustomerHint;
        this.category = category;
        this.description = description;
        this.name = name;
        this.recyclerView = recyclerView;
    }

    /**
     * Uses the default component set on DataBindingUtil, which is null unless one was set.
     */
    @NonNull
    public static ViewComboGeneralTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewComboGeneralTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the root only supplies layout params and the new view is
        // returned unattached.
        return ViewDataBinding.<ViewComboGeneralTabBinding>inflateInternal(inflater, R.layout.view_combo_general_tab, root, attachToRoot, component);
    }
    @NonNull
    public static ViewComboGeneralTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewComboGeneralTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewComboGeneralTabBinding>inflateInternal(inflater, R.layout.view_combo_general_tab, null, false, component);
    }
    /**
     * The view must come from this layout, since the library matches it by the layout id passed
     * below.
     */
    public static ViewComboGeneralTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewComboGeneralTabBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewComboGeneralTabBinding)bind(component, view, R.layout.view_combo_general_tab);
    }
}
