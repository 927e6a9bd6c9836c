/*
 * Declares typed handles to seven views of the activity_profile_completeness_tier layout: two
 * ImageViews, two LinearLayouts, a header, a text view and a RecyclerView. Static inflate methods
 * create that layout through ViewDataBinding.inflateInternal, and bind wraps a tree that is
 * already inflated. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated forms. A concrete subclass fills every field once through the protected
 * constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityProfileCompletenessTierBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundImageView;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final LinearLayout headerIconLayout;
    @NonNull
    public final ImageView headerIconView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final AppCompatTextView headerSecondText;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Seven views arrive in alphabetical field order, with backgroundImageView first and
     * recyclerView last, and the caller must match each type.
     */
    protected ActivityProfileCompletenessTierBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backgroundImageView
        , SimpleTextHeaderView header
        , LinearLayout headerIconLayout
        , ImageView headerIconView
        , LinearLayout headerLayout
        , AppCompatTextView headerSecondText
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImageView = backgroundImageView;
        this.header = header;
        this.headerIconLayout = headerIconLayout;
        this.headerIconView = headerIconView;
        this.headerLayout = headerLayout;
        this.headerSecondText = headerSecondText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityProfileCompletenessTierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, passing root and attachToRoot through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProfileCompletenessTierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, the views are not added to root, which then only shapes
        // their layout parameters.
        return ViewDataBinding.<ActivityProfileCompletenessTierBinding>inflateInternal(inflater, R.layout.activity_profile_completeness_tier, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityProfileCompletenessTierBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProfileCompletenessTierBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent.
        return ViewDataBinding.<ActivityProfileCompletenessTierBinding>inflateInternal(inflater, R.layout.activity_profile_completeness_tier, null, false, component);
    }
    public static ActivityProfileCompletenessTierBinding bind(@NonNull View view) {
        // Binds views that were inflated from this layout by some other means.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityProfileCompletenessTierBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that the library picks for this layout id to this type.
        return (ActivityProfileCompletenessTierBinding)bind(component, view, R.layout.activity_profile_completeness_tier);
    }
}
