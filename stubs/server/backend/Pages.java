/*
 * Part of the backend stand-in (see BackendServer): the plain HTML pages the app opens in its web
 * screen, made from the same data: news detail, points (with the coupons to exchange), coupon
 * detail (with its exchange form) and the coupon exchange record.
 */
package backend;

import backend.BackendServer.Req;
import backend.Data.User;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Data.str;

final class Pages {

    private Pages() {
    }

    /** The page for this path, or null when there is none. */
    static String page(Data d, String path, Req req) {
        // /Wechat/<Controller>/<action>/key/value/key/value...
        String[] parts = path.split("/");
        if (parts.length < 4) {
            return null;
        }
        String route = parts[2] + "/" + parts[3];
        Map<String, String> args = new HashMap<>();
        for (int i = 4; i + 1 < parts.length; i += 2) {
            args.put(parts[i], parts[i + 1]);
        }
        args.putAll(req.params);
        User u = d.users.get(args.getOrDefault("user_id", ""));
        switch (route) {
            case "News/detail":
                return news(d, args.getOrDefault("id", ""));
            case "Points/index":
                return u == null ? noUser() : points(d, u);
            case "Coupon/detail":
                return u == null ? noUser() : coupon(d, u, args.getOrDefault("id", ""), null);
            case "Coupon/exchange":
                if (!"POST".equals(req.method)) {
                    return null;
                }
                return u == null ? noUser() : exchange(d, u, args.getOrDefault("id", ""));
            case "Coupon/record":
                return u == null ? noUser() : record(u);
            default:
                return null;
        }
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:12px;color:#333}img,video{max-width:100%}"
                + ".row{border-bottom:1px solid #eee;padding:8px 0}.sub{color:#999;font-size:13px}"
                + ".btn{background:#f5a623;color:#fff;border:0;padding:8px 20px;border-radius:4px}</style>"
                + "</head><body>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String noUser() {
        return html("请先登录", "<p>用户不存在，请先登录</p>");
    }

    private static String news(Data d, String id) {
        Map<String, Object> n = d.news.get(id);
        if (n == null) {
            return html("新闻不存在", "<p>新闻不存在</p>");
        }
        StringBuilder b = new StringBuilder();
        b.append("<h2>").append(esc(str(n, "title"))).append("</h2>");
        b.append("<p class=\"sub\">").append(esc(str(n, "nickname"))).append(' ')
                .append(esc(str(n, "publish_time"))).append("</p>");
        b.append("<div>").append(esc(str(n, "content")).replace("\n", "<br>")).append("</div>");
        for (Object img : (List<?>) n.get("imageList")) {
            b.append("<p><img src=\"").append(esc(img.toString())).append("\"></p>");
        }
        if (!str(n, "video").isEmpty()) {
            b.append("<p><video controls src=\"").append(esc(str(n, "video"))).append("\"></video></p>");
        }
        return html(str(n, "title"), b.toString());
    }

    private static String points(Data d, User u) {
        StringBuilder b = new StringBuilder();
        b.append("<h3>我的积分：").append(Data.balance(u)).append("</h3>");
        for (Map<String, Object> c : d.coupons) {
            b.append("<div class=\"row\"><a href=\"/Wechat/Coupon/detail/user_id/").append(u.uid)
                    .append("/id/").append(esc(str(c, "id"))).append("\">")
                    .append("<img src=\"").append(esc(str(c, "img_url"))).append("\" width=\"120\"> ")
                    .append(esc(str(c, "title"))).append("</a><div class=\"sub\">")
                    .append(esc(str(c, "score"))).append("积分兑换</div></div>");
        }
        b.append("<p><a href=\"/Wechat/Coupon/record/user_id/").append(u.uid).append("\">兑换记录</a></p>");
        return html("积分兑换", b.toString());
    }

    private static Map<String, Object> findCoupon(Data d, String id) {
        for (Map<String, Object> c : d.coupons) {
            if (str(c, "id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static String coupon(Data d, User u, String id, String message) {
        Map<String, Object> c = findCoupon(d, id);
        if (c == null) {
            return html("卡券不存在", "<p>卡券不存在</p>");
        }
        StringBuilder b = new StringBuilder();
        if (message != null) {
            b.append("<p><b>").append(esc(message)).append("</b></p>");
        }
        b.append("<p><img src=\"").append(esc(str(c, "img_url"))).append("\"></p>");
        b.append("<h3>").append(esc(str(c, "title"))).append("</h3>");
        b.append("<p>").append(esc(str(c, "descript"))).append("</p>");
        b.append("<p>所需积分：").append(esc(str(c, "score"))).append("　我的积分：").append(Data.balance(u)).append("</p>");
        b.append("<form method=\"post\" action=\"/Wechat/Coupon/exchange/user_id/").append(u.uid)
                .append("/id/").append(esc(id)).append("\"><button class=\"btn\" type=\"submit\">立即兑换</button></form>");
        return html(str(c, "title"), b.toString());
    }

    private static String exchange(Data d, User u, String id) {
        Map<String, Object> c = findCoupon(d, id);
        if (c == null) {
            return html("卡券不存在", "<p>卡券不存在</p>");
        }
        int score = Data.toInt(str(c, "score"), 0);
        if (Data.balance(u) < score) {
            return coupon(d, u, id, "积分不足，无法兑换");
        }
        d.addPoints(u, "兑换卡券：" + str(c, "title"), -score);
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("title", str(c, "title"));
        rec.put("score", score);
        rec.put("code", String.format("%08d", d.random.nextInt(100000000)));
        rec.put("time", Data.now());
        u.coupons.add(0, rec);
        return coupon(d, u, id, "兑换成功，券码 " + rec.get("code"));
    }

    private static String record(User u) {
        StringBuilder b = new StringBuilder();
        if (u.coupons.isEmpty()) {
            b.append("<p>暂无兑换记录</p>");
        }
        for (Map<String, Object> rec : u.coupons) {
            b.append("<div class=\"row\">").append(esc(str(rec, "title")))
                    .append("<div class=\"sub\">券码 ").append(esc(str(rec, "code")))
                    .append("　消耗").append(rec.get("score")).append("积分　").append(esc(str(rec, "time")))
                    .append("</div></div>");
        }
        return html("兑换记录", b.toString());
    }
}
