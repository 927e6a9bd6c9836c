/*
 * Gives typed, final access to the customer-groups view and the header of the select-recipients
 * layout. It builds instances only through static inflate and bind factories, all tied to one
 * layout resource. Overloads that take no component fill in DataBindingUtil's default component
 * and delegate to the deprecated overloads, which do the work. The views reach the protected
 * constructor already located by a concrete subclass.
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
import net.quamera.business.views.OldCustomerGroupsView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityBlastSelectRecipientsBinding extends ViewDataBinding {
    @NonNull
    public final OldCustomerGroupsView groups;
    @NonNull
    public final SimpleTextHeaderView header;
    /**
     * Arguments follow the alphabetical order of the fields, groups before header. A subclass must
     * pass them in that order even though its lookup slots run the other way.
     */
    protected ActivityBlastSelectRecipientsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , OldCustomerGroupsView groups
        , SimpleTextHeaderView header
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groups = groups;
        this.header = header;
    }

    @NonNull
    public static ActivityBlastSelectRecipientsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBlastSelectRecipientsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBlastSelectRecipientsBinding>inflateInternal(inflater, R.layout.activity_blast_select_recipients, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBlastSelectRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBlastSelectRecipientsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root element's layout attributes have no container to resolve
        // against, and the tree is returned unattached.
        return ViewDataBinding.<ActivityBlastSelectRecipientsBinding>inflateInternal(inflater, R.layout.activity_blast_select_recipients, null, false, component);
    }
    public static ActivityBlastSelectRecipientsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBlastSelectRecipientsBinding bind(@NonNull View view, @Nullable Object component) {
        // Unlike inflate, this attaches to a view the caller already holds. The cast relies on
        // that view being the root of the recipients layout.
        return (ActivityBlastSelectRecipientsBinding)bind(component, view, R.layout.activity_blast_select_recipients);
    }
}
