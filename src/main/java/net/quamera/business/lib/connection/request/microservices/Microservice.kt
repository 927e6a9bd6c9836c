/*
 * Runtime-retained class annotation that tags a request interface with the MicroserviceType it
 * belongs to.
 */
package net.quamera.business.lib.connection.request.microservices

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Microservice (val microserviceType: MicroserviceType)
