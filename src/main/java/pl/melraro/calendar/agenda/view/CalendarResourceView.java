/*
 * Shows one calendar resource as a header item: a name, a round photo for staff members, an
 * optional hours count and a show-all link. Every constructor inflates the same layout into this
 * LinearLayout and looks up its child views, so the setters can be called right after
 * construction. Clicks on show-all are forwarded to the listener when one is set.
 */
package pl.melraro.calendar.agenda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;

import pl.melraro.calendar.R;

public class CalendarResourceView extends LinearLayout{

	private View mResourceLayout;
	private RoundImageView mResourceImage;
	private ProximaView mResourceName;
	private View mVerticallDivider;
	private ProximaView mShowAllView;
	private ProximaView mHoursCountView;

	private CalendarResourceViewListener mCalendarResourceViewListener;
	
	public CalendarResourceView(Context context) {
		super(context);
		init(null);
	}
	
	public CalendarResourceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public CalendarResourceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}
	
	private void init(AttributeSet attrs) {

		findViews();
		confViews();
	}

	private void findViews() {
		// Passing this with attachToRoot true makes the inflated views direct children of this
		// layout.
		LayoutInflater.from(getContext()).inflate(R.layout.view_calendar_resource,	this, true);

		mResourceImage = (RoundImageView) findViewById(R.id.resourceImage);
		mResourceName = (ProximaView) findViewById(R.id.resourceName);
		mVerticallDivider = findViewById(R.id.verticalDivider);
		mShowAllView = (ProximaView) findViewById(R.id.showAll);
		mResourceLayout = findViewById(R.id.resourceLayout);
		mHoursCountView = (ProximaView) findViewById(R.id.hoursCount);
	}

	private void confViews() {
		mShowAllView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks before a listener is set are ignored.
				if(mCalendarResourceViewListener != null) {
					mCalendarResourceViewListener.onShowAllClicked();
				}
			}
		});
	}
	
	public void assignResource(CalendarResource resource) {
		mResourceName.setText(resource.getName());
		// Only staff members get an image, from the photo URL or the default drawable when the URL
		// is null or empty.
		if (resource.getType() == ResourceType.STAFF_MEMBER) {
			mResourceImage.setVisibility(VISIBLE);
			if (!StringUtils.isNullOrEmpty(resource.getPhotoUrl())) {
				mResourceImage.setImage(resource.getPhotoUrl());
			} else {
				mResourceImage.setImageResource(R.drawable.photo_default);
            }
		} else {
			mResourceImage.setVisibility(GONE);
			((LinearLayout.LayoutParams)mResourceName.getLayoutParams()).height = LayoutParams.MATCH_PARENT;
		}
		// Hidden by default; confForSingleResource shows it again.
		mShowAllView.setVisibility(GONE);
	}

	public void assignHoursCount(String hours){
		mHoursCountView.setText(hours);
		mHoursCountView.setVisibility(View.VISIBLE);
	}
	
	public void confForSingleResource(String title) {
		mShowAllView.setVisibility(VISIBLE);
		mShowAllView.setText(title);
		// The resource layout may be missing from the inflated layout, so it is checked first.
		if (mResourceLayout != null) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mResourceLayout.getLayoutParams();
			lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.offset_large);
			lp.gravity = Gravity.LEFT;
		}
	}

	public void configureOpeningHoursItemView(int offset) {
			mResourceName.setSingleLine(false);
			FontUtils.setTypefaceBold(mResourceName);

			// Needs layout params already set by the parent, of a margin-capable type; an offset
			// of 40 gives 20 on each side.
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
			params.setMargins(offset/2, params.topMargin, offset/2, params.bottomMargin);
	}

	public void setCalendarResourceViewListener(CalendarResourceViewListener listener) {
		mCalendarResourceViewListener = listener;
	}

	public interface CalendarResourceViewListener {
		void onShowAllClicked();
	}


}
