/*
 * Builds the multipart form parts for a document upload in the constructor, so callers read the
 * finished list from parts. The file goes under the photo field with the given file name and MIME
 * type.
 */
package net.quamera.business.lib.data.business.kyc

import java.io.Serializable
import java.util.ArrayList

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class MarketPayDocumentParams(
    shareholderCode: String?,
    content: ByteArray,
    documentType: String,
    mimeType: String,
    fileName: String,
    description: String?
) : Serializable {

    val parts = ArrayList<MultipartBody.Part>()

    init {
        // Parts are added in this order: shareholder_code, photo, document_type, then description.
        // The two optional fields are skipped when null.
        shareholderCode?.let {
            parts.add(
                MultipartBody.Part.createFormData(
                    "shareholder_code",
                    it
                )
            )
        }
        // toMediaType throws IllegalArgumentException for a malformed mimeType, which fails
        // construction.
        parts.add(
            MultipartBody.Part.createFormData(
                "photo",
                fileName,
                content.toRequestBody(mimeType.toMediaType())
            )
        )
        parts.add(MultipartBody.Part.createFormData("document_type", documentType))
        description?.let { parts.add(MultipartBody.Part.createFormData("description", it)) }
    }

}
