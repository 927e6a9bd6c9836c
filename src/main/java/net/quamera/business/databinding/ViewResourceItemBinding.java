/*
 * Gives typed access to the six child views of the view_resource_item layout: three text views for
 * availability, description and name, a ProximaView calendar preview, an avatar image and a
 * LinearLayout named selected. The inflate methods build the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from that layout.
 * Callers receive the concrete subclass chosen for the layout id and use the public fields instead
 * of looking views up by id.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.AvatarView;

public abstract class ViewResourceItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView availability;
    @NonNull
    public final ProximaView calendarPreview;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final AvatarView image;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final LinearLayout selected;
    /**
     * Subclasses locate each child in the inflated tree and pass it in; the six fields are final,
     * so they cannot be swapped later.
     */
    protected ViewResourceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView availability
        , ProximaView calendarPreview
        , AppCompatTextView description
        , AvatarView image
        , AppCompatTextView name
        , LinearLayout selected
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.availability = availability;
        this.calendarPreview = calendarPreview;
        this.description = description;
        this.image = image;
        this.name = name;
        this.selected = selected;
    }

    /**
     * Uses the library's default component. With attachToRoot true and a non-null root the
     * inflated layout is added to root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ViewResourceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewResourceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewResourceItemBinding>inflateInternal(inflater, R.layout.view_resource_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewResourceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the returned root is detached and has no parent layout
     * parameters.
     */
    @NonNull
    @Deprecated
    public static ViewResourceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewResourceItemBinding>inflateInternal(inflater, R.layout.view_resource_item, null, false, component);
    }
    /**
     * Reuses the default component; the cast in the overload assumes the view came from
     * view_resource_item.
     */
    public static ViewResourceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewResourceItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewResourceItemBinding)bind(component, view, R.layout.view_resource_item);
    }
}
