/*
 * Seeds a mock cache resolver with fixed values: business details that carry a subdomain, and a
 * config whose master domain is set. Code that joins the subdomain with the domain therefore sees
 * a predictable value.
 */
package net.quamera.business.mvvm.base.mocks.shareprofile

import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Master
import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver

object MockedSubdomainHelper {

    private const val DOMAIN = ".appointments.example"
    private const val SUBDOMAIN = "subdomain"

    fun MockCacheResolver.mockSubdomain() = apply {
        val businessDetails = BusinessDetails(subdomain = SUBDOMAIN)
        this.setBusinessDetails(businessDetails = businessDetails)
        // The config holds only the master domain. apply returns the resolver itself, so calls can
        // be chained.
        this.mockedConfig = Config(master = Master(domain = DOMAIN))
    }
}
