/*
 * Gives typed, non-null access to the icon image and the label text of the option-with-icon
 * layout, with static entry points to inflate the layout or bind an existing view. Each overload
 * without a component fills in DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated twin, which passes R.layout.view_option_with_icon to the ViewDataBinding base. The
 * concrete subclass the base returns fills both fields through the protected constructor.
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

public abstract class ViewOptionWithIconBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AppCompatTextView label;
    /**
     * Parameters come alphabetically, icon then label. That is the reverse of the slot order the
     * subclass's id map assigns.
     */
    protected ViewOptionWithIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , AppCompatTextView label
    ) {
        // _localFieldCount is how many observed fields the base tracks. The shown subclass passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static ViewOptionWithIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component. With attachToRoot true, the view is added to root; with
        // false, root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOptionWithIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.view_option_with_icon and returns the binding typed as
        // this class.
        return ViewDataBinding.<ViewOptionWithIconBinding>inflateInternal(inflater, R.layout.view_option_with_icon, root, attachToRoot, component);
    }
    @NonNull
    public static ViewOptionWithIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the view detached for the caller to place.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOptionWithIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attaching produce the detached inflation.
        return ViewDataBinding.<ViewOptionWithIconBinding>inflateInternal(inflater, R.layout.view_option_with_icon, null, false, component);
    }
    public static ViewOptionWithIconBinding bind(@NonNull View view) {
        // Wraps a view that already contains this layout instead of inflating it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewOptionWithIconBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding. The cast narrows the base's general result.
        return (ViewOptionWithIconBinding)bind(component, view, R.layout.view_option_with_icon);
    }
}
