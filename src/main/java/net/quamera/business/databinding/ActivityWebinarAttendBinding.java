/*
 * Exposes the back, cancel and confirm controls of the webinar attend layout as final fields.
 * Static inflate and bind methods build or attach the binding for R.layout.activity_webinar_attend
 * through ViewDataBinding. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the ones that do, so every entry point ends in the same
 * base call.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.ActionButton;

public abstract class ActivityWebinarAttendBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton backButton;
    /**
     * Unlike the other two controls, cancel is typed as a ProximaView, not an ActionButton.
     */
    @NonNull
    public final ProximaView cancelButton;
    @NonNull
    public final ActionButton confirmButton;
    /**
     * The parameters are in field order (backButton, cancelButton, confirmButton), which a
     * subclass's casts must match.
     */
    protected ActivityWebinarAttendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton backButton
        , ProximaView cancelButton
        , ActionButton confirmButton
    ) {
        // The local field count goes to the base, which tracks observed fields; this class keeps
        // only the views.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public static ActivityWebinarAttendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless DataBindingUtil.setDefaultComponent set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebinarAttendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, the parent only supplies layout params; when it is true, the
        // root is also added to the parent.
        return ViewDataBinding.<ActivityWebinarAttendBinding>inflateInternal(inflater, R.layout.activity_webinar_attend, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWebinarAttendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attach, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebinarAttendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root stays detached and its layout_ attributes are not applied.
        return ViewDataBinding.<ActivityWebinarAttendBinding>inflateInternal(inflater, R.layout.activity_webinar_attend, null, false, component);
    }
    public static ActivityWebinarAttendBinding bind(@NonNull View view) {
        // Binds views that already exist rather than inflating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWebinarAttendBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of the base lookup for this layout id is cast to this type.
        return (ActivityWebinarAttendBinding)bind(component, view, R.layout.activity_webinar_attend);
    }
}
