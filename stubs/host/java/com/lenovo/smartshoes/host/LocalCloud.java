// Stand-in for the fitness cloud and the app's own server (feed, courses, records, uploads, upgrades, third-party profiles): one loopback HTTP server that keeps what it is sent.
package com.lenovo.smartshoes.host;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Fitness cloud: data sources, data types, points, sets and events are stored per account
 * (open_id + user_type) and read back from that store, in the envelope
 * {"state":0,"message":"ok","content":"<JSON as a string>"}. App server: feed, courses, exercise
 * records, uploads, firmware and app releases. Every file a reply names is served under /files/.
 * Start it with {@link #start()}: it listens on the port that smartshoes.server names (the build
 * reserves one for the tests) or on a free one, and sets smartshoes.server to its base URL.
 */
public final class LocalCloud {

    public static final String PROPERTY = "smartshoes.server";
    private static final String USERINFO = "com.lenovo.userinfo";
    private static final int PAGE = 10;

    private static LocalCloud instance;

    private final String base;
    private final List<JSONObject> sources = new ArrayList<JSONObject>();
    private final Map<String, JSONObject> types = new LinkedHashMap<String, JSONObject>();
    /** Every point kept, oldest first: {account, event, point}. */
    private final List<Object[]> points = new ArrayList<Object[]>();
    /** Every event kept, oldest first: {account, detail}. */
    private final List<Object[]> events = new ArrayList<Object[]>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final List<JSONObject> trends = new ArrayList<JSONObject>();
    private final List<JSONObject> fashion = new ArrayList<JSONObject>();
    private final List<JSONObject> courses = new ArrayList<JSONObject>();
    private final Map<String, JSONArray> courseItems = new HashMap<String, JSONArray>();
    private final Map<String, Map<String, JSONObject>> records = new HashMap<String, Map<String, JSONObject>>();
    private final Map<String, JSONObject> bodyInfo = new HashMap<String, JSONObject>();
    private final Map<String, String> weChatTokens = new HashMap<String, String>();
    private final List<String> logs = new ArrayList<String>();
    private JSONObject firmware;
    private JSONObject app;
    private int nextFeedId = 1;

    private LocalCloud(String base) {
        this.base = base;
    }

