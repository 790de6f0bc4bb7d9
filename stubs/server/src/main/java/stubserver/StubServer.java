/*
 * Stand-in for the school's API server, which can't be had here: the endpoints the app's
 * screens call, kept in memory and seeded from seed.json beside this file's resources. It runs
 * on this machine only: in-process in tests, standalone through main(). Every call but the
 * sign-in needs an access token that Login/Login gave (403 otherwise); uploaded files are kept
 * and served under /files/.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StubServer extends Dispatcher {

    /** One call: its form fields, its uploaded files and the signed-in teacher. */
    public static class Call {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new java.util.LinkedHashMap<>();
        public JSONObject teacher;

        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }
    }

    interface Endpoint {
        JSONObject handle(Call call);
    }

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final Map<String, byte[]> stored = new HashMap<>();
    JSONObject db;
    private int calls;

    public StubServer() {
        server.setDispatcher(this);
        endpoints.put("Login/Login", this::login);
        Courses courses = new Courses(this);
        new Schedule(this, courses);
        new Follows(this, courses);
        new Comments(this, courses);
        new Albums(this, courses);
        new Faces(this);
        reset();
    }

    public void start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    /** The base address the app's HttpsUtils takes as its host. */
    public String apiUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/API/";
    }

    public String fileUrl(String name) {
        return "http://127.0.0.1:" + server.getPort() + "/files/" + name;
    }

    /** Back to the seed data, with no one signed in. */
    public synchronized void reset() {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            db = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Courses.seedDates(this);
        Follows.seedDates(this);
        tokens.clear();
        stored.clear();
        calls = 0;
    }

    /** The API calls made since the last reset. */
    public synchronized int requestCount() {
        return calls;
    }

    public JSONObject db() {
        return db;
    }

    /** An uploaded file, or one of the seed's pictures. */
    public byte[] file(String name) {
        if (stored.containsKey(name)) {
            return stored.get(name);
        }
        try (InputStream in = StubServer.class.getResourceAsStream("files/" + name)) {
            return in == null ? null : readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    void route(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    String store(byte[] content, String suffix) {
        String name = UUID.randomUUID().toString().replace("-", "") + suffix;
        stored.put(name, content);
        return name;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.startsWith("/files/")) {
            byte[] content = file(path.substring("/files/".length()));
            return content == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setBody(new Buffer().write(content));
        }
        String name = path.startsWith("/API/") ? path.substring(5) : "";
        Endpoint endpoint = endpoints.get(name);
        if (endpoint == null) {
            return new MockResponse().setResponseCode(404);
        }
        calls++;
        Call call = new Call();
        try {
            readBody(request, call);
        } catch (IOException e) {
            return new MockResponse().setResponseCode(400);
        }
        if (!name.equals("Login/Login")) {
            String token = call.params.get("accesstoken");
            if (token == null) {
                token = call.params.containsKey("AccessToken") ? call.params.get("AccessToken") : call.params.get("token");
            }
            call.teacher = token == null ? null : tokens.get(token);
            if (call.teacher == null) {
                return new MockResponse().setResponseCode(403);
            }
        }
        JSONObject answer = endpoint.handle(call);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect));
    }

    private static void readBody(RecordedRequest request, Call call) throws IOException {
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9);
            try (MultipartReader reader = new MultipartReader(request.getBody(), boundary)) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    String disposition = part.headers().get("Content-Disposition");
                    String name = between(disposition, "name=\"");
                    byte[] content = part.body().readByteArray();
                    if (disposition.contains("filename=")) {
                        call.files.put(name + "/" + between(disposition, "filename=\""), content);
                    } else {
                        call.params.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
        } else {
            for (String pair : request.getBody().readUtf8().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    call.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
    }

    private static String between(String text, String start) {
        int from = text.indexOf(start) + start.length();
        return text.substring(from, text.indexOf('"', from));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static JSONObject ok(String tips) {
        JSONObject answer = new JSONObject(true);
        answer.put("IsSuccess", true);
        answer.put("Tips", tips);
        answer.put("Code", 1);
        return answer;
    }

    static JSONObject fail(String tips) {
        JSONObject answer = new JSONObject(true);
        answer.put("IsSuccess", false);
        answer.put("Tips", tips);
        answer.put("Code", 0);
        return answer;
    }

    static JSONObject data(Object data) {
        JSONObject answer = ok("");
        answer.put("data", data);
        return answer;
    }

    /** The rows of a seeded table. */
    JSONArray table(String name) {
        JSONArray rows = db.getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            db.put(name, rows);
        }
        return rows;
    }

    JSONObject find(String table, String key, String value) {
        for (Object row : table(table)) {
            if (value.equals(((JSONObject) row).getString(key))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    private JSONObject login(Call call) {
        JSONObject teacher = find("teachers", "UserNumber", call.get("userNumber"));
        if (teacher == null || !teacher.getString("Password").equals(call.get("userPwd"))) {
            return fail("账号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, teacher);
        JSONObject answer = ok("登录成功");
        answer.put("CurrentAccessToken", token);
        answer.put("ManagerGuid", teacher.getString("ManagerGuid"));
        answer.put("ManagerName", teacher.getString("ManagerName"));
        answer.put("SchoolGuid", teacher.getString("SchoolGuid"));
        answer.put("SchoolType", find("schools", "SchoolGuid", teacher.getString("SchoolGuid")).getString("SchoolType"));
        return answer;
    }

    /** Starts the server alone: java stubserver.StubServer [port]. */
    public static void main(String[] args) throws Exception {
        StubServer stub = new StubServer();
        stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + stub.apiUrl());
        Thread.currentThread().join();
    }
}
