/*
 * Exposes four views of the walkthrough simple step success layout: a continue button, a cover, a
 * header and a title. The static inflate and bind overloads route to
 * R.layout.activity_walkthrough_simple_step_success_activity through ViewDataBinding, which builds
 * the concrete binding. Overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent() before delegating to the overload that takes one, so both
 * paths end in the same base call.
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
import net.quamera.business.views.WalkthroughCoverView;
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * The class keeps the views and the factories; a subclass does the view lookup and calls the
 * protected constructor.
 */
public abstract class ActivityWalkthroughSimpleStepSuccessActivityBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton continueButton;
    /**
     * The cover is a WalkthroughCoverView, so any cover-specific behavior lives in that class, not
     * here.
     */
    @NonNull
    public final WalkthroughCoverView cover;
    @NonNull
    public final SimpleTextHeaderView header;
    /**
     * The title is an AppCompatTextView, so text set through this field goes straight to that
     * view.
     */
    @NonNull
    public final AppCompatTextView title;
    /**
     * The parameters are in field order (continueButton, cover, header, title), and any subclass's
     * casts have to supply them in that order.
     */
    protected ActivityWalkthroughSimpleStepSuccessActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton continueButton
        , WalkthroughCoverView cover
        , SimpleTextHeaderView header
        , AppCompatTextView title
    ) {
        // The local field count is handed to the base, which tracks observed fields; the views are
        // kept here as final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.cover = cover;
        this.header = header;
        this.title = title;
    }

    @NonNull
    public static ActivityWalkthroughSimpleStepSuccessActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a component argument, the default component is used, which is null unless
        // DataBindingUtil.setDefaultComponent set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWalkthroughSimpleStepSuccessActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, the root is added to the parent; if false, the parent only
        // supplies layout params for the root.
        return ViewDataBinding.<ActivityWalkthroughSimpleStepSuccessActivityBinding>inflateInternal(inflater, R.layout.activity_walkthrough_simple_step_success_activity, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWalkthroughSimpleStepSuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWalkthroughSimpleStepSuccessActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent leaves the root detached, and its layout_ attributes have no parent to
        // size against.
        return ViewDataBinding.<ActivityWalkthroughSimpleStepSuccessActivityBinding>inflateInternal(inflater, R.layout.activity_walkthrough_simple_step_success_activity, null, false, component);
    }
    public static ActivityWalkthroughSimpleStepSuccessActivityBinding bind(@NonNull View view) {
        // Wraps a view tree that already exists instead of inflating a fresh one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWalkthroughSimpleStepSuccessActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The base looks up the binding for this layout id on the view, and the result is cast to
        // this type.
        return (ActivityWalkthroughSimpleStepSuccessActivityBinding)bind(component, view, R.layout.activity_walkthrough_simple_step_success_activity);
    }
}
