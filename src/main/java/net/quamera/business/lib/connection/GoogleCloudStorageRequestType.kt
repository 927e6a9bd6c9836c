package net.quamera.business.lib.connection

import net.quamera.common.base.networking.RequestType

/**
 * Request Type for requests sent to Google Cloud Storage
 */
object GoogleCloudStorageRequestType: RequestType
