/*
 * Gives typed, final access to the edit text layout's counter frame, counter view, header, input
 * field and save button. The binding is built by inflating fragment_edit_text or by attaching to
 * an existing root view of it. Short factories supply DataBindingUtil's default component and
 * forward to deprecated overloads, which cast the base class's inflate or bind result to this
 * type. Finding the views is left to the concrete subclass.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaEditText;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentEditTextBinding extends ViewDataBinding {
    public final FrameLayout counterLayout;
    public final ProximaView counterView;
    public final TextHeaderView header;
    public final ProximaEditText input;
    public final ProximaView saveButton;

    /**
     * Parameter order is counter layout, counter view, header, input, save button. The subclass
     * must pass its array slots in this order, and because two parameters are ProximaView, a swap
     * would still compile.
     */
    protected FragmentEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, ProximaView proximaView, TextHeaderView textHeaderView, ProximaEditText proximaEditText, ProximaView proximaView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.counterLayout = frameLayout;
        this.counterView = proximaView;
        this.header = textHeaderView;
        this.input = proximaEditText;
        this.saveButton = proximaView2;
    }

    public static FragmentEditTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEditTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentEditTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_text, root, attachToRoot, component);
    }

    public static FragmentEditTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEditTextBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentEditTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_text, null, false, component);
    }

    /**
     * The view should be the root of an inflated fragment_edit_text tree, since the cast assumes
     * the base class returns a binding for that layout.
     */
    public static FragmentEditTextBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEditTextBinding bind(View view, Object component) {
        return (FragmentEditTextBinding) bind(component, view, R.layout.fragment_edit_text);
    }
}
