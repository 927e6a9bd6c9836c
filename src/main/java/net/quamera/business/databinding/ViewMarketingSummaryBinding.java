/*
 * Holds six text views of the marketing summary layout, arranged as three label and value pairs.
 * The inflate overloads build R.layout.view_marketing_summary, and the bind overloads wrap a tree
 * that is already inflated. Each overload without a component argument uses DataBindingUtil's
 * default component and forwards to the deprecated overload, which calls ViewDataBinding. The
 * subclass supplies all six views in one call to the protected constructor.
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

public abstract class ViewMarketingSummaryBinding extends ViewDataBinding {
    /**
     * The six fields pair up by prefix; for example, firstLabel goes with firstValue, and every
     * field is an AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView firstLabel;
    @NonNull
    public final AppCompatTextView firstValue;
    @NonNull
    public final AppCompatTextView secondLabel;
    @NonNull
    public final AppCompatTextView secondValue;
    @NonNull
    public final AppCompatTextView thirdLabel;
    @NonNull
    public final AppCompatTextView thirdValue;
    protected ViewMarketingSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView firstLabel
        , AppCompatTextView firstValue
        , AppCompatTextView secondLabel
        , AppCompatTextView secondValue
        , AppCompatTextView thirdLabel
        , AppCompatTextView thirdValue
    ) {
        // The base class is set up first with the count of observable fields to track, which is
        // zero in the subclass in this package.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignment follows the parameter order, so a caller of this constructor must pass labels
        // and values in the declared sequence.
        this.firstLabel = firstLabel;
        this.firstValue = firstValue;
        this.secondLabel = secondLabel;
        this.secondValue = secondValue;
        this.thirdLabel = thirdLabel;
        this.thirdValue = thirdValue;
    }

    @NonNull
    public static ViewMarketingSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; when attachToRoot is false, root only provides layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMarketingSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Delegates inflation and binding creation to ViewDataBinding with this layout id.
        return ViewDataBinding.<ViewMarketingSummaryBinding>inflateInternal(inflater, R.layout.view_marketing_summary, root, attachToRoot, component);
    }
    @NonNull
    public static ViewMarketingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMarketingSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller places the root view later.
        return ViewDataBinding.<ViewMarketingSummaryBinding>inflateInternal(inflater, R.layout.view_marketing_summary, null, false, component);
    }
    public static ViewMarketingSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMarketingSummaryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires the view to be the root of the summary layout, because
        // ViewDataBinding.bind selects the class by layout id.
        return (ViewMarketingSummaryBinding)bind(component, view, R.layout.view_marketing_summary);
    }
}
