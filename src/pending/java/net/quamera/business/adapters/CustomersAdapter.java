/*
 * Turns pages of compact customers into a flat list for a labelled recycler adapter. When sorting
 * alphabetically, it inserts a letter label before each run of customers whose A-to-Z key starts
 * with the same character. addCustomers builds or extends that list and hands it to setItems,
 * after which the base class creates and binds labels through createLabelItem and onBindLabelItem,
 * and customers through createItem and onBindItem. Taps on a customer go to the listener, which
 * also supplies the selected id used to mark the matching row activated. getBestPositionForGroup
 * finds the position to scroll to for a letter.
 */
package net.quamera.business.adapters;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.quamera.business.R;
import net.quamera.business.data.AlfanumericItemsGroup;
import net.quamera.business.data.ItemsGroup;
import net.quamera.business.lib.data.business.customers.CustomerCompacted;
import net.quamera.business.lib.data.business.CustomerSortMethod;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.views.CustomerItemView;

public class CustomersAdapter extends LabelsRecyclerAdapter<AlfanumericItemsGroup, CustomerCompacted, ProximaView, CustomerItemView> {

	/**
	 * Static, yet overwritten from resources by each constructor. Every customer row created uses
	 * it as its left padding.
	 */
	private static int CUSTOMER_VIEW_LEFT_PADDING;

	private Context mContext;
	/**
	 * Mixed list of ItemsGroup labels and CustomerCompacted rows in display order, created by
	 * addCustomers when clearFirst is true.
	 */
	private List<Object> mItems;
	private CustomersAdapterListener mCustomersAdapterListener;
	/**
	 * Label of the last customer added, so a later batch continues the current run instead of
	 * repeating its label.
	 */
	private ItemsGroup mLastItemsGroup;
	private String mSearchText;
	private CustomerSortMethod mCustomerSortMethod;
	/**
	 * Collects each starting letter seen in A-to-Z mode. Clearing the list does not empty it.
	 */
	private Set<AlfanumericItemsGroup> mLettersToHighlight;

	private CustomerItemView.OnCustomerSelectedListener mOnCustomerSelectedListener = new CustomerItemView.OnCustomerSelectedListener() {

		@Override
		public void customerSelected(CustomerCompacted customer) {
			if (mCustomersAdapterListener != null) {
				mCustomersAdapterListener.onCustomerDetailsRequested(customer);
			}
		}

		@Override
		public void viewDrawnWithHeight(int height) {
			// We need nothing here
		}

	};

	public CustomersAdapter(Context context, CustomersAdapterListener listener) {
		super(AlfanumericItemsGroup.class);
		mContext = context;
		mCustomersAdapterListener = listener;
		// The sort method is fixed to A_TO_Z here, and it decides whether addCustomers inserts
		// labels.
		mCustomerSortMethod = CustomerSortMethod.A_TO_Z; // assume default method

		CUSTOMER_VIEW_LEFT_PADDING = mContext.getResources().getDimensionPixelSize(R.dimen.offset_large);
		mLettersToHighlight = new HashSet<>();
	}

	/**
	 * Returns adapter position which is corresponding with given group. If there is no such group in adapter then
	 * returns position of the nearest group, or -1 when adapter has no groups.
	 */
	public int getBestPositionForGroup(ItemsGroup group) {
		int bestResult = -1;
		if (mItems != null) {
			int size = mItems.size();
			int sum;
			int bestSum = Integer.MAX_VALUE;
			for (int i = 0; i < size; i++) {
				Object item = mItems.get(i);
				if (item instanceof ItemsGroup) {
					// We found group for given letter
					ItemsGroup itemsGroup = (ItemsGroup) item;
					if (itemsGroup.equals(group)) {
						return i;
					}
					else {
						// The strict comparison keeps the earliest group when two are equally
						// near.
						if (bestSum > (sum = group.getDistanceTo(itemsGroup))) {
							// Gather nearest one as result (in case there is no group on given position)
							bestSum = sum;
							bestResult = i;
						}
					}
				}
			}
		}

		return bestResult;
	}

	public void addCustomers(List<CustomerCompacted> customers, String searchText, boolean clearFirst) {
		if (clearFirst) {
			mItems = new ArrayList<Object>();
			// Forgetting the last group makes the first customer of the new list always open a
			// label.
			mLastItemsGroup = null;
		}

		mSearchText = searchText;

		if (customers != null) {
			switch (mCustomerSortMethod) {
			case A_TO_Z:
				for (CustomerCompacted customer : customers) {
                     ItemsGroup group;
					if (!StringUtils.isNullOrEmpty(customer.getAtoZ())) {
						// Example: customers with keys Anna, Adam and Bob produce label A, Anna,
						// Adam, label B, Bob. An empty key uses the no-argument group instead.
						group = new AlfanumericItemsGroup(customer.getAtoZ().charAt(0));
						mLettersToHighlight.add((AlfanumericItemsGroup) group);
					}
					else {
						group = new AlfanumericItemsGroup();
					}

					// Add group only when customer has a-to-z starting letter different than last one
					if (!group.equals(mLastItemsGroup)) {
						mLastItemsGroup = group;
						mItems.add(group);
					}

					mItems.add(customer);
				}
				break;

			case RECENT_VISIT:
			case VISIT_FREQUENCY:
				// Recency and frequency orders are shown without labels.
				mItems.addAll(customers);
				break;

			default:
				break;
			}
		}

		// setItems runs even when customers is null, with the search text already updated.
		setItems(mItems);
	}

	@Override
	public ProximaView createLabelItem() {
		ProximaView view = (ProximaView) LayoutInflater.from(mContext).inflate(R.layout.view_customer_grup_list_item, null);
		ContextUtils.setBackgroundResource(view, R.drawable.gray_label_only_bottom_border_background);
		return view;
	}

	@Override
	public void onBindLabelItem(ProximaView item, int position, AlfanumericItemsGroup group) {
		item.setText(group.getTitle());
	}

	@Override
	public CustomerItemView createItem() {
		CustomerItemView item = new CustomerItemView(mContext);
		item.setOnCustomerSelectedListener(mOnCustomerSelectedListener);
		item.setLeftPadding(CUSTOMER_VIEW_LEFT_PADDING);
		return item;
	}

	@Override
	public void onBindItem(CustomerItemView item, int position, CustomerCompacted customer) {
		// The current search text goes to every row. setActivated(false) in the other branch means
		// a view bound again never keeps an older highlight.
		item.assign(customer, mSearchText, true, false, false);
		if (mCustomersAdapterListener != null && mCustomersAdapterListener.getSelectedCustomerId() != null && mCustomersAdapterListener.getSelectedCustomerId().equals(customer.getId())) {
			item.setActivated(true);
		}
		else {
			item.setActivated(false);
		}
	}

	////////////////////////// Innerclasses, enums, interfaces //////////////////////////

	public interface CustomersAdapterListener {

		/**
		 * Called from the row listener with the tapped customer.
		 */
		void onCustomerDetailsRequested(CustomerCompacted customer);

		/**
		 * Read on every bind. Null leaves every row unactivated.
		 */
		Integer getSelectedCustomerId();

	}

}
