/*
 * Shows a message template's text as an SMS invite preview, together with a send-time line built
 * from DateUtils. Each constructor inflates the layout into this LinearLayout and looks up the
 * three text views, so assign can be called right after construction.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.MessageTemplate;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.DateUtils;

/**
 * View that shows the sms invite preview and the invite send time taken from {@link DateUtils}.
 */
public class ImportWithInvitePreviewView extends LinearLayout {

	// @formatter:off
	private ProximaView mDescriptionView;

	private ProximaView mPreviewView;

	private ProximaView mTimeView;

	// @formatter:on

	public ImportWithInvitePreviewView(Context context) {
		super(context);
		init();
	}

	public ImportWithInvitePreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ImportWithInvitePreviewView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_import_with_invite_preview, this, true);
		findViews();
	}

	private void findViews() {
		// @formatter:off
		mDescriptionView = (ProximaView) findViewById(R.id.importWithInvitePreviewDescriptionTextView);
		mPreviewView = (ProximaView) findViewById(R.id.importWithInvitePreviewTextView);
		mTimeView = (ProximaView) findViewById(R.id.importWithInvitePreviewTimeTextView);
		// @formatter:on
	}

	public void assign(MessageTemplate message) {
		mPreviewView.setText(message.getMessage());
		// A time view that is GONE is left alone, so hiding it in the layout turns the time line
		// off entirely. Otherwise a null or empty time makes it INVISIBLE, which keeps its space
		// in the layout.
		if (mTimeView.getVisibility() != View.GONE) {
			final String smsInviteTime = DateUtils.getSmsInviteTime(getContext());
			if (StringUtils.isNullOrEmpty(smsInviteTime)) {
				mTimeView.setVisibility(View.INVISIBLE);
			} else {
				mTimeView.setVisibility(View.VISIBLE);
				// The string resource is a format pattern, and the time text is filled into it.
				mTimeView.setText(String.format(
						getContext().getString(R.string.customers_cards_import_invite_send_time), smsInviteTime));
			}
		}
	}

}
