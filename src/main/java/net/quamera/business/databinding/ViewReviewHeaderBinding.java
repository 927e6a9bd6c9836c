/*
 * Gives typed access to the four child views of the view_review_header layout: an avatar, a date
 * text view, a ReviewMarkView and a name text view. The inflate methods build the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from it. Both return the
 * concrete subclass tied to the layout id, whose fields callers use instead of findViewById.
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
import net.quamera.business.views.AvatarView;
import net.quamera.business.views.ReviewMarkView;

public abstract class ViewReviewHeaderBinding extends ViewDataBinding {
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final AppCompatTextView date;
    @NonNull
    public final ReviewMarkView mark;
    @NonNull
    public final AppCompatTextView name;
    /**
     * Subclasses find each child in the inflated tree and pass it here; the four fields are final.
     */
    protected ViewReviewHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AvatarView avatar
        , AppCompatTextView date
        , ReviewMarkView mark
        , AppCompatTextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.date = date;
        this.mark = mark;
        this.name = name;
    }

    /**
     * Applies the default component. When root is non-null and attachToRoot is true the layout is
     * added to root; otherwise root only lends layout parameters.
     */
    @NonNull
    public static ViewReviewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewReviewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewReviewHeaderBinding>inflateInternal(inflater, R.layout.view_review_header, root, attachToRoot, component);
    }
    @NonNull
    public static ViewReviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, leaving the returned root detached.
     */
    @NonNull
    @Deprecated
    public static ViewReviewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewReviewHeaderBinding>inflateInternal(inflater, R.layout.view_review_header, null, false, component);
    }
    /**
     * Reuses the default component; the overload's cast expects a view inflated from
     * view_review_header.
     */
    public static ViewReviewHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewReviewHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewReviewHeaderBinding)bind(component, view, R.layout.view_review_header);
    }
}
