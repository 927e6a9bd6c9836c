/*
 * Builds and drives the "more" navigation menu: it reads one-shot launch flags from the fragment
 * arguments, fills the account header, and shows, hides or disables rows based on access level,
 * config, business status and marketplace data. Business details, POS settings and marketplace
 * details are fetched asynchronously. Their callbacks update the shared fields businessDetails,
 * posSettings and marketplaceDetails and post view updates to the UI thread. One click listener
 * routes every row to the view manager and reads those fields. The launch flags can trigger a
 * programmatic click on the boost or mobile payments row once the needed data has arrived, and
 * each flag is cleared after use so the jump happens only once.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.intercom.SupportHelper;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.UiRequestResultListener;
import net.quamera.business.lib.connection.request.business.GetBusinessDetailsRequest;
import net.quamera.business.lib.connection.request.business.pos.GetPosSettingsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.BusinessStatus;
import net.quamera.business.lib.data.MarketplaceDetails;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.business.pos.OnlinePaymentStatus;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.DeepLinkUtils;
import net.quamera.business.utils.ElearningUtils;
import net.quamera.business.utils.GooglePlayUtils;
import net.quamera.business.utils.LinkUtils;
import net.quamera.business.utils.ReferralUtils;
import net.quamera.business.utils.SegmentHelper;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.Push2PayTimerView;
import net.quamera.business.views.header.HeaderView;
import net.quamera.business.views.menus.MenuView;

/**
 * Fragment showing the navigation menu.
 */
public class MoreFragment extends BaseFragment
{
	/**
	 * Global data.
	 */
	private HeaderView mHeader;
	/**
	 * View references bound once per onCreateView by findViews and configured by confViews; they
	 * must not be used before findViews has run.
	 */
	private RoundImageView mAccountImage;
	private ProximaView mAccountNameView;
	private ProximaView mBusinessNameView;
	private ProximaView mAccountLevelView;
	/**
	 * Hidden unless handleMarketplaceDetails finds marketplace details and a matching role and
	 * trial state; it may also be clicked programmatically when goToBoost is set.
	 */
	private View mBoostView;
	/**
	 * Shows premium text while on trial and new text otherwise; updateNewBadgeVisibility hides it
	 * whenever the referral row is visible.
	 */
	private ProximaView mBoostBadgeView;
	private TextView mNewReferralTextView;
	private View mDigitalFlyersView;
	private View mNewReferralLayout;
	private View mAccountView;
	private View mMarketingView;
	private ProximaView mReportsView;
	private View mMobilePaymentsView;
	private View mReviewsView;
	private View mBusinessProfileView;
	private View mRateView;
	private View mYourProfileView;
	private View mSettingsView;
	private View mCustomerSupportView;
	private View mHelpView;
	/**
	 * Visible only when MenuView.showWarningInMore accepts the current business details.
	 */
	private View mSettingWarningIcon;
	//e-learning
	private View elearningView;
	//push2pay
	private Push2PayTimerView mPush2PayTimerView;

	/**
	 * Objects.
	 */
	private BusinessDetails businessDetails;
	/**
	 * Stays null until a POS settings response or an activity result supplies it; while it is
	 * null, the mobile payments click does nothing.
	 */
	private PosSettings posSettings;
	/**
	 * Seeded from the application cache in initData, then replaced by each successful
	 * refreshMarketplaceTypeData callback.
	 */
	private MarketplaceDetails marketplaceDetails;
	/**
	 * May be null; in that case the mobile payments row is hidden and its click is ignored.
	 */
	private Config config;
	/**
	 * One-shot launch flags read from the arguments. goToBoost is cleared at the end of every
	 * handleMarketplaceDetails call, whichever branch runs.
	 */
	private boolean goToBoost;
	/**
	 * These three flags are consumed only in the boost click for a promoted business, checked in
	 * the order flash sale, happy hours, last minute; each click clears just the one it used.
	 */
	private boolean goToLastMinute;
	private boolean goToFlashSale;
	private boolean goToHappyHours;
	/**
	 * Cleared when the first successful POS settings response triggers the mobile payments click.
	 */
	private boolean goToOnlinePayments;

