/*
 * Stand-in for the app's backend server (the REST API under /api/), PubNub (the live-update relay, see
 * PubNubRelay) and the update-check (ManUp) config host, all on one local HTTP port. The real services
 * can't be had; this serves the sample data in stubs/replacementserver/sample-data.json, so the app can
 * be run and tested against it with -Dsellaren.server=http://127.0.0.1:<port> (contract: the README's
 * section "The server API and the `sellaren.server` setting").
 *
 * Run alone: ReplacementServer [port]   (or -Dsellaren.server.port=<port>; default 8080), from the
 * repository root (the data file is read relative to it). In tests: ReplacementServer.start(0).
 *
 * Paths:
 *   POST /api/token                                  {"Id":..} -> {"Token":"<random>","Expires":"<ISO>"}
 *   GET  /api/events[?type=..]                        [Event] (type ignored)
 *   GET  /api/events/{eventId}/stages|itinerary|vehicles|entries|livevehicles
 *   GET  /api/events/{eventId}/results?stageId=&classId=   [Result] (0 = overall / all classes)
 *   GET  /api/events/{eventId}/vouchers/{code}        false (every code is refused)
 *   GET  /cdn/CountryFlags/48/{code}.png, /cdn/ManufacturerIcons/48/{make}.png, /cdn/EventImages/{eventId}-
 *        feature|small|sponsor.png                   placeholder PNGs in cdn/ (the events' image URLs name this server)
 *   GET  /api/stages/{stageId}/times|splits           [StageTime] / [SplitTimesResponse]
 *   GET  /config/app-android.json                     ManUp config
 *   /time/0, /v2/subscribe/.., /v2/presence/.., /publish/..   PubNub (PubNubRelay)
 * An unknown event or stage gives 404. Authorization and User-Agent headers are not checked.
 *
 * Dates rule: the data file is static, so every date-time string in it is moved by whole days when served:
 * by the days from its "BaseDate" to today's date (UTC). The sample data places the free event 1 from
 * BaseDate-1 07:00 to BaseDate+1 20:00 event-local time, so with any event time zone (up to +/-14 h)
 * it is always live; event 2 (paid) runs from BaseDate-1 to BaseDate+2 (current), event 3 finished ten
 * days before BaseDate and event 4 (paid) starts twenty days after it.
 *
 * Derived data: results are computed from the stage times (a vehicle is placed on a stage when it has a
 * rounded time on that stage and every earlier one; positions are counted within the class filter);
 * stage times get IssuedStageTime, RoundedStartTime and FinishTime from RoundedStageTime and
 * IssuedStartTime; split rows get the vehicle's class, name, driver and stage time. Messages published on
 * "EventUpdate<eventId>" with "Type":"3" also update that event's REST live vehicles.
 *
 * Formats: LocalDateTime "2026-12-16T08:30:00", DateTime ISO with offset, Period as .NET TimeSpan
 * "hh:mm:ss.fffffff", Uri as a string.
 */
package replacementserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class ReplacementServer {

    /** The data file, relative to the repository root (the working directory of Maven and its tests). */
    public static final String DATA_FILE = "stubs/replacementserver/sample-data.json";
    /** The placeholder images served under /cdn/, one solid colour each. */
    private static final String IMAGES = "stubs/replacementserver/cdn/";

    private static final Pattern DATE_TIME = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}.*");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject data;
    private final LocalDate baseDate;
    /** stageId -> eventId, for every stage of the data. */
    private final Map<Integer, Integer> stageEvents = new HashMap<>();
    private final PubNubRelay relay;
    private final HttpServer server;
    private final ExecutorService executor;
    private volatile boolean logRequests;
    /** The versions the ManUp config names (latest, minimum). */
    private volatile String[] manUpVersions = {"3.2.10", "3.2.10"};

    private ReplacementServer(JsonObject data, int port) throws IOException {
        this.data = data;
        baseDate = LocalDate.parse(data.get("BaseDate").getAsString());
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("Stages").entrySet()) {
            for (JsonElement stage : entry.getValue().getAsJsonArray()) {
                stageEvents.put(stage.getAsJsonObject().get("StageId").getAsInt(), Integer.valueOf(entry.getKey()));
            }
        }
        relay = new PubNubRelay(this::applyPublished);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "replacement-server");
            thread.setDaemon(true);
            return thread;
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.createContext("/cdn/", this::image);
        server.start();
    }

    /** Starts a server on [port] (0 = any free port) serving the data file. */
    public static ReplacementServer start(int port) throws IOException {
        Path file = Paths.get(DATA_FILE);
        if (!Files.exists(file)) {
            throw new IOException(DATA_FILE + " not found: run from the repository root");
        }
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new ReplacementServer(JsonParser.parseReader(reader).getAsJsonObject(), port);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value to give the app as -Dsellaren.server. */
    public String getUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + getPort();
    }

    /** Sets the latest and minimum app versions the ManUp config gives (both "3.2.10", the app's version, at start). */
    public void setManUpVersions(String latest, String minimum) {
        manUpVersions = new String[] {latest, minimum};
    }

    public void stop() {
        relay.stop();
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("sellaren.server.port", 8080);
        ReplacementServer server = start(port);
        server.logRequests = true;
        System.out.println("Replacement server (API, PubNub relay, ManUp config) listening on " + server.getUrl());
        System.out.println("Run the app with -Dsellaren.server=" + server.getUrl());
    }

    // ---- HTTP

    private static final class HttpError extends Exception {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement body;
        try {
            String method = exchange.getRequestMethod();
            List<String> path = new ArrayList<>();
            for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
                if (!segment.isEmpty()) {
                    path.add(decode(segment));
                }
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String requestBody = method.equals("POST")
                    ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : null;
            body = path.isEmpty() ? null : route(method, path, query, requestBody);
            if (body == null) {
                throw new HttpError(404, "No such path");
            }
        } catch (HttpError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("Message", e.getMessage());
            body = error;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            exchange.close();
            return;
        } catch (RuntimeException e) {
            status = 400;
            JsonObject error = new JsonObject();
            error.addProperty("Message", String.valueOf(e));
            body = error;
        }
        if (logRequests) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** GET /cdn/<name>: the PNG file IMAGES<name>; an unknown name gives 404. */
    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/cdn/".length());
        Path file = Paths.get(IMAGES, name);
        byte[] bytes = !Files.isRegularFile(file) ? null : Files.readAllBytes(file);
        if (logRequests) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + (bytes == null ? 404 : 200));
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Percent-decoding of a path segment or query part ('+' is kept as is in paths, see query()). */
    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                result.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    private JsonElement route(String method, List<String> path, Map<String, String> query, String body)
            throws HttpError, InterruptedException {
        JsonElement relayed = relay.handle(method, path, query, body);
        if (relayed != null) {
            return relayed;
        }
        int n = path.size();
        if (path.get(0).equals("config") && n == 2 && path.get(1).equals("app-android.json")) {
            JsonObject android = new JsonObject();
            String[] versions = manUpVersions;
            android.addProperty("latest", versions[0]);
            android.addProperty("minimum", versions[1]);
            android.addProperty("url", "https://play.google.com/store/apps/details?id=au.com.sellaren");
            android.addProperty("enabled", true);
            JsonObject config = new JsonObject();
            config.add("android", android);
            return config;
        }
        if (!path.get(0).equals("api") || n < 2) {
            return null;
        }
        if (n == 2 && path.get(1).equals("token")) {
            if (!method.equals("POST")) {
                throw new HttpError(405, "POST only");
            }
            JsonObject token = new JsonObject();
            token.addProperty("Token", UUID.randomUUID().toString());
            token.addProperty("Expires", OffsetDateTime.now(ZoneOffset.UTC).plusDays(1).truncatedTo(ChronoUnit.SECONDS)
                    .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            return token;
        }
        if (!method.equals("GET")) {
            throw new HttpError(405, "GET only");
        }
        if (path.get(1).equals("events")) {
            if (n == 2) {
                return withImageUrls(shifted(data.get("Events")));
            }
            int eventId = eventId(path.get(2));
            if (n == 4) {
                switch (path.get(3)) {
                    case "stages": return shifted(list("Stages", eventId));
                    case "itinerary": return shifted(list("Itinerary", eventId));
                    case "vehicles": return shifted(list("Vehicles", eventId));
                    case "entries": return shifted(list("Entries", eventId));
                    case "livevehicles":
                        synchronized (data) {
                            return shifted(list("LiveVehicles", eventId));
                        }
                    case "results":
                        return results(eventId, intParam(query, "stageId"), intParam(query, "classId"));
                    default: return null;
                }
            }
            if (n == 5 && path.get(3).equals("vouchers")) {
                return new JsonPrimitive(false);
            }
            return null;
        }
        if (path.get(1).equals("stages") && n == 4) {
            int stageId = stageId(path.get(2));
            switch (path.get(3)) {
                case "times": return shifted(stageTimes(stageId));
                case "splits": return splits(stageId);
                default: return null;
            }
        }
        return null;
    }

    private static int intParam(Map<String, String> query, String name) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private int eventId(String text) throws HttpError {
        for (JsonElement event : data.getAsJsonArray("Events")) {
            if (event.getAsJsonObject().get("EventId").getAsString().equals(text)) {
                return Integer.parseInt(text);
            }
        }
        throw new HttpError(404, "No event " + text);
    }

    private int stageId(String text) throws HttpError {
        try {
            int stageId = Integer.parseInt(text);
            if (stageEvents.containsKey(stageId)) {
                return stageId;
            }
        } catch (NumberFormatException e) {
            // falls through to 404
        }
        throw new HttpError(404, "No stage " + text);
    }

    /** The list [section][id] of the data, or an empty list for an event or stage without such data. */
    private JsonArray list(String section, int id) {
        JsonElement list = data.getAsJsonObject(section).get(Integer.toString(id));
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    /** [events] with each image path ("/cdn/...") given this server's address, whose port is chosen at start. */
    private JsonElement withImageUrls(JsonElement events) {
        for (JsonElement event : events.getAsJsonArray()) {
            for (String key : new String[] {"FeatureImageUrl", "SmallImageUrl", "SponsorImageUrl"}) {
                if (event.getAsJsonObject().has(key)) {
                    event.getAsJsonObject().addProperty(key, getUrl() + event.getAsJsonObject().get(key).getAsString());
                }
            }
        }
        return events;
    }

    // ---- dates

    /** A deep copy of [json] with every date-time string moved by the days from BaseDate to today (UTC). */
    private JsonElement shifted(JsonElement json) {
        return shift(json, ChronoUnit.DAYS.between(baseDate, LocalDate.now(ZoneOffset.UTC)));
    }

    private static JsonElement shift(JsonElement json, long days) {
        if (json.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : json.getAsJsonArray()) {
                copy.add(shift(item, days));
            }
            return copy;
        }
        if (json.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), shift(entry.getValue(), days));
            }
            return copy;
        }
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            String s = json.getAsString();
            if (DATE_TIME.matcher(s).matches()) {
                // Only the date part changes: the time and any offset stay as written.
                return new JsonPrimitive(LocalDate.parse(s.substring(0, 10)).plusDays(days) + s.substring(10));
            }
        }
        return json;
    }

    // ---- times

    /** Milliseconds of a .NET TimeSpan text "[d.]hh:mm:ss[.fffffff]". */
    static long parseTimeSpan(String text) {
        String[] parts = text.split(":");
        long days = 0;
        String hours = parts[0];
        int dot = hours.indexOf('.');
        if (dot >= 0) {
            days = Long.parseLong(hours.substring(0, dot));
            hours = hours.substring(dot + 1);
        }
        double seconds = Double.parseDouble(parts[2]);
        return ((days * 24 + Long.parseLong(hours)) * 60 + Long.parseLong(parts[1])) * 60_000 + Math.round(seconds * 1000);
    }

    /** A .NET TimeSpan text "hh:mm:ss.fffffff" of [millis] (not negative, under a day). */
    static String timeSpan(long millis) {
        return String.format("%02d:%02d:%02d.%07d", millis / 3_600_000, millis / 60_000 % 60, millis / 1000 % 60,
                millis % 1000 * 10_000);
    }

    /** Display text of a time, e.g. "5:12.3" or "1:05:12.3". */
    static String clock(long millis) {
        long hours = millis / 3_600_000;
        String rest = String.format("%02d:%02d.%d", millis / 60_000 % 60, millis / 1000 % 60, millis % 1000 / 100);
        return hours > 0 ? hours + ":" + rest : rest.startsWith("0") ? rest.substring(1) : rest;
    }

    /** Display text of a gap, e.g. "+2.1" or "+1:02.1". */
    static String gap(long millis) {
        return "+" + (millis >= 60_000 ? clock(millis) : String.format("%d.%d", millis / 1000, millis % 1000 / 100));
    }

    /** vehicleId -> rounded stage time in ms, for the vehicles of [stageId] that have one. */
    private Map<Integer, Long> roundedTimes(int stageId) {
        Map<Integer, Long> result = new HashMap<>();
        for (JsonElement item : list("StageTimes", stageId)) {
            JsonObject time = item.getAsJsonObject();
            if (time.has("RoundedStageTime")) {
                result.put(time.get("VehicleId").getAsInt(), parseTimeSpan(time.get("RoundedStageTime").getAsString()));
            }
        }
        return result;
    }

    private JsonArray stageTimes(int stageId) {
        JsonArray result = new JsonArray();
        for (JsonElement item : list("StageTimes", stageId)) {
            JsonObject time = item.getAsJsonObject().deepCopy();
            if (time.has("RoundedStageTime")) {
                long millis = parseTimeSpan(time.get("RoundedStageTime").getAsString());
                if (!time.has("IssuedStageTime")) {
                    time.addProperty("IssuedStageTime", clock(millis));
                }
                if (time.has("IssuedStartTime") && !time.has("FinishTime")) {
                    OffsetDateTime start = OffsetDateTime.parse(time.get("IssuedStartTime").getAsString());
                    time.addProperty("FinishTime",
                            start.plus(Duration.ofMillis(millis)).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
                }
            }
            if (time.has("IssuedStartTime") && !time.has("RoundedStartTime")) {
                time.add("RoundedStartTime", time.get("IssuedStartTime"));
            }
            result.add(time);
        }
        return result;
    }

    private JsonObject vehicle(int eventId, int vehicleId) {
        for (JsonElement vehicle : list("Vehicles", eventId)) {
            if (vehicle.getAsJsonObject().get("VehicleId").getAsInt() == vehicleId) {
                return vehicle.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private JsonArray splits(int stageId) {
        int eventId = stageEvents.get(stageId);
        Map<Integer, JsonObject> times = new HashMap<>();
        for (JsonElement time : stageTimes(stageId)) {
            times.put(time.getAsJsonObject().get("VehicleId").getAsInt(), time.getAsJsonObject());
        }
        JsonArray result = new JsonArray();
        for (JsonElement item : list("Splits", stageId)) {
            JsonObject row = item.getAsJsonObject();
            int vehicleId = row.get("VehicleId").getAsInt();
            JsonObject vehicle = vehicle(eventId, vehicleId);
            JsonObject time = times.get(vehicleId);
            JsonObject split = new JsonObject();
            split.addProperty("VehicleId", vehicleId);
            split.add("ClassId", vehicle.get("ClassId"));
            split.add("Class", vehicle.get("ClassName"));
            split.add("VehicleName", vehicle.get("Name"));
            split.add("Driver", vehicle.get("Driver"));
            split.add("DriverCountryCode", vehicle.get("DriverCountryCode"));
            split.add("StageTime", time == null ? JsonNull.INSTANCE : time.get("IssuedStageTime"));
            split.add("Splits", row.get("Splits"));
            result.add(split);
        }
        return result;
    }

    // ---- results

    private static final class Standing {
        final JsonObject vehicle;
        final long total;

        Standing(JsonObject vehicle, long total) {
            this.vehicle = vehicle;
            this.total = total;
        }

        int id() {
            return vehicle.get("VehicleId").getAsInt();
        }
    }

    /** The vehicles (of class [classId], 0 = all) placed after [stageTimes].get(0..last), in order. */
    private List<Standing> standings(List<JsonObject> vehicles, List<Map<Integer, Long>> stageTimes, int last) {
        List<Standing> result = new ArrayList<>();
        for (JsonObject vehicle : vehicles) {
            int id = vehicle.get("VehicleId").getAsInt();
            long total = 0;
            boolean placed = true;
            for (int i = 0; i <= last && placed; i++) {
                Long time = stageTimes.get(i).get(id);
                placed = time != null;
                total += placed ? time : 0;
            }
            if (placed) {
                result.add(new Standing(vehicle, total));
            }
        }
        result.sort(Comparator.comparingLong((Standing s) -> s.total).thenComparingInt(Standing::id));
        return result;
    }

    /**
     * Results of [eventId] after stage [stageId] (0 = after the last stage with times), of class [classId]
     * (0 = all classes), in position order.
     */
    private JsonArray results(int eventId, int stageId, int classId) throws HttpError {
        List<JsonObject> stages = new ArrayList<>();
        for (JsonElement stage : list("Stages", eventId)) {
            if (!stage.getAsJsonObject().get("IsTransit").getAsBoolean()) {
                stages.add(stage.getAsJsonObject());
            }
        }
        stages.sort(Comparator.comparingInt(s -> s.get("Number").getAsInt()));
        List<Map<Integer, Long>> stageTimes = new ArrayList<>();
        for (JsonObject stage : stages) {
            stageTimes.add(roundedTimes(stage.get("StageId").getAsInt()));
        }
        int last = -1;
        if (stageId != 0) {
            Integer stageEvent = stageEvents.get(stageId);
            if (stageEvent == null || stageEvent != eventId) {
                throw new HttpError(404, "No stage " + stageId + " in event " + eventId);
            }
            for (int i = 0; i < stages.size(); i++) {
                if (stages.get(i).get("StageId").getAsInt() == stageId) {
                    last = i;
                }
            }
        } else {
            for (int i = 0; i < stages.size(); i++) {
                if (!stageTimes.get(i).isEmpty()) {
                    last = i;
                }
            }
        }
        JsonArray result = new JsonArray();
        if (last < 0) {
            return result;
        }
        List<JsonObject> vehicles = new ArrayList<>();
        for (JsonElement vehicle : list("Vehicles", eventId)) {
            JsonElement vehicleClass = vehicle.getAsJsonObject().get("ClassId");
            if (classId == 0 || (vehicleClass != null && vehicleClass.getAsInt() == classId)) {
                vehicles.add(vehicle.getAsJsonObject());
            }
        }
        List<Standing> standings = standings(vehicles, stageTimes, last);
        Map<Integer, Integer> previousPositions = new HashMap<>();
        if (last > 0) {
            List<Standing> previous = standings(vehicles, stageTimes, last - 1);
            for (int i = 0; i < previous.size(); i++) {
                previousPositions.put(previous.get(i).id(), i + 1);
            }
        }
        Map<Integer, Long> times = stageTimes.get(last);
        List<Standing> byStageTime = new ArrayList<>(standings);
        byStageTime.sort(Comparator.comparingLong((Standing s) -> times.get(s.id())).thenComparingInt(Standing::id));
        for (int i = 0; i < standings.size(); i++) {
            Standing standing = standings.get(i);
            JsonObject vehicle = standing.vehicle;
            long stageTime = times.get(standing.id());
            int stageRank = byStageTime.indexOf(standing);
            JsonObject row = new JsonObject();
            row.addProperty("Position", i + 1);
            row.add("Identifier", vehicle.get("Name"));
            row.add("ClassId", vehicle.get("ClassId"));
            row.add("ClassName", vehicle.get("ClassName"));
            row.add("DriverName", vehicle.get("Driver"));
            row.add("DriverCountryCode", vehicle.get("DriverCountryCode"));
            row.add("NavigatorName", vehicle.get("Navigator"));
            row.add("NavigatorCountryCode", vehicle.get("NavigatorCountryCode"));
            row.addProperty("TotalTime", timeSpan(standing.total));
            row.addProperty("TotalTimeToLeader", timeSpan(standing.total - standings.get(0).total));
            if (i > 0) {
                row.addProperty("TotalTimeToPrevious", gap(standing.total - standings.get(i - 1).total));
            }
            row.addProperty("StageTime", clock(stageTime));
            if (stageRank > 0) {
                row.addProperty("StageTimeToLeader", gap(stageTime - times.get(byStageTime.get(0).id())));
                row.addProperty("StageTimeToPrevious", gap(stageTime - times.get(byStageTime.get(stageRank - 1).id())));
            }
            Integer previousPosition = previousPositions.get(standing.id());
            if (previousPosition != null) {
                int change = previousPosition - (i + 1);
                row.addProperty("ChangeFromPrevious", change > 0 ? "+" + change : Integer.toString(change));
            }
            result.add(row);
        }
        return result;
    }

    // ---- live updates

    /** Keeps the REST live vehicles in step with vehicle updates ("Type":"3") published on EventUpdate<id>. */
    private void applyPublished(String channel, JsonElement message) {
        if (!channel.startsWith("EventUpdate") || !message.isJsonObject()) {
            return;
        }
        JsonObject update = message.getAsJsonObject();
        if (!update.has("Type") || !update.get("Type").getAsString().equals("3") || !update.has("VehicleId")) {
            return;
        }
        String eventId = channel.substring("EventUpdate".length());
        synchronized (data) {
            JsonObject live = data.getAsJsonObject("LiveVehicles");
            if (!live.has(eventId)) {
                live.add(eventId, new JsonArray());
            }
            JsonObject target = null;
            for (JsonElement vehicle : live.getAsJsonArray(eventId)) {
                if (vehicle.getAsJsonObject().get("VehicleId").getAsInt() == update.get("VehicleId").getAsInt()) {
                    target = vehicle.getAsJsonObject();
                }
            }
            if (target == null) {
                target = new JsonObject();
                live.getAsJsonArray(eventId).add(target);
            }
            for (Map.Entry<String, JsonElement> entry : update.entrySet()) {
                if (!entry.getKey().equals("Type")) {
                    target.add(entry.getKey(), entry.getValue().deepCopy());
                }
            }
        }
    }

    /** Publishes [message] on [channel] through the relay, as a PubNub publish would. */
    public long publish(String channel, JsonElement message) {
        return relay.publish(channel, message, null);
    }
}
