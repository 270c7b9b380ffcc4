/*
 * Stand-in for the learning platform's backend (the real one is not part of this project): a small
 * HTTP server on 127.0.0.1 for runs and tests. Its data lives in memory, seeded from
 * stubs/server/seed.json (a company, two users with passwords, departments, courses, an exam with
 * questions, a circle topic, a class, a notice, a workbench app, a game). It is a generic store by
 * resource, not a list of canned answers: the path picks the collection, the action word the
 * operation (read, write, delete), and what is posted is kept so a later read returns it.
 *
 * Answers use the app's envelopes: {"flag", "code", "msg", "result", "total"} for the app's own
 * API (/front/..., /message-front/..., /streaming/...) and {"code", "message", "body"} for the
 * component framework's (/learn/..., /learn-login/...). Sign-in is checked against the seeded
 * users: a wrong password answers flag false, code 1 and a message; a wrong or missing session
 * token on a protected call answers HTTP 401 with {"msg": ...}; on the framework's API an unknown
 * sid answers code -4. Values the app RSA-encrypts (RSAEncrypt, key version 1) are decrypted with
 * the matching private key below.
 *
 * Use: String base = BackendServer.start(); (port from the system property backend.port, 0 = any
 * free port; seed file from backend.seed) sets the system property backend.url to base, which the
 * app reads for all its hosts. stop() ends it, reset() reloads the seed.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class BackendServer {

    public static final String PORT_PROPERTY = "backend.port";
    public static final String SEED_PROPERTY = "backend.seed";
    public static final String URL_PROPERTY = "backend.url";
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    /** Code of a refused sign-in (wrong account or password) in the app's envelope. */
    public static final int CODE_WRONG_PASSWORD = 1;
    public static final String MSG_WRONG_PASSWORD = "Wrong account or password";
    public static final String MSG_BAD_TOKEN = "Your session has expired, please sign in again";

    /** Private half of the key the app's RSAEncrypt encrypts with (key version 1), PKCS#8 Base64. */
    public static final String RSA_PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBANe1B8e/KfiBTdL5svnpGCFuOYaZPICHYZJFF/0W9M94v5Hti4N38sAWrE5gJnZEN9lUEf6O4gC8vCWsVxNNbVWdbQsMfRHCYbzfjoS3G6sylax5p3Estxlb7Hr1YMHBZLEOOay/RGHMVILYtTY4bALfNpPQzXWv5ic060ZQzKa3AgMBAAECgYARrLm4ekd8H0w7L06k/56Ejr2T89ZrSayLCbJPgKQKpAA+etJlsVxotPLlcSd1pV1WJ3dZ/mcyXESmaZqw8DU3GhrZoEzgQDGQRa/hlEZprX6/jEZWLMm5e5eTODRgtBGoUdHg5UY3sBNHEh2WrjwsTJtHJV/rJPKtb0A5dETkcQJBAPpQPTsPbbt1qK5EYeXjhX4Od/wWZZJ5ogYBh9aB2ZjIZpvMB4y0tQbdd3ZPpt8qU02E+YI7QI/Wxy1TusTWNXMCQQDcm4eW9UopWbPuKOVQByR4WG+++nmTkh6B0jd+PAPh8Wo4vEU52YVhTqi7UluVwniEptczcUn24TXLovPs6VitAkEA5sERsWCHyEivN/fSSBt29L5h3gLHoECBHQhMMXODJVWZQgbU7uGoAKwpdOf47cIXCV+MpIH7Ap78/swxYUQYAQJAcRX9JIIq+RV1qeEm46Y1qMdUySZmyiH+J3hWYAxtxRXW6KyCJAyAVghXcGbgcd2VoBJSgJlTXA3IYNHwjoJzpQJBANHZRYBLlgRuWQO6Z5jHxh/UYsEKWzZETETmlngvTSnUN12qs5n/KBQXSiw4v8t4gmhlTevYrZEUWAm79WsjZ2I=";

    private static BackendServer running;

    private final Map<String, JsonArray> store = new ConcurrentHashMap<>();
    /** Resources seeded as one object rather than a list: a read answers that object. */
    private final java.util.Set<String> singles = ConcurrentHashMap.newKeySet();
    /** Session token (app accessToken or framework sid) -> user id. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Password-reset token (given for a code sent to the phone) -> user id. */
    private final Map<String, String> resets = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(100000);
    private final String seedPath;
    private HttpServer server;
    private String baseUrl;

    public BackendServer(String seedPath) {
        this.seedPath = seedPath;
    }

    // ------------------------------------------------------------ Static entry

    /** Starts the shared server (once) and returns its base URL, e.g. http://127.0.0.1:41234. */
    public static synchronized String start() {
        if (running == null) {
            BackendServer server = new BackendServer(System.getProperty(SEED_PROPERTY, DEFAULT_SEED));
            server.listen(Integer.getInteger(PORT_PROPERTY, 0));
            running = server;
        }
        System.setProperty(URL_PROPERTY, running.baseUrl);
        return running.baseUrl;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /** Drops everything stored and signed in since the start, and reloads the seed. */
    public static synchronized void reset() {
        if (running != null) {
            running.load();
        }
    }

    public static synchronized String getBaseUrl() {
        return running == null ? null : running.baseUrl;
    }

    /** The shared server, for tests that look at its store. */
    public static synchronized BackendServer get() {
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("Backend stand-in at " + start());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------ Life

    public void listen(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
        }
        server.createContext("/", this::handle);
        server.createContext("/" + FileStore.BUCKET + "/", new FileStore());
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        load(); // the robots' resources and the activities' pages are addressed under baseUrl
        server.start();
    }

    public synchronized void load() {
        store.clear();
        singles.clear();
        sessions.clear();
        resets.clear();
        pickedUp.clear();
        pickers.clear();
        JsonObject seed;
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot read its seed " + seedPath, e);
        }
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getValue().isJsonObject()) {
                JsonArray one = new JsonArray();
                one.add(entry.getValue().deepCopy());
                store.put(entry.getKey(), one);
                singles.add(entry.getKey());
                continue;
            }
            store.put(entry.getKey(), entry.getValue().getAsJsonArray().deepCopy());
        }
        // an exam's questions are also readable on their own, by examId / activityId (apart from the circle's questions)
        for (JsonElement exam : collection("exams")) {
            JsonElement questions = exam.getAsJsonObject().get("questions");
            if (questions != null && questions.isJsonArray()) {
                for (JsonElement question : questions.getAsJsonArray()) {
                    JsonObject copy = question.getAsJsonObject().deepCopy();
                    copy.add("examId", exam.getAsJsonObject().get("id"));
                    copy.add("activityId", exam.getAsJsonObject().get("id"));
                    collection("examquestions").add(copy);
                }
            }
        }
        // a robot's resources (its sourceFiles, zipped) are this server's file, served at its sourceUrl under the base
        for (JsonElement robot : collection("irobot")) {
            JsonObject source = robot.getAsJsonObject();
            if (source.has("sourceFiles") && source.get("sourceUrl").getAsString().startsWith("/")) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(zipped)) {
                    for (Map.Entry<String, JsonElement> file : source.getAsJsonObject("sourceFiles").entrySet()) {
                        zip.putNextEntry(new java.util.zip.ZipEntry(file.getKey()));
                        zip.write(file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("backend stand-in cannot zip the resources of a robot", e);
                }
                FileStore.put(source.get("sourceUrl").getAsString(), zipped.toByteArray());
                source.addProperty("sourceUrl", baseUrl + source.get("sourceUrl").getAsString());
            }
        }
        // a live file's pages are this server's pictures, a plain page each, served at <url>/<n>.jpg
        for (JsonElement resource : collection("liveresources")) {
            JsonObject file = resource.getAsJsonObject();
            for (int page = 1; page <= file.get("pages").getAsInt(); page++) {
                FileStore.put(file.get("url").getAsString() + "/" + page + ".jpg", plainPage());
            }
        }
        // a topic's voice note is this server's file, a silent clip of its audioDuration seconds, served at its audioUrl under the base
        for (JsonElement element : collection("topics")) {
            JsonObject topic = element.getAsJsonObject();
            if (topic.has("audioUrl") && topic.get("audioUrl").getAsString().startsWith("/")) {
                FileStore.put(topic.get("audioUrl").getAsString(), silentClip(topic.get("audioDuration").getAsInt()));
                topic.addProperty("audioUrl", baseUrl + topic.get("audioUrl").getAsString());
            }
        }
        // a link activity's page (its content) is this server's file, served at its activityUrl under the base
        for (JsonElement element : collection("activities")) {
            JsonObject activity = element.getAsJsonObject();
            if (activity.has("content") && activity.get("activityUrl").getAsString().startsWith("/")) {
                FileStore.put(activity.get("activityUrl").getAsString(), activity.get("content").getAsString().getBytes(StandardCharsets.UTF_8));
                activity.addProperty("activityUrl", baseUrl + activity.get("activityUrl").getAsString());
            }
        }
        // a held certificate's picture is this server's file, a plain page, served at its certificatePicPath under the base
        for (JsonElement element : collection("certificates")) {
            JsonObject certificate = element.getAsJsonObject();
            FileStore.put(certificate.get("certificatePicPath").getAsString(), plainPage());
            certificate.addProperty("certificatePicPath", baseUrl + certificate.get("certificatePicPath").getAsString());
            certificate.add("thumbUrl", certificate.get("certificatePicPath"));
        }
    }

    /** A plain page picture: a white JPEG. */
    private static byte[] plainPage() {
        java.awt.image.BufferedImage page = new java.awt.image.BufferedImage(320, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D paper = page.createGraphics();
        paper.setColor(java.awt.Color.WHITE);
        paper.fillRect(0, 0, page.getWidth(), page.getHeight());
        paper.dispose();
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(page, "jpg", picture);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot make a page picture", e);
        }
        return picture.toByteArray();
    }

    /** A silent voice clip of that many seconds: a WAVE file (8 kHz, 8-bit mono PCM). */
    private static byte[] silentClip(int seconds) {
        javax.sound.sampled.AudioFormat format = new javax.sound.sampled.AudioFormat(8000, 8, 1, true, false);
        ByteArrayOutputStream clip = new ByteArrayOutputStream();
        try {
            javax.sound.sampled.AudioSystem.write(new javax.sound.sampled.AudioInputStream(new java.io.ByteArrayInputStream(new byte[8000 * seconds]),
                    format, 8000L * seconds), javax.sound.sampled.AudioFileFormat.Type.WAVE, clip);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot make a voice clip", e);
        }
        return clip.toByteArray();
    }

    /** The items of a collection (created empty when new). */
    public JsonArray collection(String name) {
        return store.computeIfAbsent(name, k -> new JsonArray());
    }

    // ------------------------------------------------------------ Requests

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            JsonElement jsonBody = null;
            if (contentType.contains("json") && body.length > 0) {
                jsonBody = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (jsonBody.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> field : jsonBody.getAsJsonObject().entrySet()) {
                        params.put(field.getKey(), field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : field.getValue().toString());
                    }
                }
            } else if (contentType.contains("form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (contentType.contains("multipart")) {
                params.put("upload", UUID.randomUUID().toString());
                if (path.contains("/intellitrain/")) {
                    parseMultipartFields(body, contentType, params); // the practice's uploads carry their answer as fields
                }
            }
            boolean framework = path.startsWith("/learn");
            String token = first(exchange.getRequestHeaders().getFirst("accessToken"), exchange.getRequestHeaders().getFirst("sid"), params.get("sid"));
            Answer answer = framework ? frameworkCall(path, params, token) : appCall(path, params, jsonBody, token);
            byte[] out = answer.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            String caller = token == null ? null : sessions.get(token);
            String push = framework || caller == null ? null : notificationType(path.toLowerCase(Locale.ROOT), caller);
            if (push != null) {
                exchange.getResponseHeaders().set("X-Scho-Notification-Type", push);
            }
            exchange.sendResponseHeaders(answer.status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            byte[] out = ("{\"msg\":\"" + String.valueOf(e.getMessage()).replace('"', '\'') + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    /** The text fields of a multipart form (its parts without a file name), into params. */
    private static void parseMultipartFields(byte[] body, String contentType, Map<String, String> params) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headersEnd);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find() && !headers.contains("filename=")) {
                String value = part.substring(headersEnd + 4).replaceFirst("\r\n$", "");
                params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The app's own API: /front/<module>/<action>, /message-front/..., /streaming/... */
    private Answer appCall(String path, Map<String, String> params, JsonElement jsonBody, String token) {
        String route = path.replaceFirst("^/(front|message-front|streaming)", "");
        String action = lastSegment(route);
        String lower = route.toLowerCase(Locale.ROOT);
        if (lower.startsWith("/login/")) {
            return appLogin(lower, params);
        }
        if (!isPublic(lower)) {
            if (token == null || !sessions.containsKey(token)) {
                JsonObject refusal = new JsonObject();
                refusal.addProperty("msg", MSG_BAD_TOKEN);
                return new Answer(401, refusal.toString());
            }
        }
        String userId = token == null ? null : sessions.get(token);
        if (lower.contains("assumerole")) {
            // upload credentials (OSS STS): the stand-in's own file store (FileStore) is the storage
            return ok(FileStore.credentials(baseUrl, params.get("fileName")), 0);
        }
        if (lower.contains("accesstoken")) {
            String fresh = UUID.randomUUID().toString();
            if (userId != null) {
                sessions.put(fresh, userId);
            }
            return ok(new JsonPrimitive(fresh), 0);
        }
        if (lower.equals("/newsvcconf/bannerls")) {
            // home's password check (HomeActivity.loadBannerData): "0" fine, "1" expired, "2" still the first password, as the user's pwdState
            JsonObject user = userId == null ? null : findBy(collection("users"), "userId", userId);
            return ok(new JsonPrimitive(user != null && user.has("pwdState") ? user.get("pwdState").getAsString() : "0"), 0);
        }
        if ((lower.contains("moduleconfig") || lower.contains("svcconf") || lower.contains("company") || lower.contains("orginfo"))
                && !action.toLowerCase(Locale.ROOT).matches("(save|update|create|submit|post|add|publish|delete|remove).*")) {
            JsonObject company = findCompany(params);
            if (company != null && lower.contains("moduleconfig") && !params.containsKey("flag")) {
                // the module config (tabs, pages, shortcuts) is asked without the flag that company-config requests carry
                return ok(company.has("modules") ? company.get("modules") : new JsonArray(), 0);
            }
            return company == null ? refuse(3, "No company has this code") : ok(company.get("config"), 0);
        }
        if (lower.endsWith("/bindmobile")) {
            // binding a phone: the code must be the one sent to that phone (sendCheckNum keeps it in "codes")
            String phone = first(params.get("phone"), params.get("mobile"));
            String code = first(params.get("code"), params.get("checkNum"));
            JsonObject user = findBy(collection("users"), "userId", userId);
            if (user == null || !codeSent(phone, code)) {
                return refuse(CODE_WRONG_PASSWORD, "Wrong phone number or verification code");
            }
            user.addProperty("mobile", phone);
            // the app toasts the answer's result
            return ok(new JsonPrimitive("Your phone number is now " + phone), 0);
        }
        if (lower.endsWith("/register/sendchecknum")) {
            // a code asked for a phone (binding a phone, the trial): a new one kept for that phone and logged
            sendCode(params.get("phone"), "Verification");
            return ok(new JsonPrimitive(""), 0);
        }
        if (lower.startsWith("/respwd/")) {
            // forgot password: a code to the account's phone (answered with a reset token), the code checked, the new password set
            String lowerAction = action.toLowerCase(Locale.ROOT);
            if (lowerAction.contains("getchecknum")) {
                JsonObject user = findBy(collection("users"), "mobile", first(params.get("phone"), params.get("mobile")));
                if (user == null) {
                    return refuse(10, "No account has this phone number");
                }
                String reset = UUID.randomUUID().toString();
                resets.put(reset, user.get("userId").getAsString());
                sendCode(user.get("mobile").getAsString(), "Verification");
                return ok(new JsonPrimitive(reset), 0);
            }
            String reset = first(params.get("phoneNumber"), params.get("mToken"), params.get("token"));
            if (reset == null || !resets.containsKey(reset)) {
                return refuse(CODE_WRONG_PASSWORD, "Please ask for a new verification code");
            }
            if (lowerAction.contains("checknum")) {
                String code = first(params.get("verifyCode"), params.get("checkNum"), params.get("code"));
                JsonObject user = findBy(collection("users"), "userId", resets.get(reset));
                return user != null && codeSent(user.get("mobile").getAsString(), code) ? ok(new JsonPrimitive(reset), 0) : refuse(CODE_WRONG_PASSWORD, "Wrong verification code");
            }
            String password = first(params.get("strNewPass"), params.get("newPassword"), params.get("password"));
            JsonObject user = findBy(collection("users"), "userId", resets.remove(reset));
            if (user == null || password == null) {
                return refuse(2, "The new password is missing");
            }
            user.addProperty("password", password);
            return ok(new JsonPrimitive(""), 0);
        }
        if (lower.endsWith("/user/pwdto")) {
            String password = first(params.get("newPassword"), params.get("password"), params.get("password1"), params.get("pwd"));
            JsonObject user = findBy(collection("users"), "userId", userId);
            if (user == null || password == null || password.isEmpty()) {
                return refuse(2, "The new password is missing");
            }
            user.addProperty("password", password);
            user.remove("pwdState"); // a new password is neither expired nor the first one
            return ok(new JsonPrimitive(""), 0);
        }
        if (lower.contains("myinfo") || lower.contains("updatemyinfo") || lower.startsWith("/userprofile/")) {
            // the caller's own profile: reads answer it, writes (updateMyInfo, userprofile/updateCertifyPhoto) change it
            JsonObject user = userId == null ? null : findBy(collection("users"), "userId", userId);
            if (user != null && isWrite(action)) {
                merge(user, params);
                // also under the names the seed and every other reader keep them by (avatar, nickname, userNickName, certifyPhoto)
                for (String[] name : new String[][]{{"avatarURL", "avatar"}, {"nickName", "nickname"}, {"nickName", "userNickName"}, {"idPhoto", "certifyPhoto"}}) {
                    if (params.containsKey(name[0])) {
                        user.addProperty(name[1], params.get(name[0]));
                    }
                }
            }
            if (user == null) {
                return refuse(3, "No such user");
            }
            // the profile (UserInfoVo) reads sex as the code kept (1 male, 2 female) and gender as its word
            JsonObject profile = publicUser(user);
            profile.add("sex", user.get("gender"));
            profile.add("avasterURL", user.get("avatar")); // the picture, under the name UserInfoVo reads
            profile.addProperty("gender", text(user, "gender", "1") ? "Male" : text(user, "gender", "2") ? "Female" : "");
            JsonObject level = levelOf(userId);
            profile.addProperty("level", (long) number(level, "level"));
            profile.addProperty("levelName", optText(level, "title")); // the Me tab's level name and points
            profile.addProperty("integralAmountStr", decimal(pointsOf(userId, "all")));
            return ok(profile, 0);
        }
        if (lower.endsWith("/register/conf/saveregister")) {
            return register(params);
        }
        if (lower.endsWith("/experienceapply")) {
            // a trial: with the code sent to that phone, a trial account in the first company, signed in at once
            String phone = params.get("phone");
            String code = params.get("verifyCode");
            if (!codeSent(phone, code)) {
                return refuse(CODE_WRONG_PASSWORD, "Wrong phone number or verification code");
            }
            JsonObject company = collection("company").get(0).getAsJsonObject();
            JsonObject user = new JsonObject();
            String id = String.valueOf(nextId.incrementAndGet());
            user.addProperty("id", id);
            user.addProperty("userId", id);
            user.addProperty("username", phone);
            user.addProperty("mobile", phone);
            user.addProperty("name", params.get("name"));
            user.addProperty("realName", params.get("name"));
            user.addProperty("email", params.get("email"));
            // what a registered user carries and the Me tab, chat and comments read: a chat identity, nickname, picture and gender
            user.addProperty("uuid", "u-" + id);
            for (String name : new String[]{"nickname", "nickName", "userNickName", "userRealName"}) {
                user.addProperty(name, params.get("name"));
            }
            user.addProperty("avatar", "");
            user.addProperty("gender", 0);
            user.add("orgName", company.get("companyName"));
            user.add("orgId", company.get("orgId"));
            user.add("svcCode", company.get("svcCode"));
            collection("users").add(user);
            return signedIn(user);
        }
        if (lower.endsWith("/newtopical/getsuggesttopicalls") || lower.equals("/banner/detail")) {
            return banner(lower, params, action, userId);
        }
        if (lower.equals("/search/searchkeyls") || lower.equals("/livemanager/gethotlive")) {
            return homeHighlights(lower);
        }
        if (lower.equals("/classdefine/classdatecourse")) {
            return params.containsKey("classId") ? classCourses(params.get("classId")) : finishedCourses(userId);
        }
        if (lower.equals("/information/getnews")) {
            return storeCall("news", action, params, null, userId, false); // the company's news, apart from the notices
        }
        if (lower.startsWith("/annual/report/query")) {
            return annualReport(userId);
        }
        if (lower.equals("/appshare/generateshareurlofcpresult")) {
            return cpResultShareUrl(params.get("cpqId"), userId);
        }
        if (lower.startsWith("/search/searchmorest")) {
            return courseRank(lower, params);
        }
        if (lower.startsWith("/task/gettaskclassify") || lower.startsWith("/task/gettasks/") || lower.equals("/task/gettaskdetail")) {
            return classesTodoTasks(lower, params, userId);
        }
        Answer classes = classesCall(lower, params, userId);
        if (classes != null) {
            return classes;
        }
        Answer workbench = workbenchCall(lower, params, userId);
        if (workbench != null) {
            return workbench;
        }
        if (lower.startsWith("/pk/")) {
            return pkCall(lower, params, userId);
        }
        if (lower.startsWith("/lotterymanage/") && !lower.endsWith("history")) {
            return lotteryCall(lower, params, userId);
        }
        if (lower.equals("/lotterymanage/getawardhistory")) {
            return storeCall("awards", "myAwardHistory", params, null, userId, false); // My prizes: the caller's own awards
        }
        if (lower.endsWith("/game/savequestresult") && params.containsKey("currScore")) {
            return ok(playedRound(params, userId), 0);
        }
        if (lower.endsWith("/game/startgame.action")) {
            return ok(startedRound(params.get("questId"), userId), 0);
        }
        if (lower.endsWith("/game/getnextquest")) {
            return ok(asPlayed(nextRound(params.get("questId")), userId), 0); // none after the last: an empty result
        }
        if (lower.endsWith("/certificate/getdetail")) { // a played round's certificates, or (a certificate notice's id) one the caller holds
            return ok(params.containsKey("questId") ? roundCertificates(params, userId) : own(collection("certificates"), "id", params.get("id"), userId), 0);
        }
        if (lower.endsWith("/game/getroundvobyid") || lower.endsWith("/game/getquestresultnew") || lower.endsWith("/game/gettaskitemquestresultnew")
                || lower.endsWith("/game/savequestresult")) {
            // the caller's (or the student's) own quest of the round (and of a play reported to its task)
            JsonObject quest = own(collection("quests"), "questId", params.get("questId"), first(params.get("studentUserId"), userId));
            if (quest == null && lower.endsWith("/game/getroundvobyid")) {
                quest = asPlayed(roundVo(params.get("questId")), userId); // a round she has not played yet: as the game's map lists it
            }
            if (quest != null && quest.has("currScore")) {
                quest.addProperty("beatNum", beatPercent(quest));
            }
            return ok(quest, 0);
        }
        if ((lower.endsWith("/getgamedetail") || lower.endsWith("/game/getmygamesbyid")) && findBy(collection("games"), "gameId", params.get("gameId")) != null) {
            return ok(gameAsPlayed(findBy(collection("games"), "gameId", params.get("gameId")), userId), 0);
        }
        if (lower.endsWith("/game/getmygamesv2")) { // the game list's page, each game as the caller played it
            JsonArray games = new JsonArray();
            int size = intParam(params, 20, "pageSize");
            for (int i = (intParam(params, 1, "page") - 1) * size; i < Math.min(collection("games").size(), intParam(params, 1, "page") * size); i++) {
                games.add(gameAsPlayed(collection("games").get(i).getAsJsonObject(), userId));
            }
            return ok(games, collection("games").size());
        }
        if (lower.endsWith("/activitymanage/getmyattendactivity")) {
            return startedActivities(params, userId);
        }
        if (lower.endsWith("/activitymanage/getuseractivitywhetherpassed")) { // the caller takes part in the activity (its attendUsers hold her, or she submitted its paper from it): 1, else 0
            JsonObject activity = findBy(collection("activities"), "activityId", params.get("activityId"));
            return ok(new JsonPrimitive(activity != null && activity.has("attendUsers") && findBy(activity.getAsJsonArray("attendUsers"), "userId", userId) != null
                    || own(collection("results"), "activityId", params.get("activityId"), userId) != null ? 1 : 0), 0);
        }
        if (lower.endsWith("/commentsofsubjectv2") && (params.containsKey("questId") || params.containsKey("activityId"))) {
            return commentsOf(params, userId);
        }
        if (lower.endsWith("/discusssubject/postcomment") && params.containsKey("commentType")) {
            return ok(postComment(params, userId), 0);
        }
        if (lower.endsWith("/teacher/message/postcomment")) { // a message on a teacher's board (id): a new row of its own naming the teacher, its text as the board reads it
            Map<String, String> fields = new LinkedHashMap<>(params);
            fields.remove("commentId"); // the message it answers, not this one
            fields.put("teacherId", params.get("id"));
            JsonObject message = storeNew("comments", "postComment", fields, null, userId);
            message.add("commentRemark", message.get("content"));
            answering(message, findBy(collection("comments"), "commentId", params.get("commentId")));
            return ok(message, 0);
        }
        if (lower.endsWith("/teacher/message/listv2")) { // a teacher's board (id): her messages, newest first, a page at a time
            List<JsonObject> messages = new ArrayList<>();
            collection("comments").forEach(c -> { if (text(c.getAsJsonObject(), "teacherId", params.get("id"))) messages.add(c.getAsJsonObject()); });
            return page(inOrder(messages, params), params);
        }
        if (lower.endsWith("/discusssubject/postawesometosubject")) {
            // liking a circle subject (subjectId): one like a user, answered with its new count of likes
            if (countOf("likes", "subjectId", params.get("subjectId"), userId) == 0) {
                storeNew("likes", "postAwesomeToSubject", params, null, userId);
            }
            return ok(new JsonPrimitive(countOf("likes", "subjectId", params.get("subjectId"), null)), 0);
        }
        if (lower.endsWith("/discusssubject/awesomeuserofsubject")) {
            // who liked a topic (its Liked by list names it as topicId, its page as subjectId): each liker with her name and picture
            List<JsonObject> likers = new ArrayList<>();
            for (JsonElement like : collection("likes")) {
                JsonObject user = text(like.getAsJsonObject(), "subjectId", first(params.get("topicId"), params.get("subjectId")))
                        ? findBy(collection("users"), "userId", optText(like.getAsJsonObject(), "userId")) : null;
                if (user != null) {
                    JsonObject liker = new JsonObject();
                    liker.add("userId", user.get("userId"));
                    liker.add("nickName", first(user, "nickName", "realName"));
                    liker.add("avatarUrl", first(user, "avatar"));
                    liker.addProperty("gender", user.has("gender") ? user.get("gender").getAsInt() : 0);
                    likers.add(liker);
                }
            }
            return page(likers, params);
        }
        Answer study = lower.startsWith("/celebrity/") || lower.startsWith("/basiccourse/") || lower.startsWith("/search/getcomyandcolumn")
                || lower.equals("/activitymanage/getactivityofobject") || lower.equals("/newbasiccourse/getcommentls") || lower.endsWith("/postawesometocomment") ? studyCall(lower, params, userId) : null;
        if (study != null) {
            return study;
        }
        Answer exam = lower.startsWith("/exam/") || lower.startsWith("/cpcpq/") || lower.equals("/task/gettaskitembyid") ? examCall(lower, action, params, jsonBody, userId) : null;
        if (exam != null) {
            return exam;
        }
        Answer mine = usercenterCall(lower, params, userId);
        if (mine != null) {
            return mine;
        }
        Answer live = liveCall(lower, action, params, userId);
        if (live != null) {
            return live;
        }
        Answer circle = circleCall(lower, action, params, jsonBody, userId);
        if (circle != null) {
            return circle;
        }
        if (lower.equals("/search/getcompetencylsbycompyclassid") && (params.containsKey("id") || params.containsKey("competencyId"))) {
            // the class the competencies are asked for (id; the live course library sends it as competencyId): those that carry it
            params.put("competencyClassId", first(params.remove("id"), params.remove("competencyId"), ""));
        }
        // a list under a "my" path (/personalCenter/myComment/courseComments) is the caller's, as a my… action is
        String own = lower.matches(".*/my[a-z]+/[^/]+(/v\\d+)?$") && !action.toLowerCase(Locale.ROOT).startsWith("my") ? "my" + action : action;
        return storeCall(collectionFor(lower, action), own, params, jsonBody, userId, false);
    }

    /**
     * A registration (register/conf/saveRegister, options = [{code, value}] of the company's register items): a new
     * user of the company, who signs in with the account and password given; an account already taken is refused.
     */
    private Answer register(Map<String, String> params) {
        Map<String, String> values = new LinkedHashMap<>();
        for (JsonElement option : JsonParser.parseString(first(params.get("options"), "[]")).getAsJsonArray()) {
            JsonObject o = option.getAsJsonObject();
            if (o.has("code") && o.has("value") && !o.get("value").isJsonNull()) {
                values.put(o.get("code").getAsString(), o.get("value").getAsString());
            }
        }
        String account = first(values.get("USER_NAME"), values.get("PHONE"), values.get("EMAIL"));
        if (account == null || account.isEmpty()) {
            return refuse(2, "The account is missing");
        }
        for (JsonElement element : collection("users")) {
            JsonObject taken = element.getAsJsonObject();
            if (account.equalsIgnoreCase(taken.get("username").getAsString()) || text(taken, "mobile", account)) {
                return refuse(4, "This account is already registered");
            }
        }
        JsonObject company = findCompany(params);
        company = company != null ? company : collection("company").get(0).getAsJsonObject();
        String id = String.valueOf(nextId.incrementAndGet());
        String realName = first(values.get("REAL_NAME"), account);
        String nickname = first(values.get("NICK_NAME"), realName);
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("userId", id);
        user.addProperty("uuid", "u-" + id);
        user.addProperty("username", account);
        user.addProperty("password", values.getOrDefault("PASSWORD", ""));
        user.addProperty("realName", realName);
        user.addProperty("userRealName", realName);
        user.addProperty("name", realName);
        user.addProperty("nickname", nickname);
        user.addProperty("nickName", nickname);
        user.addProperty("userNickName", nickname);
        user.addProperty("mobile", values.getOrDefault("PHONE", ""));
        user.addProperty("email", values.getOrDefault("EMAIL", ""));
        user.addProperty("avatar", values.getOrDefault("AVATAR_URL", ""));
        user.addProperty("gender", Integer.parseInt(first(values.get("GENDER"), "0")));
        user.addProperty("certifyNumber", values.getOrDefault("CERTIFY_NUMBER", ""));
        user.addProperty("certifyPhoto", values.getOrDefault("CERTIFY_PHOTO", ""));
        user.add("orgId", company.get("orgId"));
        user.add("svcCode", company.get("svcCode"));
        user.addProperty("orgName", company.get("companyName").getAsString());
        JsonObject dept = findBy(collection("departments"), "id", values.get("POSITION"));
        if (dept != null) {
            user.addProperty("deptId", dept.get("id").getAsString());
            user.addProperty("deptFullName", "/" + dept.get("name").getAsString());
            user.addProperty("deptPath", first(dept.has("path") ? dept.get("path").getAsString() : null, "/" + dept.get("id").getAsString() + "/"));
        }
        collection("users").add(user);
        return ok(new JsonPrimitive(id), 0);
    }

    /**
     * The course ranks (search/searchMorestReadNum, ...Appraise, ...CommentNum, ...FavoriteNum, ...Star): every course with
     * its count of reads (history), likes, comments and saves as stored, and the stars its ratings gave (marks' scores),
     * most first, a page (page from 1, pageSize).
     */
    private Answer courseRank(String lower, Map<String, String> params) {
        String[][] counts = {{"readNum", "history"}, {"appraiseNum", "likes"}, {"commentNum", "comments"}, {"favoriteNum", "collections"}};
        String by = lower.contains("readnum") ? "readNum" : lower.contains("appraise") ? "appraiseNum"
                : lower.contains("commentnum") ? "commentNum" : lower.contains("favoritenum") ? "favoriteNum" : "starNum";
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement element : collection("courses")) {
            JsonObject course = element.getAsJsonObject().deepCopy();
            String id = course.get("id").getAsString();
            for (String[] count : counts) {
                int n = 0;
                for (JsonElement done : collection(count[1])) {
                    JsonObject o = done.getAsJsonObject();
                    if (text(o, "courseId", id) || text(o, "subjectId", id) && count[0].equals("commentNum")) {
                        n++;
                    }
                }
                course.addProperty(count[0], n);
            }
            int stars = 0;
            for (JsonElement mark : collection("marks")) {
                if (text(mark.getAsJsonObject(), "courseId", id) && mark.getAsJsonObject().has("score")) {
                    stars += mark.getAsJsonObject().get("score").getAsInt();
                }
            }
            course.addProperty("starNum", stars);
            ranked.add(course);
        }
        ranked.sort((a, b) -> Double.compare(number(b, by), number(a, by)));
        int size = Integer.parseInt(first(params.get("pageSize"), "20"));
        int from = (Math.max(1, Integer.parseInt(first(params.get("page"), "1"))) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(ranked.size(), from + size); i++) {
            page.add(ranked.get(i));
        }
        return ok(page, ranked.size());
    }

    /** Whether a comment is a course's: posted with its id as courseId or subjectId, or as objId with a commentType. */
    private static boolean courseComment(JsonObject comment, String courseId) {
        return text(comment, "courseId", courseId) || text(comment, "subjectId", courseId) || comment.has("commentType") && text(comment, "objId", courseId);
    }

    /** Comments in the order asked (sortType or sortOrder): 2 (02) the most liked first, counted from their stored likes; else the newest first. */
    private List<JsonObject> inOrder(List<JsonObject> comments, Map<String, String> params) {
        Comparator<JsonObject> newest = (a, b) -> Double.compare(number(b, "createTime"), number(a, "createTime"));
        Comparator<JsonObject> liked = Comparator.comparingInt(c -> -countOf("likes", "commentId", optText(c, "commentId"), null));
        comments.sort(String.valueOf(first(params.get("sortType"), params.get("sortOrder"))).matches("0*2") ? liked.thenComparing(newest) : newest);
        return comments;
    }

    /**
     * Data in the order its picker asks (sortOrder), counted from what is stored of each: appraise its likes, coin the coins
     * given to it (DSZL), collect its favourites, hot its likes, comments and favourites together, read its views (reads);
     * the latest published first (new, and among equals).
     */
    private List<JsonObject> dataInOrder(List<JsonObject> data, String by) {
        java.util.function.ToDoubleFunction<JsonObject> counted = d -> {
            String id = optText(d, "libraryId");
            int likes = countOf("likes", "libraryId", id, null), saves = countOf("collections", "libraryId", id, null), coins = coinsTo(id);
            int comments = countOf("comments", "libraryId", id, null) + countOf("comments", "topicId", id, null);
            return by.equals("appraise") ? likes : by.equals("coin") ? coins : by.equals("collect") ? saves
                    : by.equals("hot") ? likes + comments + saves : by.equals("read") ? countOf("reads", "libraryId", id, null) : 0;
        };
        data.sort(Comparator.comparingDouble(counted).reversed().thenComparing(Comparator.comparingDouble((JsonObject d) -> number(d, "pubTime")).reversed()));
        return data;
    }

    /** The coins given to a data item (virtualCoin/offerCoin4Object, type DSZL), counted from the stored coins. */
    private int coinsTo(String libraryId) {
        int coins = 0;
        for (JsonElement coin : collection("coins")) {
            coins += text(coin.getAsJsonObject(), "objectId", libraryId) && text(coin.getAsJsonObject(), "type", "DSZL") ? coin.getAsJsonObject().get("value").getAsInt() : 0;
        }
        return coins;
    }

    private static double number(JsonObject item, String field) {
        return item.has(field) && item.get(field).isJsonPrimitive() && item.get(field).getAsJsonPrimitive().isNumber() ? item.get(field).getAsDouble() : 0;
    }

    /**
     * The home banners (newTopical/getSuggestTopicalLs, a list of banners) and a web banner's page (banner/detail: the
     * address of its page, its content served there, under the stand-in's own files).
     */
    private Answer banner(String lower, Map<String, String> params, String action, String userId) {
        if (!lower.equals("/banner/detail")) {
            return storeCall("banners", action, params, null, userId, false);
        }
        JsonObject banner = findBy(collection("banners"), "id", params.get("id"));
        if (banner == null) {
            return refuse(3, "No such banner");
        }
        FileStore.put(banner.get("activityUrl").getAsString(), banner.get("content").getAsString().getBytes(StandardCharsets.UTF_8));
        return ok(new JsonPrimitive(baseUrl + banner.get("activityUrl").getAsString()), 0);
    }

    /**
     * The study page's highlights: the search box's hot words (search/searchKeyLs: the titles of the most read courses, as
     * strings) and the hot live (liveManager/getHotLive: the live not ended with the most watchers, one object; none without).
     */
    private Answer homeHighlights(String lower) {
        if (lower.endsWith("searchkeyls")) {
            JsonArray words = new JsonArray();
            Map<String, String> all = new LinkedHashMap<>();
            all.put("pageSize", "5");
            for (JsonElement course : JsonParser.parseString(courseRank("/search/searchmorestreadnum", all).body).getAsJsonObject().getAsJsonArray("result")) {
                words.add(course.getAsJsonObject().get("title"));
            }
            return ok(words, words.size());
        }
        JsonObject hot = null;
        for (JsonElement element : collection("lives")) {
            JsonObject live = element.getAsJsonObject();
            if (number(live, "state") != 4 && (hot == null || number(live, "watchCount") > number(hot, "watchCount"))) {
                hot = live;
            }
        }
        return ok(hot == null ? JsonNull.INSTANCE : hot, hot == null ? 0 : 1);
    }

    /** The ids of the courses the caller has finished (basicCourse/{id}/markCourseReaded), as strings: home keeps them as learned. */
    private Answer finishedCourses(String userId) {
        JsonArray ids = new JsonArray();
        for (JsonElement element : collection("reads")) {
            JsonObject read = element.getAsJsonObject();
            if (text(read, "userId", userId) && read.has("courseId") && !ids.contains(new JsonPrimitive(read.get("courseId").getAsString()))) {
                ids.add(read.get("courseId").getAsString());
            }
        }
        return ok(ids, ids.size());
    }

    /** A project class's courses (classDefine/classDateCourse with its classId: the course filter's choices). */
    private Answer classCourses(String classId) {
        JsonArray courses = new JsonArray();
        for (JsonElement course : collection("projectcourses")) {
            if (text(course.getAsJsonObject(), "classId", classId)) {
                courses.add(course);
            }
        }
        return ok(courses, courses.size());
    }

    /** The annual report's entrance (annual/report/query): one object {image, entrance}, the caller's own report page; none without a report. */
    private Answer annualReport(String userId) {
        JsonArray reports = collection("annualreports");
        if (reports.size() == 0) {
            return ok(JsonNull.INSTANCE, 0);
        }
        JsonObject report = reports.get(0).getAsJsonObject().deepCopy();
        String entrance = report.get("entrance").getAsString();
        report.addProperty("entrance", (entrance.startsWith("/") ? baseUrl : "") + entrance + "?userId=" + userId);
        return ok(report, 1);
    }

    /** A link to the caller's latest report of an evaluation (appShare/generateShareUrlOfCpResult): its page, kept among the stand-in's files; none without a report. */
    private Answer cpResultShareUrl(String cpqId, String userId) {
        JsonObject latest = null;
        for (JsonElement one : collection("userreports")) {
            latest = text(one.getAsJsonObject(), "userId", userId) && text(one.getAsJsonObject(), "cpqId", cpqId) ? one.getAsJsonObject() : latest;
        }
        if (latest == null) {
            return ok(new JsonPrimitive(""), 0);
        }
        String page = "/files/cpresult/" + latest.get("id").getAsString() + ".html"; // the report's page, served where the link points
        FileStore.put(page, ("<html><body><h1>" + optText(latest, "cpqName") + "</h1><p>" + optText(latest, "cpqLevelName") + ": "
                + optText(latest, "score") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        return ok(new JsonPrimitive(baseUrl + page), 0);
    }

    /**
     * The company's to-do tasks of a type (taskType 0: all), each with its items counted and those the caller finished,
     * and their classifies, each counting its tasks; one of them (getTaskDetail: its taskId, or a task notice's sourceId).
     */
    private Answer classesTodoTasks(String lower, Map<String, String> params, String userId) {
        int type = intParam(params, 0, "taskType");
        JsonArray out = new JsonArray();
        if (lower.contains("classify")) {
            for (JsonElement classify : collection("todoclassifies")) {
                JsonObject copy = classify.getAsJsonObject().deepCopy();
                int count = 0;
                for (JsonElement task : collection("tasks")) {
                    count += copy.get("classifyType").getAsInt() == 0 || text(task.getAsJsonObject(), "taskType", copy.get("classifyType").getAsString()) ? 1 : 0;
                }
                copy.addProperty("number", String.valueOf(count));
                out.add(copy);
            }
            return ok(out, out.size());
        }
        for (JsonElement task : collection("tasks")) {
            if (type == 0 || text(task.getAsJsonObject(), "taskType", String.valueOf(type))) {
                JsonObject copy = task.getAsJsonObject().deepCopy();
                int count = 0;
                int finished = 0;
                for (JsonElement item : collection("taskitems")) {
                    if (text(item.getAsJsonObject(), "taskId", copy.get("taskId").getAsString())) {
                        count++;
                        finished += finishedItem(item.getAsJsonObject(), userId) ? 1 : 0;
                    }
                }
                copy.addProperty("taskItemCount", count);
                copy.addProperty("taskItemFinishedCount", finished);
                out.add(copy);
            }
        }
        if (lower.endsWith("/gettaskdetail")) {
            JsonObject one = findBy(out, "taskId", first(params.get("taskId"), params.get("sourceId")));
            return ok(one == null ? JsonNull.INSTANCE : one, 0);
        }
        int pageSize = intParam(params, 20, "pageSize");
        int from = Math.min(out.size(), (intParam(params, 1, "page") - 1) * pageSize);
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(out.size(), from + pageSize); i++) {
            page.add(out.get(i));
        }
        return ok(page, out.size());
    }

    /**
     * The training classes' calls that the generic store cannot answer as the screens read them (null for any other
     * call): joining a class (the caller's member row) and quitting it (her row or request only); her sign-ins of a
     * class; a class's study by stage (compulsory and elective items done, state 2, of its course groups) with its
     * summary; a class's sign-ins, each counted from who signed (signusers: signState 1 on time, 3 late) out of the
     * class's members, or one sign-in by its id; a project class's sign-ins (signstats), each counted from its members
     * and their stored sign-ins; who signed a sign-in, in the state asked (0: all); a class's notices; a class
     * question posted with its subjectId and author, its replies with their text and author, listed by subject; a class
     * vote posted with its paper, listed apart from the questions, and as the caller voted on it; a
     * company task's items in the state asked; a task form the caller sent, as sent.
     */
    private Answer classesCall(String lower, Map<String, String> params, String userId) {
        if (lower.equals("/classlesson/eventreslist")) {
            // a class event's resources in the state asked (1 to do, 2 finished): a course (resType 1) is finished once the caller finished it
            JsonArray out = new JsonArray();
            for (JsonObject res : filter(collection("eventres"), params)) {
                JsonObject r = res.deepCopy();
                if (text(r, "resType", "1") && own(collection("reads"), "courseId", optText(r, "resId"), userId) != null
                        || own(collection("resfinishes"), "eventResId", optText(r, "eventResId"), userId) != null // or she finished it in its viewer (resFinish)
                        || own(collection("results"), "eventResId", optText(r, "eventResId"), userId) != null) { // or submitted its exam from it (moduleCode class)
                    r.addProperty("finishState", 2);
                }
                if (!params.containsKey("state") || text(r, "finishState", "2") == "2".equals(params.get("state"))) {
                    out.add(r);
                }
            }
            return pageOf(out, params, params.containsKey("pageIndex") ? "pageIndex" : "pageNo");
        }
        if (lower.equals("/classlesson/resourcedetail")) {
            // a class event's resource as its viewer opens it (one object), its file addressed under this server's base
            JsonObject res = findBy(collection("classresources"), "resId", params.get("resId"));
            if (res == null) {
                return ok(JsonNull.INSTANCE, 0);
            }
            JsonObject shown = res.deepCopy();
            shown.addProperty("resUrl", baseUrl + res.get("resUrl").getAsString());
            return ok(shown, 0);
        }
        if (lower.startsWith("/classes/statistics/stage/")) {
            JsonObject klass = findBy(collection("classes"), "classId", params.get("classId"));
            JsonArray stages = new JsonArray();
            int[] all = new int[4];
            for (JsonElement group : klass == null || !klass.has("courseGroups") ? new JsonArray() : klass.getAsJsonArray("courseGroups")) {
                int[] counts = new int[4]; // compulsory, compulsory done, elective, elective done
                for (JsonElement item : group.getAsJsonObject().getAsJsonArray("courseItems")) {
                    int kind = text(item.getAsJsonObject(), "isCompulsory", "Y") ? 0 : 2;
                    counts[kind]++;
                    counts[kind + 1] += text(item.getAsJsonObject(), "state", "2") ? 1 : 0;
                }
                JsonObject stage = stageStatistic(group.getAsJsonObject().get("courseStageName").getAsString(), counts);
                stages.add(stage);
                for (int i = 0; i < 4; i++) {
                    all[i] += counts[i];
                }
            }
            if (lower.contains("/list")) {
                return ok(stages, stages.size());
            }
            JsonObject summary = new JsonObject();
            summary.add("summary", stageStatistic(klass == null ? "" : klass.get("className").getAsString(), all));
            summary.add("stages", stages);
            return ok(summary, 0);
        }
        if (lower.equals("/classdefine/joinclass") || lower.equals("/classes/jointrainingclasses")) {
            // joining makes the caller a member (her row among the class's users, with her name fields): a project class
            // answers her join state, a training class her passState
            JsonObject member = own(collection("classusers"), "classId", params.get("classId"), userId);
            if (member == null) {
                JsonObject user = findBy(collection("users"), "userId", userId);
                String dept = optText(user, "deptFullName");
                member = new JsonObject();
                member.addProperty("id", String.valueOf(nextId.incrementAndGet()));
                member.addProperty("classId", params.get("classId"));
                member.addProperty("userId", userId);
                member.addProperty("userid", userId);
                member.add("name", user.get("realName"));
                member.add("realName", user.get("realName"));
                member.add("nickName", first(user, "nickName", "nickname"));
                member.add("gender", user.get("gender"));
                member.add("sex", user.get("gender"));
                member.addProperty("company", dept == null ? "" : dept.substring(dept.lastIndexOf('/') + 1));
                collection("classusers").add(member);
            }
            JsonObject pass = new JsonObject();
            pass.addProperty("passState", 2);
            return lower.startsWith("/classes/") ? ok(pass, 0) : ok(new JsonPrimitive(2), 0);
        }
        if (lower.equals("/classdefine/quitclass") || lower.equals("/classdefine/canceljoinclass")) {
            // quitting (or taking back a request) ends the caller's own membership or request, not the class
            collection("classusers").remove(own(collection("classusers"), "classId", params.get("classId"), userId));
            collection("classjoins").remove(own(collection("classjoins"), "classId", params.get("classId"), userId));
            return ok(new JsonPrimitive(""), 0);
        }
        if (lower.equals("/classes/querysignedhistory")) {
            JsonArray out = new JsonArray(); // the caller's own sign-ins of the class
            for (JsonElement sign : collection("signs")) {
                if (text(sign.getAsJsonObject(), "classId", params.get("classId")) && text(sign.getAsJsonObject(), "userId", userId)) {
                    out.add(sign);
                }
            }
            return pageOf(out, params, "page");
        }
        if (lower.equals("/classsign/usersigndetail")) {
            JsonArray out = new JsonArray();
            for (JsonElement define : collection("signdefines")) {
                JsonObject sign = define.getAsJsonObject().deepCopy();
                if (params.containsKey("signId") ? !text(sign, "id", params.get("signId")) : !text(sign, "classId", params.get("classId"))) {
                    continue;
                }
                JsonObject klass = findBy(collection("classes"), "classId", sign.get("classId").getAsString());
                int total = klass == null || !klass.has("joinUserCount") ? 0 : klass.get("joinUserCount").getAsInt();
                int signed = 0;
                int late = 0;
                for (JsonElement user : collection("signusers")) {
                    if (text(user.getAsJsonObject(), "signId", sign.get("id").getAsString())) {
                        signed += text(user.getAsJsonObject(), "signState", "1") ? 1 : 0;
                        late += text(user.getAsJsonObject(), "signState", "3") ? 1 : 0;
                    }
                }
                sign.addProperty("totalCount", total);
                sign.addProperty("signCount", signed);
                sign.addProperty("lateCount", late);
                sign.addProperty("unSignCount", Math.max(0, total - signed - late));
                sign.addProperty("signInRate", (total == 0 ? 0 : (signed + late) * 100 / total) + "%");
                sign.addProperty("latestUpdateTime", System.currentTimeMillis());
                out.add(sign);
            }
            return params.containsKey("signId") ? ok(out.size() == 0 ? new JsonObject() : out.get(0), out.size()) : ok(out, out.size());
        }
        if (lower.equals("/classes/statistics/sign/list")) {
            JsonArray out = new JsonArray();
            for (JsonElement define : collection("signstats")) {
                JsonObject sign = define.getAsJsonObject().deepCopy();
                if (!text(sign, "classId", params.get("classId"))) {
                    continue;
                }
                int[] counts = new int[4]; // by signState: 1 signed, 2 late, 3 not signed
                for (JsonElement member : projectSignUsers(sign)) {
                    counts[member.getAsJsonObject().get("signState").getAsInt()]++;
                }
                sign.addProperty("userCount", counts[1] + counts[2] + counts[3]);
                sign.addProperty("signCount", counts[1]);
                sign.addProperty("lateCount", counts[2]);
                sign.addProperty("unSignCount", counts[3]);
                sign.addProperty("lastUpdateTime", System.currentTimeMillis());
                out.add(sign);
            }
            return pageOf(out, params, "pageIndex");
        }
        if (lower.equals("/classsign/classsignstatistics") || lower.equals("/classsign/usersigndatemore")
                || lower.equals("/classes/statistics/sign/userlist") && params.containsKey("date")) {
            // By person: the days (yyyyMMdd) on which the caller signed a project class's sign-ins, or her sign-ins of one day,
            // or (More) the days of one month (yyyyMM) that she signed, each with her count of sign-ins that day
            JsonArray dates = new JsonArray();
            JsonArray out = new JsonArray();
            JsonObject month = new JsonObject();
            for (JsonElement define : collection("signstats")) {
                if (!text(define.getAsJsonObject(), "classId", params.get("classId"))) {
                    continue;
                }
                for (JsonElement member : projectSignUsers(define.getAsJsonObject())) {
                    JsonObject m = member.getAsJsonObject();
                    if (!text(m, "userId", userId) || m.get("signState").getAsInt() == 3) {
                        continue;
                    }
                    String day = java.time.Instant.ofEpochMilli(m.get("signTime").getAsLong()).atZone(java.time.ZoneId.systemDefault())
                            .toLocalDate().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
                    if (!dates.contains(new JsonPrimitive(day))) {
                        dates.add(day);
                    }
                    if (day.equals(params.get("date"))) {
                        JsonObject sign = define.getAsJsonObject().deepCopy(); // signId, signName, beginTime, endTime
                        sign.add("signTime", m.get("signTime"));
                        sign.add("signState", m.get("signState")); // 1 by the sign-in's end, 2 later
                        out.add(sign);
                    }
                    if (day.substring(0, 6).equals(params.get("date"))) {
                        JsonObject signed = month.has(day) ? month.getAsJsonObject(day) : new JsonObject();
                        signed.add("dateTime", m.get("signTime"));
                        signed.addProperty("signCount", signed.has("signCount") ? signed.get("signCount").getAsInt() + 1 : 1);
                        month.add(day, signed);
                    }
                }
            }
            if (lower.endsWith("/usersigndatemore")) {
                month.entrySet().stream().sorted(Map.Entry.comparingByKey()).forEach(signed -> out.add(signed.getValue())); // by day
                return ok(out, out.size());
            }
            return lower.endsWith("/userlist") ? pageOf(out, params, "pageNo") : ok(dates, dates.size());
        }
        if (lower.equals("/classsign/classsignuser")) {
            JsonObject projectSign = findBy(collection("signstats"), "signId", params.get("signId")); // a project class's: its members
            JsonArray out = new JsonArray();
            for (JsonElement user : projectSign != null ? projectSignUsers(projectSign) : collection("signusers")) {
                JsonObject u = user.getAsJsonObject();
                if (text(u, "classId", params.get("classId")) && text(u, "signId", params.get("signId"))
                        && ("0".equals(params.get("signState")) || text(u, "signState", params.get("signState")))) {
                    out.add(u);
                }
            }
            return pageOf(out, params, "pageIndex");
        }
        if (lower.equals("/classqna/postquestion")) {
            JsonObject question = storeNew("questions", "postQuestion", params, null, userId);
            question.add("subjectId", question.get("id")); // the detail, its comments and replies name it by subjectId
            question.addProperty("type", 1); // listed among the questions (listType 1), apart from the votes
            return ok(question, 0);
        }
        if (lower.equals("/classqna/postvotequestion")) {
            // a class vote, as the seeded one carries it: listed among the votes (type 2) with its end, answered on its paper
            JsonObject vote = storeNew("questions", "postVoteQuestion", params, null, userId);
            vote.add("subjectId", vote.get("id"));
            vote.addProperty("type", 2);
            vote.add("endDate", vote.get("endTime"));
            vote.addProperty("objStage", 2);
            vote.addProperty("objId", votePaper(vote));
            return ok(vote, 0);
        }
        if (lower.equals("/classqna/deletequestion")) {
            JsonObject question = findBy(collection("questions"), "subjectId", params.get("subjectId"));
            if (question != null) {
                collection("questions").remove(question);
            }
            return ok(new JsonPrimitive(""), 0);
        }
        if (lower.equals("/classqna/queryquestionlist")) {
            params.put("type", params.get("listType")); // a class's questions (1) or its votes (2)
        }
        JsonObject vote = lower.equals("/classqna/questiondetail") ? findBy(collection("questions"), "subjectId", params.get("subjectId")) : null;
        if (vote != null && text(vote, "type", "2")) {
            JsonObject detail = vote.deepCopy();
            detail.addProperty("finishFlag", ownVote(vote.get("objId").getAsString(), optText(vote, "subjectId"), userId) != null); // whether the caller voted in it
            return ok(detail, 0);
        }
        JsonObject votePaper = lower.equals("/basiccourse/deletecomment") ? findBy(collection("exams"), "id", params.get("commentId")) : null;
        if (votePaper != null && text(votePaper, "type", "7")) {
            // a vote's paper once voted (ClassVoteInfoActivity sends its objId so): the caller's picks and everyone's counts
            JsonArray answered = answeredPaper(votePaper, ownVote(votePaper.get("id").getAsString(), null, userId));
            return ok(answered, answered.size());
        }
        if (lower.equals("/classqna/postcomment")) {
            // a reply (json: the comment's content, anonymousFlag, ...) to a class question, or to one of its comments (commentId)
            Map<String, String> fields = new LinkedHashMap<>(params); // (a class's question answered in its Q&A: its content as is)
            fields.remove("json");
            fields.remove("commentId");
            for (Map.Entry<String, JsonElement> field : JsonParser.parseString(first(params.get("json"), "{}")).getAsJsonObject().entrySet()) {
                if (field.getValue().isJsonPrimitive()) {
                    fields.put(field.getKey(), field.getValue().getAsString());
                }
            }
            fields.put("parentCommentId", first(params.get("commentId"), "0"));
            JsonObject comment = postComment(fields, userId);
            JsonObject question = findBy(collection("questions"), "subjectId", params.get("subjectId"));
            if (question != null) {
                question.addProperty("countOfComments", String.valueOf(question.has("countOfComments") ? question.get("countOfComments").getAsInt() + 1 : 1));
            }
            return ok(comment, 0);
        }
        if (lower.equals("/classqna/commentsofsubjectv2") && params.containsKey("subjectId")) { // (a round's or an activity's: games)
            List<JsonObject> own = new ArrayList<>(); // a class question's comments: those of that subject only
            for (JsonElement comment : collection("comments")) {
                if (text(comment.getAsJsonObject(), "subjectId", params.get("subjectId"))) {
                    own.add(seenBy("comments", comment.getAsJsonObject(), userId));
                }
            }
            JsonArray out = new JsonArray();
            (params.containsKey("sortOrder") ? inOrder(own, params) : own).forEach(out::add); // a class vote's in the order asked
            return pageOf(out, params, "pageNo");
        }
        if (lower.equals("/inspectors/statelist") || lower.equals("/inspectors/tasklist") || lower.equals("/inspectors/taskuserdetail")) {
            // a supervised task's members (taskusers) by state: 1 in progress (taskUserState 1), 2 finished (2 on time, 3 late);
            // each state counts the members of the task asked (any task without one) that its tab lists
            JsonArray members = new JsonArray();
            for (JsonElement member : collection("taskusers")) {
                JsonObject m = member.getAsJsonObject();
                if ((intParam(params, 0, "taskId") <= 0 || text(m, "taskId", params.get("taskId")))
                        && (!params.containsKey("studentId") || text(m, "userId", params.get("studentId")))) {
                    members.add(m);
                }
            }
            if (lower.endsWith("detail")) {
                return ok(members.size() == 0 ? new JsonObject() : members.get(0), members.size());
            }
            JsonArray states = new JsonArray();
            for (JsonElement state : collection("taskstates")) {
                JsonObject s = state.getAsJsonObject().deepCopy();
                JsonArray inState = new JsonArray();
                for (JsonElement member : members) {
                    int userState = member.getAsJsonObject().get("taskUserState").getAsInt();
                    if (s.get("value").getAsInt() == Math.min(userState, 2)) {
                        inState.add(member);
                    }
                }
                s.addProperty("number", String.valueOf(inState.size()));
                states.add(s);
                if (lower.endsWith("tasklist") && text(s, "value", params.get("taskState"))) {
                    return pageOf(inState, params, "pageIndex");
                }
            }
            return lower.endsWith("tasklist") ? pageOf(members, params, "pageIndex") : ok(states, states.size());
        }
        if (lower.equals("/inspectors/updaterelatetaskuser")) {
            // a supervisor hands the sub task (subTaskId) to a member (userId): the sub task shows her as chosen, as the task's page reads it
            JsonObject relate = findBy(collection("taskrelates"), "subTaskId", params.get("subTaskId"));
            JsonObject member = findBy(collection("users"), "userId", params.get("userId"));
            if (relate == null || member == null) {
                return refuse(3, "No such sub task or member");
            }
            relate.add("taskUserId", member.get("userId"));
            relate.addProperty("isChoose", 1);
            relate.add("taskUserName", member.get("realName"));
            relate.add("taskUserAvatar", member.get("avatar"));
            relate.add("taskUserSex", member.get("gender"));
            return ok(relate, 0);
        }
        if (lower.equals("/task/finishtaskitem")) {
            // a feedback on a task item (its completionRate, remarks, photos) is the caller's own, kept apart from the item
            JsonObject feedback = own(collection("taskfeedbacks"), "taskItemId", params.get("id"), userId);
            if (feedback == null) {
                feedback = new JsonObject();
                feedback.addProperty("taskItemId", params.get("id"));
                feedback.addProperty("userId", userId);
                collection("taskfeedbacks").add(feedback);
            }
            feedback.add("taskItemUserVo", JsonParser.parseString(first(params.get("taskItemUserVo"), "{}")));
            return ok(feedback, 0);
        }
        if (lower.equals("/task/gettaskitems") || lower.equals("/inspectors/gettaskitems")) {
            // a task's items in the state asked: 2 finished by the caller (or the studentId a supervisor asks for), 1 not yet
            JsonArray out = new JsonArray();
            for (JsonElement item : collection("taskitems")) {
                JsonObject i = item.getAsJsonObject().deepCopy();
                if (finishedItem(i, params.getOrDefault("studentId", userId))) {
                    i.addProperty("state", 2);
                }
                if (text(i, "taskId", params.get("taskId")) && text(i, "state", "2") == "2".equals(params.get("state"))) {
                    out.add(i);
                }
            }
            return pageOf(out, params, params.containsKey("pageIndex") ? "pageIndex" : "page");
        }
        JsonObject formItem = lower.equals("/task/gettaskitemform") ? findBy(collection("taskitems"), "id", params.get("taskItemId")) : null;
        JsonObject sent = formItem == null ? null : sentForm(formItem, userId);
        JsonObject own = formItem == null ? null : own(collection("taskfeedbacks"), "taskItemId", formItem.get("id").getAsString(), userId);
        if (own != null) {
            // a feedback item answers the caller's own feedback (one not sent: the item with its blank one, as stored)
            JsonObject item = formItem.deepCopy();
            item.add("taskItemUserVo", own.get("taskItemUserVo"));
            return ok(item, 0);
        }
        if (sent != null) {
            // a form item the caller sent reopens with the fields as sent (their defaultValue, selectedItems, ...)
            JsonObject form = formItem.deepCopy();
            form.add("containers", sent.get("containers"));
            return ok(form, 0);
        }
        if (lower.equals("/messagenoticerecord/querynewthreerecord") && params.containsKey("classId")) {
            JsonArray out = new JsonArray(); // a class's notices: the records of that class only
            for (JsonElement record : collection("records")) {
                if (text(record.getAsJsonObject(), "classId", params.get("classId"))) {
                    out.add(record);
                }
            }
            return pageOf(out, params, "page");
        }
        return null;
    }

    /**
     * A vote's paper, shaped as the seeded vote's: one question of the posted options (voteType 2: up to voteNum of them
     * may be picked), kept among the exams; answers its id, which the vote's objId names.
     */
    private long votePaper(JsonObject vote) {
        boolean multiple = text(vote, "voteType", "2");
        String paperId = String.valueOf(nextId.incrementAndGet());
        JsonObject question = new JsonObject();
        question.addProperty("id", nextId.incrementAndGet());
        question.add("content", vote.get("title"));
        question.addProperty("questionTypeId", multiple ? 2 : 1);
        question.addProperty("quesType", multiple ? "2" : "1");
        if (multiple) {
            question.addProperty("limitSelect", 2); // at most limitSelectCount
            question.add("limitSelectCount", vote.get("voteNum"));
        }
        JsonArray options = new JsonArray();
        for (JsonElement choice : vote.getAsJsonArray("voteItems")) {
            JsonObject option = new JsonObject();
            option.addProperty("id", nextId.incrementAndGet());
            option.add("content", choice);
            options.add(option);
        }
        question.add("examQuestionOptionVos", options);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", question.get("id").getAsString());
        entry.addProperty("currentTime", System.currentTimeMillis());
        entry.add("examQuestionVo", question);
        JsonObject paper = new JsonObject();
        paper.addProperty("id", paperId);
        paper.addProperty("examId", paperId);
        paper.add("name", vote.get("title"));
        paper.addProperty("type", 7);
        paper.addProperty("allowShowResult", 1);
        paper.add("questions", new JsonArray());
        paper.getAsJsonArray("questions").add(entry);
        collection("exams").add(paper);
        return Long.parseLong(paperId);
    }

    /**
     * The form a user last sent for a task form item (saveTaskItemForm stores it among the items by its name, without
     * taskId), or null.
     */
    private JsonObject sentForm(JsonObject item, String userId) {
        JsonObject sent = null;
        for (JsonElement one : collection("taskitems")) {
            JsonObject form = one.getAsJsonObject();
            if (item.has("containers") && !form.has("taskId") && text(form, "userId", userId) && text(form, "name", item.get("name").getAsString())) {
                sent = form;
            }
        }
        return sent;
    }

    /** A user's latest vote on a vote's paper (a submitted result) made in the vote subjectId names (null: any), or null. */
    private JsonObject ownVote(String paperId, String subjectId, String userId) {
        JsonObject vote = null;
        for (JsonObject one : finishedAttempts(paperId, userId)) {
            vote = subjectId == null || text(one, "subjectId", subjectId) ? one : vote;
        }
        return vote;
    }

    /** A user's finished attempts (results in state 2) at a paper, oldest first. */
    private List<JsonObject> finishedAttempts(String paperId, String userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement one : collection("results")) {
            if (text(one.getAsJsonObject(), "examId", paperId) && text(one.getAsJsonObject(), "userId", userId) && text(one.getAsJsonObject(), "state", "2")) {
                mine.add(one.getAsJsonObject());
            }
        }
        return mine;
    }

    /** The users who liked a practice record (likes: quesBankRecordId, userId). */
    private List<JsonObject> likersOf(String quesBankRecordId) {
        List<JsonObject> likers = new ArrayList<>();
        for (JsonElement like : collection("likes")) {
            JsonObject liker = text(like.getAsJsonObject(), "quesBankRecordId", quesBankRecordId)
                    ? findBy(collection("users"), "userId", like.getAsJsonObject().get("userId").getAsString()) : null;
            if (liker != null) {
                likers.add(liker);
            }
        }
        return likers;
    }

    /** Whether a user finished a task item: done (state 2), its form sent by the user, its course (objType 1) finished by the user, or the user's feedback at 100%. */
    private boolean finishedItem(JsonObject item, String userId) {
        JsonObject own = own(collection("taskfeedbacks"), "taskItemId", item.get("id").getAsString(), userId);
        return text(item, "state", "2") || sentForm(item, userId) != null
                || text(item, "objType", "1") && own(collection("reads"), "courseId", optText(item, "objId"), userId) != null
                || own != null && text(own.getAsJsonObject("taskItemUserVo"), "completionRate", "100");
    }

    /**
     * The workbench's calls that the generic store cannot answer as the screens read them (null for any other call):
     * the apps list holds the apps (not their submissions); a form sent (submitInfo: mainId, fieldList of {id, value},
     * toList and ccList of user ids) is stored among them as a submission with what its readers read: the app's name
     * and fields with their values, the sender, the receivers as users, its date, state and receive type (the app's;
     * 2 = the receivers score it); a submission's detail holds the scores given to it (workscores: submitId, score,
     * content; apart from the study credits) as its score-user list, with the receivers yet to score apart, and as its
     * grade (the average once every receiver scored, the first three remarks, whether more exist); the score-user
     * list (type 1 scored, else not yet); what the caller received (getMyReceiveList), by app (getMyReceiveTypeList);
     * the detail also answers what the caller may do (userAuth): the sender recall it while not yet handled (state 0), a
     * receiver return and mark it, and score it until she scored where the app asks its receivers to score (receive type
     * 2; one sent to be read, type 1, asks none); its sender, receivers and copied users comment on it; its creator re-edits it recalled or returned
     * (the editor loads it as the detail, getMySubmitResult: submitId); a form's comments (getCommentList: submitId), one sent
     * (submitComment: submitId, content, is_anonymous, commentId it replies to) kept with its author, time and the comment replied to;
     * the caller's annotation (mark/info, mark/submit: submitId, content), one a form, also shown on her Received rows (markContent);
     * opening the detail is a receiver's or copied user's read (readusers), and its receivers or copied users are listed as read
     * (getReadUserList, getCcUserList: type 1) or not yet (type 0), the receivers also in the detail (readUserList, readNum, unReadNum);
     * a recall (recallAppsInfo) or a return (submitRefuse: content) sets the submission's state (1 recalled, 4 returned with
     * its reason), which the generic store then keeps apart; what the caller sent (getMySubmitList): all, refused or withdrawn;
     * the worker picker's departments (the company's, getStructure/v2, or one with its sub-departments, getDepartmentInfo:
     * id), each with its people counted (userTotal: the users whose deptPath lies under its path), the people of a
     * department (getStructureUsers: id) and the people its tree picks (getSelectedUsers);
     * a summary notice's submissions (of the app its appsVerInfoId names).
     */
    private Answer workbenchCall(String lower, Map<String, String> params, String userId) {
        JsonArray apps = collection("apps");
        if (lower.equals("/workbench/getappslist")) {
            JsonArray out = new JsonArray();
            for (JsonElement app : apps) {
                if (app.getAsJsonObject().has("appsId")) {
                    out.add(app);
                }
            }
            return pageOf(out, params, "page");
        }
        if (lower.equals("/workbench/submitappsinfo")) {
            JsonObject app = findBy(apps, "appsId", params.get("mainId"));
            if (app == null) {
                return refuse(3, "No such app");
            }
            Map<String, String> values = new LinkedHashMap<>();
            for (JsonElement field : JsonParser.parseString(first(params.get("fieldList"), "[]")).getAsJsonArray()) {
                JsonObject f = field.getAsJsonObject();
                values.put(f.get("id").getAsString(), f.has("value") && !f.get("value").isJsonNull() ? f.get("value").getAsString()
                        : f.has("valueList") ? f.get("valueList").toString() : "");
            }
            // a re-edited form (submitType 2: submitId) is sent again as itself, its return and its receivers' scores over
            JsonObject submission = "2".equals(params.get("submitType")) ? findBy(apps, "submitId", params.get("submitId")) : null;
            if (submission == null) {
                submission = new JsonObject();
                long id = nextId.incrementAndGet();
                submission.addProperty("id", id);
                submission.addProperty("submitId", id);
                apps.add(submission);
            } else {
                submission.remove("currRefuseReason");
                submission.remove("scoreUserList");
                JsonArray scores = collection("workscores");
                for (int i = scores.size() - 1; i >= 0; i--) {
                    if (text(scores.get(i).getAsJsonObject(), "submitId", params.get("submitId"))) {
                        scores.remove(i);
                    }
                }
            }
            for (String field : new String[]{"mainId", "ver", "appsName", "appsDesc", "appsLogo", "isAllowEditTo", "isAllowEditCc", "toMax", "ccMax", "rankInfo"}) {
                if (app.has(field)) {
                    submission.add(field, app.get(field));
                }
            }
            JsonArray fields = new JsonArray();
            for (JsonElement field : app.getAsJsonArray("appsFieldList")) {
                JsonObject f = field.getAsJsonObject().deepCopy();
                f.addProperty("value", values.getOrDefault(f.get("id").getAsString(), ""));
                fields.add(f);
            }
            submission.add("appsFieldList", fields);
            submission.add("creator", workbenchUser(userId));
            submission.add("sender", workbenchUser(userId));
            for (String list : new String[]{"toList", "ccList"}) {
                JsonArray users = new JsonArray();
                for (JsonElement user : JsonParser.parseString(first(params.get(list), "[]")).getAsJsonArray()) {
                    users.add(workbenchUser(user.getAsString()));
                }
                submission.add(list, users);
                JsonObject info = new JsonObject();
                info.addProperty("total", users.size());
                submission.add(list.replace("List", "Info"), info);
            }
            submission.addProperty("submitState", 0);
            submission.addProperty("receiveType", app.has("receiveType") ? app.get("receiveType").getAsInt() : 2);
            submission.addProperty("createTime", System.currentTimeMillis());
            submission.addProperty("sendTime", System.currentTimeMillis());
            return ok(submission, 0);
        }
        if (lower.equals("/workbench/getcommentlist")) { // a form's comments
            JsonArray out = new JsonArray();
            for (JsonElement comment : collection("comments")) {
                if (text(comment.getAsJsonObject(), "submitId", params.get("submitId"))) {
                    out.add(comment);
                }
            }
            return pageOf(out, params, "pageIndex");
        }
        if (lower.equals("/workbench/submitcomment") || lower.equals("/workbench/replycomment")) { // a comment on a form, or a reply to one of its comments (commentId)
            JsonObject comment = workbenchUser(userId);
            comment.addProperty("userId", Long.parseLong(userId));
            comment.addProperty("id", nextId.incrementAndGet());
            for (String field : new String[]{"submitId", "content"}) {
                comment.addProperty(field, params.get(field));
            }
            comment.addProperty("isAnonymous", params.get("is_anonymous"));
            comment.addProperty("replyTime", System.currentTimeMillis());
            comment.add("replyVo", findBy(collection("comments"), "id", params.get("commentId")));
            collection("comments").add(comment);
            return ok(comment, 0);
        }
        if (lower.equals("/workbench/submitscore")) {
            return storeCall("workscores", "submitScore", params, null, userId, false);
        }
        if (lower.startsWith("/workbench/mark/")) { // an annotation is the caller's own: one a form, changed when she sends it again
            JsonObject mark = own(collection("marks"), "submitId", params.get("submitId"), userId);
            if (mark != null && lower.endsWith("/submit")) {
                mark.addProperty("content", params.get("content"));
            }
            return mark == null && lower.endsWith("/submit") ? storeCall("marks", "submit", params, null, userId, false) : ok(mark == null ? new JsonObject() : mark, 0);
        }
        if (lower.equals("/workbench/getreaduserlist") || lower.equals("/workbench/getccuserlist")) {
            JsonObject found = findBy(apps, "submitId", params.get("submitId")); // its receivers or copied users who read it (type 1) or not yet
            String list = lower.endsWith("ccuserlist") ? "ccList" : "toList";
            JsonArray out = new JsonArray();
            for (JsonElement user : found == null || !found.has(list) ? new JsonArray() : found.getAsJsonArray(list)) {
                if (readBy(found, user.getAsJsonObject().get("id").getAsString()) == "1".equals(params.get("type"))) {
                    out.add(user);
                }
            }
            return pageOf(out, params, "page");
        }
        JsonObject changed = lower.equals("/workbench/recallappsinfo") || lower.equals("/workbench/submitrefuse") ? findBy(apps, "submitId", params.get("submitId")) : null;
        if (changed != null && lower.endsWith("recallappsinfo")) {
            changed.addProperty("submitState", 1); // recalled, no longer to recall
        } else if (changed != null) {
            changed.addProperty("submitState", 4); // returned, with its reason
            changed.addProperty("currRefuseReason", params.get("content"));
        }
        if (lower.equals("/workbench/getsummarynoticelist") || lower.equals("/workbench/getsummarynoticesearch")) {
            JsonArray named = new JsonArray(); // a summary notice's list: the submissions of the app it names
            for (JsonElement app : apps) {
                if (app.getAsJsonObject().has("submitId") && text(app.getAsJsonObject(), "mainId", params.get("appsVerInfoId"))) {
                    named.add(app);
                }
            }
            JsonArray out = new JsonArray();
            filter(named, params).forEach(out::add);
            return pageOf(out, params, "page");
        }
        if (lower.equals("/workbench/getstructureusers") || lower.equals("/workbench/getselectedusers")) {
            JsonObject tree = lower.endsWith("selectedusers") ? JsonParser.parseString(first(params.get("selectedTree"), "{}")).getAsJsonObject() : null;
            JsonArray out = new JsonArray();
            for (JsonElement user : collection("users")) {
                JsonObject u = user.getAsJsonObject();
                if (tree == null ? text(u, "deptId", params.get("id")) : picked(tree, u)) {
                    out.add(publicUser(u));
                }
            }
            return tree == null ? pageOf(out, params, "page") : ok(out, out.size());
        }
        JsonObject structure = lower.equals("/workbench/getstructure/v2") ? collection("structure").get(0).getAsJsonObject()
                : lower.equals("/workbench/getdepartmentinfo") ? findBy(collection("departments"), "id", params.get("id")) : null;
        if (structure != null) {
            JsonObject answer = structure.deepCopy();
            List<JsonElement> departments = new ArrayList<>();
            departments.add(answer);
            for (String list : new String[]{"structureInfoVos", "children"}) {
                if (answer.has(list)) {
                    answer.getAsJsonArray(list).forEach(departments::add);
                }
            }
            for (JsonElement department : departments) {
                JsonObject d = department.getAsJsonObject();
                int people = 0;
                for (JsonElement user : collection("users")) {
                    people += d.has("path") && first(user.getAsJsonObject(), "deptPath").getAsString().startsWith(d.get("path").getAsString()) ? 1 : 0;
                }
                d.addProperty("userTotal", people);
            }
            return ok(answer, 0);
        }
        if (lower.equals("/workbench/getrank") || lower.equals("/workbench/getsubmituserrank")) {
            // an app's score ranking: its scored forms by their average score, best first; a form's place (submitId) and the share of them it beats
            JsonObject asked = findBy(apps, "submitId", params.get("submitId"));
            String mainId = asked != null ? asked.get("mainId").getAsString() : params.get("mainId");
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonElement app : apps) {
                JsonArray scored = app.getAsJsonObject().has("submitId") && text(app.getAsJsonObject(), "mainId", mainId) ? scoreUsers(app.getAsJsonObject())[0] : new JsonArray();
                double sum = 0;
                for (JsonElement score : scored) {
                    sum += Double.parseDouble(score.getAsJsonObject().get("score").getAsString());
                }
                if (scored.size() > 0) {
                    JsonObject row = new JsonObject();
                    row.addProperty("score", sum / scored.size());
                    row.add("submitId", app.getAsJsonObject().get("submitId"));
                    row.add("user", app.getAsJsonObject().get("creator"));
                    ranked.add(row);
                }
            }
            ranked.sort((a, b) -> Double.compare(b.get("score").getAsDouble(), a.get("score").getAsDouble()));
            JsonArray out = new JsonArray();
            for (JsonObject row : ranked) {
                row.addProperty("rank", out.size() + 1);
                out.add(row);
            }
            if (lower.endsWith("getrank")) {
                return pageOf(out, params, "page");
            }
            JsonObject place = findBy(out, "submitId", params.get("submitId"));
            int beaten = 0;
            for (JsonObject row : ranked) {
                beaten += place != null && row.get("score").getAsDouble() < place.get("score").getAsDouble() ? 1 : 0;
            }
            JsonObject mine = new JsonObject();
            mine.addProperty("isFinished", place == null ? 0 : 1);
            mine.addProperty("surpassRate", (out.size() == 0 ? 0 : Math.round(100.0 * beaten / out.size())) + "%");
            mine.add("submitUserRank", place);
            return ok(mine, 0);
        }
        if (lower.equals("/workbench/getscoreuserlist")) {
            JsonObject found = findBy(apps, "submitId", params.get("submitId"));
            return found == null ? ok(new JsonArray(), 0) : pageOf(scoreUsers(found)["1".equals(params.get("type")) ? 0 : 1], params, "page");
        }
        if (lower.equals("/workbench/getmyreceivelist") || lower.equals("/workbench/getmyreceivetypelist")) {
            Map<String, JsonObject> types = new LinkedHashMap<>();
            JsonArray received = new JsonArray();
            for (JsonElement app : apps) {
                JsonObject s = app.getAsJsonObject();
                if (!s.has("submitId") || !s.has("toList") || findBy(s.getAsJsonArray("toList"), "id", userId) == null) {
                    continue;
                }
                JsonObject type = types.computeIfAbsent(s.get("mainId").getAsString(), mainId -> new JsonObject());
                type.add("name", s.get("appsName"));
                type.addProperty("value", s.get("mainId").getAsLong());
                type.addProperty("number", (type.has("number") ? type.get("number").getAsInt() : 0) + 1);
                type.addProperty("isShowNumber", 1);
                if (text(s, "mainId", params.get("selectedType"))) {
                    JsonObject row = s.deepCopy(); // with the caller's annotation, which the row shows
                    JsonObject mark = own(collection("marks"), "submitId", s.get("submitId").getAsString(), userId);
                    row.add("markContent", mark == null ? null : mark.get("content"));
                    received.add(row);
                }
            }
            JsonArray typeList = new JsonArray();
            types.values().forEach(typeList::add);
            return lower.endsWith("typelist") ? ok(typeList, typeList.size()) : pageOf(received, params, "page");
        }
        if (lower.equals("/workbench/getmysubmitlist")) {
            // what the caller sent, in the state asked: status 1 refused (submitState 4), 2 withdrawn (submitState 1), else all
            String state = "1".equals(params.get("status")) ? "4" : "2".equals(params.get("status")) ? "1" : null;
            JsonArray sent = new JsonArray();
            for (JsonElement app : apps) {
                JsonObject s = app.getAsJsonObject();
                if (s.has("submitId") && s.has("sender") && text(s.getAsJsonObject("sender"), "id", userId) && (state == null || text(s, "submitState", state))) {
                    sent.add(s);
                }
            }
            return pageOf(sent, params, "page");
        }
        if ((lower.equals("/workbench/getappsinfo") || lower.equals("/workbench/getmysubmitresult")) && params.containsKey("submitId")) {
            JsonObject found = findBy(apps, "submitId", params.get("submitId"));
            if (found == null) {
                return refuse(3, "This submission is no longer available");
            }
            JsonObject submission = found.deepCopy();
            if (!submission.has("toList")) {
                return ok(submission, 0);
            }
            JsonArray[] users = scoreUsers(found);
            JsonArray scored = users[0];
            submission.add("scoreUserList", scored);
            submission.add("unScoreUserList", users[1]);
            submission.addProperty("scoreNum", scored.size());
            submission.addProperty("unScoreNum", users[1].size());
            boolean receiver = findBy(found.getAsJsonArray("toList"), "id", userId) != null;
            boolean copied = found.has("ccList") && findBy(found.getAsJsonArray("ccList"), "id", userId) != null;
            if ((receiver || copied) && !readBy(found, userId)) {
                JsonObject read = workbenchUser(userId); // a receiver's or a copied user's read of it
                read.add("submitId", found.get("submitId"));
                collection("readusers").add(read);
            }
            JsonArray readers = new JsonArray(); // its receivers who opened it, read and unread counted
            for (JsonElement user : found.getAsJsonArray("toList")) {
                if (readBy(found, user.getAsJsonObject().get("id").getAsString())) {
                    readers.add(user);
                }
            }
            submission.add("readUserList", readers);
            submission.addProperty("readNum", readers.size());
            submission.addProperty("unReadNum", found.getAsJsonArray("toList").size() - readers.size());
            JsonObject auth = new JsonObject(); // what the caller may do (AppsUserAuthVo)
            auth.addProperty("recall", text(found.getAsJsonObject("sender"), "id", userId) && text(found, "submitState", "0") ? 1 : 0);
            auth.addProperty("isShowRefuse", receiver ? 1 : 0);
            auth.addProperty("isShowMark", receiver ? 1 : 0);
            auth.addProperty("isShowScore", text(found, "receiveType", "2") && findBy(users[1], "id", userId) != null ? 1 : 0);
            auth.addProperty("isNeedScore", text(found, "receiveType", "2") ? 1 : 0); // the app asks its receivers for a score
            auth.addProperty("isAllowComment", text(found.getAsJsonObject("sender"), "id", userId) || receiver || copied ? 1 : 0);
            auth.addProperty("isShowEdit", text(found.getAsJsonObject("creator"), "id", userId)
                    && (text(found, "submitState", "1") || text(found, "submitState", "4")) ? 1 : 0);
            submission.add("userAuth", auth);
            JsonObject grade = new JsonObject();
            JsonArray remarks = new JsonArray();
            double sum = 0;
            for (JsonElement score : scored) {
                sum += Double.parseDouble(score.getAsJsonObject().get("score").getAsString()); // a posted score is stored as its text
                if (score.getAsJsonObject().has("content") && !score.getAsJsonObject().get("content").getAsString().trim().isEmpty()) {
                    remarks.add(score);
                }
            }
            grade.addProperty("isFinishGrade", scored.size() > 0 && users[1].size() == 0 ? 1 : 0);
            grade.addProperty("score", scored.size() == 0 ? 0 : sum / scored.size());
            grade.addProperty("hasMore", remarks.size() > 3 ? 1 : 0);
            JsonArray firstRemarks = new JsonArray();
            for (int i = 0; i < Math.min(3, remarks.size()); i++) {
                firstRemarks.add(remarks.get(i));
            }
            grade.add("gradeList", firstRemarks);
            submission.add("gradeInfo", grade);
            return ok(submission, 0);
        }
        return null;
    }

    /** Whether the user has opened the submission (readusers: submitId, id). */
    private boolean readBy(JsonObject submission, String userId) {
        for (JsonElement read : collection("readusers")) {
            if (text(read.getAsJsonObject(), "submitId", submission.get("submitId").getAsString()) && text(read.getAsJsonObject(), "id", userId)) {
                return true;
            }
        }
        return false;
    }

    /** A submission's receivers who scored it (its own list and the stored workscores, as users with their score) and those yet to. */
    private JsonArray[] scoreUsers(JsonObject submission) {
        JsonArray scored = submission.has("scoreUserList") ? submission.getAsJsonArray("scoreUserList").deepCopy() : new JsonArray();
        for (JsonElement score : collection("workscores")) {
            JsonObject s = score.getAsJsonObject();
            if (text(s, "submitId", submission.get("submitId").getAsString()) && s.has("userId")) {
                JsonObject user = workbenchUser(s.get("userId").getAsString());
                user.addProperty("isScore", 1);
                user.add("score", s.get("score"));
                user.add("content", s.get("content"));
                user.add("scoreTime", s.get("createTime"));
                scored.add(user);
            }
        }
        JsonArray unscored = new JsonArray();
        for (JsonElement receiver : submission.has("toList") ? submission.getAsJsonArray("toList") : new JsonArray()) {
            if (findBy(scored, "id", receiver.getAsJsonObject().get("id").getAsString()) == null) {
                unscored.add(receiver);
            }
        }
        return new JsonArray[]{scored, unscored};
    }

    /**
     * Whether the picker's tree (departmentId, state 1 as its parent / 2 chosen / 3 not, checkedUserIdList,
     * ignoredUserIdList, childTree by department id) picks the user: ticked in a node, or in a chosen department of her
     * deptPath and not left out there.
     */
    private static boolean picked(JsonObject tree, JsonObject user) {
        String id = user.get("userId").getAsString();
        int state = 1;
        JsonObject node = tree;
        List<String> path = new ArrayList<>();
        for (String department : (user.has("deptPath") ? user.get("deptPath").getAsString() : "").split("/")) {
            if (!department.isEmpty()) {
                path.add(department);
            }
        }
        while (node != null) {
            state = node.has("state") && node.get("state").getAsInt() != 1 ? node.get("state").getAsInt() : state;
            if (node.has("checkedUserIdList") && node.getAsJsonArray("checkedUserIdList").contains(new JsonPrimitive(Long.parseLong(id)))) {
                return true;
            }
            if (node.has("ignoredUserIdList") && node.getAsJsonArray("ignoredUserIdList").contains(new JsonPrimitive(Long.parseLong(id)))) {
                return false;
            }
            JsonObject children = node.has("childTree") && node.get("childTree").isJsonObject() ? node.getAsJsonObject("childTree") : null;
            node = children != null && !path.isEmpty() && children.has(path.get(0)) ? children.getAsJsonObject(path.remove(0)) : null;
        }
        return state == 2;
    }

    /** A user as the workbench shows one (UserInfoVo: id, realName, avatar, sex, deptName, and deptPath, where the picker checks her). */
    private JsonObject workbenchUser(String userId) {
        JsonObject user = findBy(collection("users"), "userId", userId);
        JsonObject shown = new JsonObject();
        shown.addProperty("id", Long.parseLong(userId));
        if (user != null) {
            shown.add("realName", user.get("realName"));
            shown.add("avatar", user.get("avatar"));
            shown.add("sex", user.get("gender"));
            shown.add("deptName", user.get("deptName"));
            shown.add("deptPath", user.get("deptPath"));
        }
        return shown;
    }

    /**
     * A project class's members (classusers) for one of its sign-ins (signstats), each with the state of her stored
     * sign-in (signs, by signId or objectId): 1 signed by the sign-in's end, 2 signed later, 3 not signed; and its time.
     */
    private JsonArray projectSignUsers(JsonObject sign) {
        String classId = sign.get("classId").getAsString();
        String signId = sign.get("signId").getAsString();
        JsonArray out = new JsonArray();
        for (JsonElement member : collection("classusers")) {
            if (!text(member.getAsJsonObject(), "classId", classId)) {
                continue;
            }
            JsonObject user = member.getAsJsonObject().deepCopy();
            user.addProperty("signId", sign.get("signId").getAsLong());
            user.addProperty("signState", 3);
            for (JsonElement stored : collection("signs")) {
                JsonObject s = stored.getAsJsonObject();
                if (text(s, "classId", classId) && text(s, "userId", user.get("userId").getAsString())
                        && (text(s, "signId", signId) || text(s, "objectId", signId))) {
                    long time = s.has("signTime") ? s.get("signTime").getAsLong() : s.get("createTime").getAsLong();
                    user.addProperty("signState", time <= sign.get("endTime").getAsLong() ? 1 : 2);
                    user.addProperty("signTime", time);
                }
            }
            out.add(user);
        }
        return out;
    }

    /** The page of items that the params ask for (pageSize, and the page number under pageKey), with their count. */
    private static Answer pageOf(JsonArray items, Map<String, String> params, String pageKey) {
        int pageSize = intParam(params, 20, "pageSize");
        int from = Math.min(items.size(), (intParam(params, 1, pageKey) - 1) * pageSize);
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + pageSize); i++) {
            page.add(items.get(i));
        }
        return ok(page, items.size());
    }

    /** A stage's completion: {compulsory, compulsory done, elective, elective done} as rates (0 to 1) and percents. */
    private static JsonObject stageStatistic(String name, int[] counts) {
        JsonObject stage = new JsonObject();
        stage.addProperty("stageName", name);
        double compulsory = counts[0] == 0 ? 0 : (double) counts[1] / counts[0];
        double elective = counts[2] == 0 ? 0 : (double) counts[3] / counts[2];
        stage.addProperty("compulsoryCompleteRate", compulsory);
        stage.addProperty("compulsoryCompletePercent", Math.round(compulsory * 100) + "%");
        stage.addProperty("noCompulsoryCompleteRate", elective);
        stage.addProperty("noCompulsoryCompletePercent", Math.round(elective * 100) + "%");
        return stage;
    }

    /** The component framework's API: /learn/... and /learn-login/... */
    private Answer frameworkCall(String path, Map<String, String> params, String token) {
        String action = lastSegment(path).replace(".do", "");
        String lower = path.toLowerCase(Locale.ROOT);
        for (Map.Entry<String, String> param : params.entrySet()) {
            param.setValue(decrypt(param.getValue()));
        }
        if (lower.contains("login") && (params.containsKey("loginInfo") || params.containsKey("passWord") || params.containsKey("password"))) {
            String name = params.get("userName");
            String password = first(params.get("passWord"), params.get("password"));
            String info = params.get("loginInfo");
            if (info != null && info.contains(",pwd=")) {
                name = info.substring(0, info.indexOf(",pwd="));
                password = info.substring(info.indexOf(",pwd=") + 5);
            }
            JsonObject user = checkPassword(first(name, params.get("mobile")), password);
            JsonObject answer = new JsonObject();
            if (user == null) {
                answer.addProperty("code", CODE_WRONG_PASSWORD);
                answer.addProperty("message", MSG_WRONG_PASSWORD);
                return new Answer(200, answer.toString());
            }
            String sid = UUID.randomUUID().toString();
            sessions.put(sid, user.get("userId").getAsString());
            JsonObject body = new JsonObject();
            body.addProperty("sid", sid);
            body.addProperty("userId", user.get("userId").getAsString());
            body.addProperty("loginStatus", "1");
            body.addProperty("userStatus", "1");
            body.addProperty("mobilePhone", user.get("mobile").getAsString());
            answer.addProperty("code", 0);
            answer.addProperty("message", "");
            answer.add("body", body);
            return new Answer(200, answer.toString());
        }
        if (token != null && !sessions.containsKey(token)) {
            // a session id the server does not know: ended here or by a sign-in elsewhere
            return framework(-4, MSG_BAD_TOKEN, JsonNull.INSTANCE);
        }
        if (lower.contains("timestamp")) {
            JsonObject body = new JsonObject();
            body.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
            return framework(0, "", body);
        }
        String userId = token == null ? null : sessions.get(token);
        Answer face = faceCall(lower, params, userId);
        if (face != null) {
            return face;
        }
        if (lower.endsWith("/commitanswer.do") || lower.endsWith("/makescore.do")) {
            return framework(0, "", scoreAnswer(params, userId));
        }
        if (lower.endsWith("/irobot/next.do")) {
            JsonObject next = robotNext(params, userId);
            return next == null ? framework(3, "No such dialogue step", JsonNull.INSTANCE) : framework(0, "", next);
        }
        if (lower.endsWith("/queryvasoperation2nativelist.do")) {
            JsonObject body = new JsonObject();
            body.add("operations", collection("vasoperations")); // the value-added features switched on (status "1")
            return framework(0, "", body);
        }
        if (lower.endsWith("/ai/uploadidentifyimage.do")) {
            // an ID card photo (a JPEG, base64, URL-encoded): kept as a file under this server's base and answered by its address
            // (identifyImage), which the face check sends back; no card reader here, so no name or number is read (verifySuccess false)
            String photo = "/" + FileStore.BUCKET + "/idcards/" + UUID.randomUUID() + ".jpg";
            FileStore.put(photo, encodedPicture(params.get("identifyImage")));
            JsonObject card = new JsonObject();
            card.addProperty("identifyImage", baseUrl + photo);
            return framework(0, "", card);
        }
        if (lower.contains("/intellitrain/")) {
            Answer practice = practiceCall(lower, params, userId);
            if (practice != null) {
                return practice;
            }
        }
        return storeCall(collectionFor(lower, action), action, params, null, userId, true);
    }

    /**
     * A user's face picture (null for any other call): uploadFaceImg keeps the picture (a JPEG, base64) for the caller
     * (the session's user, or without a session the user whose phone and password, or the code last sent to that phone, it
     * names) in faceimages and answers {data: true}, or data false when it is no picture; no such user, or another code, is refused.
     * personDetail (searchedUserId, else the caller) answers the user's names and whether a face picture is kept.
     */
    private Answer faceCall(String lower, Map<String, String> params, String userId) {
        if (lower.endsWith("/user/uploadfaceimg.do")) {
            String phone = params.get("phoneNum");
            JsonObject user = userId != null ? findBy(collection("users"), "userId", userId) : checkPassword(phone, params.get("password"));
            if (user == null && userId == null && params.get("verCode") != null) {
                if (!codeSent(phone, params.get("verCode"))) {
                    return framework(CODE_WRONG_PASSWORD, "Wrong verification code", JsonNull.INSTANCE);
                }
                user = findBy(collection("users"), "mobile", phone);
            }
            if (user == null) {
                return framework(-4, MSG_BAD_TOKEN, JsonNull.INSTANCE);
            }
            boolean picture;
            try {
                picture = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(
                        java.util.Base64.getMimeDecoder().decode(String.valueOf(params.get("faceImgBase64"))))) != null;
            } catch (IOException | IllegalArgumentException notPicture) {
                picture = false;
            }
            if (picture) {
                JsonObject face = new JsonObject();
                face.addProperty("userId", user.get("userId").getAsString());
                face.addProperty("faceImg", params.get("faceImgBase64"));
                face.addProperty("createTime", System.currentTimeMillis());
                collection("faceimages").add(face);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("message", picture ? "" : "No picture");
            answer.addProperty("data", picture);
            return new Answer(200, answer.toString());
        }
        if (lower.endsWith("/user/persondetail.do")) {
            String searched = params.get("searchedUserId");
            JsonObject user = findBy(collection("users"), "userId", searched == null || searched.isEmpty() ? userId : searched);
            if (user == null) {
                return framework(3, "No such user", JsonNull.INSTANCE);
            }
            JsonObject body = new JsonObject();
            body.add("userName", user.get("username"));
            body.add("name", user.get("realName"));
            body.addProperty("verifyStatus", user.has("verifyStatus") ? user.get("verifyStatus").getAsInt() : 0);
            body.addProperty("faceImgUploaded", findBy(collection("faceimages"), "userId", user.get("userId").getAsString()) != null);
            return framework(0, "", body);
        }
        if (lower.endsWith("/ai/idcomparison.do")) {
            // the face taken against the ID card photo kept by uploadIdentifyImage (identifyImage, its address here): 23401
            // without a name, a number or a kept photo; else 23000 when both show a face as the face stand-in finds one, 23405
            // when either shows none (no face recogniser here: who the faces are is not compared)
            String card = String.valueOf(params.get("identifyImage"));
            byte[] photo = card.startsWith(baseUrl) ? FileStore.get(card.substring(baseUrl.length())) : null;
            boolean named = params.get("name") != null && !params.get("name").trim().isEmpty() && params.get("nationalId") != null
                    && !params.get("nationalId").trim().isEmpty();
            JsonObject result = new JsonObject();
            result.addProperty("code", photo == null || !named ? 23401 : showsFace(photo) && showsFace(encodedPicture(params.get("faceImage"))) ? 23000 : 23405);
            return framework(0, "", result);
        }
        return null;
    }

    /** A picture the AI component posts as base64 that is also URL-encoded (%2B, %2F, %3D), as its bytes. */
    private static byte[] encodedPicture(String posted) {
        return java.util.Base64.getMimeDecoder().decode(String.valueOf(posted).replace("%2B", "+").replace("%2F", "/").replace("%3D", "="));
    }

    /**
     * Whether a picture (a JPEG) shows a face, found as the face stand-in finds one in a camera frame: OpenCV's Haar frontal
     * face cascade of Debian's opencv-data, a face at least a tenth of the picture's side (a card's photo is a small part of it).
     */
    private static boolean showsFace(byte[] picture) {
        nu.pattern.OpenCV.loadLocally();
        org.opencv.core.Mat gray = org.opencv.imgcodecs.Imgcodecs.imdecode(new org.opencv.core.MatOfByte(picture),
                org.opencv.imgcodecs.Imgcodecs.IMREAD_GRAYSCALE);
        if (gray.empty()) {
            return false;
        }
        org.opencv.core.MatOfRect faces = new org.opencv.core.MatOfRect();
        int min = Math.min(gray.cols(), gray.rows()) / 10;
        new org.opencv.objdetect.CascadeClassifier("/usr/share/opencv4/haarcascades/haarcascade_frontalface_default.xml")
                .detectMultiScale(gray, faces, 1.1, 5, 0, new org.opencv.core.Size(min, min), new org.opencv.core.Size());
        return faces.toArray().length > 0;
    }

    /**
     * The practice partner's records (/intellitrain/..., null for any other call): saveStudyRecord starts a study record
     * (records: studyRecordId, the bank, the exercise, the caller); its score is the mean of its question records
     * (questionrecords by studyRecordId), passing at passScore (60), kept by finishQuesBankRecord and answered by
     * getQuesBankRecord; myQuesBankRecordList lists the caller's records, newest first; a bank's ranking
     * (getQuesBankRank, and the top three on its card) is each user's best record, and a ranked record's detail
     * (quesBankRecordDetail) carries the day it entered the ranking (enterRankTime: its completedDate), its place in that
     * ranking (rank), its time in seconds (takeTime: its costTime), its answers (quesVoiceList: its question records), its
     * likers' avatars (likeUserImgList) and its likes as the ranking counts them (likeCount,
     * and liked: the caller's among them; likeQuesBankRecord keeps the caller's one like or takes it back); marked questions
     * (favorite/question collect.do, list.do) are the caller's, in favoritequestions, with the question's fields.
     */
    private Answer practiceCall(String lower, Map<String, String> params, String userId) {
        JsonArray records = collection("records");
        synchronized (records) {
            if (lower.endsWith("/savestudyrecord.do")) {
                JsonObject record = new JsonObject();
                String id = String.valueOf(nextId.incrementAndGet());
                record.addProperty("studyRecordId", id);
                record.addProperty("quesBankRecordId", id);
                record.addProperty("quesBankId", params.get("quesBankId"));
                record.addProperty("exercisesId", params.get("exerciseId"));
                record.addProperty("stageType", params.get("stageType"));
                JsonObject exercise = findBy(collection("exercise"), "exerciseId", params.get("exerciseId"));
                String name = exercise == null ? "" : exercise.get("exerciseName").getAsString();
                for (JsonElement bank : collection("quesbank")) {
                    JsonObject card = findBy(bank.getAsJsonObject().getAsJsonArray("list"), "quesBankId", params.get("quesBankId"));
                    if (card != null) {
                        name = card.get("quesBankName").getAsString();
                        record.add("timeLimited", card.get("timeLimited"));
                    }
                }
                record.addProperty("quesBankName", name);
                record.addProperty("questionBankName", name);
                record.add("itrainType", exercise == null ? new JsonPrimitive(1) : exercise.get("itrainType"));
                record.addProperty("passScore", 60);
                record.addProperty("status", 0);
                record.addProperty("createTime", System.currentTimeMillis());
                record.addProperty("completedDate", String.valueOf(System.currentTimeMillis()));
                JsonObject user = findBy(collection("users"), "userId", userId);
                record.addProperty("userId", userId);
                record.addProperty("userNickName", user == null ? "" : user.get("nickName").getAsString());
                record.addProperty("userHeadImg", user == null ? "" : user.get("avatar").getAsString());
                record.addProperty("likeCount", 0);
                record.addProperty("liked", false);
                scoreRecord(record);
                records.add(record);
                JsonObject body = new JsonObject();
                body.addProperty("studyRecordId", id);
                return framework(0, "", body);
            }
            JsonObject record = findBy(records, "studyRecordId", params.get("studyRecordId"));
            if (lower.endsWith("/finishquesbankrecord.do") || lower.endsWith("/getquesbankrecord.do")) {
                if (record == null) {
                    return framework(3, "No such study record", JsonNull.INSTANCE);
                }
                scoreRecord(record);
                if (lower.endsWith("/finishquesbankrecord.do")) {
                    record.addProperty("completedDate", String.valueOf(System.currentTimeMillis()));
                    record.addProperty("costTime", (System.currentTimeMillis() - record.get("createTime").getAsLong()) / 1000);
                    return framework(0, "", JsonNull.INSTANCE);
                }
                JsonObject answer = record.deepCopy();
                answer.addProperty("isPass", text(record, "isPass", "1"));
                answer.addProperty("nextQuestBankId", "");
                return framework(0, "", answer);
            }
            if (lower.endsWith("/myquesbankrecordlist.do")) {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonElement r : records) {
                    if (r.getAsJsonObject().has("studyRecordId") && text(r.getAsJsonObject(), "userId", userId)) {
                        mine.add(0, r.getAsJsonObject());
                    }
                }
                int size = intParam(params, 20, "numPerPage");
                int page = intParam(params, 1, "curPage");
                JsonArray list = new JsonArray();
                mine.stream().skip((long) (page - 1) * size).limit(size).forEach(list::add);
                JsonObject body = new JsonObject();
                body.add("list", list);
                body.addProperty("pageNumber", page);
                body.addProperty("objectsPerPage", size);
                body.addProperty("fullListSize", mine.size());
                return framework(0, "", body);
            }
            if (lower.endsWith("/getquesbankrank.do")) {
                List<JsonObject> rank = ranking(params.get("quesBankId"), userId);
                JsonObject body = new JsonObject();
                JsonArray list = new JsonArray();
                rank.forEach(list::add);
                body.add("rankList", list);
                body.addProperty("totalCount", rank.size());
                body.addProperty("needScore", rank.size() < 15 ? 0 : rank.get(14).get("score").getAsInt());
                for (JsonObject one : rank) {
                    if (text(one, "userId", userId)) {
                        body.add("myRank", one);
                    }
                }
                return framework(0, "", body);
            }
            if (lower.endsWith("/rank/likequesbankrecord.do")) {
                // the caller's like of a ranked record: kept once (like true), taken back (like false)
                JsonObject mine = own(collection("likes"), "quesBankRecordId", params.get("quesBankRecordId"), userId);
                if (mine == null && "true".equals(params.get("like"))) {
                    storeNew("likes", "likeQuesBankRecord", params, null, userId);
                } else if (mine != null && "false".equals(params.get("like"))) {
                    collection("likes").remove(mine);
                }
                return framework(0, "", JsonNull.INSTANCE);
            }
            if (lower.endsWith("/rank/quesbankrecordlikelist.do")) {
                // who liked a ranked record: the users of its stored likes
                JsonArray users = new JsonArray();
                for (JsonObject liker : likersOf(params.get("quesBankRecordId"))) {
                    JsonObject one = new JsonObject();
                    one.add("userId", liker.get("userId"));
                    one.add("userNickName", first(liker, "nickName", "realName"));
                    one.add("headImgUrl", liker.get("avatar"));
                    one.addProperty("sex", first(liker, "gender").getAsString());
                    users.add(one);
                }
                JsonObject body = new JsonObject();
                body.addProperty("totalCount", users.size());
                body.add("likeUserList", users);
                return framework(0, "", body);
            }
            if (lower.endsWith("/rank/quesbankrecorddetail.do")) {
                JsonObject ranked = findBy(records, "quesBankRecordId", params.get("quesBankRecordId"));
                if (ranked == null) {
                    return framework(3, "No such study record", JsonNull.INSTANCE);
                }
                JsonObject answer = ranked.deepCopy();
                answer.addProperty("enterRankTime", java.time.Instant.ofEpochMilli(Long.parseLong(ranked.get("completedDate").getAsString()))
                        .atZone(java.time.ZoneOffset.UTC).toLocalDate().toString());
                for (JsonObject one : ranking(ranked.get("quesBankId").getAsString(), userId)) {
                    if (text(one, "quesBankRecordId", ranked.get("quesBankRecordId").getAsString())) {
                        answer.add("rank", one.get("rank"));
                        answer.add("likeCount", one.get("likeCount")); // as the ranking counts them, and the caller's among them
                        answer.add("liked", one.get("liked"));
                    }
                }
                answer.add("takeTime", ranked.get("costTime"));
                JsonArray voices = new JsonArray(); // its answers: the question records of the record
                for (JsonElement q : collection("questionrecords")) {
                    JsonObject asked = q.getAsJsonObject();
                    if (text(asked, "studyRecordId", ranked.get("studyRecordId").getAsString())) {
                        JsonObject voice = new JsonObject();
                        voice.add("quesRecordId", asked.get("questionRecordId"));
                        voice.add("dialogueType", asked.get("dialogueType"));
                        voice.add("questionName", asked.get("questionName"));
                        voice.add("answerVoiceUrl", asked.get("answerAudioFilePath"));
                        voice.add("audioTime", asked.get("audioTime"));
                        voices.add(voice);
                    }
                }
                answer.add("quesVoiceList", voices);
                JsonArray likers = new JsonArray(); // the avatars of its likers
                likersOf(ranked.get("quesBankRecordId").getAsString()).forEach(liker -> likers.add(first(liker, "avatar")));
                answer.add("likeUserImgList", likers);
                return framework(0, "", answer);
            }
            if (lower.endsWith("/getquesbankcard.do")) {
                JsonObject bank = findBy(collection("quesbank"), "exerciseId", params.get("exerciseId"));
                if (bank == null) {
                    return null;
                }
                JsonObject answer = bank.deepCopy();
                for (JsonElement card : answer.getAsJsonArray("list")) {
                    JsonArray top = new JsonArray();
                    ranking(card.getAsJsonObject().get("quesBankId").getAsString(), userId).stream().limit(3).forEach(top::add);
                    card.getAsJsonObject().add("rankUserHeadList", top);
                }
                return framework(0, "", answer);
            }
        }
        if (lower.endsWith("/feedback/savefeedback.do")) {
            // feedback on an answer's scoring (isReasonable 1 or 0): kept, and marked on the question record it rates
            JsonObject rated = findBy(collection("questionrecords"), "questionRecordId", params.get("questionRecordId"));
            if (rated == null) {
                return framework(3, "No such question record", JsonNull.INSTANCE);
            }
            rated.addProperty("isReasonable", intParam(params, 1, "isReasonable"));
            storeNew("feedback", "saveFeedback", params, null, userId);
            return framework(0, "", JsonNull.INSTANCE);
        }
        if (lower.endsWith("/irobot/savedrawnodestudyrecord.do")) {
            // a drawing node's question record in the caller's study record (idItrainQuesbankRecord): a drawing row
            // (dialogueType 7) of its result list, whose explained steps drawSubmitAnswer keeps and queryDrawRecordDetail answers
            JsonObject drawing = new JsonObject();
            drawing.addProperty("questionRecordId", String.valueOf(nextId.incrementAndGet()));
            drawing.addProperty("studyRecordId", params.get("idItrainQuesbankRecord"));
            drawing.addProperty("userId", userId);
            drawing.addProperty("questionId", params.get("dialogueNodeId"));
            drawing.addProperty("dialogueType", 7);
            drawing.addProperty("itrainType", 2);
            drawing.addProperty("isReasonable", -1);
            drawing.addProperty("answer", "");
            drawing.addProperty("drawJsonFile", ""); // the drawing's file part is not kept (multipart file parts are not read)
            drawing.addProperty("scoreTotal", 0); // nothing explained yet
            drawing.addProperty("isPass", 0);
            drawing.add("stepList", new JsonArray());
            collection("questionrecords").add(drawing);
            JsonObject body = new JsonObject();
            body.addProperty("idMlnItrainQuestionRecord", drawing.get("questionRecordId").getAsString());
            return framework(0, "", body);
        }
        if (lower.endsWith("/question/querydrawrecorddetail.do")) {
            JsonObject drawing = findBy(collection("questionrecords"), "questionRecordId", params.get("questionRecordId"));
            if (drawing != null && drawing.has("stepList")) {
                return framework(0, "", drawing);
            }
        }
        if (lower.endsWith("/irobot/drawsubmitanswer.do")) {
            // an explained drawing step, scored by the keywords of its step (drawStepList of a robot node, by drawExtId)
            String keywords = "";
            for (JsonElement node : collection("irobot")) {
                JsonObject dialogue = node.getAsJsonObject().getAsJsonObject("dialogueNode");
                JsonArray steps = dialogue == null || !dialogue.has("drawStepList") ? new JsonArray() : dialogue.getAsJsonArray("drawStepList");
                JsonObject step = findBy(steps, "drawExtId", params.get("drawExtId"));
                if (step != null && step.has("answerKeywords")) {
                    keywords = step.get("answerKeywords").getAsString();
                }
            }
            JsonObject record = keepScored(keywords, String.valueOf(params.get("answer")), params.get("idMlnItrainQuestionRecord"),
                    params.get("drawExtId"), userId);
            long score = Math.round(record.get("scoreTotal").getAsDouble());
            JsonObject drawing = findBy(collection("questionrecords"), "questionRecordId", params.get("idMlnItrainQuestionRecord"));
            if (drawing != null && drawing.has("stepList") && drawing.get("userId").equals(userId == null ? JsonNull.INSTANCE : new JsonPrimitive(userId))) {
                // the step kept on the caller's drawing record (a retried step replaces its try), which scores as its steps' mean
                JsonArray steps = drawing.getAsJsonArray("stepList");
                JsonObject tried = findBy(steps, "drawExtId", params.get("drawExtId"));
                JsonObject step = new JsonObject();
                step.addProperty("drawExtId", params.get("drawExtId"));
                step.addProperty("orderNo", tried != null ? tried.get("orderNo").getAsInt() : steps.size() + 1);
                step.addProperty("answer", params.get("answer"));
                step.addProperty("score", score);
                step.addProperty("drawJsonFile", "");
                step.addProperty("modelAnswer", keywords); // the step's answer key
                step.addProperty("modelDrawJsonFile", "");
                steps.remove(tried);
                steps.add(step);
                double sum = 0;
                for (JsonElement done : steps) {
                    sum += done.getAsJsonObject().get("score").getAsDouble();
                }
                long mean = Math.round(sum / steps.size());
                drawing.addProperty("answer", steps.get(0).getAsJsonObject().get("answer").getAsString());
                drawing.addProperty("scoreTotal", mean);
                drawing.addProperty("scoreExplain", String.valueOf(mean));
                drawing.addProperty("isPass", mean >= 60 ? 1 : 0);
            }
            JsonObject body = new JsonObject();
            body.addProperty("isSuccess", score >= 60 ? 1 : 0);
            body.addProperty("nodeScoreExplainStr", String.valueOf(score));
            body.addProperty("nodeScoreTotalStr", String.valueOf(score));
            return framework(0, "", body);
        }
        JsonArray marked = collection("favoritequestions");
        synchronized (marked) {
            if (lower.endsWith("/favorite/question/collect.do")) {
                JsonObject mark = null;
                for (JsonElement m : marked) {
                    if (text(m.getAsJsonObject(), "questionId", params.get("questionId")) && text(m.getAsJsonObject(), "userId", userId)) {
                        mark = m.getAsJsonObject();
                    }
                }
                if ("true".equals(params.get("isFavorite")) && mark == null) {
                    mark = new JsonObject();
                    mark.addProperty("questionId", params.get("questionId"));
                    mark.addProperty("userId", userId);
                    marked.add(mark);
                } else if (!"true".equals(params.get("isFavorite")) && mark != null) {
                    marked.remove(mark);
                }
                return framework(0, "", JsonNull.INSTANCE);
            }
            if (lower.endsWith("/favorite/question/list.do")) {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonElement m : marked) {
                    JsonObject question = findBy(collection("question"), "questionId", m.getAsJsonObject().get("questionId").getAsString());
                    if (question != null && text(m.getAsJsonObject(), "userId", userId)) {
                        mine.add(question);
                    }
                }
                int start = intParam(params, 1, "pageStart");
                JsonArray data = new JsonArray(); // rows pageStart to pageEnd, counted from 1
                mine.stream().skip(Math.max(0, start - 1)).limit(Math.max(0, intParam(params, mine.size(), "pageEnd") - start + 1)).forEach(data::add);
                JsonObject body = new JsonObject();
                body.add("data", data);
                return framework(0, "", body);
            }
        }
        return null;
    }

    /** A study record's scoreTotal (and score) as the mean of its question records, and isPass (1/0) against its passScore. */
    private void scoreRecord(JsonObject record) {
        double sum = 0;
        int count = 0;
        for (JsonElement q : collection("questionrecords")) {
            if (text(q.getAsJsonObject(), "studyRecordId", record.get("studyRecordId").getAsString())) {
                sum += q.getAsJsonObject().get("scoreTotal").getAsDouble();
                count++;
            }
        }
        if (count == 0 && record.has("scoreTotal")) {
            return; // a record with no question records (a seeded one) keeps its score
        }
        double score = count == 0 ? 0 : Math.round(sum / count * 100) / 100.0;
        record.addProperty("scoreTotal", score);
        record.addProperty("score", score);
        record.addProperty("isPass", score >= (record.has("passScore") ? record.get("passScore").getAsDouble() : 60) ? "1" : "0");
    }

    /** The ranking of a question bank: each user's best record there, best first, with its rank and likes. */
    private List<JsonObject> ranking(String quesBankId, String userId) {
        Map<String, JsonObject> best = new LinkedHashMap<>();
        for (JsonElement r : collection("records")) {
            JsonObject record = r.getAsJsonObject();
            if (record.has("studyRecordId") && text(record, "quesBankId", quesBankId) && record.has("userId") && !record.get("userId").isJsonNull()) {
                JsonObject kept = best.get(record.get("userId").getAsString());
                if (kept == null || kept.get("scoreTotal").getAsDouble() < record.get("scoreTotal").getAsDouble()) {
                    best.put(record.get("userId").getAsString(), record);
                }
            }
        }
        List<JsonObject> sorted = new ArrayList<>(best.values());
        sorted.sort((a, b) -> Double.compare(b.get("scoreTotal").getAsDouble(), a.get("scoreTotal").getAsDouble()));
        List<JsonObject> rank = new ArrayList<>();
        for (JsonObject record : sorted) {
            JsonObject one = new JsonObject();
            one.add("userId", record.get("userId"));
            one.add("userNickName", record.get("userNickName"));
            one.add("headImgUrl", record.get("userHeadImg"));
            one.addProperty("rank", rank.size() + 1);
            one.addProperty("score", Math.round(record.get("scoreTotal").getAsDouble()));
            one.add("quesBankRecordId", record.get("studyRecordId"));
            int likes = 0;
            boolean liked = false;
            for (JsonElement like : collection("likes")) {
                if (text(like.getAsJsonObject(), "quesBankRecordId", record.get("studyRecordId").getAsString())) {
                    likes++;
                    liked |= text(like.getAsJsonObject(), "userId", userId);
                }
            }
            one.addProperty("likeCount", likes);
            one.addProperty("liked", liked);
            rank.add(one);
        }
        return rank;
    }

    /** A practice answer scored by its question's keywords (see keepScored), as a question record of its study record. */
    private JsonObject scoreAnswer(Map<String, String> params, String userId) {
        JsonObject question = findBy(collection("practicequestions"), "questionId", params.get("questionId"));
        JsonObject record = keepScored(question == null || !question.has("answerKeywords") ? "" : question.get("answerKeywords").getAsString(),
                String.valueOf(params.get("answer")), params.get("studyRecordId"), params.get("questionId"), userId);
        if (question != null) {
            record.add("questionName", question.get("questionName"));
            record.add("questionAnswer", question.get("questionAnswer"));
        }
        return record;
    }

    /**
     * A step of a robot practice (/irobot/next.do): the irobot item of the node answered (dialogueNodeId, -1 for the
     * start) holds the node that follows. When that item has answerKeywords, the answer (userAnswer) is scored by them,
     * kept as a question record of the practice (idItrainQuesbankRecord) and told as the next node's
     * previousStepScore. A result node (dialogueType 6) gets the mean of the practice's step scores as scoreTotal,
     * and isSuccess 1 when it reaches the item's passScore, else 2 (a low score). Null for an unknown node.
     */
    private JsonObject robotNext(Map<String, String> params, String userId) {
        JsonObject step = findBy(collection("irobot"), "dialogueNodeId", params.get("dialogueNodeId"));
        if (step == null || !step.has("dialogueNode")) {
            return null;
        }
        JsonObject next = step.deepCopy();
        String recordId = String.valueOf(params.get("idItrainQuesbankRecord"));
        if (step.has("answerKeywords")) {
            JsonObject record = keepScored(step.get("answerKeywords").getAsString(), String.valueOf(params.get("userAnswer")),
                    recordId, params.get("dialogueNodeId"), userId);
            next.getAsJsonObject("dialogueNode").addProperty("previousStepScore", Math.round(record.get("scoreTotal").getAsDouble()));
        }
        if (text(next.getAsJsonObject("dialogueNode"), "dialogueType", "6")) {
            double sum = 0;
            int steps = 0;
            for (JsonElement record : collection("questionrecords")) {
                if (text(record.getAsJsonObject(), "studyRecordId", recordId)) {
                    sum += record.getAsJsonObject().get("scoreTotal").getAsDouble();
                    steps++;
                }
            }
            long total = Math.round(steps == 0 ? 0 : sum / steps);
            next.addProperty("scoreTotal", total);
            next.addProperty("scoreTotalStr", String.valueOf(total));
            next.addProperty("isSuccess", total >= (step.has("passScore") ? step.get("passScore").getAsInt() : 60) ? 1 : 2);
        }
        return next;
    }

    /**
     * An answer scored by keywords (separated by ";"): each keyword that the answer says, case aside, counts alike
     * towards 100; no keywords score 100. Kept in questionrecords and answered as that record: the answer, its ids,
     * scoreTotal (and totalScore), tips and scoreAnalyse.
     */
    private JsonObject keepScored(String keywords, String answer, String studyRecordId, String questionId, String userId) {
        List<String> keys = new ArrayList<>();
        List<String> missed = new ArrayList<>();
        for (String key : keywords.split(";")) {
            if (!key.trim().isEmpty()) {
                keys.add(key.trim());
                if (!answer.toLowerCase(Locale.ROOT).contains(key.trim().toLowerCase(Locale.ROOT))) {
                    missed.add(key.trim());
                }
            }
        }
        double score = keys.isEmpty() ? 100 : 100.0 * (keys.size() - missed.size()) / keys.size();
        String tips = missed.isEmpty() ? "All keywords said" : "Keywords not said: " + String.join(", ", missed);
        List<String> hits = new ArrayList<>(keys);
        hits.removeAll(missed);
        JsonObject analyse = new JsonObject();
        analyse.addProperty("attribute", "Keywords");
        analyse.addProperty("answerKeys", String.join(";", keys));
        analyse.addProperty("hitKeys", String.join(";", hits));
        analyse.addProperty("scoreRadio", String.valueOf(Math.round(score)));
        analyse.addProperty("tips", tips);
        JsonObject record = new JsonObject();
        record.addProperty("questionRecordId", String.valueOf(nextId.incrementAndGet()));
        record.addProperty("studyRecordId", studyRecordId);
        record.addProperty("userId", userId);
        record.addProperty("questionId", questionId);
        record.addProperty("answer", answer);
        record.addProperty("scoreTotal", score);
        record.addProperty("totalScore", score);
        record.addProperty("tips", tips);
        record.add("scoreAnalyse", new JsonArray());
        record.getAsJsonArray("scoreAnalyse").add(analyse);
        record.addProperty("isReasonable", -1); // no feedback on its scoring yet
        collection("questionrecords").add(record);
        return record;
    }

    private Answer appLogin(String lowerPath, Map<String, String> params) {
        String account = first(params.get("loginName"), params.get("username"), params.get("account"), params.get("mobile"), params.get("phone"));
        String password = first(params.get("loginPassword"), params.get("password"), params.get("pwd"));
        JsonObject user;
        if (password == null && first(params.get("verifyCode"), params.get("yzm"), params.get("code"), params.get("checkNum")) == null) {
            // a request for a sign-in code sent to the phone: when an account has that phone, a new code is kept for it
            // (codes: phone, code) and logged, which is where a run reads it
            if (findBy(collection("users"), "mobile", account) == null) {
                return refuse(CODE_WRONG_PASSWORD, "No account has this phone number");
            }
            sendCode(account, "Sign-in");
            return ok(new JsonPrimitive(""), 0);
        }
        if (password == null) {
            // sign-in by verification code: the code must be the one the server sent to that phone
            String code = first(params.get("verifyCode"), params.get("yzm"), params.get("code"), params.get("checkNum"));
            user = codeSent(account, code) ? findBy(collection("users"), "mobile", account) : null;
            if (user == null) {
                return refuse(CODE_WRONG_PASSWORD, "Wrong phone number or verification code");
            }
        } else {
            user = checkPassword(account, password);
            if (user == null && lowerPath.contains("mnc") && codeSent(account, password)) {
                // sign-in by phone and code (/login/mnc sends the code in the password field)
                user = findBy(collection("users"), "mobile", account);
            }
            if (user == null) {
                return refuse(CODE_WRONG_PASSWORD, lowerPath.contains("mnc") ? "Wrong verification code" : MSG_WRONG_PASSWORD);
            }
        }
        return signedIn(user);
    }

    /** A new 6-digit code sent to the phone: kept in codes as {phone, code} (the last one a phone) and logged, where a run reads it. */
    private void sendCode(String phone, String use) {
        JsonObject sent = findBy(collection("codes"), "phone", phone);
        if (sent == null) {
            sent = new JsonObject();
            sent.addProperty("phone", phone);
            collection("codes").add(sent);
        }
        sent.addProperty("code", String.format("%06d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1_000_000)));
        System.out.println(use + " code for " + phone + ": " + sent.get("code").getAsString());
    }

    /** Whether the code is the one last sent to that phone. */
    private boolean codeSent(String phone, String code) {
        JsonObject sent = findBy(collection("codes"), "phone", phone);
        return sent != null && text(sent, "code", code);
    }

    /** A new session for the user, answered as the app's sign-in result. */
    private Answer signedIn(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.get("userId").getAsString());
        JsonObject result = publicUser(user);
        result.addProperty("accessToken", token);
        result.addProperty("authToken", token);
        result.addProperty("schoMPAccessToken", token);
        result.add("rongCloudToken", user.get("uuid")); // the chat (IM) identity: the user's uuid
        return ok(result, 0);
    }

    /**
     * PK (/pk/...): the season, its players and its questions are seeded (pkseasons, pkplayers, pkquestions). A
     * match is played against the stand-in as game server: the opponent (another seeded player) answers each
     * question with its first option after 2 s. A correct answer scores 20; the higher total wins a star. Each player's
     * level, stars, totals and rank are counted from their stored matches (pkmatches, the seeded ones too).
     */
    private Answer pkCall(String lower, Map<String, String> params, String userId) {
        JsonArray matches = collection("pkmatches");
        synchronized (matches) {
            JsonArray questions = collection("pkquestions");
            JsonObject season = collection("pkseasons").size() == 0 ? null : collection("pkseasons").get(0).getAsJsonObject();
            JsonObject me = findBy(collection("pkplayers"), "userId", userId);
            JsonObject user = findBy(collection("users"), "userId", userId);
            if (me == null && user != null) {
                // a user new to PK (one registered through the app): a player at the season's first level, nothing played yet
                me = JsonParser.parseString("{\"lv\": 1, \"star\": 0, \"coin\": 0, \"point\": 0, \"totalNum\": 0, \"winNum\": 0}").getAsJsonObject();
                me.addProperty("id", Long.parseLong(userId));
                me.addProperty("userId", userId);
                me.add("realName", first(user, "realName", "username"));
                me.add("avatar", first(user, "avatar"));
                me.add("sex", first(user, "gender"));
                collection("pkplayers").add(me);
            }
            JsonArray lvList = season == null ? new JsonArray() : season.getAsJsonArray("lvList");
            Map<JsonElement, Integer> stars = new java.util.IdentityHashMap<>();
            for (JsonElement player : collection("pkplayers")) {
                stars.put(player, pkTally(player.getAsJsonObject(), matches, lvList)[0]);
            }
            for (JsonElement player : collection("pkplayers")) {
                // the rank counts the players with more stars won (then more wins)
                int rank = 1;
                for (JsonElement ahead : collection("pkplayers")) {
                    boolean more = stars.get(ahead) > stars.get(player) || stars.get(ahead).equals(stars.get(player))
                            && ahead.getAsJsonObject().get("winNum").getAsInt() > player.getAsJsonObject().get("winNum").getAsInt();
                    rank += more ? 1 : 0;
                }
                player.getAsJsonObject().addProperty("rank", rank);
            }
            JsonObject other = null;
            for (JsonElement player : collection("pkplayers")) {
                other = other == null && player != me ? player.getAsJsonObject() : other;
            }
            JsonObject match = findBy(matches, "matchId", params.get("matchId"));
            match = match != null ? match : findBy(matches, "token", params.get("response"));
            JsonObject answer = new JsonObject();
            if (lower.contains("/match/") && !lower.endsWith("/inqueue") && match == null) {
                return refuse(3, "No such match");
            }
            if (lower.endsWith("/getrank") || lower.endsWith("/getuserdept")) {
                JsonArray list = lower.endsWith("/getrank") ? collection("pkplayers").deepCopy() : collection("departments");
                List<JsonElement> ranked = new ArrayList<>();
                list.forEach(ranked::add);
                String dept = "/" + first(params.get("deptId"), "0") + "/";
                ranked.removeIf(p -> lower.endsWith("/getrank") && !"/0/".equals(dept)
                        && !first(optText(findBy(collection("users"), "userId", optText(p.getAsJsonObject(), "userId")), "deptPath"), "").contains(dept));
                ranked.sort(java.util.Comparator.comparingInt(p -> p.getAsJsonObject().has("rank") ? p.getAsJsonObject().get("rank").getAsInt() : 0));
                JsonArray sorted = new JsonArray();
                ranked.forEach(sorted::add);
                return ok(sorted, sorted.size());
            } else if (lower.endsWith("/getuserinfo") || lower.endsWith("/getuserrank")) {
                return ok(me, 0);
            } else if (lower.endsWith("/getseason") || lower.endsWith("seasonrecord")) {
                answer.add("seasonInfo", season);
                answer.add("userInfo", me);
                answer.addProperty("isSupportAppVer", 1);
                if (lower.endsWith("historyseasonrecord")) {
                    JsonArray list = new JsonArray();
                    list.add(answer);
                    return ok(list, 1);
                }
            } else if (lower.endsWith("/match/inqueue")) {
                match = new JsonObject();
                match.addProperty("token", UUID.randomUUID().toString());
                match.addProperty("matchId", nextId.incrementAndGet());
                match.addProperty("userId", userId);
                matches.add(match);
                answer.add("token", match.get("token"));
            } else if (lower.endsWith("/match/info")) {
                JsonObject matchVo = new JsonObject();
                matchVo.add("matchId", match.get("matchId"));
                matchVo.addProperty("state", 1);
                JsonObject rules = new JsonObject();
                rules.addProperty("countdown", 10000);
                JsonArray otherResults = new JsonArray();
                for (JsonElement question : questions) {
                    JsonObject option = question.getAsJsonObject().getAsJsonArray("options").get(0).getAsJsonObject();
                    JsonObject result = new JsonObject();
                    result.add("questionId", question.getAsJsonObject().get("id"));
                    result.addProperty("score", text(option, "correct", "1") ? 20 : 0);
                    result.add("selectedOptionIds", new JsonArray());
                    result.getAsJsonArray("selectedOptionIds").add(option.get("id"));
                    result.addProperty("usedTime", 2000);
                    otherResults.add(result);
                }
                match.add("otherQuestionResult", otherResults);
                match.add("myResult", new JsonArray());
                answer.add("matchVo", matchVo);
                answer.add("rulesVo", rules);
                answer.add("questionVos", questions);
                answer.add("otherQuestionResult", otherResults);
                answer.add("otherUserInfo", other);
            } else if (lower.endsWith("/match/submitquestion")) {
                JsonArray results = new JsonArray();
                int next = questions.size();
                for (JsonElement sent : JsonParser.parseString(first(params.get("questionVos"), "[]")).getAsJsonArray()) {
                    JsonObject result = sent.getAsJsonObject().deepCopy();
                    int score = 0;
                    for (int i = 0; i < questions.size(); i++) {
                        JsonObject question = questions.get(i).getAsJsonObject();
                        if (text(question, "id", result.get("questionId").getAsString())) {
                            next = i + 1;
                            for (JsonElement option : question.getAsJsonArray("options")) {
                                boolean chosen = result.getAsJsonArray("selectedOptionIds").contains(option.getAsJsonObject().get("id"));
                                score = chosen && text(option.getAsJsonObject(), "correct", "1") ? 20 : score;
                            }
                        }
                    }
                    result.addProperty("score", score);
                    results.add(result);
                    match.getAsJsonArray("myResult").add(result);
                }
                JsonObject matchVo = new JsonObject();
                matchVo.add("matchId", match.get("matchId"));
                matchVo.addProperty("state", 1);
                answer.add("questionResultVos", results);
                answer.add("matchVo", matchVo);
                if (next < questions.size()) {
                    answer.add("nextQuestion", questions.get(next));
                }
            } else if (lower.contains("/match/result")) {
                if (!match.has("myMatchUserResult")) {
                    int mine = 0;
                    int theirs = 0;
                    int right = 0;
                    long used = 0;
                    for (JsonElement result : match.getAsJsonArray("myResult")) {
                        mine += result.getAsJsonObject().get("score").getAsInt();
                        right += result.getAsJsonObject().get("score").getAsInt() > 0 ? 1 : 0;
                        used += result.getAsJsonObject().get("usedTime").getAsLong();
                    }
                    for (JsonElement result : match.getAsJsonArray("otherQuestionResult")) {
                        theirs += result.getAsJsonObject().get("score").getAsInt();
                    }
                    int type = mine > theirs ? 1 : mine < theirs ? 2 : 3;
                    int lv = me.get("lv").getAsInt();
                    JsonObject mineVo = new JsonObject();
                    mineVo.addProperty("resultType", type);
                    match.add("myMatchUserResult", mineVo);
                    int before = stars.get(me);
                    int[] tally = pkTally(me, matches, lvList);
                    for (JsonElement reached : lvList) {
                        // a match that raises the player's level adds each level's award to her coins and points
                        JsonObject award = reached.getAsJsonObject().getAsJsonObject("awardInfo");
                        int no = reached.getAsJsonObject().get("lvNo").getAsInt();
                        if (award != null && no > lv && no <= me.get("lv").getAsInt()) {
                            me.addProperty("coin", me.get("coin").getAsInt() + award.get("coin").getAsInt());
                            me.addProperty("point", me.get("point").getAsInt() + award.get("point").getAsInt());
                        }
                    }
                    mineVo.addProperty("score", mine);
                    mineVo.addProperty("correctRate", questions.size() == 0 ? 0 : right * 100 / questions.size());
                    mineVo.addProperty("usedTime", used);
                    mineVo.addProperty("victories", tally[1]);
                    mineVo.addProperty("starChangeCount", Math.abs(tally[0] - before));
                    mineVo.addProperty("starStatus", tally[0] > before ? 1 : 2);
                    mineVo.addProperty("levelStatus", me.get("lv").getAsInt() > lv ? 2 : 1);
                    JsonObject theirsVo = new JsonObject();
                    theirsVo.addProperty("resultType", type == 3 ? 3 : 3 - type);
                    theirsVo.addProperty("score", theirs);
                    match.add("otherMatchUserResult", theirsVo);
                }
                answer.add("myUserInfo", me);
                if (lower.endsWith("/detail")) {
                    answer.add("myMatchUserResult", match.get("myMatchUserResult"));
                    answer.add("myResult", match.get("myResult"));
                    answer.add("questionVos", questions);
                } else {
                    answer.add("myResult", match.get("myMatchUserResult"));
                    answer.add("otherUserInfo", other);
                    answer.add("otherResult", match.get("otherMatchUserResult"));
                }
            } else if (lower.endsWith("/match/cancel")) {
                match.addProperty("state", 99);
            } else if (lower.endsWith("/shareinfo") && season != null) {
                answer.add("title", season.get("title"));
                answer.add("content", season.get("subTitle"));
                answer.addProperty("imgUrl", "");
            }
            return ok(answer, 0);
        }
    }

    /**
     * A PK player's season counted from the matches stored for them: totalNum, winNum, and the stars won (a win +1, a
     * loss -1, never below 0) laid over the season's level table as lv, star and lvInfo. Answers the stars won and
     * the wins in a row at the end.
     */
    private static int[] pkTally(JsonObject player, JsonArray matches, JsonArray lvList) {
        int stars = 0;
        int total = 0;
        int wins = 0;
        int streak = 0;
        for (JsonElement match : matches) {
            JsonObject result = match.getAsJsonObject().getAsJsonObject("myMatchUserResult");
            if (result != null && text(match.getAsJsonObject(), "userId", optText(player, "userId"))) {
                int type = result.get("resultType").getAsInt();
                total++;
                wins += type == 1 ? 1 : 0;
                streak = type == 1 ? streak + 1 : 0;
                stars = Math.max(0, stars + (type == 1 ? 1 : type == 2 ? -1 : 0));
            }
        }
        int level = 0;
        int star = stars;
        while (level + 1 < lvList.size() && star > lvList.get(level).getAsJsonObject().get("star").getAsInt()) {
            star -= lvList.get(level++).getAsJsonObject().get("star").getAsInt();
        }
        player.addProperty("totalNum", total);
        player.addProperty("winNum", wins);
        player.addProperty("star", star);
        player.addProperty("lv", lvList.size() == 0 ? 1 : lvList.get(level).getAsJsonObject().get("lvNo").getAsInt());
        player.add("lvInfo", lvList.size() == 0 ? new JsonObject() : lvList.get(level).deepCopy());
        return new int[] {stars, streak};
    }

    /**
     * Lotteries (/lotteryManage/...): a seeded lottery (lotteries) belongs to an object (activityId); starting it
     * gives a ticket, a draw with the ticket answers the lottery's eight prizes (the card picked wins the prize at
     * its index), and confirming the result puts a prize (type 3: none) into the award history (awards).
     */
    private Answer lotteryCall(String lower, Map<String, String> params, String userId) {
        JsonArray tickets = collection("tickets");
        synchronized (tickets) {
            JsonObject lottery = null;
            for (JsonElement element : collection("lotteries")) {
                for (String value : params.values()) {
                    boolean named = text(element.getAsJsonObject(), "lotteryId", value) || text(element.getAsJsonObject(), "activityId", value);
                    lottery = lottery == null && named ? element.getAsJsonObject() : lottery;
                }
            }
            JsonObject ticket = findBy(tickets, "ticket", params.get("ticket"));
            JsonObject answer = new JsonObject();
            if (lower.endsWith("/startaward") && lottery != null) {
                ticket = new JsonObject();
                ticket.add("lotteryId", lottery.get("lotteryId"));
                ticket.addProperty("ticket", UUID.randomUUID().toString());
                tickets.add(ticket);
                return ok(ticket, 0);
            } else if (lower.endsWith("/getawardresult") && ticket != null) {
                lottery = findBy(collection("lotteries"), "lotteryId", ticket.get("lotteryId").getAsString());
                JsonArray prizes = lottery.getAsJsonArray("prizes");
                int card = Integer.parseInt(first(params.get("selectedIndex"), "0"));
                ticket.add("prize", prizes.get(Math.max(0, Math.min(prizes.size() - 1, card))));
                ticket.addProperty("awardResultId", String.valueOf(nextId.incrementAndGet()));
                answer.addProperty("resultType", 1);
                answer.add("awardResultId", ticket.get("awardResultId"));
                answer.add("awardList", prizes);
                return ok(answer, 0);
            } else if (lower.endsWith("/checkawardresult") && ticket != null && ticket.has("prize")) {
                JsonObject prize = ticket.remove("prize").getAsJsonObject();
                if (!text(prize, "type", "3")) {
                    JsonObject award = new JsonObject();
                    award.addProperty("id", String.valueOf(nextId.incrementAndGet()));
                    award.addProperty("userId", userId);
                    award.addProperty("dateTime", System.currentTimeMillis());
                    award.add("awardName", prize.get("productName"));
                    award.add("awardImg", prize.get("productSmallImg"));
                    award.add("displayName", findBy(collection("lotteries"), "lotteryId", ticket.get("lotteryId").getAsString()).get("name"));
                    collection("awards").add(award);
                }
                return ok(new JsonPrimitive(""), 0);
            } else if (lower.contains("/getawardof")) {
                // an object without a lottery answers nothing
                answer.add("lotteryId", lottery == null ? null : lottery.get("lotteryId"));
                return ok(lottery == null ? new JsonPrimitive("") : answer, 0);
            }
            return refuse(3, lottery == null ? "No lottery here" : "This ticket is not valid");
        }
    }

    /**
     * Exams, practice papers, surveys and evaluations (/exam/..., /cpCpq/..., and an exam's start screen, which asks
     * /task/getTaskItemById with the exam as objId). Starting an attempt answers the paper under a new examResultId; a
     * submission is scored by the answer key (the options marked correct, a blank's refrence) and kept in results with
     * its score, passFlag, markState, finishTime and each question's answer and score; an evaluation's submission also
     * makes its report (userreports): score, level and the score of each dimension (the cp's models). Reads answer the
     * caller's own attempts and reports. Null: the generic store answers.
     */
    private Answer examCall(String lower, String action, Map<String, String> params, JsonElement jsonBody, String userId) {
        JsonArray results = collection("results");
        synchronized (results) {
            String lowerAction = action.toLowerCase(Locale.ROOT);
            JsonObject exam = null;
            for (String key : new String[]{"examId", "objId", "targetId", "value", "activityId"}) {
                exam = exam == null ? findBy(collection("exams"), "id", params.get(key)) : exam;
            }
            JsonObject asked = findBy(results, "id", params.get("examResultId")); // an attempt named by its id
            if (lower.equals("/task/gettaskitembyid") || lowerAction.equals("findexamactivitybyid")) {
                return exam == null ? null : ok(examForUser(exam, userId), 0);
            }
            if (lowerAction.equals("findexamactivitylist")) {
                JsonObject page = JsonParser.parseString(storeCall("exams", action, params, jsonBody, userId, false).body).getAsJsonObject();
                JsonArray mine = new JsonArray();
                page.getAsJsonArray("result").forEach(one -> mine.add(examForUser(one.getAsJsonObject(), userId)));
                return ok(mine, page.get("total").getAsInt());
            }
            if (lowerAction.equals("paperclassifyls")) {
                // a library's classify tabs (type 1 exam, 2 practice, 3 research): the classifies its papers of that type are filed under
                JsonArray held = new JsonArray();
                collection("paperclassifies").forEach(c -> collection("exams").forEach(paper -> { if (!held.contains(c) && text(paper.getAsJsonObject(), "type", params.get("type"))
                        && text(paper.getAsJsonObject(), "classificationId", c.getAsJsonObject().get("id").getAsString())) held.add(c); }));
                return ok(held, held.size());
            }
            if (lowerAction.equals("mysubmitrecord")) {
                // the caller's submitted attempts, newest first, of the tab's kind: 1 exam, 2 practice, 3 research (the
                // codes the libraries list their papers by), 4 vote (the vote papers, type 7); the keyword in the name
                int type = intParam(params, 0, "type");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement one : results) {
                    JsonObject result = one.getAsJsonObject();
                    JsonObject paper = result.has("examId") ? findBy(collection("exams"), "id", result.get("examId").getAsString()) : null;
                    if (paper != null && text(result, "userId", userId) && text(result, "state", "2") && text(paper, "type", String.valueOf(type == 4 ? 7 : type))
                            && paper.get("name").getAsString().toLowerCase(Locale.ROOT).contains(params.getOrDefault("keyword", "").toLowerCase(Locale.ROOT))) {
                        JsonObject row = new JsonObject();
                        row.add("examId", paper.get("id"));
                        row.add("examResultId", result.get("id"));
                        row.add("examName", paper.get("name"));
                        row.add("displayName", paper.get("name"));
                        row.addProperty("type", type);
                        for (String[] field : new String[][]{{"score", "score"}, {"passFlag", "passFlag"}, {"markState", "markState"}, {"allowShowScore", "allowShowResult"}, {"submitTime", "finishTime"}}) {
                            row.add(field[0], result.get(field[1]));
                        }
                        rows.add(0, row);
                    }
                }
                JsonArray list = new JsonArray();
                rows.forEach(list::add);
                return pageOf(list, params, params.containsKey("pageIndex") ? "pageIndex" : "page");
            }
            if (lowerAction.startsWith("startnewexam") && exam != null && exam.has("questions")) {
                JsonObject attempt = new JsonObject();
                attempt.addProperty("id", String.valueOf(nextId.incrementAndGet()));
                attempt.add("examId", exam.get("id"));
                attempt.add("objId", exam.get("id"));
                attempt.addProperty("userId", userId);
                attempt.addProperty("state", 1);
                attempt.addProperty("startTime", System.currentTimeMillis());
                results.add(attempt);
                JsonArray paper = exam.getAsJsonArray("questions").deepCopy();
                for (JsonElement entry : paper) {
                    entry.getAsJsonObject().add("examResultId", attempt.get("id"));
                    entry.getAsJsonObject().addProperty("currentTime", System.currentTimeMillis());
                }
                return ok(paper, paper.size());
            }
            if (lowerAction.startsWith("submitexam") && exam != null && exam.has("questions")) {
                JsonObject attempt = asked != null ? asked : findBy(results, "id", params.get("startTime")); // the V2 submit names its attempt startTime
                if (attempt == null || !text(attempt, "userId", userId) || text(attempt, "state", "2")) {
                    attempt = new JsonObject();
                    attempt.addProperty("id", String.valueOf(nextId.incrementAndGet()));
                    attempt.add("examId", exam.get("id"));
                    attempt.add("objId", exam.get("id"));
                    attempt.addProperty("userId", userId);
                    results.add(attempt);
                }
                String sent = first(params.get("submitBeans"), params.get("answers"), params.get("beanList"), "[]");
                scoreAttempt(attempt, exam, JsonParser.parseString(sent).getAsJsonArray());
                JsonElement extra = params.get("examQuestionParam") == null ? null : JsonParser.parseString(params.get("examQuestionParam"));
                for (String field : new String[]{"moduleCode", "libraryId", "courseId", "taskItemId", "eventResId", "liveTaskId", "activityId", "subjectId", "usedTime"}) {
                    if (extra != null && extra.isJsonObject() && extra.getAsJsonObject().has(field)) {
                        attempt.add(field, extra.getAsJsonObject().get(field));
                    } else if (params.containsKey(field)) {
                        attempt.addProperty(field, params.get(field)); // a circle vote names its topic (subjectId) beside its answers
                    }
                }
                JsonObject cp = findBy(collection("cps"), "examId", exam.get("id").getAsString());
                if (cp != null) {
                    evaluationReport(cp, exam, attempt, userId);
                }
                return ok(attempt, 0);
            }
            List<JsonObject> mine = exam == null ? new ArrayList<>() : finishedAttempts(exam.get("id").getAsString(), userId);
            JsonObject latest = mine.isEmpty() ? null : mine.get(mine.size() - 1);
            if (lowerAction.equals("findlatestquestionsbyactivityid") && exam != null && exam.has("questions")) {
                JsonArray paper = answeredPaper(exam, latest);
                return ok(paper, paper.size());
            }
            if (lowerAction.equals("queryexamresult") && asked != null && text(asked, "userId", userId)) {
                return ok(asked, 0); // one attempt asked by its id (a submit record), read as one result
            }
            if (lowerAction.equals("queryexamresult") && exam != null && params.containsKey("targetId")) {
                return ok(examForUser(exam, userId), 0); // a survey's result screen reads one object: may results show
            }
            if (lowerAction.equals("queryexamresult") && exam != null && exam.has("questions")) {
                // the latest attempt's questions with the user's answers and scores, each with the attempt's result
                JsonArray paper = latest == null ? new JsonArray() : answeredPaper(exam, latest);
                return ok(paper, paper.size());
            }
            if (lowerAction.equals("findexamresultvos") && exam != null) {
                JsonArray newestFirst = new JsonArray();
                for (int i = mine.size() - 1; i >= 0; i--) {
                    newestFirst.add(mine.get(i));
                }
                return ok(newestFirst, newestFirst.size());
            }
            if (lowerAction.equals("bestexamresult") && exam != null) {
                JsonObject best = null;
                for (JsonObject one : mine) {
                    best = best == null || one.get("score").getAsInt() > best.get("score").getAsInt() ? one : best;
                }
                return ok(best == null ? new JsonObject() : best, 0);
            }
            if (lower.startsWith("/cpcpq/")) {
                return evaluationCall(lowerAction, action, params, jsonBody, userId);
            }
            return null;
        }
    }

    /** An exam as its caller sees it (no paper): joined or not, attempts made (and left, in its limit's period), best score, people finished. */
    private JsonObject examForUser(JsonObject exam, String userId) {
        JsonObject copy = exam.deepCopy();
        copy.remove("questions");
        int attempts = 0;
        int inPeriod = 0; // the caller's attempts in the limit's period: limitType 2 today, 3 this week, 4 this month (else all)
        int limitType = copy.has("limitType") ? copy.get("limitType").getAsInt() : 0;
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate from = limitType == 2 ? today : limitType == 3 ? today.with(java.time.DayOfWeek.MONDAY) : limitType == 4 ? today.withDayOfMonth(1) : java.time.LocalDate.of(1970, 1, 1);
        long since = from.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        java.util.Set<String> finished = new java.util.HashSet<>();
        JsonObject best = null;
        for (JsonElement element : collection("results")) {
            JsonObject one = element.getAsJsonObject();
            if (text(one, "examId", exam.get("id").getAsString()) && text(one, "state", "2")) {
                finished.add(String.valueOf(one.get("userId")));
                if (text(one, "userId", userId)) {
                    attempts++;
                    inPeriod += !one.has("finishTime") || one.get("finishTime").getAsLong() >= since ? 1 : 0;
                    best = best == null || one.get("score").getAsInt() > best.get("score").getAsInt() ? one : best;
                }
            }
        }
        copy.addProperty("joinFlag", attempts > 0 ? 1 : 0);
        copy.addProperty("limitFinishCount", inPeriod);
        copy.addProperty("userJoinedCount", attempts);
        copy.addProperty("finishedUserCount", finished.size());
        if (copy.has("limitCount")) {
            copy.addProperty("limitLastCount", Math.max(0, copy.get("limitCount").getAsInt() - inPeriod));
        }
        for (String field : new String[]{"score", "passFlag", "markState", "usedTime", "finishTime"}) {
            copy.remove(field);
            if (best != null && best.has(field)) {
                copy.add(field, best.get(field));
            }
        }
        return copy;
    }

    /** Scores an attempt by the exam's answer key as the app's ExamUtils does, and keeps its answers and result. */
    private void scoreAttempt(JsonObject attempt, JsonObject exam, JsonArray beans) {
        double rights = 0;
        double common = 0;
        int correct = 0;
        boolean marking = false; // a scored essay (types 4, 5) waits for a marker
        JsonArray answers = new JsonArray();
        for (JsonElement entry : exam.getAsJsonArray("questions")) {
            JsonObject question = entry.getAsJsonObject().getAsJsonObject("examQuestionVo");
            int full = question.has("score") ? question.get("score").getAsInt() : 0;
            JsonObject bean = null;
            for (JsonElement sent : beans) {
                bean = sent.isJsonObject() && text(sent.getAsJsonObject(), "probId", question.get("id").getAsString()) ? sent.getAsJsonObject() : bean;
            }
            java.util.Set<String> chosen = new java.util.HashSet<>();
            if (bean != null && bean.has("userAnswer")) {
                bean.getAsJsonArray("userAnswer").forEach(id -> chosen.add(id.getAsString()));
            }
            String blanks = bean != null && bean.has("probResult") && !bean.get("probResult").isJsonNull() ? bean.get("probResult").getAsString() : "";
            int type = question.get("questionTypeId").getAsInt();
            int got = 0;
            if (type <= 3 && question.has("examQuestionOptionVos") && !chosen.isEmpty()) {
                boolean right = true;
                for (JsonElement option : question.getAsJsonArray("examQuestionOptionVos")) {
                    right &= chosen.contains(option.getAsJsonObject().get("id").getAsString()) == text(option.getAsJsonObject(), "correct", "1");
                }
                got = right ? full : 0;
            } else if (type == 6 && question.has("refrence") && !blanks.isEmpty()) {
                String[] given = blanks.split(java.util.regex.Pattern.quote("@sc$ho@"), -1);
                String[] keys = question.get("refrence").getAsString().split(java.util.regex.Pattern.quote("@sc$ho@"), -1);
                int hits = 0;
                for (int i = 0; i < Math.min(given.length, keys.length); i++) {
                    hits += given[i].trim().equalsIgnoreCase(keys[i].trim()) ? 1 : 0;
                }
                got = (int) Math.floor(full * (double) hits / keys.length);
            }
            marking |= (type == 4 || type == 5) && full > 0;
            common += full;
            rights += got;
            correct += full > 0 && got == full ? 1 : 0;
            JsonObject answer = new JsonObject();
            answer.add("probId", question.get("id"));
            answer.add("userAnswer", new JsonArray());
            chosen.forEach(id -> answer.getAsJsonArray("userAnswer").add(id));
            answer.addProperty("probResult", blanks);
            answer.addProperty("userScore", got);
            answers.add(answer);
        }
        int total = exam.has("totalScore") ? exam.get("totalScore").getAsInt() : 0;
        int score = common == 0 ? 0 : (int) Math.round(rights / common * total);
        int pass = exam.has("passScore") ? exam.get("passScore").getAsInt() : 0;
        long now = System.currentTimeMillis();
        attempt.addProperty("state", 2);
        attempt.addProperty("markState", marking ? 1 : 2);
        attempt.addProperty("score", score);
        attempt.addProperty("totalScore", total);
        attempt.addProperty("passScore", pass);
        attempt.addProperty("passFlag", score >= pass ? 1 : 0);
        attempt.addProperty("questionCount", answers.size());
        attempt.addProperty("correctCount", correct);
        attempt.addProperty("finishTime", now);
        attempt.addProperty("usedTime", attempt.has("startTime") ? (int) ((now - attempt.get("startTime").getAsLong()) / 1000) : 0);
        attempt.add("allowShowResult", exam.has("allowShowResult") ? exam.get("allowShowResult") : new JsonPrimitive(1));
        attempt.add("answers", answers);
    }

    /**
     * The exam's paper with an attempt's answers: each question's userScore, the chosen options' result "1", a blank's
     * text as result, and the attempt's own fields; every option also counts the answers of everyone who finished.
     */
    private JsonArray answeredPaper(JsonObject exam, JsonObject attempt) {
        JsonArray paper = exam.getAsJsonArray("questions").deepCopy();
        List<JsonObject> everyone = new ArrayList<>();
        for (JsonElement one : collection("results")) {
            if (text(one.getAsJsonObject(), "examId", exam.get("id").getAsString()) && one.getAsJsonObject().has("answers")) {
                everyone.add(one.getAsJsonObject());
            }
        }
        for (JsonElement entry : paper) {
            entry.getAsJsonObject().add("finishedUserCount", examForUser(exam, "").get("finishedUserCount"));
            JsonObject question = entry.getAsJsonObject().getAsJsonObject("examQuestionVo");
            String id = question.get("id").getAsString();
            JsonObject answer = attempt == null ? null : findBy(attempt.getAsJsonArray("answers"), "probId", id);
            if (answer != null) {
                for (Map.Entry<String, JsonElement> field : attempt.entrySet()) {
                    if (!field.getKey().equals("answers")) {
                        entry.getAsJsonObject().add(field.getKey(), field.getValue());
                    }
                }
                entry.getAsJsonObject().add("examResultId", attempt.get("id"));
                question.add("userScore", answer.get("userScore"));
                if (!answer.get("probResult").getAsString().isEmpty()) {
                    question.add("result", answer.get("probResult"));
                }
            }
            if (!question.has("examQuestionOptionVos")) {
                continue;
            }
            for (JsonElement element : question.getAsJsonArray("examQuestionOptionVos")) {
                JsonObject option = element.getAsJsonObject();
                if (answer != null && answer.getAsJsonArray("userAnswer").contains(new JsonPrimitive(option.get("id").getAsString()))) {
                    option.addProperty("result", "1");
                }
                int count = 0;
                for (JsonObject one : everyone) {
                    JsonObject theirs = findBy(one.getAsJsonArray("answers"), "probId", id);
                    count += theirs != null && theirs.getAsJsonArray("userAnswer").contains(new JsonPrimitive(option.get("id").getAsString())) ? 1 : 0;
                }
                if (!everyone.isEmpty()) {
                    option.addProperty("answerCount", count);
                    option.addProperty("absPercent", (double) count / everyone.size());
                }
            }
        }
        return paper;
    }

    /** The cp's level (levels: name, desc, minScore) that a score in percent reaches: the highest minScore it meets; null for none. */
    private static JsonObject levelReached(JsonObject cp, int percent) {
        JsonObject level = null;
        for (JsonElement element : cp.has("levels") ? cp.getAsJsonArray("levels") : new JsonArray()) {
            JsonObject one = element.getAsJsonObject();
            if (percent >= one.get("minScore").getAsInt() && (level == null || one.get("minScore").getAsInt() > level.get("minScore").getAsInt())) {
                level = one;
            }
        }
        return level;
    }

    /**
     * An evaluation's report from a scored attempt: its score in percent, the cp's level that the score reaches
     * (levels: name, desc, minScore) and each dimension's score (models: name, levelItemId, the questionIds it
     * covers) with its level, the caller's last score and everyone's average of it, kept in userreports under the fields
     * its readers use; the cp counts a new taker.
     */
    private void evaluationReport(JsonObject cp, JsonObject exam, JsonObject attempt, String userId) {
        JsonArray reports = collection("userreports");
        int percent = attempt.get("totalScore").getAsInt() == 0 ? 0 : attempt.get("score").getAsInt() * 100 / attempt.get("totalScore").getAsInt();
        JsonObject level = levelReached(cp, percent);
        JsonArray models = new JsonArray();
        JsonArray simple = new JsonArray();
        for (JsonElement element : cp.has("models") ? cp.getAsJsonArray("models") : new JsonArray()) {
            JsonObject model = element.getAsJsonObject();
            double got = 0;
            double full = 0;
            for (JsonElement questionId : model.getAsJsonArray("questionIds")) {
                JsonObject answer = findBy(attempt.getAsJsonArray("answers"), "probId", questionId.getAsString());
                for (JsonElement entry : exam.getAsJsonArray("questions")) {
                    JsonObject question = entry.getAsJsonObject().getAsJsonObject("examQuestionVo");
                    if (answer != null && text(question, "id", questionId.getAsString())) {
                        got += answer.get("userScore").getAsInt();
                        full += question.get("score").getAsInt();
                    }
                }
            }
            long modelScore = full == 0 ? 0 : Math.round(got * 100 / full);
            JsonObject result = new JsonObject();
            result.add("id", attempt.get("id"));
            result.add("cpqModelName", model.get("name"));
            result.add("cpqModelDesc", model.get("desc"));
            result.add("cpqLevelItemId", model.get("levelItemId"));
            result.addProperty("score", String.valueOf(modelScore));
            result.addProperty("scorePercent", modelScore);
            long sumModel = modelScore; // the dimension's platform average and the caller's last score, from the kept reports
            int takers = 1;
            result.addProperty("lastScorePercent", 0);
            for (JsonElement one : reports) {
                for (JsonElement kept : text(one.getAsJsonObject(), "cpqId", cp.get("id").getAsString()) ? one.getAsJsonObject().getAsJsonArray("cpCpqExamRelationResultVos").get(0).getAsJsonObject().getAsJsonArray("cpCpqModelResultVos") : new JsonArray()) {
                    if (text(kept.getAsJsonObject(), "cpqLevelItemId", model.get("levelItemId").getAsString())) {
                        sumModel += kept.getAsJsonObject().get("scorePercent").getAsInt();
                        takers++;
                        result.add("lastScorePercent", text(one.getAsJsonObject(), "userId", userId) ? kept.getAsJsonObject().get("scorePercent") : result.get("lastScorePercent"));
                    }
                }
            }
            result.addProperty("lastScore", result.get("lastScorePercent").getAsString());
            result.addProperty("avgScorePercent", Math.round((double) sumModel / takers));
            JsonObject reached = levelReached(cp, (int) modelScore); // the cp's level that the dimension's score reaches
            if (reached != null) {
                result.add("cpqLevelName", reached.get("name"));
                result.add("cpqLevelDesc", reached.get("desc"));
            }
            models.add(result);
            JsonObject item = new JsonObject();
            item.add("resultId", attempt.get("id"));
            item.add("levelItemId", model.get("levelItemId"));
            item.add("name", model.get("name"));
            item.addProperty("score", String.valueOf(modelScore));
            item.addProperty("levelIsCompulsory", 1);
            simple.add(item);
        }
        boolean taken = false;
        double sum = percent;
        for (JsonElement one : reports) {
            taken |= text(one.getAsJsonObject(), "cpqId", cp.get("id").getAsString()) && text(one.getAsJsonObject(), "userId", userId);
            sum += text(one.getAsJsonObject(), "cpqId", cp.get("id").getAsString()) ? one.getAsJsonObject().get("scorePercent").getAsInt() : 0;
        }
        JsonObject report = new JsonObject();
        report.addProperty("id", String.valueOf(nextId.incrementAndGet()));
        report.addProperty("userId", userId);
        report.addProperty("cpqId", cp.get("id").getAsLong());
        report.add("cpqName", cp.get("name"));
        report.add("examResultId", attempt.get("id"));
        report.addProperty("score", String.valueOf(percent));
        report.addProperty("scorePercent", percent);
        long count = 1;
        for (JsonElement one : reports) {
            count += text(one.getAsJsonObject(), "cpqId", cp.get("id").getAsString()) ? 1 : 0;
        }
        report.addProperty("avgScore", String.valueOf(Math.round(sum / count)));
        report.addProperty("avgType", "Platform");
        report.addProperty("comType", 1);
        report.addProperty("comLevel", 1);
        report.add("cpqLevelName", level == null ? new JsonPrimitive("") : level.get("name"));
        report.add("cpqLevelDesc", level == null ? new JsonPrimitive("") : level.get("desc"));
        report.add("levelItemName", report.get("cpqLevelName"));
        report.addProperty("lastReport", taken); // the caller's earlier report of this cp is the "last score"
        report.add("joinTime", attempt.get("finishTime"));
        JsonObject relation = new JsonObject();
        relation.add("examId", exam.get("id"));
        relation.add("cpCpqModelResultVos", models);
        report.add("cpCpqExamRelationResultVos", new JsonArray());
        report.getAsJsonArray("cpCpqExamRelationResultVos").add(relation);
        report.add("modelList", simple);
        reports.add(report);
        if (!taken) {
            cp.addProperty("joinedUserCount", (cp.has("joinedUserCount") ? cp.get("joinedUserCount").getAsInt() : 0) + 1);
        }
    }

    /** /cpCpq/...: the caller's report of an attempt (or latest of a cp), the caller's reports, cps with the caller's count. */
    private Answer evaluationCall(String lowerAction, String action, Map<String, String> params, JsonElement jsonBody, String userId) {
        JsonArray reports = collection("userreports");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement one : reports) {
            String cpId = first(params.get("cpId"), params.get("optionId"));
            if (text(one.getAsJsonObject(), "userId", userId) && (cpId == null || cpId.equals("0") || text(one.getAsJsonObject(), "cpqId", cpId))) {
                mine.add(0, one.getAsJsonObject());
            }
        }
        if (lowerAction.equals("querycpcpquserreport")) {
            JsonObject report = null;
            for (JsonObject one : mine) {
                report = report == null && (text(one, "examResultId", String.valueOf(params.get("paperId"))) || "0".equals(params.get("paperId"))) ? one : report;
            }
            return ok(report == null ? new JsonObject() : report, 0);
        }
        if (lowerAction.equals("querycpcpqhistoryreport")) {
            JsonArray list = new JsonArray();
            mine.forEach(list::add);
            return ok(list, list.size());
        }
        if (lowerAction.equals("querycpcpqdetail") || lowerAction.equals("querycpcpqlist")) {
            JsonObject page = JsonParser.parseString(storeCall("cps", action, params, jsonBody, userId, false).body).getAsJsonObject();
            JsonElement result = page.get("result").deepCopy();
            List<JsonObject> cps = new ArrayList<>();
            if (result.isJsonArray()) {
                result.getAsJsonArray().forEach(cp -> cps.add(cp.getAsJsonObject()));
            } else if (result.isJsonObject() && result.getAsJsonObject().has("id")) {
                cps.add(result.getAsJsonObject());
            }
            for (JsonObject cp : cps) {
                int taken = 0;
                for (JsonElement one : reports) {
                    taken += text(one.getAsJsonObject(), "userId", userId) && text(one.getAsJsonObject(), "cpqId", cp.get("id").getAsString()) ? 1 : 0;
                }
                cp.addProperty("userJoinNum", taken);
                java.util.Set<String> people = new java.util.HashSet<>(); // the people who took it, from their reports
                reports.forEach(one -> people.add(text(one.getAsJsonObject(), "cpqId", cp.get("id").getAsString()) ? optText(one.getAsJsonObject(), "userId") : null));
                people.remove(null);
                cp.addProperty("joinedUserCount", people.size());
            }
            return ok(result, page.get("total").getAsInt());
        }
        return null;
    }

    /** A round of a game as its map lists it (roundLs and their subRoundLs in games), by its questId; null when none. */
    private JsonObject roundVo(String questId) {
        List<JsonObject> rounds = new ArrayList<>();
        for (JsonElement game : collection("games")) {
            if (game.getAsJsonObject().has("roundLs")) {
                rounds.add(game.getAsJsonObject());
            }
        }
        for (int i = 0; i < rounds.size(); i++) {
            for (String list : new String[]{"roundLs", "subRoundLs"}) {
                if (rounds.get(i).has(list)) {
                    for (JsonElement round : rounds.get(i).getAsJsonArray(list)) {
                        if (text(round.getAsJsonObject(), "questId", questId)) {
                            return round.getAsJsonObject();
                        }
                        rounds.add(round.getAsJsonObject());
                    }
                }
            }
        }
        return null;
    }

    /**
     * A played game round (/game/saveQuestResult with currScore): the caller's quest (named by its instance id or its
     * questId; a first play makes it from the map's round) keeps this play's score and correct count, the best of all
     * plays, pass (currScore reaches the round's passScore), the stars of its star scores and this play's analysis: the
     * round's paper (quescontents, by questContentInstId) with the answers submitted for its examResultId. A pass unlocks
     * the caller's quest of the round after it (nextRound); the map's rounds and the game's totals are the caller's as
     * she played them (asPlayed, gameAsPlayed). Answered as the quest.
     */
    private JsonObject playedRound(Map<String, String> params, String userId) {
        JsonArray quests = collection("quests");
        synchronized (quests) {
            String id = params.get("questId");
            JsonObject quest = own(quests, "id", id, userId) != null ? own(quests, "id", id, userId) : own(quests, "questId", id, userId);
            JsonObject round = roundVo(quest == null ? id : quest.get("questId").getAsString());
            if (quest == null) {
                quest = round == null ? new JsonObject() : asPlayed(round, userId);
                quest.remove("subRoundLs");
                quest.addProperty("id", id);
                quest.addProperty("questInstId", id);
                quest.addProperty("questId", round == null ? id : round.get("questId").getAsString());
                quests.add(quest);
            }
            int score = intParam(params, 0, "currScore");
            int correct = intParam(params, 0, "currCorrectNum");
            int stars = 0;
            String[] starScores = {"oneStarScore", "twoStarScore", "threeStarScore"};
            for (int i = 0; i < starScores.length; i++) {
                stars = score >= (round != null && round.has(starScores[i]) ? round.get(starScores[i]).getAsInt() : 60 + 20 * i) ? i + 1 : stars;
            }
            boolean pass = score >= (round != null && round.has("passScore") ? round.get("passScore").getAsInt() : 60);
            quest.addProperty("userId", userId); // the player and the day of the play, as the statistics count them
            quest.addProperty("date", System.currentTimeMillis());
            quest.addProperty("currScore", score);
            quest.addProperty("currCorrectNum", correct);
            quest.addProperty("bestScore", Math.max(score, quest.has("bestScore") ? quest.get("bestScore").getAsInt() : 0));
            quest.addProperty("bestCorrectNum", Math.max(correct, quest.has("bestCorrectNum") ? quest.get("bestCorrectNum").getAsInt() : 0));
            quest.addProperty("pass", pass);
            quest.addProperty("starNum", stars);
            quest.addProperty("questJoin", true);
            quest.addProperty("questPass", pass || quest.has("questPass") && quest.get("questPass").getAsBoolean());
            quest.addProperty("bestQuestStarNum", Math.max(stars, quest.has("bestQuestStarNum") ? quest.get("bestQuestStarNum").getAsInt() : 0));
            quest.add("answerAnalysisList", roundAnalysis(params));
            if (pass && round != null && round.has("certificateInfo") && own(collection("certificates"), "questId", round.get("questId").getAsString(), userId) == null) {
                // the round's certificate, given to her on her first pass: its picture is this server's file
                JsonObject certificate = round.getAsJsonObject("certificateInfo").deepCopy();
                FileStore.put(certificate.get("certificatePicPath").getAsString(), plainPage());
                certificate.addProperty("certificatePicPath", baseUrl + certificate.get("certificatePicPath").getAsString());
                certificate.add("thumbUrl", certificate.get("certificatePicPath"));
                certificate.addProperty("id", String.valueOf(nextId.incrementAndGet()));
                certificate.add("questId", round.get("questId"));
                certificate.add("gameId", round.get("gameId"));
                certificate.addProperty("userId", userId);
                certificate.addProperty("date", System.currentTimeMillis());
                collection("certificates").add(certificate);
            }
            JsonObject next = pass ? nextRound(quest.get("questId").getAsString()) : null;
            JsonObject unlocked = next == null ? null : own(quests, "questId", next.get("questId").getAsString(), userId);
            if (unlocked != null) {
                unlocked.addProperty("lockFlag", "0");
            }
            return quest;
        }
    }

    /**
     * A round of a game's map as the caller played it: her quest's pass, join and best stars on the map's round (and
     * on its subRoundLs), unlocked once she passed the round before it; null for no round.
     */
    private JsonObject asPlayed(JsonObject round, String userId) {
        if (round == null) {
            return null;
        }
        JsonObject view = round.deepCopy();
        certified(view, round, userId);
        JsonObject quest = own(collection("quests"), "questId", round.get("questId").getAsString(), userId);
        for (String field : new String[]{"questJoin", "questPass", "bestQuestStarNum"}) {
            if (quest != null && quest.has(field)) {
                view.add(field, quest.get(field));
            }
        }
        for (JsonElement played : collection("quests")) {
            JsonObject next = text(played.getAsJsonObject(), "userId", userId) && played.getAsJsonObject().has("questPass")
                    && played.getAsJsonObject().get("questPass").getAsBoolean() ? nextRound(played.getAsJsonObject().get("questId").getAsString()) : null;
            if (next != null && text(next, "questId", round.get("questId").getAsString())) {
                view.addProperty("lockFlag", "0");
            }
        }
        if (round.has("subRoundLs")) {
            JsonArray subs = new JsonArray();
            round.getAsJsonArray("subRoundLs").forEach(sub -> subs.add(asPlayed(sub.getAsJsonObject(), userId)));
            view.add("subRoundLs", subs);
        }
        return view;
    }

    /**
     * A game's detail (and its row in the game list) as the caller played it: its rounds asPlayed, her quests of it passed
     * (of its rounds to play: the roundLs' subRoundLs, as nextRound takes them) and their best scores added up; its
     * ranking: each player's best scores of its rounds added up, highest first (userRankList), and the caller's own
     * (myRank; place 0, ordSqu 0, when she has played none).
     */
    private JsonObject gameAsPlayed(JsonObject game, String userId) {
        JsonObject view = game.deepCopy();
        certified(view, game, userId);
        JsonArray rounds = new JsonArray();
        for (JsonElement round : game.has("roundLs") ? game.getAsJsonArray("roundLs") : new JsonArray()) {
            rounds.add(asPlayed(round.getAsJsonObject(), userId));
        }
        view.add("roundLs", rounds);
        int passed = 0;
        int total = 0;
        for (JsonElement one : collection("quests")) {
            if (text(one.getAsJsonObject(), "gameId", game.get("gameId").getAsString()) && text(one.getAsJsonObject(), "userId", userId)) {
                passed += one.getAsJsonObject().has("questPass") && one.getAsJsonObject().get("questPass").getAsBoolean() ? 1 : 0;
                total += one.getAsJsonObject().has("bestScore") ? one.getAsJsonObject().get("bestScore").getAsInt() : 0;
            }
        }
        view.addProperty("passQuestedNum", passed);
        view.addProperty("totalScore", total);
        view.addProperty("passCount", passed);
        int toPlay = 0;
        for (JsonElement round : rounds) {
            toPlay += round.getAsJsonObject().has("subRoundLs") ? round.getAsJsonObject().getAsJsonArray("subRoundLs").size() : 0;
        }
        view.addProperty("questCount", toPlay);
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (JsonElement one : collection("quests")) {
            if (text(one.getAsJsonObject(), "gameId", game.get("gameId").getAsString()) && one.getAsJsonObject().has("userId") && one.getAsJsonObject().has("bestScore")) {
                totals.merge(one.getAsJsonObject().get("userId").getAsString(), one.getAsJsonObject().get("bestScore").getAsInt(), Integer::sum);
            }
        }
        List<String> players = new ArrayList<>(totals.keySet());
        players.sort((a, b) -> totals.get(b) - totals.get(a));
        JsonArray ranks = new JsonArray();
        for (String player : players) {
            ranks.add(gameUser(player, totals.get(player), 1 + (int) totals.values().stream().filter(score -> score > totals.get(player)).count()));
        }
        view.add("userRankList", ranks);
        int place = players.contains(userId) ? ranks.get(players.indexOf(userId)).getAsJsonObject().get("rankNum").getAsInt() : 0;
        view.add("myRank", gameUser(userId, totals.getOrDefault(userId, 0), place));
        view.addProperty("ordSqu", place);
        return view;
    }

    /** A game's or round's certificateInfo (of its seed item) on view as the caller holds it: isObtain 1 once she was given it. */
    private void certified(JsonObject view, JsonObject item, String userId) {
        if (item != null && item.has("certificateInfo")) {
            JsonObject info = item.getAsJsonObject("certificateInfo").deepCopy();
            info.addProperty("isObtain", own(collection("certificates"), "certificateName", info.get("certificateName").getAsString(), userId) == null ? 0 : 1);
            view.add("certificateInfo", info);
        }
    }

    /** The percent of a round's other players whose best score a quest's play (its currScore) beat; 0 when no one else played it. */
    private int beatPercent(JsonObject quest) {
        int others = 0;
        int beaten = 0;
        for (JsonElement one : collection("quests")) {
            if (one != quest && text(one.getAsJsonObject(), "questId", quest.get("questId").getAsString()) && one.getAsJsonObject().has("bestScore")) {
                others++;
                beaten += one.getAsJsonObject().get("bestScore").getAsInt() < quest.get("currScore").getAsInt() ? 1 : 0;
            }
        }
        return others == 0 ? 0 : 100 * beaten / others;
    }

    /** A player of a game's ranking as its rows read her: her name, picture and gender, total score and place. */
    private JsonObject gameUser(String userId, int score, int place) {
        JsonObject user = findBy(collection("users"), "userId", userId);
        JsonObject rank = new JsonObject();
        rank.add("nickName", user == null ? null : user.get("nickName"));
        rank.add("avatarUrl", user == null ? null : user.get("avatar"));
        rank.add("gender", user == null ? null : user.get("gender"));
        rank.addProperty("score", score);
        rank.addProperty("rankNum", place);
        return rank;
    }

    /**
     * A round started from the map (/game/startGame, by its questId): the caller's quest (a first start makes it, as a
     * first play does) with the map round's fields it lacks (its contents, roundMinContentLs, and showAnswer; as she
     * played it) and its questInstId.
     */
    private JsonObject startedRound(String questId, String userId) {
        JsonArray quests = collection("quests");
        synchronized (quests) {
            JsonObject quest = own(quests, "questId", questId, userId);
            if (quest == null) {
                quest = new JsonObject();
                quest.addProperty("id", String.valueOf(nextId.incrementAndGet()));
                quest.addProperty("questId", questId);
                quest.addProperty("userId", userId);
                quests.add(quest);
            }
            JsonObject round = asPlayed(roundVo(questId), userId);
            for (Map.Entry<String, JsonElement> field : round == null ? new JsonObject().entrySet() : round.entrySet()) {
                if (!quest.has(field.getKey()) && !field.getKey().equals("subRoundLs")) {
                    quest.add(field.getKey(), field.getValue().deepCopy());
                }
            }
            if (!quest.has("questInstId")) {
                quest.add("questInstId", quest.get("id"));
            }
            certified(quest, roundVo(questId), userId);
            return quest;
        }
    }

    /**
     * The round a game's map lists after the one of questId among its rounds to play (the subRoundLs in map order:
     * the roundLs are its headings); null after the last or for a round no map lists.
     */
    private JsonObject nextRound(String questId) {
        for (JsonElement game : collection("games")) {
            boolean found = false;
            for (JsonElement round : game.getAsJsonObject().has("roundLs") ? game.getAsJsonObject().getAsJsonArray("roundLs") : new JsonArray()) {
                for (JsonElement sub : round.getAsJsonObject().has("subRoundLs") ? round.getAsJsonObject().getAsJsonArray("subRoundLs") : new JsonArray()) {
                    if (found) {
                        return sub.getAsJsonObject();
                    }
                    found = text(sub.getAsJsonObject(), "questId", questId);
                }
            }
        }
        return null;
    }

    /**
     * The certificates a played round gave the caller (certificate/getDetail with its questId): one object, code 1 and
     * the caller's certificates of that quest (certificates: questId, userId, certificateName, certificatePicPath) when
     * there are some; code 2 (none: the result shows no dialog) otherwise.
     */
    private JsonObject roundCertificates(Map<String, String> params, String userId) {
        JsonArray mine = new JsonArray();
        for (JsonElement certificate : collection("certificates")) {
            if (text(certificate.getAsJsonObject(), "questId", params.get("questId")) && text(certificate.getAsJsonObject(), "userId", userId)) {
                mine.add(certificate);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", mine.size() > 0 ? 1 : 2);
        result.add("certificateList", mine);
        return result;
    }

    /** The analysis of a played round: its paper, each option picked marked (result) and each question's userScore. */
    private JsonArray roundAnalysis(Map<String, String> params) {
        JsonArray analysis = new JsonArray();
        JsonObject content = findBy(collection("quescontents"), "questContentInstId", params.get("questContentInstId"));
        if (content == null || !content.has("examPaperQuestionsVos")) {
            return analysis;
        }
        JsonArray answers = new JsonArray();
        for (JsonElement result : collection("results")) {
            if (text(result.getAsJsonObject(), "examResultId", params.get("examResultId")) && result.getAsJsonObject().has("answers")
                    && result.getAsJsonObject().get("answers").isJsonArray()) {
                answers = result.getAsJsonObject().getAsJsonArray("answers"); // the last submit of this paper
            }
        }
        JsonArray paper = content.getAsJsonArray("examPaperQuestionsVos").deepCopy();
        for (JsonElement element : paper) {
            JsonObject question = element.getAsJsonObject().getAsJsonObject("examQuestionVo");
            JsonObject answer = null;
            for (JsonElement a : answers) {
                answer = text(a.getAsJsonObject(), "probId", question.get("id").getAsString()) ? a.getAsJsonObject() : answer;
            }
            String picked = answer == null || !answer.has("userAnswer") ? "[]" : answer.get("userAnswer").toString();
            boolean right = answer != null;
            if (question.has("examQuestionOptionVos")) {
                for (JsonElement o : question.getAsJsonArray("examQuestionOptionVos")) {
                    JsonObject option = o.getAsJsonObject();
                    boolean chosen = picked.matches(".*[\\[,]\"?" + option.get("id").getAsString() + "\"?[,\\]].*");
                    if (chosen) {
                        option.addProperty("result", option.get("id").getAsString());
                    }
                    right &= chosen == text(option, "correct", "1");
                }
            } else {
                String said = answer == null || !answer.has("probResult") ? "" : answer.get("probResult").getAsString();
                question.addProperty("result", said);
                right &= question.has("refrence") && said.trim().equalsIgnoreCase(question.get("refrence").getAsString().trim());
            }
            question.addProperty("userScore", right && question.has("score") ? question.get("score").getAsInt() : 0);
        }
        JsonObject group = new JsonObject();
        group.add("examName", content.has("questExamInfo") ? content.getAsJsonObject("questExamInfo").get("examName") : JsonNull.INSTANCE);
        group.add("examPaperQuestionsVo", paper);
        analysis.add(group);
        return analysis;
    }

    /**
     * The activities the caller takes part in (getMyAttendActivity, which names no one: the caller's): those already
     * begun (beginTime not after now) whose attendUsers hold the caller, each with the caller's attendTime.
     */
    private Answer startedActivities(Map<String, String> params, String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : collection("activities")) {
            JsonObject activity = element.getAsJsonObject();
            JsonObject attend = activity.has("attendUsers") ? findBy(activity.getAsJsonArray("attendUsers"), "userId", userId) : null;
            if (attend != null && activity.has("beginTime") && activity.get("beginTime").getAsLong() <= System.currentTimeMillis()) {
                JsonObject mine = activity.deepCopy();
                mine.remove("attendUsers");
                mine.add("attendTime", attend.get("attendTime"));
                found.add(mine);
            }
        }
        int pageSize = intParam(params, 20, "pageSize");
        int page = intParam(params, 1, "pageIndex");
        JsonArray items = new JsonArray();
        found.subList(Math.min(found.size(), (page - 1) * pageSize), Math.min(found.size(), page * pageSize)).forEach(items::add);
        return ok(items, found.size());
    }

    /**
     * The comments on one object (a game round's questId, an activity's activityId): its objId or that field is the id;
     * each says whether the caller liked it (hasAppraised).
     */
    private Answer commentsOf(Map<String, String> params, String userId) {
        String id = first(params.get("questId"), params.get("activityId"));
        String field = params.containsKey("questId") ? "questId" : "activityId";
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : collection("comments")) {
            if (text(element.getAsJsonObject(), "objId", id) || text(element.getAsJsonObject(), field, id)) {
                found.add(seenBy("comments", element.getAsJsonObject(), userId));
            }
        }
        if (params.containsKey("sortType")) {
            inOrder(found, params); // an activity's comments in the order asked
        }
        int pageSize = intParam(params, 20, "pageSize");
        int page = intParam(params, 1, "page", "pageIndex");
        JsonArray items = new JsonArray();
        found.subList(Math.min(found.size(), (page - 1) * pageSize), Math.min(found.size(), page * pageSize)).forEach(items::add);
        return ok(items, found.size());
    }

    /**
     * An item of a list or a detail as the caller sees it: a comment (a copy) says whether the caller liked it
     * (hasAppraised); a circle subject (a topic, vote, question or answer) carries its count of likes as stored
     * (awesomeCount; awasomCount as its detail reads it) and whether the caller's is among them (doYouAwesomed);
     * an item of another kind is answered as stored.
     */
    private JsonObject seenBy(String name, JsonObject item, String userId) {
        if (name.equals("comments")) {
            JsonObject comment = item.deepCopy();
            comment.addProperty("hasAppraised", countOf("likes", "commentId", optText(item, "commentId"), userId) > 0);
            return comment;
        }
        if (name.equals("classes")) {
            // a class as the caller sees it: 2 a member, else her request's state (1 waiting, 3 refused), else 4 for a
            // class that takes no one more, else 0; its members counted from its users
            JsonObject klass = item.deepCopy();
            String classId = optText(item, "classId");
            JsonObject request = own(collection("classjoins"), "classId", classId, userId);
            int state = own(collection("classusers"), "classId", classId, userId) != null ? 2
                    : request != null ? request.get("joinState").getAsInt() : text(item, "joinState", "4") ? 4 : 0;
            klass.addProperty("joinState", state);
            klass.addProperty("joinStatus", state);
            for (String count : new String[]{"joinUserCount", "joinedUserCount", "userCount"}) {
                klass.addProperty(count, countOf("classusers", "classId", classId, null));
            }
            for (JsonElement group : klass.has("courseGroups") ? klass.getAsJsonArray("courseGroups") : new JsonArray()) {
                for (JsonElement course : group.getAsJsonObject().getAsJsonArray("courseItems")) { // a course the caller finished is done (2)
                    if (text(course.getAsJsonObject(), "resourceType", "1") && own(collection("reads"), "courseId", optText(course.getAsJsonObject(), "resourceId"), userId) != null) {
                        course.getAsJsonObject().addProperty("state", 2);
                    }
                }
            }
            return klass;
        }
        if (name.equals("topics") || name.equals("answers")) {
            JsonObject subject = item.deepCopy();
            int likes = countOf("likes", "subjectId", optText(item, "subjectId"), null);
            subject.addProperty("awesomeCount", likes);
            subject.addProperty("awasomCount", String.valueOf(likes));
            subject.addProperty("doYouAwesomed", countOf("likes", "subjectId", optText(item, "subjectId"), userId) > 0);
            subject.addProperty("countOfComments", countOf("comments", "subjectId", optText(item, "subjectId"), null)); // its stored comments
            return subject;
        }
        if (name.equals("courses") || name.equals("library")) {
            // a course with its reads (history, as the read rank counts them); a data item with its likes, views (reads) and
            // the coins given to it, as dataInOrder orders by them
            JsonObject copy = item.deepCopy();
            String field = name.equals("courses") ? "courseId" : "libraryId";
            copy.addProperty(name.equals("courses") ? "readNum" : "viewNum", countOf(name.equals("courses") ? "history" : "reads", field, optText(item, field), null));
            copy.addProperty("appraiseNum", countOf("likes", field, optText(item, field), null));
            if (name.equals("library")) {
                copy.addProperty("coinNum", coinsTo(optText(item, field)));
            }
            return copy;
        }
        return item;
    }

    /**
     * A comment posted on an object (discussSubject/postComment with commentType, objId, content, parentCommentId):
     * always a new comment, its text as commentRemark, its author the caller (userName, userPhotoURL, userSex), no
     * hits yet; a course's (commentType 1) names its course as courseId; a reply (parentCommentId not 0) holds its parent
     * as newParentCommentVo and whom it answers (targetUserId, targetUserName, targetCommentRemark).
     */
    private JsonObject postComment(Map<String, String> params, String userId) {
        JsonArray comments = collection("comments");
        synchronized (comments) {
            JsonObject user = findBy(collection("users"), "userId", userId);
            JsonObject comment = new JsonObject();
            String id = String.valueOf(nextId.incrementAndGet());
            comment.addProperty("id", id);
            comment.addProperty("commentId", id);
            merge(comment, params);
            comment.addProperty("commentRemark", params.get("content"));
            if ("1".equals(params.get("commentType"))) {
                comment.addProperty("courseId", params.get("objId")); // a course's, as seeded course comments name it
            }
            if ("8".equals(params.get("commentType"))) {
                comment.addProperty("libraryId", params.get("objId")); // a data item's, as its comment list reads it
            }
            comment.addProperty("userId", userId);
            comment.addProperty("userName", user == null ? null : first(user.has("nickName") ? user.get("nickName").getAsString() : null,
                    user.get("realName").getAsString()));
            comment.addProperty("userPhotoURL", user == null || !user.has("avatar") ? "" : user.get("avatar").getAsString());
            comment.addProperty("userSex", user == null || !user.has("gender") ? 0 : user.get("gender").getAsInt());
            comment.addProperty("createTime", System.currentTimeMillis());
            comment.addProperty("hits", 0);
            comment.addProperty("hasAppraised", false);
            JsonObject parent = "0".equals(params.get("parentCommentId")) ? null : findBy(comments, "commentId", params.get("parentCommentId"));
            if (parent != null) {
                JsonObject shown = new JsonObject();
                for (String f : new String[]{"commentId", "userId", "userName", "userPhotoURL", "userSex", "commentRemark", "createTime"}) {
                    shown.add(f, parent.get(f));
                }
                comment.add("newParentCommentVo", shown);
                comment.add("targetUserId", parent.get("userId")); // whom it answers, as My comments shows a reply
                comment.add("targetUserName", parent.get("userName"));
                comment.add("targetCommentRemark", parent.get("commentRemark"));
                answering(comment, parent); // and as the lists of CommentVo2 read it
            }
            comments.add(comment);
            return comment;
        }
    }

    /** A reply (when it answers a parent) holds the comment it answers as parentComment: its author, time and words (replyComment). */
    private static void answering(JsonObject comment, JsonObject parent) {
        if (parent != null) {
            JsonObject reply = new JsonObject();
            for (String field : new String[]{"commentId", "userId", "userName", "userPhotoURL", "userSex", "anonymousFlag", "createTime"}) {
                reply.add(field, parent.get(field));
            }
            reply.add("replyComment", parent.get("commentRemark"));
            comment.add("parentComment", reply);
        }
    }

    /** Read, write or delete in one collection, answered in the app's or the framework's envelope. */
    private Answer storeCall(String name, String action, Map<String, String> params, JsonElement jsonBody, String userId, boolean framework) {
        JsonArray items = collection(name);
        synchronized (items) {
            JsonObject item = findItem(name, items, params);
            // a request that asks for a page (a page size) reads a list, whatever its name
            boolean paged = params.keySet().stream().anyMatch(k -> k.toLowerCase(Locale.ROOT).endsWith("pagesize"));
            if (isDelete(action)) {
                if (item != null) {
                    items.remove(item);
                }
                return framework ? framework(0, "", JsonNull.INSTANCE) : ok(new JsonPrimitive(""), 0);
            }
            if (isWrite(action) && !paged) {
                // starting an attempt at an item that holds questions (an exam, a survey) answers its paper
                if (item != null && action.toLowerCase(Locale.ROOT).startsWith("start") && item.has("questions")) {
                    JsonArray paper = item.getAsJsonArray("questions");
                    return framework ? framework(0, "", paper) : ok(paper, paper.size());
                }
                boolean created = false;
                if (item == null) {
                    item = new JsonObject();
                    String id = String.valueOf(nextId.incrementAndGet());
                    item.addProperty("id", id);
                    item.addProperty("objId", id);
                    // and under the collection's own id name (commentId, answerId, ...)
                    item.addProperty(name.replaceFirst("s$", "") + "Id", id);
                    item.addProperty("createTime", System.currentTimeMillis());
                    if (userId != null) {
                        item.addProperty("userId", userId);
                    }
                    items.add(item);
                    created = true;
                }
                Map<String, String> fields = new LinkedHashMap<>(params);
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // a param that named the item by its id (questId = the item's id) does not rename the item's own field
                    if (!param.getKey().equals("id") && text(item, "id", param.getValue()) && item.has(param.getKey())
                            && !text(item, param.getKey(), param.getValue())) {
                        fields.remove(param.getKey());
                    }
                }
                merge(item, fields);
                for (Map.Entry<String, String> param : created ? params.entrySet() : new LinkedHashMap<String, String>().entrySet()) {
                    String key = param.getKey().toLowerCase(Locale.ROOT);
                    if ((key.equals("id") || key.endsWith("id") && !key.contains("parent") && !key.contains("org")) && "0".equals(param.getValue())) {
                        item.add(param.getKey(), item.get("objId")); // an id sent as 0 names the new item: the server assigns it
                    }
                }
                if (jsonBody != null && !jsonBody.isJsonObject()) {
                    item.add("content", jsonBody);
                }
                if (created) {
                    stamp(items, item, userId);
                }
                if (!framework && (name.equals("members") || action.toLowerCase(Locale.ROOT).contains("awesome"))) {
                    // joining a group or liking something answers the new count of its members or likes
                    int count = 0;
                    for (JsonElement other : items) {
                        boolean same = true;
                        for (Map.Entry<String, String> param : params.entrySet()) {
                            String k = param.getKey().toLowerCase(Locale.ROOT);
                            if (k.endsWith("id") && !k.equals("userid") && !text(other.getAsJsonObject(), param.getKey(), param.getValue())) {
                                same = false;
                            }
                        }
                        count += same ? 1 : 0;
                    }
                    return ok(new JsonPrimitive(count), 0);
                }
                return framework ? framework(0, "", item) : ok(item, 0);
            }
            if (item != null) {
                // a read named for a list the record holds (classActiveDate: its activeDate; findQuestionsByActivityId:
                // an exam's questions) answers that list
                for (Map.Entry<String, JsonElement> field : item.entrySet()) {
                    if (!framework && field.getValue().isJsonArray() && field.getKey().length() > 6
                            && action.toLowerCase(Locale.ROOT).contains(field.getKey().toLowerCase(Locale.ROOT))) {
                        JsonArray held = field.getValue().getAsJsonArray();
                        if (name.equals("topicals") && Long.parseLong(first(params.get("stageId"), "0")) > 0) { // a topical's courses of the stage chosen (-1 or 0: all stages)
                            held = filter(held, Collections.singletonMap("stageId", params.get("stageId"))).stream().collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
                        }
                        if (name.equals("topicals") && "2".equals(params.get("sortOrder"))) { // a topical's stages and courses, Newest first: the last added first
                            JsonArray reversed = new JsonArray();
                            for (int i = held.size() - 1; i >= 0; i--) {
                                reversed.add(held.get(i));
                            }
                            return ok(reversed, reversed.size());
                        }
                        return ok(held, held.size());
                    }
                }
                String read = action.toLowerCase(Locale.ROOT);
                String kind = name.replaceFirst("s$", "");
                if (!framework && (read.endsWith(kind + "list") || read.endsWith(kind + "ls"))) {
                    // a list of its own kind named by one item (getRecommendCourseList?courseId): the others that pass the other filters
                    JsonObject named = item;
                    Map<String, String> others = new LinkedHashMap<>(params);
                    others.keySet().removeIf(k -> text(named, k, params.get(k)) && k.toLowerCase(Locale.ROOT).endsWith("id"));
                    JsonArray list = new JsonArray();
                    filter(items, others).stream().filter(one -> one != named).forEach(list::add);
                    return ok(list, list.size());
                }
                return framework ? framework(0, "", item) : ok(seenBy(name, item, userId), 0);
            }
            if (singles.contains(name) && items.size() > 0) {
                return framework ? framework(0, "", items.get(0)) : ok(items.get(0), 1);
            }
            List<JsonObject> found = filter(items, params);
            if (name.equals("comments") && params.containsKey("sortType")) {
                inOrder(found, params); // a circle topic's or vote's comments in the order asked
            }
            if (name.equals("topics") && action.matches("(?i)hotLs|newSubjectLs")) {
                // a circle's Latest tab (and its search) newest first; its Hot tab the stuck ones first, then by their stored likes and comments
                Comparator<JsonObject> newest = Comparator.comparingDouble(t -> -number(t, "createDate"));
                found.sort(!action.equalsIgnoreCase("hotLs") ? newest : Comparator.<JsonObject>comparingDouble(t -> -number(t, "topFlag"))
                        .thenComparingInt(t -> -countOf("likes", "subjectId", optText(t, "subjectId"), null) - countOf("comments", "subjectId", optText(t, "subjectId"), null)).thenComparing(newest));
            }
            if (name.equals("topics") && action.equalsIgnoreCase("essenceSubjectLs")) {
                found.removeIf(t -> number(t, "essenceFlag") <= 0); // a circle's Essence tab: its essence (featured) posts only
            }
            if (name.equals("library") && params.containsKey("sortOrder")) {
                dataInOrder(found, params.get("sortOrder")); // the data library's order picker
            }
            if (userId != null && action.toLowerCase(Locale.ROOT).startsWith("my") && !name.equals("users") && carries(items, "userId")) {
                found.removeIf(one -> !text(one, "userId", userId)); // a "my" list (my comments, my records, ...): the caller's own
            }
            if (name.equals("classes") && action.toLowerCase(Locale.ROOT).startsWith("my")) {
                found.removeIf(one -> { // those she joined (2) or asked to join (1)
                    int state = seenBy(name, one, userId).get("joinState").getAsInt();
                    return state != 1 && state != 2;
                });
            }
            int pageSize = intParam(params, 20, "pageSize", "size", "limit", "rows", "numPerPage");
            int page = intParam(params, 1, "page", "pageNo", "pageIndex", "currentPage", "pageNum", "pageNumber", "curPage");
            int from = Math.max(0, Math.min(found.size(), (page - 1) * pageSize));
            int to = Math.min(found.size(), from + pageSize);
            JsonArray pageItems = new JsonArray();
            for (JsonObject o : found.subList(from, to)) {
                pageItems.add(name.equals("users") ? publicUser(o) : seenBy(name, o, userId));
            }
            String lowerAction = action.toLowerCase(Locale.ROOT);
            if (!framework && !paged && (lowerAction.endsWith("detail") || lowerAction.endsWith("info"))) {
                // a detail read names one item, by a field other than its own id: the first that has it
                for (JsonObject one : found) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        if (param.getKey().toLowerCase(Locale.ROOT).endsWith("id") && text(one, param.getKey(), param.getValue())) {
                            return ok(one, 0);
                        }
                    }
                }
            }
            if (!framework && (lowerAction.endsWith("detail") || lowerAction.startsWith("my") && lowerAction.endsWith("statistics")) && userId != null
                    && params.keySet().stream().noneMatch(k -> k.toLowerCase(Locale.ROOT).endsWith("id"))) {
                // a detail read that names no item (getMyLiveUserDetail, myStudyStatistics): the caller's own, when there is one
                JsonObject own = findBy(items, "userId", userId);
                if (own != null) {
                    return ok(own, 0);
                }
            }
            if (!framework && !paged && (lowerAction.endsWith("info") || lowerAction.endsWith("summary") || lowerAction.endsWith("stats"))) {
                // a read named for one record (…Info, summary, …Stats) that no id picks: the first match, or an empty object
                return ok(found.isEmpty() ? new JsonObject() : found.get(0), found.size());
            }
            if (framework && !(lowerAction.contains("list") || lowerAction.contains("page") || lowerAction.endsWith("s"))) {
                // a single-object answer: the first match that has a named id (else the first match), or an empty object
                for (JsonObject one : found) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        if (param.getKey().toLowerCase(Locale.ROOT).endsWith("id") && text(one, param.getKey(), param.getValue())) {
                            return framework(0, "", one);
                        }
                    }
                }
                return framework(0, "", found.isEmpty() ? new JsonObject() : found.get(0));
            }
            if (framework) {
                JsonObject more = new JsonObject();
                more.add("data", pageItems);
                more.addProperty("haveMore", to < found.size());
                // the same page as the framework's paginated list: list, pageNumber, objectsPerPage, fullListSize
                more.add("list", pageItems);
                more.addProperty("pageNumber", page);
                more.addProperty("objectsPerPage", pageSize);
                more.addProperty("fullListSize", found.size());
                return framework(0, "", more);
            }
            return ok(pageItems, found.size());
        }
    }

    // ------------------------------------------------------------ Study: data library and columns

    /**
     * The study calls that the generic store cannot answer as the screens read them (null for any other): a like of a
     * course, package or comment (one a user; the new count); a course's read time (kept, and the course in the reader's history); new data (its id); the comments of a course or a data item (its own only); the course search's columns and a
     * course's recommended courses (lists), the activities set on a course
     * (one object); a package section's course at a place (basicCourse/sectionCourse);
     * the columns of a column classify (celebrity/columnLs: its columnId names the classify, 0 all); the stars
     * (celebrity/starStudentLs: each user who made data, with the count of their data and of its likes, most first);
     * a user's data (queryLibraryBySearch with a userId: the data that user made, shared or not by shareFilter); a data item's detail with the coins
     * given to it (obtainCoin), whether the caller gave some (rewardFlag) and holds it among the favourites (collectFlag); a course's
     * detail with whether the caller holds it among the favourites (hasFavrited); each detail with its likes and whether the
     * caller's is among them; the caller's favourite data (getMaterialCollect).
     */
    private Answer studyCall(String lower, Map<String, String> params, String userId) {
        if (lower.startsWith("/basiccourse/userappraise") && params.containsKey("courseId") && !params.containsKey("objId")) {
            // liking a course or a package: one like a user, answered with the course's new count of likes
            String course = params.get("courseId");
            if (countOf("likes", "courseId", course, userId) == 0) {
                storeNew("likes", "userAppraise", Collections.singletonMap("courseId", course), null, userId);
            }
            return ok(new JsonPrimitive(String.valueOf(countOf("likes", "courseId", course, null))), 0);
        }
        if (lower.startsWith("/basiccourse/userappraise") && "2".equals(params.get("objType")) || lower.endsWith("/postawesometocomment")) {
            // liking a comment (objId; a circle's or a class question's by commentId): one like a user (a second is refused),
            // answered with the comment's new count of likes, kept as its hits
            String comment = first(params.get("objId"), params.get("commentId"));
            if (countOf("likes", "commentId", comment, userId) > 0) {
                return refuse(3, "You already liked this comment");
            }
            storeNew("likes", "userAppraise", Collections.singletonMap("commentId", comment), null, userId);
            int likes = countOf("likes", "commentId", comment, null);
            JsonObject liked = findBy(collection("comments"), "commentId", comment);
            if (liked != null) {
                liked.addProperty("hits", likes);
            }
            return ok(new JsonPrimitive(String.valueOf(likes)), 0);
        }
        if (lower.endsWith("/markofflinecoursereadtime") && params.containsKey("offLineCourseReadTimeVoList")) {
            // the read times kept offline (HomeActivity sends them at start): each kept as its course's read time sent online
            for (JsonElement each : JsonParser.parseString(params.get("offLineCourseReadTimeVoList")).getAsJsonArray()) {
                Map<String, String> one = new LinkedHashMap<>();
                each.getAsJsonObject().entrySet().forEach(field -> one.put(field.getKey(), field.getValue().getAsString()));
                studyCall("/basiccourse/" + one.get("courseId") + "/markcoursereadtime", one, userId);
            }
            return ok(new JsonPrimitive(""), 0);
        }
        if (lower.endsWith("/markcoursereadtime")) {
            // a read time is kept, and its course stands in the reader's history: one entry a user and course, at its last read
            JsonObject course = findBy(collection("courses"), "courseId", params.get("courseId"));
            JsonObject read = own(collection("history"), "courseId", params.get("courseId"), userId);
            if (read == null && course != null) {
                read = new JsonObject();
                read.addProperty("id", String.valueOf(nextId.incrementAndGet()));
                read.add("courseId", course.get("courseId"));
                read.addProperty("userId", userId);
                JsonObject vo = new JsonObject();
                for (String field : new String[]{"courseId", "title", "smallIcon", "columnName"}) {
                    vo.add(field, first(course, field));
                }
                read.add("courseVo", vo);
                collection("history").add(read);
            }
            if (read != null) {
                read.addProperty("readTime", System.currentTimeMillis());
            }
            return storeCall("readtimes", "markCourseReadTime", params, null, userId, false);
        }
        if (lower.startsWith("/search/getcomyandcolumn")) {
            // the course search's column picker: each column that a course names, once
            Map<String, JsonObject> columns = new LinkedHashMap<>();
            for (JsonElement course : collection("courses")) {
                String id = optText(course.getAsJsonObject(), "columnId");
                if (id != null && !columns.containsKey(id)) {
                    JsonObject column = new JsonObject();
                    column.addProperty("columnId", Long.parseLong(id));
                    column.addProperty("columnName", optText(course.getAsJsonObject(), "columnName"));
                    columns.put(id, column);
                }
            }
            JsonArray list = new JsonArray();
            columns.values().forEach(list::add);
            return ok(list, list.size());
        }
        if (lower.endsWith("/createlibrary")) {
            // new data: kept with its maker, id and dates, answered with its id (which the app opens it by)
            JsonObject data = storeNew("library", "createLibrary", params, null, userId);
            data.addProperty("libraryId", data.get("id").getAsLong());
            JsonObject creator = data.has("user") ? data.getAsJsonObject("user").deepCopy() : new JsonObject();
            creator.addProperty("userId", userId);
            data.add("creator", creator);
            data.addProperty("pubTime", data.get("createTime").getAsLong());
            data.addProperty("ossState", 1); // a picture or a recording needs no processing: ready at once
            data.addProperty("state", 1);
            if (String.valueOf(optText(data, "resUrl")).matches("(?i).*\\.(m4a|mp3|aac|amr|wav)")) {
                data.addProperty("resTypeId", 9); // a recording (the recorder's audio_record.m4a): its page plays it
                data.addProperty("resTypeName", "Audio");
            } else if (String.valueOf(optText(data, "resUrl")).matches("(?i).*\\.(jpe?g|png|gif|webp)")) {
                data.addProperty("resTypeId", 2); // a picture: its page opens it in the picture viewer
                data.addProperty("resTypeName", "Picture");
            }
            return ok(new JsonPrimitive(data.get("id").getAsString()), 0);
        }
        if (lower.equals("/celebrity/share") || lower.equals("/celebrity/cancelshare")) {
            // the maker puts her data on the shelf for all (shared: state 1) or takes it off (0)
            JsonObject data = findBy(collection("library"), "id", params.get("libraryId"));
            if (data == null || !userId.equals(creatorOf(data))) {
                return refuse(3, "No such data");
            }
            data.addProperty("state", lower.endsWith("/share") ? 1 : 0);
            return ok(new JsonPrimitive(""), 0);
        }
        if (lower.endsWith("/getcommentls") || lower.endsWith("/commentls")) {
            // a course's comments (posted with its id as subjectId, or as objId with a commentType) or a data item's (its libraryId, or posted as topicId): only its own
            String course = params.get("courseId");
            String data = params.get("libraryId");
            List<JsonObject> own = new ArrayList<>();
            for (JsonElement element : collection("comments")) {
                JsonObject comment = element.getAsJsonObject();
                if (course != null ? courseComment(comment, course) : text(comment, "libraryId", data) || text(comment, "topicId", data)) {
                    own.add(seenBy("comments", comment, userId));
                }
            }
            return page(inOrder(own, params), params);
        }
        if (lower.endsWith("/getsectioncourses") && params.containsKey("itemId")) {
            // an ability's courses (an evaluation model's levelItemId): the courses its model names
            List<JsonObject> courses = new ArrayList<>();
            for (JsonElement cp : collection("cps")) {
                for (JsonElement model : cp.getAsJsonObject().getAsJsonArray("models")) {
                    if (text(model.getAsJsonObject(), "levelItemId", params.get("itemId")) && model.getAsJsonObject().has("courseIds")) {
                        model.getAsJsonObject().getAsJsonArray("courseIds").forEach(id -> courses.add(findBy(collection("courses"), "courseId", id.getAsString())));
                    }
                }
            }
            return page(courses, params);
        }
        if (lower.endsWith("/getcourseexam") && params.containsKey("examId")) {
            // an ability's course row asks with its course's id (as examId): answered with that course's id, which opens it
            JsonObject course = findBy(collection("courses"), "courseId", params.get("examId"));
            return ok(new JsonPrimitive(course == null ? "" : course.get("courseId").getAsString()), 0);
        }
        if (lower.endsWith("/getrecommendcourselist")) {
            // a course's recommended courses: the other courses of its classify (of all, when it has none), a list
            JsonObject course = findBy(collection("courses"), "id", params.get("courseId"));
            String classify = course == null ? null : optText(course, "classifyId");
            JsonArray others = new JsonArray();
            for (JsonElement element : collection("courses")) {
                JsonObject other = element.getAsJsonObject();
                if (!text(other, "id", params.get("courseId")) && (classify == null || text(other, "classifyId", classify))) {
                    others.add(other);
                }
            }
            return ok(others, others.size());
        }
        if (lower.endsWith("/getactivityofobject")) {
            // the activities set on an object (activityType KC: a course, activityObjId its id), one object holding their list
            JsonObject related = new JsonObject();
            related.addProperty("enterObjType", params.get("type"));
            related.addProperty("enterObjId", params.get("courseId"));
            JsonArray activities = new JsonArray();
            for (JsonElement activity : collection("activities")) {
                if (text(activity.getAsJsonObject(), "activityType", params.get("type")) && text(activity.getAsJsonObject(), "activityObjId", params.get("courseId"))) {
                    activities.add(activity);
                }
            }
            related.add("objActVoLs", activities);
            return ok(related, 0);
        }
        if (lower.endsWith("/sectioncourse")) {
            // the item at a place (index from 1) of a package's section, with its place and whether its section is the
            // package's first or last; the place before the first (0) is the previous section's last item, the place
            // after the last the next section's first
            JsonObject section = findBy(collection("sections"), "sectionId", first(params.get("sectionId"), "0"));
            List<JsonObject> sections = section == null || !section.has("courseId") ? new ArrayList<>()
                    : filter(collection("sections"), Collections.singletonMap("courseId", section.get("courseId").getAsString()));
            int at = sections.indexOf(section);
            List<JsonObject> items = filter(collection("sectionitems"), Collections.singletonMap("sectionId", first(params.get("sectionId"), "0")));
            int index = "0".equals(params.get("index")) ? 0 : intParam(params, 1, "index");
            if (index == 0 && at > 0) {
                at--;
                items = filter(collection("sectionitems"), Collections.singletonMap("sectionId", sections.get(at).get("sectionId").getAsString()));
                index = items.size();
            } else if (index > items.size() && at >= 0 && at + 1 < sections.size()) {
                at++;
                items = filter(collection("sectionitems"), Collections.singletonMap("sectionId", sections.get(at).get("sectionId").getAsString()));
                index = 1;
            }
            if (index < 1 || index > items.size()) {
                return refuse(3, "The section has no course at this place");
            }
            JsonObject place = new JsonObject();
            place.add("itemVo", items.get(index - 1));
            place.addProperty("index", index);
            place.addProperty("total", items.size());
            place.addProperty("beginFlag", at <= 0);
            place.addProperty("endFlag", at < 0 || at == sections.size() - 1);
            return ok(place, 0);
        }
        if (lower.equals("/celebrity/columncoursels") && findBy(collection("stages"), "stageId", params.get("stageId")) != null) {
            return pageOf(findBy(collection("stages"), "stageId", params.get("stageId")).getAsJsonArray("courseLs"), params, "currentPage"); // a stage's courses: those it holds
        }
        if (lower.endsWith("/columnls")) {
            String classify = params.getOrDefault("columnId", "0");
            Map<String, String> rest = new LinkedHashMap<>(params);
            rest.remove("columnId");
            JsonArray columns = new JsonArray();
            for (JsonElement column : collection("columns")) {
                if (classify.equals("0") || classify.isEmpty() || text(column.getAsJsonObject(), "classifyId", classify)) {
                    columns.add(column);
                }
            }
            return page(filter(columns, rest), params);
        }
        if (lower.endsWith("/starstudentls")) {
            Map<String, JsonObject> stars = new LinkedHashMap<>();
            for (JsonElement element : collection("library")) {
                JsonObject data = element.getAsJsonObject();
                String maker = creatorOf(data);
                JsonObject user = findBy(collection("users"), "userId", maker);
                if (user == null) {
                    continue;
                }
                JsonObject star = stars.computeIfAbsent(maker, id -> {
                    JsonObject one = new JsonObject();
                    JsonObject who = new JsonObject();
                    who.addProperty("userId", id);
                    who.addProperty("nickName", first(optText(user, "nickName"), optText(user, "nickname"), optText(user, "realName")));
                    who.addProperty("avasterURL", first(optText(user, "avatar"), ""));
                    who.addProperty("sex", (int) number(user, "gender"));
                    one.add("user", who);
                    one.addProperty("shareCount", 0);
                    one.addProperty("appraiseCount", 0);
                    one.addProperty("coinCount", "0");
                    return one;
                });
                star.addProperty("shareCount", star.get("shareCount").getAsInt() + 1);
                star.addProperty("appraiseCount", star.get("appraiseCount").getAsInt() + countOf("likes", "libraryId", optText(data, "libraryId"), null)); // her data's stored likes
                star.addProperty("coinCount", String.valueOf(Integer.parseInt(star.get("coinCount").getAsString()) + coinsTo(optText(data, "libraryId")))); // and the coins given to it
            }
            List<JsonObject> ranked = new ArrayList<>(stars.values());
            ranked.sort((a, b) -> b.get("shareCount").getAsInt() - a.get("shareCount").getAsInt());
            return page(ranked, params);
        }
        JsonObject detail = lower.endsWith("/getdetaillibraryvo") ? findBy(collection("library"), "id", params.get("libraryId")) : null;
        if (detail != null) {
            // the coins given to the data (virtualCoin/offerCoin4Object, type DSZL) and whether the caller gave some
            detail = detail.deepCopy();
            detail.addProperty("obtainCoin", String.valueOf(coinsTo(params.get("libraryId"))));
            detail.addProperty("rewardFlag", countOf("coins", "objectId", params.get("libraryId"), userId) > 0);
            detail.addProperty("collectFlag", favourite("libraryId", params.get("libraryId"), "5", userId) != null);
            detail.addProperty("appraiseNum", countOf("likes", "libraryId", params.get("libraryId"), null)); // its likes, and the caller's among them
            detail.addProperty("appraiseFlag", countOf("likes", "libraryId", params.get("libraryId"), userId) > 0);
            return ok(detail, 0);
        }
        JsonObject course = lower.startsWith("/basiccourse/getcoursedetail") ? findBy(collection("courses"), "courseId", params.get("courseId")) : null;
        if (course != null) {
            // a course's (or package's) detail with whether the caller holds it among the favourites (type 3)
            course = course.deepCopy();
            course.addProperty("hasFavrited", favourite("courseId", params.get("courseId"), "3", userId) != null);
            course.addProperty("appraiseNum", countOf("likes", "courseId", params.get("courseId"), null)); // its likes, and the caller's among them
            course.addProperty("hasAppraised", countOf("likes", "courseId", params.get("courseId"), userId) > 0);
            course.addProperty("hasReaded", own(collection("reads"), "courseId", params.get("courseId"), userId) != null); // the caller finished it
            int comments = 0; // its comments, as its comment list holds them
            for (JsonElement c : collection("comments")) {
                comments += courseComment(c.getAsJsonObject(), params.get("courseId")) ? 1 : 0;
            }
            course.addProperty("commentNum", comments);
            // the stars its ratings (marks) gave, their count and average (to one decimal), and the caller's own rating
            int stars = 0, ratings = 0;
            for (JsonElement mark : collection("marks")) {
                if (text(mark.getAsJsonObject(), "courseId", params.get("courseId")) && mark.getAsJsonObject().has("score")) {
                    stars += mark.getAsJsonObject().get("score").getAsInt();
                    ratings++;
                    if (text(mark.getAsJsonObject(), "userId", userId)) {
                        course.addProperty("markStarNum", mark.getAsJsonObject().get("score").getAsInt());
                    }
                }
            }
            course.addProperty("starTotal", stars);
            course.addProperty("starUserTotal", ratings);
            course.addProperty("avgStar", ratings == 0 ? 0 : Math.round(stars * 10.0 / ratings) / 10.0);
            return ok(course, 0);
        }
        if (lower.endsWith("/getmaterialcollect")) {
            // my favourite data: the data items the caller holds a favourite of (collected by their libraryId)
            JsonArray mine = new JsonArray();
            for (JsonElement record : collection("collections")) {
                String id = text(record.getAsJsonObject(), "userId", userId) ? optText(record.getAsJsonObject(), "libraryId") : null;
                JsonObject data = findBy(collection("library"), "id", id);
                if (data != null) {
                    mine.add(seenBy("library", data, userId));
                }
            }
            return page(filter(mine, params), params);
        }
        String maker = params.get("userId");
        if (lower.endsWith("/querylibrarybysearch") && maker != null && !maker.isEmpty()) {
            JsonArray made = new JsonArray();
            String shared = params.get("shareFilter"); // 1 shared (on the shelf: state 1), 0 not shared, -1 either
            for (JsonElement data : collection("library")) {
                boolean shelved = "1".equals(optText(data.getAsJsonObject(), "state"));
                if (maker.equals(creatorOf(data.getAsJsonObject())) && !("1".equals(shared) && !shelved) && !("0".equals(shared) && shelved)) {
                    made.add(seenBy("library", data.getAsJsonObject(), userId));
                }
            }
            Map<String, String> rest = new LinkedHashMap<>(params);
            rest.remove("filterId");
            return page(dataInOrder(filter(made, rest), first(params.get("sortOrder"), "new")), params);
        }
        return null;
    }

    // ------------------------------------------------------------ User centre

    /**
     * The user centre's reads computed from the caller's records (null for any other call): about us as HTML; credits
     * (studyScore: the caller's scores, by year, scoreType and gainType: their filter options, years, page, sum and
     * sums by type); points (integralrecords: the caller's point events, by event and by month, the last day's; her
     * points and the level they reach; the levels and rewards as configured); the caller's rank by the points of the tab's period among all
     * users (or the department's); the study statistics of the year asked ("all": every year), counted from the user's credits, points, course
     * study records (readtimes), rounds played, circle topics, comments and likes, with her level and the share of her
     * company's other users she beats by the year's points.
     */
    private Answer usercenterCall(String lower, Map<String, String> params, String userId) {
        if (lower.equals("/personalcenter/mycomment/coursecomments")) {
            // my course comments: the caller's comments on a course (posted with its id as courseId or subjectId), newest
            // first, each with the course it is on (objId, objName)
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement element : collection("comments")) {
                JsonObject comment = element.getAsJsonObject();
                String on = comment.has("courseId") ? comment.get("courseId").getAsString() : comment.has("subjectId") ? comment.get("subjectId").getAsString() : null;
                JsonObject course = findBy(collection("courses"), "courseId", on);
                if (course != null && text(comment, "userId", userId)) {
                    JsonObject row = comment.deepCopy();
                    row.add("objId", course.get("courseId"));
                    row.add("objName", course.get("courseName"));
                    mine.add(row);
                }
            }
            mine.sort((a, b) -> Double.compare(number(b, "createTime"), number(a, "createTime")));
            return page(mine, params);
        }
        if (lower.equals("/personalcenter/aboutusv2")) {
            JsonArray about = collection("about");
            return new Answer(200, about.size() == 0 ? "" : about.get(0).getAsJsonObject().get("content").getAsString());
        }
        if (lower.startsWith("/studyscore/")) {
            String year = params.getOrDefault("selectedYearValue", "all");
            List<JsonObject> scores = new ArrayList<>();
            JsonObject filter = new JsonObject();
            JsonArray years = new JsonArray();
            // each option list begins with its "all" entry, valued as the app sends an unpicked one ("all" years, "" type or way)
            for (String[] all : new String[][]{{"scoreTypeList", "All types", ""}, {"gainTypeList", "All ways", ""}, {"years", "All years", "all"}}) {
                JsonObject option = new JsonObject();
                option.addProperty("name", all[1]);
                option.addProperty("value", all[2]);
                (all[0].equals("years") ? years : filterList(filter, all[0])).add(option);
            }
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonElement element : collection("scores")) {
                JsonObject score = element.getAsJsonObject();
                if (!text(score, "userId", userId)) {
                    continue;
                }
                String y = String.valueOf(java.time.Instant.ofEpochMilli((long) number(score, "date")).atZone(java.time.ZoneOffset.UTC).getYear());
                for (String[] f : new String[][]{{"scoreTypeList", "scoreType"}, {"gainTypeList", "gainType"}, {"years", "year"}}) {
                    String value = f[1].equals("year") ? y : score.has(f[1]) ? score.get(f[1]).getAsString() : null;
                    if (value != null && seen.add(f[1] + value)) {
                        JsonObject option = new JsonObject();
                        option.addProperty("name", value);
                        option.addProperty("value", value);
                        (f[1].equals("year") ? years : filterList(filter, f[0])).add(option);
                    }
                }
                if (("all".equals(year) || y.equals(year)) && matches(score, "scoreType", params.get("selectedTypeValue"))
                        && matches(score, "gainType", params.get("selectedWayValue"))) {
                    scores.add(score);
                }
            }
            if (lower.endsWith("/queryfilter")) {
                return ok(filter, 0);
            }
            if (lower.endsWith("/yearoptionlist")) {
                return ok(years, years.size());
            }
            Map<String, Double> byType = new LinkedHashMap<>();
            double sum = 0;
            for (JsonObject score : scores) {
                double value = Double.parseDouble(score.get("value").getAsString()) * (number(score, "handleType") == 1 ? 1 : -1);
                sum += value;
                byType.merge(score.has("scoreType") ? score.get("scoreType").getAsString() : "", value, Double::sum);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("sumValue", decimal(sum));
            if (lower.endsWith("/detailstats")) {
                return ok(answer, 0);
            }
            if (lower.endsWith("/summary")) {
                JsonArray items = new JsonArray();
                byType.forEach((name, value) -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", name);
                    item.addProperty("value", decimal(value));
                    items.add(item);
                });
                answer.add("itemList", items);
                return ok(answer, 0);
            }
            int size = intParam(params, 20, "pageSize");
            int from = Math.min(scores.size(), (intParam(params, 1, "currentPage") - 1) * size);
            JsonArray page = new JsonArray();
            scores.subList(from, Math.min(scores.size(), from + size)).forEach(page::add);
            return ok(page, scores.size());
        }
        if (!lower.startsWith("/personalcenter/")) {
            return null;
        }
        String what = lower.substring("/personalcenter/".length());
        if (what.equals("integralranks") || what.equals("integralrewards")) {
            JsonArray items = collection(what);
            return ok(items, items.size());
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : collection("integralrecords")) {
            JsonObject record = element.getAsJsonObject();
            if (text(record, "userId", userId)) {
                mine.add(record);
            }
        }
        mine.sort((x, y) -> Double.compare(number(y, "date"), number(x, "date")));
        if (what.equals("myintegralbriefinfo")) {
            // the caller's points and the level they reach; the next level begins above its top
            JsonObject level = levelOf(userId), info = new JsonObject();
            info.addProperty("curScore", (long) pointsOf(userId, "all"));
            info.addProperty("level", (long) number(level, "level"));
            info.addProperty("nextScore", (long) number(level, "maxScore") + 1);
            return ok(info, 0);
        }
        if (what.startsWith("myintegralaccounting") || what.equals("myintegrallastday")) {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            long lastDay = mine.isEmpty() ? 0 : (long) number(mine.get(0), "date") / 86_400_000L;
            for (JsonObject record : mine) {
                long date = (long) number(record, "date");
                String key = what.endsWith("monthly") ? java.time.Instant.ofEpochMilli(date).atZone(java.time.ZoneOffset.UTC).toLocalDate().toString().substring(0, 7)
                        : record.get("eventName").getAsString();
                if (what.equals("myintegrallastday") && date / 86_400_000L != lastDay) {
                    continue;
                }
                JsonObject group = groups.computeIfAbsent(key, k -> new JsonObject());
                double total = number(group, "score") + number(record, "score");
                group.addProperty("score", total);
                group.addProperty("month", key);
                group.addProperty("amount", decimal(total));
                group.addProperty("eventName", key);
                group.addProperty("eventScore", total);
                group.addProperty("lastestEventDate", Math.max((long) number(group, "lastestEventDate"), date));
                group.addProperty("title", key);
                group.addProperty("content", (total >= 0 ? "+" : "") + decimal(total));
            }
            JsonArray items = new JsonArray();
            groups.values().forEach(items::add);
            return ok(items, items.size());
        }
        if (what.equals("myranking") || what.equals("rankingchart")) {
            // each tab's period, as its title names it: 001 this week, 004 last week, 002 this month, 005 last month, else all time
            java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC), monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
            String category = params.getOrDefault("category", "");
            java.time.LocalDate from = category.equals("001") ? monday : category.equals("004") ? monday.minusWeeks(1)
                    : category.equals("002") ? today.withDayOfMonth(1) : category.equals("005") ? today.withDayOfMonth(1).minusMonths(1) : null;
            java.time.LocalDate to = from == null ? null : category.equals("001") || category.equals("004") ? from.plusWeeks(1) : from.plusMonths(1);
            Map<String, Double> periodPoints = new LinkedHashMap<>();
            for (JsonElement element : collection("integralrecords")) {
                JsonObject record = element.getAsJsonObject();
                long date = (long) number(record, "date");
                if (from == null || date >= from.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()
                        && date < to.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()) {
                    periodPoints.merge(record.get("userId").getAsString(), number(record, "score"), Double::sum);
                }
            }
            String keyword = first(params.get("keyword"), "");
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonElement element : collection("users")) {
                JsonObject user = element.getAsJsonObject();
                if (!keyword.isEmpty() && !first(user, "deptPath").getAsString().contains("/" + keyword + "/")) {
                    continue; // the picked department's people only
                }
                JsonObject rank = new JsonObject();
                rank.addProperty("userId", Long.parseLong(user.get("userId").getAsString()));
                rank.add("realName", user.get("realName"));
                rank.add("avatarURL", user.get("avatar"));
                rank.add("sex", user.get("gender"));
                rank.addProperty("totalScore", periodPoints.getOrDefault(user.get("userId").getAsString(), 0.0).intValue());
                ranked.add(rank);
            }
            ranked.sort((x, y) -> Double.compare(number(y, "totalScore"), number(x, "totalScore")));
            JsonArray items = new JsonArray();
            for (int i = 0; i < ranked.size(); i++) {
                ranked.get(i).addProperty("rankNo", i + 1);
                ranked.get(i).addProperty("rankingCount", ranked.size());
                items.add(ranked.get(i));
                if (what.equals("myranking") && text(ranked.get(i), "userId", userId)) {
                    return ok(ranked.get(i), 0);
                }
            }
            return what.equals("myranking") ? ok(new JsonObject(), 0) : ok(items, items.size());
        }
        if (what.equals("mystudystatistics")) {
            String who = first(params.get("userId"), userId); // a classmate's page names its user
            JsonObject user = findBy(collection("users"), "userId", who);
            if (user == null) {
                return refuse(3, "No such user");
            }
            JsonObject statistic = publicUser(user);
            statistic.addProperty("gender", number(user, "gender"));
            String year = params.getOrDefault("year", "all");
            double yearPoints = pointsOf(who, year);
            statistic.addProperty("integralTotal", (long) yearPoints);
            statistic.addProperty("level", (long) number(levelOf(who), "level"));
            // the share of the company's other users with fewer points in the year, as the ranking ranks by points
            List<String> others = new ArrayList<>();
            collection("users").forEach(other -> {
                if (text(other.getAsJsonObject(), "orgId", optText(user, "orgId")) && !text(other.getAsJsonObject(), "userId", who)) {
                    others.add(other.getAsJsonObject().get("userId").getAsString());
                }
            });
            long beaten = others.stream().filter(other -> pointsOf(other, year) < yearPoints).count();
            statistic.addProperty("beatingPercent", String.valueOf(others.isEmpty() ? 0 : beaten * 100 / others.size()));
            statistic.addProperty("classOnCount", countOf("classusers", "userId", who, null));
            List<JsonObject> reads = mineIn("readtimes", who, year);
            statistic.addProperty("courseOnCount", reads.stream().map(r -> optText(r, "courseId")).distinct().count());
            statistic.addProperty("daysOnCount", reads.stream().map(r -> dateOf(r) / 86_400_000L).distinct().count());
            statistic.addProperty("minutesOnCount", (long) reads.stream().mapToDouble(r -> r.has("duration") ? r.get("duration").getAsDouble() : 0).sum() / 60);
            List<JsonObject> quests = mineIn("quests", who, year);
            statistic.addProperty("questOnCount", quests.stream().filter(q -> q.has("questPass") && q.get("questPass").getAsBoolean()).count());
            statistic.addProperty("questStarOnCount", (long) quests.stream().mapToDouble(q -> number(q, "bestQuestStarNum")).sum());
            statistic.addProperty("questScoreOnCount", (long) quests.stream().mapToDouble(q -> number(q, "bestScore")).sum());
            statistic.addProperty("subjectOnCount", mineIn("topics", who, year).size());
            List<JsonObject> comments = mineIn("comments", who, year);
            List<JsonObject> likes = mineIn("likes", who, year);
            for (String[] kind : new String[][]{{"course", "courses", "courseId"}, {"subject", "topics", "subjectId"}}) {
                // a comment or like names its course by courseId (or subjectId, as a course's comment is posted), its topic by subjectId
                java.util.function.Predicate<JsonObject> on = item -> findBy(collection(kind[1]), kind[2], first(optText(item, kind[2]), optText(item, "subjectId"))) != null;
                statistic.addProperty(kind[0] + "CommentOnCount", comments.stream().filter(on).count());
                statistic.addProperty(kind[0] + "AwasomedOnCount", likes.stream().filter(on.and(like -> !like.has("commentId"))).count()); // a comment's like is not its topic's
            }
            statistic.addProperty("scoreDisplayName", "Credits");
            Map<String, Double> credits = new LinkedHashMap<>();
            double total = 0;
            JsonArray years = new JsonArray(); // the years of the user's credits, as Credits' year options
            for (JsonElement element : collection("scores")) {
                JsonObject score = element.getAsJsonObject();
                String y = String.valueOf(java.time.Instant.ofEpochMilli((long) number(score, "date")).atZone(java.time.ZoneOffset.UTC).getYear());
                if (text(score, "userId", who) && !years.contains(new JsonPrimitive(y))) {
                    years.add(y);
                }
                if (text(score, "userId", who) && ("all".equals(year) || y.equals(year))) {
                    double value = Double.parseDouble(score.get("value").getAsString()) * (number(score, "handleType") == 1 ? 1 : -1);
                    total += value;
                    credits.merge(score.has("scoreType") ? score.get("scoreType").getAsString() : "", value, Double::sum);
                }
            }
            statistic.add("usedYear", years);
            statistic.addProperty("totalStudyScoreStr", decimal(total));
            List<String> types = new ArrayList<>(credits.keySet());
            for (String[] level : new String[][]{{"scoreLevelFirstName", "topStudyScoreStr"}, {"scoreLevelSecondName", "secondStudyScoreStr"}}) {
                String type = types.isEmpty() ? "" : types.remove(0);
                statistic.addProperty(level[0], type);
                statistic.addProperty(level[1], decimal(credits.getOrDefault(type, 0.0)));
            }
            return ok(statistic, 0);
        }
        return null;
    }

    /** The user's points (integralrecords) of the year ("all": every year). */
    private double pointsOf(String who, String year) {
        return mineIn("integralrecords", who, year).stream().mapToDouble(r -> number(r, "score")).sum();
    }

    /** The level (integralranks) that the user's points of every year reach: the highest whose minScore they reach (an empty one below all). */
    private JsonObject levelOf(String who) {
        double score = pointsOf(who, "all");
        JsonObject level = new JsonObject();
        for (JsonElement element : collection("integralranks")) {
            JsonObject one = element.getAsJsonObject();
            if (score >= number(one, "minScore") && (!level.has("minScore") || number(one, "minScore") > number(level, "minScore"))) {
                level = one;
            }
        }
        return level;
    }

    /** The user's items of the collection (by creatorOf) dated in the year ("all": every year). */
    private List<JsonObject> mineIn(String name, String who, String year) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : collection(name)) {
            JsonObject item = element.getAsJsonObject();
            if (who.equals(creatorOf(item)) && ("all".equals(year) || year.equals(String.valueOf(
                    java.time.Instant.ofEpochMilli(dateOf(item)).atZone(java.time.ZoneOffset.UTC).getYear())))) {
                mine.add(item);
            }
        }
        return mine;
    }

    /** An item's date: its date, createDate or createTime. */
    private static long dateOf(JsonObject item) {
        return (long) (item.has("date") ? number(item, "date") : item.has("createDate") ? number(item, "createDate") : number(item, "createTime"));
    }

    /** Who made a data item: its creator's userId (or its own userId, as stored when posted). */
    private static String creatorOf(JsonObject data) {
        JsonElement creator = data.get("creator");
        return creator != null && creator.isJsonObject() ? optText(creator.getAsJsonObject(), "userId") : optText(data, "userId");
    }

    private static String optText(JsonObject item, String field) {
        return item.has(field) && item.get(field).isJsonPrimitive() ? item.get(field).getAsString() : null;
    }

    /** One page (page from 1, pageSize) of the items, with their full count as the total. */
    private static Answer page(List<JsonObject> items, Map<String, String> params) {
        int size = intParam(params, 20, "pageSize");
        int from = Math.min(items.size(), (intParam(params, 1, "page", "pageIndex", "pageNo") - 1) * size);
        JsonArray out = new JsonArray();
        for (JsonObject item : items.subList(from, Math.min(items.size(), from + size))) {
            out.add(item);
        }
        return ok(out, items.size());
    }

    private static JsonArray filterList(JsonObject filter, String name) {
        if (!filter.has(name)) {
            filter.add(name, new JsonArray());
        }
        return filter.getAsJsonArray(name);
    }

    /** Whether the record's field has the value chosen (nothing chosen passes all). */
    private static boolean matches(JsonObject record, String field, String chosen) {
        return chosen == null || chosen.isEmpty() || chosen.equals("all") || text(record, field, chosen);
    }

    private static String decimal(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    // ------------------------------------------------------------ Live and notices

    /** Who has picked up each message ("notification|userId", "redpoint|userId"), by message; emptied when the seed reloads. */
    private final Map<JsonObject, java.util.Set<String>> pickedUp = java.util.Collections.synchronizedMap(new java.util.IdentityHashMap<>());
    private final java.util.Set<String> pickers = ConcurrentHashMap.newKeySet();

    /** The caller's messages (notices and records with a topLevelType, theirs or for all): what pushes, red points and lists read. */
    private List<JsonObject> messages(String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (String name : new String[]{"notices", "records"}) {
            for (JsonElement element : collection(name)) {
                JsonObject m = element.getAsJsonObject();
                if (m.has("topLevelType") && (!m.has("userId") || text(m, "userId", userId))) {
                    if (!m.has("uuid")) {
                        m.addProperty("uuid", "m-" + m.get("id").getAsString());
                    }
                    found.add(m);
                }
            }
        }
        return found;
    }

    /**
     * Push: once the user has picked up notifications or red points (messageInbox/pickUp...), an answer to them says
     * "NWR" (new messages: fetch the notifications and the red points) in the X-Scho-Notification-Type header while
     * they have messages not picked up yet.
     */
    private String notificationType(String lowerPath, String userId) {
        if (lowerPath.contains("/messageinbox/pickup") || !pickers.contains(userId)) {
            return null;
        }
        for (JsonObject m : messages(userId)) {
            java.util.Set<String> by = pickedUp.get(m);
            if (by == null || !by.contains("notification|" + userId) || !by.contains("redpoint|" + userId)) {
                return "NWR";
            }
        }
        return null;
    }

    /**
     * messageInbox/pickUpNotification, pickUpRedPoint: the caller's messages that they have not picked up of that kind,
     * each as the message it points at (msgUuid) and, for the status bar, with its title and text.
     */
    private Answer pickUp(String kind, String userId) {
        pickers.add(userId);
        JsonArray out = new JsonArray();
        for (JsonObject m : messages(userId)) {
            if (pickedUp.computeIfAbsent(m, k -> ConcurrentHashMap.newKeySet()).add(kind + "|" + userId)) {
                JsonObject item = m.deepCopy();
                item.add("msgUuid", m.get("uuid"));
                item.add("title", m.has("title") ? m.get("title") : m.get("msgTitle"));
                item.add("content", m.has("content") ? m.get("content") : m.get("msgContent"));
                out.add(item);
            }
        }
        return ok(out, out.size());
    }

    /** A user as a chat room's member (ChatRoomUserVo): her names and picture, state 2 when muted in that room (gags), else 1. */
    private JsonObject roomMember(JsonObject user, String room) {
        JsonObject row = new JsonObject();
        row.addProperty("chatRoomId", room);
        row.add("userId", user.get("userId"));
        row.add("userUuid", user.get("uuid"));
        row.add("nickName", first(user, "nickName", "realName"));
        row.add("avatarUrl", first(user, "avatar"));
        row.add("sex", user.get("gender"));
        row.add("remark", first(user, "remark"));
        row.addProperty("state", countOf("gags", "chatRoomId", room, user.get("userId").getAsString()) > 0 ? 2 : 1);
        return row;
    }

    /** The top-level notice types that have their own list; the other notices (messageNoticeRecord with no filter) are the rest. */
    private static final List<String> OWN_NOTICE_LISTS = java.util.Arrays.asList("CLASS_NOTICE", "LIVE_NOTICE", "TASK_NOTICE",
            "WORK_NOTICE", "COMMENT_NOTICE", "ALERT_NOTICE", "PRAISE_NOTICE", "REWARD_NOTICE");

    /**
     * Live and notice calls that the generic store cannot answer as the screens read them (null for any other call):
     * the notice lists (message<Type>Record/queryNewThreeRecord) list the caller's messages (notices and records
     * with a topLevelType, the same ones pushes and red points come from) of their type, newest first, each with its
     * uuid; with lastMsgUuid, "down" answers that message and the newer ones, "up" the older ones, a page at a time.
     */
    private Answer liveCall(String lower, String action, Map<String, String> params, String userId) {
        if (lower.startsWith("/v1/messageinbox/pickup")) {
            return pickUp(lower.endsWith("redpoint") ? "redpoint" : "notification", userId);
        }
        java.util.regex.Matcher list = java.util.regex.Pattern.compile("^/message(\\w+)record/querynewthreerecord$").matcher(lower);
        if (list.find()) {
            String type = list.group(1).toUpperCase(Locale.ROOT) + "_NOTICE";
            String filter = params.getOrDefault("topLevelTypeFilter", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : messages(userId)) {
                String top = m.get("topLevelType").getAsString();
                if (!type.equals("NOTICE_NOTICE") ? top.equals(type)
                        : filter.isEmpty() || filter.equals("-1") ? !OWN_NOTICE_LISTS.contains(top) : top.equals(filter)) {
                    found.add(m);
                }
            }
            found.sort((x, y) -> Double.compare(number(y, "sendTime"), number(x, "sendTime")));
            String anchor = params.getOrDefault("lastMsgUuid", "");
            int at = -1;
            for (int i = 0; i < found.size(); i++) {
                at = text(found.get(i), "uuid", anchor) ? i : at;
            }
            boolean down = "down".equals(first(params.get("direction"), params.get("loadDirection")));
            if (at >= 0) {
                found = down ? found.subList(0, at + 1) : found.subList(at + 1, found.size());
            } else if (down || intParam(params, 0, "pageSize") == 0) {
                found = new ArrayList<>(); // the new ones (page 0, no size) with no unread message to start from: none
            }
            int size = intParam(params, 0, "pageSize");
            int page = Math.max(1, intParam(params, 1, "pageNo", "pageNum", "pageNumber"));
            int from = size <= 0 ? 0 : Math.min(found.size(), (page - 1) * size);
            int to = size <= 0 ? found.size() : Math.min(found.size(), from + size);
            JsonArray answer = new JsonArray();
            found.subList(from, to).forEach(answer::add);
            return ok(answer, found.size());
        }
        String lowerAction = action.toLowerCase(Locale.ROOT);
        if (lower.startsWith("/chatroom/") && lowerAction.matches("(add|rollback|query)gaguser")) {
            // the users muted in a chat room (gags: chatRoomId, userId): muting adds one, unmuting removes it, the list
            // answers the room's, each as its user (state 2: muted)
            JsonArray gags = collection("gags");
            JsonObject gag = own(gags, "chatRoomId", params.get("chatRoomId"), params.get("userId"));
            if (lowerAction.startsWith("add") && gag == null) {
                gag = new JsonObject();
                gag.addProperty("chatRoomId", params.get("chatRoomId"));
                gag.addProperty("userId", params.get("userId"));
                gags.add(gag);
            } else if (lowerAction.startsWith("rollback") && gag != null) {
                gags.remove(gag);
            }
            JsonArray muted = new JsonArray();
            for (JsonElement one : lowerAction.startsWith("query") ? gags : new JsonArray()) {
                JsonObject user = text(one.getAsJsonObject(), "chatRoomId", params.get("chatRoomId")) ? findBy(collection("users"), "userId", one.getAsJsonObject().get("userId").getAsString()) : null;
                if (user != null) {
                    muted.add(roomMember(user, params.get("chatRoomId")));
                }
            }
            return lowerAction.startsWith("query") ? ok(muted, muted.size()) : ok(new JsonPrimitive(""), 0);
        }
        if (lower.equals("/chatroom/queryuserbyuuid")) {
            // one member of a chat room: a message's author (uuid: her chat identity, the sender id of her messages) in
            // chatRoomId, or with roomId alone the caller herself in that room; each with her state there
            JsonObject user = params.containsKey("uuid") ? findBy(collection("users"), "uuid", params.get("uuid")) : findBy(collection("users"), "userId", userId);
            if (!params.containsKey("uuid") && user != null && params.get("roomId") != null && own(collection("roomusers"), "chatRoomId", params.get("roomId"), userId) == null) {
                collection("roomusers").add(roomMember(user, params.get("roomId"))); // she is in the room she joined (her row, until she quits it)
            }
            return ok(user == null ? new JsonPrimitive("") : roomMember(user, first(params.get("chatRoomId"), params.get("roomId"))), 0);
        }
        if (lower.equals("/chatroom/joinchatroom") || lower.equals("/chatroom/quitchatroom") || lower.equals("/livemanager/quitlive")) {
            // entering the room answers the caller's chat token (the IM identity, as the sign-in gives it); leaving (the room
            // or the live) answers nothing and removes nothing of the live, only her row in the room she quits
            JsonObject me = findBy(collection("users"), "userId", userId);
            if (lower.endsWith("/quitchatroom")) {
                collection("roomusers").remove(own(collection("roomusers"), "chatRoomId", params.get("roomId"), userId));
            }
            return ok(lower.contains("/join") && me != null && me.has("uuid") ? me.get("uuid") : new JsonPrimitive(""), 0);
        }
        JsonObject watched = lower.equals("/livemanager/checklivestate") ? findBy(collection("lives"), "liveId", params.get("liveId")) : null;
        if (watched != null) {
            // a live's state with those in its chat room now (their rows, from entering to leaving) as its online count
            JsonObject state = watched.deepCopy();
            state.addProperty("currentCount", countOf("roomusers", "chatRoomId", state.get("chatRoomId").getAsString(), null));
            return ok(state, 0);
        }
        if (lower.equals("/livemanager/livetaskls")) {
            // a live's tasks (livetasks: the exams, surveys and courses its host set for it)
            JsonArray tasks = new JsonArray();
            for (JsonObject task : filter(collection("livetasks"), params)) {
                JsonObject mine = task.deepCopy(); // done (1) for her once she submitted it from this live (its liveTaskId)
                mine.addProperty("finishState", own(collection("results"), "liveTaskId", optText(task, "liveTaskId"), userId) != null ? 1 : 0);
                tasks.add(mine);
            }
            return ok(tasks, tasks.size());
        }
        if (lower.startsWith("/livemanager/") && lowerAction.matches("(cancel)?(reservation|follow)")) {
            // a reminder for a live (liveId) or a followed host (liveUserId): one record of the caller's, kept or removed
            boolean follow = lowerAction.endsWith("follow");
            String key = follow ? "liveUserId" : "liveId";
            JsonArray items = collection(follow ? "follows" : "reservations");
            synchronized (items) {
                JsonObject mine = own(items, key, params.get(key), userId);
                if (lowerAction.startsWith("cancel") && mine != null) {
                    items.remove(mine);
                } else if (!lowerAction.startsWith("cancel") && mine == null && params.get(key) != null) {
                    JsonObject host = follow ? findBy(collection("liveusers"), "liveUserId", params.get(key)) : null;
                    mine = host == null ? new JsonObject() : host.deepCopy();
                    mine.addProperty("id", String.valueOf(nextId.incrementAndGet()));
                    mine.addProperty(key, Long.parseLong(params.get(key)));
                    mine.addProperty("userId", userId);
                    mine.addProperty("hadFollow", 1);
                    items.add(mine);
                }
            }
            return ok(new JsonPrimitive(""), 0);
        }
        if (lower.equals("/livemanager/getlivesimpleinfo") && params.containsKey("liveUserId")) {
            // the host's screen opening his live: one not on air yet counts its time from now (its push, posted next, starts it)
            JsonObject live = findBy(collection("lives"), "liveId", params.get("liveId"));
            if (live == null) {
                return refuse(3, "No such live");
            }
            JsonObject info = live.deepCopy();
            if (!info.has("realBeginTime")) {
                info.addProperty("realBeginTime", System.currentTimeMillis());
            }
            return ok(info, 0);
        }
        if (lower.equals("/client/connect")) {
            // the host's push connects (streaming, mixedUuid): his live not started yet is on air (state 2) from now;
            // a reconnect (resumed, back on the network) changes nothing
            JsonObject live = findBy(collection("lives"), "mixedUuid", params.get("mixedUuid"));
            if (live == null || !text(live, "userId", userId)) {
                return refuse(3, "No such live");
            }
            if (number(live, "state") == 1) {
                live.addProperty("state", 2);
                live.addProperty("realBeginTime", System.currentTimeMillis());
            }
            return ok(new JsonPrimitive(""), 0);
        }
        if (lower.equals("/livemanager/finishlive")) {
            // the host ends the live: it is ended (state 4) from now, and the answer is what the end screen shows
            JsonObject live = findBy(collection("lives"), "liveId", params.get("liveId"));
            if (live == null || !text(live, "userId", userId)) { // ended only by its host
                return refuse(3, "No such live");
            }
            long now = System.currentTimeMillis();
            live.addProperty("state", 4);
            live.addProperty("endTime", now);
            JsonObject host = findBy(collection("liveusers"), "liveUserId", live.get("liveUserId").getAsString());
            JsonObject result = new JsonObject();
            result.add("liveUserName", live.get("liveUserName"));
            result.add("avatarUrl", host == null ? null : host.get("avatarUrl"));
            result.add("gender", host == null ? null : host.get("gender"));
            result.addProperty("timeLimit", (now - (long) number(live, live.has("realBeginTime") ? "realBeginTime" : "beginTime")) / 1000);
            result.add("totalCount", live.get("watchCount"));
            return ok(result, 0);
        }
        if (lower.equals("/livemanager/getlivelistofliveuser") && !params.containsKey("page")) {
            // the host's lives to pick from for going on air: those not ended (announced or on air)
            JsonArray lives = new JsonArray();
            for (JsonObject live : filter(collection("lives"), params)) {
                if (text(live, "liveUserId", params.get("liveUserId")) && (number(live, "state") == 1 || number(live, "state") == 2)) {
                    lives.add(live);
                }
            }
            return ok(lives, lives.size());
        }
        if (lower.equals("/livemanager/getlivelistofliveuser")) {
            // the host's lives a page at a time, their count as size (the host page's count of lives)
            JsonObject page = JsonParser.parseString(storeCall("lives", action, params, null, userId, false).body).getAsJsonObject();
            page.add("size", page.get("total"));
            return new Answer(200, page.toString());
        }
        if (lower.equals("/livemanager/getlivedetail") && params.containsKey("liveId")) {
            // a live's detail with the caller's own flags: a reminder set, its host followed
            JsonObject live = findBy(collection("lives"), "liveId", params.get("liveId"));
            if (live == null) {
                return refuse(3, "No such live");
            }
            JsonObject detail = live.deepCopy();
            detail.addProperty("hadReservation", own(collection("reservations"), "liveId", params.get("liveId"), userId) == null ? 0 : 1);
            detail.addProperty("hadFollow", own(collection("follows"), "liveUserId", live.get("liveUserId").getAsString(), userId) == null ? 0 : 1);
            return ok(detail, 0);
        }
        if (lower.endsWith("liveuserdetail")) {
            // a host (liveUserId, else the caller's own): the hosts it follows counted from the follows, and whether the caller follows it
            JsonObject host = findBy(collection("liveusers"), params.containsKey("liveUserId") ? "liveUserId" : "userId", first(params.get("liveUserId"), userId));
            if (host == null) {
                return null;
            }
            JsonObject detail = host.deepCopy();
            detail.addProperty("followCount", countOf("follows", "userId", host.get("userId").getAsString(), null));
            detail.addProperty("liveCount", countOf("lives", "liveUserId", host.get("liveUserId").getAsString(), null)); // its lives, as its page lists them
            boolean mine = own(collection("follows"), "liveUserId", host.get("liveUserId").getAsString(), userId) != null;
            detail.addProperty("hadFollow", mine ? 1 : 0);
            detail.addProperty("handFollow", mine);
            return ok(detail, 0);
        }
        if (lower.equals("/liveresource/listmyresource")) {
            // the files the caller keeps for lives (liveresources: id, uuid, fileFormat, originalName, size, pages, url)
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject resource : filter(collection("liveresources"), params)) {
                if (text(resource, "userId", userId)) {
                    mine.add(withBase(resource));
                }
            }
            return page(mine, params);
        }
        if (lower.equals("/liveresource/changeresource")) {
            // the host shows a file on the live: one of the caller's (resourceId) or a course's (resourceUuid: its course id);
            // the live keeps it as its resource, and the answer is the file
            JsonObject live = findBy(collection("lives"), "liveId", params.get("liveId"));
            boolean byId = intParam(params, 0, "resourceId") > 0;
            JsonObject chosen = byId ? findBy(collection("liveresources"), "id", params.get("resourceId"))
                    : findBy(collection("liveresources"), "courseId", params.get("resourceUuid"));
            if (live == null || chosen == null || byId && !text(chosen, "userId", userId)) {
                return refuse(3, "No such file");
            }
            JsonArray resources = new JsonArray();
            resources.add(withBase(chosen));
            live.add("resourceList", resources);
            return ok(withBase(chosen), 0);
        }
        return null;
    }

    /** A file record as the app reads it: its url (a path of this server's files) made whole. */
    private JsonObject withBase(JsonObject resource) {
        JsonObject copy = resource.deepCopy();
        String url = copy.has("url") ? copy.get("url").getAsString() : "";
        copy.addProperty("url", (url.startsWith("/") ? baseUrl : "") + url);
        return copy;
    }

    /** The caller's record in items whose field has that value, or null. */
    private static JsonObject own(JsonArray items, String field, String value, String userId) {
        for (JsonElement element : items) {
            if (text(element.getAsJsonObject(), field, value) && text(element.getAsJsonObject(), "userId", userId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    // ------------------------------------------------------------ The circle

    /**
     * The circle's calls that the generic store cannot answer as the screens read them (null for any other call):
     * circles joined by the caller (members) and not joined; a topic, question, answer or vote posted is stored with
     * what its readers read (ids, the caller as author, group name, date, zeroed counts) and listed among the circle's
     * subjects (topics); a topic's detail is one object with its counts and the caller's flags; comments carry their
     * text and author, a reply its parent comment; an adopted answer and rewards (coins) show on the answer;
     * favourites are the caller's records (collections: courseId, type 4 for the circle's subjects), listed as
     * subjects, questions or courses; a QR code is looked up by the id its link names.
     */
    private Answer circleCall(String lower, String action, Map<String, String> params, JsonElement jsonBody, String userId) {
        String lowerAction = action.toLowerCase(Locale.ROOT);
        JsonArray topics = collection("topics");
        if (lower.startsWith("/discussgroup/") && (lowerAction.equals("join") || lowerAction.equals("quit"))) {
            synchronized (topics) {
                JsonObject member = null;
                for (JsonElement m : collection("members")) {
                    member = text(m.getAsJsonObject(), "groupId", params.get("groupId")) && text(m.getAsJsonObject(), "userId", userId) ? m.getAsJsonObject() : member;
                }
                if (lowerAction.equals("quit") && member != null) {
                    collection("members").remove(member);
                } else if (lowerAction.equals("join") && member == null) {
                    member = new JsonObject();
                    member.addProperty("groupId", params.get("groupId"));
                    member.addProperty("userId", userId);
                    collection("members").add(member);
                }
                return ok(new JsonPrimitive(lowerAction.equals("join") ? 2 : 0), 0); // 2: joined
            }
        }
        if (lower.equals("/discusssubject/getcolleaguelistingroupbypage") && !first(params.get("groupId"), "-1").matches("0|-1")) {
            // the colleagues to invite to a circle's post (groupId; -1 anyone's): its members, by the keyword, a page of them
            JsonArray members = new JsonArray();
            collection("users").forEach(u -> { if (countOf("members", "groupId", params.get("groupId"), u.getAsJsonObject().get("userId").getAsString()) > 0) members.add(publicUser(u.getAsJsonObject())); });
            return page(filter(members, params), params);
        }
        if (lower.endsWith("/community/myallgroups") || lower.endsWith("/community/querymyunjoingroups")) {
            boolean joined = lower.endsWith("myallgroups");
            JsonArray groups = new JsonArray();
            for (JsonElement g : collection("groups")) {
                JsonObject group = g.getAsJsonObject().deepCopy();
                int members = 0;
                boolean mine = false;
                for (JsonElement m : collection("members")) {
                    boolean here = text(m.getAsJsonObject(), "groupId", group.get("groupId").getAsString());
                    members += here ? 1 : 0;
                    mine |= here && text(m.getAsJsonObject(), "userId", userId);
                }
                group.addProperty("membersCount", members);
                group.addProperty("subjectsCount", countOf("topics", "groupId", group.get("groupId").getAsString(), null)); // its posts as stored
                group.addProperty("joinStatus", mine ? 2 : 0);
                if (mine == joined) {
                    groups.add(group);
                }
            }
            return ok(groups, groups.size());
        }
        if (lower.equals("/discussgroup/uploadaudio")) {
            // a recorded voice note (its stored file's address): kept among the audios, answered by its id, which the topic names
            return ok(new JsonPrimitive(storeNew("audios", action, params, jsonBody, userId).get("id").getAsLong()), 0);
        }
        if (lower.equals("/discussgroup/postsubject") || lower.equals("/discussgroup/postvotesubject")
                || lower.equals("/discussquestion/postquestion")) {
            synchronized (topics) {
                String name = lowerAction.contains("vote") ? "votes" : lowerAction.contains("question") ? "discussquestions" : "topics";
                JsonObject item = storeNew(name, action, params, jsonBody, userId);
                String id = item.get("id").getAsString();
                item.addProperty("subjectId", id);
                item.addProperty("type", lowerAction.contains("vote") ? "VT03" : lowerAction.contains("question") ? "QS06" : "UR01");
                JsonObject group = findBy(collection("groups"), "groupId", item.has("groupId") ? item.get("groupId").getAsString() : null);
                item.add("groupName", group == null ? new JsonPrimitive("") : group.get("name"));
                item.add("publishType", group == null ? new JsonPrimitive("") : group.get("publishType")); // its circle's, as seeded topics carry it
                if (lowerAction.contains("question")) {
                    item.add("questionTitle", item.get("title"));
                    item.addProperty("answerCount", 0);
                }
                if (lowerAction.contains("vote") && item.has("vote") && item.get("vote").isJsonObject()) {
                    JsonObject vote = item.getAsJsonObject("vote");
                    item.add("title", vote.get("title"));
                    item.add("endDate", vote.get("endTime"));
                    item.addProperty("objId", votePaper(vote));
                }
                voiceNote(item);
                if (!name.equals("topics")) {
                    topics.add(item.deepCopy()); // listed among the circle's subjects
                }
                return ok(item, 0);
            }
        }
        if (lower.equals("/discussgroup/updatesubject")) {
            JsonObject topic = findBy(topics, "subjectId", params.get("subjectId"));
            if (topic == null) {
                return refuse(3, "No such topic");
            }
            Map<String, String> fields = new LinkedHashMap<>(params);
            fields.remove("subjectId");
            fields.remove("categoryId");
            fields.remove("groupId");
            merge(topic, fields);
            voiceNote(topic);
            return ok(topic, 0);
        }
        if (lower.equals("/discusssubject/newdetail")) {
            JsonObject topic = findBy(topics, "subjectId", params.get("subjectId"));
            if (topic == null) {
                return refuse(3, "The topic has been deleted");
            }
            JsonObject detail = seenBy("topics", topic, userId);
            detail.addProperty("countOfComments", String.valueOf(countOf("comments", "subjectId", params.get("subjectId"), null)));
            detail.addProperty("doYouFavorite", favourite(params.get("subjectId"), userId) != null);
            detail.addProperty("offeredCoinNums", String.valueOf(countOf("coins", "objectId", params.get("subjectId"), null)));
            detail.addProperty("doYouOffered", countOf("coins", "objectId", params.get("subjectId"), userId) > 0);
            if (topic.has("objId") && ownVote(topic.get("objId").getAsString(), params.get("subjectId"), userId) != null) {
                detail.addProperty("objStage", 3); // a vote the caller voted in: her results, no second vote
            }
            return ok(detail, 0);
        }
        if (lower.equals("/discussquestion/updatequestion")) {
            // an edit changes the question's record (its detail) and its row among the subjects (the circle's list, my Q&A)
            JsonObject question = findBy(collection("discussquestions"), "subjectId", params.get("subjectId"));
            JsonObject row = findBy(topics, "subjectId", params.get("subjectId"));
            if (question == null || row == null) {
                return refuse(3, "The question has been deleted");
            }
            for (JsonObject edited : new JsonObject[]{question, row}) {
                merge(edited, params);
                edited.add("questionTitle", edited.get("title"));
            }
            return ok(question, 0);
        }
        if (lower.equals("/discussquestion/questiondetail")) {
            JsonObject question = findBy(collection("discussquestions"), "subjectId", params.get("subjectId"));
            if (question == null) {
                return refuse(3, "The question has been deleted");
            }
            JsonObject detail = question.deepCopy();
            detail.addProperty("doYouFavorite", favourite(params.get("subjectId"), userId) != null);
            detail.addProperty("canEditFlag", text(question, "userId", userId) ? 1 : 0);
            return ok(detail, 0);
        }
        if (lower.equals("/discussgroup/deletesubject") || lower.equals("/discussquestion/deletequestion")) {
            String id = first(params.get("topicId"), params.get("subjectId"));
            for (String name : new String[]{"topics", "discussquestions", "votes"}) {
                JsonObject item = findBy(collection(name), "subjectId", id);
                if (item != null) {
                    collection(name).remove(item);
                }
            }
            return ok(new JsonPrimitive(""), 0);
        }
        if (lower.equals("/discusssubject/postcomment") || lower.equals("/basiccourse/publishcomment")) {
            Map<String, String> fields = new LinkedHashMap<>(params);
            fields.remove("commentId"); // the comment a class vote's reply answers, not this one
            JsonObject comment = storeNew("comments", action, fields, jsonBody, userId);
            comment.add("commentRemark", comment.get("content"));
            // a reply to a comment (CommentPoster: sectionId the comment, lessonId the subject; a class vote's: commentId): shown under the comment it answers
            JsonObject parent = findBy(collection("comments"), "commentId", first(params.get("sectionId"), params.get("commentId")));
            answering(comment, parent);
            if (parent != null && params.containsKey("sectionId")) {
                comment.addProperty("subjectId", params.get("lessonId"));
            }
            return ok(comment, 0);
        }
        if (lower.equals("/discussquestion/postanswer")) {
            synchronized (topics) {
                // an answer is a subject of its own (subjectId) that answers a question (questionId)
                JsonObject answer = storeNew("answers", action, params, jsonBody, userId);
                answer.addProperty("questionId", params.get("subjectId"));
                answer.add("subjectId", answer.get("answerId"));
                answer.addProperty("type", "AS07"); // a subject's type, as seeded answers carry it
                answer.addProperty("adopted", false);
                answer.addProperty("offeredCount", 0);
                countAnswer(params.get("subjectId"), 1, answer);
                return ok(answer, 0);
            }
        }
        if (lower.equals("/discussquestion/adoptanswer") || lower.equals("/discussquestion/deleteanswer") || lower.equals("/discussquestion/updateanswer")) {
            JsonObject answer = findBy(collection("answers"), "subjectId", params.remove("subjectId"));
            if (answer == null) {
                return refuse(3, "No such answer");
            }
            if (lowerAction.startsWith("update")) {
                merge(answer, params); // an answer edited (its subjectId): its own record takes the new content (pv)
            } else if (lowerAction.startsWith("adopt")) {
                answer.addProperty("adopted", true);
                for (String name : new String[]{"topics", "discussquestions"}) {
                    JsonObject question = findBy(collection(name), "subjectId", answer.get("questionId").getAsString());
                    if (question != null) {
                        question.addProperty("adopted", true);
                    }
                }
            } else {
                collection("answers").remove(answer);
                countAnswer(answer.get("questionId").getAsString(), -1, null);
            }
            return ok(new JsonPrimitive(""), 0);
        }
        if (lower.equals("/discussquestion/answerdetail") || lower.equals("/discussquestion/answerls")) {
            // answers with the rewards given to them (coins named by objectId) and whether the caller gave one
            boolean detail = lowerAction.endsWith("detail");
            JsonArray answers = new JsonArray();
            for (JsonElement element : collection("answers")) {
                JsonObject answer = element.getAsJsonObject();
                if (!text(answer, detail ? "subjectId" : "questionId", params.get("subjectId"))) {
                    continue;
                }
                JsonObject copy = seenBy("answers", answer, userId);
                String id = answer.get("subjectId").getAsString();
                copy.addProperty("offeredCount", countOf("coins", "objectId", id, null));
                copy.addProperty("doYouOffered", countOf("coins", "objectId", id, userId) > 0);
                copy.addProperty("doYouFavorite", favourite(id, userId) != null);
                // the asker may adopt one answer while none is adopted
                JsonObject question = findBy(collection("discussquestions"), "subjectId", answer.get("questionId").getAsString());
                boolean open = question != null && !(question.has("adopted") && question.get("adopted").getAsBoolean());
                copy.addProperty("canAdoptFlag", open && text(question, "userId", userId) ? 1 : 0);
                if (question != null) {
                    copy.add("questionVo", question.deepCopy()); // its question as it stands, edits included
                }
                answers.add(copy);
            }
            if (detail) {
                return answers.size() == 0 ? refuse(3, "No such answer") : ok(answers.get(0), 0);
            }
            return ok(answers, answers.size());
        }
        // a favourite (of a course or subject by its courseId, of data by its libraryId): one record a caller, object and type
        String favoured = params.containsKey("courseId") ? "courseId" : "libraryId";
        if (lower.equals("/studycommon/collect") && params.containsKey(favoured)) {
            if (favourite(favoured, params.get(favoured), params.get("type"), userId) == null) {
                JsonObject record = new JsonObject();
                record.addProperty("id", String.valueOf(nextId.incrementAndGet()));
                record.addProperty(favoured, params.get(favoured));
                record.addProperty("type", params.get("type"));
                record.addProperty("userId", userId);
                collection("collections").add(record);
            }
            return ok(new JsonPrimitive(""), 0, "Added to favourites"); // the success message a topic's screen shows as its toast
        }
        if (lower.equals("/studycommon/cancelcollect") && params.containsKey(favoured)) {
            JsonObject record;
            while ((record = favourite(favoured, params.get(favoured), params.get("type"), userId)) != null) {
                collection("collections").remove(record);
            }
            return ok(new JsonPrimitive(""), 0);
        }
        if (lower.startsWith("/personalcenter/myfavorited")) {
            // the caller's favourites: the circle's subjects (type 4) as their rows, questions apart; else courses
            boolean courses = lower.contains("courses");
            boolean questions = lower.contains("question");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement r : collection("collections")) {
                JsonObject record = r.getAsJsonObject();
                if (!text(record, "userId", userId) || !record.has("courseId") || courses == text(record, "type", "4")) {
                    continue;
                }
                String id = record.get("courseId").getAsString();
                JsonObject row = courses ? findBy(collection("courses"), "courseId", id) : findBy(topics, "subjectId", id);
                row = row == null && !courses ? findBy(collection("answers"), "subjectId", id) : row; // a favourite answer: among the Q&A
                if (courses) {
                    rows.add(row != null ? seenBy("courses", row, userId) : record);
                } else if (row != null && questions == String.valueOf(row.get("type")).matches(".*(QS|AS).*")) {
                    rows.add(row);
                }
            }
            Map<String, String> keyword = new LinkedHashMap<>();
            for (String k : new String[]{"keyword", "searchKeyword", "key"}) {
                if (params.containsKey(k)) {
                    keyword.put(k, params.get(k));
                }
            }
            JsonArray list = new JsonArray();
            rows.stream().filter(row -> !filter(toArray(row), keyword).isEmpty()).forEach(list::add);
            return ok(list, list.size());
        }
        if (lower.equals("/discussquestion/mysubjectls") || lower.equals("/discussquestion/subjectls")) {
            // my dynamics' posts, each tab of its kind: the caller's topics and votes (mySubjectLs), the caller's questions (subjectLs)
            JsonArray mine = new JsonArray();
            for (JsonElement element : topics) {
                JsonObject item = element.getAsJsonObject();
                if (text(item, "userId", userId) && String.valueOf(item.get("type")).contains("QS") == lowerAction.equals("subjectls")) {
                    mine.add(item.deepCopy());
                }
            }
            return ok(mine, mine.size());
        }
        if (lower.equals("/discussquestion/mycommentls")) {
            // my dynamics: the caller's comments on the circle's posts and answers, with what they comment on
            JsonArray mine = new JsonArray();
            for (JsonElement element : collection("comments")) {
                JsonObject item = element.getAsJsonObject();
                String on = item.has("subjectId") ? item.get("subjectId").getAsString() : null;
                JsonObject subject = findBy(topics, "subjectId", on);
                subject = subject == null ? findBy(collection("answers"), "subjectId", on) : subject;
                if (text(item, "userId", userId) && subject != null) {
                    JsonObject row = item.deepCopy();
                    row.addProperty("doYouAwesomed", countOf("likes", "commentId", optText(item, "commentId"), userId) > 0); // her like of it
                    row.add("subjectVo", subject.deepCopy());
                    // the user centre's Posts and Q&A tabs read the same row as {comment, relComment, relSubject}
                    JsonObject about = subject.has("questionId") ? findBy(topics, "subjectId", subject.get("questionId").getAsString()) : subject;
                    JsonObject comment = item.deepCopy();
                    comment.add("subjectTitle", about == null ? null : about.get("title"));
                    comment.add("groupName", about == null ? null : about.get("groupName"));
                    row.add("comment", comment);
                    JsonObject parent = item.has("parentComment") ? findBy(collection("comments"), "commentId",
                            item.getAsJsonObject("parentComment").get("commentId").getAsString()) : null;
                    row.add("relComment", parent == null ? null : parent.deepCopy());
                    row.add("relSubject", subject.deepCopy());
                    mine.add(row);
                }
            }
            return ok(mine, mine.size());
        }
        if (lower.equals("/virtualcoin/getmyavailablevalue")) {
            // the caller's coins: the seeded wallet less what the caller has given
            JsonObject wallet = findBy(collection("wallets"), "userId", userId);
            int given = 0;
            for (JsonElement coin : collection("coins")) {
                given += text(coin.getAsJsonObject(), "userId", userId) ? coin.getAsJsonObject().get("value").getAsInt() : 0;
            }
            return ok(new JsonPrimitive((wallet == null ? 0 : wallet.get("value").getAsInt()) - given), 0);
        }
        if (lower.equals("/virtualcoin/offercoin4object")) {
            if (intParam(params, 0, "value") <= 0) {
                return refuse(2, "Please choose an amount");
            }
            Map<String, String> coin = new LinkedHashMap<>(params);
            coin.put("objectId", params.get("id"));
            storeNew("coins", action, coin, jsonBody, userId);
            return ok(new JsonPrimitive(""), 0);
        }
        if (lower.equals("/qrcode/info")) {
            // the code's link names its record by id (…?scho=1&id=7)
            Map<String, String> query = new LinkedHashMap<>();
            String url = String.valueOf(params.get("url"));
            parseForm(url.contains("?") ? url.substring(url.indexOf('?') + 1) : "", query);
            JsonObject code = findBy(collection("qrcode"), "id", query.get("id"));
            return code == null ? refuse(3, "This code is not known") : ok(code, 0);
        }
        return null;
    }

    /** Stores a new record in the collection as the generic store does, with the caller as its author; answers the record. */
    private JsonObject storeNew(String name, String action, Map<String, String> params, JsonElement jsonBody, String userId) {
        JsonArray items = collection(name);
        JsonObject item;
        synchronized (items) {
            Map<String, String> fields = new LinkedHashMap<>(params);
            fields.remove("id");
            storeCall(name, "save", fields, jsonBody, userId, false);
            item = items.get(items.size() - 1).getAsJsonObject();
        }
        item.addProperty("createDate", item.get("createTime").getAsLong());
        JsonObject me = findBy(collection("users"), "userId", userId);
        if (me != null) {
            JsonObject user = new JsonObject();
            user.addProperty("userId", Long.parseLong(userId));
            user.add("nickName", me.get("nickName"));
            user.add("realName", me.get("realName"));
            user.add("sex", me.get("gender"));
            user.add("avasterURL", me.get("avatar"));
            item.add("user", user);
            item.add("userName", me.get("nickName"));
            item.add("userSex", me.get("gender"));
            item.add("userPhotoURL", me.get("avatar"));
        }
        item.addProperty("countOfComments", 0);
        item.addProperty("awesomeCount", 0);
        return item;
    }

    /** A topic that names an uploaded voice note (audioId) carries it as its readers read it: its address, length and state (1: playable). */
    private void voiceNote(JsonObject topic) {
        JsonObject audio = findBy(collection("audios"), "id", optText(topic, "audioId"));
        if (audio != null) {
            topic.add("audioUrl", audio.get("audioURL"));
            topic.add("audioDuration", audio.get("audioDuration"));
            topic.addProperty("audioState", 1);
        }
    }

    /** A question's answer count (in its record and its row among the subjects) moved by step; the answer gets the question. */
    private void countAnswer(String questionId, int step, JsonObject answer) {
        for (String name : new String[]{"topics", "discussquestions"}) {
            JsonObject question = findBy(collection(name), "subjectId", questionId);
            if (question != null) {
                question.addProperty("answerCount", (question.has("answerCount") ? question.get("answerCount").getAsInt() : 0) + step);
                if (answer != null) {
                    answer.add("questionVo", question.deepCopy());
                }
            }
        }
    }

    /** The count of records of a collection with that field value (and by that user, when one is given). */
    private int countOf(String name, String field, String value, String userId) {
        int count = 0;
        for (JsonElement element : collection(name)) {
            boolean match = text(element.getAsJsonObject(), field, value) && (userId == null || text(element.getAsJsonObject(), "userId", userId));
            count += match ? 1 : 0;
        }
        return count;
    }

    /** The caller's favourite record of a circle subject (type 4), or null. */
    private JsonObject favourite(String subjectId, String userId) {
        return favourite("courseId", subjectId, "4", userId);
    }

    /** The caller's favourite record of the object (its id under field) of that type, or null. */
    private JsonObject favourite(String field, String id, String type, String userId) {
        for (JsonElement element : collection("collections")) {
            JsonObject record = element.getAsJsonObject();
            if (text(record, field, id) && text(record, "type", type) && text(record, "userId", userId)) {
                return record;
            }
        }
        return null;
    }

    /** Whether some item of the collection has that field (so that it is one of the collection's filters). */
    private static boolean carries(JsonArray items, String field) {
        for (JsonElement element : items) {
            if (element.getAsJsonObject().has(field)) {
                return true;
            }
        }
        return false;
    }

    /**
     * What a backend adds to an item it creates, in the shapes of the collection's other items (their readers read
     * those): the new id under each field where another item repeats its own id (subjectId, submitId, ...), the caller
     * as author under the fields that hold its author's name fields (a field or a nested user), the create date and
     * zeroed counts; an item with no other to follow gets the caller's userName, nickName and realName.
     */
    private void stamp(JsonArray items, JsonObject item, String userId) {
        JsonObject sample = null;
        for (JsonElement element : items) {
            sample = sample == null && element != item && element.getAsJsonObject().has("id") ? element.getAsJsonObject() : sample;
        }
        JsonObject me = userId == null ? null : findBy(collection("users"), "userId", userId);
        long now = item.get("createTime").getAsLong();
        item.addProperty("createDate", now);
        if (sample == null) {
            if (me != null) {
                item.add("userName", first(me, "nickName", "realName"));
                item.add("nickName", first(me, "nickName", "realName"));
                item.add("realName", first(me, "realName", "nickName"));
            }
            return;
        }
        JsonObject author = sample.has("userId") ? findBy(collection("users"), "userId", sample.get("userId").getAsString()) : null;
        for (Map.Entry<String, JsonElement> field : sample.entrySet()) {
            String key = field.getKey();
            String lower = key.toLowerCase(Locale.ROOT);
            JsonElement value = field.getValue();
            if (item.has(key)) {
                continue;
            }
            if (value.isJsonPrimitive() && value.getAsString().equals(sample.get("id").getAsString()) && lower.endsWith("id")) {
                item.add(key, item.get("id"));
            } else if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber() && (lower.contains("count") || lower.endsWith("num")
                    || lower.endsWith("number") || lower.equals("hits"))) {
                item.addProperty(key, 0);
            } else if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber() && lower.matches("(create|publish|submit|post|add)[a-z]*(time|date)")) {
                item.addProperty(key, now);
            } else if (me != null && author != null && value.isJsonPrimitive()) {
                String from = fieldOf(author, key, value);
                if (from != null && !lower.endsWith("id")) {
                    item.add(key, me.has(from) ? me.get(from) : first(me, "nickName", "realName"));
                }
            } else if (me != null && value.isJsonObject() && value.getAsJsonObject().has("userId")) {
                JsonObject user = new JsonObject();
                JsonObject them = findBy(collection("users"), "userId", value.getAsJsonObject().get("userId").getAsString());
                for (Map.Entry<String, JsonElement> part : value.getAsJsonObject().entrySet()) {
                    String from = part.getKey().equals("userId") ? "userId" : them == null ? null : fieldOf(them, part.getKey(), part.getValue());
                    if (from != null && me.has(from)) {
                        user.add(part.getKey(), part.getValue().isJsonPrimitive() && part.getValue().getAsJsonPrimitive().isNumber()
                                && me.get(from).getAsString().matches("\\d+") ? new JsonPrimitive(me.get(from).getAsLong()) : me.get(from));
                    }
                }
                item.add(key, user);
            }
        }
    }

    /** The field of a user that holds this value of a field named key (a name, an avatar; a number only as a sex), or null. */
    private static String fieldOf(JsonObject user, String key, JsonElement value) {
        String lower = key.toLowerCase(Locale.ROOT);
        if (!value.isJsonPrimitive() || value.getAsString().isEmpty()
                || value.getAsString().matches("-?\\d+") && !lower.contains("sex") && !lower.contains("gender")) {
            return null;
        }
        for (Map.Entry<String, JsonElement> field : user.entrySet()) {
            if (!field.getKey().equals("password") && field.getValue().isJsonPrimitive() && field.getValue().getAsString().equals(value.getAsString())) {
                return field.getKey();
            }
        }
        return null;
    }

    /** The first of these fields that the user has, else an empty text. */
    private static JsonElement first(JsonObject user, String... fields) {
        for (String field : fields) {
            if (user.has(field) && !user.get(field).isJsonNull()) {
                return user.get(field);
            }
        }
        return new JsonPrimitive("");
    }

    private static JsonArray toArray(JsonObject one) {
        JsonArray array = new JsonArray();
        array.add(one);
        return array;
    }

    // ------------------------------------------------------------ Resources

    /** The collection a path works on: a sub-resource named by the action, else the module's. */
    static String collectionFor(String lowerPath, String action) {
        String lowerAction = action.toLowerCase(Locale.ROOT);
        if (lowerAction.equals("join") || lowerAction.equals("quit")) {
            return "members";
        }
        if (lowerPath.contains("/discussquestion/") && lowerAction.contains("question")) {
            return "discussquestions"; // the circle's questions, apart from the class Q&A's
        }
        // a topical's detail, stages and courses (getTopicalDetail, getTopicalStageInfo, getCoursesWithStage): the topical, which holds its stageInfo and courses
        String[][] subs = {{"startgame", "quests"}, {"questresult", "quests"}, {"questcontentfordownload", "gamerounds"}, {"questcontent", "quescontents"}, {"getroundvo", "quests"}, {"drawrecorddetail", "drawrecords"}, {"imagesearch", "imagesearch"}, {"getcourseexam", "courses"}, {"competencyclassls", "competencyclasses"}, {"competencylsbycompyclassid", "competencies"}, {"coursesectioninfo", "sections"}, {"sectioncourse", "sectionitems"}, {"topicalls", "topicals"}, {"topicallist", "topicals"}, {"topicaldetail", "topicals"}, {"topicalstage", "topicals"}, {"courseswithstage", "topicals"}, {"usersigndetail", "signdefines"}, {"classsignuser", "signusers"}, {"findquestionsbyactivity", "exams"}, {"eventreslist", "eventres"}, {"resfinish", "resfinishes"}, {"classstudyeventstatistics", "eventstats"}, {"allclass", "categories"}, {"colleague", "users"}, {"serieslswithtopicalpage", "seriespages"}, {"certificate", "certificates"}, {"findexamresult", "results"}, {"queryexamresult", "results"}, {"submitexam", "results"}, {"paperclassify", "paperclassifies"}, {"cpcpqclass", "cpclasses"}, {"userreport", "userreports"}, {"comment", "comments"}, {"answer", "answers"}, {"groupssort", "groupsorders"}, {"favoritedquestion", "questioncollections"}, {"materialcollect", "materialcollections"}, {"questionsbyactivityid", "examquestions"}, {"getquestionlist", "practicequestions"}, {"getquestionrecordlist", "questionrecords"}, {"question", "questions"}, {"vote", "votes"}, {"collect", "collections"},
                {"favorite", "collections"}, {"awesome", "likes"}, {"praise", "likes"}, {"appraise", "likes"}, {"sign", "signs"},
                {"reservation", "reservations"}, {"follow", "follows"}, {"readtime", "readtimes"}, {"readed", "reads"},
                {"feedback", "feedback"}, {"report", "reports"}, {"checknum", "codes"}, {"score", "scores"}, {"mark", "marks"},
                {"refuse", "refusals"}, {"recall", "recalls"}, {"award", "awards"}, {"coin", "coins"}, {"register", "registrations"}, {"push", "devices"},
                {"checkin", "devices"}, {"unbound", "devices"}, {"history", "history"}, {"record", "records"}, {"taskitem", "taskitems"},
                {"summarystats", "summarystats"}, {"taskstats", "taskstats"}, {"classuserlist", "classusers"}, {"classcourselist", "projectcourses"},
                {"eventref", "eventrefs"}, {"classeventlist", "eventdefines"}, {"eventdefine", "eventdefines"}, {"persongrp", "persongroups"}, {"aboutus", "about"}, {"advpage", "adverts"}, {"liveuserdetail", "liveusers"}, {"livelist", "lives"}};
        for (String[] sub : subs) {
            if (lowerAction.contains(sub[0])) {
                return sub[1];
            }
        }
        String[][] modules = {{"studyscore/detaillist", "scores"},
                {"inspectors/statelist", "taskstates"}, {"inspectors/classifylist", "taskclassifies"},
                {"inspectors/tasklist", "taskusers"}, {"inspectors/taskuserdetail", "taskusers"}, {"inspectors/gettaskdetail", "tasks"},
                {"inspectors/getstudentlist", "users"}, {"inspectors/getrelatetask", "taskrelates"}, {"inspectors/updaterelatetaskuser", "taskrelates"}, {"statistics/sign", "signstats"}, {"exam", "exams"}, {"cpcpq", "cps"}, {"pk/", "exams"}, {"game", "games"},
                // data columns (/celebrity/...): columns and their stages, the classify labels, else the data (the library)
                {"celebrity/columncourse", "courses"}, {"celebrity/columnstage", "stages"}, {"celebrity/column", "columns"},
                {"celebrity/getclassify", "classifies"}, {"celebrity", "library"},
                {"course", "courses"}, {"gallery", "courses"}, {"classdefine/search", "classes"}, {"workbench/getmysearch", "apps"}, {"workbench/getsummarynotice", "apps"}, {"workbench/getstructureusers", "users"}, {"workbench/searchuser", "users"},
                {"workbench/getselectedusers", "users"}, {"workbench/getrecentcontact", "users"}, {"workbench/getstructure", "structure"},
                {"workbench/getdepartmentinfo", "departments"},
                {"search", "courses"}, {"topical", "courses"},
                {"discuss", "topics"}, {"community", "groups"}, {"subject", "topics"}, {"classnotice", "notices"}, {"notice", "notices"},
                {"message", "notices"}, {"information", "notices"}, {"class", "classes"}, {"workbench", "apps"}, {"inspectors/yearoption", "yearoptions"}, {"/task/", "tasks"}, {"task", "apps"},
                {"inspectors", "apps"}, {"dept", "departments"}, {"department", "departments"}, {"structure", "departments"},
                {"teacher", "users"}, {"user", "users"}, {"personalcenter", "users"}, {"company", "company"}, {"org", "company"},
                {"live", "lives"}, {"chatroom", "lives"}, {"activity", "activities"}, {"lottery", "awards"}};
        for (String[] module : modules) {
            if (lowerPath.contains(module[0])) {
                return module[1];
            }
        }
        String[] segments = lowerPath.replaceFirst("^/", "").split("/");
        return segments.length > 1 ? segments[segments.length - 2] : "misc";
    }

    static boolean isDelete(String action) {
        String lowerAction = action.toLowerCase(Locale.ROOT);
        return lowerAction.startsWith("delete") || lowerAction.startsWith("remove") || lowerAction.startsWith("cancel") || lowerAction.startsWith("quit")
                || lowerAction.startsWith("del") || lowerAction.contains("unbound") || lowerAction.startsWith("rollback");
    }

    static boolean isWrite(String action) {
        if (action.matches(".*[a-z]Of[A-Z].*")) {
            return false; // commentsOfSubject, awesomeUserOfSubject: the things of something
        }
        String lowerAction = action.toLowerCase(Locale.ROOT);
        if (lowerAction.matches("(submit|save|post|add|create|update|publish|recall).*")) {
            return true; // a writing verb first: submitAppsInfo, saveTaskItemForm
        }
        if ((lowerAction.endsWith("item") || lowerAction.endsWith("items")) && !lowerAction.matches("(finish|post|save|add|update|submit|delete|remove|set).*")) {
            return false; // a list of items named by a noun (registerItem, getTaskItems) is read
        }
        String[] reads = {"get", "query", "find", "list", "search", "my", "load", "check", "has", "fetch", "pick", "judge", "best", "info", "detail", "about", "summary", "next", "current"};
        for (String read : reads) {
            if (lowerAction.startsWith(read)) {
                return false;
            }
        }
        return !(lowerAction.endsWith("ls") || lowerAction.endsWith("list") || lowerAction.endsWith("search") || lowerAction.endsWith("date") && !lowerAction.endsWith("update") || lowerAction.endsWith("signuser") || lowerAction.endsWith("detail") || lowerAction.endsWith("info") || lowerAction.endsWith("vo")
                || lowerAction.endsWith("vos") || lowerAction.contains("statistics") || lowerAction.endsWith("stats"));
    }

    private static boolean isPublic(String lowerPath) {
        String[] open = {"/register/", "/respwd/", "depthierarchy", "/version/", "svcconf", "company", "orginfo", "getadvpage", "aboutus", "/activitymanage/getadvpage", "/ossauth/gettempassumerole"}; // the last: upload credentials for one not signed in (a registering user's avatar, ID photo)
        for (String o : open) {
            if (lowerPath.contains(o)) {
                return true;
            }
        }
        return false;
    }

    /** The item a request names: a param like courseId/orgCode equal to that field of an item, or to its id. */
    private static JsonObject findItem(String collection, JsonArray items, Map<String, String> params) {
        String singular = collection.endsWith("es") && collection.length() > 4 && collection.startsWith("class")
                ? "class" : collection.replaceFirst("s$", "");
        for (Map.Entry<String, String> param : params.entrySet()) {
            String key = param.getKey();
            String lowerKey = key.toLowerCase(Locale.ROOT);
            if (!(lowerKey.endsWith("id") || lowerKey.endsWith("code") || lowerKey.endsWith("uuid")) || param.getValue().isEmpty()) {
                continue;
            }
            boolean own = lowerKey.equals("id") || lowerKey.equals("objid") || lowerKey.startsWith(singular.toLowerCase(Locale.ROOT))
                    || lowerKey.startsWith(collection.toLowerCase(Locale.ROOT));
            if (lowerKey.endsWith("userid") && !lowerKey.equals(singular.toLowerCase(Locale.ROOT) + "id")) {
                own = false; // liveUserId names the host of a live, not the live
            }
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                if (own && (text(item, key, param.getValue()) || text(item, "id", param.getValue()))) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The items matching every id-like param they have and the keyword, if any. */
    private static List<JsonObject> filter(JsonArray items, Map<String, String> params) {
        String keyword = null;
        for (String k : new String[]{"keyword", "searchKeyword", "queryName", "searchContent", "searchBody", "key", "search"}) {
            if (params.get(k) != null && !params.get(k).isEmpty()) {
                keyword = params.get(k).toLowerCase(Locale.ROOT);
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            boolean match = true;
            for (Map.Entry<String, String> param : params.entrySet()) {
                String lowerKey = param.getKey().toLowerCase(Locale.ROOT);
                if ((lowerKey.endsWith("id") && !lowerKey.equals("userid") && !lowerKey.equals("orgid") && !lowerKey.equals("deviceid"))
                        && (item.has(param.getKey()) || carries(items, param.getKey())) && !param.getValue().isEmpty() && !param.getValue().equals("0") && !param.getValue().equals("-1") // id 0 or -1: none chosen, all
                        && !text(item, param.getKey(), param.getValue())) {
                    match = false;
                }
                if ((lowerKey.endsWith("type") || lowerKey.startsWith("classify") && !lowerKey.endsWith("id")) && !text(item, param.getKey(), param.getValue())
                        && findBy(items, param.getKey(), param.getValue()) != null) {
                    match = false; // a type that some item has picks the items of that type (an unknown one picks none out)
                }
            }
            if (match && keyword != null && !item.toString().toLowerCase(Locale.ROOT).contains(keyword)) {
                match = false;
            }
            if (match) {
                found.add(item);
            }
        }
        return found;
    }

    /** The company a request names by id or code; with no such value given, the first one. */
    private JsonObject findCompany(Map<String, String> params) {
        JsonArray companies = collection("company");
        boolean named = false;
        for (Map.Entry<String, String> param : params.entrySet()) {
            String value = param.getValue();
            if (value.isEmpty() || value.equals("0") || value.equals("true") || value.equals("false") || param.getKey().equals("flag")) {
                continue;
            }
            named = true;
            for (JsonElement element : companies) {
                JsonObject company = element.getAsJsonObject();
                for (String field : new String[]{"id", "orgId", "orgCode", "svcCode", "companyCode"}) {
                    if (company.has(field) && company.get(field).getAsString().equalsIgnoreCase(value)) {
                        return company;
                    }
                }
            }
        }
        return !named && companies.size() > 0 ? companies.get(0).getAsJsonObject() : null;
    }

    private JsonObject checkPassword(String account, String password) {
        if (account == null || password == null) {
            return null;
        }
        for (JsonElement element : collection("users")) {
            JsonObject user = element.getAsJsonObject();
            boolean named = account.equalsIgnoreCase(user.get("username").getAsString()) || text(user, "mobile", account)
                    || text(user, "userId", account);
            if (named && text(user, "password", password)) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static JsonObject findBy(JsonArray items, String field, String value) {
        for (JsonElement element : items) {
            if (value != null && text(element.getAsJsonObject(), field, value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static void merge(JsonObject item, Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            String value = param.getValue();
            JsonElement parsed = null;
            if (value.startsWith("{") || value.startsWith("[")) {
                try {
                    parsed = JsonParser.parseString(value);
                } catch (RuntimeException notJson) {
                    parsed = null;
                }
            }
            if (parsed != null && parsed.isJsonObject()) {
                for (Map.Entry<String, JsonElement> field : parsed.getAsJsonObject().entrySet()) {
                    if (!field.getKey().equals("id")) {
                        item.add(field.getKey(), field.getValue());
                    }
                }
            }
            if (parsed != null && parsed.isJsonObject() && parsed.getAsJsonObject().has(param.getKey())) {
                continue; // the value is the record itself (it has a field of that name): its fields were taken
            }
            item.add(param.getKey(), parsed != null ? parsed : new JsonPrimitive(value));
        }
    }

    // ------------------------------------------------------------ Answers

    private static final class Answer {
        final int status;
        final String body;

        Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private static Answer ok(JsonElement result, int total) {
        return ok(result, total, "");
    }

    /** A success answer with the message the app shows for it. */
    private static Answer ok(JsonElement result, int total, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("flag", true);
        envelope.addProperty("code", 0);
        envelope.addProperty("msg", msg);
        envelope.add("result", result == null || result.isJsonNull() ? new JsonPrimitive("") : result);
        envelope.addProperty("total", total);
        return new Answer(200, envelope.toString());
    }

    private static Answer refuse(int code, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("flag", false);
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        // a non-empty result lets JsonResponseCallback pass the code on (it reports code 2 otherwise)
        envelope.addProperty("result", msg);
        envelope.addProperty("total", 0);
        return new Answer(200, envelope.toString());
    }

    private static Answer framework(int code, String message, JsonElement body) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.add("body", body);
        return new Answer(200, envelope.toString());
    }

    // ------------------------------------------------------------ Helpers

    /** value decrypted with the server's RSA key when it is such a cipher text, else value itself. */
    static String decrypt(String value) {
        if (value == null || value.length() < 100 || !value.matches("[A-Za-z0-9+/=]+")) {
            return value;
        }
        try {
            java.security.PrivateKey key = java.security.KeyFactory.getInstance("RSA").generatePrivate(
                    new java.security.spec.PKCS8EncodedKeySpec(java.util.Base64.getDecoder().decode(RSA_PRIVATE_KEY)));
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException notCipher) {
            return value;
        }
    }

    private static boolean text(JsonObject item, String field, String value) {
        JsonElement element = item.get(field);
        return element != null && element.isJsonPrimitive() && element.getAsString().equals(value);
    }

    private static String lastSegment(String path) {
        String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        String last = trimmed.substring(trimmed.lastIndexOf('/') + 1);
        if (last.matches("v\\d+") || last.equals("android")) {
            String rest = trimmed.substring(0, trimmed.lastIndexOf('/'));
            last = rest.substring(rest.lastIndexOf('/') + 1);
        }
        return last.replace(".action", "");
    }

    private static int intParam(Map<String, String> params, int fallback, String... names) {
        for (String name : names) {
            String value = params.get(name);
            if (value != null) {
                try {
                    int parsed = Integer.parseInt(value.trim());
                    if (parsed > 0) {
                        return parsed;
                    }
                } catch (NumberFormatException ignored) {
                    // not a number: try the next name
                }
            }
        }
        return fallback;
    }

    private static String first(String... values) {
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
