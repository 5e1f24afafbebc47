/*
 * Stand-in for the app's API server: the replacement of the server that ClientConfig.getServerUrl()
 * names ("http://host:port/appapi/"). It answers every action the app sends to /appapi/<action>
 * (login, authLogin, checkVersion, checkMeetingNumber, the meeting, room and booking actions, and
 * uploadUserLogo, changePassword, sendFeedBackInfo) with the CommonResponse envelope
 * {status, message, result, data}, using the status codes of BasePresenter. It runs on loopback
 * with the JDK's HTTP server, keeps its state (accounts, rooms, meetings, uploaded pictures,
 * feedback) in memory, seeded from seed.json beside this file, and does the real work: it checks
 * passwords and request tokens, stores bookings under new meeting numbers, detects clashes and
 * recommends free times near a clashing booking. Times are GMT "yyyy-MM-dd HH:mm:ss".
 */
package com.sellera.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellera.huawanclient.model.ExclusiveRoom;
import com.sellera.huawanclient.model.Meeting;
import com.sellera.huawanclient.model.MeetingInfo;
import com.sellera.huawanclient.model.RecommendData;
import com.sellera.huawanclient.model.Room;
import com.sellera.huawanclient.model.User;
import com.sellera.huawanclient.model.VersionModel;
import com.sellera.huawanclient.module.common.BasePresenter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.LongPredicate;

public class ApiServer {

    private static final String SEED_RESOURCE = "seed.json";
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;
    private static final long SLOT = 30 * MINUTE;
    private static final long DAY = 24 * 60 * MINUTE;
    /** How far from a clashing booking free times are looked for. */
    private static final long RECOMMEND_RANGE = 14 * DAY;
    private static final int RECOMMEND_COUNT = 2;
    /** The actions that carry loginName, timeStamp and token. */
    private static final Set<String> SIGNED_ACTIONS = new HashSet<>(Arrays.asList("getMeetingInfo", "getMeetingList",
            "getRoomMeetings", "getRoomList", "getRoomParties", "appointExclusiveMeeting", "appointShareMeeting",
            "getRecommendRooms", "addRoom", "editMeeting", "cancelMeeting", "changeNickName", "getInvitationMessage",
            "editShareMeeting", "personalMeetingSetting", "uploadUserLogo", "changePassword", "sendFeedBackInfo"));

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, RoomRec> rooms = new TreeMap<>();
    private final Map<String, Conf> confs = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private VersionModel newestVersion;
    private String newestVersionId;
    private String authLoginKey;
    private long nextMeetingNumber;
    private int fileCount;

    /** An account as the seed and the server keep it; loginPass is the MD5 hex of the password. */
    private static class Account {
        String loginName;
        String loginPass;
        String nickName;
        String pmiId;
        String personalRoom;
        int numParties;
        String t_userId;
        String t_token;
        boolean isShareUser;
        boolean isSupportCreateNewUser;
        String imgFile;
        /** The personal meeting room's join-before-host option ("1"/"0") and host password. */
        String optionJbh;
        String hostKey;
        /** GMT time after which the account may no longer log in; none when null. */
        String expireTime;
        boolean locked;
    }

    private static class RoomRec {
        String roomId;
        String roomName;
        int roomParties;
    }

    /** A booked meeting; start is in milliseconds, duration in minutes. */
    private static class Conf {
        String meetingNumber;
        String owner;
        String roomId;
        String confName;
        int duration;
        String confNumParties;
        String confType;
        String optionJbh;
        String optionVideoHost;
        String optionVideoParticipants;
        String hostKey;
        /** Seed only: the start as days from today (GMT) and a GMT "HH:mm". */
        int dayOffset;
        String time;
        transient long start;

        long end() {
            return start + duration * MINUTE;
        }
    }

    /** One request's fields, and the uploaded file of a multipart request. */
    private static class Req {
        Map<String, String> params = new HashMap<>();
        JsonObject json;
        String fileName;
        byte[] fileBytes;
        String host;

        String get(String key) {
            return params.get(key);
        }

        String need(String key) {
            String value = params.get(key);
            if (value == null || value.isEmpty()) {
                throw new IllegalArgumentException("missing " + key);
            }
            return value;
        }
    }

