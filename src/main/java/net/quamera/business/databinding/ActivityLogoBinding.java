/*
 * Exposes six views of the activity_logo layout as non-null public fields and offers static
 * factories that build a binding for that layout. Every inflate overload ends in inflateInternal
 * with R.layout.activity_logo, with or without a parent view, while bind wraps a view that has
 * already been inflated. The fields are assigned once in the constructor, which
 * ActivityLogoBindingImpl calls after finding each view by id.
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
import net.quamera.business.lib.views.RoundImageView;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityLogoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addLogoLayout;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final ActionButton editLogoButton;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final LinearLayout logoLayout;
    @NonNull
    public final RoundImageView logoView;
    /**
     * _localFieldCount goes straight to ViewDataBinding; the view parameters must arrive in this
     * order, so the subclass passes its array slots as 2, 3, 6, 1, 4, 5 rather than in slot order.
     */
    protected ActivityLogoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout addLogoLayout
        , AppCompatTextView description
        , ActionButton editLogoButton
        , SimpleTextHeaderView header
        , LinearLayout logoLayout
        , RoundImageView logoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addLogoLayout = addLogoLayout;
        this.description = description;
        this.editLogoButton = editLogoButton;
        this.header = header;
        this.logoLayout = logoLayout;
        this.logoView = logoView;
    }

    @NonNull
    public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLogoBinding>inflateInternal(inflater, R.layout.activity_logo, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout is inflated unattached, and its root's XML layout parameters
        // are not applied until a container adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLogoBinding>inflateInternal(inflater, R.layout.activity_logo, null, false, component);
    }
    public static ActivityLogoBinding bind(@NonNull View view) {
        // The layout id given in the overload below lets the lookup build the binding class for
        // activity_logo from an existing view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLogoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLogoBinding)bind(component, view, R.layout.activity_logo);
    }
}
