/*
 * Lists phone contacts so the user can pick some and either import them as business customers or,
 * in invite mode, choose whom to invite. In import mode, closing the sweet-spot overlay loads
 * contacts through ContactsHelper into the listener, which drops entries without a cell phone and
 * shows the list; invite mode receives its lists as arguments and shows them at once. The main
 * button asks ContactsHelper to build input params, then either posts a create-customers request
 * or opens a confirmation dialog whose OK result reaches onActivityResult. mCustomersFromContacts
 * and mCustomersNormalized are parallel lists matched by index, and mSelectedCount is adjusted
 * step by step alongside each customer's selected flag.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.ContactsAdapter;
import net.quamera.business.data.AlfanumericItemsGroup;
import net.quamera.business.data.ItemsGroup;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.cards.CreateCustomersRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.BasicCustomerInputParams;
import net.quamera.business.lib.data.business.BasicCustomersInputParams;
import net.quamera.business.lib.data.business.CustomerSimpleData;
import net.quamera.business.lib.data.business.ExistingCustomer;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContactsHelper;
import net.quamera.business.utils.SimpleDividerItemDecoration;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.CheckableImageButtonView;
import net.quamera.business.views.GroupSelectionView;
import net.quamera.business.views.MessageBlastCustomerView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.header.TextHeaderView;

public class ImportCustomersFragment extends BaseFragment
{
	private static final String FOR_SWEET_SPOT_PARAM = "for_sweet_spot";
	private static final String FOR_INVITE_PARAM = "for_invite";
	private static final String CUSTOMERS_FROM_CONTACTS_PARAM = "customers_from_contacts";
	private static final String CUSTOMERS_NORMALIZED_PARAM = "customers_normalized";
	private static final String EXISTING_CUSTOMERS_PARAM = "existing_customers";

	/**
	 * Request code stored on every instance by both factories through setTargetFragment.
	 */
	private static final int REQUEST_IMPORT_CUSTOMERS = 186;
    /**
     * onActivityResult acts only when this code returns with RESULT_OK.
     */
    private static final int REQUEST_CONFIRM_DIALOG_INVITE = 63;

	/**
	 * Builds the import-mode fragment; forSweetSpot decides whether the skip buttons are shown.
	 */
	public static ImportCustomersFragment newInstance(final boolean forSweetSpot)
	{
		ImportCustomersFragment fragment = new ImportCustomersFragment();
        // Fragment result
        fragment.setTargetFragment(null, REQUEST_IMPORT_CUSTOMERS);

		Bundle arguments = new Bundle();
		arguments.putBoolean(FOR_SWEET_SPOT_PARAM, forSweetSpot);
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * Builds the invite-mode fragment; the two customer lists must be Serializable at runtime or
	 * the casts below throw, and they must line up index by index.
	 */
	public static ImportCustomersFragment newInstanceForInvite(final List<CustomerSimpleData> customersFromContacts,
			final List<CustomerSimpleData.NormalizedSearchDataContainer> customersNormalized,
			final List<ExistingCustomer> existingCustomers)
	{
		ImportCustomersFragment fragment = new ImportCustomersFragment();
		// Fragment result
		fragment.setTargetFragment(null, REQUEST_IMPORT_CUSTOMERS);

		Bundle arguments = new Bundle();
		arguments.putBoolean(FOR_INVITE_PARAM, true);
		arguments.putSerializable(CUSTOMERS_FROM_CONTACTS_PARAM, (Serializable) customersFromContacts);
		arguments.putSerializable(CUSTOMERS_NORMALIZED_PARAM, (Serializable) customersNormalized);
		arguments.putSerializable(EXISTING_CUSTOMERS_PARAM, (Serializable) existingCustomers);
		fragment.setArguments(arguments);

		return fragment;
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// In invite mode the confirmation dialog leads here, and mCustomersInputParamsToInvite
		// must already be set by onCustomerInputParamsCreated.
		if (requestCode == REQUEST_CONFIRM_DIALOG_INVITE && resultCode == Activity.RESULT_OK)
		{
			getViewManager().onImportCustomersConfirmRequested(mCustomersInputParamsToInvite);
		}
	}

	private boolean mForSweetSpot;

	private List<CustomerSimpleData> mCustomersFromContacts;
	private List<CustomerSimpleData.NormalizedSearchDataContainer> mCustomersNormalized;
	private boolean mForInvite;
	private List<ExistingCustomer> mExistingCustomers;
	/**
	 * Set only in the invite branch of onCustomerInputParamsCreated and null before that.
	 */
	private BasicCustomersInputParams mCustomersInputParamsToInvite;

	private View mRoot;

	// SweetSpot
	private View mSweetSpotLayout;
	private TextHeaderView mSweetSpotHeader;
	private View mSweetSpotCloseButton;
	private View mSweetSpotSkipButton;
	// ----------------

	// Standard
	private TextHeaderView mHeaderView;
	private RecyclerView mCustomersRecyclerView;
	private GroupSelectionView mGroupsView;
	private ProximaView mGroupNotificationView;
	private SearchView mSearchView;

	private TextView mMainButton;
	private View mSkipButton;

	private AppBarLayout mAppBarLayout;
	// ----------------

	private CheckableImageButtonView mSelectAllView;
	/**
	 * Running count of selected customers, changed by ±1 in the listeners rather than recomputed;
	 * it enables the main button and feeds its label and the success toast.
	 */
	private int mSelectedCount;

	private ContactsAdapter mContactsAdapter;

	/**
	 * List last returned by filterWithText, with invited customers removed after it is handed to
	 * the adapter; null until the first filter.
	 */
	private List<CustomerSimpleData> mFilteredCustomers;

	private ContactsHelper.OnContactsListener mOnContactsListener = new ContactsHelper.OnContactsListener()
	{
		@Override
		public void onShowProgressDialog()
		{
			showProgressDialog();
		}

		@Override
		public void onContactsImported(final List<CustomerSimpleData> customers)
		{

		}

		@Override
		public void onContactsImportedWithNormalizedList(final List<CustomerSimpleData> customers,
				final List<CustomerSimpleData.NormalizedSearchDataContainer> customersNormalized)
		{
			// Walks both parallel lists in lockstep so each remove drops the same index from both;
			// e.g. customers [A, B without phone, C] and normalized [nA, nB, nC] become [A, C] and
			// [nA, nC]. A shorter normalized list would make next() throw.
			Iterator<CustomerSimpleData> customersIterator = customers.iterator();
			Iterator<CustomerSimpleData.NormalizedSearchDataContainer> normalizedIterator = customersNormalized.iterator();
			while (customersIterator.hasNext())
			{
				normalizedIterator.next();
				CustomerSimpleData customer = customersIterator.next();

				if (StringUtils.isNullOrEmpty(customer.getCellPhone()))
				{
					customersIterator.remove();
					normalizedIterator.remove();
				}
			}

			mCustomersFromContacts = customers;
			mCustomersNormalized = customersNormalized;

			filterCustomersBySearchText();

			// Uses setChecked rather than setCheckedWithoutNotify, the call used elsewhere to
			// update only the box; the select-all change listener is what marks the filtered
			// customers and sets mSelectedCount.
			mSelectAllView.setChecked(true);

			showView();
		}

		@Override
		public void onCustomerInputParamsCreated(final List<BasicCustomerInputParams> customerInputParams)
		{
			// Invite mode does not send anything yet: it stores the params and shows a
			// confirmation with the count, and sending waits for the dialog's OK in
			// onActivityResult.
			if (mForInvite)
			{
				hideProgressDialog();

				mCustomersInputParamsToInvite = new BasicCustomersInputParams(customerInputParams, false, true);
				onConfirmDialogRequested(true,
						String.format(getContextString(R.string.customers_cards_invite_confirmation_title), customerInputParams.size()),
						getContextString(R.string.customers_cards_invite_confirmation_description),
						getContextString(R.string.send),
						getContextString(R.string.cancel),
						true);
			}
			else
			{
				// Import mode posts the customers asynchronously; the progress dialog stays up
				// until mImportCustomersResultListener hides it.
				showProgressDialog();

				final CreateCustomersRequest request = QuameraApplication.getRetrofit().create(CreateCustomersRequest.class);
				final BasicCustomersInputParams data = new BasicCustomersInputParams(customerInputParams, true, false);

				QuameraApplication.getConnectionHandlerAsync().addRequest(
						request.post(
								QuameraApplication.getBusinessId(),
								data
						),
						mImportCustomersResultListener);
			}
		}

		@Override
		public void onContactImported(final String contactName, final Bitmap contactPhoto)
		{

		}
	};

	private View.OnClickListener mOnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (v.getId() == mMainButton.getId())
			{
				if (mSelectedCount > 0)
				{
					// Passes the whole contact list, not only the filtered one; the outcome
					// arrives in onCustomerInputParamsCreated.
					ContactsHelper.createCustomerInputParams(mCustomersFromContacts, true, false, true, false, mOnContactsListener);
				}
			}
			else if (v.getId() == mSkipButton.getId())
			{
				getViewManager().onBookingsRequested(
						QuameraApplication.getBusinessId(),
						null,
						null,
						null,
						null,
						null,
						false,
						true,
						true);
			}
		}
	};

	private RequestResultListener mImportCustomersResultListener = new RequestResultListener()
	{
		@Override
		public void onRequestResultReady(final BaseResponse response)
		{
			// Switches to the UI thread before touching dialogs and views; a null response only
			// hides the progress dialog, with no toast.
			getContextActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					hideProgressDialog();

					if (response != null)
					{
						if (response.hasException())
						{
							UiUtils.showToastFromException(getContextActivity(), response);
						}
						else
						{
							// With mSelectedCount 3 the inserted text is "3 " plus the plural form
							// chosen for 3.
							UiUtils.showSuccessToast(getContextActivity(),
									String.format(
											getContextString(R.string.customers_cards_imported),
											mSelectedCount + " " + getContextResources().getQuantityString(R.plurals.plural_contacts, mSelectedCount)));
							// Hands the same lists on to the invite screen; mExistingCustomers is
							// filled only in invite mode, so here it stays null unless set
							// elsewhere.
							getViewManager().onInviteAfterImportRequested(mCustomersFromContacts, mCustomersNormalized, mExistingCustomers);
						}
					}
				}
			});
		}
	};

	private SearchView.SearchListener mSearchListener = new SearchView.SearchListener()
	{
		@Override
		public void onSearch(final String searchPhrase, final boolean searchInCards)
		{
			filterCustomersBySearchText();
		}

		@Override
		public void onHamburgerClicked()
		{

		}
	};

	private CheckableImageButtonView.OnCheckableImageButtonChangeListener mOnCheckableImageButtonChangeListener
			= new CheckableImageButtonView.OnCheckableImageButtonChangeListener()
	{
		@Override
		public void onCheckedChanged(final CheckableImageButtonView checkableImageButtonView, final boolean isChecked)
		{
			// Checking selects only customers that are neither invited nor already selected, and
			// unchecking clears only selected ones, so mSelectedCount changes only for real flips;
			// with no list yet the count is reset to 0.
			if (mFilteredCustomers != null)
			{
				for (CustomerSimpleData customer : mFilteredCustomers)
				{
					if (isChecked)
					{
						if (!customer.isInvited() && !customer.getSelected())
						{
							customer.setSelected(true);
							mSelectedCount++;
						}
					}
					else if (customer.getSelected())
					{
						customer.setSelected(false);
						mSelectedCount--;
					}
				}

				mContactsAdapter.notifyDataSetChanged();
			}
			else
			{
				mSelectedCount = 0;
			}

			updateAddButtonText();
		}
	};

	private GroupSelectionView.OnGroupSelectionListener mOnGroupSelectionListener = new GroupSelectionView.OnGroupSelectionListener()
	{
		@Override
		public void onGroupSelected(final ItemsGroup group, final boolean hasCustomers)
		{
			if (group == null)
			{
				mGroupNotificationView.setVisibility(View.GONE);
			}
			else
			{
				mGroupNotificationView.setText(group.getTitle());
				mGroupNotificationView.setVisibility(View.VISIBLE);

				// Assumes the popup background is a GradientDrawable; it is tinted green when the
				// letter has customers and gray otherwise.
				final GradientDrawable containerShape = (GradientDrawable) mGroupNotificationView.getBackground();

				if (hasCustomers)
				{
					containerShape.setColor(ContextCompat.getColor(getContextActivity(), R.color.green_light));
				}
				else
				{
					containerShape.setColor(ContextCompat.getColor(getContextActivity(), R.color.font_gray));
				}

				// Scrolls only when the adapter returns a position of 0 or more, putting that row
				// at the top.
				int topPositionInList = mContactsAdapter.getBestPositionForGroup(group);
				if (topPositionInList >= 0)
				{
					LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mCustomersRecyclerView.getLayoutManager();
					linearLayoutManager.scrollToPositionWithOffset(topPositionInList, 0);
				}
			}
		}
	};

	private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener()
	{
		@Override
		public void onLeftObjClicked()
		{
			getViewManager().onClose();
		}

		@Override
		public void onRightObjClicked()
		{

		}
	};

	private MessageBlastCustomerView.MessageBlastCustomerListener mMessageBlastCustomerListener
			= new MessageBlastCustomerView.MessageBlastCustomerListener()
	{
		@Override
		public void onCheckChanged(final boolean newValue)
		{
			// Recomputes whether every filtered customer is selected, so unticking one row unticks
			// select-all and ticking the last one ticks it.
			boolean allChecked = true;
			for (CustomerSimpleData customerSimpleData : mFilteredCustomers)
			{
				if (!customerSimpleData.getSelected())
				{
					allChecked = false;
					break;
				}
			}
			// Does not notify, so the select-all listener does not re-run and change every row.
			mSelectAllView.setCheckedWithoutNotify(allChecked);

			mSelectedCount += newValue ? 1 : -1;
			updateAddButtonText();
		}
	};

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		final View view = inflater.inflate(R.layout.fragment_import_customers, container, false);

		initData();

		findViews(view);

		confViews();

		// Invite mode already has its data, so selections carried over in the clones are counted
		// across the whole list and the view is shown without loading contacts.
		if (mForInvite)
		{
			for (CustomerSimpleData customerSimpleData : mCustomersFromContacts)
			{
				if (customerSimpleData.getSelected())
				{
					mSelectedCount++;
				}
			}

			updateAddButtonText();
			filterCustomersBySearchText();
			showView();
		}

		return view;
	}

	@Override
	public boolean onBackRequested()
	{
		getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
		return false;
	}

	private void initData()
	{
		// Arguments missing a key read as false, so newInstance leaves mForInvite false and
		// newInstanceForInvite leaves mForSweetSpot false.
		mForSweetSpot = getArguments().getBoolean(FOR_SWEET_SPOT_PARAM);
		mForInvite = getArguments().getBoolean(FOR_INVITE_PARAM);

		mCustomersNormalized = new ArrayList<>();
		mCustomersFromContacts = new ArrayList<>();
		if (mForInvite)
		{
			// Each entry is cloned, so selection changes here act on the clones rather than on the
			// objects held in the arguments Bundle.
			List<CustomerSimpleData> customersList = (List<CustomerSimpleData>)getArguments().getSerializable(CUSTOMERS_FROM_CONTACTS_PARAM);
			for (CustomerSimpleData customerSimpleData : customersList)
			{
				mCustomersFromContacts.add(customerSimpleData.clone());
			}
			List<CustomerSimpleData.NormalizedSearchDataContainer> normalizedList
					= (List<CustomerSimpleData.NormalizedSearchDataContainer>)getArguments().getSerializable(CUSTOMERS_NORMALIZED_PARAM);
			for (CustomerSimpleData.NormalizedSearchDataContainer normalized : normalizedList)
			{
				mCustomersNormalized.add(normalized.clone());
			}

			mExistingCustomers = (List<ExistingCustomer>)getArguments().getSerializable(EXISTING_CUSTOMERS_PARAM);
		}
	}

	private void findViews(final View view)
	{
		mRoot = view.findViewById(R.id.importCustomersRoot);

		mSweetSpotLayout = view.findViewById(R.id.sweetSpotLayout);
		mSweetSpotHeader = (TextHeaderView) view.findViewById(R.id.sweetSpotHeader);
		mSweetSpotCloseButton = view.findViewById(R.id.sweetSpotCloseButton);
		mSweetSpotSkipButton = view.findViewById(R.id.sweetSpotSkipButton);

		mHeaderView = (TextHeaderView) view.findViewById(R.id.importCustomersHeader);
		mCustomersRecyclerView = (RecyclerView) view.findViewById(R.id.importCustomersRecyclerView);
		mGroupsView = (GroupSelectionView) view.findViewById(R.id.importCustomersListGroupSelection);
		mGroupNotificationView = (ProximaView) view.findViewById(R.id.importCustomersListGroupSelectionPopup);
		mSelectAllView = (CheckableImageButtonView) view.findViewById(R.id.importCustomersSelectAllCheckableView);
		mSearchView = (SearchView) view.findViewById(R.id.importCustomersSearchView);

		mMainButton = (TextView) view.findViewById(R.id.importCustomersMainButton);
		mSkipButton = view.findViewById(R.id.importCustomersSkipButton);

		mAppBarLayout = (AppBarLayout) view.findViewById(R.id.importCustomersAppBarLayout);
	}

	private void confViews()
	{
		if (mForInvite)
		{
			mHeaderView.setTitle(R.string.customers_cards_invite_edit);
			mSkipButton.setVisibility(View.GONE);
			mSweetSpotLayout.setVisibility(View.GONE);
		}
		else
		{
			mHeaderView.setTitle(R.string.customers_cards_import_add);
			// Skip is offered only when importing from the sweet-spot flow.
			mSkipButton.setVisibility(mForSweetSpot ? View.VISIBLE : View.GONE);
		}

		getViewManager().onSetDownMenuVisibility(View.GONE);

		mSelectAllView.setOnCheckableImageButtonChangeListener(mOnCheckableImageButtonChangeListener);
		mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);

		mContactsAdapter = new ContactsAdapter(this.getContextActivity(), false, mMessageBlastCustomerListener);
		mCustomersRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
		mCustomersRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(ContextCompat.getDrawable(getContextActivity(), R.drawable.gray_divider)));
		mCustomersRecyclerView.setAdapter(mContactsAdapter);

		mGroupsView.setOnGroupSelectionListener(mOnGroupSelectionListener);
		confGroupView();

		confGroupNotificationView();

		mHeaderView.setRightObjectEnabled(false);

		mSearchView.setSearchListener(mSearchListener);

		mMainButton.setOnClickListener(mOnClickListener);
		mSkipButton.setOnClickListener(mOnClickListener);


		// In sweet-spot mode the overlay's header is hidden and its skip button shown.
		if (mForSweetSpot)
		{
			mSweetSpotHeader.setVisibility(View.GONE);
			mSweetSpotSkipButton.setVisibility(View.VISIBLE);
		}

		mSweetSpotHeader.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener()
		{
			@Override
			public void onLeftObjClicked()
			{
				getViewManager().onClose();
			}

			@Override
			public void onRightObjClicked()
			{

			}
		});

		// Dismissing the overlay is what starts the contact load in import mode; invite mode
		// already hid the overlay and has its data.
		mSweetSpotCloseButton.setOnClickListener(view ->
							 {
								 mSweetSpotLayout.setVisibility(View.GONE);
								 if (!mForInvite)
								 {
									 getContacts();
								 }
							 }
		);

		mSweetSpotSkipButton.setOnClickListener(view -> getViewManager().onClose());
	}

	private void confGroupView()
	{
		// '#' followed by the letters A-Z
		List<ItemsGroup> groups = new ArrayList<>(27);

		groups.add(new AlfanumericItemsGroup('#'));

		char letter = 'A';
		do
		{
			groups.add(new AlfanumericItemsGroup(letter));
		}
		while (letter++ != 'Z');

		mGroupsView.setGroups(groups);
	}

	private void confGroupNotificationView()
	{
		// Measures the popup once with the letter "W" at its natural, unconstrained size and fixes
		// that as its width, so it keeps the same width whichever letter it shows later.
		mGroupNotificationView.setText("W");

		mGroupNotificationView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		mGroupNotificationView.getLayoutParams().width = mGroupNotificationView.getMeasuredWidth();
		mGroupNotificationView.requestLayout();
	}

	private void getContacts()
	{
		ContactsHelper.getContactsFromPhoneBase(getContextActivity(), true, null, mOnContactsListener);
	}

	private void filterCustomersBySearchText()
	{
		// Matches the search text against both parallel lists.
		List<CustomerSimpleData> newCustomers = CustomerSimpleData.filterWithText(mSearchView.getText(), mCustomersFromContacts, mCustomersNormalized);

		mFilteredCustomers = newCustomers;

		mContactsAdapter.setCustomers(newCustomers);
		mGroupsView.setLettersToHighlight(mContactsAdapter.getLettersToHighlight());
		mGroupsView.invalidate();

		// Removes invited customers from the filtered list and notes whether any remaining one is
		// unselected; e.g. [A invited, B selected, C unselected] leaves [B, C], the label count 2
		// and select-all unchecked.
		boolean allChecked = true;
		Iterator<CustomerSimpleData> iterator = mFilteredCustomers.iterator();
		while (iterator.hasNext())
		{
			CustomerSimpleData customerSimpleData = iterator.next();
			if (customerSimpleData.isInvited())
			{
				iterator.remove();
			}
			else if (!customerSimpleData.getSelected())
			{
				allChecked = false;
			}
		}

		mSelectAllView.setText(getContextString(R.string.select_all) + " (" + mFilteredCustomers.size() + ")");
		// An empty result disables select-all and unchecks it without notifying, so no selections
		// change.
		if (mFilteredCustomers.isEmpty())
		{
			mSelectAllView.setEnabled(false);
			mSelectAllView.setCheckedWithoutNotify(false);
		}
		else
		{
			mSelectAllView.setEnabled(true);
			mSelectAllView.setCheckedWithoutNotify(allChecked);
		}

		mContactsAdapter.notifyDataSetChanged();
	}

	private void updateAddButtonText()
	{
		// The label shows the count only when it is nonzero, e.g. 2 gives the base text followed
		// by " (2)"; with 0 the button is disabled.
		String normalText = getContextString(mForInvite ? R.string.customers_cards_invite_button : R.string.customers_cards_import_button);
		if (mSelectedCount == 0)
		{
			mMainButton.setEnabled(false);
			mMainButton.setText(normalText);
		}
		else
		{
			mMainButton.setEnabled(true);
			mMainButton.setText(String.format(normalText + " (%d)", mSelectedCount));
		}
	}

	private void showView()
	{
		// Waits 300 ms before hiding the progress dialog and revealing the root, then refreshes
		// the adapter 100 ms later.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				hideProgressDialog();

				mRoot.setVisibility(View.VISIBLE);

				new Handler().postDelayed(new Runnable()
										  {
											  @Override
											  public void run()
											  {
												  mContactsAdapter.notifyDataSetChanged();
											  }
										  }
						, 100);
			}
		}, 300);
	}
}
