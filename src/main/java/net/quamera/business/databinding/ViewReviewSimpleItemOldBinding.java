/*
 * Exposes the views of view_review_simple_item_old as final public fields: a
 * MaxLinesWithLastLineMarginView, a LinearLayout, an AppCompatTextView, and the
 * ViewReviewHeaderBinding of an included layout. Static factories inflate that layout or bind to a
 * view already built from it. Each overload without a component parameter supplies
 * DataBindingUtil's default component and delegates to its deprecated twin.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.utils.MaxLinesWithLastLineMarginView;

public abstract class ViewReviewSimpleItemOldBinding extends ViewDataBinding {
    @NonNull
    public final MaxLinesWithLastLineMarginView content;
    /**
     * This field holds the included layout's binding rather than a view. Reach the header's own
     * views through it.
     */
    @NonNull
    public final ViewReviewHeaderBinding header;
    @NonNull
    public final LinearLayout replied;
    @NonNull
    public final AppCompatTextView reviewCount;
    /**
     * Fields are stored in argument order: content, header, replied, reviewCount. A subclass's
     * casts must follow this order.
     */
    protected ViewReviewSimpleItemOldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaxLinesWithLastLineMarginView content
        , ViewReviewHeaderBinding header
        , LinearLayout replied
        , AppCompatTextView reviewCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.header = header;
        this.replied = replied;
        this.reviewCount = reviewCount;
    }

    /**
     * Standard LayoutInflater semantics apply: attachToRoot decides whether the new view is added
     * to root or only takes layout params from it.
     */
    @NonNull
    public static ViewReviewSimpleItemOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is forwarded unchanged, and R.layout.view_review_simple_item_old selects the
     * layout.
     */
    @NonNull
    @Deprecated
    public static ViewReviewSimpleItemOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewReviewSimpleItemOldBinding>inflateInternal(inflater, R.layout.view_review_simple_item_old, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static ViewReviewSimpleItemOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewReviewSimpleItemOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewReviewSimpleItemOldBinding>inflateInternal(inflater, R.layout.view_review_simple_item_old, null, false, component);
    }
    /**
     * Only views inflated from view_review_simple_item_old can be bound this way.
     */
    public static ViewReviewSimpleItemOldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Resolves the binding through ViewDataBinding with this layout id and casts it to this type.
     */
    @Deprecated
    public static ViewReviewSimpleItemOldBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewReviewSimpleItemOldBinding)bind(component, view, R.layout.view_review_simple_item_old);
    }
}
