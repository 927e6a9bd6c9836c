/*
 * Shows a work-schedule menu whose buttons pass the week start date and the staff-or-resource
 * flag, both read from the arguments, to the view manager. The buttons save the week as a
 * template, load a template, or add time off. The divider is shown when the resource list holds at
 * least one plain resource. Going back, through the header's left action or otherwise, closes the
 * menu with RESULT_OK and the current flag under selected_filter.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.quamera.business.R;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.header.TextHeaderView;

public class WorkScheduleMenuFragment extends BaseFragment {

    private TextHeaderView mHeader;
    private View mDivider;
    private ProximaView mSaveTemplateButton;
    private ProximaView mLoadTemplateButton;
    private ProximaView mAddTimeOffButton;

    /**
     * Kept as the string it arrived in and forwarded unchanged to the template screens.
     */
    private String mWeekStartDate;
    private ArrayList<Resource> mResources;
    /**
     * True selects staff members and false selects plain resources. It picks the time-off resource
     * filter and is returned on back.
     */
    private boolean mIsForStaffer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_schedule_menu, container, false);

        initData();
        findViews(view);
        confViews();

        return view;
    }

    /**
     * Closes with RESULT_OK carrying the flag, so the caller gets the filter back even when
     * nothing else changed.
     */
    @Override
    public boolean onBackRequested() {

        Intent data = new Intent();
        data.putExtra("selected_filter", mIsForStaffer);

        getViewManager().onCloseWithResult(this, Activity.RESULT_OK, data);

        return false;
    }

    public static WorkScheduleMenuFragment newInstance(ArrayList<Resource> resources, String weekStartDate, boolean isForStaffer) {
        WorkScheduleMenuFragment fragment = new WorkScheduleMenuFragment();

        // Registers request code 286 with no target fragment.
        fragment.setTargetFragment(null, 286);

        Bundle arguments = new Bundle();
        arguments.putSerializable("resources", resources);
        // The flag is stored under selected_filter, the same key onBackRequested uses for its
        // result.
        arguments.putBoolean("selected_filter", isForStaffer);
        arguments.putString("week_start_date", weekStartDate);

        fragment.setArguments(arguments);

        return fragment;
    }

    private void initData() {
        mResources = (ArrayList<Resource>) getArguments().getSerializable("resources");
        mIsForStaffer = getArguments().getBoolean("selected_filter");
        mWeekStartDate = getArguments().getString("week_start_date");
    }

    private void findViews(View view) {
        mHeader = view.findViewById(R.id.mainHeader);
        mDivider = view.findViewById(R.id.divider);
        mSaveTemplateButton = view.findViewById(R.id.saveTemplateButton);
        mLoadTemplateButton = view.findViewById(R.id.loadTemplateButton);
        mAddTimeOffButton = view.findViewById(R.id.addTimeOffButton);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                onBackRequested();
            }

            @Override
            public void onRightObjClicked() {
            }
        });

        // A null resource list leaves the divider as laid out.
        if (mResources != null) {
            for (Resource resource : mResources) {
                if (ResourceType.RESOURCE.equals(resource.getType())) {
                    mDivider.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        mLoadTemplateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewManager().onLoadWorkScheduleTemplateRequested(mWeekStartDate, mIsForStaffer);
            }
        });

        mAddTimeOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps only resources of the type that matches the current flag: staff members
                // when true, plain resources when false.
                ArrayList<Resource> filteredResource = new ArrayList<>();
                for (Resource resource : mResources) {
                    if (resource.getType() == (mIsForStaffer ? ResourceType.STAFF_MEMBER : ResourceType.RESOURCE)) {
                        filteredResource.add(resource);
                    }
                }

                getViewManager().onAddTimeOffRequested(mIsForStaffer, filteredResource);
            }
        });

        mSaveTemplateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewManager().onSaveCurrentWeekAsTemplateRequested(mWeekStartDate, mIsForStaffer);
            }
        });
    }

    /**
     * Position 0 selects staff; any other position selects resources.
     */
    private OptionSelectorView.OptionSelectorListener mSelectorStateListener = new OptionSelectorView.OptionSelectorListener() {
        @Override
        public void onOptionSelected(int position) {

            if (position == 0) {
                mIsForStaffer = true;
            } else {
                mIsForStaffer = false;
            }

        }
    };

}
