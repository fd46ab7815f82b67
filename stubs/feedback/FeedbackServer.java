/*
 * Stand-in for the app's feedback server (api/feedback_api.php), which can't be had here: a small
 * server on the JDK's own HTTP server. It takes the POST form that "Report a mistake" sends
 * (UserId, CategoryId, OrderId, Message, CorrectAnswer), appends each report to a file as one
 * line (the form as received) and answers {"message": "..."} built from it.
 *
 * Start: java stubs/feedback/FeedbackServer.java [port] [file]
 * (defaults: 8089 and feedback-reports.txt in the temp folder), then point the app at
 * http://localhost:<port>/api/feedback_api.php with AppPreferences.setReportUrl.
 */
package feedback;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

public class FeedbackServer {

    private final HttpServer server;
    private final Path reports;

    public FeedbackServer(int port, Path reports) throws IOException {
        this.reports = reports;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/feedback_api.php", this::handle);
        server.start();
    }

    /** The address to give AppPreferences.setReportUrl. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/api/feedback_api.php";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            form.put(URLDecoder.decode(field[0], "UTF-8"), field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "");
        }
        Files.write(reports, (body + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);

        String message = "Thank you: your report on question " + form.get("OrderId")
                + " of category " + form.get("CategoryId") + " was received";
        byte[] reply = ("{\"message\": \"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path reports = args.length > 1 ? Paths.get(args[1])
                : Paths.get(System.getProperty("java.io.tmpdir"), "feedback-reports.txt");
        FeedbackServer server = new FeedbackServer(port, reports);
        System.out.println("Feedback server at " + server.url() + ", reports in " + reports);
    }
}
