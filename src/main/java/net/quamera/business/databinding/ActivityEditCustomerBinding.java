/*
 * Holds typed references to every view with an id in the activity_edit_customer layout, so callers
 * reach them without findViewById. These include the name, photo, contact, pet, vehicle, tax and
 * discount inputs, the header, the scroll container and the remove and save buttons. The static
 * inflate and bind methods pass that layout id to ViewDataBinding. ActivityEditCustomerBindingImpl
 * then fills each final field once through the protected constructor. Callers either inflate a new
 * view tree or bind one that already exists, and the fields stay fixed for the life of the
 * binding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.AvatarView;
import net.quamera.business.views.CloudViewsListView;
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.LockableInputWithLabelView;
import net.quamera.business.views.OptionWithLabelView;
import net.quamera.business.views.header.HeaderWithSwitchView;

/**
 * Abstract, so only a subclass that knows where each view sits in the inflated tree can build it;
 * the fields are public and final, so they are set once and never replaced.
 */
public abstract class ActivityEditCustomerBinding extends ViewDataBinding {
    @NonNull
    public final OptionWithLabelView address;
    @NonNull
    public final InputWithLabelView allergens;
    @NonNull
    public final InputWithLabelView birthday;
    @NonNull
    public final AppCompatTextView contactDetailsWarning;
    @NonNull
    public final AvatarView customerPhoto;
    @NonNull
    public final FrameLayout customerPhotoLayout;
    @NonNull
    public final InputWithLabelView discount;
    @NonNull
    public final LinearLayout discountAndTrustedLayout;
    @NonNull
    public final ImageView editCustomerPhotoButton;
    @NonNull
    public final LockableInputWithLabelView email;
    @NonNull
    public final InputWithLabelView firstName;
    @NonNull
    public final CloudViewsListView hashTags;
    @NonNull
    public final HeaderWithSwitchView header;
    @NonNull
    public final InputWithLabelView internalNote;
    @NonNull
    public final InputWithLabelView lastName;
    @NonNull
    public final InputWithLabelView petBreed;
    @NonNull
    public final InputWithLabelView petLastName;
    @NonNull
    public final InputWithLabelView petType;
    @NonNull
    public final DecimalInputView petWeight;
    @NonNull
    public final LockableInputWithLabelView phone;
    @NonNull
    public final AppCompatTextView privacyAgreements;
    @NonNull
    public final ImageActionButton remove;
    @NonNull
    public final ActionButton save;
    @NonNull
    public final ScrollView scroll;
    @NonNull
    public final LinearLayout scrollViewContent;
    @NonNull
    public final InputWithLabelView taxId;
    @NonNull
    public final InputWithLabelView trusted;
    @NonNull
    public final InputWithLabelView vehicleManufacturer;
    @NonNull
    public final InputWithLabelView vehicleModel;
    @NonNull
    public final InputWithLabelView vehicleRegistrationNumber;
    @NonNull
    public final InputWithLabelView vehicleVin;
    @NonNull
    public final InputWithLabelView vehicleYear;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged. The view parameters come in alphabetical
     * field order, not layout order, and many share the type InputWithLabelView. Swapping two of
     * them would still compile but would point a field at the wrong view, so callers must match
     * this order argument for argument.
     */
    protected ActivityEditCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          OptionWithLabelView address, InputWithLabelView allergens, InputWithLabelView birthday,
                                          AppCompatTextView contactDetailsWarning, AvatarView customerPhoto, FrameLayout customerPhotoLayout,
                                          InputWithLabelView discount, LinearLayout discountAndTrustedLayout, ImageView editCustomerPhotoButton,
                                          LockableInputWithLabelView email, InputWithLabelView firstName, CloudViewsListView hashTags,
                                          HeaderWithSwitchView header, InputWithLabelView internalNote, InputWithLabelView lastName,
                                          InputWithLabelView petBreed, InputWithLabelView petLastName, InputWithLabelView petType,
                                          DecimalInputView petWeight, LockableInputWithLabelView phone, AppCompatTextView privacyAgreements,
                                          ImageActionButton remove, ActionButton save, ScrollView scroll, LinearLayout scrollViewContent,
                                          InputWithLabelView taxId, InputWithLabelView trusted, InputWithLabelView vehicleManufacturer,
                                          InputWithLabelView vehicleModel, InputWithLabelView vehicleRegistrationNumber,
                                          InputWithLabelView vehicleVin, InputWithLabelView vehicleYear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.allergens = allergens;
        this.birthday = birthday;
        this.contactDetailsWarning = contactDetailsWarning;
        this.customerPhoto = customerPhoto;
        this.customerPhotoLayout = customerPhotoLayout;
        this.discount = discount;
        this.discountAndTrustedLayout = discountAndTrustedLayout;
        this.editCustomerPhotoButton = editCustomerPhotoButton;
        this.email = email;
        this.firstName = firstName;
        this.hashTags = hashTags;
        this.header = header;
        this.internalNote = internalNote;
        this.lastName = lastName;
        this.petBreed = petBreed;
        this.petLastName = petLastName;
        this.petType = petType;
        this.petWeight = petWeight;
        this.phone = phone;
        this.privacyAgreements = privacyAgreements;
        this.remove = remove;
        this.save = save;
        this.scroll = scroll;
        this.scrollViewContent = scrollViewContent;
        this.taxId = taxId;
        this.trusted = trusted;
        this.vehicleManufacturer = vehicleManufacturer;
        this.vehicleModel = vehicleModel;
        this.vehicleRegistrationNumber = vehicleRegistrationNumber;
        this.vehicleVin = vehicleVin;
        this.vehicleYear = vehicleYear;
    }

    /**
     * Uses the default binding component from DataBindingUtil. When attachToRoot is false, root
     * only supplies layout parameters and the caller must add the returned tree itself.
     */
    @NonNull
    public static ActivityEditCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form that lets the caller choose the binding component; the non-deprecated
     * three-argument inflate ends up here.
     */
    @NonNull
    @Deprecated
    public static ActivityEditCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_edit_customer and returns its binding; the
        // explicit type argument gives a typed result without a cast.
        return ViewDataBinding.<ActivityEditCustomerBinding>inflateInternal(inflater, R.layout.activity_edit_customer, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, for a tree that becomes an activity's content view or is attached
     * later.
     */
    @NonNull
    public static ActivityEditCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false means the new views get no layout parameters from a parent and
        // are not attached anywhere.
        return ViewDataBinding.<ActivityEditCustomerBinding>inflateInternal(inflater, R.layout.activity_edit_customer, null, false, component);
    }

    /**
     * Binds to a view tree that was already inflated instead of creating a new one.
     */
    @NonNull
    public static ActivityEditCustomerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditCustomerBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind creates or returns the binding for this layout id on the given view; the
        // cast is needed because that method is typed as ViewDataBinding.
        return (ActivityEditCustomerBinding)bind(component, view, R.layout.activity_edit_customer);
    }
}
