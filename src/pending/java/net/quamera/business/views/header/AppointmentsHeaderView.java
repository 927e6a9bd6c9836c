/*
 * Header bar for an appointments screen. It inflates its layout through data binding and forwards
 * clicks to a single Listener. It switches between a logo mode and a date mode that shows the
 * day's opening hours. Notification counts are drawn as a red rounded badge composited onto the
 * notifications icon, using paints prepared once in init. Clicks made before setListener are
 * ignored, and applyWindowInsetTop grows the header by the top inset.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.calendar.data.DaySummary;
import net.quamera.business.databinding.ViewHeaderAppointmentsBinding;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.HoursWithoutDay;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.utils.DebugPanelTriggerer;
import net.quamera.business.utils.LocalizationHelper;

public class AppointmentsHeaderView extends LinearLayout {

    private ViewHeaderAppointmentsBinding binding;
    private Listener listener;
    private Paint paint;
    private TextPaint textPaint;
    private Paint backgroundPaint;
    /**
     * Reused by every setNotificationsCount call for text measurement and badge geometry, so each
     * call overwrites their previous values.
     */
    private Rect bounds = new Rect();
    private RectF rectF = new RectF();


    /**
     * Clicks on the date and on the opening-hours text both map to onScheduleExpandedClicked; the
     * other three buttons each have their own callback.
     */
    public interface Listener {
        void onNotificationsClicked();
        void onFiltersClicked();
        void onMoreClicked();
        void onScheduleExpandedClicked();
    }

    public AppointmentsHeaderView(Context context) {
        super(context);
        init();
    }

    public AppointmentsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppointmentsHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by all three constructors, so the binding and paints exist before any public method
     * runs.
     */
    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_header_appointments, this, true);
        setOnTouchListener(new DebugPanelTriggerer(getContext()));
        // Each handler checks listener at click time, so setListener may be called after
        // construction or changed later.
        binding.date.setOnClickListener(view -> {
            if (listener != null) {
                listener.onScheduleExpandedClicked();
            }
        });
        binding.open.setOnClickListener(view -> {
            if (listener != null) {
                listener.onScheduleExpandedClicked();
            }
        });
        binding.notifications.setOnClickListener(view -> {
            if (listener != null) {
                listener.onNotificationsClicked();
            }
        });
        binding.filters.setOnClickListener(view -> {
            if (listener != null) {
                listener.onFiltersClicked();
            }
        });
        binding.more.setOnClickListener(view -> {
            if (listener != null) {
                listener.onMoreClicked();
            }
        });
        paint = new Paint();
        paint.setAntiAlias(true);
        textPaint = new TextPaint();
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(FontUtils.getTypefaceSemiBold(getContext()));
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_xxsmall));
        // Center alignment makes the x passed to drawText the badge's horizontal center rather
        // than the text's left edge.
        textPaint.setTextAlign(Paint.Align.CENTER);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.red_status));
        backgroundPaint.setAntiAlias(true);
    }

    public void showDate(DaySummary day, boolean scheduleExpanded, boolean enableExpand) {
        binding.logo.setVisibility(GONE);
        binding.date.setVisibility(VISIBLE);
        binding.open.setVisibility(VISIBLE);
        binding.date.setText(LocalizationHelper.formatMediumDateWithWeekday(day.getDate(), getContext(), true));
        // The arrow points up when the schedule is expanded and down when collapsed; with
        // expanding disabled, all compound drawables are cleared.
        if (enableExpand) {
            if (scheduleExpanded) {
                binding.date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_top_black, 0);
            } else {
                binding.date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_bottom_black, 0);
            }
        } else {
            binding.date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // An empty hours list shows the day-off text. Otherwise the span runs from the first
        // entry's start to the last entry's end, so entries 9–12 and 13–17 display as 9–17 and the
        // gap is not shown.
        if (day.getHours().size() == 0) {
            // The text is set on a later pass of the view's message queue, after showDate has
            // returned.
            binding.open.post(() -> {
                binding.open.setText(R.string.day_off);
            });
        } else {
            Hour openingHour = ((HoursWithoutDay) day.getHours().get(0)).getStartHour();
            Hour closingHour = ((HoursWithoutDay) day.getHours().get(day.getHours().size() - 1)).getEndHour();
            binding.open.post(() -> {
                binding.open.setText(LocalizationHelper.formatHours(getContext(), openingHour, closingHour));
            });
        }

    }

    /**
     * notify only chooses between two filter icons; visibility is set independently from
     * filtersVisible.
     */
    public void setFilters(boolean filtersVisible, boolean notify) {
        if (notify) {
            binding.filters.setImageResource(R.drawable.control_filter_notification);
        } else {
            binding.filters.setImageResource(R.drawable.control_filter);
        }
        if (filtersVisible) {
            binding.filters.setVisibility(VISIBLE);
        } else {
            binding.filters.setVisibility(GONE);
        }
    }

    /**
     * The flag is inverted: true selects the plain icon and false the notification variant.
     */
    public void setMoreIndicator(boolean hideIndicator) {
        if (hideIndicator) {
            binding.more.setImageResource(R.drawable.control_more);
        } else {
            binding.more.setImageResource(R.drawable.control_more_notification);
        }
    }

    /**
     * This hides the filters, but showDate does not show them again, so setFilters must be called
     * to restore them.
     */
    public void showLogo() {
        binding.logo.setVisibility(VISIBLE);
        binding.date.setVisibility(GONE);
        binding.open.setVisibility(GONE);
        binding.filters.setVisibility(GONE);
    }

    public void setNotificationsCount(int notifications) {
        // Zero or negative counts restore the plain icon; counts above 999 read "999+".
        if (notifications > 0) {
            String notificationsStr = String.valueOf(notifications);
            if (notifications > 999) {
                notificationsStr = "999" + "+";
            }
            textPaint.getTextBounds(notificationsStr, 0, notificationsStr.length(), bounds);
            int yOffset = getResources().getDimensionPixelSize(R.dimen.offset_4dp);
            int verticalPadding = getResources().getDimensionPixelSize(R.dimen.offset_3dp);
            int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.offset_6dp);
            // Badge height is the text height plus vertical padding on both sides. Width rounds
            // the text width up to the next multiple of the density, then adds twice the vertical
            // padding. With density 2, text 15px wide and 6px vertical padding: 15 + 2 − 1 = 16,
            // plus 12 gives 28. A minimum of twice the horizontal padding applies, so 12px
            // horizontal padding sets a floor of 24.
            int height = verticalPadding * 2 + bounds.height();
            // text width padded up to the next multiple of the display density
            int width = Math.max((int) (bounds.width() + getResources().getDisplayMetrics().density - bounds.width() % getResources().getDisplayMetrics().density) + verticalPadding * 2, horizontalPadding * 2);

            Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.notifications);
            // The canvas grows by half the badge size minus yOffset on each axis. The icon is
            // drawn shifted down by the same amount, so the badge overlaps the icon's top-right
            // corner by yOffset.
            Bitmap result = Bitmap.createBitmap(
                    image.getWidth() + width / 2 - yOffset,
                    image.getHeight() + height / 2 - yOffset,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result); // Create a canvas to start drawing
            canvas.drawBitmap(image, 0, height / 2 - yOffset, paint);

            // The badge occupies the full badge width and height in the top-right corner of the
            // result.
            rectF.left = result.getWidth() - width;
            rectF.top = 0;
            rectF.right = result.getWidth();
            rectF.bottom = height;

            canvas.drawRoundRect(rectF, horizontalPadding, horizontalPadding, backgroundPaint);
            // ascent is negative, so subtracting half of (ascent + descent) puts the baseline
            // where the glyphs are vertically centered at height / 2.
            canvas.drawText(
                    notificationsStr,
                    result.getWidth() - width / 2,
                    height / 2 - (textPaint.descent() + textPaint.ascent()) / 2,
                    textPaint
            );
            // The icon is decoded and a new bitmap is created on every call with a positive count.
            binding.notifications.setImageBitmap(result);
        } else {
            binding.notifications.setImageResource(R.drawable.notifications);
        }
    }

    /**
     * Only the top padding is replaced. The height is the fixed header height plus the inset, so
     * the content area keeps its size below the status bar.
     */
    public void applyWindowInsetTop(int paddingTop) {
        binding.root.setPadding(binding.root.getPaddingLeft(), paddingTop, binding.root.getPaddingRight(), binding.root.getPaddingBottom());
        int height = getResources().getDimensionPixelSize(R.dimen.height_48dp);
        binding.root.getLayoutParams().height = height + paddingTop;
    }

    /**
     * Replaces any previous listener; passing null makes every click a no-op.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
