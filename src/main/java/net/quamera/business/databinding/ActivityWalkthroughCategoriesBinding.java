/*
 * Gives typed access to the views of the walkthrough categories layout: a category list, a Lottie
 * confetti animation, a continue button and a header. Each static inflate or bind overload that
 * takes no component forwards to one that does, passing DataBindingUtil.getDefaultComponent().
 * Those overloads call ViewDataBinding with R.layout.activity_walkthrough_categories, and the base
 * returns the concrete binding for that layout.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * Subclasses supply the views; this class only holds them and offers the factory methods.
 */
public abstract class ActivityWalkthroughCategoriesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView categories;
    /**
     * A LottieAnimationView, so whatever plays the confetti works through this reference.
     */
    @NonNull
    public final LottieAnimationView confetti;
    @NonNull
    public final ActionButton continueButton;
    @NonNull
    public final SimpleTextHeaderView header;
    /**
     * The parameters are in the field order (categories, confetti, continueButton, header), which
     * the subclass's casts must follow.
     */
    protected ActivityWalkthroughCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView categories
        , LottieAnimationView confetti
        , ActionButton continueButton
        , SimpleTextHeaderView header
    ) {
        // _localFieldCount tells the base how many observed fields to track; it is stored there,
        // not here.
        super(_bindingComponent, _root, _localFieldCount);
        this.categories = categories;
        this.confetti = confetti;
        this.continueButton = continueButton;
        this.header = header;
    }

    @NonNull
    public static ActivityWalkthroughCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless DataBindingUtil.setDefaultComponent set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWalkthroughCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated root to the parent; false only uses the parent for
        // its layout params.
        return ViewDataBinding.<ActivityWalkthroughCategoriesBinding>inflateInternal(inflater, R.layout.activity_walkthrough_categories, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWalkthroughCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWalkthroughCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root is returned unattached and its layout_ attributes are not
        // resolved against any parent.
        return ViewDataBinding.<ActivityWalkthroughCategoriesBinding>inflateInternal(inflater, R.layout.activity_walkthrough_categories, null, false, component);
    }
    public static ActivityWalkthroughCategoriesBinding bind(@NonNull View view) {
        // Binds views that were already inflated, for instance by a plain setContentView.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWalkthroughCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup uses this layout's id, and its result is cast to this type.
        return (ActivityWalkthroughCategoriesBinding)bind(component, view, R.layout.activity_walkthrough_categories);
    }
}
