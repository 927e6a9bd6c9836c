/*
 * Starts the stand-in for the business API server (see ApiServer) on localhost:
 *     java -cp <classes>:<gson.jar> localserver.api.Main <port> [chatHost]
 * chatHost is the host[:port] of the local chat stand-in that the chat token answer names
 * (default localhost:<port + 1>).
 */
package localserver.api;

import java.io.IOException;

public final class Main {

    private Main() {
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: localserver.api.Main <port> [chatHost]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        String chatHost = args.length > 1 ? args[1] : "localhost:" + (port + 1);
        ApiServer server = new ApiServer(chatHost);
        server.start(port);
        System.out.println("Business API stand-in on http://localhost:" + server.getPort() + " (chat host " + chatHost + ")");
    }
}
