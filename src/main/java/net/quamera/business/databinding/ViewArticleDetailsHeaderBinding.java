/*
 * Declares the typed handle for the view_article_details_header layout, which exposes two text
 * views, article and relatedLabel, as public final fields set once in the constructor. The static
 * inflate overloads either attach the new tree to a parent or leave it detached. Those without a
 * component use DataBindingUtil's default component and forward to the deprecated overloads, which
 * pass the layout id to inflateInternal. The bind overloads wrap a view that is already inflated.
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

public abstract class ViewArticleDetailsHeaderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView article;
    @NonNull
    public final AppCompatTextView relatedLabel;
    protected ViewArticleDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView article
        , AppCompatTextView relatedLabel
    ) {
        // The parent must be set up before the fields are assigned. _localFieldCount sizes its
        // table of observed objects.
        super(_bindingComponent, _root, _localFieldCount);
        this.article = article;
        this.relatedLabel = relatedLabel;
    }

    @NonNull
    public static ViewArticleDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was registered with
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewArticleDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root. With false, root only
        // supplies layout params.
        return ViewDataBinding.<ViewArticleDetailsHeaderBinding>inflateInternal(inflater, R.layout.view_article_details_header, root, attachToRoot, component);
    }
    @NonNull
    public static ViewArticleDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewArticleDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root has no parent layout params.
        return ViewDataBinding.<ViewArticleDetailsHeaderBinding>inflateInternal(inflater, R.layout.view_article_details_header, null, false, component);
    }
    public static ViewArticleDetailsHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewArticleDetailsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a view_article_details_header layout.
        return (ViewArticleDetailsHeaderBinding)bind(component, view, R.layout.view_article_details_header);
    }
}
