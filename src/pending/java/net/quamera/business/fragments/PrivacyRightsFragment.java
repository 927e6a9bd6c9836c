/*
 * Shows the privacy rights screen for the current business. On view creation it reads business
 * details from the application and wires the header's left button and the two rows to view-manager
 * navigation. It then shows the accepted marker only when those details report the new GDPR flow.
 * An OK result for request code 413 rereads the details and recomputes that marker.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentPrivacyRightsBinding;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.views.header.TextHeaderView;

public class PrivacyRightsFragment extends BaseFragment {

	private FragmentPrivacyRightsBinding binding;

	private BusinessDetails businessDetails;

	/**
	 * The bundle is empty because the screen takes all its state from the application-level
	 * business details.
	 */
	public static PrivacyRightsFragment newInstance() {
		PrivacyRightsFragment fragment = new PrivacyRightsFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 413 is handled here; any other code only goes through super.
		switch (requestCode) {
			case 413: {
				if (resultCode == Activity.RESULT_OK) {
					// Rereads the details before recomputing the marker, so it reflects what
					// getBusinessDetails returns now rather than at view creation.
					businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());
					confNewGDPRFlow();
				}
				break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_rights, container, false);
		init();
		return binding.getRoot();
	}

	/**
	 * initData must run before confViews, because confNewGDPRFlow dereferences businessDetails.
	 */
	private void init() {
		initData();
		confViews();
	}

	private void initData() {
		businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());
	}

	private void confViews() {
		binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
			@Override
			public void onLeftObjClicked() {
				getViewManager().onClose();
			}

			@Override
			public void onRightObjClicked() {
			}
		});

		binding.inspector.setOnClickListener(v -> getViewManager().onPrivacyInspectorRequested());
		binding.policyChanges.setOnClickListener(v -> getViewManager().onPrivacyPolicyChangesRequested());

		confNewGDPRFlow();
	}

	private void confNewGDPRFlow() {
		if (businessDetails.isNewGDPRFlow()) {
			binding.accepted.setVisibility(View.VISIBLE);
		} else {
			binding.accepted.setVisibility(View.GONE);
		}
	}

}
