/*
 * Gives typed access to the five star images of the view_review_mark layout, star1 to star5. The
 * inflate methods build the layout through ViewDataBinding.inflateInternal, and bind wraps a view
 * already inflated from it. Each returns the concrete subclass registered for the layout id, and
 * callers reach the stars through the public fields.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewReviewMarkBinding extends ViewDataBinding {
    @NonNull
    public final ImageView star1;
    @NonNull
    public final ImageView star2;
    @NonNull
    public final ImageView star3;
    @NonNull
    public final ImageView star4;
    @NonNull
    public final ImageView star5;
    /**
     * Subclasses pass in the five star views found during mapping; the fields are final and keep
     * their order from star1 to star5.
     */
    protected ViewReviewMarkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView star1
        , ImageView star2
        , ImageView star3
        , ImageView star4
        , ImageView star5
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    /**
     * Uses the default component. With a non-null root and attachToRoot true the layout joins
     * root; otherwise root only gives layout parameters.
     */
    @NonNull
    public static ViewReviewMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewReviewMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewReviewMarkBinding>inflateInternal(inflater, R.layout.view_review_mark, root, attachToRoot, component);
    }
    @NonNull
    public static ViewReviewMarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and false, so the result is not attached to any view group.
     */
    @NonNull
    @Deprecated
    public static ViewReviewMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewReviewMarkBinding>inflateInternal(inflater, R.layout.view_review_mark, null, false, component);
    }
    /**
     * Reuses the default component; the overload casts, so the view must come from
     * view_review_mark.
     */
    public static ViewReviewMarkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewReviewMarkBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewReviewMarkBinding)bind(component, view, R.layout.view_review_mark);
    }
}
