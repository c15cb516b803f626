/*
 * A stand-in of the school platform's servers (media backend, identity provider, rooms/chat,
 * badges GraphQL and the web sockets), for tests and local runs of the app. It is NOT the real
 * thing: paths, parameters and JSON field names are read from the app's Retrofit interfaces and
 * DTOs, and where the app does not show a field name it is a plain guess.
 *
 * One server serves every API family, told apart by path prefix:
 *   /api/...    media backend ("https://backend.example/api/"), forms under /api/v1/forms
 *   /id/...     identity provider (auth_url; web sign-in page, oauth/token, api/v1/...)
 *   /rooms/...  rooms and chat ("https://rooms.example/" and chat_url)
 *   /badges/graphql, /ws/chat, /ws/graphql, /uploads/{id}, /files/{name}; a web socket upgrade
 *   on any path is a socket (the badges socket is opened on the badges GraphQL URL itself)
 * State is kept in memory, seeded from district.json: what a POST/PUT/DELETE sends is what a
 * later GET returns. Paths nobody routes fall back to a plain in-memory store keyed by path.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

public class SchoolServer {

    /** One incoming request, with the path groups of the matched route. */
    static final class Req {
        String method, path, body = "";
        byte[] bytes = new byte[0];
        List<String> g = new ArrayList<>();
        HttpUrl url;
        RecordedRequest raw;
        JsonObject user;

        String q(String name) { return url.queryParameter(name); }
        int qi(String name, int dflt) {
            try { return Integer.parseInt(q(name)); } catch (RuntimeException e) { return dflt; }
        }
        JsonObject json() {
            try { return JsonParser.parseString(body).getAsJsonObject(); } catch (RuntimeException e) { return form(); }
        }
        JsonObject form() {
            JsonObject o = new JsonObject();
            for (String kv : body.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) o.addProperty(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
            return o;
        }
    }

    interface Handler { MockResponse handle(Req r); }

    /** Thrown by a handler for what the platform does not have (a section that doesn't exist); answered 404. */
    static final class NotFound extends RuntimeException { NotFound(String what) { super(what); } }

    record Route(String method, Pattern pattern, Handler handler, boolean needsUser) {}

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final MockWebServer server = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, JsonElement> store = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** The thread ids each chat socket subscribed to (its monitorIDs subscription). */
    private final Map<WebSocket, List<String>> chatSubscriptions = new java.util.concurrent.ConcurrentHashMap<>();
    /** False while the network is down: every HTTP request is dropped without an answer. */
    private volatile boolean reachable = true;
    /** Badges sockets and the user (and subscription id) each subscribed for. */
    private final Map<WebSocket, JsonObject> badgeSockets = new java.util.concurrent.ConcurrentHashMap<>();
    private final JsonObject db;
    private long nextId = 100000;
    private String base = "";

    public SchoolServer() {
        try (InputStreamReader in = new InputStreamReader(
                SchoolServer.class.getResourceAsStream("/district.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        backendRoutes();
        identityRoutes();
        roomsRoutes();
    }

    /** Starts on a free localhost port; returns the base URL without a trailing slash. */
    public String start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) { return SchoolServer.this.dispatch(request); }
        });
        server.start(java.net.InetAddress.getByName("localhost"), 0);
        base = server.url("/").toString().replaceAll("/$", "");
        return base;
    }

    public void shutdown() throws IOException { server.shutdown(); }

    /** Takes the servers off the network (requests are dropped unanswered) or back on. */
    public void setReachable(boolean reachable) { this.reachable = reachable; }

    public static void main(String[] args) throws Exception {
        SchoolServer s = new SchoolServer();
        System.out.println(s.start());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routing

    private void on(String method, String path, Handler h) { add(method, path, h, false); }

    private void onUser(String method, String path, Handler h) { add(method, path, h, true); }

    private void add(String method, String path, Handler h, boolean needsUser) {
        String re = path.replace(".", "\\.").replace("[", "\\[").replaceAll("\\{\\w+\\}", "([^/]+)");
        routes.add(new Route(method, Pattern.compile(re), h, needsUser));
    }

    private synchronized MockResponse dispatch(RecordedRequest rr) {
        Req r = new Req();
        r.raw = rr;
        r.method = rr.getMethod();
        r.url = rr.getRequestUrl();
        r.path = "/" + String.join("/", r.url.pathSegments());
        r.bytes = rr.getBody().readByteArray();
        r.body = new String(r.bytes, StandardCharsets.UTF_8);
        r.user = userFromToken(rr.getHeader("Authorization"));
        if (r.path.startsWith("/ws/") || "websocket".equalsIgnoreCase(rr.getHeader("Upgrade"))) return new MockResponse().withWebSocketUpgrade(socketListener(r.path));
        if (!reachable) return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
        // The app's chosen language comes with its requests; each one that carries it is kept.
        String language = rr.getHeader("Accept-Language");
        if (language != null) arr("request_languages").add(obj("path", r.path, "language", language));
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!route.method.equals(r.method) || !m.matches()) continue;
            for (int i = 1; i <= m.groupCount(); i++) r.g.add(m.group(i));
            if (route.needsUser && r.user == null) return json(401, obj("error", "unauthorized"));
            try {
                return route.handler.handle(r);
            } catch (NotFound e) {
                return json(404, obj("error", e.getMessage()));
            }
        }
        return genericStore(r);
    }

    /** Plain store for paths without a route: POST appends, PUT replaces, GET reads, DELETE removes. */
    private MockResponse genericStore(Req r) {
        switch (r.method) {
            case "GET": {
                JsonElement e = store.get(r.path);
                return e == null ? json(404, obj("error", "not found")) : json(200, e);
            }
            case "POST": {
                JsonObject item = r.json();
                if (!item.has("id")) item.addProperty("id", nextId++);
                JsonElement list = store.computeIfAbsent(r.path, k -> new JsonArray());
                if (list.isJsonArray()) list.getAsJsonArray().add(item);
                return json(201, item);
            }
            case "PUT": case "PATCH": {
                JsonElement e = r.body.isBlank() ? new JsonObject() : parse(r.body);
                store.put(r.path, e);
                return json(200, e);
            }
            case "DELETE": store.remove(r.path); return new MockResponse().setResponseCode(204);
            default: return json(405, obj("error", "method not allowed"));
        }
    }

    // ---------------------------------------------------------------- media backend (/api)

    private void backendRoutes() {
        on("GET", "/api/v1/p/{p}/secondary_organizations.json", r -> json(200, obj(
                "secondary_organizations", db.get("schools"),
                "parent_organization_feature_flags", org().get("feature_flags"))));
        on("GET", "/api/v2/p/{p}/languages.json", r -> json(200, obj("languages", db.get("languages"))));
        on("GET", "/api/v1/request_languages.json", r -> json(200, obj("requests", arr("request_languages"))));
        // The flag service's stand-in, asked by the app's LaunchDarkly stand-in: the district's feature flags.
        on("GET", "/launchdarkly/flags", r -> json(200, org().get("feature_flags")));
        // The school's home feed in the app's HomeApi shape: {data: {events, records, menus}, location}.
        on("GET", "/api/v2/o/{o}/home.json", r -> {
            JsonObject school = school(r.g.get(0));
            JsonArray events = mapAll(sectionItems("events", school, null), SchoolServer::eventRecord), records = new JsonArray(), menus = new JsonArray();
            for (JsonElement e : sectionItems("articles", school, null)) records.add(homeRecord(e, "article", str(e, "content_text"), str(e, "cover_image")));
            for (JsonElement e : sectionItems("live_feeds", school, null)) {
                JsonArray images = e.getAsJsonObject().getAsJsonArray("images");
                records.add(homeRecord(e, "live_feed", str(e, "body"), images == null || images.isEmpty() ? "" : str(images.get(0), "url")));
            }
            for (JsonElement e : sectionItems("menus", school, null)) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("name", str(e, "date"));
                m.remove("section_id");
                menus.add(m);
            }
            return json(200, obj("data", obj("events", events, "records", records, "menus", menus),
                    "location", obj("latitude", str(school, "latitude"), "longitude", str(school, "longitude"))));
        });
        sectionList("articles", "articles");
        sectionList("events", "events");
        sectionList("directories", "directories");
        sectionList("live_feeds", "items");
        sectionList("scores_schedules", "score_schedules");
        sectionList("notifications", "items");
        sectionList("menus", "menus");
        on("GET", "/api/v2/s/{s}/directories/search", r -> json(200, obj("results",
                filter(sectionItems("directories", null, r.g.get(0)), matches(r.q("q"))))));
        on("GET", "/api/v2/s/{s}/combined_feeds.json", r -> {
            JsonObject section = section(r.g.get(0));
            if (section == null) throw new NotFound("no such section");
            JsonObject school = schoolOfSection(section.get("id").getAsLong());
            JsonArray all = new JsonArray();
            for (String kind : new String[] {"articles", "live_feeds"}) {
                for (JsonElement e : sectionItems(kind, school, null)) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("source", kind);
                    if (!o.has("content") && o.has("body")) o.add("content", o.get("body"));
                    if (o.has("images")) o.add("live_feed_images", o.get("images"));
                    all.add(o);
                }
            }
            return json(200, page(r, "combined_feeds", all));
        });
        on("GET", "/api/v1/o/{o}/s/{s}/pages.json", r -> json(200, obj("pages", sectionItems("pages", null, r.g.get(1)))));
        // A form section's form (the section's links.forms url); posting it stores the answers by field name.
        on("GET", "/api/v1/o/{o}/s/{s}/form.json", r -> {
            JsonObject form = find("section_forms", "section_id", r.g.get(1));
            return form == null ? json(404, obj("error", "no such form")) : json(200, form);
        });
        on("POST", "/api/v1/o/{o}/s/{s}/form.json", r -> {
            JsonObject section = r.json().getAsJsonObject("section");
            if (find("section_forms", "section_id", r.g.get(1)) == null || section == null) return json(422, obj("error", "no answers"));
            JsonObject answer = obj("id", nextId++, "section_id", r.g.get(1), "properties", section.get("properties"));
            arr("section_form_answers").add(answer);
            return json(201, obj("id", answer.get("id"), "type", "section_form_answers"));
        });
        on("GET", "/api/v1/o/{o}/s/{s}/form_answers.json", r -> json(200, obj("answers",
                filter(arr("section_form_answers"), e -> str(e, "section_id").equals(r.g.get(1))))));
        on("GET", "/api/v1/o/{o}/s/{s}/documents.json", r -> json(200, obj(
                "assets", fileUrls(filter(sectionItems("assets", null, r.g.get(1)), e -> isNull(e, "folder_id")), "url"),
                "folders", sectionItems("folders", null, r.g.get(1)))));
        on("GET", "/api/v1/o/{o}/s/{s}/documents/{f}.json", r -> {
            JsonObject folder = find("folders", "id", r.g.get(2));
            if (folder == null) return json(404, obj("error", "no such folder"));
            folder = folder.deepCopy();
            folder.add("assets", fileUrls(filter(arr("assets"), e -> str(e, "folder_id").equals(r.g.get(2))), "url"));
            folder.add("folders", new JsonArray());
            return json(200, obj("folder", folder));
        });
        on("GET", "/api/v2/s/{s}/documents/search", r -> json(200, obj("results",
                fileUrls(filter(sectionItems("assets", null, r.g.get(0)), matches(r.q("q"))), "url"))));
        // Materials (files API) of the classes: a class's directory (by id or by the class's
        // termClassComposeId) with its files and subdirectories, and one file's details.
        on("GET", "/files-api/directories/{d}.json", r -> {
            JsonObject dir = find("material_directories", "id", r.g.get(0));
            if (dir == null) dir = find("material_directories", "term_class_compose_id", r.g.get(0));
            if (dir == null) return json(404, obj("error", "no such directory"));
            String id = str(dir, "id");
            JsonArray inodes = filter(arr("material_files"), e -> str(e, "directory_id").equals(id));
            dir = dir.deepCopy();
            dir.add("files", fileUrls(filter(inodes, e -> str(e, "type").equals("file")), "download_url"));
            dir.add("directories", filter(inodes, e -> str(e, "type").equals("dir")));
            return json(200, dir);
        });
        on("GET", "/files-api/inodes/{i}/info.json", r -> {
            JsonObject inode = find("material_files", "id", r.g.get(0));
            return inode == null ? json(404, obj("error", "no such file"))
                    : json(200, fileUrls(arrOf(inode), "download_url").get(0));
        });
        // Every name gets the same few-line PDF text carrying that name, typed application/pdf
        // whatever its extension, where a real file service returns the stored file.
        on("GET", "/files/{name}", r -> new MockResponse().setHeader("Content-Type", "application/pdf")
                .setBody("%PDF-1.4\n% stand-in file " + r.g.get(0) + "\n%%EOF\n"));
        on("POST", "/api/v1/devices.json", r -> {
            JsonObject device = r.json();
            device.addProperty("id", nextId++);
            device.addProperty("sku", r.q("sku"));
            device.add("device_token", obj("id", device.get("id"), "token", device.get("fcm_token")));
            arr("devices").add(device);
            return json(201, device);
        });
        on("GET", "/api/v1/devices.json", r -> json(200, obj("devices", arr("devices"))));
        // Push groups of a device: POST turns a group on by name, PUT with the group id turns it off.
        on("POST", "/api/v1/devices/{d}/notification_groups.json", r -> {
            String name = str(r.json().getAsJsonObject("group"), "name");
            filter(arr("notification_groups"), g -> str(g, "name").equals(name)).forEach(g -> arr("device_groups").add(obj("device_id", r.g.get(0), "group_id", g.getAsJsonObject().get("id"))));
            return json(201, obj("success", true));
        });
        on("PUT", "/api/v1/devices/{d}/notification_groups/{g}.json", r -> {
            JsonArray hit = filter(arr("device_groups"), e -> str(e, "device_id").equals(r.g.get(0)) && str(e, "group_id").equals(r.g.get(1)));
            if (hit.size() > 0) arr("device_groups").remove(hit.get(0));
            return json(200, obj("success", true));
        });
        on("GET", "/api/v1/devices/{d}/notification_groups.json", r -> json(200, obj("groups",
                filter(arr("device_groups"), e -> str(e, "device_id").equals(r.g.get(0))))));
        // Forms service (JSON:API documents).
        on("GET", "/api/v1/forms", r -> {
            String school = r.q("secondary_organization_id");
            JsonArray forms = filter(arr("forms"), e -> school == null || !school.matches("\\d+") || str(e, "school_id").equals(school));
            forms = filter(forms, matches(r.q("query")));
            int size = 20, pageNo = Math.max(1, r.qi("page[number]", 1));
            JsonArray data = new JsonArray();
            slice(forms, (pageNo - 1) * size, size).forEach(e -> data.add(jsonApi("forms", e)));
            return json(200, obj("data", data, "meta", obj("total_pages", Math.max(1, (forms.size() + size - 1) / size),
                    "total_count", forms.size())));
        });
        // Elements of a form; with include=element_choices each links its choices, which come in "included".
        on("GET", "/api/v1/forms/{f}/elements", r -> {
            JsonArray data = new JsonArray(), included = new JsonArray();
            boolean withChoices = ("," + r.q("include") + ",").contains(",element_choices,");
            filter(arr("form_elements"), e -> str(e, "form_id").equals(r.g.get(0))).forEach(e -> {
                JsonObject element = jsonApi("elements", e);
                JsonArray links = new JsonArray();
                filter(arr("element_choices"), c -> str(c, "element_id").equals(str(e, "id"))).forEach(c -> {
                    links.add(obj("id", str(c, "id"), "type", "element_choices"));
                    included.add(jsonApi("element_choices", c));
                });
                if (withChoices) element.add("relationships", obj("element_choices", obj("data", links)));
                data.add(element);
            });
            return withChoices ? json(200, obj("data", data, "included", included)) : json(200, obj("data", data));
        });
        on("POST", "/api/v1/forms/{f}/responses", r -> {
            JsonObject resp = obj("id", nextId++, "type", "responses", "form_id", r.g.get(0), "body", parse(r.body));
            arr("form_responses").add(resp);
            return json(201, obj("id", resp.get("id"), "type", "responses", "data", jsonApi("responses", resp)));
        });
        on("GET", "/api/v1/forms/{f}/responses", r -> json(200, obj("data",
                filter(arr("form_responses"), e -> str(e, "form_id").equals(r.g.get(0))))));
    }

    /** GET /api/v2/s/{section_id}/{kind}.json: items of that section, filtered and paged. */
    private void sectionList(String kind, String listKey) {
        on("GET", "/api/v2/s/{s}/" + kind + ".json", r -> {
            JsonArray items = sectionItems(kind, null, r.g.get(0));
            // The athletics scores send their filter ids as one bracketed list, e.g. "[3,7]".
            String filterId = r.q("filter_id") == null ? null : r.q("filter_id").replaceAll("[\\[\\]\\s]", "");
            if (filterId != null && !filterId.equals("0") && !filterId.isBlank()) {
                items = filter(items, e -> ("," + filterId + ",").contains("," + str(e, "filter_id") + ","));
            }
            String date = r.q("date");
            if (date != null && date.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                items = filter(items, e -> str(e, "date").compareTo(date.substring(0, 10)) >= 0);
            }
            // Events go out in the app's shape, as on the home feed.
            if (kind.equals("events")) items = mapAll(items, SchoolServer::eventRecord);
            JsonObject out = page(r, listKey, items);
            if (kind.equals("notifications") && r.q("student_id") != null) out.add("groups", arr("notification_groups"));
            if (kind.equals("menus")) ((JsonObject) out.get("meta")).add("disclaimer",
                    obj("fda_statement", "This institution is an equal opportunity provider.", "mobile_link_text", "Nondiscrimination statement"));
            return json(200, out);
        });
        // POST adds an item to the section's list, first (the lists are seeded newest first).
        on("POST", "/api/v2/s/{s}/" + kind + ".json", r -> {
            if (section(r.g.get(0)) == null) throw new NotFound("no such section");
            JsonObject item = r.json();
            item.addProperty("id", nextId++);
            item.addProperty("section_id", r.g.get(0));
            JsonArray items = new JsonArray();
            items.add(item);
            items.addAll(arr(kind));
            db.add(kind, items);
            return json(201, item);
        });
    }

    /** An event as the app reads it (home feed and events list): venue, start and end. */
    private static JsonObject eventRecord(JsonObject e) {
        return obj("id", str(e, "id"), "title", str(e, "title"), "venue", str(e, "location"), "description", str(e, "description"),
                "all_day", e.get("all_day"), "start", str(e, "start_date"), "end", str(e, "end_date"), "time", str(e, "id"));
    }

    /** One record of the home feed: an article or a live feed post, with its picture as an attachment. */
    private static JsonObject homeRecord(JsonElement e, String type, String description, String image) {
        JsonArray attachments = new JsonArray();
        if (!image.isBlank()) attachments.add(image);
        return obj("id", str(e, "id"), "title", str(e, "title"), "description", description, "author", str(e, "author"),
                "url", str(e, "url"), "link", str(e, "link"), "type", type, "attachments", attachments);
    }

    /** Pages a list by page_no (1-based) and page_size. */
    private JsonObject page(Req r, String listKey, JsonArray items) {
        int size = Math.max(1, r.qi("page_size", 20)), pageNo = Math.max(1, r.qi("page_no", 1));
        int pages = Math.max(1, (items.size() + size - 1) / size);
        Function<Integer, String> link = n -> r.url.newBuilder().setQueryParameter("page_no", "" + n).build().toString();
        JsonObject meta = obj("links", obj("first", link.apply(1), "last", link.apply(pages),
                        "next", pageNo < pages ? link.apply(pageNo + 1) : null, "previous", pageNo > 1 ? link.apply(pageNo - 1) : null),
                "total_items", items.size(), "total_pages", pages, "page", pageNo, "page_size", size);
        return obj(listKey, slice(items, (pageNo - 1) * size, size), "meta", meta, "pagination", meta, "page_info", meta);
    }

    // ---------------------------------------------------------------- identity provider (/id)

    private void identityRoutes() {
        on("GET", "/id/users/sign_in", r -> signInPage(r.q("mobile_error")));
        on("GET", "/id/users/auth/{provider}", r -> signInPage(null));
        on("POST", "/id/users/sign_in", r -> {
            JsonObject f = r.form();
            JsonObject user = checkPassword(first(f, "email", "user[email]", "username"), first(f, "password", "user[password]"));
            if (user == null) {
                return new MockResponse().setResponseCode(302).setHeader("Location",
                        base + "/id/users/sign_in?mobile_error=" + enc("Invalid email or password.").replace("+", "%20"));
            }
            String token = token(user);
            return new MockResponse().setResponseCode(302)
                    .setHeader("Set-Cookie", "auth._token.branelor=" + token + "; Path=/")
                    .setHeader("Location", base + "/id/auth/oidc/callback?auth._token.branelor=" + token);
        });
        on("GET", "/id/auth/oidc/callback", r -> html(200, "<p>Signed in.</p>"));
        on("POST", "/id/oauth/token", r -> {
            JsonObject b = r.json();
            JsonObject user;
            if ("refresh_token".equals(first(b, "grant_type"))) {
                String id = refreshTokens.get(first(b, "refresh_token"));
                user = id == null ? null : find("users", "id", id);
            } else {
                user = checkPassword(first(b, "username", "email"), first(b, "password"));
            }
            if (user == null) return json(401, obj("error", "invalid_grant", "error_description", "Invalid email or password."));
            String refresh = "refresh-" + user.get("id").getAsString() + "-" + nextId++;
            refreshTokens.put(refresh, user.get("id").getAsString());
            String t = token(user);
            return json(200, obj("access_token", t, "id_token", t, "refresh_token", refresh, "token_type", "Bearer",
                    "scope", "openid", "expires_in", 7200, "created_at", System.currentTimeMillis() / 1000));
        });
        on("GET", "/id/api/v1/terms_of_use", r -> json(200, db.get("terms_of_use")));
        onUser("POST", "/id/api/v1/users/{u}/accept_terms_of_use", r -> {
            r.user.addProperty("pending_terms_of_use", false);
            return json(200, obj("success", true));
        });
        onUser("POST", "/id/api/v1/users/{u}/record_device", r -> {
            JsonObject d = r.json();
            d.addProperty("id", nextId++);
            d.addProperty("user_id", r.g.get(0));
            arr("device_tokens").add(d);
            return json(201, d);
        });
        onUser("GET", "/id/api/v1/users/{u}/device_tokens", r -> json(200, obj("device_tokens",
                filter(arr("device_tokens"), e -> str(e, "user_id").equals(r.g.get(0))))));
        onUser("DELETE", "/id/api/v1/users/{u}/device_tokens/{t}", r -> {
            JsonArray kept = filter(arr("device_tokens"), e -> !(str(e, "user_id").equals(r.g.get(0))
                    && (r.g.get(1).equals(str(e, "id")) || r.g.get(1).equals(first(e.getAsJsonObject(), "token", "device_token", "firebase_token")))));
            db.add("device_tokens", kept);
            return json(200, obj("success", true));
        });
        // The client's (the district's) features and settings, asked for before anyone signs in.
        on("GET", "/id/api/v1/clients/{c}/subscriptions", r -> {
            String key = "/id/api/v1/clients/" + r.g.get(0) + "/subscriptions";
            JsonElement saved = store.get(key);
            if (saved != null) return json(200, saved);
            return json(200, obj("type", "client", "id", r.g.get(0),
                    "subscriptions", org().get("subscriptions"),
                    "settings", org().get("settings")));
        });
        on("POST", "/id/users/password", r -> json(200, obj("success", true)));
    }

    private MockResponse signInPage(String error) {
        String msg = error == null ? "" : "<p class=\"error\">" + error.replace("<", "&lt;") + "</p>";
        return html(error == null ? 200 : 401, "<h1>Sign in</h1>" + msg
                + "<form method=\"post\" action=\"" + base + "/id/users/sign_in\">"
                + "<input type=\"email\" name=\"email\" placeholder=\"Email\"> "
                + "<input type=\"password\" name=\"password\" placeholder=\"Password\"> "
                + "<button type=\"submit\">Sign in</button></form>");
    }

    private JsonObject checkPassword(String email, String password) {
        JsonObject u = email == null ? null : find("users", "email", email.trim().toLowerCase());
        return u != null && str(u, "password").equals(password) ? u : null;
    }

    /** An unsigned JWT for a seeded user: the app reads its payload (email, avatar, roles). */
    private String token(JsonObject u) {
        String role = str(u, "role");
        JsonObject payload = obj("sub", u.get("id"), "email", u.get("email"), "avatar", u.get("avatarUrl"),
                "roles", obj("rooms_role", role, "roomsRole", role), "pending_terms_of_use", u.has("pending_terms_of_use")
                        && u.get("pending_terms_of_use").getAsBoolean(), "client_id", org().get("client_id"),
                "exp", System.currentTimeMillis() / 1000 + 7200);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(GSON.toJson(payload).getBytes(StandardCharsets.UTF_8)) + ".stub";
    }

    private JsonObject userFromToken(String header) {
        if (header == null || header.isBlank()) return null;
        try {
            String[] parts = header.replaceFirst("^Bearer ", "").trim().split("\\.");
            JsonObject p = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return find("users", "id", p.get("sub").getAsString());
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- rooms and chat (/rooms)

    private void roomsRoutes() {
        onUser("GET", "/rooms/v1/whoami", r -> {
            JsonObject u = participant(r.user);
            u.addProperty("clientId", str(org(), "client_id"));
            for (String k : new String[] {"fullName", "phoneNumber", "title", "department", "role"}) u.add(k, r.user.get(k));
            u.add("avatar", r.user.get("avatarUrl"));
            u.addProperty("link", "");
            u.add("filterColor", r.user.get("color"));
            return json(200, u);
        });
        onUser("GET", "/rooms/v1/users/available_wards", r -> {
            JsonArray wards = new JsonArray();
            for (JsonObject w : wards(r.user)) {
                JsonObject o = participant(w);
                o.add("name", w.get("fullName"));
                o.add("color", w.get("color"));
                wards.add(o);
            }
            return json(200, obj("wards", wards));
        });
        onUser("GET", "/rooms/v1/clients/{c}/settings", r -> {
            String ws = base.replaceFirst("^http", "ws");
            return json(200, obj("chat_url", base + "/rooms/", "chatUrl", base + "/rooms/",
                    "badges_url", base + "/badges/graphql", "badgesUrl", base + "/badges/graphql",
                    "ws_chat_url", ws + "/ws/chat", "chatWSUrl", ws + "/ws/chat",
                    "ws_badges_url", ws + "/ws/graphql", "badgesWSUrl", ws + "/ws/graphql",
                    "graphql_websockets_url", ws + "/ws/graphql", "graphqlWebsocketsUrl", ws + "/ws/graphql"));
        });
        onUser("GET", "/rooms/v1/classes", r -> json(200, obj("classes", mapAll(classesOf(r.user, r.raw.getHeader("Lms-Ward-Id")), this::classJson))));
        onUser("GET", "/rooms/v1/classes_teachers", r -> {
            JsonArray staff = new JsonArray();
            JsonArray classes = new JsonArray();
            for (JsonObject c : classesOf(r.user, r.raw.getHeader("Lms-Ward-Id"))) {
                JsonObject t = participant(find("users", "id", str(c, "teacherId")));
                if (!staff.contains(t)) staff.add(t);
                // The app's TeachersResponse: the user's classes, each with its teachers.
                String color = c.has("colorCodes") && c.getAsJsonArray("colorCodes").size() > 0
                        ? str(c.getAsJsonArray("colorCodes").get(0).getAsJsonObject(), "code") : "";
                classes.add(obj("id", c.get("id"), "className", c.get("className"), "colorCode", color,
                        "termClassComposeId", "term-1:" + (classes.size() + 1), "active", true, "teachers", arrOf(t)));
            }
            return json(200, obj("staff", staff, "teachers", staff, "classes", classes));
        });
        onUser("GET", "/rooms/v1/classes/{c}", r -> {
            JsonObject c = classFor(r);
            return c == null ? json(404, obj("error", "no such class")) : json(200, classJson(c));
        });
        onUser("GET", "/rooms/v1/classes/{c}/attendees", r -> {
            JsonObject c = classFor(r);
            if (c == null) return json(404, obj("error", "no such class"));
            JsonArray students = new JsonArray();
            for (JsonElement id : c.getAsJsonArray("studentIds")) {
                JsonObject s = participant(find("users", "id", id.getAsString()));
                JsonArray guardians = new JsonArray();
                for (JsonElement u : arr("users")) {
                    if (u.getAsJsonObject().has("wards") && u.getAsJsonObject().getAsJsonArray("wards").contains(id)) guardians.add(participant(u.getAsJsonObject()));
                }
                s.add("guardians", guardians);
                students.add(s);
            }
            return json(200, obj("students", students, "teachers", arrOf(participant(find("users", "id", str(c, "teacherId"))))));
        });
        onUser("GET", "/rooms/v1/classes/{c}/chat_threads", r -> {
            JsonObject c = classFor(r);
            String classId = c == null ? r.g.get(0) : str(c, "id");
            JsonArray threads = filter(arr("chat_threads"), e -> str(e, "class_id").equals(classId) && canSee(r.user, e.getAsJsonObject()));
            return json(200, tokenPage(r, "chat_threads", mapAll(threads, t -> threadJson(t, r.user))));
        });
        onUser("GET", "/rooms/v1/classes/{c}/streams", r -> {
            JsonObject c = classFor(r);
            String type = r.q("stream_type");
            JsonArray items = filter(arr("streams"), e -> c != null && str(e, "classId").equals(str(c, "id"))
                    && (type == null || type.isBlank() || type.equals("STREAM_TYPE_UNSPECIFIED") || type.equals(str(e, "streamType"))));
            // An assessment post carries the user's submission of it (StreamAssessmentSubmissionDTO).
            JsonObject out = tokenPage(r, "streamObjects", mapAll(items, e -> {
                if (!str(e, "streamType").equals("STREAM_TYPE_ASSESSMENT")) return e;
                JsonObject post = e.deepCopy();
                post.getAsJsonObject("message").add("submission", assessmentStatus(str(post, "streamObjectId"), r.user));
                return post;
            }));
            out.add("nextPageToken", out.get("next_page_token"));
            return json(200, out);
        });
        onUser("GET", "/rooms/v1/classes/{c}/classwork", r -> {
            JsonObject c = classFor(r);
            String f = r.q("filter");
            // The app's StreamApi sends FILTER_PUBLISHED and reads stream rows under streamObjects; the
            // classwork list's ClassworkApi sends created/submitted and reads the plain rows under classwork.
            boolean submitted = "submitted".equalsIgnoreCase(f) || "FILTER_SUBMITTED".equals(f);
            JsonArray items = filter(arr("assignments"), e -> c != null && str(e, "classId").equals(str(c, "id"))
                    && (submitted ? (str(e, "type").equals("ASSESSMENT")
                            ? str(submission(str(e, "id"), r.user, false).get("assessmentSubmission"), "status").equals("SUBMISSION_STATUS_TURNED_IN")
                            : str(e.getAsJsonObject().get("submission"), "turnedIn").equals("true"))
                    : f == null || f.isBlank() || f.equalsIgnoreCase("all") || f.equals("FILTER_PUBLISHED") || f.equalsIgnoreCase("created")
                    || f.equals("FILTER_CREATED") || f.equalsIgnoreCase(str(e, "type"))));
            JsonObject teacher = c == null ? null : find("users", "id", str(c, "teacherId"));
            JsonObject postedBy = obj("firstName", str(teacher, "firstName"), "lastName", str(teacher, "lastName"),
                    "staffId", str(teacher, "id"), "avatar_url", str(teacher, "avatarUrl"));
            JsonArray rows = new JsonArray();
            for (JsonElement e : items) rows.add(obj("id", str(e, "id"), "classId", str(e, "classId"), "streamType", "STREAM_TYPE_" + str(e, "type"),
                    "message", e, "streamObjectId", str(e, "id"), "districtId", str(e, "districtId"), "termId", str(e, "termId"), "postedBy", postedBy));
            JsonObject out = tokenPage(r, "streamObjects", rows);
            // Each classwork row carries the user's submission status, named as the app's enums name them
            // (StudentSubmissionStatus for an assessment, the stream SubmissionStatus for an assignment).
            JsonArray classwork = new JsonArray();
            for (JsonElement e : items) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                if (str(e, "type").equals("ASSESSMENT")) {
                    row.add("submission", assessmentStatus(str(e, "id"), r.user));
                } else {
                    JsonObject sub = row.has("submission") ? row.getAsJsonObject("submission") : new JsonObject();
                    sub.addProperty("status", sub.has("turnedIn") && sub.get("turnedIn").getAsBoolean() ? "SUBMISSION_STATUS_SUBMITTED" : "SUBMISSION_STATUS_CREATED");
                    row.add("submission", sub);
                }
                classwork.add(row);
            }
            out.add("classwork", tokenPage(r, "classwork", classwork).get("classwork"));
            out.add("nextPageToken", out.get("next_page_token"));
            return json(200, out);
        });
        onUser("GET", "/rooms/v1/classes/{c}/behaviors/incentives", r -> {
            JsonArray all = filter(arr("incentives"), e -> str(e, "classId").equals(r.g.get(0)));
            return json(200, obj("positiveIncentives", filter(all, e -> str(e, "type").equals("POSITIVE")),
                    "negativeIncentives", filter(all, e -> str(e, "type").equals("NEGATIVE")),
                    "rewardIncentives", filter(all, e -> str(e, "type").equals("REWARD"))));
        });
        onUser("GET", "/rooms/v1/classes/{c}/behaviors/{s}/incentives", r -> {
            JsonObject s = find("users", "id", r.g.get(1));
            if (s == null) return json(404, obj("error", "no such student"));
            JsonObject student = participant(s);
            student.add("personId", s.get("id"));
            // The student's activity log: each incentive awarded in the class, and the balance they add up to.
            JsonArray awarded = new JsonArray();
            int balance = 0;
            for (JsonElement a : filter(arr("incentive_awards"), e -> str(e, "classId").equals(r.g.get(0)) && str(e, "studentUserId").equals(r.g.get(1)))) {
                JsonObject incentive = find("incentives", "incentiveId", str(a, "incentiveId")).deepCopy();
                incentive.add("createdAt", a.getAsJsonObject().get("createdAt"));
                // an entry is the award (its id) of an incentive, typed as the log reads it (INCENTIVE_POSITIVE ...)
                incentive.add("id", a.getAsJsonObject().get("id"));
                incentive.addProperty("type", "INCENTIVE_" + str(incentive, "type"));
                balance += incentive.get("value").getAsInt();
                awarded.add(incentive);
            }
            student.addProperty("balance", balance);
            return json(200, obj("class_id", r.g.get(0), "student", student, "incentives", awarded));
        });
        onUser("GET", "/rooms/v1/classes/{c}/behaviors/{s}/notes", r -> json(200, obj("notes", mapAll(
                filter(arr("notes"), e -> str(e, "classId").equals(r.g.get(0)) && str(e, "studentUserId").equals(r.g.get(1))),
                n -> { JsonObject o = n.deepCopy(); o.add("author", participant(find("users", "id", str(n, "authorId")))); return o; }))));
        onUser("GET", "/rooms/v1/chat_threads/{t}/messages", r -> {
            JsonObject t = find("chat_threads", "id", r.g.get(0));
            if (t == null || !canSee(r.user, t)) return json(404, obj("error", "no such thread"));
            // Reading the thread marks the others' messages read by this user (their read receipts).
            for (JsonElement e : filter(arr("messages"), x -> str(x, "chat_thread_id").equals(r.g.get(0)))) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "created_by").equals(str(r.user, "id")) || readBy(m).contains(r.user.get("id"))) continue;
                if (!m.has("read_by")) m.add("read_by", new JsonArray());
                m.getAsJsonArray("read_by").add(obj("id", r.user.get("id"), "read_at", java.time.Instant.now().toString()));
            }
            // MESSAGES_FILTER_ATTACHMENTS keeps the messages that carry files.
            boolean withFiles = "MESSAGES_FILTER_ATTACHMENTS".equals(r.q("filter"));
            JsonArray msgs = mapAll(filter(arr("messages"), e -> str(e, "chat_thread_id").equals(r.g.get(0))
                    && (!withFiles || e.getAsJsonObject().has("attachment_ids") && e.getAsJsonObject().get("attachment_ids").isJsonArray()
                    && e.getAsJsonObject().getAsJsonArray("attachment_ids").size() > 0)), this::messageJson);
            JsonObject out = tokenPage(r, "messages", msgs);
            out.add("participants", threadJson(t).get("participants"));
            return json(200, out);
        });
        onUser("POST", "/rooms/v1/chat_threads", r -> {
            JsonObject b = r.json();
            JsonArray ids = first(b, "participantUserIds", "participant_user_ids");
            if (ids == null) ids = new JsonArray();
            if (!ids.contains(r.user.get("id"))) ids.add(r.user.get("id"));
            JsonObject t = obj("id", "t-" + nextId++, "class_id", first(b, "classId", "class_id"), "title", "",
                    "channel", "direct", "term_id", "term-1", "participantIds", ids);
            arr("chat_threads").add(t);
            return json(201, threadJson(t));
        });
        onUser("POST", "/rooms/v1/chat_threads/find", r -> {
            JsonObject b = r.json();
            String classId = first(b, "class_id", "classId");
            JsonArray ids = first(b, "participantUserIds", "participant_user_ids");
            JsonArray found = filter(arr("chat_threads"), e -> str(e, "class_id").equals(classId) && canSee(r.user, e.getAsJsonObject())
                    && (ids == null || containsAll(e.getAsJsonObject().getAsJsonArray("participantIds"), ids)));
            // The app's ChatApi reads one ChatThreadDTO: the class's thread with these people, begun when there is none.
            if (found.isEmpty()) {
                JsonArray people = ids == null ? new JsonArray() : ids.deepCopy();
                if (!people.contains(r.user.get("id"))) people.add(r.user.get("id"));
                JsonObject t = obj("id", "t-" + nextId++, "class_id", classId, "title", "", "channel", "direct", "term_id", "term-1", "participantIds", people);
                arr("chat_threads").add(t);
                found.add(t);
            }
            return json(200, threadJson(found.get(0).getAsJsonObject()));
        });
        onUser("POST", "/rooms/v1/chat_threads/{t}/messages", r -> {
            JsonObject t = find("chat_threads", "id", r.g.get(0));
            if (t == null || !canSee(r.user, t)) return json(404, obj("error", "no such thread"));
            JsonObject b = r.json();
            JsonObject m = obj("id", "m-" + nextId++, "chat_thread_id", r.g.get(0), "content", first(b, "content"),
                    "created_by", r.user.get("id"), "created_at", java.time.Instant.now().toString(), "messageType", "TEXT",
                    "delivery_id", first(b, "delivery_id", "deliveryId"), "association", b.get("association"),
                    "attachment_ids", b.get("attachment_ids"));
            arr("messages").add(m);
            JsonObject out = messageJson(m);
            // Channel 1 of the thread carries its new messages, to the sockets subscribed to it.
            String push = GSON.toJson(obj("data", obj("monitorIDs", obj("id", r.g.get(0), "chan", 1, "body", GSON.toJson(obj("payload", out))))));
            chatSubscriptions.forEach((ws, threads) -> { if (threads.contains(r.g.get(0))) ws.send(push); });
            for (JsonElement p : t.getAsJsonArray("participantIds")) {
                if (!p.getAsString().equals(str(r.user, "id"))) addBadge(p.getAsString(), str(t, "class_id"), "messages", 1);
            }
            return json(201, out);
        });
        onUser("POST", "/rooms/v1/messages/{m}/translate", r -> {
            JsonObject m = find("messages", "id", r.g.get(0));
            String lang = first(r.json(), "language_to_translate");
            // Nothing is translated: the content comes back with the requested language in
            // brackets before it, so es on Hello gives [es] Hello.
            return m == null ? json(404, obj("error", "no such message"))
                    : json(200, obj("message_id", m.get("id"), "content", "[" + lang + "] " + str(m, "content")));
        });
        onUser("POST", "/rooms/v1/messages/{m}/flag", r -> {
            JsonObject m = find("messages", "id", r.g.get(0));
            if (m == null) return json(404, obj("error", "no such message"));
            JsonObject flag = r.json();
            flag.addProperty("message_flag_id", "f-" + nextId++);
            flag.addProperty("status", "FLAG_STATUS_PENDING");
            flag.add("reported_by", participant(r.user));
            m.addProperty("flagged", true);
            m.add("flag_details", flag);
            return json(200, messageJson(m));
        });
        onUser("PATCH", "/rooms/v1/message_flags/{f}/remove", r -> {
            for (JsonElement e : arr("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.has("flag_details") && str(m.getAsJsonObject("flag_details"), "message_flag_id").equals(r.g.get(0))) {
                    m.addProperty("flagged", false);
                    m.remove("flag_details");
                    return json(200, messageJson(m));
                }
            }
            return json(404, obj("error", "no such flag"));
        });
        onUser("GET", "/rooms/v1/assignments/{a}", r -> {
            JsonObject a = find("assignments", "id", r.g.get(0));
            if (a == null) return json(404, obj("error", "no such assignment"));
            // The assignment's teacher (TeacherDTO) is its class's teacher.
            JsonObject out = a.deepCopy();
            JsonObject c = find("classes", "id", str(a, "classId"));
            if (c != null) out.add("teacher", participant(find("users", "id", str(c, "teacherId"))));
            return json(200, out);
        });
        // Turning in (UpdateSubmissionContentDTO) adds a history entry (SubmissionHistoryDTO) and
        // marks the assignment's submission with that id as turned in, with the turned-in content.
        onUser("POST", "/rooms/v1/submissions/{s}/turn_in", r -> {
            JsonObject b = r.json();
            JsonArray ids = b.has("attachment_ids") && b.get("attachment_ids").isJsonArray() ? b.getAsJsonArray("attachment_ids") : new JsonArray();
            JsonArray history = (JsonArray) store.computeIfAbsent("submission-histories:" + r.g.get(0), k -> new JsonArray());
            // Submission times as the app's history parses them: six fraction digits, then Z.
            String now = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
                    .format(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC));
            history.add(obj("id", "sh-" + nextId++, "historyType", "HISTORY_EVENT_SUBMISSION", "createdAt", now,
                    "message", obj("action", history.isEmpty() ? "SUBMITTED" : "RESUBMITTED", "content", first(b, "content"),
                            "author", str(r.user, "firstName") + " " + str(r.user, "lastName"), "feedback", "",
                            "status", "ASSIGNMENT_SUBMISSION_STATUS_TURNED_IN",
                            "attachments", submittedAttachments(ids))));
            JsonObject sub = obj("id", r.g.get(0), "turnedIn", true, "turnedInAt", now, "status", "TURNED_IN");
            for (JsonElement e : arr("assignments")) {
                JsonObject s = e.getAsJsonObject().has("submission") ? e.getAsJsonObject().getAsJsonObject("submission") : null;
                if (s != null && str(s, "id").equals(r.g.get(0))) {
                    s.addProperty("turnedIn", true);
                    s.addProperty("turnedInAt", now);
                    // the submission's content now holds what was turned in
                    JsonObject content = s.has("content") ? s.getAsJsonObject("content") : obj("id", "ct-" + nextId++);
                    String text = first(b, "content");
                    content.addProperty("content", text == null ? "" : text);
                    content.add("attachments", submittedAttachments(ids));
                    s.add("content", content);
                    sub = s;
                }
            }
            return json(200, sub);
        });
        onUser("GET", "/rooms/v1/submissions/{s}/histories", r -> json(200, obj("submissionId", r.g.get(0),
                "submissionHistories", store.getOrDefault("submission-histories:" + r.g.get(0), new JsonArray()))));
        onUser("POST", "/rooms/v1/streams/{s}/translate", r -> {
            JsonObject s = find("streams", "id", r.g.get(0));
            String lang = first(r.json(), "language_to_translate");
            // As with messages, the stream's body is returned with the language code prefixed, not
            // translated.
            return s == null ? json(404, obj("error", "no such stream")) : json(200, obj("stream_id", s.get("id"),
                    "content", "[" + lang + "] " + str(s.getAsJsonObject("message"), "body")));
        });
        onUser("GET", "/rooms/v1/assessments/{a}/questions", r -> json(200, obj("questions",
                filter(arr("questions"), e -> str(e, "assessmentId").equals(r.g.get(0))))));
        onUser("POST", "/rooms/v1/assessments/{a}/answers", r -> {
            JsonObject sub = submission(r.g.get(0), r.user, true);
            JsonObject b = r.json();
            // SubmitAnswersDTO sends one row per selected choice: the rows of a question make one answer.
            JsonArray answers = new JsonArray();
            Map<String, JsonObject> byQuestion = new HashMap<>();
            for (JsonElement e : b.has("responses") ? b.getAsJsonArray("responses") : new JsonArray()) {
                JsonObject a = e.getAsJsonObject();
                JsonObject answer = byQuestion.computeIfAbsent(str(a, "questionId"), q -> {
                    JsonObject o = obj("id", "ans-" + nextId++, "questionId", a.get("questionId"), "answerText", a.get("answerText"),
                            "questionChoiceIds", new JsonArray());
                    answers.add(o);
                    return o;
                });
                if (a.has("questionChoiceId") && !a.get("questionChoiceId").isJsonNull()) answer.getAsJsonArray("questionChoiceIds").add(a.get("questionChoiceId"));
            }
            sub.add("answers", answers);
            sub.getAsJsonObject("assessmentSubmission").addProperty("status", b.has("turnInAnswers") && b.get("turnInAnswers").getAsBoolean()
                    ? "SUBMISSION_STATUS_TURNED_IN" : "SUBMISSION_STATUS_STARTED");
            return json(200, sub);
        });
        onUser("GET", "/rooms/v1/assessments/{a}/student_submission", r -> json(200, submission(r.g.get(0), r.user, false)));
        onUser("GET", "/rooms/v1/assessments/{a}/student_results", r -> json(200, obj("assessmentId", r.g.get(0), "questionResults", results(r.g.get(0), r.user))));
        onUser("POST", "/rooms/v1/{section}/attachments", r -> {
            JsonObject b = r.json();
            String id = "att-" + nextId++;
            JsonObject a = obj("id", id, "presignedUrl", base + "/uploads/" + id, "publicUrl", base + "/uploads/" + id,
                    "fileName", first(b, "file_name"), "mimeType", first(b, "mime_type"), "alt_text", first(b, "alt_text"),
                    "isFlagged", false, "section", r.g.get(0));
            arr("attachments").add(a);
            return json(201, a);
        });
        onUser("DELETE", "/rooms/v1/{section}/attachments", r -> {
            List<String> ids = List.of(String.valueOf(r.q("attachment_ids")).split(","));
            db.add("attachments", filter(arr("attachments"), e -> !ids.contains(str(e, "id"))));
            return new MockResponse().setResponseCode(204);
        });
        on("PUT", "/uploads/{id}", r -> { uploads.put(r.g.get(0), r.bytes); return new MockResponse().setResponseCode(200); });
        on("GET", "/uploads/{id}", r -> {
            byte[] b = uploads.get(r.g.get(0));
            return b == null ? json(404, obj("error", "not uploaded")) : new MockResponse().setBody(new okio.Buffer().write(b));
        });
        on("POST", "/badges/graphql", r -> {
            JsonObject b = r.json();
            JsonObject vars = b.has("variables") && b.get("variables").isJsonObject() ? b.getAsJsonObject("variables") : new JsonObject();
            String query = first(b, "query");
            String user = str(vars, "user_id");
            if (query != null && query.contains("resetBadgeCount")) {
                JsonObject badge = addBadge(user, str(vars, "class_id"), str(vars, "badge_type"), null);
                return json(200, obj("data", obj("resetBadgeCount", badgeJson(badge, str(vars, "client_id")))));
            }
            // badges: AWSJSON text of {class id: {badge type: count}}.
            JsonObject counts = new JsonObject();
            int total = 0;
            for (JsonElement e : filter(arr("badges"), e -> str(e, "user_id").equals(user))) {
                if (!counts.has(str(e, "class_id"))) counts.add(str(e, "class_id"), new JsonObject());
                counts.getAsJsonObject(str(e, "class_id")).add(str(e, "badge_type"), e.getAsJsonObject().get("count"));
                total += e.getAsJsonObject().get("count").getAsInt();
            }
            return json(200, obj("data", obj("getUserBadges", obj("__typename", "UserBadges", "badges", GSON.toJson(counts), "class_id", null,
                    "client_id", vars.get("client_id"), "total_badges", total, "user_id", user))));
        });
    }

    /** Files as the servers send them: their download URL (under [key]) is absolute, on this server. */
    private JsonArray fileUrls(JsonArray files, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : files) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty(key, base + str(a, key));
            out.add(a);
        }
        return out;
    }

    /**
     * Adds [delta] to a user's badge of one type in one class (a null delta resets it to 0), then
     * sends the badge to the user's badges sockets as an onBadgeUpdate subscription frame.
     */
    private JsonObject addBadge(String userId, String classId, String type, Integer delta) {
        JsonObject badge = null;
        for (JsonElement e : arr("badges")) {
            if (str(e, "user_id").equals(userId) && str(e, "class_id").equals(classId) && str(e, "badge_type").equals(type)) badge = e.getAsJsonObject();
        }
        if (badge == null) {
            badge = obj("user_id", userId, "class_id", classId, "badge_type", type, "count", 0);
            arr("badges").add(badge);
        }
        badge.addProperty("count", delta == null ? 0 : badge.get("count").getAsInt() + delta);
        for (Map.Entry<WebSocket, JsonObject> socket : badgeSockets.entrySet()) {
            if (!str(socket.getValue(), "user_id").equals(userId)) continue;
            socket.getKey().send(GSON.toJson(obj("id", socket.getValue().get("id"), "type", "data",
                    "payload", obj("data", obj("onBadgeUpdate", badgeJson(badge, str(socket.getValue(), "client_id")))))));
        }
        return badge;
    }

    private static JsonObject badgeJson(JsonObject badge, String clientId) {
        return obj("__typename", "Badge", "badge_type", badge.get("badge_type"), "badges", GSON.toJson(obj(str(badge, "badge_type"), badge.get("count"))),
                "class_id", badge.get("class_id"), "client_id", clientId, "user_id", badge.get("user_id"));
    }

    private JsonObject classFor(Req r) {
        List<JsonObject> mine = classesOf(r.user, r.raw.getHeader("Lms-Ward-Id"));
        if (r.g.get(0).startsWith("[")) return mine.isEmpty() ? null : mine.get(0);
        for (JsonObject c : classesOf(r.user, null)) if (str(c, "id").equals(r.g.get(0))) return c;
        return null;
    }

    private List<JsonObject> classesOf(JsonObject user, String wardId) {
        List<String> people = new ArrayList<>();
        if ("guardian".equals(str(user, "role"))) {
            for (JsonObject w : wards(user)) if (wardId == null || wardId.isBlank() || wardId.equals(str(w, "id"))) people.add(str(w, "id"));
        } else {
            people.add(str(user, "id"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr("classes")) {
            JsonObject c = e.getAsJsonObject();
            boolean member = str(c, "teacherId").equals(str(user, "id"));
            for (JsonElement s : c.getAsJsonArray("studentIds")) member |= people.contains(s.getAsString());
            if (member) out.add(c);
        }
        return out;
    }

    private List<JsonObject> wards(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        if (user.has("wards")) for (JsonElement id : user.getAsJsonArray("wards")) out.add(find("users", "id", id.getAsString()));
        return out;
    }

    private JsonObject classJson(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject teacher = participant(find("users", "id", str(c, "teacherId")));
        o.add("owner", teacher);
        o.add("teacher", teacher);
        o.add("name", c.get("className"));
        return o;
    }

    private boolean canSee(JsonObject user, JsonObject thread) {
        JsonArray ids = thread.getAsJsonArray("participantIds");
        if (ids.contains(user.get("id"))) return true;
        for (JsonObject w : wards(user)) if (ids.contains(w.get("id"))) return true;
        return false;
    }

    private JsonObject threadJson(JsonObject t) { return threadJson(t, null); }

    /** A thread as [user] sees it: unread are the others' messages without the user's read receipt. */
    private JsonObject threadJson(JsonObject t, JsonObject user) {
        JsonObject o = t.deepCopy();
        o.remove("participantIds");
        o.add("participants", mapAll(t.getAsJsonArray("participantIds"), this::participant));
        JsonArray msgs = filter(arr("messages"), e -> str(e, "chat_thread_id").equals(str(t, "id")));
        o.add("last_message_sent", msgs.isEmpty() ? JsonNull.INSTANCE : messageJson(msgs.get(msgs.size() - 1).getAsJsonObject()));
        int unread = user == null ? 0 : filter(msgs, e -> !str(e, "created_by").equals(str(user, "id"))
                && !readBy(e.getAsJsonObject()).contains(user.get("id"))).size();
        o.addProperty("unread_messages", unread > 0);
        o.addProperty("unread_messages_count", unread);
        o.addProperty("flagged_message_count", filter(msgs, e -> e.getAsJsonObject().has("flagged") && e.getAsJsonObject().get("flagged").getAsBoolean()).size());
        o.addProperty("attachment_count", "0");
        o.addProperty("totalParticipantsCount", t.getAsJsonArray("participantIds").size());
        return o;
    }

    private JsonObject messageJson(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.add("created_by", participant(find("users", "id", str(m, "created_by"))));
        o.add("attachments", mapAll(filter(arr("attachments"), e -> m.has("attachment_ids") && m.get("attachment_ids").isJsonArray()
                && m.getAsJsonArray("attachment_ids").contains(e.getAsJsonObject().get("id"))), a -> obj("id", a.get("id"),
                "file_name", a.get("fileName"), "mime_type", a.get("mimeType"), "alt_text", a.get("alt_text"), "url", a.get("publicUrl"))));
        o.remove("read_by");
        o.add("read_receipts", mapAll(m.has("read_by") ? m.getAsJsonArray("read_by") : new JsonArray(),
                rb -> obj("participant", participant(find("users", "id", str(rb, "id"))), "read_at", rb.get("read_at"))));
        if (!o.has("flagged")) o.addProperty("flagged", false);
        return o;
    }

    /** The ids of the users who have read this message. */
    private JsonArray readBy(JsonObject m) {
        JsonArray ids = new JsonArray();
        if (m.has("read_by")) for (JsonElement e : m.getAsJsonArray("read_by")) ids.add(e.getAsJsonObject().get("id"));
        return ids;
    }

    private JsonObject participant(JsonObject u) {
        if (u == null) return new JsonObject();
        return obj("id", u.get("id"), "userId", u.get("id"), "firstName", u.get("firstName"), "lastName", u.get("lastName"),
                "email", u.get("email"), "avatarUrl", u.get("avatarUrl"), "entityType", u.get("entityType"));
    }

    private JsonObject submission(String assessmentId, JsonObject user, boolean create) {
        String key = "submission:" + assessmentId + ":" + str(user, "id");
        JsonElement s = store.get(key);
        // a submission seeded in district.json (assessment_submissions), or a new one
        if (s == null) for (JsonElement e : arr("assessment_submissions"))
            if (str(e, "assessmentId").equals(assessmentId) && str(e, "studentId").equals(str(user, "id"))) s = e;
        if (s == null) {
            s = obj("assessmentSubmission", obj("status", "SUBMISSION_STATUS_CREATED"), "answers", new JsonArray());
            if (create) store.put(key, s);
        }
        return s.getAsJsonObject();
    }

    /** The graded questions of the user's submission (QuestionResultDTO rows). */
    private JsonArray results(String assessmentId, JsonObject user) {
        JsonObject sub = submission(assessmentId, user, false);
        JsonArray results = new JsonArray();
        for (JsonElement q : filter(arr("questions"), e -> str(e, "assessmentId").equals(assessmentId))) {
            JsonObject answer = null;
            for (JsonElement a : sub.getAsJsonArray("answers")) if (str(a, "questionId").equals(str(q, "id"))) answer = a.getAsJsonObject();
            // Choice questions grade themselves: full points when the selected choices are the correct ones.
            JsonArray chosen = answer == null ? new JsonArray() : answer.getAsJsonArray("questionChoiceIds");
            JsonArray choices = q.getAsJsonObject().has("choices") ? q.getAsJsonObject().getAsJsonArray("choices") : new JsonArray();
            JsonArray selected = filter(choices, c -> chosen.contains(c.getAsJsonObject().get("id")));
            boolean auto = choices.size() > 0;
            boolean right = auto && selected.size() > 0 && selected.equals(filter(choices, c -> str(c, "correctAnswer").equals("true")));
            String points = auto ? (right ? str(q, "points") : "0") : answer == null || !answer.has("pointsGiven") ? "0" : str(answer, "pointsGiven");
            results.add(obj("question", q, "answerText", answer == null ? null : answer.get("answerText"),
                    "selectedChoices", selected, "pointsGiven", points, "feedback", answer == null ? "" : str(answer, "feedback"), "autoGraded", auto));
        }
        return results;
    }

    /**
     * The user's submission of an assessment as its rows carry it: the status, the grade (the points of
     * its results) and its times, under the names of the stream's and the classwork list's DTOs.
     */
    private JsonObject assessmentStatus(String assessmentId, JsonObject user) {
        JsonObject s = submission(assessmentId, user, false).getAsJsonObject("assessmentSubmission");
        java.math.BigDecimal grade = java.math.BigDecimal.ZERO;
        for (JsonElement q : results(assessmentId, user)) grade = grade.add(new java.math.BigDecimal(str(q, "pointsGiven")));
        return obj("status", str(s, "status"), "grade", grade.stripTrailingZeros().toPlainString(),
                "turnedInAt", s.get("turnedInAt"), "submittedAt", s.get("turnedInAt"), "gradedAt", s.get("gradedAt"));
    }

    /** The uploaded attachments a submission names, and its links (a link's id is its URL). */
    private JsonArray submittedAttachments(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject a = find("attachments", "id", id.getAsString());
            out.add(a != null ? obj("id", a.get("id"), "fileName", a.get("fileName"), "url", a.get("publicUrl"),
                    "mimeType", a.get("mimeType"), "altText", a.get("alt_text"), "isFlagged", false)
                    : obj("id", id, "fileName", id, "url", id, "mimeType", "LINK", "altText", "", "isFlagged", false));
        }
        return out;
    }

    /** Pages a list by page_token (an offset, "" = start) and page_size. */
    private JsonObject tokenPage(Req r, String listKey, JsonArray items) {
        int size = Math.max(1, r.qi("page_size", 20)), from = Math.max(0, r.qi("page_token", 0));
        String next = from + size < items.size() ? "" + (from + size) : "";
        String prev = from > 0 ? "" + Math.max(0, from - size) : "";
        JsonObject info = obj("total_items", "" + items.size(), "total_pages", "" + Math.max(1, (items.size() + size - 1) / size));
        return obj(listKey, slice(items, from, size), "next_page_token", next, "previous_page_token", prev, "page_info", info);
    }

    private WebSocketListener socketListener(String path) {
        return new WebSocketListener() {
            @Override public void onOpen(WebSocket ws, Response response) {
                if (!path.startsWith("/ws/chat")) return;
                // The chat socket greets first; the client then sends its init and subscription.
                ws.send("{\"type\":\"welcome\"}");
            }
            @Override public void onMessage(WebSocket ws, String text) {
                JsonObject m;
                try { m = JsonParser.parseString(text).getAsJsonObject(); } catch (RuntimeException e) { return; }
                String type = str(m, "type");
                if (type.equals("connection_init")) ws.send("{\"type\":\"connection_ack\"}");
                if (type.equals("ping")) ws.send("{\"type\":\"pong\"}");
                if (type.equals("start") || type.equals("subscribe")) {
                    // monitorIDs(idPairs: [{id:"t-1", chan: 1}, ...]) names the threads to watch.
                    Matcher ids = Pattern.compile("id:\\s*\"([^\"]+)\"").matcher(m.has("payload") ? str(m.getAsJsonObject("payload"), "query") : "");
                    List<String> threads = new ArrayList<>();
                    while (ids.find()) threads.add(ids.group(1));
                    chatSubscriptions.merge(ws, threads, (a, b) -> { List<String> all = new ArrayList<>(a); all.addAll(b); return all; });
                    // A badges subscription names its user in the variables of the payload's query data.
                    JsonObject payload = m.has("payload") && m.get("payload").isJsonObject() ? m.getAsJsonObject("payload") : new JsonObject();
                    JsonElement data = payload.has("data") ? parse(str(payload, "data")) : null;
                    if (data != null && data.isJsonObject() && str(data, "query").contains("onBadgeUpdate")) {
                        JsonObject vars = data.getAsJsonObject().getAsJsonObject("variables");
                        badgeSockets.put(ws, obj("id", m.get("id"), "user_id", str(vars, "user_id"), "client_id", str(vars, "client_id")));
                    }
                    ws.send(GSON.toJson(obj("type", "start_ack", "id", m.get("id"))));
                }
            }
            @Override public void onClosing(WebSocket ws, int code, String reason) { chatSubscriptions.remove(ws); badgeSockets.remove(ws); ws.close(1000, null); }
            @Override public void onFailure(WebSocket ws, Throwable t, Response response) { chatSubscriptions.remove(ws); badgeSockets.remove(ws); }
        };
    }

    // ---------------------------------------------------------------- data helpers

    private JsonObject org() { return db.getAsJsonObject("parent_organization"); }

    private JsonArray arr(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private JsonObject find(String coll, String key, String value) {
        for (JsonElement e : arr(coll)) if (str(e, key).equalsIgnoreCase(String.valueOf(value))) return e.getAsJsonObject();
        return null;
    }

    private JsonObject school(String id) {
        JsonObject s = find("schools", "id", id);
        return s != null ? s : arr("schools").get(0).getAsJsonObject();
    }

    private JsonObject section(String id) {
        for (JsonElement s : arr("schools")) {
            for (JsonElement c : s.getAsJsonObject().getAsJsonArray("custom_sections")) if (str(c, "id").equals(id)) return c.getAsJsonObject();
        }
        return null;
    }

    private JsonObject schoolOfSection(long sectionId) {
        for (JsonElement s : arr("schools")) {
            for (JsonElement c : s.getAsJsonObject().getAsJsonArray("custom_sections")) {
                if (c.getAsJsonObject().get("id").getAsLong() == sectionId) return s.getAsJsonObject();
            }
        }
        return null;
    }

    /** Items of a kind in one section, or in one school; a section that doesn't exist (-1, 0, an unfilled [section_id]) is not found. */
    private JsonArray sectionItems(String kind, JsonObject school, String sectionId) {
        if (sectionId != null && section(sectionId) == null) throw new NotFound("no such section");
        if (sectionId != null) return filter(arr(kind), e -> str(e, "section_id").equals(sectionId));
        return filter(arr(kind), e -> {
            JsonObject s = schoolOfSection(e.getAsJsonObject().get("section_id").getAsLong());
            return s != null && str(s, "id").equals(str(school, "id"));
        });
    }

    static Predicate<JsonElement> matches(String q) {
        if (q == null || q.isBlank()) return e -> true;
        String needle = q.toLowerCase();
        return e -> {
            for (String k : new String[] {"title", "name", "full_name", "file_name", "content_text", "department"}) {
                if (str(e, k).toLowerCase().contains(needle)) return true;
            }
            return false;
        };
    }

    static JsonArray filter(JsonArray in, Predicate<JsonElement> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) if (p.test(e)) out.add(e);
        return out;
    }

    JsonArray mapAll(Iterable<? extends JsonElement> in, Function<JsonObject, JsonObject> f) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) out.add(f.apply(e.isJsonObject() ? e.getAsJsonObject() : find("users", "id", e.getAsString())));
        return out;
    }

    JsonArray mapAll(List<JsonObject> in, Function<JsonObject, JsonObject> f) {
        JsonArray out = new JsonArray();
        for (JsonObject e : in) out.add(f.apply(e));
        return out;
    }

    static JsonArray slice(JsonArray in, int from, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(in.size(), from + size); i++) out.add(in.get(i));
        return out;
    }

    static boolean containsAll(JsonArray have, JsonArray want) {
        for (JsonElement e : want) if (!have.contains(e)) return false;
        return true;
    }

    static JsonObject jsonApi(String type, JsonElement e) {
        JsonObject attrs = e.getAsJsonObject().deepCopy();
        JsonElement id = attrs.remove("id");
        return obj("id", id == null ? null : id.getAsString(), "type", type, "attributes", attrs);
    }

    static boolean isNull(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull();
    }

    static String str(JsonElement e, String key) {
        if (e == null || !e.isJsonObject()) return "";
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** The first present field of several spellings, as a String or (for arrays) a JsonArray. */
    @SuppressWarnings("unchecked")
    static <T> T first(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement v = o.get(k);
            if (v != null && !v.isJsonNull()) return (T) (v.isJsonArray() ? v.getAsJsonArray() : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return null;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement j ? j : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray arrOf(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(i instanceof JsonElement j ? j : GSON.toJsonTree(i));
        return a;
    }

    static JsonElement parse(String s) {
        try { return JsonParser.parseString(s); } catch (RuntimeException e) { return new com.google.gson.JsonPrimitive(s); }
    }

    static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(body));
    }

    static MockResponse html(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>Sign in</title></head><body>"
                        + body + "</body></html>");
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }
}
