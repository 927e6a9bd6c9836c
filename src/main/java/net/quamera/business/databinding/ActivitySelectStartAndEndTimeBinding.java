/*
 * Gives typed, final access to the header, start-and-end time view, save button and remove button
 * of the activity_select_start_and_end_time layout. Callers get the binding by inflating that
 * layout or by binding a view already inflated from it. Overloads that lack a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one. The four
 * fields are assigned once, in the protected constructor, from views a subclass has located.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.StartAndEndTimeView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivitySelectStartAndEndTimeBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ImageActionButton remove;
    @NonNull
    public final ActionButton save;
    @NonNull
    public final StartAndEndTimeView startAndEnd;
    /**
     * Parameters follow alphabetical order of field name (header, remove, save, startAndEnd), so a
     * subclass must pass remove before save whatever their slots are.
     */
    protected ActivitySelectStartAndEndTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , ImageActionButton remove
        , ActionButton save
        , StartAndEndTimeView startAndEnd
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.remove = remove;
        this.save = save;
        this.startAndEnd = startAndEnd;
    }

    @NonNull
    public static ActivitySelectStartAndEndTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectStartAndEndTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If root is given it provides layout parameters, and with attachToRoot true it becomes
        // the parent of the inflated view.
        return ViewDataBinding.<ActivitySelectStartAndEndTimeBinding>inflateInternal(inflater, R.layout.activity_select_start_and_end_time, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySelectStartAndEndTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectStartAndEndTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the inflated tree starts detached and carries no layout parameters
        // from a container.
        return ViewDataBinding.<ActivitySelectStartAndEndTimeBinding>inflateInternal(inflater, R.layout.activity_select_start_and_end_time, null, false, component);
    }
    public static ActivitySelectStartAndEndTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectStartAndEndTimeBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast down from ViewDataBinding after a lookup by this layout's id, so view
        // should be the root of an activity_select_start_and_end_time tree.
        return (ActivitySelectStartAndEndTimeBinding)bind(component, view, R.layout.activity_select_start_and_end_time);
    }
}
