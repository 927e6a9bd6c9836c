/*
 * Wraps one SMS priority value in JSON under the key "priority".
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public class SmsPriority {

    @SerializedName("priority")
    private SmsPriorityType mPriority;

    public SmsPriority(SmsPriorityType priority) {
        mPriority = priority;
    }

}
