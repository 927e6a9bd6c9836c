/*
 * Handles a failed login response by passing it to the optional caller callback first, then
 * reporting the failure through the view model's analytics and Datadog reporting.
 */
package net.quamera.business.mvvm.login

import net.quamera.business.lib.data.LoginMethod
import net.quamera.common.base.networking.response.BaseResponse

class RequestLoginErrorHandler(
    private val errorCallback: ((BaseResponse) -> Unit)?,
    private val viewModel: LoginOrSignUpViewModel,
    private val loginMethod: LoginMethod,
) : (BaseResponse) -> Unit {
    override fun invoke(error: BaseResponse) {
        errorCallback?.invoke(error)
        with(viewModel) {
            // The reason sent is the exception message, or the HTTP status code as text when there
            // is none.
            analyticsResolver.reportLogin(
                "login_failed",
                error.exception?.message ?: error.httpStatusCode.toString(),
            )
            // The first argument is true only for a 400 status.
            reportDatadogLoginAction(
                error.httpStatusCode == 400,
                loginMethod,
                "login",
                error
            )
        }
    }
}
