/*
 * Holds final references to six views of the subscription selection layout and offers static ways
 * to get an instance. The inflate overloads build a new tree from
 * R.layout.activity_subscription_selection, while bind wraps a tree that already exists. The
 * overloads that take no component fill in DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated ones, which call into ViewDataBinding. A concrete subclass finds the views and
 * passes them to the protected constructor, which assigns each field once.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivitySubscriptionSelectionBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final AppCompatTextView priceLabelView;
    @NonNull
    public final AppCompatTextView priceView;
    @NonNull
    public final InputWithLabelView selectedGooglePlanInput;
    @NonNull
    public final ActionButton subscribeButton;
    @NonNull
    public final AppCompatTextView termsView;
    /**
     * _localFieldCount goes straight to ViewDataBinding; the views arrive already located in the
     * inflated tree and are stored as given.
     */
    protected ActivitySubscriptionSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , AppCompatTextView priceLabelView
        , AppCompatTextView priceView
        , InputWithLabelView selectedGooglePlanInput
        , ActionButton subscribeButton
        , AppCompatTextView termsView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.priceLabelView = priceLabelView;
        this.priceView = priceView;
        this.selectedGooglePlanInput = selectedGooglePlanInput;
        this.subscribeButton = subscribeButton;
        this.termsView = termsView;
    }

    /**
     * root, when given, supplies layout parameters for the new top view; the tree is added to it
     * only when attachToRoot is true.
     */
    @NonNull
    public static ActivitySubscriptionSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySubscriptionSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and creates its binding from the layout id;
        // component may be null.
        return ViewDataBinding.<ActivitySubscriptionSelectionBinding>inflateInternal(inflater, R.layout.activity_subscription_selection, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySubscriptionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the tree comes back unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySubscriptionSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the three-argument form with a null root and attachToRoot false.
        return ViewDataBinding.<ActivitySubscriptionSelectionBinding>inflateInternal(inflater, R.layout.activity_subscription_selection, null, false, component);
    }
    /**
     * Expects a view inflated from this layout; supplying the default component keeps callers off
     * the deprecated overload.
     */
    public static ActivitySubscriptionSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySubscriptionSelectionBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind looks up the binding for the layout id and returns a general type,
        // which is cast to this class here.
        return (ActivitySubscriptionSelectionBinding)bind(component, view, R.layout.activity_subscription_selection);
    }
}
