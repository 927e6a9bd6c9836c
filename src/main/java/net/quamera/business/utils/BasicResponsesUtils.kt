/*
 * Copies the server's config, account, business and service-category responses into app-wide state
 * on QuameraApplication, mostly under fixed string keys, and returns the parts callers need.
 * handleObtainedConfig also settles the API country and sets up connection handlers the first time
 * a country becomes known. handleObtainedBusiness can also save an initial-state record that marks
 * the business as either in onboarding or ready for the dashboard.
 */
package net.quamera.business.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.quamera.business.QuameraApplication
import net.quamera.business.data.InitialStateHelper
import net.quamera.business.data.OnBoardingData
import net.quamera.business.lib.connection.request.Request
import net.quamera.business.lib.connection.response.business.AccountResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.LoginMethod
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.Staff
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.config.Config

object BasicResponsesUtils {
    /**
     * OVERRIDES STORED CONFIG!!
     *
     */
    @JvmStatic
    fun handleObtainedConfig(config: Config) {
        // The config is saved first. The country then comes from the stored "api_country" if it is
        // non-empty, and otherwise from the config. Example: stored "" and config code "PL" give
        // newCountry "PL" and needToSetupConnectionHandlers true.
        QuameraApplication.setConfig(config)

        var newCountry: String? = QuameraApplication.getString("api_country", "")
        // This flag is captured before the fallback, so handlers are set up only when no country
        // was stored before.
        val needToSetupConnectionHandlers = newCountry.isNullOrEmpty()
        if (newCountry.isNullOrEmpty()) {
            newCountry = config.countryConfig?.code
        }
        // The chosen country is written back and put on Request.apiCountry. It can be null when
        // neither source has one.
        QuameraApplication.commitString("api_country", newCountry)
        if (newCountry != null) {
            FirebaseCrashlytics.getInstance().setCustomKey("Country", newCountry)
        }
        Request.apiCountry = newCountry
        // This runs after Request.apiCountry is assigned, so the setup sees the new country.
        if (needToSetupConnectionHandlers) {
            QuameraApplication.setupRetrofitForConnectionHandlers();
        }

        SupportHelper.init()
    }

    @JvmStatic
    fun handleObtainedAccount(accountResponse: AccountResponse) {
        // The token and staff go into application state, and the superuser and first_login flags
        // are persisted.
        QuameraApplication.setAccessToken(accountResponse.accessToken)
        QuameraApplication.setLoggedInAccount(accountResponse.staff)

        QuameraApplication.commitString("superuser", accountResponse.superuser)
        QuameraApplication.commitBoolean("first_login", accountResponse.firstLogin)


        // The email is null when the response has no staff, and it is passed on as is.
        val email = accountResponse.staff?.email
        IterableUtils.registerForIterablePushAndEmail(email)

        // The stored login method decides whether the email is saved as "user". Only EMAIL logins
        // save it.
        val loginMethod: LoginMethod? =
            LoginMethod.toLoginMethod(QuameraApplication.getString("login_method"))
        if (loginMethod === LoginMethod.EMAIL) {
            QuameraApplication.commitString("user", email)
        }
    }

    /**
     * Handle obtained business
     *
     * @param businessDetailsResponse
     * @param forInitialSetup
     * @return newly obtained business details
     */
    @JvmStatic
    @JvmOverloads
    fun handleObtainedBusiness(businessDetailsResponse: BusinessDetailsResponse, forInitialSetup: Boolean = false, onlyBusinessDataInResponse: Boolean = false): BusinessDetails {
        // The business details are always stored. The colour scheme, current staffer, access level
        // and overrides are written only when the response carries more than business data.
        val newBusiness = businessDetailsResponse.businessDetails
        QuameraApplication.setBusinessDetails(newBusiness)
        if (!onlyBusinessDataInResponse) {
            QuameraApplication.commitSerializedObject("calendar_color_scheme", businessDetailsResponse.serviceColorPaletteType)

            QuameraApplication.setCurrentStaffer(businessDetailsResponse.currentStaffer)
            // When there is no current staffer, the stored access level defaults to OWNER.
            val accessLevel = businessDetailsResponse.currentStaffer?.accessLevel ?: AccessLevel.OWNER
            QuameraApplication.commitSerializedObject("access_level", accessLevel)
            QuameraApplication.commitSerializedObject("permission_overrides", businessDetailsResponse.currentStaffer?.permissionOverrides)
        }

        // When the business status is SETUP, onboarding data is built from the stored "staff"
        // object, or a new Staff if none is stored, plus a builder seeded with the business. Any
        // other status selects the dashboard. The result is saved under KEY_INITIAL_STATE.
        if (forInitialSetup) {
            val initialStateHelper = InitialStateHelper()
            if (BusinessStatus.SETUP == newBusiness.status) {
                initialStateHelper.setBusinessCreation(newBusiness.id)
                val onBoardingData = OnBoardingData()
                val staff: Staff = (QuameraApplication.getSerializedObject("staff", Staff::class.java) ?: Staff())
                onBoardingData.account = staff
                onBoardingData.businessDetailsBuilder = BusinessDetailsParams.Builder(newBusiness)
                initialStateHelper.onBoardingData = onBoardingData
            } else {
                initialStateHelper.setDashboard(newBusiness.id)
            }
            QuameraApplication.commitSerializedObject("KEY_INITIAL_STATE", initialStateHelper)
        }

        return newBusiness
    }

    @JvmStatic
    fun handleObtainedServiceCategories(serviceCategoryResponse: ServiceCategoryResponse, returnWithCombo: Boolean): ArrayList<ServiceCategory> {
        // The stored list is always fetched with true, while the returned list follows
        // returnWithCombo, so the two can differ.
        QuameraApplication.setServiceCategories(serviceCategoryResponse.getServiceCategories(true))
        return serviceCategoryResponse.getServiceCategories(returnWithCombo)
    }


}
