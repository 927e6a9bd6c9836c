/*
 * Stand-in for the chat service that the chat SDK (ai.priledex) talks to, which can't be reached here.
 * It keeps users, sessions, conversations, messages and uploaded files in memory and answers from them:
 *  - https://<chatHost>/graphql: the SDK's queries and mutations (documents read by GraphQL.kt),
 *  - wss://<chatHost>/graphql-ws: the newMessage subscription, in Apollo's "graphql-ws" protocol
 *    (connection_init/connection_ack, start/data/error/complete, stop),
 *  - https://<chatHost>/rest: file uploads (instances/{i}/conversations/{c}/files), the uploaded files
 *    (files/{id}) and the SDK's event log (chat/events).
 * A signup gives a user id and password; signin (with that password, or with a JWT that the app got from
 * its own server, taken as it is: no key is shared with that server) gives the access token that later
 * calls carry (Authorization: Bearer, or ?accessToken= on the socket). A conversation is created by its
 * first use, and belongs to the user who used it first.
 * Messages: Message.status is "SENT", then "DELIVERED" and "READ" as the other side's delivered/read
 * mutations reach it; a file's type is named after the SDK's file categories ("JPEG" ... "CSV",
 * "UNKNOWN"); messages(offset) answers the messages older than the time offset, newest first, and "next"
 * is the time to ask with for the next older page (null on the last one).
 *
 * TLS: its own certificate for localhost (chat-server.p12 beside this file); the test JVM trusts it through
 * javax.net.ssl.trustStore=stubs/localserver/chat/chat-truststore.p12 (pom.xml, surefire argLine).
 * TLS ends in front of a com.sun.net.httpserver server on a loopback port, which serves the HTTP calls;
 * that server can't switch a connection to WebSocket, so the front answers the upgrade to /graphql-ws.
 *
 * In a test: ChatServer.start().use { server -> ... chatHost = server.chatHost ... }, then
 * server.addConsultantMessage(conversationId, "text") to have a consultant write, and conversation(id) to
 * read what reached it.
 */
package localserver.chat

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.security.KeyStore
import java.security.MessageDigest
import java.util.Base64
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * Every TLS connection goes through serve, which either answers a /graphql-ws upgrade itself or
 * relays the bytes to the loopback HttpServer, whose /graphql and /rest contexts then run. The
 * users, authors, sessions, conversations and files maps, lastTime and lastId are used under the
 * single lock. Because of that lock, post gives each message a strictly increasing time and a
 * shared counter id. Each message is queued on the one push thread, so subscribers get messages in
 * the order they were posted. close shuts the TLS listener first, then the HTTP server, the open
 * sockets and both thread pools.
 */
class ChatServer private constructor(port: Int) : Closeable {

    /** Who writes a message: a user of the SDK, or a consultant that a test adds. */
    class Author(val instanceId: String, val appId: String, val userId: String?) {
        @Volatile var firstName: String? = null
        @Volatile var lastName: String? = null
        @Volatile var profilePictureUrl: String? = null
    }

    /** [payload] is the GraphQL payload object: "__typename" (Text, File, Button, Referral) and its fields. */
    class Message(val id: String, val time: Long, val author: Author, val payload: Map<String, Any?>) {
        @Volatile var status = "SENT"
    }

    class Conversation(val id: String) {
        @Volatile var ownerId: String? = null
        val messages: MutableList<Message> = CopyOnWriteArrayList()
        /** The values of the latest metadata mutations, by argument name. */
        val metadata: MutableMap<String, Any?> = Collections.synchronizedMap(LinkedHashMap())
        @Volatile var contextId: String? = null
        /** The device token for push notifications; null while they are disabled. */
        @Volatile var deviceToken: String? = null
        @Volatile var previewText: String? = null
        @Volatile var active = false
    }

    private class User(val instanceId: String, val password: String?)

    private class StoredFile(val id: String, val conversationId: String, val mimeType: String, val bytes: ByteArray, val dimensions: Map<String, Any?>?)

    private class Subscriber(val socket: WebSocket, val id: String?, val request: GraphQLRequest, val conversationId: String)

    private val lock = Any()
    private val users = HashMap<String, User>()
    private val authors = HashMap<String, Author>()
    private val sessions = HashMap<String, String>()
    private val conversations = LinkedHashMap<String, Conversation>()
    private val files = HashMap<String, StoredFile>()
    private val subscribers = CopyOnWriteArrayList<Subscriber>()
    private var lastTime = 0L
    private var lastId = 0

