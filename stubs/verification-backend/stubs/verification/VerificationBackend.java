package stubs.verification;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the verification backend the verification SDK talks to (settings, users,
 * challenges, selfie video, submissions, reusable resources, localization files) and for its log
 * intake. Plain HTTP on 127.0.0.1; projects and known users come from projects.json beside this
 * folder; users, sessions, submissions and received log events are kept in memory.
 */
public final class VerificationBackend {
    public static final int PORT = 18082;
    public static final String BASE = "/verification/v2";

    private final HttpServer server;
    private final Map<String, JSONObject> projects = new HashMap<>();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> challengeBySession = new HashMap<>();
    private final Map<String, Integer> attemptsBySession = new HashMap<>();
    private final List<JSONObject> logEvents = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, List<String>>> submissions = Collections.synchronizedList(new ArrayList<>());
    private final List<JSONObject> challengesIssued = Collections.synchronizedList(new ArrayList<>());

    public VerificationBackend(File dataFile) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        JSONArray list = data.getJSONArray("projects");
        for (int i = 0; i < list.length(); i++) projects.put(list.getJSONObject(i).getString("api_key"), list.getJSONObject(i));
        JSONArray known = data.getJSONArray("users");
        for (int i = 0; i < known.length(); i++) users.put(known.getJSONObject(i).getString("email"), known.getJSONObject(i));
        HttpServer bound;
        try {
            bound = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (java.net.BindException portHeldByAnotherRun) {
            bound = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        }
        server = bound;
        server.createContext("/", this::handle);
    }

    private static VerificationBackend running;

    /** Starts the stand-in with the data file of this folder, once per process. */
    public static synchronized VerificationBackend start() throws Exception {
        if (running == null) {
            running = new VerificationBackend(new File("stubs/verification-backend/projects.json"));
            running.server.start();
        }
        return running;
    }

    /** Base URL of the API (what the app's API_URL setting names) and of the log intake. */
    public String apiUrl() {
        return logUrl() + BASE;
    }

    public String logUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Log events received by the log intake, oldest first. */
    public List<JSONObject> logEvents() {
        synchronized (logEvents) {
            return new ArrayList<>(logEvents);
        }
    }

    /** Every challenge handed out, oldest first. */
    public List<JSONObject> challengesIssued() {
        synchronized (challengesIssued) {
            return new ArrayList<>(challengesIssued);
        }
    }

