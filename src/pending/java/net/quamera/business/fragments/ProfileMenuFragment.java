/*
 * Shows the profile menu: the header closes the screen, and the menu entries route to logout,
 * business selection, language and push-notification screens. The footer shows the app version in
 * the about text. The FCM token row stays hidden until the bottom layout is tapped. The token is
 * requested as soon as the views are configured, and the row is filled whenever it arrives,
 * whether or not the row has been tapped yet.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.R;
import net.quamera.business.fcm.FcmRegistrationManager;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.VersionUtils;
import net.quamera.business.views.ProfileMenuView;
import net.quamera.business.views.header.TextHeaderView;

public class ProfileMenuFragment extends BaseFragment {

	private TextHeaderView mHeaderView;
	private ProfileMenuView mProfileMenuView;

	private View mBottomLayout;
	private ProximaView mVersionView;
	private ProximaView mFcmToken;


	private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
		@Override
		public void onLeftObjClicked() {
			getViewManager().onClose();
		}

		@Override
		public void onRightObjClicked() {
		}
	};

	private ProfileMenuView.ProfileMenuListener profileMenuListener = new ProfileMenuView.ProfileMenuListener() {
		@Override
		public void onLogoutClicked() {
			// Logout goes through NavigationUtils with the activity, not through the view manager
			// like the other entries.
			NavigationUtils.RequestLogout(getContextActivity());
		}

		@Override
		public void onSelectBusinessClicked() {
			getViewManager().onBusinessSelectionRequested();
		}

		@Override
		public void onSelectLanguageClicked() {
			getViewManager().onSelectlanguageRequested();
		}

		@Override
		public void onPushNotificationsClicked() {
			getViewManager().onPushNotificationsRequested();
		}
	};

	// ========================================================================================

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_profile_menu, container, false);
		findViews(v);
		confViews();
		return v;
	}

	private void findViews(View v) {
		mHeaderView = v.findViewById(R.id.profileMenuHeader);
		mProfileMenuView = v.findViewById(R.id.profileMenuView);
		mBottomLayout = v.findViewById(R.id.bottomLayout);
		mVersionView = v.findViewById(R.id.profileMenuVersion);
		mFcmToken = v.findViewById(R.id.profileMenuFcmToken);
	}

	private void confViews() {
		mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
		mProfileMenuView.setProfileMenuListener(profileMenuListener);
		// The version name is formatted into the about string resource and passed through
		// fromHtml, so the resource may carry markup.
		mVersionView.setText(
				ContextUtils.fromHtml(String.format(getContextString(R.string.options_about), VersionUtils.getApplicationVersionName(getContextActivity()))));

		// The FCM token is shown once the bottom layout is tapped
		{
			// If the row is tapped before this callback fires, it shows the layout's own text
			// until the token is set.
			FcmRegistrationManager.getToken(new FcmRegistrationManager.FcmRegistrationTokenListener() {
				@Override
				public void onTokenRetrieved(String token) {
					mFcmToken.setText(ContextUtils.fromHtml(String.format(getContextString(R.string.options_fcm_token), token)));
				}
			});
			mBottomLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping only reveals the token row; nothing here hides it again.
					mFcmToken.setVisibility(View.VISIBLE);
				}
			});
		}
	}

}
