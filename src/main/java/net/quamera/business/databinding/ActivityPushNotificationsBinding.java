/*
 * Keeps typed references to four views of the push notifications layout: the enable switch, the
 * header and two text views. Static factories either inflate that layout or attach to a view that
 * is already inflated. The overloads without a component argument pass DataBindingUtil's default
 * component to the overloads that take one, and those hand the layout resource to ViewDataBinding.
 * The Impl subclass finds the views and fills these final fields once, through the protected
 * constructor.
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
import net.quamera.business.views.CustomSwitchWithDescriptionView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPushNotificationsBinding extends ViewDataBinding {
    @NonNull
    public final CustomSwitchWithDescriptionView enableSwitch;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final AppCompatTextView notifyLabel;
    @NonNull
    public final AppCompatTextView settings;
    /**
     * The Impl subclass passes its views in this parameter order, so this order and its bindings
     * indices must change together. It passes 0 for _localFieldCount because it watches no
     * observable fields.
     */
    protected ActivityPushNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomSwitchWithDescriptionView enableSwitch
        , SimpleTextHeaderView header
        , AppCompatTextView notifyLabel
        , AppCompatTextView settings
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enableSwitch = enableSwitch;
        this.header = header;
        this.notifyLabel = notifyLabel;
        this.settings = settings;
    }

    @NonNull
    public static ActivityPushNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is chosen here, so callers of this overload never pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPushNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // LayoutInflater rules apply: when attachToRoot is false, a non-null root only supplies
        // layout parameters for the inflated root view.
        return ViewDataBinding.<ActivityPushNotificationsBinding>inflateInternal(inflater, R.layout.activity_push_notifications, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPushNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPushNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the returned root
        // view to a view hierarchy itself.
        return ViewDataBinding.<ActivityPushNotificationsBinding>inflateInternal(inflater, R.layout.activity_push_notifications, null, false, component);
    }
    public static ActivityPushNotificationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPushNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the ViewDataBinding returned for the activity_push_notifications layout; the view
        // passed in is expected to be the root of that layout.
        return (ActivityPushNotificationsBinding)bind(component, view, R.layout.activity_push_notifications);
    }
}
