/*
 * Gives typed, non-null access to the description text, the image and the main text of the
 * option-with-description-and-image layout, with static entry points to inflate or bind it.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * delegate to their deprecated twins. Those twins pass
 * R.layout.view_option_with_description_and_image to the ViewDataBinding base. The concrete
 * subclass the base returns fills the three fields through the protected constructor.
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

public abstract class ViewOptionWithDescriptionAndImageBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final ImageView image;
    @NonNull
    public final AppCompatTextView text;
    /**
     * Parameters come in alphabetical order (description, image, text), which is not the slot
     * order the subclass's id map uses. Callers must therefore pick each slot for its position
     * explicitly.
     */
    protected ViewOptionWithDescriptionAndImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , ImageView image
        , AppCompatTextView text
    ) {
        // _localFieldCount is the number of observed fields the base tracks. The shown subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.image = image;
        this.text = text;
    }

    @NonNull
    public static ViewOptionWithDescriptionAndImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component. With attachToRoot true, the inflated layout becomes a
        // child of root; with false, root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOptionWithDescriptionAndImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns its binding, typed as this class
        // through the explicit type argument.
        return ViewDataBinding.<ViewOptionWithDescriptionAndImageBinding>inflateInternal(inflater, R.layout.view_option_with_description_and_image, root, attachToRoot, component);
    }
    @NonNull
    public static ViewOptionWithDescriptionAndImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is unattached until the caller adds it to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOptionWithDescriptionAndImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false for attaching is the detached inflation the single-argument
        // overload relies on.
        return ViewDataBinding.<ViewOptionWithDescriptionAndImageBinding>inflateInternal(inflater, R.layout.view_option_with_description_and_image, null, false, component);
    }
    public static ViewOptionWithDescriptionAndImageBinding bind(@NonNull View view) {
        // Attaches to a view that already contains this layout rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewOptionWithDescriptionAndImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding to create. The cast narrows the general
        // ViewDataBinding result to this class.
        return (ViewOptionWithDescriptionAndImageBinding)bind(component, view, R.layout.view_option_with_description_and_image);
    }
}
