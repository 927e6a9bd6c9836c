/*
 * Exposes six views of the variants-per-staffer layout as final public fields: an empty-state
 * view, a header, an ok button, a list, a search view and a select-all checkbox. The static
 * factory methods come in two kinds. inflate builds a new tree from activity_variants_per_staffer.
 * bind wraps an existing tree. Overloads without a component parameter pass DataBindingUtil's
 * default component to the deprecated ones, which name the layout id. A subclass resolves the
 * views and passes them to the protected constructor. The constructor takes them in alphabetical
 * order, not layout order.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVariantsPerStafferBinding extends ViewDataBinding {
    /**
     * The empty state and the list are separate fields; this class does not switch visibility
     * between them.
     */
    @NonNull
    public final net.quamera.business.views.NoResultsView emptyState;
    @NonNull
    public final net.quamera.business.views.header.SimpleTextHeaderView header;
    @NonNull
    public final net.quamera.business.views.ActionButton ok;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final net.quamera.business.views.SearchView search;
    /**
     * A plain checkbox reference; this class does not tie it to the list's items.
     */
    @NonNull
    public final net.quamera.business.views.CustomCheckBox selectAll;
    protected ActivityVariantsPerStafferBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.quamera.business.views.NoResultsView emptyState
        , net.quamera.business.views.header.SimpleTextHeaderView header
        , net.quamera.business.views.ActionButton ok
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , net.quamera.business.views.SearchView search
        , net.quamera.business.views.CustomCheckBox selectAll
    ) {
        // Runs before any field assignment, so the view fields stay null until super returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyState = emptyState;
        this.header = header;
        this.ok = ok;
        this.recyclerView = recyclerView;
        this.search = search;
        this.selectAll = selectAll;
    }
    public static ActivityVariantsPerStafferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds only the default component; the parent and the attach flag pass through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVariantsPerStafferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_variants_per_staffer and returns the binding as this
        // type.
        return ViewDataBinding.<ActivityVariantsPerStafferBinding>inflateInternal(inflater, net.quamera.business.R.layout.activity_variants_per_staffer, root, attachToRoot, component);
    }
    public static ActivityVariantsPerStafferBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the tree comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVariantsPerStafferBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityVariantsPerStafferBinding>inflateInternal(inflater, net.quamera.business.R.layout.activity_variants_per_staffer, null, false, component);
    }
    public static ActivityVariantsPerStafferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVariantsPerStafferBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding to create for the view, and the result is cast to this
        // type.
        return (ActivityVariantsPerStafferBinding)bind(component, view, net.quamera.business.R.layout.activity_variants_per_staffer);
    }
}
