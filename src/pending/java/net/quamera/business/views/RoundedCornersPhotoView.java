/*
 * Shows one photo that comes either from a BusinessImage or from a CustomerMorePhoto, and reports
 * clicks on the photo or on its remove button by that item's id. Each public assign stores its
 * item and nulls the other field, so at most one source is held, then loads the URL through
 * Picasso into the image view. The click handler tells the two targets apart by view id, reads the
 * id from whichever item is held, and calls the listener only when an id was found.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.BusinessImage;
import net.quamera.business.lib.data.business.CustomerMorePhoto;
import net.quamera.business.lib.utils.ThumbnailsUtils;
import net.quamera.business.utils.UiUtils;

/**
 * View with a rounded photo thumbnail and a remove button.
 * Photo is loaded and fitted via Picasso.
 */
public class RoundedCornersPhotoView extends RelativeLayout {

	private static final int CORNER_RADIUS = 20;
	private static final float STROKE_WIDTH = 1.6f;
	private static final int DASH_INTERVAL = 10;

	public static final float EXTRA_HEIGHT_SUM = 30.0f;

	private ImageView mImageView;
	private ImageView mRemoveView;

	private BusinessImage mBusinessImage;
	private CustomerMorePhoto mCustomerMorePhoto;

	private OnRoundedCornersPhotoListener mOnRoundedCornersPhotoListener;

	public interface OnRoundedCornersPhotoListener {
		void onPhotoRemoveRequested(int id);

		void onPhotoClicked(int id);
	}

	public RoundedCornersPhotoView(Context context) {
		super(context);
		initView(null);
	}

	public RoundedCornersPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public RoundedCornersPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Keep the view square: height follows the width spec
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	private void initView(AttributeSet attrs) {
		initData();
		LayoutInflater.from(getContext()).inflate(R.layout.view_business_photo, this, true);
		findViews();
		confViews();
	}

	private void findViews() {
		mImageView = (ImageView) findViewById(R.id.businessPhoto);
		mRemoveView = (ImageView) findViewById(R.id.businessPhotoRemove);
	}

	private void confViews() {
		mRemoveView.setOnClickListener(mOnClickListener);
		mImageView.setOnClickListener(mOnClickListener);
		// Clears the flag that lets a ViewGroup skip its own onDraw, so drawing on this layout is
		// not skipped.
		setWillNotDraw(false);
	}

	private void initData() {

	}

	public void showRemoveView() {
		UiUtils.setViewVisibility(mRemoveView, View.VISIBLE);
	}

	public void hideRemoveView() {
		UiUtils.setViewVisibility(mRemoveView, View.GONE);
	}

	public void assign(CustomerMorePhoto businessImage, int colorResId) {
		mCustomerMorePhoto = businessImage;
		mBusinessImage = null;
		assign(mCustomerMorePhoto.getUrl(), colorResId);
	}

	public void assign(BusinessImage businessImage, int colorResId) {
		mBusinessImage = businessImage;
		mCustomerMorePhoto = null;
		// A BusinessImage goes through ThumbnailsUtils for a fitted thumbnail URL, while a
		// CustomerMorePhoto supplies its URL directly.
		assign(ThumbnailsUtils.getFittedThumbnailImageUrl(getContext(), mBusinessImage), colorResId);
	}

	private void assign(String url, int colorResId) {
		// fit() waits until the image view has a measured size and resizes to it, centerCrop fills
		// that size by cropping, and the rounding transformation runs on the result; afterwards
		// the remove button's right and top margins are reset to 0.
		Picasso.get().
				load(url).
				transform(new RoundedCornersTransformation(25, 0)).
				centerCrop().
				fit().
				into(mImageView);
		((RelativeLayout.LayoutParams) mRemoveView.getLayoutParams()).rightMargin = 0;
		((RelativeLayout.LayoutParams) mRemoveView.getLayoutParams()).topMargin = 0;
	}

	public void assignBitmapResId(int drawable) {
		mImageView.setImageResource(drawable);
	}

	/**
	 * Returns null once a CustomerMorePhoto has been assigned, since that assign clears this
	 * field.
	 */
	public BusinessImage getImage() {
		return mBusinessImage;
	}

	public void setOnBusinessPhotoRemoveRequestListener(
			OnRoundedCornersPhotoListener onRoundedCornersPhotoListener) {
		mOnRoundedCornersPhotoListener = onRoundedCornersPhotoListener;
	}

	/**
	 * Created as a field initializer, so it is ready before confViews attaches it to both child
	 * views.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mOnRoundedCornersPhotoListener != null) {
				Integer imgId = null;
				if (v.getId() == R.id.businessPhotoRemove) {
					// After an assign only one of the two items is non-null, so at most one branch
					// sets imgId; before any assign both are null and no callback fires.
					if (mBusinessImage != null)
						imgId = mBusinessImage.getImageId();
					if (mCustomerMorePhoto != null) {
						imgId = mCustomerMorePhoto.getId();
					}
					if (imgId != null) {
						mOnRoundedCornersPhotoListener.onPhotoRemoveRequested(imgId);
					}
				} else {
					// The only other view carrying this listener is the photo, so every other
					// click is reported as a photo click.
					if (mBusinessImage != null) {
						imgId = mBusinessImage.getImageId();
					}
					if (mCustomerMorePhoto != null) {
						imgId = mCustomerMorePhoto.getId();
					}
					if (imgId != null) {
						mOnRoundedCornersPhotoListener.onPhotoClicked(imgId);
					}
				}
			}
		}
	};
}
