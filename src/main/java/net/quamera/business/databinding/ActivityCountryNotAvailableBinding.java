/*
 * Holds the id-bearing views of activity_country_not_available: two labelled inputs, a text view,
 * a simple text header and a custom switch. It also provides static ways to get an instance.
 * inflate builds the view tree from that layout and returns its binding, while bind wraps a tree
 * already inflated from it. The overloads without a component substitute DataBindingUtil's default
 * component and delegate to the deprecated overloads that call ViewDataBinding with
 * R.layout.activity_country_not_available. Every field is final and is set once, in the protected
 * constructor a subclass calls.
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
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityCountryNotAvailableBinding extends ViewDataBinding {
    @NonNull
    public final InputWithLabelView country;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final InputWithLabelView email;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final CustomSwitchView notify;
    /**
     * Parameters follow the alphabetical order of the field names.
     * ActivityCountryNotAvailableBindingImpl picks its bindings array slots in that order, so each
     * view must arrive in its matching position.
     */
    protected ActivityCountryNotAvailableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , InputWithLabelView country
        , AppCompatTextView description
        , InputWithLabelView email
        , SimpleTextHeaderView header
        , CustomSwitchView notify
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.country = country;
        this.description = description;
        this.email = email;
        this.header = header;
        this.notify = notify;
    }

    @NonNull
    public static ActivityCountryNotAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCountryNotAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCountryNotAvailableBinding>inflateInternal(inflater, R.layout.activity_country_not_available, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCountryNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCountryNotAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCountryNotAvailableBinding>inflateInternal(inflater, R.layout.activity_country_not_available, null, false, component);
    }
    /**
     * Expects the top view of a hierarchy built from activity_country_not_available; the base
     * result is cast to this type.
     */
    public static ActivityCountryNotAvailableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCountryNotAvailableBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCountryNotAvailableBinding)bind(component, view, R.layout.activity_country_not_available);
    }
}
