/*
 * Declares the typed view handles for the help-center common layout and the static ways to obtain
 * them. The inflate overloads without a component fill in the default binding component and
 * forward to the deprecated ones, which inflate R.layout.activity_help_center_common through
 * inflateInternal. bind attaches to a view tree that is already inflated. The protected
 * constructor only stores the three views the subclass has located.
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
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityHelpCenterCommonBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final LinearLayout helpChat;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * _localFieldCount tells the base class how many observable fields to track, and the subclass
     * passes zero.
     */
    protected ActivityHelpCenterCommonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , LinearLayout helpChat
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.helpChat = helpChat;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityHelpCenterCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil holds, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHelpCenterCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHelpCenterCommonBinding>inflateInternal(inflater, R.layout.activity_help_center_common, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHelpCenterCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHelpCenterCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller gets a detached view tree
        // to add itself.
        return ViewDataBinding.<ActivityHelpCenterCommonBinding>inflateInternal(inflater, R.layout.activity_help_center_common, null, false, component);
    }
    public static ActivityHelpCenterCommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHelpCenterCommonBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of this layout.
        return (ActivityHelpCenterCommonBinding)bind(component, view, R.layout.activity_help_center_common);
    }
}
