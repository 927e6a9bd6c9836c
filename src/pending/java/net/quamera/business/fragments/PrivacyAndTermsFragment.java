/*
 * Shows a menu of privacy and legal entries, each of which forwards a tap to the view manager. The
 * two privacy entries appear only when the app config reports GDPR.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.utils.UrlHelper;
import net.quamera.business.views.header.TextHeaderView;

public class PrivacyAndTermsFragment extends BaseFragment {

	private TextHeaderView mHeader;
	private View mPrivacyView;
	private View mPrivacyRightsView;
	private View mTermsView;
	private View mLicensesView;

	public static PrivacyAndTermsFragment newInstance() {
		PrivacyAndTermsFragment fragment = new PrivacyAndTermsFragment();
		fragment.setArguments(new Bundle());

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_privacy_and_terms, container, false);

		findViews(contentView);
		confViews();

		return contentView;
	}

	private void findViews(View view) {
		mHeader = view.findViewById(R.id.header);
		mPrivacyView = view.findViewById(R.id.privacy);
		mPrivacyRightsView = view.findViewById(R.id.privacyRights);
		mTermsView = view.findViewById(R.id.terms);
		mLicensesView = view.findViewById(R.id.licenses);
	}

	private void confViews() {
		mHeader.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
			@Override
			public void onLeftObjClicked() {
				getViewManager().onClose();
			}

			// The right header object has no action on this screen.
			@Override
			public void onRightObjClicked() {
			}
		});

		// GONE removes both privacy rows from the layout entirely, leaving no empty space. Their
		// click listeners are still attached below.
		if (QuameraApplication.getConfig().isGDPR()) {
			mPrivacyView.setVisibility(View.VISIBLE);
			mPrivacyRightsView.setVisibility(View.VISIBLE);
		} else {
			mPrivacyView.setVisibility(View.GONE);
			mPrivacyRightsView.setVisibility(View.GONE);
		}

		mPrivacyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getViewManager().onPrivacySettingsRequested(null, false, false);
			}
		});

		mPrivacyRightsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getViewManager().onPrivacyRightsRequested();
			}
		});

		mTermsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Terms and licences both open the same web view, differing only in the UrlType
				// passed.
				getViewManager().onWebViewRequested(UrlHelper.UrlType.TERMS_POLICY);
			}
		});

		mLicensesView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getViewManager().onWebViewRequested(UrlHelper.UrlType.LICENCES);
			}
		});
	}

}
