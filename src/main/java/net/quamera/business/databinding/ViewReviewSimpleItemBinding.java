/*
 * Exposes the views of view_review_simple_item as public fields: a MaxLinesWithLastLineMarginView,
 * a LinearLayout, an AppCompatTextView, and the ViewReviewHeaderBinding of an included layout.
 * Static inflate and bind factories either inflate that layout or bind to a view built from it.
 * The overloads without a component parameter fill in DataBindingUtil's default component and
 * forward to their deprecated counterparts.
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

public abstract class ViewReviewSimpleItemBinding extends ViewDataBinding {
    @NonNull
    public final MaxLinesWithLastLineMarginView content;
    /**
     * This is a binding, not a view. The included layout's own views are reached through it.
     */
    @NonNull
    public final ViewReviewHeaderBinding header;
    @NonNull
    public final LinearLayout replied;
    @NonNull
    public final AppCompatTextView reviewCount;
    /**
     * Arguments arrive as content, header, replied, reviewCount. Subclasses must cast their slots
     * to match this order.
     */
    protected ViewReviewSimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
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
     * When attachToRoot is true the inflated view is added to root; otherwise root only provides
     * layout params.
     */
    @NonNull
    public static ViewReviewSimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is passed through unchanged. The layout id view_review_simple_item picks the
     * layout to inflate.
     */
    @NonNull
    @Deprecated
    public static ViewReviewSimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewReviewSimpleItemBinding>inflateInternal(inflater, R.layout.view_review_simple_item, root, attachToRoot, component);
    }
    /**
     * Inflates detached, with no parent.
     */
    @NonNull
    public static ViewReviewSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewReviewSimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewReviewSimpleItemBinding>inflateInternal(inflater, R.layout.view_review_simple_item, null, false, component);
    }
    /**
     * The view must have been inflated from view_review_simple_item.
     */
    public static ViewReviewSimpleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks the binding up through ViewDataBinding with this layout id and casts it to this type.
     */
    @Deprecated
    public static ViewReviewSimpleItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewReviewSimpleItemBinding)bind(component, view, R.layout.view_review_simple_item);
    }
}
