/*
 * Replacement server for runs and tests. It stands in for the outside hosts the app calls, none of which exists here:
 *  - the app's API https://api.service.example/ (users/..., plates/..., zones/..., maintenance/...; the profile image
 *    users/{id}/image), served at url();
 *  - the vendor host https://api.vendor.example/ (applicationTypes/2/lastVersion, ApplicationTypes/DownloadPeopleApk),
 *    served at url();
 *  - the place search https://nominatim.openstreetmap.org/search, served at url() + "search";
 *  - the tile server http://tms.example/ (home/st?t=2&x=..&y=..&z=..), served at url().
 * Point the settings people.api.url, people.vendor.url, people.tiles.url at url() and people.search.url at
 * url() + "search". Data lives in memory, seeded from stubs/server/seed.json. SMS codes go to the log and to codes().
 */
package replacement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ReplacementServer {

    // ---- state (seed file field names) ----
    static final class User { int id; String fname, lname, mobile, password, birthDate; Integer gender; boolean active = true;
        transient byte[] image; transient String imageType; transient int imageVersion; transient Set<String> firebaseTokens = new HashSet<>(); }
    static final class Area { int id; String name; }
    static final class Plate { int id, userId; String number; }
    static final class Park { int id, plateId, areaId; String start, end, address; long cost; boolean paid; Double lat, lon;
        transient LocalDateTime startTime, endTime; }
    static final class Tx { int userId, areaId, creditChangeTypeId; Integer factorId, paymentTypeId; long amount; String dateTime, plateNumber;
        transient LocalDateTime time; }
    static final class Zone { int id, capacity, occupied; String name; double[][] polygon; }
    static final class Place { long id; String[] names; String displayName, type; double lat, lon, importance; }
    static final class Version { String lastVersion; int versionCode; boolean isUpdateForce; }
    static final class Seed { long accessTokenSeconds = 3600, codeSeconds = 180; double zoneRadiusMeters = 1000; Version version;
        List<User> users = new ArrayList<>(); List<Area> areas = new ArrayList<>(); List<Plate> plates = new ArrayList<>();
        List<Park> parks = new ArrayList<>(); List<Tx> transactions = new ArrayList<>(); List<Zone> zones = new ArrayList<>();
        List<Place> places = new ArrayList<>(); }
    /** One uploaded multipart part. */
    public record Upload(String field, String filename, String contentType, byte[] bytes) {}
    private static final class SignUp { String guid, fname, lname, mobile, password, code; long until; }
    private static final class Pending { String code; long until; Pending(String code, long until) { this.code = code; this.until = until; } }
    private static final class Session { int userId; String refresh; long expiresAt; }

    private final Seed db;
    private final Map<String, Session> sessions = new HashMap<>();      // access token -> session
    private final Map<String, Integer> refreshTokens = new HashMap<>(); // refresh token -> user id
    private final Map<String, SignUp> signUps = new HashMap<>();        // guid -> pending sign-up
    private final Map<String, Pending> resets = new HashMap<>();        // mobile -> pending reset code
    private final List<String> codes = Collections.synchronizedList(new ArrayList<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> lastBodies = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, Upload> lastUploads = Collections.synchronizedMap(new HashMap<>());
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    public ReplacementServer() { this("stubs/server/seed.json"); }

    public ReplacementServer(String seedPath) {
        try {
            db = gson.fromJson(Files.readString(Paths.get(seedPath), StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) { throw new IllegalStateException("cannot read seed " + seedPath, e); }
        for (User u : db.users) u.firebaseTokens = new HashSet<>();
        for (Park p : db.parks) { p.startTime = seedTime(p.start); p.endTime = p.end == null ? null : seedTime(p.end); }
        for (Tx t : db.transactions) t.time = seedTime(t.dateTime);
        routes();
    }

    // ---- API for the start and the tests ----
    public synchronized ReplacementServer start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) { throw new IllegalStateException(e); }
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }
    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }
    public synchronized void stop() { if (http != null) { http.stop(0); executor.shutdownNow(); http = null; } }
    /** Every SMS sent, as "mobile code", oldest first. */
    public List<String> codes() { synchronized (codes) { return new ArrayList<>(codes); } }
    /** The last code sent to this mobile number, or null. */
    public String lastCode(String mobile) {
        List<String> all = codes();
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).startsWith(mobile + " ")) return all.get(i).substring(mobile.length() + 1);
        return null;
    }
    /** Every request received, as "METHOD /path?query", oldest first. */
    public List<String> requests() { synchronized (requests) { return new ArrayList<>(requests); } }
    /** The last request body received on this path (e.g. "users/signInPeople"), as UTF-8 text, or null. */
    public String lastBody(String path) { return lastBodies.get(strip(path)); }
    /** The last file uploaded on this path (e.g. "maintenance/UploadLocalDb"), or null. */
    public Upload lastUpload(String path) { return lastUploads.get(strip(path)); }
    /** Makes every issued access token expired, so the app's next call gets 401 and refreshes. */
    public synchronized void expireAccessTokens() { for (Session s : sessions.values()) s.expiresAt = 0; }
    /** Replaces the stored version info that applicationTypes/2/lastVersion answers. */
    public synchronized void setVersion(String name, int code, boolean force) {
        db.version.lastVersion = name; db.version.versionCode = code; db.version.isUpdateForce = force;
    }

    // ---- routing ----
    private interface Handler { Object handle(Req r) throws Exception; }
    private record Route(String method, Pattern path, int auth, Handler handler) {}
    private record Req(String method, String path, Map<String, String> query, byte[] body, String contentType, Matcher pathMatch, Session session) {
        JsonObject json() {
            try { JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)); if (e.isJsonObject()) return e.getAsJsonObject(); }
            catch (RuntimeException ignored) { }
            throw new ApiError(400, "Body must be a JSON object");
        }
        String str(String key) { JsonElement e = json().get(key); return e == null || e.isJsonNull() ? null : e.getAsString(); }
        int pathInt(int group) { return Integer.parseInt(pathMatch.group(group)); }
        int user() { return session.userId; }
    }
    private record Reply(int status, String type, byte[] body, Map<String, String> headers) {}
    private static final class ApiError extends RuntimeException { final int status, code;
        ApiError(int status, String msg) { this(status, status, msg); }
        ApiError(int status, int code, String msg) { super(msg); this.status = status; this.code = code; } }
    private static final int ANON = 0, AUTH = 1, OPTIONAL = 2;

    private void on(String method, String path, int auth, Handler h) {
        routes.add(new Route(method, Pattern.compile(path.replaceAll("\\{\\w+}", "(\\\\d+)"), Pattern.CASE_INSENSITIVE), auth, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try (InputStream in = ex.getRequestBody()) {
            String method = ex.getRequestMethod(), path = strip(ex.getRequestURI().getPath());
            String rawQuery = ex.getRequestURI().getRawQuery();
            byte[] body = in.readAllBytes();
            requests.add(method + " /" + path + (rawQuery == null ? "" : "?" + rawQuery));
            if (body.length > 0) lastBodies.put(path, new String(body, StandardCharsets.UTF_8));
            reply = dispatch(method, path, query(rawQuery), body, ex.getRequestHeaders().getFirst("Content-Type"),
                    ex.getRequestHeaders().getFirst("Authorization"));
        } catch (ApiError e) {
            reply = envelope(e.status, e.code, e.getMessage(), null);
        } catch (Exception e) {
            reply = envelope(500, 500, "Server error: " + e, null);
        }
        if (reply.headers != null) reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) ex.getResponseBody().write(reply.body);
        ex.close();
    }

    private synchronized Reply dispatch(String method, String path, Map<String, String> query, byte[] body, String type, String auth) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(method)) continue;
            Session session = null;
            if (route.auth != ANON && (auth != null || route.auth == AUTH)) {
                String token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
                session = token == null ? null : sessions.get(token);
                if (session == null || session.expiresAt < System.currentTimeMillis())
                    throw new ApiError(401, "Access token is missing, unknown or expired");
            }
            Object result = route.handler.handle(new Req(method, path, query, body, type, m, session));
            return result instanceof Reply r ? r : envelope(200, 0, "OK", result);
        }
        throw new ApiError(pathKnown ? 405 : 404, pathKnown ? "Method not allowed" : "No such endpoint: " + path);
    }

    private Reply envelope(int status, int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", data); m.put("code", code); m.put("message", message);
        return json(status, m);
    }
    private Reply json(int status, Object o) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8), null);
    }

    // ---- endpoints ----
    private void routes() {
        // accounts (anonymous)
        on("POST", "users/checkMobile", ANON, r -> {
            User u = userByMobile(r.str("userName"));
            if (u.password == null) {  // the app opens the reset-code screen at once, so the code is sent now
                sendResetCode(u);
                return envelope(200, 18, "This account has no password yet; a code was sent to set one", userJson(u));
            }
            return userJson(u);
        });
        on("POST", "users/signInPeople", ANON, r -> {
            User u = userByMobile(r.str("userName"));
            if (u.password == null) throw new ApiError(400, 18, "This account has no password yet");
            if (!u.password.equals(r.str("password"))) throw new ApiError(400, "Wrong password");
            if (!u.active) throw new ApiError(403, "This account is not active");
            String refresh = token();
            refreshTokens.put(refresh, u.id);
            return signInResult(u, newSession(u.id, refresh), refresh);
        });
        on("POST", "users/refreshToken", ANON, r -> {  // never 401: a bad refresh token is a 400
            String refresh = r.str("value");
            Integer userId = refresh == null ? null : refreshTokens.get(refresh);
            if (userId == null) throw new ApiError(400, "Refresh token is unknown or revoked");
            return signInResult(user(userId), newSession(userId, refresh), refresh);
        });
        on("POST", "users/requestResetPassword", ANON, r -> { sendResetCode(userByMobile(r.str("value"))); return null; });
        on("POST", "users/resendResetPasswordCode", ANON, r -> {
            User u = userByMobile(r.str("value"));
            if (!resets.containsKey(u.mobile)) throw new ApiError(400, "No password reset was requested for this number");
            sendResetCode(u);
            return null;
        });
        on("POST", "users/confirmResetPassword", ANON, r -> {
            User u = userByMobile(r.str("mobileNumber"));
            Pending p = resets.get(u.mobile);
            checkCode(p == null ? null : p.code, p == null ? 0 : p.until, r.str("code"));
            u.password = password(r.str("password"));
            resets.remove(u.mobile);
            revokeAll(u.id);
            return null;
        });
        on("POST", "users/requestSignUp", ANON, r -> {
            SignUp s = new SignUp();
            s.fname = required(r.str("fname"), "First name"); s.lname = required(r.str("lname"), "Last name");
            s.mobile = mobile(r.str("mobileNumber")); s.password = password(r.str("password"));
            if (findUser(s.mobile) != null) throw new ApiError(409, "This mobile number is already registered");
            s.guid = UUID.randomUUID().toString();
            signUps.values().removeIf(o -> o.mobile.equals(s.mobile));
            signUps.put(s.guid, s);
            sendSignUpCode(s);
            return map("id", s.guid, "mobileNumber", s.mobile);
        });
        on("POST", "users/resendSignUpCode", ANON, r -> {  // the app sends the sign-up id; a mobile number is accepted too
            String v = r.str("value");
            SignUp s = signUps.get(v);
            if (s == null) s = signUps.values().stream().filter(o -> o.mobile.equals(v)).findFirst().orElse(null);
            if (s == null) throw new ApiError(404, "No pending sign-up for " + v);
            sendSignUpCode(s);
            return map("id", s.guid, "mobileNumber", s.mobile);
        });
        on("POST", "users/confirmSignUp", ANON, r -> {
            SignUp s = signUps.get(String.valueOf(r.str("requestGuid")));
            if (s == null) throw new ApiError(404, "No pending sign-up with this id");
            checkCode(s.code, s.until, r.str("code"));
            if (findUser(s.mobile) != null) throw new ApiError(409, "This mobile number is already registered");
            User u = new User();
            u.id = db.users.stream().mapToInt(o -> o.id).max().orElse(0) + 1;
            u.fname = s.fname; u.lname = s.lname; u.mobile = s.mobile; u.password = s.password;
            db.users.add(u);
            signUps.remove(s.guid);
            return userJson(u);
        });
        on("GET", "users/{id}/image", ANON, r -> {
            User u = user(r.pathInt(1));
            if (u.image == null) throw new ApiError(404, "No profile picture");
            return new Reply(200, u.imageType, u.image, Map.of("Cache-Control", "no-cache"));
        });
        // accounts (signed in)
        on("POST", "users/addFirebaseToken", AUTH, r -> {
            JsonObject o = r.json();
            if (!o.has("userId") || o.get("userId").getAsInt() != r.user()) throw new ApiError(403, "userId is not the signed-in user");
            user(r.user()).firebaseTokens.add(required(r.str("token"), "token"));
            return null;
        });
        on("POST", "users/{id}/signOut", AUTH, r -> {
            self(r);
            String refresh = r.str("value");
            if (refresh != null && Integer.valueOf(r.user()).equals(refreshTokens.get(refresh))) revoke(refresh);
            sessions.values().removeIf(s -> s == r.session);
            return null;
        });
        on("POST", "users/{id}/changePassword", AUTH, r -> { self(r).password = password(r.str("value")); return null; });
        on("GET", "users/UserInfo", AUTH, r -> {
            User u = user(r.user());
            return map("firstName", u.fname, "lastName", u.lname, "birthDate", u.birthDate, "phoneNumber", u.mobile, "gender", u.gender);
        });
        on("POST", "users/EditUser", AUTH, r -> {
            User u = user(r.user());
            String first = required(r.str("firstName"), "First name"), last = required(r.str("lastName"), "Last name");
            String gender = r.str("genderId"), birth = r.str("birthDate");
            Integer g = gender == null || gender.equals("0") ? null : Integer.valueOf(gender);
            if (g != null && g != 1 && g != 2) throw new ApiError(400, "genderId must be 1, 2 or null");
            u.birthDate = birth == null || birth.isBlank() ? null : birthDate(birth).toString();
            u.fname = first; u.lname = last; u.gender = g;
            return null;
        });
        on("POST", "users/UploadProfilePicture", AUTH, r -> {
            Upload f = upload(r);
            User u = user(r.user());
            u.image = f.bytes; u.imageType = f.contentType == null || f.contentType.startsWith("multipart") ? "image/jpeg" : f.contentType;
            return map("value", ++u.imageVersion);
        });
        // data of the signed-in user
        on("GET", "users/credits", AUTH, r -> {
            Map<Integer, Long> credit = new TreeMap<>();
            for (Map<String, Object> t : transactions(r.user()))
                credit.merge((Integer) t.get("areaId"), (Boolean) t.get("isIncrease") ? (Long) t.get("amount") : -(Long) t.get("amount"), Long::sum);
            List<Object> out = new ArrayList<>();
            credit.forEach((areaId, amount) -> out.add(map("areaId", areaId, "areaName", area(areaId).name, "creditAmount", amount)));
            return out;
        });
        on("GET", "users/{id}/plates", AUTH, r -> {
            self(r);
            List<Object> out = new ArrayList<>();
            for (Plate p : db.plates) if (p.userId == r.user()) {
                List<Park> debt = unpaid(p.id, null);
                out.add(map("plateId", p.id, "plateNumber", p.number, "debtAmount", debt.stream().mapToLong(k -> k.cost).sum(), "parkCount", debt.size()));
            }
            return out;
        });
        on("GET", "users/{id}/transactions", AUTH, r -> {
            self(r);
            LocalDate[] range = range(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : transactions(r.user())) {
                LocalDate d = LocalDateTime.parse((String) t.get("dateTime")).toLocalDate();
                if (!d.isBefore(range[0]) && !d.isAfter(range[1])) out.add(t);
            }
            out.sort(Comparator.comparing((Map<String, Object> t) -> (String) t.get("dateTime")).reversed());
            return out;
        });
        on("GET", "plates/{plateId}/areaDebts", AUTH, r -> {
            Plate p = ownPlate(r, r.pathInt(1));
            Map<Integer, List<Park>> byArea = new TreeMap<>();
            for (Park k : unpaid(p.id, null)) byArea.computeIfAbsent(k.areaId, a -> new ArrayList<>()).add(k);
            List<Object> out = new ArrayList<>();
            byArea.forEach((areaId, ks) -> out.add(map("areaId", areaId, "areaName", area(areaId).name,
                    "amount", ks.stream().mapToLong(k -> k.cost).sum(), "parkCount", ks.size())));
            return out;
        });
        on("GET", "plates/{plateId}/areas/{areaId}/parks", AUTH, r -> {
            Plate p = ownPlate(r, r.pathInt(1));
            int areaId = area(r.pathInt(2)).id;
            LocalDate[] range = range(r);
            List<Object> out = new ArrayList<>();
            db.parks.stream().filter(k -> k.plateId == p.id && k.areaId == areaId
                            && !k.startTime.toLocalDate().isBefore(range[0]) && !k.startTime.toLocalDate().isAfter(range[1]))
                    .sorted(Comparator.comparing((Park k) -> k.startTime).reversed())
                    .forEach(k -> out.add(map("startTime", iso(k.startTime), "endTime", iso(k.endTime == null ? LocalDateTime.now() : k.endTime),
                            "parkCost", k.cost, "address", k.address,
                            "location", k.lat == null ? null : map("latitude", k.lat, "longitude", k.lon))));
            return out;
        });
        on("GET", "zones/parkProbability", AUTH, r -> {
            double lat = number(r, "latitude"), lon = number(r, "longitude");
            List<Object> out = new ArrayList<>();
            for (Zone z : db.zones) {
                double clat = 0, clon = 0;
                for (double[] c : z.polygon) { clon += c[0] / z.polygon.length; clat += c[1] / z.polygon.length; }
                if (meters(lat, lon, clat, clon) > db.zoneRadiusMeters) continue;
                double free = z.capacity <= 0 ? 0 : Math.max(0, z.capacity - z.occupied) / (double) z.capacity;
                List<double[]> ring = new ArrayList<>(List.of(z.polygon));
                ring.add(z.polygon[0]);
                Map<String, Object> geo = map("type", "Feature", "properties", map("zoneId", z.id, "name", z.name),
                        "geometry", map("type", "Polygon", "coordinates", List.of(ring)));
                out.add(map("zoneId", z.id, "probability", Math.round(free * 100) / 100.0, "geoJson", gson.toJson(geo)));
            }
            return out;
        });
        // maintenance (a user may be signed in or not; a token that is sent must be valid)
        on("POST", "maintenance/UploadLocalDb", OPTIONAL, r -> {
            number(r, "diagnosticCommandId");
            upload(r);
            return null;
        });
        on("POST", "maintenance/SendDiagnosisResult", OPTIONAL, r -> {
            JsonObject o = r.json();
            if (!o.has("diagnosticCommandId") || !o.has("deviceName")) throw new ApiError(400, "diagnosticCommandId and deviceName are required");
            return null;
        });
        // vendor host: version check and APK
        on("GET", "applicationTypes/{type}/lastVersion", ANON, r -> {
            if (r.pathInt(1) != 2) throw new ApiError(404, "Unknown application type");
            return map("lastVersion", db.version.lastVersion, "versionCode", db.version.versionCode, "isUpdateForce", db.version.isUpdateForce);
        });
        on("GET", "ApplicationTypes/DownloadPeopleApk", ANON, r -> {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                // The download is a zip holding only version.txt, with no manifest or code, so
                // Android cannot install it the way it installs a real APK.
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(("versionName=" + db.version.lastVersion + "\nversionCode=" + db.version.versionCode + "\n").getBytes(StandardCharsets.UTF_8));
            }
            return new Reply(200, "application/vnd.android.package-archive", bytes.toByteArray(),
                    Map.of("Content-Disposition", "attachment; filename=\"welleVex.apk\""));
        });
        // place search (Nominatim's JSON format)
        on("GET", "search", ANON, r -> {
            // Only the seeded places are searched, unlike Nominatim, which searches the
            // OpenStreetMap database. The query is normalized and split on single spaces. A place
            // matches when every word is a substring of its normalized names joined with its
            // display name, so with q "tehran park" a place whose text contains both words matches
            // in any order.
            List<String> words = List.of(norm(required(r.query.get("q"), "q")).split(" "));
            double[] box = null;
            // Here a viewbox is used only with bounded=1, and then as a hard filter on lat and
            // lon. Nominatim also takes a viewbox without bounded=1 and uses it to prefer results
            // inside it; this stub ignores a viewbox given that way.
            if ("1".equals(r.query.get("bounded")) && r.query.get("viewbox") != null) {
                String[] v = r.query.get("viewbox").split(",");
                if (v.length != 4) throw new ApiError(400, "viewbox must be lon1,lat1,lon2,lat2");
                box = new double[4];
                for (int i = 0; i < 4; i++) box[i] = Double.parseDouble(v[i].trim());
            }
            // The default of 10 matches Nominatim, but this stub has no upper cap on limit, while
            // Nominatim returns at most 40 results.
            int limit = r.query.containsKey("limit") ? (int) number(r, "limit") : 10;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Place p : db.places) {
                String text = norm(String.join(" ", p.names) + " " + p.displayName);
                if (!words.stream().allMatch(text::contains)) continue;
                if (box != null && (p.lon < Math.min(box[0], box[2]) || p.lon > Math.max(box[0], box[2])
                        || p.lat < Math.min(box[1], box[3]) || p.lat > Math.max(box[1], box[3]))) continue;
                // osm_type is always "node" and osm_id repeats place_id, where Nominatim reports
                // the real object type and a separate OSM id. The bounding box is a fixed margin
                // of 0.001 degrees around the point rather than the object's extent: lat 35.7
                // gives "35.699" to "35.701".
                out.add(map("place_id", p.id, "licence", "Replacement gazetteer", "osm_type", "node", "osm_id", p.id,
                        "boundingbox", List.of(coordinate(p.lat - 0.001), coordinate(p.lat + 0.001), coordinate(p.lon - 0.001), coordinate(p.lon + 0.001)),
                        "lat", coordinate(p.lat), "lon", coordinate(p.lon), "display_name", p.displayName, "class", "place", "type", p.type,
                        "importance", p.importance));
            }
            out.sort(Comparator.comparing((Map<String, Object> m) -> (Double) m.get("importance")).reversed());
            return json(200, out.subList(0, Math.min(limit, out.size())));
        });
        // tile server
        on("GET", "home/st", ANON, r -> {
            for (String k : new String[]{"x", "y", "z"}) number(r, k);
            return new Reply(200, "image/png", tile(), Map.of("Cache-Control", "max-age=3600"));
        });
    }

    // ---- accounts ----
    private User findUser(String mobile) {
        for (User u : db.users) if (u.mobile.equals(mobile)) return u;
        return null;
    }
    private User userByMobile(String mobile) {
        User u = findUser(mobile(mobile));
        if (u == null) throw new ApiError(404, "No account with this mobile number");
        return u;
    }
    private User user(int id) {
        for (User u : db.users) if (u.id == id) return u;
        throw new ApiError(404, "No such user");
    }
    private User self(Req r) {
        if (r.pathInt(1) != r.user()) throw new ApiError(403, "This is another user's data");
        return user(r.user());
    }
    private Map<String, Object> userJson(User u) {
        return map("id", u.id, "fname", u.fname, "lname", u.lname, "userName", u.mobile, "isActive", u.active);
    }
    private Map<String, Object> signInResult(User u, String access, String refresh) {
        long credit = 0;
        for (Map<String, Object> t : transactions(u.id)) credit += (Boolean) t.get("isIncrease") ? (Long) t.get("amount") : -(Long) t.get("amount");
        return map("userId", u.id, "accessToken", access, "refreshToken", refresh, "fname", u.fname, "lname", u.lname,
                "imageUrl", url() + "users/" + u.id + "/image", "mobileNumber", u.mobile, "creditAmount", credit);
    }
    private String newSession(int userId, String refresh) {
        Session s = new Session();
        s.userId = userId; s.refresh = refresh; s.expiresAt = System.currentTimeMillis() + db.accessTokenSeconds * 1000;
        String access = token();
        sessions.put(access, s);
        return access;
    }
    private void revoke(String refresh) {
        refreshTokens.remove(refresh);
        sessions.values().removeIf(s -> s.refresh.equals(refresh));
    }
    private void revokeAll(int userId) {
        refreshTokens.values().removeIf(id -> id == userId);
        sessions.values().removeIf(s -> s.userId == userId);
    }
    private String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
    private String newCode(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.add(mobile + " " + code);
        System.out.println("[replacement-server] SMS to " + mobile + ": code " + code);
        return code;
    }
    private void sendResetCode(User u) {
        resets.put(u.mobile, new Pending(newCode(u.mobile), System.currentTimeMillis() + db.codeSeconds * 1000));
    }
    private void sendSignUpCode(SignUp s) {
        s.code = newCode(s.mobile);
        s.until = System.currentTimeMillis() + db.codeSeconds * 1000;
    }
    private static void checkCode(String expected, long until, String given) {
        if (expected == null) throw new ApiError(400, "No code was sent");
        if (until < System.currentTimeMillis()) throw new ApiError(400, "The code has expired; ask for a new one");
        if (given == null || !given.trim().equals(expected)) throw new ApiError(400, "Wrong code");
    }
    private static String mobile(String m) {
        String v = digits(required(m, "Mobile number")).trim();
        if (!v.matches("09\\d{9}")) throw new ApiError(400, "Mobile number must look like 09xxxxxxxxx");
        return v;
    }
    private static String password(String p) {
        if (p == null || p.length() < 4) throw new ApiError(400, "Password must have at least 4 characters");
        return p;
    }
    private static String required(String v, String what) {
        if (v == null || v.isBlank()) throw new ApiError(400, what + " is required");
        return v.trim();
    }

    // ---- parks, transactions, plates ----
    private Plate ownPlate(Req r, int id) {
        for (Plate p : db.plates) if (p.id == id && p.userId == r.user()) return p;
        throw new ApiError(404, "No such plate");
    }
    private Area area(int id) {
        for (Area a : db.areas) if (a.id == id) return a;
        throw new ApiError(404, "No such area");
    }
    private List<Park> unpaid(int plateId, Integer areaId) {
        List<Park> out = new ArrayList<>();
        for (Park k : db.parks) if (k.plateId == plateId && !k.paid && (areaId == null || k.areaId == areaId)) out.add(k);
        return out;
    }
    /** The user's credit changes: the stored ones plus a payment (type 3) for every paid park of the user's plates. */
    private List<Map<String, Object>> transactions(int userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Tx t : db.transactions) if (t.userId == userId) out.add(tx(t.factorId, t.amount, t.areaId, t.time, t.plateNumber, t.paymentTypeId, t.creditChangeTypeId));
        for (Plate p : db.plates) if (p.userId == userId)
            for (Park k : db.parks) if (k.plateId == p.id && k.paid) out.add(tx(k.id, k.cost, k.areaId, k.endTime == null ? k.startTime : k.endTime, p.number, null, 3));
        return out;
    }
    private Map<String, Object> tx(Integer factorId, long amount, int areaId, LocalDateTime t, String plate, Integer payment, int type) {
        return map("factorId", factorId, "amount", amount, "areaId", areaId, "areaName", area(areaId).name, "dateTime", iso(t),
                "plateNumber", plate, "paymentTypeId", payment, "creditChangeTypeId", type, "isIncrease", type != 3 && type != 6);
    }
    private static LocalDate[] range(Req r) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("uuuu/MM/dd").withResolverStyle(ResolverStyle.STRICT);
        LocalDate[] d = new LocalDate[2];
        String[] keys = {"fromDate", "toDate"};
        for (int i = 0; i < 2; i++) {
            try { d[i] = LocalDate.parse(digits(required(r.query.get(keys[i]), keys[i])), f); }
            catch (java.time.format.DateTimeParseException e) { throw new ApiError(400, keys[i] + " must be yyyy/MM/dd"); }
        }
        if (d[0].isAfter(d[1])) throw new ApiError(400, "fromDate is after toDate");
        if (ChronoUnit.DAYS.between(d[0], d[1]) > 30) throw new ApiError(400, "The range may not exceed 30 days");
        return d;
    }

    // ---- helpers ----
    private static String strip(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
    private static double number(Req r, String key) {
        try { return Double.parseDouble(required(r.query.get(key), key)); }
        catch (NumberFormatException e) { throw new ApiError(400, key + " must be a number"); }
    }
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    private static String coordinate(double degrees) { return String.valueOf(Math.round(degrees * 1e7) / 1e7); }
    private static String iso(LocalDateTime t) { return t.truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME); }
    /** Persian and Arabic-Indic digits to ASCII. */
    private static String digits(String s) {
        StringBuilder b = new StringBuilder(s);
        for (int i = 0; i < b.length(); i++) {
            char c = b.charAt(i);
            if (c >= '\u06F0' && c <= '\u06F9') b.setCharAt(i, (char) ('0' + c - '\u06F0'));
            if (c >= '\u0660' && c <= '\u0669') b.setCharAt(i, (char) ('0' + c - '\u0660'));
        }
        return b.toString();
    }
    private static String norm(String s) {
        return digits(s).toLowerCase(Locale.ROOT).replace('\u064A', '\u06CC').replace('\u0643', '\u06A9').replaceAll("\\s+", " ").trim();
    }
    private static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }
    /** "2021-01-05T10:20:00", or "today-3 10:20" (days before the server's start). */
    private static LocalDateTime seedTime(String v) {
        Matcher m = Pattern.compile("today-(\\d+) (\\d{1,2}:\\d{2})").matcher(v);
        if (m.matches()) return LocalDate.now().minusDays(Long.parseLong(m.group(1))).atTime(LocalTime.parse(m.group(2).length() == 4 ? "0" + m.group(2) : m.group(2)));
        return LocalDateTime.parse(v);
    }
    /** The birth date as EditUser sends it (the app formats it with a locale date format); ISO and a few other forms also. */
    private static LocalDate birthDate(String raw) {
        String v = digits(raw).trim();
        try { return LocalDate.parse(v.length() > 10 && v.charAt(10) == 'T' ? v.substring(0, 10) : v); } catch (RuntimeException ignored) { }
        for (String p : new String[]{"uuuu/M/d", "d/M/uuuu", "M/d/uuuu"})
            try { return LocalDate.parse(v, DateTimeFormatter.ofPattern(p)); } catch (RuntimeException ignored) { }
        if (v.matches("-?\\d{9,}")) return java.time.Instant.ofEpochMilli(Long.parseLong(v)).atZone(ZoneId.systemDefault()).toLocalDate();
        for (Locale l : new Locale[]{Locale.US, Locale.ENGLISH, Locale.ROOT, new Locale("fa", "IR")})
            for (int style = DateFormat.FULL; style <= DateFormat.SHORT; style++)
                for (String candidate : new String[]{raw.trim(), v})
                    try { return DateFormat.getDateInstance(style, l).parse(candidate).toInstant().atZone(ZoneId.systemDefault()).toLocalDate(); }
                    catch (Exception ignored) { }
        throw new ApiError(400, "birthDate is not a date: " + raw);
    }
    /** The single part of a multipart/form-data body, stored per path. */
    private Upload upload(Req r) {
        String type = r.contentType == null ? "" : r.contentType;
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!type.toLowerCase(Locale.ROOT).startsWith("multipart/") || !b.find()) throw new ApiError(400, "Expected a multipart/form-data body");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);  // byte-preserving
        Upload found = null;
        for (String part : body.split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (part.startsWith("--") || split < 0) continue;
            String headers = part.substring(0, split), data = part.substring(split + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher name = Pattern.compile("(?i)\\bname=\"([^\"]*)\"").matcher(headers), file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers),
                    ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
            if (name.find() && name.group(1).equals("file"))
                found = new Upload("file", file.find() ? file.group(1) : null, ct.find() ? ct.group(1).trim() : null, data.getBytes(StandardCharsets.ISO_8859_1));
        }
        if (found == null || found.bytes.length == 0) throw new ApiError(400, "Part \"file\" is missing or empty");
        lastUploads.put(r.path, found);
        return found;
    }
    private byte[] tile;
    /** A plain 256x256 placeholder tile: light fill, darker edge. */
    private byte[] tile() throws IOException {
        if (tile == null) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(256, 256, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 256; y++)
                for (int x = 0; x < 256; x++) img.setRGB(x, y, x == 0 || y == 0 || x == 255 || y == 255 ? 0xC8C8C8 : 0xEEEEE6);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            tile = out.toByteArray();
        }
        return tile;
    }
}
