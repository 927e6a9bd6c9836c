/*
 * Builds a menu screen whose rows each open a separate business editing form through the view
 * manager. onCreateView inflates the layout, findViews caches every row, and confViews attaches
 * one shared click listener and sets each row's visibility and enabled state from the app config
 * and the current access level. The work-schedule and staff-attendance rows are recomputed on each
 * resume and whenever the fragment is shown again, so they follow the current staffer count rather
 * than the one at creation. The products row carries a tag, set by
 * confViewAndGetPosSettingsIfAvailable, that the click listener reads to choose between POS
 * settings and the POS product list.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.views.header.TextHeaderView;

/**
 * Menu with buttons that forward you to the business modification data forms.
 */
public class BusinessModificationFragment extends BaseFragment {
	private static final String TAG = BusinessModificationFragment.class.getSimpleName();
	/**
	 * Marks the products row so that a click opens POS settings; the listener compares it with
	 * equals, so a null tag means the product list.
	 */
	private static final String TAG_FORWARD_TO_POS_SETTINGS = "forward_to_pos_settings";

	private TextHeaderView mBusinessModificationHeader;
	
	private View mGeneralView;
	private View mLocationView;
	private View mCategories;
	private View mHoursView;
	private View mWorkScheduleView;
	private View mServicesView;
	private View giftCards;
	private ProximaView mStaffView;
	private ProximaView mStaffAttendanceListView;
	private View mResourcesView;
	private View mProductsView;
	private View mVenuePhotos;
	private View mSafetyRulesView;
	private View consentFormsView;
	
	/**
	 * Creates the fragment with an empty arguments bundle and target request code 36, with no
	 * target fragment.
	 */
	public static BusinessModificationFragment newInstance(){
		BusinessModificationFragment fragment = new BusinessModificationFragment();
		fragment.setTargetFragment(null, 36);
		
		Bundle extras = new Bundle();
		fragment.setArguments(extras);
		
		return fragment;
	}
	
	/**
	 * A result with request code 87 reruns the POS and access checks so the products row and gated
	 * rows reflect any change; other codes only reach the superclass.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch(requestCode){
		case 87:
			confViewAndGetPosSettingsIfAvailable();
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView()");
		
		View view = inflater.inflate(R.layout.fragment_business_modification, container, false);
		
		init(view);
		
		return view;
	}

	/**
	 * Recomputed on every resume; onHiddenChanged covers show and hide transactions, which do not
	 * call onResume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		setStaffAttendanceAndWorkScheduleVisibility();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			setStaffAttendanceAndWorkScheduleVisibility();
		}
	}

	/**
	 * Closes with a canceled result and no data, the same path as the header's left button.
	 */
	@Override
	public boolean onBackRequested() {
		getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
		return false;
	}

	/**
	 * findViews must run first, because confViews dereferences every cached row; a layout lacking
	 * any of these ids fails with a NullPointerException there.
	 */
	private void init(View view){
		findViews(view);
		confViews();
	}
	
	private void findViews(View view){
		mBusinessModificationHeader = (TextHeaderView) view.findViewById(R.id.businessModificationHeader);
		
		mGeneralView = view.findViewById(R.id.businessModificationGenral);
		mSafetyRulesView = view.findViewById(R.id.safetyRules);
		mLocationView = view.findViewById(R.id.businessModificationLocation);
		mVenuePhotos = view.findViewById(R.id.businessModificationVenuePhotos);
		mCategories = view.findViewById(R.id.businessModificationCategories);
		mHoursView = view.findViewById(R.id.businessModificationHours);
		mWorkScheduleView = view.findViewById(R.id.businessModificationWorkSchedule);
		mServicesView = view.findViewById(R.id.businessModificationServices);
		giftCards = view.findViewById(R.id.giftCards);
		mStaffView = (ProximaView) view.findViewById(R.id.businessModificationStaff);
		mStaffAttendanceListView = (ProximaView) view.findViewById(R.id.businessModificationStaffAttendanceList);
		mResourcesView = view.findViewById(R.id.businessModificationResources);
		mProductsView = view.findViewById(R.id.businessModificationProducts);
		consentFormsView = view.findViewById(R.id.customForms);
	}
	
	private void confViews(){
		mBusinessModificationHeader.setOnHeaderStatusListener(onHeaderStatusChanged);
		mGeneralView.setOnClickListener(mOnClickListener);
		mSafetyRulesView.setOnClickListener(mOnClickListener);
		mLocationView.setOnClickListener(mOnClickListener);
		mVenuePhotos.setOnClickListener(mOnClickListener);
		mCategories.setOnClickListener(mOnClickListener);
		mHoursView.setOnClickListener(mOnClickListener);
		mWorkScheduleView.setOnClickListener(mOnClickListener);
		mServicesView.setOnClickListener(mOnClickListener);
		mStaffView.setOnClickListener(mOnClickListener);
		mStaffAttendanceListView.setOnClickListener(mOnClickListener);
		mResourcesView.setOnClickListener(mOnClickListener);
		mProductsView.setOnClickListener(mOnClickListener);
		consentFormsView.setOnClickListener(mOnClickListener);

		// When vouchers are off the row is GONE, yet it still gets the listener and later an
		// enabled state from the access level.
		giftCards.setVisibility(QuameraApplication.getConfig().areVouchersEnabled() ? View.VISIBLE : View.GONE);
		giftCards.setOnClickListener(mOnClickListener);
		confViewAndGetPosSettingsIfAvailable();
	}


