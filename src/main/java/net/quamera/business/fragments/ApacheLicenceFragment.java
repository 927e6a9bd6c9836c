/*
 * Displays the Apache licence text. onCreateView inflates the layout, findViews binds the header
 * and the text view, and confViews attaches the header listener and loads the licence from a raw
 * resource into the text view, so findViews must run before confViews.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.views.header.TextHeaderView;

public class ApacheLicenceFragment extends BaseFragment {

	/* ------------------------------------------ Views + Listeners ------------------------------- */

	private ProximaView mTxtLicences;
	private TextHeaderView mHvLicences;

	/**
	 * Only the left header object acts, and it closes the screen; clicks on the right object are
	 * ignored.
	 */
	private TextHeaderView.OnHeaderStatusListener onHeaderStatusChanged = new TextHeaderView.OnHeaderStatusListener() {

		@Override
		public void onRightObjClicked() {
		}

		@Override
		public void onLeftObjClicked() {
			getViewManager().onClose();
		}
	};

	/* ------------------------------------------ Base Fragment ---------------------------------------- */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.fragment_apache_licence, container, false);

		findViews(v);
		confViews();
		
		return v;
	}

	private void findViews(View v) {
		mTxtLicences = (ProximaView) v.findViewById(R.id.txtLicence);
		mHvLicences = (TextHeaderView) v.findViewById(R.id.hvLicences);
	}

	private void confViews() {
		mHvLicences.setOnHeaderStatusListener(onHeaderStatusChanged);
		// The whole raw file is read into one string on the calling thread before it is set as the
		// text.
		final String licence = TextUtils.getStringFromRawFile(getContextResources(), R.raw.apache_licence);
		mTxtLicences.setText(licence);
	}
}
