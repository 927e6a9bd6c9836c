/*
 * Shows one row of a staff list with a photo, name, description, access level and optional edit,
 * arrow and drag controls. assignStaffer switches between two modes. In browse mode the row shows
 * the description, the translated access level, an arrow and a bold name. In edit mode the access
 * level takes the description's place and an edit control replaces the arrow. A click on the row
 * reports the last assigned staffer to the registered StaffersListItemListener.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.TextUtils;

public class StaffersListItemView extends RelativeLayout {

	private ProximaView mName;
	private ProximaView mDescription;
	private ProximaView mLevel;
	private RoundImageView mPhoto;
	private View mEditView;
	private View mArrowView;
	private ImageView mDragIcon;

	private StaffersListItemListener mStaffersListItemListener;
	private Resource mResource;

	public StaffersListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(attrs);
	}

	public StaffersListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public StaffersListItemView(Context context) {
		super(context);
		initView(null);
	}

	private void initView(AttributeSet attrs) {
		LayoutInflater.from(getContext()).inflate(R.layout.view_staffers_list_item, this, true);
		findViews();
		confViews();
	}

	private void findViews() {
		mDragIcon = (ImageView) findViewById(R.id.dragIcon);
		mPhoto = (RoundImageView) findViewById(R.id.stafferPhoto);
		mName = (ProximaView) findViewById(R.id.stafferName);
		mDescription = (ProximaView) findViewById(R.id.stafferDescription);
		mLevel = (ProximaView) findViewById(R.id.stafferLevel);
		mArrowView = findViewById(R.id.arrow);
		mEditView = findViewById(R.id.edit);
	}

	/**
	 * The bottom-line background is set in code after the superclass constructor has run, so it
	 * replaces any background given in XML attributes.
	 */
	private void confViews() {
		setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bottom_line_background));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mStaffersListItemListener != null) {
					mStaffersListItemListener.onStafferClicked(mResource);
				}
			}
		});
		// assignStaffer sets the level's visibility again for each mode, so this only affects a
		// row shown before any assignment.
		mLevel.setVisibility(View.VISIBLE);
	}

	/**
	 * showEdit picks the mode: false means browse, true means edit. In edit mode the access-level
	 * text moves into the description line and mLevel is hidden. Each branch sets every toggled
	 * child explicitly, so assigning another staffer or mode to the same row leaves no stale
	 * visibility or style.
	 */
	public void assignStaffer(Resource staffer, boolean showEdit, boolean showDragIcon) {
		mResource = staffer;
		// A null or empty URL falls back to the default photo.
		if (!StringUtils.isNullOrEmpty(staffer.getPhotoUrl())) {
			mPhoto.setImage(staffer.getPhotoUrl());
		}
		else {
			mPhoto.setImageResource(R.drawable.photo_default);
		}
		mName.setText(staffer.getName());
		mDescription.setVisibility(View.VISIBLE);

		if (!showEdit) {
			mDescription.setText(staffer.getDescription());
			mLevel.setText(TextUtils.translateEnum(getContext(), AccessLevelUtils.getAccessLevel(staffer)));
			mLevel.setVisibility(View.VISIBLE);
			mArrowView.setVisibility(View.VISIBLE);
			mEditView.setVisibility(View.GONE);
			mName.setTextStyle(Typeface.BOLD);
		}
		else {
			mDescription.setText(TextUtils.translateEnum(getContext(), AccessLevelUtils.getAccessLevel(staffer)));
			mLevel.setVisibility(View.GONE);
			mArrowView.setVisibility(View.GONE);
			mEditView.setVisibility(View.VISIBLE);
			mName.setTextStyle(Typeface.NORMAL);
		}

		if (showDragIcon) {
			mDragIcon.setVisibility(View.VISIBLE);
		}
		else {
			mDragIcon.setVisibility(View.GONE);
		}
	}

	public void setStaffersListItemListener(StaffersListItemListener staffersListItemListener) {
		mStaffersListItemListener = staffersListItemListener;
	}

	public static interface StaffersListItemListener {
		void onStafferClicked(Resource staffer);
	}
}
