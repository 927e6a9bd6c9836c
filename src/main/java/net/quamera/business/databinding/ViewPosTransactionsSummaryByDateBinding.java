/*
 * Holds typed references to the date text, a LinearLayout named list and the transactionsSummaries
 * RecyclerView of the view_pos_transactions_summary_by_date layout, with static factories that
 * inflate the layout or attach to an existing view. Overloads without a component read
 * DataBindingUtil.getDefaultComponent() and delegate to the ones that take it, and those pass this
 * layout id to ViewDataBinding. The RecyclerView is exposed as-is, so the caller must set its
 * adapter and layout manager.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;

public abstract class ViewPosTransactionsSummaryByDateBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView date;
    @NonNull
    public final LinearLayout list;
    @NonNull
    public final RecyclerView transactionsSummaries;
    /**
     * A subclass must pass the views in the order date, list, transactionsSummaries; they are
     * stored once and never reassigned.
     */
    protected ViewPosTransactionsSummaryByDateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView date
        , LinearLayout list
        , RecyclerView transactionsSummaries
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.list = list;
        this.transactionsSummaries = transactionsSummaries;
    }

    @NonNull
    public static ViewPosTransactionsSummaryByDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPosTransactionsSummaryByDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false the parent only supplies layout parameters.
        return ViewDataBinding.<ViewPosTransactionsSummaryByDateBinding>inflateInternal(inflater, R.layout.view_pos_transactions_summary_by_date, root, attachToRoot, component);
    }
    @NonNull
    public static ViewPosTransactionsSummaryByDateBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPosTransactionsSummaryByDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the returned root is detached and ignores parent-dependent layout
        // attributes.
        return ViewDataBinding.<ViewPosTransactionsSummaryByDateBinding>inflateInternal(inflater, R.layout.view_pos_transactions_summary_by_date, null, false, component);
    }
    public static ViewPosTransactionsSummaryByDateBinding bind(@NonNull View view) {
        // Binds to an already inflated view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPosTransactionsSummaryByDateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view was inflated from view_pos_transactions_summary_by_date.
        return (ViewPosTransactionsSummaryByDateBinding)bind(component, view, R.layout.view_pos_transactions_summary_by_date);
    }
}
