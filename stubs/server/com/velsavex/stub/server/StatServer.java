/*
 * Stand-in for the SDK's statistics server and its real-name check service (a server that can't be
 * had here). It answers:
 *   POST /as/login/v3         {"code":0,"sys_data":<sys_data>,"app_data":"<app_data, AES-encrypted>"}
 *   POST /ae/v2/event, /ae/glevel, /ae/ad, /ae/duration, /ae/elog
 *                             prints "path body" on one line and answers {"code":0}
 *   POST /real_name/check     id_card and name (form); code 0 adult, 2 minor, 1 unreadable id
 *   anything else             404
 * sys_data, app_data and aes_key come from its config file (a .properties file).
 * Run: java stubs/server/com/velsavex/stub/server/StatServer.java PORT CONFIG_FILE
 */
package com.velsavex.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StatServer {
    private static final List<String> EVENT_PATHS = Arrays.asList("/ae/v2/event", "/ae/glevel", "/ae/ad", "/ae/duration", "/ae/elog");

    private final Properties config;
    private HttpServer server;
    /** Each event line as printed, for a caller in the same process. */
    public final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    public StatServer(Properties config) {
        this.config = config;
    }

    public static void main(String[] args) throws Exception {
        Properties config = new Properties();
        try (InputStream in = new FileInputStream(args[1])) {
            config.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        }
        StatServer stand = new StatServer(config).start(Integer.parseInt(args[0]));
        System.out.println("statistics stand-in listening on http://127.0.0.1:" + stand.port() + "/");
    }

    public StatServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (path.equals("/as/login/v3")) {
                answer(exchange, 200, "{\"code\":0,\"sys_data\":" + config.getProperty("sys_data", "{}")
                        + ",\"app_data\":\"" + encrypt(config.getProperty("app_data", "{}")) + "\"}");
            } else if (EVENT_PATHS.contains(path)) {
                String line = path + " " + body;
                System.out.println(line);
                events.add(line);
                answer(exchange, 200, "{\"code\":0}");
            } else if (path.equals("/real_name/check")) {
                // Only id_card is read here, so any name passes. A real-name check service instead
                // checks that the name and the id number belong to the same person.
                answer(exchange, 200, realNameCheck(form(body).getOrDefault("id_card", "")));
            } else {
                answer(exchange, 404, "{\"code\":404}");
            }
        } catch (Exception e) {
            answer(exchange, 500, "{\"code\":500}");
        }
    }

    /** An 18-digit id holds the birth date at digits 7 to 14; under 18 years from it is a minor. */
    static String realNameCheck(String idCard) {
        LocalDate birth;
        try {
            // Only the length and the eight date digits count in this stub: other characters and
            // the final check digit are never checked. A real resident id check also verifies that
            // check digit.
            if (idCard.length() != 18) throw new IllegalArgumentException();
            birth = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (Exception e) {
            return "{\"code\":1,\"msg\":\"身份证号无效\"}";
        }
        if (birth.plusYears(18).isAfter(LocalDate.now())) {
            return "{\"code\":2,\"msg\":\"未成年人\"}";
        }
        return "{\"code\":0,\"msg\":\"认证成功\"}";
    }

    private static Map<String, String> form(String body) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    /** Base64 of a random 16-byte IV and the AES/CBC/PKCS5 cipher text, as the client's EncryptUtil reads it. */
    private String encrypt(String text) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(config.getProperty("aes_key").getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] all = Arrays.copyOf(iv, 16 + sealed.length);
        System.arraycopy(sealed, 0, all, 16, sealed.length);
        return Base64.getEncoder().encodeToString(all);
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
