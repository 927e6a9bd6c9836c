/*
 * Builds one agenda page that shows events from every day or staffer column as a single
 * time-sorted list in a RecyclerView, under a header. The constructor gathers the events from each
 * DayInfo's nested lists, skips non-listing ones, tags each with its DayInfo title as staffer name
 * and sorts them. The header, the empty-state view and the row views all come from the
 * EventsViewAdapter, so they are only built once setEventsViewAdapter is called; until then the
 * list has no adapter. Clicks on rows or on the empty view go to the page's
 * OnEventChangeRequestListener, and outside taps go to OnTouchLayoutListener.
 */
package pl.melraro.calendar.agenda.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.FilterByResourceType;
import net.quamera.business.lib.views.ViewOutsideClickLinearLayout;
import net.quamera.business.lib.views.ViewOutsideClickRelativeLayout;

import pl.melraro.calendar.R;
import pl.melraro.calendar.agenda.data.DayInfo;
import pl.melraro.calendar.agenda.data.Event;
import pl.melraro.calendar.agenda.data.NonListingEvent;

/**
 * Calendar page with classic events list view
 */
class AgendaPageListView extends AgendaPageView {
    private static final String TAG = AgendaPageListView.class.getSimpleName();

    private ViewOutsideClickLinearLayout mRoot;
    private RecyclerView mRecyclerView;

    /**
     * The three fields are set after super returns and before initView runs. Field initializers
     * such as mViewOutsideClickListener have already run by then, so confViews gets a non-null
     * listener.
     */
    public AgendaPageListView(
            Context context,
            AgendaConfig config,
            List<DayInfo> dayInfo,
            Event freeRangeSelectedEvent,
            ResourceType resourceType,
            FilterByResourceType filterByResourceType,
            boolean onlyOneStafferInBusiness)
    {
        super(context, config, dayInfo, freeRangeSelectedEvent);
        this.mResourceType = resourceType;
        this.mFilterByResourceType = filterByResourceType;
        this.mOnlyOneStafferInBusiness = onlyOneStafferInBusiness;
        initView();
    }

    private void initView() {
        // The layout is attached to this view so that findViews can find the root and the list.
        // initData comes first because confViews reads mTopOffset.
        LayoutInflater.from(getContext()).inflate(R.layout.view_agenda_page_list, this, true);

        initData();
        findViews();
        confViews();
    }

    private AgendaPageListRecyclerAdapter mAgendaPageListRecyclerAdapter;
    private List<Event> mEvents;
    private int mTopOffset;
    private ResourceType mResourceType;
    private FilterByResourceType mFilterByResourceType;
    private int mSelectedStaffCount;
    private boolean mOnlyOneStafferInBusiness;

    private void initData() {
        // The top padding is three dimensions added together minus offset_default twice. For
        // example, with 48, 40 and 4 px and an offset of 8 px, this gives 48+40+4-8-8 = 76 px.
        mTopOffset =
                getResources().getDimensionPixelSize(R.dimen.view_height_small)
                        + getResources().getDimensionPixelOffset(R.dimen.schedule_title_height)
                        + getResources().getDimensionPixelOffset(R.dimen.header_shadow_height)
                        - getResources().getDimensionPixelOffset(R.dimen.offset_default)
                        - getResources().getDimensionPixelOffset(R.dimen.offset_default);
        mEvents = new ArrayList<Event>();
        // mSelectedStaffCount is the number of DayInfo entries, one per column, and is 0 when
        // there are none.
        if (getDayInfo() != null && !getDayInfo().isEmpty()) {
            // init values
            mSelectedStaffCount = getDayInfo().size();

            // Agenda mode: copy objects from full list
            for (DayInfo dayInfo : getDayInfo()) {
                // staffer events
                for (List<Event> alignEvents : dayInfo.getEvents()) {
                    // The Event objects themselves are added, not copies, so setStafferName below
                    // also changes the instances held by DayInfo.
                    for (Event event : alignEvents) {
                        // skip non listing
                        if (event instanceof NonListingEvent) {
                            // Non-listing events are left out of the list, and also out of the
                            // event count passed to the header.
                            continue;
                        }
                        // set name of staffer
                        event.setStafferName(dayInfo.getTitle());

                        // all staffers timeline events
                        mEvents.add(event);
                    }
                }
            }
        } else {
            // init values
            mSelectedStaffCount = 0;
        }
        // sort events
        Collections.sort(mEvents, new DayInfo.EventComparator());
    }

    private void findViews() {
        mRoot = findViewById(R.id.root);
        mRecyclerView = findViewById(R.id.agendaPageListRecyclerView);
    }

