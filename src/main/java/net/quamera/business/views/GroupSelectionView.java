/*
 * Draws a vertical strip of group titles, one per equal-height section, and turns touches on it
 * into group selections for fast scrolling. setGroups stores the list and clears the section
 * height. onDraw then recomputes that height from the view height, shrinks the font until a title
 * fits a section, and tints titles found in the highlight set. Touches are ignored until a draw
 * has set the section height. After that, down and move events map a y coordinate to a section and
 * post that group to the listener, skipping repeats, and release or cancel posts null.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Set;

import net.quamera.business.R;
import net.quamera.business.data.AlfanumericItemsGroup;
import net.quamera.business.data.ItemsGroup;
import net.quamera.business.lib.utils.FontUtils;

/**
 * Helper view used to display fast scroll over a list of groups.
 */
public class GroupSelectionView extends View {

    /**
     * Groups drawn in the highlight colour and reported as highlighted to the listener; while this
     * is null onDraw sets no colour, so the paint keeps its last one.
     */
    private Set<AlfanumericItemsGroup> mLettersToHighlight;
    private List<? extends ItemsGroup> mGroups;
    private Paint mTextPaint;
    /**
     * Height of one section in pixels, set by onDraw; null after setGroups until the next draw,
     * which keeps touches from using a height computed for an earlier list.
     */
    private Float mGroupHeight;
    private float mDefaultFontSize;
    private OnGroupSelectionListener mOnGroupSelectionListener;
    /**
     * Group most recently sent to the listener, so moving within the same section does not notify
     * again.
     */
    private ItemsGroup mLastNotifiedGroup;
    /**
     * Pixels of room a title must leave inside its section; the shrink loop in onDraw compares
     * text height against the section height minus this.
     */
    private float mFontVerticalOffset;

    public GroupSelectionView(Context context) {
        super(context);
        initView(null);
    }

