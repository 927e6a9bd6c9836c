/*
 * Declares five typed view fields for the connection log layout and static factories to build or
 * look up its binding. The protected constructor stores the views a subclass finds. The inflate
 * overloads reach ViewDataBinding.inflateInternal with the view_connection_log layout, and the
 * bind overloads resolve an existing view against it. Both default the component to
 * DataBindingUtil's when none is passed.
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
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.StatusView;

public abstract class ViewConnectionLogBinding extends ViewDataBinding {
    /**
     * duration is an InputWithLabelView; the other four fields are AppCompatTextView instances.
     */
    @NonNull
    public final InputWithLabelView duration;
    @NonNull
    public final AppCompatTextView exception;
    @NonNull
    public final AppCompatTextView method;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView status;
    @NonNull
    public final AppCompatTextView uri;
    /**
     * Parameters arrive in the same order as the fields: duration, exception, method, status, uri.
     */
    protected ViewConnectionLogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , InputWithLabelView duration
        , AppCompatTextView exception
        , AppCompatTextView method
        , androidx.appcompat.widget.AppCompatTextView status
        , AppCompatTextView uri
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.duration = duration;
        this.exception = exception;
        this.method = method;
        this.status = status;
        this.uri = uri;
    }

    @NonNull
    public static ViewConnectionLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; attachToRoot decides whether the inflated view
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewConnectionLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewConnectionLogBinding>inflateInternal(inflater, R.layout.view_connection_log, root, attachToRoot, component);
    }
    @NonNull
    public static ViewConnectionLogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes through to the overload that inflates with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewConnectionLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewConnectionLogBinding>inflateInternal(inflater, R.layout.view_connection_log, null, false, component);
    }
    public static ViewConnectionLogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewConnectionLogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding found for view was made for this layout.
        return (ViewConnectionLogBinding)bind(component, view, R.layout.view_connection_log);
    }
}