	/**
	 * When hasOnlyOneStaffer returns true both rows are GONE and the enabled state of the
	 * attendance row is left as it was.
	 */
	private void setStaffAttendanceAndWorkScheduleVisibility() {
		if(!StaffersAndAppliancesUtils.hasOnlyOneStaffer()){
			mWorkScheduleView.setVisibility(View.VISIBLE);
			mStaffAttendanceListView.setVisibility(View.VISIBLE);

			// Only owners and managers get the attendance row enabled; for other levels it is
			// disabled here.
			if(QuameraApplication.getAccessLevel() == AccessLevel.OWNER ||
					QuameraApplication.getAccessLevel() == AccessLevel.MANAGER) {
				mStaffAttendanceListView.setEnabled(true);
			} else {
				mStaffAttendanceListView.setEnabled(false);
			}
		}else{
			mWorkScheduleView.setVisibility(View.GONE);
			mStaffAttendanceListView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Example: config POS on, business POS off, owner logged in gives a row at 0.6 alpha that
	 * stays enabled with the forward tag, so a tap opens POS settings; a manager in the same case
	 * gets a dimmed, disabled row. With a null config or POS off in config the row becomes GONE,
	 * and nothing here sets it VISIBLE again.
	 */
	public void confViewAndGetPosSettingsIfAvailable() {
		Config config = QuameraApplication.getConfig();
		if (config != null && config.isPosEnabled()) {
			// Clearing the tag here matters when the business turns POS on after the owner was
			// forwarded to settings; otherwise the stale tag would keep sending taps to POS
			// settings.
			if (QuameraApplication.getBusinessDetails(getContextActivity()).isPosEnabled()) {
				mProductsView.setEnabled(true);
				mProductsView.setTag(null);
				mProductsView.setAlpha(1f);
			} else {
				mProductsView.setAlpha(0.6f);
				if (AccessLevel.OWNER.equals(QuameraApplication.getAccessLevel())) {
					// owner is forwarded to POS settings instead of products
					mProductsView.setEnabled(true);
					mProductsView.setTag(TAG_FORWARD_TO_POS_SETTINGS);
				} else {
					mProductsView.setEnabled(false);
				}
			}
		} else {
			mProductsView.setVisibility(View.GONE);
		}

		// Consent forms, gift cards and safety rules share one gate: enabled only for manager
		// level or higher, disabled otherwise.
		if (AccessLevelUtils.isManagerOrHigher(QuameraApplication.getAccessLevel())) {
			consentFormsView.setEnabled(true);
			giftCards.setEnabled(true);
			mSafetyRulesView.setEnabled(true);
		} else {
			consentFormsView.setEnabled(false);
			giftCards.setEnabled(false);
			mSafetyRulesView.setEnabled(false);
		}
	}
	
	/**
	 * Right header object does nothing; left one closes the fragment with a canceled result.
	 */
	private TextHeaderView.OnHeaderStatusListener onHeaderStatusChanged = new TextHeaderView.OnHeaderStatusListener() {
		
		@Override
		public void onRightObjClicked() {
		}
		
		@Override
		public void onLeftObjClicked() {
			getViewManager().onCloseWithResult(BusinessModificationFragment.this, Activity.RESULT_CANCELED, null);
		}
	};
	
	/**
	 * One listener serves every row and dispatches on the clicked view's id; ids not listed fall
	 * through with no action.
	 */
	private View.OnClickListener mOnClickListener = view -> {
        switch(view.getId()) {
            case R.id.businessModificationGenral:
												getViewManager().onBusinessModificationGeneralRequested(false, null,
																				null);
                        break;
						case R.id.safetyRules:
												getViewManager().onSafetyRulesRequested();
												break;
		case R.id.businessModificationLocation:
			getViewManager().onBusinessLocationRequested();
			break;
		case R.id.businessModificationVenuePhotos:
			getViewManager().onBusinessModificationVenuePhotosRequested();
			break;
						case R.id.businessModificationCategories:
			getViewManager().onSelectBusinessCategoryRequested(false);
			break;
		case R.id.businessModificationHours:
			getViewManager().onBusinessOpeningHoursRequested(false);
			break;
		case R.id.businessModificationWorkSchedule:
			getViewManager().onBusinessWorkScheduleRequested();
			break;
		case R.id.businessModificationServices:
			getViewManager().onServicesRequested(false);
			break;
		case R.id.businessModificationStaff:
			getViewManager().onResourcesManagementRequested(ResourceType.STAFF_MEMBER);
			break;
		case R.id.businessModificationResources:
			getViewManager().onResourcesManagementRequested(ResourceType.RESOURCE);
			break;
		case R.id.businessModificationProducts:
			// Reads the tag set in confViewAndGetPosSettingsIfAvailable; only the
			// owner-without-POS case carries it.
			if (TAG_FORWARD_TO_POS_SETTINGS.equals(view.getTag())) {
				getViewManager().onPosSettingsRequested(false);
			} else {
				getViewManager().onPosProductsRequested();
			}
			break;
		case R.id.giftCards:
			getViewManager().onGiftCardsMenuRequested();
			break;
            case R.id.customForms:
                getViewManager().onConsentFormsRequested();
                break;
		// Reached only when the row is visible and enabled, which
		// setStaffAttendanceAndWorkScheduleVisibility limits to owners and managers when more than
		// one staffer exists.
		case R.id.businessModificationStaffAttendanceList:
			getViewManager().onStaffAttendanceListRequested();
			break;

        }
    };
	
}
