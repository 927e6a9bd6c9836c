/*
 * A list row for one POS register showing when it opened (time and date), who opened it, a
 * coloured open/closed label and the counted total in the given currency. A tap reports the
 * register's id to the listener once a register is bound.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosBaseRegister;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.LocalizationHelper;

public class PosRegisterListItemView extends RelativeLayout {

	private ProximaView mTimeView;
	private ProximaView mDateView;
	private ProximaView mNameView;
	private ProximaView mTotalView;
	private ProximaView mStatusView;
	private View mRoot;

	private PosRegisterListItemListener mPosRegisterListItemListener;
	private PosBaseRegister mRegister;

	public PosRegisterListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PosRegisterListItemView(Context context) {
		super(context);
		init();
	}

	private void init() {
		findViews();
		confViews();
	}

	/**
	 * Inflation happens here so the lookups below find the child views.
	 */
	private void findViews() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.view_register_list_item, this, true);

		this.mRoot = this.findViewById(R.id.root);
		mTimeView = (ProximaView) findViewById(R.id.time);
		mDateView = (ProximaView) findViewById(R.id.date);
		mNameView = (ProximaView) findViewById(R.id.name);
		mStatusView = (ProximaView) findViewById(R.id.status);
		mTotalView = (ProximaView) findViewById(R.id.total);

	}

	private void confViews() {
		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap before `assignRegister`, or after binding null, does nothing.
				if(mPosRegisterListItemListener != null && mRegister != null){
					mPosRegisterListItemListener.onRegisterClicked(mRegister.getId());
				}
			}
		});
	}

	/**
	 * With a null register, the texts keep whatever the previous binding set and only clicks stop.
	 * With a non-null register, `currency` is used and must be non-null.
	 */
	public void assignRegister(PosBaseRegister posBaseRegister, Currency currency){
		mRegister = posBaseRegister;
		if(mRegister != null){
			mTimeView.setText(LocalizationHelper.formatShortTime(mRegister.getOpenedAtAsDate(), getContext()));
			mDateView.setText(LocalizationHelper.formatShortDate(mRegister.getOpenedAtAsDate()));

			// The name is cleared when there is no opener, so a reused row does not show the
			// previous one.
			if(mRegister.getOpenedBy() != null){
				mNameView.setText(mRegister.getOpenedBy().getName());
			}else{
				mNameView.setText("");
			}

			// `mutate` lets the colour change apply to this label alone rather than to other views
			// sharing the drawable's state. The cast requires the background to be a
			// `GradientDrawable`.
			GradientDrawable statusBackground = (GradientDrawable) mStatusView.getBackground().mutate();
			if(mRegister.isOpen()){
				mStatusView.setText(R.string.open);
				statusBackground.setColor(ContextCompat.getColor(getContext(), R.color.label_background_green));
				mStatusView.setTextColor(ContextCompat.getColor(getContext(), R.color.label_text_green));
			}else{
				mStatusView.setText(R.string.closed);
				statusBackground.setColor(ContextCompat.getColor(getContext(), R.color.label_background_gray));
				mStatusView.setTextColor(ContextCompat.getColor(getContext(), R.color.label_text_gray));
			}
			mTotalView.setText(currency.parseDouble(mRegister.getCountedTotal(), false));
		}
	}
	
	/**
	 * Takes an int and applies it through `ContextUtils` to the inner root view, not to this view.
	 */
	public void setBackground(int color) {
		ContextUtils.setBackgroundResource(this.mRoot, color);
		
	}
	
	public void setPosRegisterListItemListener(PosRegisterListItemListener posRegisterListItemListener){
		this.mPosRegisterListItemListener = posRegisterListItemListener;
	}

	public interface PosRegisterListItemListener{
		void onRegisterClicked(int registerId);
	}
	
}
