/*
 * Exposes the two AppCompatTextViews of the hash-tag query result layout, count and tag, and
 * offers static factories for that layout. The factories without a component argument forward to
 * the component forms with DataBindingUtil.getDefaultComponent(). Inflation goes through
 * ViewDataBinding.inflateInternal, and binding an existing view goes through the static bind, both
 * with the same layout resource. Both fields are final and set by the subclass constructor.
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

public abstract class ViewHashTagQueryResultBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView count;
    @NonNull
    public final AppCompatTextView tag;
    /**
     * Parameter order here is count then tag, and a subclass must pass the views in that order.
     */
    protected ViewHashTagQueryResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView count
        , AppCompatTextView tag
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.count = count;
        this.tag = tag;
    }

    @NonNull
    public static ViewHashTagQueryResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is false, root only supplies layout parameters and the view is not added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewHashTagQueryResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Fixes the layout resource, so the returned binding always wraps this layout's root view.
        return ViewDataBinding.<ViewHashTagQueryResultBinding>inflateInternal(inflater, R.layout.view_hash_tag_query_result, root, attachToRoot, component);
    }
    @NonNull
    public static ViewHashTagQueryResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewHashTagQueryResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false leaves the new root detached and without parent layout
        // parameters.
        return ViewDataBinding.<ViewHashTagQueryResultBinding>inflateInternal(inflater, R.layout.view_hash_tag_query_result, null, false, component);
    }
    public static ViewHashTagQueryResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewHashTagQueryResultBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result to this type, so the view passed in must be the root of this layout.
        return (ViewHashTagQueryResultBinding)bind(component, view, R.layout.view_hash_tag_query_result);
    }
}
