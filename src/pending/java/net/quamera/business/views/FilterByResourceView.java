/*
 * A panel that lets the user narrow a calendar to resources of the filter's resource type. It
 * offers quick choices ("only me", "working", "all"), a select-none button and a checklist of
 * resources in a RecyclerView. The host calls assign() with the data and a shared CalendarFilter,
 * then refreshState(), which rebuilds the id lists and button states. Each user action rewrites
 * that filter's type and id list, calls refreshState() again and then notifies the
 * FilterByResourceListener. List height comes from the first laid-out row, and a global layout
 * listener retries when no row exists yet.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.data.calendar.FilterByResourceType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.SimpleDividerItemDecoration;
import net.quamera.business.utils.UiUtils;

import pl.melraro.calendar.agenda.data.AgendaMode;

public class FilterByResourceView extends LinearLayout {


    private View mOnlyMeDivider;
    /**
     * Id of the resource matched to the logged-in user by refreshState; null when nothing matched,
     * and in that case the only-me button is hidden.
     */
    private Integer mOnlyMeId;
    private CheckableImageButtonView mOnlyMeButtonView;
    private CheckableImageButtonView mWorkingButtonView;
    private CheckableImageButtonView mAllButtonView;
    private RecyclerView mRecyclerView;
    private View mRecyclerContainter;
    private View mSelectNoneButton;
    private View mSelectDivider;
    private View mStaffContainer;
    private CheckableImageButtonView mExpandIcon;
    private View mExpandView;

    private ResourceRecyclerAdapter mResourceRecyclerAdapter;

    /**
     * Filled by refreshState from the filter's working-resource query; used for the working
     * button's count, the WORKING selection and each row's working flag.
     */
    private ArrayList<Integer> mWorkingResourcesIds;
    /**
     * Ids of CalendarData resources whose type equals the filter's resource type, in data order;
     * its size is the adapter's item count.
     */
    private ArrayList<Integer> mAllResourcesIds;

    private ArrayList<Resource> mResources;

    private CalendarFilter mCalendarFilter;

    private FilterByResourceListener mFilterByResourceListener;

    private CalendarData mCalendarData;

    private Date mSelectedDate;
    private AgendaMode mAgendaMode;
    private View mRecyclerDivider;

    /**
     * Raised when the list height could not be measured yet; the global layout listener then calls
     * checkRecyclerHeight and clears it.
     */
    boolean mForceRecyclerSizeUpdate;
    /**
     * Keeps the layout listener from being registered twice (confViews and onAttachedToWindow both
     * add it) and lets detach remove it only when it was added.
     */
    private boolean mOnGlobalListenerAdded;
    /**
     * Built only on non-mobile screens; kept in a field so assign can remove it and add it back.
     */
    private SimpleDividerItemDecoration mListDividerDecoration;

    public FilterByResourceView(Context context) {
        super(context);
        init();
    }

    public FilterByResourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterByResourceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * findViews must run before confViews, because confViews attaches listeners to the views that
     * findViews looks up.
     */
    private void init(){
        findViews();
        confViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Adds the listener again after a detach removed it; on the first attach the flag is
        // already set by confViews, so nothing is added twice.
        if(!mOnGlobalListenerAdded && mRecyclerView != null && mRecyclerView.getViewTreeObserver() != null){
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            mOnGlobalListenerAdded = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mOnGlobalListenerAdded && mRecyclerView != null && mRecyclerView.getViewTreeObserver() != null){
            UiUtils.removeOnGlobalLayoutListener(mRecyclerView, mOnGlobalLayoutListener);
            mOnGlobalListenerAdded = false;
        }
    }

    private void findViews(){
        // Inflating with attachToRoot true makes the layout children of this view, which the
        // findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.view_filter_by_resource, this, true);
        mOnlyMeDivider = findViewById(R.id.filterByResourceOnlyMeDivider);
        mOnlyMeButtonView = findViewById(R.id.filterByResourceOnlyMeView);
        mWorkingButtonView = findViewById(R.id.filterByResourceWorkingView);
        mAllButtonView = findViewById(R.id.filterByResourceSelectAllCheckable);
        mRecyclerView = findViewById(R.id.filterByResourceRecyclerView);
        mRecyclerContainter = findViewById(R.id.filterByResourceRecyclerContainer);
        mSelectNoneButton = findViewById(R.id.filterByResourceSelectNoneButton);
        mSelectDivider = findViewById(R.id.filterByResourceSelectDivider);
        mStaffContainer = findViewById(R.id.filterByResourceStaffContainer);
        mRecyclerDivider = findViewById(R.id.filterByResourceRecyclerDivider);

        // These two views are looked up only on mobile and stay null otherwise, so every use of
        // them sits behind the same isMobile check.
        if (UiUtils.isMobile(getContext())) {
            mExpandView = findViewById(R.id.filterByResourceExpandView);
            mExpandIcon = findViewById(R.id.filterByResourceExpandIcon);
        }
    }

    private void confViews(){
        mOnlyMeButtonView.setOnCheckableImageButtonChangeListener(mOnCheckableImageButtonChangeListener);
        mWorkingButtonView.setOnCheckableImageButtonChangeListener(mOnCheckableImageButtonChangeListener);
        mAllButtonView.setOnCheckableImageButtonChangeListener(mOnCheckableImageButtonChangeListener);

        mSelectNoneButton.setOnClickListener(mOnSelectNoneClickListener);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if (UiUtils.isMobile(getContext())) {
            mExpandView.setOnClickListener(mOnExpandViewClickListener);
            mExpandIcon.setOnCheckableImageButtonChangeListener(mOnExpandClickListener);
        } else {
            mListDividerDecoration = new SimpleDividerItemDecoration(
                    ContextCompat.getDrawable(getContext(), R.drawable.gray_divider),
                    false,
                    false,
                    0,
                    0,
                    getContext().getResources().getDimensionPixelOffset(R.dimen.offset_default));
            mRecyclerView.addItemDecoration(mListDividerDecoration);
        }
        // Registers at construction, so sizing can happen before the first attach.
        if(!mOnGlobalListenerAdded){
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            mOnGlobalListenerAdded = true;
        }
    }

    /**
     * Stores the inputs and installs a new adapter, but does not build the id lists. The adapter
     * reports zero rows until refreshState fills mAllResourcesIds, so refreshState must follow.
     */
    public void assign(ArrayList<Resource> resources, CalendarFilter calendarFilter, CalendarData calendarData, Date selectedDate, AgendaMode agendaMode){

        mResources = resources;
        mCalendarFilter = calendarFilter;
        mCalendarData = calendarData;
        mSelectedDate = selectedDate;
        mAgendaMode = agendaMode;

        mResourceRecyclerAdapter = new ResourceRecyclerAdapter();
        mRecyclerView.setAdapter(mResourceRecyclerAdapter);
        checkRecyclerHeight();

        // On mobile the list starts expanded for RESOURCE-type filters or when the filter is ALL
        // or SELECTED. For example, a staff filter set to WORKING starts collapsed.
        if (UiUtils.isMobile(getContext())) {
            setListVisible(
                    ResourceType.RESOURCE.equals(mCalendarFilter.getResourceType()) ||
                            FilterByResourceType.ALL.equals(calendarFilter.getFilterByResourceType()) ||
                            FilterByResourceType.SELECTED.equals(calendarFilter.getFilterByResourceType())
            );
        } else {
            // Removing before the conditional add leaves at most one copy of the divider, however
            // often assign is called.
            mRecyclerView.removeItemDecoration(mListDividerDecoration);
            if (!ResourceType.RESOURCE.equals(mCalendarFilter.getResourceType())) {
                mRecyclerView.addItemDecoration(mListDividerDecoration);
            }
        }

        // Makes the next layout pass resize the list, now that the adapter has been replaced.
        mForceRecyclerSizeUpdate = true;
    }

    /**
     * Keeps the expand icon's checked state in step with the container's visibility.
     */
    public void setListVisible(boolean visible) {
        mRecyclerContainter.setVisibility(visible ? VISIBLE : GONE);
        mExpandIcon.setCheckedWithoutNotify(visible);
    }

    /**
     * Depends on assign having run: it reads the filter, the resources and the adapter with no
     * null checks.
     */
    public void refreshState(){

        mAllResourcesIds = new ArrayList<>();

        // With no CalendarData the list stays empty, so the adapter shows no rows.
        if(mCalendarData != null) {

            for (CalendarResource calendarResource : mCalendarData.getResources()) {
                if (mCalendarFilter.getResourceType().equals(calendarResource.getType())) {
                    mAllResourcesIds.add(calendarResource.getId());
                }
            }
        }
        mWorkingResourcesIds = new ArrayList<>();
        // The week flag is true only in WEEK agenda mode.
        mWorkingResourcesIds.addAll(mCalendarFilter.getWorkingResources(mCalendarData, mSelectedDate, AgendaMode.WEEK.equals(mAgendaMode), 7));

        if(ResourceType.STAFF_MEMBER.equals(mCalendarFilter.getResourceType())){
            // The working count is inserted into the label; for example, four working ids put 4
            // into the string.
            mWorkingButtonView.setText(String.format(getContext().getString(R.string.calendar_filter_staff_working), mWorkingResourcesIds.size()));
            UiUtils.setViewVisibility(mStaffContainer, VISIBLE);
            UiUtils.setViewVisibility(mSelectDivider, VISIBLE);
        } else {
            UiUtils.setViewVisibility(mStaffContainer, GONE);
            UiUtils.setViewVisibility(mSelectDivider, GONE);
        }
        mOnlyMeId = null;
        boolean showOnlyMe = false;
        // Only staff-member filters can show only-me. STAFF users match the resource flagged as
        // the current user, and OWNER users match their account email against staff emails. Other
        // access levels never show it, and the first match wins.
        if(ResourceType.STAFF_MEMBER.equals(mCalendarFilter.getResourceType())){
            if (AccessLevel.STAFF.equals(QuameraApplication.getAccessLevel())) {
                for (Resource resource : mResources) {
                    if (resource.isCurrentUser()) {
                        mOnlyMeId = resource.getId();
                        showOnlyMe = true;
                        break;
                    }
                }
            } else {
                if (QuameraApplication.getLoggedInAccount() != null && AccessLevel.OWNER.equals(QuameraApplication.getAccessLevel()) && !StringUtils.isNullOrEmpty(QuameraApplication.getLoggedInAccount().getEmail())) {
                    String currentUserEmail = QuameraApplication.getLoggedInAccount().getEmail();
                    for (Resource resource : mResources) {
                        if (currentUserEmail.equals(resource.getStaffEmail())) {
                            mOnlyMeId = resource.getId();
                            showOnlyMe = true;
                            break;
                        }
                    }
                }
            }
        }
        UiUtils.setViewVisibility(mOnlyMeButtonView, showOnlyMe ? VISIBLE : GONE);
        UiUtils.setViewVisibility(mOnlyMeDivider, showOnlyMe ? VISIBLE : GONE);
        // All three quick buttons are cleared first, so the switch checks at most one; SELECTED
        // and NONE leave all three unchecked.
        mOnlyMeButtonView.setCheckedWithoutNotify(false);
        mWorkingButtonView.setCheckedWithoutNotify(false);
        mAllButtonView.setCheckedWithoutNotify(false);

        switch (mCalendarFilter.getFilterByResourceType()) {
            case ONLY_ME:
                mOnlyMeButtonView.setCheckedWithoutNotify(true);
                break;
            case WORKING:
                mWorkingButtonView.setCheckedWithoutNotify(true);
                break;
            case ALL:
                mAllButtonView.setCheckedWithoutNotify(true);
                break;
            default:
                break;
        }

        // After the rows are redrawn, the height is recomputed for the new row count, and the
        // divider is hidden when there are no rows.
        mResourceRecyclerAdapter.notifyDataSetChanged();
        mRecyclerView.requestLayout();
        checkRecyclerHeight();
        UiUtils.setViewVisibility(mRecyclerDivider, mResourceRecyclerAdapter.getItemCount() == 0 ? GONE : VISIBLE);
    }


    /**
     * Checking a quick button sets both the filter type and its id list. ONLY_ME keeps just
     * mOnlyMeId, WORKING copies the working ids, and ALL empties the list, because bound rows show
     * every resource as selected under ALL.
     */
    private CheckableImageButtonView.OnCheckableImageButtonChangeListener mOnCheckableImageButtonChangeListener = new CheckableImageButtonView.OnCheckableImageButtonChangeListener() {
        @Override
        public void onCheckedChanged(CheckableImageButtonView checkableImageButtonView, boolean isChecked) {
            // The starting SELECTED value is always replaced; the final else covers the All
            // button.
            if(isChecked){
                FilterByResourceType filterByResourceType = FilterByResourceType.SELECTED;
                if(mOnlyMeButtonView.getId() == checkableImageButtonView.getId() && mOnlyMeId != null){
                    filterByResourceType = FilterByResourceType.ONLY_ME;
                    mCalendarFilter.getResourceIds().clear();
                    mCalendarFilter.getResourceIds().add(mOnlyMeId);

                } else if(mWorkingButtonView.getId() == checkableImageButtonView.getId()){
                    filterByResourceType = FilterByResourceType.WORKING;
                    mCalendarFilter.getResourceIds().clear();
                    mCalendarFilter.getResourceIds().addAll(mWorkingResourcesIds);
                } else {
                    filterByResourceType = FilterByResourceType.ALL;
                    mCalendarFilter.getResourceIds().clear();
                }
                mCalendarFilter.setFilterByResourceType(filterByResourceType);
                refreshState();
                if (mFilterByResourceListener != null) {
                    mFilterByResourceListener.filterChanged();
                }
            } else {
                // A checked quick button cannot be turned off directly and is re-checked.
                // Unchecking All instead runs the select-none path, so the filter ends as NONE
                // with no ids.
                checkableImageButtonView.setCheckedWithoutNotify(true);
                if(checkableImageButtonView.getId() == mAllButtonView.getId()){
                    mOnSelectNoneClickListener.onClick(mSelectNoneButton);
                }
            }
        }
    };

    /**
     * Keeps the filter's id list consistent with single-row toggles. Under ALL the list is empty,
     * so it is first filled with every id; unchecking one row then leaves the others selected.
     */
    private FilterByResourceItemView.OnResourceSelectedListener mOnResourceSelectedListener = new FilterByResourceItemView.OnResourceSelectedListener(){

        @Override
        public void resourceSelected(CheckableImageButtonView checkableImageButtonView, int resourceId, boolean isChecked) {
            if(FilterByResourceType.ALL.equals(mCalendarFilter.getFilterByResourceType())){
                mCalendarFilter.getResourceIds().clear();
                mCalendarFilter.getResourceIds().addAll(mAllResourcesIds);
            }
            if(isChecked) {

                // Reaching the full count folds the filter back to ALL with an empty list. With 5
                // resources and 4 ids, checking the fifth gives size 5 == 5, so the filter becomes
                // ALL.
                mCalendarFilter.getResourceIds().add(resourceId);
                if(mCalendarFilter.getResourceIds().size() == mAllResourcesIds.size()){
                    mCalendarFilter.getResourceIds().clear();
                    mCalendarFilter.setFilterByResourceType(FilterByResourceType.ALL);
                } else {
                    mCalendarFilter.setFilterByResourceType(FilterByResourceType.SELECTED);
                }
            } else {
                // Integer.valueOf makes this remove the id by value rather than by index. For
                // example, ALL with ids {3,5,7} becomes SELECTED {3,5} when 7 is unchecked;
                // removing the last id gives NONE.
                mCalendarFilter.getResourceIds().remove(Integer.valueOf(resourceId));
                if(mCalendarFilter.getResourceIds().size() == 0){
                    mCalendarFilter.setFilterByResourceType(FilterByResourceType.NONE);
                } else {
                    mCalendarFilter.setFilterByResourceType(FilterByResourceType.SELECTED);
                }
            }
            refreshState();
            if(mFilterByResourceListener != null){
                mFilterByResourceListener.filterChanged();
            }
        }

        // Row heights reported here are ignored; sizing measures the first child instead.
        @Override
        public void viewDrawnWithHeight(int height) {

        }
    };

    /**
     * Also reached by unchecking All; leaves the filter as NONE with an empty id list.
     */
    private OnClickListener mOnSelectNoneClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            mCalendarFilter.setFilterByResourceType(FilterByResourceType.NONE);
            mCalendarFilter.getResourceIds().clear();
            refreshState();
            if(mFilterByResourceListener != null){
                mFilterByResourceListener.filterChanged();
            }
        }
    };

    /**
     * Toggles the list: a gone container is shown, and anything else is hidden.
     */
    private OnClickListener mOnExpandViewClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setListVisible(mRecyclerContainter.getVisibility() == View.GONE);
        }
    };

    /**
     * Ignores isChecked and toggles through the expand view's click handler.
     */
    private CheckableImageButtonView.OnCheckableImageButtonChangeListener mOnExpandClickListener = new CheckableImageButtonView.OnCheckableImageButtonChangeListener() {
        @Override
        public void onCheckedChanged(CheckableImageButtonView checkableImageButtonView, boolean isChecked) {
            mOnExpandViewClickListener.onClick(mExpandView);
        }
    };

    public void setFilterByResourceListener(FilterByResourceListener filterByResourceListener){
        mFilterByResourceListener = filterByResourceListener;
    }

    /**
     * Called after every user change to the filter, once refreshState has run; the host then reads
     * the shared CalendarFilter.
     */
    public interface FilterByResourceListener {
        void filterChanged();
    }

    /**
     * Runs on every layout pass but acts only while the flag is raised and the adapter exists, and
     * lowers the flag after resizing.
     */
    protected ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {

            if(mForceRecyclerSizeUpdate && mRecyclerView != null && mResourceRecyclerAdapter != null){
                checkRecyclerHeight();
                mForceRecyclerSizeUpdate = false;
            }
        }
    };

    // Sizes the list to its items, showing at most three rows at once.
    private void checkRecyclerHeight(){
        // Row height is taken from the first laid-out child, so all rows are treated as equal.
        // With 60px rows, 5 items give 180px, 2 items give 120px, and 0 items hide the list.
        if(mRecyclerView.getChildAt(0) != null){
            if(mResourceRecyclerAdapter.getItemCount() > 3){
                UiUtils.setViewVisibility(mRecyclerView, VISIBLE);
                mRecyclerView.getLayoutParams().height = mRecyclerView.getChildAt(0).getHeight() * 3;
            } else if(mResourceRecyclerAdapter.getItemCount() == 0){
                UiUtils.setViewVisibility(mRecyclerView, GONE);
            } else {
                UiUtils.setViewVisibility(mRecyclerView, VISIBLE);
                mRecyclerView.getLayoutParams().height = mResourceRecyclerAdapter.getItemCount() * mRecyclerView.getChildAt(0).getHeight();
            }
            mRecyclerView.requestLayout();
        } else{
            mForceRecyclerSizeUpdate = true;
            if(mResourceRecyclerAdapter.getItemCount() == 0){
                UiUtils.setViewVisibility(mRecyclerView, GONE);
            } else {
                UiUtils.setViewVisibility(mRecyclerView, VISIBLE);
            }
        }
    }

    /**
     * Each bound position is mapped back to a resource by scanning CalendarData. That scan counts
     * the same type-filtered entries in the same order as mAllResourcesIds, so position i is the
     * i-th matching resource.
     */
    public class ResourceRecyclerAdapter extends RecyclerView.Adapter<ResourceRecyclerAdapter.ResourceViewHolder> {

        @Override
        public ResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row reports toggles to the shared resource-selected handler, and the height is
            // rechecked as rows are created.
            FilterByResourceItemView filterByResourceItemView = new FilterByResourceItemView(getContext());
            filterByResourceItemView.setOnResourceSelectedListener(mOnResourceSelectedListener);
            checkRecyclerHeight();
            return new ResourceViewHolder(filterByResourceItemView);
        }

        @Override
        public void onBindViewHolder(ResourceViewHolder holder, int position) {
            int i = 0;
            int resourceId = 0;
            String resourceName = "";
            // Counts only resources of the filter's type. For example, with types [STAFF,
            // RESOURCE, STAFF] and a staff filter, position 1 binds the third entry; if none
            // matches, the id is 0 and the name is empty.
            for (CalendarResource calendarResource : mCalendarData.getResources()) {
                if (mCalendarFilter.getResourceType().equals(calendarResource.getType())) {
                    if (i == position) {
                        resourceId = calendarResource.getId();
                        resourceName = calendarResource.getName();
                        break;
                    }
                    i++;
                }
            }

            boolean isWorking = mWorkingResourcesIds.contains(resourceId);

            // Under ALL every row shows as checked, because the id list is kept empty in that
            // state.
            boolean isSelected = FilterByResourceType.ALL.equals(mCalendarFilter.getFilterByResourceType()) ||
                    mCalendarFilter.getResourceIds().contains(resourceId);

            String photoUrl = null;
            // The loop does not break, so the last resource with a matching id supplies the photo;
            // the URL stays null when no resource matches.
            for (Resource resource : mResources) {
                if(resourceId == resource.getId()) {
                    photoUrl = resource.getPhotoUrl();
                }
            }

            holder.getView().assign(resourceId, resourceName,
                    ResourceType.STAFF_MEMBER.equals(mCalendarFilter.getResourceType()),
                    photoUrl,
                    isSelected,
                    isWorking);

            // The height is rechecked after each bind, since the first child may only now exist.
            checkRecyclerHeight();
        }

        @Override
        public int getItemCount() {
            // Returns zero before the first refreshState, while the id list is still null.
            return mAllResourcesIds == null ? 0 : mAllResourcesIds.size();
        }

        /**
         * Holds the row as its concrete type, so binding can call assign without a cast.
         */
        public class ResourceViewHolder extends RecyclerView.ViewHolder {

            private FilterByResourceItemView mFilterByResourceItemView;

            public ResourceViewHolder(FilterByResourceItemView filterByResourceItemView) {
                super(filterByResourceItemView);
                mFilterByResourceItemView = filterByResourceItemView;
            }

            public FilterByResourceItemView getView(){
                return mFilterByResourceItemView;
            }
        }
    }
}
