package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.business.lib.data.Location;

/** A business named with its location, e.g. the venue a business rents its room in. */
public class BusinessWithAddress implements Serializable {

    @SerializedName("name")
    private String mName;

    @SerializedName("location")
    private Location mLocation;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }
}
