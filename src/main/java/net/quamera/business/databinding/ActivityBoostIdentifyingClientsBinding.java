/*
 * Provides final references to the header and a read-more text view of the boost
 * identifying-clients layout. It supplies static factories that either inflate that layout or bind
 * to a root that is already inflated. The non-deprecated overloads add DataBindingUtil's default
 * component and forward to the deprecated ones, which call into ViewDataBinding. The two views are
 * located by a subclass and stored through the protected constructor.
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

import net.quamera.business.R;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityBoostIdentifyingClientsBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final AppCompatTextView readMore;
    /**
     * Arguments come in the alphabetical order of the fields, header before readMore. A subclass
     * must keep this order.
     */
    protected ActivityBoostIdentifyingClientsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , AppCompatTextView readMore
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.readMore = readMore;
    }

    @NonNull
    public static ActivityBoostIdentifyingClientsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBoostIdentifyingClientsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only lends layout parameters to the returned tree; when
        // it is true, the tree is also added to root.
        return ViewDataBinding.<ActivityBoostIdentifyingClientsBinding>inflateInternal(inflater, R.layout.activity_boost_identifying_clients, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBoostIdentifyingClientsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBoostIdentifyingClientsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the tree comes back detached, and its root's layout attributes have no
        // container to apply to.
        return ViewDataBinding.<ActivityBoostIdentifyingClientsBinding>inflateInternal(inflater, R.layout.activity_boost_identifying_clients, null, false, component);
    }
    public static ActivityBoostIdentifyingClientsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBoostIdentifyingClientsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an existing view instead of inflating. The cast requires that view to be the
        // root of the identifying-clients layout.
        return (ActivityBoostIdentifyingClientsBinding)bind(component, view, R.layout.activity_boost_identifying_clients);
    }
}
