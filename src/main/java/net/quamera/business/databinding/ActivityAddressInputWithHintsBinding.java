/*
 * Gives typed access to the five views of the address-input-with-hints layout: an input field, a
 * header, a list and an empty-state block with its title. The inflate overloads create the tree
 * from R.layout.activity_address_input_with_hints, and the bind overloads attach to a tree already
 * on screen. Each route goes through ViewDataBinding, which builds the concrete binding whose
 * constructor sets these final fields.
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
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityAddressInputWithHintsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final AppCompatTextView emptyTitle;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final InputWithLabelView input;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The view parameters are in alphabetical field order; matching them to layout positions is
     * left to the subclass.
     */
    protected ActivityAddressInputWithHintsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout emptyLayout
        , AppCompatTextView emptyTitle
        , SimpleTextHeaderView header
        , InputWithLabelView input
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.emptyTitle = emptyTitle;
        this.header = header;
        this.input = input;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityAddressInputWithHintsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With no component argument, this falls back to DataBindingUtil's default, which is null
        // unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAddressInputWithHintsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is used for layout parameters, and the new tree is added to root only when
        // attachToRoot is true.
        return ViewDataBinding.<ActivityAddressInputWithHintsBinding>inflateInternal(inflater, R.layout.activity_address_input_with_hints, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAddressInputWithHintsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAddressInputWithHintsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and no attach, so the caller must add the returned root view to a
        // container itself.
        return ViewDataBinding.<ActivityAddressInputWithHintsBinding>inflateInternal(inflater, R.layout.activity_address_input_with_hints, null, false, component);
    }
    public static ActivityAddressInputWithHintsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAddressInputWithHintsBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view should come from the same layout id passed
        // here.
        return (ActivityAddressInputWithHintsBinding)bind(component, view, R.layout.activity_address_input_with_hints);
    }
}
