/*
 * Gives typed, final access to the seven views of the activity_select_start_and_end_date layout,
 * and offers static ways to get the binding: inflate the layout, or bind a view that already holds
 * it. Each overload without a component argument supplies DataBindingUtil.getDefaultComponent()
 * and delegates to the overload that takes one. That overload calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. The fields are set
 * once, through the protected constructor, by a subclass that has already located the views.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.TwoValuesPicker;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivitySelectStartAndEndDateBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView anyDate;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final InputWithLabelView duration;
    @NonNull
    public final LinearLayout durationLayout;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final TwoValuesPicker picker;
    @NonNull
    public final ActionButton save;
    /**
     * Stores the views a subclass has already found. The fields are final, so each one keeps
     * pointing at the same view for as long as the binding lives. _bindingComponent, _root and
     * _localFieldCount go unchanged to ViewDataBinding.
     */
    protected ActivitySelectStartAndEndDateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView anyDate
        , AppCompatTextView description
        , InputWithLabelView duration
        , LinearLayout durationLayout
        , SimpleTextHeaderView header
        , TwoValuesPicker picker
        , ActionButton save
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anyDate = anyDate;
        this.description = description;
        this.duration = duration;
        this.durationLayout = durationLayout;
        this.header = header;
        this.picker = picker;
        this.save = save;
    }

    @NonNull
    public static ActivitySelectStartAndEndDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectStartAndEndDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id and returns the result typed as this binding. If root is given it
        // supplies layout parameters, and with attachToRoot true it also becomes the parent of the
        // inflated view.
        return ViewDataBinding.<ActivitySelectStartAndEndDateBinding>inflateInternal(inflater, R.layout.activity_select_start_and_end_date, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySelectStartAndEndDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectStartAndEndDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the returned root is detached and the
        // caller must place it, for example as an activity's content view.
        return ViewDataBinding.<ActivitySelectStartAndEndDateBinding>inflateInternal(inflater, R.layout.activity_select_start_and_end_date, null, false, component);
    }
    public static ActivitySelectStartAndEndDateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectStartAndEndDateBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is made with this layout's id and the result is cast from ViewDataBinding, so
        // view should be the root of an activity_select_start_and_end_date tree.
        return (ActivitySelectStartAndEndDateBinding)bind(component, view, R.layout.activity_select_start_and_end_date);
    }
}
