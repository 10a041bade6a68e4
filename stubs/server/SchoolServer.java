// Stand-in for the school's server: answers login and the student list from school.json beside it, on 127.0.0.1.
// Start: mvn -B compile exec:java -Dexec.mainClass=server.SchoolServer [-Dexec.args=PORT] (8080 by default).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SchoolServer {

    private final JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/school.json")), UTF_8));
    private final HttpServer server;

    public SchoolServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        route("/api/schoolTeacher/login", this::login);
        route("/api/studentAssess/getStuByassess", this::students);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new SchoolServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void route(String path, UnaryOperator<JSONObject> handler) {
        server.createContext(path, exchange -> {
            byte[] answer = handler.apply(JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), UTF_8)))
                    .toJSONString().getBytes(UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
    }

    private static JSONObject reply(int code, String msg, Object data) {
        return new JSONObject().fluentPut("code", code).fluentPut("msg", msg).fluentPut("data", data);
    }

    private JSONObject login(JSONObject request) {
        for (Object teacher : data.getJSONArray("teachers")) {
            if (matches(request, teacher, "userName") && matches(request, teacher, "password")) {
                return reply(200, "登录成功", ((JSONObject) teacher).get("data"));
            }
        }
        return reply(400, "账号或密码错误", null);
    }

    private JSONObject students(JSONObject request) {
        JSONArray mapList = new JSONArray();
        for (Object group : (JSONArray) data.getJSONObject("classes").getOrDefault(request.getString("classId"), new JSONArray())) {
            List<Object> studentList = ((JSONObject) group).getJSONArray("studentList").stream()
                    .filter(student -> given(request, student, "assId") && given(request, student, "status"))
                    .collect(Collectors.toList());
            if (!studentList.isEmpty()) {
                mapList.add(new JSONObject().fluentPut("name", ((JSONObject) group).get("name")).fluentPut("studentList", studentList));
            }
        }
        return reply(200, "成功", new JSONObject().fluentPut("mapList", mapList));
    }

    private static boolean matches(JSONObject request, Object entry, String key) {
        return ((JSONObject) entry).getString(key).equals(request.getString(key));
    }

    private static boolean given(JSONObject request, Object student, String key) {
        return request.getString(key) == null || request.getString(key).isEmpty() || matches(request, student, key);
    }
}
