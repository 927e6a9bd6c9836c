/*
 * Renders one transaction row as a tappable line that shows its name, an optional second name line
 * and the staffer credited with its commission, and reports taps to a listener. Each constructor
 * inflates the layout and wires the click handler. assign then fills the views and records the row
 * index and matched staffer, which the click handler passes back, so a tap carries meaningful
 * values only after assign has run.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.pos.PosTransactionRow;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;

public class PosChangeCommissionItemView extends RelativeLayout {

	private ProximaView mNameView;
	private ProximaView mDurationView;
	private ProximaView mStafferView;

	/**
	 * Position of the row in the caller's list, stored by assign and echoed back to the listener
	 * on click.
	 */
	private int mIndex;
	/**
	 * Staffer matched by the last assign, or null when none matched; sent to the listener as the
	 * current commission holder.
	 */
	private Resource mStaffer;

	private PosChangeCommissionItemListener mPosChangeCommissionItemListener;

	public interface PosChangeCommissionItemListener {
		void onChangeCommissionClicked(int itemIndex, Resource oldStaffer);
	}

	public PosChangeCommissionItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public PosChangeCommissionItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PosChangeCommissionItemView(Context context) {
		super(context);
		init();
	}

	private void init() {
		findViews();
		confViews();
	}

	private void findViews() {
		// Attaching to this (attachToRoot true) makes the inflated children descendants of this
		// view, so the findViewById calls below can resolve them.
		LayoutInflater.from(getContext()).inflate(R.layout.view_pos_change_commission_item, this, true);

		mNameView = (ProximaView) findViewById(R.id.name);
		mDurationView = (ProximaView) findViewById(R.id.duration);
		mStafferView = (ProximaView) findViewById(R.id.staffer);
	}

	private void confViews() {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, taps are ignored.
				if (mPosChangeCommissionItemListener != null) {
					mPosChangeCommissionItemListener.onChangeCommissionClicked(mIndex, mStaffer);
				}
			}
		});
	}

	public void assign(int index, PosTransactionRow posTransactionRow, List<Resource> staffers) {
		mIndex = index;
		mNameView.setText(posTransactionRow.getNameLine1());

		// A null or empty second line hides the duration view with GONE, so it takes no space in
		// the row.
		if (!StringUtils.isNullOrEmpty(posTransactionRow.getNameLine2())) {
			mDurationView.setText(posTransactionRow.getNameLine2());
			mDurationView.setVisibility(VISIBLE);
		} else {
			mDurationView.setVisibility(GONE);
		}

		// Only a positive id counts as assigned. Null, zero or negative ids, or an id not in
		// staffers, clear mStaffer and show "nobody".
		if (posTransactionRow.getCommissionStafferId() != null && posTransactionRow.getCommissionStafferId() > 0) {
			// Linear search compared with equals: the first staffer whose id matches wins, and the
			// return skips the fallback below. For example, an id of 7 that matches the third
			// staffer shows that staffer's name and stops there.
			for (Resource resource : staffers) {
				if (resource.getId().equals(posTransactionRow.getCommissionStafferId())) {
					mStaffer = resource;
					mStafferView.setText(resource.getName());
					return;
				}
			}
		}
		mStaffer = null;
		mStafferView.setText(getResources().getString(R.string.nobody));
	}

	public void setPosChangeCommissionItemListener(PosChangeCommissionItemListener posChangeCommissionItemListener) {
		mPosChangeCommissionItemListener = posChangeCommissionItemListener;
	}

}