    /** The event logs that the SDK posted to /rest/chat/events, as JSON text. */
    val events: MutableList<String> = CopyOnWriteArrayList()

    /** What widgetConfig answers: "ACTIVE" or "OUT_OF_ORDER". */
    @Volatile var widgetStatus = "ACTIVE"

    private val threads: ExecutorService = Executors.newCachedThreadPool { Thread(it, "chat-server").apply { isDaemon = true } }
    private val pushes: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "chat-server-push").apply { isDaemon = true } }
    private val sockets: MutableSet<Socket> = Collections.synchronizedSet(HashSet())
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val tls: ServerSocket = sslContext().serverSocketFactory.createServerSocket(port, 50, InetAddress.getLoopbackAddress())

    val port: Int get() = tls.localPort

    /** What the SDK's configuration takes as chatHost. */
    val chatHost: String get() = "localhost:$port"

    init {
        http.executor = threads
        http.createContext("/graphql") { exchange -> answer(exchange) { graphql(it) } }
        http.createContext("/rest/") { exchange -> answer(exchange) { rest(it) } }
        http.start()
        threads.execute {
            while (!tls.isClosed) {
                val socket = try { tls.accept() } catch (e: IOException) { break }
                threads.execute { serve(socket) }
            }
        }
    }

    fun conversation(id: String): Conversation? = synchronized(lock) { conversations[id] }

    fun conversations(): List<Conversation> = synchronized(lock) { conversations.values.toList() }

    /** A consultant writes [text] in the conversation; subscribed clients get it at once. */
    fun addConsultantMessage(conversationId: String, text: String, firstName: String = "Consultant"): Message = synchronized(lock) {
        val conversation = conversations.getOrPut(conversationId) { Conversation(conversationId) }
        val instanceId = conversation.ownerId?.let { users[it]?.instanceId }.orEmpty()
        val author = Author(instanceId, "console", "consultant-${firstName.lowercase()}").also { it.firstName = firstName }
        post(conversation, author, mapOf("__typename" to "Text", "value" to text))
    }

    override fun close() {
        tls.close()
        http.stop(0)
        synchronized(sockets) { sockets.forEach { runCatching { it.close() } } }
        threads.shutdownNow()
        pushes.shutdownNow()
    }

    private fun root(type: String, userId: String?): Map<String, Any?> = when (type) {
        "query" -> mapOf(
            "__typename" to "Query",
            "messages" to Resolver { a -> page(conversation(userId, a), a.long("offset"), (a["entriesPerPage"] as? Number)?.toInt() ?: ENTRIES_PER_PAGE) },
            "widgetConfig" to Resolver {
                if (userId == null) throw GraphQLException(UNAUTHORIZED)
                mapOf("__typename" to "WidgetConfig", "status" to widgetStatus, "whitelabel" to false)
            },
        )
        "mutation" -> mapOf(
            "__typename" to "Mutation",
            "signup" to Resolver { a ->
                val userId = UUID.randomUUID().toString()
                val password = UUID.randomUUID().toString()
                users[userId] = User(a.string("instanceId"), password)
                mapOf("__typename" to "SignupResult", "userId" to userId, "password" to password)
            },
            "signin" to Resolver { a -> signIn(a) },
            "sendText" to Resolver { a -> send(userId, a, mapOf("__typename" to "Text", "value" to a.string("text"))) },
            "sendButton" to Resolver { a -> send(userId, a, mapOf("__typename" to "Button", "buttonId" to a.string("buttonId"))) },
            "sendReferral" to Resolver { a -> send(userId, a, mapOf("__typename" to "Referral", "referralId" to a.string("referralId"))) },
            "sendFile" to Resolver { a ->
                val file = files[a.string("fileId")]?.takeIf { it.conversationId == a["conversationId"] }
                    ?: throw GraphQLException("File ${a["fileId"]} was not uploaded to conversation ${a["conversationId"]}.")
                send(userId, a, mapOf("__typename" to "File", "fileId" to file.id, "url" to fileUrl(file.id), "type" to fileType(file.mimeType), "dimensions" to file.dimensions))
            },
            "delivered" to Resolver { a -> mark(userId, a, "DELIVERED") },
            "read" to Resolver { a -> mark(userId, a, "READ") },
            "active" to Resolver { a -> conversation(userId, a).active = true; result("ActivityResult") },
            "inactive" to Resolver { a -> conversation(userId, a).active = false; result("ActivityResult") },
            "enableAndroidViaFcmNotifications" to Resolver { a -> conversation(userId, a).deviceToken = a.string("deviceId"); result("NotificationsResult") },
            "disableNotifications" to Resolver { a -> conversation(userId, a).deviceToken = null; result("NotificationsResult") },
            "context" to Resolver { a -> a.string("contextId").also { conversation(userId, a).contextId = it } },
            "updateMessagePreview" to Resolver { a -> a.string("previewText").also { conversation(userId, a).previewText = it } },
            "metadata" to Resolver { a ->
                val conversation = conversation(userId, a)
                a.forEach { (name, value) -> if (name != "conversationId" && value != null) conversation.metadata[name] = value }
                val author = authors.getValue(userId!!)
                (a["firstName"] as? String)?.let { author.firstName = it }
                (a["lastName"] as? String)?.let { author.lastName = it }
                (a["imageFileId"] as? String)?.let { author.profilePictureUrl = fileUrl(it) }
                result("MetadataResult")
            },
        )
        else -> throw GraphQLException("Subscriptions are served over wss://$chatHost/graphql-ws.")
    }

    private fun signIn(a: Map<String, Any?>): Map<String, Any?> {
        val userId = a.string("authorId")
        val instanceId = a.string("instanceId")
        val password = a["password"] as? String
        val user = users[userId]
        val valid = if (password != null) user?.password == password && user.instanceId == instanceId else !(a["authToken"] as? String).isNullOrEmpty()
        if (!valid) return mapOf("__typename" to "SigninPayload", "result" to null, "errors" to listOf("INVALID_CREDENTIALS"))
        if (user == null) users[userId] = User(instanceId, null)
        authors.getOrPut(userId) { Author(instanceId, a.string("appId"), userId) }
        val token = UUID.randomUUID().toString()
        sessions[token] = userId
        return mapOf("__typename" to "SigninPayload", "result" to mapOf("__typename" to "SigninResult", "token" to token), "errors" to null)
    }

    /** The conversation named by the "conversationId" argument, created by its first use and kept to its owner. */
    private fun conversation(userId: String?, a: Map<String, Any?>): Conversation {
        if (userId == null) throw GraphQLException(UNAUTHORIZED)
        val id = a.string("conversationId")
        val conversation = conversations.getOrPut(id) { Conversation(id) }
        if (conversation.ownerId == null) conversation.ownerId = userId
        if (conversation.ownerId != userId) throw GraphQLException("Forbidden: conversation $id belongs to another user.")
        return conversation
    }

    private fun send(userId: String?, a: Map<String, Any?>, payload: Map<String, Any?>) =
        post(conversation(userId, a), authors.getValue(userId!!), payload).toGraph()

    private fun post(conversation: Conversation, author: Author, payload: Map<String, Any?>): Message {
        lastTime = maxOf(System.currentTimeMillis(), lastTime + 1)
        val message = Message((++lastId).toString(), lastTime, author, payload)
        conversation.messages += message
        val graph = message.toGraph()
        pushes.execute { push(conversation.id, graph) }
        return message
    }

    /** Moves the other side's messages up to the given time on to [status]; answers how many moved. */
    private fun mark(userId: String?, a: Map<String, Any?>, status: String): String {
        val conversation = conversation(userId, a)
        val time = a.long("time")
        val marked = conversation.messages.filter {
            it.author.userId != userId && it.time <= time && STATUSES.indexOf(it.status) < STATUSES.indexOf(status)
        }
        marked.forEach { it.status = status }
        return marked.size.toString()
    }

    /** Up to [count] messages written before the time [before], newest first; "next" is the time of the page's oldest one while older ones remain. */
    private fun page(conversation: Conversation, before: Long, count: Int): Map<String, Any?> {
        val older = conversation.messages.filter { it.time < before }.asReversed()
        val page = older.take(count)
        return mapOf(
            "__typename" to "MessagesPage",
            "next" to page.lastOrNull()?.time?.takeIf { older.size > page.size },
            "edges" to page.map { mapOf("__typename" to "MessageEdge", "node" to it.toGraph()) },
        )
    }

    private fun result(typename: String) = mapOf("__typename" to typename, "errors" to null)

    private fun fileUrl(fileId: String) = "https://$chatHost/rest/files/$fileId"

    private fun Message.toGraph(): Map<String, Any?> {
        val metadata = mapOf(
            "__typename" to "AuthorMetadata", "instanceId" to author.instanceId, "appId" to author.appId, "userId" to author.userId,
            "firstName" to author.firstName, "lastName" to author.lastName, "profilePictureUrl" to author.profilePictureUrl,
        )
        return mapOf(
            "__typename" to "Message", "id" to id, "time" to time,
            "author" to mapOf("__typename" to "Author", "appId" to author.appId, "userId" to author.userId, "metadata" to metadata),
            "payload" to payload, "status" to status,
        )
    }

    private fun push(conversationId: String, message: Map<String, Any?>) {
        val root = mapOf("__typename" to "Subscription", "newMessage" to Resolver { message })
        for (subscriber in subscribers) {
            if (subscriber.conversationId != conversationId) continue
            try {
                subscriber.socket.send("data", subscriber.id, buildJsonObject { put("data", subscriber.request.execute(root)) })
            } catch (e: Exception) {
                subscribers.remove(subscriber)
            }
        }
    }

    private fun answer(exchange: HttpExchange, handler: (HttpExchange) -> Unit) {
        try {
            handler(exchange)
        } catch (e: Exception) {
            runCatching { respond(exchange, 500, error(e.toString())) }
        } finally {
            exchange.close()
        }
    }

    private fun graphql(exchange: HttpExchange) {
        if (exchange.requestURI.path != "/graphql" || exchange.requestMethod != "POST") return respond(exchange, 404, error("Not found"))
        val tokens = exchange.requestHeaders["Authorization"].orEmpty().map { it.removePrefix("Bearer ") }
        val answer = try {
            val request = GraphQLRequest(Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject)
            val data = synchronized(lock) { request.execute(root(request.operation.type, tokens.firstNotNullOfOrNull { sessions[it] })) }
            buildJsonObject { put("data", data) }
        } catch (e: Exception) {
            buildJsonObject { putJsonArray("errors") { addJsonObject { put("message", e.message ?: e.toString()) } } }
        }
        respond(exchange, 200, answer)
    }

    private fun rest(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/rest/").split('/')
        val post = exchange.requestMethod == "POST"
        when {
            post && path.size == 5 && path[0] == "instances" && path[2] == "conversations" && path[4] == "files" -> upload(exchange, path[3])
            !post && path.size == 2 && path[0] == "files" -> {
                val file = synchronized(lock) { files[path[1]] } ?: return respond(exchange, 404, error("No file ${path[1]}"))
                exchange.responseHeaders.set("Content-Type", file.mimeType)
                exchange.sendResponseHeaders(200, file.bytes.size.toLong().takeIf { it > 0 } ?: -1)
                exchange.responseBody.write(file.bytes)
            }
            post && path == listOf("chat", "events") -> {
                events += exchange.requestBody.readBytes().decodeToString()
                exchange.sendResponseHeaders(204, -1)
            }
            else -> respond(exchange, 404, error("Not found"))
        }
    }

    /** A multipart form whose part "file" holds the file. */
    private fun upload(exchange: HttpExchange, conversationId: String) {
        val boundary = exchange.requestHeaders.getFirst("Content-Type").orEmpty().substringAfter("boundary=", "").trim('"')
        val part = String(exchange.requestBody.readBytes(), Charsets.ISO_8859_1).split("--$boundary")
            .firstOrNull { it.substringBefore("\r\n\r\n").contains("name=\"file\"") }
        if (boundary.isEmpty() || part == null) return respond(exchange, 400, error("Expected a multipart form with a part named file"))
        val mimeType = part.substringBefore("\r\n\r\n").lines().firstOrNull { it.startsWith("Content-Type:", ignoreCase = true) }
            ?.substringAfter(':')?.trim() ?: "application/octet-stream"
        val bytes = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        val image = if (mimeType.startsWith("image/")) runCatching { ImageIO.read(ByteArrayInputStream(bytes)) }.getOrNull() else null
        val dimensions = image?.let { mapOf("__typename" to "Dimensions", "width" to it.width, "height" to it.height) }
        val file = synchronized(lock) { StoredFile("file-${++lastId}", conversationId, mimeType, bytes, dimensions).also { files[it.id] = it } }
        respond(exchange, 200, buildJsonObject { put("fileId", file.id) })
    }

    private fun respond(exchange: HttpExchange, status: Int, body: JsonObject) {
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun error(message: String) = buildJsonObject { put("error", message) }

    /** One TLS connection: an upgrade to /graphql-ws is answered here, anything else goes on to the HTTP server. */
    private fun serve(socket: Socket) {
        sockets += socket
        try {
            socket.use {
                val input = BufferedInputStream(socket.getInputStream())
                val head = readHead(input) ?: return
                val lines = String(head, Charsets.ISO_8859_1).split("\r\n")
                val headers = lines.drop(1).filter { ':' in it }.associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
                val target = lines[0].split(' ').getOrElse(1) { "" }
                if (headers["upgrade"].equals("websocket", ignoreCase = true) && target.substringBefore('?') == "/graphql-ws") {
                    webSocket(input, socket.getOutputStream(), target, headers)
                } else {
                    Socket(InetAddress.getLoopbackAddress(), http.address.port).use { inner ->
                        inner.getOutputStream().write(head)
                        threads.execute {
                            runCatching { input.copyTo(inner.getOutputStream()) }
                            runCatching { inner.shutdownOutput() }
                        }
                        inner.getInputStream().copyTo(socket.getOutputStream())
                    }
                }
            }
        } catch (e: IOException) {
            // the client went away
        } finally {
            sockets -= socket
        }
    }

    private fun readHead(input: InputStream): ByteArray? {
        val head = ByteArrayOutputStream()
        while (head.size() < 65536) {
            val b = input.read()
            if (b < 0) return null
            head.write(b)
            if (b == '\n'.code && head.toString(Charsets.ISO_8859_1).endsWith("\r\n\r\n")) return head.toByteArray()
        }
        return null
    }

    private fun webSocket(input: InputStream, rawOutput: OutputStream, target: String, headers: Map<String, String>) {
        val output = BufferedOutputStream(rawOutput)
        val token = URLDecoder.decode(target.substringAfter("accessToken=", "").substringBefore('&'), Charsets.UTF_8)
            .ifEmpty { headers["authorization"].orEmpty().removePrefix("Bearer ") }
        val userId = synchronized(lock) { sessions[token] }
        val refusal = when {
            userId == null -> "401 Unauthorized"
            "graphql-ws" !in headers["sec-websocket-protocol"].orEmpty().split(',').map { it.trim() } -> "400 Bad Request"
            else -> null
        }
        if (refusal != null) {
            output.write("HTTP/1.1 $refusal\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            output.flush()
            return
        }
        // The handshake checks neither Sec-WebSocket-Version nor the Connection header. RFC 6455
        // has a server abort the handshake, for example with 426, when the version is not one it
        // understands. A missing Sec-WebSocket-Key is hashed here as the text null rather than
        // refused.
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((headers["sec-websocket-key"] + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
        )
        output.write(
            ("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\nSec-WebSocket-Protocol: graphql-ws\r\n\r\n").toByteArray()
        )
        output.flush()
        val socket = WebSocket(input, output)
        try {
            while (true) {
                val message = Json.parseToJsonElement(socket.read() ?: break).jsonObject
                val id = message["id"]?.jsonPrimitive?.content
                when (message["type"]?.jsonPrimitive?.content) {
                    "connection_init" -> socket.send("connection_ack", null, null)
                    "start" -> try {
                        val request = GraphQLRequest(message["payload"]!!.jsonObject)
                        val field = request.operation.selections.singleOrNull() as? Field
                        if (request.operation.type != "subscription" || field?.name != "newMessage") {
                            throw GraphQLException("Only the newMessage subscription is served.")
                        }
                        synchronized(lock) { subscribers += Subscriber(socket, id, request, conversation(userId, request.arguments(field)).id) }
                    } catch (e: Exception) {
                        socket.send("error", id, buildJsonObject { put("message", e.message ?: e.toString()) })
                    }
                    "stop" -> {
                        subscribers.removeIf { it.socket == socket && it.id == id }
                        socket.send("complete", id, null)
                    }
                    "connection_terminate" -> break
                    else -> socket.send("error", id, buildJsonObject { put("message", "Unknown message type ${message["type"]}") })
                }
            }
        } finally {
            subscribers.removeIf { it.socket == socket }
        }
    }

    /** The frames of RFC 6455 that a client sends (masked) and the server sends back (unmasked). */
    private class WebSocket(private val input: InputStream, private val output: OutputStream) {

        /** The next text message, or null once the client closed the socket. */
        fun read(): String? {
            val message = ByteArrayOutputStream()
            while (true) {
                val first = input.read()
                // The three RSV bits of the first byte are never looked at. RFC 6455 has the
                // endpoint fail the connection when one is set without a negotiated extension.
                val second = input.read()
                if (first < 0 || second < 0) return null
                val length = when (val short = second and 0x7f) {
                    126 -> (input.read() shl 8) or input.read()
                    127 -> DataInputStream(input).readLong().toInt()
                    else -> short
                }
                // An unmasked frame from the client is accepted and read as it stands. RFC 6455
                // requires a server to close the connection on any client frame without a mask.
                val mask = if (second and 0x80 != 0) input.readNBytes(4) else null
                val data = input.readNBytes(length)
                if (mask != null) for (i in data.indices) data[i] = (data[i].toInt() xor mask[i % 4].toInt()).toByte()
                when (first and 0x0f) {
                    0x8 -> { frame(0x8, data); return null }
                    0x9 -> frame(0xA, data)
                    0xA -> {}
                    else -> {
                        message.write(data)
                        if (first and 0x80 != 0) return message.toString(Charsets.UTF_8)
                    }
                }
            }
        }

        fun send(type: String, id: String?, payload: JsonElement?) {
            val message = buildJsonObject {
                put("type", type)
                if (id != null) put("id", id)
                if (payload != null) put("payload", payload)
            }
            frame(0x1, message.toString().toByteArray())
        }

        @Synchronized
        fun frame(opcode: Int, data: ByteArray) {
            output.write(0x80 or opcode)
            when {
                data.size < 126 -> output.write(data.size)
                data.size < 65536 -> { output.write(126); output.write(data.size shr 8); output.write(data.size and 0xff) }
                else -> { output.write(127); output.write(ByteBuffer.allocate(8).putLong(data.size.toLong()).array()) }
            }
            output.write(data)
            output.flush()
        }
    }

    companion object {
        private val PASSWORD = "localchat".toCharArray()
        private const val UNAUTHORIZED = "Unauthorized: sign in first."
        private val STATUSES = listOf("SENT", "DELIVERED", "READ")
        private const val ENTRIES_PER_PAGE = 30

        /** The SDK's file categories by MIME type. */
        private val FILE_TYPES = mapOf(
            "image/jpeg" to "JPEG", "image/png" to "PNG", "image/gif" to "GIF", "video/mp4" to "MP4", "application/pdf" to "PDF",
            "audio/mpeg" to "MP3", "audio/aac" to "AAC", "application/msword" to "DOC",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document" to "DOCX", "text/plain" to "TXT",
            "text/richtext" to "TXT", "application/zip" to "ZIP", "application/x-zip-compressed" to "ZIP", "application/vnd.rar" to "RAR",
            "application/x-rar-compressed" to "RAR", "application/x-7z-compressed" to "ZIP7", "text/html" to "HTML",
            "audio/ogg" to "SPX", "video/quicktime" to "MOV", "video/avi" to "AVI", "video/x-msvideo" to "AVI",
            "application/vnd.ms-excel" to "XLS", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" to "XLSX",
            "text/csv" to "CSV",
        )

        private fun fileType(mimeType: String) = FILE_TYPES[mimeType.substringBefore(';').trim().lowercase()] ?: "UNKNOWN"

        /** Starts the server on [port] of the loopback address; 0 takes any free port (see [ChatServer.port]). */
        fun start(port: Int = 0): ChatServer = ChatServer(port)

        private fun sslContext(): SSLContext {
            val keyStore = KeyStore.getInstance("PKCS12")
            ChatServer::class.java.getResourceAsStream("chat-server.p12")!!.use { keyStore.load(it, PASSWORD) }
            val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, PASSWORD) }
            // The default provider: under Robolectric that is Conscrypt, as for the SDK's client; the JDK's own
            // TLS fails to start once Conscrypt comes first.
            return SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
        }
    }
}
