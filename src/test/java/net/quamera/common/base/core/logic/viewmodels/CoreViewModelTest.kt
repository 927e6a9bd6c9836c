/*
 * Drives a CoreViewModel subclass through scripted request answers and navigation calls, and
 * checks what reaches its callbacks, events and progress flag. Requests hands back queued answers,
 * one per resolveRequest call. FakeCall carries only a URL, and Resolvers bundles the Requests
 * queue with mock resolvers for everything else. TestViewModel adds only a back press that
 * finishes with a plain Exit. Where a test reads a view model event after a step, it idles the
 * main looper first.
 */
package net.quamera.common.base.core.logic.viewmodels

import android.os.Looper
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockAnalyticsResolver
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockCacheResolver
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockExternalToolsResolver
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockFirestoreResolver
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockLegacyResultResolver
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockLocalizationHelperResolver
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockRequestsResolver
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockResourcesResolver
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockUtilsResolver
import net.quamera.common.base.core.logic.resolvers.CoreResolvers
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.navigation.ViewModelContainerStartParams
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import okhttp3.Request
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** What a view model's requests and navigation hand back to its screen. */
@RunWith(RobolectricTestRunner::class)
class CoreViewModelTest {

    /** Answers each call with the next of the given responses (null: no answer). */
    private class Requests(vararg answers: BaseResponse?) : CoreMockRequestsResolver() {
        /**
         * Answers are taken front first, in the order given. A call beyond the last one makes
         * removeFirst throw NoSuchElementException, so each test queues as many answers as it
         * makes resolve calls.
         */
        private val answers = ArrayDeque(answers.toList())
        /**
         * Asking for an endpoint throws, so the tests only go through calls they build themselves.
         */
        override fun <T> getRequestEndpoint(requestEndpointClass: Class<T>, requestType: RequestType): T =
            throw UnsupportedOperationException()

        /**
         * The call and the retry flag are ignored. The callback runs at once, on the caller's
         * thread, with the next queued answer, and that answer may be null.
         */
        override fun resolveRequest(requestCall: Call<out BaseResponse>, retryIfError: Boolean, callback: (BaseResponse?) -> Unit) =
            callback(answers.removeFirst())
    }

    /**
     * A Retrofit call that is never run. Only request() gives something back, an OkHttp request
     * for the given URL; execute and enqueue throw, and clone returns the same object.
     */
    private class FakeCall(private val url: String) : Call<BaseResponse> {
        override fun request() = Request.Builder().url(url).build()
        override fun execute(): Response<BaseResponse> = throw UnsupportedOperationException()
        override fun enqueue(callback: Callback<BaseResponse>) = throw UnsupportedOperationException()
        override fun isExecuted() = false
        override fun cancel() {}
        override fun isCanceled() = false
        override fun clone(): Call<BaseResponse> = this
        override fun timeout(): Timeout = Timeout.NONE
    }

    /**
     * Exposes the scripted Requests as requestsResolver and fills the other eight resolver slots
     * with mock subclasses. Only the resources and cache mocks override anything.
     */
    private class Resolvers(override val requestsResolver: Requests) : CoreResolvers<
            Requests, CoreMockResourcesResolver, CoreMockCacheResolver, CoreMockAnalyticsResolver, CoreMockLegacyResultResolver,
            CoreMockLocalizationHelperResolver, CoreMockUtilsResolver, CoreMockExternalToolsResolver, CoreMockFirestoreResolver> {
        /**
         * String and plural lookups are pointed at the platform's android.R classes.
         */
        override val resourcesResolver = object : CoreMockResourcesResolver() {
            override fun getStringsClass(): Class<*> = android.R.string::class.java
            override fun getPluralsClass(): Class<*> = android.R.plurals::class.java
        }
        override val cacheResolver = object : CoreMockCacheResolver() {
            // The cache reports "us" as the API country.
            override fun getApiCountry(): String? = "us"
        }
        override val analyticsResolver = object : CoreMockAnalyticsResolver() {}
        override val legacyResultResolver = object : CoreMockLegacyResultResolver() {}
        override val localizationHelperResolver = object : CoreMockLocalizationHelperResolver() {}
        override val utilsResolver = object : CoreMockUtilsResolver() {}
        override val externalToolsResolver = object : CoreMockExternalToolsResolver() {}
        override val firestoreResolver = object : CoreMockFirestoreResolver() {}
    }

    /**
     * These are the smallest navigation objects the generic bounds accept: Entry starts at Screen,
     * and Exit carries no data.
     */
    private object Screen : ViewModelContainerStartParams
    private class Entry : BaseEntryDataObject(Screen)
    private class Exit : BaseExitDataObject()

