package shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the shop's JSON API (https://shop.example/) for runs and tests on this machine.
 * Catalog answers come from the data files in /shop/ on the class path, and the images they name
 * from the placeholders under /shop/assets/; codes, users, bonuses and orders live in memory while
 * the server runs. Every API request is answered under one lock.
 */
public final class ShopServer {
    private static final String DONE = "done";
    private static final String ERROR = "error";
    private static final Pattern ITEM_PRICE = Pattern.compile("order\\[items\\]\\[\\]\\[([^\\]]+)\\]\\[price\\]");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    /** Path to the ready JSON answer. */
    private final Map<String, String> catalog = new HashMap<>();
    private final int welcomeBonus;
    private final String bonusText;
    private final ExecutorService executor;
    private final HttpServer server;

    // Guarded by this.
    private final Map<String, Integer> hits = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private long lastOrderId;
    /** The fields of the last accepted order, as posted. */
    private Map<String, String> lastOrder;

    private static final class User {
        final String phone;
        String token;
        String name = "";
        String discount = "";
        int balance;
        final JsonArray history = new JsonArray();

        User(String phone, int balance) {
            this.phone = phone;
            this.balance = balance;
        }
    }

    private ShopServer() throws IOException {
        catalog.put("json-category.html", rows("categories.json", false));
        catalog.put("json-items.html", rows("products.json", false));
        catalog.put("json-akcia.html", rows("actions.json", false));
        catalog.put("json-kafe.html", rows("cafe.json", false));
        catalog.put("json-dostavka.html", rows("delivery.json", false));
        catalog.put("json-textinfo.html", rows("textinfo.json", true));
        catalog.put("json-zakazprinyat.html", rows("orderaccept.json", false));
        JsonObject bonus = read("bonus.json").getAsJsonObject();
        welcomeBonus = bonus.get("welcome").getAsInt();
        bonusText = bonus.get("text").getAsString();

        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "shop-server");
            thread.setDaemon(true);
            return thread;
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        // The dispatcher thread takes its daemon flag from the thread that starts the server.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static ShopServer start() {
        try {
            return new ShopServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized String lastSms(String phone) {
        return sms.get(phone);
    }

    public synchronized Map<String, String> lastOrder() {
        return lastOrder;
    }

    public synchronized int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        synchronized (this) {
            hits.merge(path, 1, Integer::sum);
        }
        try {
            byte[] image = image(path);
            String type = image == null ? null : URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(image));
            // A folder reads as its listing, which is no image.
            if (type != null && type.startsWith("image/")) {
                send(exchange, 200, type, image);
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            boolean post = "POST".equals(exchange.getRequestMethod());
            if (post) {
                parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            }
            String answer = answer(path, post, params);
            if (answer == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found");
            } else {
                send(exchange, 200, "application/json; charset=utf-8", answer);
            }
        } catch (IllegalArgumentException e) {
            // Malformed percent-encoding or numbers.
            send(exchange, 400, "text/plain; charset=utf-8", "Bad request");
        } finally {
            exchange.close();
        }
    }

    /** The bytes of the file under /shop/assets/ that the path names, or null when there is none. */
    private static byte[] image(String path) throws IOException {
        InputStream in = path.startsWith("assets/") ? ShopServer.class.getResourceAsStream("/shop/" + path) : null;
        if (in == null) {
            return null;
        }
        try (InputStream file = in) {
            return readAll(file);
        }
    }

    /** Returns the JSON answer for the path, or null for an unknown path. */
    private synchronized String answer(String path, boolean post, Map<String, String> params) {
        String data = catalog.get(path);
        if (data != null) {
            return data;
        }
        switch (path) {
            case "json-register.html":
                return gson.toJson(register(params));
            case "json-profile.html":
                return gson.toJson(post ? updateProfile(params) : profile(params));
            case "json-history.html":
                User user = user(params);
                return gson.toJson(user == null ? new JsonArray() : user.history);
            case "json-order.html":
                return gson.toJson(order(params));
            default:
                return null;
        }
    }

