// Stands in for the WebTV middleware the app talks to: the config endpoint and, at the URLs that
// config hands out, the public API (public/...), the private API (client/api/..., omf/api/...), the
// auth API and the OTA server, plus the media, a DRM licence server that issues no licence, the ads
// its sources point at and the pictures its data names. It works
// on the data in stubs/server/data; the /tester/... calls let a tester play the user's other side.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

public final class Server {
    /**
     * DAY is one day in milliseconds; SEGMENT is the length of each media segment in seconds, used
     * by the playlists, the segment builders and the live media sequence.
     */
    private static final long DAY = 86_400_000L, SEGMENT = 10;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Catalogue filters: query parameter, then the item field holding its ids. */
    private static final String[][] FILTERS = {{"category", "categories"}, {"genre", "genres"}, {"country", "countries"}, {"language", "languages"}};
    /**
     * The customer/update form fields: update stores those ending in Name under their own key and
     * the rest with a leading underscore, which out() hides from answers.
     */
    private static final String[] CUSTOMER_FIELDS = {"title", "firstName", "lastName", "middleName", "prefix", "suffix", "billingAddress",
        "billingAddressCity", "billingAddressZip", "billingAddressCountry", "billingAddressState", "address", "addressCity", "addressZip",
        "addressCountry", "addressState"};

    /**
     * Loaded once from the classpath under /data/ and then changed in place by later calls (new
     * customers, subscriptions, tester/ota edits), so every change lasts only as long as this
     * object.
     */
    private final JsonObject conf = load("config.json").getAsJsonObject(), account = load("account.json").getAsJsonObject(),
        groups = load("groups.json").getAsJsonObject(), ota = load("ota.json").getAsJsonObject(), tutorials = load("tutorials.json").getAsJsonObject();
    private final JsonArray channels = load("channels.json").getAsJsonArray(), radio = load("radio.json").getAsJsonArray(),
        movies = load("movies.json").getAsJsonArray(), shows = load("shows.json").getAsJsonArray(), promos = load("promos.json").getAsJsonArray();
    /** The pictures the data names (under the config's content URL). */
    private final Set<String> pictures = Stream.of(conf, account, groups, tutorials, channels, radio, movies, shows, promos)
        .flatMap(data -> Pattern.compile("\"(/[^\"]+\\.(?:png|jpg))\"").matcher(data.toString()).results().map(m -> m.group(1)))
        .collect(Collectors.toSet());
    /**
     * The live array inside account: newCustomer appends to it, so find and byLogin see new
     * accounts at once.
     */
    private final JsonArray customers = account.getAsJsonArray("customers");
    /**
     * Both maps hold the same Session objects, one keyed by access token and one by refresh token;
     * the refresh route removes a session from both by key, and tester/expire reaches every
     * session through sessions.
     */
    private final Map<String, Session> sessions = new HashMap<>(), refreshTokens = new HashMap<>();
    /** Device codes, one-time e-mail codes and other-device links, by the key the client holds. */
    private final Map<String, Code> codes = new HashMap<>();
    /**
     * lastOneTimeCodes keeps the newest e-mail code per lower-cased address for tester/otp;
     * voucherOwners ties each voucher to the account its first use opened.
     */
    private final Map<String, String> lastOneTimeCodes = new HashMap<>(), voucherOwners = new HashMap<>();
    /**
     * An activation code can be used once in this object's life; licenceTokens gathers every token
     * stream() put into a DRM source, which the licence route checks.
     */
    private final Set<String> usedActivationCodes = new HashSet<>(), licenceTokens = new HashSet<>();
    /** The sound and subtitle languages (comma-separated) of each source handed out, by kind/id. */
    private final Map<String, List<String>> segmentTracks = new HashMap<>();
    /** The media (kind/id) of items with DRM: their segments are marked protected for Widevine. */
    private final Set<String> protectedMedia = new HashSet<>();
    /** Recorded programme ids with the time they were asked for, per customer and profile. */
    private final Map<String, Map<String, Long>> recordings = new HashMap<>();
    /** When each device of a customer last said it was playing. */
    private final Map<String, Map<String, Long>> online = new HashMap<>();
    /**
     * Holds at most 500 lines; log(String) drops the oldest first.
     */
    private final ArrayDeque<String> log = new ArrayDeque<>();
    /**
     * Tried in registration order, so where two patterns match the same path, the one registered
     * first wins.
     */
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final boolean echo;
    /**
     * Set by tester/geoblock; while true, dispatch answers 451 to source and trailer requests.
     */
    private boolean geoblocked;
    /**
     * Counter behind the subscription ids sub-1, sub-2 and so on, shared across all customers.
     */
    private int sequence;

    /**
     * A signed-in device: fresh random access and refresh tokens of 32 characters each, and an
     * expiry in epoch milliseconds that session() checks and tester/expire sets to 0.
     */
    private static final class Session {
        final String access, refresh, customer, device;
        long expires;

        Session(String customer, String device, long expires) {
            this.access = random(32);
            this.refresh = random(32);
            this.customer = customer;
            this.device = device;
            this.expires = expires;
        }
    }

    /**
     * A pending code: kind is device, otp or link and is checked by take(); customer stays null
     * for a device code until tester/confirm sets it, which is why it is not final.
     */
    private static final class Code {
        final String kind, secret;
        final long expires;
        String customer;

        /**
         * seconds is the lifetime; for example 600 gives an expiry ten minutes after creation.
         */
        Code(String kind, String customer, String secret, long seconds) {
            this.kind = kind;
            this.customer = customer;
            this.secret = secret;
            this.expires = System.currentTimeMillis() + seconds * 1000;
        }
    }

