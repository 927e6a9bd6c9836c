/*
 * Provides typed access to the RecyclerView and the ScrollView inside the
 * view_customer_family_and_friends layout. It also provides static methods to create or attach the
 * binding. The inflate overloads build the tree from the fixed layout resource through
 * ViewDataBinding.inflateInternal. The bind overloads wrap an existing tree through
 * ViewDataBinding.bind and cast the result. In either case, the concrete subclass's constructor
 * finds both views and passes them into the protected constructor. The overloads without a
 * component argument forward DataBindingUtil's default component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;

public abstract class ViewCustomerFamilyAndFriendsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView friends;
    @NonNull
    public final ScrollView zeroState;
    /**
     * The two views arrive already found in the tree. Because the fields are final, they cannot be
     * pointed at other views later.
     */
    protected ViewCustomerFamilyAndFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView friends
        , ScrollView zeroState
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.friends = friends;
        this.zeroState = zeroState;
    }

    @NonNull
    public static ViewCustomerFamilyAndFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerFamilyAndFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed layout under root, and adds the result to root only when attachToRoot
        // is true.
        return ViewDataBinding.<ViewCustomerFamilyAndFriendsBinding>inflateInternal(inflater, R.layout.view_customer_family_and_friends, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCustomerFamilyAndFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerFamilyAndFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attach leave the tree detached for the caller to place.
        return ViewDataBinding.<ViewCustomerFamilyAndFriendsBinding>inflateInternal(inflater, R.layout.view_customer_family_and_friends, null, false, component);
    }
    public static ViewCustomerFamilyAndFriendsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomerFamilyAndFriendsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only succeeds when the view was inflated from view_customer_family_and_friends.
        return (ViewCustomerFamilyAndFriendsBinding)bind(component, view, R.layout.view_customer_family_and_friends);
    }
}
