/*
 * Gives typed access to the two child views of the view_custom_switch_with_text_and_label layout,
 * a CustomSwitchWithLabelView and an AppCompatTextView, and offers the static ways to obtain that
 * access object. The inflate overloads build a new view tree from the layout resource, while the
 * bind overloads wrap a tree that is already inflated. Each overload ends in ViewDataBinding's
 * inflateInternal or bind, which choose the concrete subclass whose constructor fills the two
 * fields. The shorter overloads forward to the longer ones with DataBindingUtil's default
 * component, so a caller usually needs only an inflater or a view.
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
import net.quamera.business.views.CustomSwitchWithLabelView;

public abstract class ViewCustomSwitchWithTextAndLabelBinding extends ViewDataBinding {
    @NonNull
    public final CustomSwitchWithLabelView switchView;
    @NonNull
    public final AppCompatTextView text;
    /**
     * Subclasses pass in views they have already found in the tree. The fields are final, so they
     * keep pointing at those exact view instances for as long as the binding lives.
     */
    protected ViewCustomSwitchWithTextAndLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomSwitchWithLabelView switchView
        , AppCompatTextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchView = switchView;
        this.text = text;
    }

    @NonNull
    public static ViewCustomSwitchWithTextAndLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout resource is fixed in the longer overload, so callers choose only the parent
        // and whether to attach to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomSwitchWithTextAndLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomSwitchWithTextAndLabelBinding>inflateInternal(inflater, R.layout.view_custom_switch_with_text_and_label, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCustomSwitchWithTextAndLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomSwitchWithTextAndLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the new tree stays detached and attachToRoot has to be false,
        // because there is nothing to attach it to.
        return ViewDataBinding.<ViewCustomSwitchWithTextAndLabelBinding>inflateInternal(inflater, R.layout.view_custom_switch_with_text_and_label, null, false, component);
    }
    public static ViewCustomSwitchWithTextAndLabelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomSwitchWithTextAndLabelBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds when the view's tree was inflated from this same layout resource.
        return (ViewCustomSwitchWithTextAndLabelBinding)bind(component, view, R.layout.view_custom_switch_with_text_and_label);
    }
}
