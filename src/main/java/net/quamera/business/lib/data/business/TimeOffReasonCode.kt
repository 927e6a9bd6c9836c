/*
 * Lists reasons for time off, each annotated for both Firestore, through PropertyName, and Gson,
 * through SerializedName, with one lowercase string.
 */
package net.quamera.business.lib.data.business

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

enum class TimeOffReasonCode {
    /**
     * Each constant carries both annotations with the same string, so Firestore documents and JSON
     * hold the same text for it.
     */
    @PropertyName("personal_day")
    @SerializedName("personal_day")
    PERSONAL_DAY,

    @PropertyName("sick_day")
    @SerializedName("sick_day")
    SICK_DAY,

    @PropertyName("vacation")
    @SerializedName("vacation")
    VACATION,

    @PropertyName("training")
    @SerializedName("training")
    TRAINING,

    @PropertyName("no_show")
    @SerializedName("no_show")
    NO_SHOW,

    @PropertyName("late")
    @SerializedName("late")
    LATE,

    @PropertyName("early")
    @SerializedName("early")
    EARLY,

    @PropertyName("other")
    @SerializedName("other")
    OTHER,
}
