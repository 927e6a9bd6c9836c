/*
 * Builds OkHttp multipart form-data parts for uploading an image and its metadata. getImagePart
 * turns a file path into a file part, and getBusinessImageExtraParts builds the text parts that go
 * with it.
 */
package net.quamera.business.lib.utils

import java.io.File

import kotlin.jvm.JvmStatic

import net.quamera.business.lib.data.business.ImageCategory

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

object ImageUploadUtils {

    @JvmOverloads
    @JvmStatic
    fun getImagePart(path: String, name: Name = Name.PHOTO): MultipartBody.Part {
        // The file is not opened here; asRequestBody reads it when the request is written.
        val file = File(path)
        // create RequestBody instance from file
        val requestFile = getImageRequestBody(file)
        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(name.value, file.name, requestFile)
    }

    fun getImageRequestBody(file: File): RequestBody {
        return file.asRequestBody("image/*".toMediaType())
    }

    @JvmStatic
    fun getBusinessImageExtraParts(
        type: ImageCategory,
        description: String? = null,
        categories: List<Int>? = null,
    ): List<MultipartBody.Part> {
        return buildList {
            add(
                MultipartBody.Part.createFormData(
                    name = "category",
                    value = type.toString()
                )
            )
            if (description != null) {
                add(
                    MultipartBody.Part.createFormData(
                        name = "description",
                        value = description
                    )
                )
            }
            // Each id becomes its own part under the same field name, so [3, 7] sends two parts; a
            // null or empty list sends none.
            categories?.forEach { category ->
                add(
                    MultipartBody.Part.createFormData(
                        name = "inspiration_categories",
                        value = category.toString()
                    )
                )
            }
        }
    }

    /**
     * Form field names for the file part; getImagePart defaults to "photo".
     */
    enum class Name(val value: String) {
        PHOTO("photo"),
        IMAGE("image"),
        FILE("file")
    }
}
