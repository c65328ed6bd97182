package linkserver;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the bank-link SDK's workflow backend (not available here): a plain HTTP server on
 * 127.0.0.1:18083 that keeps one workflow session per start request and answers with protobuf panes
 * built from its data file (stubs/linkserver/workflow.json). Endpoints:
 * POST /link/workflow/start (LinkWorkflowStartRequest -> LinkWorkflowStartResponse),
 * POST /link/workflow/next?workflow_session_id=&pane_node_id= (PaneOutput -> LinkWorkflowStartResponse),
 * POST /link/institutions/search (JSON {"query"} -> JSON {"institutions": [...]}).
 * A workflow ends on a sink pane: success (public token, metadata of the linked institution and
 * accounts) or exit.
 */
public final class LinkWorkflowServer {
    public static final int PORT = 18083;
    private static HttpServer server;

    private final JSONObject data;
    private final Map<String, Session> sessions = new HashMap<>();

    /** One workflow session: where it is and what the user chose so far. */
    static final class Session {
        final String id = UUID.randomUUID().toString();
        String paneId;
        JSONObject institution;
        final List<String> answers = new ArrayList<>();
        final List<String> accounts = new ArrayList<>();
    }

    LinkWorkflowServer(JSONObject data) {
        this.data = data;
    }

