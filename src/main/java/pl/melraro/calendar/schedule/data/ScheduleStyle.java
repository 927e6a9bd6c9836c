/*
 * Bundles the drawing resources for a schedule view: paints for lines and for the various date,
 * day-name and month-indicator text states, background drawables for each cell state, title icons,
 * text appearance style ids and a pixel offset. The constructor fills every field from app
 * resources through setDefaultStyle. After that, setters may swap individual entries, and getters
 * hand out the stored objects for drawing. Getters return the live instances rather than copies,
 * so any change a caller makes to a returned Paint or Drawable is seen by every later user of this
 * style.
 */
package pl.melraro.calendar.schedule.data;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import net.quamera.business.lib.utils.FontUtils;

import pl.melraro.calendar.R;

public class ScheduleStyle {
    private Paint mLinePaint;
    private TextPaint mTodayTextPaint;
    private TextPaint mTodayPressedTextPaint;
    private TextPaint mDateTextPaint;
    private TextPaint mMonthIndicatorTextPaint;
    private TextPaint mInactiveMonthIndicatorTextPaint;
    private TextPaint mDayNameTextPaint;
    private TextPaint mInactiveDateTextPaint;
    private TextPaint mForbiddenDateTextPaint;
    private TextPaint mInactiveDayNameTextPaint;
    private Drawable mScheduleItemBackground;
    private Drawable mScheduleTodayItemBackground;
    private Drawable mSchedulePressedItemBackground;
    private Drawable mScheduleSelectedItemBackground;
    private Drawable mScheduleSelectedCustomizationsModeItemBackground;
    private Drawable mScheduleCustomizedCustomizationsModeItemBackground;
    /**
     * Despite the ResId suffix, this field and the two title image fields hold loaded Drawable
     * objects, not resource ids.
     */
    private Drawable mSwitchModeIamgeResId;

    private Drawable mTitlePrevMonthImageResId;
    private Drawable mTitleNextMonthImageResId;
    /**
     * These two fields hold R.style ids as plain ints; the shown code never resolves them.
     */
    private int mTitleCurrentSelectionTextAppearanceResId;
    private int mTitleDayLabelTextAppearanceResId;

    /**
     * Pixel offset read from R.dimen.offset_default; getDimensionPixelSize rounds it to whole
     * pixels.
     */
    private int mDateAndDayTextPiexelsOffset;
    /**
     * Needed to read colors, dimensions, drawables and the typeface; the shown code uses it only
     * inside setDefaultStyle.
     */
    private Context mContext;

    /**
     * Defaults are applied immediately, so every field is populated before any setter can run.
     */
    public ScheduleStyle(Context context) {
        mContext = context;
        setDefaultStyle();
    }

