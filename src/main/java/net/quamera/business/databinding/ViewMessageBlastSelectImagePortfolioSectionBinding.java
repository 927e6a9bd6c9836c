/*
 * Gives typed access to the single view with an id, a text view named more, in the message blast
 * portfolio section layout. The inflate overloads create
 * R.layout.view_message_blast_select_image_portfolio_section, and the bind overloads wrap a tree
 * that is already inflated. Each overload without a component argument fetches DataBindingUtil's
 * default component and forwards to its deprecated twin, which calls into ViewDataBinding. The
 * field is filled once through the protected constructor.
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

public abstract class ViewMessageBlastSelectImagePortfolioSectionBinding extends ViewDataBinding {
    /**
     * Never null after construction, and it must be an AppCompatTextView in the layout.
     */
    @NonNull
    public final AppCompatTextView more;
    protected ViewMessageBlastSelectImagePortfolioSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView more
    ) {
        // The base class is initialised before the field, using the count of observable fields to
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.more = more;
    }

    @NonNull
    public static ViewMessageBlastSelectImagePortfolioSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only lends its layout params to the new tree.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMessageBlastSelectImagePortfolioSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Leaves inflation and creation of the concrete binding to ViewDataBinding, keyed by this
        // layout id.
        return ViewDataBinding.<ViewMessageBlastSelectImagePortfolioSectionBinding>inflateInternal(inflater, R.layout.view_message_blast_select_image_portfolio_section, root, attachToRoot, component);
    }
    @NonNull
    public static ViewMessageBlastSelectImagePortfolioSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMessageBlastSelectImagePortfolioSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the root is neither attached nor given container layout params.
        return ViewDataBinding.<ViewMessageBlastSelectImagePortfolioSectionBinding>inflateInternal(inflater, R.layout.view_message_blast_select_image_portfolio_section, null, false, component);
    }
    public static ViewMessageBlastSelectImagePortfolioSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMessageBlastSelectImagePortfolioSectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of this section layout, because
        // ViewDataBinding.bind resolves the class from the layout id.
        return (ViewMessageBlastSelectImagePortfolioSectionBinding)bind(component, view, R.layout.view_message_blast_select_image_portfolio_section);
    }
}
