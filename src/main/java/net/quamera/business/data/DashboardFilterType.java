/*
 * Lists the dashboard booking filters. Each one pairs a string resource for its label with the
 * value returned by getApiParam.
 */
package net.quamera.business.data;

import android.content.res.Resources;

import java.io.Serializable;

import net.quamera.business.R;

public enum DashboardFilterType implements Serializable {
  CUSTOMER(R.string.customer, "customer_bookings"),
  BUSINESS(R.string.dashboard_filter_type_business, "business_bookings"),
  ARCHIVE(R.string.dashboard_filter_type_archived, "archived"),
  FINISHED(R.string.dashboard_filter_type_finished, "finished"),
  ACTIVE(R.string.dashboard_filter_type_active, "active"),
  ALL(R.string.dashboard_filter_type_all, "all");

  private int mDisplayTextId;
  private String mApiParam;

  DashboardFilterType(int displayTextId, String apiParam) {
    mDisplayTextId = displayTextId;
    mApiParam = apiParam;
  }

  public int getDisplayTextId() {
    return mDisplayTextId;
  }

  public String getApiParam() {
    return mApiParam;
  }

  /**
   * Looks a filter up by its shown label. Each constant's resource is resolved through the given
   * Resources and compared with the string, so the result depends on the current locale. Returns
   * null when nothing matches, including for a null string.
   */
  public static DashboardFilterType getFromString(String string, Resources resources) {
    for (DashboardFilterType type : DashboardFilterType.values()) {
      String i18nString = resources.getString(type.getDisplayTextId());
      if (i18nString.equals(string)) {
        return type;
      }
    }
    return null;
  }
}
