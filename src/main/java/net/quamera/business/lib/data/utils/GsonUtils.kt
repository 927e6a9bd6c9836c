package net.quamera.business.lib.data.utils

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import net.quamera.business.lib.data.Day
import net.quamera.business.lib.data.business.CustomerInputParams
import net.quamera.business.lib.data.business.ServiceParams
import net.quamera.business.lib.data.business.addons.AddOn
import net.quamera.business.lib.data.business.customers.CustomerParams
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.lib.data.cust.Variant

object GsonUtils {

    /**
     * The Gson of requests, responses and the cache. The params serializers write their fields
     * that must be sent as explicit nulls; each works on a Gson without itself registered.
     */
    @JvmStatic
    fun createGsonSerializer(serializeNull: Boolean): Gson {
        val plainGson = builder(serializeNull).create()
        return builder(serializeNull)
            .registerTypeAdapter(CustomerInputParams::class.java, CustomerInputParams.CustomerSerializer(plainGson))
            .registerTypeAdapter(CustomerParams::class.java, CustomerParams.Serializer(plainGson))
            .registerTypeAdapter(AddOn::class.java, AddOn.AddOnSerializer(plainGson))
            .registerTypeAdapter(ServiceParams::class.java, ServiceParams.ServiceSerializer(plainGson))
            .registerTypeAdapter(PosTransactionParams::class.java, PosTransactionParams.PosTransactionSerializer(plainGson))
            .registerTypeAdapter(Variant::class.java, Variant.VariantSerializer(plainGson))
            .create()
    }

    /**
     * A response's exception is set by the request layer and is never JSON, so fields holding a
     * Throwable are left out.
     */
    private val throwableFields = object : ExclusionStrategy {
        override fun shouldSkipField(field: FieldAttributes) = false
        override fun shouldSkipClass(clazz: Class<*>) = Throwable::class.java.isAssignableFrom(clazz)
    }

    private fun builder(serializeNull: Boolean) = GsonBuilder()
        .setExclusionStrategies(throwableFields)
        .registerTypeAdapter(Day::class.java, Day.DayJsonSerializer())
        .apply { if (serializeNull) serializeNulls() }
}
