/*
 * Hosts a point-of-sale screen as a four-page, non-swipeable pager with a shared two-text header
 * and a row of tab views. When the activity is created it fetches POS settings once, after a
 * delay; the settings response then decides whether the register tab is shown and installs the
 * page adapter. Navigation input is held in fields until a page is selected. That input comes from
 * the fragment arguments, from tab clicks and from child fragments calling
 * setViewPagerCurrentItem. onPageSelected hands the held input to the current child through
 * onFragmentVisible and then wipes it, so each payload is delivered at most once. Child fragments
 * drive the header and the tabs back through the ChildFragmentListener callbacks.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.GetPosSettingsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.NonSwipeableViewPager;
import net.quamera.business.views.header.TwoTextHeaderView;
import net.quamera.business.views.menus.MenuView;

/**
 * Implements ChildFragmentListener so every page created by FragmentAdapter can register this
 * fragment as its listener.
 */
public class PosNavigationFragment extends BaseFragment implements BaseChildFragment.ChildFragmentListener {

	/**
	 * Container of the four tab views; setTabsVisible hides or shows it as a whole.
	 */
	private View mTabLayout;
	private TwoTextHeaderView mHeader;
	private NonSwipeableViewPager mViewPager;
	private View mCurrentSaleTab;
	private View mCashRegisterTab;
	private View mToBeChargedTab;
	private View mSalesHistoryTab;

	/**
	 * Child currently shown by the pager, set in FragmentAdapter.setPrimaryItem; it stays null
	 * until the adapter is installed after the settings response.
	 */
	private BaseChildFragment mCurrentFragment;
	/**
	 * The fields from here through mPosTransaction, plus mRegisterId and mPosTransactionForEditId,
	 * are the pending navigation payload. clearData resets them after they are consumed.
	 */
	private ArrayList<Integer> mBookingsList;
	private Integer mCustomerId;
	private String mCustomerName;
	private boolean mCompleted;
	private Integer mDepositId;
	private boolean mRefresh;
	private boolean mForceRefreshTransaction;
	private boolean mForceRefreshRegisters;
	/**
	 * The four force-refresh flags are raised by children and consumed one by one in
	 * onPageSelected when their page is next selected. clearData leaves them untouched.
	 */
	private boolean mForceRefreshChargeables;
	private boolean mForceRefreshSalesHistory;
	private boolean mClearState;
	private boolean mStartWithSaleSHistory;
	private PosSettings mPosSettings;
	/**
	 * Guards the settings fetch so it runs once per fragment instance, even if onActivityCreated
	 * runs again.
	 */
	private boolean mInit;
	private PosTransaction mPosTransaction;
	private Integer mRegisterId;
	private Integer mPosTransactionForEditId;
	private boolean mOpenPaymentTypeDialog;

	/**
	 * Packs the navigation payload into arguments under the same keys initData reads;
	 * allowEmailInvoice is not stored.
	 */
	public static PosNavigationFragment newInstance(ArrayList<Integer> bookings, Integer customerId, String customerName, boolean completed, Integer depositId,
													boolean startWithSaleSHistory, PosTransaction posTransactionForEdit, Integer registerId, Integer posTransactionForEditId,
													boolean openPaymentTypeDialog, boolean allowEmailInvoice) {
		PosNavigationFragment fragment = new PosNavigationFragment();

		Bundle args = new Bundle();
		args.putIntegerArrayList("bookings_list", bookings);
		args.putSerializable("customer_id", customerId);
		args.putString("customer_name", customerName);
		args.putBoolean("exit_completed_transaction", completed);
		args.putSerializable("deposit_id", depositId);
		args.putBoolean("start_with_sales_history", startWithSaleSHistory);
		args.putSerializable("transaction_for_edit", posTransactionForEdit);
		args.putSerializable("register_id", registerId);
		args.putSerializable("transaction_for_edit_id", posTransactionForEditId);
		args.putSerializable("open_payment_type_dialog", openPaymentTypeDialog);

		fragment.setArguments(args);
		return fragment;
	}

	/* - - - - - - - - - - - - - - - - - - - - Overridden - - - - - - - - - - - - - - - - - - - - */

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 15 with RESULT_OK and a "new_entry_selection_idx" extra of 2 takes the
		// first branch. Clicking the current-sale tab there runs clearData and switches to page 0.
		if (requestCode == 15 && resultCode == Activity.RESULT_OK && data.getIntExtra("new_entry_selection_idx", -1) ==
						2) {
			mCurrentSaleTab.performClick();
			getViewManager().restoreLastActivatedMenuItem();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
			getViewManager().restoreLastActivatedMenuItem();
		}

