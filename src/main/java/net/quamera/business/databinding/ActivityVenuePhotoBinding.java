/*
 * Holds two buttons, a header and a RecyclerView from the venue photo layout, and provides static
 * ways to get a binding for it. The inflate overloads build a new tree from
 * R.layout.activity_venue_photo, and bind wraps an existing one. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which
 * call ViewDataBinding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.ComplexHeaderView;

public abstract class ActivityVenuePhotoBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton deleteButton;
    @NonNull
    public final ComplexHeaderView header;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ActionButton setAsCoverButton;
    /**
     * deleteButton and setAsCoverButton share a type, so a subclass that swapped their arguments
     * would compile and quietly swap the fields.
     */
    protected ActivityVenuePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton deleteButton
        , ComplexHeaderView header
        , RecyclerView recyclerView
        , ActionButton setAsCoverButton
    ) {
        // _localFieldCount is passed through unchanged; each view field is then assigned once.
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.header = header;
        this.recyclerView = recyclerView;
        this.setAsCoverButton = setAsCoverButton;
    }

    @NonNull
    public static ActivityVenuePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVenuePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides what inflateInternal inflates and which binding it creates.
        return ViewDataBinding.<ActivityVenuePhotoBinding>inflateInternal(inflater, R.layout.activity_venue_photo, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityVenuePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVenuePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and leaves the tree unattached.
        return ViewDataBinding.<ActivityVenuePhotoBinding>inflateInternal(inflater, R.layout.activity_venue_photo, null, false, component);
    }
    public static ActivityVenuePhotoBinding bind(@NonNull View view) {
        // Supplies the default component for a view from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVenuePhotoBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the general binding found for the layout id to this type.
        return (ActivityVenuePhotoBinding)bind(component, view, R.layout.activity_venue_photo);
    }
}
