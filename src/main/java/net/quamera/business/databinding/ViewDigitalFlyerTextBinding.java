/*
 * Abstract binding type for the view_digital_flyer_text layout; it keeps the three views the
 * layout names by id as final fields and offers static factories to inflate or bind that layout.
 * Each short overload fills in the library's default component and calls the longer one. The
 * longer one asks ViewDataBinding to inflate or bind the layout and returns the typed binding.
 * Callers then reach bottomLine, editButton and textView directly, without looking them up.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class ViewDigitalFlyerTextBinding extends ViewDataBinding {
    @NonNull
    public final View bottomLine;
    @NonNull
    public final ActionButton editButton;
    @NonNull
    public final TextView textView;
    /**
     * The field values come from the subclass constructor, which takes them from the views
     * mapBindings found; _localFieldCount goes straight to the base class, and the subclass passes
     * 0.
     */
    protected ViewDigitalFlyerTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bottomLine
        , ActionButton editButton
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLine = bottomLine;
        this.editButton = editButton;
        this.textView = textView;
    }

    @NonNull
    public static ViewDigitalFlyerTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the parent layout params, and if attachToRoot is true the inflated view is
        // also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewDigitalFlyerTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is typed as Object and passed through unchanged, together with this
        // layout's id.
        return ViewDataBinding.<ViewDigitalFlyerTextBinding>inflateInternal(inflater, R.layout.view_digital_flyer_text, root, attachToRoot, component);
    }
    @NonNull
    public static ViewDigitalFlyerTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated view stays detached, and the parent-specific layout_
        // attributes on its root are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewDigitalFlyerTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false here is what keeps the view detached.
        return ViewDataBinding.<ViewDigitalFlyerTextBinding>inflateInternal(inflater, R.layout.view_digital_flyer_text, null, false, component);
    }
    public static ViewDigitalFlyerTextBinding bind(@NonNull View view) {
        // Binds a view that has already been inflated from this layout, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewDigitalFlyerTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build; the result is cast to this type.
        return (ViewDigitalFlyerTextBinding)bind(component, view, R.layout.view_digital_flyer_text);
    }
}
