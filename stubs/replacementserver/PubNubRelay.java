/*
 * Stand-in for PubNub's network (part of the replacement server, see ReplacementServer): answers the
 * REST calls that pubnub-gson 4.31.3 makes with setOrigin("<host>:<port>") and setSecure(false), and
 * relays what is published on a channel to the clients subscribed to it.
 *
 * Wire format (the SDK's Retrofit services and com.pubnub.api.models.server.*):
 *   GET  /time/0                                              -> [timetoken]
 *   GET  /v2/subscribe/{subKey}/{channels}/0?tt=..&tr=..       -> {"t":{"t":"<tt>","r":1},"m":[message...]}
 *        tt=0 (or none) answers at once with the current timetoken; otherwise the request is held until a
 *        message newer than tt is published on one of the channels, or HOLD_MILLIS pass (then "m" is empty).
 *        message = {"a":"1","f":0,"i":"<publisher uuid>","p":{"t":"<tt>","r":1},"k":"<subKey>",
 *                   "c":"<channel>","d":<published JSON>,"b":"<channel>"}; no "e" (type) = a plain message.
 *   GET  /v2/presence/sub-key/{subKey}/channel/{channels}/leave|heartbeat -> {"status":200,"message":"OK",...}
 *   GET  /publish/{pubKey}/{subKey}/0/{channel}/0/{urlencoded JSON}    -> [1,"Sent","<tt>"]
 *   POST /publish/{pubKey}/{subKey}/0/{channel}/0  (body = the JSON)    -> [1,"Sent","<tt>"]
 * Keys are not checked. Timetokens are 10^-7 s since the epoch, strictly increasing.
 */
package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

final class PubNubRelay {

    /** How long a subscribe long-poll is held without messages (the SDK waits up to 310 s). */
    static final long HOLD_MILLIS = 20_000;
    private static final int KEPT_MESSAGES = 1000;

    private static final class Message {
        final long timetoken;
        final String channel;
        final String publisher;
        final JsonElement payload;

        Message(long timetoken, String channel, String publisher, JsonElement payload) {
            this.timetoken = timetoken;
            this.channel = channel;
            this.publisher = publisher;
            this.payload = payload;
        }
    }

    private final Deque<Message> messages = new ArrayDeque<>();
    private long lastTimetoken;
    private boolean stopped;
    /** Told of every published message (channel, payload), e.g. to keep the REST live vehicles current. */
    private final BiConsumer<String, JsonElement> onPublish;

    PubNubRelay(BiConsumer<String, JsonElement> onPublish) {
        this.onPublish = onPublish;
    }

    /** Called with the guard held. */
    private long nextTimetoken() {
        lastTimetoken = Math.max(lastTimetoken + 1, System.currentTimeMillis() * 10_000L);
        return lastTimetoken;
    }

    synchronized long currentTimetoken() {
        return lastTimetoken == 0 ? nextTimetoken() : lastTimetoken;
    }

    /** Publishes [payload] on [channel] and returns its timetoken. */
    long publish(String channel, JsonElement payload, String publisher) {
        long timetoken;
        synchronized (this) {
            timetoken = nextTimetoken();
            messages.addLast(new Message(timetoken, channel, publisher, payload));
            while (messages.size() > KEPT_MESSAGES) {
                messages.removeFirst();
            }
            notifyAll();
        }
        if (onPublish != null) {
            onPublish.accept(channel, payload);
        }
        return timetoken;
    }

    synchronized void stop() {
        stopped = true;
        notifyAll();
    }

    /**
     * Answers a relay path (segments after the leading '/', already decoded), or returns null if the path
     * is not one of the relay's. [body] is the request body (POST) or null.
     */
    JsonElement handle(String method, List<String> path, Map<String, String> query, String body)
            throws InterruptedException {
        int n = path.size();
        if (n == 2 && path.get(0).equals("time") && path.get(1).equals("0")) {
            JsonArray result = new JsonArray();
            result.add(currentTimetoken());
            return result;
        }
        if (n == 5 && path.get(0).equals("v2") && path.get(1).equals("subscribe") && path.get(4).equals("0")) {
            return subscribe(path.get(2), channels(path.get(3)), query.get("tt"));
        }
        if (n == 7 && path.get(0).equals("v2") && path.get(1).equals("presence") && path.get(2).equals("sub-key")
                && path.get(4).equals("channel") && (path.get(6).equals("leave") || path.get(6).equals("heartbeat"))) {
            JsonObject result = new JsonObject();
            result.addProperty("status", 200);
            result.addProperty("message", "OK");
            result.addProperty("service", "Presence");
            if (path.get(6).equals("leave")) {
                result.addProperty("action", "leave");
            }
            return result;
        }
        if (path.get(0).equals("publish") && n >= 6 && path.get(3).equals("0") && path.get(5).equals("0")) {
            String json;
            if (n == 7 && method.equals("GET")) {
                json = path.get(6);
            } else if (n == 6 && method.equals("POST") && body != null) {
                json = body;
            } else {
                return null;
            }
            long timetoken = publish(path.get(4), JsonParser.parseString(json), query.get("uuid"));
            JsonArray result = new JsonArray();
            result.add(1);
            result.add("Sent");
            result.add(Long.toString(timetoken));
            return result;
        }
        return null;
    }

    private static Set<String> channels(String list) {
        return new HashSet<>(Arrays.asList(list.split(",")));
    }

    private JsonElement subscribe(String subKey, Set<String> channels, String tt) throws InterruptedException {
        long since = tt == null || tt.isEmpty() ? 0 : Long.parseLong(tt);
        List<Message> found = new ArrayList<>();
        long timetoken;
        synchronized (this) {
            if (since == 0) {
                timetoken = currentTimetoken();
            } else {
                long deadline = System.currentTimeMillis() + HOLD_MILLIS;
                while (true) {
                    for (Message m : messages) {
                        if (m.timetoken > since && channels.contains(m.channel)) {
                            found.add(m);
                        }
                    }
                    long left = deadline - System.currentTimeMillis();
                    if (!found.isEmpty() || stopped || left <= 0) {
                        break;
                    }
                    wait(left);
                }
                timetoken = found.isEmpty() ? Math.max(since, currentTimetoken()) : found.get(found.size() - 1).timetoken;
            }
        }
        JsonObject envelope = new JsonObject();
        envelope.add("t", timetoken(timetoken));
        JsonArray list = new JsonArray();
        for (Message m : found) {
            JsonObject item = new JsonObject();
            item.addProperty("a", "1");
            item.addProperty("f", 0);
            if (m.publisher != null) {
                item.addProperty("i", m.publisher);
            }
            item.add("p", timetoken(m.timetoken));
            item.addProperty("k", subKey);
            item.addProperty("c", m.channel);
            item.add("d", m.payload);
            item.addProperty("b", m.channel);
            list.add(item);
        }
        envelope.add("m", list);
        return envelope;
    }

    private static JsonObject timetoken(long timetoken) {
        JsonObject result = new JsonObject();
        result.addProperty("t", Long.toString(timetoken));
        result.addProperty("r", 1);
        return result;
    }
}