	/**
	 * Factory method for this fragment class. Constructs a new fragment
	 */
	public static MoreFragment newInstance( )
	{
		// Passes an empty bundle so that initData reads every flag as false; getArguments must not
		// be null because initData dereferences it.
		MoreFragment fragment = new MoreFragment();
		Bundle args = new Bundle();
		fragment.setArguments( args );
		return fragment;
	}

	/**
	 * Only goToBoost is set, so the auto-click opens the default boost destination.
	 */
	public static MoreFragment newInstanceGoToBoost( )
	{
		return newInstance( true, false, false, false, false );
	}

	/**
	 * The boost flag is also set so that the boost row gets auto-clicked; the click then picks the
	 * last-minute dashboard, but only if the business is promoted or was promoted before.
	 */
	public static MoreFragment newInstanceGoToLastMinute( )
	{
		return newInstance( true, true, false, false, false );
	}

	public static MoreFragment newInstanceGoToHappyHours( )
	{
		return newInstance( true, false, false, true, false );
	}

	public static MoreFragment newInstanceGoToFlashSale( )
	{
		return newInstance( true, false, true, false, false );
	}

	public static MoreFragment newInstanceGoToMobilePayments( )
	{
		// Does not set goToBoost; the jump relies on getPosSettings, which runs only for manager
		// or higher access levels.
		return newInstance( false, false, false, false, true );
	}

