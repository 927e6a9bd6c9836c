/*
 * Builds BoostClient fixtures for tests in two ways. The first getBoostClient overload varies only
 * status, revenue and cost, and reuses one fixed booking whose date is built from a Calendar and
 * formatted. The second overload derives every field from an index through the small public
 * getters below it. A test can call those same getters with the same index to work out the values
 * it should expect.
 */
package net.quamera.business.mvvm.base.mocks.boost

import java.util.Calendar
import java.util.Date

import net.quamera.business.lib.data.business.boost.BoostBooking
import net.quamera.business.lib.data.business.boost.BoostClient
import net.quamera.business.lib.data.business.boost.BoostClientStatus
import net.quamera.business.lib.data.business.boost.BoostCustomer
import net.quamera.common.base.utils.DateFormatUtils.formatAsString

object MockedBoostClientHelper {

    private const val REVENUE = 120.0
    private const val COST = 60.0
    private const val CLIENT_NAME = "Zoe Miller"
    private const val CLIENT_PHOTO = "client_photo"

    const val BOOKED_FROM = "Jun 30, 2024"
    const val BOOST_APPOINTMENT_ID = 1

    /**
     * Calendar months count from zero, so 5 is June. Only year, month and day are set, so the time
     * of day stays at the moment of first access.
     */
    private val bookedFromAsDate: Date by lazy {
        Calendar.getInstance().apply {
            set(Calendar.YEAR, 2024)
            set(Calendar.MONTH, 5)
            set(Calendar.DAY_OF_MONTH, 30)
        }.time
    }

    /**
     * One booking instance is shared by every client that the first overload returns.
     */
    private val booking = BoostBooking(
        bookedFrom = bookedFromAsDate.formatAsString(),
        customer = BoostCustomer(
            name = CLIENT_NAME,
            photoUrl = CLIENT_PHOTO,
        )
    )

    fun getBoostClient(
        status: BoostClientStatus = BoostClientStatus.FIRST_VISIT,
        revenue: Double = REVENUE,
        cost: Double? = COST,
    ) = BoostClient(
        boostAppointmentId = BOOST_APPOINTMENT_ID,
        status = status,
        revenue = revenue,
        cost = cost,
        booking = booking
    )

    /**
     * Example: index 3 gives appointment id 3, revenue 30.0, cost 300.0, appointment uid 30000,
     * client card id 3000 and the name "client nr 3".
     */
    fun getBoostClient(index: Int) = BoostClient(
        boostAppointmentId = getAppointmentId(index),
        status = getStatus(index),
        revenue = index * 10.0,
        cost = index * 100.0,
        booking = BoostBooking(
            appointmentUid = getAppointmentUid(index),
            customer = BoostCustomer(
                name = getBoostClientName(index),
                clientCardId = getClientCardId(index)
            )
        )
    )

    /**
     * Cycles through the enum entries by modulo. The index must be non-negative, because Kotlin's
     * % keeps the sign of the dividend.
     */
    fun getStatus(index: Int) = BoostClientStatus.entries[index % BoostClientStatus.entries.size]

    fun getBoostClientName(index: Int) = "client nr $index"

    fun getAppointmentId(index: Int) = index

    fun getAppointmentUid(index: Int) = index * 10_000

    fun getClientCardId(index: Int) = index * 1000
}
