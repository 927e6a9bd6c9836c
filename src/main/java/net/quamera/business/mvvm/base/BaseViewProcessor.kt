/*
 * Turns input data of type T into output of type S and publishes it through processedData. The
 * resolvers must be set before process uses them: the constructor hands itself to a
 * BaseViewModelActivity through bindViewProcessor, copies the resolvers from any other
 * BaseActivity, and throws for other non-null contexts. With a null context they stay unset until
 * setResolvers is called.
 */
package net.quamera.business.mvvm.base

import android.content.Context
import androidx.lifecycle.MutableLiveData
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.base.BaseViewModelActivity
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver

abstract class BaseViewProcessor<T, S>(context: Context?) {

    protected lateinit var resourcesResolver: ResourcesResolver
    protected lateinit var cacheResolver: CacheResolver
    protected lateinit var localizationHelperResolver: LocalizationHelperResolver
    protected lateinit var utilsResolver: UtilsResolver
    protected lateinit var externalToolsResolver: ExternalToolsResolver
    /**
     * Holds the most recent non-null input so update can rerun processing without new data.
     */
    protected var savedData: T? = null

    val processedData = MutableLiveData<S>()

    init {
        if (context != null) {
            if (context is BaseViewModelActivity<*>) {
                context.bindViewProcessor(this)
            } else if (context is BaseActivity) {
                setResolvers(
                    context.resourcesResolver,
                    context.cacheResolver,
                    context.localizationHelperResolver,
                    context.utilsResolver,
                    context.externalToolsResolver
                )
            } else {
                // Reached only for a non-null context that is not a BaseActivity.
                throw Exception("Real ViewProcessor should be called only inside BaseActivity!")
            }
        }
    }

    fun setResolvers(
        resourcesResolver: ResourcesResolver,
        cacheResolver: CacheResolver,
        localizationHelperResolver: LocalizationHelperResolver,
        utilsResolver: UtilsResolver,
        externalToolsResolver: ExternalToolsResolver
    ) {
        this.resourcesResolver = resourcesResolver
        this.cacheResolver = cacheResolver
        this.localizationHelperResolver = localizationHelperResolver
        this.utilsResolver = utilsResolver
        this.externalToolsResolver = externalToolsResolver
    }

    @JvmOverloads
    fun update(data: T? = null) {
        // A null argument keeps the earlier savedData, so update() reprocesses the last input. If
        // no data was ever given, nothing is posted. postValue lets this run off the main thread,
        // but when several values are posted before delivery, observers get only the last one.
        data?.let { savedData = data }
        savedData?.let { dataObject ->
            processedData.postValue(process(dataObject))
        }
    }

    protected abstract fun process(data: T): S
}
