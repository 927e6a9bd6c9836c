/*
 * Runs one chat round trip against ChatServer with the same OkHttp stack the app's client uses. It
 * signs up over HTTPS GraphQL and signs in with the returned userId and password to get a token.
 * It then opens a WebSocket with the graphql-ws subprotocol, does the
 * connection_init/connection_ack handshake and starts a NewMessage subscription. Finally it has
 * the server add a consultant message and checks the pushed data frame. Frames arrive on OkHttp's
 * listener thread and reach the test thread through a blocking queue. The order matters: the ack
 * comes before start, and the message is added only once the server knows the conversation.
 */
package localserver.chat

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The chat stand-in's TLS, graphql-ws handshake and push, through OkHttp as the SDK's Apollo client uses it. */
class ChatServerTest {

    /**
     * One client serves both the GraphQL POSTs and the WebSocket.
     */
    private val client = OkHttpClient()

    @Test
    fun consultantMessageIsPushedToSubscriberOverGraphqlWs() {
        // use closes the server when the block ends, even if an assertion throws.
        ChatServer.start().use { server ->
            val signup = graphql(server, "mutation SignUp(\$instanceId: String!) { signup(instanceId: \$instanceId) { userId password } }",
                """{"instanceId":"salon"}""", null)["signup"]!!.jsonObject
            // signup["userId"] and signup["password"] are JsonElements spliced in through
            // toString, so string values keep their JSON quotes in the variables object.
            val signin = graphql(server, SIGN_IN,
                """{"appId":"app","instanceId":"salon","authorId":${signup["userId"]},"authType":"CREDENTIALS","password":${signup["password"]}}""", null)
            // The token is read from data.signin.result.token; a missing step throws a
            // NullPointerException through !!.
            val token = signin["signin"]!!.jsonObject["result"]!!.jsonObject["token"]!!.jsonPrimitive.content

            val frames = LinkedBlockingQueue<String>()
            // The token rides in the accessToken query parameter, and the Sec-WebSocket-Protocol
            // header asks for the graphql-ws subprotocol.
            val socket = client.newWebSocket(
                Request.Builder().url("wss://${server.chatHost}/graphql-ws?accessToken=$token").header("Sec-WebSocket-Protocol", "graphql-ws").build(),
                object : WebSocketListener() {
                    override fun onMessage(webSocket: WebSocket, text: String) { frames += text }
                    // A failure becomes a frame whose type holds the error text, so the next
                    // assertion shows why instead of waiting out the poll.
                    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { frames += """{"type":"failure ${t.message}"}""" }
                },
            )
            // Per graphql-ws, nothing else is sent before connection_init, and the server must
            // answer with connection_ack.
            socket.send("""{"type":"connection_init"}""")
            assertEquals("connection_ack", frames.next()["type"]!!.jsonPrimitive.content)
            // JsonPrimitive(NEW_MESSAGE) quotes and escapes the query text so it embeds as a JSON
            // string; the id "1" is what the data frame must echo back.
            socket.send("""{"id":"1","type":"start","payload":{"operationName":"NewMessage","variables":{"conversationId":"c1"},"query":${JsonPrimitive(NEW_MESSAGE)}}}""")
            // The subscription is registered together with the conversation that it opens.
            while (server.conversation("c1") == null) Thread.sleep(10)

            // The text is 33 characters repeated five times, 165 in all, and must come back
            // unchanged.
            server.addConsultantMessage("c1", "Hello, how can I help you today? ".repeat(5), "Ann")

            val data = frames.next()
            assertEquals("data", data["type"]!!.jsonPrimitive.content)
            assertEquals("1", data["id"]!!.jsonPrimitive.content)
            // The push sits at payload.data.newMessage; its payload's __typename picks the Text
            // branch of the fragment.
            val message = data["payload"]!!.jsonObject["data"]!!.jsonObject["newMessage"]!!.jsonObject
            assertEquals("Text", message["payload"]!!.jsonObject["__typename"]!!.jsonPrimitive.content)
            assertEquals("Hello, how can I help you today? ".repeat(5), message["payload"]!!.jsonObject["value"]!!.jsonPrimitive.content)
            assertEquals("Ann", message["author"]!!.jsonObject["metadata"]!!.jsonObject["firstName"]!!.jsonPrimitive.content)
            // Code 1000 is a normal WebSocket closure.
            socket.close(1000, null)
        }
    }

    /**
     * Waits up to 10 seconds for a frame; a timeout yields null and fails with "no frame came"
     * instead of hanging.
     */
    private fun LinkedBlockingQueue<String>.next(): JsonObject =
        Json.parseToJsonElement(poll(10, TimeUnit.SECONDS) ?: error("no frame came")).jsonObject

    /**
     * Posts one GraphQL operation and returns its data object, throwing with the whole answer when
     * data is absent. The bearer header is sent only when a token is given.
     */
    private fun graphql(server: ChatServer, query: String, variables: String, token: String?): JsonObject {
        val body = """{"query":${JsonPrimitive(query)},"variables":$variables}""".toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url("https://${server.chatHost}/graphql").post(body)
        if (token != null) request.header("Authorization", "Bearer $token")
        client.newCall(request.build()).execute().use { response ->
            val answer = Json.parseToJsonElement(response.body!!.string()).jsonObject
            return answer["data"]?.jsonObject ?: error("no data: $answer")
        }
    }

    /**
     * The $ signs are escaped so Kotlin keeps them as GraphQL variables instead of templating
     * them.
     */
    private companion object {
        const val SIGN_IN = "mutation SignIn(\$appId: String!, \$instanceId: String!, \$authorId: String!, \$authType: AuthType!, " +
            "\$authToken: String, \$password: String) { signin(instanceId: \$instanceId, appId: \$appId, authorId: \$authorId, " +
            "authType: \$authType, authToken: \$authToken, password: \$password) { result { token } errors } }"
        /**
         * The fragment asks for every payload variant; the test reads only the Text value and the
         * author's firstName.
         */
        const val NEW_MESSAGE = "subscription NewMessage(\$conversationId: String!) { newMessage(conversationId: \$conversationId) " +
            "{ __typename ...Message } }  fragment Message on Message { __typename id time author { __typename appId userId " +
            "metadata { instanceId appId userId firstName lastName profilePictureUrl } } payload { __typename ... on Text { value } " +
            "... on File { fileId url fileType: type dimensions { width height } } ... on Button { buttonId } } status }"
    }
}
