// Stand-in for the app's REST backend (MyWebService), which can't be had here. It serves the
// endpoints that the app calls, on 127.0.0.1, from state kept in memory and seeded from
// api-seed.json; every answer is worked out from that state and the request. Uploaded images are
// kept and served back under /uploads/. MockWebServer serves HTTP, MultipartReader reads
// multipart bodies and Gson writes JSON.
package com.lormetia.mohandask.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Semaphore;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

public final class ApiServer extends Dispatcher {

    /** Keys an engineer keeps that no answer shows. */
    private static final String[] PRIVATE_KEYS = {"password", "access_token", "rates"};
    private static final String[] TEXT_KEYS = {"name", "username", "email", "phone", "whatsapp",
            "experience", "bio", "area", "location", "facebook", "twitter", "instagram", "youtube",
            "package_id", "payment_id"};

    private final Gson gson = new Gson();
    private final MockWebServer server = new MockWebServer();
    private final JsonObject seed;
    private final List<JsonObject> engineers = new ArrayList<>();
    private final JsonArray donations = new JsonArray();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private int nextId = 1;
    private volatile Semaphore held;
    private volatile boolean dropping;

    private ApiServer(JsonObject seed) {
        this.seed = seed;
        for (JsonElement element : seed.getAsJsonArray("engineers")) {
            JsonObject data = element.getAsJsonObject();
            Map<String, String> parts = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                if (entry.getValue().isJsonPrimitive()) parts.put(entry.getKey(), entry.getValue().getAsString());
            }
            JsonObject engineer = newEngineer();
            applyProfile(engineer, parts, new HashMap<>());
            engineer.add("rates", data.getAsJsonArray("rates"));
            engineer.addProperty("rate", average(engineer.getAsJsonArray("rates")));
        }
        server.setDispatcher(this);
    }

    /** Starts the server with the seed data on 127.0.0.1 and any free port. */
    public static ApiServer start() throws IOException {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("/api-seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        ApiServer api = new ApiServer(seed);
        api.server.start(InetAddress.getByName("127.0.0.1"), 0);
        return api;
    }

    /** The API root to point the app at, ending in "/". */
    public String apiRoot() {
        return server.url("/api/").toString();
    }

    public void stop() throws IOException {
        if (held != null) held.release(1_000_000);
        server.shutdown();
    }

    /** From now on each API request waits, once seen, until let() answers it: a screen can be seen mid-request. */
    public void hold() {
        held = new Semaphore(0, true);
    }

    /** Lets this many held requests be answered, oldest first. */
    public void let(int count) {
        held.release(count);
    }

    /** Cuts the connection of every held request, and of every later one, as a failed network does. */
    public void dropAll() {
        dropping = true;
        held.release(1_000_000);
    }

    /** The access token of an engineer, to sign in as one of the seeded ones. */
    public synchronized String tokenOf(String username) {
        return findBy("username", username).get("access_token").getAsString();
    }

    /** An engineer as the API shows it, found by username; null when there is none. */
    public synchronized JsonObject engineer(String username) {
        JsonObject engineer = findBy("username", username);
        return engineer == null ? null : show(engineer);
    }

    public synchronized JsonArray donations() {
        return donations.deepCopy();
    }

    /** The bytes of an uploaded file, by the URL that the data gives for it. */
    public synchronized byte[] upload(String url) {
        return uploads.get(url.substring(url.lastIndexOf('/') + 1));
    }

    /** "METHOD path" of every request served so far, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        synchronized (this) {
            requests.add(request.getMethod() + " " + path);
        }
        Semaphore gate = held;
        if (gate != null && path.startsWith("/api/")) gate.acquireUninterruptibly();
        if (dropping) return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
        return answer(request);
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        try {
            if (path.startsWith("/uploads/") && uploads.containsKey(path.substring(9))) {
                return new MockResponse().setHeader("Content-Type", "image/jpeg")
                        .setBody(new Buffer().write(uploads.get(path.substring(9))));
            }
            if (!path.startsWith("/api/")) return error(404, "Not found.");
            String endpoint = path.substring(5);
            JsonObject me = findBy("access_token", bearer(request));
            switch (request.getMethod() + " " + endpoint.replaceAll("^rate/.*", "rate/{id}")) {
                case "GET countries":
                    return data(named(seed.getAsJsonArray("countries")));
                case "GET cities":
                    JsonObject country = byId(seed.getAsJsonArray("countries"), url.queryParameter("country_id"));
                    return data(country == null ? new JsonArray() : country.getAsJsonArray("cities"));
                case "GET categories":
                    return data(seed.getAsJsonArray("categories"));
                case "GET fields":
                    return data(seed.getAsJsonArray("fields"));
                case "GET packages":
                    return data(seed.getAsJsonArray("packages"));
                case "GET bankAccount":
                    return data(seed.getAsJsonArray("bank_accounts"));
                case "GET sliders":
                    return data(seed.getAsJsonArray("sliders"));
                case "GET aboutus":
                    return data(seed.getAsJsonObject("aboutus"));
                case "GET contact_links":
                    return data(seed.getAsJsonArray("contact_links"));
                case "GET timeline":
                    return timeline(url);
                case "GET profile":
                    JsonObject engineer = findBy("id", url.queryParameter("id"));
                    return engineer == null ? error(404, "لا يوجد مهندس بهذا الرقم") : data(show(engineer));
                case "POST rate/{id}":
                    return rate(endpoint.substring(5), form(request).get("rate"));
                case "POST register":
                    return register(request);
                case "POST donate":
                    return donate(request);
                default:
                    if (me == null) return error(401, "Unauthenticated.");
                    return signedIn(request, endpoint, me);
            }
        } catch (IOException | RuntimeException e) {
            return error(400, "Bad request: " + e.getMessage());
        }
    }

    private MockResponse signedIn(RecordedRequest request, String endpoint, JsonObject me) throws IOException {
        switch (request.getMethod() + " " + endpoint) {
            case "GET me":
                return data(show(me));
            case "POST edit_profile":
                Map<String, byte[]> files = new HashMap<>();
                Map<String, String> parts = multipart(request, files);
                String password = parts.get("password");
                if (password != null && !password.equals(parts.get("password_confirmation"))) {
                    return error(422, "تأكيد كلمة المرور غير مطابق");
                }
                String username = parts.get("username");
                JsonObject owner = username == null ? null : findBy("username", username);
                if (owner != null && owner != me) return error(422, "اسم المستخدم مستخدم من قبل");
                applyProfile(me, parts, files);
                JsonObject saved = new JsonObject();
                saved.addProperty("data", true);
                return json(200, saved);
            case "POST add_project":
                Map<String, byte[]> images = new HashMap<>();
                multipart(request, images);
                byte[] image = images.get("project_image");
                if (image == null) return error(422, "صورة المشروع مطلوبة");
                JsonObject project = new JsonObject();
                project.addProperty("id", nextId++);
                project.addProperty("image_path", store(image));
                me.getAsJsonArray("projects").add(project);
                return data(absolute(project.deepCopy()));
            case "GET delete_project":
                JsonArray projects = me.getAsJsonArray("projects");
                JsonObject own = byId(projects, request.getRequestUrl().queryParameter("project_id"));
                if (own == null) return error(404, "هذا المشروع ليس من مشاريعك");
                projects.remove(own);
                JsonObject deleted = new JsonObject();
                deleted.addProperty("data", true);
                return json(200, deleted);
            default:
                return error(404, "Not found.");
        }
    }

    private MockResponse timeline(HttpUrl url) {
        JsonArray found = new JsonArray();
        for (JsonObject engineer : engineers) {
            if (matches(engineer.get("country"), url.queryParameter("country_id"))
                    && matches(engineer.get("city"), url.queryParameter("city_id"))
                    && matches(engineer.get("category"), url.queryParameter("category_id"))
                    && (url.queryParameter("field_id") == null
                    || byId(engineer.getAsJsonArray("fields"), url.queryParameter("field_id")) != null)) {
                found.add(show(engineer));
            }
        }
        return data(found);
    }

    private static boolean matches(JsonElement item, String id) {
        return id == null || (item != null && item.isJsonObject() && item.getAsJsonObject().get("id").getAsString().equals(id));
    }

    private MockResponse rate(String id, String rate) {
        JsonObject engineer = findBy("id", id);
        if (engineer == null) return error(404, "لا يوجد مهندس بهذا الرقم");
        int stars = Integer.parseInt(rate);
        if (stars < 1 || stars > 5) return error(422, "التقييم من 1 إلى 5");
        engineer.getAsJsonArray("rates").add(stars);
        engineer.addProperty("rate", average(engineer.getAsJsonArray("rates")));
        JsonObject answer = new JsonObject();
        answer.addProperty("rate", engineer.get("rate").getAsString());
        return data(answer);
    }

    private static String average(JsonArray rates) {
        double sum = 0;
        for (JsonElement rate : rates) sum += rate.getAsDouble();
        return String.format(Locale.US, "%.1f", rates.size() == 0 ? 0 : sum / rates.size());
    }

    private MockResponse register(RecordedRequest request) throws IOException {
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> parts = multipart(request, files);
        String username = parts.get("username");
        if (username == null || username.isEmpty() || parts.get("password") == null || parts.get("password").isEmpty()) {
            return error(422, "اسم المستخدم وكلمة المرور مطلوبان");
        }
        if (findBy("username", username) != null) return error(422, "اسم المستخدم مستخدم من قبل");
        if (!parts.get("password").equals(parts.get("password_confirmation"))) {
            return error(422, "تأكيد كلمة المرور غير مطابق");
        }
        JsonObject engineer = newEngineer();
        applyProfile(engineer, parts, files);
        engineer.addProperty("rate", average(engineer.getAsJsonArray("rates")));
        JsonObject user = show(engineer);
        user.addProperty("access_token", engineer.get("access_token").getAsString());
        return data(user);
    }

    private MockResponse donate(RecordedRequest request) throws IOException {
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> parts = multipart(request, files);
        if (parts.get("name") == null || parts.get("name").isEmpty() || parts.get("phone") == null || parts.get("phone").isEmpty()) {
            return error(422, "الاسم ورقم الجوال مطلوبان");
        }
        JsonObject donation = new JsonObject();
        donation.addProperty("id", nextId++);
        for (String key : new String[]{"name", "phone", "notes", "donation_date"}) {
            donation.addProperty(key, parts.get(key));
        }
        donation.addProperty("image", files.containsKey("image") ? store(files.get("image")) : null);
        donations.add(absolute(donation));
        return data(donation.deepCopy());
    }

    private JsonObject newEngineer() {
        JsonObject engineer = new JsonObject();
        engineer.addProperty("id", nextId++);
        engineer.addProperty("access_token", UUID.randomUUID().toString());
        engineer.add("rates", new JsonArray());
        engineer.add("fields", new JsonArray());
        engineer.add("projects", new JsonArray());
        engineers.add(engineer);
        return engineer;
    }

    /** Sets what the parts and files name, and leaves the rest as it was. */
    private void applyProfile(JsonObject engineer, Map<String, String> parts, Map<String, byte[]> files) {
        for (String key : TEXT_KEYS) {
            if (parts.containsKey(key)) engineer.addProperty(key, parts.get(key));
        }
        if (parts.containsKey("password")) engineer.addProperty("password", parts.get("password"));
        JsonArray countries = seed.getAsJsonArray("countries");
        if (parts.containsKey("country_id")) engineer.add("country", named(byId(countries, parts.get("country_id"))));
        if (parts.containsKey("city_id")) {
            JsonObject city = null;
            for (JsonElement country : countries) {
                JsonObject found = byId(country.getAsJsonObject().getAsJsonArray("cities"), parts.get("city_id"));
                if (found != null) city = found;
            }
            engineer.add("city", city);
        }
        if (parts.containsKey("category_id")) {
            engineer.add("category", byId(seed.getAsJsonArray("categories"), parts.get("category_id")));
        }
        if (parts.containsKey("field_ids")) {
            JsonArray fields = new JsonArray();
            for (String id : parts.get("field_ids").replaceAll("[\\[\\] ]", "").split(",")) {
                JsonObject field = byId(seed.getAsJsonArray("fields"), id);
                if (field != null) fields.add(field);
            }
            engineer.add("fields", fields);
        }
        for (String key : new String[]{"image", "background_image", "resume", "receipt"}) {
            if (files.containsKey(key)) engineer.addProperty(key, store(files.get(key)));
        }
    }

    /** Keeps an upload and gives the path it is served under. */
    private String store(byte[] bytes) {
        String name = UUID.randomUUID() + ".jpg";
        uploads.put(name, bytes);
        return "/uploads/" + name;
    }

    /** An engineer as answers show it: no private keys, and upload paths as full URLs. */
    private JsonObject show(JsonObject engineer) {
        JsonObject shown = engineer.deepCopy();
        for (String key : PRIVATE_KEYS) shown.remove(key);
        for (JsonElement project : shown.getAsJsonArray("projects")) absolute(project.getAsJsonObject());
        return absolute(shown);
    }

    private JsonObject absolute(JsonObject object) {
        for (String key : new String[]{"image", "background_image", "resume", "receipt", "image_path"}) {
            JsonElement value = object.get(key);
            if (value != null && value.isJsonPrimitive() && value.getAsString().startsWith("/uploads/")) {
                object.addProperty(key, server.url(value.getAsString()).toString());
            }
        }
        return object;
    }

    private JsonObject findBy(String key, String value) {
        for (JsonObject engineer : engineers) {
            JsonElement element = engineer.get(key);
            if (value != null && element != null && !element.isJsonNull() && element.getAsString().equals(value)) {
                return engineer;
            }
        }
        return null;
    }

    private static JsonObject byId(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) return item.getAsJsonObject();
        }
        return null;
    }

    /** Items with only their id and name. */
    private static JsonArray named(JsonArray items) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) result.add(named(item.getAsJsonObject()));
        return result;
    }

    private static JsonObject named(JsonObject item) {
        if (item == null) return null;
        JsonObject result = new JsonObject();
        result.add("id", item.get("id"));
        result.add("name", item.get("name"));
        return result;
    }

    private static String bearer(RecordedRequest request) {
        String header = request.getHeader("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    private static Map<String, String> form(RecordedRequest request) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return fields;
    }

    /** Reads a multipart body: text parts are returned, file parts go into files by name. */
    private static Map<String, String> multipart(RecordedRequest request, Map<String, byte[]> files) throws IOException {
        Map<String, String> parts = new HashMap<>();
        String boundary = MediaType.get(request.getHeader("Content-Type")).parameter("boundary");
        try (MultipartReader reader = new MultipartReader(request.getBody(), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                String name = disposition.replaceAll(".*\\bname=\"([^\"]*)\".*", "$1");
                if (disposition.contains("filename=")) {
                    files.put(name, part.body().readByteArray());
                } else {
                    parts.put(name, part.body().readUtf8());
                }
            }
        }
        return parts;
    }

    private MockResponse data(JsonElement data) {
        JsonObject body = new JsonObject();
        body.add("data", data);
        return json(200, body);
    }

    private MockResponse error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return json(code, body);
    }

    private MockResponse json(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }
}
