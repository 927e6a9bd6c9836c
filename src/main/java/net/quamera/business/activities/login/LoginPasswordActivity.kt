/*
 * Runs the password step of email login from the layout bound to ActivityLoginPasswordBinding.
 * onCreate reads the email and an optional access token from the intent and then wires the views.
 * A non-empty token starts a two-step exchange: an auth token is fetched, and that token is then
 * posted as a login. Otherwise the user types a password, which is posted together with the email.
 * Each login request is queued on the async connection handler, and its result goes to the handler
 * that facebookHelper builds. The Facebook login reaches that same helper, with FACEBOOK as its
 * method.
 */
package net.quamera.business.activities.login

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityLoginPasswordBinding
import net.quamera.business.lib.connection.request.business.AuthTokenRequest
import net.quamera.business.lib.connection.request.business.LoginRequest
import net.quamera.business.lib.connection.response.business.AuthTokenResponse
import net.quamera.business.lib.data.Login
import net.quamera.business.lib.data.LoginMethod
import net.quamera.business.lib.data.business.AuthToken
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.data.cust.FacebookLogin
import net.quamera.business.utils.FacebookHelperOld
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.extensions.DataBindingUtils

class LoginPasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginPasswordBinding
    private var accessToken: String? = null
    private var email: String? = null
    private var config: Config? = null
    /**
     * Set in confViews and then used by every login request, so it has to exist before any request
     * is sent.
     */
    lateinit var facebookHelper: FacebookHelperOld

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtils.inflateActivity<ActivityLoginPasswordBinding>(
            this,
            R.layout.activity_login_password
        )
        setContentView(binding.root)
        // initData must run first, because confViews checks accessToken when it decides whether to
        // start the token exchange.
        initData()
        confViews()

        analyticsResolver.reportLogin("view_opened")
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.header.applyWindowInsetTop(insetTop)
        return true
    }

    private fun initData() {
        // Both extras may be absent and then stay null; a null email still reaches the login
        // builder and the forgot-password screen.
        accessToken = intent.getStringExtra("access_token")
        email = intent.getStringExtra("email")
        config = QuameraApplication.getConfig()
    }

    private fun confViews() {
        binding.header.setListener { onBackPressedAction() }
        // The anonymous subclass sends the Facebook login result as a request, and its response
        // goes to the helper's FACEBOOK result handler.
        facebookHelper = object : FacebookHelperOld(this) {
            override fun onFacebookLoginRequestResult(facebookLogin: FacebookLogin) {
                val request =
                    QuameraApplication.getRetrofit().create(LoginRequest::class.java)
                QuameraApplication.getConnectionHandlerAsync().addRequest(
                    request.postFacebook(facebookLogin),
                    facebookHelper.getLoginRequestResult(LoginMethod.FACEBOOK)
                )
            }
        }

        // A token from the intent starts a login without waiting for a password to be typed.
        if (!accessToken.isNullOrEmpty()) {
            requestAuthToken()
        }

        binding.forgotPassword.setOnClickListener {
            analyticsResolver.reportLogin("cant_remember_password")
            NavigationUtilsOld.ForgotPassword.startActivity(this, email)
        }

        binding.login.setOnClickListener {
            analyticsResolver.reportLogin("proceed_clicked")
            requestLogin()
        }

        binding.password.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    ViewUtils.hideSoftKeyboard(binding.password)
                    true
                }
                else -> false
            }
        }

        // On a dev server the production screen opens, unless the user has dismissed that dialog
        // before; otherwise the password field takes focus. Either action is posted with a delay.
        if (cacheResolver.getSelectedServer()?.isDev == true && !cacheResolver.getBoolean("production_dialog_dismissed", false)) {
            postDelayedAction {
                NavigationUtilsOld.GoToProduction.startActivity(this)
            }
        } else {
            postDelayedAction {
                binding.password.setFocus()
            }
        }
    }

    private fun requestLogin() {
        showProgressDialog()
        // Email and the typed password are built into one Login body; the screen sends it without
        // checking either value first.
        val login = Login.LoginBuilder(email, binding.password.text).build()
        val request =
            QuameraApplication.getRetrofit().create(LoginRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.post(login),
            facebookHelper.getLoginRequestResult(LoginMethod.EMAIL)
        )
        // The email is saved as the user right after the request is queued, before any response,
        // so it is stored whether the login works or not.
        cacheResolver.commitString("user", email)
    }

    private fun requestAuthToken() {
        showProgressDialog()
        val request =
            QuameraApplication.getRetrofit().create(AuthTokenRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post()) {
            // The response is handled on the UI thread, because it shows toasts, hides the dialog
            // and starts the next request.
            runOnUiThread(Runnable {
                // A null response just hides the progress dialog and shows no message.
                if (it == null) {
                    hideProgressDialog()
                    return@Runnable
                }
                if (it.hasException()) {
                    hideProgressDialog()
                    UiUtils.showToastFromException(this, it)
                    return@Runnable
                }
                // The dialog is not hidden here, because the login request that follows carries
                // the wait on.
                val response = it as AuthTokenResponse
                requestLoginAuthToken(response.authToken)
            })
        }
    }

    /**
     * This is the second step of the exchange; its result goes to the same handler as a password
     * login, since both use the EMAIL method.
     */
    private fun requestLoginAuthToken(authToken: String?) {
        val request =
            QuameraApplication.getRetrofit().create(LoginRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.postAuthToken(AuthToken(authToken)),
            facebookHelper.getLoginRequestResult(LoginMethod.EMAIL)
        )
    }

    /**
     * The cancel event is reported before the base class runs its back action.
     */
    override fun onBackPressedAction() {
        analyticsResolver.reportLogin("cancel_clicked")
        super.onBackPressedAction()
    }
}
