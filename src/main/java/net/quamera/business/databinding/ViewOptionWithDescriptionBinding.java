/*
 * Gives typed, non-null access to the arrow image, the content container, the description and the
 * text of the option-with-description layout. It also exposes the layout's root LinearLayout as a
 * public field named root, and provides static inflate and bind entry points. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and forward to their deprecated twins,
 * which pass R.layout.view_option_with_description to the ViewDataBinding base. The concrete
 * subclass the base returns sets every field through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewOptionWithDescriptionBinding extends ViewDataBinding {
    /**
     * Typed handle to the layout's root LinearLayout. The subclass fills it from mapping slot 0,
     * which holds the root view.
     */
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final AppCompatTextView text;
    /**
     * Arrow, content, description and text come alphabetically, but root comes last. _root is the
     * plain View the base needs, while root is the typed LinearLayout kept in the public field.
     */
    protected ViewOptionWithDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrow
        , LinearLayout content
        , AppCompatTextView description
        , AppCompatTextView text
    , android.widget.LinearLayout root) {
        // _localFieldCount is how many observed fields the base tracks. The shown subclass passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.arrow = arrow;
        this.content = content;
        this.description = description;
        this.text = text;
    }

    @NonNull
    public static ViewOptionWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component. With attachToRoot true, the inflated layout is added to
        // root; with false, root only provides layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOptionWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.view_option_with_description and returns the binding
        // typed as this class.
        return ViewDataBinding.<ViewOptionWithDescriptionBinding>inflateInternal(inflater, R.layout.view_option_with_description, root, attachToRoot, component);
    }
    @NonNull
    public static ViewOptionWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is detached until the caller adds it to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOptionWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false flag give the detached inflation used by the single-argument
        // overload.
        return ViewDataBinding.<ViewOptionWithDescriptionBinding>inflateInternal(inflater, R.layout.view_option_with_description, null, false, component);
    }
    public static ViewOptionWithDescriptionBinding bind(@NonNull View view) {
        // Wraps a view that already contains this layout instead of inflating a new copy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewOptionWithDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding to build. The cast narrows the base's general result to
        // this class.
        return (ViewOptionWithDescriptionBinding)bind(component, view, R.layout.view_option_with_description);
    }
}