    /**
     * Starts the server once (per class loader) and returns its base URL: port 18083, or any free port when
     * another process or test sandbox holds that one.
     */
    public static synchronized String start() throws IOException {
        if (server != null) return url();
        LinkWorkflowServer handler;
        try {
            handler = new LinkWorkflowServer(new JSONObject(new String(
                    Files.readAllBytes(Paths.get("stubs/linkserver/workflow.json")), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException portTaken) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        }
        server.createContext("/", handler::handle);
        server.start();
        return url();
    }

    public static String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange);
        String path = exchange.getRequestURI().getPath();
        byte[] answer;
        try {
            if (path.equals("/link/workflow/start")) {
                answer = start(body);
            } else if (path.equals("/link/workflow/next")) {
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                Session session = sessions.get(query.get("workflow_session_id"));
                if (session == null) {
                    send(exchange, 404, "unknown workflow session".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                answer = next(session, query.get("pane_node_id"), body);
            } else if (path.equals("/link/institutions/search")) {
                answer = search(new JSONObject(new String(body, StandardCharsets.UTF_8)).optString("query"));
            } else {
                send(exchange, 404, new byte[0]);
                return;
            }
        } catch (JSONException | RuntimeException e) {
            send(exchange, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, answer);
    }

    /** LinkWorkflowStartRequest: 6 link_token_configuration { 1 link_token }. */
    byte[] start(byte[] request) throws IOException, JSONException {
        List<Object> configuration = parse(request).get(6);
        String linkToken = configuration == null ? "" : string(parse((byte[]) configuration.get(0)).get(1));
        if (linkToken.isEmpty()) throw new IllegalArgumentException("link token missing");
        Session session = new Session();
        sessions.put(session.id, session);
        JSONObject firstPanes = data.getJSONObject("first_pane");
        return response(session, firstPanes.optString(linkToken, firstPanes.getString("default")));
    }

    /** PaneOutput: <pane type> Actions { <action> {...} }; the pane's "on" map picks what follows. */
    byte[] next(Session session, String paneId, byte[] paneOutput) throws IOException, JSONException {
        // An output for a pane that is no longer current leaves the session where it is.
        if (!paneId.equals(session.paneId)) return response(session, session.paneId);
        Map<Integer, List<Object>> output = parse(paneOutput);
        if (output.isEmpty()) throw new IllegalArgumentException("empty pane output");
        int paneType = output.keySet().iterator().next();
        Map<Integer, List<Object>> actions = parse((byte[]) output.get(paneType).get(0));
        if (actions.isEmpty()) throw new IllegalArgumentException("no action");
        int action = actions.keySet().iterator().next();
        Map<Integer, List<Object>> payload = parse((byte[]) actions.get(action).get(0));
        if (paneType == 2 && action == 1) {          // search_and_select submit { 1 selected_id }
            session.institution = institution(string(payload.get(1)));
            if (session.institution == null) return response(session, session.paneId);
        } else if (paneType == 3 && action == 1) {   // user_input submit { repeated 1 Response { 1 response_message } }
            session.answers.clear();
            for (Object response : list(payload.get(1))) session.answers.add(string(parse((byte[]) response).get(1)));
        } else if (paneType == 4 && action == 1) {   // user_selection submit { repeated 1 Response { 1 id, repeated 2 selections_data } }
            session.accounts.clear();
            for (Object response : list(payload.get(1))) {
                for (Object id : list(parse((byte[]) response).get(2))) session.accounts.add(new String((byte[]) id, StandardCharsets.UTF_8));
            }
        }
        JSONObject on = data.getJSONObject("panes").getJSONObject(paneId).getJSONObject("on");
        String target = "exit";
        for (Iterator<String> keys = on.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (fieldNumber(key) == action) target = on.getString(key);
        }
        return response(session, target);
    }

    /** Institutions whose name contains the query, in the JSON the search pane's key paths read. */
    byte[] search(String query) throws JSONException {
        JSONArray found = new JSONArray();
        JSONArray institutions = data.getJSONArray("institutions");
        for (int i = 0; i < institutions.length(); i++) {
            JSONObject institution = institutions.getJSONObject(i);
            if (!institution.getString("name").toLowerCase(Locale.ROOT).contains(query.trim().toLowerCase(Locale.ROOT))) continue;
            found.put(new JSONObject().put("institution_id", institution.getString("id")).put("name", institution.getString("name"))
                    .put("details", new JSONObject().put("url", institution.getString("url")).put("color", institution.getString("color"))));
        }
        return new JSONObject().put("institutions", found).toString().getBytes(StandardCharsets.UTF_8);
    }

    /** LinkWorkflowStartResponse { 1 workflow_session_id, 2 next_pane: PaneRendering, 4 request_id }. */
    private byte[] response(Session session, String paneId) throws IOException, JSONException {
        JSONObject pane = new JSONObject().put("1 pane_node_id", paneId);
        if (paneId.equals("success") || paneId.equals("exit")) {
            pane.put("6 sink", sink(session, paneId.equals("success")));
        } else {
            JSONObject rendering = data.getJSONObject("panes").getJSONObject(paneId).getJSONObject("rendering");
            String type = rendering.keys().next();
            pane.put(type, fill(session, rendering.getJSONObject(type)));
        }
        session.paneId = paneId;
        return encode(new JSONObject().put("1 workflow_session_id", session.id).put("2 next_pane", pane)
                .put("4 request_id", UUID.randomUUID().toString()));
    }

    /** SinkPane.Rendering { 2 public_token, 4 metadata_json }. */
    private JSONObject sink(Session session, boolean success) throws JSONException {
        JSONObject metadata = new JSONObject().put("status", success ? "connected" : "exited");
        if (session.institution != null) {
            metadata.put("institution", new JSONObject().put("institution_id", session.institution.getString("id"))
                    .put("name", session.institution.getString("name")));
        }
        if (success) metadata.put("accounts", new JSONArray(session.accounts));
        JSONObject sink = new JSONObject().put("4 metadata_json", metadata.toString());
        if (success) sink.put("2 public_token", "pubtok-" + session.id);
        return sink;
    }

    /** A copy of the rendering with "$institutions" (ListItems) and "$accounts" (SelectionListItems) filled in. */
    private JSONObject fill(Session session, JSONObject rendering) throws JSONException {
        JSONObject filled = new JSONObject();
        for (Iterator<String> keys = rendering.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = rendering.get(key);
            if ("$institutions".equals(value)) {
                JSONArray items = new JSONArray();
                JSONArray institutions = data.getJSONArray("institutions");
                for (int i = 0; i < institutions.length(); i++) {
                    JSONObject institution = institutions.getJSONObject(i);
                    items.put(new JSONObject().put("1 id", institution.getString("id"))
                            .put("3 image_missing_color", institution.getString("color"))
                            .put("4 title", new JSONObject().put("2 translation", institution.getString("name")))
                            .put("5 subtitle", new JSONObject().put("2 translation", institution.getString("url"))));
                }
                value = items;
            } else if ("$accounts".equals(value)) {
                JSONArray items = new JSONArray();
                JSONArray accounts = session.institution == null ? new JSONArray() : session.institution.getJSONArray("accounts");
                for (int i = 0; i < accounts.length(); i++) {
                    JSONObject account = accounts.getJSONObject(i);
                    items.put(new JSONObject().put("1 id", account.getString("id"))
                            .put("2 title", new JSONObject().put("2 translation", account.getString("name")))
                            .put("3 subtitle", new JSONObject().put("2 translation", "•••• " + account.getString("mask"))));
                }
                value = items;
            } else if (value instanceof JSONObject) {
                value = fill(session, (JSONObject) value);
            } else if (value instanceof JSONArray) {
                JSONArray copy = new JSONArray();
                for (int i = 0; i < ((JSONArray) value).length(); i++) {
                    Object element = ((JSONArray) value).get(i);
                    copy.put(element instanceof JSONObject ? fill(session, (JSONObject) element) : element);
                }
                value = copy;
            }
            filled.put(key, value);
        }
        return filled;
    }

    private JSONObject institution(String id) throws JSONException {
        JSONArray institutions = data.getJSONArray("institutions");
        for (int i = 0; i < institutions.length(); i++) {
            if (institutions.getJSONObject(i).getString("id").equals(id)) return institutions.getJSONObject(i);
        }
        return null;
    }

    /** Protobuf wire encoding of a JSON tree keyed "<field number> <name>": objects are messages, arrays repeated fields. */
    static byte[] encode(JSONObject message) throws IOException, JSONException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (Iterator<String> keys = message.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = message.get(key);
            if (value instanceof JSONArray) {
                for (int i = 0; i < ((JSONArray) value).length(); i++) write(out, fieldNumber(key), ((JSONArray) value).get(i));
            } else {
                write(out, fieldNumber(key), value);
            }
        }
        out.flush();
        return bytes.toByteArray();
    }

    private static void write(CodedOutputStream out, int field, Object value) throws IOException, JSONException {
        if (value instanceof JSONObject) {
            out.writeByteArray(field, encode((JSONObject) value));
        } else if (value instanceof Boolean) {
            out.writeBool(field, (Boolean) value);
        } else if (value instanceof Number) {
            out.writeInt64(field, ((Number) value).longValue());
        } else {
            out.writeString(field, value.toString());
        }
    }

    /** Fields of a protobuf message by number: varints as Long, length-delimited as byte[]. */
    static Map<Integer, List<Object>> parse(byte[] message) throws IOException {
        Map<Integer, List<Object>> fields = new java.util.LinkedHashMap<>();
        CodedInputStream in = CodedInputStream.newInstance(message);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            Object value;
            switch (WireFormat.getTagWireType(tag)) {
                case WireFormat.WIRETYPE_VARINT: value = in.readInt64(); break;
                case WireFormat.WIRETYPE_LENGTH_DELIMITED: value = in.readByteArray(); break;
                case WireFormat.WIRETYPE_FIXED64: value = in.readFixed64(); break;
                case WireFormat.WIRETYPE_FIXED32: value = in.readFixed32(); break;
                default: throw new IOException("unsupported wire type in tag " + tag);
            }
            fields.computeIfAbsent(WireFormat.getTagFieldNumber(tag), k -> new ArrayList<>()).add(value);
        }
        return fields;
    }

    private static List<Object> list(List<Object> values) {
        return values == null ? new ArrayList<>() : values;
    }

    private static String string(List<Object> values) {
        return values == null ? "" : new String((byte[]) values.get(values.size() - 1), StandardCharsets.UTF_8);
    }

    private static int fieldNumber(String key) {
        return Integer.parseInt(key.substring(0, key.indexOf(' ')));
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