    public GroupSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public GroupSelectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);

        mTextPaint.setTypeface(FontUtils.get("fonts/proximanova_regular.ttf", getContext()));
        mDefaultFontSize = getResources().getDimension(R.dimen.font_small);
        mFontVerticalOffset = 1;
        mTextPaint.setTextSize(mDefaultFontSize);

        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.font_gray));
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mLettersToHighlight = null;
    }

    public void setLettersToHighlight(Set<AlfanumericItemsGroup> lettersToHighlight) {
        // There is no invalidate here, so the new set appears on the next draw; posted listener
        // callbacks read whichever set is current when they run.
        mLettersToHighlight = lettersToHighlight;
    }

    public void setGroups(List<? extends ItemsGroup> groups) {
        mGroups = groups;
        // Cleared so touches are ignored until onDraw lays out the new list; requestLayout re-runs
        // onMeasure because the width depends on the titles.
        mGroupHeight = null;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mGroups != null) {
            int viewHeight = getHeight();
            int groupsCount = mGroups.size();
            float sectionHeight = (float) viewHeight / groupsCount;
            mGroupHeight = sectionHeight;

            // Reset to the default size before measuring, so the text can grow back when sections
            // are taller than on the previous draw.
            mTextPaint.setTextSize(mDefaultFontSize);
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            // ascent is negative and descent positive, so this is the height above the baseline
            // less the part below it; half of it is used to centre the title vertically.
            float textHeight = Math.abs(metrics.ascent + metrics.descent);

            // shrink the font until a title fits into a single section
            float textSize = mDefaultFontSize;
            // Steps the size down by 0.2 until the text height is at most the section height minus
            // the offset, or the size reaches 1; a 9 px section, for example, allows at most 8 px
            // of text.
            while (textHeight > (sectionHeight - mFontVerticalOffset) && textSize > 1) {
                textSize -= 0.2;
                mTextPaint.setTextSize(textSize);
                metrics = mTextPaint.getFontMetrics();
                textHeight = Math.abs(metrics.ascent + metrics.descent);
            }

            float textHalfHeight = textHeight / 2;
            float x = getWidth() / 2;

            for (int i = 0; i < groupsCount; ++i) {
                if (mLettersToHighlight != null) {
                    if (mLettersToHighlight.contains(mGroups.get(i))) {
                        // highlight symbol has data available
                        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.font_green_light));
                    } else {
                        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.font_gray));
                    }
                }
                // The baseline sits half a text height below the section centre: for index 1 with
                // 20 px sections and 8 px text, y = 1.5 * 20 + 4 = 34.
                canvas.drawText(mGroups.get(i).getTitle(), x, (int) ((i + 0.5) * sectionHeight + textHalfHeight), mTextPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mGroups != null) {
            double maxWidth = 0.0;

            for (int i = 0, size = mGroups.size(); i < size; ++i) {
                String groupText = mGroups.get(i).getTitle();
                maxWidth = Math.max(maxWidth, mTextPaint.measureText(groupText, 0, groupText.length()));
            }
            // Width is the widest title, measured with the paint's current size (which onDraw may
            // have shrunk), plus horizontal padding; the height measured by super is kept.
            setMeasuredDimension((int) maxWidth + getPaddingLeft() + getPaddingRight(), getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Until onDraw has set a section height, every touch returns false and is left to other
        // views.
        if (mGroupHeight != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                   return onDown(event.getY());
                case MotionEvent.ACTION_MOVE:
                    return onMove(event.getY());
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                   return onUp(event.getY());
            }
        }


        return false;
    }

    private ItemsGroup getGroup(float y) {

        ItemsGroup selectedGroup = null;

        if (mGroups != null && mGroups.size() > 0 && mGroupHeight != null) {
            float viewHeight = (mGroups.size() * mGroupHeight);
            // Positions above or below the strip clamp to the first or last group; inside it, with
            // 20 px sections, y = 45 gives index 2.
            if (y < 0) {
                selectedGroup = mGroups.get(0);
            } else if (y >= viewHeight ) {
                selectedGroup = mGroups.get(mGroups.size() - 1);
            } else {
                int pos = (int) (y / mGroupHeight);
                selectedGroup = mGroups.get(pos);
            }
        }

        return selectedGroup;
    }

    private boolean onDown(float y) {
        mLastNotifiedGroup = getGroup(y);
        if (mLastNotifiedGroup != null) {
            notifyGroupSelection(mLastNotifiedGroup);
        }
        // Returning true for the down event keeps the following move and up events coming to this
        // view.
        return true;
    }

    private boolean onMove(float y) {
        ItemsGroup newGroup = getGroup(y);
        // equals decides whether the finger has reached a different group.
        if (newGroup != null && !newGroup.equals(mLastNotifiedGroup)) {
            mLastNotifiedGroup = newGroup;
            notifyGroupSelection(mLastNotifiedGroup);
        }
        return true;
    }

    private boolean onUp(float y) {
        mLastNotifiedGroup = null;
        // Release or cancel always reports a null group to the listener, wherever the finger is.
        notifyGroupSelection(null);
        return true;
    }

    private void notifyGroupSelection(final ItemsGroup itemsGroup) {
        // The callback runs later from the view's message queue, so the listener and the highlight
        // set are read at that time, not at the moment of the touch.
        post(new Runnable() {
            @Override
            public void run() {
                if (mOnGroupSelectionListener != null) {
                    boolean isHighlighted = mLettersToHighlight != null && mLettersToHighlight.contains(itemsGroup);
                    mOnGroupSelectionListener.onGroupSelected(itemsGroup, isHighlighted);
                }
            }
        });
    }

    public void setOnGroupSelectionListener(OnGroupSelectionListener listener) {
        mOnGroupSelectionListener = listener;
    }

    public interface OnGroupSelectionListener {
        void onGroupSelected(ItemsGroup selectedGroup, boolean isHighlighted);
    }
}
