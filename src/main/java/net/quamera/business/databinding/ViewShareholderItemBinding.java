/*
 * Gives typed access to the views of the shareholder row layout: two images, a removal button and
 * a name text. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * view_shareholder_item layout id, while bind attaches to a view already inflated from that
 * layout. ViewShareholderItemBindingImpl finds the views and hands them to the constructor here,
 * so these final fields are set once and do not change afterwards.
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
import net.quamera.business.views.ImageActionButton;

public abstract class ViewShareholderItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageActionButton remove;
    @NonNull
    public final AppCompatTextView shareholderName;
    /**
     * Views arrive in name order, not in the order of their slots in the id table. A new view must
     * therefore be added to both this list and the subclass's super call in the same position.
     */
    protected ViewShareholderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrow
        , ImageView icon
        , ImageActionButton remove
        , AppCompatTextView shareholderName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.icon = icon;
        this.remove = remove;
        this.shareholderName = shareholderName;
    }

    @NonNull
    public static ViewShareholderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns whatever was last given to
        // DataBindingUtil.setDefaultComponent, or null if nothing was.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewShareholderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewShareholderItemBinding>inflateInternal(inflater, R.layout.view_shareholder_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewShareholderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewShareholderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root comes back detached, and the caller
        // must add it to a container.
        return ViewDataBinding.<ViewShareholderItemBinding>inflateInternal(inflater, R.layout.view_shareholder_item, null, false, component);
    }
    public static ViewShareholderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewShareholderItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewShareholderItemBinding)bind(component, view, R.layout.view_shareholder_item);
    }
}
