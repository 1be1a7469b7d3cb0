package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's HTTP backend, which can't be had here. It answers the app's form POSTs
 * (the last path segment names the call) from data.json: each user's records, whose dates are
 * "day" offsets from today. Every call but login checks UserId with LoginCode; list calls give the
 * user's rows within fromDate..toDate (yyyy-MM-dd or y-M-d, inclusive) that match each other
 * parameter sent ("All" or empty matches any). Its sign-in is a plain stand-in: a known user id
 * with its password gives that user's UserId, LoginCode and UType.
 */
public class BackendStandIn {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("y-M-d");

    private final JsonObject mData;

    private BackendStandIn(JsonObject data) {
        mData = data;
    }

    public static HttpServer start(int port, Path dataFile) throws IOException {
        final BackendStandIn backend = new BackendStandIn(JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", backend::handle);
        server.start();
        return server;
    }

    /**
     * Arguments: the port (8080 if none) and the data file (stubs/backend/data.json if none).
     */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/backend/data.json"));
        System.out.println("Backend stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        JsonObject reply;
        try {
            reply = answer(path.substring(path.lastIndexOf('/') + 1), form);
        } catch (DateTimeParseException e) {
            reply = refusal("Dates must be yyyy-MM-dd");
        }
        byte[] body = (reply == null ? "{}" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String call, Map<String, String> form) {
        if (call.equals("login")) {
            JsonObject user = findUser(form.get("UserId"), "Password", form.get("Password"));
            if (user == null) {
                return refusal("Invalid user id or password");
            }
            JsonObject reply = success();
            for (String key : new String[]{"UserId", "LoginCode", "UType"}) {
                reply.add(key, user.get(key));
            }
            return reply;
        }
        JsonObject user = findUser(form.get("UserId"), "LoginCode", form.get("LoginCode"));
        if (user == null) {
            return refusal("Session expired: sign in again");
        }
        JsonObject reply = success();
        switch (call) {
            case "user-details":
                for (Map.Entry<String, JsonElement> entry : user.getAsJsonObject("profile").entrySet()) {
                    reply.add(entry.getKey(), entry.getValue());
                }
                return reply;
            case "operator-list":
                reply.add("main_array", mData.get("operators"));
                return reply;
            case "nsdl-pan-status":
                JsonObject order = findRow(table("nsdl-pan-report"), user, form.get("id"));
                if (order == null) {
                    return refusal("No such order");
                }
                reply.add("statusMsg", order.get("statusMsg"));
                return reply;
            case "nsdl-pan-generate":
                JsonObject pending = findRow(table("nsdl-pan-report"), user, form.get("id"));
                if (pending == null || !pending.has("url")) {
                    return refusal(pending == null ? "No such order" : pending.get("statusMsg").getAsString());
                }
                reply.add("url", pending.get("url"));
                return reply;
            default:
                JsonArray rows = table(call);
                if (rows == null) {
                    return null;
                }
                reply.add("main_array", rowsFor(rows, user, form));
                return reply;
        }
    }

    private JsonArray rowsFor(JsonArray rows, JsonObject user, Map<String, String> form) {
        LocalDate from = date(form.remove("fromDate"));
        LocalDate to = date(form.remove("toDate"));
        form.remove("UserId");
        form.remove("LoginCode");
        JsonArray result = new JsonArray();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            LocalDate day = LocalDate.now().plusDays(row.get("day").getAsLong());
            boolean matches = row.get("UserId").equals(user.get("UserId"))
                    && (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to));
            for (Map.Entry<String, String> wanted : form.entrySet()) {
                String value = wanted.getValue();
                if (!value.isEmpty() && !value.equalsIgnoreCase("All")
                        && !(row.has(wanted.getKey()) && value.equalsIgnoreCase(row.get(wanted.getKey()).getAsString()))) {
                    matches = false;
                }
            }
            if (matches) {
                JsonObject copy = row.deepCopy();
                copy.remove("day");
                copy.addProperty("date", day.toString());
                result.add(copy);
            }
        }
        return result;
    }

    private JsonObject findUser(String userId, String key, String value) {
        for (JsonElement element : mData.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("UserId").getAsString().equals(userId) && user.get(key).getAsString().equals(value)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject findRow(JsonArray rows, JsonObject user, String id) {
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("UserId").equals(user.get("UserId")) && row.get("id").getAsString().equals(id)) {
                return row;
            }
        }
        return null;
    }

    private JsonArray table(String name) {
        return mData.getAsJsonObject("tables").getAsJsonArray(name);
    }

    private static LocalDate date(String text) {
        return text == null || text.isEmpty() ? null : LocalDate.parse(text, DATE);
    }

    private static JsonObject success() {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("statusMsg", "Success");
        return reply;
    }

    private static JsonObject refusal(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "failure");
        reply.addProperty("statusMsg", message);
        return reply;
    }
}
