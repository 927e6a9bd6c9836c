package net.quamera.business.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.Date;

import net.quamera.business.R;
import net.quamera.business.calendar.view.DateChangeListener;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.LocalizationHelper;

/**
 * Calendar cell that draws a background chosen by BackgroundDrawType, a title line, a description
 * truncated to the lines that fit, and a row of icons along the top right.
 */
public class TwoLineTruncView extends View implements DateChangeListener {

	private static final String TAG = TwoLineTruncView.class.getSimpleName();

	private String mTitle = "";
	private String mDescription = "";

	private ArrayList<Bitmap> icons;
	private Date start;
	private Date end;

	private boolean shortTitle;
	private int radius;
	private int leftStripeWidth;
	private int textMargin;
	private final float DESCRIPTION_LINE_MULT = 1.3f;
	private float firstLineOffset;
	private float nextLinesOffset;

	private int iconWidth;
	private int iconMargin;
	private int borderWidth;

	private Paint mBackgroundPaint;
	private Paint mPaint;
	private TextPaint mTitlePaint;
	private TextPaint mDescriptionPaint;
	private Paint mLeftPaint;
	private Paint borderPaint;

	private RectF mBackgroundRect;
	private RectF mLeftRect;
	private RectF borderRect;

	private Shader.TileMode mTileModeX = Shader.TileMode.REPEAT;
	private Shader.TileMode mTileModeY = Shader.TileMode.REPEAT;

	private int LEFT_OFFSET;
	private int mBackGroundColor;

	private BitmapDrawable mMaskBitmapDrawable;
	private BitmapDrawable mMaskDotsBitmapDrawable;
	private BackgroundDrawType mBackgroundDrawType = BackgroundDrawType.NONE;

	private ObjectAnimator mAlphaAnimation;
	private boolean mNewAddedEvent;

	private static final int PAST_BOOKING_ALPHA = 128;
	private boolean colorsForPastAssigned;
	private boolean mIsLastOnPage;

	private Rect mTitleRect;
	private Paint mIconPaint;
	private Paint dashedBorderPaint;

	public TwoLineTruncView(Context context) {
		super(context);
		init();
	}

	public TwoLineTruncView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TwoLineTruncView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		Resources resources = getResources();
		radius = getResources().getDimensionPixelSize(R.dimen.offset_4dp);
		leftStripeWidth = getResources().getDimensionPixelSize(R.dimen.offset_3dp);
		textMargin = getResources().getDimensionPixelSize(R.dimen.offset_6dp);
		firstLineOffset = getResources().getDimensionPixelSize(R.dimen.offset_1dp);
		nextLinesOffset = getResources().getDimensionPixelSize(R.dimen.offset_3dp);

		iconWidth = getResources().getDimensionPixelSize(R.dimen.offset_12dp);
		iconMargin = getResources().getDimensionPixelSize(R.dimen.offset_3dp);

		borderWidth = getResources().getDimensionPixelSize(R.dimen.offset_1dp);
		LEFT_OFFSET = resources.getDimensionPixelSize(R.dimen.offset_2dp);

		mTitlePaint = new TextPaint();
		mTitlePaint.setTextAlign(Paint.Align.LEFT);
		mTitlePaint.setColor(ContextCompat.getColor(getContext(), R.color.gray_very_dark));
		mTitlePaint.setTypeface(FontUtils.getTypefaceSemiBold(getContext()));
		mTitlePaint.setTextSize(resources.getDimensionPixelSize(R.dimen.font_xsmall_med));
		mTitlePaint.setAntiAlias(true);

