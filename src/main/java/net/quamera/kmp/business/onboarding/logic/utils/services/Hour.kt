/*
 * Splits a duration into hours and minutes, convertible back to total minutes.
 */
package net.quamera.kmp.business.onboarding.logic.utils.services

import java.io.Serializable

data class Hour(

    val hour: Int,

    val minute: Int

) : Serializable {

    /**
     * 135 minutes becomes hour 2, minute 15.
     */
    constructor(minutes: Int) :
            this(
                hour = minutes / 60,
                minute = minutes % 60
            )

    /**
     * Returns whole duration in minutes
     */
    fun getDurationInMinutes(): Int = hour * 60 + minute

}
