/*
 * Gives typed access to the staffer row layout: an avatar, name and description texts, an arrow
 * image and a LinearLayout named drag. Each inflate overload resolves to inflateInternal with
 * view_staffer_item, and each bind overload resolves to ViewDataBinding.bind with the same id.
 * ViewStafferItemBindingImpl looks up the five views and passes them in the constructor's order.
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
import net.quamera.business.views.AvatarView;

public abstract class ViewStafferItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final LinearLayout drag;
    @NonNull
    public final AppCompatTextView name;
    /**
     * Parameters are sorted by name, not by slot: arrow is slot 4, avatar 1, description 3, drag 5
     * and name 2. Reordering here without changing the subclass swaps views or fails a cast.
     */
    protected ViewStafferItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrow
        , AvatarView avatar
        , AppCompatTextView description
        , LinearLayout drag
        , AppCompatTextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.avatar = avatar;
        this.description = description;
        this.drag = drag;
        this.name = name;
    }

    @NonNull
    public static ViewStafferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; the parent and attach flag go straight
        // through.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewStafferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewStafferItemBinding>inflateInternal(inflater, R.layout.view_staffer_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewStafferItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewStafferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root has no layout params from a container.
        return ViewDataBinding.<ViewStafferItemBinding>inflateInternal(inflater, R.layout.view_staffer_item, null, false, component);
    }
    public static ViewStafferItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewStafferItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view built from view_staffer_item.
        return (ViewStafferItemBinding)bind(component, view, R.layout.view_staffer_item);
    }
}
