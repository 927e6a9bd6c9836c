/*
 * A row for one SMS plan, with a check button, a line for the paid monthly limit and a line for
 * the free monthly limit. assign fills the row from an SmsPlan and enables it according to
 * isSelectable. Tapping either the row or its check button calls planSelected with the stored
 * plan. The checked state is only ever set by the caller through assign.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.text.NumberFormat;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.SmsPlan;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.UiUtils;

public class TextMessagesPlanItemView extends LinearLayout{

	public interface PlanItemListener {
		void planSelected(SmsPlan smsPlan);
	}

	public CheckableImageButtonView mCheckableImageButtonView;
	public ProximaView mLimitTextView;
	public ProximaView mFreeTextView;
	public SmsPlan mSmsPlan;
	private PlanItemListener mPlanItemListener;

	private CheckableImageButtonView.OnCheckableImageButtonChangeListener mOnCheckableImageButtonChangeListener = new CheckableImageButtonView.OnCheckableImageButtonChangeListener() {
		@Override
		public void onCheckedChanged(CheckableImageButtonView checkableImageButtonView, boolean state) {
			// Undoes the toggle the user just made, without notifying again, and then goes through
			// performClick, so tapping the button acts exactly like tapping the row. The checked
			// state changes only when assign is called again with a new selected flag.
			checkableImageButtonView.setCheckedWithoutNotify(!state);
			performClick();
		}
	};

	private OnClickListener mOnClickListener = new OnClickListener() {
		@Override
		public void onClick(final View v) {
			// mSmsPlan is whatever assign stored last, which is null before the first assign.
			if (mPlanItemListener != null) {
				mPlanItemListener.planSelected(mSmsPlan);
			}
		}
	};

	public TextMessagesPlanItemView(final Context context) {
		super(context);

		init();
	}

	public TextMessagesPlanItemView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public TextMessagesPlanItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_text_messages_plan_item, this, true);

		findViews();
		confViews();
	}

	private void findViews() {
		mCheckableImageButtonView = findViewById(R.id.textMessagesPlanItemCheckbox);
		mLimitTextView = findViewById(R.id.textMessagesPlanItemLimit);
		mFreeTextView = findViewById(R.id.textMessagesPlanItemFree);
	}

	private void confViews() {
		mCheckableImageButtonView.setOnCheckableImageButtonChangeListener(mOnCheckableImageButtonChangeListener);

		setOnClickListener(mOnClickListener);
	}

	/**
	 * smsPlan must not be null, because it is dereferenced straight away below.
	 */
	public void assign(final SmsPlan smsPlan, boolean selected) {
		mSmsPlan = smsPlan;
		mCheckableImageButtonView.setCheckedWithoutNotify(selected);

		// INVISIBLE, unlike GONE, keeps the line's space, so the layout stays the same whether or
		// not a limit is present.
		if (mSmsPlan.getPaidLimit() == null) {
			UiUtils.setViewVisibility(mLimitTextView, View.INVISIBLE);
		} else {
			UiUtils.setViewVisibility(mLimitTextView, View.VISIBLE);

			// A cost counts only when both the raw cost and its formatted text are present;
			// otherwise the shorter template without a price is used. With a paid limit of 1000
			// and a formatted cost, the full template gets "1,000" (grouping follows the default
			// locale) and the cost text.
			if (mSmsPlan.getCost() == null || StringUtils.isNullOrEmpty(mSmsPlan.getCostFormatted())) {
				mLimitTextView.setText(String.format(getContext().getString(R.string.text_messages_monthly_limit_template), NumberFormat.getNumberInstance().format(mSmsPlan.getPaidLimit())));
			} else {
				mLimitTextView.setText(String.format(getContext().getString(R.string.text_messages_monthly_limit_template_full), NumberFormat.getNumberInstance().format(mSmsPlan.getPaidLimit()), mSmsPlan.getCostFormatted()));
			}
		}
		if (mSmsPlan.getFreeLimit() == null) {
			UiUtils.setViewVisibility(mFreeTextView, View.INVISIBLE);
		} else {
			UiUtils.setViewVisibility(mFreeTextView, View.VISIBLE);
			// The free line is the label, ": " and the filled template. For example, a free limit
			// of 2500 fills the template with "2,500" in an English locale.
			mFreeTextView.setText(getContext().getString(R.string.text_messages_monthly_free) + ": " + String.format(getContext().getString(R.string.text_messages_monthly_free_template), NumberFormat.getNumberInstance().format(mSmsPlan.getFreeLimit())));
		}

		// The row and its check button take their enabled state from the same isSelectable flag,
		// so the two stay in step.
		setEnabled(mSmsPlan.isSelectable());
		mCheckableImageButtonView.setCheckableEnabled(mSmsPlan.isSelectable());
	}

	public void setPlanItemListener(final PlanItemListener planItemListener) {
		this.mPlanItemListener = planItemListener;
	}
}