    /**
     * Builds each text paint the same way: anti-aliased, filled, centered, sized from
     * R.dimen.font_large or font_small, and given the shared typeface. Only color, size and, for
     * forbidden dates, strikethrough tell them apart.
     */
    private void setDefaultStyle() {
        // One Typeface instance is loaded here and reused by all nine text paints.
        Typeface typeFace = FontUtils.get("fonts/proximanova_regular.ttf", mContext);

        mLinePaint = new Paint();
        // A width of 1 is one raw pixel and does not scale with screen density, unlike the text
        // sizes below, which come from dimension resources.
        mLinePaint.setStrokeWidth(1);
        mLinePaint.setStyle(Style.FILL);
        mLinePaint.setColor(ContextCompat.getColor(mContext, R.color.schedule_line));

        mTodayTextPaint = new TextPaint();
        mTodayTextPaint.setAntiAlias(true);
        mTodayTextPaint.setStyle(Style.FILL);
        // CENTER alignment makes the x passed to drawText the midpoint of the string, so callers
        // pass the cell's center rather than its left edge.
        mTodayTextPaint.setTextAlign(Align.CENTER);
        // getDimensionPixelSize converts the dimension resource to an integer pixel size for the
        // current display.
        mTodayTextPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.font_large));
        mTodayTextPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
        mTodayTextPaint.setTypeface(typeFace);

        // Identical to the today paint except for the color, so pressing today changes only the
        // text color.
        mTodayPressedTextPaint = new TextPaint();
        mTodayPressedTextPaint.setAntiAlias(true);
        mTodayPressedTextPaint.setStyle(Style.FILL);
        mTodayPressedTextPaint.setTextAlign(Align.CENTER);
        mTodayPressedTextPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.font_large));
        mTodayPressedTextPaint.setColor(ContextCompat.getColor(mContext, R.color.red));
        mTodayPressedTextPaint.setTypeface(typeFace);

        // Regular date text. The inactive and forbidden paints below use the same size but switch
        // the color.
        mDateTextPaint = new TextPaint();
        mDateTextPaint.setAntiAlias(true);
        mDateTextPaint.setStyle(Style.FILL);
        mDateTextPaint.setTextAlign(Align.CENTER);
        mDateTextPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.font_large));
        mDateTextPaint.setColor(ContextCompat.getColor(mContext, R.color.gray_very_dark));
        mDateTextPaint.setTypeface(typeFace);

        // Small-font paint exposed through getHoursTextPaint. Its inactive twin below differs only
        // in color.
        mMonthIndicatorTextPaint = new TextPaint();
        mMonthIndicatorTextPaint.setAntiAlias(true);
        mMonthIndicatorTextPaint.setStyle(Style.FILL);
        mMonthIndicatorTextPaint.setTextAlign(Align.CENTER);
        mMonthIndicatorTextPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.font_small));
        mMonthIndicatorTextPaint.setColor(ContextCompat.getColor(mContext, R.color.schedule_text));
        mMonthIndicatorTextPaint.setTypeface(typeFace);

        mInactiveMonthIndicatorTextPaint = new TextPaint();
        mInactiveMonthIndicatorTextPaint.setAntiAlias(true);
        mInactiveMonthIndicatorTextPaint.setStyle(Style.FILL);
        mInactiveMonthIndicatorTextPaint.setTextAlign(Align.CENTER);
        mInactiveMonthIndicatorTextPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.font_small));
        mInactiveMonthIndicatorTextPaint.setColor(ContextCompat.getColor(mContext, R.color.gray_dark));
        mInactiveMonthIndicatorTextPaint.setTypeface(typeFace);

        mDayNameTextPaint = new TextPaint();
        mDayNameTextPaint.setAntiAlias(true);
        mDayNameTextPaint.setStyle(Style.FILL);
        mDayNameTextPaint.setTextAlign(Align.CENTER);
        mDayNameTextPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.font_small));
        mDayNameTextPaint.setColor(ContextCompat.getColor(mContext, R.color.schedule_text_title));
        mDayNameTextPaint.setTypeface(typeFace);

        // Uses the same gray_dark color as the forbidden paint, so strikethrough is the only
        // visual difference between inactive and forbidden dates.
        mInactiveDateTextPaint = new TextPaint();
        mInactiveDateTextPaint.setAntiAlias(true);
        mInactiveDateTextPaint.setStyle(Style.FILL);
        mInactiveDateTextPaint.setTextAlign(Align.CENTER);
        mInactiveDateTextPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.font_large));
        mInactiveDateTextPaint.setColor(ContextCompat.getColor(mContext, R.color.gray_dark));
        mInactiveDateTextPaint.setTypeface(typeFace);

        mForbiddenDateTextPaint = new TextPaint();
        mForbiddenDateTextPaint.setAntiAlias(true);
        mForbiddenDateTextPaint.setStyle(Style.FILL);
        mForbiddenDateTextPaint.setTextAlign(Align.CENTER);
        mForbiddenDateTextPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.font_large));
        mForbiddenDateTextPaint.setColor(ContextCompat.getColor(mContext, R.color.gray_dark));
        // The paint itself draws the strikethrough, so drawText needs no extra line for forbidden
        // dates.
        mForbiddenDateTextPaint.setStrikeThruText(true);
        mForbiddenDateTextPaint.setTypeface(typeFace);

        mInactiveDayNameTextPaint = new TextPaint();
        mInactiveDayNameTextPaint.setAntiAlias(true);
        mInactiveDayNameTextPaint.setStyle(Style.FILL);
        mInactiveDayNameTextPaint.setTextAlign(Align.CENTER);
        mInactiveDayNameTextPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.font_small));
        mInactiveDayNameTextPaint.setColor(ContextCompat.getColor(mContext, R.color.schedule_text_inactive));
        mInactiveDayNameTextPaint.setTypeface(typeFace);

        // Transparent ColorDrawable, so a plain cell's background draws nothing visible but is
        // still a real Drawable.
        mScheduleItemBackground = new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent));
        // State backgrounds are loaded from drawable resources through ContextCompat, which
        // handles API-level differences in loading them.
        mScheduleTodayItemBackground = ContextCompat.getDrawable(mContext, R.drawable.selected_date_red);
        mSchedulePressedItemBackground = ContextCompat.getDrawable(mContext, R.drawable.selected_date_grey);
        mScheduleSelectedItemBackground = ContextCompat.getDrawable(mContext, R.drawable.selected_day_yellow);
        mScheduleSelectedCustomizationsModeItemBackground = ContextCompat
            .getDrawable(mContext, R.drawable.selected_date_green);
        mScheduleCustomizedCustomizationsModeItemBackground = ContextCompat
            .getDrawable(mContext, R.drawable.customized_date_green);

        mTitlePrevMonthImageResId = ContextCompat.getDrawable(mContext, R.drawable.schedule_prev_selector);
        mTitleNextMonthImageResId = ContextCompat.getDrawable(mContext, R.drawable.schedule_next_selector);
        // Plain R.style ids, kept as ints and returned unchanged by their getters.
        mTitleCurrentSelectionTextAppearanceResId = R.style.TitleCurrentSelection;
        mTitleDayLabelTextAppearanceResId = R.style.TitleDayLabelSelection;
        mSwitchModeIamgeResId = ContextCompat.getDrawable(mContext, R.drawable.schedule_mode_selector);
        mDateAndDayTextPiexelsOffset = mContext.getResources().getDimensionPixelSize(R.dimen.offset_default);
    }

    /**
     * Setters replace a default without any check, so passing null makes the matching getter
     * return null.
     */
    public void setTitleCurrentSelectionTextAppearanceResId(int titleCurrentSelectionTextAppearanceResId) {
        this.mTitleCurrentSelectionTextAppearanceResId = titleCurrentSelectionTextAppearanceResId;
    }

    public void setTitleDayLabelTextAppearanceResId(int titleDayLabelTextAppearanceResId) {
        this.mTitleDayLabelTextAppearanceResId = titleDayLabelTextAppearanceResId;
    }

    public void setTitleNextMonthImageResId(Drawable titleNextMonthImageResId) {
        this.mTitleNextMonthImageResId = titleNextMonthImageResId;
    }

    public void setTitlePrevMonthImageResId(Drawable titlePrevMonthImageResId) {
        this.mTitlePrevMonthImageResId = titlePrevMonthImageResId;
    }

    /**
     * Only some fields have setters. The today, today-pressed, both month indicator and forbidden
     * paints, plus the pressed and both customization-mode backgrounds, keep their defaults unless
     * the returned objects are mutated.
     */
    public void setLinePaint(Paint linePaint) {
        this.mLinePaint = linePaint;
    }

    public void setDateTextPaint(TextPaint dateTextPaint) {
        this.mDateTextPaint = dateTextPaint;
    }

    public void setDayNameTextPaint(TextPaint dayNameTextPaint) {
        this.mDayNameTextPaint = dayNameTextPaint;
    }

    public void setInactiveDateTextPaint(TextPaint inactiveDateTextPaint) {
        this.mInactiveDateTextPaint = inactiveDateTextPaint;
    }

    public void setInactiveDayNameTextPaint(TextPaint inactiveDayNameTextPaint) {
        this.mInactiveDayNameTextPaint = inactiveDayNameTextPaint;
    }

    public void setScheduleItemBackground(Drawable scheduleItemBackground) {
        this.mScheduleItemBackground = scheduleItemBackground;
    }

    public void setScheduleTodayItemBackground(Drawable scheduleTodayItemBackground) {
        this.mScheduleTodayItemBackground = scheduleTodayItemBackground;
    }

    public void setScheduleSelectedItemBackground(Drawable scheduleSelectedItemBackground) {
        this.mScheduleSelectedItemBackground = scheduleSelectedItemBackground;
    }

    /**
     * The value is in pixels, matching the default from getDimensionPixelSize; no conversion is
     * applied.
     */
    public void setDateAndDayTextPiexelsOffset(int dateAndDayTextPiexelsOffset) {
        this.mDateAndDayTextPiexelsOffset = dateAndDayTextPiexelsOffset;
    }

    public void setSwitchModeIamgeResId(Drawable switchModeIamgeResId) {
        mSwitchModeIamgeResId = switchModeIamgeResId;
    }

    public int getTitleCurrentSelectionTextAppearanceResId() {
        return mTitleCurrentSelectionTextAppearanceResId;
    }

    public int getTitleDayLabelTextAppearanceResId() {
        return mTitleDayLabelTextAppearanceResId;
    }

    public Drawable getTitleNextMonthImageResId() {
        return mTitleNextMonthImageResId;
    }

    public Drawable getTitlePrevMonthImageResId() {
        return mTitlePrevMonthImageResId;
    }

    public Paint getLinePaint() {
        return mLinePaint;
    }

    public TextPaint getTodayTextPaint() {
        return mTodayTextPaint;
    }

    public TextPaint getTodayPressedTextPaint() {
        return mTodayPressedTextPaint;
    }

    public TextPaint getDateTextPaint() {
        return mDateTextPaint;
    }

    /**
     * Returns the paint built as mMonthIndicatorTextPaint: small font, schedule_text color.
     */
    public TextPaint getHoursTextPaint() {
        return mMonthIndicatorTextPaint;
    }

    /**
     * Counterpart of getHoursTextPaint, colored gray_dark.
     */
    public TextPaint getInactiveHoursTextPaint() {
        return mInactiveMonthIndicatorTextPaint;
    }

    public TextPaint getDayNameTextPaint() {
        return mDayNameTextPaint;
    }

    public TextPaint getInactiveDateTextPaint() {
        return mInactiveDateTextPaint;
    }

    /**
     * Gray, large, struck-through paint for forbidden dates.
     */
    public TextPaint getForbiddenDateTextPaint() {
        return mForbiddenDateTextPaint;
    }

    public TextPaint getInactiveDayNameTextPaint() {
        return mInactiveDayNameTextPaint;
    }

    public Drawable getScheduleItemBackground() {
        return mScheduleItemBackground;
    }

    public Drawable getScheduleTodayItemBackground() {
        return mScheduleTodayItemBackground;
    }

    public Drawable getSchedulePressedItemBackground() {
        return mSchedulePressedItemBackground;
    }

    public Drawable getScheduleSelectedItemBackground() {
        return mScheduleSelectedItemBackground;
    }

    public Drawable getScheduleSelectedCustomizationsModeItemBackground() {
        return mScheduleSelectedCustomizationsModeItemBackground;
    }

    public Drawable getScheduleCustomizedCustomizationsModeItemBackground() {
        return mScheduleCustomizedCustomizationsModeItemBackground;
    }

    /**
     * Integer pixels. setDateAndDayTextPiexelsOffset overrides the R.dimen.offset_default value.
     */
    public int getDateAndDayTextPiexelsOffset() {
        return mDateAndDayTextPiexelsOffset;
    }

    /**
     * Returns the Drawable built from R.drawable.schedule_mode_selector unless a setter replaced
     * it.
     */
    public Drawable getSwitchModeIamgeResId() {
        return mSwitchModeIamgeResId;
    }
}
