/*
 * Gives typed access to the three identified views of the activity_fast_payout_details layout: a
 * header, a RecyclerView for the receipt and a complete-payout button. The static inflate and bind
 * methods pass the layout id to ViewDataBinding. ActivityFastPayoutDetailsBindingImpl fills each
 * final field once through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityFastPayoutDetailsBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton completePayout;
    @NonNull
    public final RecyclerView fastPayoutReceipt;
    @NonNull
    public final SimpleTextHeaderView header;

    /**
     * Parameters follow alphabetical field order, so completePayout comes first even though it is
     * last in the layout.
     */
    protected ActivityFastPayoutDetailsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ActionButton completePayout, RecyclerView fastPayoutReceipt,
        SimpleTextHeaderView header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.completePayout = completePayout;
        this.fastPayoutReceipt = fastPayoutReceipt;
        this.header = header;
    }

    /**
     * Uses the default binding component; with attachToRoot false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ActivityFastPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFastPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_fast_payout_details and returns its binding,
        // already typed.
        return ViewDataBinding.<ActivityFastPayoutDetailsBinding>inflateInternal(inflater, R.layout.activity_fast_payout_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFastPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches the result nowhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFastPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityFastPayoutDetailsBinding>inflateInternal(inflater, R.layout.activity_fast_payout_details, null, false, component);
    }

    @NonNull
    public static ActivityFastPayoutDetailsBinding bind(@NonNull View view) {
        // Binds to an existing view tree instead of inflating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFastPayoutDetailsBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind creates or returns the binding for this layout id on the view, and the
        // cast narrows the result.
        return (ActivityFastPayoutDetailsBinding)bind(component, view, R.layout.activity_fast_payout_details);
    }
}