    private JsonObject register(Map<String, String> params) {
        String action = params.get("action");
        String phone = params.get("phone");
        if ("registration".equals(action)) {
            if (phone == null || !phone.matches("\\d+")) {
                return status(ERROR, "Неверный номер телефона");
            }
            String code = String.valueOf(1000 + random.nextInt(9000));
            codes.put(phone, code);
            sms.put(phone, "Ваш код подтверждения: " + code);
            return status(DONE, "");
        }
        if ("verification".equals(action)) {
            String code = codes.get(phone);
            if (code == null || !code.equals(params.get("code"))) {
                return status(ERROR, "Неверный код подтверждения");
            }
            codes.remove(phone);
            User user = users.get(phone);
            if (user == null) {
                user = new User(phone, welcomeBonus);
                users.put(phone, user);
            }
            user.token = String.format("%032x", new BigInteger(128, random));
            JsonObject answer = status(DONE, "");
            answer.addProperty("phone", phone);
            answer.addProperty("uniqid", user.token);
            return answer;
        }
        return status(ERROR, "Неизвестное действие");
    }

    private JsonObject profile(Map<String, String> params) {
        User user = user(params);
        if (user == null) {
            return status(ERROR, "Пользователь не найден");
        }
        String action = params.get("action");
        JsonObject answer = status(DONE, "");
        if ("view".equals(action)) {
            answer.addProperty("name", user.name);
            answer.addProperty("phone", user.phone);
            answer.addProperty("discount", user.discount);
            return answer;
        }
        if ("bonuses".equals(action)) {
            answer.addProperty("bonus", user.balance);
            answer.addProperty("text", bonusText);
            return answer;
        }
        return status(ERROR, "Неизвестное действие");
    }

    private JsonObject updateProfile(Map<String, String> params) {
        User user = user(params);
        if (user == null) {
            return status(ERROR, "Пользователь не найден");
        }
        user.name = params.getOrDefault("info[name]", user.name);
        user.discount = params.getOrDefault("info[discount]", user.discount);
        return status(DONE, "Профиль сохранён");
    }

    private JsonObject order(Map<String, String> params) {
        String token = params.get("order[info][uniqid]");
        User user = null;
        if (token != null && !token.isEmpty()) {
            for (User candidate : users.values()) {
                if (token.equals(candidate.token)) {
                    user = candidate;
                }
            }
            if (user == null) {
                return status(ERROR, "Пользователь не найден");
            }
        }
        int sum = 0;
        boolean empty = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            Matcher matcher = ITEM_PRICE.matcher(entry.getKey());
            if (matcher.matches()) {
                int price = toInt(entry.getValue());
                int qty = toInt(params.get("order[items][][" + matcher.group(1) + "][qty]"));
                if (price < 0 || qty <= 0) {
                    return status(ERROR, "Неверное количество или цена");
                }
                sum += price * qty;
                empty = false;
            }
        }
        if (empty) {
            return status(ERROR, "Корзина пуста");
        }
        if (user != null) {
            int bonus = Math.max(0, Math.min(toInt(params.get("order[info][bonus_amount]")),
                    Math.min(user.balance, sum)));
            user.balance -= bonus;
            sum -= bonus;
            JsonObject row = new JsonObject();
            row.addProperty("id", ++lastOrderId);
            row.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            row.addProperty("price", sum);
            user.history.add(row);
        }
        lastOrder = params;
        return status(DONE, "Заказ принят");
    }

    /** The user whose phone and token the request carries, or null. */
    private User user(Map<String, String> params) {
        User user = users.get(params.get("phone"));
        return user != null && user.token.equals(params.get("uniqid")) ? user : null;
    }

    private static JsonObject status(String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        if (!message.isEmpty()) {
            answer.addProperty("message", message);
        }
        return answer;
    }

    /** Like the app's adapters: null and "" read as 0. */
    private static int toInt(String value) {
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value.trim());
    }

    private String rows(String file, boolean withStatus) throws IOException {
        JsonArray rows = read(file).getAsJsonArray();
        JsonObject answer = withStatus ? status(DONE, "") : new JsonObject();
        answer.add("rows", rows);
        answer.addProperty("total", rows.size());
        return gson.toJson(answer);
    }

    private JsonElement read(String file) throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("/shop/" + file);
        if (in == null) {
            throw new FileNotFoundException("/shop/" + file);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, JsonElement.class);
        }
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
