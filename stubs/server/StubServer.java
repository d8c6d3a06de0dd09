// Stand-in for the app's backend (the operator's web service behind HttpManager/OperationApi, not
// reachable here): a small HTTP server on loopback that answers every endpoint of
// com.drarivan.operation.http.ApiService as {code, msg, body}, doing the work on in-memory data
// seeded from server/seed.json (on the classpath). Point the app at it with
// -Doperation.baseUrl=<getBaseUrl()>.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class StubServer {

    /** Path prefix of the base URL the app names (http://host/xhpark-housewife/hoursewife/app/). */
    static final String PREFIX = "/xhpark-housewife/hoursewife/app/";
    static final int OK = 200, EXPIRED = 101, FAIL = 400;

    private final Gson gson = new Gson();
    private HttpServer http;
    private Seed db;
    private final Map<String, User> tokens = new HashMap<>();
    /** userId -> parkId -> sign-in, latest last */
    private final Map<String, Map<String, Sign>> signs = new HashMap<>();
    /** "userId|parkId|yyyy-MM-dd" of finished patrols */
    private final Set<String> patrolled = new HashSet<>();
    private final Map<String, List<Pt>> gps = new HashMap<>();
    private final List<Rec> records = new ArrayList<>();
    private final List<JsonObject> opens = new ArrayList<>();
    private final List<byte[]> images = new ArrayList<>();

    static class Seed {
        List<User> users;
        List<Park> parks;
        List<Gate> gates;
        List<Exc> exceptions;
        List<JsonObject> types, indicators, notices;
        Day traffic;
    }

    static class User {
        String userId, account, password, userName;
        int userType, userLevel;
    }

    static class Park {
        String parkId, parkName, parkAddress;
        double parkLat, parkLng;
        int spaces, parked;
    }

    static class Gate {
        String equipId, parkCode, parkName, installPostion, belongChanel;
    }

    /** The day's traffic figures (of the day the server runs). */
    static class Day {
        int in, out, overdue;
        double income, card, deduction, recharge, refund;
    }

    /** ExceptionBean as the app sends and reads it. */
    static class Exc {
        String abnormalId, parkId, parkName, abnormalCode, abnormalName, abnormalType, abnormalTime,
                abnormalContent, handleView, handleUser, handleTime, imgBase64;
        int abnormalLevel;
        Integer status;
        List<String> imgUrl;
    }

    /** Patrol record (XunGangBean) with its rows. */
    static class Rec {
        String recordId, parkId, parkName, userId, userName, userType, endTime;
        transient List<Row> rows = new ArrayList<>();
    }

    /** XunChangSubmitReq in, RecordDetailBean out. */
    static class Row {
        String recordId, quotaCode, quotaName, imgBase64;
        int index, quotaResult, isEnd;
        List<String> imgUrl;
    }

    static class Pt {
        double lat, lng;
        String reprotTime;
    }

    static class Sign {
        String parkId, parkName, signPosition, signTime;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Starts on the loopback port given (0: any free port). */
    public StubServer start(int port) throws IOException {
        try (Reader r = new InputStreamReader(StubServer.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)) {
            db = gson.fromJson(r, Seed.class);
        }
        for (Gate g : db.gates) {
            g.parkName = park(g.parkCode).parkName;
        }
        for (Exc e : db.exceptions) {
            describe(e);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(PREFIX, this::handle);
        http.start();
        return this;
    }

    /** The URL to put into the system property operation.baseUrl. */
    public String getBaseUrl() {
        String host = http.getAddress().getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + http.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in backend running at " + server.getBaseUrl());
        System.out.println("Run the app with -Doperation.baseUrl=" + server.getBaseUrl());
    }

    private synchronized void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().substring(PREFIX.length());
        if (path.startsWith("img/")) {
            int i = parse(path.substring(4), -1);
            byte[] img = i >= 0 && i < images.size() ? images.get(i) : null;
            send(x, img == null ? 404 : 200, img == null ? "text/plain" : "image/jpeg", img == null ? "not found".getBytes() : img);
            return;
        }
        Map<String, String> q = new HashMap<>();
        String raw = x.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = x.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        JsonObject reply = new JsonObject();
        try {
            Object result = route(path, q, body.toString("UTF-8"), x.getRequestHeaders().getFirst("token"));
            reply.addProperty("code", OK);
            reply.addProperty("msg", "success");
            reply.add("body", gson.toJsonTree(result));
        } catch (Fail f) {
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.addProperty("code", 500);
            reply.addProperty("msg", "服务器错误：" + e);
        }
        send(x, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange x, int status, String type, byte[] data) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, data.length);
        x.getResponseBody().write(data);
        x.close();
    }

    private Object route(String path, Map<String, String> q, String body, String token) {
        if (path.equals("user/login.html")) {
            return login(q.get("userName"), q.get("password"), parse(q.get("userType"), -1));
        }
        User u = token == null ? null : tokens.get(token);
        if (u == null) {
            throw new Fail(EXPIRED, "登录已过期，请重新登录");
        }
        switch (path) {
            case "park/getParkList.html":
                return parkList(u, q.get("mainKey"), q.get("pageNum"), q.get("pageSize"));
            case "user/signIn.html":
                return signIn(u, q.get("parkId"), q.get("signPosition"));
            case "exception/signBack.html":
                signs.remove(u.userId);
                return "签退成功";
            case "user/gpsReport.html":
                Pt pt = new Pt();
                pt.lat = Double.parseDouble(q.get("lat"));
                pt.lng = Double.parseDouble(q.get("lng"));
                pt.reprotTime = String.valueOf(time(q.get("reportTime")));
                gps.computeIfAbsent(u.userId, k -> new ArrayList<>()).add(pt);
                return pt;
            case "exception/staffLocation.html":
                return staff();
            case "exception/trackReview.html":
                return track(gps.getOrDefault(u.userId, Collections.emptyList()));
            case "exception/exceptionTypeList.html":
                return db.types;
            case "exception/exceptionList.html":
                String status = q.get("status");
                return page(newest(db.exceptions, e -> empty(status) || status.equals(String.valueOf(e.status))),
                        q.get("pageNumber"), q.get("pageSize"));
            case "exception/reportedException.html":
                return report(gson.fromJson(body, Exc.class));
            case "exception/disposeException.html":
                return dispose(u, q.get("abnormalId"), q.get("handleView"));
            case "exception/noticeList.html":
                return page(db.notices, q.get("pageNumber"), q.get("pageSize"));
            case "exception/inspectionIndexList.html":
                return db.indicators;
            case "patrol/prefork.html":
                Park p = park(q.get("parkId"));
                Rec r = new Rec();
                r.recordId = UUID.randomUUID().toString().replace("-", "");
                r.parkId = p.parkId;
                r.parkName = p.parkName;
                r.userId = u.userId;
                r.userName = u.userName;
                r.userType = String.valueOf(u.userType);
                records.add(r);
                return Collections.singletonMap("recordId", r.recordId);
            case "patrol/indicatorSubmit.html":
                return submit(gson.fromJson(body, Row.class));
            case "exception/patrollingRecordlist.html":
                String parkId = q.get("parkId"), date = q.get("dateTime"), type = q.get("type");
                return page(newest(records, x -> x.endTime != null && (empty(parkId) || parkId.equals(x.parkId))
                                && (empty(date) || x.endTime.startsWith(date)) && (empty(type) || type.equals(x.userType))),
                        q.get("pageNumber"), q.get("pageSize"));
            case "patrol/recordDetails.html":
                return record(q.get("recordId")).rows;
            case "exception/remoteOpenedList.html":
                return db.gates.stream().filter(g -> g.parkCode.equals(q.get("parkId"))).collect(Collectors.toList());
            case "exception/remoteOpen.html":
                return remoteOpen(u, q.get("equipId"), q.get("openReason"));
            case "leaderIndex.html":
                return home(empty(q.get("parkTime")) ? now().substring(0, 10) : q.get("parkTime"));
            default:
                throw new Fail(404, "接口不存在：" + path);
        }
    }

    private JsonObject login(String account, String password, int userType) {
        if (empty(account) || empty(password)) {
            throw new Fail(FAIL, "请输入账号和密码");
        }
        User u = first(db.users, x -> x.account.equals(account), "账号或密码错误");
        if (!u.password.equalsIgnoreCase(password)) {
            throw new Fail(FAIL, "账号或密码错误");
        }
        if (u.userType != userType) {
            throw new Fail(FAIL, u.userType == 0 ? "该账号为岗亭人员，请选择岗亭人员登录" : "该账号为运营人员，请选择运营人员登录");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        JsonObject bean = new JsonObject();
        bean.addProperty("userId", u.userId);
        bean.addProperty("userName", u.userName);
        bean.addProperty("userType", u.userType);
        bean.addProperty("userLevel", u.userLevel);
        bean.addProperty("token", token);
        return bean;
    }

    private List<JsonObject> parkList(User u, String key, String pageNum, String pageSize) {
        Map<String, Sign> mine = signs.getOrDefault(u.userId, Collections.emptyMap());
        List<JsonObject> list = new ArrayList<>();
        for (Park p : db.parks) {
            if (empty(key) || p.parkName.contains(key)) {
                JsonObject o = gson.toJsonTree(p).getAsJsonObject();
                Sign s = mine.get(p.parkId);
                o.addProperty("isSign", s == null ? 1 : 2);
                if (s != null) {
                    o.addProperty("signTime", s.signTime);
                    o.addProperty("signPosition", s.signPosition);
                }
                o.addProperty("isCheck", patrolled.contains(u.userId + "|" + p.parkId + "|" + now().substring(0, 10)) ? 1 : 0);
                list.add(o);
            }
        }
        return page(list, pageNum, pageSize);
    }

    private Sign signIn(User u, String parkId, String position) {
        Park p = park(parkId);
        if (empty(position)) {
            throw new Fail(FAIL, "未获取到签到位置");
        }
        Sign s = new Sign();
        s.parkId = p.parkId;
        s.parkName = p.parkName;
        s.signPosition = position;
        s.signTime = now();
        Map<String, Sign> mine = signs.computeIfAbsent(u.userId, k -> new LinkedHashMap<>());
        mine.remove(p.parkId);
        mine.put(p.parkId, s);
        return s;
    }

    /** Each located user's latest point with the park they last signed in to. */
    private List<JsonObject> staff() {
        List<JsonObject> list = new ArrayList<>();
        for (User u : db.users) {
            List<Pt> pts = gps.get(u.userId);
            if (pts == null) {
                continue;
            }
            Sign sign = null;
            for (Sign s : signs.getOrDefault(u.userId, Collections.emptyMap()).values()) {
                sign = s;
            }
            JsonObject o = new JsonObject();
            o.addProperty("lat", pts.get(pts.size() - 1).lat);
            o.addProperty("lng", pts.get(pts.size() - 1).lng);
            o.addProperty("userName", u.userName);
            o.addProperty("userType", u.userType);
            o.addProperty("userCode", u.account);
            o.addProperty("checkParkName", sign == null ? "" : sign.parkName);
            o.addProperty("checkTime", sign == null ? "" : sign.signTime);
            o.addProperty("checkPosition", sign == null ? "" : sign.signPosition);
            list.add(o);
        }
        return list;
    }

    /** The points with the distance along them (m) and the mean speed (m/s) from their times. */
    private JsonObject track(List<Pt> pts) {
        double distance = 0;
        for (int i = 1; i < pts.size(); i++) {
            Pt a = pts.get(i - 1), b = pts.get(i);
            double dLat = Math.toRadians(b.lat - a.lat), dLng = Math.toRadians(b.lng - a.lng);
            double h = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dLng / 2), 2);
            distance += 2 * 6371000 * Math.asin(Math.sqrt(h));
        }
        long seconds = pts.size() < 2 ? 0
                : (Long.parseLong(pts.get(pts.size() - 1).reprotTime) - Long.parseLong(pts.get(0).reprotTime)) / 1000;
        JsonObject o = new JsonObject();
        o.addProperty("distance", Math.round(distance * 100) / 100.0);
        o.addProperty("speed", seconds > 0 ? Math.round(distance / seconds * 100) / 100.0 : 0);
        o.add("data", gson.toJsonTree(pts));
        return o;
    }

    private Exc report(Exc e) {
        describe(e);
        e.abnormalId = String.valueOf(db.exceptions.size() + 1);
        e.abnormalTime = now();
        e.status = 1;
        e.imgUrl = store(e.imgBase64);
        e.imgBase64 = e.handleView = e.handleUser = e.handleTime = null;
        db.exceptions.add(e);
        return e;
    }

    /** Park name from the park, type name from the type code. */
    private void describe(Exc e) {
        if (e == null || empty(e.parkId)) {
            throw new Fail(FAIL, "请选择停车场");
        }
        e.parkName = park(e.parkId).parkName;
        JsonObject type = first(db.types, t -> t.get("abnormalCode").getAsString().equals(e.abnormalCode), "请选择异常类型");
        e.abnormalName = e.abnormalType = type.get("abnormalName").getAsString();
    }

    private Exc dispose(User u, String id, String note) {
        Exc e = first(db.exceptions, x -> x.abnormalId.equals(id), "异常不存在");
        if (e.status != 1) {
            throw new Fail(FAIL, "该异常已处理");
        }
        if (empty(note)) {
            throw new Fail(FAIL, "请填写处理意见");
        }
        e.status = 2;
        e.handleView = note;
        e.handleUser = u.userName;
        e.handleTime = now();
        return e;
    }

    /** Adds (or replaces, on a repeated submit) an indicator row; isEnd 1 closes the record. */
    private Row submit(Row row) {
        Rec r = record(row == null ? null : row.recordId);
        if (r.endTime != null) {
            throw new Fail(FAIL, "该巡检记录已提交");
        }
        Row old = null;
        for (Row w : r.rows) {
            if (w.quotaCode != null && w.quotaCode.equals(row.quotaCode)) {
                old = w;
            }
        }
        row.imgUrl = store(row.imgBase64);
        row.imgBase64 = null;
        if (old == null) {
            row.index = r.rows.size() + 1;
            r.rows.add(row);
        } else {
            row.index = old.index;
            r.rows.set(r.rows.indexOf(old), row);
        }
        if (row.isEnd == 1) {
            r.endTime = now();
            patrolled.add(r.userId + "|" + r.parkId + "|" + r.endTime.substring(0, 10));
        }
        return row;
    }

    private JsonObject remoteOpen(User u, String equipId, String reason) {
        Gate g = first(db.gates, x -> x.equipId.equals(equipId), "设备不存在");
        if (empty(reason)) {
            throw new Fail(FAIL, "请填写开闸原因");
        }
        JsonObject log = gson.toJsonTree(g).getAsJsonObject();
        log.addProperty("openReason", reason);
        log.addProperty("userId", u.userId);
        log.addProperty("userName", u.userName);
        log.addProperty("openTime", now());
        opens.add(log);
        System.out.println("remote open: " + log);
        return log;
    }

    /** HomeBean for a date: car park state, the day's traffic (on its day) and that date's records. */
    private JsonObject home(String date) {
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new Fail(FAIL, "日期格式不正确");
        }
        String today = now().substring(0, 10);
        Day t = date.equals(today) ? db.traffic : new Day();
        int spaces = 0, parked = 0, remote = 0, errors = 0;
        for (Park p : db.parks) {
            spaces += p.spaces;
            parked += p.parked;
        }
        for (JsonObject o : opens) {
            remote += o.get("openTime").getAsString().startsWith(date) ? 1 : 0;
        }
        for (Exc e : db.exceptions) {
            errors += e.abnormalTime.startsWith(date) ? 1 : 0;
        }
        boolean upTo = today.compareTo(date) <= 0, year = upTo && today.startsWith(date.substring(0, 4));
        boolean quarter = year && (parse(today.substring(5, 7), 0) - 1) / 3 == (parse(date.substring(5, 7), 0) - 1) / 3;
        JsonObject o = new JsonObject();
        o.addProperty("parkTotal", String.valueOf(db.parks.size()));
        o.addProperty("parkSpaces", String.valueOf(spaces));
        o.addProperty("freeParkSpaces", spaces - parked);
        o.addProperty("spaceUtilization", String.format(Locale.ROOT, "%.2f%%", parked * 100.0 / spaces));
        o.addProperty("trafficInNum", String.valueOf(t.in));
        o.addProperty("trafficOutNum", String.valueOf(t.out));
        o.addProperty("trafficNum", String.valueOf(t.in + t.out));
        o.addProperty("totalPass", t.in + t.out);
        o.addProperty("remotePass", remote);
        o.addProperty("errNum", String.valueOf(remote));
        o.addProperty("parkErrorTotal", String.valueOf(errors));
        o.addProperty("overdueUserNum", String.valueOf(t.overdue));
        o.addProperty("incomeMoney", money(t.income));
        o.addProperty("cardMoney", money(t.card));
        o.addProperty("deductionMoney", money(t.deduction));
        o.addProperty("rechargeMoney", money(t.recharge));
        o.addProperty("refundTotalMoney", money(t.refund));
        o.addProperty("errMoney", money(t.refund));
        o.addProperty("monthTotalMoney", money(year && today.startsWith(date.substring(0, 7)) ? db.traffic.income : 0));
        o.addProperty("quarterTotalMoney", money(quarter ? db.traffic.income : 0));
        o.addProperty("yearTotalMoney", money(year ? db.traffic.income : 0));
        return o;
    }

    /** Decodes the comma-separated Base64 images, keeps them and gives their URLs on this server. */
    private List<String> store(String base64) {
        List<String> urls = new ArrayList<>();
        for (String s : empty(base64) ? new String[0] : base64.split(",")) {
            if (s.trim().isEmpty()) {
                continue;
            }
            try {
                images.add(Base64.getMimeDecoder().decode(s.trim()));
            } catch (IllegalArgumentException e) {
                throw new Fail(FAIL, "图片数据无法解析");
            }
            urls.add(getBaseUrl() + "img/" + (images.size() - 1));
        }
        return urls;
    }

    private Park park(String parkId) {
        return first(db.parks, p -> p.parkId.equals(parkId), "停车场不存在");
    }

    private Rec record(String recordId) {
        return first(records, r -> r.recordId.equals(recordId), "巡检记录不存在");
    }

    private static <T> T first(List<T> list, Predicate<T> test, String error) {
        return list.stream().filter(test).findFirst().orElseThrow(() -> new Fail(FAIL, error));
    }

    /** The matching items, newest (last added) first. */
    private static <T> List<T> newest(List<T> list, Predicate<T> test) {
        List<T> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (test.test(list.get(i))) {
                out.add(list.get(i));
            }
        }
        return out;
    }

    /** Page pageNum (from 1) of pageSize items. */
    private static <T> List<T> page(List<T> list, String pageNum, String pageSize) {
        int size = Math.max(1, parse(pageSize, 20)), from = (Math.max(1, parse(pageNum, 1)) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static int parse(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" report time; now when absent or unreadable. */
    private static long time(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (ParseException | NullPointerException e) {
            return System.currentTimeMillis();
        }
    }
}
