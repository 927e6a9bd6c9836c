/*
 * Shows one staffer's commission alert as a row with the staffer's name, that staffer's rate and a
 * default rate beside it. The constructors inflate the layout and look up the three text views.
 * assign fills them, handing each rate to PriceFormattedTextView together with its commission
 * type.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosCommissionAlert;
import net.quamera.business.lib.data.business.pos.PosCommissionType;
import net.quamera.business.lib.views.ProximaView;

public class PosCommissionAlertItemView extends LinearLayout {

	private PriceFormattedTextView mDefaultTextView;
	private PriceFormattedTextView mRateTextView;
	private ProximaView mNameTextView;

	public PosCommissionAlertItemView(Context context) {
		super(context);
		initView();
	}

	public PosCommissionAlertItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public PosCommissionAlertItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		inflateLayout();
		findViews();
	}

	private void inflateLayout() {
		// Inflating into this with attachToRoot true is what lets findViews locate the children,
		// so inflateLayout must run before findViews.
		LayoutInflater.from(getContext()).inflate(R.layout.view_pos_commission_alert_item, this, true);
	}

	private void findViews() {
		mNameTextView = (ProximaView) findViewById(R.id.posCommissionAlertItemName);
		mRateTextView = (PriceFormattedTextView) findViewById(R.id.posCommissionAlertItemRateTextView);
		mDefaultTextView = (PriceFormattedTextView) findViewById(R.id.posCommissionAlertItemDefaultTextView);
	}

	/**
	 * The default rate and type come from the caller rather than from the alert, so the same
	 * default can be shown beside every staffer's own rate.
	 */
	public void assign(PosCommissionAlert commissionAlert, String defaultRate, PosCommissionType defaultType) {
		mNameTextView.setText(commissionAlert.getStafferName());
		mRateTextView.setTextFormatted(commissionAlert.getRate(), commissionAlert.getType());
		mDefaultTextView.setTextFormatted(defaultRate, defaultType);
	}

}
