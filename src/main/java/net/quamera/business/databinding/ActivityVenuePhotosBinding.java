/*
 * Exposes the header, the no-photos text and the list of the venue photos layout as final fields,
 * and gives static inflate and bind entry points for that layout. Each overload without a
 * component argument forwards to its sibling, passing DataBindingUtil.getDefaultComponent(). Those
 * siblings call into ViewDataBinding with R.layout.activity_venue_photos, which yields the
 * concrete binding.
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
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityVenuePhotosBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final AppCompatTextView noPhotosTextView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * _localFieldCount is the number of observed fields the subclass tracks; this constructor only
     * forwards it and stores the views it is handed, each exactly once.
     */
    protected ActivityVenuePhotosBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , AppCompatTextView noPhotosTextView
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.noPhotosTextView = noPhotosTextView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityVenuePhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVenuePhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a parent, its layout params apply to the inflated root; attachToRoot decides
        // whether the root is also added to that parent.
        return ViewDataBinding.<ActivityVenuePhotosBinding>inflateInternal(inflater, R.layout.activity_venue_photos, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityVenuePhotosBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToRoot false, using the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVenuePhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the root comes back detached, and its layout_
        // attributes have no parent to be read against.
        return ViewDataBinding.<ActivityVenuePhotosBinding>inflateInternal(inflater, R.layout.activity_venue_photos, null, false, component);
    }
    public static ActivityVenuePhotosBinding bind(@NonNull View view) {
        // Binds a view tree that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVenuePhotosBinding bind(@NonNull View view, @Nullable Object component) {
        // The base call looks up the binding for this layout id on the given view, and the result
        // is cast to this type.
        return (ActivityVenuePhotosBinding)bind(component, view, R.layout.activity_venue_photos);
    }
}