    /** Form fields of every accepted submission (documents, or reused resources). */
    public List<Map<String, List<String>>> submissions() {
        synchronized (submissions) {
            return new ArrayList<>(submissions);
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/v1/input/")) {
                logEvents.add(new JSONObject(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
                send(ex, 202, "{}");
                return;
            }
            if (path.startsWith("/localizations/")) {
                String[] parts = path.split("/");
                JSONObject project = projectById(parts[2]);
                JSONObject texts = project == null ? null : project.getJSONObject("localizations").optJSONObject(parts[3].replace(".json", ""));
                if (texts == null) send(ex, 404, "{\"error\":\"no localization\"}");
                else send(ex, 200, texts.toString());
                return;
            }
            if (path.startsWith("/files/")) {
                File file = new File("stubs/verification-backend/files", path.substring("/files/".length()));
                if (!file.isFile()) {
                    send(ex, 404, "{\"error\":\"no file\"}");
                    return;
                }
                send(ex, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
                return;
            }
            JSONObject project = projects.get(String.valueOf(ex.getRequestHeaders().getFirst("X-API-KEY")));
            if (!path.startsWith(BASE) || project == null) {
                send(ex, 401, "{\"error\":\"unknown api key\"}");
                return;
            }
            String route = ex.getRequestMethod() + " " + path.substring(BASE.length());
            Map<String, List<String>> form = "POST".equals(ex.getRequestMethod()) ? readForm(ex) : new HashMap<>();
            switch (route) {
                case "GET /settings": send(ex, 200, settings(project).toString()); return;
                case "GET /users": getUser(ex, project); return;
                case "POST /users": postUser(ex, project, form); return;
                case "POST /challenges/start": startChallenges(ex, project, first(form, "verification_session_id")); return;
                case "POST /challenges/next": nextChallenge(ex, project, first(form, "challenge_id")); return;
                case "POST /identities": submit(ex, project, form); return;
                case "POST /identities/reusable_resources": reuse(ex, project, form); return;
                default: send(ex, 404, "{\"error\":\"not found\"}");
            }
        } catch (Exception e) {
            send(ex, 500, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    private JSONObject projectById(String id) throws Exception {
        for (JSONObject p : projects.values()) if (p.getJSONObject("project").getString("id").equals(id)) return p;
        return null;
    }

    private JSONObject settings(JSONObject project) throws Exception {
        String id = project.getJSONObject("project").getString("id");
        JSONObject localizations = new JSONObject();
        for (java.util.Iterator<String> it = project.getJSONObject("localizations").keys(); it.hasNext(); ) {
            String locale = it.next();
            localizations.put(locale, logUrl() + "/localizations/" + id + "/" + locale + ".json");
        }
        return new JSONObject().put("project", project.getJSONObject("project"))
                .put("customization", withFileUrls(new JSONObject(project.getJSONObject("customization").toString())))
                .put("steps", project.getJSONArray("steps"))
                .put("reusable_resources", project.optJSONArray("reusable_resources") == null ? new JSONArray() : project.getJSONArray("reusable_resources"))
                .put("localizations", localizations);
    }

    /** The data file names the logo and fonts by path under /files/; the answer gives full URLs. */
    private JSONObject withFileUrls(JSONObject customization) throws Exception {
        if (customization.optString("logo_url").startsWith("/")) customization.put("logo_url", logUrl() + customization.getString("logo_url"));
        JSONArray fonts = customization.optJSONArray("fonts");
        for (int i = 0; fonts != null && i < fonts.length(); i++) fonts.getJSONObject(i).put("url", logUrl() + fonts.getJSONObject(i).getString("url"));
        return customization;
    }

    private JSONObject user(JSONObject project, String email) throws Exception {
        JSONObject user = users.get(email);
        return user != null && user.getString("api_key").equals(project.getString("api_key")) ? user : null;
    }

    /** A verified user re-authenticates with a selfie; anyone else gets the project's steps. */
    private void getUser(HttpExchange ex, JSONObject project) throws Exception {
        String email = query(ex, "email");
        if (email == null || !email.contains("@")) {
            send(ex, 422, "{\"error\":\"invalid email\"}");
            return;
        }
        JSONObject user = user(project, email);
        boolean reauth = user != null && user.optBoolean("verified");
        send(ex, 200, new JSONObject().put("reauth", reauth).put("steps", reauth ? new JSONArray() : project.getJSONArray("steps"))
                .put("reusable_resources", project.optJSONArray("reusable_resources") == null ? new JSONArray() : project.getJSONArray("reusable_resources")).toString());
    }

    /** The project's user of the e-mail, created as a new one where there is none. */
    private JSONObject userOrNew(JSONObject project, String email) throws Exception {
        JSONObject user = user(project, email);
        if (user == null) {
            user = new JSONObject().put("email", email).put("api_key", project.getString("api_key"))
                    .put("identity_access_key", "iak_" + UUID.randomUUID()).put("verified", false);
            users.put(email, user);
        }
        return user;
    }

    /** Creates (or finds) the user; with a face video it is the selfie upload and answers the steps that remain (document steps stay until a submission). */
    private void postUser(HttpExchange ex, JSONObject project, Map<String, List<String>> form) throws Exception {
        String email = first(form, "email");
        if (email == null || !email.contains("@")) {
            send(ex, 422, "{\"error\":\"invalid email\"}");
            return;
        }
        JSONObject user = userOrNew(project, email);
        if (first(form, "user_consent_timestamp") != null) user.put("consent", first(form, "user_consent_timestamp"));
        JSONObject answer = new JSONObject().put("identity_access_key", user.getString("identity_access_key"));
        if (form.containsKey("face_video")) {
            user.put("face_video_bytes", first(form, "face_video").length());
            JSONArray remaining = new JSONArray();
            boolean reauth = user.optBoolean("verified");
            JSONArray steps = project.getJSONArray("steps");
            boolean after = false;
            for (int i = 0; i < steps.length() && !reauth; i++) {
                // what follows the selfie, and the document steps not yet submitted
                boolean pendingDocument = !user.has("submitted") && steps.getJSONObject(i).getJSONArray("resources").length() > 0;
                if (after || pendingDocument) remaining.put(steps.get(i));
                if ("liveness_check".equals(steps.getJSONObject(i).getString("name"))) after = true;
            }
            answer.put("steps", remaining).put("reauth", reauth);
        }
        send(ex, 200, answer.toString());
    }

    /** A session may start the challenges as often as the project's challenge_attempts allow (no limit without it). */
    private void startChallenges(HttpExchange ex, JSONObject project, String session) throws Exception {
        int attempts = attemptsBySession.merge(String.valueOf(session), 1, Integer::sum);
        if (project.has("challenge_attempts") && attempts > project.getInt("challenge_attempts")) {
            send(ex, 429, "{\"error\":\"no attempts left\"}");
            return;
        }
        challenge(ex, project, session, 0);
    }

    private void challenge(HttpExchange ex, JSONObject project, String session, int index) throws Exception {
        JSONArray challenges = project.getJSONArray("challenges");
        if (session == null || index >= challenges.length()) {
            send(ex, 204, null);
            return;
        }
        String id = session + ":" + index;
        challengeBySession.put(id, index);
        JSONObject challenge = new JSONObject(challenges.getJSONObject(index).toString()).put("id", id);
        challengesIssued.add(challenge);
        send(ex, 200, challenge.toString());
    }

    private void nextChallenge(HttpExchange ex, JSONObject project, String challengeId) throws Exception {
        Integer index = challengeId == null ? null : challengeBySession.get(challengeId);
        if (index == null) {
            send(ex, 422, "{\"error\":\"unknown challenge\"}");
            return;
        }
        challenge(ex, project, challengeId.substring(0, challengeId.lastIndexOf(':')), index + 1);
    }

    private void submit(HttpExchange ex, JSONObject project, Map<String, List<String>> form) throws Exception {
        String key = first(form, "identity_access_key");
        // an e-mail as the key (the host's identity key) stands for the project's user of that e-mail
        JSONObject owner = key != null && key.contains("@") ? userOrNew(project, key) : null;
        for (JSONObject u : users.values()) if (u.getString("identity_access_key").equals(key)) owner = u;
        if (owner == null || !owner.getString("api_key").equals(project.getString("api_key"))) {
            send(ex, 422, "{\"error\":\"unknown identity\"}");
            return;
        }
        submissions.add(form);
        owner.put("submitted", true);
        boolean verified = form.containsKey("resources[][type]") && (owner.has("face_video_bytes") || !project.getJSONArray("steps").toString().contains("\"liveness_check\""));
        owner.put("verified", verified);
        send(ex, 200, new JSONObject().put("identity_access_key", owner.getString("identity_access_key")).put("verified", verified).toString());
    }

    private void reuse(HttpExchange ex, JSONObject project, Map<String, List<String>> form) throws Exception {
        List<String> ids = form.getOrDefault("resource_ids[]", new ArrayList<>());
        submissions.add(form);
        JSONArray remaining = new JSONArray();
        JSONArray steps = project.getJSONArray("steps");
        boolean after = false;
        for (int i = 0; i < steps.length(); i++) {
            JSONObject step = steps.getJSONObject(i);
            if (after && !(ids.size() > 0 && step.getJSONArray("resources").length() > 0)) remaining.put(step);
            if ("reusable_resources".equals(step.getString("name"))) after = true;
        }
        send(ex, 200, new JSONObject().put("steps", remaining).toString());
    }

    private static String first(Map<String, List<String>> form, String name) {
        List<String> values = form.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static String query(HttpExchange ex, String name) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String pair : q.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name) && kv.length == 2) return URLDecoder.decode(kv[1], "UTF-8");
        }
        return null;
    }

    /** Multipart form fields (a file part's value is its content as ISO-8859-1 text). */
    private static Map<String, List<String>> readForm(HttpExchange ex) throws IOException {
        Map<String, List<String>> form = new LinkedHashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.ISO_8859_1);
        int b = type.indexOf("boundary=");
        if (b < 0) return form;
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) continue;
            String field = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(split + 4, part.length() - 2);
            form.computeIfAbsent(field, k -> new ArrayList<>())
                    .add(part.substring(0, split).contains("filename=") ? value : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static void send(HttpExchange ex, int code, byte[] bytes, String contentType) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
