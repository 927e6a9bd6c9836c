/*
 * Base type for the view_voucher_item layout, exposing nine views. These are an icon and an arrow
 * image, a LinearLayout named additionalLines, line1 as an InputWithLabelView, line2 as a
 * ProximaView, line3, line4 and value as text views, and a VoucherStatusView named status. Static
 * inflate overloads call ViewDataBinding.inflateInternal and bind overloads call
 * ViewDataBinding.bind, with this layout id. DataBindingUtil.getDefaultComponent() is used when no
 * component is given. A subclass supplies the views through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.VoucherStatusView;

public abstract class ViewVoucherItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout additionalLines;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final InputWithLabelView line1;
    @NonNull
    public final ProximaView line2;
    @NonNull
    public final AppCompatTextView line3;
    @NonNull
    public final AppCompatTextView line4;
    @NonNull
    public final VoucherStatusView status;
    @NonNull
    public final AppCompatTextView value;
    /**
     * Parameters follow alphabetical field order. arrow and icon share ImageView, and line3, line4
     * and value share AppCompatTextView, so mixing up those positions compiles and fails no cast.
     */
    protected ViewVoucherItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout additionalLines
        , ImageView arrow
        , ImageView icon
        , InputWithLabelView line1
        , ProximaView line2
        , AppCompatTextView line3
        , AppCompatTextView line4
        , VoucherStatusView status
        , AppCompatTextView value
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.additionalLines = additionalLines;
        this.arrow = arrow;
        this.icon = icon;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.status = status;
        this.value = value;
    }

    @NonNull
    public static ViewVoucherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null, and the views join it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewVoucherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewVoucherItemBinding>inflateInternal(inflater, R.layout.view_voucher_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewVoucherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form, with root null and attachToRoot false.
        return ViewDataBinding.<ViewVoucherItemBinding>inflateInternal(inflater, R.layout.view_voucher_item, null, false, component);
    }
    public static ViewVoucherItemBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewVoucherItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewVoucherItemBinding)bind(component, view, R.layout.view_voucher_item);
    }
}
