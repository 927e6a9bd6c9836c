/*
 * Holds one date string with the list of resource ids that conflict on that date, filled by Gson
 * from the "date" and "resources" keys and exposed only through getters.
 */
package net.quamera.business.lib.data.business.schedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class representing single date entry with its conflicting resources
 */
public class Conflict implements Serializable {

    @SerializedName("date")
    private String mDate;

    @SerializedName("resources")
    private ArrayList<Integer> mResources;

    public String getDate() {
        return mDate;
    }

    public ArrayList<Integer> getResources() {
        return mResources;
    }
}
