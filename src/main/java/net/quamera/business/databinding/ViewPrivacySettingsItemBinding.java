/*
 * Exposes typed handles to the views of the privacy settings item layout, plus static ways to get
 * a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.view_privacy_settings_item; they differ only in parent, attach flag and component. The
 * bind overloads wrap a view that is already inflated. The five final fields are set once in the
 * constructor from views a subclass has located, so callers read them without any lookup.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.CustomCheckBox;

public abstract class ViewPrivacySettingsItemBinding extends ViewDataBinding {
    /**
     * The layout's outer LinearLayout; unlike the other views, it comes last in the constructor's
     * argument list.
     */
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final CustomCheckBox checkBox;
    @NonNull
    public final AppCompatTextView required;
    @NonNull
    public final AppCompatTextView title;
    protected ViewPrivacySettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrow
        , CustomCheckBox checkBox
        , AppCompatTextView required
        , AppCompatTextView title
    , android.widget.LinearLayout root) {
        // _localFieldCount tells the base class how many observable fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.arrow = arrow;
        this.checkBox = checkBox;
        this.required = required;
        this.title = title;
    }

    @NonNull
    public static ViewPrivacySettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the application-wide default component kept by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPrivacySettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout params and the new view is not added
        // to it.
        return ViewDataBinding.<ViewPrivacySettingsItemBinding>inflateInternal(inflater, R.layout.view_privacy_settings_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewPrivacySettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPrivacySettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the inflated root gets no layout params from a container.
        return ViewDataBinding.<ViewPrivacySettingsItemBinding>inflateInternal(inflater, R.layout.view_privacy_settings_item, null, false, component);
    }
    public static ViewPrivacySettingsItemBinding bind(@NonNull View view) {
        // Uses the same default component as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPrivacySettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from view_privacy_settings_item.
        return (ViewPrivacySettingsItemBinding)bind(component, view, R.layout.view_privacy_settings_item);
    }
}