    private ApiServer(int port) throws IOException {
        loadSeed();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/appapi/", this::handleApi);
        server.createContext("/files/", this::handleFile);
        server.start();
    }

    /** Starts the server on loopback; port 0 takes any free port. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ------------------------------------------------------------------ seed

    private void loadSeed() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream(SEED_RESOURCE);
        JsonObject seed;
        try {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
        JsonObject version = seed.getAsJsonObject("version");
        newestVersionId = version.get("newest").getAsString();
        newestVersion = gson.fromJson(version, VersionModel.class);
        authLoginKey = seed.get("authLoginKey").getAsString();
        nextMeetingNumber = seed.get("firstMeetingNumber").getAsLong();
        for (Account account : gson.fromJson(seed.get("accounts"), Account[].class)) {
            accounts.put(account.loginName, account);
        }
        for (RoomRec room : gson.fromJson(seed.get("rooms"), RoomRec[].class)) {
            rooms.put(room.roomId, room);
        }
        long today = System.currentTimeMillis() / DAY * DAY;
        for (Conf conf : gson.fromJson(seed.get("meetings"), Conf[].class)) {
            String[] hm = conf.time.split(":");
            conf.start = today + conf.dayOffset * DAY + (Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1])) * MINUTE;
            confs.put(conf.meetingNumber, conf);
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void handleApi(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().substring("/appapi/".length());
        String answer;
        try {
            Req req = readRequest(exchange);
            synchronized (this) {
                answer = dispatch(action, req);
            }
        } catch (RuntimeException e) {
            answer = answer(BasePresenter.STATUS_FAILED, "bad request: " + e.getMessage(), false, null);
        }
        if (answer == null) {
            send(exchange, 404, "application/json; charset=utf-8",
                    answer(BasePresenter.STATUS_FAILED, "no action " + action, false, null).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Serves the uploaded pictures back at the address uploadUserLogo gave them. */
    private void handleFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(path);
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            String type = URLConnection.guessContentTypeFromName(path);
            send(exchange, 200, type == null ? "application/octet-stream" : type, bytes);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private Req readRequest(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.host = exchange.getRequestHeaders().getFirst("Host");
        if (req.host == null) {
            req.host = "127.0.0.1:" + getPort();
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            readMultipart(req, body, type);
        } else if (type.startsWith("application/json")) {
            req.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : req.json.entrySet()) {
                JsonElement v = e.getValue();
                req.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            String form = new String(body, StandardCharsets.UTF_8);
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                form = form.isEmpty() ? query : form + "&" + query;
            }
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                req.params.put(decode(key), decode(value));
            }
        }
        return req;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Reads a multipart/form-data body: text parts become fields, a part with a file name the upload. */
    private static void readMultipart(Req req, byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            throw new IllegalArgumentException("multipart without boundary");
        }
        String boundary = type.substring(b + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int partStart = pos + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2; // CRLF before the next delimiter
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            if (fileName != null) {
                req.fileName = fileName;
                req.fileBytes = content;
                req.params.put(name + ".fileName", fileName);
            } else if (name != null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                continue;
            }
            for (String item : line.split(";")) {
                String t = item.trim();
                if (t.startsWith(param + "=")) {
                    return t.substring(param.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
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

    private String answer(int status, String message, boolean result, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.addProperty("result", result);
        if (data != null) {
            o.add("data", gson.toJsonTree(data));
        }
        return gson.toJson(o);
    }

    private String ok(Object data) {
        return answer(BasePresenter.STATUS_SUCCESS, "success", true, data);
    }

    private String failed(String message) {
        return answer(BasePresenter.STATUS_FAILED, message, false, null);
    }

    // ------------------------------------------------------------------ actions

    /** The answer of one action, or null for an action this server does not have. */
    private String dispatch(String action, Req req) {
        switch (action) {
            case "login":
                return login(req);
            case "authLogin":
                return authLogin(req);
            case "checkVersion":
                return checkVersion(req);
            case "checkMeetingNumber":
                return checkMeetingNumber(req);
            default:
                break;
        }
        if (!SIGNED_ACTIONS.contains(action)) {
            return null;
        }
        Account a = signedAccount(req);
        if (a == null) {
            return answer(BasePresenter.STATUS_PASSWORD_CHANGED, "token does not match the account", false, null);
        }
        switch (action) {
            case "getMeetingInfo":
                return getMeetingInfo(a, req);
            case "getMeetingList":
                return getMeetingList(a, req);
            case "getRoomMeetings":
                return getRoomMeetings(req);
            case "getRoomList":
                return getRoomList(req);
            case "getRoomParties":
                return getRoomParties();
            case "appointExclusiveMeeting":
                return appointExclusiveMeeting(a, req);
            case "appointShareMeeting":
                return appointShareMeeting(a, req);
            case "getRecommendRooms":
                return getRecommendRooms(req);
            case "addRoom":
                return addRoom(a, req);
            case "editMeeting":
                return editMeeting(a, req);
            case "cancelMeeting":
                return cancelMeeting(a, req);
            case "changeNickName":
                return changeNickName(a, req);
            case "getInvitationMessage":
                return getInvitationMessage(a, req);
            case "editShareMeeting":
                return editShareMeeting(a, req);
            case "personalMeetingSetting":
                return personalMeetingSetting(a, req);
            case "uploadUserLogo":
                return uploadUserLogo(a, req);
            case "changePassword":
                return changePassword(a, req);
            default:
                return sendFeedBackInfo(a, req);
        }
    }

    /** The account whose token = MD5(loginName|MD5 password|timeStamp) the request carries, or null. */
    private Account signedAccount(Req req) {
        Account a = accounts.get(req.get("loginName"));
        String token = req.get("token");
        String timeStamp = req.get("timeStamp");
        if (a == null || token == null || timeStamp == null) {
            return null;
        }
        // The stored MD5 hex may be held by the app in either letter case.
        for (String pass : new String[]{a.loginPass.toLowerCase(Locale.ROOT), a.loginPass.toUpperCase(Locale.ROOT)}) {
            if (md5(a.loginName + "|" + pass + "|" + timeStamp).equalsIgnoreCase(token)) {
                return a;
            }
        }
        return null;
    }

    /** Code 1: loginPass is the MD5 hex of the password. */
    private String login(Req req) {
        Account a = accounts.get(req.need("loginName"));
        String pass = req.get("loginPass");
        if (a == null) {
            return answer(BasePresenter.STATUS_LOGIN_FAILED, "wrong login name or password", false, null);
        }
        if (a.locked) {
            return answer(BasePresenter.STATUS_LOGIN_LOCKED, "the account is locked", false, null);
        }
        if (pass == null || !pass.equalsIgnoreCase(a.loginPass)) {
            return answer(BasePresenter.STATUS_LOGIN_FAILED, "wrong login name or password", false, null);
        }
        return loggedIn(a);
    }

    private String loggedIn(Account a) {
        if (a.expireTime != null && parseGmt(a.expireTime) < System.currentTimeMillis()) {
            return answer(BasePresenter.STATUS_ACCOUNT_EXPIRED, "the account expired on " + a.expireTime, false, null);
        }
        return ok(user(a));
    }

    /** Code 24: logs in the owner of a meeting; token = MD5(meetingNumber|auth key|timeStamp). */
    private String authLogin(Req req) {
        String number = req.need("meetingNumber");
        String timeStamp = req.need("timeStamp");
        if (!md5(number + "|" + authLoginKey + "|" + timeStamp).equalsIgnoreCase(req.need("token"))) {
            return answer(BasePresenter.STATUS_LOGIN_FAILED, "wrong authorisation token", false, null);
        }
        Account a = meetingOwner(number);
        if (a == null) {
            return answer(BasePresenter.STATUS_LOGIN_FAILED, "no meeting " + number, false, null);
        }
        if (a.locked) {
            return answer(BasePresenter.STATUS_LOGIN_LOCKED, "the account is locked", false, null);
        }
        return loggedIn(a);
    }

    /** Code 23: result true with the newest version when the app's versionId is older. */
    private String checkVersion(Req req) {
        String versionId = req.need("versionId");
        if (compareVersions(versionId, newestVersionId) < 0) {
            return ok(newestVersion);
        }
        return answer(BasePresenter.STATUS_SUCCESS, "up to date", false, null);
    }

    /** Code 25: a personal room is always open (empty start time); a booked meeting gives its start. */
    private String checkMeetingNumber(Req req) {
        String number = req.need("meetingNumber");
        MeetingInfo info = new MeetingInfo();
        Conf c = confs.get(number);
        if (c != null) {
            info.setStartTime(formatGmt(c.start));
            return ok(info);
        }
        if (pmiOwner(number) != null) {
            info.setStartTime("");
            return ok(info);
        }
        return failed("no meeting " + number);
    }

    /** Code 2: a meeting of the account, or the account's personal room with its settings. */
    private String getMeetingInfo(Account a, Req req) {
        String number = req.need("meetingNumber");
        if (number.equals(a.pmiId)) {
            Meeting m = new Meeting();
            m.setMeetingNumber(a.pmiId);
            m.setConfName(a.nickName);
            m.setConfType("1");
            m.setOptionJbh(a.optionJbh);
            m.setOptionVideoHost("1");
            m.setOptionVideoParticipants("1");
            m.setHostKey(a.hostKey);
            m.setConfNumParties(String.valueOf(a.numParties));
            m.setT_userId(a.t_userId);
            m.setT_token(a.t_token);
            return ok(m);
        }
        Conf c = ownConf(a, number);
        return c == null ? failed("no meeting " + number) : ok(meeting(c));
    }

    /** Code 3: the account's meetings in [startTime, endTime), by start. */
    private String getMeetingList(Account a, Req req) {
        long from = parseGmt(req.need("startTime"));
        long to = parseGmt(req.need("endTime"));
        List<Meeting> list = new ArrayList<>();
        for (Conf c : sorted(confs.values())) {
            if (c.owner.equals(a.loginName) && c.start < to && c.end() > from) {
                list.add(meeting(c));
            }
        }
        return ok(list);
    }

    /** Code 5: a room and its meetings in [startTime, endTime). */
    private String getRoomMeetings(Req req) {
        RoomRec r = rooms.get(req.need("roomId"));
        if (r == null) {
            return failed("no room " + req.get("roomId"));
        }
        long from = parseGmt(req.need("startTime"));
        long to = parseGmt(req.need("endTime"));
        Room room = room(r, null, from, to);
        ExclusiveRoom er = new ExclusiveRoom();
        er.setConfs(room.getConfs());
        room.setConfs(null);
        er.setRoom(room);
        return ok(er);
    }

    /** Code 6: one page (pageNo from 1, pageSize) of the shared rooms with their meetings in the range. */
    private String getRoomList(Req req) {
        long from = parseGmt(req.need("startTime"));
        long to = parseGmt(req.need("endTime"));
        int pageNo = Math.max(1, intOf(req.get("pageNo"), 1));
        int pageSize = Math.max(1, intOf(req.get("pageSize"), 10));
        List<RoomRec> shared = sharedRooms();
        List<Room> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < shared.size() && i < pageNo * pageSize; i++) {
            page.add(room(shared.get(i), null, from, to));
        }
        return ok(page);
    }

    /** Code 8: the party counts the shared rooms offer, smallest first. */
    private String getRoomParties() {
        TreeSet<Integer> sizes = new TreeSet<>();
        for (RoomRec r : sharedRooms()) {
            sizes.add(r.roomParties);
        }
        String[] parties = new String[sizes.size()];
        int i = 0;
        for (Integer size : sizes) {
            parties[i++] = String.valueOf(size);
        }
        Room room = new Room();
        room.setNumParties(parties);
        return ok(room);
    }

    /** Code 11: shared rooms for confParties with a free stretch of durations minutes on the day startTime. */
    private String getRecommendRooms(Req req) {
        long day = parseGmt(req.need("startTime")) / DAY * DAY;
        int duration = intOf(req.need("durations"), 30);
        int parties = intOf(req.get("confParties"), 0);
        long now = System.currentTimeMillis();
        long from = Math.max(day, (now + SLOT - 1) / SLOT * SLOT);
        List<Room> list = new ArrayList<>();
        for (RoomRec r : roomsFor(parties)) {
            for (long s = from; s + duration * MINUTE <= day + DAY; s += SLOT) {
                if (roomFree(r, s, s + duration * MINUTE, null)) {
                    list.add(room(r, null, day - 2 * DAY, day + 2 * DAY));
                    break;
                }
            }
        }
        return ok(list);
    }

    /** Code 7: a new bookable room of the account's party size; its number (roomId) is what members are invited to. */
    private String addRoom(Account a, Req req) {
        RoomRec r = new RoomRec();
        r.roomId = newMeetingNumber();
        r.roomName = req.need("roomName");
        r.roomParties = a.numParties;
        rooms.put(r.roomId, r);
        return ok(room(r, null, 0, 0));
    }

    /** Code 9: books in the exclusive account's own room; a clash answers free times near it. */
    private String appointExclusiveMeeting(Account a, Req req) {
        RoomRec r = rooms.get(a.personalRoom);
        if (r == null) {
            return failed("the account has no room of its own");
        }
        long start = parseGmt(req.need("startTime"));
        final int duration = positive(req.need("duration"));
        if (clash(a.loginName, r.roomId, start, start + duration * MINUTE, null)) {
            List<RecommendData> free = recommend(start, duration,
                    s -> !clash(a.loginName, r.roomId, s, s + duration * MINUTE, null));
            if (free.isEmpty()) {
                return answer(BasePresenter.STATUS_TIME_CONFLICT, "the time is taken", false, null);
            }
            return answer(BasePresenter.STATUS_RECOMMEND, "the time is taken; free times near it", false, free);
        }
        Conf c = book(a, r, req, start, duration);
        c.confType = "true".equals(req.get("isCycle")) ? "2" : "1";
        c.confNumParties = String.valueOf(r.roomParties);
        return ok(meeting(c));
    }

    /**
     * Code 10: books a shared room (the one named by roomId, else the smallest free one that holds
     * confNumParties). No room big enough answers STATUS_NO_ROOM; all taken answers free times near
     * the asked one, or STATUS_NO_ROOM when there are none.
     */
    private String appointShareMeeting(Account a, Req req) {
        long start = "1".equals(req.get("immediately"))
                ? System.currentTimeMillis() / MINUTE * MINUTE : parseGmt(req.need("startTime"));
        final int duration = positive(req.need("duration"));
        int parties = intOf(req.get("confNumParties"), 0);
        final List<RoomRec> candidates;
        String roomId = req.get("roomId");
        if (roomId != null && !roomId.isEmpty()) {
            RoomRec r = rooms.get(roomId);
            if (r == null || !sharedRooms().contains(r)) {
                return failed("no room " + roomId);
            }
            candidates = r.roomParties >= parties ? Collections.singletonList(r) : Collections.<RoomRec>emptyList();
        } else {
            candidates = roomsFor(parties);
        }
        if (candidates.isEmpty()) {
            return answer(BasePresenter.STATUS_NO_ROOM, "No room holds " + parties + " parties.", false, null);
        }
        RoomRec free = freeRoom(candidates, start, start + duration * MINUTE);
        if (free == null) {
            List<RecommendData> times = recommend(start, duration,
                    s -> freeRoom(candidates, s, s + duration * MINUTE) != null);
            if (times.isEmpty()) {
                return answer(BasePresenter.STATUS_NO_ROOM, "No room is free at that time.", false, null);
            }
            return answer(BasePresenter.STATUS_RECOMMEND, "the rooms are taken; free times near it", false, times);
        }
        Conf c = book(a, free, req, start, duration);
        c.confType = "1";
        c.confNumParties = String.valueOf(parties > 0 ? parties : free.roomParties);
        return ok(meeting(c));
    }

    /** Code 12: new name, options, host key, start and duration; a clash answers STATUS_TIME_CONFLICT. */
    private String editMeeting(Account a, Req req) {
        Conf c = ownConf(a, req.need("meetingNumber"));
        if (c == null) {
            return failed("no meeting " + req.get("meetingNumber"));
        }
        long start = parseGmt(req.need("startTime"));
        int duration = positive(req.need("duration"));
        if (clash(a.loginName, c.roomId, start, start + duration * MINUTE, c.meetingNumber)) {
            return answer(BasePresenter.STATUS_TIME_CONFLICT, "the time is taken", false, null);
        }
        editOptions(c, req);
        c.start = start;
        c.duration = duration;
        return ok(meeting(c));
    }

    /** Code 21: a share user's edit: name, options and host key only. */
    private String editShareMeeting(Account a, Req req) {
        Conf c = ownConf(a, req.need("meetingNumber"));
        if (c == null) {
            return failed("no meeting " + req.get("meetingNumber"));
        }
        editOptions(c, req);
        return ok(meeting(c));
    }

    private static void editOptions(Conf c, Req req) {
        c.confName = req.need("confName");
        c.optionJbh = req.get("optionJbh");
        c.optionVideoHost = req.get("optionVideoHost");
        c.optionVideoParticipants = req.get("optionVideoParticipants");
        c.hostKey = req.get("hostKey");
    }

    /** Code 13: removes a meeting of the account unless it is running now. */
    private String cancelMeeting(Account a, Req req) {
        Conf c = ownConf(a, req.need("meetingNumber"));
        if (c == null) {
            return failed("no meeting " + req.get("meetingNumber"));
        }
        if (running(c)) {
            return answer(BasePresenter.STATUS_MEETING_RUNNING, "the meeting is running", false, null);
        }
        confs.remove(c.meetingNumber);
        return answer(BasePresenter.STATUS_SUCCESS, "removed", true, null);
    }

    /** Code 17: the meeting with its invitation text; the app puts the local start time in ${startTime}. */
    private String getInvitationMessage(Account a, Req req) {
        Conf c = ownConf(a, req.need("meetingNumber"));
        if (c == null) {
            return failed("no meeting " + req.get("meetingNumber"));
        }
        String host = accounts.get(c.owner).nickName;
        String link = "huawan://meeting/join?confno=" + c.meetingNumber;
        String language = req.get("language");
        String text;
        if (language != null && language.toLowerCase(Locale.ROOT).startsWith("zh")) {
            text = host + " 邀请您参加视频会议\n会议主题：" + c.confName + "\n会议时间：${startTime}\n会议时长："
                    + c.duration + " 分钟\n会议号：" + c.meetingNumber + "\n加入会议：" + link;
        } else {
            text = host + " invites you to a video meeting\nTopic: " + c.confName + "\nTime: ${startTime}\nDuration: "
                    + c.duration + " minutes\nMeeting number: " + c.meetingNumber + "\nJoin: " + link;
        }
        Meeting m = meeting(c);
        m.setContent(text);
        return ok(m);
    }

    /** Code 22: the personal room's join-before-host option and host password. */
    private String personalMeetingSetting(Account a, Req req) {
        if (!req.need("meetingNumber").equals(a.pmiId)) {
            return failed("not the account's personal room");
        }
        a.optionJbh = req.get("optionJbh");
        a.hostKey = req.get("hostKey") == null ? "" : req.get("hostKey");
        return ok(null);
    }

    /** Code 14. */
    private String changeNickName(Account a, Req req) {
        a.nickName = req.need("nickName");
        return ok(user(a));
    }

    /** Request 16: keeps the picture (multipart field imgFile) and makes its address the account's imgFile. */
    private String uploadUserLogo(Account a, Req req) {
        if (req.fileBytes == null || req.fileBytes.length == 0) {
            return failed("no picture");
        }
        String name = req.fileName == null ? "" : req.fileName;
        int dot = name.lastIndexOf('.');
        String path = "/files/" + a.loginName + "/" + (++fileCount) + (dot < 0 ? ".img" : name.substring(dot));
        files.put(path, req.fileBytes);
        a.imgFile = "http://" + req.host + path;
        return ok(user(a));
    }

    /** Request 19: oldPassword is the stored MD5, newPassword the plain new password. */
    private String changePassword(Account a, Req req) {
        if (!req.need("oldPassword").equalsIgnoreCase(a.loginPass)) {
            return failed("the old password is wrong");
        }
        a.loginPass = md5(req.need("newPassword"));
        return ok(null);
    }

    /** Request 20: keeps the feedback. */
    private String sendFeedBackInfo(Account a, Req req) {
        req.need("feedbackInfo");
        JsonObject entry = req.json == null ? gson.toJsonTree(req.params).getAsJsonObject() : req.json.deepCopy();
        entry.remove("token");
        entry.addProperty("received", formatGmt(System.currentTimeMillis()));
        feedback.add(entry);
        return ok(null);
    }

    // ------------------------------------------------------------------ store helpers

    private Conf book(Account a, RoomRec r, Req req, long start, int duration) {
        Conf c = new Conf();
        c.meetingNumber = newMeetingNumber();
        c.owner = a.loginName;
        c.roomId = r.roomId;
        c.confName = req.need("confName");
        c.start = start;
        c.duration = duration;
        c.optionJbh = req.get("optionJbh");
        c.optionVideoHost = req.get("optionVideoHost");
        c.optionVideoParticipants = req.get("optionVideoParticipants");
        c.hostKey = req.get("hostKey") == null ? "" : req.get("hostKey");
        confs.put(c.meetingNumber, c);
        return c;
    }

    private String newMeetingNumber() {
        String number;
        do {
            number = String.valueOf(nextMeetingNumber++);
        } while (confs.containsKey(number) || pmiOwner(number) != null);
        return number;
    }

    private Account pmiOwner(String number) {
        for (Account a : accounts.values()) {
            if (number.equals(a.pmiId)) {
                return a;
            }
        }
        return null;
    }

    private Account meetingOwner(String number) {
        Conf c = confs.get(number);
        return c != null ? accounts.get(c.owner) : pmiOwner(number);
    }

    private Conf ownConf(Account a, String number) {
        Conf c = confs.get(number);
        return c != null && c.owner.equals(a.loginName) ? c : null;
    }

    /** Rooms that are nobody's own room, by id. */
    private List<RoomRec> sharedRooms() {
        List<RoomRec> list = new ArrayList<>();
        for (RoomRec r : rooms.values()) {
            boolean own = false;
            for (Account a : accounts.values()) {
                own |= r.roomId.equals(a.personalRoom);
            }
            if (!own) {
                list.add(r);
            }
        }
        return list;
    }

    /** Shared rooms that hold the parties, smallest first. */
    private List<RoomRec> roomsFor(int parties) {
        List<RoomRec> list = new ArrayList<>();
        for (RoomRec r : sharedRooms()) {
            if (r.roomParties >= parties) {
                list.add(r);
            }
        }
        Collections.sort(list, new Comparator<RoomRec>() {
            @Override
            public int compare(RoomRec x, RoomRec y) {
                return x.roomParties != y.roomParties ? Integer.compare(x.roomParties, y.roomParties) : x.roomId.compareTo(y.roomId);
            }
        });
        return list;
    }

    private boolean roomFree(RoomRec r, long start, long end, String except) {
        for (Conf c : confs.values()) {
            if (c.roomId.equals(r.roomId) && !c.meetingNumber.equals(except) && c.start < end && c.end() > start) {
                return false;
            }
        }
        return true;
    }

    private RoomRec freeRoom(List<RoomRec> candidates, long start, long end) {
        for (RoomRec r : candidates) {
            if (roomFree(r, start, end, null)) {
                return r;
            }
        }
        return null;
    }

    /** True when [start, end) overlaps another meeting of the owner or of the room. */
    private boolean clash(String owner, String roomId, long start, long end, String except) {
        for (Conf c : confs.values()) {
            if ((c.owner.equals(owner) || c.roomId.equals(roomId)) && !c.meetingNumber.equals(except)
                    && c.start < end && c.end() > start) {
                return true;
            }
        }
        return false;
    }

    /** The free starts nearest to the asked one, in half-hour steps, none in the past; earliest first. */
    private List<RecommendData> recommend(long start, int duration, LongPredicate free) {
        List<RecommendData> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (long step = SLOT; step <= RECOMMEND_RANGE && list.size() < RECOMMEND_COUNT; step += SLOT) {
            for (long s : new long[]{start - step, start + step}) {
                if (list.size() < RECOMMEND_COUNT && s >= now && free.test(s)) {
                    RecommendData d = new RecommendData();
                    d.setStartTime(formatGmt(s));
                    d.setDuration(duration);
                    list.add(d);
                }
            }
        }
        Collections.sort(list, new Comparator<RecommendData>() {
            @Override
            public int compare(RecommendData x, RecommendData y) {
                return x.getStartTime().compareTo(y.getStartTime());
            }
        });
        return list;
    }

    private static boolean running(Conf c) {
        long now = System.currentTimeMillis();
        return c.start <= now && now < c.end();
    }

    private static List<Conf> sorted(Collection<Conf> all) {
        List<Conf> list = new ArrayList<>(all);
        Collections.sort(list, new Comparator<Conf>() {
            @Override
            public int compare(Conf x, Conf y) {
                return Long.compare(x.start, y.start);
            }
        });
        return list;
    }

    // ------------------------------------------------------------------ answers' beans

    private static User user(Account a) {
        User u = new User();
        u.setLoginName(a.loginName);
        u.setLoginPass(a.loginPass);
        u.setShareUser(a.isShareUser);
        u.setSupportCreateNewUser(a.isSupportCreateNewUser);
        u.setNickName(a.nickName);
        u.setImgFile(a.imgFile);
        u.setPmiId(a.pmiId);
        u.setNumParties(a.numParties);
        u.setPersonalRoom(a.personalRoom);
        u.setT_userId(a.t_userId);
        u.setT_token(a.t_token);
        return u;
    }

    private Meeting meeting(Conf c) {
        Meeting m = new Meeting();
        m.setMeetingNumber(c.meetingNumber);
        m.setConfName(c.confName);
        m.setStartTime(formatGmt(c.start));
        m.setDuration(c.duration);
        m.setConfNumParties(c.confNumParties);
        m.setConfType(c.confType);
        m.setOptionJbh(c.optionJbh);
        m.setOptionVideoHost(c.optionVideoHost);
        m.setOptionVideoParticipants(c.optionVideoParticipants);
        m.setHostKey(c.hostKey);
        long now = System.currentTimeMillis();
        m.setConfStatus(now < c.start ? 1 : running(c) ? 2 : 3);
        Account owner = accounts.get(c.owner);
        m.setT_userId(owner.t_userId);
        m.setT_token(owner.t_token);
        return m;
    }

    /** A room's answer; with a range (to > from) it carries the room's meetings in it, by start. */
    private Room room(RoomRec r, String[] numParties, long from, long to) {
        Room room = new Room();
        room.setRoomId(r.roomId);
        room.setRoomName(r.roomName);
        room.setRoomParties(r.roomParties);
        room.setNumParties(numParties);
        if (to > from) {
            List<Meeting> list = new ArrayList<>();
            for (Conf c : sorted(confs.values())) {
                if (c.roomId.equals(r.roomId) && c.start < to && c.end() > from) {
                    list.add(meeting(c));
                }
            }
            room.setConfs(list);
        }
        return room;
    }

    // ------------------------------------------------------------------ values

    private static long parseGmt(String text) {
        for (String pattern : new String[]{TIME_FORMAT, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                return format.parse(text.trim()).getTime();
            } catch (ParseException e) {
                // try the next, shorter pattern
            }
        }
        throw new IllegalArgumentException("bad time " + text);
    }

    private static String formatGmt(long time) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(time));
    }

    private static int intOf(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static int positive(String minutes) {
        int value = Integer.parseInt(minutes.trim());
        if (value <= 0) {
            throw new IllegalArgumentException("duration " + minutes);
        }
        return value;
    }

    /** Compares dotted versions by number ("V1.0.0" < "2.0.0"). */
    private static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("^[^0-9]+", "").split("\\.");
        String[] y = b.replaceAll("^[^0-9]+", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? intOf(x[i].replaceAll("[^0-9].*$", ""), 0) : 0;
            int q = i < y.length ? intOf(y[i].replaceAll("[^0-9].*$", ""), 0) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte d : digest) {
                hex.append(String.format("%02x", d & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
