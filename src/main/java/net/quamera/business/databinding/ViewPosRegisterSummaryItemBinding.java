/*
 * Holds typed references to the views of the view_pos_register_summary_item layout: four
 * AppCompatTextViews (label, expected, counted, diff) and a plain View kept as horizontalLine.
 * Instances come only from the static inflate and bind overloads. Each overload hands this
 * layout's resource id to ViewDataBinding, which returns the concrete subclass cast to this type.
 * The fields are final and @NonNull, so every one must be found in the layout when the subclass is
 * built.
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

public abstract class ViewPosRegisterSummaryItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView counted;
    @NonNull
    public final AppCompatTextView diff;
    @NonNull
    public final AppCompatTextView expected;
    /**
     * Typed as a plain View rather than a text view, so only generic View operations such as
     * visibility or background apply to it.
     */
    @NonNull
    public final View horizontalLine;
    @NonNull
    public final AppCompatTextView label;
    /**
     * Four of the five parameters share the AppCompatTextView type. A subclass that passes them
     * out of order compiles and runs, yet shows each value in the wrong view.
     */
    protected ViewPosRegisterSummaryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView counted
        , AppCompatTextView diff
        , AppCompatTextView expected
        , View horizontalLine
        , AppCompatTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.counted = counted;
        this.diff = diff;
        this.expected = expected;
        this.horizontalLine = horizontalLine;
        this.label = label;
    }

    /**
     * Supplies DataBindingUtil's default component. When attachToRoot is true the row is added to
     * root; otherwise root only shapes its layout parameters.
     */
    @NonNull
    public static ViewPosRegisterSummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates this layout's resource id through inflateInternal with the given component.
     */
    @NonNull
    @Deprecated
    public static ViewPosRegisterSummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewPosRegisterSummaryItemBinding>inflateInternal(inflater, R.layout.view_pos_register_summary_item, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the row has no container layout parameters until it is added.
     */
    @NonNull
    public static ViewPosRegisterSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPosRegisterSummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewPosRegisterSummaryItemBinding>inflateInternal(inflater, R.layout.view_pos_register_summary_item, null, false, component);
    }
    /**
     * Expects a view already inflated from this layout, since the lookup and cast use its id.
     */
    public static ViewPosRegisterSummaryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPosRegisterSummaryItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewPosRegisterSummaryItemBinding)bind(component, view, R.layout.view_pos_register_summary_item);
    }
}
