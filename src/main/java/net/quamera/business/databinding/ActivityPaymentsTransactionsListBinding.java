/*
 * Exposes the views of the transactions-list screen as non-null fields: the header and the
 * transaction list, an option selector, from and to date inputs, a date-selection button, the
 * layout holding the custom date picker, and an empty-state view. Static factories inflate
 * R.layout.activity_payments_transactions_list or wrap a view already inflated from it. Each
 * overload that takes no component supplies DataBindingUtil.getDefaultComponent() and forwards to
 * a deprecated overload, which calls inflateInternal for new views or ViewDataBinding's bind for
 * existing ones.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPaymentsTransactionsListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout customDatePickerLayout;
    @NonNull
    public final NoResultsView emptyState;
    @NonNull
    public final InputWithLabelView fromDate;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final OptionSelectorView optionSelector;
    @NonNull
    public final ActionButton selectDateButton;
    @NonNull
    public final InputWithLabelView toDate;
    @NonNull
    public final SimpleUpdateOnScrollRecyclerView transactions;
    /**
     * The eight views come in alphabetical order of the field names, which differs from their slot
     * order in the concrete subclass; callers must keep to this order because fromDate and toDate
     * share a type, so a swap would compile.
     */
    protected ActivityPaymentsTransactionsListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout customDatePickerLayout
        , NoResultsView emptyState
        , InputWithLabelView fromDate
        , SimpleTextHeaderView header
        , OptionSelectorView optionSelector
        , ActionButton selectDateButton
        , InputWithLabelView toDate
        , SimpleUpdateOnScrollRecyclerView transactions
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customDatePickerLayout = customDatePickerLayout;
        this.emptyState = emptyState;
        this.fromDate = fromDate;
        this.header = header;
        this.optionSelector = optionSelector;
        this.selectDateButton = selectDateButton;
        this.toDate = toDate;
        this.transactions = transactions;
    }

    @NonNull
    public static ActivityPaymentsTransactionsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPaymentsTransactionsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the list layout under root and returns its binding typed as
        // this class; attachToRoot decides whether the tree is added to root.
        return ViewDataBinding.<ActivityPaymentsTransactionsListBinding>inflateInternal(inflater, R.layout.activity_payments_transactions_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPaymentsTransactionsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPaymentsTransactionsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false leave the inflated root detached and without parent
        // layout parameters.
        return ViewDataBinding.<ActivityPaymentsTransactionsListBinding>inflateInternal(inflater, R.layout.activity_payments_transactions_list, null, false, component);
    }
    public static ActivityPaymentsTransactionsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPaymentsTransactionsListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_payments_transactions_list.
        return (ActivityPaymentsTransactionsListBinding)bind(component, view, R.layout.activity_payments_transactions_list);
    }
}
