/*
 * Renders one row of a staffer or resource list: the name, with the first match of a search query
 * in bold, a photo chosen by resource type, an availability label looked up by resource id, and a
 * description. assignResource stores the resource and fills the children. The click listener
 * installed at construction reports that stored resource to whichever StafferListItemListener is
 * set, so a click before any assignment reports null. setBackgroundResource is redirected to the
 * inflated root child instead of this container.
 */
package net.quamera.business.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

import net.quamera.business.R;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.ResourceAvailability;
import net.quamera.business.lib.data.business.ResourceAvailabilityType;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;
import net.quamera.business.utils.ContextUtils;

public class StafferListItemView extends RelativeLayout {

	private View mRoot;
	private ProximaView mNameView;
	private ProximaView mDescriptionView;
	private ProximaView mAvailabilityView;
	private RoundImageView mImageView;
	private LinearLayout mResourceDetailsLayout;

	private Resource mResource;
	private StafferListItemListener mStafferListItemListener;

	public StafferListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public StafferListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public StafferListItemView(Context context) {
		super(context);
		init(null);
	}

	private void init(AttributeSet attrs) {
		findViews();
		confViews();
	}

	private void findViews() {
		// Inflation happens here rather than in init, so the layout is attached before the lookups
		// that follow it.
		LayoutInflater.from(getContext()).inflate(R.layout.view_list_photo_position, this, true);
		mRoot = findViewById(R.id.root);
		mNameView = (ProximaView) findViewById(R.id.nameTextView);
		mAvailabilityView = (ProximaView) findViewById(R.id.availability);
		mImageView = (RoundImageView) findViewById(R.id.photoRoundedView);
		mDescriptionView = (ProximaView) findViewById(R.id.stafferDescription);
		mResourceDetailsLayout = (LinearLayout) findViewById(R.id.resourceDetailsLayout);
	}

	private void confViews() {
		// mResource is read when the click happens, not when the listener is set up, so the
		// listener always receives the most recently assigned resource. With no listener set,
		// clicks do nothing.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mStafferListItemListener != null) {
					mStafferListItemListener.onStafferSelected(mResource);
				}
			}
		});
	}

	public void assignResource(Resource resource, HashMap<Integer, ResourceAvailability> availability, String scopeQueryText) {
		mResource = resource;

		mNameView.setText(resource.getName());
		// Only the first case-insensitive match is wrapped in bold tags and parsed as HTML. For
		// example, the name "Anna Smith" with query "smi" gives start 5 and the text "Anna
		// <b>Smi</b>th". With no query or no match, the plain name is shown.
		if (!StringUtils.isNullOrEmpty(scopeQueryText)) {
			if (resource.getName().toLowerCase().contains(scopeQueryText.toLowerCase())) {
				int start = resource.getName().toLowerCase().indexOf(scopeQueryText.toLowerCase());
				String highlightedTitle = resource.getName().substring(0, start);
				highlightedTitle += "<b>";
				highlightedTitle += resource.getName().substring(start, start + scopeQueryText.length());
				highlightedTitle += "</b>";
				highlightedTitle += resource.getName().substring(start + scopeQueryText.length());

				mNameView.setText(ContextUtils.fromHtml(highlightedTitle));
			} else {
				mNameView.setText(resource.getName());
			}
		} else {
			mNameView.setText(resource.getName());
		}
		mNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_very_dark));

		// Only staff members get a photo slot. A photo URL loads that photo, and a positive id
		// without a photo gets the default picture. A null or non-positive id leaves the slot
		// INVISIBLE, so it keeps its space. For other types the slot is set to GONE.
		if (resource.getType() == ResourceType.STAFF_MEMBER) {
			mImageView.setVisibility(VISIBLE);
			if (resource.getPhotoUrl() != null) {
				mImageView.setImage(resource.getPhotoUrl());
			} else {
				if (resource.getId() != null && resource.getId() > 0) {
					mImageView.setImageResource(R.drawable.photo_default);
				} else {
					mImageView.setVisibility(INVISIBLE);
				}
			}
		} else {
			mImageView.setVisibility(GONE);
		}

		// Availability is keyed by resource id. The label is shown only when the map exists and
		// has an entry for this id, in green for OK, red for ERROR and gray for any other type.
		if (availability != null) {
			ResourceAvailability val = availability.get(resource.getId());
			mAvailabilityView.setVisibility(VISIBLE);
			if (val != null) {
				if (val.getType() == ResourceAvailabilityType.OK) {
					mAvailabilityView.setText(val.getMessage());
					mAvailabilityView.setTextColor(ContextCompat.getColor(getContext(), R.color.label_text_green));
				} else if (val.getType() == ResourceAvailabilityType.ERROR) {
					mAvailabilityView.setText(val.getMessage());
					mAvailabilityView.setTextColor(ContextCompat.getColor(getContext(), R.color.label_text_red));
				} else {
					mAvailabilityView.setText(val.getMessage());
					mAvailabilityView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray));
				}
				mAvailabilityView.setText(val.getMessage());
			} else {
				mAvailabilityView.setVisibility(GONE);
			}
		} else {
			mAvailabilityView.setVisibility(GONE);
		}

		// A null description leaves the text the view already holds. This method never changes the
		// description's visibility; only showResourceDescription does.
		if (resource.getDescription() != null) {
			mDescriptionView.setText(resource.getDescription());
		}
	}

	public void showResourceDescription() {
		mDescriptionView.setVisibility(View.VISIBLE);
	}

	public void setStafferListItemListener(StafferListItemListener stafferListItemListener) {
		mStafferListItemListener = stafferListItemListener;
	}

	public static interface StafferListItemListener {
		void onStafferSelected(Resource selectedResource);
	}

	/**
	 * Backgrounds go on the inflated root child, so the background of this container itself stays
	 * unchanged.
	 */
	@Override
	public void setBackgroundResource(int resId) {
		mRoot.setBackgroundResource(resId);
	}

	/**
	 * The end ellipsis is applied on every call, even when singleLine is false.
	 */
	public void setDescriptionSingleLine(boolean singleLine) {
		mDescriptionView.setSingleLine(singleLine);
		mDescriptionView.setEllipsise(TextUtils.TruncateAt.END);
	}
}
