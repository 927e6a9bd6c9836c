/*
 * Holds typed references to the label and text views of the text-with-label layout and provides
 * inflate and bind factories for R.layout.view_text_with_label. The non-deprecated overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The subclass passes both views once
 * through the protected constructor.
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

public abstract class ViewTextWithLabelBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final AppCompatTextView text;
    /**
     * Label is passed first and text second. Both share the AppCompatTextView type, so order
     * mistakes are not caught at compile time.
     */
    protected ViewTextWithLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView label
        , AppCompatTextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.text = text;
    }

    @NonNull
    public static ViewTextWithLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is not null and attachToRoot is true, the new view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTextWithLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewTextWithLabelBinding>inflateInternal(inflater, R.layout.view_text_with_label, root, attachToRoot, component);
    }
    @NonNull
    public static ViewTextWithLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches the result and the parent's layout
        // parameters are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTextWithLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewTextWithLabelBinding>inflateInternal(inflater, R.layout.view_text_with_label, null, false, component);
    }
    public static ViewTextWithLabelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTextWithLabelBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from R.layout.view_text_with_label, because that
        // id selects the binding class.
        return (ViewTextWithLabelBinding)bind(component, view, R.layout.view_text_with_label);
    }
}
