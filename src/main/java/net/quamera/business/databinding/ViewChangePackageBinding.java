/*
 * Holds typed references to the four id'd views of the change-package layout and offers static
 * factories that either inflate that layout or bind an existing view to it. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 * The inflate pair ends in inflateInternal with R.layout.view_change_package, and the bind pair
 * ends in the base bind with the same layout id, casting the result.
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
import net.quamera.business.lib.views.ProximaView;

public abstract class ViewChangePackageBinding extends ViewDataBinding {
    @NonNull
    public final ProximaView cost;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final ImageView image;
    @NonNull
    public final AppCompatTextView title;
    /**
     * Subclasses pass the views they located; ViewChangePackageBindingImpl passes 0 for
     * _localFieldCount because it observes no fields.
     */
    protected ViewChangePackageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProximaView cost
        , AppCompatTextView description
        , ImageView image
        , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cost = cost;
        this.description = description;
        this.image = image;
        this.title = title;
    }

    @NonNull
    public static ViewChangePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewChangePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout params, and a null root gives none.
        return ViewDataBinding.<ViewChangePackageBinding>inflateInternal(inflater, R.layout.view_change_package, root, attachToRoot, component);
    }
    @NonNull
    public static ViewChangePackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewChangePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the returned root view carries no parent layout params until
        // it is added somewhere.
        return ViewDataBinding.<ViewChangePackageBinding>inflateInternal(inflater, R.layout.view_change_package, null, false, component);
    }
    public static ViewChangePackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewChangePackageBinding bind(@NonNull View view, @Nullable Object component) {
        // Goes through the base bind with this layout id; if the view already holds a binding,
        // that one comes back instead of a new one.
        return (ViewChangePackageBinding)bind(component, view, R.layout.view_change_package);
    }
}