    private void confViews() {
        mRoot.setPadding(0, mTopOffset, 0, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // When the root reports a tap outside its observed views, the callback below starts the
        // touch notification.
        mRoot.setViewOutsideClickInterface(mViewOutsideClickListener);
    }

    private ViewOutsideClickRelativeLayout.ViewOutsideClickListener mViewOutsideClickListener =
            new ViewOutsideClickRelativeLayout.ViewOutsideClickListener() {
        @Override
        public void onOutsideObservedViewsClicked() {
            // The callback is dropped when no touch listener has been set.
            if (mOnTouchLayoutListener != null) {
               mOnTouchLayoutListener.onTouchStarted();
            }
        }
    };

    @Override
    public void setEventsViewAdapter(EventsViewAdapter eventsViewAdapter) {
        super.setEventsViewAdapter(eventsViewAdapter);

        // With no days the header gets an empty title; otherwise it uses the first day's title.
        String dayTitle = "";
        if (getDayInfo() != null && !getDayInfo().isEmpty()) {
            dayTitle = getDayInfo().get(0).getTitle();
        }

        // create header view
        View headerView = getEventsViewAdapter()
                .createHeaderViewForEventsMode(
                        mResourceType,
                        mFilterByResourceType,
                        mSelectedStaffCount,
                        mEvents.size(),
                        dayTitle,
                        mOnlyOneStafferInBusiness
                );
        // Index 0 puts the header above the list. It is then registered as an observed view of the
        // root for the outside-click callback.
        mRoot.addView(headerView, 0);
        mRoot.addObservedView(mRoot.getChildAt(0));

        // mEvents is always set by initData, so in practice the empty-state view appears only when
        // days exist but none of them has a listing event. In that case get(0) below is safe. With
        // no days at all, the list is kept and gets an adapter with zero items.
        if (mEvents == null || (mEvents.isEmpty() && getDayInfo() != null && !getDayInfo().isEmpty())) {
            // hide list
            mRecyclerView.setVisibility(GONE);
            // create empty view and add it to the content
            EventModeViewInterface eventModeViewInterface = getEventsViewAdapter().createNoResultsViewForEventsMode(
                    getDayInfo().get(0).getDate(),
                    mResourceType,
                    mFilterByResourceType,
                    mSelectedStaffCount,
                    dayTitle
            );
            eventModeViewInterface.setEventModeViewListener(mEventModeViewListener);
            mRoot.addView((View)eventModeViewInterface);
        } else {
            mAgendaPageListRecyclerAdapter = new AgendaPageListRecyclerAdapter();
            mRecyclerView.setAdapter(mAgendaPageListRecyclerAdapter);
        }
    }

    public interface OnTouchLayoutListener {
        void onTouchStarted();
    }
    private OnTouchLayoutListener mOnTouchLayoutListener;

    public void setOnTouchLayoutListener(OnTouchLayoutListener onTouchLayoutListener) {
        this.mOnTouchLayoutListener = onTouchLayoutListener;
    }


    private class AgendaPageListRecyclerAdapter extends RecyclerView.Adapter<AgendaPageListViewHolder> {

        @NonNull
        @Override
        public AgendaPageListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row view comes from the EventsViewAdapter and shares the page's click listener,
            // so row clicks are handled by mEventModeViewListener.
            EventModeViewInterface eventModeViewInterface = getEventsViewAdapter().createViewForEventsMode();
            eventModeViewInterface.setEventModeViewListener(mEventModeViewListener);
            return new AgendaPageListViewHolder(eventModeViewInterface);
        }

        @Override
        public void onBindViewHolder(@NonNull AgendaPageListViewHolder holder, int position) {
            // The position indexes the sorted mEvents list directly.
            holder.getView().assignEvent(mEvents.get(position), mOnlyOneStafferInBusiness);
        }

        @Override
        public int getItemCount() {
            return (mEvents == null) ? 0 : mEvents.size();
        }

    }

    private class AgendaPageListViewHolder extends RecyclerView.ViewHolder {

        private EventModeViewInterface mEventModeViewInterface;

        public AgendaPageListViewHolder(@NonNull EventModeViewInterface itemView) {
            // Views returned as EventModeViewInterface must also be View instances, or this cast
            // throws.
            super((View)itemView);
            mEventModeViewInterface = itemView;
        }

        public EventModeViewInterface getView() {
            return mEventModeViewInterface;
        }
    }

    /**
     * The empty-state view and every row share this listener. Each callback looks up the request
     * listener at click time, so a listener set later still takes effect, and clicks are ignored
     * while none is set.
     */
    public EventModeViewInterface.EventModeViewListener mEventModeViewListener =
            new EventModeViewInterface.EventModeViewListener() {
        @Override
        public void onViewClicked(Event event) {
            OnEventChangeRequestListener onEventChangeRequestListener = getOnEventChangeRequestListener();
            if (onEventChangeRequestListener != null) {
                // The page passes itself as the source so that the receiver knows which page asked
                // for the details.
                onEventChangeRequestListener.onEventDetailsRequested(event, AgendaPageListView.this);
            }
        }

        @Override
        public void onInviteCustomersClicked() {
            OnEventChangeRequestListener onEventChangeRequestListener = getOnEventChangeRequestListener();
            if (onEventChangeRequestListener != null) {
                onEventChangeRequestListener.onInviteCustomersClicked();
            }
        }

        @Override
        public void onSendMessageBlastClicked() {
            OnEventChangeRequestListener onEventChangeRequestListener = getOnEventChangeRequestListener();
            if (onEventChangeRequestListener != null) {
                onEventChangeRequestListener.onSendMessageBlastClicked();
            }
        }
    };
}
