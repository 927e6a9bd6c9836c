/*
 * Shows an editable preview of a flyer image and renders the same composition into a
 * full-resolution bitmap for saving. All positions and sizes are worked out in pixels of the
 * background bitmap, scaled from a 1080-pixel-high base. For the preview, the child views are laid
 * out at those sizes and then scaled by viewWidth divided by the bitmap width. For the output, the
 * generate path draws the same elements onto a Canvas at full size. Public setters store state and
 * call updateView, which does nothing until a background bitmap and a measured width both exist;
 * the background loader and onMeasure supply these and call it too. The logo can be long-pressed
 * and dragged, with its position kept in bitmap pixels, and edits to the middle text are reported
 * through Listener.
 */
package net.quamera.business.views;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.text.LineBreaker;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Objects;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ViewDigitalFlyerBinding;
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerHeadersData;
import net.quamera.business.lib.utils.BitmapUtils;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.mvvm.base.resolvers.CacheResolver;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.FileUtils;
import net.quamera.business.utils.RoundTransformation;
import net.quamera.business.utils.SubdomainUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.common.base.utils.StringUtils;

public class DigitalFlyerView extends RelativeLayout {

	/**
	 * Pixel sizes below are for a background 1080 pixels high. adaptDimensionToBitmapHeight scales
	 * them to the actual bitmap height, so with a 2160-high bitmap MARGIN becomes 150.
	 */
	private static final int BASE_BITMAP_HEIGHT = 1080;
	private static final int MARGIN = 75;
	private static final int BOTTOM_SHADOW_HEIGHT = 243;
	private static final int QUAMERA_LOGO_LEFT_MARGIN = 59;
	private static final int QUAMERA_LOGO_WIDTH = 155;
	private static final int QUAMERA_LOGO_HEIGHT = 37;
	private static final int LOGO_WIDTH = 120;
	private static final int BOOK_ME_AT_BOTTOM_MARGIN = 116;
	private static final int BOOK_ME_AT_TEXT_PADDING = 10;
	private static final int BOOK_ME_AT_TEXT_SIZE = 16;
	private static final int SUBDOMAIN_MAX_TEXT_SIZE = 24;
	private static final int REVIEW_TEXT_SIZE = 30;
	public static final int MIDDLE_TEXT_MAX_TEXT_SIZE = 70;
	private static final int MIDDLE_TEXT_MIN_TEXT_SIZE = 30;
	/**
	 * Sub-directory and file-name prefix used when saving into public pictures storage; the file
	 * name gets a time stamp and ".jpg" appended.
	 */
	private static final String SAVE_IN_PUBLIC_STORAGE_SUB_DIRECTORY = "QuameraBiz";
	private static final String SAVE_IN_PUBLIC_STORAGE_FILE_NAME = "digital_flyer_";

	/**
	 * These layout-change listeners move each view's scale pivot to the edge it is anchored to,
	 * and they recompute it on every layout because the pivot depends on the view's size. The
	 * middle text scales from its left-centre point, so the scaled-down input stays vertically
	 * centred.
	 */
	private final View.OnLayoutChangeListener mOnMiddleTextInputLayoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
		int height = bottom - top;

