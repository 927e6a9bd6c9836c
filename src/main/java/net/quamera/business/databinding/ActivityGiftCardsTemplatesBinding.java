/*
 * Exposes nine views of the activity_gift_cards_templates layout. They are an extended floating
 * action button, a list that updates on scroll, a text header, two linear layouts, an action
 * button, a text view, a Compose host for alerts and a scroll view. Static inflate and bind
 * overloads without a component argument fill in DataBindingUtil's default component and forward
 * to the deprecated overloads. Those call ViewDataBinding helpers with this layout's id, and the
 * concrete subclass they create finds the views and passes them to the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomExtendedFloatingActionButton;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * This class holds all {@link ViewDataBinding} for 'activity_gift_cards_templates' layout.
 */
public abstract class ActivityGiftCardsTemplatesBinding extends ViewDataBinding {

    // here are binding objects
	public final CustomExtendedFloatingActionButton add;
	public final UpdateOnScrollRecyclerView giftCards;
	public final SimpleTextHeaderView header;
	/**
	 * headerLayout and purchaseMethodsLayout share the LinearLayout type, so only their names tell
	 * them apart.
	 */
	public final LinearLayout headerLayout;
	public final ActionButton purchaseMethods;
	/**
	 * A ComposeView host; the binding holds it but sets no content.
	 */
	public final ComposeView purchaseMethodsAlerts;
	public final LinearLayout purchaseMethodsLayout;
	public final AppCompatTextView purchaseMethodsText;
	public final ScrollView zeroState;

    /**
     * Parameters run in alphabetical order of field name; the two LinearLayout arguments sit
     * fourth and seventh, and swapping them would still compile.
     */
    protected ActivityGiftCardsTemplatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       CustomExtendedFloatingActionButton add, UpdateOnScrollRecyclerView giftCards, SimpleTextHeaderView header, LinearLayout headerLayout, ActionButton purchaseMethods, ComposeView purchaseMethodsAlerts, LinearLayout purchaseMethodsLayout, AppCompatTextView purchaseMethodsText, ScrollView zeroState) {
        super(_bindingComponent, _root, _localFieldCount);
		this.add = add;
		this.giftCards = giftCards;
		this.header = header;
		this.headerLayout = headerLayout;
		this.purchaseMethods = purchaseMethods;
		this.purchaseMethodsAlerts = purchaseMethodsAlerts;
		this.purchaseMethodsLayout = purchaseMethodsLayout;
		this.purchaseMethodsText = purchaseMethodsText;
		this.zeroState = zeroState;
    }

    /**
     * CREATE
     */

    public static ActivityGiftCardsTemplatesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftCardsTemplatesBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent, leaving the root detached for the caller to place.
        return (ActivityGiftCardsTemplatesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_gift_cards_templates, null, false, bindingComponent);
    }

    public static ActivityGiftCardsTemplatesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftCardsTemplatesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot true adds the new tree to root; false only borrows root's layout
        // parameters.
        return (ActivityGiftCardsTemplatesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_gift_cards_templates, root, attachToRoot, bindingComponent);
    }

    /**
     * BIND
     */

    public static ActivityGiftCardsTemplatesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftCardsTemplatesBinding bind(View view, Object bindingComponent) {
        // Returns the binding for a view already inflated from activity_gift_cards_templates,
        // looked up by that layout id.
        return (ActivityGiftCardsTemplatesBinding) bind(bindingComponent, view, R.layout.activity_gift_cards_templates);
    }

}
