/*
 * A DigitalFlyerView variant that draws only the watermark elements over a background photo: a
 * bottom shadow, a logo, a text line and the subdomain. The binding is switched to watermark-only
 * mode during construction. updateView arranges these elements as on-screen views, and
 * generateDigitalFlyerBitmap draws the same elements onto a new bitmap. Both do nothing until a
 * background bitmap exists.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import net.quamera.business.lib.data.business.BusinessImage;
import net.quamera.business.lib.utils.StringUtils;

public class WatermarkedPhotoView extends DigitalFlyerView {

	public WatermarkedPhotoView(final Context context) {
		super(context);
		init();
	}

	public WatermarkedPhotoView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WatermarkedPhotoView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		mBinding.setForWatermarkOnly(true);
	}

	@Override
	protected void prepareView() {
		prepareGeneralConstants();
		prepareBottomShadowPaintAndView();
		prepareQuameraLogoBitmapAndView();
		prepareBookMeAtPaintAndView();
		prepareSubdomainPaintAndView();
	}

	@Override
	protected synchronized void updateView() {
		// Needs both a background bitmap and a view width; until both exist, the call changes
		// nothing.
		if (mDigitalFlyerBackgroundBitmap != null && mViewWidth != null) {
			prepareView();
			putBackgroundInView();
			shrinkSubdomainTextSizeIfNeeded();

			// The factor is computed once per update, after the subdomain text size has been
			// settled, and all four adjust steps share it.
			float scaleFactor = countScaleFactor();
			adjustBottomShadowView(scaleFactor);
			adjustQuameraLogoView(scaleFactor);
			adjustBookMeAtTextView(scaleFactor);
			adjustSubdomainTextView(scaleFactor);
		}
	}

	@Override
	public Bitmap generateDigitalFlyerBitmap() {
		// Returns null until a background bitmap has been loaded.
		if (mDigitalFlyerBackgroundBitmap != null) {
			recycleOldBitmapIfExisted();

			Canvas canvas = createNewBitmapAndGetCanvas();

			drawSelectedBackground(canvas);
			drawBottomShadow(canvas);
			drawQuameraLogo(canvas);
			drawBookMeAtText(canvas);
			drawSubdomain(canvas);

			return mDigitalFlyerBitmap;
		}

		return null;
	}

	public void setPortfolioPhotoAndUpdate(final BusinessImage portfolioPhoto) {
		// A photo that is null, or whose image string is null or empty, is ignored and the current
		// background stays as it is.
		if (portfolioPhoto != null && !StringUtils.isNullOrEmpty(portfolioPhoto.getImage())) {
			loadBitmap(portfolioPhoto.getImage());
		}
	}
}
