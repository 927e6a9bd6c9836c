/*
 * Gives typed access to the twenty-five identified views of R.layout.activity_staffer: text
 * inputs, a phone input, option rows, a check box, a switch, images, text views, layouts and
 * buttons. The protected constructor copies the views that a concrete subclass finds in the
 * inflated tree into public final fields. Callers read those fields to reach the views. The static
 * inflate methods create the tree from a LayoutInflater, and the bind methods wrap a tree that
 * already exists. The overloads without a component use DataBindingUtil's default one.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomCheckBox;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.OptionWithLabelView;
import net.quamera.business.views.PhoneWithPrefixInputView;
import net.quamera.business.views.RoundImageView;
import net.quamera.business.views.header.SimpleTextHeaderView;

@SuppressWarnings("unchecked")
public abstract class ActivityStafferBinding extends ViewDataBinding {

    @NonNull
    public final OptionWithLabelView accessLevel;

    @NonNull
    public final LinearLayout addPhotoLayout;

    @NonNull
    public final ImageActionButton delete;

    @NonNull
    public final InputWithLabelView description;

    @NonNull
    public final ImageView descriptionHint;

    @NonNull
    public final ImageView editPhoto;

    @NonNull
    public final InputWithLabelView email;

    @NonNull
    public final SimpleTextHeaderView header;

    @NonNull
    public final AppCompatTextView headerDescription;

    @NonNull
    public final ActionButton inviteAgain;

    @NonNull
    public final CustomCheckBox inviteCheckbox;

    @NonNull
    public final ImageView inviteHint;

    @NonNull
    public final RelativeLayout inviteLayout;

    @NonNull
    public final AppCompatTextView more;

    @NonNull
    public final InputWithLabelView name;

    @NonNull
    public final PhoneWithPrefixInputView phone;

    @NonNull
    public final RoundImageView photo;

    /**
     * photoLayout and photoRoot share the FrameLayout type, so the constructor keeps them apart
     * only by parameter position.
     */
    @NonNull
    public final FrameLayout photoLayout;

    @NonNull
    public final FrameLayout photoRoot;

    @NonNull
    public final InputWithLabelView position;

    @NonNull
    public final ActionButton save;

    @NonNull
    public final OptionWithLabelView services;

    @NonNull
    public final AppCompatTextView timeOffs;

    @NonNull
    public final CustomSwitchView visibleSwitch;

    @NonNull
    public final AppCompatTextView workingHours;

    /**
     * After the three base arguments come twenty-five view parameters in alphabetical field order.
     * With so many shared types, a subclass that passes them out of order still compiles but wires
     * the wrong views.
     */
    protected ActivityStafferBinding(Object _bindingComponent, View _root, int _localFieldCount,
        OptionWithLabelView accessLevel, LinearLayout addPhotoLayout, ImageActionButton delete,
        InputWithLabelView description, ImageView descriptionHint, ImageView editPhoto,
        InputWithLabelView email, SimpleTextHeaderView header, AppCompatTextView headerDescription,
        ActionButton inviteAgain, CustomCheckBox inviteCheckbox, ImageView inviteHint,
        RelativeLayout inviteLayout, AppCompatTextView more, InputWithLabelView name,
        PhoneWithPrefixInputView phone, RoundImageView photo, FrameLayout photoLayout,
        FrameLayout photoRoot, InputWithLabelView position, ActionButton save,
        OptionWithLabelView services, AppCompatTextView timeOffs, CustomSwitchView visibleSwitch,
        AppCompatTextView workingHours) {
        // Must come first, as Java requires; ViewDataBinding keeps the root view and the component
        // from this call.
        super(_bindingComponent, _root, _localFieldCount);
        this.accessLevel = accessLevel;
        this.addPhotoLayout = addPhotoLayout;
        this.delete = delete;
        this.description = description;
        this.descriptionHint = descriptionHint;
        this.editPhoto = editPhoto;
        this.email = email;
        this.header = header;
        this.headerDescription = headerDescription;
        this.inviteAgain = inviteAgain;
        this.inviteCheckbox = inviteCheckbox;
        this.inviteHint = inviteHint;
        this.inviteLayout = inviteLayout;
        this.more = more;
        this.name = name;
        this.phone = phone;
        this.photo = photo;
        this.photoLayout = photoLayout;
        this.photoRoot = photoRoot;
        this.position = position;
        this.save = save;
        this.services = services;
        this.timeOffs = timeOffs;
        this.visibleSwitch = visibleSwitch;
        this.workingHours = workingHours;
    }

    /**
     * Returns a binding over a freshly inflated tree; attachToRoot chooses whether the tree is
     * added to root.
     */
    @NonNull
    public static ActivityStafferBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStafferBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates by layout id and returns the binding typed as this class.
        return ViewDataBinding.<ActivityStafferBinding>inflateInternal(inflater, R.layout.activity_staffer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityStafferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStafferBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With no parent, the layout_ attributes on the top view are not applied until the view is
        // added to a parent.
        return ViewDataBinding.<ActivityStafferBinding>inflateInternal(inflater, R.layout.activity_staffer, null, false, bindingComponent);
    }

    /**
     * Wraps an existing view inflated from this layout, using the default component.
     */
    public static ActivityStafferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStafferBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The shared bind helper returns the base type, hence the cast to this class.
        return (ActivityStafferBinding)bind(bindingComponent, view, R.layout.activity_staffer);
    }
}
