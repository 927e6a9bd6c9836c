/*
 * Gives typed access to the views of a general input dialog: a title, a description, an
 * InputWithLabelView, confirm and cancel ActionButtons, a content container and the outer
 * RelativeLayout. It either inflates R.layout.dialog_input or attaches to a view already inflated
 * from it. Every inflate overload reaches ViewDataBinding.inflateInternal with that layout id, and
 * every bind overload reaches the inherited bind with it. The short forms supply DataBindingUtil's
 * default component, and the concrete subclass assigns all seven fields once through the protected
 * constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.InputWithLabelView;

/**
 * All seven fields are final and non-null, so callers can set the title and description text and
 * wire both buttons right after inflation.
 */
public abstract class DialogInputBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton cancel;
    @NonNull
    public final ActionButton confirm;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final InputWithLabelView input;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final AppCompatTextView title;

    protected DialogInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ActionButton cancel, ActionButton confirm, LinearLayout content,
            AppCompatTextView description, InputWithLabelView input, RelativeLayout root,
            AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.confirm = confirm;
        this.content = content;
        this.description = description;
        this.input = input;
        this.root = root;
        this.title = title;
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters, and the caller is
        // responsible for adding the returned root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogInputBinding>inflateInternal(inflater, R.layout.dialog_input, root, attachToRoot, component);
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes take effect only once the
        // view is added to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogInputBinding>inflateInternal(inflater, R.layout.dialog_input, null, false, component);
    }

    public static DialogInputBinding bind(@NonNull View view) {
        // Attaches to an existing view tree through the binding registered for the dialog_input
        // layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static DialogInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when the view came from dialog_input; a view from another layout
        // does not yield this type.
        return (DialogInputBinding)bind(component, view, R.layout.dialog_input);
    }
}
