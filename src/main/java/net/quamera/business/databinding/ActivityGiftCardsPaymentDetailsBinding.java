/*
 * Exposes three views of the activity_gift_cards_payment_details layout: a labelled input, a text
 * header and an action button. The inflate and bind overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads, which call the ViewDataBinding
 * helpers with this layout's id. Those helpers create the concrete subclass, whose constructor
 * finds the views and passes them here, where each is stored once.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * This class holds all {@link ViewDataBinding} for 'activity_gift_cards_payment_details' layout.
 */
public abstract class ActivityGiftCardsPaymentDetailsBinding extends ViewDataBinding {

    // here are binding objects
	public final InputWithLabelView details;
	public final SimpleTextHeaderView header;
	public final ActionButton save;

    /**
     * The fields are final, so a binding always refers to the views from its own inflation.
     */
    protected ActivityGiftCardsPaymentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       InputWithLabelView details, SimpleTextHeaderView header, ActionButton save) {
        super(_bindingComponent, _root, _localFieldCount);
		this.details = details;
		this.header = header;
		this.save = save;
    }

    /**
     * CREATE
     */

    public static ActivityGiftCardsPaymentDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftCardsPaymentDetailsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent, so the returned root stays detached until the caller adds it.
        return (ActivityGiftCardsPaymentDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_gift_cards_payment_details, null, false, bindingComponent);
    }

    public static ActivityGiftCardsPaymentDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftCardsPaymentDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // If attachToRoot is true the new tree is added to root; otherwise root, when not null,
        // only supplies layout parameters.
        return (ActivityGiftCardsPaymentDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_gift_cards_payment_details, root, attachToRoot, bindingComponent);
    }

    /**
     * BIND
     */

    public static ActivityGiftCardsPaymentDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftCardsPaymentDetailsBinding bind(View view, Object bindingComponent) {
        // Returns the binding for a view tree already inflated from this layout, looked up by its
        // layout id.
        return (ActivityGiftCardsPaymentDetailsBinding) bind(bindingComponent, view, R.layout.activity_gift_cards_payment_details);
    }

}
