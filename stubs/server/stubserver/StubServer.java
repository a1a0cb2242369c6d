// Stand-in for the app's backend: the HTTP API of RequestApi and the socket ws://socket.example/ws,
// both on 127.0.0.1, with in-memory state seeded from stubs/server/data.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {
    static final java.nio.charset.Charset UTF8 = StandardCharsets.UTF_8, RAW = StandardCharsets.ISO_8859_1;

    /** The in-memory state: the seed data plus applies, clocks, trips, tokens, codes, feedback… */
    public final JsonObject db;
    /** Files served under /files/, by name: made at start for the seed data, and uploads. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private final Sock sock;
    private final Api api;
    private final String url;

    /** A request as the handlers see it: form or JSON fields in f, the JSON body in json. */
    static class Req {
        String path, token = "", newToken, contentType = "";
        Map<String, String> f = new HashMap<>();
        JsonObject json = new JsonObject();
        byte[] body;

        String p(String k) {
            return f.getOrDefault(k, "").trim();
        }
    }

    /** An answer {"message": …} with a status other than 200. */
    static class Err extends RuntimeException {
        final int code;

        Err(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private StubServer(int httpPort, int socketPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        // The data path comes from the system property stub.data. Each {base}/files/name that the
        // data mentions gets placeholder bytes before {base} is replaced with this server's URL,
        // so the seed links point here.
        String text = new String(Files.readAllBytes(Paths.get(System.getProperty("stub.data", "stubs/server/data.json"))), UTF8);
        Matcher m = Pattern.compile("\\{base}/files/([\\w./-]+)").matcher(text);
        while (m.find()) files.put(m.group(1), media(m.group(1), files.size()));
        db = J.parse(text.replace("{base}", url));
        api = new Api(this);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        sock = new Sock(socketPort);
    }

    static InetAddress socketHost() {
        try {
            InetAddress a = InetAddress.getByName("socket.example");
            if (a.isLoopbackAddress()) return a;
        } catch (IOException ignored) {
        }
        return InetAddress.getLoopbackAddress();
    }

    public static StubServer start(int httpPort, int socketPort) {
        try {
            StubServer s = new StubServer(httpPort, socketPort);
            s.http.start();
            s.sock.start();
            // Waits at most ten seconds; onError also releases the latch, so a failed bind does
            // not block start.
            s.sock.started.await(10, TimeUnit.SECONDS);
            s.timer.scheduleAtFixedRate(s::clockTips, 5, 20, TimeUnit.SECONDS);
            System.out.println("[stub] http " + s.url + "  socket ws://" + socketHost().getHostAddress() + ":" + s.sock.getPort() + "/ws");
            return s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return url;
    }

    public int socketPort() {
        return sock.getPort();
    }

    public void stop() {
        timer.shutdownNow();
        http.stop(0);
        pool.shutdownNow();
        try {
            sock.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) {
        start(Integer.getInteger("http.port", 8080), Integer.getInteger("socket.port", 80));
    }

    // ---- HTTP ----

    private void handle(HttpExchange x) throws IOException {
        Req r = new Req();
        r.path = x.getRequestURI().getPath();
        r.body = x.getRequestBody().readAllBytes();
        r.contentType = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        String auth = String.valueOf(x.getRequestHeaders().getFirst("Authorization")), type = "application/json; charset=utf-8";
        if (auth.startsWith("Bearer ")) r.token = auth.substring(7).trim();
        int code = 200;
        byte[] out;
        try {
            if (r.path.startsWith("/files/")) {
                out = files.get(r.path.substring(7));
                if (out == null) throw new Err(404, "文件不存在");
                type = Map.of("png", "image/png", "wav", "audio/wav", "apk", "application/vnd.android.package-archive")
                        .getOrDefault(r.path.replaceAll(".*\\.", ""), "application/octet-stream");
            } else {
                form(x.getRequestURI().getRawQuery(), r.f);
                if (r.contentType.startsWith("application/json") && r.body.length > 0) {
                    r.json = J.parse(new String(r.body, UTF8));
                    r.json.entrySet().forEach(e -> {
                        if (e.getValue().isJsonPrimitive()) r.f.put(e.getKey(), e.getValue().getAsString());
                    });
                } else if (r.contentType.startsWith("application/x-www-form-urlencoded")) {
                    form(new String(r.body, UTF8), r.f);
                }
                JsonElement data;
                // The API calls, the clock tips and the socket handlers all lock db, so state
                // changes from the four pool threads, the timer and the socket threads never
                // interleave.
                synchronized (db) {
                    data = api.call(r);
                }
                out = J.text(J.o("data", data)).getBytes(UTF8);
            }
        } catch (Err e) {
            code = e.code;
            out = J.text(J.o("message", e.getMessage())).getBytes(UTF8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = J.text(J.o("message", "服务器异常")).getBytes(UTF8);
        }
        if (r.newToken != null) x.getResponseHeaders().set("Authorization", "Bearer " + r.newToken);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    private static void form(String s, Map<String, String> f) {
        for (String kv : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            String[] p = kv.split("=", 2);
            f.put(URLDecoder.decode(p[0], UTF8), p.length < 2 ? "" : URLDecoder.decode(p[1], UTF8));
        }
    }

    /** Stores the first multipart part that has a filename and returns the URL it is served at. */
    String storeUpload(Req r, String seq) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.contentType);
        // ISO-8859-1 maps each byte to one char, so binary file content survives the string round
        // trip.
        String body = new String(r.body, RAW);
        Matcher m = Pattern.compile("filename=\"([^\"]*)\".*?\r\n\r\n", Pattern.DOTALL).matcher(body);
        if (!b.find() || !m.find()) throw new Err(400, "请选择上传文件");
        int end = body.indexOf("\r\n--" + b.group(1), m.end());
        // Drops any directory part and every character other than word characters, dots and
        // hyphens; for example, C:\a\my pic.png becomes up/<seq>_mypic.png.
        String name = "up/" + seq + "_" + m.group(1).replaceAll(".*[/\\\\]", "").replaceAll("[^\\w.-]", "");
        files.put(name, body.substring(m.end(), end < 0 ? body.length() : end).getBytes(RAW));
        return url + "/files/" + name;
    }

    /** Placeholder bytes for a file the seed data names: a short WAV tone, an apk (zip) or a small PNG. */
    private static byte[] media(String name, int n) throws IOException {
        if (name.endsWith(".wav")) {
            int len = 3200;
            ByteBuffer b = ByteBuffer.allocate(44 + len * 2).order(ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes(RAW)).putInt(36 + len * 2).put("WAVEfmt ".getBytes(RAW)).putInt(16).putInt(0x10001).putInt(8000)
                    .putInt(16000).putInt(0x100002).put("data".getBytes(RAW)).putInt(len * 2);
            // A sine at 440 Hz plus 110 Hz per file stored before it, so seeded tones differ; 3200
            // samples at 8000 Hz last 0.4 s.
            for (int i = 0; i < len; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * (440 + 110 * n) * i / 8000)));
            return b.array();
        }
        if (!name.endsWith(".apk"))
            return Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mPwnvKLJMQwqmFUw/DVAADGbdkQZ6OY1gAAAABJRU5ErkJggg==");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("placeholder.txt"));
            z.write("stand-in apk".getBytes(UTF8));
        }
        return out.toByteArray();
    }

    // ---- socket ----

    /** The open sockets of a user (attachment {user id, token}). */
    private List<WebSocket> conns(String uid) {
        List<WebSocket> l = new ArrayList<>();
        for (WebSocket c : sock.getConnections()) if (c.isOpen() && c.<String[]>getAttachment() != null && c.<String[]>getAttachment()[0].equals(uid)) l.add(c);
        return l;
    }

    void send(String uid, JsonObject msg) {
        for (WebSocket c : conns(uid)) c.send(J.text(msg));
    }

    public void audio(String uid, String type) {
        send(uid, J.o("type", "play_audio", "data", J.o("event_type", type)));
    }

    /** Closes the user's sockets with no message, as logout does (account deleted). */
    void close(String uid) {
        for (WebSocket c : conns(uid)) c.close();
    }

    /** Forced logout ({"type":"offline"}) of the user's sockets whose token is not keep. */
    void offline(String uid, String keep) {
        for (WebSocket c : conns(uid)) {
            if (c.<String[]>getAttachment()[1].equals(keep)) continue;
            c.send("{\"type\":\"offline\"}");
            c.close();
        }
    }

    /** Closes the sockets opened with a revoked token. */
    void drop(String token) {
        for (WebSocket c : sock.getConnections()) if (c.getAttachment() != null && c.<String[]>getAttachment()[1].equals(token)) c.close();
    }

    /** Once a day, in the clock window, plays clock_tip to users with is_clock_tip who have not clocked. */
    private void clockTips() {
        synchronized (db) {
            LocalDate today = LocalDate.now();
            String now = LocalTime.now().format(Api.HMS);
            for (JsonObject u : api.active()) {
                JsonObject v = J.find(db, "villages", J.s(u, "village_id"));
                String id = J.s(u, "id");
                // Skips users without a village or tips, already tipped today, without an open
                // socket, already clocked or away, and any time outside the village window.
                if (v == null || J.i(u, "is_clock_tip") == 0 || today.toString().equals(J.s(u, "tipped")) || conns(id).isEmpty()
                        || api.clockOf(id, today) != null || api.away(id, 2, today) != null
                        || now.compareTo(J.s(v, "clock_start_time")) < 0 || now.compareTo(J.s(v, "clock_end_time")) > 0) continue;
                u.addProperty("tipped", today.toString());
                audio(id, "clock_tip");
            }
        }
    }

    private class Sock extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        /** One-to-one calls: user → peer. Group calls: room id (the caller's id) → callees. */
        final Map<String, String> peer = new HashMap<>();
        final Map<String, JsonArray> rooms = new HashMap<>();

        /** Binds where socket.example leads on this machine (stubs/hosts), 127.0.0.1 by default. */
        Sock(int port) {
            super(new InetSocketAddress(socketHost(), port));
            setReuseAddr(true);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            // Errors of single connections are ignored; a server-level error, such as a failed
            // bind, is printed and releases start.
            if (conn != null) return;
            System.out.println("[stub] socket server: " + ex);
            started.countDown();
        }

        /** The token of the handshake's "Authorization: Bearer …" header, or "". */
        private String token(ClientHandshake hs) {
            String auth = hs.getFieldValue("Authorization");
            return auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        }

        /** The live user that holds the token of a handshake of /ws, or null. */
        private JsonObject user(ClientHandshake hs) {
            JsonObject u = J.find(db, "users", J.s(J.obj(db, "tokens"), token(hs)));
            return hs.getResourceDescriptor().equals("/ws") && u != null && J.i(u, "deleted") != 1 ? u : null;
        }

        /** Refuses the handshake of /ws whose token no live user holds. */
        @Override
        public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake hs) throws InvalidDataException {
            synchronized (db) {
                if (user(hs) == null) throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "unauthorized");
            }
            return super.onWebsocketHandshakeReceivedAsServer(conn, draft, hs);
        }

        /** Accepts /ws of a live user, its token in the Authorization header; a token older than the user's last login is sent offline. */
        @Override
        public void onOpen(WebSocket conn, ClientHandshake hs) {
            String token = token(hs);
            synchronized (db) {
                JsonObject u = user(hs);
                if (u == null) {
                    conn.close(1008, "unauthorized");
                } else if (!token.equals(J.s(u, "last_token"))) {
                    conn.send("{\"type\":\"offline\"}");
                    conn.close();
                } else {
                    // Runs before this socket is tagged, so only sockets holding this token stay
                    // open.
                    offline(J.s(u, "id"), token);
                    conn.setAttachment(new String[]{J.s(u, "id"), token});
                }
            }
        }

        /** A user whose last socket closed is in no one-to-one call any more (or callers would get line_busy). */
        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            String[] a = conn.getAttachment();
            synchronized (db) {
                // This only happens when no other open socket of the user remains; the peer's
                // entry is removed too, but only if it still points back.
                String p = a == null || !conns(a[0]).isEmpty() ? null : peer.remove(a[0]);
                if (p != null && a[0].equals(peer.get(p))) peer.remove(p);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            String[] a = conn.getAttachment();
            JsonObject m, d;
            try {
                m = J.parse(message);
                d = J.obj(m, "data");
            } catch (RuntimeException e) {
                return;
            }
            if (a == null) return;
            String type = J.s(m, "type"), me = a[0], ev = J.s(d, "event_type"), room = J.s(d, "room_id"), to = J.s(d, "to_user_id");
            synchronized (db) {
                if (type.equals("ping")) {
                    conn.send("{\"type\":\"pong\"}");
                } else if (type.equals("one_to_one")) {
                    // call: ring the callee, or answer time_out (offline) / line_busy (in another call); else relay to the peer
                    if (to.isEmpty()) to = peer.getOrDefault(me, "");
                    // time_out when the callee has no open socket, line_busy when the callee's
                    // peer is someone else; for example, when B is in a call with C, A gets
                    // line_busy.
                    String busy = peer.get(to), back = conns(to).isEmpty() ? "time_out" : busy != null && !busy.equals(me) ? "line_busy" : null;
                    if (ev.equals("call") && back != null) {
                        conn.send(J.text(J.o("type", type, "data", J.o("event_type", back, "caller_user_id", to, "room_id", room))));
                        return;
                    }
                    if (ev.equals("call")) {
                        peer.put(me, to);
                        peer.put(to, me);
                    } else if (ev.matches("hang_up|reject|time_out|timeout")) {
                        peer.remove(me);
                        peer.remove(to);
                    }
                    send(to, J.o("type", type, "data", J.o("event_type", ev, "caller_user_id", me, "room_id", room)));
                } else if (type.equals("group_call") && me.equals(room)) {
                    // only the initiator (room id = own id) opens or ends a room; callees' repeated calls are ignored
                    JsonArray ids = J.arr(d, "to_user_ids");
                    // A room keeps its first callee list; a second call for an open room, or a
                    // hang_up with no room, is dropped.
                    if (ev.equals("call") && !rooms.containsKey(room)) rooms.put(room, ids);
                    else if (ev.equals("hang_up") && rooms.containsKey(room)) ev = "end_call";
                    else return;
                    for (JsonElement id : rooms.get(room)) if (!id.getAsString().equals(me))
                            send(id.getAsString(), J.o("type", type, "data", J.o("event_type", ev, "room_id", room, "caller_user_id", me, "to_user_ids", rooms.get(room))));
                    if (ev.equals("end_call")) rooms.remove(room);
                }
            }
        }
    }
}
