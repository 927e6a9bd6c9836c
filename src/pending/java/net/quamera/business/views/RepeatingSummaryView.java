/*
 * One-line summary of a recurring booking with a trailing icon that acts as a clear or edit
 * control. assignRepeatingData stores the edit and clear permissions, formats the interval, dates
 * and occurrence count into one of three HTML string templates, and picks the icon. The click
 * handlers then read those stored flags. A tap on the row only ever asks to edit, while a tap on
 * the icon asks to clear when clearing is allowed and to edit otherwise.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Date;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.RepeatingEndType;
import net.quamera.business.lib.data.business.RepeatingInterval;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.TextUtils;

public class RepeatingSummaryView extends LinearLayout {
    private ProximaView mSummaryView;
    private ImageView mClearView;
    /**
     * Both flags stay false until assignRepeatingData is called with a non-null interval, so until
     * then neither tap reaches the listener.
     */
    private boolean canEdit;
    private boolean canClear;
    private RepeatingSummaryListener mRepeatingSummaryListener;

    public RepeatingSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public RepeatingSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RepeatingSummaryView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        findViews();
        confViews();
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_repeating_summary, this, true);

        mSummaryView = findViewById(R.id.summary);
        mClearView = findViewById(R.id.clearImage);
    }

    private void confViews() {
        mClearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRepeatingSummaryListener != null) {
                    // Clearing takes priority. For example, with canEdit and canClear both true,
                    // the icon shows the cross and a tap on it clears, while a tap on the row
                    // still edits.
                    if (canClear) {
                        mRepeatingSummaryListener.onRepeatingClear();
                    } else if (canEdit) {
                        mRepeatingSummaryListener.onRepeatingEdit();
                    }
                }
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRepeatingSummaryListener != null && canEdit) {
                    mRepeatingSummaryListener.onRepeatingEdit();
                }
            }
        });
    }

    public void assignRepeatingData(boolean canEdit, boolean canClear,
                                    Date startDate, Date endDate,
                                    Integer occurrencesNo,
                                    RepeatingInterval interval,
                                    RepeatingEndType endType,
                                    Date repeatingStartDate,
                                    Integer customExtraInterval) {
        String every;
        String repeats;
        String during;
        String until;

        // A null interval changes nothing: the flags, text and icon all keep their earlier values.
        if (interval != null) {
            this.canEdit = canEdit;
            this.canClear = canClear;

            every = TextUtils.translateEnum(getContext(), interval);
            during = LocalizationHelper.formatDateWithYear(startDate, getContext());

            if (occurrencesNo != null) {
                // The count both selects the plural form and fills it in; for example, 3 picks the
                // form for three and inserts 3. repeats stays null when there is no count.
                repeats = getResources().getQuantityString(R.plurals.plural_time, occurrencesNo, occurrencesNo);
            } else {
                repeats = null;
            }

            if (endDate != null) {
                until = LocalizationHelper.formatDateWithYear(endDate, getContext());
            } else {
                until = null;
            }

            // The template is chosen by interval and end type. A non-custom interval ending NEVER
            // uses only the interval word and start date. Other non-custom end types add the count
            // and end date. CUSTOM leaves out the interval word and uses the count, start date and
            // end date.
            if (interval != RepeatingInterval.CUSTOM) {
                if (endType == RepeatingEndType.NEVER) {
                    mSummaryView.setText(ContextUtils.fromHtml(String.format(getContext().getString(R.string.booking_recurring_repeats_never), every, during)));
                } else {
                    mSummaryView.setText(ContextUtils.fromHtml(String.format(getContext().getString(R.string.booking_recurring_repeats), every, repeats, during, until)));
                }
            } else {
                mSummaryView.setText(ContextUtils.fromHtml(String.format(getContext().getString(R.string.booking_recurring_repeats_custom), repeats, during, until)));
            }

            // The icon follows the flags: edit-only shows the right arrow, any clear permission
            // shows the cross, and neither flag sets resource 0, which removes the image.
            if (canEdit && !canClear) {
                mClearView.setImageResource(R.drawable.arrow_right_grey);
            } else if (canClear) {
                mClearView.setImageResource(R.drawable.x_gray);
            } else {
                mClearView.setImageResource(0);
            }
        }
    }

    public void setRepeatingSummaryListener(RepeatingSummaryListener repeatingSummaryListener) {
        mRepeatingSummaryListener = repeatingSummaryListener;
    }

    public interface RepeatingSummaryListener {
        void onRepeatingClear();

        void onRepeatingEdit();
    }
}
