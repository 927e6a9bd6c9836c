/*
 * Reads and writes a chat message with six required fields through two companion functions; the
 * abstract class itself holds no state. readMessage gathers __typename, id, time, author, payload
 * and status in any key order. It hands author to AuthorAdapter and payload to RichMessageAdapter
 * through object adapters, then fails on the first absent field. writeMessage emits the same six
 * keys, mapping messageId back to "id", so readMessage can read its output back.
 */
package ai.priledex.chat.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import ai.priledex.obfs.adapters.JsonErrors
import ai.priledex.obfs.status.MessageStatus

internal abstract class MessageAdapter: Adapter<MessageFragment> {
    companion object {
        /**
         * Each name's position in this list is the branch number in readMessage, so reordering the
         * list requires renumbering those branches with it.
         */
        val fieldNames =
            listOf("__typename", "id", "time", "author", "payload", "status")

        fun readMessage(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageFragment {
            var typename: String? = null
            var id: String? = null
            // time keeps whatever AnyAdapter returns, so its JSON shape is not constrained here.
            var time: Any? = null
            var author: Author? = null
            var payload: MessagePayload? = null
            var status: MessageStatus? = null

            var hasNext = true

            while (hasNext) {
                when (reader.selectName(fieldNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> time = AnyAdapter.fromJson(reader, customScalarAdapters)
                    3 -> author = AuthorAdapter.obj()
                        .fromJson(reader, customScalarAdapters)

                    // obj(true) buffers the payload object before RichMessageAdapter reads it,
                    // which lets that adapter rewind within it; author goes through an unbuffered
                    // object adapter.
                    4 -> payload = RichMessageAdapter.obj(true)
                        .fromJson(reader, customScalarAdapters)

                    // Unrecognised raw values map to UNKNOWN__
                    5 -> status = reader.nextString()!!.let { statusRawValue ->
                        MessageStatus.values().firstOrNull { it.rawValue == statusRawValue }
                    }
                        ?: MessageStatus.UNKNOWN__

                    else -> hasNext = false
                }
            }

            // The checks run in field-list order, so a message missing both id and status reports
            // id.
            if (typename == null) {
                throw JsonErrors.missingField(reader, "__typename")
            }
            if (id == null) {
                throw JsonErrors.missingField(reader, "id")
            }
            if (time == null) {
                throw JsonErrors.missingField(reader, "time")
            }
            if (author == null) {
                throw JsonErrors.missingField(reader, "author")
            }
            if (payload == null) {
                throw JsonErrors.missingField(reader, "payload")
            }
            if (status == null) {
                throw JsonErrors.missingField(reader, "status")
            }

            return MessageFragment(
                typename = typename,
                messageId = id,
                time = time,
                author = author,
                payload = payload,
                status = status
            )
        }

        fun writeMessage(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageFragment) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)

            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.messageId)

            writer.name("time")
            AnyAdapter.toJson(writer, customScalarAdapters, value.time)

            writer.name("author")
            AuthorAdapter.obj()
                .toJson(writer, customScalarAdapters, value.author)

            writer.name("payload")
            RichMessageAdapter.obj(true)
                .toJson(writer, customScalarAdapters, value.payload)

            // status is written as its raw string, the same form readMessage matches against
            // rawValue.
            writer.name("status")
            writer.value(value.status.rawValue)
        }
    }
}
