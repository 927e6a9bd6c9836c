/*
 * Holds typed references to the three views of the activity_boost_pricing layout and offers static
 * factories that either inflate that layout or attach to a view tree that is already inflated.
 * Each inflate or bind overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. Only those
 * component-taking overloads pass R.layout.activity_boost_pricing on to ViewDataBinding, so the
 * layout id is written in just three places.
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

public abstract class ActivityBoostPricingBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView commision;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final SimpleTextHeaderView header;
    /**
     * A subclass resolves the three views first and passes them in here; the fields are final, so
     * the same view objects stay attached to this binding for its whole life.
     */
    protected ActivityBoostPricingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView commision
        , AppCompatTextView description
        , SimpleTextHeaderView header
    ) {
        // _localFieldCount is passed straight to ViewDataBinding, which uses it to size its table
        // of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.commision = commision;
        this.description = description;
        this.header = header;
    }

    @NonNull
    public static ActivityBoostPricingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBoostPricingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters for the inflated view;
        // with true, the new view is also added to root as a child.
        return ViewDataBinding.<ActivityBoostPricingBinding>inflateInternal(inflater, R.layout.activity_boost_pricing, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBoostPricingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBoostPricingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the returned root view gets no layout parameters from a container
        // and is not attached anywhere.
        return ViewDataBinding.<ActivityBoostPricingBinding>inflateInternal(inflater, R.layout.activity_boost_pricing, null, false, component);
    }
    public static ActivityBoostPricingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBoostPricingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for view, and the cast
        // assumes view's tree came from activity_boost_pricing.
        return (ActivityBoostPricingBinding)bind(component, view, R.layout.activity_boost_pricing);
    }
}
