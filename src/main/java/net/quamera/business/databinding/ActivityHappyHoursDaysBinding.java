/*
 * Gives typed access to the two views of R.layout.activity_happy_hours_days, a RecyclerView
 * daysRecycler and a HeaderWithHintView header. The inflate overloads create the tree and the bind
 * overloads wrap an existing root, both through ViewDataBinding with that layout id. A subclass
 * such as ActivityHappyHoursDaysBindingImpl passes the two views to the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.header.HeaderWithHintView;

public abstract class ActivityHappyHoursDaysBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView daysRecycler;
    @NonNull
    public final HeaderWithHintView header;
    protected ActivityHappyHoursDaysBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView daysRecycler
        , HeaderWithHintView header
    ) {
        // The views are stored once in final fields, in the order daysRecycler then header, and
        // subclasses must pass them in that order.
        super(_bindingComponent, _root, _localFieldCount);
        this.daysRecycler = daysRecycler;
        this.header = header;
    }

    @NonNull
    public static ActivityHappyHoursDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component. The tree is added to root only when attachToRoot is
        // true; otherwise root just shapes the layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHappyHoursDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHappyHoursDaysBinding>inflateInternal(inflater, R.layout.activity_happy_hours_days, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHappyHoursDaysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHappyHoursDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and attachToRoot false, so the returned views have no parent until
        // the caller adds them.
        return ViewDataBinding.<ActivityHappyHoursDaysBinding>inflateInternal(inflater, R.layout.activity_happy_hours_days, null, false, component);
    }
    public static ActivityHappyHoursDaysBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHappyHoursDaysBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding already associated with a root inflated from this layout and casts
        // it to this type.
        return (ActivityHappyHoursDaysBinding)bind(component, view, R.layout.activity_happy_hours_days);
    }
}
