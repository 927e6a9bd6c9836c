/*
 * Hosts a floating, draggable support button over other content. After the first layout pass it
 * places the button, either at the position saved by IntercomDragHelper or at a default spot near
 * the bottom-right, then wires the click and drag handlers and shows it. Clicking opens support
 * for the activity given through setActivity.
 */
package net.quamera.business.utils.intercom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.intercom.SupportHelper;
import net.quamera.business.lib.data.PointFloat;

/**
 * Overlay setup with Intercom draggable and clickable button.
 *
 */
public class IntercomOverlay extends RelativeLayout {

	private RelativeLayout mLayout;
	private ImageView mTriggerImage;
	/**
	 * Keeps the button setup to a single run across layout passes.
	 */
	private boolean mTriggerButtonInitialized;
	/**
	 * Extra space kept free at the bottom. It is zero for the constructors that are given
	 * attributes.
	 */
	private int mExtraBottomOffset;
	private Activity mActivity;

	private IntercomDragHelper mDragHelper;

	public IntercomOverlay(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public IntercomOverlay(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public IntercomOverlay(Context context, int firebaseBannerHeight) {
		super(context);
		this.mExtraBottomOffset = firebaseBannerHeight;
		init(null);
	}

	/**
	 * Sets the activity, for which the intercom should be opened.
	 *
	 * @param activity the activity, for which the intercom should be opened.
	 */
	public void setActivity(Activity activity) {
		// Must be set before the button is clicked, since the click passes this activity on to
		// open support.
		this.mActivity = activity;
	}

	private void init(AttributeSet attrs) {
		LayoutInflater.from(getContext()).inflate(R.layout.intercom_overlay, this, true);

		mTriggerImage = findViewById(R.id.intercomTriggerButton);
		mLayout = findViewById(R.id.intercomTriggerLayout);

		// Placement has to wait for layout, because the default position uses getWidth and
		// getHeight, which are zero before then. The listener removes itself after its first call.
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				if (!mTriggerButtonInitialized) {
					initTriggerButton();
				}
				getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});

		mDragHelper = new IntercomDragHelper(getContext(), mLayout);
		setOnDragListener(mDragHelper);
	}

	private void initTriggerButton() {
		mTriggerButtonInitialized = true;
		setTriggerButtonPosition();

		mTriggerImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Set alpha to 1 instead of changing the visibility of the whole layout.
				mLayout.setAlpha(1f);
				SupportHelper.openSupport(mActivity);
			}
		});

		mDragHelper = new IntercomDragHelper(getContext(), mLayout);
		setOnDragListener(mDragHelper);
		// The touch listener on the image is what lets the user drag the button.
		mTriggerImage.setOnTouchListener(mDragHelper);
		// The layout becomes visible only after it has been positioned, so it never flashes at its
		// starting spot.
		mLayout.setVisibility(View.VISIBLE);
	}

	private void setTriggerButtonPosition() {

		PointFloat position = QuameraApplication.getAppPreferences().getIntercomTriggerButtonPosition();
		if (position != null) {
			// Shifts the layout back by its padding, so the padded content lands at the saved
			// point.
			mLayout.setX(position.getX() - mLayout.getPaddingLeft());
			mLayout.setY(position.getY() - mLayout.getPaddingTop());
		} else {
			int offset = getContext().getResources().getDimensionPixelOffset(R.dimen.offset_medium);
			int buttonHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.button_height_normal);
			mLayout.setX(getWidth() - mLayout.getWidth());
			// Default is flush right and raised above the bottom. For example, with an overlay
			// height of 1000, layout height 100, button height 48, extra offset 0 and an offset of
			// 16, y = 1000 - 100 - 48 - 0 - 64 = 788.
			mLayout.setY(getHeight() - mLayout.getHeight() - buttonHeight - mExtraBottomOffset - 4 * offset);
		}
	}
}
