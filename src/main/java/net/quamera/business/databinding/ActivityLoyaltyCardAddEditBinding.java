/*
 * Holds typed references to the twelve id-bearing views of the loyalty card add/edit layout, and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every factory ends in one of two ViewDataBinding calls, inflateInternal or bind, both
 * keyed by R.layout.activity_loyalty_card_add_edit. A concrete subclass fills the fields once
 * through the protected constructor. Because the fields are final and non-null, callers read them
 * directly after any factory returns.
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

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.AvatarView;
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.OptionWithLabelView;
import net.quamera.business.views.OptionWithRoundedImageView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityLoyaltyCardAddEditBinding extends ViewDataBinding {
    @NonNull
    public final InputWithLabelView cardStatus;
    @NonNull
    public final DecimalInputView currentBalance;
    @NonNull
    public final ActionButton deleteButton;
    @NonNull
    public final OptionWithRoundedImageView editCardDesign;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final LinearLayout holderLayout;
    @NonNull
    public final OptionWithLabelView holderName;
    @NonNull
    public final AvatarView holderPhoto;
    @NonNull
    public final LinearLayout holderSelect;
    @NonNull
    public final OptionWithLabelView rewardExpiration;
    @NonNull
    public final ActionButton saveButton;
    @NonNull
    public final OptionWithLabelView stampDeadline;

    /**
     * The view arguments arrive in alphabetical order of field name, not in layout order. A
     * subclass must pass each cast view in exactly this position, or a field ends up holding the
     * wrong view. _localFieldCount goes to ViewDataBinding, which sizes its table of observed
     * fields from it.
     */
    protected ActivityLoyaltyCardAddEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        InputWithLabelView cardStatus, DecimalInputView currentBalance, ActionButton deleteButton,
        OptionWithRoundedImageView editCardDesign, SimpleTextHeaderView header, LinearLayout holderLayout,
        OptionWithLabelView holderName, AvatarView holderPhoto, LinearLayout holderSelect,
        OptionWithLabelView rewardExpiration, ActionButton saveButton, OptionWithLabelView stampDeadline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardStatus = cardStatus;
        this.currentBalance = currentBalance;
        this.deleteButton = deleteButton;
        this.editCardDesign = editCardDesign;
        this.header = header;
        this.holderLayout = holderLayout;
        this.holderName = holderName;
        this.holderPhoto = holderPhoto;
        this.holderSelect = holderSelect;
        this.rewardExpiration = rewardExpiration;
        this.saveButton = saveButton;
        this.stampDeadline = stampDeadline;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
     * is added to root. Delegates to the four-argument form with DataBindingUtil's default
     * component, which is null unless one was set through setDefaultComponent.
     */
    @NonNull
    public static ActivityLoyaltyCardAddEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both component-taking overloads are marked deprecated; the plain overloads reach them by
     * passing the default component.
     */
    @NonNull
    @Deprecated
    public static ActivityLoyaltyCardAddEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoyaltyCardAddEditBinding>inflateInternal(inflater, R.layout.activity_loyalty_card_add_edit, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view gets no parent layout params until it is added to
     * a container.
     */
    @NonNull
    public static ActivityLoyaltyCardAddEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoyaltyCardAddEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityLoyaltyCardAddEditBinding>inflateInternal(inflater, R.layout.activity_loyalty_card_add_edit, null, false, component);
    }

    /**
     * The view must have been inflated from activity_loyalty_card_add_edit. The two-argument bind
     * looks the binding up by that layout id and casts the result to this type.
     */
    @NonNull
    public static ActivityLoyaltyCardAddEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoyaltyCardAddEditBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoyaltyCardAddEditBinding)bind(component, view, R.layout.activity_loyalty_card_add_edit);
    }
}
