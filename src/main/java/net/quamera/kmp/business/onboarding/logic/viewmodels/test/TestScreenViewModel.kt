/*
 * Backs a test screen that exercises the base view model's features. Construction logs a start
 * message and sends a polls request for the cached business id with "registration". It logs the
 * polls on success, or the error and the first error entry's field, code and description on
 * failure. Each action tries one feature: screen navigation, alternating cache reads and writes, a
 * timed progress dialog, external navigation, or a thrown crash. A companion counter shared by all
 * instances gives each instance a sequence number, which the cache test writes.
 */
package net.quamera.kmp.business.onboarding.logic.viewmodels.test

import androidx.lifecycle.viewModelScope

import io.github.aakira.napier.Napier

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.time.Duration.Companion.seconds

import net.quamera.kmp.business.onboarding.logic.networking.base.QuameraErrorResponse
import net.quamera.kmp.business.onboarding.logic.networking.poll.PollsRequest
import net.quamera.kmp.business.onboarding.logic.resolvers.Resolvers
import net.quamera.kmp.business.onboarding.logic.utils.datadog.RumCustomAction
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.valueproposition.ValuePropositionViewModel
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject

class TestScreenViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<TestScreenViewModel.EntryDataObject>(
    resolvers = resolvers,
) {

    /**
     * Flips on every `onTestCache` call: the first call reads, the second writes, the third reads
     * again, and so on.
     */
    private var readCache = true

    /**
     * Pre-increments the shared `COUNTER` once per construction, so the first instance gets 1 and
     * the second 2.
     */
    val counter = ++COUNTER

    init {
        Napier.d(
            message = "start",
            tag = "TestScreenViewModel",
        )

        // Called from `init`, so one polls request is sent for every instance built, including
        // those opened by `onTestAction`.
        resolve(
            request = {
                getRequestEndpoint(PollsRequest::class).getList(
                    (cacheResolver.businessId),
                    "registration",
                )
            },
            onSuccess = {
                Napier.d(
                    message = "Polls: ${it.data}",
                    tag = "TestScreenViewModel",
                )
            },
            onError = {
                Napier.d(
                    message = it.throwable.toString(),
                    tag = "TestScreenViewModel",
                )
                (it.throwable as? QuameraErrorResponse)?.let {
                    // Only the first entry of `errors` is logged; when `errors` is null, each of
                    // the three messages prints null.
                    Napier.d(
                        message = "error field = ${it.errors?.get(0)?.field}",
                        tag = "TestScreenViewModel",
                    )
                    Napier.d(
                        message = "error code = ${it.errors?.get(0)?.code}",
                        tag = "TestScreenViewModel",
                    )
                    Napier.d(
                        message = "error description = ${it.errors?.get(0)?.getDescription()}",
                        tag = "TestScreenViewModel",
                    )
                }
            },
        )
    }

    override fun beBackWithData(data: CommonExitDataObject) {

        // The base handling runs before the class name of the returned data is printed.
        super.beBackWithData(data = data)
        println("beBackWithData with ExitDataObject: ${data::class.qualifiedName}")
    }

    override fun backPressed() {
        finishWithResult(
            ExitDataObject()
        )
    }

    override fun renderAction(): RumCustomActionInterface? {

        return RumCustomAction.TEST_SCREEN_RENDER
    }

    fun onTestAction() {

        // Opens another instance of this same screen, whose construction raises `COUNTER` and
        // sends a new polls request.
        navigateTo(EntryDataObject())
    }

    fun onTestAction2() {

        navigateTo(ValuePropositionViewModel.EntryDataObject("John Doe"))
    }

    fun onTestCache() {

        if (readCache) {
            Napier.d(
                message = "Read from cache: $CACHE_KEY_TEST : ${cacheResolver.getString(key = CACHE_KEY_TEST)}",
            )
        } else {
            // Stores this instance's number, so writing from the second opened test screen stores
            // "2".
            cacheResolver.commitString(key = CACHE_KEY_TEST, value = counter.toString())
            Napier.d(
                message = "Commit to cache: $CACHE_KEY_TEST : $counter",
            )
        }
        readCache = !readCache
    }

    fun onTestProgressDialog() {

        // The dialog is hidden by a coroutine in `viewModelScope`; if the view model is cleared
        // within the 3 seconds, that coroutine is cancelled and the hide step does not run.
        showProgressDialog.value = true

        viewModelScope.launch {
            delay(3.seconds)
            showProgressDialog.value = false
        }
    }

    fun onTestExternalAction() {

        navigateTo(
            ImportAndInviteEntryDataObject(
                duringSetup = true,
                pageSource = "onboarding",
            )
        )
    }

    fun onTestCrash() {

        // Nothing catches this here, so the exception propagates to whoever calls `onTestCrash`.
        throw IllegalStateException("Test KMP crash from TestScreen")
    }

    companion object {
        private const val CACHE_KEY_TEST = "kmp_onboarding_test"

        /**
         * As a companion field, it is shared by every instance and keeps its value after any
         * single instance is cleared.
         */
        private var COUNTER = 0

    }

    /**
     * Carries no data: `onTestAction` uses it to open a fresh copy of this screen, and
     * `backPressed` returns an empty `ExitDataObject`.
     */
    class EntryDataObject : CommonEntryDataObject()
    class ExitDataObject : CommonExitDataObject()
}
