/*
 * Base binding for a status row made of an icon and a text view. It stores the two views as final
 * public fields. Its static inflate and bind methods are the entry points. The shorter forms add
 * the default binding component before delegating to the deprecated forms, which name the status
 * layout.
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

public abstract class ViewStatusBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AppCompatTextView text;
    /**
     * Takes the icon before the text, matching alphabetical field order; subclasses must pass them
     * this way.
     */
    protected ViewStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , AppCompatTextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.text = text;
    }

    /**
     * attachToRoot decides whether the row is added to root; root may be null.
     */
    @NonNull
    public static ViewStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewStatusBinding>inflateInternal(inflater, R.layout.view_status, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the row comes back detached.
     */
    @NonNull
    public static ViewStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewStatusBinding>inflateInternal(inflater, R.layout.view_status, null, false, component);
    }
    /**
     * Binds an already inflated status view using the default component.
     */
    public static ViewStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewStatusBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the library's binding for the status layout to this type.
        return (ViewStatusBinding)bind(component, view, R.layout.view_status);
    }
}
