/*
 * Reads salon service lists from local flyer photos and fills in missing service durations, using
 * the Gemini model through Firebase Vertex AI. Both public calls build a model whose output is
 * bound to a JSON schema, make sure a Firebase user exists, send the prompt, parse the reply with
 * the shared Gson into ServicesBulkParams and report through onDataObtained or onError. The flyer
 * path also copies the source images and the raw reply to Cloud Storage, under a folder named by
 * outcome. Sign-in must finish before generateContent runs, because each request follows it in the
 * same try block.
 */
package net.quamera.business.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log

import com.google.firebase.auth.ktx.auth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.google.firebase.vertexai.FirebaseVertexAI
import com.google.firebase.vertexai.GenerativeModel
import com.google.firebase.vertexai.type.HarmBlockThreshold
import com.google.firebase.vertexai.type.HarmCategory
import com.google.firebase.vertexai.type.SafetySetting
import com.google.firebase.vertexai.type.Schema
import com.google.firebase.vertexai.type.content
import com.google.firebase.vertexai.type.generationConfig
import com.google.gson.Gson

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream

import kotlinx.coroutines.tasks.await

import net.quamera.business.QuameraApplication
import net.quamera.business.lib.connection.request.Request
import net.quamera.business.lib.data.VariantType
import net.quamera.business.lib.data.business.services.ServicesBulkParams
import net.quamera.business.lib.utils.BitmapUtils

object FirebaseVertexAIUtils {

  /**
   * One Gson instance, created on first use and shared by both calls, both to parse replies and to
   * serialize the input for duration suggestions.
   */
  private val gson: Gson by lazy {
    Gson()
  }

  /**
   * The type letters named here only take effect if they match the VariantType values that the
   * flyer schema allows for "type", because the schema limits what the model may return.
   */
  private const val READ_SERVICES_FROM_FLYER_PROMPT =
      """ROLE: You are an expert specializing in extracting data and text from images.
        You are very fluent in health and beauty industry.
        TASK: Analyze the image and extract health and beauty salon provided services data.
        We expect data such as service, price, duration. Return only json.
        DO NOT INCLUDE any text. The JSON should have the following keys:
        - services (with the following keys: name (text), price (numeric), duration (numeric), type (enum)
        If you encounter "+" (plus sign) near price, assign "S" type.
        If you cannot read price, then assign null type.
        Otherwise assign "X" type.
        For each service name try to read the diacritics (e.g. if the name
        is in Polish then use Polish diacritics) and don't use escape sequences.
        For each service, extract the duration time and convert it to total minutes. 
        Follow these steps:
        1. Identify all time components (hours and minutes)
        2. Convert hours to minutes (multiply hours by 60)
        3. Add the minutes component
        4. Return the total duration in minutes only and it needs to be a multiple of 5
        Examples:
        - "45 min" → 45 minutes
        - "1 hr" → 60 minutes
        - "1 hr 30 min" → 90 minutes
        - "2 hrs 15 min" → 135 minutes
        - "4 hrs 30 min" → 270 minutes
        Please consider that the abbreviation for 'hour' may vary depending on language. 
        In English, it's often 'hr' or 'hrs'. In Polish, it can be 'g' for 'godzina'.
        Here is the image you can use:"""

  /**
   * This text is sent after the serialized services, so it ends by pointing back at the JSON that
   * comes before it.
   */
  private const val SUGGEST_SERVICES_DURATION_PROMPT =
      """ROLE: You are an expert in recommending appropriate durations for various services, specializing in the health and beauty industry.
  TASK: Read provided JSON string with service data and suggest duration for each service that has duration null. 
  Provide duration in minutes, and it needs to be a multiple of 5. 
  Return only json. DO NOT change any other field except of duration and don't use escape sequences in name field. 
  DO NOT INCLUDE any text. The JSON should has the following keys:
  - services (with the following keys: name (text), price (numeric), duration(numeric), type(enum))
  Here are the services:"""

  private const val ERROR_NO_IMAGES = "No images provided"

  private const val MODEL_NAME = "gemini-2.0-flash"

  private const val SERVICES_CLOUD_STORAGE_DIR = "scan_flyer_services"

