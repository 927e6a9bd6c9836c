/*
 * Test screen view model that tries out base-class services one handler at a time. On start it
 * requests the poll list for the cached business ID with "registration" and logs either the
 * response data or details of the first error. Other handlers navigate to this screen, to the
 * value proposition screen or to an external import-and-invite entry. They also alternate between
 * reading and writing one cache key, and show the progress dialog for three seconds. The cache
 * handler depends on two values: the per-instance readCache flag and the counter taken from the
 * companion.
 */
package net.quamera.kmp.business.onboarding

import androidx.lifecycle.viewModelScope
import io.github.aakira.napier.Napier
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import net.quamera.kmp.business.onboarding.api.PollsRequest
import net.quamera.kmp.business.onboarding.api.base.QuameraErrorResponse
import net.quamera.kmp.business.onboarding.base.BaseViewModel
import net.quamera.kmp.business.onboarding.datadog.RumCustomAction
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject

class TestScreenViewModel : BaseViewModel<TestScreenViewModel.EntryDataObject>() {

    companion object {
        /**
         * Shared by every instance and only ever incremented, so each construction claims the next
         * number.
         */
        private var COUNTER = 0
    }

    /**
     * Starts true, so the first onTestCache call reads and the second writes.
     */
    private var readCache = true

    /**
     * Taken once at construction: the first instance gets 1, the second 2, and so on; it is the
     * value onTestCache writes.
     */
    val counter = ++COUNTER

    class EntryDataObject : CommonEntryDataObject()
    class ExitDataObject : CommonExitDataObject()

    override fun beBackWithData(data: CommonExitDataObject) {
        println("beBackWithData with ExitDataObject: ${data::class.qualifiedName}")
    }

    override fun backPressed() {
        // Back ends this screen with an empty ExitDataObject as its result.
        finishWithResult(ExitDataObject())
    }

    override fun renderAction(): RumCustomActionInterface = RumCustomAction.TEST_SCREEN_RENDER

    override fun start(data: EntryDataObject) {
        Napier.d("start", tag = TestScreenViewModel::class.simpleName)

        // The error branch logs the throwable. Only when it is a QuameraErrorResponse does it also
        // log the field, code and description of the first errors entry; with a null list, the
        // safe calls log "null".
        resolve(block = {
            getRequestEndpoint<PollsRequest>().getList(cacheResolver.businessId, "registration")
        }, success = { response ->
            Napier.d("Polls: ${response.data}", tag = TestScreenViewModel::class.simpleName)
        }, error = {
            Napier.d("${it.throwable}", tag = TestScreenViewModel::class.simpleName)
            (it.throwable as? QuameraErrorResponse)?.let { er ->
                Napier.d(
                    "error field = ${er.errors?.get(0)?.field}",
                    tag = TestScreenViewModel::class.simpleName
                )
                Napier.d(
                    "error code = ${er.errors?.get(0)?.code}",
                    tag = TestScreenViewModel::class.simpleName
                )
                Napier.d(
                    "error description = ${er.errors?.get(0)?.description}",
                    tag = TestScreenViewModel::class.simpleName
                )
            }

        })
    }

    fun onTestAction() {
        // Navigates using this class's own entry type, so the target is another test screen.
        navigateTo(EntryDataObject())
    }

    fun onTestAction2() {
        navigateTo(ValuePropositionViewModel.EntryDataObject("John Doe"))
    }

    /**
     * Calls alternate. With counter 1, the first call logs the stored value, the second commits
     * "1", and the third reads "1" back.
     */
    fun onTestCache() {
        if (readCache) {
            Napier.d("Read from cache: kmp_onboarding_test : ${cacheResolver.getString("kmp_onboarding_test")}")
        } else {
            cacheResolver.commitString("kmp_onboarding_test", counter.toString())
            Napier.d("Commit to cache: kmp_onboarding_test : ${counter}")
        }

        readCache = !readCache
    }

    fun onTestProgressDialog() {
        // Shown at once and hidden by a coroutine three seconds later. Each tap launches its own
        // coroutine, so the earliest one to finish hides the dialog.
        showProgressDialog.value = true

        viewModelScope.launch {
            delay(3.seconds)

            showProgressDialog.value = false
        }
    }

    fun onTestExternalAction() {
        // Fixed sign-up values passed to the external import-and-invite flow.
        navigateTo(
            ImportAndInviteEntryDataObject(
                isSignUp = true,
                promotion = "onboarding",
                daysForCampaign = 10
            )
        )
    }

}
