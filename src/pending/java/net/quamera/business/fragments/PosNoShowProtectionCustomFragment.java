/*
 * Lets the user set one percentage for no-show protection and apply it to every service variant
 * passed in. newInstance packs the fee type, percent, title and variant list into the arguments
 * bundle, and onCreateView reads them back, binds the views and sets them up. The fee type picks
 * the titles. Tapping save writes a new PosNoShowProtection with the entered number onto each
 * variant and closes the screen with RESULT_OK. The caller has to read the updated variants
 * itself, because no result data is sent back.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosNoShowProtection;
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType;
import net.quamera.business.lib.data.business.pos.PosServiceVariantWithPayments;
import net.quamera.business.views.NumberChangeWithDescriptionView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class PosNoShowProtectionCustomFragment extends BaseFragment {

	private TwoTextHeaderView mHeader;
	private NumberChangeWithDescriptionView mCostChangeView;
	private View mSaveButton;

	private PosNoShowProtectionFeeType mNoShowProtectionFeeType;
	private double mPercent;
	private String mTitle;
	/**
	 * Variants that saveCost updates; each one gets its own new protection object.
	 */
	ArrayList<PosServiceVariantWithPayments> mServiceVariants;

	/**
	 * The bundle keys used here must match those in initData; the variant list is stored under
	 * "service_categories".
	 */
	public static PosNoShowProtectionCustomFragment newInstance(PosNoShowProtectionFeeType noShowProtectionFeeType, double percent, String title, ArrayList<PosServiceVariantWithPayments> posServiceVariants) {
		PosNoShowProtectionCustomFragment f = new PosNoShowProtectionCustomFragment();
		// request code of the custom no-show protection screen
		f.setTargetFragment(null, 248);
		Bundle args = new Bundle();
		args.putSerializable("type", noShowProtectionFeeType);
		args.putDouble("percent", percent);
		args.putString("title", title);
		args.putSerializable("service_categories", posServiceVariants);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = inflater.inflate(R.layout.fragment_pos_no_show_protection_custom, container, false);

		// Order matters: confViews reads the fields set by initData and uses the views bound by
		// findViews, so it has to run last.
		initData();
		findViews(v);
		confViews();

		return v;
	}

	private void initData() {
		mNoShowProtectionFeeType = (PosNoShowProtectionFeeType) getArguments().getSerializable("type");
		mPercent = getArguments().getDouble("percent");
		mTitle = getArguments().getString("title");
		// Unchecked cast that relies on newInstance having stored an ArrayList of variants under
		// this key.
		mServiceVariants = (ArrayList<PosServiceVariantWithPayments>) getArguments().getSerializable("service_categories");
	}

	private void findViews(View v) {
		mHeader = (TwoTextHeaderView) v.findViewById(R.id.header);
		mCostChangeView = v.findViewById(R.id.costChangeView);
		mSaveButton = v.findViewById(R.id.saveButton);
	}

	private void confViews() {
		mHeader.setSmallText(mTitle);

		mHeader.setOnHeaderStatusListener(new TwoTextHeaderView.OnHeaderStatusListener() {
			@Override
			public void onLeftObjClicked() {
				getViewManager().onClose();
			}

			@Override
			public void onRightObjClicked() {

			}
		});

		// Starts the editor at the percentage passed in, so reopening the screen shows the current
		// value.
		mCostChangeView.assignPercentageOnly(mPercent, 0);
		// The lower description uses the cancellation-fee text for both fee types; only the titles
		// are switched below.
		mCostChangeView.setLowerText(R.string.pos_no_show_protection_cancellation_fee_cost_description);

		// The constant is on the left of equals, so a null fee type falls through to the
		// prepayment titles.
		if (PosNoShowProtectionFeeType.CANCELLATION_FEE.equals(mNoShowProtectionFeeType)) {
			mCostChangeView.setTitle(R.string.pos_no_show_protection_cancellation_fee_cost_title);
			mHeader.setTitle(R.string.cancellation_fee);
		} else {
			mCostChangeView.setTitle(R.string.pos_no_show_protection_prepayment_cost_title);
			mHeader.setTitle(R.string.pos_no_show_protection_prepayment);
		}

		mSaveButton.setOnClickListener(view -> saveCost());
	}

	private void saveCost() {
		// Each variant gets a separate PosNoShowProtection built from the same entered number, the
		// fee type and true. An empty list updates nothing, but the screen still closes with
		// RESULT_OK.
		for (int i = 0; i< mServiceVariants.size(); i++) {
			mServiceVariants.get(i).setNoShowProtection(new PosNoShowProtection(mCostChangeView.getNumber(), mNoShowProtectionFeeType, true));
		}

		getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
	}
}
