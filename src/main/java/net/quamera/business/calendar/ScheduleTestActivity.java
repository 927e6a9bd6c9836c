/*
 * Shows a bare ScheduleView as the whole screen, built in code with no layout resource and no
 * listeners attached.
 */
package net.quamera.business.calendar;

import android.app.Activity;
import android.os.Bundle;

import net.quamera.business.calendar.schedule.view.ScheduleView;

public class ScheduleTestActivity extends Activity {

    private ScheduleView mScheduleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScheduleView = new ScheduleView(this);
        setContentView(mScheduleView);
    }
}
