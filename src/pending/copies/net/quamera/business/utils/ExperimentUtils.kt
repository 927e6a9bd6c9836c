/*
 * Fetches which variant of a named experiment is selected, either for the current business or for
 * a given relation, and keeps the result locally. Six extension functions give the same two
 * requests to view models, activities and fragments. Each one builds request params with
 * getRequestEndpoint and passes them to the receiver's resolve. On success it saves the response's
 * selected variant under the experiment name, then hands that variant to the callback. On error
 * the callback gets null and nothing is saved. The view-model versions take the business id and do
 * their saving through a CachedValuesResolver, while the others use the application-wide business
 * id.
 */
package net.quamera.business.utils

import net.quamera.business.QuameraApplication
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.fragments.BaseFragment
import net.quamera.business.lib.connection.request.business.BusinessExperimentRequest
import net.quamera.business.lib.connection.request.utils.ExperimentRequest
import net.quamera.business.lib.data.utils.ExperimentVariant
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CachedValuesResolver

object ExperimentUtils {
    const val TRIAL_EXTENSION = "trial_extension"
    const val BOOST_APPOINTMENT_CANCELLATION = "boost_appointment_cancellation"

    @JvmStatic
    fun saveExperimentVariant(experimentName: String, experimentVariant: ExperimentVariant?) {
        // The map is changed and then assigned back, so the update goes through the preferences'
        // setter instead of touching only the copy read here. A null variant is stored as a null
        // entry under the name; the entry is not removed.
        val experiments = QuameraApplication.getAppPreferences().experiments
        experiments[experimentName] = experimentVariant
        QuameraApplication.getAppPreferences().experiments = experiments
    }

    @JvmStatic
    fun getCachedExperimentVariant(experimentName: String): ExperimentVariant? {
        // Returns null both when the name was never saved and when null was saved for it, so
        // callers cannot tell these cases apart.
        return QuameraApplication.getAppPreferences().experiments[experimentName]
    }

    fun BaseViewModel<*>.requestBusinessExperimentVariant(
        name: String,
        showLoader: Boolean = true,
        cachedValuesResolver: CachedValuesResolver,
        onVariantObtained: (ExperimentVariant?) -> Unit,
    ) {
        // The business endpoint takes the business id first and the experiment name second. The
        // relation endpoint takes its arguments the other way round, name first.
        val params = getRequestEndpoint(BusinessExperimentRequest::class.java)
            .get(cachedValuesResolver.getBusinessId(), name)
        // Positional form of resolve: params, success handler, showLoader, error handler, then
        // false.
        resolve(
            params,
            { response ->
                response.getSelectedVariant().also {
                    // Saving happens before the callback and also runs when getSelectedVariant
                    // returns null.
                    cachedValuesResolver.saveExperimentVariant(name, it)
                    onVariantObtained(it)
                }
            },
            showLoader, {
                // A failed request gives the callback the same null as a response with no selected
                // variant.
                onVariantObtained(null)
            },
            false)
    }

    fun BaseViewModel<*>.requestRelationExperimentVariant(
        name: String,
        relationId: String,
        showLoader: Boolean = true,
        cachedValuesResolver: CachedValuesResolver,
        onVariantObtained: (ExperimentVariant?) -> Unit,
    ) {
        // Here the experiment name comes first and the relationId second.
        val params = getRequestEndpoint(ExperimentRequest::class.java).get(name, relationId)
        resolve(
            params,
            { response ->
                response.getSelectedVariant().also {
                    cachedValuesResolver.saveExperimentVariant(name, it)
                    onVariantObtained(it)
                }
            },
            showLoader, {
                onVariantObtained(null)
            },
            false)
    }

    fun BaseActivity.requestBusinessExperimentVariant(
        name: String,
        showLoader: Boolean = true,
        onVariantObtained: (ExperimentVariant?) -> Unit,
    ) {
        // The business id comes from QuameraApplication, not from a resolver.
        val params = getRequestEndpoint(BusinessExperimentRequest::class.java)
            .get(QuameraApplication.getBusinessId(), name)
        // This resolve overload takes showLoader and false by position and the handlers by name.
        resolve(
            params,
            showLoader,
            false,
            onSuccess = { response ->
                response.getSelectedVariant().also {
                    // The variant is saved under name before the caller sees it.
                    saveExperimentVariant(name, it)
                    onVariantObtained(it)
                }
            },
            onError = {
                onVariantObtained(null)
            })
    }

    fun BaseActivity.requestRelationExperimentVariant(
        name: String,
        relationId: String,
        showLoader: Boolean = true,
        onVariantObtained: (ExperimentVariant?) -> Unit,
    ) {
        // Same request as the view-model relation version; only the saving and resolve overload
        // differ.
        val params = getRequestEndpoint(ExperimentRequest::class.java).get(name, relationId)
        resolve(
            params,
            showLoader,
            false,
            onSuccess = { response ->
                response.getSelectedVariant().also {
                    saveExperimentVariant(name, it)
                    onVariantObtained(it)
                }
            },
            onError = {
                onVariantObtained(null)
            })
    }

    fun BaseFragment.requestBusinessExperimentVariant(
        name: String,
        showLoader: Boolean = true,
        onVariantObtained: (ExperimentVariant?) -> Unit,
    ) {
        // Same as the activity version, but resolved through the fragment's own getRequestEndpoint
        // and resolve.
        val params = getRequestEndpoint(BusinessExperimentRequest::class.java)
            .get(QuameraApplication.getBusinessId(), name)
        resolve(
            params,
            showLoader,
            false,
            onSuccess = { response ->
                response.getSelectedVariant().also {
                    saveExperimentVariant(name, it)
                    onVariantObtained(it)
                }
            },
            onError = {
                onVariantObtained(null)
            })
    }

    fun BaseFragment.requestRelationExperimentVariant(
        name: String,
        relationId: String,
        showLoader: Boolean = true,
        onVariantObtained: (ExperimentVariant?) -> Unit,
    ) {
        // Relation request for fragments; the relationId is sent together with the experiment
        // name.
        val params = getRequestEndpoint(ExperimentRequest::class.java).get(name, relationId)
        resolve(
            params,
            showLoader,
            false,
            onSuccess = { response ->
                response.getSelectedVariant().also {
                    saveExperimentVariant(name, it)
                    onVariantObtained(it)
                }
            },
            onError = {
                onVariantObtained(null)
            })
    }
}
