/*
 * Builds a compact staffer card by inflating a layout into this RelativeLayout and filling a round
 * photo, a name and one contact line. assignStaffer fills all three from a Resource, while
 * setPhotoUrl, setName and setContact set each part separately with the same fallback rules.
 * findViews has to run after inflation so that the fields point at the inflated children.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;

public class StafferDetailsCompactView extends RelativeLayout {

	private RoundImageView mPhoto;
	private ProximaView mName;
	private ProximaView mContact;

	public StafferDetailsCompactView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(attrs);
	}

	public StafferDetailsCompactView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public StafferDetailsCompactView(Context context) {
		super(context);
		initView(null);
	}

	/**
	 * The attrs argument is accepted but not read. Inflation with attachToRoot true comes first
	 * because the lookups in findViews only find children that are already attached to this view.
	 */
	private void initView(AttributeSet attrs) {
		LayoutInflater.from(getContext()).inflate(R.layout.view_staffer_details_compact, this, true);
		findViews();
		confViews();
	}

	private void findViews() {
		mPhoto = (RoundImageView) findViewById(R.id.stafferPhoto);
		mName = (ProximaView) findViewById(R.id.stafferName);
		mContact = (ProximaView) findViewById(R.id.stafferDescription);
	}

	private void confViews() {
	}

	/**
	 * Phone takes priority over email: a staffer with both shows only the phone, and one with
	 * neither has the contact line set to GONE so it takes no space. Visibility is reset to
	 * VISIBLE first because an earlier call may have hidden the line.
	 */
	public void assignStaffer(Resource staffer) {
		if (!StringUtils.isNullOrEmpty(staffer.getPhotoUrl())) {
			mPhoto.setImage(staffer.getPhotoUrl());
		}
		else {
			mPhoto.setImageResource(R.drawable.photo_default);
		}
		mName.setText(staffer.getName());
		mContact.setVisibility(View.VISIBLE);
		if (!StringUtils.isNullOrEmpty(staffer.getStaffPhone())) {
			mContact.setText(staffer.getStaffPhone());
		}
		else if (!StringUtils.isNullOrEmpty(staffer.getStaffEmail())) {
			mContact.setText(staffer.getStaffEmail());
		}
		else {
			mContact.setVisibility(View.GONE);
		}
	}

	/**
	 * A null or empty URL shows the bundled default photo rather than keeping whatever image was
	 * shown before.
	 */
	public void setPhotoUrl(String photoUrl) {
		if (!StringUtils.isNullOrEmpty(photoUrl)) {
			mPhoto.setImage(photoUrl);
		}
		else {
			mPhoto.setImageResource(R.drawable.photo_default);
		}
	}

	public void setName(String name) {
		mName.setText(name);
	}

	/**
	 * Uses the same priority as assignStaffer: phone first, then email, otherwise the line is
	 * hidden.
	 */
	public void setContact(String email, String phone) {
		mContact.setVisibility(View.VISIBLE);
		if (!StringUtils.isNullOrEmpty(phone)) {
			mContact.setText(phone);
		}
		else if (!StringUtils.isNullOrEmpty(email)) {
			mContact.setText(email);
		}
		else {
			mContact.setVisibility(View.GONE);
		}
	}
}
