/*
 * Shows a business's service categories and their services as one flat list that can be reordered,
 * and lets the user edit it, both in normal use and as a setup step. On creation it loads
 * resources, then point-of-sale tax rates when enabled, then either the setup chain (suggestion,
 * suggested services, word clouds) or the category list directly; every successful chain ends in
 * requestServices, whose listener stores the categories and rebuilds the flat list through
 * updateViewState. Drag and swipe gestures go through ServicesAdapter, which changes the flat list
 * in place and sends reorder or delete requests whose listeners reload the categories. Each
 * network listener moves to the UI thread before it touches fields or views. During setup the
 * finish button activates the business, may start a subscription task that is polled on a delay,
 * and then finishes onboarding.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.ActivateBusinessRequest;
import net.quamera.business.lib.connection.request.business.CreateServiceRequest;
import net.quamera.business.lib.connection.request.business.DeleteServiceCategoryRequest;
import net.quamera.business.lib.connection.request.business.DeleteServiceRequest;
import net.quamera.business.lib.connection.request.business.GetBraintreeTaskStatusRequest;
import net.quamera.business.lib.connection.request.business.GetServiceWordcloudsRequest;
import net.quamera.business.lib.connection.request.business.PutBraintreeSubscriptionAsyncRequest;
import net.quamera.business.lib.connection.request.business.ReorderServiceCategoriesRequest;
import net.quamera.business.lib.connection.request.business.ReorderServicesWithCategoriesRequest;
import net.quamera.business.lib.connection.request.business.ResourceListRequest;
import net.quamera.business.lib.connection.request.business.ServiceCategoryListRequest;
import net.quamera.business.lib.connection.request.business.ServiceSuggestionRequest;
import net.quamera.business.lib.connection.request.business.SuggestServicesRequest;
import net.quamera.business.lib.connection.request.business.pos.GetPosSettingsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.ActivateBusinessResponse;
import net.quamera.business.lib.connection.response.business.BraintreeTaskResponse;
import net.quamera.business.lib.connection.response.business.BraintreeTaskStatusResponse;
import net.quamera.business.lib.connection.response.business.ResourceResponse;
import net.quamera.business.lib.connection.response.business.ServiceCategoryResponse;
import net.quamera.business.lib.connection.response.business.ServiceWordcloudsResponse;
import net.quamera.business.lib.connection.response.business.SuggestServicesResponse;
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.data.ServiceCategory;
import net.quamera.business.lib.data.business.BraintreeTaskStatus;
import net.quamera.business.lib.data.business.BusinessActivation;
import net.quamera.business.lib.data.business.BusinessBookingMode;
import net.quamera.business.lib.data.business.CategoryOrdering;
import net.quamera.business.lib.data.business.PlanId;
import net.quamera.business.lib.data.business.ServiceCategoryOrder;
import net.quamera.business.lib.data.business.ServiceOrdering;
import net.quamera.business.lib.data.business.ServiceReorderInfo;
import net.quamera.business.lib.data.business.ServiceWordcloud;
import net.quamera.business.lib.data.business.pos.PosTaxRate;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.receivers.QuameraWidgetProvider;
import net.quamera.business.receivers.LocalAlarmsReceiver;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.ItemTouchHelperCallback;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.SegmentHelper;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.ServicesCategoryItemView;
import net.quamera.business.views.ServicesFooterView;
import net.quamera.business.views.ServicesItemView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.TextHeaderView;

public class ServicesFragment extends BaseFragment {

	//request codes
	private static final int TARGET_REQUEST_CODE = 2;
	private static final int REQUEST_CODE_ADD_LISTING = 3;
	/**
	 * Matched in onActivityResult to decide how the result of a returned screen or dialog is
	 * handled.
	 */
	private static final int REQUEST_CODE_ON_CONFIRM_DIALOG_WITHOUT_DESCRIPTION = 63;
	private static final int EDIT_CATEGORY_REQUEST_CODE = 163;
	private static final int CREATE_SERVICES_REQUEST_CODE = 164;
	private static final int GO_TO_CUSTOMERS_CODE = 262;

	//result codes
	private static final int RESULT_REQUEST_NEW_SERVICE = 1;
	/**
	 * Activity.RESULT_OK is -1 and RESULT_CANCELED is 0, so the custom result codes 1 and 2 never
	 * clash with them.
	 */
	private static final int RESULT_REQUEST_NEW_CATEGORY = 2;

	//argument keys
	private static final String ARG_DURING_SETUP = "during_setup";
	private static final String EXTRA_SERVICE_CATEGORY = "service_category";

	private static final String NO_RESULTS_ID_ADD = "add";
	private static final String FONT_PROXIMA_NOVA_REGULAR = "fonts/proximanova_regular.ttf";
	/**
	 * Resources are fetched as page 1 with this size, so a single request returns up to 1000 of
	 * them.
	 */
	private static final int DEFAULT_PAGE_SIZE = 1000;

	/**
	 * Set when a category reorder succeeds and read once by the category-list listener, so the
	 * next rebuild uses the after-drag notify path; it is then reset.
	 */
	private boolean mAfterCategoryDrag;
	/**
	 * Set by a left swipe on a category and read by the confirmation branch of onActivityResult,
	 * which clears it after any answer.
	 */
	private Integer mCategoryToSwipeDeleteId;
	/**
	 * True only when the suggested-services response held a non-empty set of preselected ids; it
	 * makes the word-cloud listener store the initial word-cloud count.
	 */
	private boolean mCountInitialWordclouds;
	private View mDragHint;
	private boolean mDuringSetup;
	private View mFinishButton;
	private TextHeaderView mHeader;
	private ItemTouchHelperCallback mItemTouchHelperCallback;
	private NoResultsView mNoResultsView;
	private View mNoServicesDuringSetupTextView;
	private OnBoardingHeaderView mOnBoardingHeader;
	private View mRecyclerContainer;
	private RecyclerView mRecyclerView;
	private List<Resource> mResources;
	private List<ServiceCategory> mServiceCategories;
	/**
	 * Flat list with each category row followed by its services; adapter positions index it
	 * directly, and during setup the footer sits at index size().
	 */
	private List<Object> mServiceCategoriesWithServicesList;
	/**
	 * Service counterpart of mCategoryToSwipeDeleteId; if both are set, the category id is checked
	 * first.
	 */
	private Integer mServiceToSwipeDeleteId;
	private List<ServiceWordcloud> mServiceWordclouds;
	private ServicesAdapter mServicesAdapter;
	/**
	 * Set before a delete, read and cleared by the category-list listener after the reload;
	 * mShowSuccesToast takes precedence when both are set.
	 */
	private boolean mShowSuccesDeletionToast;
	private boolean mShowSuccesToast;
	private List<PosTaxRate> mTaxRates;
	private View mTitleLayout;
	private String braintreeTaskId;


	public static ServicesFragment newInstance(boolean duringSetup) {
		ServicesFragment fragment = new ServicesFragment();
		// Passing a null target keeps only the request code on the fragment.
		fragment.setTargetFragment(null, TARGET_REQUEST_CODE);
		Bundle bundle = new Bundle();
		bundle.putBoolean(ARG_DURING_SETUP, duringSetup);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case EDIT_CATEGORY_REQUEST_CODE:
				if (resultCode == Activity.RESULT_OK) {
					// The edited category comes back as a serializable extra; a null extra means
					// the screen gave no category, so the whole list is reloaded.
					ServiceCategory serviceCategory = (ServiceCategory) data.getSerializableExtra(EXTRA_SERVICE_CATEGORY);
					if (serviceCategory != null) {
						for (ServiceCategory category : mServiceCategories) {
							// Only name and showFirst are copied into the matching non-default
							// category, so the list updates without a network round trip.
							if (!category.isDefault() && category.getId() == serviceCategory.getId()) {
								category.setName(serviceCategory.getName());
								category.setShowFirst(serviceCategory.getShowFirst());
								break;
							}
						}
						updateViewState(false);

						hideProgressDialog();

						UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
					} else {
						requestServices();
					}

				} else if (resultCode == RESULT_REQUEST_NEW_SERVICE) {
					requestServices();
				}
				break;
			case CREATE_SERVICES_REQUEST_CODE:
				if (resultCode == RESULT_REQUEST_NEW_SERVICE) {
					// Both results open an editor with null, which means creating a new service or
					// a new category.
					getViewManager().onServiceRequested(null, mResources, mTaxRates, mServiceCategories, mDuringSetup);
				} else if (resultCode == RESULT_REQUEST_NEW_CATEGORY) {
					getViewManager().onServiceCategoryRequested(null, mDuringSetup);
				}
				break;
			case REQUEST_CODE_ADD_LISTING:
				if (resultCode == Activity.RESULT_OK) {
					requestServices();
				} else if (resultCode == RESULT_REQUEST_NEW_SERVICE) {
					requestServices();
				}
				break;
			case REQUEST_CODE_ON_CONFIRM_DIALOG_WITHOUT_DESCRIPTION: {
				// RESULT_OK confirms the swipe delete; any other result rebuilds the list so the
				// swiped row is drawn back in place.
				if (resultCode == Activity.RESULT_OK) {
					// A pending category delete wins over a pending service delete; success
					// reloads the list and shows the deletion toast.
					if (mCategoryToSwipeDeleteId != null) {
						// delete this category
						showProgressDialog();
						mShowSuccesDeletionToast = true;
						DeleteServiceCategoryRequest request =
								QuameraApplication.getRetrofit().create(DeleteServiceCategoryRequest.class);
						QuameraApplication.getConnectionHandlerAsync().addRequest(
								request.delete(QuameraApplication.getBusinessId(), mCategoryToSwipeDeleteId),
								mItemDeletionResultListener);
					} else if (mServiceToSwipeDeleteId != null) {
						deleteService(mServiceToSwipeDeleteId);
					}
				} else {
					// animation undo
					updateViewState(false);
				}

				// Both ids are cleared whatever the answer, so a later confirmation cannot act on
				// an old swipe target.
				mCategoryToSwipeDeleteId = null;
				mServiceToSwipeDeleteId = null;

				break;
			}
			case GO_TO_CUSTOMERS_CODE:
				// Runs for any result code returned under this request code.
				FirebaseUtils.reportOnBoardingCompleted();
				NavigationUtils.RequestMainActivity.startActivityWithCustomers(getContextActivity(), QuameraApplication.getBusinessId(),
						QuameraApplication.getBusinessDetails(getContextActivity()).getName(), true);

				break;
		}
	}

	@Override
	protected boolean shouldShowIntercomOverlay() {
		// The overlay is shown only while this screen is a setup step.
		return mDuringSetup; //show during setup step
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_services, container, false);

		// initData must run first because confViews branches on mDuringSetup, and findViews must
		// come before confViews because confViews uses every view it finds; requestResources then
		// starts the loading chain.
		initData();
		findViews(view);
		confViews();

		requestResources();

		if (!mDuringSetup) {
			FirebaseUtils.reportServicesEnter();
		}

		return view;
	}

	@Override
	public boolean onBackRequested() {
		// Goes through the header's left-click handler, so a back press closes the screen with
		// RESULT_OK just like the header button.
		super.onBackRequested();
		mOnHeaderStatusListener.onLeftObjClicked();
		return false;
	}

	/**
	 * Do any initial data stuff.
	 */
	private void initData() {
		// Expects the arguments bundle that newInstance sets.
		mDuringSetup = getArguments().getBoolean(ARG_DURING_SETUP);

	}

	/**
	 * Finds all views of the layout.
	 */
	private void findViews(View view) {
		mHeader = (TextHeaderView) view.findViewById(R.id.servicesHeaderView);
		mOnBoardingHeader = (OnBoardingHeaderView) view.findViewById(R.id.onBoardingHeader);
		mRecyclerView = (RecyclerView) view.findViewById(R.id.servicesRecyclerView);
		mRecyclerContainer = view.findViewById(R.id.servicesRecyclerContainer);
		mDragHint = view.findViewById(R.id.servicesDragHint);
		mNoResultsView = (NoResultsView) view.findViewById(R.id.servicesNoResultsView);
		mTitleLayout = view.findViewById(R.id.titleLayout);
		mNoServicesDuringSetupTextView = view.findViewById(R.id.noServicesDuringSetupTextView);
		mFinishButton = view.findViewById(R.id.finishButton);
	}

	/**
	 * Configure all objects etc. here
	 */
	private void confViews() {
		// The adapter is built first because the touch-helper callback wraps it.
		mServicesAdapter = new ServicesAdapter();


		if (mDuringSetup) {
			// In setup no view type is registered as draggable or swipeable; the normal branch
			// registers category and service rows for drag and for both swipe directions.
			mItemTouchHelperCallback = new ItemTouchHelperCallback(mServicesAdapter, false, false, false);
			mHeader.setVisibility(View.GONE);
			mOnBoardingHeader.setVisibility(View.VISIBLE);
			mOnBoardingHeader.setStep(4);
			mFinishButton.setVisibility(View.VISIBLE);
			mTitleLayout.setVisibility(View.VISIBLE);
			((ViewGroup.MarginLayoutParams) mRecyclerContainer.getLayoutParams()).topMargin = 0;
		} else {
			mItemTouchHelperCallback = new ItemTouchHelperCallback(mServicesAdapter, true, true, true);
			mItemTouchHelperCallback.addDraggableViewType(ServicesAdapter.TYPE_CATEGORY);
			mItemTouchHelperCallback.addDraggableViewType(ServicesAdapter.TYPE_SERVICE);

			mItemTouchHelperCallback.addSwipeableLeftViewType(ServicesAdapter.TYPE_CATEGORY);
			mItemTouchHelperCallback.addSwipeableLeftViewType(ServicesAdapter.TYPE_SERVICE);

			mItemTouchHelperCallback.addSwipeableRightViewType(ServicesAdapter.TYPE_CATEGORY);
			mItemTouchHelperCallback.addSwipeableRightViewType(ServicesAdapter.TYPE_SERVICE);
			mHeader.setVisibility(View.VISIBLE);
			mOnBoardingHeader.setVisibility(View.GONE);
			mFinishButton.setVisibility(View.GONE);
			mTitleLayout.setVisibility(View.GONE);
		}

		mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
		// Listeners are attached to both headers, because only one of them is visible depending on
		// the mode.
		mOnBoardingHeader.setRightTextGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		mOnBoardingHeader.setOnBoardingHeaderListener(mOnBoardingHeaderListener);
		mRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
		new ItemTouchHelper(mItemTouchHelperCallback).attachToRecyclerView(mRecyclerView);
		mRecyclerView.setAdapter(mServicesAdapter);
		mFinishButton.setOnClickListener(mOnClickListener);
		mNoResultsView.setNoResultsListener(mNoResultsListener);
	}

	/**
	 * Requests resources (staffers and appliances).
	 */
	private void requestResources() {
		//Checking if there is any staffers or appliances...
		if (StaffersAndAppliancesUtils.isCurrentStafferTheOnlyOne() && StaffersAndAppliancesUtils.hasNoAppliances()) {
			//the current staffer is the only resource
			mResources = new ArrayList<>();
			// When the current staffer is the only resource and there are no appliances, the
			// network call is skipped and the list holds just that staffer.
			mResources.add(QuameraApplication.getCurrentStaffer());
			handleResourcesObtain();
		} else {
			showProgressDialog();

			ResourceListRequest resourceListRequest = QuameraApplication.getRetrofit().create(ResourceListRequest.class);
			// The listener stores the resources and continues through handleResourcesObtain, just
			// as the local branch does.
			QuameraApplication.getConnectionHandlerAsync().addRequest(resourceListRequest.get(QuameraApplication.getBusinessId(), null, 1, DEFAULT_PAGE_SIZE), onResourcesRequestResult);
		}
	}

	private void requestBusinessActivation() {
		// The business is activated with the AUTOMATIC booking mode; the listener decides between
		// the subscription purchase and finishing onboarding.
		BusinessActivation businessActivation = new BusinessActivation.BusinessActivationBuilder(QuameraApplication.getBusinessId(), BusinessBookingMode.AUTOMATIC).build();

		showProgressDialog();
		ActivateBusinessRequest activateBusinessRequest = QuameraApplication.getRetrofit().create(ActivateBusinessRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(activateBusinessRequest.post(businessActivation.getBusisinessId(), businessActivation), mActivationResultListener);
	}

	private void handleResourcesObtain() {
		// Tax rates are fetched only when both the app config and the business details enable POS;
		// otherwise mTaxRates stays null and is passed as null to the service editor.
		if (QuameraApplication.getConfig().isPosEnabled() && QuameraApplication.getBusinessDetails(getContextActivity()) != null && QuameraApplication.getBusinessDetails(getContextActivity()).isPosEnabled()) {
			showProgressDialog();
			GetPosSettingsRequest getPosSettingsRequest = QuameraApplication.getRetrofit().create(GetPosSettingsRequest.class);
			QuameraApplication.getConnectionHandlerAsync().addRequest(getPosSettingsRequest.get(QuameraApplication.getBusinessId()), mGetPosSettingsRequestResultListener);
		} else {
			// Setup goes through the suggestion chain, which also ends in requestServices; normal
			// mode loads the categories at once.
			if (mDuringSetup) {
				requestServiceSuggestion();
			} else {
				requestServices();
			}
		}
	}

	/**
	 * Requests service categories with their services.
	 */
	private void requestServices() {
		// Every successful load, edit, delete or reorder path ends here;
		// mServicesListResultListener hides the dialog and rebuilds the list.
		showProgressDialog();
		ServiceCategoryListRequest categoryListRequest = QuameraApplication.getRetrofit().create(ServiceCategoryListRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(categoryListRequest.get(QuameraApplication.getBusinessId()), mServicesListResultListener);
	}

	private void requestServiceSuggestion() {
		showProgressDialog();
		ServiceSuggestionRequest serviceSuggestionRequest = QuameraApplication.getRetrofit().create(ServiceSuggestionRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(serviceSuggestionRequest.post(QuameraApplication.getBusinessId()), mServiceSuggestionResultListener);
	}

	private void requestSuggestServices() {
		showProgressDialog();
		SuggestServicesRequest serviceSuggestionRequest = QuameraApplication.getRetrofit().create(SuggestServicesRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(serviceSuggestionRequest.post(QuameraApplication.getBusinessId()), mSuggestServicesResultListener);
	}

	private void requestServiceWordclouds() {
		showProgressDialog();
		GetServiceWordcloudsRequest serviceWordcloudsRequest = QuameraApplication.getRetrofit().create(GetServiceWordcloudsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(serviceWordcloudsRequest.get(QuameraApplication.getBusinessId()), mServiceWordcloudsResultListener);
	}

	/**
	 * Sets adapter with items , notifies adapter about changes etc.
	 */
	private void updateViewState(boolean afterDrag) {

		// After a drag, each row still in the adapter is marked changed so rows moved during the
		// drag redraw with their current data.
		if (afterDrag) {
			//notifies adapter about changes that were done during dragging
			for (int i = 0; i < mServicesAdapter.getItemCount(); i++) {
				mServicesAdapter.notifyItemChanged(i);
			}
		}

		//convert category-service list into one table list
		mServiceCategoriesWithServicesList = new ArrayList<Object>();
		// With no categories loaded yet, the flat list stays empty and the touch-helper exclusion
		// lists keep their previous values.
		if (mServiceCategories != null) {
			List<Integer> itemsNotToDrag = new ArrayList<Integer>();
			List<Integer> itemsNotToSwipe = new ArrayList<Integer>();

			for (ServiceCategory category : mServiceCategories) {
				// prevent adding default service category to services list in on boarding
				if (category.isDefault()) {
					// In normal mode the default category gets a header row whose index is locked
					// against drag and both swipes; in setup it gets no header, so its services
					// show without one.
					if (!mDuringSetup) {
						itemsNotToDrag.add(mServiceCategoriesWithServicesList.size());
						itemsNotToSwipe.add(mServiceCategoriesWithServicesList.size());
						mServiceCategoriesWithServicesList.add(category);
					}
				} else {
					mServiceCategoriesWithServicesList.add(category);
				}
				// Example: Default[A] and Hair[B, C] give [Default, A, Hair, B, C] with index 0
				// locked in normal mode, and [A, Hair, B, C] with nothing locked in setup.
				mServiceCategoriesWithServicesList.addAll(category.getServices());
			}

			//only a single item on the list cannot be dragged
			if (mServiceCategoriesWithServicesList.size() == 1) {
				// Index 0 is locked when the list has exactly one row.
				itemsNotToDrag.add(0);
			}
			mItemTouchHelperCallback.setItemsNotToDrag(itemsNotToDrag);
			mItemTouchHelperCallback.setItemsNotToSwipeLeft(itemsNotToSwipe);
			mItemTouchHelperCallback.setItemsNotToSwipeRight(itemsNotToSwipe);
		}
		if (afterDrag) {
			// services removed while dragging a category are inserted back separately
			for (int i = 0; i < mServiceCategoriesWithServicesList.size(); i++) {
				if (mServiceCategoriesWithServicesList.get(i) instanceof Service) {
					mServicesAdapter.notifyItemInserted(i);
				}
			}
		} else {
			//normal loading of services to adapter
			new Handler().post(new Runnable() { // posted and skipped while the RecyclerView is computing layout
				@Override
				public void run() {
					// Posted to the next loop pass; if the RecyclerView is still computing layout
					// then, this refresh is skipped.
					if (!mRecyclerView.isComputingLayout()) {
						mServicesAdapter.notifyDataSetChanged();
					}
				}
			});
		}

		if (mDuringSetup) {
			mDragHint.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);
			mNoResultsView.hide();

			// During setup the list stays visible and finish is enabled only when at least one row
			// exists.
			if (mServiceCategoriesWithServicesList.size() > 0) {
				mFinishButton.setEnabled(true);
				mNoServicesDuringSetupTextView.setVisibility(View.GONE);
			} else {
				mFinishButton.setEnabled(false);
				mNoServicesDuringSetupTextView.setVisibility(View.VISIBLE);
			}
		} else {
			mDragHint.setVisibility(View.VISIBLE);

			// Normal mode needs more than one row: a lone default category header with no services
			// counts as empty and shows the no-results view.
			if (mServiceCategoriesWithServicesList.size() > 1) {
				mRecyclerView.setVisibility(View.VISIBLE);
				mNoResultsView.hide();
			} else {
				mRecyclerView.setVisibility(View.GONE);
				mNoResultsView.show();
			}
		}
	}

	/**
	 * @return true in case of current user has a least one service added to any service category.
	 */
	private boolean hasAnyServices() {
		// Returns true at the first category holding a non-empty service list; a null or empty
		// category list gives false.
		if (mServiceCategories != null) {
			for (ServiceCategory serviceCategory : mServiceCategories) {
				if (serviceCategory.getServices() != null && !serviceCategory.getServices().isEmpty()) {
					return true;
				}
			}
		}
		return false;
	}

	private void deleteService(int serviceId) {
		// delete this service
		showProgressDialog();
		// The flag makes the reload after a successful delete show the deletion toast.
		mShowSuccesDeletionToast = true;
		DeleteServiceRequest deleteServiceRequest = QuameraApplication.getRetrofit().create(DeleteServiceRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(deleteServiceRequest.delete(QuameraApplication.getBusinessId(), serviceId), mItemDeletionResultListener);
	}

	private WordcloudCounts createWordcloudsCounts() {
		WordcloudCounts wordcloudCounts = new WordcloudCounts();
		// A service counts as selected only when it has a word-cloud id; among those, ids in the
		// preselected set count as suggested-selected and the rest as word-cloud-selected.
		Set<Integer> suggestedServices = QuameraApplication.getPreselectedServicesIds();
		int servicesCount = 0;
		int wordcloudsServicesSelected = 0;
		int servicesSuggested = suggestedServices.size();
		int servicesSuggestedSelected = 0;
		if (mServiceCategories != null) {
			for (ServiceCategory serviceCategory : mServiceCategories) {
				if (serviceCategory.getServices() != null) {
					Iterator<Service> serviceIterator = serviceCategory.getServices().iterator();
					while (serviceIterator.hasNext()) {
						// servicesCount includes every service, whether or not it has a word-cloud
						// id.
						servicesCount++;
						Service service = serviceIterator.next();
						if (service.getWordCloudId() != null) {
							if (suggestedServices.contains(service.getServiceId())) {
								servicesSuggestedSelected++;
							} else {
								wordcloudsServicesSelected++;
							}
						}
					}
				}
			}
		}

		wordcloudCounts.mServiceCount = servicesCount;
		wordcloudCounts.mServicesSuggested = servicesSuggested;
		wordcloudCounts.mWordcloudsSuggested = QuameraApplication.getInitialWordcloudsCount(); // max 9
		wordcloudCounts.mWordcloudsServicesSelected = wordcloudsServicesSelected;
		wordcloudCounts.mServicesSuggestedSelected = servicesSuggestedSelected;
		// Example: 3 preselected ids of which 2 remain as services with word-cloud ids gives
		// suggested-selected 2 and deleted 1.
		wordcloudCounts.mServicesSuggestedDeleted = servicesSuggested - servicesSuggestedSelected;
		return wordcloudCounts;
	}

	private void purchaseBraintreeSubscription() {
		showProgressDialog();
		PutBraintreeSubscriptionAsyncRequest request = QuameraApplication.getRetrofit().create(PutBraintreeSubscriptionAsyncRequest.class);
		// The progress dialog stays up after a successful start and is hidden by the status
		// polling; a failed start shows the error but still finishes onboarding, while a null
		// response only hides the dialog.
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), new PlanId(null, null, null)), response -> getContextActivity().runOnUiThread(() -> {
			if (response != null) {
				if (response.hasException()) {
					hideProgressDialog();
					UiUtils.showToastFromException(getContextActivity(), response);
					finishOnBoarding();
				} else {
					BraintreeTaskResponse taskResponse = (BraintreeTaskResponse) response;
					braintreeTaskId = taskResponse.getTaskId();
					// The step counter is reset before the first poll, which runs BRAINTREE_DELAY
					// ms later.
					braintreeDelaySteps = 0;
					handler.postDelayed(() -> requestBraintreeTaskStatus(braintreeTaskId), BRAINTREE_DELAY);
				}
			} else {
				hideProgressDialog();
			}
		}));
	}

	private void requestBraintreeTaskStatus(String braintreeTaskId) {
		GetBraintreeTaskStatusRequest request = QuameraApplication.getRetrofit().create(GetBraintreeTaskStatusRequest.class);
		// Passes the id it receives; later polls re-read the braintreeTaskId field.
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), braintreeTaskId), onBraintreeTaskStatusRequestResult);
	}

	private void finishOnBoarding() {
		// Reports completion with the word-cloud counts, marks onboarding finished for this
		// business, refreshes the widget, schedules the local notification and then shows the
		// closing splash.
		FirebaseUtils.reportOnBoardingServicesAdded();
		SegmentHelper.reportRegistrationCompleted(getContextActivity(), createWordcloudsCounts(), null);
		QuameraApplication.setOnBoardingFinished(true, QuameraApplication.getBusinessId());
		QuameraApplication.setWasAtLeastOnceLoggedIn();
		QuameraApplication.setSweetSpotCustomersShown(false);
		QuameraWidgetProvider.updateWidget(getContextActivity());
		LocalAlarmsReceiver.scheduleWatermarkRegistrationNotification(getContextActivity());
		onOnBoardingSplashDialogRequested(R.drawable.on_boarding_splash_3, R.string.congratulations,
				R.string.bussines_cration_done_title, R.string.bussines_cration_done_description, R.string.bussines_cration_done_start_enjoying);
	}

	/**
	 * On failure the toast is shown and the user stays on this step; on success a business that
	 * allows a bundle goes on to the subscription purchase, otherwise onboarding finishes at once.
	 */
	private RequestResultListener mActivationResultListener = response -> getContextActivity().runOnUiThread(() -> {
		hideProgressDialog();
		if (response != null) {
			if (response.hasException()) {
				UiUtils.showToastFromException(getContextActivity(), response);
			} else {
				if (((ActivateBusinessResponse) response).getBusiness().isBundleAllowed()) {
					purchaseBraintreeSubscription();
				} else {
					finishOnBoarding();
				}
			}
		}
	});

	/**
	 * Polls the subscription task: SUCCESS finishes onboarding, ERROR shows the returned errors
	 * and still finishes, and any other status polls again after the delay.
	 */
	private RequestResultListener onBraintreeTaskStatusRequestResult = new RequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(() -> {
				if (response != null) {
					if (response.hasException()) {
						hideProgressDialog();
						UiUtils.showToastFromException(getContextActivity(), response);
					} else {
						BraintreeTaskStatusResponse taskStatusResponse = (BraintreeTaskStatusResponse) response;
						if (BraintreeTaskStatus.SUCCESS.equals(taskStatusResponse.getStatus())) {
							hideProgressDialog();
							finishOnBoarding();
						} else if (BraintreeTaskStatus.ERROR.equals(taskStatusResponse.getStatus())) {
							hideProgressDialog();
							UiUtils.showToastFromErrors(getContextActivity(), taskStatusResponse.getErrors());
							finishOnBoarding();
						} else {
							braintreeDelaySteps++;
							// The counter starts at 0 and is raised before this check, so there
							// are at most 21 polls spaced 2000 ms apart, about 42 s plus request
							// time, before onboarding finishes anyway.
							if (braintreeDelaySteps <= MAX_BRAINTREE_DELAY_STEPS) {
								handler.postDelayed(() -> requestBraintreeTaskStatus(braintreeTaskId), BRAINTREE_DELAY);
							} else {
								hideProgressDialog();
								finishOnBoarding();
							}
						}
					}

				} else {
					hideProgressDialog();
				}
			});

		}
	};
	private final int BRAINTREE_DELAY = 2000;
	private final int MAX_BRAINTREE_DELAY_STEPS = 20;
	private int braintreeDelaySteps;
	/**
	 * Created at field initialisation, so it posts to the looper of the thread that builds the
	 * fragment.
	 */
	private Handler handler = new Handler();
	/**
	 * A successful delete keeps the progress dialog up and reloads the list, whose listener hides
	 * it and shows the deletion toast.
	 */
	private RequestResultListener mItemDeletionResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (response != null) {
						if (response.hasException()) {
							hideProgressDialog();
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							requestServices();
						}
					} else {
						hideProgressDialog();
					}
				}
			});
		}
	};
	private OnBoardingHeaderView.OnBoardingHeaderListener mOnBoardingHeaderListener = new OnBoardingHeaderView.OnBoardingHeaderListener() {

		@Override
		public void onBackClicked() {
			// The setup header's back closes with RESULT_CANCELED, whereas the normal header
			// closes with RESULT_OK.
			getViewManager().onCloseWithResult(ServicesFragment.this, Activity.RESULT_CANCELED, null);
		}
	};
	private NoResultsView.NoResultsListener mNoResultsListener = new NoResultsView.NoResultsListener() {
		@Override
		public void onLinkClicked(String id, boolean isTextLink) {
			// Only the "add" link id is handled; it opens the service editor to create a new
			// service.
			switch (id) {
				case NO_RESULTS_ID_ADD:
					getViewManager().onServiceRequested(null, mResources, mTaxRates, mServiceCategories, mDuringSetup);
					break;
			}
		}

		@Override
		public Integer getIconIfSpecial(boolean onlyActiveFilters) {
			// Returning null for the special icon and text, and false for the filter check, tells
			// the view there is no special state or filter here.
			return null;
		}

		@Override
		public String getTextIfSpecial(boolean onlyActiveFilters) {
			return null;
		}

		@Override
		public boolean isFilter() {
			return false;
		}
	};
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.finishButton:
					// Activation needs at least one service in any category; otherwise an error
					// toast is shown and nothing is sent.
					if (hasAnyServices()) {
						requestBusinessActivation();
					} else {
						UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.service_required));
					}
					break;
			}
		}
	};
	private RequestResultListener onResourcesRequestResult = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (response != null) {
						if (response.hasException()) {
							hideProgressDialog();
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							ResourceResponse resourceResponse = (ResourceResponse) response;
							// The loaded resources are later passed to the service editor and to
							// word-cloud service creation.
							mResources = resourceResponse.getResources();
							handleResourcesObtain();
						}
					} else {
						hideProgressDialog();
					}
				}
			});
		}
	};
	private RequestResultListener mGetPosSettingsRequestResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (response != null) {
						if (response.hasException()) {
							hideProgressDialog();
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							PosSettingsResponse settingsResponse = (PosSettingsResponse) response;
							// Tax rates are sorted in their natural order, then the same setup or
							// normal branch as handleResourcesObtain runs.
							mTaxRates = settingsResponse.getPos().getTaxRateList();

							Collections.sort(mTaxRates);
							if (mDuringSetup) {
								requestServiceSuggestion();
							} else {
								requestServices();
							}
						}
					} else {
						hideProgressDialog();
					}
				}
			});
		}
	};
	private RequestResultListener mServicesListResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The dialog is hidden before any branch, so a failed load also clears it;
					// both toast flags are dropped on failure so a later reload does not show a
					// stale message.
					hideProgressDialog();
					if (response != null) {
						if (response.hasException()) {
							mShowSuccesToast = false;
							mShowSuccesDeletionToast = false;
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							ServiceCategoryResponse servicesResponse = (ServiceCategoryResponse) response;
							mServiceCategories = servicesResponse.getServiceCategories();

							// The loaded categories are also stored in the application, so other
							// screens can read the latest list.
							QuameraApplication.setServiceCategoriesList(getContextActivity(), mServiceCategories);


							// The after-drag flag is used for this single rebuild and then
							// cleared.
							updateViewState(mAfterCategoryDrag);
							mAfterCategoryDrag = false;

							if (mShowSuccesToast) {
								mShowSuccesToast = false;
								UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
							} else if (mShowSuccesDeletionToast) {
								mShowSuccesDeletionToast = false;
								UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.deleted));
							}
						}
					} else {
						mShowSuccesToast = false;
						mShowSuccesDeletionToast = false;
					}
				}
			});
		}
	};
	private RequestResultListener mServiceSuggestionResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Any non-null response moves the chain on to requestSuggestServices; a null
					// one just hides the dialog.
					if (response != null) {
						requestSuggestServices();
					} else {
						hideProgressDialog();
					}
				}
			});
		}
	};
	private RequestResultListener mSuggestServicesResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (response != null) {
						if (response.hasException()) {
							hideProgressDialog();
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							SuggestServicesResponse suggestServicesResponse = (SuggestServicesResponse) response;
							Set<Integer> preselectedServicesIds = suggestServicesResponse.getPreselectedServicesIds();
							// Preselected ids are stored only when non-empty, and only then is the
							// initial word-cloud count recorded.
							if (preselectedServicesIds != null && !preselectedServicesIds.isEmpty()) {
								QuameraApplication.setPreselectedServicesIds(preselectedServicesIds);
								mCountInitialWordclouds = true;
							}
							requestServiceWordclouds();
						}
					} else {
						hideProgressDialog();
					}
				}
			});
		}
	};
	private RequestResultListener mServiceWordcloudsResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (response != null) {
						if (response.hasException()) {
							hideProgressDialog();
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							ServiceWordcloudsResponse serviceWordcloudsResponse = (ServiceWordcloudsResponse) response;
							mServiceWordclouds = serviceWordcloudsResponse.getServiceWordclouds();


							if (mCountInitialWordclouds) {
								// The initial count is the word-cloud count capped at 9 minus the
								// number of preselected ids; for example, 12 word clouds and 4
								// preselected ids give 9 - 4 = 5.
								QuameraApplication.setInitialWordcloudsCount((mServiceWordclouds != null ? (mServiceWordclouds.size() > 9 ? 9 : mServiceWordclouds.size()) : 0) - QuameraApplication.getPreselectedServicesIds().size());
							}

							requestServices();
						}
					} else {
						hideProgressDialog();
					}
				}
			});
		}
	};
	private RequestResultListener mAddServiceFromWordcloudResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (response != null) {
						if (response.hasException()) {
							hideProgressDialog();
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							// The saved toast is shown before the reload, and the list refreshes
							// when the reload finishes.
							UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
							requestServices();
						}
					} else {
						hideProgressDialog();
					}
				}
			});
		}
	};
	private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {

		@Override
		public void onLeftObjClicked() {
			getViewManager().onCloseWithResult(ServicesFragment.this, Activity.RESULT_OK, null);
		}

		@Override
		public void onRightObjClicked() {
			// The right header item opens the choice between a new service and a new category.
			onNewServiceOrCategorySelection();
		}
	};
	private ServicesCategoryItemView.ServicesCategoryListener mServicesCategoryListener = new ServicesCategoryItemView.ServicesCategoryListener() {
		@Override
		public void onSettingsClicked(ServiceCategory serviceCategory) {
			// Opening an existing category passes the category itself rather than null.
			getViewManager().onServiceCategoryRequested(serviceCategory, mDuringSetup);
		}
	};
	private ServicesItemView.ServicesListener mServicesListener = new ServicesItemView.ServicesListener() {
		@Override
		public void onServiceClicked(Service service, int position) {
			handleServiceClicked(service, position);
		}

		@Override
		public void onLeftIconClicked(Service service, int position) {
			// In setup the left icon deletes the service straight away without the confirmation
			// dialog; in normal mode it acts like a click.
			if (mDuringSetup) {
				deleteService(service.getServiceId());
			} else {
				handleServiceClicked(service, position);
			}
		}

		// Walks back from the row to the nearest category header, default ones included, and
		// writes its id into the service before opening the editor; the service object is the one
		// held in mServiceCategories.
		private void handleServiceClicked(Service service, int position) {
			Integer categoryId = null;

			// Example: in [Hair, B, C] a click on C at position 2 checks index 1 (B) and then
			// index 0 (Hair), so C gets Hair's id; a service with no header above keeps its own
			// category id.
			int index = position - 1;
			while (index >= 0) {
				if (mServiceCategoriesWithServicesList.get(index) instanceof ServiceCategory) {
					ServiceCategory category = (ServiceCategory) mServiceCategoriesWithServicesList.get(index);
					categoryId = category.getId();
					break;
				}
				index--;
			}

			if (categoryId != null) {
				service.setServiceCategoryId(categoryId);
			}

			getViewManager().onServiceRequested(service, mResources, mTaxRates, mServiceCategories, mDuringSetup);
		}
	};
	private RequestResultListener mReorderCategoriesRequestResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					hideProgressDialog();
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
							// A failed reorder rebuilds from mServiceCategories, which the drag
							// left untouched, so the old category order returns and the hidden
							// services are reinserted.
							updateViewState(true);
						} else {
							// A successful reorder reloads with the after-drag flag and the saved
							// toast.
							mAfterCategoryDrag = true;
							mShowSuccesToast = true;
							requestServices();
						}
					} else {
						updateViewState(true);
					}
				}
			});
		}
	};
	private RequestResultListener mReorderServicesResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (response != null) {
						if (response.hasException()) {
							hideProgressDialog();
							UiUtils.showToastFromException(getContextActivity(), response);
							// On failure the list is rebuilt from the unchanged
							// mServiceCategories, which puts the dragged service back in its old
							// place.
							updateViewState(false);
						} else {
							mShowSuccesToast = true;
							requestServices();
						}
					} else {
						hideProgressDialog();
						updateViewState(false);
					}
				}
			});
		}
	};
	private ServicesFooterView.ServicesFooterViewListener mServicesFooterViewListener = new ServicesFooterView.ServicesFooterViewListener() {
		@Override
		public void onAddClicked() {
			getViewManager().onServiceRequested(null, mResources, mTaxRates, mServiceCategories, mDuringSetup);
		}

		@Override
		public void onWordCloudClicked(ServiceWordcloud wordcloud) {
			showProgressDialog();
			CreateServiceRequest createServiceRequest = QuameraApplication.getRetrofit(true).create(CreateServiceRequest.class);

			// The new service is built from the chosen word cloud together with the loaded
			// resources.
			QuameraApplication.getConnectionHandlerAsync().addRequest(createServiceRequest.post(QuameraApplication.getBusinessId(), wordcloud.createServiceParams(mResources)), mAddServiceFromWordcloudResultListener);
		}
	};

	/**
	 * Holds the onboarding counts that createWordcloudsCounts fills in directly and
	 * finishOnBoarding passes to the registration report.
	 */
	public final class WordcloudCounts {
		private int mServiceCount;
		private int mServicesSuggested;
		private int mWordcloudsSuggested;
		private int mWordcloudsServicesSelected;
		private int mServicesSuggestedDeleted;
		private int mServicesSuggestedSelected;

		public int getServiceCount() {
			return mServiceCount;
		}

		public int getServicesSuggested() {
			return mServicesSuggested;
		}

		public int getWordcloudsSuggested() {
			return mWordcloudsSuggested;
		}

		public int getWordcloudsServicesSelected() {
			return mWordcloudsServicesSelected;
		}

		public int getServicesSuggestedDeleted() {
			return mServicesSuggestedDeleted;
		}

		public int getServicesSuggestedSelected() {
			return mServicesSuggestedSelected;
		}
	}

	/**
	 * Adapts the flat list, plus a footer row during setup, and takes the drag and swipe callbacks
	 * that change that list and send reorder or delete requests.
	 */
	private class ServicesAdapter extends RecyclerView.Adapter implements ItemTouchHelperCallback.ItemTouchHelperAdapter {
		/**
		 * Paints and labels for the background drawn behind a row while it is swiped.
		 */
		private final Paint mSwipePaint;
		private final TextPaint mSwipeEditPaint;
		private final String mSwipeEditText;
		private final TextPaint mSwipeDeletePaint;
		private final String mSwipeDeleteText;
		private final Rect mSwipeRect;
		/**
		 * Horizontal inset of the swipe labels from the row's edge.
		 */
		private final int mSwipeOffset;
		/**
		 * Chooses which reorder request onItemMoveEnd sends.
		 */
		private boolean mIsServiceCategoryDragged;
		/**
		 * Positions at drag start and at the last move; a null end position means the row was
		 * never moved.
		 */
		private Integer mDragStartPosition;
		private Integer mDragEndPosition;

		public ServicesAdapter() {
			mSwipePaint = new Paint();
			mSwipePaint.setColor(ContextCompat.getColor(getContextActivity(), R.color.background_gray_section));
			mSwipePaint.setAntiAlias(true);

			mSwipeEditPaint = new TextPaint();
			mSwipeEditPaint.setTypeface(FontUtils.get(FONT_PROXIMA_NOVA_REGULAR, getContextActivity()));
			mSwipeEditPaint.setAntiAlias(true);
			mSwipeEditPaint.setColor(ContextCompat.getColor(getContextActivity(), R.color.font_gray_very_dark));
			mSwipeEditPaint.setTextSize(getContextResources().getDimensionPixelSize(R.dimen.font_reg));
			mSwipeEditText = getContextString(R.string.edit);

			mSwipeDeletePaint = new TextPaint();
			mSwipeDeletePaint.setTypeface(FontUtils.get(FONT_PROXIMA_NOVA_REGULAR, getContextActivity()));
			mSwipeDeletePaint.setAntiAlias(true);
			mSwipeDeletePaint.setColor(ContextCompat.getColor(getContextActivity(), R.color.font_red));
			mSwipeDeletePaint.setTextSize(getContextResources().getDimensionPixelSize(R.dimen.font_reg));
			mSwipeDeleteText = getContextString(R.string.delete);

			mSwipeRect = new Rect();
			mSwipeOffset = getContextResources().getDimensionPixelSize(R.dimen.offset_large);
		}

		/**
		 * These ids are registered with the touch-helper callback to mark rows as draggable or
		 * swipeable.
		 */
		public static final int TYPE_CATEGORY = 1;
		public static final int TYPE_SERVICE = 2;
		public static final int TYPE_FOOTER = 3;

		@Override
		public int getItemViewType(int position) {
			// Position size() exists only during setup, since getItemCount adds the footer only
			// then; any other object type gives 0.
			if (position == mServiceCategoriesWithServicesList.size()) {
				return TYPE_FOOTER;
			} else {
				if (mServiceCategoriesWithServicesList.get(position) instanceof ServiceCategory) {
					return TYPE_CATEGORY;
				} else if (mServiceCategoriesWithServicesList.get(position) instanceof Service) {
					return TYPE_SERVICE;
				} else {
					return 0;
				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Listeners are attached once per created view, so rebinding only has to assign data.
			if (viewType == TYPE_CATEGORY) {
				ServicesCategoryItemView view = new ServicesCategoryItemView(getContextActivity());
				view.setServicesCategoryListener(mServicesCategoryListener);
				return new CategoryViewHolder(view);
			} else if (viewType == TYPE_SERVICE) {
				ServicesItemView view = new ServicesItemView(getContextActivity());
				view.setServicesListener(mServicesListener);
				return new ServiceViewHolder(view);
			} else if (viewType == TYPE_FOOTER) {
				ServicesFooterView view = new ServicesFooterView(getContextActivity());
				view.setServicesFooterViewListener(mServicesFooterViewListener);
				return new FooterViewHolder(view);
			} else {
				return null;
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof CategoryViewHolder) {
				CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
				viewHolder.getView().assign((ServiceCategory) mServiceCategoriesWithServicesList.get(position));
			} else if (holder instanceof ServiceViewHolder) {
				ServiceViewHolder viewHolder = (ServiceViewHolder) holder;

				// looks back for any non-default category above this service
				boolean haveCategory = false;
				int index = position - 1;
				while (index >= 0) {
					if (mServiceCategoriesWithServicesList.get(index) instanceof ServiceCategory
							&& !((ServiceCategory) mServiceCategoriesWithServicesList.get(index)).isDefault()) {
						haveCategory = true;
						break;
					}
					index--;
				}

				// The last-in-group flag is true for the final row or when the next row is a
				// category; checking position == size() - 1 first keeps get(position + 1) in
				// range. Example: in [Default, A, Hair, B], A has no non-default category above it
				// and is last in its group.
				viewHolder.getView().assign((Service) mServiceCategoriesWithServicesList.get(position),
						position, haveCategory, position == mServiceCategoriesWithServicesList.size() - 1 ||
								mServiceCategoriesWithServicesList.get(position + 1) instanceof ServiceCategory, mDuringSetup);
			} else if (holder instanceof FooterViewHolder) {
				FooterViewHolder viewHolder = (FooterViewHolder) holder;
				// The footer shows the word clouds with the loaded categories.
				viewHolder.getView().assign(mServiceWordclouds, mServiceCategories);
			}
		}

		@Override
		public int getItemCount() {
			// Returns 0 before the first load has built the flat list.
			if (mServiceCategoriesWithServicesList == null) {
				return 0;
			} else {
				return mServiceCategoriesWithServicesList.size() + (mDuringSetup ? 1 : 0);
			}
		}

		@Override
		public void onItemMoveStart(RecyclerView.ViewHolder holder) {
			// Cleared at each start so a drag that never moves reads as no move in onItemMoveEnd.
			mDragEndPosition = null;
			if (holder instanceof CategoryViewHolder) {
				mIsServiceCategoryDragged = true;
				// services are removed while a category is dragged
				for (int i = mServiceCategoriesWithServicesList.size() - 1; i >= 0; i--) {
					if (mServiceCategoriesWithServicesList.get(i) instanceof Service) {
						mServiceCategoriesWithServicesList.remove(i);
						mServicesAdapter.notifyItemRemoved(i);
					}
				}

				// Read after the removals, so the adapter position is the category's index in the
				// list of categories only.
				mDragStartPosition = holder.getAdapterPosition();
			} else {
				mDragStartPosition = holder.getAdapterPosition();
				mIsServiceCategoryDragged = false;
			}

		}

		@Override
		public void onItemSwipedLeft(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof CategoryViewHolder) {
				// The id is kept until the confirmation branch of onActivityResult reads and
				// clears it.
				mCategoryToSwipeDeleteId = ((CategoryViewHolder) holder).getView().getServiceCategoryId();

				onConfirmDialogRequested(false, getContextString(R.string.service_delete_this_category), null,
						getContextString(R.string.cancel),
						getContextString(R.string.delete), true);
			} else if (holder instanceof ServiceViewHolder) {
				mServiceToSwipeDeleteId = ((ServiceViewHolder) holder).getView().getServiceId();

				onConfirmDialogRequested(false, getContextString(R.string.service_delete_this_service), null,
						getContextString(R.string.cancel),
						getContextString(R.string.delete), true);
			}
		}

		@Override
		public void onItemSwipedRight(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof CategoryViewHolder) {
				getViewManager().onServiceCategoryRequested(((CategoryViewHolder) holder).getView().getServiceCategory(), mDuringSetup);
			} else if (holder instanceof ServiceViewHolder) {
				mServicesListener.onServiceClicked(((ServiceViewHolder) holder).getView().getService(), position);
			}
			// The swiped row is rebuilt so it is drawn back in place after the editor opens.
			updateViewState(false);
		}

		@Override
		public void onItemMove(RecyclerView.ViewHolder holder, int fromPosition, int toPosition) {
			// Swaps the two entries of the flat list and records the last target; onItemMoveEnd
			// compares it with the start position.
			Collections.swap(mServiceCategoriesWithServicesList, fromPosition, toPosition);
			notifyItemMoved(fromPosition, toPosition);
			mDragEndPosition = toPosition;
		}

		@Override
		public void onItemMoveEnd() {
			if (mIsServiceCategoryDragged) {
				// The category order is sent only when the end position differs from the start;
				// otherwise the list is rebuilt and the hidden services return.
				if (mDragStartPosition != null && mDragEndPosition != null && !mDragStartPosition.equals(mDragEndPosition)) {
					showProgressDialog();

					List<ServiceCategoryOrder> categoriesOrder = new ArrayList<>();
					for (int i = 0; i < mServiceCategoriesWithServicesList.size(); i++) {
						// During a category drag the list holds only categories, so each entry is
						// cast to ServiceCategory.
						ServiceCategory category = (ServiceCategory) mServiceCategoriesWithServicesList.get(i);
						if (!category.isDefault()) {
							// Indexes count the default category but it is not sent; for example,
							// dragging Nails up in [Default, Hair, Nails] sends Nails at 1 and
							// Hair at 2.
							categoriesOrder.add(new ServiceCategoryOrder(category.getId(), i));
						}
					}

					CategoryOrdering categoryOrdering = new CategoryOrdering(categoriesOrder);

					ReorderServiceCategoriesRequest reorderServiceCategoriesRequest = QuameraApplication.getRetrofit().create(ReorderServiceCategoriesRequest.class);
					QuameraApplication.getConnectionHandlerAsync().addRequest(reorderServiceCategoriesRequest.put(QuameraApplication.getBusinessId(), categoryOrdering),
							mReorderCategoriesRequestResultListener);
				} else {
					updateViewState(true);
				}
			} else if (mDragStartPosition != null && mDragEndPosition != null && !mDragStartPosition.equals(mDragEndPosition)) {
				List<ServiceReorderInfo> servicesReorderInfo = new ArrayList<>();
				Integer currentCategoryId = null;
				int pos = 0;
				for (Object object : mServiceCategoriesWithServicesList) {
					if (object instanceof Service) {
						// Each service gets the id of the nearest non-default header above it, or
						// null, and a position that restarts at each header; [Default, A, Hair, B,
						// C] gives A(null,0), B(Hair,0), C(Hair,1).
						servicesReorderInfo.add(new ServiceReorderInfo(currentCategoryId, ((Service) object).getServiceId(), pos++));
					} else if (object instanceof ServiceCategory) {
						ServiceCategory category = (ServiceCategory) object;
						// A default header resets the position but keeps the previous category id.
						if (!category.isDefault()) {
							currentCategoryId = category.getId();
						}
						pos = 0;
					}
				}

				ServiceOrdering serviceOrdering = new ServiceOrdering(servicesReorderInfo);

				showProgressDialog();

				ReorderServicesWithCategoriesRequest reorderServicesRequest = QuameraApplication.getRetrofit().create(ReorderServicesWithCategoriesRequest.class);
				QuameraApplication.getConnectionHandlerAsync().addRequest(reorderServicesRequest.put(QuameraApplication.getBusinessId(), serviceOrdering),
						mReorderServicesResultListener);

				// The positions are cleared here and the method returns early; the list is not
				// rebuilt locally, since the reload or the failure listener does that.
				mDragStartPosition = null;
				mDragEndPosition = null;
				return;
			} else {
				// A service drag with no net move only rebuilds the list.
				updateViewState(false);
			}

			mDragStartPosition = null;
			mDragEndPosition = null;
		}

		@Override
		public void onItemDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder holder, float dX, float dY,
							   int actionState, boolean isCurrentlyActive) {

			// Draws only during a swipe: a right swipe (dX > 0) fills from the row's left edge to
			// dX with the edit label, and a left swipe fills from right + dX to the right edge
			// with the delete label.
			if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
				View itemView = holder.itemView;
				float height = itemView.getBottom() - itemView.getTop();

				if (dX > 0) {
					c.drawRect(new RectF(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom()), mSwipePaint);
					mSwipeEditPaint.getTextBounds(mSwipeEditText, 0, mSwipeEditText.length(), mSwipeRect);
					// The label baseline is the row's vertical centre plus half the text height;
					// for example, top 100, height 60 and text height 20 give 100 + 30 + 10 = 140.
					c.drawText(mSwipeEditText, mSwipeOffset, itemView.getTop() + height / 2.0f +
							mSwipeRect.height() / 2, mSwipeEditPaint);
				} else {
					c.drawRect(new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom()),
							mSwipePaint);
					mSwipeDeletePaint.getTextBounds(mSwipeDeleteText, 0, mSwipeDeleteText.length(), mSwipeRect);
					// The delete label is right-aligned: its x is the right edge minus the inset
					// minus the measured text width.
					c.drawText(mSwipeDeleteText, itemView.getRight() - mSwipeOffset - mSwipeRect.width(),
							itemView.getTop() + height / 2.0f + mSwipeRect.height() / 2, mSwipeDeletePaint);
				}
			}
		}

		/**
		 * Each holder keeps its custom view typed, so binding and swipe handling can call it
		 * without casting itemView.
		 */
		private class CategoryViewHolder extends RecyclerView.ViewHolder {
			private ServicesCategoryItemView mView;

			public CategoryViewHolder(ServicesCategoryItemView view) {
				super(view);
				mView = view;
			}

			public ServicesCategoryItemView getView() {
				return mView;
			}
		}

		private class ServiceViewHolder extends RecyclerView.ViewHolder {
			private ServicesItemView mView;

			public ServiceViewHolder(ServicesItemView view) {
				super(view);
				mView = view;
			}

			public ServicesItemView getView() {
				return mView;
			}
		}

		private class FooterViewHolder extends RecyclerView.ViewHolder {
			private ServicesFooterView mView;

			public FooterViewHolder(ServicesFooterView view) {
				super(view);
				mView = view;
			}

			public ServicesFooterView getView() {
				return mView;
			}
		}
	}

}
