/*
 * Shows a header with a back action and a reports view whose only action forwards a POS report
 * request to the view manager. The POS report button is enabled only when the app config exists
 * and both the config and the business details report POS as enabled.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.views.StatsReportsView;
import net.quamera.business.views.header.TextHeaderView;

public class StatsReportsFragment extends BaseFragment {

	private TextHeaderView mHeaderView;
	private StatsReportsView mStatsReportsView;

	private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {

		@Override
		public void onRightObjClicked() {}

		@Override
		public void onLeftObjClicked() {
			getViewManager().onClose();
		}
	};

	private StatsReportsView.StatsReportsListener mStatsReportsListener = new StatsReportsView.StatsReportsListener() {
		
		@Override
		public void onSendPosRaportClicked() {
			getViewManager().onPosReportRequested();
		}
	};


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_stats_reports, container, false);
		findViews(view);
		confViews();
		return view;
	}

	private void findViews(View view) {
		mHeaderView = (TextHeaderView) view.findViewById(R.id.statsReportsHeader);
		mStatsReportsView = (StatsReportsView) view.findViewById(R.id.statsReportsView);
	}

	private void confViews() {
		mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
		mStatsReportsView.setStatsReportsListener(mStatsReportsListener);
		// Config may be null, so it is checked before its POS flag; the business details check
		// comes last.
		mStatsReportsView.setPosReportButtonEnabled(QuameraApplication.getConfig() != null && QuameraApplication.getConfig().isPosEnabled()
				&& QuameraApplication.getBusinessDetails(getContextActivity()).isPosEnabled());
	}
}