	/**
	 * Argument order is boost, last minute, flash sale, happy hours, online payments, and the
	 * bundle keys must match the ones read in initData.
	 */
	private static MoreFragment newInstance(boolean goToBoost, boolean goToLastMinute, boolean goToFlashSale, boolean goToHappyHours, boolean goToOnlinePayments )
	{
		MoreFragment fragment = new MoreFragment();
		Bundle args = new Bundle();
		args.putBoolean( "go_to_boost", goToBoost);
		args.putBoolean( "go_to_last_minute", goToLastMinute);
		args.putBoolean( "go_to_flash_sale", goToFlashSale);
		args.putBoolean( "go_to_happy_hours", goToHappyHours);
		args.putBoolean( "go_to_online_payments", goToOnlinePayments);

		fragment.setArguments( args );
		return fragment;
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		// Inflate the layout for this fragment
		View view = inflater.inflate( R.layout.fragment_more, container, false );
		// Order matters: initData sets config and marketplaceDetails, which confViews reads, and
		// findViews binds the views that confViews configures.
		initData();
		findViews( view );
		confViews();
		// Asynchronous; mGetBusinessDetailsResponse stores the result and calls updateViewState on
		// the UI thread.
		requestBusinessDetails();
		refreshMarketplaceTypeData( new MarketplaceTypeDataListener()
		{
			@Override
			public void onSuccess( MarketplaceDetails marketplaceDetails )
			{
				MoreFragment.this.marketplaceDetails = marketplaceDetails;
				// The callback may arrive off the UI thread, so the view update is posted to the
				// activity's UI thread.
				getContextActivity().runOnUiThread( () -> {
					handleMarketplaceDetails();
				} );
			}

			@Override
			public void onFinished()
			{

			}
		} );
		// Lower roles never load POS settings, so for them posSettings stays null and the mobile
		// payments click is a no-op.
		if( AccessLevelUtils.isManagerOrHigher( QuameraApplication.getAccessLevel() ) )
			getPosSettings();

		return view;
	}

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );

		// Each request code is mapped to a follow-up screen or a refresh; unlisted codes are
		// ignored.
		switch( requestCode )
		{
			case 218:
				// Result code 101 opens the KYC bank account flow with false.
				if( resultCode == 101 )
				{
					getViewManager().onKycBankAccountNewRequested( false );
				}
				else if( resultCode == Activity.RESULT_OK && data.hasExtra( "pos_settings" ) )
				{
					// Replaces the cached POS settings with those returned in the result, so the
					// next mobile payments click uses them.
					posSettings = (PosSettings)data.getSerializableExtra( "pos_settings" );
				}
				break;
			case 352:
				if( resultCode == 101 )
				{
					getViewManager().onKycBankAccountNewRequested( false );
				}
				break;
			case 334:
				// Runs for any result code and passes the current marketplace details.
				getViewManager().onBoostEnableRequested( marketplaceDetails );
				break;
			case 337:
				// Result 1001 reloads POS settings and opens mobile payments. Every result then
				// continues into the next case, which shows the bottom menu again.
				if( resultCode == 1001 )
				{
					getPosSettings();
					getViewManager().onSetDownMenuVisibility( View.VISIBLE );
					getViewManager().onMobilePaymentsRequested();
				}
				// falls through to restore the bottom menu
			case 330:
				getViewManager().onSetDownMenuVisibility( View.VISIBLE );
				break;
			case 36:
				// Reloads business details from the server, which refreshes the header via
				// updateViewState.
				requestBusinessDetails();
				break;
		}
	}

	@Override
	public void onHiddenChanged( boolean hidden )
	{
		super.onHiddenChanged( hidden );
		// When shown again, business details are reread from the application cache without a
		// network call, and marketplace data is refreshed. confViews is not rerun.
		if( !hidden )
		{
			getViewManager().onRefreshDownMenuVisibility();
			businessDetails = QuameraApplication.getBusinessDetails( getContextActivity() );
			refreshMarketplaceTypeData( new MarketplaceTypeDataListener()
			{
				@Override
				public void onSuccess( MarketplaceDetails marketplaceDetails )
				{
					MoreFragment.this.marketplaceDetails = marketplaceDetails;
					getContextActivity().runOnUiThread( () -> {
						handleMarketplaceDetails();
					} );
				}

				@Override
				public void onFinished()
				{

				}
			} );
		}
	}

	/**
	 * Initializes this object data.
	 */
	private void initData( )
	{
		config = QuameraApplication.getConfig();
		marketplaceDetails = QuameraApplication.getMarketplaceDetails();
		// Keys that are missing default to false, so a bundle from the no-argument factory
		// disables every jump.
		goToBoost = getArguments().getBoolean( "go_to_boost", false );
		goToLastMinute = getArguments().getBoolean( "go_to_last_minute", false );
		goToFlashSale = getArguments().getBoolean( "go_to_flash_sale", false );
		goToHappyHours = getArguments().getBoolean( "go_to_happy_hours", false );
		goToOnlinePayments = getArguments().getBoolean( "go_to_online_payments", false );
	}

	/**
	 * Initializes graphic objects.
	 */
	private void findViews( View view )
	{
		// The casts assume the view types declared in fragment_more; a mismatch throws
		// ClassCastException here.
		mHeader = (HeaderView)view.findViewById( R.id.moreHeader );
		mPush2PayTimerView = (Push2PayTimerView)view.findViewById( R.id.morePush2PayTimerView );
		mAccountView = view.findViewById( R.id.accountLayout );
		mAccountImage = (RoundImageView)view.findViewById( R.id.accountImage );
		mAccountNameView = (ProximaView)view.findViewById( R.id.accountName );
		mBusinessNameView = (ProximaView)view.findViewById( R.id.businessName );
		mAccountLevelView = (ProximaView)view.findViewById( R.id.accountLevel );
		mDigitalFlyersView = view.findViewById( R.id.digitalFlyers );
		mNewReferralLayout = view.findViewById( R.id.referral );
		mNewReferralTextView = view.findViewById( R.id.referralTextView );
		mBoostView = view.findViewById( R.id.boost );
		mBoostBadgeView = view.findViewById( R.id.boostBadge );
		mMarketingView = view.findViewById( R.id.marketing );
		mReviewsView = view.findViewById( R.id.reviews );
		mReportsView = (ProximaView)view.findViewById( R.id.statistics );
		mMobilePaymentsView = view.findViewById( R.id.mobilePayments );
		mBusinessProfileView = view.findViewById( R.id.businessProfile );
		mSettingsView = view.findViewById( R.id.settings );
		mCustomerSupportView = view.findViewById( R.id.customerSupport );
		mRateView = view.findViewById( R.id.rateQuamera );
		mHelpView = view.findViewById( R.id.help );
		mYourProfileView = view.findViewById( R.id.yourProfile );
		mSettingWarningIcon = view.findViewById( R.id.settingsWarningIcon );
		elearningView = view.findViewById( R.id.elearning );
	}

	/**
	 * Configures graphic objects.
	 */
	private void confViews( )
	{
		// A demo business (DEMO or DEMO_TEMPLATE) shows the demo user name and hides support and
		// help. Otherwise the current staffer's name is used, falling back to the logged-in
		// account.
		if( QuameraApplication.getBusinessDetails( getContextActivity() ) != null && (
				BusinessStatus.DEMO.equals( QuameraApplication.getBusinessDetails( getContextActivity() ).getStatus() ) ||
						BusinessStatus.DEMO_TEMPLATE.equals( QuameraApplication.getBusinessDetails( getContextActivity() ).getStatus() ) ) )
		{
			mAccountNameView.setText( R.string.demo_user );
			mCustomerSupportView.setVisibility( View.GONE );
			mHelpView.setVisibility( View.GONE );
		}
		else if( QuameraApplication.getCurrentStaffer() != null )
		{
			mAccountNameView.setText( QuameraApplication.getCurrentStaffer().getName() );
			mCustomerSupportView.setVisibility( View.VISIBLE );
			mHelpView.setVisibility( View.VISIBLE );
		}
		else
		{
			mAccountNameView.setText( QuameraApplication.getLoggedInAccount().getName() );
			mCustomerSupportView.setVisibility( View.VISIBLE );
			mHelpView.setVisibility( View.VISIBLE );
		}

		// The business name appears only when more than one business exists; with a null list or a
		// single business it is hidden.
		if( QuameraApplication.getBusinessesList() != null && QuameraApplication.getBusinessesList().length > 1 )
		{
			mBusinessNameView.setText( QuameraApplication.getBusinessDetails( getContextActivity() ).getName() );
			mBusinessNameView.setVisibility( View.VISIBLE );
		}
		else
		{
			mBusinessNameView.setVisibility( View.GONE );
		}

		mAccountLevelView.setText( TextUtils.translateEnum( getContextActivity(), QuameraApplication.getAccessLevel() ) );

		// Every row shares mOnClickListener, which dispatches on view id.
		mAccountView.setOnClickListener( mOnClickListener );
		mDigitalFlyersView.setOnClickListener( mOnClickListener );
		mNewReferralLayout.setOnClickListener( mOnClickListener );
		mBoostView.setOnClickListener( mOnClickListener );
		mMarketingView.setOnClickListener( mOnClickListener );
		mReviewsView.setOnClickListener( mOnClickListener );
		mReportsView.setOnClickListener( mOnClickListener );
		mBusinessProfileView.setOnClickListener( mOnClickListener );
		mSettingsView.setOnClickListener( mOnClickListener );
		mCustomerSupportView.setOnClickListener( mOnClickListener );
		mRateView.setOnClickListener( mOnClickListener );
		mYourProfileView.setOnClickListener( mOnClickListener );
		mHelpView.setOnClickListener( mOnClickListener );

		elearningView.setOnClickListener( mOnClickListener );

		// All three conditions are needed: non-null config, POS enabled and pay by app. Otherwise
		// the row is hidden and gets no listener.
		if( config != null && config.isPosEnabled() && config.isPosPayByApp() )
		{
			mMobilePaymentsView.setVisibility( View.VISIBLE );
			mMobilePaymentsView.setOnClickListener( mOnClickListener );
		}
		else
		{
			mMobilePaymentsView.setVisibility( View.GONE );
		}

		final AccessLevel accessLevel = QuameraApplication.getAccessLevel();

		// STAFF and ADVANCED fall through into RECEPTION. All three get the commission report
		// label and icon and lose profile, settings and mobile payments, while STAFF and ADVANCED
		// also lose reviews and flyers. Every other level keeps the defaults.
		switch( accessLevel )
		{
			case STAFF:
			case ADVANCED:
				mReviewsView.setEnabled( false );
				mDigitalFlyersView.setEnabled( false );
			case RECEPTION:
				mReportsView.setText( R.string.menu_commission_report );
				mReportsView.setCompoundDrawablesWithIntrinsicBounds( R.drawable.commission_icon_green, 0, R.drawable.arrow_right_big_grey, 0 );
				mBusinessProfileView.setEnabled( false );
				mSettingsView.setEnabled( false );
				mMobilePaymentsView.setEnabled( false );
				break;

			default:
				break;
		}

		// Taken from the application cache here, and later replaced by the network response.
		businessDetails = QuameraApplication.getBusinessDetails( getContextActivity() );
		if( MenuView.showWarningInMore( businessDetails  ))
		{
			mSettingWarningIcon.setVisibility( View.VISIBLE );
		}
		else
		{
			mSettingWarningIcon.setVisibility( View.GONE );
		}

		// The listener is attached before checkPush2Pay may show the timer.
		mPush2PayTimerView.setPush2PayTimerListener( mPush2PayTimerListener );
		checkPush2Pay();

		// Uses the cached marketplace details from initData; this first call also clears
		// goToBoost.
		handleMarketplaceDetails();

		updateNewReferralState();

		// The e-learning row is shown only when ElearningUtils reports it available.
		if (ElearningUtils.isElearningAvailable()) {
			elearningView.setVisibility( View.VISIBLE );
		} else {
			elearningView.setVisibility( View.GONE );
		}

	}

	private void handleMarketplaceDetails( )
	{
		// Example: the owner of a business in TRIAL makes isOwnerAndOnTrial true, so the row shows
		// with the premium badge. A manager during trial fails both checks, so the row is hidden.
		if(  marketplaceDetails != null && ( isOwnerAndOnTrial() || isManagerOrHigherAndAfterTrial() ) )
		{
			if( mBoostView != null )
			{
				mBoostView.setVisibility( View.VISIBLE );
			}
			if( mBoostBadgeView != null )
			{
				if( isOnTrial() )
				{
					mBoostBadgeView.setText( getContextString( R.string.premium ) );
				}
				else
				{
					mBoostBadgeView.setText( getContextString( R.string.neww ) );
				}
			}

			if( goToBoost )
			{
				// The click is posted 500 ms later on a Handler bound to the calling thread's
				// looper, and goes through mOnClickListener, so the boost-branch rules and the
				// goTo flags decide the destination.
				new Handler().postDelayed( new Runnable()
				{
					@Override
					public void run( )
					{
						if( mBoostView != null )
							mBoostView.performClick();
					}
				} , 500 );
			}
		}
		else
		{
			if( mBoostView != null )
			{
				mBoostView.setVisibility( View.GONE );
			}
		}
		// Keeps the badge consistent with the referral row after the boost row's state changes.
		if( mNewReferralLayout != null && mBoostBadgeView != null )
		{
			updateNewBadgeVisibility();
		}
		// Cleared even when the row is hidden, so only the first call made while the flag is set
		// can schedule the auto-click.
		goToBoost = false;
	}

	private boolean isManagerOrHigherAndAfterTrial( )
	{
		// Reads the businessDetails field, while isOnTrial reads the application cache; both must
		// be present for a true result.
		return AccessLevelUtils.isManagerOrHigher( QuameraApplication.getAccessLevel() ) && businessDetails != null && !isOnTrial();
	}

	private boolean isOwnerAndOnTrial( )
	{
		return AccessLevelUtils.isOwner( QuameraApplication.getAccessLevel() ) && businessDetails != null && isOnTrial();
	}

	/**
	 * Sends request to get POS settings.
	 */
	private void getPosSettings( )
	{
		// The progress dialog is hidden in the callback before the response is checked.
		showProgressDialog();
		GetPosSettingsRequest req = QuameraApplication.getRetrofit().create( GetPosSettingsRequest.class );
		QuameraApplication.getConnectionHandlerAsync().addRequest( req.get( QuameraApplication.getBusinessId() ), (  response ) -> {

			getContextActivity().runOnUiThread( () ->
			{
				hideProgressDialog();
				if( response != null )
				{
					if( response.hasException() )
					{
						UiUtils.showToastFromException( getContextActivity(), response );
					}
					else
					{
						// The cast assumes that a response without an exception from this request
						// is a PosSettingsResponse.
						posSettings = ((PosSettingsResponse)response).getPos();
						if( goToOnlinePayments )
						{
							// Cleared before the click so it fires only once. performClick still
							// passes the listener's enabled, config and posSettings checks.
							goToOnlinePayments = false;
							mMobilePaymentsView.performClick();
						}
					}
				}

			} );
		} );
	}

	private void updateNewReferralState(  )
	{
		if( ReferralUtils.isReferralVisible() )
		{
			// The button text fills the template with the referrer reward formatted by
			// ReferralUtils, with true as its flag; this reads businessDetails from the field.
			mNewReferralTextView.setText( String.format( getContextString( R.string.new_referral_menu_button_template ), ReferralUtils.formatReward( businessDetails.getReferrerReward(), true ) ) );
			mNewReferralLayout.setVisibility( View.VISIBLE  );
		}
		else
		{
			mNewReferralLayout.setVisibility( View.GONE );
		}
		updateNewBadgeVisibility();
	}

	private void updateNewBadgeVisibility( )
	{
		// The referral row and the boost badge are mutually exclusive: a visible referral row
		// hides the badge, and any other referral state shows it.
		mBoostBadgeView.setVisibility( mNewReferralLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE );
	}

	private void handleMarketPayFlow( )
	{
		// Checks run in order: trial leads to subscribe; an existing market pay account opens
		// payments; pay by app already enabled opens the upgrade modal; anything else starts
		// market pay enablement.
		if( isOnTrial() )
		{
			getViewManager().onSubscribeToStartMobilePaymentsRequested();
		}
		else if( posSettings.hasMarketPayAccount() )
			getViewManager().onMobilePaymentsRequested();
		else
		{
			if( businessDetails.isPosPayByAppEnabled() )
			{
				getViewManager().onUpgradeMobilePaymentsModalRequested( false );
			}
			else
			{
				getViewManager().onPosEnableMarketPayRequested( false, false );
			}
		}
	}

	private boolean isOnTrial( )
	{
		// Reads the application cache, not the field, and counts both TRIAL and TRIAL_BLOCKED as
		// trial.
		BusinessDetails businessDetails = QuameraApplication.getBusinessDetails( getContextActivity() );
		return businessDetails != null && (
				BusinessStatus.TRIAL.equals( businessDetails.getStatus() ) ||
						BusinessStatus.TRIAL_BLOCKED.equals( businessDetails.getStatus() ) );
	}

	private void handleOldPaymentFlow( )
	{
		// DISABLE opens pay-by-app enablement. PENDING opens the pending screen when the API
		// country is "us" and the status screen otherwise. Any other status opens mobile payments.
		if( OnlinePaymentStatus.DISABLE.equals( posSettings.getOnlinePaymentStatus() ) )
		{
			getViewManager().onPosEnablePayByAppRequested( false, posSettings, null );
		}
		else if( OnlinePaymentStatus.PENDING.equals( posSettings.getOnlinePaymentStatus() ) )
		{
			if ("us".equals( QuameraApplication.getApiCountry() ))
			{
				getViewManager().onPosPendingPayByAppRequested( posSettings );
			}
			else
			{
				getViewManager().onPosPayByAppStatusRequested( posSettings, true );
			}
		}
		else
		{
			getViewManager().onMobilePaymentsRequested();
		}
	}

	/**
	 * Sends request to get business details.
	 */
	private void requestBusinessDetails( )
	{
		// Both response branches in mGetBusinessDetailsResponse hide this dialog.
		showProgressDialog();
		GetBusinessDetailsRequest req = QuameraApplication.getRetrofit().create( GetBusinessDetailsRequest.class );
		QuameraApplication.getConnectionHandlerAsync().addRequest( req.get( QuameraApplication.getBusinessId() ), mGetBusinessDetailsResponse );
	}

	/**
	 * Updates the UI with the required data.
	 */
	private void updateViewState( )
	{
		Resource account = QuameraApplication.getCurrentStaffer();
		BusinessDetails businessDetails = QuameraApplication.getBusinessDetails( getContextActivity() );

		// Falls back to the default photo when there is no current staffer or its photo URL is
		// empty.
		if( account != null && !StringUtils.isNullOrEmpty( account.getPhotoUrl() ) )
			mAccountImage.setImage( account.getPhotoUrl() );
		else
			mAccountImage.setImageResource( R.drawable.photo_default );

		// The your-profile row visibility and the rate row background change together, so a change
		// to one needs the matching change to the other.
		if( businessDetails != null && businessDetails.isVisible() )
		{
			ContextUtils.setBackgroundResource( mRateView, R.drawable.option_background );
			mYourProfileView.setVisibility( View.VISIBLE );
		}
		else
		{
			ContextUtils.setBackgroundResource( mRateView, R.drawable.option_last_background );
			mYourProfileView.setVisibility( View.GONE );
		}
		updateNewReferralState();
	}

	private void checkPush2Pay( )
	{
		// The header shadow is hidden while the push2pay timer is shown and restored otherwise.
		if( mPush2PayTimerView.showIfNeeded() )
			mHeader.hideShadow();
		else
			mHeader.showShadow();
	}

	private void openYourProfile( )
	{
		// Reports the preview analytics event before opening the business profile deep link.
		SegmentHelper.reportPreviewProfile( getContextActivity(), 0 );
		LinkUtils.openLink( getContextActivity(), DeepLinkUtils.getBusinessProfileLink() );
	}

	private void openGooglePlay( )
	{
		// Opens the store page for the package name "net.quamera.business".
		GooglePlayUtils.openAppPage( getContextActivity(), "net.quamera.business" );
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick( View v )
		{
			// Disabled rows are ignored, including programmatic performClick calls made by the
			// launch-flag jumps.
			if( !v.isEnabled() )
				return;

			switch( v.getId() )
			{
				case R.id.accountLayout:
					getViewManager().onProfileMenuRequested();
					break;
				case R.id.referral:
					getViewManager().onReferralRequested();
					break;
				case R.id.boost:
					// Order of checks: marketplace disabled leads to not available; promoted now
					// or before leads to the dashboard (optionally a tab); owner on trial leads to
					// the trial screen; otherwise the splash screen.
					if( !marketplaceDetails.isMarketplaceEnabled() )
					{
						getViewManager().onProfilePromotionNotAvailableRequested();
					}
					else if( businessDetails.isPromoted() || businessDetails.isPromotedBefore() )
					{
						if( goToFlashSale )
						{
							getViewManager().onBoostDashboardRequestedGoToFlashSale();
							goToFlashSale = false;
						}
						else if( goToHappyHours )
						{
							getViewManager().onBoostDashboardRequestedGoToHappyHours();
							goToHappyHours = false;
						}
						else if( goToLastMinute )
						{
							getViewManager().onBoostDashboardRequestedGoToLastMinute();
							goToLastMinute = false;
						}
						else
						{
							getViewManager().onBoostDashboardRequested();
						}
					}
					else if( isOwnerAndOnTrial() )
					{
						getViewManager().onBoostOnTrailRequested();
					}
					else
						getViewManager().onBoostSplashRequested( marketplaceDetails.getBoostSplashImages().getImage1(), marketplaceDetails.getBoostSplashImages().getImage2() );
					break;
				case R.id.marketing:
					getViewManager().onMarketingRequested();
					break;

				case R.id.statistics:
					getViewManager().onStatisticsRequested();
					break;

				case R.id.reviews:
					getViewManager().onBusinessReviewsRequested( SegmentHelper.EventShareItemWayOfAdding.REVIEWS, null );
					break;

				case R.id.mobilePayments:
					// Does nothing until both config and posSettings are loaded. It uses the
					// market pay flow only when config and POS settings both allow it, and the
					// older pay-by-app flow otherwise.
					if( config != null && posSettings != null )
					{
						if( config.isMarketPayAvailable() && posSettings.isMarketPayEnabled() )
						{
							handleMarketPayFlow();
						}
						else
							handleOldPaymentFlow();
					}
					break;

				case R.id.businessProfile:
					getViewManager().onBusinessModificationRequested();
					break;

				case R.id.settings:
					if( mSettingsView.isEnabled() )
					{
						SegmentHelper.reportSettingsClicked( getContextActivity() );
						getViewManager().onSettingsRequested();
					}
					break;

				case R.id.customerSupport:
				// Both rows report the same analytics event and open the same support screen.
				case R.id.help:
					SegmentHelper.reportCsChatClicked( getContextActivity(), 0 );
					SupportHelper.openSupport( getContextActivity() );
					break;

				case R.id.rateQuamera:
					openGooglePlay();
					break;

				case R.id.yourProfile:
					openYourProfile();
					break;

				case R.id.digitalFlyers:
					// Opens digital flyers with the MENU source and no preselected content.
					getViewManager().onDigitalFlyersRequested( null, null, null, SegmentHelper.EventShareItemWayOfAdding.MENU, null );
					break;

				case R.id.elearning:
					// Opens the e-learning URL in a web view titled with the elearning string and
					// the x_big_gray close icon.
					getViewManager().onWebViewRequested( ElearningUtils.getUrl(), getContextString( R.string.elearning ), R.drawable.x_big_gray );
					break;
			}
		}
	};

	/**
	 * Listener for push2pay timer clicks.
	 */
	private Push2PayTimerView.Push2PayTimerListener mPush2PayTimerListener = new Push2PayTimerView.Push2PayTimerListener()
	{
		@Override
		public void onViewClicked( )
		{
			// Reads the cached business details; if they allow a bundle it opens the bundle deal,
			// otherwise the push2pay blocking status with the MENU source.
			BusinessDetails businessDetails = QuameraApplication.getBusinessDetails( getContextActivity() );
			if( businessDetails != null && businessDetails.canActivateBundle() )
			{
				getViewManager().onBoostBundleDealRequested();
			}
			else
			{
				getViewManager().onPush2PayBlockingStatusRequested( Push2PayBlockingStatusFragment.EntranceSource.MENU, true );
			}
		}
	};

	/**
	 * Request result listener for Get business details request.
	 */
	private RequestResultListener mGetBusinessDetailsResponse = new UiRequestResultListener()
	{
		@Override
		public void onRequestResultReady( BaseResponse response )
		{
			// A null response is ignored, and then the progress dialog stays visible.
			if( response != null )
			{
				if( response.hasException() )
				{
					getContextActivity().runOnUiThread( () -> {
						UiUtils.showToastFromException( getContextActivity(), response );
						hideProgressDialog();
					} );
				}
				else
				{
					final GetBusinessDetailsResponse dataResponse = (GetBusinessDetailsResponse)response;

					// The field and the application cache are updated on the callback thread
					// before the UI update, so isOnTrial and the other cache readers see the new
					// details.
					businessDetails = dataResponse.getBusinessDetails();
					QuameraApplication.setBusinessDetails( businessDetails );
					QuameraApplication.setCurrentStaffer( dataResponse.getCurrentStaffer() );

					getContextActivity().runOnUiThread( () -> {
						hideProgressDialog();
						updateViewState();
					} );
				}
			}
		}
	};

}
