/*
 * Retrofit endpoints that fetch pages of a business's customers. Each variant fixes some query
 * parameters in the path and takes the rest as arguments. Null arguments are left out of the URL,
 * and every variant answers with the same paged response.
 */
package net.quamera.business.lib.connection.request.business.cards

import net.quamera.business.lib.connection.response.business.cards.GetBusinessCustomersResponse
import net.quamera.business.lib.data.BookingStatus
import net.quamera.business.lib.data.business.CustomerSortMethod

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GetBusinessCustomersRequest {

    /**
     * Plain alphabetical page of compact customers, with compact and sort method fixed in the URL.
     */
    @GET("me/businesses/{id}/customers/?compact=true&sort_method=a-to-z")
    fun get(
        @Path("id") businessId: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Call<GetBusinessCustomersResponse>

    /**
     * Filtered search overload. Here the sort method and compact come from the caller, enum values
     * go through Retrofit's string conversion, and every null filter is dropped.
     */
    @GET("me/businesses/{id}/customers/")
    fun get(
        @Path("id") businessId: Int,
        @Query("query") query: String?,
        @Query("full_name") full_name: String?,
        @Query("cell_phone") cell_phone: String?,
        @Query("email") email: String?,
        @Query("bookings_start") bookings_start: String?,
        @Query("bookings_end") bookings_end: String?,
        @Query("bookings_count") bookings_count: Int?,
        @Query("visit_frequency") visitFrequency: Int?,
        @Query("recurring") appointments_recurring: Boolean?,
        @Query("sort_method") sort_method: CustomerSortMethod?,
        @Query("created") created: String?,
        @Query("loyal") loyal: Boolean?,
        @Query("no_bookings_from") no_bookings_from: String?,
        @Query("service_id") service_id: Int?,
        @Query("booking_status") booking_status: BookingStatus?,
        @Query("birthday_date_start") birthdayStart: String?,
        @Query("birthday_date_end") birthdayEnd: String?,
        @Query("compact") compact: Boolean,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Call<GetBusinessCustomersResponse>

    /**
     * Name search that can also ask for the available index letters and start from a given letter.
     * The default values apply only when the caller omits those arguments.
     */
    @GET("me/businesses/{id}/customers/?compact=true&sort_method=a-to-z")
    fun getCustomersWithQuery(
        @Path("id") businessId: Int,
        @Query("query") query: String?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("include_available_letters") includeAvailableLetters: Int = 0,
        @Query("from_letter") fromLetter: String? = "",
    ): Call<GetBusinessCustomersResponse>

    /**
     * Filters by a single tag string. Here page comes before tag, so callers that pass arguments
     * by position must keep that order.
     */
    @GET("me/businesses/{id}/customers/?compact=true&sort_method=a-to-z")
    fun getCustomersWithTag(
            @Path("id") businessId: Int,
            @Query("page") page: Int,
            @Query("tags") tag: String?,
            @Query("per_page") perPage: Int,
    ): Call<GetBusinessCustomersResponse>

    /**
     * Customers with bookings in a date range, with visit_frequency fixed at 1. Each list element
     * repeats its key in the query, for example staffer_id=3&staffer_id=7.
     */
    @GET("me/businesses/{id}/customers/?compact=true&sort_method=a-to-z&visit_frequency=1")
    fun getCustomersByBooking(
        @Path("id") businessId: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("bookings_start") dateStart: String?,
        @Query("bookings_end") dateEnd: String?,
        @Query("staffer_id") staffer_id: List<Int>?,
        @Query("service_id") service_id: List<Int>?,
        @Query("booking_status") booking_status: List<BookingStatus>?,
    ): Call<GetBusinessCustomersResponse>

    /**
     * Customers in one named group, in alphabetical order and compact form.
     */
    @GET("me/businesses/{id}/customers/?compact=true&sort_method=a-to-z")
        fun getFromGroup(
        @Path("id") businessId: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("group_name") groupName: String?,
    ): Call<GetBusinessCustomersResponse>
}
