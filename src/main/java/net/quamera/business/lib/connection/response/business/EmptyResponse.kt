/*
 * Declares nothing beyond BaseResponse, for replies that need only its fields.
 */
package net.quamera.business.lib.connection.response.business

import net.quamera.common.base.networking.response.BaseResponse

class EmptyResponse : BaseResponse()