		v.setPivotX(0);
		v.setPivotY(height / 2f);
	};

	/**
	 * A top-left pivot makes the scaled top margin set in adjustReviewTextViewIfNeeded mark
	 * exactly where the review text starts.
	 */
	private final View.OnLayoutChangeListener mOnReviewTextViewLayoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
		v.setPivotX(0);
		v.setPivotY(0);
	};

	/**
	 * A bottom-right pivot keeps the Quamera logo on the bottom-right corner when it is scaled
	 * down.
	 */
	private final View.OnLayoutChangeListener mOnQuameraLogoLayoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
		int width = right - left;
		int height = bottom - top;

		v.setPivotX(width);
		v.setPivotY(height);
	};

	/**
	 * A bottom-left pivot keeps the book-me-at block on the bottom-left corner after scaling; the
	 * subdomain listener below uses the same pivot.
	 */
	private final View.OnLayoutChangeListener mOnBookMeAtLayoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
		int height = bottom - top;

		v.setPivotX(0);
		v.setPivotY(height);
	};

	private final View.OnLayoutChangeListener mOnSubdomainLayoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
		int height = bottom - top;

		v.setPivotX(0);
		v.setPivotY(height);
	};

	/**
	 * Handles a logo drag across the whole view. The logo view itself is moved by updateView on
	 * each event, because the system drag shadow is only one pixel.
	 */
	private final View.OnDragListener logoDragListener = new View.OnDragListener() {
		// Offset of the touch from the logo's top-left corner in view pixels, captured on drag
		// start so the logo keeps its offset under the finger.
		PointF dragStartPoint = null;

		@Override
		public boolean onDrag(View v, DragEvent event) {
			// Only drags started from the logo, identified by the clip label, are handled. The
			// drag-ended event carries no clip description, so it is let through.
			// Returning false stops further events for any other drag.
			if (event.getAction() != DragEvent.ACTION_DRAG_ENDED
					&& (event.getClipDescription() == null
					|| event.getClipDescription().getLabel() == null
					|| !DRAG_AND_DROP_LABEL_LOGO.contentEquals(event.getClipDescription().getLabel()))) {
				return false;
			}

			if (event.getAction() == DragEvent.ACTION_DRAG_STARTED) {
				duringLogoDrag = true;
				// getX/getY of the logo view are already scaled view positions, so the offset is
				// in view pixels like the event.
				dragStartPoint = new PointF(event.getX() - binding.logoImageView.getX(),
						event.getY() - binding.logoImageView.getY());
			} else if (event.getAction() == DragEvent.ACTION_DRAG_LOCATION) {
				if (dragStartPoint != null && logoPoint != null) {
					float scaleFactor = countScaleFactor();
					// View coordinates are divided by the scale factor to get bitmap pixels. At
					// scale 0.5, a touch at x 300 with offset 20 sets logoPoint.x to 560;
					// updateView then clamps the point inside the background.
					logoPoint.set((event.getX() - dragStartPoint.x) / scaleFactor, (event.getY() - dragStartPoint.y)
							/ scaleFactor);
				}
			} else if (event.getAction() == DragEvent.ACTION_DROP
					|| event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
				// Clearing the flag lets setMiddleTextInputEditable, run from updateView below,
				// enable the middle text again.
				dragStartPoint = null;
				duringLogoDrag = false;
			}

			// Runs for every handled event, including start and end, so the logo position and the
			// input's enabled state follow the drag.
			updateView();
			return true;
		}
	};

	/**
	 * Clip label that marks a drag as a logo drag; the clip text itself is empty.
	 */
	private static final String DRAG_AND_DROP_LABEL_LOGO = "drag_and_drop_label_logo";

	/**
	 * Measured width of this view in pixels; it stays null until onMeasure runs, and updateView
	 * waits for it.
	 */
	private Integer viewWidth;
	private Listener listener;
	private CacheResolver cacheResolver;
	private ViewDigitalFlyerBinding binding;
	private File backgroundFile;
	/**
	 * Decoded background whose size defines the coordinate space for margins, text sizes and
	 * logoPoint; it is recycled when a new background replaces it.
	 */
	private Bitmap backgroundBitmap;
	/**
	 * Result of the last generation, recycled at the start of the next one.
	 */
	private Bitmap digitalFlyerBitmap;
	/**
	 * Round-cropped logo as loaded; logoBitmap is a square copy of it scaled to the current
	 * background.
	 */
	private Bitmap logoBitmapOriginal;
	private Bitmap logoBitmap;
	private Bitmap quameraLogoBitmap;
	/**
	 * Text as set by the caller. middleText is the fitted, possibly cut copy that is shown and
	 * drawn.
	 */
	private String text;
	/**
	 * Requested middle text size in base 1080-pixel units; null means fitting starts from the
	 * maximum size.
	 */
	private Integer fixedTextSize;
	private DigitalFlyerHeadersData digitalFlyerHeadersData;
	private String reviewFlyerReviewerName;
	private String reviewFlyerServiceName;
	private String middleText;
	private boolean middleTextInputEditable;
	private String bookMeAtText;
	private String subdomain;
	/**
	 * Current fitted size of the middle text in bitmap pixels, set by
	 * shrinkMiddleTextInputIfNeeded.
	 */
	private int middleTextSize;
	private float middleTextSpacingMultiplier;
	private float reviewTextSpacingMultiplier;
	/**
	 * Zero means not yet resolved; prepareGeneralConstants fills it once. The two shadow colours
	 * below follow the same rule in prepareBottomShadowPaintAndView.
	 */
	private int textsColor;
	private int bottomShadowStartColor;
	private int bottomShadowEndColor;
	private int middleTextMaxTextSize;
	private int middleTextMinTextSize;
	/**
	 * Largest width ever offered by the parent. It only grows, and it becomes the length of the
	 * view's longer side in onMeasure.
	 */
	private int widthAvailable;
	/**
	 * Top-left corner of the logo in background-bitmap pixels. It is multiplied by the scale
	 * factor to place the view and used as is when drawing.
	 */
	private PointF logoPoint;
	private boolean drawGrayMask;
	private boolean logoVisible;
	/**
	 * Ensures Listener.onLogoShownFirstTime is called only once for this view.
	 */
	private boolean logoShownFirstTimeCalled;
	/**
	 * True while a logo drag is in progress; the middle text cannot be edited then.
	 */
	private boolean duringLogoDrag;
	private Typeface textsFont;
	private Paint grayMaskPaint;
	private Paint bottomShadowPaint;
	private Paint bookMeAtBackgroundPaint;
	private TextPaint middleTextPaint;
	private TextPaint bookMeAtTextPaint;
	private TextPaint reviewTextPaint;
	private TextPaint subdomainPaint;
	private int quameraLogoHeight;
	private int quameraLogoWidth;
	private int quameraLogoLeftMargin;
	private int margin;
	private int bottomShadowHeight;
	private int bookMeAtBottomMargin;
	private int bookMeAtTextPadding;
	private int subdomainMaxTextSize;
	/**
	 * Logo and background sizes from before the last resize.
	 * setInitialOrAdjustLogoPointToLogoOrBackgroundSizeChange uses them once to keep the logo's
	 * relative position, then clears them.
	 */
	private PointF previousLogoSize;
	private PointF previousBackgroundSize;

	/**
	 * Callbacks from the middle text input and from the first display of the logo.
	 */
	public interface Listener {

		/**
		 * Called after each change of the input's text, including changes made by
		 * putMiddleTextInView.
		 */
		void onMiddleTextChanged(String text);

		void onMiddleTextFocusChanged(boolean focused);

		/**
		 * Posted from the first updateView that places a visible logo.
		 */
		void onLogoShownFirstTime();
	}

	public DigitalFlyerView(Context context) {
		super(context);
		init();
	}

	public DigitalFlyerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DigitalFlyerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Inflates the layout and attaches it to this view; every constructor goes through here before
	 * any setter can run.
	 */
	private void init() {
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_digital_flyer, this, true);
		confViews();
	}

	private void confViews() {
		// Forwards every change, whether typed or set in code, to the listener as a plain string.
		binding.middleTextInput.addTextChangedListener(new AfterTextChangedWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				if (listener != null) {
					listener.onMiddleTextChanged(editable.toString());
				}
			}
		});

		binding.middleTextInput.setOnFocusChangeListener((v, hasFocus) -> {
			if (listener != null) {
				listener.onMiddleTextFocusChanged(hasFocus);
			}
		});

		binding.logoImageView.setOnLongClickListener(v -> {
			// The input stays disabled during the drag. updateView enables it again through
			// setMiddleTextInputEditable once duringLogoDrag is cleared on drop or drag end.
			binding.middleTextInput.setEnabled(false);

			// logoDragListener recognises this drag by the label; the clip text carries no data.
			ClipData clipData = ClipData.newPlainText(DRAG_AND_DROP_LABEL_LOGO, "");
			// The shadow is one pixel anchored at the touch, so no visible copy of the logo
			// follows the finger.
			DragShadowBuilder shadow = new CustomDragShadowBuilder(binding.logoImageView);
			binding.logoImageView.startDragAndDrop(clipData, shadow, null, 0);
			return true;
		});

		// The drag listener sits on the whole view, so drag events arrive in this view's
		// coordinates, which are the same space as the logo view's X and Y.
		setOnDragListener(logoDragListener);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setHeadersData(DigitalFlyerHeadersData digitalFlyerHeadersData) {
		this.digitalFlyerHeadersData = digitalFlyerHeadersData;
		updateView();
	}

	/**
	 * A null file is ignored, and the current background is kept.
	 */
	public void setBackground(File backgroundFile) {
		if (backgroundFile != null) {
			this.backgroundFile = backgroundFile;
			loadBackgroundBitmapAndUpdateView();
		}
	}

	/**
	 * fixedTextSize is in base 1080-pixel units. Both values take effect on the next updateView,
	 * which again does nothing until a background and width exist.
	 */
	public void setText(String text, Integer fixedTextSize) {
		this.text = text;
		this.fixedTextSize = fixedTextSize;
		updateView();
	}

	/**
	 * A non-empty reviewer name turns this into a review flyer (see isReviewFlyer). An empty or
	 * null name turns it back.
	 */
	public void setAsReviewFlyer(String reviewFlyerReviewerName, String reviewFlyerServiceName) {
		this.reviewFlyerReviewerName = reviewFlyerReviewerName;
		this.reviewFlyerServiceName = reviewFlyerServiceName;
		updateView();
	}

	public void setMiddleTextFocused(boolean focused) {
		if (focused) {
			ViewUtils.showSoftKeyboard(getContext(), binding.middleTextInput);
		} else {
			ViewUtils.hideSoftKeyboard(binding.middleTextInput);
		}
	}

	public void setLogoFile(File logoFile) {
		// Only the first non-null logo file is loaded; later calls are ignored once an original
		// exists. The image is round-cropped using Glide's bitmap pool.
		if (logoBitmapOriginal == null && logoFile != null) {
			logoBitmapOriginal = new RoundTransformation().transform(Glide.get(getContext()).getBitmapPool(), BitmapUtils.loadBitmapFromUri(getContext(), Uri.fromFile(logoFile)));
			updateView();
		}
	}

	public void setLogoVisible(boolean logoVisible) {
		this.logoVisible = logoVisible;
		updateView();
	}

	public void setMiddleTextInputEditable(boolean middleTextInputEditable) {
		this.middleTextInputEditable = middleTextInputEditable;
		updateView();
	}

	public View getLogoViewForPopup() {
		return binding.logoImageView;
	}

	/**
	 * The result arrives through successListener. It is false when no usable background exists or
	 * when generation throws; otherwise the save routine reports it. The context must be an
	 * Activity.
	 */
	public void generateDigitalFlyerBitmapAndSaveInStorage(Consumer<Boolean> successListener) {
		try {
			Bitmap digitalFlyerBitmap = generateDigitalFlyerBitmap();
			if (digitalFlyerBitmap == null) {
				successListener.accept(false);
			} else {
				// For example, "digital_flyer_" followed by the FileUtils time stamp and ".jpg".
				String fileName = SAVE_IN_PUBLIC_STORAGE_FILE_NAME + FileUtils.getTimeStamp() + ".jpg";
				FileUtils.saveDataInPublicStorage((Activity) getContext(), fileName, "image/jpeg",
						FileUtils.PublicStorageToSaveFile.PICTURES, "/" + SAVE_IN_PUBLIC_STORAGE_SUB_DIRECTORY,
						outputStream -> digitalFlyerBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream),
						successListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
			successListener.accept(false);
		}
	}

	/**
	 * Synchronous variant that writes to the given file at quality 100. It returns false when no
	 * background bitmap is available.
	 */
	public boolean generateDigitalFlyerBitmapAndSaveInFile(File file) {
		Bitmap bitmap = generateDigitalFlyerBitmap();

		if (bitmap != null) {
			return BitmapUtils.saveBitmapToUri(getContext(), bitmap, Uri.fromFile(file),
					FileUtils.IMAGE_COMPRESS_FORMAT, 100, true);
		} else {
			return false;
		}
	}

	// Prepare

	private synchronized void updateView() {
		// Until both the background and the measured width are known, nothing can be sized, so the
		// rebuild is skipped. The order below matters. prepareView computes margin and sizes from
		// the bitmap height that every later step uses. Text fitting sets middleText before it is
		// put in the view and before the mask decision. The logo point is settled before the
		// scaled views are placed.
		if (backgroundBitmap == null || viewWidth == null) {
			return;
		}

		prepareView();
		putBackgroundInView();
		putReviewTextInViewIfNeeded();
		setMiddleTextInputEditable();
		shrinkMiddleTextInputIfNeeded();
		putMiddleTextInView();
		hideGrayMaskIfNeeded();
		shrinkSubdomainTextSizeIfNeeded();
		setLogoPositionIfNeeded();

		// For example, a viewWidth of 540 with a 1080-wide bitmap gives 0.5. Each adjust step lays
		// its view out at bitmap pixels and scales it by this factor.
		float scaleFactor = countScaleFactor();
		adjustBottomShadowView(scaleFactor);
		adjustQuameraLogoView(scaleFactor);
		adjustBookMeAtTextView(scaleFactor);
		adjustSubdomainTextView(scaleFactor);
		adjustMiddleTextInput(scaleFactor);
		adjustReviewTextViewIfNeeded(scaleFactor);
		putInViewAndAdjustLogoViewIfNeeded(scaleFactor);
	}

	/**
	 * Decodes the file on the calling thread, then swaps bitmaps on the UI thread. Nothing happens
	 * if the file is missing or cannot be decoded.
	 */
	private void loadBackgroundBitmapAndUpdateView() {
		if (backgroundFile != null && backgroundFile.isFile()) {
			Bitmap bitmap = BitmapFactory.decodeFile(backgroundFile.getAbsolutePath());
			if (bitmap != null) {
				((Activity)getContext()).runOnUiThread(() -> {
					if (backgroundBitmap != null) {
						// The old size is saved before recycling so the logo keeps its relative
						// position on the new background.
						previousBackgroundSize = new PointF(backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
						backgroundBitmap.recycle();
					}
					backgroundBitmap = bitmap;
					updateView();
					// A new aspect ratio changes the size chosen in onMeasure, so a new layout
					// pass is requested.
					requestLayout();
				});
			}
		}
	}

	/**
	 * Every step derives sizes from the background height, so this runs on each updateView. Paints
	 * and cached bitmaps are created once and reused.
	 */
	private void prepareView() {
		prepareGeneralConstants();
		prepareGrayMaskPaintAndView();
		prepareBottomShadowPaintAndView();
		prepareQuameraLogoBitmapAndView();
		prepareLogoBitmapAndView();
		prepareBookMeAtPaintAndView();
		prepareSubdomainPaintAndView();
		prepareMiddleTextInput();
		prepareReviewTextView();
	}

	/**
	 * Scales a base-1080 value by the bitmap height divided by 1080, rounded; for example,
	 * LOGO_WIDTH 120 at height 1350 becomes 150.
	 */
	private int adaptDimensionToBitmapHeight(int size) {
		return Math.round(((float)backgroundBitmap.getHeight()) / BASE_BITMAP_HEIGHT * size);
	}

	private void prepareGeneralConstants() {
		margin = adaptDimensionToBitmapHeight(MARGIN);

		// Zero means unset here, so the colour is looked up only on the first pass.
		if (textsColor == 0) {
			textsColor = ContextCompat.getColor(getContext(), R.color.white);
		}

		if (textsFont == null) {
			textsFont = FontUtils.getTypefaceNunitoSansBold(getContext());
		}
	}

	private void prepareGrayMaskPaintAndView() {
		int bottomShadowEndColor = ContextCompat.getColor(getContext(), R.color.digital_flyer_mask);

		// The same mask colour goes to the preview view and to the paint used when generating, so
		// both look alike.
		binding.grayMaskView.setBackgroundColor(bottomShadowEndColor);

		if (grayMaskPaint == null) {
			grayMaskPaint = new Paint();
		}
		grayMaskPaint.setColor(bottomShadowEndColor);
	}

	private void prepareBottomShadowPaintAndView() {
		bottomShadowHeight = adaptDimensionToBitmapHeight(BOTTOM_SHADOW_HEIGHT);

		// Colours are resolved only once, and the preview's gradient drawable is set only then.
		// drawBottomShadow builds its own gradient from the same colours on each generation.
		if (bottomShadowStartColor == 0
				&& bottomShadowEndColor == 0) {
			bottomShadowStartColor = ContextCompat.getColor(getContext(), R.color.digital_flyer_shadow_start);
			bottomShadowEndColor = ContextCompat.getColor(getContext(), R.color.transparent);

			Drawable shadowBackground = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
					new int[]{bottomShadowStartColor, bottomShadowEndColor});
			binding.shadowView.setBackground(shadowBackground);
		}

		if (bottomShadowPaint == null) {
			bottomShadowPaint = new Paint();
		}
	}

	private void prepareQuameraLogoBitmapAndView() {
		quameraLogoLeftMargin = adaptDimensionToBitmapHeight(QUAMERA_LOGO_LEFT_MARGIN);

		int newQuameraLogoHeight = adaptDimensionToBitmapHeight(QUAMERA_LOGO_HEIGHT);
		int newQuameraLogoWidth = adaptDimensionToBitmapHeight(QUAMERA_LOGO_WIDTH);
		// The drawable is rasterised at the scaled size only when that size changes. If the
		// drawable cannot be loaded, the bitmap stays as it was.
		if (quameraLogoBitmap == null
				|| quameraLogoHeight != newQuameraLogoHeight
				|| quameraLogoWidth != newQuameraLogoWidth) {
			quameraLogoHeight = newQuameraLogoHeight;
			quameraLogoWidth = newQuameraLogoWidth;

			Drawable quameraLogoDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.digital_flyer_quamera_logo);
			if (quameraLogoDrawable != null) {
				Bitmap bitmap = Bitmap.createBitmap(quameraLogoWidth, quameraLogoHeight, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				quameraLogoDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
				quameraLogoDrawable.draw(canvas);
				quameraLogoBitmap = bitmap;
			}
		}

		binding.quameraLogoImageView.addOnLayoutChangeListener(mOnQuameraLogoLayoutChangeListener);
		binding.quameraLogoImageView.setImageBitmap(quameraLogoBitmap);
		// Right and bottom padding of margin place the logo margin pixels from the corner,
		// matching drawQuameraLogo.
		binding.quameraLogoImageView.setPadding(0, 0, margin, margin);
	}

	private void prepareLogoBitmapAndView() {
		// A top-left pivot makes setX/setY with logoPoint times the scale factor put the scaled
		// logo's corner exactly at that point.
		binding.logoImageView.setPivotX(0);
		binding.logoImageView.setPivotY(0);

		if (logoBitmapOriginal != null) {
			int newSize = adaptDimensionToBitmapHeight(LOGO_WIDTH);

			// The logo is rescaled only when the target size changes. The old size goes into
			// previousLogoSize so the position can follow the resize.
			if (logoBitmap == null
					|| logoBitmap.getWidth() != newSize) {
				if (logoBitmap != null) {
					previousLogoSize = new PointF(logoBitmap.getWidth(), logoBitmap.getHeight());
					logoBitmap.recycle();
				}
				logoBitmap = Bitmap.createScaledBitmap(logoBitmapOriginal, newSize, newSize, false);
				binding.logoImageView.setImageBitmap(logoBitmap);
			}
		}
	}

	private void prepareBookMeAtPaintAndView() {
		bookMeAtTextPadding = adaptDimensionToBitmapHeight(BOOK_ME_AT_TEXT_PADDING);
		bookMeAtBottomMargin = adaptDimensionToBitmapHeight(BOOK_ME_AT_BOTTOM_MARGIN);

		int textSize = adaptDimensionToBitmapHeight(BOOK_ME_AT_TEXT_SIZE);
		@ColorInt int color = ContextCompat.getColor(getContext(), R.color.black);

		bookMeAtText = getBookMeAtText();

		binding.bookMeAtLayout.addOnLayoutChangeListener(mOnBookMeAtLayoutChangeListener);
		// The bottom padding equals bookMeAtBottomMargin, and the text padding matches the box
		// drawn by drawBookMeAtText.
		binding.bookMeAtLayout.setPadding(margin, 0, 0, bookMeAtBottomMargin);
		binding.bookMeAtTextView.setPadding(bookMeAtTextPadding, bookMeAtTextPadding, bookMeAtTextPadding,
				bookMeAtTextPadding);
		binding.bookMeAtTextView.setTypeface(textsFont);
		binding.bookMeAtTextView.setTextColor(textsColor);
		binding.bookMeAtTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		binding.bookMeAtTextView.setText(bookMeAtText);
		binding.bookMeAtTextView.setBackgroundColor(color);

		if (bookMeAtBackgroundPaint == null) {
			bookMeAtBackgroundPaint = new Paint();
		}
		bookMeAtBackgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		bookMeAtBackgroundPaint.setColor(color);

		if (bookMeAtTextPaint == null) {
			bookMeAtTextPaint = new TextPaint();
		}
		bookMeAtTextPaint.setTypeface(textsFont);
		bookMeAtTextPaint.setStyle(Paint.Style.FILL);
		bookMeAtTextPaint.setAntiAlias(true);
		bookMeAtTextPaint.setTextSize(textSize);
		bookMeAtTextPaint.setColor(textsColor);
	}

	/**
	 * Returns the watermark header from the headers data, or an empty string when no headers are
	 * set.
	 */
	private String getBookMeAtText() {
		if (digitalFlyerHeadersData != null) {
			return StringJavaUtils.getNotNull(digitalFlyerHeadersData.getWatermarkHeader());
		} else {
			return "";
		}
	}

	private void prepareSubdomainPaintAndView() {
		subdomainMaxTextSize = adaptDimensionToBitmapHeight(SUBDOMAIN_MAX_TEXT_SIZE);

		subdomain = getSubdomain();

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)binding.subdomainTextView.getLayoutParams();
		// A negative right margin lets the text view's laid-out width reach past the parent's
		// right edge. This leaves room for a subdomain measured at bitmap size before the view is
		// scaled down.
		lp.setMargins(0, 0, -1000, 0);

		binding.subdomainTextView.setPadding(margin, 0, 0, margin);
		binding.subdomainTextView.addOnLayoutChangeListener(mOnSubdomainLayoutChangeListener);
		binding.subdomainTextView.setTypeface(textsFont);
		binding.subdomainTextView.setTextColor(textsColor);
		binding.subdomainTextView.setText(subdomain);

		if (subdomainPaint == null) {
			subdomainPaint = new TextPaint();
		}
		subdomainPaint.setTypeface(textsFont);
		subdomainPaint.setStyle(Paint.Style.FILL);
		subdomainPaint.setAntiAlias(true);
		subdomainPaint.setColor(textsColor);
	}

	/**
	 * The sources are tried in order: the watermark body from the headers; then the subdomain URL;
	 * then a template filled with the business name and domain; and last the domain alone. When no
	 * headers are set, the context must be a BaseActivity.
	 */
	private String getSubdomain() {
		if (digitalFlyerHeadersData != null) {
			return StringJavaUtils.getNotNull(digitalFlyerHeadersData.getWatermarkBody());
		} else {
			if (cacheResolver == null) {
				cacheResolver = ((BaseActivity)getContext()).getCacheResolver();
			}

			String subdomainUrl = SubdomainUtils.getSubdomainUrl(SubdomainUtils.Type.SOCIAL_POST_CREATOR, cacheResolver);

			if (StringJavaUtils.isNullOrEmpty(subdomainUrl)) {
				if (QuameraApplication.getBusinessDetailsWithoutCheck() != null
					&& !StringJavaUtils.isNullOrEmpty(QuameraApplication.getBusinessDetailsWithoutCheck().getName())) {
					return StringUtils.formatSafe(getContext().getString(R.string.digital_flyer_no_subdomain_tamplate),
							QuameraApplication.getBusinessDetailsWithoutCheck().getName(),
							getContext().getString(R.string.quamera_domain));
				} else {
					return getContext().getString(R.string.quamera_domain);
				}
			} else {
				return subdomainUrl;
			}
		}
	}

	private void prepareMiddleTextInput() {
		// The 0.75 line spacing is used by both the input and getMiddleTextStaticLayout, so the
		// measured height matches what is shown.
		middleTextSpacingMultiplier = 0.75f;

		binding.middleTextInput.setTypeface(textsFont);
		binding.middleTextInput.addOnLayoutChangeListener(mOnMiddleTextInputLayoutChangeListener);
		binding.middleTextInput.setLineSpacing(0, middleTextSpacingMultiplier);
		binding.middleTextInput.setTextColor(textsColor);
		// Padding of margin on each side matches the width of bitmap width minus twice margin
		// given to the static layout.
		binding.middleTextInput.setPadding(margin, 0, margin, 0);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			binding.middleTextInput.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
		} else {
			binding.middleTextInput.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
		}

		if (middleTextPaint == null) {
			middleTextPaint = new TextPaint();
		}
		middleTextPaint.setTypeface(textsFont);
		middleTextPaint.setStyle(Paint.Style.FILL);
		middleTextPaint.setAntiAlias(true);
		middleTextPaint.setColor(textsColor);

		// Limits for fitting, for example 70 and 30 on a 1080-high bitmap, or 140 and 60 on a
		// 2160-high one.
		middleTextMaxTextSize = adaptDimensionToBitmapHeight(MIDDLE_TEXT_MAX_TEXT_SIZE);
		middleTextMinTextSize = adaptDimensionToBitmapHeight(MIDDLE_TEXT_MIN_TEXT_SIZE);
	}

	private void prepareReviewTextView() {
		int textSize = adaptDimensionToBitmapHeight(REVIEW_TEXT_SIZE);

		reviewTextSpacingMultiplier = 1;

		binding.reviewTextView.setTypeface(textsFont);
		binding.reviewTextView.addOnLayoutChangeListener(mOnReviewTextViewLayoutChangeListener);
		binding.reviewTextView.setLineSpacing(0, reviewTextSpacingMultiplier);
		binding.reviewTextView.setTextColor(textsColor);
		// The padding matches the width that getReviewTextStaticLayout uses, so the view wraps
		// lines where the drawn text does.
		binding.reviewTextView.setPadding(margin, 0, margin, 0);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			binding.reviewTextView.setBreakStrategy(LineBreaker.BREAK_STRATEGY_SIMPLE);
		} else {
			binding.reviewTextView.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
		}

		binding.reviewTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		if (reviewTextPaint == null) {
			reviewTextPaint = new TextPaint();
		}
		reviewTextPaint.setTypeface(textsFont);
		reviewTextPaint.setStyle(Paint.Style.FILL);
		reviewTextPaint.setAntiAlias(true);
		reviewTextPaint.setColor(textsColor);
		reviewTextPaint.setTextSize(textSize);
	}

	// Update

	private boolean isReviewFlyer() {
		// A review flyer is defined by a non-empty reviewer name alone; the service name only
		// picks the template.
		return !StringJavaUtils.isNullOrEmpty(reviewFlyerReviewerName);
	}

	private void putBackgroundInView() {
		binding.imageView.setImageBitmap(backgroundBitmap);
	}

	private void putReviewTextInViewIfNeeded() {
		if (isReviewFlyer()) {
			binding.reviewTextView.setVisibility(View.VISIBLE);
			binding.reviewTextView.setText(getReviewText());
		} else {
			binding.reviewTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns text only for a review flyer whose headers supply both templates. The no-service
	 * template gets the reviewer name; the other gets the name and the service. Format failures
	 * are logged and give "".
	 */
	private String getReviewText() {
		if (isReviewFlyer()
				&& digitalFlyerHeadersData != null
				&& StringUtils.areAllNotNullOrEmpty(digitalFlyerHeadersData.getReviewHeaderWithService(),
					digitalFlyerHeadersData.getReviewHeaderNoService())) {
			try {
				if (StringJavaUtils.isNullOrEmpty(reviewFlyerServiceName)) {
					return StringUtils.formatSafe(digitalFlyerHeadersData.getReviewHeaderNoService(), reviewFlyerReviewerName);
				} else {
					return StringUtils.formatSafe(digitalFlyerHeadersData.getReviewHeaderWithService(), reviewFlyerReviewerName, reviewFlyerServiceName);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return "";
	}

	private void setMiddleTextInputEditable() {
		// The input is editable only when the caller allows it and no logo drag is running.
		boolean editable = middleTextInputEditable && !duringLogoDrag;

		binding.middleTextInput.setEnabled(editable);
		binding.middleTextInput.setFocusable(editable);
		binding.middleTextInput.setFocusableInTouchMode(editable);
	}

	private void shrinkMiddleTextInputIfNeeded() {
		// Each pass starts again from the full text, so cuts from earlier passes do not pile up.
		middleText = StringJavaUtils.getNotNull(text);

		// A fixed size is scaled and raised to the minimum, but it is not capped at the maximum.
		if (fixedTextSize != null) {
			middleTextSize = adaptDimensionToBitmapHeight(fixedTextSize);
			if (middleTextSize < middleTextMinTextSize) {
				middleTextSize = middleTextMinTextSize;
			}
		} else {
			middleTextSize = middleTextMaxTextSize;
		}

		// The text is centred vertically, so half its height must fit between the centre and the
		// nearest element. On a review flyer that is the review text plus two margins above;
		// otherwise it is the book-me-at box (text plus two paddings), its bottom margin and one
		// margin below.
		int possibleTextHeight;
		if (isReviewFlyer()) {
			possibleTextHeight = backgroundBitmap.getHeight() / 2 - getReviewTextStaticLayout().getHeight()
					- margin * 2;
		} else {
			possibleTextHeight = backgroundBitmap.getHeight() / 2 - getBookMeAtTextStaticLayout().getHeight()
					- bookMeAtTextPadding * 2 - bookMeAtBottomMargin - margin;
		}

		boolean textChanged = false;

		// First shrink the text size down to the minimum, then cut the text from the end
		while (getMiddleTextStaticLayout().getHeight() / 2 > possibleTextHeight && !middleText.isEmpty()) {
			if (middleTextSize > middleTextMinTextSize) {
				middleTextSize--;
			} else {
				// The text is cut at whichever comes later, the last newline or the last space;
				// with neither, one character is dropped. A single remaining character empties the
				// text and ends the loop.
				int lastWordSeparatorIndex = middleText.lastIndexOf(" ");
				int lastNewLineIndex = middleText.lastIndexOf("\n");
				if (lastNewLineIndex > lastWordSeparatorIndex) {
					middleText = middleText.substring(0, lastNewLineIndex);
				} else if (lastWordSeparatorIndex != -1) {
					middleText = middleText.substring(0, lastWordSeparatorIndex);
				} else {
					if (middleText.length() <= 1) {
						middleText = "";
						break;
					} else {
						middleText = middleText.substring(0, middleText.length() - 1);
					}
				}
				textChanged = true;
			}
		}

		// Ellipsis rules: if a newline sits in the last two characters, "..." is appended;
		// otherwise the last three characters become "...". For example, "Hello world" becomes
		// "Hello wo...", and text shorter than three characters just gets "..." added.
		if (textChanged && !middleText.isEmpty()) {
			if (middleText.lastIndexOf("\n") > middleText.length() - 3) {
				middleText += "...";
			} else if (middleText.length() >= 3) {
				middleText = middleText.substring(0, middleText.length() - 3) + "...";
			} else {
				middleText += "...";
			}
		}
	}

	private void putMiddleTextInView() {
		binding.middleTextInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, middleTextSize);

		// The text is compared with what the input already holds.
		String currentText = Objects.requireNonNull(binding.middleTextInput.getText()).toString();
		String newText = StringJavaUtils.getNotNull(middleText);

		// setText fires the text watcher, and so the listener, and it resets the cursor; identical
		// text is therefore left alone.
		if (!currentText.equals(newText)) {
			int selectionEnd = binding.middleTextInput.getSelectionEnd();
			int selection;
			// An empty field puts the cursor at the end. Otherwise the old cursor is clamped, so a
			// selection end of 20 with an 11-character new text becomes 11.
			if (currentText.isEmpty()) {
				selection = newText.length();
			} else {
				selection = Math.min(selectionEnd, newText.length());
			}

			binding.middleTextInput.setText(newText);
			binding.middleTextInput.setSelection(selection);
		}
	}

	/**
	 * The mask shows only behind non-empty text; drawGrayMask carries the same choice into
	 * generation.
	 */
	private void hideGrayMaskIfNeeded() {
		if (StringJavaUtils.isNullOrEmpty(middleText)) {
			drawGrayMask = false;
			binding.grayMaskView.setVisibility(INVISIBLE);
		} else {
			drawGrayMask = true;
			binding.grayMaskView.setVisibility(VISIBLE);
		}
	}

	private void shrinkSubdomainTextSizeIfNeeded() {
		// The subdomain has to fit beside the Quamera logo: the bitmap width minus both margins,
		// the logo's left margin and the logo width.
		int possibleTextWidth = backgroundBitmap.getWidth() - margin * 2 - quameraLogoLeftMargin
				- quameraLogoBitmap.getWidth();

		// For example, if the text is 1000 pixels wide at 48 against 800 available, the ratio 0.8
		// jumps straight to 38. Below, the size steps down by one until the text fits or the size
		// reaches 1.
		int textSize = subdomainMaxTextSize;
		Rect bounds = new Rect();

		subdomainPaint.setTextSize(textSize);
		subdomainPaint.getTextBounds(subdomain, 0, subdomain.length(), bounds);

		if (possibleTextWidth < bounds.width()) {
			float ratio = (float) possibleTextWidth / bounds.width();

			textSize = (int)(textSize * ratio);

			while (textSize > 1) {
				subdomainPaint.setTextSize(textSize);
				subdomainPaint.getTextBounds(subdomain, 0, subdomain.length(), bounds);

				if (possibleTextWidth < bounds.width()) {
					textSize--;
				} else {
					break;
				}
			}
		}
		subdomainPaint.setTextSize(textSize);
		binding.subdomainTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	private void setLogoPositionIfNeeded() {
		// The logo is placed only when it is visible and loaded; otherwise its view is removed
		// from layout.
		if (logoVisible && logoBitmap != null) {
			setInitialOrAdjustLogoPointToLogoOrBackgroundSizeChange();
			checkLogoPointInsideBackgroundBounds();
			binding.logoImageView.setVisibility(VISIBLE);
		} else {
			binding.logoImageView.setVisibility(GONE);
		}
	}

	private void setInitialOrAdjustLogoPointToLogoOrBackgroundSizeChange() {
		if (logoPoint == null) {
			// The first position is centred horizontally, one margin from the top. A 1080-wide
			// bitmap with a 120-pixel logo gives (480, 75).
			logoPoint = new PointF((backgroundBitmap.getWidth() - logoBitmap.getWidth()) / 2f, margin);
		} else if (previousLogoSize != null || previousBackgroundSize != null) {
			if (previousLogoSize == null) {
				previousLogoSize = new PointF(logoBitmap.getWidth(), logoBitmap.getHeight());
			}
			if (previousBackgroundSize == null) {
				previousBackgroundSize = new PointF(backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
			}

			// Keeps the logo centre at the same fraction of the background. For example, on
			// 1080x1080 with a 120 logo at (480, 75), the centre is (540, 135), which is (0.5,
			// 0.125). On 2160x2160 with a 240 logo, that becomes (960, 150).
			logoPoint.set(((logoPoint.x + (float)previousLogoSize.x / 2) / (float)previousBackgroundSize.x)
							* backgroundBitmap.getWidth() - logoBitmap.getWidth() / 2f,
					((logoPoint.y + (float)previousLogoSize.y / 2) / (float)previousBackgroundSize.y)
							* backgroundBitmap.getHeight() - logoBitmap.getHeight() / 2f);
		}
		// The sizes are cleared so each resize adjusts the point only once.
		previousLogoSize = null;
		previousBackgroundSize = null;
	}

	private void checkLogoPointInsideBackgroundBounds() {
		// Clamps the logo fully inside the background. On a 1080 width with a 120 logo, x is kept
		// within 0 to 960.
		logoPoint.set(Math.min(backgroundBitmap.getWidth() - logoBitmap.getWidth(), Math.max(0, logoPoint.x)),
				Math.min(backgroundBitmap.getHeight() - logoBitmap.getHeight(), Math.max(0, logoPoint.y)));
	}

	private float countScaleFactor() {
		return ((float)viewWidth) / backgroundBitmap.getWidth();
	}

	private void adjustBottomShadowView(float scaleFactor) {
		ViewGroup.LayoutParams bottomShadowLayoutParams = binding.shadowView.getLayoutParams();
		// The shadow view is not scaled; its height is set directly in view pixels.
		bottomShadowLayoutParams.height = Math.round(bottomShadowHeight * scaleFactor);
		binding.shadowView.setLayoutParams(bottomShadowLayoutParams);
	}

	private void adjustQuameraLogoView(float scaleFactor) {
		binding.quameraLogoImageView.setScaleX(scaleFactor);
		binding.quameraLogoImageView.setScaleY(scaleFactor);
	}

	private void adjustBookMeAtTextView(float scaleFactor) {
		binding.bookMeAtLayout.setScaleX(scaleFactor);
		binding.bookMeAtLayout.setScaleY(scaleFactor);
	}

	private void adjustSubdomainTextView(float scaleFactor) {
		binding.subdomainTextView.setScaleX(scaleFactor);
		binding.subdomainTextView.setScaleY(scaleFactor);
	}

	private void adjustMiddleTextInput(float scaleFactor) {
		StaticLayout middleTextStaticLayout = getMiddleTextStaticLayout();
		int middleTextStaticLayoutHeight = middleTextStaticLayout.getHeight();
		int yMargin = 0;
		// If the text layout, in bitmap pixels, is taller than the view width, a negative top
		// margin of the excess moves the input up.
		if (viewWidth != null
				&& middleTextStaticLayoutHeight > viewWidth) {
			yMargin = (middleTextStaticLayoutHeight - viewWidth) * -1;
		}

		RelativeLayout.LayoutParams middleTextLayoutParams = (RelativeLayout.LayoutParams)binding.middleTextInput.getLayoutParams();
		// A negative right margin makes the input as wide as the bitmap before scaling. For
		// example, viewWidth 540 at scale 0.5 gives -540, so the width is 1080, which scales back
		// to 540.
		middleTextLayoutParams.setMargins(
				0,
				yMargin,
				Math.round((1 - scaleFactor) * viewWidth / scaleFactor) * -1,
				0);

		binding.middleTextInput.setScaleX(scaleFactor);
		binding.middleTextInput.setScaleY(scaleFactor);
	}

	private void adjustReviewTextViewIfNeeded(float scaleFactor) {
		if (isReviewFlyer()) {
			// This is the same y as getReviewTextYPosition, converted to view pixels for the top
			// margin, which works because the pivot is top-left.
			float y = getMiddleTextYPosition(getMiddleTextStaticLayout()) - margin - getReviewTextStaticLayout().getHeight();

			RelativeLayout.LayoutParams reviewTextLayoutParams = (RelativeLayout.LayoutParams)binding.reviewTextView.getLayoutParams();
			reviewTextLayoutParams.setMargins(
					0,
					(int)(y * scaleFactor),
					Math.round((1 - scaleFactor) * viewWidth / scaleFactor) * -1,
					0);

			binding.reviewTextView.setScaleX(scaleFactor);
			binding.reviewTextView.setScaleY(scaleFactor);
		}
	}

	private void putInViewAndAdjustLogoViewIfNeeded(float scaleFactor) {
		// Bitmap-pixel position times the scale factor gives the view position; it lines up with
		// the top-left pivot set in prepareLogoBitmapAndView.
		if (logoVisible && logoPoint != null && logoBitmap != null) {
			binding.logoImageView.setScaleX(scaleFactor);
			binding.logoImageView.setScaleY(scaleFactor);
			binding.logoImageView.setX(logoPoint.x * scaleFactor);
			binding.logoImageView.setY(logoPoint.y * scaleFactor);

			if (listener != null && !logoShownFirstTimeCalled) {
				logoShownFirstTimeCalled = true;
				// Posted so it runs after the views are laid out
				post(() -> listener.onLogoShownFirstTime());
			}
		}
	}

	// Generate

	private Bitmap generateDigitalFlyerBitmap() {
		// Returns null without a usable background. Each call recycles the previous result, so
		// callers must finish with it first.
		if (backgroundBitmap == null || backgroundBitmap.isRecycled()) {
			return null;
		}

		recycleOldBitmapIfExisted();
		Canvas canvas = createNewBitmapAndGetCanvas();

		// The drawing order matches the stacking of the preview views, from background to logo.
		drawSelectedBackground(canvas);
		drawGrayMaskOnBackgroundIfNeeded(canvas);
		drawBottomShadow(canvas);
		drawQuameraLogo(canvas);
		drawBookMeAtText(canvas);
		drawSubdomain(canvas);
		drawMiddleText(canvas);
		drawReviewTextIfNeeded(canvas);
		drawLogoIfNeeded(canvas);

		return digitalFlyerBitmap;
	}

	private void recycleOldBitmapIfExisted() {
		if (digitalFlyerBitmap != null) {
			digitalFlyerBitmap.recycle();
		}
	}

	private Canvas createNewBitmapAndGetCanvas() {
		digitalFlyerBitmap = Bitmap.createBitmap(backgroundBitmap.getWidth(), backgroundBitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		return new Canvas(digitalFlyerBitmap);
	}

	private void drawSelectedBackground(Canvas canvas) {
		canvas.drawBitmap(backgroundBitmap, 0, 0, null);
	}

	private void drawGrayMaskOnBackgroundIfNeeded(Canvas canvas) {
		if (drawGrayMask) {
			canvas.drawPaint(grayMaskPaint);
		}
	}

	private void drawBottomShadow(Canvas canvas) {
		// The gradient runs from the start colour at the bottom edge to the end colour
		// bottomShadowHeight above it. CLAMP fills the rest of the canvas with the end colour.
		bottomShadowPaint.setShader(new LinearGradient(0, digitalFlyerBitmap.getHeight(), 0,
				digitalFlyerBitmap.getHeight() - bottomShadowHeight, bottomShadowStartColor,
				bottomShadowEndColor, Shader.TileMode.CLAMP));
		canvas.drawPaint(bottomShadowPaint);
	}

	private void drawQuameraLogo(Canvas canvas) {
		canvas.drawBitmap(quameraLogoBitmap, digitalFlyerBitmap.getWidth() - quameraLogoBitmap.getWidth() - margin,
				digitalFlyerBitmap.getHeight() - quameraLogoBitmap.getHeight() - margin, null);
	}

	private void drawBookMeAtText(Canvas canvas) {
		canvas.save();
		StaticLayout bookMeAtTextStaticLayout = getBookMeAtTextStaticLayout();

		// The box is as wide as the first line plus two paddings, and its bottom sits
		// bookMeAtBottomMargin above the image bottom.
		canvas.drawRect(margin,
				digitalFlyerBitmap.getHeight() - bookMeAtBottomMargin - bookMeAtTextStaticLayout.getHeight()
						- bookMeAtTextPadding * 2,
				bookMeAtTextStaticLayout.getLineWidth(0) + margin + bookMeAtTextPadding * 2,
				digitalFlyerBitmap.getHeight() - bookMeAtBottomMargin, bookMeAtBackgroundPaint);

		// Moves the origin into the box by one padding, so the text sits inside the rectangle
		// drawn above.
		canvas.translate(margin + bookMeAtTextPadding, digitalFlyerBitmap.getHeight() - bookMeAtBottomMargin
				- bookMeAtTextStaticLayout.getHeight() - bookMeAtTextPadding);
		bookMeAtTextStaticLayout.draw(canvas);
		canvas.restore();
	}

	private StaticLayout getBookMeAtTextStaticLayout() {
		// The width leaves room for both margins and both paddings, matching the preview's
		// padding.
		return getStaticLayoutOfText(bookMeAtText, bookMeAtTextPaint,
				backgroundBitmap.getWidth() - margin * 2 - bookMeAtTextPadding * 2, 0);
	}

	private void drawSubdomain(Canvas canvas) {
		canvas.save();
		// The layout gets the full bitmap width so the subdomain, already sized to fit, does not
		// wrap.
		StaticLayout subdomainStaticLayout = getStaticLayoutOfText(subdomain, subdomainPaint,
				digitalFlyerBitmap.getWidth(), 0);
		canvas.translate(margin, digitalFlyerBitmap.getHeight() - subdomainStaticLayout.getHeight() - margin);
		subdomainStaticLayout.draw(canvas);
		canvas.restore();
	}

	private void drawMiddleText(Canvas canvas) {
		canvas.save();
		StaticLayout middleTextStaticLayout = getMiddleTextStaticLayout();
		canvas.translate(margin, getMiddleTextYPosition(middleTextStaticLayout));
		middleTextStaticLayout.draw(canvas);
		canvas.restore();
	}

	private StaticLayout getMiddleTextStaticLayout() {
		// The shared paint is set to the fitted size before the layout is built, since the layout
		// measures with it.
		middleTextPaint.setTextSize(middleTextSize);
		return getStaticLayoutOfText(middleText, middleTextPaint, backgroundBitmap.getWidth() - margin * 2,
				middleTextSpacingMultiplier);
	}

	private float getMiddleTextYPosition(StaticLayout middleTextStaticLayout) {
		// Centres the text vertically. On a 1080-high bitmap, a 300-pixel layout starts at 390.
		return backgroundBitmap.getHeight() / 2f - middleTextStaticLayout.getHeight() / 2f;
	}

	private void drawReviewTextIfNeeded(Canvas canvas) {
		if (isReviewFlyer()) {
			canvas.save();
			StaticLayout reviewTextStaticLayout = getReviewTextStaticLayout();
			canvas.translate(margin, getReviewTextYPosition(reviewTextStaticLayout, getMiddleTextYPosition(getMiddleTextStaticLayout())));
			reviewTextStaticLayout.draw(canvas);
			canvas.restore();
		}
	}

	private StaticLayout getReviewTextStaticLayout() {
		return getStaticLayoutOfText(getReviewText(), reviewTextPaint, backgroundBitmap.getWidth() - margin * 2,
				reviewTextSpacingMultiplier);
	}

	private float getReviewTextYPosition(StaticLayout reviewTextStaticLayout, float middleTextYPosition) {
		// The review text ends one margin above the middle text.
		return middleTextYPosition - reviewTextStaticLayout.getHeight() - margin;
	}

	private void drawLogoIfNeeded(Canvas canvas) {
		if (logoVisible && logoBitmap != null && logoPoint != null) {
			canvas.drawBitmap(logoBitmap, logoPoint.x, logoPoint.y, null);
		}
	}

	// Helpers

	private StaticLayout getStaticLayoutOfText(String text, TextPaint textPaint, int width, float lineSpacingMultiplier) {
		// Null text becomes empty. Without extra padding and with the same spacing multiplier as
		// the view, the measured heights agree with the preview.
		String notNullText = StringJavaUtils.getNotNull(text);
		return StaticLayout.Builder.obtain(notNullText, 0, notNullText.length(), textPaint, width)
				.setAlignment(Layout.Alignment.ALIGN_NORMAL)
				.setLineSpacing(0, lineSpacingMultiplier)
				.setIncludePad(false)
				.build();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (width > widthAvailable) {
			widthAvailable = width;
		}

		int height;

		// Before a background is loaded, the view is at most a square of the widest width seen so
		// far.
		if (backgroundBitmap == null) {
			super.onMeasure(MeasureSpec.makeMeasureSpec(widthAvailable, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(widthAvailable, MeasureSpec.AT_MOST));
			return;
		} else {
			int bitmapWidth = backgroundBitmap.getWidth();
			int bitmapHeight = backgroundBitmap.getHeight();
			// The longer side gets widthAvailable. A 1080x1350 bitmap gives scales 0.8 and 1, and
			// a 1920x1080 bitmap gives 1 and 0.5625.
			float widthScale = Math.min(1, (float)bitmapWidth / bitmapHeight);
			float heightScale = Math.min(1, (float)(bitmapHeight) / bitmapWidth);

			width = Math.round(widthAvailable * widthScale);
			height = Math.round(widthAvailable * heightScale);

			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
		}

		// updateView is triggered only when the measured width actually changes, which avoids a
		// rebuild on every measure pass.
		if (viewWidth != null
				&& getMeasuredWidth() == viewWidth) {
			return;
		}

		viewWidth = getMeasuredWidth();
		updateView();
	}

	private static class CustomDragShadowBuilder extends DragShadowBuilder {

		private CustomDragShadowBuilder(View view) {
			super(view);
		}

		@Override
		public void onProvideShadowMetrics(Point shadowSize, Point touchPoint) {
			// A one-pixel shadow at the touch point hides the system copy of the logo, while
			// updateView moves the real view.
			shadowSize.set(1, 1);
			touchPoint.set(0, 0);
		}
	}
}
