/*
 * A resource header cell for the weekly calendar. It inflates its own layout into itself, keeps
 * references to the image, name, hours summary, data layout and divider, and exposes setters for
 * their content. The configure and center methods adjust margins, text and visibility in place for
 * particular screens. They rely on findViews having run, which every constructor does through
 * init.
 */
package pl.melraro.calendar.agenda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;

import pl.melraro.calendar.R;

public class WeekCalendarResourceView extends RelativeLayout {

    private RoundImageView mResourceImage;
    private ProximaView mResourceName;
    private ProximaView mHoursSummary;
    private View mDivider;
    private LinearLayout mResourceLayout;

    public WeekCalendarResourceView(Context context) {
        super(context);
        init(null);
    }

    public WeekCalendarResourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public WeekCalendarResourceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        findViews();
        confViews();
    }

    private void confViews() {
    }

    private void findViews() {
        // Inflated with attachToRoot true so the layout's children become this view's children and
        // the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_week_calendar_resource, this, true);
        mResourceImage = (RoundImageView) findViewById(R.id.resourceImage);
        mResourceName = (ProximaView) findViewById(R.id.resourceName);
        mHoursSummary = (ProximaView) findViewById(R.id.hoursSummary);
        mResourceLayout = (LinearLayout) findViewById(R.id.resourcesDataLayout);
        mDivider = findViewById(R.id.divider);
    }

    public void setResourceImage(String url){
        // A null URL falls back to the bundled default photo.
        if (url != null) {
            mResourceImage.setImage(url);
        } else {
            mResourceImage.setImageResource(R.drawable.photo_default);
        }
    }

    public void setResourceImageVisibility(int visibility){
        mResourceImage.setVisibility(visibility);
    }

    public void setResourceName(String name){
        mResourceName.setText(name);
    }

    public void setResourceHoursSummary(String summary){
        mHoursSummary.setText(summary);
    }

    /**
     * true pins the divider to the bottom edge and false to the top. Passing 0 to addRule removes
     * the opposite rule, so the two never apply together.
     */
    public void setDividerPositionBottom(boolean position){
        LayoutParams params = (LayoutParams) mDivider.getLayoutParams();
        if(position){
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.addRule(ALIGN_PARENT_TOP, 0);
        }
        else {
            params.addRule(ALIGN_PARENT_BOTTOM, 0);
            params.addRule(ALIGN_PARENT_TOP);
        }
    }

    /**
     * Changes the name's margins, text size, weight and line limit and hides the image. The params
     * are modified in place rather than set again.
     */
    public void configureOpeningHoursWeekly() {
        MarginLayoutParams paramsName = (MarginLayoutParams) mResourceName.getLayoutParams();
        paramsName.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_xlarge);
        paramsName.bottomMargin = getResources().getDimensionPixelSize(R.dimen.offset_large);
        mResourceName.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_small));
        FontUtils.setTypefaceBold(mResourceName);
        mResourceName.setMaxLines(2);
        mResourceImage.setVisibility(GONE);
        FontUtils.setTypefaceBold(mResourceName);
    }

    /**
     * Only the image's top margin changes here.
     */
    public void configureWorkScheduleWeekly() {
        MarginLayoutParams paramsImage = (MarginLayoutParams) mResourceImage.getLayoutParams();
        paramsImage.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_medium_large);
    }

    /**
     * Shifts the data layout down by a top margin taken from a dimension resource.
     */
    public void centerResourceInfo() {
        LayoutParams params = (LayoutParams) mResourceLayout.getLayoutParams();
        params.topMargin = getResources().getDimensionPixelOffset(R.dimen.font_xxxlarge);
    }
}
