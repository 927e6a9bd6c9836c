/*
 * Exposes the text and description views of the text-with-description layout and offers factories
 * that inflate or bind R.layout.view_text_with_description. The short overloads add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. Field values are fixed once the
 * subclass passes them to the protected constructor.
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

public abstract class ViewTextWithDescriptionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final AppCompatTextView text;
    /**
     * Description comes before text here. Both are AppCompatTextView, so a swapped argument
     * compiles but binds each field to the other view.
     */
    protected ViewTextWithDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , AppCompatTextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.text = text;
    }

    @NonNull
    public static ViewTextWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Attaches the inflated view to root only when root is not null and attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTextWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewTextWithDescriptionBinding>inflateInternal(inflater, R.layout.view_text_with_description, root, attachToRoot, component);
    }
    @NonNull
    public static ViewTextWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTextWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewTextWithDescriptionBinding>inflateInternal(inflater, R.layout.view_text_with_description, null, false, component);
    }
    public static ViewTextWithDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTextWithDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's binding for this layout id. This assumes the view was inflated from
        // the text-with-description layout.
        return (ViewTextWithDescriptionBinding)bind(component, view, R.layout.view_text_with_description);
    }
}