		mDescriptionPaint = new TextPaint();
		mDescriptionPaint.setTextAlign(Paint.Align.LEFT);
		mDescriptionPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray_very_dark));
		mDescriptionPaint.setTypeface(FontUtils.getTypefaceRegular(getContext()));
		mDescriptionPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.font_xsmall_med));
		mDescriptionPaint.setAntiAlias(true);

		mBackgroundPaint = new Paint();
		// mBackGroundColor is still 0 here, so the background paint starts fully transparent until
		// a colour is assigned.
		mBackgroundPaint.setColor(mBackGroundColor);
		mBackgroundPaint.setAntiAlias(true);

		dashedBorderPaint = new Paint();
		dashedBorderPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray));
		dashedBorderPaint.setAntiAlias(true);
		dashedBorderPaint.setStyle(Paint.Style.STROKE);
		dashedBorderPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.offset_2dp));
		dashedBorderPaint.setStrokeCap(Paint.Cap.SQUARE);
		float intervals[] = new float[]{getResources().getDimensionPixelSize(R.dimen.offset_1dp), getResources().getDimensionPixelSize(R.dimen.offset_4dp)};
		dashedBorderPaint.setPathEffect(new DashPathEffect(intervals, 0));

		mIconPaint = new Paint();
		mIconPaint.setAntiAlias(true);

		mLeftPaint = new Paint();
		mLeftPaint.setColor(Color.WHITE);
		mLeftPaint.setAntiAlias(true);

		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray_extra_light));
		borderPaint.setAntiAlias(true);
		borderPaint.setStrokeWidth(borderWidth);

		// getWidth() and getHeight() are 0 during construction; onDraw resets these rects on every
		// draw.
		mBackgroundRect = new RectF(0, 0, getWidth(), getHeight());
		mLeftRect = new RectF(0, 0, LEFT_OFFSET, getHeight());
		borderRect = new RectF(0, 0, getWidth(), getHeight());
		mTitleRect = new Rect();

		// This bitmap backs both the CLOSED shader and mMaskDotsBitmapDrawable.
		Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.calendar_item_closed);
		mPaint = new Paint();
		BitmapShader shader = new BitmapShader(bitmap, mTileModeX, mTileModeY);
		mPaint.setShader(shader);

		mAlphaAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f);
		mAlphaAnimation.setDuration(1500);
		mAlphaAnimation.setRepeatCount(0);
		mAlphaAnimation.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				// The view is made visible only once the fade starts, so it doesn't flash at full
				// alpha first.
				setVisibility(VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});

		Bitmap scaleBitmap = BitmapFactory.decodeResource(resources, R.drawable.calendar_mask);
		mMaskBitmapDrawable = new BitmapDrawable(resources, scaleBitmap);
		mMaskBitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

		mMaskDotsBitmapDrawable = new BitmapDrawable(resources, bitmap);
		mMaskDotsBitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	}

	/**
	 * @param shortTitle      If true, only the start time is shown as the title.
	 * @param backgroundColor If null, the current background color is kept.
	 */
	public void assignData(BackgroundDrawType backgroundDrawType, Date start, Date end, boolean shortTitle, String description, ArrayList<Bitmap> icons, Integer backgroundColor, Integer leftColor, Integer textColor) {
		// start, end and shortTitle must be set before getTitleFromStartAndEnd, which reads them.
		this.start = start;
		this.end = end;
		this.shortTitle = shortTitle;
		this.mBackgroundDrawType = backgroundDrawType;
		mTitle = getTitleFromStartAndEnd();
		mDescription = StringJavaUtils.getNotNull(description);
		this.icons = icons;

		if (backgroundColor != null) {
			mBackgroundPaint.setColor(backgroundColor);
		}
		if (leftColor != null) {
			mLeftPaint.setColor(leftColor);
		}

		if (textColor != null) {
			mTitlePaint.setColor(textColor);
			mDescriptionPaint.setColor(textColor);
		} else if (colorsForPastAssigned) {
			setTextColor(ContextCompat.getColor(getContext(), R.color.gray_very_dark));
		}
		colorsForPastAssigned = false;

		invalidate();
	}

	/**
	 * @param backgroundColor If null, the current background color is kept.
	 */
	public void assignData(BackgroundDrawType backgroundDrawType, String title, String description, ArrayList<Bitmap> icons, Integer backgroundColor, Integer leftColor) {
		// start, end and shortTitle keep their earlier values; a later changeStartDate or
		// changeEndDate rebuilds the title from them and replaces this one.
		this.mBackgroundDrawType = backgroundDrawType;
		mTitle = StringJavaUtils.getNotNull(title);
		mDescription = StringJavaUtils.getNotNull(description);
		this.icons = icons;

		if (backgroundColor != null) {
			mBackgroundPaint.setColor(backgroundColor);
		}

		if (leftColor != null) {
			mLeftPaint.setColor(leftColor);
		}
		invalidate();
	}

	public void setTitle(String title) {
		mTitle = StringJavaUtils.getNotNull(title);
		invalidate();
	}

	private String getTitleFromStartAndEnd() {
		if (shortTitle) {
			return LocalizationHelper.formatShortTime(this.start, getContext());
		}
		return LocalizationHelper.formatShortTimesWithNoDoubledAMPM(this.start, this.end, getContext());
	}

	public void setDescription(String description) {
		mDescription = StringJavaUtils.getNotNull(description);
		invalidate();
	}

	/**
	 * Only the past-booking check reads this; the title is not rebuilt, unlike changeEndDate.
	 */
	public void setEndDate(Date endDate) {
		this.end = endDate;
		invalidate();
	}

	public Date getEndDate() {
		return this.end;
	}

	public boolean isColorsForPastAssigned() {
		return colorsForPastAssigned;
	}

	public void setBackgroundDrawType(BackgroundDrawType backgroundDrawType) {
		this.mBackgroundDrawType = backgroundDrawType;
	}

	public BackgroundDrawType getBackgroundDrawType() {
		return this.mBackgroundDrawType;
	}

	@Override
	public void setBackgroundColor(int color) {
		// View's own background is not set; the colour only goes to the paint used in onDraw.
		mBackGroundColor = color;
		mBackgroundPaint.setColor(color);
	}

	public void setTextColor(int color) {
		mTitlePaint.setColor(color);
		mDescriptionPaint.setColor(color);
	}

	public void setNewAddedEvent(boolean newAddedEvent) {
		mNewAddedEvent = newAddedEvent;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mNewAddedEvent) {
			//run animation
			setVisibility(INVISIBLE);
			// Cleared first so the fade runs once per setNewAddedEvent(true), not on every redraw.
			mNewAddedEvent = false;
			// end() moves a fade that is still running to its final state before it restarts from
			// alpha 0.
			mAlphaAnimation.end();
			mAlphaAnimation.start();
		}
		int width = getWidth();
		mLeftRect.set(0, 0, leftStripeWidth * 2, getHeight());
		mBackgroundRect.set(0, 0, getWidth(), getHeight());
		borderRect.set(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);

		float textHeight = mTitlePaint.getTextSize();
		int maxLines = calculateMaxLines();
		float currentLineOffset = 0;
		switch (mBackgroundDrawType) {
			//view without bg color, stroke or background
			case NONE:
				break;
			case NORMAL:
				canvas.drawRoundRect(mBackgroundRect, radius, radius, mBackgroundPaint);
				break;
			case LEFT_STRIPE:
				// The fade is applied once, guarded by the flag, because each pass would lighten
				// the colours again. The flag is cleared when assignData sets new dates and
				// colours. Example: red (255,0,0) at alpha 128 over white
				// gives about (255,127,127).
				if (end != null && !colorsForPastAssigned && CalendarUtils.getCalendarInstance().getTime().after(end)) {
					int colorBg = ColorUtils
							.compositeColors(ColorUtils.setAlphaComponent(mBackgroundPaint.getColor(), PAST_BOOKING_ALPHA), Color
									.WHITE);
					mBackgroundPaint.setColor(colorBg);

					int colorLeft = ColorUtils
							.compositeColors(ColorUtils.setAlphaComponent(mLeftPaint.getColor(), PAST_BOOKING_ALPHA), Color
									.WHITE);
					mLeftPaint.setColor(colorLeft);
					colorsForPastAssigned = true;
				}
				if (colorsForPastAssigned) {
					mTitlePaint.setColor(ContextCompat.getColor(getContext(), R.color.gray_dark));
					mDescriptionPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray_dark));
				}

				canvas.drawRoundRect(mBackgroundRect, radius, radius, mBackgroundPaint);
				canvas.drawRoundRect(mLeftRect, radius, radius, mLeftPaint);
				// cover the right half of the stripe so only its left corners stay rounded
				canvas.drawRect((mLeftRect.right - mLeftRect.left) / 2f, mLeftRect.top,
						mLeftRect.right, mLeftRect.bottom, mBackgroundPaint);
				break;
			case LEFT_STRIPE_WITH_DASHED_BORDER:
				canvas.drawRoundRect(mBackgroundRect, radius, radius, mBackgroundPaint);
				canvas.drawRoundRect(mBackgroundRect, radius, radius, dashedBorderPaint);
				canvas.drawRoundRect(mLeftRect, radius, radius, mLeftPaint);
				// Solid border over the stripe's right half; the fill below is inset by
				// borderWidth, so only its top and bottom edges stay visible. The order of these
				// two calls matters.
				canvas.drawRect((mLeftRect.right - mLeftRect.left) / 2f, borderRect.top,
						mLeftRect.right, borderRect.bottom, borderPaint);
				canvas.drawRect(
						(mLeftRect.right - mLeftRect.left) / 2f,
						mLeftRect.top + borderWidth,
						mLeftRect.right + borderWidth,
						mLeftRect.bottom - borderWidth,
						mBackgroundPaint);
				break;
			case CLOSED:
				// Fills the whole canvas with the tiled bitmap, ignoring the rounded corners.
				canvas.drawPaint(mPaint);
				break;
			case DASHED_BORDER:
				canvas.drawRoundRect(mBackgroundRect, radius, radius, mBackgroundPaint);
				canvas.drawRoundRect(mBackgroundRect, radius, radius, dashedBorderPaint);
				break;
			case SHIFT:
				// The 3 is raw pixels, not dp. The bottom inset applies only to the last item on a
				// page.
				canvas.drawRect(0, 3, getWidth(), mIsLastOnPage ? getHeight() - 3 : getHeight(), mBackgroundPaint);
				break;
		}
		// Shadows the field: total width reserved for icons. Example: 12dp + 3dp per icon at
		// density 2 is 30px, so 2 icons take 60px.
		int iconWidth = icons != null && icons.size() > 0 ? (this.iconWidth + iconMargin) * icons.size() : 0;
		// Views 20dp wide or narrower draw no text, but their icons are still drawn.
		if (width > getResources().getDimensionPixelSize(R.dimen.offset_20dp)) {
			// Title and description share one line, with the description drawn right after the
			// title's measured ink bounds.
			if (maxLines == 1) {
				int textWidth = width - iconWidth;
				int availableTextWidth = textWidth - getLeftAndRightTextMargin();
				CharSequence ellipsized = TextUtils.ellipsize(mTitle, mTitlePaint, availableTextWidth, TextUtils.TruncateAt.END);

				float textX = getLeftTextMargin();
				canvas.drawText(ellipsized.toString(), textX, textHeight + firstLineOffset + currentLineOffset, mTitlePaint);
				mTitlePaint.getTextBounds(ellipsized.toString(), 0, ellipsized.length(), mTitleRect);
				availableTextWidth = availableTextWidth - mTitleRect.width();

				if (textWidth - mTitleRect.width() > 0) {
					// The leading space separates it from the title only when a title exists.
					String descriptionToDraw = StringJavaUtils.isNullOrEmpty(mTitle) ? mDescription : " " + mDescription;
					ellipsized = TextUtils.ellipsize(descriptionToDraw, mDescriptionPaint, availableTextWidth, TextUtils.TruncateAt.END);
					canvas.drawText(ellipsized.toString(), textX + mTitleRect.width(), textHeight + firstLineOffset + currentLineOffset, mDescriptionPaint);
				}
			} else if (maxLines == 2) {
				int titleWidth = width - iconWidth - getLeftAndRightTextMargin();
				CharSequence ellipsized = TextUtils.ellipsize(mTitle, mTitlePaint, titleWidth, TextUtils.TruncateAt.END);
				currentLineOffset = firstLineOffset;
				canvas.drawText(ellipsized.toString(), getLeftTextMargin(), textHeight + currentLineOffset, mTitlePaint);
				currentLineOffset = currentLineOffset + textHeight + nextLinesOffset;
				// The description uses the full width, because the icons sit only on the title
				// line.
				int descriptionWidth = getWidth() - getLeftAndRightTextMargin();
				ellipsized = TextUtils.ellipsize(mDescription, mDescriptionPaint, descriptionWidth, TextUtils.TruncateAt.END);
				canvas.drawText(ellipsized.toString(), getLeftTextMargin(), textHeight + currentLineOffset, mDescriptionPaint);
			}
			// maxLines > 2
			else if (maxLines > 2) {
				int width1 = width - iconWidth - getLeftAndRightTextMargin();
				currentLineOffset = firstLineOffset;
				CharSequence ellipsized = TextUtils.ellipsize(mTitle, mTitlePaint, width1, TextUtils.TruncateAt.END);
				canvas.drawText(ellipsized.toString(), getLeftTextMargin(), textHeight + currentLineOffset, mTitlePaint);

				// The gap after the title is five times firstLineOffset. Example: 1dp gives 5dp.
				currentLineOffset = textHeight + currentLineOffset + firstLineOffset * 5f;

				try {
					int descriptionWidth = getWidth() - getLeftAndRightTextMargin();
					// Pre-truncated to the total width of the description lines, so StaticLayout
					// gets at most about that much text.
					float maxWidth = descriptionWidth * (maxLines - 1);
					ellipsized = TextUtils.ellipsize(mDescription, mDescriptionPaint, maxWidth, TextUtils.TruncateAt.END);
					StaticLayout.Builder layoutBuilder = StaticLayout.Builder.obtain(ellipsized, 0, ellipsized.length(), mDescriptionPaint, getWidth() - getLeftAndRightTextMargin());
					layoutBuilder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
					// Same 1.3 multiplier as DESCRIPTION_LINE_MULT.
					layoutBuilder.setLineSpacing(0f, 1.3f);
					layoutBuilder.setIncludePad(false);
					layoutBuilder.setEllipsize(TextUtils.TruncateAt.END);
					layoutBuilder.setEllipsizedWidth(getWidth() - getLeftAndRightTextMargin());
					layoutBuilder.setMaxLines(maxLines - 1); // the first line is taken by the title
					StaticLayout descriptionLayout = layoutBuilder.build();
					canvas.save();
					canvas.translate(getLeftTextMargin(), currentLineOffset);
					descriptionLayout.draw(canvas);
					canvas.restore();
				} catch (Exception e) {
					// A failed layout only leaves the description blank; the title and icons are
					// still drawn.
					e.printStackTrace();
				}
			}
		}

		if (icons != null && icons.size() > 0) {
			int iconY = iconMargin;
			for (int i = 0; i < icons.size(); i++) {
				// Icons are laid out right to left from the right edge. With 2 icons and a 30px
				// slot, icon 0 is at width-60 and icon 1 is at width-30. Bitmaps are drawn at
				// their own size, not scaled to iconWidth.
				canvas.drawBitmap(icons.get(i), width - (this.iconWidth + iconMargin) * (icons.size() - i), iconY, mIconPaint);
			}
		}
	}

	private int getLeftTextMargin() {
		return leftStripeWidth + textMargin;
	}

	private int getLeftAndRightTextMargin() {
		// Same sum as getLeftTextMargin; it is the only horizontal inset subtracted from the text
		// width.
		return leftStripeWidth + textMargin;
	}

	// one title line plus as many description lines as fit into the remaining height
	private int calculateMaxLines() {
		int height = getHeight();
		float firstLineHeight = Math.abs(mTitlePaint.descent() - mTitlePaint.ascent()) + firstLineOffset;
		float otherLinesHeight = Math.abs(mDescriptionPaint.descent() - mDescriptionPaint.ascent()) + nextLinesOffset;
		// firstLineOffset is subtracted twice, once inside firstLineHeight and once here. Example:
		// height 40, title text height 14, offset 2 gives 40 - 18 = 22. With description lines of
		// 14 + 6 = 20, this yields 1 + 1 = 2 lines.
		int heightReduced = (int) (height - (firstLineHeight + firstLineOffset));
		int lines = heightReduced >= 0 ? 1 : 0;
		if (heightReduced < 0) {
			// The view is shorter than the title, so onDraw draws no text.
			return 0;
		} else {
			lines = lines + (int) Math.floor(heightReduced / otherLinesHeight);
		}
		return lines;
	}

	@Override
	public void changeStartDate(Date startDate) {
		// DateChangeListener callback; it rebuilds the title using the current shortTitle setting.
		this.start = startDate;
		mTitle = getTitleFromStartAndEnd();
		invalidate();
	}

	@Override
	public void changeEndDate(Date endDate) {
		this.end = endDate;
		mTitle = getTitleFromStartAndEnd();
		invalidate();
	}

	public void setIsLastOnPage(boolean mIsLastOnPage) {
		this.mIsLastOnPage = mIsLastOnPage;
	}

	public enum BackgroundDrawType {
		NONE, NORMAL, LEFT_STRIPE, LEFT_STRIPE_WITH_DASHED_BORDER, CLOSED, DASHED_BORDER, SHIFT
	}
}