		// Results for any other request code are also forwarded to the visible child. Code 15
		// never reaches the child, whichever branch ran.
		if (requestCode != 15 && mCurrentFragment != null) {
			mCurrentFragment.onActivityResult(requestCode, resultCode, data);
		}

		// Keep the sales menu item checked after returning from another activity
		getViewManager().setMenuItemChecked(MenuView.MenuItem.SALES);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getViewManager().setMenuItemChecked(MenuView.MenuItem.SALES);

		View view = inflater.inflate(R.layout.fragment_pos_navigation, container, false);

		// initData must run before the adapter's getItem, which reads these fields to choose how
		// page 0 is built. Because it runs on every view creation, a recreated view reloads the
		// original argument payload.
		initData();
		findViews(view);
		confViews();

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (!mInit) {
			mInit = true;

			// The fetch is posted after the animation_duration integer resource, so it starts once
			// the transition has had that long to run.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					getPosSettings();
				}
			}, getContextResources().getInteger(R.integer.animation_duration));
		}
	}

	/* - - - - - - - - - - - - - - - - - - - - Methods - - - - - - - - - - - - - - - - - - - - */

	private void initData() {
		mBookingsList = getArguments().getIntegerArrayList("bookings_list");
		mCustomerId = (Integer) getArguments().getSerializable("customer_id");
		mCustomerName = getArguments().getString("customer_name");
		mCompleted = getArguments().getBoolean("exit_completed_transaction");
		mDepositId = (Integer) getArguments().getSerializable("deposit_id");
		mStartWithSaleSHistory = getArguments().getBoolean("start_with_sales_history");
		mPosTransaction = (PosTransaction) getArguments().getSerializable("transaction_for_edit");
		mRegisterId = (Integer) getArguments().getSerializable("register_id");
		mPosTransactionForEditId = (Integer) getArguments().getSerializable("transaction_for_edit_id");
		mOpenPaymentTypeDialog = getArguments().getBoolean("open_payment_type_dialog");
	}

	private void findViews(View view) {
		mHeader = (TwoTextHeaderView) view.findViewById(R.id.header);
		mTabLayout = view.findViewById(R.id.tabLayout);
		mCurrentSaleTab = view.findViewById(R.id.currentSale);
		mCashRegisterTab = view.findViewById(R.id.cashRegister);
		mToBeChargedTab = view.findViewById(R.id.toBeCharged);
		mSalesHistoryTab = view.findViewById(R.id.salesHistory);
		mViewPager = (NonSwipeableViewPager) view.findViewById(R.id.viewPager);
	}

	/**
	 * Header clicks are routed to whichever child is current, so each page defines its own left
	 * and right actions.
	 */
	private void confViews() {
		mHeader.setOnHeaderStatusListener(new TwoTextHeaderView.OnHeaderStatusListener() {

			@Override
			public void onLeftObjClicked() {
				if (mCurrentFragment != null) {
					mCurrentFragment.onHeaderLeftObjectClicked();
				}
			}

			@Override
			public void onRightObjClicked() {
				if (mCurrentFragment != null) {
					mCurrentFragment.onHeaderRightObjectClicked();
				}
			}
		});

		mCurrentSaleTab.setOnClickListener(mOnTabClickListener);
		mCashRegisterTab.setOnClickListener(mOnTabClickListener);
		mToBeChargedTab.setOnClickListener(mOnTabClickListener);
		mSalesHistoryTab.setOnClickListener(mOnTabClickListener);
	}

	/**
	 * Runs only from a successful settings response, so mPosSettings is non-null here. With
	 * registers disabled, only the tab is hidden; the adapter still has four pages and page 1
	 * stays reachable through setViewPagerCurrentItem.
	 */
	private void confTabsAndFragments() {
		mCurrentSaleTab.setVisibility(View.VISIBLE);
		if (mPosSettings.isRegistersEnabled()) {
			mCashRegisterTab.setVisibility(View.VISIBLE);
		} else {
			mCashRegisterTab.setVisibility(View.GONE);
		}
		mToBeChargedTab.setVisibility(View.VISIBLE);
		mSalesHistoryTab.setVisibility(View.VISIBLE);

		FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
		mViewPager.addOnPageChangeListener(mOnPageChangeListener);
		mViewPager.storeAdapter(adapter);
		// A limit of 4 covers every page, since the farthest page is 3 away, so all four children
		// stay alive and keep their state across tab switches.
		mViewPager.setOffscreenPageLimit(4);
		if (mStartWithSaleSHistory) {
			// Setting mRefresh makes the sales-history page receive refresh=true in onPageSelected
			// when the posted setCurrentItem(3) fires.
			mRefresh = true;
			mViewPager.post(new Runnable() {
				@Override
				public void run() {
					mViewPager.setCurrentItem(3);
				}
			});
		} else {
			mViewPager.setCurrentItem(0);
			// The first page is already current, so onPageSelected is called directly.
			mViewPager.postDelayed(new Runnable() {
				@Override
				public void run() {
					mOnPageChangeListener.onPageSelected(0);
				}
			}, 300);
		}
	}

	/**
	 * mOpenPaymentTypeDialog is not reset here, so it keeps its last value for the next
	 * onFragmentVisible call.
	 */
	private void clearData() {
		mRefresh = false;
		mClearState = false;
		mBookingsList = null;
		mCustomerId = null;
		mCustomerName = null;
		mCompleted = false;
		mDepositId = null;
		mPosTransaction = null;
		mRegisterId = null;
		mPosTransactionForEditId = null;
	}

	/**
	 * The progress dialog shown here is hidden by the result listener only on the null and
	 * exception paths.
	 */
	public void getPosSettings() {
		showProgressDialog();

		GetPosSettingsRequest request = QuameraApplication.getRetrofit().create(GetPosSettingsRequest.class);
		QuameraApplication.getConnectionHandlerAsync()
						.addRequest(request.get(QuameraApplication.getBusinessId()), mPosSettingsRequestResultListener);
	}

	/* - - - - - - - - - - - - - - - - - - - - Getters and Setters - - - - - - - - - - - - - - - - - - - - */

	public Fragment getCurrentFragment() {
		return mCurrentFragment;
	}

	/* - - - - - - - - - - - - - - - - - - - - Extended - - - - - - - - - - - - - - - - - - - - */

	@Override
	public boolean onBackRequested() {
		if (mCurrentFragment != null && !mCurrentFragment.onBackRequested()) {
			return false;
		}

		// From any page other than 0, back discards the pending payload and returns to page 0
		// instead of leaving the screen. super is consulted only from page 0.
		if (mViewPager.getCurrentItem() != 0) {
			clearData();
			mViewPager.setCurrentItem(0);
			return false;
		} else {
			return super.onBackRequested();
		}
	}

	/* - - - - - - - - - - - - - - - - - - - - Listeners - - - - - - - - - - - - - - - - - - - - */

	private View.OnClickListener mOnTabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The payload is cleared before switching, so a tab click never carries input meant
			// for another navigation. Clicking the tab that is already current does not trigger
			// onPageSelected.
			clearData();

			switch (v.getId()) {
				case R.id.currentSale:
					mViewPager.setCurrentItem(0);
					break;
				case R.id.cashRegister:
					mViewPager.setCurrentItem(1);
					break;
				case R.id.toBeCharged:
					mViewPager.setCurrentItem(2);
					break;
				case R.id.salesHistory:
					mViewPager.setCurrentItem(3);
					break;
			}
		}
	};

	private RequestResultListener mPosSettingsRequestResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			// Response handling is moved to the UI thread because it touches views and the pager
			// adapter.
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A null response only hides the dialog, leaving the tabs unconfigured and no
					// adapter installed.
					if (response != null) {
						if (response.hasException()) {
							hideProgressDialog();
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							PosSettingsResponse posSettingsResponse = (PosSettingsResponse) response;
							mPosSettings = posSettingsResponse.getPos();
							confTabsAndFragments();
						}
					} else {
						hideProgressDialog();
					}
				}
			});
		}
	};

	// Also called directly from confTabsAndFragments and setViewPagerCurrentItem
	private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {

			// hide keyboard when switching tabs
			ViewUtils.hideSoftKeyboard(getContextActivity());
			// All four tabs are deselected first so exactly one ends up selected, including a
			// hidden register tab when position is 1.
			mCurrentSaleTab.setSelected(false);
			mCashRegisterTab.setSelected(false);
			mToBeChargedTab.setSelected(false);
			mSalesHistoryTab.setSelected(false);
			switch (position) {
				case 0:
					mCurrentSaleTab.setSelected(true);
					mHeader.setTitle(R.string.pos_navigation_new_sale);
					mHeader.setLeftImage(R.drawable.x_big_gray);
					mHeader.setRightText(R.string.pos_transactions_charge);
					mHeader.setTextAppearance(R.style.MainActionButton);
					mHeader.setRightTextBackground(R.drawable.main_action_background);
					mHeader.setRightTextGravity(Gravity.CENTER);
					mHeader.showRightButton();
					break;
				case 1:
					mCashRegisterTab.setSelected(true);
					mHeader.setTitle(R.string.pos_navigation_cash_register);
					mHeader.setSmallTextVisible(false);
					mHeader.setLeftImage(R.drawable.arrow_left_big_grey);
					mHeader.setRightImage(R.drawable.add_green);
					mHeader.showRightButton();
					break;
				case 2:
					mToBeChargedTab.setSelected(true);
					mHeader.setTitle(R.string.pos_transactions_chargeables_tab);
					mHeader.setSmallTextVisible(false);
					mHeader.setLeftImage(R.drawable.arrow_left_big_grey);
					mHeader.hideRightButton();
					break;
				// Covers position 3, the last page of the four-page adapter.
				default:
					mSalesHistoryTab.setSelected(true);
					mHeader.setTitle(R.string.pos_navigation_sales_history);
					mHeader.setSmallTextVisible(false);
					mHeader.setLeftImage(R.drawable.arrow_left_big_grey);
					mHeader.showRightButton();
					break;
			}

			if (mCurrentFragment != null) {
				boolean forceRefresh = false;
				// Each flag is cleared when used, so a request causes one refresh. For example, a
				// child calling onRefreshRegistersRequestedWhenChange while page 0 is shown makes
				// the next selection of page 1 pass refresh=true. A later selection of page 1
				// passes false unless mRefresh is set.
				if (position == 0 && mForceRefreshTransaction) {
					forceRefresh = true;
					mForceRefreshTransaction = false;
				} else if (position == 1 && mForceRefreshRegisters) {
					forceRefresh = true;
					mForceRefreshRegisters = false;
				} else if (position == 2 && mForceRefreshChargeables) {
					forceRefresh = true;
					mForceRefreshChargeables = false;
				} else if (position == 3 && mForceRefreshSalesHistory) {
					forceRefresh = true;
					mForceRefreshSalesHistory = false;
				}

				// Delivers the pending payload together with the settings to the child. refresh is
				// true if either the caller asked for it through mRefresh or this page's flag was
				// pending.
				mCurrentFragment.onFragmentVisible(mRefresh || forceRefresh, mBookingsList, mCustomerId, mCustomerName, mCompleted, mDepositId, mPosSettings, mClearState, mPosTransaction, mRegisterId, mPosTransactionForEditId, mOpenPaymentTypeDialog);
			}

			// Wipes the payload after delivery so a later page selection does not re-deliver it.
			clearData();
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	/* - - - - - - - - - - - - - - - - - - - - Classes - - - - - - - - - - - - - - - - - - - - */

	private class FragmentAdapter extends FragmentPagerAdapter {
		public FragmentAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		/**
		 * FragmentPagerAdapter calls getItem only when no fragment for that position exists in the
		 * child fragment manager. The payload therefore shapes page 0 only when it is first
		 * created; later payloads arrive through onFragmentVisible.
		 */
		@Override
		public Fragment getItem(int position) {
			Fragment fragment;

			switch (position) {
				case 0:
					// Factories are tried in priority order: edit id, then bookings list, then
					// deposit id, then transaction object, and finally an empty transaction. For
					// example, with both a bookings list and a deposit id set, the bookings
					// factory wins and the deposit id is then cleared unused.
					if (mPosTransactionForEditId != null) {
						fragment = PosTransactionFragment.newInstanceForEdition(mPosTransactionForEditId, mOpenPaymentTypeDialog);
					} else if (mBookingsList != null) {
						fragment = PosTransactionFragment.newInstance(mBookingsList, mCustomerId, mCustomerName, mCompleted);
					} else if (mDepositId != null) {
						fragment = PosTransactionFragment.newInstanceWithDepositId(mDepositId);
					} else if (mPosTransaction != null) {
						fragment = PosTransactionFragment.newInstanceForEdition(mPosTransaction, mRegisterId, mOpenPaymentTypeDialog);
					} else {
						fragment = PosTransactionFragment.newInstanceForEmptyTransaction();
					}

					// Clearing here stops onPageSelected from passing the same payload again to
					// the page that was just built from it.
					clearData();

					((PosTransactionFragment) fragment).setChildFragmentListener(PosNavigationFragment.this);
					break;
				case 1:
					fragment = new PosRegistersFragment();
					((PosRegistersFragment) fragment).setChildFragmentListener(PosNavigationFragment.this);
					break;
				case 2:
					fragment = PosChargeablesFragment.newInstance();
					((PosChargeablesFragment) fragment).setChildFragmentListener(PosNavigationFragment.this);
					break;
				default:
					fragment = new PosSalesHistoryFragment();
					((PosSalesHistoryFragment) fragment).setChildFragmentListener(PosNavigationFragment.this);
			}

			return fragment;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			if (getCurrentFragment() != object) {
				// The cast requires every page to be a BaseChildFragment. The getItem branches all
				// register this fragment as their listener, which is consistent with that.
				mCurrentFragment = (BaseChildFragment) object;
			}

			super.setPrimaryItem(container, position, object);
		}

		@Override
		public int getCount() {
			// The count is fixed at 4 regardless of mPosSettings; hiding the register tab does not
			// remove its page.
			return 4;
		}
	}

	/* - - - - - - - - - - - - - - - - - - - - Inherited - - - - - - - - - - - - - - - - - - - - */

	@Override
	public void setHeaderRightObjectEnabled(boolean enabled) {
		mHeader.setRightObjectEnabled(enabled);
	}

	@Override
	public void setHeaderLeftObjectVisible(boolean visible) {
		mHeader.setLeftObjectVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setHeaderRightImage(int resId) {
		mHeader.setRightImage(resId);
	}

	@Override
	public void setHeaderSmallText(String smallText) {
		mHeader.setSmallText(smallText);

		// Visibility follows content: a null or empty string hides the small text line, and
		// anything else shows it.
		if (StringUtils.isNullOrEmpty(smallText)) {
			mHeader.setSmallTextVisible(false);
		} else {
			mHeader.setSmallTextVisible(true);
		}
	}

	@Override
	public void setHeaderRightText(int text) {
		mHeader.setRightText(text);
	}

	@Override
	public void setHeaderTitle(int title) {
		mHeader.setTitle(title);
	}

	@Override
	public void setViewPagerCurrentItem(int position, boolean refresh, ArrayList<Integer> bookingsList, Integer customerId, String customerName, boolean completed, Integer depositId, boolean clearState, PosTransaction posTransaction, Integer registerId, Integer posTransactionForEditId, boolean openPaymentTypeDialog) {
		// Stores the payload so onPageSelected can hand it to the target page and then clear it.
		// For example, calling this with position 0 and a depositId while page 2 is shown switches
		// to page 0, and page 0 receives that depositId in onFragmentVisible.
		mRefresh = refresh;
		mBookingsList = bookingsList;
		mCustomerId = customerId;
		mCustomerName = customerName;
		mCompleted = completed;
		mDepositId = depositId;
		mClearState = clearState;
		mPosTransaction = posTransaction;
		mRegisterId = registerId;
		mPosTransactionForEditId = posTransactionForEditId;
		mOpenPaymentTypeDialog = openPaymentTypeDialog;

		// The pager fires onPageSelected only when the page actually changes, so re-selecting the
		// current page is dispatched by hand to still deliver the payload.
		if (position == mViewPager.getCurrentItem()) {
			//If we are already in that page we won't call onPageSelected by setCurrentItem
			mOnPageChangeListener.onPageSelected(position);
		} else {
			mViewPager.setCurrentItem(position);
		}
	}

	@Override
	public void setChargeablesTabEnabled(boolean enabled) {
		mToBeChargedTab.setEnabled(enabled);
		// The tab is also dimmed to 30% opacity when disabled, so its state is visible as well as
		// not clickable.
		mToBeChargedTab.setAlpha(enabled ? 1 : 0.3f);
	}

	@Override
	public void onRefreshTransactionRequestedWhenChange() {
		mForceRefreshTransaction = true;
	}

	@Override
	public void onRefreshRegistersRequestedWhenChange() {
		mForceRefreshRegisters = true;
	}

	@Override
	public void onRefreshChargeablesRequestedWhenChange() {
		mForceRefreshChargeables = true;
	}

	@Override
	public void onRefreshSalesHistoryRequestedWhenChange() {
		mForceRefreshSalesHistory = true;
	}

	@Override
	public void setTabsVisible(boolean visible) {
		mTabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public int getCurrentlyVisibleItemPosition() {
		// Returns -1 before findViews has run, when there is no pager to ask.
		return mViewPager == null ? -1 : mViewPager.getCurrentItem();
	}
}
