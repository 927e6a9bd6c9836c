/*
 * Base binding for a step popup containing a close icon, title and description text, a ProximaView
 * named step and a ComposeView named next. It only holds references: five views come in through
 * the protected constructor and are exposed as final public fields. Callers create it through
 * inflate or bind. The shorter forms add the default binding component and forward to the
 * deprecated forms, which name the popup layout.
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
import net.quamera.business.lib.views.ProximaView;
import androidx.compose.ui.platform.ComposeView;

public abstract class ViewStepPopupBinding extends ViewDataBinding {
    @NonNull
    public final ImageView close;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final ComposeView next;
    @NonNull
    public final ProximaView step;
    @NonNull
    public final AppCompatTextView title;
    /**
     * Parameters follow alphabetical field order (close, description, next, step, title), not the
     * layout's order, and subclasses must match it.
     */
    protected ViewStepPopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView close
        , AppCompatTextView description
        , ComposeView next
        , ProximaView step
        , AppCompatTextView title
    ) {
        // _localFieldCount goes unchanged to the parent class, which sizes its observed-field
        // table with it.
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.description = description;
        this.next = next;
        this.step = step;
        this.title = title;
    }

    /**
     * attachToRoot decides whether the popup is added to root; root may be null.
     */
    @NonNull
    public static ViewStepPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewStepPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewStepPopupBinding>inflateInternal(inflater, R.layout.view_step_popup, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the popup comes back detached.
     */
    @NonNull
    public static ViewStepPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewStepPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewStepPopupBinding>inflateInternal(inflater, R.layout.view_step_popup, null, false, component);
    }
    /**
     * Binds an already inflated popup view using the default component.
     */
    public static ViewStepPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewStepPopupBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the library's binding for the popup layout to this type.
        return (ViewStepPopupBinding)bind(component, view, R.layout.view_step_popup);
    }
}
