/*
 * Exposes the name text and avatar photo of a week calendar resource view as public final fields,
 * and offers ways to inflate or attach R.layout.view_week_calendar_resource. The inflate overloads
 * funnel into ViewDataBinding.inflateInternal, and the bind overloads funnel into
 * ViewDataBinding.bind. When no component is given, DataBindingUtil.getDefaultComponent() is used.
 * A subclass constructor fills both fields from the views it located.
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
import net.quamera.business.views.AvatarView;

public abstract class ViewWeekCalendarResourceBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AvatarView photo;
    /**
     * Only subclasses call this. _localFieldCount is the number of observable fields the base
     * class tracks.
     */
    protected ViewWeekCalendarResourceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView name
        , AvatarView photo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.photo = photo;
    }

    @NonNull
    public static ViewWeekCalendarResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true the view joins root. Otherwise root, which may be null, only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewWeekCalendarResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewWeekCalendarResourceBinding>inflateInternal(inflater, R.layout.view_week_calendar_resource, root, attachToRoot, component);
    }
    @NonNull
    public static ViewWeekCalendarResourceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller has to place the returned view in a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewWeekCalendarResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewWeekCalendarResourceBinding>inflateInternal(inflater, R.layout.view_week_calendar_resource, null, false, component);
    }
    public static ViewWeekCalendarResourceBinding bind(@NonNull View view) {
        // view must be the root of a view_week_calendar_resource layout, since the layout id
        // selects the binding class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWeekCalendarResourceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when bind resolves that layout id to a subclass of this type.
        return (ViewWeekCalendarResourceBinding)bind(component, view, R.layout.view_week_calendar_resource);
    }
}
