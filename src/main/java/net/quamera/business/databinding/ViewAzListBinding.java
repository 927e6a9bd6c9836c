/*
 * Declares the typed handle for the view_az_list layout, with a RecyclerView named azLetters and a
 * TextView named bubbleLetter set once in the constructor. The static inflate overloads without a
 * component take DataBindingUtil's default component and forward to the deprecated overloads.
 * Those call inflateInternal with the layout id. bind wraps a view that is already inflated, and
 * the cast assumes that view came from this layout.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;

public abstract class ViewAzListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView azLetters;
    @NonNull
    public final TextView bubbleLetter;
    protected ViewAzListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView azLetters
        , TextView bubbleLetter
    ) {
        // The parent must be set up before the fields are assigned. _localFieldCount sizes its
        // table of observed objects.
        super(_bindingComponent, _root, _localFieldCount);
        this.azLetters = azLetters;
        this.bubbleLetter = bubbleLetter;
    }

    @NonNull
    public static ViewAzListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAzListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated tree is added to root or only takes layout
        // params from it.
        return ViewDataBinding.<ViewAzListBinding>inflateInternal(inflater, R.layout.view_az_list, root, attachToRoot, component);
    }
    @NonNull
    public static ViewAzListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAzListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and leaves the tree detached.
        return ViewDataBinding.<ViewAzListBinding>inflateInternal(inflater, R.layout.view_az_list, null, false, component);
    }
    public static ViewAzListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewAzListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a view_az_list layout.
        return (ViewAzListBinding)bind(component, view, R.layout.view_az_list);
    }
}
