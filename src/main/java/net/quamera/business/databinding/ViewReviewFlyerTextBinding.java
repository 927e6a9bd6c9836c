/*
 * Gives typed access to the two text views of the view_review_flyer_text layout, reviewView and
 * userAndServiceView. The inflate methods create the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from it. Each path
 * returns the concrete subclass that the data binding library registers for this layout id.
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

public abstract class ViewReviewFlyerTextBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView reviewView;
    @NonNull
    public final AppCompatTextView userAndServiceView;
    /**
     * Subclasses pass in the two text views found in the inflated tree; the fields are final, so
     * they stay fixed.
     */
    protected ViewReviewFlyerTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView reviewView
        , AppCompatTextView userAndServiceView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reviewView = reviewView;
        this.userAndServiceView = userAndServiceView;
    }

    /**
     * Defaults the component. When attachToRoot is true and root is non-null the layout joins
     * root; otherwise root only provides layout parameters.
     */
    @NonNull
    public static ViewReviewFlyerTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewReviewFlyerTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewReviewFlyerTextBinding>inflateInternal(inflater, R.layout.view_review_flyer_text, root, attachToRoot, component);
    }
    @NonNull
    public static ViewReviewFlyerTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses a null parent and false, so the result is detached from any view group.
     */
    @NonNull
    @Deprecated
    public static ViewReviewFlyerTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewReviewFlyerTextBinding>inflateInternal(inflater, R.layout.view_review_flyer_text, null, false, component);
    }
    /**
     * Reuses the default component; the overload casts the result, so the view must come from
     * view_review_flyer_text.
     */
    public static ViewReviewFlyerTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewReviewFlyerTextBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewReviewFlyerTextBinding)bind(component, view, R.layout.view_review_flyer_text);
    }
}
