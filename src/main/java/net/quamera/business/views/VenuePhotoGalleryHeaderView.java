/*
 * Vertical header that inflates a gallery title, sets it bold, and holds a drag-and-drop hint
 * whose visibility callers switch with setIsHintVisibile.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.views.BaseProximaFontTextView;
import net.quamera.business.lib.views.ProximaView;

public class VenuePhotoGalleryHeaderView extends LinearLayout {

	private BaseProximaFontTextView mTextView;
	private ProximaView mDragAndDropHint;

	public VenuePhotoGalleryHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init(attrs);
	}

	public VenuePhotoGalleryHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(attrs);
	}

	public VenuePhotoGalleryHeaderView(Context context) {
		super(context);

		init(null);
	}

	private void init(AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);

		findViews();
	}

	private void findViews() {
		LayoutInflater.from(this.getContext()).inflate(R.layout.view_veneu_photo_gallery_header, this, true);

		mTextView = (BaseProximaFontTextView)findViewById(R.id.venuePhotoGalleryTitle);

		mDragAndDropHint = (ProximaView) findViewById(R.id.dragAndDropHint);

		// The null check lets the layout leave out the title. The hint has no such check, so
		// setIsHintVisibile needs it to exist.
		if (mTextView != null) {
			mTextView.setTextStyle(Typeface.BOLD);
		}
	}

	public void setIsHintVisibile(boolean isVisible) {
		// GONE, rather than INVISIBLE, removes the hint's space, so the header shrinks while the
		// hint is hidden.
		mDragAndDropHint.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}
}
