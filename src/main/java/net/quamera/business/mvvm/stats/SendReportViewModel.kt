/*
 * Drives a screen where the user enters an email address and asks the backend to send a statistics
 * report there. `start` copies the time span and date range from the entry data and prefills the
 * email from the logged-in account. Edits go through `onEmailChanged`, and `onSendClicked` checks
 * the address before sending one request. A successful request shows a toast and closes the screen
 * with an OK result, while back closes it with a plain result.
 */
package net.quamera.business.mvvm.stats

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import net.quamera.business.R
import net.quamera.business.data.ReportType
import net.quamera.business.lib.connection.request.business.statistics.ReportSendByEmailRequest
import net.quamera.business.lib.data.business.statistics.StatisticsTimeSpan
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.safeLet

class SendReportViewModel(private val data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<SendReportViewModel.EntryDataObject>(resolvers) {

    /**
     * Set only in `start`, so `requestSendReport` must not run before `start`; reading an unset
     * `lateinit` field throws.
     */
    private lateinit var timeSpan: StatisticsTimeSpan
    private lateinit var dateFrom: Calendar
    private var dateTill: Calendar? = null

    val email = MutableLiveData<String>()
    /**
     * A null value means no error is shown; any non-null string is the message to display.
     */
    val emailError = MutableLiveData<String?>()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        timeSpan = data.timeSpan
        dateFrom = data.dateFrom
        dateTill = data.dateTill

        // Prefills only when there is a logged-in account with a non-null email; otherwise `email`
        // stays unset and validation reports it as empty.
        cacheResolver.getLoggedInAccount()?.let {
            it.email?.let { email ->
                this@SendReportViewModel.email.postValue(email)
            }
        }
    }

    fun onEmailChanged(newEmail: String) {
        email.postValue(newEmail)
        // Each edit clears the previous error until the next send attempt checks again.
        emailError.postValue(null)
    }

    fun onSendClicked() {
        requestSendReport()
    }

    private fun requestSendReport() {
        // Validation also posts the error text, so a failed check both blocks the request and
        // updates the UI.
        if (validateEmail()) {
            safeLet(
                email.value,
                DateFormatUtils.formatAsString(dateFrom, DateFormatUtils.FORMAT_ONLY_DATE)
            ) { email, dateFrom ->
                getRequestEndpoint(ReportSendByEmailRequest::class.java).run {
                    // `reportKey` is read from the constructor's entry data, while the span and
                    // dates come from the fields that `start` copied.
                    resolve(
                        post(
                            businessId = cacheResolver.getBusinessId(),
                            dateFrom = dateFrom,
                            dateTill = DateFormatUtils.formatAsString(
                                dateTill,
                                DateFormatUtils.FORMAT_ONLY_DATE
                            ),
                            type = timeSpan,
                            email = email,
                            reportKey = data.reportType.key
                        ), onSuccess = {
                        showSuccessToast(R.string.business_profile_statistics_report_sent)
                        finishWithResult(ExitDataObject().applyResultOk())
                    })
                }
            }
        }
    }

    private fun validateEmail(): Boolean {
        return when {
            // The empty check must come first so that the `!!` in the next branch never meets
            // null.
            email.value.isNullOrEmpty() -> {
                emailError.postValue(resourcesResolver.getString(R.string.no_empty))
                false
            }

            !Patterns.EMAIL_ADDRESS.matcher(email.value!!).matches() -> {
                emailError.postValue(resourcesResolver.getString(R.string.login_with_signup_invalid_email))
                false
            }

            else -> {
                emailError.postValue(null)
                true
            }
        }
    }

    class EntryDataObject(
        val timeSpan: StatisticsTimeSpan,
        val dateFrom: Calendar,
        val dateTill: Calendar?,
        val reportType: ReportType
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SEND_REPORT)

    class ExitDataObject : BaseExitDataObject()
}