    private record Body(String type, byte[] bytes) {
        /**
         * Text bodies are sent as UTF-8 bytes.
         */
        Body(String type, String text) {
            this(type, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * method and path are whole-match regexes; the path's groups become Req.p.
     */
    private record Route(Pattern method, Pattern path, Handler handler) {
    }

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A programme laid out from a channel's daily schedule: its slot in it, start and stop. */
    private record Programme(JsonObject channel, int slot, long start, long stop) {
        /**
         * The id is the channel id, the start in whole minutes since the epoch and the slot,
         * joined by dots: channel news, slot 2, starting at minute 28,000,000 gives
         * news.28000000.2. programme() parses it back from the right, so channel ids may hold
         * dots.
         */
        String id() {
            return str(channel, "id") + "." + start / 60_000 + "." + slot;
        }

        JsonObject json() {
            // A schedule entry is an array of start time, title and description.
            JsonArray entry = channel.getAsJsonArray("_schedule").get(slot).getAsJsonArray();
            return obj("id", id(), "channelId", str(channel, "id"), "title", entry.get(1).getAsString(),
                "description", entry.get(2).getAsString(), "start", date(start), "stop", date(stop));
        }
    }

    /** An answer other than 2xx, with a JSON body. */
    private static final class Fail extends RuntimeException {
        final int code;
        final JsonObject body;

        Fail(int code, String message) {
            this(code, obj("message", message));
        }

        Fail(int code, JsonObject body) {
            // The stack trace and suppression are turned off: a Fail only carries a status and a
            // body back to handle().
            super(str(body, "message"), null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    /**
     * One request's data, built before dispatch: query and, for form posts, body fields land in q;
     * dispatch fills p with the decoded path captures.
     */
    private final class Req {
        final HttpExchange x;
        final String path;
        final Map<String, String> q = new HashMap<>();
        String[] p;
        String body;

        Req(HttpExchange x, String path) throws IOException {
            this.x = x;
            this.path = path;
            // The body is read fully here, before any handler runs, so json() and the form parse
            // both work on the same string.
            body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            parse(x.getRequestURI().getRawQuery());
            // Form fields are parsed after the query, so a field present in both takes the body's
            // value. String.valueOf turns a missing header into the text null, which holds no
            // match.
            if (String.valueOf(x.getRequestHeaders().getFirst("Content-Type")).contains("form-urlencoded")) parse(body);
        }

        private void parse(String form) {
            // Each pair is split at its first = only, so values may contain =; a key without =
            // maps to the empty string, and a repeated key keeps its last value.
            if (form != null && !form.isEmpty()) for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }

        String q(String key) {
            return q.get(key);
        }

        String text(String key) {
            return q.getOrDefault(key, "");
        }

        /**
         * A value that isn't a whole number throws NumberFormatException, an
         * IllegalArgumentException, which handle() turns into 400.
         */
        long num(String key, long otherwise) {
            return q.containsKey(key) ? Long.parseLong(q.get(key)) : otherwise;
        }

        boolean flag(String key) {
            // Only true and 1 count; a missing key or any other text is false.
            return "true".equals(q.get(key)) || "1".equals(q.get(key));
        }

        JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }

        /**
         * Built from the Host header, so every URL handed out points back at the address the
         * client used, port included.
         */
        String base() {
            return "http://" + x.getRequestHeaders().getFirst("Host") + "/";
        }

        Session session() {
            String header = x.getRequestHeaders().getFirst("Authorization");
            // Strips a leading Bearer and looks up the rest as an access token; a missing header,
            // an unknown token or an expiry in the past all give 401.
            Session session = header == null ? null : sessions.get(header.replaceFirst("^Bearer ", ""));
            if (session == null || session.expires < now()) throw new Fail(401, "Invalid or expired access token");
            return session;
        }

        JsonObject customer() {
            // find answers 404 if the session's customer is gone from the data.
            return find(customers, session().customer);
        }

        /** The day's programmes of a channel, for a viewer offset minutes ahead of UTC. */
        List<Programme> day(JsonObject channel) {
            // The viewer's local midnight expressed in UTC: offset 120 starts the day two hours
            // before the date's UTC midnight. date is parsed as ISO yyyy-MM-dd; a missing one
            // throws NullPointerException, answered with 400.
            long start = LocalDate.parse(q("date")).toEpochDay() * DAY - num("offset", 0) * 60_000;
            JsonArray slots = channel.getAsJsonArray("_schedule");
            List<Programme> day = new ArrayList<>();
            // Lays the schedule out twice, from the previous midnight and from this one, so a
            // programme that began yesterday and runs past midnight can be found.
            for (long midnight = start - DAY; midnight < start + DAY; midnight += DAY) {
                for (int i = 0; i < slots.size(); i++) {
                    // Each slot runs until the next slot starts; the last one runs until the first
                    // slot of the next day, hence + 1440. Slots at 06:00 and 22:00 give 06:00 to
                    // 22:00 and 22:00 to 06:00 the next day.
                    int next = i + 1 < slots.size() ? minutes(slots.get(i + 1)) : minutes(slots.get(0)) + 1440;
                    Programme p = new Programme(channel, i, midnight + minutes(slots.get(i)) * 60_000L, midnight + next * 60_000L);
                    // includeStop adds the programme that began the day before and runs into this one
                    if (p.start >= start ? p.start < start + DAY : flag("includeStop") && p.stop > start) day.add(p);
                }
            }
            return day;
        }
    }

    /**
     * Everything is set up before the server starts: subscriptions are rebuilt, then the route
     * groups are registered in the fixed order that decides which pattern wins, and only then does
     * the listener bind.
     */
    public Server(int port, boolean echo) throws IOException {
        this.echo = echo;
        // The data gives each subscription's days left from now
        for (JsonObject customer : objects(customers)) {
            List<JsonObject> given = objects(customer.getAsJsonArray("_subscriptions"));
            // The data's entries give days left rather than dates, so they are replaced with
            // subscribe() entries counted from now: days 10 on a 30-day product expires in 10 days
            // and reads as begun 20 days ago.
            customer.add("_subscriptions", new JsonArray());
            for (JsonObject s : given) subscribe(customer, str(s, "product"), num(s, "days"));
        }
        config();
        publicApi();
        auth();
        privateApi();
        media();
        tester();
        // Backlog 0 takes the system default; port 0 binds a free port, which port() then reports.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        // The port comes from the port system property, 8080 when unset; echo prints each log line
        // to standard output.
        Server server = new Server(Integer.getInteger("port", 8080), true);
        System.out.println("Middleware stand-in on http://localhost:" + server.port() + "/ (tester calls under /tester/)");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The latest requests (method, path and query, status) and events, oldest first. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    private synchronized void log(String line) {
        // Shares the object's lock with handle() and log(), so the deque is never read and written
        // at once.
        if (log.size() == 500) log.removeFirst();
        log.add(line);
        if (echo) System.out.println(line);
    }

    private void on(String method, String path, Handler handler) {
        // method is a regex too, so GET|POST matches either; each {} in the path becomes a capture
        // of one segment, slashes excluded.
        routes.add(new Route(Pattern.compile(method), Pattern.compile(path.replace("{}", "([^/]+)")), handler));
    }

    /**
     * Synchronized on the server: handlers run one at a time, which the plain HashMaps and the
     * shared JSON data rely on.
     */
    private synchronized void handle(HttpExchange x) throws IOException {
        // Runs of slashes collapse, so //client//api/customer is routed like /client/api/customer;
        // the raw path keeps its percent escapes until dispatch decodes the captures.
        String path = x.getRequestURI().getRawPath().replaceAll("/+", "/");
        int status = 200;
        Object out;
        try {
            out = dispatch(new Req(x, path));
            // A handler that returns null means 204 with no body.
            if (out == null) status = 204;
        } catch (Fail f) {
            status = f.code;
            out = f.body;
        } catch (IllegalArgumentException | IllegalStateException | NullPointerException e) {
            status = 400;
            out = obj("message", "Bad request: " + e.getMessage());
        } catch (Exception e) {
            status = 500;
            out = obj("message", String.valueOf(e));
        }
        // A Body goes out as it is; anything else is serialized to JSON, and null gives an empty
        // body.
        Body body = out instanceof Body b ? b : new Body("application/json; charset=utf-8", out == null ? "" : GSON.toJson(out));
        x.getResponseHeaders().add("Content-Type", body.type);
        // Keeps OkHttp from repeating a 408 on its own: the app polls at its own pace
        if (status == 408) x.getResponseHeaders().add("Retry-After", "5");
        // A length of -1 tells HttpServer that there is no body, as 204 needs; otherwise the exact
        // length is sent.
        x.sendResponseHeaders(status, body.bytes.length == 0 ? -1 : body.bytes.length);
        x.getResponseBody().write(body.bytes);
        x.close();
        String query = x.getRequestURI().getRawQuery();
        // Logged after the response is closed, with the raw query.
        log(x.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + " -> " + status);
    }

    private Object dispatch(Req r) throws Exception {
        // Geoblocking is checked before routing, so any path ending in /sources or holding
        // /trailer/ gets 451, even one that no route matches.
        if (geoblocked && (r.path.endsWith("/sources") || r.path.contains("/trailer/")))
            throw new Fail(451, "This content is not available in your region");
        // The first route matching both the method and the whole path runs; its groups,
        // alternations included, fill r.p in order, URL-decoded.
        for (Route route : routes) {
            Matcher m = route.path.matcher(r.path);
            if (route.method.matcher(r.x.getRequestMethod()).matches() && m.matches()) {
                r.p = new String[m.groupCount()];
                for (int i = 0; i < r.p.length; i++) r.p[i] = decode(m.group(i + 1));
                return route.handler.handle(r);
            }
        }
        throw new Fail(404, "Not found");
    }

    // The config endpoint: every URL it hands out points back at this server

    private void config() {
        // The URLs in this answer are rebuilt from the request's Host on each call, so the same
        // data works on any port.
        on("GET", "/config", r -> {
            String base = r.base();
            // deepCopy keeps the stored config free of per-request URLs.
            JsonObject config = conf.getAsJsonObject("config").deepCopy();
            // The private API at the host's root without the slash: the app appends "/client/api/..." to it
            config.add("api", obj("privateApi", obj("url", base.substring(0, base.length() - 1)), "publicApi", obj("url", base + "public/")));
            config.add("content", obj("url", base + "content"));
            config.add("verification", obj("url", base + "tester/confirm"));
            JsonArray otaChannels = new JsonArray();
            for (JsonObject c : objects(ota.getAsJsonArray("channels")))
                otaChannels.add(obj("id", str(c, "id"), "title", str(c, "title"), "url", base + "ota/" + str(c, "id") + "/"));
            // otaUrl is the first OTA channel's URL, so the data needs at least one channel for
            // this answer.
            config.add("ota", obj("android", obj("channels", otaChannels, "otaUrl", otaChannels.get(0).getAsJsonObject().get("url"))));
            return config;
        });
    }

    // The public API: catalogues, groups, programme guide, promos, tutorials

    private void publicApi() {
        on("GET", "/public/service-provider", r -> conf.get("serviceProvider"));
        on("GET", "/public/version", r -> obj("version", str(conf, "version")));
        on("GET", "/public/ip", r -> obj("ip", r.x.getRemoteAddress().getAddress().getHostAddress()));
        // Compared ignoring case; without a country parameter no city matches, since
        // equalsIgnoreCase(null) is false.
        on("GET", "/public/dictionary/cities", r -> array(objects(conf.getAsJsonArray("cities")).stream()
            .filter(c -> str(c, "country").equalsIgnoreCase(r.q("country")))));
        on("GET", "/public/tutorials", r -> out(tutorials));
        on("GET", "/public/promos", r -> {
            // type defaults to ALL; serviceSpec has no default, so without it specs is empty and
            // shares() lets no promo through.
            Set<String> types = split(r.q("type") == null ? "ALL" : r.q("type")), specs = split(r.q("serviceSpec"));
            return array(objects(promos).stream().filter(p -> shares(p, "_types", types) && shares(p, "_services", specs)).map(p -> {
                JsonObject promo = out(p);
                // Only promo clips get sources: a playlist of the promo's _seconds under kind
                // promo, with whatever DRM, ads or tracks the promo declares.
                if ("PROMO_CLIP".equals(str(p, "type")))
                    promo.add("sources", array(Stream.of(stream(r, "promo", str(p, "_id"), p, num(p, "_seconds")))));
                return promo;
            }));
        });
        on("GET", "/public/(tv|radio|vod/movies|vod/tv-shows)/(categories|genres|countries|languages)", r -> {
            Set<String> used = new HashSet<>();
            // p[0] is the catalogue and p[1] the group kind; only groups that at least one offered
            // item lists under that same field are returned, such as the genres used by the movies
            // of the requested service specs.
            offered(r, items(r.p[0])).forEach(i -> used.addAll(strings(i.get(r.p[1]))));
            return array(objects(groups.getAsJsonArray(r.p[1])).stream().filter(g -> used.contains(str(g, "id"))));
        });
        on("GET", "/public/(tv/channels|radio/channels|vod/movies|vod/tv-shows)", r ->
            page(r, select(r, items(r.p[0])).sorted(sort(r.q("sort")))));
        // out() removes the underscored fields from a copy before sending.
        on("GET", "/public/vod/movies/{}", r -> out(find(movies, r.p[0])));
        on("GET", "/public/vod/(movies|tv-shows)/{}/related", r -> {
            JsonObject item = find(items(r.p[0]), r.p[1]);
            Set<String> groups = new HashSet<>(strings(item.get("genres")));
            groups.addAll(strings(item.get("categories")));
            // Negated so that items sharing more genres and categories come first; sorted() on an
            // ordered stream is stable, so ties keep the data's order.
            Comparator<JsonObject> closest = Comparator.comparingLong(i -> -shared(i, groups));
            // The item itself and items sharing no group are left out, and select()'s filters
            // still apply.
            return page(r, select(r, items(r.p[0])).filter(i -> !str(i, "id").equals(r.p[1]) && shared(i, groups) > 0).sorted(closest));
        });
        // A list holding the one show, as the app reads it
        on("GET", "/public/vod/tv-shows/{}", r -> array(Stream.of(show(find(shows, r.p[0]), r.flag("expand")))));
        // season() gives 404 when either the show or the season id is unknown.
        on("GET", "/public/vod/tv-shows/{}/seasons/{}", r -> out(season(r.p[0], r.p[1])));
        on("GET", "/public/vod/tv-shows/{}/seasons/{}/episodes/{}", r -> out(find(season(r.p[0], r.p[1]).getAsJsonArray("episodes"), r.p[2])));
        on("GET", "/public/tv/catchup/windows", r -> {
            JsonObject windows = new JsonObject();
            // Only offered channels with catch-up hours above 0 appear, keyed by channel id, with
            // the window in milliseconds: 24 hours gives 86,400,000.
            offered(r, channels).filter(c -> num(c, "_catchupHours") > 0)
                .forEach(c -> windows.add(str(c, "id"), obj("window", num(c, "_catchupHours") * 3_600_000)));
            return windows;
        });
        on("GET", "/public/tv/programs", r -> {
            JsonObject guide = new JsonObject();
            // Builds each offered channel's day through Req.day(), so date is required here.
            offered(r, channels).forEach(c -> guide.add(str(c, "id"), array(r.day(c).stream().map(Programme::json))));
            return guide;
        });
        // The channel's day, paged like the catalogues but not sorted.
        on("GET", "/public/tv/channels/{}/programs", r -> page(r, r.day(find(channels, r.p[0])).stream().map(Programme::json)));
        // Works for any id programme() can parse, not only ones a guide returned.
        on("GET", "/public/tv/programs/{}", r -> programme(r.p[0]).json());
    }

    // Sign-in and sign-up, bound to the device that asks

    private void auth() {
        // Both lists come from the config's signInMethods and signUpMethods names, each wrapped as
        // an object with a name field.
        on("GET", "/client/api/auth/methods", r -> obj("signInMethods", names("signInMethods"), "signUpMethods", names("signUpMethods")));
        on("POST", "/client/api/auth/code", r -> {
            // The device code is six characters from random()'s alphabet and starts unconfirmed,
            // with customer null; it lives codeSeconds from the config.
            String code = random(6);
            codes.put(code, new Code("device", null, null, num(conf, "codeSeconds")));
            log("Device code " + code + " for " + r.q("uuid") + ": confirm with POST /tester/confirm?code=" + code);
            String link = r.base() + "tester/confirm?code=" + code;
            // The QR picture encodes the confirm link through this server's /qr.png, and the
            // confirm route accepts GET, so opening it confirms the code like the tester call.
            return obj("deviceCode", code, "authorizationUrl", link, "qrCodeUrl", r.base() + "qr.png?data=" + URLEncoder.encode(link, StandardCharsets.UTF_8),
                "expiresIn", num(conf, "codeSeconds"));
        });
        on("POST", "/client/api/auth/token", r -> {
            Code code = take("device", r.q("code"));
            // take() rejects unknown, expired or non-device codes with 404; a known code not yet
            // confirmed gets 408 and stays, so the app can poll again.
            if (code.customer == null) throw new Fail(408, "The code is not confirmed yet");
            // Removed only on success, so each confirmed code yields one session.
            codes.remove(r.q("code"));
            return issue(code.customer, r.q("uuid"));
        });
        on("POST", "/client/api/auth/email", r -> {
            JsonObject customer = byLogin(r.q("email"));
            if (customer == null) throw new Fail(404, "No account with this e-mail address");
            // Six digits, zero-padded: 42 becomes 000042. The app receives a token that names the
            // code; the code itself goes only to the log and tester/otp.
            String token = random(24), code = String.format("%06d", RANDOM.nextInt(1_000_000));
            codes.put(token, new Code("otp", str(customer, "id"), code, num(conf, "codeSeconds")));
            lastOneTimeCodes.put(r.q("email").toLowerCase(), code);
            log("One-time code for " + r.q("email") + ": " + code);
            return obj("tokenType", "OTP", "accessToken", token, "refreshToken", "");
        });
        on("POST", "/client/api/auth/email/token", r -> {
            Code code = take("otp", r.q("token"));
            // A wrong code answers 403 but keeps the token, so more tries are possible until it
            // expires.
            if (!code.secret.equals(r.q("code"))) throw new Fail(403, "Wrong code");
            codes.remove(r.q("token"));
            return issue(code.customer, r.q("uuid"));
        });
        on("POST", "/client/api/auth/password", r -> {
            JsonObject customer = byLogin(r.q("username"));
            // The login matches an e-mail ignoring case or a user name exactly; the password is
            // compared with _password as stored.
            if (customer == null || !str(customer, "_password").equals(r.q("password")))
                throw new Fail(401, "Wrong user name or password");
            return issue(str(customer, "id"), r.q("uuid"));
        });
        on("POST", "/client/api/auth/voucher", r -> {
            String voucher = r.q("voucher"), product = str(account.getAsJsonObject("vouchers"), voucher);
            // str() gives an empty string for a voucher missing from the data, hence the isEmpty
            // check.
            if (product.isEmpty()) throw new Fail(404, "Unknown voucher");
            // The first use opens an account with the voucher's product; later uses sign in to it
            String owner = voucherOwners.computeIfAbsent(voucher, v -> {
                // The new account's login is the login field, else the phone, else the voucher
                // text itself.
                String login = r.text("login").isBlank() ? r.text("phone") : r.text("login");
                JsonObject customer = newCustomer(login.isBlank() ? v : login, "");
                customer.addProperty("phone", r.text("phone"));
                subscribe(customer, product, null);
                return str(customer, "id");
            });
            return issue(owner, r.q("uuid"));
        });
        on("POST", "/client/api/auth/refresh", r -> {
            // Each refresh token works once: it is removed here, the old access token is dropped
            // too, and a new pair is issued for the same customer and device.
            Session old = refreshTokens.remove(r.q("refreshToken"));
            if (old == null) throw new Fail(401, "Invalid refresh token");
            sessions.remove(old.access);
            return issue(old.customer, old.device);
        });
        on("POST", "/client/api/auth/signup", r -> {
            // Both must be non-blank; a taken e-mail or user name then gives 409, as byLogin
            // checks both.
            if (r.text("login").isBlank() || r.text("password").isBlank()) throw new Fail(400, "E-mail and password are needed");
            if (byLogin(r.q("login")) != null) throw new Fail(409, "An account with this e-mail address exists");
            return issue(str(newCustomer(r.q("login"), r.q("password")), "id"), r.q("uuid"));
        });
        on("POST", "/client/api/customer/update", r -> {
            JsonObject customer = r.customer();
            for (String field : CUSTOMER_FIELDS) {
                // Fields ending in Name keep their key and show in answers; the others get a
                // leading underscore, so out() hides them and only the formatted address below
                // carries them.
                if (r.q(field) != null) customer.addProperty(field.endsWith("Name") ? field : "_" + field, r.q(field));
            }
            // Zip and city join with a space into one part; then street address, that part, state
            // and country join with commas, blank parts left out.
            String place = (str(customer, "_addressZip") + " " + str(customer, "_addressCity")).trim();
            customer.add("address", obj("formattedAddress", Stream.of(str(customer, "_address"), place, str(customer, "_addressState"),
                str(customer, "_addressCountry")).filter(s -> !s.isBlank()).collect(Collectors.joining(", "))));
            return customerJson(customer);
        });
        on("POST", "/client/api/auth/other-device", r -> {
            String token = random(24);
            // The link belongs to the signed-in customer; the other device needs no credentials of
            // its own.
            codes.put(token, new Code("link", r.session().customer, null, num(conf, "codeSeconds")));
            return obj("uri", r.base() + "client/api/auth/link/" + token, "expiresIn", num(conf, "codeSeconds"));
        });
        // The other device opens the link and is signed in to the same account
        on("GET", "/client/api/auth/link/{}", r -> {
            Code link = take("link", r.p[0]);
            codes.remove(r.p[0]);
            // Without a uuid the new session's device id is link- plus the token, so it still
            // counts as a separate device for the device limit.
            return issue(link.customer, r.q("uuid") == null ? "link-" + r.p[0] : r.q("uuid"));
        });
    }

    // The private API: account, subscriptions, sources, recordings, device limit

    private void privateApi() {
        on("GET", "/client/api/customer", r -> customerJson(r.customer()));
        on("GET", "/client/api/subscriptions", r ->
            array(objects(r.customer().getAsJsonArray("_subscriptions")).stream().map(this::subscriptionJson)));
        on("POST", "/client/api/subscription/activate", r -> {
            JsonObject customer = r.customer();
            String product = str(account.getAsJsonObject("activationCodes"), r.q("code"));
            // Checked in this order: an unknown code fails without being marked, and a known one
            // is marked by add(), which returns false on its second use.
            if (product.isEmpty() || !usedActivationCodes.add(r.q("code"))) throw new Fail(404, "Unknown or used activation code");
            // The new subscription runs for the product's own period from now.
            subscribe(customer, product, null);
            return null;
        });
        on("POST", "/omf/api/subscription/{}/cancel", r -> {
            JsonObject subscription = find(r.customer().getAsJsonArray("_subscriptions"), r.p[0]);
            if (!active(subscription)) throw new Fail(409, "The subscription is not active");
            // Cancelling stores the time; active() then reads the subscription as ended, and
            // subscriptionJson reports that time as its end.
            subscription.addProperty("cancelled", now());
            return null;
        });
        on("POST", "/client/api/v3/tv/channels/sources", r -> {
            JsonObject customer = r.customer(), sources = new JsonObject();
            // The body is JSON with an ids array; one id the customer isn't entitled to fails the
            // whole request with 403, and an unknown one with 404.
            for (String id : strings(r.json().get("ids"))) {
                JsonObject channel = entitled(customer, find(channels, id), "LIVE_TV");
                // Live sources have length 0, which the playlist route serves as a moving live
                // window.
                sources.add(id, array(Stream.of(stream(r, "live", id, channel, 0))));
            }
            return sources;
        });
        on("POST", "/client/api/radio/channels/sources", r -> {
            JsonObject customer = r.customer();
            // Unlike TV, radio answers an array in the order of the ids, each entry holding its
            // sources.
            return array(strings(r.json().get("ids")).stream().map(id -> obj("sources",
                array(Stream.of(stream(r, "radio", id, entitled(customer, find(radio, id), "RADIO"), 0))))));
        });
        on("GET", "/client/api/catchup/channel/{}/program/{}/sources", r -> {
            Programme p = programme(r.p[1]);
            // Entitlement is checked before the window, so a customer without catch-up gets 403
            // even for a programme outside it.
            entitled(r.customer(), p.channel, "CATCHUP_TV");
            // A programme on air plays from its start, as far as it has come
            if (!str(p.channel, "id").equals(r.p[0]) || p.start > now() || p.start + num(p.channel, "_catchupHours") * 3_600_000 < now())
                throw new Fail(404, "This programme can't be replayed");
            // The playlist length is what has aired so far: a programme that began 30 minutes ago
            // and is still on gives s=1800, one that has ended its full length.
            return array(Stream.of(stream(r, "catchup", p.id(), p.channel, (Math.min(now(), p.stop) - p.start) / 1000)));
        });
        // Recordings are kept per customer and per profile id taken from the path.
        String recordingsPath = "/client/api/customer/profile/{}/tv_program/recordings";
        // populate adds each programme's guide entry, and obj() drops the null otherwise. Sorting
        // applies to these output objects, so sort names their fields, such as ts.
        on("GET", recordingsPath, r -> array(recordings(r, r.p[0]).entrySet().stream()
            .map(e -> obj("itemId", e.getKey(), "ts", date(e.getValue()), "itemPopulated", r.flag("populate") ? programme(e.getKey()).json() : null))
            .sorted(sort(r.q("sort")))));
        on("PUT", recordingsPath + "/{}", r -> {
            entitled(r.customer(), programme(r.p[1]).channel, "NPVR");
            // putIfAbsent keeps the first request time when a programme is recorded again, so the
            // PUT can be repeated.
            recordings(r, r.p[0]).putIfAbsent(r.p[1], now());
            return null;
        });
        on("DELETE", recordingsPath + "/{}", r -> {
            if (recordings(r, r.p[0]).remove(r.p[1]) == null) throw new Fail(404, "No such recording");
            return null;
        });
        on("GET", "/client/api/npvr/channel/{}/program/{}/sources", r -> {
            Programme p = programme(r.p[1]);
            // Only the default profile's recordings are looked up here, and a programme that
            // hasn't started can't be played.
            if (!recordings(r, "default").containsKey(r.p[1]) || p.start > now()) throw new Fail(404, "This programme is not recorded");
            return array(Stream.of(stream(r, "npvr", p.id(), p.channel, (Math.min(now(), p.stop) - p.start) / 1000)));
        });
        on("GET", "/client/api/v3/vod/movie/{}/sources", r -> {
            // The movie's runtime field is passed on as the playlist length in seconds.
            JsonObject movie = entitled(r.customer(), find(movies, r.p[0]), "VOD");
            return array(Stream.of(stream(r, "movie", r.p[0], movie, num(movie, "runtime"))));
        });
        on("GET", "/client/api/v3/vod/tv-show/{}/season/{}/episode/{}/sources", r -> {
            JsonObject show = entitled(r.customer(), find(shows, r.p[0]), "VOD");
            // The show decides entitlement, DRM, ads and tracks; the episode only gives its
            // runtime.
            JsonObject episode = find(season(r.p[0], r.p[1]).getAsJsonArray("episodes"), r.p[2]);
            return array(Stream.of(stream(r, "episode", r.p[2], show, num(episode, "runtime"))));
        });
        on("GET", "/client/api/vod/movie/{}/trailer/{}", r -> trailer(r, movies));
        on("GET", "/client/api/v3/vod/tv-show/{}/trailer/{}", r -> trailer(r, shows));
        on("GET", "/client/api/tutorial/{}/sources", r -> {
            // Any valid session will do; tutorials need no subscription.
            r.session();
            // Searched across every language's list; the first tutorial with the id wins.
            JsonObject tutorial = objects(tutorials.getAsJsonArray("languages")).stream()
                .flatMap(l -> objects(l.getAsJsonArray("tutorials")).stream()).filter(t -> str(t, "id").equals(r.p[0]))
                .findFirst().orElseThrow(() -> new Fail(404, "No such tutorial"));
            return array(Stream.of(stream(r, "tutorial", r.p[0], tutorial, num(tutorial, "_seconds"))));
        });
        // Each playing device reports every config.limits.interval seconds; one silent for two intervals is offline
        on("POST", "/client/api/customer/device/online", r -> {
            Session session = r.session();
            // A missing _maxDevices reads as 0, so then even one playing device exceeds the limit.
            long max = num(find(customers, session.customer), "_maxDevices");
            Map<String, Long> devices = online.computeIfAbsent(session.customer, c -> new HashMap<>());
            // The reporting device is stamped before pruning and counting, so it counts itself.
            devices.put(session.device, now());
            long interval = conf.getAsJsonObject("config").getAsJsonObject("limits").get("interval").getAsLong();
            // With interval 30, devices silent for over 60 seconds drop out.
            devices.values().removeIf(seen -> seen < now() - 2 * interval * 1000);
            // The refused device stays recorded, so the other devices also exceed the limit until
            // it has been silent for two intervals.
            if (devices.size() > max) throw new Fail(403, obj("code", "ExceededDeviceLimit",
                "message", devices.size() + " devices are playing, " + max + " are allowed", "limits", obj("total", max)));
            return null;
        });
    }

    // Media the sources point at: HLS playlists of tiny segments, DRM licences, ads

    private void media() {
        // a and t are comma-separated sound and subtitle languages, at is the start and d the
        // length in seconds, as the media playlist writes them.
        on("GET", "/media/segment.ts", r -> new Body("video/mp2t", segment(languages(r.q("a")), languages(r.q("t")), r.num("at", 0), r.num("d", SEGMENT))));
        on("GET", "/media/init.mp4", r -> new Body("audio/mp4", encryptedInit()));
        // Protected media use fMP4: one init segment for all, then segments that take no language
        // parameters.
        on("GET", "/media/segment.m4s", r -> new Body("audio/mp4", encryptedSegment(r.num("at", 0), r.num("d", SEGMENT))));
        // The art the data names (logos, posters, backgrounds, promos, products): a plain picture of one colour, told apart by its path
        on("GET", "/content/.+\\.(png|jpg)", r -> {
            // Only pictures the loaded data names are served; the path after /content must match
            // one exactly.
            if (!pictures.contains(r.path.substring("/content".length()))) throw new Fail(404, "No such picture");
            BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            // The hue comes from the path's hash, so each picture keeps one colour across
            // requests.
            g.setColor(Color.getHSBColor((r.path.hashCode() & 0xffff) / 65536f, 0.5f, 0.55f));
            g.fillRect(0, 0, 320, 180);
            g.dispose();
            return png(image);
        });
        // A QR image of the text given (data), such as a sign-in link
        on("GET", "/qr\\.png", r -> {
            BitMatrix matrix = new QRCodeWriter().encode(r.q("data"), BarcodeFormat.QR_CODE, 256, 256);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            // Each module of the 256 by 256 matrix becomes one black or white pixel.
            for (int x = 0; x < matrix.getWidth(); x++)
                for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
            return png(image);
        });
        // s = length in seconds; 0 is a live stream whose window moves with the clock. A source with several sound languages is a
        // multivariant playlist with a sound rendition per language (a = that language; a main variant, a empty, holds the
        // subtitles), as a segment holds one sound track only
        on("GET", "/media/{}/{}\\.m3u8", r -> {
            // s=25 gives (25 + 9) / 10 = 3 segments; a live source with s=0 lists 3 segments.
            long seconds = r.num("s", 0), count = seconds > 0 ? (seconds + SEGMENT - 1) / SEGMENT : 3;
            // The languages stream() recorded for this kind/id; a playlist never handed out as a
            // source, such as an ad's, gets two empty lists and so no sound or subtitle tracks.
            List<String> tracks = segmentTracks.getOrDefault(r.p[0] + "/" + r.p[1], List.of("", "")), audio = languages(tracks.get(0));
            String rendition = r.q("a"), source = r.p[1] + ".m3u8?s=" + seconds + "&a=";
            // The multivariant playlist is served only when a is absent and there are two or more
            // sound languages; a single language is served directly as a media playlist.
            if (rendition == null && audio.size() > 1) {
                StringBuilder playlist = new StringBuilder("#EXTM3U\n");
                // Each rendition's URI is this same playlist with a set to its language.
                for (String language : audio) playlist.append("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"sound\",NAME=\"").append(language)
                    .append("\",LANGUAGE=\"").append(language).append("\",AUTOSELECT=YES,URI=\"").append(source).append(language).append("\"\n");
                // The main variant points at the same playlist with a empty.
                return new Body("application/vnd.apple.mpegurl", playlist + "#EXT-X-STREAM-INF:BANDWIDTH=64000,AUDIO=\"sound\"\n" + source + "\n");
            }
            // True once stream() handed out this kind/id with DRM.
            boolean encrypted = protectedMedia.contains(r.p[0] + "/" + r.p[1]);
            // Without a, segments get every sound language (segment() plays the first) and the
            // subtitles; with a language, only that sound and no subtitles; with a empty, no sound
            // and the subtitles.
            String segment = "/media/segment." + (encrypted ? "m4s" : "ts") + "?a=" + (rendition == null ? tracks.get(0) : rendition) + "&t=" + (rendition == null || rendition.isEmpty() ? tracks.get(1) : "");
            // VOD starts at sequence 0; live starts at the current 10-second slot since the epoch,
            // so the window moves on every SEGMENT seconds and the live at values are epoch
            // seconds.
            long first = seconds > 0 ? 0 : now() / 1000 / SEGMENT;
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT + "\n#EXT-X-MEDIA-SEQUENCE:")
                .append(first).append('\n');
            // Protected media declare Widevine's init data (a PSSH box) and the init segment naming the protected sound track
            if (encrypted) playlist.append("#EXT-X-KEY:METHOD=SAMPLE-AES-CTR,KEYFORMAT=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\",URI=\"data:text/plain;base64,")
                .append(Base64.getEncoder().encodeToString(box("pssh", words(0), WIDEVINE, words(18), new byte[] {0x12, 16}, KEY_ID)))
                .append("\"\n#EXT-X-MAP:URI=\"/media/init.mp4\"\n");
            // Each segment is stamped with the time it starts at and lasts its length
            for (long i = 0; i < count; i++) {
                // Only the last VOD segment can be shorter: s=25 gives 10, 10 and 5, stamped at 0,
                // 10 and 20.
                long length = seconds > 0 ? Math.min(SEGMENT, seconds - i * SEGMENT) : SEGMENT;
                playlist.append("#EXTINF:").append(length).append(".0,\n").append(segment).append("&at=").append((first + i) * SEGMENT)
                    .append("&d=").append(length).append('\n');
            }
            // ENDLIST marks VOD as complete; without it the player reloads the live playlist.
            return new Body("application/vnd.apple.mpegurl", seconds > 0 ? playlist + "#EXT-X-ENDLIST\n" : playlist.toString());
        });
        // A licence server's stand-in issues no licence: 401 to a request without a token this server handed out, 403 to one with it
        on("POST", "/drm/widevine", r -> {
            // The header must hold a token some stream() call issued; a missing header becomes the
            // text null, which no issued token equals, as random() uses no lower-case letters.
            if (!licenceTokens.contains(String.valueOf(r.x.getRequestHeaders().getFirst("X-Licence-Token")))) throw new Fail(401, "No licence for this stream");
            throw new Fail(403, "Licences are not issued here");
        });
        // The ad id and title come from the content query; its media file is a 10-second playlist
        // under kind ad, which has no recorded tracks.
        on("GET", "/ads/vast\\.xml", r -> new Body("application/xml", "<VAST version=\"3.0\"><Ad id=\"" + r.q("content")
            + "\"><InLine><AdSystem>stub</AdSystem><AdTitle>Before " + r.q("content") + "</AdTitle><Creatives><Creative><Linear>"
            + "<Duration>00:00:10</Duration><MediaFiles><MediaFile delivery=\"streaming\" type=\"application/x-mpegURL\" width=\"1280\""
            + " height=\"720\">" + r.base() + "media/ad/" + r.q("content") + ".m3u8?s=10</MediaFile></MediaFiles></Linear></Creative>"
            + "</Creatives></InLine></Ad></VAST>"));
        on("GET", "/ota/{}/{}/update\\.json", r -> {
            // The package in the path must match; the copy drops id and title and keeps
            // versionCode, signature, file and the channel's other fields.
            JsonObject info = otaChannel(r).deepCopy();
            info.remove("id");
            info.remove("title");
            // Without a stored hash, the MD5 of the channel's file under /data is sent as
            // lower-case hex.
            if (!info.has("hash")) info.addProperty("hash", HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(resource(str(info, "file")))));
            // with its nulls (tester/ota's signature=null)
            return new Body("application/json; charset=utf-8", GSON.newBuilder().serializeNulls().create().toJson(info));
        });
        on("GET", "/ota/{}/{}/{}", r -> {
            // Registered after update.json, so that name is caught by the route above; only the
            // channel's own file name is served.
            if (!str(otaChannel(r), "file").equals(r.p[2])) throw new Fail(404, "Not found");
            return new Body("application/vnd.android.package-archive", resource(r.p[2]));
        });
    }

    // What a tester does in the user's place

    private void tester() {
        on("GET|POST", "/tester/confirm", r -> {
            Code code = take("device", r.q("code"));
            // Binds the device code to the customer given, or to the first customer in the data;
            // take() refuses expired and unknown codes with 404.
            code.customer = str(find(customers, r.q("customer") == null ? str(customers.get(0).getAsJsonObject(), "id") : r.q("customer")), "id");
            log("Device code " + r.q("code") + " confirmed for " + code.customer);
            return obj("code", r.q("code"), "customer", code.customer);
        });
        on("GET", "/tester/otp", r -> {
            String code = lastOneTimeCodes.get(String.valueOf(r.q("email")).toLowerCase());
            if (code == null) throw new Fail(404, "No code was sent to this address");
            return obj("email", r.q("email"), "code", code);
        });
        on("POST", "/tester/expire", r -> {
            // Every access token fails from now on while refresh tokens keep working, so the app's
            // refresh path can be tried.
            sessions.values().forEach(s -> s.expires = 0);
            return obj("expired", sessions.size());
        });
        // on=true or on=1 turns geoblocking on; anything else, no parameter included, turns it
        // off.
        on("POST", "/tester/geoblock", r -> obj("geoblocked", geoblocked = r.flag("on")));
        // Another build on an OTA channel: the version code, signature, md5 (hash) or file given replaces the channel's
        on("POST", "/tester/ota", r -> {
            JsonObject channel = find(ota.getAsJsonArray("channels"), r.q("channel"));
            // r.num parses the version, so a non-numeric one answers 400 and leaves the channel
            // unchanged.
            if (r.q("versionCode") != null) channel.addProperty("versionCode", r.num("versionCode", 0));
            // signature=null serves a JSON null
            if (r.q("signature") != null) channel.add("signature", r.q("signature").equals("null") ? JsonNull.INSTANCE : new JsonPrimitive(r.q("signature")));
            // A new file name must exist under /data for the download and MD5 routes to find it.
            for (String field : new String[] {"hash", "file"}) if (r.q(field) != null) channel.addProperty(field, r.q(field));
            return channel;
        });
        on("GET", "/tester/log", r -> array(log().stream().map(l -> obj("line", l))));
    }

    // Content and accounts

    private JsonArray items(String kind) {
        // endsWith(shows) is checked first because the related route passes tv-shows, which also
        // starts with tv.
        return kind.endsWith("shows") ? shows : kind.startsWith("tv") ? channels : kind.startsWith("radio") ? radio : movies;
    }

    /** The items of the requested service specs (serviceSpecIds), all when none are named. */
    private Stream<JsonObject> offered(Req r, JsonArray items) {
        Set<String> specs = split(r.q("serviceSpecIds"));
        // Without serviceSpecIds every item is offered; with it, an item must list one of the ids
        // in _services (the parameter is split at commas and trimmed).
        return objects(items).stream().filter(i -> r.q("serviceSpecIds") == null || shares(i, "_services", specs));
    }

    /** The offered items within the PG rating, matching the group filters and the query ("/regex/flags"). */
    private Stream<JsonObject> select(Req r, JsonArray items) {
        // An item without pgRating counts as 0, so it passes any limit of 0 or more.
        Stream<JsonObject> selected = offered(r, items).filter(i -> r.q("pgRating") == null || num(i, "pgRating") <= r.num("pgRating", 0));
        for (String[] filter : FILTERS) {
            // Each given filter keeps items whose array holds that exact id; when several are
            // given, all must match.
            if (r.q(filter[0]) != null) selected = selected.filter(i -> strings(i.get(filter[1])).contains(r.q(filter[0])));
        }
        if (r.q("query") != null) {
            Matcher m = Pattern.compile("/(.*)/([a-z]*)").matcher(r.q("query"));
            // A query like /^the/i is a regex with flags, of which only i is read; anything else
            // is matched literally, ignoring case, anywhere in the title. An invalid regex throws
            // PatternSyntaxException, an IllegalArgumentException, so 400.
            Pattern query = m.matches() ? Pattern.compile(m.group(1), m.group(2).contains("i") ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0)
                : Pattern.compile(Pattern.quote(r.q("query")), Pattern.CASE_INSENSITIVE);
            selected = selected.filter(i -> query.matcher(str(i, "title")).find());
        }
        return selected;
    }

    private JsonArray page(Req r, Stream<JsonObject> items) {
        // skip and top apply after filtering and sorting; without top all the rest are sent. Items
        // with seasons are shows and lose their episodes unless expand is set.
        boolean expand = r.flag("expand");
        return array(items.skip(r.num("skip", 0)).limit(r.num("top", Long.MAX_VALUE))
            .map(i -> i.has("seasons") ? show(i, expand) : out(i)));
    }

    /** "field" ascending, "-field" descending, several separated by commas. */
    private static Comparator<JsonObject> sort(String fields) {
        // Starts from a comparator that calls everything equal, so without sort the stream's order
        // stays; -rating,title sorts by rating descending, then title ascending. A leading + is
        // allowed and ignored.
        Comparator<JsonObject> order = (a, b) -> 0;
        for (String field : fields == null ? new String[0] : fields.split(",")) {
            String name = field.replaceFirst("^[-+]", "");
            Comparator<JsonObject> by = (a, b) -> compare(a.get(name), b.get(name));
            order = order.thenComparing(field.startsWith("-") ? by.reversed() : by);
        }
        return order;
    }

    private static int compare(JsonElement a, JsonElement b) {
        // Missing or null values sort before present ones, as false comes before true.
        if (a == null || b == null || a.isJsonNull() || b.isJsonNull()) return Boolean.compare(a != null && !a.isJsonNull(), b != null && !b.isJsonNull());
        boolean numbers = a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber() && b.isJsonPrimitive() && b.getAsJsonPrimitive().isNumber();
        // Two numbers compare numerically; anything else compares its JSON text ignoring case, so
        // 9 comes before 10 as numbers but the string "10" before "9".
        return numbers ? Double.compare(a.getAsDouble(), b.getAsDouble()) : a.toString().compareToIgnoreCase(b.toString());
    }

    private static long shared(JsonObject item, Set<String> groups) {
        // Counts each of the item's genres and categories found in groups, duplicates included.
        return Stream.concat(strings(item.get("genres")).stream(), strings(item.get("categories")).stream()).filter(groups::contains).count();
    }

    /** Without expand the seasons come without their episodes. */
    private static JsonObject show(JsonObject show, boolean expand) {
        // out() copies nested objects and arrays, so removing episodes here leaves the stored show
        // whole.
        JsonObject json = out(show);
        if (!expand) objects(json.getAsJsonArray("seasons")).forEach(s -> s.remove("episodes"));
        return json;
    }

    private JsonObject season(String show, String season) {
        return find(find(shows, show).getAsJsonArray("seasons"), season);
    }

    /** A programme by its id: channel, start minute and schedule slot. */
    private Programme programme(String id) {
        // The channel is everything before the second-to-last dot: a.b.1000.2 gives channel a.b,
        // minute 1000, slot 2. An id with fewer than two dots is 404.
        int last = id.lastIndexOf('.'), middle = last < 0 ? -1 : id.lastIndexOf('.', last - 1);
        if (middle < 0) throw new Fail(404, "No such programme");
        JsonObject channel = find(channels, id.substring(0, middle));
        JsonArray slots = channel.getAsJsonArray("_schedule");
        // A non-numeric slot or minute throws NumberFormatException, answered with 400.
        int slot = Integer.parseInt(id.substring(last + 1));
        if (slot >= slots.size()) throw new Fail(404, "No such programme");
        // The start comes from the id itself and isn't checked against the schedule.
        long start = Long.parseLong(id.substring(middle + 1, last)) * 60_000;
        // The same wrap as Req.day(): the last slot ends at the first slot's time the next day.
        int length = (slot + 1 < slots.size() ? minutes(slots.get(slot + 1)) : minutes(slots.get(0)) + 1440) - minutes(slots.get(slot));
        return new Programme(channel, slot, start, start + length * 60_000L);
    }

    private Map<String, Long> recordings(Req r, String profile) {
        // Needs a valid session; the map for each customer and profile keeps insertion order.
        return recordings.computeIfAbsent(r.session().customer + "/" + profile, k -> new LinkedHashMap<>());
    }

    private Object trailer(Req r, JsonArray items) {
        r.session();
        JsonObject item = find(items, r.p[0]);
        int index = Integer.parseInt(r.p[1]);
        if (index < 0 || index >= item.getAsJsonArray("trailers").size()) throw new Fail(404, "No such trailer");
        // Only the item's _audio is passed on, so a trailer playlist never gets DRM, ads or
        // subtitles; each trailer lasts 120 seconds under the id item id, dash, index.
        return stream(r, "trailer", r.p[0] + "-" + index, obj("_audio", item.get("_audio")), 120);
    }

    /** A source of the item: its playlist here, with a DRM licence, ads and tracks where the item has them. */
    private JsonObject stream(Req r, String kind, String id, JsonObject item, long seconds) {
        // The URL carries the length as s, which the playlist route reads back.
        JsonObject stream = obj("urls", List.of(r.base() + "media/" + kind + "/" + id + ".m3u8?s=" + seconds));
        if (item.has("_drm")) {
            // Each DRM source gets a fresh token and marks kind/id as protected, so the playlist
            // later served for it uses encrypted segments.
            String token = random(16);
            licenceTokens.add(token);
            protectedMedia.add(kind + "/" + id);
            stream.add("drm", obj("widevine", obj("licenseUri", r.base() + "drm/widevine", "licenseHeaders", Map.of("X-Licence-Token", token))));
        }
        if (item.has("_ads")) stream.add("ads", obj("vastUrl", r.base() + "ads/vast.xml?content=" + id));
        List<String> segment = new ArrayList<>();
        for (String[] tracks : new String[][] {{"_audio", "audios"}, {"_subtitles", "subtitles"}}) {
            List<String> languages = new ArrayList<>(strings(item.get(tracks[0])));
            // Every listed sound and subtitle language becomes a track; only the first sound
            // language is selected.
            stream.add(tracks[1], array(languages.stream().map(l -> obj("languageId", l, "selected", tracks[1].equals("audios") && languages.indexOf(l) == 0))));
            segment.add(String.join(",", languages));
        }
        // Overwritten on each call, so the playlist uses the tracks of the latest source handed
        // out for that kind/id.
        segmentTracks.put(kind + "/" + id, segment);
        return stream;
    }

    private JsonObject entitled(JsonObject customer, JsonObject item, String serviceType) {
        // The customer's active subscriptions give the service specs; only those of the needed
        // type count.
        Set<String> specs = services(customer).stream().filter(s -> str(s, "type").equals(serviceType)).map(s -> str(s, "id")).collect(Collectors.toSet());
        // The item must list one of them in _services, or the answer is 403.
        if (!shares(item, "_services", specs)) throw new Fail(403, "Not included in your subscriptions");
        return item;
    }

    private static List<String> languages(String list) {
        // null or empty gives no languages; otherwise the list is split at commas without
        // trimming.
        return list == null || list.isEmpty() ? List.of() : List.of(list.split(","));
    }

    /**
     * An MPEG transport stream segment the player can read: a programme table naming its tracks with their ISO 639 languages (an
     * AAC sound track for the first sound language, a DVB subtitle track serving every subtitle language, an ID3 track), and AAC
     * frames (LC, 44.1 kHz, stereo, no content) for its length in a PES packet stamped with its start (at seconds, plus one), so
     * that the player learns every track's format and language and plays it for its length. It carries no picture and no sound.
     */
    private static byte[] segment(List<String> audio, List<String> subtitles, long at, long length) {
        // ts collects the 188-byte transport packets, pmt the programme map body and frames the
        // sound payload.
        ByteArrayOutputStream ts = new ByteArrayOutputStream(), pmt = new ByteArrayOutputStream(), frames = new ByteArrayOutputStream();
        // Table id 0 on PID 0 and table id 2 on PID 0x100 are the programme association and
        // programme map tables, written before any PES data so a player meets them first.
        packet(ts, 0, section(0x00, new byte[] {0, 1, (byte) 0xc1, 0, 0, 0, 1, (byte) 0xe1, 0}));
        pmt.writeBytes(new byte[] {0, 1, (byte) 0xc1, 0, 0, (byte) 0xe1, 1, (byte) 0xf0, 0});
        // The sound entry appears only with at least one sound language, and its language
        // descriptor names the first one.
        if (!audio.isEmpty()) {
            pmt.writeBytes(new byte[] {0x0f, (byte) 0xe1, 1, (byte) 0xf0, 6, 0x0a, 4});
            pmt.writeBytes(iso639(audio.get(0)));
            pmt.write(0);
        }
        if (!subtitles.isEmpty()) {
            // One subtitle entry whose descriptor grows by 8 bytes per language: two languages
            // give 16 bytes, plus 2 for the descriptor's own header.
            pmt.writeBytes(new byte[] {0x06, (byte) 0xe1, 2, (byte) 0xf0, (byte) (2 + 8 * subtitles.size()), 0x59, (byte) (8 * subtitles.size())});
            for (String language : subtitles) {
                pmt.writeBytes(iso639(language));
                pmt.writeBytes(new byte[] {0x10, 0, 1, 0, 1});
            }
        }
        pmt.writeBytes(new byte[] {0x15, (byte) 0xe1, 3, (byte) 0xf0, 0});
        packet(ts, 0x100, section(0x02, pmt.toByteArray()));
        // The PTS counts 90,000 ticks a second from at + 1 and wraps at 33 bits: at = 20 gives
        // 1,890,000.
        long pts = (at + 1) * 90_000 & 0x1_ffff_ffffL;
        // The 33-bit time is spread over five bytes around marker bits, as a PES timestamp
        // requires.
        byte[] stamp = {(byte) (0x21 | pts >> 29 & 0x0e), (byte) (pts >> 22), (byte) (pts >> 14 | 1), (byte) (pts >> 7), (byte) (pts << 1 | 1)};
        // 1024 samples a frame
        for (long i = 0; i < (length * 44_100 + 1023) / 1024; i++) frames.writeBytes(new byte[] {(byte) 0xff, (byte) 0xf1, 0x50, (byte) 0x80, 1, 0x3f, (byte) 0xfc, 0, 0});
        // 10 seconds give (441,000 + 1023) / 1024 = 431 frames of 9 bytes; the sound PES goes out
        // only when there is a sound language.
        if (!audio.isEmpty()) pes(ts, 0x101, 0xc0, stamp, frames.toByteArray());
        // An empty ID3 tag at the same time: every segment tells the player its time, which renditions of other tracks wait for
        pes(ts, 0x103, 0xbd, stamp, new byte[] {'I', 'D', '3', 4, 0, 0, 0, 0, 0, 0});
        while (ts.size() < 5 * 188) packet(ts, 0x1fff, new byte[0]);
        return ts.toByteArray();
    }

    /**
     * KEY_ID's 16 ASCII characters are the key id both in the playlist's PSSH data (its size 18 is
     * the two bytes before it plus these 16) and in the init segment's tenc box.
     */
    private static final byte[] WIDEVINE = HexFormat.of().parseHex("edef8ba979d64acea3c827dcd51d21ed"), KEY_ID = "stub-server-key1".getBytes(StandardCharsets.US_ASCII);

    /**
     * The init segment of protected media (fragmented MP4, CENC): one AAC sound track (LC, 44.1 kHz, stereo) whose samples,
     * zero bytes, are marked protected (tenc, senc) under the key id KEY_ID, 8-byte IVs.
     */
    private static byte[] encryptedInit() {
        byte[] matrix = words(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] esds = box("esds", words(0), new byte[] {3, 25, 0, 1, 0, 4, 17, 0x40, 0x15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 2, 0x12, 0x10, 6, 1, 2});
        // The scheme box names cenc and the original format mp4a, marking the enca entry as AAC
        // under Common Encryption.
        byte[] sinf = box("sinf", box("frma", ascii("mp4a")), box("schm", words(0), ascii("cenc"), words(0x10000)),
            box("schi", box("tenc", words(0), new byte[] {0, 0, 1, 8}, KEY_ID)));
        byte[] enca = box("enca", new byte[] {0, 0, 0, 0, 0, 0, 0, 1}, words(0, 0, 0x00020010, 0, 44_100 << 16), esds, sinf);
        byte[] stbl = box("stbl", box("stsd", words(0, 1), enca), box("stts", words(0, 0)), box("stsc", words(0, 0)),
            box("stsz", words(0, 0, 0)), box("stco", words(0, 0)));
        byte[] minf = box("minf", box("smhd", words(0, 0)), box("dinf", box("dref", words(0, 1), box("url ", words(1)))), stbl);
        // The media timescale is 44,100 a second, the unit that the segments' tfdt (at * 44,100)
        // and 1024-tick sample durations count in.
        byte[] mdia = box("mdia", box("mdhd", words(0, 0, 0, 44_100, 0, 0x55c40000)), box("hdlr", words(0, 0), ascii("soun"), words(0, 0, 0), new byte[1]), minf);
        byte[] trak = box("trak", box("tkhd", words(7, 0, 0, 1, 0, 0, 0, 0, 0, 0x01000000), matrix, words(0, 0)), mdia);
        // ftyp first, then moov with the track and an mvex box, which marks the file as fragmented
        // so that segments follow as moof and mdat pairs.
        return concat(box("ftyp", ascii("iso6"), words(0), ascii("iso6")), box("moov", box("mvhd", words(0, 0, 0, 1000, 0, 0x10000, 0x01000000, 0, 0),
            matrix, words(0, 0, 0, 0, 0, 0, 2)), trak, box("mvex", box("trex", words(0, 1, 1, 1024, 0, 0)))));
    }

    /** A segment of protected media from at seconds for its length: AAC frames of 1024 samples, each two zero bytes marked protected, with its IV. */
    private static byte[] encryptedSegment(long at, long length) {
        // The same frame count as the TS segments: 10 seconds give 431.
        int frames = (int) ((length * 44_100 + 1023) / 1024);
        ByteArrayOutputStream samples = new ByteArrayOutputStream(), ivs = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) {
            // Each sample has duration 1024 and size 2; each IV is 8 bytes, 0 then the frame
            // index.
            samples.writeBytes(words(1024, 2));
            ivs.writeBytes(words(0, i));
        }
        // The first pass, with moof.length 0, only measures the box; the second writes the real
        // data offset, the moof size plus 8 for mdat's header. The size can't change between
        // passes, as the offset is a fixed 4-byte field.
        byte[] moof = new byte[0];
        // The samples' data starts behind the moof box and the mdat box's header
        for (int pass = 0; pass < 2; pass++) moof = box("moof", box("mfhd", words(0, (int) (at / SEGMENT + 1))), box("traf",
            box("tfhd", words(0x020000, 1)), box("tfdt", words(0x01000000), ByteBuffer.allocate(8).putLong(at * 44_100).array()),
            box("trun", words(0x000301, frames, moof.length + 8), samples.toByteArray()), box("senc", words(0, frames), ivs.toByteArray())));
        // mdat holds two zero bytes per frame, matching the sample sizes in trun.
        return concat(moof, box("mdat", new byte[2 * frames]));
    }

    /** An MP4 box: its size, its type and its content. */
    private static byte[] box(String type, byte[]... content) {
        byte[] body = concat(content);
        // The size counts the 8-byte header: a box with 12 content bytes is 20 bytes long.
        return concat(words(8 + body.length), ascii(type), body);
    }

    /**
     * Big-endian, as ByteBuffer writes by default and MP4 expects.
     */
    private static byte[] words(int... values) {
        ByteBuffer words = ByteBuffer.allocate(4 * values.length);
        for (int value : values) words.putInt(value);
        return words.array();
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.writeBytes(part);
        return out.toByteArray();
    }

    private static byte[] iso639(String language) {
        // Two-letter codes become three-letter ones, en giving eng; a code Java knows no
        // three-letter form for throws MissingResourceException, which handle() answers with 500.
        return new Locale(language).getISO3Language().getBytes(StandardCharsets.US_ASCII);
    }

    /** A table section (MPEG-2 CRC) behind a pointer field. */
    private static byte[] section(int tableId, byte[] body) {
        // A pointer byte of 0, the table id, two length bytes, the body and a 4-byte CRC.
        byte[] section = new byte[1 + 3 + body.length + 4];
        int length = body.length + 4;
        section[1] = (byte) tableId;
        // The 12-bit length counts the body and the CRC, behind fixed high bits.
        section[2] = (byte) (0xb0 | length >> 8);
        section[3] = (byte) length;
        System.arraycopy(body, 0, section, 4, body.length);
        // MPEG-2 CRC-32, most significant bit first, starting from all ones with no final
        // inversion, over the table id through the end of the body.
        int crc = -1;
        for (int i = 1; i < section.length - 4; i++) {
            crc ^= (section[i] & 0xff) << 24;
            for (int bit = 0; bit < 8; bit++) crc = crc < 0 ? crc << 1 ^ 0x04c11db7 : crc << 1;
        }
        // Written big-endian.
        for (int i = 0; i < 4; i++) section[section.length - 4 + i] = (byte) (crc >>> 24 - 8 * i);
        return section;
    }

    /** A PES packet with a presentation time stamp, in as many transport packets as it takes, counted on. */
    private static void pes(ByteArrayOutputStream ts, int pid, int streamId, byte[] stamp, byte[] data) {
        ByteArrayOutputStream pes = new ByteArrayOutputStream();
        // The length field counts 3 header bytes, the 5-byte stamp and the data: 100 bytes of data
        // give 108.
        pes.writeBytes(new byte[] {0, 0, 1, (byte) streamId, (byte) (8 + data.length >> 8), (byte) (8 + data.length), (byte) 0x80, (byte) 0x80, 5});
        pes.writeBytes(stamp);
        pes.writeBytes(data);
        byte[] bytes = pes.toByteArray();
        // Cut into 184-byte payloads; the first one starts the unit, and the counter rises by one
        // per packet, from 0 for each PES.
        for (int at = 0, counter = 0; at < bytes.length; at += 184, counter++)
            packet(ts, pid, at == 0, counter, Arrays.copyOfRange(bytes, at, Math.min(bytes.length, at + 184)));
    }

    private static void packet(ByteArrayOutputStream ts, int pid, byte[] payload) {
        // Single-packet tables start their unit with counter 0.
        packet(ts, pid, true, 0, payload);
    }

    /** One transport packet of the PID (starting its payload, or going on with it), filled up in front by an adaptation field. */
    private static void packet(ByteArrayOutputStream ts, int pid, boolean start, int counter, byte[] payload) {
        // A payload under 184 bytes is padded in front: 100 bytes give 84 of stuffing, a length
        // byte of 83, a flags byte and 82 filler bytes, 188 in all; one byte short gives just a
        // zero length byte.
        int stuffing = 184 - payload.length;
        // The counter keeps its low 4 bits, wrapping after 15.
        ts.writeBytes(new byte[] {0x47, (byte) ((start ? 0x40 : 0) | pid >> 8), (byte) pid, (byte) ((stuffing > 0 ? 0x30 : 0x10) | counter & 0x0f)});
        if (stuffing > 0) ts.write(stuffing - 1);
        if (stuffing > 1) ts.write(0);
        for (int i = 2; i < stuffing; i++) ts.write(0xff);
        ts.writeBytes(payload);
    }

    private static Body png(BufferedImage image) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Body("image/png", png.toByteArray());
    }

    private JsonObject otaChannel(Req r) {
        // The package in the path must match the OTA data's package, else 404; the channel is then
        // looked up by p[0].
        if (!str(ota, "package").equals(r.p[1])) throw new Fail(404, "No updates for " + r.p[1]);
        return find(ota.getAsJsonArray("channels"), r.p[0]);
    }

    private JsonArray names(String methods) {
        return array(strings(conf.get(methods)).stream().map(name -> obj("name", name)));
    }

    // Accounts, tokens and subscriptions

    private JsonObject byLogin(String login) {
        // E-mail is compared ignoring case, user name exactly; a null login finds nobody.
        return objects(customers).stream().filter(c -> login != null && (login.equalsIgnoreCase(str(c, "email")) || login.equals(str(c, "username"))))
            .findFirst().orElse(null);
    }

    private JsonObject newCustomer(String login, String password) {
        // Ids follow the count: with 3 customers the new one is c4. The e-mail is set only for
        // logins containing @; the device limit is the config's maxDevices.
        JsonObject customer = obj("id", "c" + (customers.size() + 1), "email", login.contains("@") ? login : "", "username", login,
            "created", date(now()), "serviceProvider", str(conf.getAsJsonObject("serviceProvider"), "name"), "_password", password,
            "_maxDevices", num(conf, "maxDevices"), "_subscriptions", new JsonArray());
        customers.add(customer);
        log("New account " + str(customer, "id") + " for " + login);
        return customer;
    }

    private JsonObject issue(String customer, String device) {
        // A null device becomes the empty string; the expiry is tokenSeconds from now.
        Session session = new Session(customer, device == null ? "" : device, now() + num(conf, "tokenSeconds") * 1000);
        sessions.put(session.access, session);
        refreshTokens.put(session.refresh, session);
        return obj("tokenType", "Bearer", "accessToken", session.access, "refreshToken", session.refresh);
    }

    private Code take(String kind, String key) {
        Code code = key == null ? null : codes.get(key);
        // Unknown, wrong-kind and expired codes all get the same 404; take() doesn't remove the
        // code, so each caller removes it on success.
        if (code == null || !code.kind.equals(kind) || code.expires < now()) throw new Fail(404, "Unknown or expired code");
        return code;
    }

    /** Adds a subscription to the product that ends in the given days (null: after the product's own period). */
    private void subscribe(JsonObject customer, String productId, Long days) {
        JsonObject product = find(account.getAsJsonArray("products"), productId);
        // Period units in days: DAYS 1, YEARS 365, anything else 30.
        long unit = switch (str(product, "period")) { case "DAYS" -> 1; case "YEARS" -> 365; default -> 30; };
        long expires = now() + (days == null ? unit * num(product, "duration") : days) * DAY;
        // Begun one period before it expires, or now
        long created = Math.min(now(), expires - unit * num(product, "duration") * DAY);
        // created and expires are epoch milliseconds, which subscriptionJson formats.
        customer.getAsJsonArray("_subscriptions").add(obj("id", "sub-" + ++sequence, "product", productId, "created", created, "expires", expires));
    }

    private boolean active(JsonObject subscription) {
        // A cancelled subscription stays inactive even before its expiry.
        return !subscription.has("cancelled") && num(subscription, "expires") > now();
    }

    private JsonObject subscriptionJson(JsonObject s) {
        JsonObject product = find(account.getAsJsonArray("products"), str(s, "product"));
        // A cancelled subscription reports its cancel time as its end.
        long end = s.has("cancelled") ? num(s, "cancelled") : num(s, "expires");
        JsonObject spec = obj("name", str(product, "name"), "description", str(product, "description"),
            "posters", product.get("posters"), "backgrounds", product.get("backgrounds"));
        return obj("id", str(s, "id"), "status", active(s) ? "ACTIVE" : "EXPIRED", "created", date(num(s, "created")), "expires", date(end),
            "period", str(product, "period"), "duration", num(product, "duration"), "products", List.of(obj("productSpec", spec)));
    }

    /** The service specs of the products of the customer's active subscriptions. */
    private List<JsonObject> services(JsonObject customer) {
        // Services repeated across subscriptions collapse in the set, and the result keeps the
        // data's order.
        Set<String> ids = objects(customer.getAsJsonArray("_subscriptions")).stream().filter(this::active)
            .flatMap(s -> strings(find(account.getAsJsonArray("products"), str(s, "product")).get("services")).stream()).collect(Collectors.toSet());
        return objects(account.getAsJsonArray("services")).stream().filter(s -> ids.contains(str(s, "id"))).toList();
    }

    private JsonObject customerJson(JsonObject customer) {
        JsonObject json = out(customer);
        json.add("services", array(services(customer).stream()));
        return json;
    }

    // JSON and text helpers

    private static JsonObject find(JsonArray items, String id) {
        // The first match by id wins; none gives a 404 naming the id.
        return objects(items).stream().filter(i -> str(i, "id").equals(id)).findFirst().orElseThrow(() -> new Fail(404, "No such item: " + id));
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> objects = new ArrayList<>();
        // A null array gives an empty list; a non-object element throws IllegalStateException,
        // answered with 400.
        if (array != null) array.forEach(e -> objects.add(e.getAsJsonObject()));
        return objects;
    }

    private static JsonArray array(Stream<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** An object of key-value pairs; null values are left out. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            // Values that aren't JSON go through Gson, so lists, maps and numbers become JSON;
            // pairs must alternate key and value.
            if (pairs[i + 1] != null) o.add((String) pairs[i], pairs[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    /** A copy without the server's own fields (those starting with "_"). */
    private static JsonObject out(JsonObject item) {
        JsonObject copy = new JsonObject();
        // Nested objects are stripped too, through outElement.
        item.entrySet().stream().filter(e -> !e.getKey().startsWith("_")).forEach(e -> copy.add(e.getKey(), outElement(e.getValue())));
        return copy;
    }

    private static JsonElement outElement(JsonElement e) {
        if (e.isJsonObject()) return out(e.getAsJsonObject());
        if (!e.isJsonArray()) return e;
        JsonArray copy = new JsonArray();
        e.getAsJsonArray().forEach(i -> copy.add(outElement(i)));
        return copy;
    }

    private static String str(JsonObject o, String key) {
        // Missing and JSON null both give an empty string, so absent and empty look the same.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long num(JsonObject o, String key) {
        // Missing gives 0.
        return o.has(key) ? o.get(key).getAsLong() : 0;
    }

    private static Collection<String> strings(JsonElement array) {
        List<String> strings = new ArrayList<>();
        // Anything that isn't an array, null included, gives an empty list.
        if (array != null && array.isJsonArray()) array.getAsJsonArray().forEach(e -> strings.add(e.getAsString()));
        return strings;
    }

    private static boolean shares(JsonObject item, String field, Set<String> values) {
        return strings(item.get(field)).stream().anyMatch(values::contains);
    }

    private static Set<String> split(String list) {
        // Set.of throws IllegalArgumentException on repeated items, so a list like a,a answers
        // 400.
        return list == null ? Set.of() : Set.of(list.split(",")).stream().map(String::trim).collect(Collectors.toSet());
    }

    private static int minutes(JsonElement slot) {
        String[] time = slot.getAsJsonArray().get(0).getAsString().split(":");
        // HH:MM to minutes since midnight: 07:45 gives 465.
        return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss.SSS'Z'").format(new Date(time));
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String random(int length) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) s.append(letters.charAt(RANDOM.nextInt(letters.length())));
        return s.toString();
    }

    private static String decode(String s) {
        // A + decodes to a space, as in form encoding.
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = Server.class.getResourceAsStream("/data/" + name)) {
            // Files come from the classpath under /data/; a missing one answers 404.
            if (in == null) throw new Fail(404, "No file " + name);
            return in.readAllBytes();
        }
    }

    private static JsonElement load(String name) {
        try {
            return JsonParser.parseString(new String(resource(name), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Used by the field initializers, so a read failure stops construction.
            throw new IllegalStateException(e);
        }
    }
}
