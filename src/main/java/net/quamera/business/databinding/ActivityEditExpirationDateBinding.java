/*
 * Gives typed access to the five identified views of the activity_edit_expiration_date layout: a
 * header, two radio buttons, a date picker and an OK button. The static inflate and bind methods
 * pass that layout id to ViewDataBinding. ActivityEditExpirationDateBindingImpl assigns each final
 * field once through the protected constructor.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomRadioButton;
import net.quamera.business.views.DatePicker;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityEditExpirationDateBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final CustomRadioButton never;
    @NonNull
    public final ActionButton okButton;
    @NonNull
    public final DatePicker picker;
    @NonNull
    public final CustomRadioButton selectDate;

    /**
     * Parameters come in alphabetical field order; never and selectDate share a type, so swapping
     * them would compile but misassign the fields.
     */
    protected ActivityEditExpirationDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SimpleTextHeaderView header, CustomRadioButton never, ActionButton okButton, DatePicker picker,
        CustomRadioButton selectDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.never = never;
        this.okButton = okButton;
        this.picker = picker;
        this.selectDate = selectDate;
    }

    /**
     * Uses DataBindingUtil's default component; with attachToRoot false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ActivityEditExpirationDateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditExpirationDateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_edit_expiration_date and returns its binding,
        // already typed by the explicit type argument.
        return ViewDataBinding.<ActivityEditExpirationDateBinding>inflateInternal(inflater, R.layout.activity_edit_expiration_date, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditExpirationDateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches the result nowhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditExpirationDateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityEditExpirationDateBinding>inflateInternal(inflater, R.layout.activity_edit_expiration_date, null, false, component);
    }

    @NonNull
    public static ActivityEditExpirationDateBinding bind(@NonNull View view) {
        // Binds to an already inflated view rather than creating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditExpirationDateBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind creates or returns the binding for this layout id on the view, and the
        // cast narrows its ViewDataBinding result.
        return (ActivityEditExpirationDateBinding)bind(component, view, R.layout.activity_edit_expiration_date);
    }
}
