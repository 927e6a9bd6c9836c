/*
 * Registers a fake cover-photo endpoint on a MockRequestsResolver so screens can be exercised
 * without a server. The extension builds one anonymous ImagesCoverRequest in which get, postAdd
 * and delete return canned SimpleCall results, each with a status chosen by its own error flag,
 * while setting a photo as cover throws. It returns the same resolver, so mock registrations can
 * be chained.
 */
package net.quamera.business.mvvm.base.mocks.venuephotos

import okhttp3.MultipartBody

import net.quamera.business.lib.connection.request.business.images.ImagesCoverRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.images.ImageResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object CoverPhotoMocked {

    /**
     * Public, so a test can compare the url of a loaded cover with this value.
     */
    const val IMAGE_URL = "image_url"

    /**
     * One shared Image instance, returned by get whenever hasCover is true.
     */
    private val image = object : Image() {
        override val url: String = IMAGE_URL
    }

    fun MockRequestsResolver.mockCoverPhoto(
        hasCover: Boolean,
        getCoverError: Boolean = false,
        postAddError: Boolean = false,
        deleteError: Boolean = false
    ): MockRequestsResolver {
        // hasCover decides only the body of get, and each error flag affects only its own call;
        // for example, hasCover=true with getCoverError=true still returns the image, paired with
        // the status getStatus gives for true.
        mockRequest(object : ImagesCoverRequest {
            override fun get(businessId: Int) = SimpleCall(
                ImageResponse(if (hasCover) image else null),
                HttpStatusUtils.getStatus(getCoverError)
            )

            override fun postAdd(businessId: Int, imagePart: MultipartBody.Part) =
                SimpleCall(EmptyResponse(), HttpStatusUtils.getStatus(postAddError))

            // With the return type Nothing, any call from the code under test fails with
            // ShouldNotBeCalledException, which exposes an unexpected path.
            override fun postSetAsCover(businessId: Int, imageId: Int): Nothing {
                throw ShouldNotBeCalledException()
            }

            override fun delete(businessId: Int) =
                SimpleCall(EmptyResponse(), HttpStatusUtils.getStatus(deleteError))

        })

        return this
    }
}
