/*
 * Holds one staff member's attendance summary as read from JSON. It has no setters and no explicit
 * constructor, so each field keeps its default (0, false or null) unless the key is present.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StaffAttendance implements Serializable {

    @SerializedName("booking_count")
    private int bookingCount;
    @SerializedName("staff_user_exists")
    private boolean staffUserExists;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private long id;
    @SerializedName("photo_url")
    private String photoUrl;

    public String getDescription() {
        return description;
    }

    public int getBookingCount() {
        return bookingCount;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the "staff_user_exists" flag as received; it is false when the key is absent.
     */
    public boolean isStaffUserExists() {
        return staffUserExists;
    }

    public long getId() {
        return id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

}
