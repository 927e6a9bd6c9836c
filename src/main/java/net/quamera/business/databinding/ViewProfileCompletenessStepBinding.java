/*
 * Exposes typed handles to the seven views of the profile completeness step layout, plus static
 * entry points that inflate it or wrap an existing view. The four inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.view_profile_completeness_step, either under a
 * given parent or with no parent. The non-deprecated ones supply DataBindingUtil's default
 * component. The final fields are filled once in the constructor from views a subclass has found,
 * so the step's icons, texts and line layouts can be read directly.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewProfileCompletenessStepBinding extends ViewDataBinding {
    /**
     * The constructor parameters follow this same alphabetical field order, and a subclass must
     * pass its views in it.
     */
    @NonNull
    public final LinearLayout bottomLineFirstLayout;
    @NonNull
    public final LinearLayout bottomLineSecondLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView rightIconView;
    @NonNull
    public final AppCompatTextView secondTextView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final LinearLayout topLineLayout;
    protected ViewProfileCompletenessStepBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomLineFirstLayout
        , LinearLayout bottomLineSecondLayout
        , ImageView iconView
        , ImageView rightIconView
        , AppCompatTextView secondTextView
        , TextView textView
        , LinearLayout topLineLayout
    ) {
        // _localFieldCount tells the base class how many observable fields to track; the remaining
        // arguments are stored below as they arrive.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLineFirstLayout = bottomLineFirstLayout;
        this.bottomLineSecondLayout = bottomLineSecondLayout;
        this.iconView = iconView;
        this.rightIconView = rightIconView;
        this.secondTextView = secondTextView;
        this.textView = textView;
        this.topLineLayout = topLineLayout;
    }

    @NonNull
    public static ViewProfileCompletenessStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component that DataBindingUtil holds for the application.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewProfileCompletenessStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing attachToRoot as false uses root only for layout params and leaves the new view
        // unattached.
        return ViewDataBinding.<ViewProfileCompletenessStepBinding>inflateInternal(inflater, R.layout.view_profile_completeness_step, root, attachToRoot, component);
    }
    @NonNull
    public static ViewProfileCompletenessStepBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, so no parent is used.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewProfileCompletenessStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the root receives no container layout params.
        return ViewDataBinding.<ViewProfileCompletenessStepBinding>inflateInternal(inflater, R.layout.view_profile_completeness_step, null, false, component);
    }
    public static ViewProfileCompletenessStepBinding bind(@NonNull View view) {
        // Wraps an existing view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewProfileCompletenessStepBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view came from view_profile_completeness_step.
        return (ViewProfileCompletenessStepBinding)bind(component, view, R.layout.view_profile_completeness_step);
    }
}
