/*
 * Stand-in for the cloud service: the REST API under /aiot/v1/ that MorfeiApi calls, the picture
 * store at /v1/iflyoss/aiot-images/objects, the manufacturers' OAuth pages, the latest app's package
 * at its url, and the MQTT pushes
 * the service sends to the app. Everything is kept in memory and built from the requests and from
 * catalogue.json (products, manufacturers, phrases, feedback types, latest app, accounts at start);
 * the catalogue's pictures ({root}/images/*.png) are plain solid images made here.
 * Not part of the app: it lets the project's code run on this machine.
 *
 * On its own: java cloudstub.CloudServer <httpPort> [mqttPort | tcp://broker-uri]
 * In-process: CloudServer.start(port, mqttUri); baseUrl() is what the app is pointed at.
 */
package cloudstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class CloudServer {

    private static final String API = "/aiot/v1/";
    private static final String PICTURES = "/v1/iflyoss/aiot-images/objects";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long DISCOVERY_TIME = 1000;
    private static final Pattern TOKEN = Pattern.compile("\\$\\.\\w+(\\.\\w+)*");
    private static final long ACCESS_TTL = 2 * 3600 * 1000L;

    /** An answer that is not a success: HTTP status plus the body {"code","message"}. */
    static final class ApiError extends Exception {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static final class Account {
        String uid, phone, password, nickname = "", avatar = "", productKey, deviceName, access, refresh, currentHome;
        long accessExpiry, refreshExpiry;
    }

    static final class Home {
        String id, uid, name, image = "", icon = "";
        final List<String> rooms = new ArrayList<>();
    }

    static final class Room {
        String id, homeId, name;
    }

    /** One request under /aiot/v1/: method, path segments, query and body. */
    static final class Req {
        final String method, body;
        final String[] p;
        final Map<String, List<String>> q;

        Req(String method, String path, Map<String, List<String>> q, String body) {
            this.method = method;
            this.p = path.split("/");
            this.q = q;
            this.body = body;
        }

        boolean is(String method, String pattern) {
            String[] pat = pattern.split("/");
            boolean same = this.method.equals(method) && pat.length == p.length;
            for (int i = 0; same && i < pat.length; i++) {
                same = "*".equals(pat[i]) || pat[i].equals(p[i]);
            }
            return same;
        }

        JsonObject obj() throws ApiError {
            JsonElement e = json(body);
            need(e.isJsonObject(), 400, 10004, "a JSON object is expected");
            return e.getAsJsonObject();
        }
    }

    private HttpServer http;
    private final int port;
    private final String mqttUri;
    private final JsonObject cat;
    private final SecureRandom random = new SecureRandom();
    private final ExecutorService pushQueue = Executors.newSingleThreadExecutor();
    private MqttClient mqtt;
    private int seq = 1000;

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> smsCodes = new LinkedHashMap<>();
    private final Map<String, List<String>> inbox = new HashMap<>();
    private String lastSmsTo = "";
    private final Map<String, Home> homes = new LinkedHashMap<>();
    private final Map<String, Room> rooms = new HashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** What devices not bound yet reported, kept for their bind. */
    private final Map<String, JsonObject> unboundReports = new HashMap<>();
    private final Map<String, JsonObject> scenes = new LinkedHashMap<>();
    private final Map<String, String> orgStates = new HashMap<>();
    private final Map<String, String[]> oauthStates = new HashMap<>();
    private final Map<String, Object[]> pictures = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private CloudServer(int port, String mqttUri) throws IOException {
        this.mqttUri = mqttUri;
        http = listen(port);
        this.port = http.getAddress().getPort();
        cat = loadCatalogue(root());
        for (JsonElement e : arr(cat, "accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = createAccount(str(o, "phone"), md5(str(o, "password")));
            a.nickname = str(o, "nickname");
            for (JsonElement d : arr(o, "devices")) {
                JsonObject dev = d.getAsJsonObject();
                newDevice(a, str(dev, "did"), str(dev, "product_key"), str(dev, "device_name"), null, null, null);
            }
            // the account's state at a manufacturer (bind or expired): its devices came with the authorisation
            JsonObject orgs = o.has("manufacturers") ? o.getAsJsonObject("manufacturers") : new JsonObject();
            for (JsonElement org : arr(cat, "manufacturers")) {
                String orgId = str(org.getAsJsonObject(), "id");
                if (orgs.has(orgId)) {
                    bindOrg(a, org.getAsJsonObject());
                    orgStates.put(a.uid + "/" + orgId, str(orgs, orgId));
                }
            }
        }
        http.start();
    }

    private HttpServer listen(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        return server;
    }

    // ---------------------------------------------------------------------------------------- start

    /** Starts on 127.0.0.1:port (0 = a free port) publishing to the broker at mqttUri. */
    public static CloudServer start(int port, String mqttUri) throws IOException {
        return new CloudServer(port, mqttUri);
    }

    /** The REST base URL, e.g. http://127.0.0.1:18080/aiot/v1/ */
    public String baseUrl() {
        return root() + API;
    }

    public String mqttUrl() {
        return mqttUri;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        String mqtt = args.length > 1 ? args[1] : "1883";
        CloudServer server = start(port, mqtt.contains("://") ? mqtt : MqttBroker.start(Integer.parseInt(mqtt)).uri());
        System.out.println("[cloud] REST " + server.baseUrl() + "  MQTT " + server.mqttUrl());
    }

    // ------------------------------------------------------------------ for tests and the phone stand-in

    /** The SMS texts delivered to a phone number, oldest first. */
    private List<String> smsInbox(String phone) {
        return new ArrayList<>(inbox.containsKey(phone) ? inbox.get(phone) : Collections.<String>emptyList());
    }

    /** The code in the latest SMS delivered to a phone number, or null. */
    public synchronized String lastSmsCode(String phone) {
        List<String> messages = smsInbox(phone);
        Matcher m = Pattern.compile("\\d{6}").matcher(messages.isEmpty() ? "" : messages.get(messages.size() - 1));
        return m.find() ? m.group() : null;
    }

    /** The code in the latest SMS delivered to any phone number, or null. */
    public synchronized String lastSmsCode() {
        return lastSmsCode(lastSmsTo);
    }

    /** Registers an account, as POST users would after a verified code; a phone that has one is refused (kept as it is). */
    public synchronized void addAccount(String phone, String password) {
        if (byPhone(phone) == null) {
            createAccount(phone, md5(password));
        }
    }

    /** Binds a device to the account, as POST devices/{did}/bindings would. */
    public synchronized void addDevice(String phone, String did, String productKey, String deviceName) {
        newDevice(byPhone(phone), did, productKey, deviceName, null, null, null);
    }

    /**
     * A device reports state (e.g. the Wi-Fi it joined, its MACs): a bound one's record changes and its owner is
     * told; what a device not bound yet reports is kept until its bind.
     */
    public synchronized void report(String did, JsonObject state) {
        JsonObject d = devices.get(did);
        if (d == null) {
            JsonObject kept = unboundReports.computeIfAbsent(did, k -> new JsonObject());
            for (Map.Entry<String, JsonElement> e : state.entrySet()) {
                kept.add(e.getKey(), e.getValue().deepCopy());
            }
            return;
        }
        apply(d, state);
        pushDevice(accounts.get(str(d, "_owner")), did, "state", obj("reported", state));
    }

    /** Every request received, as "METHOD /path", oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized String uid(String phone) {
        return byPhone(phone) == null ? null : byPhone(phone).uid;
    }

    /** The topic the account's app listens on: aiot/things/<product_key>/<device_name>/app/response */
    public synchronized String pushTopic(String phone) {
        return byPhone(phone) == null ? null : pushTopic(byPhone(phone));
    }

    /** Publishes a message on the account's push topic. */
    public void push(String phone, JsonObject message) {
        publish(pushTopic(phone), message);
    }

    /** A copy of the device record as kept here ("_room", "_reported" and the other own keys included), or null. */
    public synchronized JsonObject device(String did) {
        return devices.containsKey(did) ? devices.get(did).deepCopy() : null;
    }

    /** Adds a room to the account's current home. */
    public synchronized void addRoom(String phone, String name) {
        createRoom(homes.get(byPhone(phone).currentHome), name);
    }

    /**
     * While offline the service cannot be reached: its port refuses connections; back online it listens there
     * again.
     */
    public synchronized void setOffline(boolean offline) {
        if (offline && http != null) {
            http.stop(0);
            http = null;
        } else if (!offline && http == null) {
            try {
                http = listen(port);
                http.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** The latest app that GET apps/latest_app offers (catalogue "latest_app"); change its fields to offer another. */
    public synchronized JsonObject latestApp() {
        return cat.getAsJsonObject("latest_app");
    }

    /** Makes the account's current access token expired (the next call gets 401 + 10005). */
    public synchronized void expireAccessToken(String phone) {
        byPhone(phone).accessExpiry = 0;
    }

    /** Makes the account's refresh token unusable (a refresh then gets 401 + 10106). */
    public synchronized void expireRefreshToken(String phone) {
        byPhone(phone).refreshExpiry = 0;
    }

    // ------------------------------------------------------------------------------------- http

    private String root() {
        return "http://127.0.0.1:" + port;
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, List<String>> query = parseQuery(ex.getRequestURI().getRawQuery());
        Headers headers = ex.getRequestHeaders();
        requests.add(method + " " + path);
        byte[] in = readAll(ex.getRequestBody());
        int status = 200;
        Object[] out;
        try {
            synchronized (this) {
                if (path.startsWith(API)) {
                    out = json(api(new Req(method, path.substring(API.length()), query, new String(in, StandardCharsets.UTF_8)), headers));
                } else if (path.startsWith(PICTURES)) {
                    out = pictures(method, path, headers, in);
                } else if (path.startsWith("/oauth2/")) {
                    out = new Object[]{"text/html; charset=utf-8", oauthPage(path.substring(8).split("/"), first(query, "state")).getBytes(StandardCharsets.UTF_8)};
                } else if (method.equals("GET") && (path.startsWith("/panel/") || path.startsWith("/shop/"))) {
                    out = new Object[]{"text/html; charset=utf-8", productPage(path.split("/")).getBytes(StandardCharsets.UTF_8)};
                } else if (method.equals("GET") && path.startsWith("/downloads/")) {
                    out = appPackage(path);
                } else if (method.equals("GET") && path.matches("/images/[\\w-]+\\.png")) {
                    out = new Object[]{"image/png", image(path)};
                } else {
                    throw new ApiError(404, 10012, "Resource not found.");
                }
            }
        } catch (ApiError e) {
            status = e.status;
            out = json(obj("code", e.code, "message", e.getMessage()));
        } catch (RuntimeException e) {
            status = 400;
            out = json(obj("code", 10004, "message", "bad request: " + e));
        }
        byte[] body = (byte[]) out[1];
        ex.getResponseHeaders().set("Content-Type", (String) out[0]);
        // One exchange per connection: a client reading a body on a kept-alive connection could otherwise wait on it.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Object[] json(JsonElement e) {
        return new Object[]{"application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8)};
    }

    // -------------------------------------------------------------------------------------- api

    private JsonElement api(Req r, Headers headers) throws ApiError {
        // account calls made before a sign-in
        if (r.is("POST", "smscodes")) {
            String phone = str(r.obj(), "phone");
            need(!phone.isEmpty(), 400, 10004, "phone is missing");
            String id = hex(8);
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(id, obj("phone", phone, "code", code, "status", "sent"));
            String text = "Your verification code is " + code + ".";
            inbox.computeIfAbsent(phone, k -> new ArrayList<String>()).add(text);
            lastSmsTo = phone;
            System.out.println("[cloud] SMS to " + phone + ": " + text);
            return obj("id", id, "status", "sent");
        } else if (r.is("PUT", "smscodes/*")) {
            JsonObject sms = smsCodes.get(r.p[1]);
            need(sms != null, 404, 10012, "No such code.");
            need(str(sms, "code").equals(str(r.obj(), "code")), 400, 10102, "The code did not match. Try again.");
            sms.addProperty("status", "verified");
            return obj("id", r.p[1], "status", "verified");
        } else if (r.is("GET", "users/*/exist")) {
            need(byPhone(r.p[1]) != null, 404, 10012, "User not found.");
            return new JsonObject();
        } else if (r.is("POST", "users")) {
            JsonObject b = r.obj();
            need(byPhone(str(b, "phone")) == null, 409, 10107, "name already exists.");
            useVerifiedCode(str(b, "phone"), str(b, "ticket"));
            return issueTokens(createAccount(str(b, "phone"), str(b, "password")));
        } else if (r.is("POST", "sessions")) {
            JsonObject b = r.obj();
            Account a = byPhone(b.has("username") ? str(b, "username") : str(b, "phone"));
            need(a != null, 404, 10012, "User not found.");
            need(a.password.equalsIgnoreCase(str(b, "password")), 400, 10105, "The password is wrong.");
            return issueTokens(a);
        } else if (r.is("PUT", "sessions/*")) {
            Account a = accounts.get(r.p[1]);
            need(a != null && a.refresh != null && a.refresh.equals(str(r.obj(), "refresh_token"))
                    && a.refreshExpiry > System.currentTimeMillis(), 401, 10106, "Refresh_token invalid or expired.");
            return issueTokens(a);
        } else if (r.is("PUT", "passwords")) {
            JsonObject b = r.obj();
            Account a = byPhone(str(b, "phone"));
            need(a != null, 404, 10012, "User not found.");
            useVerifiedCode(a.phone, str(b, "code"));
            a.password = str(b, "password");
            return new JsonObject();
        }
        Account a = auth(headers);
        if (r.method.equals("GET")) {
            return get(a, r);
        } else if (r.is("DELETE", "sessions/*")) {
            self(a, r.p[1]);
            a.access = null;
            a.refresh = null;
            return new JsonObject();
        } else if (r.is("PUT", "users/*")) {
            self(a, r.p[1]);
            JsonObject b = r.obj();
            a.nickname = b.has("nickname") ? str(b, "nickname") : a.nickname;
            a.avatar = b.has("avatar") ? str(b, "avatar") : a.avatar;
            return userInfo(a);
        } else if (r.is("PUT", "users/*/password")) {
            self(a, r.p[1]);
            JsonObject b = r.obj();
            need(str(b, "old_password").equalsIgnoreCase(a.password), 400, 10105, "Old password is wrong.");
            a.password = str(b, "new_password");
            return new JsonObject();
        } else if (r.is("POST", "homes")) {
            JsonObject b = r.obj();
            need(!str(b, "name").isEmpty(), 400, 10004, "name is missing");
            need(!homeNameTaken(a, null, str(b, "name")), 409, 10301, "The home name exists.");
            Home h = createHome(a, str(b, "name"));
            h.image = str(b, "image");
            return homeView(a, h);
        } else if (r.is("PUT", "homes/*")) {
            return updateHome(a, home(a, r.p[1]), r.obj());
        } else if (r.is("DELETE", "homes/*")) {
            deleteHome(a, home(a, r.p[1]));
            return new JsonObject();
        } else if (r.is("PUT", "homes/*/current")) {
            a.currentHome = home(a, r.p[1]).id;
            return new JsonObject();
        } else if (r.is("POST", "homes/*/rooms")) {
            Home h = home(a, r.p[1]);
            JsonObject b = r.obj();
            Room room = createRoom(h, checkRoomName(h, str(b, "name")));
            setRoomDevices(a, h, room, b.get("devices"));
            return roomView(room);
        } else if (r.is("PUT", "homes/*/rooms/*")) {
            Home h = home(a, r.p[1]);
            Room room = room(h, r.p[3]);
            JsonObject b = r.obj();
            if (!str(b, "name").isEmpty() && !str(b, "name").equals(room.name)) {
                room.name = checkRoomName(h, str(b, "name"));
            }
            setRoomDevices(a, h, room, b.get("devices"));
            return roomView(room);
        } else if (r.is("PUT", "homes/*/rooms/*/devices/*")) {
            Home h = home(a, r.p[1]);
            JsonObject d = device(a, r.p[5]);
            d.addProperty("_home", h.id);
            d.addProperty("_room", room(h, r.p[3]).id);
            return new JsonObject();
        } else if (r.is("POST", "homes/*/rooms_deleting")) {
            Home h = home(a, r.p[1]);
            for (JsonElement e : json(r.body).getAsJsonArray()) {
                Room room = room(h, str(e.getAsJsonObject(), "id"));
                h.rooms.remove(room.id);
                rooms.remove(room.id);
                for (JsonObject d : devices.values()) {
                    if (room.id.equals(str(d, "_room"))) {
                        d.addProperty("_room", h.rooms.isEmpty() ? "" : h.rooms.get(0));
                    }
                }
            }
            return new JsonObject();
        } else if (r.is("POST", "union/query")) {
            return resolve(a, r.obj(), new JsonObject());
        } else if (r.is("POST", "devices/_/bindings/search")) {
            JsonObject d = devices.get(str(r.obj(), "device_id"));
            need(d != null, 404, 10012, "The device is not bound.");
            return userInfo(accounts.get(str(d, "_owner")));
        } else if (r.is("POST", "devices/*/bindings")) {
            JsonObject b = r.obj();
            JsonObject old = devices.get(r.p[1]);
            need(!r.p[1].isEmpty(), 400, 10011, "device_id is missing");
            need(old == null || !a.uid.equals(str(old, "_owner")), 409, 10203, "You already own the device.");
            need(old == null, 409, 10202, "The device is bound by someone else.");
            JsonObject view = deviceView(newDevice(a, r.p[1], str(b, "product_key"), str(b, "device_name"), null, null, null));
            view.add("status", get(a, new Req("GET", "devices/" + r.p[1] + "/status", new HashMap<>(), "")));
            return view;
        } else if (r.is("DELETE", "devices/*/bindings")) {
            JsonObject d = device(a, r.p[1]);
            need(d.get("is_direct").getAsBoolean(), 403, 10201, "The device belongs to a manufacturer account.");
            removeDevice(d);
            return new JsonObject();
        } else if (r.is("POST", "devices/*/options")) {
            JsonObject options = device(a, r.p[1]).getAsJsonObject("options");
            for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    options.add(e.getKey(), e.getValue());
                }
            }
            return new JsonObject();
        } else if (r.is("POST", "devices/*/commands")) {
            command(a, device(a, r.p[1]), r.obj());
            return new JsonObject();
        } else if (r.is("POST", "subset/discovery")) {
            JsonObject b = r.obj();
            String gateway = str(device(a, str(b, "gateway_did")), "did");
            String pk = str(b, "product_key");
            // the gateway searches its network first: what it finds is pushed a moment later
            pushQueue.execute(() -> pause(DISCOVERY_TIME));
            for (JsonElement e : arr(cat.getAsJsonObject("subset_devices"), pk)) {
                JsonObject bound = devices.get(pk + "." + str(e.getAsJsonObject(), "device_name"));
                if (bound == null || !gateway.equals(str(bound, "_gateway"))) {
                    JsonArray found = new JsonArray();
                    found.add(obj("deviceName", str(e.getAsJsonObject(), "device_name"), "productKey", pk));
                    publish("aiot/things/mobile/" + a.deviceName + "/app/subset/discovery/response", obj("params", obj("devices", found)));
                }
            }
            return new JsonObject();
        } else if (r.is("POST", "subset/bind")) {
            JsonObject b = r.obj();
            JsonObject gateway = device(a, str(b, "gateway_did"));
            for (JsonElement e : arr(b, "devices")) {
                String pk = str(e.getAsJsonObject(), "product_key");
                String dn = str(e.getAsJsonObject(), "device_name");
                JsonObject old = devices.get(pk + "." + dn);
                need(old == null || a.uid.equals(str(old, "_owner")), 409, 10202, "The device is bound by someone else.");
                String name = null;
                for (JsonElement known : arr(cat.getAsJsonObject("subset_devices"), pk)) {
                    name = dn.equals(str(known.getAsJsonObject(), "device_name")) ? str(known.getAsJsonObject(), "name") : name;
                }
                if (old == null) {
                    newDevice(a, pk + "." + dn, pk, dn, null, gateway, name);
                }
            }
            return new JsonObject();
        } else if (r.is("POST", "scenes")) {
            JsonObject b = r.obj();
            checkSceneName(a, str(b, "name"), null);
            b.addProperty("id", "s" + (++seq));
            b.addProperty("_owner", a.uid);
            scenes.put(str(b, "id"), b);
            return view(b);
        } else if (r.is("PUT", "scenes/*")) {
            JsonObject s = scene(a, r.p[1]);
            JsonObject b = r.obj();
            checkSceneName(a, str(b, "name"), s);
            for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().startsWith("_")) {
                    s.add(e.getKey(), e.getValue());
                }
            }
            return view(s);
        } else if (r.is("DELETE", "scenes/*")) {
            scenes.remove(str(scene(a, r.p[1]), "id"));
            return new JsonObject();
        } else if (r.is("POST", "feedback")) {
            JsonObject b = r.obj();
            b.addProperty("uid", a.uid);
            b.addProperty("created_time", now());
            feedback.add(b);
            return new JsonObject();
        } else if (r.is("DELETE", "org/*/bindings")) {
            String orgId = str(org(r.p[1]), "id");
            orgStates.remove(a.uid + "/" + orgId);
            for (JsonObject d : new ArrayList<>(devices.values())) {
                if (a.uid.equals(str(d, "_owner")) && orgId.equals(str(d, "org_id"))) {
                    removeDevice(d);
                }
            }
            return new JsonObject();
        }
        throw new ApiError(404, 10012, "Resource not found.");
    }

    /** Every GET resource; union/query reads through here too. */
    private JsonElement get(Account a, Req r) throws ApiError {
        String[] p = r.p;
        if (r.is("GET", "sessions/*")) {
            self(a, p[1]);
            return tokenInfo(a);
        } else if (r.is("GET", "users/*")) {
            self(a, p[1]);
            return userInfo(a);
        } else if (r.is("GET", "homes")) {
            JsonArray out = new JsonArray();
            for (Home h : homes.values()) {
                if (h.uid.equals(a.uid)) {
                    out.add(homeView(a, h));
                }
            }
            return out;
        } else if (r.is("GET", "homes/*")) {
            return homeView(a, home(a, p[1]));
        } else if (r.is("GET", "homes/*/rooms")) {
            JsonArray out = new JsonArray();
            for (String id : home(a, p[1]).rooms) {
                out.add(roomView(rooms.get(id)));
            }
            return out;
        } else if (r.is("GET", "homes/*/rooms/*")) {
            return roomView(room(home(a, p[1]), p[3]));
        } else if (r.is("GET", "homes/*/devices")) {
            String homeId = home(a, p[1]).id;
            return views(d -> homeId.equals(str(d, "_home")));
        } else if (r.is("GET", "devices")) {
            List<String> dids = r.q.containsKey("did") ? r.q.get("did") : Collections.<String>emptyList();
            return views(d -> a.uid.equals(str(d, "_owner")) && dids.contains(str(d, "did")));
        } else if (r.is("GET", "devices/*")) {
            return deviceView(device(a, p[1]));
        } else if (r.is("GET", "devices/*/bindings")) {
            JsonObject d = device(a, p[1]);
            return obj("uid", str(d, "_owner"), "created_time", str(d, "_created"));
        } else if (r.is("GET", "devices/*/product")) {
            return productView(str(device(a, p[1]), "product_id"));
        } else if (r.is("GET", "products/*")) {
            return productView(p[1]);
        } else if (r.is("GET", "devices/*/phrase")) {
            return arr(product(str(device(a, p[1]), "product_id")), "phrases");
        } else if (r.is("GET", "devices/*/options")) {
            return device(a, p[1]).get("options");
        } else if (r.is("GET", "devices/*/status")) {
            List<String> filter = r.q.get("filter");
            JsonObject shown = new JsonObject();
            for (Map.Entry<String, JsonElement> e : device(a, p[1]).getAsJsonObject("_reported").entrySet()) {
                if (filter == null || filter.contains(e.getKey())) {
                    shown.add(e.getKey(), e.getValue().deepCopy());
                }
            }
            return obj("state", obj("reported", shown));
        } else if (r.is("GET", "subset/gateway/*/devices")) {
            String gateway = str(device(a, p[2]), "did");
            return views(d -> gateway.equals(str(d, "_gateway")));
        } else if (r.is("GET", "device_statistics")) {
            JsonArray mine = views(d -> a.uid.equals(str(d, "_owner")));
            JsonArray masters = views(d -> a.uid.equals(str(d, "_owner")) && d.get("is_master").getAsBoolean());
            return obj("master", masters.size(), "total", mine.size());
        } else if (r.is("GET", "scenes")) {
            JsonArray out = new JsonArray();
            for (JsonObject s : scenes.values()) {
                if (a.uid.equals(str(s, "_owner"))) {
                    out.add(view(s));
                }
            }
            return out;
        } else if (r.is("GET", "scenes/*")) {
            return view(scene(a, p[1]));
        } else if (r.is("GET", "categories") || r.is("GET", "categories/products")) {
            // categories?name=supported_masters|feedback_type, categories/products?filter=slave
            String key = p.length == 1 ? first(r.q, "name") : first(r.q, "filter") + "_products";
            need(cat.has(key), 404, 10012, "No such category.");
            return cat.get(key);
        } else if (r.is("GET", "org")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(cat, "manufacturers")) {
                out.add(orgView(a, e.getAsJsonObject()));
            }
            return out;
        } else if (r.is("GET", "org/*/devices")) {
            return views(d -> a.uid.equals(str(d, "_owner")) && p[1].equals(str(d, "org_id")));
        } else if (r.is("GET", "org/*/fetch_devices")) {
            for (JsonElement e : arr(cat, "manufacturers")) {
                String id = str(e.getAsJsonObject(), "id");
                if ((p[1].equals("_") || p[1].equals(id)) && "bind".equals(orgStates.get(a.uid + "/" + id))) {
                    bindOrg(a, e.getAsJsonObject());
                }
            }
            return new JsonObject();
        } else if (r.is("GET", "apps/latest_app")) {
            JsonObject app = cat.getAsJsonObject("latest_app");
            need(str(app, "system").equals(first(r.q, "system")) && str(app, "identifier").equals(first(r.q, "identifier")),
                    404, 10809, "No such app.");
            need(compareVersions(first(r.q, "version"), str(app, "version")) < 0, 404, 10810, "The app is up to date.");
            return app;
        }
        throw new ApiError(404, 10012, "Resource not found.");
    }

    // --------------------------------------------------------------------------------- accounts

    /** Uses up a verified SMS code sent to the phone. */
    private void useVerifiedCode(String phone, String code) throws ApiError {
        for (Map.Entry<String, JsonObject> e : smsCodes.entrySet()) {
            JsonObject sms = e.getValue();
            if (str(sms, "phone").equals(phone) && str(sms, "code").equals(code) && str(sms, "status").equals("verified")) {
                smsCodes.remove(e.getKey());
                return;
            }
        }
        throw new ApiError(400, 10102, "The code is not verified for this phone.");
    }

    private Account auth(Headers headers) throws ApiError {
        String token = String.valueOf(headers.getFirst("Authorization")).trim();
        need(headers.containsKey("Authorization") && !token.isEmpty(), 401, 10118, "Access token is null.");
        for (Account a : accounts.values()) {
            if (token.equals(a.access) && a.accessExpiry > System.currentTimeMillis()) {
                return a;
            }
        }
        throw new ApiError(401, 10005, "Access token expired or invalid.");
    }

    private static void self(Account a, String uid) throws ApiError {
        need(a.uid.equals(uid), 403, 10201, "No permission.");
    }

    private Account createAccount(String phone, String passwordMd5) {
        Account a = new Account();
        a.uid = "u" + (++seq);
        a.phone = phone;
        a.password = passwordMd5;
        a.productKey = str(cat, "app_product_key");
        a.deviceName = "app" + hex(6);
        accounts.put(a.uid, a);
        a.currentHome = createHome(a, str(cat, "default_home")).id;
        return a;
    }

    /** A new access and refresh token (the previous ones stop working). */
    private JsonObject issueTokens(Account a) {
        a.access = hex(16);
        a.refresh = hex(16);
        a.accessExpiry = System.currentTimeMillis() + ACCESS_TTL;
        a.refreshExpiry = System.currentTimeMillis() + 30 * 24 * 3600 * 1000L;
        return tokenInfo(a);
    }

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject tokenInfo(Account a) {
        return obj("uid", a.uid, "access_token", a.access, "refresh_token", a.refresh, "product_key", a.productKey,
                "device_name", a.deviceName);
    }

    private static JsonObject userInfo(Account a) {
        return obj("uid", a.uid, "phone", a.phone, "username", a.phone, "nickname", a.nickname, "avatar", a.avatar);
    }

    private static String pushTopic(Account a) {
        return "aiot/things/" + a.productKey + "/" + a.deviceName + "/app/response";
    }

    // ------------------------------------------------------------------------------ homes, rooms

    /** A new home with one room, the default one. */
    private Home createHome(Account a, String name) {
        Home h = new Home();
        h.id = "h" + (++seq);
        h.uid = a.uid;
        h.name = name;
        homes.put(h.id, h);
        createRoom(h, str(cat, "default_room"));
        return h;
    }

    private boolean homeNameTaken(Account a, Home self, String name) {
        for (Home h : homes.values()) {
            if (h != self && h.uid.equals(a.uid) && h.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private JsonElement updateHome(Account a, Home h, JsonObject b) throws ApiError {
        if (!str(b, "name").isEmpty()) {
            need(!homeNameTaken(a, h, str(b, "name")), 409, 10301, "The home name exists.");
            h.name = str(b, "name");
        }
        h.image = b.has("image") && !b.get("image").isJsonNull() ? str(b, "image") : h.image;
        h.icon = b.has("icon") && !b.get("icon").isJsonNull() ? str(b, "icon") : h.icon;
        // rooms gives the new room order; an empty list leaves it as it is
        List<String> order = new ArrayList<>();
        for (JsonElement e : arr(b, "rooms")) {
            String id = str(e.getAsJsonObject(), "id");
            if (h.rooms.contains(id) && !order.contains(id)) {
                order.add(id);
            }
        }
        for (String id : h.rooms) {
            if (!order.contains(id)) {
                order.add(id);
            }
        }
        h.rooms.clear();
        h.rooms.addAll(order);
        return homeView(a, h);
    }

    private void deleteHome(Account a, Home h) {
        for (String id : h.rooms) {
            rooms.remove(id);
        }
        homes.remove(h.id);
        for (JsonObject d : new ArrayList<>(devices.values())) {
            if (h.id.equals(str(d, "_home"))) {
                removeDevice(d);
            }
        }
        if (h.id.equals(a.currentHome)) {
            a.currentHome = null;
            for (Home other : homes.values()) {
                a.currentHome = a.currentHome == null && other.uid.equals(a.uid) ? other.id : a.currentHome;
            }
        }
    }

    private Room createRoom(Home h, String name) {
        Room room = new Room();
        room.id = "r" + (++seq);
        room.homeId = h.id;
        room.name = name;
        rooms.put(room.id, room);
        h.rooms.add(room.id);
        return room;
    }

    private String checkRoomName(Home h, String name) throws ApiError {
        need(!name.isEmpty(), 400, 10004, "name is missing");
        for (String id : h.rooms) {
            need(!rooms.get(id).name.equals(name), 409, 10302, "The room exists.");
        }
        return name;
    }

    /** The listed devices move into the room; its other devices move to the home's first other room. */
    private void setRoomDevices(Account a, Home h, Room room, JsonElement list) throws ApiError {
        if (list == null || !list.isJsonArray()) {
            return;
        }
        Set<String> dids = new HashSet<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject d = device(a, str(e.getAsJsonObject(), "did"));
            dids.add(str(d, "did"));
            d.addProperty("_home", h.id);
            d.addProperty("_room", room.id);
        }
        String other = h.rooms.get(0).equals(room.id) ? (h.rooms.size() > 1 ? h.rooms.get(1) : null) : h.rooms.get(0);
        for (JsonObject d : devices.values()) {
            if (other != null && room.id.equals(str(d, "_room")) && !dids.contains(str(d, "did"))) {
                d.addProperty("_room", other);
            }
        }
    }

    private Home home(Account a, String id) throws ApiError {
        Home h = homes.get(id);
        need(h != null && h.uid.equals(a.uid), 404, 10012, "No such home.");
        return h;
    }

    private Room room(Home h, String id) throws ApiError {
        need(h.rooms.contains(id), 404, 10012, "No such room.");
        return rooms.get(id);
    }

    private JsonObject homeView(Account a, Home h) {
        JsonArray list = new JsonArray();
        for (String id : h.rooms) {
            list.add(obj("id", id, "name", rooms.get(id).name, "home_id", h.id));
        }
        return obj("id", h.id, "name", h.name, "image", h.image, "icon", h.icon, "current", h.id.equals(a.currentHome),
                "rooms", list);
    }

    private JsonObject roomView(Room room) {
        return obj("id", room.id, "name", room.name, "home_id", room.homeId, "devices", views(d -> room.id.equals(str(d, "_room"))));
    }

    // ---------------------------------------------------------------------------------- devices

    /**
     * A device record; the keys starting with "_" are the stand-in's own (owner, home, room,
     * gateway, bind time, reported state) and never shown.
     */
    private JsonObject newDevice(Account a, String did, String productKey, String deviceName, String orgId,
                                 JsonObject gateway, String name) {
        JsonObject product = product(productKey);
        Home h = homes.get(a.currentHome);
        JsonObject d = obj("did", did, "sn", deviceName, "product_id", productKey, "product_key", productKey,
                "device_name", deviceName, "is_master", !product.has("is_master") || product.get("is_master").getAsBoolean(),
                "is_direct", orgId == null,
                "options", obj("name", name != null ? name : str(product, "name"), "image", str(product, "image")),
                "extensions", obj("bluetoothMac", mac(did, "bt"), "wifiMac", mac(did, "wifi"), "versionId", str(product, "version")),
                "_owner", a.uid, "_created", now(), "_reported", product.has("state") ? product.get("state").deepCopy() : new JsonObject());
        if (orgId != null) {
            d.addProperty("org_id", orgId);
        }
        if (gateway != null) {
            d.addProperty("_gateway", str(gateway, "did"));
        }
        d.addProperty("_home", gateway != null ? str(gateway, "_home") : h == null ? "" : h.id);
        d.addProperty("_room", gateway != null ? str(gateway, "_room") : h == null || h.rooms.isEmpty() ? "" : h.rooms.get(0));
        devices.put(did, d);
        if (unboundReports.containsKey(did)) {
            apply(d, unboundReports.remove(did));
        }
        return d;
    }

    /** Reported keys that the extensions hold (bluetoothMac, wifiMac, versionId) go there, the others to the shadow. */
    private static void apply(JsonObject d, JsonObject state) {
        for (Map.Entry<String, JsonElement> e : state.entrySet()) {
            boolean extension = d.getAsJsonObject("extensions").has(e.getKey());
            d.getAsJsonObject(extension ? "extensions" : "_reported").add(e.getKey(), e.getValue().deepCopy());
        }
    }

    /** Removes the device and a gateway's sub-devices. */
    private void removeDevice(JsonObject d) {
        String did = str(d, "did");
        devices.remove(did);
        devices.values().removeIf(sub -> did.equals(str(sub, "_gateway")));
    }

    private JsonObject device(Account a, String did) throws ApiError {
        JsonObject d = devices.get(did);
        need(d != null && a.uid.equals(str(d, "_owner")), 404, 10012, "No such device.");
        return d;
    }

    /** The device as the API shows it, with its product and binding attached. */
    private JsonObject deviceView(JsonObject d) {
        JsonObject o = view(d);
        o.add("product", productView(str(d, "product_id")));
        o.add("binding", obj("created_time", str(d, "_created")));
        return o;
    }

    private JsonArray views(Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonObject d : devices.values()) {
            if (which.test(d)) {
                out.add(deviceView(d));
            }
        }
        return out;
    }

    private JsonObject product(String productKey) {
        JsonObject products = cat.getAsJsonObject("products");
        return products.has(productKey) ? products.getAsJsonObject(productKey) : new JsonObject();
    }

    private JsonObject productView(String productKey) {
        JsonObject o = product(productKey).deepCopy();
        o.remove("state");
        o.remove("phrases");
        o.addProperty("product_key", productKey);
        return o;
    }

    /** A state command updates the shadow; a service command is answered as the device would. */
    private void command(Account a, JsonObject d, JsonObject cmd) throws ApiError {
        JsonObject reported = d.getAsJsonObject("_reported");
        String did = str(d, "did");
        need(cmd.has("state") || cmd.has("service"), 400, 10004, "state or service is expected");
        if (cmd.has("state")) {
            JsonObject desired = cmd.getAsJsonObject("state").getAsJsonObject("desired");
            for (Map.Entry<String, JsonElement> e : desired.entrySet()) {
                reported.add(e.getKey(), e.getValue().deepCopy());
            }
            pushDevice(a, did, "state", obj("reported", desired));
            return;
        }
        JsonObject service = cmd.getAsJsonObject("service");
        String name = str(service, "name");
        JsonObject input = service.has("input") && service.get("input").isJsonObject() ? service.getAsJsonObject("input") : service;
        JsonObject record = input.has(name) && input.get(name).isJsonObject() ? input.getAsJsonObject(name).deepCopy() : new JsonObject();
        if (name.equals("bluetoothScan")) {
            String connected = reported.has("bluetoothConnection") ? str(reported.getAsJsonObject("bluetoothConnection"), "id") : "";
            for (JsonElement e : arr(cat, "bluetooth_sources")) {
                JsonObject source = e.getAsJsonObject().deepCopy();
                source.addProperty("connect", str(source, "id").equals(connected) ? 3 : 0);
                pushDevice(a, did, "service", obj("name", name, "progress", obj(name, source)));
            }
            pushDevice(a, did, "service", obj("name", name, "output", obj("bluetoothScanFinish", "1")));
        } else if (name.equals("bluetoothConnect")) {
            record.addProperty("connect", 3);
            reported.add("bluetoothConnection", record);
            reported.addProperty("bluetoothConnectivity", 3);
            pushDevice(a, did, "state", obj("reported", obj("bluetoothConnection", record, "bluetoothConnectivity", 3)));
        } else if (name.equals("bluetoothDisConnect")) {
            record.addProperty("connect", 0);
            reported.remove("bluetoothConnection");
            reported.addProperty("bluetoothConnectivity", 0);
            pushDevice(a, did, "service", obj("name", name, "output", obj(name, record)));
        }
    }

    /** Publishes {"devices":[{"did":…, key: value}]} on the owner's push topic. */
    private void pushDevice(Account a, String did, String key, JsonObject value) {
        JsonArray list = new JsonArray();
        list.add(obj("did", did, key, value));
        publish(pushTopic(a), obj("devices", list));
    }

    // ------------------------------------------------------------------------------ union/query

    /**
     * Reads a resource graph: "res" is a path (with $.a.b taken from the parent object, one path per
     * value when the way passes through a list), "att" attaches sub-resources under their keys ("$"
     * replaces the object itself), and "has" keeps only the objects with those values.
     */
    private JsonElement resolve(Account a, JsonObject node, JsonObject parent) throws ApiError {
        String res = str(node, "res");
        List<String> paths = new ArrayList<>(Collections.singletonList(res));
        boolean many = false;
        Set<String> done = new HashSet<>();
        for (Matcher m = TOKEN.matcher(res); m.find(); ) {
            String token = m.group();
            List<String> values = new ArrayList<>();
            if (done.add(token)) {
                many |= pick(parent, token.substring(2).split("\\."), 0, values);
                List<String> next = new ArrayList<>();
                for (String path : paths) {
                    for (String value : values) {
                        next.add(path.replace(token, value));
                    }
                }
                paths = next;
            }
        }
        JsonArray kept = new JsonArray();
        for (String path : paths) {
            int at = path.indexOf('?');
            JsonElement found;
            try {
                found = get(a, new Req("GET", at < 0 ? path : path.substring(0, at), parseQuery(at < 0 ? null : path.substring(at + 1)), ""));
            } catch (ApiError e) {
                continue;
            }
            many |= found.isJsonArray();
            for (JsonElement item : found.isJsonArray() ? found.getAsJsonArray() : Collections.singletonList(found)) {
                if (item.isJsonObject() && node.has("att")) {
                    for (Map.Entry<String, JsonElement> att : node.getAsJsonObject("att").entrySet()) {
                        JsonElement value = resolve(a, att.getValue().getAsJsonObject(), item.getAsJsonObject());
                        if (att.getKey().equals("$")) {
                            item = value;
                        } else {
                            item.getAsJsonObject().add(att.getKey(), value);
                        }
                    }
                }
                if (matches(item, node.getAsJsonObject("has"))) {
                    kept.add(item);
                }
            }
        }
        return many ? kept : kept.size() > 0 ? kept.get(0) : JsonNull.INSTANCE;
    }

    /** Collects the values at keys[i..] below e; true when the way passed through a list. */
    private static boolean pick(JsonElement e, String[] keys, int i, List<String> values) {
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                pick(item, keys, i, values);
            }
            return true;
        } else if (e != null && i == keys.length && e.isJsonPrimitive()) {
            values.add(e.getAsString());
        }
        return e != null && i < keys.length && e.isJsonObject() && pick(e.getAsJsonObject().get(keys[i]), keys, i + 1, values);
    }

    private static boolean matches(JsonElement item, JsonObject has) {
        boolean ok = has == null || item.isJsonObject();
        for (Map.Entry<String, JsonElement> e : has == null ? Collections.<Map.Entry<String, JsonElement>>emptySet() : has.entrySet()) {
            ok &= item.isJsonObject() && e.getValue().equals(item.getAsJsonObject().get(e.getKey()));
        }
        return ok;
    }

    // ------------------------------------------------------------------------------ manufacturers

    private JsonObject org(String id) throws ApiError {
        for (JsonElement e : arr(cat, "manufacturers")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(404, 10012, "No such manufacturer.");
    }

    /** The manufacturer with this account's OAuth page and state (bind, unbind or expired). */
    private JsonObject orgView(Account a, JsonObject org) {
        String id = str(org, "id");
        String state = null;
        for (Map.Entry<String, String[]> e : oauthStates.entrySet()) {
            state = e.getValue()[0].equals(a.uid) && e.getValue()[1].equals(id) ? e.getKey() : state;
        }
        if (state == null) {
            state = hex(8);
            oauthStates.put(state, new String[]{a.uid, id});
        }
        JsonObject o = org.deepCopy();
        o.remove("devices");
        o.addProperty("oauth2_url", root() + "/oauth2/" + id + "?state=" + state);
        o.addProperty("oauth_state", orgStates.containsKey(a.uid + "/" + id) ? orgStates.get(a.uid + "/" + id) : "unbind");
        return o;
    }

    /** Adds the manufacturer's devices (those not there yet) to the account's current home. */
    private void bindOrg(Account a, JsonObject org) {
        String orgId = str(org, "id");
        orgStates.put(a.uid + "/" + orgId, "bind");
        for (JsonElement e : arr(org, "devices")) {
            JsonObject d = e.getAsJsonObject();
            String did = orgId + "." + str(d, "device_name") + "." + a.uid;
            if (!devices.containsKey(did)) {
                newDevice(a, did, str(d, "product_key"), str(d, "device_name"), orgId, null, str(d, "name"));
            }
        }
    }

    /** The manufacturer's sign-in page (/oauth2/{id}?state=…) and its grant step (/oauth2/{id}/grant?state=…). */
    private String oauthPage(String[] p, String state) throws ApiError {
        String[] owner = oauthStates.get(state);
        JsonObject org = org(p[0]);
        need(owner != null && owner[1].equals(p[0]), 400, 10201, "Unknown authorisation request.");
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + str(org, "name")
                + "</title></head><body><h3>" + str(org, "brand") + "</h3>";
        if (p.length > 1 && p[1].equals("grant")) {
            bindOrg(accounts.get(owner[0]), org);
            return page + "<p id=\"result\">authorized</p></body></html>";
        }
        return page + "<p>Allow access to your " + str(org, "name") + " devices?</p><a id=\"grant\" href=\"/oauth2/"
                + p[0] + "/grant?state=" + state + "\">Authorize</a></body></html>";
    }

    /**
     * A product's pages: /panel/{key} is the control page a product's handle_url names (its script
     * sends state commands through the app's window.android.send, and the app pushes the reported
     * state in through setState); /shop/{key} is the product's page in the shop (an item's buy_url).
     */
    private String productPage(String[] p) throws ApiError {
        JsonObject product = product(p.length > 2 ? p[2] : "");
        need(p.length == 3 && product.has("name"), 404, 10012, "No such product.");
        String name = str(product, "name");
        StringBuilder page = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(name).append("</title>");
        if (p[1].equals("shop")) {
            return page.append("</head><body><h3>").append(name).append("</h3><img src=\"").append(str(product, "image"))
                    .append("\"><p>").append(str(product, "category")).append(" ").append(str(product, "version"))
                    .append("</p></body></html>").toString();
        }
        page.append("<script>function setState(s){var r=JSON.parse(s).state.reported;for(var k in r){"
                + "var e=document.getElementById(k);if(e){e.textContent=JSON.stringify(r[k]);}}}"
                + "function set(k,v){var d={};d[k]=v;window.android.send(JSON.stringify({state:{desired:d}}));}"
                + "</script></head><body><h3>").append(name).append("</h3>");
        for (Map.Entry<String, JsonElement> e : product.getAsJsonObject("state").entrySet()) {
            page.append("<p>").append(e.getKey()).append(": <span id=\"").append(e.getKey()).append("\"></span></p>");
        }
        return page.append("</body></html>").toString();
    }

    // -------------------------------------------------------------------------- scenes, pictures

    private JsonObject scene(Account a, String id) throws ApiError {
        JsonObject s = scenes.get(id);
        need(s != null && a.uid.equals(str(s, "_owner")), 404, 10012, "No such scene.");
        return s;
    }

    private void checkSceneName(Account a, String name, JsonObject self) throws ApiError {
        for (JsonObject s : scenes.values()) {
            need(s == self || name.isEmpty() || !a.uid.equals(str(s, "_owner")) || !name.equals(str(s, "name")),
                    409, 10401, "The scene exists.");
        }
    }

    /** The latest app's package, served at its url: a zip whose entry "version" names the version. */
    private Object[] appPackage(String path) throws ApiError {
        JsonObject app = latestApp();
        need(str(app, "url").equals(root() + path), 404, 10012, "No such file.");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry("version");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(str(app, "version").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new ApiError(500, 10004, e.toString());
        }
        return new Object[]{"application/vnd.android.package-archive", bytes.toByteArray()};
    }

    /** A catalogue picture, /images/{name}.png: a plain image in a colour of its own. */
    private static byte[] image(String path) throws ApiError {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) {
            image.setRGB(i % 64, i / 64, path.hashCode() & 0xffffff);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", bytes);
        } catch (IOException e) {
            throw new ApiError(500, 10004, e.toString());
        }
        return bytes.toByteArray();
    }

    /** POST stores the multipart part "file"; GET …/objects/{name} serves it back. */
    private Object[] pictures(String method, String path, Headers headers, byte[] in) throws ApiError {
        if (method.equals("GET")) {
            Object[] picture = pictures.get(path.substring(path.lastIndexOf('/') + 1));
            need(picture != null, 404, 10012, "No such picture.");
            return picture;
        }
        auth(headers);
        String contentType = String.valueOf(headers.getFirst("Content-Type"));
        int at = contentType.indexOf("boundary=");
        need(method.equals("POST") && at >= 0, 400, 10004, "multipart/form-data is expected");
        String boundary = "\r\n--" + contentType.substring(at + 9).replace("\"", "").trim();
        String all = "\r\n" + new String(in, StandardCharsets.ISO_8859_1);
        for (int start = all.indexOf(boundary), next; start >= 0; start = next) {
            next = all.indexOf(boundary, start + boundary.length());
            int split = all.indexOf("\r\n\r\n", start + boundary.length());
            if (next < 0 || split < 0 || split > next) {
                break;
            }
            String head = all.substring(start + boundary.length(), split);
            if (head.contains("name=\"file\"")) {
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                String name = (++seq) + "-" + (file.find() ? file.group(1).replaceAll("[^\\w.-]", "_") : "picture");
                pictures.put(name, new Object[]{type.find() ? type.group(1) : "application/octet-stream",
                        all.substring(split + 4, next).getBytes(StandardCharsets.ISO_8859_1)});
                return json(obj("url", root() + PICTURES + "/" + name));
            }
        }
        throw new ApiError(400, 10004, "the part \"file\" is missing");
    }

    // ------------------------------------------------------------------------------------- push

    private void publish(String topic, JsonObject message) {
        message.addProperty("messageId", UUID.randomUUID().toString());
        message.addProperty("version", "1.0");
        message.addProperty("timestamp", System.currentTimeMillis());
        String text = GSON.toJson(message);
        System.out.println("[cloud] push " + topic + " " + text);
        pushQueue.execute(() -> {
            try {
                if (mqtt == null) {
                    mqtt = new MqttClient(mqttUri, "cloud-stand-in-" + hex(4), new MemoryPersistence());
                }
                if (!mqtt.isConnected()) {
                    MqttConnectOptions options = new MqttConnectOptions();
                    options.setCleanSession(true);
                    mqtt.connect(options);
                }
                mqtt.publish(topic, text.getBytes(StandardCharsets.UTF_8), 1, false);
            } catch (MqttException e) {
                System.out.println("[cloud] push failed: " + e);
            }
        });
    }

    // ----------------------------------------------------------------------------------- helpers

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static JsonObject loadCatalogue(String root) throws IOException {
        String file = System.getProperty("cloudstub.catalogue");
        InputStream in = file != null ? new FileInputStream(file) : CloudServer.class.getResourceAsStream("/catalogue.json");
        try (InputStream stream = in != null ? in : new FileInputStream("stubs/cloud/catalogue.json")) {
            return JsonParser.parseString(new String(readAll(stream), StandardCharsets.UTF_8).replace("{root}", root)).getAsJsonObject();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonElement json(String text) throws ApiError {
        try {
            JsonElement e = JsonParser.parseString(text);
            need(!e.isJsonNull(), 400, 10004, "a JSON body is expected");
            return e;
        } catch (JsonParseException e) {
            throw new ApiError(400, 10004, "the body is not JSON");
        }
    }

    /** A JSON object from key, value, key, value, … */
    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v instanceof JsonElement ? ((JsonElement) v).deepCopy() : GSON.toJsonTree(v));
        }
        return o;
    }

    private static void need(boolean ok, int status, int code, String message) throws ApiError {
        if (!ok) {
            throw new ApiError(status, code, message);
        }
    }

    static Map<String, List<String>> parseQuery(String query) {
        Map<String, List<String>> q = new HashMap<>();
        for (String pair : query == null || query.isEmpty() ? new String[0] : query.split("&")) {
            int at = pair.indexOf('=');
            try {
                q.computeIfAbsent(URLDecoder.decode(at < 0 ? pair : pair.substring(0, at), "UTF-8"), k -> new ArrayList<String>())
                        .add(at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    private static String first(Map<String, List<String>> q, String key) {
        return q.containsKey(key) && !q.get(key).isEmpty() ? q.get(key).get(0) : "";
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A copy without the stand-in's own "_" keys. */
    private static JsonObject view(JsonObject o) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                copy.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return copy;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                s.append(String.format("%02x", x));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A MAC address derived from the device id, the same on every run. */
    private static String mac(String did, String kind) {
        return md5(kind + ":" + did).substring(0, 12).toUpperCase().replaceAll("(..)(?!$)", "$1:");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long u = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long v = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (u != v) {
                return u < v ? -1 : 1;
            }
        }
        return 0;
    }
}