    /** Starts the server once, on a free loopback port, and points smartshoes.server at it. */
    public static synchronized LocalCloud start() {
        if (instance == null) {
            try {
                HttpServer server = bind();
                LocalCloud cloud = new LocalCloud("http://127.0.0.1:" + server.getAddress().getPort());
                server.createContext("/", cloud::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "LocalCloud");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                cloud.publishCatalogue();
                instance = cloud;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(PROPERTY, instance.base);
        return instance;
    }

    /** The loopback port the setting already names (the build reserves one), else a free one. */
    private static HttpServer bind() throws IOException {
        String given = System.getProperty(PROPERTY, "");
        int port = given.startsWith("http://127.0.0.1:") ? Integer.parseInt(given.substring(17)) : 0;
        try {
            return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException e) {
            return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
    }

    public String base() {
        return base;
    }

    // ---- content the server offers: published by the host --------------------------------------

    /** A feed item; fashion items go to the fashion list, the others to the trends. */
    public synchronized JSONObject publishFeed(boolean isFashion, String text) {
        int id = nextFeedId++;
        JSONObject item = new JSONObject(true);
        item.put("id", (long) id);
        item.put("url", base + "/feed/page?id=" + id);
        item.put("abstract", text);
        (isFashion ? fashion : trends).add(0, item);
        return item;
    }

    /** A course with its video, picture and steps. */
    public synchronized JSONObject publishCourse(String title, String tag, int type, float calorie, int minutes,
                                                 String... steps) {
        String id = String.valueOf(courses.size() + 1);
        JSONObject course = new JSONObject(true);
        course.put("vedio_id", id);
        course.put("title", title);
        course.put("advice", title + ", " + minutes + " min");
        course.put("calorie", calorie);
        course.put("time", minutes);
        course.put("img_url", file("course-" + id + ".png", picture(id)));
        course.put("vedio_url", file("course-" + id + ".mp4", ("video of course " + id).getBytes(StandardCharsets.UTF_8)));
        course.put("tag", tag);
        course.put("type", type);
        courses.add(course);
        JSONArray items = new JSONArray();
        for (int i = 0; i < steps.length; i++) {
            JSONObject item = new JSONObject(true);
            item.put("name", steps[i]);
            item.put("descrip", title + ": " + steps[i]);
            item.put("url", file("course-" + id + "-" + (i + 1) + ".png", picture(steps[i])));
            items.add(item);
        }
        courseItems.put(id, items);
        return course;
    }

    /** The image names its version ("firmware 1.3.0"), which the stand-in shoe runs once its module installs it. */
    public synchronized void publishFirmware(String version) {
        byte[] bin = ("firmware " + version).getBytes(StandardCharsets.UTF_8);
        firmware = release(version, file("firmware-" + version + ".bin", bin), bin.length);
    }

    public synchronized void publishApp(String version, boolean mustUpgrade) {
        byte[] apk = ("apk " + version).getBytes(StandardCharsets.UTF_8);
        app = release(version, file("smartshoes-" + version + ".apk", apk), apk.length);
        // MainActivity forces the update on "y"
        app.put("MustUpgrade", mustUpgrade ? "y" : "n");
    }

    /** Publishes a file and returns its address. */
    public synchronized String file(String name, byte[] bytes) {
        files.put(name, bytes);
        return base + "/files/" + name;
    }

    public synchronized byte[] fileAt(String url) {
        return files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    /** Addresses of the uploaded log files, oldest first. */
    public synchronized List<String> logs() {
        return new ArrayList<String>(logs);
    }

    private void publishCatalogue() {
        for (int i = 1; i <= 12; i++) {
            publishFeed(i % 3 == 0, "Feed " + i);
        }
        publishCourse("Shape", "塑形", 1, 30f, 10, "Warm up", "Squat", "Stretch");
        publishCourse("Stretch", "拉伸", 2, 15f, 8, "Neck", "Legs");
        publishCourse("Yoga", "瑜伽", 3, 20f, 15, "Breath", "Tree");
        publishCourse("Burn", "燃脂", 4, 60f, 20, "Run", "Jump");
        publishFirmware("1.0.0");
        publishApp("1.0.0", false);
        // the partner games of UrlConfig
        file("game-subway.apk", "apk game subway".getBytes(StandardCharsets.UTF_8));
        file("game-where-father.apk", "apk game where father".getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject release(String version, String url, int size) {
        JSONObject release = new JSONObject(true);
        release.put("Date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        release.put("Version", version);
        release.put("Size", String.valueOf(size));
        release.put("Download Url", url);
        release.put("Update Information", "Version " + version);
        return release;
    }

    // ---- HTTP --------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = new HashMap<String, String>();
            Map<String, byte[]> uploads = new HashMap<String, byte[]>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), p, uploads);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            String path = ex.getRequestURI().getPath();
            Object reply;
            synchronized (this) {
                reply = route(path, p, uploads);
            }
            if (reply == null) {
                send(ex, 404, "text/plain", ("no such address: " + path).getBytes(StandardCharsets.UTF_8));
            } else if (reply instanceof byte[]) {
                String name = path.toLowerCase();
                send(ex, 200, name.endsWith(".png") || name.endsWith("/pic") ? "image/png"
                        : name.endsWith("/page") ? "text/html" : "application/octet-stream", (byte[]) reply);
            } else {
                send(ex, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Map<String, String> p, Map<String, byte[]> uploads) {
        String account = p.get("open_id") + "/" + p.get("user_type");
        if (path.startsWith("/files/")) {
            return files.get(path.substring(7));
        }
        // the fitness cloud (SERVER and SERVER2)
        if (path.endsWith("/createFitDataSource")) return createSource(JSON.parseObject(p.get("fitDataSource")), account);
        if (path.endsWith("/getFitDataSource")) return readSource(Integer.parseInt(p.get("fitDataSourceId")));
        if (path.endsWith("/getFitDataSourceByCondition")) return listSources(JSON.parseObject(p.get("fitDevice")), null);
        if (path.endsWith("/listFitDataSource")) return listSources(null, account);
        if (path.endsWith("/createFitDataType")) return createType(JSON.parseObject(p.get("fitDataType")));
        if (path.endsWith("/uploadFitDataPoint")) return uploadPoint(JSON.parseObject(p.get("fitDataPoint")), account);
        if (path.endsWith("/uploadFitDataSet")) return uploadSet(JSON.parseObject(p.get("fitDataSet")), account);
        if (path.endsWith("/getFitDataSet")) return readSet(p, account);
        if (path.endsWith("/insertFitEvent")) return insertEvent(JSON.parseObject(p.get("fitEventDetail")), account);
        if (path.endsWith("/getFitEvent")) return readEvents(p, account);
        if (path.endsWith("/statistics")) return statistics(p.get("fitDataTypeName"), p.get("period"), account);
        if (path.endsWith("/getFitLocation")) return locations(p.get("event_id"));
        if (path.endsWith("/attachment/image/upload")) return uploadImage(uploads.get("file"), p);
        // the app's own server
        if (path.endsWith("/feed/trends")) return page(trends, p);
        if (path.endsWith("/feed/fashion")) return page(fashion, p);
        if (path.endsWith("/feed/pic")) return picture(p.get("id"));
        if (path.endsWith("/feed/page")) return ("<html><body>Feed " + p.get("id") + "</body></html>").getBytes(StandardCharsets.UTF_8);
        if (path.endsWith("/vedio/list")) return courses(p);
        if (path.endsWith("/vedio/info")) return courseItems.containsKey(p.get("vedio_id")) ? courseItems.get(p.get("vedio_id")) : new JSONArray();
        if (path.endsWith("/vedio/record")) return recordsOf(p.get("user"));
        if (path.endsWith("/vedio/record/update")) return updateRecord(p);
        if (path.endsWith("/share/upload")) return uploaded("share", uploads.get("file"), null);
        if (path.endsWith("/log/upload")) return uploaded("log", uploads.get("file"), logs);
        if (path.endsWith("/user/update")) return updateBody(JSON.parseObject(p.get("userInfo")));
        if (path.endsWith("/upgrade/versionck")) return firmware;
        if (path.endsWith("/upgrade/appversionck")) return app;
        // third-party profiles
        if (path.endsWith("/users/show.json")) return weiboUser(p.get("uid"));
        if (path.endsWith("/oauth2/access_token")) return weChatToken(p.get("code"));
        if (path.endsWith("/sns/userinfo")) return weChatUser(p.get("access_token"));
        return null;
    }

    private static JSONArray list(JSONObject object, String key) {
        JSONArray list = object.getJSONArray(key);
        return list == null ? new JSONArray() : list;
    }

    private static JSONObject ok(Object content) {
        JSONObject reply = new JSONObject(true);
        reply.put("state", 0);
        reply.put("message", "ok");
        reply.put("content", content instanceof String ? content : JSON.toJSONString(content));
        return reply;
    }

    private static JSONObject error(int state, String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("state", state);
        reply.put("message", message);
        return reply;
    }

    // ---- fitness cloud -----------------------------------------------------------------------

    private JSONObject createSource(JSONObject request, String account) {
        JSONObject device = request.getJSONObject("fitDevice");
        JSONObject application = request.getJSONObject("fitApplication");
        for (JSONObject source : sources) {
            if (sameDevice(source, device) && account.equals(source.getString("account")) && application.getString("appKey").equals(
                    source.getJSONObject("fitApplication").getString("appKey"))) {
                source.put("fitDevice", device);
                source.put("fitApplication", application);
                return ok(source);
            }
        }
        JSONObject source = new JSONObject(true);
        source.put("fitDataSourceId", sources.size() + 1);
        source.put("fitDevice", device);
        source.put("fitApplication", application);
        source.put("account", account);
        sources.add(source);
        return ok(source);
    }

    private static boolean sameDevice(JSONObject source, JSONObject device) {
        return device.getString("deviceId").equals(source.getJSONObject("fitDevice").getString("deviceId"));
    }

    private JSONObject readSource(int id) {
        return id >= 1 && id <= sources.size() ? ok(sources.get(id - 1)) : error(404, "no data source " + id);
    }

    /** The sources of one device, or else of one account. */
    private JSONObject listSources(JSONObject device, String account) {
        JSONArray list = new JSONArray();
        for (JSONObject source : sources) {
            if (device != null ? sameDevice(source, device) : account.equals(source.getString("account"))) {
                list.add(source);
            }
        }
        return ok(list);
    }

    private JSONObject createType(JSONObject type) {
        if (type == null || type.getString("name") == null) {
            return error(400, "a data type needs a name");
        }
        types.put(type.getString("name"), type);
        return ok(type);
    }

    private boolean knownSource(JSONObject point) {
        int id = point.getIntValue("fitDataSourceId");
        return id >= 1 && id <= sources.size();
    }

    private JSONObject uploadPoint(JSONObject point, String account) {
        if (!knownSource(point)) {
            return error(404, "no data source " + point.get("fitDataSourceId"));
        }
        points.add(new Object[]{account, null, point});
        return ok("{\"isSuccess\":0}");
    }

    private JSONObject uploadSet(JSONObject set, String account) {
        if (!knownSource(set)) {
            return error(404, "no data source " + set.get("fitDataSourceId"));
        }
        for (Object point : list(set, "fitDataPoints")) {
            points.add(new Object[]{account, null, point});
        }
        return ok("{\"isSuccess\":0}");
    }

    /** The points of one source in [startTime, endTime], newest first; without a type, the profile. */
    private JSONObject readSet(Map<String, String> p, String account) {
        int sourceId = Integer.parseInt(p.get("dataSourceId"));
        String typeName = p.get("fitDataTypeName") != null ? p.get("fitDataTypeName") : USERINFO;
        long start = Long.parseLong(p.get("startTime"));
        long end = Long.parseLong(p.get("endTime"));
        JSONArray found = new JSONArray();
        long min = 0, max = 0;
        for (int i = points.size() - 1; i >= 0; i--) {
            JSONObject point = (JSONObject) points.get(i)[2];
            long time = point.getLongValue("startTime");
            if (account.equals(points.get(i)[0]) && point.getIntValue("fitDataSourceId") == sourceId
                    && typeName.equals(point.getString("fitDataTypeName")) && time >= start && time <= end) {
                found.add(point);
                min = min == 0 ? time : Math.min(min, time);
                max = Math.max(max, point.getLongValue("endTime"));
            }
        }
        JSONObject set = new JSONObject(true);
        set.put("fitDataSourceId", sourceId);
        set.put("fitDataTypeName", typeName);
        set.put("minStartTime", min);
        set.put("maxEndTime", max);
        set.put("nextPageIndex", null);
        set.put("fitDataPoints", found);
        return ok(set);
    }

    private JSONObject insertEvent(JSONObject request, String account) {
        JSONObject detail = request.getJSONObject("eventDetail");
        JSONObject event = detail.getJSONObject("fitEvent");
        if (!knownSource(event)) {
            return error(404, "no data source " + event.get("fitDataSourceId"));
        }
        String id = String.valueOf(events.size() + 1);
        event.put("id", id);
        events.add(new Object[]{account, detail});
        for (Object point : list(detail, "fitDataPoints")) {
            points.add(new Object[]{account, id, point});
        }
        for (Object set : list(detail, "fitDataSets")) {
            for (Object point : list((JSONObject) set, "fitDataPoints")) {
                points.add(new Object[]{account, id, point});
            }
        }
        return ok("{\"isSuccess\":0,\"eventId\":\"" + id + "\"}");
    }

    private JSONObject readEvents(Map<String, String> p, String account) {
        long start = Long.parseLong(p.get("startTime"));
        long end = Long.parseLong(p.get("endTime"));
        JSONArray found = new JSONArray();
        for (Object[] kept : events) {
            JSONObject detail = (JSONObject) kept[1];
            JSONObject event = detail.getJSONObject("fitEvent");
            long time = event.getLongValue("startTime");
            if (account.equals(kept[0]) && time >= start && time <= end
                    && (p.get("activityType") == null || p.get("activityType").equals(event.getString("activityType")))) {
                found.add(detail);
            }
        }
        return ok(found);
    }

    /** Sums each value position of the account's points of one type, one point a day or one for all. */
    private JSONObject statistics(String typeName, String period, String account) {
        Map<String, JSONObject> sums = new LinkedHashMap<String, JSONObject>();
        for (Object[] kept : points) {
            JSONObject point = (JSONObject) kept[2];
            if (!account.equals(kept[0]) || !point.getString("fitDataTypeName").equals(typeName)) {
                continue;
            }
            long time = point.getLongValue("startTime");
            String key = "day".equals(period) ? new SimpleDateFormat("yyyyMMdd").format(new Date(time)) : "all";
            JSONObject sum = sums.get(key);
            if (sum == null) {
                sum = new JSONObject(true);
                sum.put("startTime", time);
                sum.put("endTime", point.getLongValue("endTime"));
                sum.put("fitDataSourceId", point.getIntValue("fitDataSourceId"));
                sum.put("fitDataTypeName", typeName);
                sum.put("fitValues", new JSONArray());
                sums.put(key, sum);
            }
            sum.put("startTime", Math.min(sum.getLongValue("startTime"), time));
            sum.put("endTime", Math.max(sum.getLongValue("endTime"), point.getLongValue("endTime")));
            JSONArray total = sum.getJSONArray("fitValues");
            JSONArray values = point.getJSONArray("fitValues");
            for (int i = 0; i < values.size(); i++) {
                double v = values.getJSONObject(i).getDoubleValue("value");
                if (i == total.size()) {
                    JSONObject value = new JSONObject(true);
                    value.put("format", 3);
                    value.put("value", "0");
                    total.add(value);
                }
                JSONObject value = total.getJSONObject(i);
                value.put("value", String.valueOf(Double.parseDouble(value.getString("value")) + v));
            }
        }
        return ok(new JSONArray(new ArrayList<Object>(sums.values())));
    }

    /** The location points of one event: no envelope, a bare array. */
    private JSONArray locations(String eventId) {
        JSONArray found = new JSONArray();
        for (Object[] kept : points) {
            JSONObject point = (JSONObject) kept[2];
            if (eventId.equals(kept[1]) && point.getString("fitDataTypeName").contains("location")) {
                found.add(point);
            }
        }
        return found;
    }

    private JSONObject uploadImage(byte[] image, Map<String, String> p) {
        if (image == null) {
            return error(400, "no file");
        }
        String name = "image-" + files.size();
        JSONObject urls = new JSONObject(true);
        urls.put("imgUrl", file(name + ".png", image));
        urls.put("thumbUrl", file(name + "-thumb.png",
                thumbnail(image, Integer.parseInt(p.get("thumb_width")), Integer.parseInt(p.get("thumb_height")))));
        return ok(urls);
    }

    // ---- app server ----------------------------------------------------------------------------

    /** up 1: items older than id; otherwise items newer than id (id 0: the newest). Newest first. */
    private JSONArray page(List<JSONObject> feed, Map<String, String> p) {
        int up = Integer.parseInt(p.get("up"));
        long id = Long.parseLong(p.get("id"));
        JSONArray found = new JSONArray();
        for (JSONObject item : feed) {
            long itemId = item.getLongValue("id");
            if (found.size() < PAGE && (up == 1 ? itemId < id : itemId > id)) {
                found.add(item.clone());
            }
        }
        for (Object item : found) {
            ((JSONObject) item).put("total", String.valueOf(found.size()));
        }
        return found;
    }

    private JSONArray courses(Map<String, String> p) {
        int type = Integer.parseInt(p.get("type"));
        JSONArray found = new JSONArray();
        for (JSONObject course : courses) {
            if (type == 0 || course.getIntValue("type") == type) {
                found.add(course);
            }
        }
        return found;
    }

    private JSONArray recordsOf(String user) {
        Map<String, JSONObject> kept = records.get(user);
        return kept == null ? new JSONArray() : new JSONArray(new ArrayList<Object>(kept.values()));
    }

    private JSONObject updateRecord(Map<String, String> p) {
        Map<String, JSONObject> kept = records.get(p.get("user"));
        if (kept == null) {
            kept = new LinkedHashMap<String, JSONObject>();
            records.put(p.get("user"), kept);
        }
        JSONObject record = new JSONObject(true);
        record.put("vedio_id", p.get("vedio_id"));
        record.put("num", Integer.parseInt(p.get("num")));
        record.put("time", p.get("time"));
        record.put("user", p.get("user"));
        kept.put(p.get("vedio_id"), record);
        return ok(record);
    }

    private JSONObject uploaded(String kind, byte[] bytes, List<String> into) {
        if (bytes == null) {
            return error(400, "no file");
        }
        String url = file(kind + "-" + files.size() + (kind.equals("log") ? ".txt" : ".png"), bytes);
        if (into != null) {
            into.add(url);
        }
        return ok(url);
    }

    private JSONObject updateBody(JSONObject info) {
        bodyInfo.put(info.getString("userId"), info);
        return ok(info);
    }

    /** The newest profile kept for the account, else the uid itself. */
    private JSONObject weiboUser(String uid) {
        // Weibo's users/show.json needs an access_token and also answers with fields such as
        // screen_name. Here the token is never read, and only id, name, gender and avatar_large
        // come back. Gender stays n, Weibo's value for unknown, when no profile point was stored
        // for uid/SinaWeibo.
        JSONObject user = new JSONObject(true);
        user.put("id", uid);
        user.put("name", uid);
        user.put("gender", "n");
        for (int i = points.size() - 1; i >= 0; i--) {
            JSONObject point = (JSONObject) points.get(i)[2];
            if ((uid + "/SinaWeibo").equals(points.get(i)[0]) && USERINFO.equals(point.getString("fitDataTypeName"))) {
                JSONArray values = point.getJSONArray("fitValues");
                user.put("name", values.getJSONObject(6).getString("value"));
                user.put("gender", "1".equals(values.getJSONObject(5).getString("value")) ? "m" : "f");
                break;
            }
        }
        user.put("avatar_large", file("avatar-" + uid + ".png", picture(uid)));
        return user;
    }

    private JSONObject weChatToken(String code) {
        String token = "token-" + Integer.toHexString(code.hashCode()) + "-" + weChatTokens.size();
        weChatTokens.put(token, "wx-" + code);
        JSONObject reply = new JSONObject(true);
        reply.put("access_token", token);
        reply.put("expires_in", 7200);
        reply.put("openid", "wx-" + code);
        return reply;
    }

    private JSONObject weChatUser(String token) {
        String openId = weChatTokens.get(token);
        JSONObject reply = new JSONObject(true);
        if (openId == null) {
            reply.put("errcode", 40001);
            reply.put("errmsg", "invalid credential");
            return reply;
        }
        reply.put("openid", openId);
        reply.put("nickname", openId);
        reply.put("sex", 0);
        reply.put("headimgurl", file("avatar-" + openId + ".png", picture(openId)));
        return reply;
    }

    // ---- files the server makes itself -----------------------------------------------------------

    /** A small picture, one solid colour chosen by the name. */
    private static byte[] picture(String name) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f)));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        return png(image);
    }

    private static byte[] thumbnail(byte[] bytes, int width, int height) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            if (image == null || width <= 0 || height <= 0) {
                return bytes;
            }
            BufferedImage thumb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = thumb.createGraphics();
            g.drawImage(image, 0, 0, width, height, null);
            g.dispose();
            return png(thumb);
        } catch (IOException e) {
            return bytes;
        }
    }

    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- request parsing -----------------------------------------------------------------------

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** multipart/form-data: text parts go to fields, file parts to uploads. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields,
                                       Map<String, byte[]> uploads) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, mark, 0);
        while (at >= 0) {
            int headStart = at + mark.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, mark, headStart);
            if (headEnd < 0 || next < 0) {
                return;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int nameAt = head.indexOf("name=\"") + 6;
            String name = head.substring(nameAt, head.indexOf('"', nameAt));
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            if (head.contains("filename=")) {
                uploads.put(name, data);
            } else {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
