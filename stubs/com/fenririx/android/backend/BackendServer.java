/*
 * Runs an in-memory HTTP backend on the loopback address at a free port; start() creates and
 * starts it, and stop() shuts it down. dispatch counts each request under /a/ and serves the
 * privacy page and the generated PNG avatar to GET calls. It sends POST calls with a JSON object
 * body to the handler found in the routes map, and wraps that handler's data, or its ApiError code
 * and message, in an envelope of error_code, msg, time_unix and data. Handlers run while holding
 * the server object's lock and share one user's state: assets, pig level and exp, daily tasks and
 * incentive counters. The unbind route replaces that state with a fresh user, while the config
 * version, profile labels, app functions, feedback and request counts remain. Daily limits follow
 * the settable Clock, with each task refilling its count when the date changes, and the public
 * setters and getters let tests shape and read the state between calls.
 */
package com.fenririx.android.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * A small local replacement for the app's HTTP backend, which this project cannot have. It is not
 * the real server: it implements the 19 native endpoints the app calls (see
 * /work/shared/notes/backend-and-libraries.md section 1.4) with plain in-memory state for one user,
 * using the JSON keys and types of the app's own request/response beans.
 *
 * <p>It listens on 127.0.0.1 only, on a free port. Every endpoint is a POST under {@code /a/};
 * the answer is always HTTP 200 with the envelope
 * {@code {"error_code":0,"msg":"","time_unix":<now s>,"data":...}} (a failure keeps HTTP 200, sets
 * a non-zero error_code and a msg, and data null). Auth headers and tokens are ignored. An unknown
 * path gets HTTP 404 (with an error envelope body); a non-POST call to an endpoint gets HTTP 405.
 * Two GET pages are served too: {@code /a/pages/privacy.html} (the policy URL handed out by
 * mig/common/v1/config) and {@code /a/pages/avatar.png} (the user's head_img).
 *
 * <p>Units (as the app displays them): coin and the pig amount are in 1/100000 yuan
 * (CashFormatter.toCashYuan; MainPigManager.formatMoney divides by speed_rate*100 and speed_rate is
 * always 1000); withdraw_bean is in 1/100 bean (CashFormatter.toWithdrawTicket); the debug cash
 * {@code num} is in cents and the debug bean {@code num} in whole beans (TestActivity).
 *
 * <p>All state access is synchronized on the server object.
 */
public final class BackendServer {

    public static final int ERR_BAD_REQUEST = 40001;
    public static final int ERR_PIG_NOT_INITED = 40002;
    public static final int ERR_ALREADY_CLAIMED = 40003;
    public static final int ERR_UNKNOWN_TASK = 40004;
    public static final int ERR_TASK_EXHAUSTED = 40005;
    public static final int ERR_UNKNOWN_CONFIG = 40006;
    public static final int ERR_NOT_FOUND = 40400;

    public static final String COIN = "coin";
    public static final String WITHDRAW_BEAN = "withdraw_bean";
    /** MainPigManager.formatMoney: money / speedRate / 100 yuan; 1000 makes the amount 1/100000 yuan like coin. */
    public static final int SPEED_RATE = 1000;
    /** Pig amount (and coin credit) given by init: the app's own pre-init default, MainPigManager serverMoney = 18888. */
    public static final long PIG_INIT_AMOUNT = 18888L;

    private static final String PREFIX = "/a/";
    private static final String PRIVACY_PAGE = "pages/privacy.html";
    private static final String AVATAR_PAGE = "pages/avatar.png";
    private static final Set<String> VIP_GRADES = Set.of(
            "bronze-0", "sliver-0", "gold-0", "diamond-0", "bronze-1", "sliver-1", "gold-1", "diamond-1");

    private interface Route {
        JsonElement handle(JsonObject body) throws ApiError;
    }

    private static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class Task {
        final int maxTimes;
        final long reward;
        int remaining;
        LocalDate day;

        Task(int maxTimes, long reward) {
            this.maxTimes = maxTimes;
            this.reward = reward;
            this.remaining = maxTimes;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final byte[] avatarPng = makeAvatarPng();
    private Clock clock = Clock.systemDefaultZone();

    // --- server-wide state (kept across unbind) ---
    private long nextUserSeq = 100001L;
    private final String identifier = UUID.randomUUID().toString();
    private String appName = "unknown";
    private int configVersion = 1; // PrivacyPolicyManager's agreed version defaults to 1: no re-prompt
    private final Map<String, String> profileLabels = new LinkedHashMap<>();
    private final List<String[]> appFuncs = new ArrayList<>(); // {intro, scene, value, updated_at}
    private long lastAppFuncVersion;
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, Integer> requestCounts = new HashMap<>();

    // --- user state (reset by unbind) ---
    private String userId;
    private String nickname;
    private boolean loggedIn;
    private String vipGrade;
    private final Map<String, Long> assets = new LinkedHashMap<>();
    private boolean pigInited;
    private long pigAmount;
    private int pigLevel;
    private long pigExp;      // exp inside the current level
    private long pigTotalExp; // exp since init
    private long sleepReward = 5000L; // 0.05 yuan
    private LocalDate sleepDoubleDay;
    private final Map<String, Integer> incentiveCounts = new LinkedHashMap<>();
    private final Map<String, Task> beanTasks = new LinkedHashMap<>();
    private final Map<String, Task> coinTasks = new LinkedHashMap<>();

    private BackendServer() throws IOException {
        profileLabels.put("fixed_channel_code", "local");
        profileLabels.put("activate_type", "organic");
        profileLabels.put("media_source", "organic");
        addAppFunc("Cash withdraw entry", "withdraw", "1");
        addAppFunc("Coin wheel entry", "coin_wheel", "1");
        resetUser();

        routes.put("mig/pig/assets/balance", this::balance);
        routes.put("mig/center/account/basic-info/get", b -> basicInfo());
        routes.put("mig/pig/gold_pig/info", b -> pigInfo(true));
        routes.put("mig/pig/gold_pig/init", b -> pigInit());
        routes.put("mig/pig/gold_pig/reward", this::pigReward);
        routes.put("mig/pig/benefit/sleep/double", b -> sleepDouble());
        routes.put("mig/pig/statistic/incentive/incr", this::incentiveIncr);
        routes.put("mig/pig/withdraw/v5/bean/task/complete", this::beanTaskComplete);
        routes.put("walking/task/complete", this::coinTaskComplete);
        routes.put("walkingformoney/qmjz/debug/change/cash", this::debugChangeCash);
        routes.put("walkingformoney/qmjz/debug/change/bean", this::debugChangeBean);
        routes.put("walkingformoney/qmjz/debug/change/vip_grade", this::debugChangeVip);
        routes.put("mig/common/v1/feedback", this::feedback);
        routes.put("mig/common/v1/account/unbind", b -> unbind());
        routes.put("mig/common/v1/config", this::commonConfig);
        routes.put("mig/common/v1/user-profile", this::userProfile);
        routes.put("mig/common/v1/app-func", b -> appFunc());

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
    }

    /** Starts a server on 127.0.0.1 at a free port. */
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the local backend", e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/a/" */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + PREFIX;
    }

    public String getPrivacyUrl() {
        return getBaseUrl() + PRIVACY_PAGE;
    }

    // --- knobs and read-outs for tests and runs ---

    public synchronized void setConfigVersion(int version) { configVersion = version; }
    public synchronized int getConfigVersion() { return configVersion; }
    /** Clock used for time_unix and the day of the once-a-day rules. */
    public synchronized void setClock(Clock clock) { this.clock = clock; }
    public synchronized void setSleepReward(long coinUnits) { sleepReward = coinUnits; }
    public synchronized void setProfileLabel(String label, String value) { profileLabels.put(label, value); }
    public synchronized String getUserId() { return userId; }
    public synchronized String getVipGrade() { return vipGrade; }
    public synchronized boolean isPigInited() { return pigInited; }
    public synchronized long getPigAmount() { return pigAmount; }
    public synchronized int getPigLevel() { return pigLevel; }
    public synchronized long getBalance(String assetKey) { return assets.getOrDefault(assetKey, 0L); }
    public synchronized void setBalance(String assetKey, long value) { assets.put(assetKey, value); }

    public synchronized int getIncentiveCount(String tu, String action) {
        return incentiveCounts.getOrDefault(tu + "\n" + action, 0);
    }

    /** Remaining completions today of a bean task (mig/pig/withdraw/v5/bean/task/complete), -1 if unknown. */
    public synchronized int getBeanTaskRemaining(String taskId) {
        Task t = beanTasks.get(taskId);
        return t == null ? -1 : today(t).remaining;
    }

    /** Remaining completions today of a coin task (walking/task/complete), -1 if unknown. */
    public synchronized int getCoinTaskRemaining(String taskId) {
        Task t = coinTasks.get(taskId);
        return t == null ? -1 : today(t).remaining;
    }

    /** Adds (or replaces) a bean task: timesPerDay completions, each crediting rewardBean (1/100 bean). */
    public synchronized void addBeanTask(String taskId, int timesPerDay, long rewardBean) {
        beanTasks.put(taskId, new Task(timesPerDay, rewardBean));
    }

    /** Adds (or replaces) a coin task: timesPerDay completions, each crediting rewardCoin (1/100000 yuan). */
    public synchronized void addCoinTask(String taskId, int timesPerDay, long rewardCoin) {
        coinTasks.put(taskId, new Task(timesPerDay, rewardCoin));
    }

    /** Adds an app-func entry; its updated_at is a fresh, strictly increasing epoch-seconds string. */
    public synchronized void addAppFunc(String intro, String scene, String value) {
        lastAppFuncVersion = Math.max(lastAppFuncVersion + 1, clock.instant().getEpochSecond());
        appFuncs.add(new String[]{intro, scene, value, Long.toString(lastAppFuncVersion)});
    }

    /** Stored feedback messages, oldest first; each map has users, groups, at, text. */
    public synchronized List<Map<String, Object>> getFeedback() {
        return new ArrayList<>(feedback);
    }

    /** How many requests reached a path relative to the base URL, e.g. "mig/pig/gold_pig/info". */
    public synchronized int getRequestCount(String path) {
        return requestCounts.getOrDefault(path, 0);
    }

    // --- HTTP plumbing ---

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String rel = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : null;
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (rel != null) {
                synchronized (this) {
                    requestCounts.merge(rel, 1, Integer::sum);
                }
            }
            if (PRIVACY_PAGE.equals(rel) || AVATAR_PAGE.equals(rel)) {
                if (!"GET".equals(method)) {
                    send(ex, 405, "text/plain; charset=utf-8", "GET only".getBytes(StandardCharsets.UTF_8));
                } else if (PRIVACY_PAGE.equals(rel)) {
                    send(ex, 200, "text/html; charset=utf-8", privacyHtml().getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/png", avatarPng);
                }
                return;
            }
            Route route = rel == null ? null : routes.get(rel);
            if (route == null) {
                sendEnvelope(ex, 404, ERR_NOT_FOUND, "no such endpoint: " + path, JsonNull.INSTANCE);
                return;
            }
            if (!"POST".equals(method)) {
                sendEnvelope(ex, 405, ERR_BAD_REQUEST, "POST only", JsonNull.INSTANCE);
                return;
            }
            JsonElement data;
            try {
                JsonObject body = parseBody(raw);
                synchronized (this) {
                    data = route.handle(body);
                }
            } catch (ApiError e) {
                sendEnvelope(ex, 200, e.code, e.getMessage(), JsonNull.INSTANCE);
                return;
            }
            sendEnvelope(ex, 200, 0, "", data);
        } catch (RuntimeException e) {
            e.printStackTrace();
            try {
                sendEnvelope(ex, 500, 50000, "server error: " + e, JsonNull.INSTANCE);
            } catch (IOException | RuntimeException ignored) {
                // headers already sent
            }
        } finally {
            ex.close();
        }
    }

    private void sendEnvelope(HttpExchange ex, int status, int code, String msg, JsonElement data) throws IOException {
        JsonObject env = new JsonObject();
        env.addProperty("error_code", code);
        env.addProperty("msg", msg);
        long now;
        synchronized (this) {
            now = clock.instant().getEpochSecond();
        }
        env.addProperty("time_unix", now);
        env.add("data", data);
        send(ex, status, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Empty body (the no-body endpoints) reads as {}; anything but a JSON object is a bad request. */
    private static JsonObject parseBody(byte[] raw) throws ApiError {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) {
                throw new ApiError(ERR_BAD_REQUEST, "body must be a JSON object");
            }
            return e.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new ApiError(ERR_BAD_REQUEST, "malformed JSON: " + e.getMessage());
        }
    }

    private static String str(JsonObject o, String key) throws ApiError {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) {
            throw new ApiError(ERR_BAD_REQUEST, "missing string field: " + key);
        }
        return e.getAsString();
    }

    private static long num(JsonObject o, String key) throws ApiError {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) {
            throw new ApiError(ERR_BAD_REQUEST, "missing number field: " + key);
        }
        try {
            return new BigDecimal(e.getAsString()).longValueExact();
        } catch (ArithmeticException | NumberFormatException ex) {
            throw new ApiError(ERR_BAD_REQUEST, "field " + key + " must be an integer");
        }
    }

    private static int intNum(JsonObject o, String key) throws ApiError {
        long v = num(o, key);
        if (v < Integer.MIN_VALUE || v > Integer.MAX_VALUE) {
            throw new ApiError(ERR_BAD_REQUEST, "field " + key + " out of int range");
        }
        return (int) v;
    }

    /** A string array; absent or null gives an empty list when optional. */
    private static List<String> strList(JsonObject o, String key, boolean required) throws ApiError {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            if (required) {
                throw new ApiError(ERR_BAD_REQUEST, "missing array field: " + key);
            }
            return new ArrayList<>();
        }
        if (!e.isJsonArray()) {
            throw new ApiError(ERR_BAD_REQUEST, "field " + key + " must be an array");
        }
        List<String> out = new ArrayList<>();
        for (JsonElement item : e.getAsJsonArray()) {
            if (!item.isJsonPrimitive() || !item.getAsJsonPrimitive().isString()) {
                throw new ApiError(ERR_BAD_REQUEST, "field " + key + " must hold strings");
            }
            out.add(item.getAsString());
        }
        return out;
    }

    private static int clampInt(long v) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, v));
    }

    private LocalDate today() {
        return LocalDate.now(clock);
    }

    /** Refills a task's daily count when the day has changed. */
    private Task today(Task t) {
        LocalDate d = today();
        if (!d.equals(t.day)) {
            t.day = d;
            t.remaining = t.maxTimes;
        }
        return t;
    }

    private void credit(String assetKey, long delta) throws ApiError {
        try {
            assets.put(assetKey, Math.addExact(assets.getOrDefault(assetKey, 0L), delta));
        } catch (ArithmeticException e) {
            throw new ApiError(ERR_BAD_REQUEST, "balance overflow");
        }
    }

    // --- user ---

    private void resetUser() {
        userId = Long.toString(nextUserSeq++);
        nickname = "Guest " + userId;
        loggedIn = true; // a fresh anonymous (guest) account; the app shows "guest" + user_id
        vipGrade = "bronze-0";
        assets.clear();
        assets.put(COIN, 0L);
        assets.put(WITHDRAW_BEAN, 0L);
        pigInited = false;
        pigAmount = 0L;
        pigLevel = 1;
        pigExp = 0L;
        pigTotalExp = 0L;
        sleepDoubleDay = null;
        incentiveCounts.clear();
        beanTasks.clear();
        coinTasks.clear();
        addBeanTask("watch_video", 10, 100L);  // 1 bean per video, 10 a day
        addCoinTask("walk_steps", 3, 1000L);   // 0.01 yuan, 3 a day
        addCoinTask("sign_in", 1, 5000L);      // 0.05 yuan, once a day
    }

    private JsonElement balance(JsonObject body) throws ApiError {
        JsonArray list = new JsonArray();
        for (String key : strList(body, "asset_keys", true)) {
            JsonObject a = new JsonObject();
            a.addProperty("asset_key", key);
            a.addProperty("balance", assets.getOrDefault(key, 0L));
            list.add(a);
        }
        JsonObject data = new JsonObject();
        data.add("assets", list);
        return data;
    }

    private JsonElement basicInfo() {
        JsonObject data = new JsonObject();
        data.addProperty("logged_in", loggedIn);
        data.addProperty("user_id", userId);
        data.addProperty("nickname", nickname);
        data.addProperty("head_img", getBaseUrl() + AVATAR_PAGE);
        return data;
    }

    private JsonElement unbind() {
        String old = userId;
        resetUser();
        JsonObject data = new JsonObject();
        data.addProperty("old_user_id", old);
        data.addProperty("user_id", userId);
        return data;
    }

    // --- gold pig ---

    private long nextExp() {
        return 100L * pigLevel;
    }

    private long speed() {
        // 12 units/s at level 1: 108 per 9 s tick batch, above MainPigManager's upload limit of 100.
        return 10L + 2L * pigLevel;
    }

    private JsonObject pigContent() {
        JsonObject info = new JsonObject();
        info.addProperty("level", pigLevel);
        info.addProperty("exp", clampInt(pigExp));
        info.addProperty("total_exp", clampInt(pigTotalExp));
        info.addProperty("next_exp", clampInt(nextExp()));
        info.addProperty("speed", speed());
        info.addProperty("speed_rate", SPEED_RATE);
        return info;
    }

    private JsonElement pigInfo(boolean withInitFlag) {
        JsonObject data = new JsonObject();
        if (withInitFlag) {
            data.addProperty("has_inited", pigInited);
        }
        data.addProperty("amount", pigAmount);
        data.add("info", pigContent());
        return data;
    }

    private JsonElement pigInit() throws ApiError {
        if (!pigInited) { // idempotent: a second init changes nothing
            pigInited = true;
            pigAmount = PIG_INIT_AMOUNT;
            pigLevel = 1;
            pigExp = 0;
            pigTotalExp = 0;
            credit(COIN, PIG_INIT_AMOUNT);
        }
        return pigInfo(true);
    }

    private JsonElement pigReward(JsonObject body) throws ApiError {
        long incr = num(body, "incr_num");
        if (!pigInited) {
            throw new ApiError(ERR_PIG_NOT_INITED, "gold pig not inited");
        }
        if (incr <= 0) {
            throw new ApiError(ERR_BAD_REQUEST, "incr_num must be positive");
        }
        try {
            pigAmount = Math.addExact(pigAmount, incr);
        } catch (ArithmeticException e) {
            throw new ApiError(ERR_BAD_REQUEST, "amount overflow");
        }
        credit(COIN, incr);
        // 1 exp per 10 units earned (at least 1, at most 1,000,000 per call); level L needs 100*L exp.
        long gained = Math.min(1_000_000L, Math.max(1L, incr / 10));
        pigTotalExp += gained;
        pigExp += gained;
        while (pigExp >= nextExp()) {
            pigExp -= nextExp();
            pigLevel++;
        }
        return pigInfo(false);
    }

    // --- benefits, tasks, counters ---

    private JsonElement sleepDouble() throws ApiError {
        LocalDate d = today();
        if (d.equals(sleepDoubleDay)) {
            throw new ApiError(ERR_ALREADY_CLAIMED, "sleep double reward already claimed today");
        }
        credit(COIN, sleepReward);
        sleepDoubleDay = d;
        JsonObject data = new JsonObject();
        data.addProperty("rewarded_num", sleepReward);
        return data;
    }

    private JsonElement incentiveIncr(JsonObject body) throws ApiError {
        String tu = str(body, "tu");
        String action = str(body, "action");
        int times = intNum(body, "times");
        if (times <= 0) {
            throw new ApiError(ERR_BAD_REQUEST, "times must be positive");
        }
        incentiveCounts.merge(tu + "\n" + action, times, (a, b) -> clampInt((long) a + b));
        return new JsonObject();
    }

    private JsonElement beanTaskComplete(JsonObject body) throws ApiError {
        String id = str(body, "task_id");
        Task t = beanTasks.get(id);
        if (t == null) {
            throw new ApiError(ERR_UNKNOWN_TASK, "unknown bean task: " + id);
        }
        today(t);
        long reward = 0;
        if (t.remaining > 0) {
            credit(WITHDRAW_BEAN, t.reward);
            t.remaining--;
            reward = t.reward;
        }
        // Read by BeanTask (has_reward) and by CompleteZhuiguangBeanTaskResp (the int fields).
        JsonObject data = new JsonObject();
        data.addProperty("has_reward", reward > 0);
        data.addProperty("reward_bean", clampInt(reward));
        data.addProperty("remaining", t.remaining);
        data.addProperty("withdraw_bean", clampInt(assets.get(WITHDRAW_BEAN)));
        return data;
    }

    private JsonElement coinTaskComplete(JsonObject body) throws ApiError {
        String id = str(body, "task_id");
        Task t = coinTasks.get(id);
        if (t == null) {
            throw new ApiError(ERR_UNKNOWN_TASK, "unknown coin task: " + id);
        }
        if (today(t).remaining <= 0) {
            throw new ApiError(ERR_TASK_EXHAUSTED, "no completions left today for task: " + id);
        }
        credit(COIN, t.reward);
        t.remaining--;
        JsonObject data = new JsonObject();
        data.addProperty("coins_balance", clampInt(assets.get(COIN)));
        data.addProperty("remaining_time", t.remaining);
        return data;
    }

    // --- debug ---

    private JsonElement debugChangeCash(JsonObject body) throws ApiError {
        int cents = intNum(body, "num");
        if (cents < 0) {
            throw new ApiError(ERR_BAD_REQUEST, "num must not be negative");
        }
        assets.put(COIN, cents * 1000L); // 1 cent = 0.01 yuan = 1000 coin units of 1/100000 yuan
        JsonObject data = new JsonObject();
        data.addProperty(COIN, assets.get(COIN));
        return data;
    }

    private JsonElement debugChangeBean(JsonObject body) throws ApiError {
        int beans = intNum(body, "num");
        if (beans < 0) {
            throw new ApiError(ERR_BAD_REQUEST, "num must not be negative");
        }
        assets.put(WITHDRAW_BEAN, beans * 100L); // whole beans -> 1/100 bean units
        JsonObject data = new JsonObject();
        data.addProperty(WITHDRAW_BEAN, assets.get(WITHDRAW_BEAN));
        return data;
    }

    private JsonElement debugChangeVip(JsonObject body) throws ApiError {
        String name = str(body, "name");
        if (!VIP_GRADES.contains(name)) {
            throw new ApiError(ERR_BAD_REQUEST, "unknown vip grade: " + name);
        }
        vipGrade = name;
        JsonObject data = new JsonObject();
        data.addProperty("vip_grade", vipGrade);
        return data;
    }

    private JsonElement feedback(JsonObject body) throws ApiError {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("users", Collections.unmodifiableList(strList(body, "users", false)));
        msg.put("groups", Collections.unmodifiableList(strList(body, "groups", false)));
        msg.put("at", Collections.unmodifiableList(strList(body, "at", false)));
        msg.put("text", str(body, "text"));
        feedback.add(Collections.unmodifiableMap(msg));
        JsonObject data = new JsonObject();
        data.addProperty("count", feedback.size());
        return data;
    }

    // --- common config, profile, app functions ---

    private JsonElement commonConfig(JsonObject body) throws ApiError {
        JsonElement src = body.get("source");
        if (src == null || !src.isJsonObject()) {
            throw new ApiError(ERR_BAD_REQUEST, "missing object field: source");
        }
        String name = str(src.getAsJsonObject(), "app_name");
        str(src.getAsJsonObject(), "version");
        String key = str(body, "key");
        intNum(body, "group");
        if (!"policy".equals(key)) {
            throw new ApiError(ERR_UNKNOWN_CONFIG, "unknown config key: " + key);
        }
        if (!name.isEmpty()) {
            appName = name; // remembered for the user-profile answer
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", getPrivacyUrl());
        data.addProperty("version", configVersion);
        return data;
    }

    private JsonElement userProfile(JsonObject body) throws ApiError {
        JsonArray labels = new JsonArray();
        for (String label : strList(body, "label", true)) {
            JsonObject l = new JsonObject();
            l.addProperty("label", label);
            l.addProperty("value", profileLabels.getOrDefault(label, ""));
            labels.add(l);
        }
        JsonObject data = new JsonObject();
        data.addProperty("app_name", appName);
        data.addProperty("identifier", identifier);
        data.addProperty("uid", userId);
        data.add("label", labels);
        return data;
    }

    private JsonElement appFunc() {
        JsonArray list = new JsonArray();
        for (String[] f : appFuncs) {
            JsonObject o = new JsonObject();
            o.addProperty("intro", f[0]);
            o.addProperty("scene", f[1]);
            o.addProperty("value", f[2]);
            o.addProperty("updated_at", f[3]);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    // --- pages ---

    private synchronized String privacyHtml() {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Privacy policy</title></head>\n"
                + "<body><h1>Privacy policy</h1>\n<p>Version " + configVersion + ".</p>\n"
                + "<p>This page is served by the local test backend. It stands in for the real policy text.</p>\n"
                + "</body></html>\n";
    }

    /** A 32x32 RGB PNG (orange disc on white), built with java.util.zip only. */
    private static byte[] makeAvatarPng() {
        int size = 32;
        ByteArrayOutputStream rawRows = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            rawRows.write(0); // filter: none
            for (int x = 0; x < size; x++) {
                int dx = x - size / 2, dy = y - size / 2;
                boolean in = dx * dx + dy * dy <= (size / 2 - 1) * (size / 2 - 1);
                rawRows.write(0xFF);
                rawRows.write(in ? 0xA5 : 0xFF);
                rawRows.write(in ? 0x00 : 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rawRows.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        pngChunk(png, "IHDR", ihdr);
        pngChunk(png, "IDAT", idat.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    /** Starts a server and prints its base URL; stops on Ctrl-C. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.getBaseUrl());
        System.out.flush();
        new CountDownLatch(1).await();
    }
}
