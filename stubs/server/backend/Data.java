/*
 * Part of the backend stand-in (see BackendServer): everything the server knows, kept in memory,
 * with the reference data read from seed.json, the region names read from the app's own
 * assets/address.json, uploaded files, and the small helpers the request handlers share.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Data {

    /** A refused request: answered with status 0 and this message as info. */
    static final class Fail extends RuntimeException {
        Fail(String info) {
            super(info);
        }
    }

    static final class User {
        String uid, mobile, password, nickname, headimgurl, sex = "1", code, token, invitedBy, deviceToken = "";
        final Set<String> friends = new LinkedHashSet<>();
        /** Newest first: descript, time, pay_points. */
        final List<Map<String, Object>> points = new ArrayList<>();
        /** Coupons exchanged on the web pages, newest first. */
        final List<Map<String, Object>> coupons = new ArrayList<>();
    }

    /** An uploaded file, served back under /Uploads/name. */
    record Upload(String type, byte[] bytes) {
    }

    static final String DEFAULT_HEAD = "/Uploads/default_head.png";

    final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    final Map<String, User> users = new LinkedHashMap<>();
    /** Last SMS code per mobile. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Friend requests: requester uid -> uids asked. */
    final Map<String, Set<String>> requests = new HashMap<>();
    final Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> donations = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> legworks = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> addresses = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> news = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> activities = new LinkedHashMap<>();
    /** Activity id -> uids signed up. */
    final Map<String, Set<String>> signUps = new HashMap<>();
    final Map<String, Map<String, Object>> payOrders = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();

    // Reference data from seed.json.
    final List<Map<String, Object>> donationCats = new ArrayList<>();
    final List<Map<String, Object>> newsCats = new ArrayList<>();
    final List<Map<String, Object>> logistics = new ArrayList<>();
    final List<Map<String, Object>> coupons = new ArrayList<>();
    final List<Map<String, Object>> lamps = new ArrayList<>();
    final Map<String, Object> pointRules = new HashMap<>();
    final Map<String, Object> wechat = new HashMap<>();

    /** Region id -> name, for provinces, cities and districts of assets/address.json. */
    final Map<String, String> regions = new HashMap<>();

    @SuppressWarnings("unchecked")
    Data() {
        Map<String, Object> seed = (Map<String, Object>) Json.parse(readSeed());
        copy(seed, "donation_categories", donationCats);
        copy(seed, "news_categories", newsCats);
        copy(seed, "logistics", logistics);
        copy(seed, "coupons", coupons);
        copy(seed, "lamps", lamps);
        pointRules.putAll((Map<String, Object>) seed.get("points"));
        wechat.putAll((Map<String, Object>) seed.get("wechat"));
        // Banner and coupon pictures are plain coloured images made here, under the paths the
        // seed names.
        for (Map<String, Object> lamp : lamps) {
            uploads.put(name(str(lamp, "pic")), new Upload("image/png", png(750, 300, str(lamp, "color"))));
            lamp.remove("color");
        }
        for (Map<String, Object> coupon : coupons) {
            uploads.put(name(str(coupon, "img_url")), new Upload("image/png", png(300, 200, str(coupon, "color"))));
            coupon.remove("color");
        }
        uploads.put(name(DEFAULT_HEAD), new Upload("image/png", png(120, 120, "#9E9E9E")));
        readRegions();
    }

    private static void copy(Map<String, Object> seed, String key, List<Map<String, Object>> into) {
        for (Object o : (List<?>) seed.get(key)) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                row.put((String) e.getKey(), e.getValue());
            }
            into.add(row);
        }
    }

    /** seed.json next to this class on the class path, else in stubs/server/backend from the working directory. */
    private static String readSeed() {
        try (InputStream in = Data.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            File file = new File(System.getProperty("backend.seed", "stubs/server/backend/seed.json"));
            return Files.readString(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot read seed.json", e);
        }
    }

    /** The app's region file (GB2312, as the app reads it); without it, places keep their ids only. */
    private void readRegions() {
        File file = new File(System.getProperty("backend.regions", "src/main/assets/address.json"));
        if (!file.isFile()) {
            return;
        }
        try {
            walkRegions(Json.parse(new String(Files.readAllBytes(file.toPath()), Charset.forName("GB2312"))));
        } catch (IOException | RuntimeException e) {
            System.err.println("backend: region names not read from " + file + ": " + e);
        }
    }

    private void walkRegions(Object node) {
        if (node instanceof Map<?, ?> map) {
            if (map.get("id") != null && map.get("name") != null) {
                regions.put(String.valueOf(map.get("id")), String.valueOf(map.get("name")));
            }
            for (Object child : map.values()) {
                walkRegions(child);
            }
        } else if (node instanceof List<?> list) {
            for (Object child : list) {
                walkRegions(child);
            }
        }
    }

    String region(String id) {
        return regions.getOrDefault(id, "");
    }

    // ---- helpers ----

    String newId() {
        return String.valueOf(nextId++);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xFF));
        }
        return sb.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String str(Map<String, Object> row, String key) {
        Object v = row.get(key);
        return v == null ? "" : v.toString();
    }

    static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static double toDouble(String s, double fallback) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** A logged-in user named by this id; a missing or unknown id is refused. */
    User user(String uid) {
        User u = uid == null ? null : users.get(uid);
        if (u == null) {
            throw new Fail("请先登录");
        }
        return u;
    }

    User mobileUser(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** What others may see of a user (UserInfoEntity keys). */
    static Map<String, Object> publicUser(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("nickname", u.nickname);
        m.put("headimgurl", u.headimgurl);
        m.put("sex", u.sex);
        m.put("mobile", u.mobile);
        return m;
    }

    /** The user's own record, with the IM token and the invite code. */
    static Map<String, Object> ownUser(User u) {
        Map<String, Object> m = publicUser(u);
        m.put("token", u.token);
        m.put("code", u.code);
        return m;
    }

    Map<String, Object> publicUserOrNull(String uid) {
        User u = uid == null ? null : users.get(uid);
        return u == null ? null : publicUser(u);
    }

    String imToken(String uid) {
        return uid + "@" + randomHex(12);
    }

    /** Adds a points record for one of the actions named in seed.json's "points". */
    void earn(User u, String action) {
        Object rule = pointRules.get(action);
        if (rule instanceof Map<?, ?> r) {
            addPoints(u, String.valueOf(r.get("descript")), ((Number) r.get("points")).intValue());
        }
    }

    void addPoints(User u, String descript, int points) {
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("descript", descript);
        rec.put("time", now());
        rec.put("pay_points", points);
        u.points.add(0, rec);
    }

    static int balance(User u) {
        int sum = 0;
        for (Map<String, Object> rec : u.points) {
            sum += (Integer) rec.get("pay_points");
        }
        return sum;
    }

    static int earned(User u) {
        int sum = 0;
        for (Map<String, Object> rec : u.points) {
            sum += Math.max(0, (Integer) rec.get("pay_points"));
        }
        return sum;
    }

    /** Stores uploaded files and gives their server paths, in the order given. */
    List<String> store(List<BackendServer.Part> parts) {
        List<String> paths = new ArrayList<>();
        for (BackendServer.Part p : parts) {
            String ext = "";
            int dot = p.filename().lastIndexOf('.');
            if (dot >= 0 && p.filename().length() - dot <= 6) {
                ext = p.filename().substring(dot).toLowerCase();
            }
            String name = randomHex(8) + ext;
            uploads.put(name, new Upload(contentType(ext, p.type()), p.bytes()));
            paths.add("/Uploads/" + name);
        }
        return paths;
    }

    private static String contentType(String ext, String given) {
        return switch (ext) {
            case ".jpg", ".jpeg" -> "image/jpeg";
            case ".png" -> "image/png";
            case ".gif" -> "image/gif";
            case ".webp" -> "image/webp";
            case ".mp4" -> "video/mp4";
            case ".3gp" -> "video/3gpp";
            default -> given == null || given.isEmpty() ? "application/octet-stream" : given;
        };
    }

    private static String name(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A plain PNG of one colour with a lighter band across the middle. */
    static byte[] png(int w, int h, String color) {
        int rgb = Integer.parseInt(color.substring(1), 16);
        int r = rgb >> 16 & 0xFF, g = rgb >> 8 & 0xFF, b = rgb & 0xFF;
        byte[] raw = new byte[h * (1 + w * 3)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0;
            boolean band = y > h * 2 / 5 && y < h * 3 / 5;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (band ? (r + 255) / 2 : r);
                raw[i++] = (byte) (band ? (g + 255) / 2 : g);
                raw[i++] = (byte) (band ? (b + 255) / 2 : b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
