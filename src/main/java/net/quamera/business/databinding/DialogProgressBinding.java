/*
 * Declares the single typed handle for the progress dialog's text view, plus the static entry
 * points that inflate or bind R.layout.dialog_progress. The overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Those overloads call
 * inflateInternal or the base bind with the layout id, then return the result typed as this class.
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

public abstract class DialogProgressBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView imgProgress;
    /**
     * Stores the one view passed in and hands _localFieldCount to ViewDataBinding unchanged.
     */
    protected DialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView imgProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgProgress = imgProgress;
    }

    /**
     * Uses the default component; when attachToRoot is false, root only provides layout
     * parameters.
     */
    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by id and returns its binding typed as this class.
        return ViewDataBinding.<DialogProgressBinding>inflateInternal(inflater, R.layout.dialog_progress, root, attachToRoot, component);
    }
    /**
     * Uses the default component and inflates with no parent.
     */
    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogProgressBinding>inflateInternal(inflater, R.layout.dialog_progress, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static DialogProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogProgressBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general binding returned for the view to this type.
        return (DialogProgressBinding)bind(component, view, R.layout.dialog_progress);
    }
}