    private class TestViewModel(requests: Requests) : CoreViewModel<
            Entry, Requests, CoreMockResourcesResolver, CoreMockCacheResolver, CoreMockAnalyticsResolver, CoreMockLegacyResultResolver,
            CoreMockLocalizationHelperResolver, CoreMockUtilsResolver, CoreMockExternalToolsResolver, CoreMockFirestoreResolver>(Resolvers(requests)) {
        /**
         * Back finishes with a fresh Exit on which applyResultOk is never called, which the
         * navigation test reads as no OK result.
         */
        override fun backPressed() = finishWithResult(Exit())
    }

    /**
     * Three calls use the answers ok, serverError and null, in that order. The 200 reaches
     * onSuccess. The 500 reaches onError and sets the toast event. The missing answer reaches
     * onError as a response that carries an exception.
     */
    @Test
    fun requestsAnswersGoToSuccessErrorOrFailureAndOnlyErrorsAskForTheToast() {
        val ok = BaseResponse(httpStatusCode = 200)
        val serverError = BaseResponse(httpStatusCode = 500, exception = RuntimeException("500"))
        val viewModel = TestViewModel(Requests(ok, serverError, null))
        val results = mutableListOf<String>()

        // The call-receiver form runs the same way
        with(viewModel) { FakeCall("https://api.test/a").resolve(onSuccess = { results += "success ${it.httpStatusCode}" }) }
        // After the success the toast event holds nothing.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.showErrorToastFromExceptionEvent.value)
        viewModel.resolve(FakeCall("https://api.test/a"), onSuccess = {}, onError = { results += "error ${it.httpStatusCode}" })
        shadowOf(Looper.getMainLooper()).idle()
        // The server error response itself is the content of the toast event.
        assertSame(serverError, viewModel.showErrorToastFromExceptionEvent.value?.getEventIfNotHandled()?.content)
        // No answer at all: without onFailure the error handler gets it, and no toast was asked for
        viewModel.resolve(FakeCall("https://api.test/a"), onSuccess = {}, showErrorToast = false,
            onError = { results += "failure ${it.hasException()}" })
        shadowOf(Looper.getMainLooper()).idle()

        // Each answer went to exactly one handler, in call order.
        assertEquals(listOf("success 200", "error 500", "failure true"), results)
        // The third call passed showErrorToast = false, so no new unhandled toast content is left.
        // The progress flag ends false after all three calls.
        assertNull(viewModel.showErrorToastFromExceptionEvent.value?.getEventIfNotHandled()?.content)
        assertEquals(false, viewModel.showProgressDialog.value)
    }

    /**
     * The answers are ok and then two nulls. The first cached call gets ok. The second cached call
     * gets no answer and is handed ok again. The third call, without useCache, sends its missing
     * answer to onError, so answers stays at two entries.
     */
    @Test
    fun aCachedRequestThatFailsIsAnsweredWithItsLastSuccess() {
        val ok = BaseResponse(httpStatusCode = 200)
        val viewModel = TestViewModel(Requests(ok, null, null))
        val answers = mutableListOf<BaseResponse>()

        viewModel.resolve(FakeCall("https://api.test/cached"), onSuccess = { answers += it }, useCache = true)
        viewModel.resolve(FakeCall("https://api.test/cached"), onSuccess = { answers += it }, useCache = true)
        viewModel.resolve(FakeCall("https://api.test/cached"), onSuccess = { answers += it }, onError = {}, showErrorToast = false)

        assertEquals(listOf(ok, ok), answers)
    }

    /**
     * navigateTo and finishWithResult put their objects on goToNewViewEvent and finishViewEvent,
     * which are read here with tryReceive. An empty channel yields null, and casting null to
     * BaseExitDataObject then fails the test.
     */
    @Test
    fun navigationHandsTheEntryAndTheExitWithItsResultToTheScreen() {
        val viewModel = TestViewModel(Requests())
        val entry = Entry()

        viewModel.navigateTo(entry)
        viewModel.finishWithResult(Exit().applyResultOk())
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(entry, viewModel.goToNewViewEvent.tryReceive().getOrNull())
        assertTrue((viewModel.finishViewEvent.tryReceive().getOrNull() as BaseExitDataObject).isResultOk())

        // Going back finishes without a result
        viewModel.backPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse((viewModel.finishViewEvent.tryReceive().getOrNull() as BaseExitDataObject).isResultOk())
    }
}
