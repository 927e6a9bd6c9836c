/*
 * Gives typed, non-null access to the description and text views and the icon and image views of
 * the option-with-image-description-and-icon layout. It also offers static entry points to inflate
 * the layout or bind an existing view. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to their deprecated twins, which pass
 * R.layout.view_option_with_image_description_and_icon to the ViewDataBinding base. The concrete
 * subclass the base returns fills all four fields through the protected constructor.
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

public abstract class ViewOptionWithImageDescriptionAndIconBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView image;
    @NonNull
    public final AppCompatTextView text;
    /**
     * Parameters come alphabetically: description, icon, image, text. icon and image are both
     * ImageView, and description and text are both AppCompatTextView, so a wrong order in a
     * subclass swaps views without any cast failing.
     */
    protected ViewOptionWithImageDescriptionAndIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , ImageView icon
        , ImageView image
        , AppCompatTextView text
    ) {
        // _localFieldCount sizes the base's observed-field table. The shown subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.icon = icon;
        this.image = image;
        this.text = text;
    }

    @NonNull
    public static ViewOptionWithImageDescriptionAndIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component. With attachToRoot true, the inflated layout is added to
        // root; with false, root only provides layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOptionWithImageDescriptionAndIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns its binding typed as this class.
        return ViewDataBinding.<ViewOptionWithImageDescriptionAndIconBinding>inflateInternal(inflater, R.layout.view_option_with_image_description_and_icon, root, attachToRoot, component);
    }
    @NonNull
    public static ViewOptionWithImageDescriptionAndIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view comes back unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOptionWithImageDescriptionAndIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attaching are the detached inflation used just above.
        return ViewDataBinding.<ViewOptionWithImageDescriptionAndIconBinding>inflateInternal(inflater, R.layout.view_option_with_image_description_and_icon, null, false, component);
    }
    public static ViewOptionWithImageDescriptionAndIconBinding bind(@NonNull View view) {
        // Binds to a view that already holds this layout rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewOptionWithImageDescriptionAndIconBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding is created. The cast narrows the base's
        // ViewDataBinding result.
        return (ViewOptionWithImageDescriptionAndIconBinding)bind(component, view, R.layout.view_option_with_image_description_and_icon);
    }
}
