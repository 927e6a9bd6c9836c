/*
 * Exposes a title text, a description text and an image from the marketing title, description and
 * image layout. The inflate overloads create R.layout.view_marketing_title_dsc_image_layout, and
 * the bind overloads wrap an existing tree. Each short overload fetches the default binding
 * component and delegates to the deprecated form, which calls into ViewDataBinding. The three
 * fields are set once in the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewMarketingTitleDscImageLayoutBinding extends ViewDataBinding {
    /**
     * Never null after construction; the subclass fills it from the mapped view array.
     */
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final ImageView image;
    @NonNull
    public final AppCompatTextView title;
    protected ViewMarketingTitleDscImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , ImageView image
        , AppCompatTextView title
    ) {
        // Sets up the base class before the fields; the local field count it receives is zero in
        // the subclass in this package.
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.image = image;
        this.title = title;
    }

    @NonNull
    public static ViewMarketingTitleDscImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMarketingTitleDscImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, the tree is added to root; if it is false, root only supplies
        // layout params.
        return ViewDataBinding.<ViewMarketingTitleDscImageLayoutBinding>inflateInternal(inflater, R.layout.view_marketing_title_dsc_image_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ViewMarketingTitleDscImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMarketingTitleDscImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root has no container layout params until the caller
        // adds it.
        return ViewDataBinding.<ViewMarketingTitleDscImageLayoutBinding>inflateInternal(inflater, R.layout.view_marketing_title_dsc_image_layout, null, false, component);
    }
    public static ViewMarketingTitleDscImageLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMarketingTitleDscImageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout, because the cast depends on
        // ViewDataBinding.bind mapping the layout id to this class.
        return (ViewMarketingTitleDscImageLayoutBinding)bind(component, view, R.layout.view_marketing_title_dsc_image_layout);
    }
}
