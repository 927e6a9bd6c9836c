/*
 * Gives typed access to the three views of R.layout.activity_help_center_article_details: a
 * SimpleTextHeaderView header, a LinearLayout helpChat and a RecyclerView recyclerView. The
 * inflate overloads create a new tree and the bind overloads adopt an existing root. Both reach
 * ViewDataBinding with that layout id and produce an instance whose final fields are filled by a
 * subclass through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityHelpCenterArticleDetailsBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final LinearLayout helpChat;
    @NonNull
    public final RecyclerView recyclerView;
    protected ActivityHelpCenterArticleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , LinearLayout helpChat
        , RecyclerView recyclerView
    ) {
        // Hands the component, root and local-field count to ViewDataBinding. It stores the three
        // views once, in the order header, helpChat, recyclerView, and a subclass must pass them
        // in that order.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.helpChat = helpChat;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityHelpCenterArticleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component. Root is the parent only when
        // attachToRoot is true; otherwise it only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHelpCenterArticleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_help_center_article_details through ViewDataBinding.inflateInternal
        // and returns its binding.
        return ViewDataBinding.<ActivityHelpCenterArticleDetailsBinding>inflateInternal(inflater, R.layout.activity_help_center_article_details, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHelpCenterArticleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHelpCenterArticleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and attachToRoot false, so the tree is returned with no parent.
        return ViewDataBinding.<ActivityHelpCenterArticleDetailsBinding>inflateInternal(inflater, R.layout.activity_help_center_article_details, null, false, component);
    }
    public static ActivityHelpCenterArticleDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHelpCenterArticleDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root view of this layout and casts the binding looked up under that layout
        // id to this type.
        return (ActivityHelpCenterArticleDetailsBinding)bind(component, view, R.layout.activity_help_center_article_details);
    }
}
