/*
 * Wraps view_popup and exposes three of its views as final fields: a close ImageView, a
 * ClickableSpanTextView for the description, and a title text view. Callers get an instance
 * through the inflate overloads, which inflate the layout, or through bind, which adopts a view
 * already inflated from it. Every path hands this layout id to ViewDataBinding and uses
 * DataBindingUtil.getDefaultComponent() unless a component is given.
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

import net.quamera.business.R;
import net.quamera.business.views.ClickableSpanTextView;

/**
 * Each field refers to the view found when the binding was built and never changes afterwards.
 */
public abstract class ViewPopupBinding extends ViewDataBinding {
    @NonNull
    public final ImageView close;
    @NonNull
    public final ClickableSpanTextView description;
    @NonNull
    public final AppCompatTextView title;
    /**
     * Parameters are in field order: close, description, title. The subclass picks the matching
     * array slot for each.
     */
    protected ViewPopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView close
        , ClickableSpanTextView description
        , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.description = description;
        this.title = title;
    }

    @NonNull
    public static ViewPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null parent with attachToRoot false still gives the root view its layout
        // parameters from that parent.
        return ViewDataBinding.<ViewPopupBinding>inflateInternal(inflater, R.layout.view_popup, root, attachToRoot, component);
    }
    @NonNull
    public static ViewPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Produces a detached root with no layout parameters from a parent.
        return ViewDataBinding.<ViewPopupBinding>inflateInternal(inflater, R.layout.view_popup, null, false, component);
    }
    public static ViewPopupBinding bind(@NonNull View view) {
        // Adopts an already-inflated view_popup root through the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPopupBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id lets the library choose the matching concrete binding class.
        return (ViewPopupBinding)bind(component, view, R.layout.view_popup);
    }
}
