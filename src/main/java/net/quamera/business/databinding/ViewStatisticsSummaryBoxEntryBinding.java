/*
 * Base binding for one summary-box entry row, exposing three text views: a label, a value and a
 * delta. Instances come from the static inflate and bind methods. Their shorter forms add the
 * default binding component and call the deprecated longer forms, which pass the entry layout
 * constant to the library. The type declares no bindable variables, so callers set text directly
 * through the public fields.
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

public abstract class ViewStatisticsSummaryBoxEntryBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView deltaView;
    @NonNull
    public final AppCompatTextView labelView;
    @NonNull
    public final AppCompatTextView valueView;
    /**
     * Views arrive in alphabetical field order (delta, label, value), not in layout order;
     * subclasses must pass them in this order.
     */
    protected ViewStatisticsSummaryBoxEntryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView deltaView
        , AppCompatTextView labelView
        , AppCompatTextView valueView
    ) {
        // _localFieldCount goes straight to the parent class, which sizes its table of observed
        // fields with it.
        super(_bindingComponent, _root, _localFieldCount);
        this.deltaView = deltaView;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    /**
     * attachToRoot decides whether the inflated row is added to root; root may be null.
     */
    @NonNull
    public static ViewStatisticsSummaryBoxEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewStatisticsSummaryBoxEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewStatisticsSummaryBoxEntryBinding>inflateInternal(inflater, R.layout.view_statistics_summary_box_entry, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the row comes back detached.
     */
    @NonNull
    public static ViewStatisticsSummaryBoxEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewStatisticsSummaryBoxEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewStatisticsSummaryBoxEntryBinding>inflateInternal(inflater, R.layout.view_statistics_summary_box_entry, null, false, component);
    }
    /**
     * Binds an already inflated entry view using the default component.
     */
    public static ViewStatisticsSummaryBoxEntryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewStatisticsSummaryBoxEntryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the library's binding for the entry layout to this type.
        return (ViewStatisticsSummaryBoxEntryBinding)bind(component, view, R.layout.view_statistics_summary_box_entry);
    }
}
