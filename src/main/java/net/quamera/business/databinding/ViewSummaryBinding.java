/*
 * Exposes the four views of the summary layout as public final fields and provides inflate and
 * bind factories for R.layout.view_summary. Each short overload adds
 * DataBindingUtil.getDefaultComponent() and forwards to the matching overload that takes a
 * component. That overload calls ViewDataBinding.inflateInternal or ViewDataBinding.bind. A
 * subclass fills in the fields through the protected constructor.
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
import net.quamera.business.views.TextWithLabelView;

public abstract class ViewSummaryBinding extends ViewDataBinding {
    @NonNull
    public final TextWithLabelView appointmentsView;
    @NonNull
    public final TextWithLabelView clientsView;
    @NonNull
    public final TextWithLabelView revenueView;
    @NonNull
    public final AppCompatTextView thirdLabelView;
    /**
     * Three parameters share the TextWithLabelView type, so the compiler cannot catch a subclass
     * that passes them in the wrong order. The order here is alphabetical, not the layout order.
     */
    protected ViewSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextWithLabelView appointmentsView
        , TextWithLabelView clientsView
        , TextWithLabelView revenueView
        , AppCompatTextView thirdLabelView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appointmentsView = appointmentsView;
        this.clientsView = clientsView;
        this.revenueView = revenueView;
        this.thirdLabelView = thirdLabelView;
    }

    @NonNull
    public static ViewSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component and adds the new view to root only when root is not
        // null and attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewSummaryBinding>inflateInternal(inflater, R.layout.view_summary, root, attachToRoot, component);
    }
    @NonNull
    public static ViewSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must place the returned
        // root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewSummaryBinding>inflateInternal(inflater, R.layout.view_summary, null, false, component);
    }
    public static ViewSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSummaryBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only for a view inflated from R.layout.view_summary. The result of the library's
        // bind is cast to this type.
        return (ViewSummaryBinding)bind(component, view, R.layout.view_summary);
    }
}
