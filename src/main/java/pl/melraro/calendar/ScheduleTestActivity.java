/*
 * An Android activity whose entire content is one ScheduleView, built and set in onCreate; it
 * keeps a reference to the view but passes it no data.
 */
package pl.melraro.calendar;

import android.app.Activity;
import android.os.Bundle;

import pl.melraro.calendar.schedule.view.ScheduleView;

public class ScheduleTestActivity extends Activity {

    private ScheduleView mScheduleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mScheduleView = new ScheduleView(this);
        setContentView(mScheduleView);
    }
}
