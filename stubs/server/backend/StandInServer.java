// Stand-in for the app's backend server, which can't be had here. It answers every call the app
// makes (the zsrdsev, nodesev and xcdbwarehouse bases and the pictures it hands out) from its own
// small data below, on loopback only, on the port it is given (0: a free one).
// Run alone: java -cp target/classes:<gson> backend.StandInServer [port]
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.imageio.ImageIO;

public class StandInServer {
    private static final String AREA = "33021103";
    private static final List<String> PICTURES = Arrays.asList("person", "banner", "survey_qrcode");

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final String base;
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final List<Map<String, Object>> receptions = new ArrayList<>();
    private final List<Map<String, Object>> notices = new ArrayList<>();
    private final List<Map<String, Object>> projects = new ArrayList<>();
    private final List<Map<String, Object>> surveys = new ArrayList<>();
    private final Map<Integer, List<Map<String, Object>>> questions = new HashMap<>();
    private final List<Map<String, Object>> legislation = new ArrayList<>();
    private final Set<String> tokens = new HashSet<>();
    /** Every answer received, in order: survey id, then what was sent. */
    public final List<Map<String, String>> answers = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("IP   " + server.url() + "/zsrdsev");
        System.out.println("IPGG " + server.url() + "/nodesev");
        System.out.println("HOST " + server.url() + "/server/xcdbwarehouse");
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        loadData();
        server.createContext("/", this::handle);
        server.start();
    }

    /** http://127.0.0.1:port; the app's bases are this plus /zsrdsev, /nodesev and /server/xcdbwarehouse. */
    public String url() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    private String picture(String name) {
        return base + "/pictures/" + name + ".png";
    }

    private void loadData() {
        String[] units = {"文联", "校园", "稻田", "步行街", "园区", "镇红", "商会", "卫生站", "社区"};
        String[] principals = {"陈立新", "刘佳", "张海", "钱文", "郑凯", "冯雪", "褚云", "卫东", "林峰"};
        for (int i = 0; i < units.length; i++) {
            String username = "user_" + (char) ('a' + i);
            users.put(username, row("password", i == 8 ? "123456" : "PASSWORD_PLACEHOLDER",
                    "id", String.valueOf(i + 1), "username", username, "unitName", units[i] + "民情直通点",
                    "principal", principals[i], "status", i % 2 == 0 ? "在岗" : "走访中",
                    "jobDuties", "联系" + units[i] + "群众，收集社情民意", "motto", "为民办事，" + units[i] + "先行",
                    "image", picture("person")));
        }
        receptions.add(row("unitId", "1", "receptionTime", "2026-11-03", "receptionist", "陈立新"));
        receptions.add(row("unitId", "2", "receptionTime", "2026-11-10", "receptionist", "刘佳"));
        receptions.add(row("unitId", "1", "receptionTime", "2026-12-01", "receptionist", "王平"));
        receptions.add(row("unitId", "8", "receptionTime", "2026-12-08", "receptionist", "卫东"));

        notices.add(row("ReceptionName", "陈立新", "post", "区人大代表", "ReceptionTime", "2026-11-20 09:00",
                "ReceptionAddress", "文联活动室", "phone", "0574-1000001", "NoticeTime", "2026-11-15 10:00:00"));
        notices.add(row("ReceptionName", "刘佳", "post", "市人大代表", "ReceptionTime", "2026-12-20 14:00",
                "ReceptionAddress", "校园会客厅", "phone", "0574-1000002", "NoticeTime", "2026-12-12 08:30:00"));
        notices.add(row("ReceptionName", "张海", "post", "镇人大代表", "ReceptionTime", "2026-10-18 09:30",
                "ReceptionAddress", "稻田议事亭", "phone", "0574-1000003", "NoticeTime", "2026-10-10 16:00:00"));

        projects.add(row("projectName", "老旧小区改造", "invest", "1200万元", "construction", "雨污分流与立面整治",
                "supervision", "王建", "dutyLeadership", "周明", "dutyOffice", "城建科", "coordinateOffice", "财政科",
                "constructionUnit", "城投公司", "capitalSource", "区财政", "workProgress", "完成设计", "jobSchedule", "年内开工",
                "firstQuarter", "立项", "secondQuarter", "设计", "thirdQuarter", "招标", "fourthQuarter", "开工"));
        projects.add(row("projectName", "村道提升工程", "invest", "560万元", "construction", "拓宽村道8公里",
                "supervision", "李强", "dutyLeadership", "吴芳", "dutyOffice", "交通科", "coordinateOffice", "农业科",
                "constructionUnit", "交投公司", "capitalSource", "市补助", "workProgress", "路基完成", "jobSchedule", "路面铺设",
                "firstQuarter", "勘测", "secondQuarter", "路基", "thirdQuarter", "路面", "fourthQuarter", "验收"));

        surveys.add(row("id", 3, "surveyName", "垃圾分类意见征集", "surveyDescription", "已结束的征集",
                "subject", "", "questionClass", "0", "total", 12, "createDate", "2026-09-01 08:00:00",
                "endTime", "2026-10-01 08:00:00", "status", "1", "put", 1, "qrCode", picture("survey_qrcode")));
        surveys.add(row("id", 1, "surveyName", "社区环境满意度调查", "surveyDescription", "请根据实际感受作答",
                "subject", "", "questionClass", "0", "total", 0, "createDate", "2026-12-01 08:00:00",
                "endTime", "2027-01-31 18:00:00", "status", "0", "put", 1, "qrCode", picture("survey_qrcode")));
        surveys.add(row("id", 4, "surveyName", "停车难问题调查", "surveyDescription", "即将开始",
                "subject", "", "questionClass", "0", "total", 0, "createDate", "2027-01-05 08:00:00",
                "endTime", "2027-02-05 18:00:00", "status", "2", "put", 0, "qrCode", picture("survey_qrcode")));
        surveys.add(row("id", 2, "surveyName", "民生实事项目建议", "surveyDescription", "欢迎提出建议",
                "subject", "您最希望明年办好哪件实事？", "questionClass", "1", "total", 0,
                "createDate", "2026-12-05 08:00:00", "endTime", "2027-01-15 18:00:00", "status", "0", "put", 1,
                "qrCode", picture("survey_qrcode")));
        questions.put(1, new ArrayList<>(Arrays.asList(
                question(1, 11, "1", "您对社区环境是否满意？", "满意", "一般", "不满意"),
                question(1, 12, "2", "您希望改善哪些方面？", "绿化", "停车", "照明"),
                question(1, 13, "3", "其他建议", ""))));

        LocalDate today = LocalDate.now();
        legislation.add(law("L1", "物业管理条例（修订）", today.minusDays(40), today.minusDays(10), AREA));
        legislation.add(law("L2", "养老服务条例", today.minusDays(5), today, AREA));
        legislation.add(law("L3", "河道管理条例", today.plusDays(3), today.plusDays(30), AREA));
        legislation.add(law("L4", "文明行为促进条例", today.minusDays(60), today.minusDays(30), AREA));
        legislation.add(law("L5", "海域使用条例", today.minusDays(2), today.plusDays(20), "33021104"));
    }

    private static Map<String, Object> question(int surveyId, int vbid, String type, String name, String... options) {
        List<Map<String, Object>> votecs = new ArrayList<>();
        for (int i = 0; i < options.length; i++) {
            votecs.add(row("vaid", surveyId, "vbid", vbid, "vcid", vbid * 10 + i + 1, "vctitle", options[i],
                    "selected", "0", "hasExtra", type.equals("3") ? "1" : "0", "extraStr", ""));
        }
        return row("vbid", vbid, "questionType", type, "questionName", name, "votecs", votecs);
    }

    private static Map<String, Object> law(String vid, String name, LocalDate start, LocalDate end, String area) {
        return row("vid", vid, "vname", name, "vkssj", start.toString(), "vjssj", end.toString(), "areaId", area,
                "vzzdw", "省人大常委会法工委");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        try {
            if (path.startsWith("/pictures/")) {
                servePicture(exchange, path.substring("/pictures/".length()));
                return;
            }
            Map<String, String> in = params(exchange);
            Object reply;
            synchronized (this) {
                reply = answer(path, in, exchange.getRequestHeaders().getFirst("token"));
            }
            send(exchange, reply == null ? 404 : 200, "application/json;charset=utf-8",
                    gson.toJson(reply == null ? row("code", 404, "msg", "no such call") : reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json;charset=utf-8",
                    gson.toJson(row("code", 500, "msg", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The query, the form or the JSON body, whichever the call sent, as text. */
    private Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> in = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), in);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/json")) {
            Map<String, Object> json = gson.fromJson(body, new TypeToken<Map<String, Object>>() {
            }.getType());
            json.forEach((k, v) -> in.put(k, String.valueOf(v)));
        } else {
            decode(body, in);
        }
        return in;
    }

    private static void decode(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private Object answer(String path, Map<String, String> in, String token) {
        switch (path) {
            case "/zsrdsev/employee/login": {
                Map<String, Object> user = users.get(in.get("username"));
                if (user == null || !user.get("password").equals(in.get("password"))) {
                    return row("code", 401, "msg", "账号或密码错误");
                }
                Map<String, Object> data = new LinkedHashMap<>(user);
                data.remove("password");
                return row("code", 200, "data", data);
            }
            case "/zsrdsev/deta/queryApp": {
                Map<String, Object> user = users.get(in.get("username"));
                if (user == null) {
                    return row("code", 400, "msg", "no such user");
                }
                String unit = (String) user.get("unitName");
                return row("code", 200, "data", Arrays.asList(
                        row("title", unit + "走访群众", "picture", picture("banner")),
                        row("title", unit + "议事协商", "picture", picture("banner"))));
            }
            case "/zsrdsev/pension/queryPension":
                return row("code", 200, "data", row("records", projects, "total", projects.size()));
            case "/zsrdsev/reception/selectInfo": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> reception : receptions) {
                    if (reception.get("unitId").equals(in.get("unitId"))) {
                        list.add(reception);
                    }
                }
                return row("code", 200, "data", row("receptionList", list));
            }
            case "/zsrdsev/survey/selecctSurvey": {
                int page = Integer.parseInt(in.getOrDefault("page", "1"));
                int size = Integer.parseInt(in.getOrDefault("pagesize", "20"));
                int from = Math.min((page - 1) * size, surveys.size());
                return row("code", 200, "list", surveys.subList(from, Math.min(from + size, surveys.size())), "total", surveys.size());
            }
            case "/nodesev/Reception/getNewReception": {
                Map<String, Object> newest = null;
                for (Map<String, Object> notice : notices) {
                    if (newest == null || ((String) notice.get("NoticeTime")).compareTo((String) newest.get("NoticeTime")) > 0) {
                        newest = notice;
                    }
                }
                return row("code", 200, "data", newest);
            }
            case "/nodesev/survey/selecctquestion": {
                Map<String, Object> survey = survey(in.get("id"));
                if (survey == null || !questions.containsKey(survey.get("id"))) {
                    return row("code", 404, "msg", "no such survey");
                }
                return row("code", 200, "data", row("total", survey.get("total"), "surveyName", survey.get("surveyName"),
                        "id", survey.get("id"), "surveyDescription", survey.get("surveyDescription"),
                        "qrCode", survey.get("qrCode"), "list", questions.get(survey.get("id"))));
            }
            case "/nodesev/survey/addtotal": {
                Map<String, Object> survey = open(in.get("id"), "0");
                if (survey == null) {
                    return row("code", 400, "msg", "survey not open");
                }
                List<Map<String, Object>> list = gson.fromJson(in.get("answerList"), new TypeToken<List<Map<String, Object>>>() {
                }.getType());
                for (Map<String, Object> item : list) {
                    boolean known = false;
                    for (Map<String, Object> q : questions.get(survey.get("id"))) {
                        known |= ((Number) item.get("vbid")).intValue() == (int) q.get("vbid");
                    }
                    if (!known) {
                        return row("code", 400, "msg", "unknown question " + item.get("vbid"));
                    }
                }
                return count(survey, in);
            }
            case "/nodesev/survey/addSubject": {
                Map<String, Object> survey = open(in.get("id"), "1");
                if (survey == null || in.getOrDefault("answer", "").trim().isEmpty()) {
                    return row("code", 400, "msg", "提交失败");
                }
                return count(survey, in);
            }
            case "/server/xcdbwarehouse/manager/dbwarehouse/channel/getToken": {
                if (in.getOrDefault("channelSystemNum", "").isEmpty() || in.getOrDefault("accessKey", "").isEmpty()) {
                    return row("code", 400, "msg", "channel credentials missing");
                }
                String issued = UUID.randomUUID().toString();
                tokens.add(issued);
                return row("code", 200, "result", row("token", issued));
            }
            case "/server/xcdbwarehouse/manager/dbwarehouse/legislation/queryLegislationInfoRealTime":
            case "/server/xcdbwarehouse/manager/dbwarehouse/legislation/queryLegislationInfoDeatilRealTime": {
                if (token == null || !tokens.contains(token)) {
                    return row("code", 401, "msg", "token invalid");
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> law : legislation) {
                    if (law.get("areaId").equals(in.get("areaid")) && (!in.containsKey("id") || law.get("vid").equals(in.get("id")))) {
                        list.add(law);
                    }
                }
                if (!in.containsKey("id")) {
                    return row("code", 200, "result", row("legislationInfoRealTimeList", list));
                }
                if (list.isEmpty()) {
                    return row("code", 404, "msg", "no such item");
                }
                return row("code", 200, "result", row("ewm", base + "/legislation/" + list.get(0).get("vid"), "vname", list.get(0).get("vname")));
            }
            default:
                return null;
        }
    }

    private Map<String, Object> survey(String id) {
        for (Map<String, Object> survey : surveys) {
            if (String.valueOf(survey.get("id")).equals(id)) {
                return survey;
            }
        }
        return null;
    }

    /** The survey with this id when it is running ("0") and of the given question class ("0" or not). */
    private Map<String, Object> open(String id, String questionClass) {
        Map<String, Object> survey = survey(id);
        if (survey == null || !survey.get("status").equals("0") || survey.get("questionClass").equals("0") != questionClass.equals("0")) {
            return null;
        }
        return survey;
    }

    private Map<String, Object> count(Map<String, Object> survey, Map<String, String> in) {
        answers.add(new HashMap<>(in));
        survey.put("total", (int) survey.get("total") + 1);
        return row("code", 200, "msg", "提交成功");
    }

    /** Each picture is one solid square, its colour taken from its name. */
    private void servePicture(HttpExchange exchange, String file) throws IOException {
        String name = file.replaceFirst("\\.png$", "");
        if (!PICTURES.contains(name)) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() | 0x404040).getRGB();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