  /**
   * A new Storage instance is built from this bucket on every upload.
   */
  private const val CLOUD_STORAGE_URL = "gs://YOUR_PROJECT_ID.firebasestorage.app"

  private const val RESPONSE_FILE_NAME = "response.txt"

  /**
   * Each entry in images is a local file path. The data callback runs before the storage upload,
   * so an exception thrown during that upload falls into the catch below, and onError then follows
   * an earlier onDataObtained.
   */
  suspend fun getServicesFromFlyer(context: Context, images: List<String>, onDataObtained: (ServicesBulkParams) -> Unit,
                                   onError: (String?) -> Unit) {
    val bitmaps = ArrayList<Bitmap>()
    // A path whose bitmap cannot be loaded is skipped without notice, but the full images list is
    // still what gets uploaded later.
    images.forEach {
      BitmapUtils.loadBitmapFromUri(context, Uri.fromFile(File(it)))?.let {
        bitmaps.add(it)
      }
    }

    // The call stops only when no image loads at all. For example, with three paths and one
    // readable bitmap, the request goes ahead with that single bitmap.
    if (bitmaps.isEmpty()) {
      onError(ERROR_NO_IMAGES)
      return
    }

    // Duration, price and type may be null here, which gives the prompt's "cannot read price" case
    // a valid place in the output.
    val generativeModel = createGenerativeModel(
        jsonSchema = Schema.obj(
            properties = mapOf(
                "services" to Schema.array(
                    Schema.obj(
                        properties = mapOf(
                            "name" to Schema.str(),
                            "duration" to Schema.numInt(nullable = true),
                            "price" to Schema.numDouble(nullable = true),
                            "type" to Schema.enumeration(
                                entries = listOf(
                                    VariantType.FIXED_PRICE.type,
                                    VariantType.STARTS_AT.type
                                ),
                                nullable = true
                            ),
                        )
                    )
                )
            )
        )
    )
    try {
      signInAnonymously()
      // The images are added before the instruction text, so the prompt's closing line refers to
      // images that come before it.
      val inputContent = content {
        bitmaps.forEach {
          addImage(it)
        }
        addText(READ_SERVICES_FROM_FLYER_PROMPT)
      }

      val response = generativeModel.generateContent(inputContent)
      Log.d("Vertex", " response: ${response.text}")
      // Gson returns null for a null reply text, which is why data is checked with a safe call. A
      // null or empty service list is filed as NO_DATA.
      val data = gson.fromJson(response.text, ServicesBulkParams::class.java)
      onDataObtained(data)
      uploadDataToCloudStorage(
          SERVICES_CLOUD_STORAGE_DIR,
          images,
          response.text,
          if (data?.services.isNullOrEmpty()) ResponseType.NO_DATA
          else ResponseType.DATA_WITH_SERVICES
      )
    } catch (e: Exception) {
      e.printStackTrace()
      FirebaseCrashlytics.getInstance().recordException(e)
      onError(e.message)
      // The error-path upload has its own try block, so a failed upload is only printed and never
      // escapes this function. A null response means only the images are stored.
      try {
        uploadDataToCloudStorage(
            SERVICES_CLOUD_STORAGE_DIR,
            images,
            null,
            ResponseType.ERROR
        )
      } catch (uploadError: Exception) {
        uploadError.printStackTrace()
      }
    }
  }

  /**
   * Unlike the flyer call, this schema makes duration non-null and also allows VARIES as a type.
   * Nothing is uploaded to storage in either outcome.
   */
  suspend fun suggestServicesDuration(services: ServicesBulkParams, onDataObtained: (ServicesBulkParams) -> Unit,
                                      onError: (String?) -> Unit) {
    val generativeModel = createGenerativeModel(
        jsonSchema = Schema.obj(
            properties = mapOf(
                "services" to Schema.array(
                    Schema.obj(
                        properties = mapOf(
                            "name" to Schema.str(),
                            "duration" to Schema.numInt(),
                            "price" to Schema.numDouble(nullable = true),
                            "type" to Schema.enumeration(
                                entries = listOf(
                                    VariantType.FIXED_PRICE.type,
                                    VariantType.STARTS_AT.type,
                                    VariantType.VARIES.type
                                ),
                                nullable = true
                            ),
                        )
                    )
                )
            )
        )
    )
    try {
      signInAnonymously()
      val inputContent = content {
        addText(gson.toJson(services))
        addText(SUGGEST_SERVICES_DURATION_PROMPT)
      }
      val response = generativeModel.generateContent(inputContent)
      Log.d("Vertex", " response: ${response.text}")
      val data = gson.fromJson(response.text, ServicesBulkParams::class.java)
      onDataObtained(data)
    } catch (e: Exception) {
      e.printStackTrace()
      FirebaseCrashlytics.getInstance().recordException(e)
      onError(e.message)
    }
  }

