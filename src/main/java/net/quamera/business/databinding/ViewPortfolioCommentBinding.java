/*
 * Gives typed access to the view_portfolio_comment layout. Five of its views are exposed as final
 * fields: an AvatarView for the photo, text views for the name, date and body, and an
 * ActionButton. Instances come from the inflate overloads, which inflate the layout, or from bind,
 * which adopts an existing root of that layout. All of these end in ViewDataBinding's
 * inflateInternal or bind with this layout's id, and they use
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.AvatarView;

/**
 * The fields are final and public, so callers work on the views directly through them.
 */
public abstract class ViewPortfolioCommentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView dateView;
    @NonNull
    public final ActionButton moreButton;
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final AvatarView photoView;
    @NonNull
    public final TextView textView;
    /**
     * Parameter order is the field order (dateView, moreButton, nameView, photoView, textView),
     * which is not the layout order; the subclass maps slots to it.
     */
    protected ViewPortfolioCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView dateView
        , ActionButton moreButton
        , AppCompatTextView nameView
        , AvatarView photoView
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateView = dateView;
        this.moreButton = moreButton;
        this.nameView = nameView;
        this.photoView = photoView;
        this.textView = textView;
    }

    @NonNull
    public static ViewPortfolioCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPortfolioCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates view_portfolio_comment and returns its binding cast to this
        // type.
        return ViewDataBinding.<ViewPortfolioCommentBinding>inflateInternal(inflater, R.layout.view_portfolio_comment, root, attachToRoot, component);
    }
    @NonNull
    public static ViewPortfolioCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPortfolioCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root to a
        // container.
        return ViewDataBinding.<ViewPortfolioCommentBinding>inflateInternal(inflater, R.layout.view_portfolio_comment, null, false, component);
    }
    public static ViewPortfolioCommentBinding bind(@NonNull View view) {
        // Use this for a view already inflated from view_portfolio_comment.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPortfolioCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which concrete binding to construct for this view.
        return (ViewPortfolioCommentBinding)bind(component, view, R.layout.view_portfolio_comment);
    }
}
