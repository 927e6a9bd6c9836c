/*
 * Shows a list of POS commissions, split into services and products, with a category picker, a
 * search filter, check boxes and a mass-change button. assign() stores the response and fills the
 * category list. Each listener changes the shared state (type, category id, checked ids, search
 * text) and then calls updateViewState(), which rebuilds the visible list with
 * getSelectedCommisions() and sets every header, visibility and button from it. Item callbacks get
 * adapter positions and map them back by rebuilding that same list, so they depend on the state
 * being unchanged since the last refresh. assign() must run before any user action that reads the
 * response.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.adapters.CategorySelectionAdapter;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.lib.connection.response.business.pos.PosCommissionAllResponse;
import net.quamera.business.lib.data.business.pos.PosCommission;
import net.quamera.business.lib.data.business.pos.PosCommissionCategoryWithItems;
import net.quamera.business.lib.data.business.pos.PosCommissionObjectType;
import net.quamera.business.lib.data.business.pos.PosCommissionType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.SimpleDividerItemDecoration;
import net.quamera.business.utils.UiUtils;

public class PosCommissionsView extends LinearLayout {

	/**
	 * Data source, null until assign() runs; each type, category and list lookup reads from it.
	 */
	private PosCommissionAllResponse mPosCommissionAllResponse;

	/**
	 * Chooses which group is shown, services first; it also picks the selector index, the search
	 * hint and the no-results text and icon.
	 */
	private PosCommissionObjectType mSelectedCategoryType;
	/**
	 * Ids of the checked commissions in the current list; cleared whenever type, category or
	 * search changes, so its size can be compared with the visible list size.
	 */
	private HashSet<Integer> mSelectedIds;

	// -2 means all categories, 0 means commissions without a category
	private int mSelectedCategoryId;

	/**
	 * Optional receiver of the user's actions; every call site checks it for null first.
	 */
	private CommissionsListener mCommissionsListener;

	/**
	 * Found only on mobile; stays null on larger screens, which is why lock-mode calls check it.
	 */
	private DrawerLayout mDrawerLayout;
	private View mLeftContentView;
	private RecyclerView mCategoriesRecyclerView;
	private CategorySelectionAdapter mCategorySelectionAdapter;
	private SearchView mSearchView;
	private OptionSelectorView mOptionSelectorView;
	private View mSearchBottomDivider;

	private View mSelectedCategoryLayout;
	private ProximaView mSelectedCategoryView;

	private View mSelectAllLayout;
	private CheckableImageButtonView mSelectAllCheckableView;
	private ProximaView mChangeSelectedButton;

	private RecyclerView mRecyclerView;
	private RecyclerAdapter mRecyclerAdapter;
	private NoResultsView mNoResultsView;

	public PosCommissionsView(Context context) {
		super(context);
		init();
	}

	public PosCommissionsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PosCommissionsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The layout must be inflated before findViews(), which looks up its children, and
		// confViews() needs the found views.
		LayoutInflater.from(getContext()).inflate(R.layout.view_pos_commissions, this, true);
		initData();
		findViews();
		confViews();
	}

	private void initData() {
		mSelectedIds = new HashSet<>();
		mSelectedCategoryType = PosCommissionObjectType.SERVICE;
		mSelectedCategoryId = -2;
	}

	private void findViews() {
		mOptionSelectorView = (OptionSelectorView) findViewById(R.id.posCommissionsOptions);
		mCategoriesRecyclerView = (RecyclerView) findViewById(R.id.posCommissionsCategoriesRecyclerView);
		mSearchView = (SearchView) findViewById(R.id.posCommissionsSearchView);
		mSearchBottomDivider = findViewById(R.id.posCommissionsSearchBottomDivider);
		mSelectedCategoryView = (ProximaView) findViewById(R.id.posCommissionsSelectedCategoryView);
		mSelectedCategoryLayout = findViewById(R.id.posCommissionsSelectedCategoryLayout);
		mSelectAllLayout = findViewById(R.id.posCommissionsSelectAllLayout);
		mSelectAllCheckableView = (CheckableImageButtonView) findViewById(R.id.posCommissionsSelectAllView);
		mChangeSelectedButton = (ProximaView) findViewById(R.id.posCommissionsChangeSelectedView);
		mRecyclerView = (RecyclerView) findViewById(R.id.posCommissionsRecyclerView);
		mNoResultsView = (NoResultsView) findViewById(R.id.posCommissionsNoResultsView);
		// The drawer and its left content exist only in the mobile layout.
		if (UiUtils.isMobile(getContext())) {
			mDrawerLayout = (DrawerLayout) findViewById(R.id.posCommissionsDrawerLayout);
			mLeftContentView = findViewById(R.id.posCommissionsLeftContent);
		}
	}

	private void confViews() {
		mOptionSelectorView.setOptionSelectorListener(mOptionSelectorListener);
		mChangeSelectedButton.setOnClickListener(mOnClickListener);
		mSearchView.setSearchListener(mSearchListener);
		mSelectAllCheckableView.setOnCheckableImageButtonChangeListener(mOnCheckableImageButtonChangeListener);
		if (UiUtils.isMobile(getContext())) {
			// Drawer width is 46/75 of the screen; for a 1080px screen that is 1080*46/75 = 662px
			// after integer division, and multiplying first keeps the result exact enough.
			mLeftContentView.getLayoutParams().width = UiUtils.getScreenWidth(getContext()) * 46 / 75;
			// A transparent scrim leaves the list behind the open drawer undimmed.
			mDrawerLayout.setScrimColor(ContextCompat.getColor(getContext(), R.color.transparent));
		}

		mCategorySelectionAdapter = new CategorySelectionAdapter(getContext(), mCategoryListener, false, UiUtils.isMobile(getContext()));
		mCategoriesRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
		mCategoriesRecyclerView.setHasFixedSize(true);
		mCategoriesRecyclerView.setAdapter(mCategorySelectionAdapter);

		// The commission list has no header or footer view.
		mRecyclerAdapter = new RecyclerAdapter(null, null);
		StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
		staggeredGridLayoutManager.setAutoMeasureEnabled(false);
		mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.gray_light_divider), false, true, 0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.offset_default_med)));
		mRecyclerView.setAdapter(mRecyclerAdapter);
		mNoResultsView.setNoResultsListener(mNoResultsListener);
	}

	/**
	 * Rebuilds the whole view from the fields, so callers only change state and then call this.
	 */
	public void updateViewState() {
		if (PosCommissionObjectType.SERVICE.equals(mSelectedCategoryType)) {
			// Index 0 is services and 1 is products; the no-notify call avoids re-entering
			// mOptionSelectorListener, which would reset the category and selection.
			mOptionSelectorView.selectOptionWithoutNotify(0);
		} else {
			mOptionSelectorView.selectOptionWithoutNotify(1);
		}

		mCategorySelectionAdapter.notifyDataSetChanged();

		// For all categories, mobile hides the header, while larger screens show an "all products"
		// or "all services" label.
		if (mSelectedCategoryId == -2) {
			if (UiUtils.isMobile(getContext())) {
				UiUtils.setViewVisibility(mSelectedCategoryLayout, View.GONE);
			} else {
				UiUtils.setViewVisibility(mSelectedCategoryLayout, View.VISIBLE);
				if (PosCommissionObjectType.PRODUCT.equals(mSelectedCategoryType)) {
					mSelectedCategoryView.setText(R.string.product_service_selection_category_all_products);
				} else {
					mSelectedCategoryView.setText(R.string.product_service_selection_category_all_services);
				}
			}
		} else {
			// If the stored id matches no category of the current type, the header is hidden; the
			// count shown is the size of the category's full commission list, ignoring the search
			// filter.
			PosCommissionCategoryWithItems posServiceCategoryWithItems = getSelectedCategoryWithItems();
			if (posServiceCategoryWithItems == null) {
				UiUtils.setViewVisibility(mSelectedCategoryLayout, View.GONE);
			} else {
				UiUtils.setViewVisibility(mSelectedCategoryLayout, View.VISIBLE);
				mSelectedCategoryView.setText(ContextUtils.fromHtml(String.format(getContext().getString(R.string.pos_commission_selected_category_template), posServiceCategoryWithItems.getName(), posServiceCategoryWithItems.getCommissions() == null ? 0 : posServiceCategoryWithItems.getCommissions().size())));
			}
		}

		List<PosCommission> posCommissions = getSelectedCommisions();

		// With an empty list and no search text, search, divider and category header are hidden
		// because there is nothing to filter; with search text, search stays visible so the phrase
		// can be edited. Either way the drawer is locked closed.
		if (posCommissions == null || posCommissions.isEmpty()) {
			if (StringUtils.isNullOrEmpty(mSearchView.getText())) {
				mSearchView.setVisibility(View.GONE);
				mSearchView.clearFocusFromSearchView();
				mSearchBottomDivider.setVisibility(View.GONE);
				if (mSelectedCategoryLayout.getVisibility() == View.VISIBLE) {
					mSelectedCategoryLayout.setVisibility(View.GONE);
				}
			} else {
				mSearchView.setVisibility(View.VISIBLE);
				mSearchBottomDivider.setVisibility(View.VISIBLE);
			}
			mSelectAllLayout.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.GONE);
			mNoResultsView.show();
			if (mDrawerLayout != null) {
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			}
		} else {
			mSearchView.setVisibility(View.VISIBLE);
			mSearchBottomDivider.setVisibility(View.VISIBLE);
			mSelectAllLayout.setVisibility(View.VISIBLE);
			mRecyclerView.setVisibility(View.VISIBLE);
			if (mDrawerLayout != null) {
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
			}
			mNoResultsView.hide();
		}
		// The adapter gets the same filtered list that item callbacks later index by position.
		mRecyclerAdapter.setItems(posCommissions);

		switch (mSelectedCategoryType) {
			case PRODUCT:
				mSearchView.setHintText(R.string.pos_commission_search_products);
				break;
			case SERVICE:
				mSearchView.setHintText(R.string.pos_commission_search_services);
				break;
		}

		// With nothing checked, select-all is unchecked and the change button shows its plain
		// label and is disabled.
		if (mSelectedIds.isEmpty()) {
			mSelectAllCheckableView.setCheckedWithoutNotify(false);
			mChangeSelectedButton.setText(R.string.pos_product_quantity_change);
			mChangeSelectedButton.setEnabled(false);
			mChangeSelectedButton.setActivated(true);
		} else {
			// Select-all counts as checked only when the checked count equals the visible count,
			// e.g. 5 shown with 5 checked gives true, and 3 of 5 gives false.
			mSelectAllCheckableView.setCheckedWithoutNotify(posCommissions != null && posCommissions.size() == mSelectedIds.size());
			// The label takes the count plus its plural form, e.g. 3 checked gives the template
			// filled with "3 " and the quantity string for 3.
			mChangeSelectedButton.setText(String.format(getContext().getString(R.string.pos_commissions_select_all_change), mSelectedIds.size() + " " + getContext().getResources().getQuantityString(R.plurals.plural_items, mSelectedIds.size(), mSelectedIds.size())));
			mChangeSelectedButton.setEnabled(true);
			mChangeSelectedButton.setActivated(false);
		}
	}

	private List<PosCommissionCategoryWithItems> getSelectedCategoriesByType() {
		// Returns the response's list for the current type, or null for any other type value.
		switch (mSelectedCategoryType) {
			case PRODUCT:
				return mPosCommissionAllResponse.getProductCommissions();
			case SERVICE:
				return mPosCommissionAllResponse.getServiceCommissions();
		}
		return null;
	}

	private PosCommissionCategoryWithItems getSelectedCategoryWithItems() {
		// Linear search that returns the first match, or null when none matches, which callers
		// treat as all categories.
		for (PosCommissionCategoryWithItems posCommissionCategoryWithItems : getSelectedCategoriesByType()) {
			// a category without id is the "uncategorized" one, selected as 0
			if (posCommissionCategoryWithItems.getId() == null && mSelectedCategoryId == 0 ||
					posCommissionCategoryWithItems.getId() != null && posCommissionCategoryWithItems.getId() == mSelectedCategoryId) {
				return posCommissionCategoryWithItems;
			}
		}
		return null;
	}

	/**
	 * Concatenates every category's commissions of the current type in category order.
	 */
	private List<PosCommission> getAllCommissionsFromSelectedType() {
		List<PosCommission> posCommissions = new ArrayList<>();
		for (PosCommissionCategoryWithItems posCommissionCategoryWithItems : getSelectedCategoriesByType()) {
			posCommissions.addAll(posCommissionCategoryWithItems.getCommissions());
		}
		return posCommissions;
	}

	/**
	 * Builds a new list on each call: the chosen category's commissions, or all of the type when
	 * no category matches, then filtered by search text.
	 */
	public List<PosCommission> getSelectedCommisions() {
		List<PosCommission> posCommissions = new ArrayList<>();
		PosCommissionCategoryWithItems posCommissionCategoryWithItems = getSelectedCategoryWithItems();
		if (posCommissionCategoryWithItems == null) {
			posCommissions.addAll(getAllCommissionsFromSelectedType());
		} else {
			posCommissions.addAll(posCommissionCategoryWithItems.getCommissions());
		}

		String text = mSearchView.getText();

		// Keeps names containing the phrase ignoring case, e.g. "cut" keeps "Haircut" and drops
		// "Color"; the iterator's remove() avoids a ConcurrentModificationException.
		if (!StringUtils.isNullOrEmpty(text)) {
			Iterator<PosCommission> iterQuantity = posCommissions.iterator();
			while (iterQuantity.hasNext()) {
				PosCommission posCommission = iterQuantity.next();
				if (!posCommission.getName().toLowerCase().contains(text.toLowerCase())) {
					iterQuantity.remove();
				}
			}
		}
		return posCommissions;
	}

	/**
	 * Rebuilds category rows for the current type while keeping the chosen category and checked
	 * ids, then refreshes.
	 */
	public void assign(PosCommissionAllResponse posCommissionAllResponse) {
		mPosCommissionAllResponse = posCommissionAllResponse;
		switch (mSelectedCategoryType) {
			case PRODUCT:
				mCategorySelectionAdapter.createRowsFromCommissionsCategories(mPosCommissionAllResponse.getProductCommissions(), true, false);
				break;
			case SERVICE:
				mCategorySelectionAdapter.createRowsFromCommissionsCategories(mPosCommissionAllResponse.getServiceCommissions(), true, true);
				break;
		}
		updateViewState();
	}

	public void setCommissionsListener(CommissionsListener commissionsListener) {
		mCommissionsListener = commissionsListener;
	}

	/**
	 * Switching type resets to all categories and clears the checked ids, since ids from the other
	 * group no longer apply.
	 */
	private OptionSelectorView.OptionSelectorListener mOptionSelectorListener = new OptionSelectorView.OptionSelectorListener() {
		@Override
		public void onOptionSelected(int index) {
			if (index == 0) {
				mSelectedCategoryType = PosCommissionObjectType.SERVICE;
				mCategorySelectionAdapter.createRowsFromCommissionsCategories(mPosCommissionAllResponse.getServiceCommissions(), true, true);
			} else {
				mSelectedCategoryType = PosCommissionObjectType.PRODUCT;
				mCategorySelectionAdapter.createRowsFromCommissionsCategories(mPosCommissionAllResponse.getProductCommissions(), true, false);
			}

			mSelectedCategoryId = -2;

			mSelectedIds.clear();
			// Search text is settled before the refresh so the list is built with its final value.
			clearSearchTextIfNeeded();

			updateViewState();
		}
	};

	private OnClickListener mOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the change button is wired to this listener.
			switch (v.getId()) {
				case R.id.posCommissionsChangeSelectedView:
					if (mCommissionsListener != null) {
						PosCommissionType posCommissionType = null;
						String changeValue = null;
						// Rate and type are taken from the first checked commission in visible
						// order, to prefill the change; both stay null when no visible commission
						// is checked.
						List<PosCommission> posCommissions = getSelectedCommisions();
						for (PosCommission posCommission : posCommissions) {
							if (mSelectedIds.contains(posCommission.getId())) {
								changeValue = posCommission.getCommissionRate();
								posCommissionType = posCommission.getCommissionType();
								break;
							}
						}
						// The live checked-id set is passed, with a flag that is true when every
						// visible commission is checked.
						mCommissionsListener.commissionMassChangeClicked(mSelectedCategoryType, changeValue, posCommissionType, mSelectedIds, mSelectedIds.size() == getSelectedCommisions().size());
					}
					break;
			}
		}
	};

	private SearchView.SearchListener mSearchListener = new SearchView.SearchListener() {
		@Override
		public void onSearch(String phrase, boolean clearFocus) {
			// A new phrase changes the visible set, so checked ids are dropped before refreshing.
			mSelectedIds.clear();
			updateViewState();
			if (clearFocus) {
				mSearchView.clearFocusFromSearchView();
			}
		}

		@Override
		public void onHamburgerClicked() {
			mDrawerLayout.openDrawer(Gravity.LEFT);
		}
	};

	private CheckableImageButtonView.OnCheckableImageButtonChangeListener mOnCheckableImageButtonChangeListener = new CheckableImageButtonView.OnCheckableImageButtonChangeListener() {
		@Override
		public void onCheckedChanged(CheckableImageButtonView checkableImageButtonView, boolean checked) {
			// Checking fills the set with the ids of every visible commission; unchecking leaves
			// it empty.
			mSelectedIds.clear();
			if (checked) {
				for (PosCommission posCommission : getSelectedCommisions()) {
					mSelectedIds.add(posCommission.getId());
				}
			}
			updateViewState();
		}
	};

	private CategorySelectionItemView.CategoryListener mCategoryListener = new CategorySelectionItemView.CategoryListener() {
		@Override
		public void categorySelected(Integer category, String categoryName, Integer serviceCount) {
			// On mobile the picker sits in the drawer, which is closed once a choice is made.
			if (UiUtils.isMobile(getContext())) {
				mDrawerLayout.closeDrawer(Gravity.LEFT);
			}

			// The Integer is unboxed to int here; a new category drops the checked ids.
			mSelectedCategoryId = category;
			mSelectedIds.clear();
			updateViewState();
		}

		@Override
		public Integer getSelectedItemId() {
			return mSelectedCategoryId;
		}

		@Override
		public void categoryDetailsSelected(Integer category, String categoryName) {
		}
	};

	/**
	 * Positions are indexes into the list from getSelectedCommisions(), which matches the
	 * adapter's list while state is unchanged.
	 */
	private PosProductServiceCommissionItemView.OnItemStateListener mOnItemStateListener = new PosProductServiceCommissionItemView.OnItemStateListener() {
		@Override
		public void onItemAlertClicked(int position) {
			if (mCommissionsListener != null) {
				mCommissionsListener.commissionAllertClicked(mSelectedCategoryType, getSelectedCommisions().get(position));
			}
		}

		@Override
		public void onItemCheckedChanged(int position, boolean checked) {
			PosCommission posCommission = getSelectedCommisions().get(position);
			Integer id = posCommission.getId();
			// Commissions without an id cannot be tracked, but the view still refreshes.
			if (id != null) {
				if (checked) {
					mSelectedIds.add(id);
				} else {
					mSelectedIds.remove(id);
				}
			}
			updateViewState();
		}

		@Override
		public void onItemClicked(int position) {
			if (mCommissionsListener != null) {
				mCommissionsListener.commissionClicked(mSelectedCategoryType, getSelectedCommisions().get(position));
			}
		}
	};

	/**
	 * Builds rows that are checkable and clickable but whose alert is not clickable, each
	 * reporting to mOnItemStateListener.
	 */
	private class RecyclerAdapter extends SimpleRecyclerAdapter<PosCommission, PosProductServiceCommissionItemView, PosProductServiceCommissionItemView> {
		public RecyclerAdapter(View header, View footer) {
			super(header, footer);
		}

		@Override
		public PosProductServiceCommissionItemView createItem() {
			PosProductServiceCommissionItemView posProductServiceCommissionItemView = new PosProductServiceCommissionItemView(getContext());
			posProductServiceCommissionItemView.setOnItemStateListener(mOnItemStateListener);
			posProductServiceCommissionItemView.setViewCheckable(true);
			posProductServiceCommissionItemView.setViewClickable(true);
			posProductServiceCommissionItemView.setAlertClickable(false);
			return posProductServiceCommissionItemView;
		}

		@Override
		public void onBindItem(PosProductServiceCommissionItemView posProductServiceCommissionItemView, int position, PosCommission posCommission) {
			// Each row gets its checked state from mSelectedIds and the current search text.
			posProductServiceCommissionItemView.assignCommission(position, posCommission, mSelectedCategoryType, mSelectedIds.contains(posCommission.getId()), mSearchView.getText());
		}
	}

	public interface CommissionsListener {

		/**
		 * isSelectAllChecked is true when every visible commission is checked.
		 */
		void commissionMassChangeClicked(PosCommissionObjectType selectedCategoryType, String changeValue, PosCommissionType posCommissionType, HashSet<Integer> mSelectedIds, boolean isSelectAllChecked);

		void commissionClicked(PosCommissionObjectType selectedCategoryType, PosCommission posCommission);

		void commissionAllertClicked(PosCommissionObjectType selectedCategoryType, PosCommission posCommission);

		void onNoResultsAddServiceClicked();

		void onNoResultsAddProductClicked();

	}

	/**
	 * Supplies the no-results content: it counts as filtered when search text is present, and the
	 * special text and icon are given only when not filtering, null otherwise.
	 */
	private NoResultsView.NoResultsListener mNoResultsListener = new NoResultsView.NoResultsListener() {
		@Override
		public boolean isFilter() {
			return !StringUtils.isNullOrEmpty(mSearchView.getText());
		}

		@Override
		public String getTextIfSpecial(boolean isFilter) {
			if (!isFilter) {
				if (PosCommissionObjectType.PRODUCT.equals(mSelectedCategoryType)) {
					return getResources().getString(R.string.no_results_commissions_product_no_filter);
				} else {
					return getResources().getString(R.string.no_results_services_no_filter);
				}
			}
			return null;
		}

		@Override
		public void onLinkClicked(String link, boolean isFilter) {
			// The "add" link routes to the product or service add callback according to the
			// current type.
			if ("add".equals(link)) {
				if (mCommissionsListener != null) {
					if (PosCommissionObjectType.PRODUCT.equals(mSelectedCategoryType)) {
						mCommissionsListener.onNoResultsAddProductClicked();
					} else {
						mCommissionsListener.onNoResultsAddServiceClicked();
					}

				}
			}
		}

		@Override
		public Integer getIconIfSpecial(boolean isFilter) {
			if (!isFilter) {
				if (PosCommissionObjectType.PRODUCT.equals(mSelectedCategoryType)) {
					return R.drawable.no_results_products;
				} else {
					return R.drawable.no_results_services;
				}
			}
			return null;
		}
	};

	/**
	 * Tests the new type's list without the phrase: if it has commissions, the phrase and cursor
	 * position are restored; if not, the phrase stays cleared so the empty state shows as
	 * unfiltered. No-notify setters keep mSearchListener from firing.
	 */
	private void clearSearchTextIfNeeded() {
		String text = mSearchView.getText();
		int selectionIndex = mSearchView.getSearchSelection();
		if (!StringUtils.isNullOrEmpty(text)) {
			mSearchView.setSearchTextWithoutNotify("");
			List<PosCommission> posCommissions = getSelectedCommisions();
			if (!posCommissions.isEmpty()) {
				mSearchView.setSearchTextWithoutNotify(text);
				mSearchView.setSearchSelection(selectionIndex);
			}
		}
	}
}
