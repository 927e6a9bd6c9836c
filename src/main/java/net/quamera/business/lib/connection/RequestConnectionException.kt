/*
 * Carries an HTTP failure's status code, reason phrase, raw body and parsed Error list. The
 * three-argument constructor parses errors from the body via ErrorsUtils and, when none are found,
 * keeps the raw body for getErrorsAtModel, which parses it with Gson into a type the caller gives.
 * message is rebuilt on each read from the status, the phrase and each error's code and
 * description.
 */
package net.quamera.business.lib.connection

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import net.quamera.business.lib.data.error.Error
import net.quamera.business.lib.data.utils.ErrorsUtils
import net.quamera.common.base.utils.StringUtils

/**
 * Request Connection Exception
 */
class RequestConnectionException: Exception
{
    // Static fields
    companion object
    {
        var SEPARATOR: String? = System.getProperty("line.separator")
        private const val serialVersionUID = -372783835710001985L
    }

    // Class fields
    val statusCode: Int
    // Assigned by both public constructors; the private one only sets the status fields and is
    // reached through this(...).
    lateinit var errors: List<Error>
        private set
    private val reasonPhrase: String
    private var errorsAtModel: String? = null

    var content: String? = null


    private constructor(statusCode: Int, reasonPhrase: String)
    {
        this.statusCode = statusCode
        this.reasonPhrase = reasonPhrase

    }



    constructor(statusCode: Int, reasonPhrase: String, content: String?) : this(statusCode, reasonPhrase)
    {
        errors = ErrorsUtils.getErrors(content)
        if (errors.isEmpty())
            // Kept only when no structured errors were parsed, so getErrorsAtModel yields null
            // whenever errors is non-empty.
            errorsAtModel = content

        this.content = content
    }

    constructor(statusCode: Int, reasonPhrase: String, errors: List<Error>, content: String?) : this(statusCode, reasonPhrase)
    {
        this.errors = errors
        this.content = content
    }


    // Exception methods override
    override val message: String
        get()
        {
            val message: StringBuilder = StringBuilder()
            .append(StringUtils.formatSafe("RequestConnectionException: http code[%d], http phase[%s]", statusCode, reasonPhrase))
            // Each error adds its own separator, the last one included.
            for (error in errors)
            {
                message
                    .append(StringUtils.formatSafe(", code[%s], dsc[%s]", error.code, error.getDescription()))
                    .append(SEPARATOR)
            }

            return message.toString()
        }

    // Public instance methods
    fun <T> getErrorsAtModel(type: Class<T>): T?
    {
        // Only status 400 is parsed, with snake_case JSON names mapped to camelCase fields; any
        // parse failure returns null.
        return when ( this.statusCode)
        {
            400 ->try{
                 GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson<T>(errorsAtModel, type)
            }
            catch (e: Exception) { null}

            else-> null

        }

    }

}
