/*
 * Exposes typed handles to the eight views of the profile completeness item layout, plus static
 * factories that inflate that layout or wrap a view already inflated from it. The inflate
 * overloads pass R.layout.view_profile_completeness_item to ViewDataBinding.inflateInternal,
 * either with the caller's parent and attach flag or with no parent. The non-deprecated overloads
 * fill in DataBindingUtil's default component. The final fields are assigned once in the
 * constructor, in the order its parameters list them, from views a subclass has already located.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewProfileCompletenessItemBinding extends ViewDataBinding {
    /**
     * The fields are listed alphabetically, and the constructor takes its view arguments in that
     * same order.
     */
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout iconLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout rewardsLayout;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final LinearLayout topLayout;
    protected ViewProfileCompletenessItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomLayout
        , LinearLayout iconLayout
        , ImageView iconView
        , AppCompatTextView nameView
        , ProgressBar progressBar
        , LinearLayout rewardsLayout
        , TextView secondTextView
        , LinearLayout topLayout
    ) {
        // _localFieldCount is the number of observable fields the base class should track for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies the reference the subclass passes in; the constructor does no
        // lookup of its own.
        this.bottomLayout = bottomLayout;
        this.iconLayout = iconLayout;
        this.iconView = iconView;
        this.nameView = nameView;
        this.progressBar = progressBar;
        this.rewardsLayout = rewardsLayout;
        this.secondTextView = secondTextView;
        this.topLayout = topLayout;
    }

    @NonNull
    public static ViewProfileCompletenessItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and applies to the whole application.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewProfileCompletenessItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root is used only to build layout params and the inflated
        // view stays detached.
        return ViewDataBinding.<ViewProfileCompletenessItemBinding>inflateInternal(inflater, R.layout.view_profile_completeness_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewProfileCompletenessItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewProfileCompletenessItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false means the root view gets no layout params from a
        // container.
        return ViewDataBinding.<ViewProfileCompletenessItemBinding>inflateInternal(inflater, R.layout.view_profile_completeness_item, null, false, component);
    }
    public static ViewProfileCompletenessItemBinding bind(@NonNull View view) {
        // Wraps a view that already exists, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewProfileCompletenessItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from view_profile_completeness_item.
        return (ViewProfileCompletenessItemBinding)bind(component, view, R.layout.view_profile_completeness_item);
    }
}
