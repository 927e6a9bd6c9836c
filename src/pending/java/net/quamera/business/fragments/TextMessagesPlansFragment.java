/*
 * Lets the user pick one SMS plan from a list and returns it to the caller. newInstance packs the
 * plan list, the current plan and a blocked flag into the arguments, and onCreateView reads them
 * back, sets up the list and draws it. Tapping a row replaces mCurrentSmsPlan and redraws. Save
 * closes the screen with RESULT_OK and the chosen plan under "current_plan", which
 * TextMessagesFragment reads when the request code is 143.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.adapters.TextMessagesPlansAdapter;
import net.quamera.business.lib.data.business.SmsPlan;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.header.TextHeaderView;

public class TextMessagesPlansFragment extends BaseFragment {
	private TextHeaderView mHeader;
	private RecyclerView mRecyclerView;
	private View mSaveButton;
	private SmsPlan mCurrentSmsPlan;
	private List<SmsPlan> mPlans;
	private boolean mSmsLimitExtendBlocked;

	private TextMessagesPlansAdapter mTextMessagesPlansAdapter;

	public static TextMessagesPlansFragment newInstance(List<SmsPlan> plans, SmsPlan currentPlan, boolean smsLimitExtendBlocked) {
		TextMessagesPlansFragment fragment = new TextMessagesPlansFragment();
		fragment.setTargetFragment(null, 143);
		Bundle bundle = new Bundle();
		// The cast needs a Serializable list implementation, or it throws ClassCastException.
		bundle.putSerializable("plans", (Serializable)plans);
		bundle.putSerializable("current_plan", currentPlan);
		bundle.putBoolean("sms_limit_extend_blocked", smsLimitExtendBlocked);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_text_messages_plans, container, false);
		// initData must run before confViews, because mSmsLimitExtendBlocked decides whether the
		// header gets its right image.
		initData();
		findViews(v);
		confViews();
		updateViewState();

		return v;
	}

	private void initData() {
		mPlans = (List<SmsPlan>)getArguments().getSerializable("plans");
		mCurrentSmsPlan = (SmsPlan)getArguments().getSerializable("current_plan");
		mSmsLimitExtendBlocked = getArguments().getBoolean("sms_limit_extend_blocked");
	}

	private void findViews(View v) {
		mHeader = (TextHeaderView)v.findViewById(R.id.textMessagesPlansHeader);
		mRecyclerView = (RecyclerView)v.findViewById(R.id.textMessagesPlansRecycler);
		mSaveButton = v.findViewById(R.id.textMessagesPlansSaveButton);
	}

	private void confViews() {
		mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
		if (mSmsLimitExtendBlocked) {
			// The info image appears only when extending is blocked, and clicking it shows the
			// blocked hint.
			mHeader.setRightImage(R.drawable.info);
		}
		mSaveButton.setOnClickListener(mOnClickListener);

		mRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
		// No header view is passed here, unlike the tablet list in TextMessagesFragment.
		mTextMessagesPlansAdapter = new TextMessagesPlansAdapter(getContextActivity(), null, mItemsListener);
		mRecyclerView.setAdapter(mTextMessagesPlansAdapter);
	}

	private void updateViewState() {
		mTextMessagesPlansAdapter.setPlans(mPlans, mCurrentSmsPlan);
		// Save is enabled only for a chosen, selectable plan, so the result always carries a
		// non-null plan.
		mSaveButton.setEnabled(mCurrentSmsPlan != null && mCurrentSmsPlan.isSelectable());
	}

	private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
		@Override
		public void onLeftObjClicked() {
			getViewManager().onClose();
		}

		@Override
		public void onRightObjClicked() {
			onHintDialogRequested(null, getContextString(R.string.text_messages_sms_limit_extend_blocked_hint));
		}
	};

	private TextMessagesPlansAdapter.ItemsListener mItemsListener = new TextMessagesPlansAdapter.ItemsListener() {
		@Override
		public void itemSelected(SmsPlan smsPlan) {
			mCurrentSmsPlan = smsPlan;
			updateViewState();
		}
	};

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("current_plan", mCurrentSmsPlan);
			// The chosen plan is returned even if unchanged; the caller compares its limits before
			// sending any update.
			getViewManager().onCloseWithResult(TextMessagesPlansFragment.this, Activity.RESULT_OK, intent);
		}
	};
}
