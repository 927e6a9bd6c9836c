/*
 * Exposes the header, list and save button of the activity_text_messages_plans layout as final
 * public fields, and offers static ways to get an instance. The inflate overloads build a new view
 * tree from that layout. The bind overloads attach to a tree that is already inflated. Each short
 * overload supplies DataBindingUtil's default component and forwards to the deprecated overload
 * that takes the component explicitly. The constructor only stores the views it is handed, so a
 * subclass must find them in the tree first.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTextMessagesPlansBinding extends ViewDataBinding {
    @NonNull
    public final net.quamera.business.views.header.SimpleTextHeaderView header;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final net.quamera.business.views.ActionButton saveButton;
    protected ActivityTextMessagesPlansBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.quamera.business.views.header.SimpleTextHeaderView header
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , net.quamera.business.views.ActionButton saveButton
    ) {
        // The fields are assigned only after super returns, so they are still null while the
        // ViewDataBinding constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
    }
    public static ActivityTextMessagesPlansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the new tree is added to root. With false, root only supplies
        // layout parameters. A null root gives neither.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTextMessagesPlansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTextMessagesPlansBinding>inflateInternal(inflater, net.quamera.business.R.layout.activity_text_messages_plans, root, attachToRoot, component);
    }
    public static ActivityTextMessagesPlansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTextMessagesPlansBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned tree is detached and gets no layout
        // parameters from a parent.
        return ViewDataBinding.<ActivityTextMessagesPlansBinding>inflateInternal(inflater, net.quamera.business.R.layout.activity_text_messages_plans, null, false, component);
    }
    public static ActivityTextMessagesPlansBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTextMessagesPlansBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for this view. The result
        // is then cast down to this type.
        return (ActivityTextMessagesPlansBinding)bind(component, view, net.quamera.business.R.layout.activity_text_messages_plans);
    }
}
