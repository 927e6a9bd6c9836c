/*
 * Shows one row of a template list. The row inflates its layout into itself and displays the name
 * of one template from the map it is given. It reports taps back as the row's position through an
 * ItemClickListener set by its owner.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.NotificationTemplate;
import net.quamera.business.lib.data.business.NotificationType;
import net.quamera.business.lib.views.ProximaView;

public class MessageTemplatesItemView extends LinearLayout {

	/**
	 * Position last passed to assign. A click reports this value, so a reused row reports its
	 * newest position.
	 */
	private int mPosition;
	
	private ProximaView mProximaView;

	private ItemClickListener mItemClickListener;

	public MessageTemplatesItemView(Context context) {
		super(context);
		init();
	}

	public MessageTemplatesItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MessageTemplatesItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.view_message_templates_item, this, true);

		findViews();
		confViews();
	}

	private void findViews() {
		mProximaView = (ProximaView) findViewById(R.id.messageTemplatesItemText);
	}

	private void confViews() {
		setOnClickListener(mOnClickListener);
	}

	public void assign(HashMap<NotificationType, NotificationTemplate> notifications, int position, boolean selected, boolean lastItemInList) {
		mPosition = position;
		// The map must not be empty. The label is the name of whichever template the map's
		// iterator yields first.
		mProximaView.setText(notifications.values().iterator().next().getName());
        setSelected(selected);
        // The last row of the list gets its own background drawable.
        mProximaView.setBackgroundResource(lastItemInList ? R.drawable.option_last_background : R.drawable.option_background);
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		mItemClickListener = itemClickListener;
	}

	private OnClickListener mOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Clicks that arrive before a listener is set are dropped.
			if (mItemClickListener != null) {
				mItemClickListener.messageTemplateClicked(mPosition);
			}
		}
	};

	public static interface ItemClickListener {

		public void messageTemplateClicked(int position);
	}
}