  /**
   * A user is created only when none is signed in. On failure, await rethrows the Task's
   * exception, so the caller's catch turns it into onError.
   */
  private suspend fun signInAnonymously() {
    val auth = Firebase.auth
    if (auth.currentUser == null) {
      auth.signInAnonymously()
          .addOnSuccessListener { }
          .addOnFailureListener { it.printStackTrace() }
          .await()
    }
  }

  /**
   * A new model is built for each request. The JSON MIME type together with the schema is what
   * lets Gson parse response.text directly. A reply cut off at 8192 tokens is no longer valid
   * JSON, so parsing it throws and the call reports onError.
   */
  private fun createGenerativeModel(jsonSchema: Schema): GenerativeModel {
    return FirebaseVertexAI.instance.generativeModel(
        MODEL_NAME,
        // Set the generation options.
        generationConfig = generationConfig {
          temperature = 1f
          topP = 0.95f
          maxOutputTokens = 8192
          responseMimeType = "application/json"
          responseSchema = jsonSchema
        },
        // Set the safety settings.
        safetySettings = listOf(
            SafetySetting(HarmCategory.HARASSMENT, HarmBlockThreshold.MEDIUM_AND_ABOVE),
            SafetySetting(HarmCategory.HATE_SPEECH, HarmBlockThreshold.MEDIUM_AND_ABOVE),
            SafetySetting(HarmCategory.SEXUALLY_EXPLICIT, HarmBlockThreshold.MEDIUM_AND_ABOVE),
            SafetySetting(HarmCategory.DANGEROUS_CONTENT, HarmBlockThreshold.MEDIUM_AND_ABOVE),
        )
    )
  }

  /**
   * Files are written to directory/country/category/outcome/deviceId, for example
   * scan_flyer_services/us/unknown_category/no_data/<deviceId>/image_1.jpg. The uploads are
   * started but not awaited, and the same device overwrites its earlier files for the same
   * country, category and outcome.
   */
  private fun uploadDataToCloudStorage(directory: String, paths: List<String>,
                                       vertexResponse: String?, responseType: ResponseType) {
    val storage = Firebase.storage(
        CLOUD_STORAGE_URL
    )
    // If the country or business category is unavailable, fixed fallback folder names are used so
    // that the path is always complete.
    val apiCountry = QuameraApplication.getApiCountry() ?: "us"
    val businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck()
    val category = businessDetails?.primaryCategoryInternalName ?: "unknown_category"

    val storageRef = storage.reference.child(directory).child(apiCountry).child(category).child(responseType.path).child(
        Request.deviceId
    )
    for (i in paths.indices) {
      val path = paths[i]
      // The index is shifted by one so the file names start at image_1.
      val imageRef = storageRef.child("image_${i + 1}.jpg")
      val file = File(path)
      // FileInputStream throws if the file is missing, and that exception reaches the caller's
      // catch.
      imageRef.putStream(FileInputStream(file))
    }
    // The reply is stored only when it has text. The error path passes null, so it stores images
    // only.
    if (!vertexResponse.isNullOrEmpty()) {
      val responseRef = storageRef.child(RESPONSE_FILE_NAME)
      responseRef.putStream(ByteArrayInputStream(vertexResponse.toByteArray()))
    }
  }

  /**
   * Each value's path is the storage folder segment that separates failed, empty and successful
   * scans.
   */
  private enum class ResponseType(val path: String) {
    ERROR("errors"),
    NO_DATA("no_data"),
    DATA_WITH_SERVICES("data_with_services")
  }
}
