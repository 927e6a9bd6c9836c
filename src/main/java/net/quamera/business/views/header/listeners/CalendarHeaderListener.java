/*
 * Tap callbacks from a calendar header: refresh, hamburger, add, previous and next, display mode,
 * notifications, calendar expand and show toggles, and the filter controls. The customer, status
 * and resource details filter callbacks also receive an anchor View.
 */
package net.quamera.business.views.header.listeners;

import android.view.View;

public interface CalendarHeaderListener {
    void onRefreshClicked();
    void onHamburgerClicked();
    void onAddClicked();
    void onPrevClicked();
    void onNextClicked();
    void onAgendaDisplayModeClicked();
    void onNotificationsClicked();
    void onExpandCollapseCalendarClicked();
    void onShowHideCalendarClicked();
    void onShowFiltersClicked();
    void onFiltersResourcesClicked();
    void onFiltersStaffClicked();
    void onFiltersCustomerClicked(View anchor);
    void onFiltersStatusClicked(View anchor);
    void onFiltersResourcesDetailsClicked(View anchor);
    void onFiltersDayClicked();
    void onFiltersWeekClicked();
}
