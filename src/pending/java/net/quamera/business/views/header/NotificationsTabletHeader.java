/*
 * Tablet header for the notifications panel. It inflates its own layout, shows a notifications
 * count, and exposes close, refresh, archived/active, customer/business and status filter
 * controls. One click listener is attached to all seven controls and turns the clicked view's id
 * into one call on the NotificationsTabletHeaderListener, mapping each filter view to a fixed enum
 * value. updateFilterViews works in the other direction, marking controls selected and setting the
 * status label from a NotificationsFilter. No filter state is stored here.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Iterator;

import net.quamera.business.R;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.calendar.NotificationsFilter;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.views.NotificationsCountView;

public class NotificationsTabletHeader extends RelativeLayout {

    private View mCloseView;

    private NotificationsCountView mNotificationsCountView;

    private View mRefreshView;

    private View mArchivedFilterView;

    private View mActiveFilterView;

    private View mCustomerFilterView;

    private View mBusinessFilterView;

    private ProximaView mStatusFilterView;

    private NotificationsTabletHeaderListener mNotificationsTabletHeaderListener;

    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // With no listener set, clicks are ignored, and ids not listed in the switch do
            // nothing.
            if (mNotificationsTabletHeaderListener != null) {
                switch (view.getId()) {
                    case R.id.close:
                        mNotificationsTabletHeaderListener.onCloseClicked();
                        break;
                    case R.id.refreshView:
                        mNotificationsTabletHeaderListener.onRefreshClicked();
                        break;
                    case R.id.filterStatus:
                        // The status view itself is passed as the origin of the click.
                        mNotificationsTabletHeaderListener.onFilterStatusClicked(view);
                        break;
                    case R.id.filterArchived:
                        // The archived and active views differ only in the ArchivedType they
                        // report; the customer and business views do the same with CreationType.
                        mNotificationsTabletHeaderListener.onFilterArchivedTypeClicked(NotificationsFilter.ArchivedType.ARCHIVED);
                        break;
                    case R.id.filterActive:
                        mNotificationsTabletHeaderListener.onFilterArchivedTypeClicked(NotificationsFilter.ArchivedType.ACTIVE);
                        break;
                    case R.id.filterCustomer:
                        mNotificationsTabletHeaderListener.onFilterCreationTypeClicked(NotificationsFilter.CreationType.CUSTOMER);
                        break;
                    case R.id.filterBusiness:
                        mNotificationsTabletHeaderListener.onFilterCreationTypeClicked(NotificationsFilter.CreationType.BUSINESS);
                        break;
                }
            }
        }

    };

    public NotificationsTabletHeader(Context context) {
        super(context);
        init(null);
    }

    public NotificationsTabletHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public NotificationsTabletHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // findViews inflates the layout before looking views up, so it must run first; confViews
        // dereferences every view it found.
        findViews();
        confViews();
    }

    private void findViews() {
        // attachToRoot true adds the inflated views as children of this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.header_notifications_tablet, this, true);
        mCloseView = findViewById(R.id.close);
        mNotificationsCountView = (NotificationsCountView) findViewById(R.id.notificationsCount);
        mRefreshView = findViewById(R.id.refreshView);
        mArchivedFilterView = findViewById(R.id.filterArchived);
        mActiveFilterView = findViewById(R.id.filterActive);
        mCustomerFilterView = findViewById(R.id.filterCustomer);
        mBusinessFilterView = findViewById(R.id.filterBusiness);
        mStatusFilterView = (ProximaView) findViewById(R.id.filterStatus);
    }

    private void confViews() {
        mCloseView.setOnClickListener(mOnClickListener);
        mRefreshView.setOnClickListener(mOnClickListener);
        mArchivedFilterView.setOnClickListener(mOnClickListener);
        mActiveFilterView.setOnClickListener(mOnClickListener);
        mCustomerFilterView.setOnClickListener(mOnClickListener);
        mBusinessFilterView.setOnClickListener(mOnClickListener);
        mStatusFilterView.setOnClickListener(mOnClickListener);
    }

    public void updateFilterViews(NotificationsFilter filter) {
        // Each view in a pair is selected by equality with one constant, so a filter whose type is
        // null or another value leaves both views unselected.
        mBusinessFilterView.setSelected(NotificationsFilter.CreationType.BUSINESS.equals(filter.getCreationType()));
        mCustomerFilterView.setSelected(NotificationsFilter.CreationType.CUSTOMER.equals(filter.getCreationType()));

        mArchivedFilterView.setSelected(NotificationsFilter.ArchivedType.ARCHIVED.equals(filter.getArchivedType()));
        mActiveFilterView.setSelected(NotificationsFilter.ArchivedType.ACTIVE.equals(filter.getArchivedType()));

        // Label rules: no statuses shows the "all" string, one shows its translated name, and more
        // shows the count. For example, three statuses formats calendar_filter_status_selected
        // with 3.
        if (filter.getStatuses().isEmpty()) {
            mStatusFilterView.setText(R.string.calendar_filter_status_all);
        } else if (filter.getStatuses().size() == 1){
            String statusName = "";
            Iterator<BookingStatus> iterator = filter.getStatuses().iterator();
            // The size is 1 here, so the iterator yields the single status; statusName stays empty
            // only if it yields nothing.
            if (iterator.hasNext()){
                statusName = TextUtils.translateEnum(getContext(), iterator.next());
            }
            mStatusFilterView.setText(statusName);
        } else {
            mStatusFilterView.setText(String.format(getContext().getString(R.string.calendar_filter_status_selected), filter.getStatuses().size()));
        }
    }

    /**
     * Passes the count straight to the count view.
     */
    public void setNotificationsCount(int count) {
        mNotificationsCountView.setNotificationsCount(count);
    }

    public void setNotificationsTabletHeaderListener(NotificationsTabletHeaderListener notificationsTabletHeaderListener) {
        mNotificationsTabletHeaderListener = notificationsTabletHeaderListener;
    }

    public interface NotificationsTabletHeaderListener {

        void onFilterArchivedTypeClicked(NotificationsFilter.ArchivedType archivedType);

        void onFilterCreationTypeClicked(NotificationsFilter.CreationType creationType);

        void onFilterStatusClicked(View origin);

        void onRefreshClicked();

        void onCloseClicked();

    }

}
