/*
 * Retrofit GETs that list a business's customers page by page from one route, either with the full
 * filter set or through narrower variants. The variants build compact=true and a-to-z sorting into
 * the path's query string and add only their own filters. So they differ from the full get mainly
 * in which keys they send.
 */
package net.quamera.business.lib.connection.request.business.customers

import net.quamera.business.lib.connection.response.business.customers.GetBusinessCustomersResponse
import net.quamera.business.lib.data.business.appointment.BookingStatus
import net.quamera.business.lib.data.business.customers.CustomerSortMethod
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GetBusinessCustomersRequest {
    /**
     * Non-null String filters are always sent, even when empty; an empty query gives query= rather
     * than dropping the key. Only the nullable Int and Boolean filters are left out when null.
     * Enum values become text through Retrofit's string converter, or toString.
     */
    @GET("me/businesses/{id}/customers/")
    fun get(@Path("id") businessId: Int,
            @Query("query") query: String,
            @Query("full_name") fullName: String,
            @Query("cell_phone") cellPhone: String,
            @Query("email") email: String,
            @Query("bookings_start") startDate: String,
            @Query("bookings_end") endDate: String,
            @Query("bookings_count") bookingsCount: Int?,
            @Query("visit_frequency") visitFrequency: Int?,
            @Query("recurring") recurring: Boolean?,
            @Query("sort_method") customerSortMethod: CustomerSortMethod,
            @Query("created") createdDate: String,
            @Query("loyal") isLoyal: Boolean?,
            @Query("no_bookings_from") noBookingsFrom: String,
            @Query("service_id") serviceIds: Int?,
            @Query("booking_status") bookingStatus: BookingStatus,
            @Query("birthday_date_start") birthdayDateStart: String,
            @Query("birthday_date_end") birthdayDateEnd: String,
            @Query("compact") compact: Boolean,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int
    ): Call<GetBusinessCustomersResponse>


    @GET("me/businesses/{id}/customers/?compact=true&sort_method=a-to-z&visit_frequency=1")
    fun getCustomersByBooking(@Path("id") businessId: Int, @Query("page") page: Int,
                              @Query("per_page") perPage: Int, @Query("bookings_start") startDate: String?,
                              @Query("bookings_end") endDate: String?, @Query("staffer_id") staffers: List<Int>?,
                              @Query("service_id") serviceId: List<Int>?, @Query("booking_status") status: List<BookingStatus>?):
            Call<GetBusinessCustomersResponse>


    /**
     * An overload of get with only paging; compact output and a-to-z sorting come from the literal
     * query in the path.
     */
    @GET("me/businesses/{id}/customers/?compact=true&sort_method=a-to-z")
    fun get(@Path("id") businessId: Int, @Query("page") page: Int, @Query("per_page") perPage: Int):
            Call<GetBusinessCustomersResponse>


    /**
     * A null groupName leaves group_name out, which produces the same request as the paging-only
     * get.
     */
    @GET("me/businesses/{id}/customers/?compact=true&sort_method=a-to-z")
    fun getFromGroup(@Path("id") businessId: Int, @Query("page") page: Int,
                     @Query("per_page") perPage: Int, @Query("group_name") groupName: String?): Call<GetBusinessCustomersResponse>


    /**
     * tagName is non-null, so the tags key is always sent. Its argument sits between page and
     * per_page, unlike the other variants.
     */
    @GET("me/businesses/{id}/customers/?compact=true&sort_method=a-to-z")
    fun getCustomersWithTag(@Path("id") businessId: Int, @Query("page") page: Int,
                            @Query("tags") tagName: String, @Query("per_page") perPage: Int):
            Call<GetBusinessCustomersResponse>


    /**
     * Kotlin fills the defaults before the proxy is called, so Retrofit still receives them. With
     * both defaults the request carries include_available_letters=0 and an empty from_letter=. A
     * null query drops only the query key.
     */
    @GET("me/businesses/{id}/customers/?compact=true&sort_method=a-to-z")
    fun getCustomersWithQuery(@Path("id") businessId: Int, @Query("query") query: String?,
                              @Query("page") page: Int, @Query("per_page") perPage: Int,
                              @Query("include_available_letters") includeAvailableLetters: Int = 0,
                              @Query("from_letter") fromLetter: String = ""):
            Call<GetBusinessCustomersResponse>
}
