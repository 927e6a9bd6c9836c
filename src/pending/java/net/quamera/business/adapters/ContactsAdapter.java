/*
 * Turns a customer list into a flat list of letter headers and customer rows for a labeled
 * RecyclerView, and finds the header position nearest a requested group. setCustomers inserts a
 * header whenever a customer's first-letter group differs from the previous customer's, collects
 * the letters seen, and hands the mixed list to the base adapter. Headers are bound as ProximaView
 * labels, and customers as MessageBlastCustomerView rows that share one listener.
 */
package net.quamera.business.adapters;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.quamera.business.R;
import net.quamera.business.data.AlfanumericItemsGroup;
import net.quamera.business.data.ItemsGroup;
import net.quamera.business.lib.data.business.CustomerSimpleData;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.MessageBlastCustomerView;

public class ContactsAdapter
		extends LabelsRecyclerAdapter<AlfanumericItemsGroup, CustomerSimpleData, ProximaView, MessageBlastCustomerView> {

	private Context mContext;
	private boolean mShowEmailFirst;
	private MessageBlastCustomerView.MessageBlastCustomerListener mMessageBlastCustomerListener;
	/**
	 * Holds group headers and CustomerSimpleData entries in display order, and stays null until
	 * setCustomers runs.
	 */
	private List<Object> mItems;
	private Set<AlfanumericItemsGroup> mLettersToHighlight;

	public ContactsAdapter(Context context, boolean showEmailFirst, MessageBlastCustomerView.MessageBlastCustomerListener messageBlastCustomerListener) {
		super(AlfanumericItemsGroup.class);
		this.mContext = context;
		this.mShowEmailFirst = showEmailFirst;
		this.mMessageBlastCustomerListener = messageBlastCustomerListener;
	}

	/**
	 * Read only at bind time, and no notify is issued, so rows already on screen keep their old
	 * layout until they are rebound.
	 */
	public void setShowEmailFirst(boolean showEmailFirst) {
		this.mShowEmailFirst = showEmailFirst;
	}

	public void setCustomers(List<CustomerSimpleData> customers) {
		mItems = new ArrayList<>();
		mLettersToHighlight = new HashSet<>();

		// A null list still resets the items to empty and the letter set to empty.
		if (customers != null) {
			AlfanumericItemsGroup currentGroup = null;
			AlfanumericItemsGroup itemsGroup;
			for (CustomerSimpleData customerSimpleData : customers) {
				if (!StringUtils.isNullOrEmpty(customerSimpleData.getName()) && customerSimpleData.getName().length() > 0) {
					// Customers with a null or empty name share the group made by the no-argument
					// constructor, and add nothing to mLettersToHighlight.
					itemsGroup = new AlfanumericItemsGroup(customerSimpleData.getName().charAt(0));
					mLettersToHighlight.add(itemsGroup);
				} else {
					itemsGroup = new AlfanumericItemsGroup();
				}
				// Each customer is compared only with the previous customer's group, so one header
				// per letter requires the input to be already grouped, for example sorted by name.
				if (!itemsGroup.equals(currentGroup)) {
					mItems.add(itemsGroup);
					currentGroup = itemsGroup;
				}
				mItems.add(customerSimpleData);
			}
		}
		setItems(mItems);
	}

	/**
	 * Returns the index of the header equal to requestedGroup. Failing that, it returns the header
	 * with the smallest getDistanceTo value, keeping the earliest on ties. An exact match found
	 * later overrides any nearer choice made before it. Returns NO_POSITION when there are no
	 * items or no headers.
	 */
	public int getBestPositionForGroup(final ItemsGroup requestedGroup) {
		int position = RecyclerView.NO_POSITION;
		if (mItems != null) {
			int bestDistance = Integer.MAX_VALUE;
			int currentDistance;
			final int size = mItems.size();
			for (int current = 0; current < size; current++) {
				final Object currentItem = mItems.get(current);
				if (currentItem instanceof ItemsGroup) {
					final ItemsGroup currentGroup = (ItemsGroup) currentItem;
					if (currentGroup.equals(requestedGroup)) {
						position = current;
						break;
					} else {
						currentDistance = requestedGroup.getDistanceTo(currentGroup);
						if (bestDistance > currentDistance) {
							bestDistance = currentDistance;
							position = current;
						}
					}
				}
			}

		}
		return position;
	}

	public Set<AlfanumericItemsGroup> getLettersToHighlight() {
		return mLettersToHighlight;
	}

	@Override
	public ProximaView createLabelItem() {
		// Inflated with a null parent, so layout_ attributes on the layout's root are not applied.
		return (ProximaView) LayoutInflater.from(mContext).inflate(R.layout.view_customer_grup_list_item, null);
	}

	@Override
	public void onBindLabelItem(ProximaView view, int position, AlfanumericItemsGroup group) {
		view.setText(group.getTitle());
	}

	@Override
	public MessageBlastCustomerView createItem() {
		final MessageBlastCustomerView view = new MessageBlastCustomerView(mContext);
		view.setMessageBlastCustomerListener(mMessageBlastCustomerListener);
		return view;
	}

	@Override
	public void onBindItem(MessageBlastCustomerView view, int position, CustomerSimpleData customer) {
		// mShowEmailFirst is read here on each bind, which is why setShowEmailFirst takes effect
		// only for rows bound afterwards.
		view.assign(customer, mShowEmailFirst);
	}
}
