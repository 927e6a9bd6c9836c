/*
 * Exposes the transactions screen's header, an empty-state view and a list that extends
 * RecyclerView behaviour through SimpleUpdateOnScrollRecyclerView, all as non-null fields. Static
 * factories inflate R.layout.activity_payments_transactions or wrap a view already inflated from
 * it. Each overload without a component uses DataBindingUtil.getDefaultComponent() and forwards to
 * a deprecated overload, which passes the layout id to inflateInternal or to ViewDataBinding's
 * bind.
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
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPaymentsTransactionsBinding extends ViewDataBinding {
    @NonNull
    public final NoResultsView emptyState;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final SimpleUpdateOnScrollRecyclerView transactions;
    /**
     * Views arrive in alphabetical parameter order (emptyState, header, transactions); the
     * subclass has to supply them in that order.
     */
    protected ActivityPaymentsTransactionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NoResultsView emptyState
        , SimpleTextHeaderView header
        , SimpleUpdateOnScrollRecyclerView transactions
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyState = emptyState;
        this.header = header;
        this.transactions = transactions;
    }

    @NonNull
    public static ActivityPaymentsTransactionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPaymentsTransactionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is inflated under root; attachToRoot decides whether it is also added there
        // or only given root's layout parameters.
        return ViewDataBinding.<ActivityPaymentsTransactionsBinding>inflateInternal(inflater, R.layout.activity_payments_transactions, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPaymentsTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPaymentsTransactionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates the layout detached, with a null parent, so the caller attaches the returned
        // root itself.
        return ViewDataBinding.<ActivityPaymentsTransactionsBinding>inflateInternal(inflater, R.layout.activity_payments_transactions, null, false, component);
    }
    public static ActivityPaymentsTransactionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPaymentsTransactionsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from activity_payments_transactions.
        return (ActivityPaymentsTransactionsBinding)bind(component, view, R.layout.activity_payments_transactions);
    }
}
