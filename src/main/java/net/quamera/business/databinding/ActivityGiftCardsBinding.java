/*
 * Exposes four views of the activity_gift_cards layout as public final fields: a list that updates
 * on scroll, a text header, a no-results view and a search view. Every static inflate and bind
 * overload ends in a ViewDataBinding helper called with this layout's id, and that helper builds
 * the concrete subclass, which finds the views and passes them to the protected constructor. The
 * fields are set once there and never reassigned, so callers can read them as soon as inflate or
 * bind returns.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * This class holds all {@link ViewDataBinding} for 'activity_gift_cards' layout.
 */
public abstract class ActivityGiftCardsBinding extends ViewDataBinding {

    // here are binding objects
	public final SimpleUpdateOnScrollRecyclerView giftCards;
	public final SimpleTextHeaderView header;
	public final NoResultsView noResult;
	public final SearchView search;

    /**
     * Only stores the views it is given, because the subclass has already found them; the local
     * field count goes straight to the base class.
     */
    protected ActivityGiftCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       SimpleUpdateOnScrollRecyclerView giftCards, SimpleTextHeaderView header, NoResultsView noResult, SearchView search) {
        super(_bindingComponent, _root, _localFieldCount);
		this.giftCards = giftCards;
		this.header = header;
		this.noResult = noResult;
		this.search = search;
    }

    /**
     * CREATE
     */

    public static ActivityGiftCardsBinding inflate(LayoutInflater inflater) {
        // Passes no parent and no attach, so the caller must place getRoot() in a window or
        // container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftCardsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ActivityGiftCardsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_gift_cards, null, false, bindingComponent);
    }

    /**
     * With attachToRoot true the new tree is added to root; with false, root still lends its
     * layout parameters.
     */
    public static ActivityGiftCardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftCardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityGiftCardsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_gift_cards, root, attachToRoot, bindingComponent);
    }

    /**
     * BIND
     */

    public static ActivityGiftCardsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftCardsBinding bind(View view, Object bindingComponent) {
        return (ActivityGiftCardsBinding) bind(bindingComponent, view, R.layout.activity_gift_cards);
    }

}
