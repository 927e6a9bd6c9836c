/*
 * Date picker screen: it reads a title, the preselected date and optional minimum and maximum
 * dates from intent extras, configures the picker with them, and on save returns the chosen date
 * as the selected_calendar result extra.
 */
package net.quamera.business.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.Calendar;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivitySelectDateBinding;
import net.quamera.business.utils.NavigationUtilsOld;

public class SelectDateActivity extends BaseActivity {

    private ActivitySelectDateBinding binding;

    private String title;

    private Calendar calendar;
    private Calendar minDate;
    private Calendar maxDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_select_date, null, false);
        setContentView(binding.getRoot());

        initData();
        confViews();
    }

    private void initData() {
        title = getIntent().getStringExtra("title");
        // Any of these extras may be absent, and the Calendars are used as they arrive.
        calendar = (Calendar) getIntent().getSerializableExtra("selected_calendar");
        minDate = (Calendar) getIntent().getSerializableExtra("min_calendar");
        maxDate = (Calendar) getIntent().getSerializableExtra("max_calendar");
    }

    private void confViews() {
        binding.header.setListener(this::onBackPressedAction);
        binding.header.setText(title);
        // With a minimum, the maximum is added only when present; without a minimum, assign
        // receives maxDate, which may then be null.
        if (minDate != null) {
            if (maxDate != null) {
                binding.picker.assignWithMinimalAndMaximalDate(calendar, minDate, maxDate);
            } else {
                binding.picker.assignWithMinimalDate(calendar, minDate);
            }
        } else {
            binding.picker.assign(calendar, maxDate);
        }

        // Only the save button sets RESULT_OK with a result on this screen.
        binding.save.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("selected_calendar", binding.picker.getSelectedDate());
            NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent);
        });
    }
}
