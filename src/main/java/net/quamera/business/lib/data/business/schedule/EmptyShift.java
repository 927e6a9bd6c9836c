/*
 * Pairs one date string with its list of Hours entries, read by Gson from the "date" and "hours"
 * keys and exposed only through getters.
 */
package net.quamera.business.lib.data.business.schedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.quamera.business.lib.data.business.Hours;

public class EmptyShift implements Serializable {

    @SerializedName("date")
    private String mDate;

    @SerializedName("hours")
    private ArrayList<Hours> mHours;

    public String getDate() {
        return mDate;
    }

    public ArrayList<Hours> getHours() {
        return mHours;
    }
}
