/*
 * Holds the filter state for a paged notifications list: booking statuses, active or archived, who
 * created the entry, and an optional updated-till bound. Instances come only from getDefault.
 * Setters then change the two types and the bound, while statuses change only through the set that
 * getStatuses returns.
 */
package net.quamera.business.lib.data.calendar;

import java.io.Serializable;
import java.util.HashSet;

import net.quamera.business.lib.data.business.appointment.BookingStatus;

public class NotificationsFilter implements Serializable {
    /**
     * Number of notifications per page.
     */
    public static final int PER_PAGE = 20;

    /**
     * Each constant's toString returns the lowercase text it was built with, such as "customer"
     * for CUSTOMER.
     */
    public enum CreationType {
        ALL("all"),
        BUSINESS("business"),
        CUSTOMER("customer");

        String mName;

        CreationType(String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    public enum ArchivedType {
        ACTIVE("active"),
        ARCHIVED("archived");

        String mName;

        ArchivedType(String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    private HashSet<BookingStatus> mStatuses;
    private ArchivedType mArchivedType;
    private CreationType mCreationType;
    private Long mUpdatedTill;

    public static NotificationsFilter getDefault() {
        final NotificationsFilter filter = new NotificationsFilter();
        filter.mCreationType = CreationType.CUSTOMER;
        filter.mArchivedType = ArchivedType.ACTIVE;
        filter.mStatuses = new HashSet<>();
        return filter;
    }

    /**
     * The constructor is private, so getDefault is the only way to get an instance, and it sets
     * every field except mUpdatedTill.
     */
    private NotificationsFilter() {
    }

    /**
     * Ignores mUpdatedTill, so a filter with a bound set still counts as default. It calls equals
     * on both type fields, so neither setter may be given null.
     */
    public boolean isDefault() {
        return mCreationType.equals(CreationType.CUSTOMER)
                && mArchivedType.equals(ArchivedType.ACTIVE)
                && mStatuses.isEmpty();
    }

    public CreationType getCreationType() {
        return mCreationType;
    }

    public ArchivedType getArchivedType() {
        return mArchivedType;
    }

    public HashSet<BookingStatus> getStatuses() {
        return mStatuses;
    }

    public String getStatusesAsString() {
        // Joins each status's toString with no separator, in the unspecified iteration order of
        // the HashSet. A null or empty set gives null, not "".
        if (mStatuses != null && !mStatuses.isEmpty()) {
            final StringBuilder sb = new StringBuilder();
            for (BookingStatus status : mStatuses) {
                sb.append(status.toString());
            }
            return sb.toString();
        } else {
            return null;
        }

    }

    public Long getUpdatedTill() {
        return mUpdatedTill;
    }

    public void setUpdatedTill(final Long updatedTill) {
        mUpdatedTill = updatedTill;
    }

    public void clearUpdatedTill() {
        mUpdatedTill = null;
    }

    public void setCreationType(final CreationType creationType) {
        mCreationType = creationType;
    }

    public void setArchivedType(final ArchivedType archivedType) {
        mArchivedType = archivedType;
    }
}
