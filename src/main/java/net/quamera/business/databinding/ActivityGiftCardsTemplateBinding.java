/*
 * Exposes eighteen views of the activity_gift_cards_template layout as final fields. They include
 * labelled text inputs, two decimal inputs, three hint images, option rows, a custom switch, image
 * and action buttons, a header, a button container and three Compose host views. The static
 * inflate and bind overloads reach ViewDataBinding helpers with this layout's id, which build the
 * concrete subclass. That subclass finds every view in one tree walk and passes them to the
 * protected constructor. The binding sets no content: inputs, buttons and Compose hosts are only
 * exposed for calling code to configure.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.OptionWithLabelView;
import net.quamera.business.views.header.ComplexHeaderView;

/**
 * This class holds all {@link ViewDataBinding} for 'activity_gift_cards_template' layout.
 */
public abstract class ActivityGiftCardsTemplateBinding extends ViewDataBinding {

    // here are binding objects
	public final LinearLayout buttonsLayout;
	public final InputWithLabelView description;
	public final OptionWithLabelView expiration;
	public final ImageView expirationHint;
	/**
	 * Three fields are ComposeView hosts; the binding only holds them and never sets their
	 * content.
	 */
	public final ComposeView giftCardBackgroundAndUsageNotes;
	public final ComposeView giftCardPreview;
	public final ComplexHeaderView header;
	public final InputWithLabelView name;
	/**
	 * onlinePurchase is a CustomSwitchView and onlinePurchaseToggle a separate ComposeView; both
	 * are bound, and nothing here links one to the other.
	 */
	public final CustomSwitchView onlinePurchase;
	public final ComposeView onlinePurchaseToggle;
	public final DecimalInputView price;
	public final ImageView priceHint;
	public final ImageActionButton remove;
	public final ActionButton save;
	public final OptionWithLabelView services;
	public final InputWithLabelView taxRate;
	public final DecimalInputView value;
	public final ImageView valueHint;

    /**
     * Parameters follow the alphabetical order of the field names, not the slot order the subclass
     * reads from. There are three ComposeView, three ImageView and three InputWithLabelView
     * arguments, so a swap between two of the same type would still compile.
     */
    protected ActivityGiftCardsTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       LinearLayout buttonsLayout, InputWithLabelView description, OptionWithLabelView expiration, ImageView expirationHint, ComposeView giftCardBackgroundAndUsageNotes, ComposeView giftCardPreview, ComplexHeaderView header, InputWithLabelView name, CustomSwitchView onlinePurchase, ComposeView onlinePurchaseToggle, DecimalInputView price, ImageView priceHint, ImageActionButton remove, ActionButton save, OptionWithLabelView services, InputWithLabelView taxRate, DecimalInputView value, ImageView valueHint) {
        super(_bindingComponent, _root, _localFieldCount);
		this.buttonsLayout = buttonsLayout;
		this.description = description;
		this.expiration = expiration;
		this.expirationHint = expirationHint;
		this.giftCardBackgroundAndUsageNotes = giftCardBackgroundAndUsageNotes;
		this.giftCardPreview = giftCardPreview;
		this.header = header;
		this.name = name;
		this.onlinePurchase = onlinePurchase;
		this.onlinePurchaseToggle = onlinePurchaseToggle;
		this.price = price;
		this.priceHint = priceHint;
		this.remove = remove;
		this.save = save;
		this.services = services;
		this.taxRate = taxRate;
		this.value = value;
		this.valueHint = valueHint;
    }

    /**
     * CREATE
     */

    public static ActivityGiftCardsTemplateBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attach; placing the root view is left to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftCardsTemplateBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ActivityGiftCardsTemplateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_gift_cards_template, null, false, bindingComponent);
    }

    public static ActivityGiftCardsTemplateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the tree to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftCardsTemplateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityGiftCardsTemplateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_gift_cards_template, root, attachToRoot, bindingComponent);
    }

    /**
     * BIND
     */

    public static ActivityGiftCardsTemplateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftCardsTemplateBinding bind(View view, Object bindingComponent) {
        // Binds a view tree already inflated from activity_gift_cards_template rather than
        // inflating a new one.
        return (ActivityGiftCardsTemplateBinding) bind(bindingComponent, view, R.layout.activity_gift_cards_template);
    }

}
