/*
 * Gives typed access to the customer files layout, R.layout.fragment_customer_files. Its five
 * public final views cover adding a file, a buttons row, the files list, a header and a
 * LinearLayout named noFilesYet. Static factories inflate that layout or attach to a view already
 * built from it. Each overload without a component supplies DataBindingUtil's default and forwards
 * to the one with a component, which passes the layout id to ViewDataBinding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCustomerFilesBinding extends ViewDataBinding {
    @NonNull
    public final net.quamera.business.lib.views.ProximaView addNewFile;
    @NonNull
    public final android.widget.LinearLayout buttonsLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView filesList;
    @NonNull
    public final net.quamera.business.views.header.TextHeaderView header;
    @NonNull
    public final android.widget.LinearLayout noFilesYet;
    /**
     * A concrete subclass supplies the views in this order: addNewFile, buttonsLayout, filesList,
     * header, noFilesYet. Swapping two views of the same type, such as the two LinearLayouts,
     * would compile but bind the wrong view.
     */
    protected FragmentCustomerFilesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.quamera.business.lib.views.ProximaView addNewFile, android.widget.LinearLayout buttonsLayout
        , androidx.recyclerview.widget.RecyclerView filesList, net.quamera.business.views.header.TextHeaderView header
        , android.widget.LinearLayout noFilesYet
        ) {
        // The local field count tells the superclass how many observable fields it may track.
        super(_bindingComponent, _root, _localFieldCount);
        this.addNewFile = addNewFile;
        this.buttonsLayout = buttonsLayout;
        this.filesList = filesList;
        this.header = header;
        this.noFilesYet = noFilesYet;
    }

    @NonNull
    public static FragmentCustomerFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the global default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCustomerFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the view is only given root's layout parameters. With it true
        // the view is also added to root.
        return ViewDataBinding.<FragmentCustomerFilesBinding>inflateInternal(inflater, net.quamera.business.R.layout.fragment_customer_files, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCustomerFilesBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent with no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCustomerFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent gives the view no container layout parameters and leaves it detached.
        return ViewDataBinding.<FragmentCustomerFilesBinding>inflateInternal(inflater, net.quamera.business.R.layout.fragment_customer_files, null, false, component);
    }
    @NonNull
    public static FragmentCustomerFilesBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCustomerFilesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having come from fragment_customer_files, which the layout
        // id here identifies.
        return (FragmentCustomerFilesBinding)bind(component, view, net.quamera.business.R.layout.fragment_customer_files);
    }
}
