/*
 * Exposes the title, description and time delta views of the time-delta layout and supplies
 * factories for R.layout.view_time_delta_change_with_description. The overloads without a
 * component add DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind. A subclass sets the three final
 * fields through the protected constructor.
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
import net.quamera.business.views.TimeDeltaChangeView;

public abstract class ViewTimeDeltaChangeWithDescriptionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final TimeDeltaChangeView timeDelta;
    @NonNull
    public final AppCompatTextView title;
    /**
     * The two AppCompatTextView parameters, description and title, are separated by the
     * TimeDeltaChangeView. Swapping description and title compiles, but each field would then hold
     * the other view.
     */
    protected ViewTimeDeltaChangeWithDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , TimeDeltaChangeView timeDelta
        , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.timeDelta = timeDelta;
        this.title = title;
    }

    @NonNull
    public static ViewTimeDeltaChangeWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and adds the view to root only if root is not null and
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTimeDeltaChangeWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewTimeDeltaChangeWithDescriptionBinding>inflateInternal(inflater, R.layout.view_time_delta_change_with_description, root, attachToRoot, component);
    }
    @NonNull
    public static ViewTimeDeltaChangeWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent, so layout parameters that a parent would supply are
        // not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTimeDeltaChangeWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewTimeDeltaChangeWithDescriptionBinding>inflateInternal(inflater, R.layout.view_time_delta_change_with_description, null, false, component);
    }
    public static ViewTimeDeltaChangeWithDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTimeDeltaChangeWithDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The library creates the binding for this layout id. The cast assumes the view came from
        // the time-delta layout.
        return (ViewTimeDeltaChangeWithDescriptionBinding)bind(component, view, R.layout.view_time_delta_change_with_description);
    }
}
