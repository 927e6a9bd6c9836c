/*
 * Declares the typed view references for the activity_staffers layout and the static entry points
 * that create a binding for it. Each overload without a component argument forwards to its
 * deprecated twin with DataBindingUtil.getDefaultComponent(). That twin calls
 * ViewDataBinding.inflateInternal with R.layout.activity_staffers and casts the result; bind does
 * the same for a view that is already inflated. The fields are final and set once by the
 * constructor, which a concrete subclass calls with views it has already located.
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

public abstract class ActivityStaffersBinding extends ViewDataBinding {
    @NonNull
    public final net.quamera.business.views.CustomFloatingActionButton add;
    @NonNull
    public final net.quamera.business.views.header.SimpleTextHeaderView header;
    @NonNull
    public final net.quamera.business.views.NoResultsView noResults;
    @NonNull
    public final net.quamera.business.views.header.OnBoardingHeaderView onboardingHeader;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final net.quamera.business.views.ActionButton save;
    @NonNull
    public final net.quamera.business.views.SearchView search;
    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its observable-field tracking from it;
     * ActivityStaffersBindingImpl passes 0.
     */
    protected ActivityStaffersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.quamera.business.views.CustomFloatingActionButton add
        , net.quamera.business.views.header.SimpleTextHeaderView header
        , net.quamera.business.views.NoResultsView noResults
        , net.quamera.business.views.header.OnBoardingHeaderView onboardingHeader
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , net.quamera.business.views.ActionButton save
        , net.quamera.business.views.SearchView search
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.header = header;
        this.noResults = noResults;
        this.onboardingHeader = onboardingHeader;
        this.recyclerView = recyclerView;
        this.save = save;
        this.search = search;
    }
    @NonNull
    public static ActivityStaffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new tree is added to root; when it is false, root still
        // supplies the layout parameters, as LayoutInflater defines.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityStaffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id tells inflateInternal which layout to inflate; the cast relies on the
        // binding created for that layout being of this type.
        return (ActivityStaffersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_staffers, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStaffersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityStaffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given and attachToRoot is false, so the returned tree is detached and its
        // root's layout parameters come from no parent.
        return (ActivityStaffersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_staffers, null, false, bindingComponent);
    }
    @NonNull
     public static ActivityStaffersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
     public static ActivityStaffersBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up or creates the binding for the existing view using the activity_staffers layout
        // id, then narrows it to this type.
        return (ActivityStaffersBinding)bind(bindingComponent, view, R.layout.activity_staffers);
    }
}
