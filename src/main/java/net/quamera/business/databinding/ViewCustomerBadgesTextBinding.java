/*
 * Exposes three views of the view_customer_badges_text layout, two LinearLayouts and a TextView,
 * and supplies static ways to obtain the binding. The inflate overloads create the tree from the
 * fixed layout resource through ViewDataBinding.inflateInternal. bind casts the result of
 * ViewDataBinding.bind for a tree that already exists. In both cases, the concrete subclass passes
 * the found views into the protected constructor. The overloads without a component argument
 * forward DataBindingUtil's default component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewCustomerBadgesTextBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout firstVisit;
    @NonNull
    public final LinearLayout fromPromo;
    @NonNull
    public final TextView isUser;
    /**
     * Views must come in this parameter order. The two LinearLayout parameters have the same type,
     * so swapping them would compile and run but bind the wrong view.
     */
    protected ViewCustomerBadgesTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout firstVisit
        , LinearLayout fromPromo
        , TextView isUser
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstVisit = firstVisit;
        this.fromPromo = fromPromo;
        this.isUser = isUser;
    }

    @NonNull
    public static ViewCustomerBadgesTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerBadgesTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates view_customer_badges_text under root, and attaches the result only when
        // attachToRoot is true.
        return ViewDataBinding.<ViewCustomerBadgesTextBinding>inflateInternal(inflater, R.layout.view_customer_badges_text, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCustomerBadgesTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerBadgesTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attach is false, so the tree returned is not part of any
        // hierarchy yet.
        return ViewDataBinding.<ViewCustomerBadgesTextBinding>inflateInternal(inflater, R.layout.view_customer_badges_text, null, false, component);
    }
    public static ViewCustomerBadgesTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomerBadgesTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires the view to be the root of a tree inflated from
        // view_customer_badges_text.
        return (ViewCustomerBadgesTextBinding)bind(component, view, R.layout.view_customer_badges_text);
    }
}
