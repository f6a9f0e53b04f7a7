/*
 * Part of the backend stand-in (see BackendServer): news, charity activities with sign-up,
 * banners, points records and coupons (News/..., Activity/..., Lamp/..., PointsLog/..., Coupon/...).
 */
package backend;

import backend.BackendServer.Part;
import backend.BackendServer.Req;
import backend.Data.Fail;
import backend.Data.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static backend.BackendServer.ok;
import static backend.Data.str;
import static backend.GoodsApi.list;

final class ContentApi {

    private final Data d;

    ContentApi(Data d) {
        this.d = d;
    }

    void register(Map<String, Function<Req, Map<String, Object>>> r) {
        r.put("News/get_cat_list", q -> list("cate_list", d.newsCats));
        r.put("News/get_list", this::newsList);
        r.put("News/publish_news", this::publishNews);
        r.put("Activity/get_list", this::activityList);
        r.put("Activity/get_detail", this::activityDetail);
        r.put("Activity/sign_up", this::signUp);
        r.put("Activity/publish", this::publishActivity);
        r.put("Lamp/get_list", q -> list("lists", d.lamps));
        r.put("PointsLog/get_record_list", this::points);
        r.put("Coupon/get_list", q -> list("lists", BackendServer.page(d.coupons, q)));
    }

    // ---- news ----
    // A news row: id, uid, nickname, category_id, title, content, type (0 images, 1 video),
    // imageList, video, publish_time.

    private Map<String, Object> newsList(Req q) {
        // The app sends the category as "categroy_id".
        String cat = q.has("categroy_id") ? q.p("categroy_id") : q.p("category_id");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : d.news.values()) {
            if ((cat.isEmpty() || cat.equals(n.get("category_id")))
                    && (q.p("keyword").isEmpty() || str(n, "title").contains(q.p("keyword")))) {
                rows.add(0, n);
            }
        }
        return list("lists", BackendServer.page(rows, q));
    }

    private Map<String, Object> publishNews(Req q) {
        User u = d.user(q.p("uid"));
        if (q.p("title").isEmpty()) {
            throw new Fail("请输入标题");
        }
        boolean known = false;
        for (Map<String, Object> c : d.newsCats) {
            known |= str(c, "id").equals(q.p("category_id"));
        }
        if (!known) {
            throw new Fail("请选择分类");
        }
        String type = "1".equals(q.p("type")) ? "1" : "0";
        List<Part> files = q.numbered("download");
        if (type.equals("1") && files.isEmpty()) {
            throw new Fail("请选择视频");
        }
        List<String> paths = d.store(files);
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", d.newId());
        n.put("uid", u.uid);
        n.put("nickname", u.nickname);
        n.put("category_id", q.p("category_id"));
        n.put("title", q.p("title"));
        n.put("content", q.p("content"));
        n.put("type", type);
        n.put("imageList", type.equals("0") ? paths : new ArrayList<String>());
        n.put("video", type.equals("1") ? paths.get(0) : "");
        n.put("publish_time", Data.now());
        d.news.put(str(n, "id"), n);
        d.earn(u, "publish_news");
        Map<String, Object> m = ok("发布成功");
        m.put("id", n.get("id"));
        return m;
    }

    // ---- activities ----
    // An activity row: LoveEntity keys (sign_up is added per asker) plus uid, nickname, mobile.

    private Set<String> signed(String id) {
        return d.signUps.computeIfAbsent(id, k -> new HashSet<>());
    }

    private Map<String, Object> view(Map<String, Object> a, String uid) {
        Map<String, Object> m = new LinkedHashMap<>(a);
        int joined = signed(str(a, "id")).size();
        m.put("status", joined < Data.toInt(str(a, "donation_number"), 0) ? "招募中" : "已满员");
        m.put("sign_num", joined);
        m.put("sign_up", signed(str(a, "id")).contains(uid) ? 1 : 0);
        return m;
    }

    /** Metres between two points on the earth. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private Map<String, Object> activityList(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : d.activities.values()) {
            if ((q.p("user_id").isEmpty() || q.p("user_id").equals(a.get("uid")))
                    && (q.p("keyword").isEmpty() || str(a, "title").contains(q.p("keyword")))) {
                rows.add(0, view(a, q.p("user_id")));
            }
        }
        if ("distance".equals(q.p("order"))) {
            double lat = Data.toDouble(q.p("lat"), 0), lng = Data.toDouble(q.p("lng"), 0);
            rows.sort(Comparator.comparingDouble(a -> distance(lat, lng,
                    Data.toDouble(str(a, "lat"), 0), Data.toDouble(str(a, "lng"), 0))));
        }
        // Otherwise (order "publish_time") newest first, as collected.
        return list("lists", BackendServer.page(rows, q));
    }

    private Map<String, Object> activity(String id) {
        Map<String, Object> a = d.activities.get(id);
        if (a == null) {
            throw new Fail("活动不存在");
        }
        return a;
    }

    private Map<String, Object> activityDetail(Req q) {
        Map<String, Object> m = ok("获取成功");
        m.put("activity", view(activity(q.p("id")), q.p("user_id")));
        return m;
    }

    private Map<String, Object> signUp(Req q) {
        User u = d.user(q.p("user_id"));
        Map<String, Object> a = activity(q.p("id"));
        Set<String> joined = signed(str(a, "id"));
        if (joined.contains(u.uid)) {
            throw new Fail("您已报名该活动");
        }
        if (joined.size() >= Data.toInt(str(a, "donation_number"), 0)) {
            throw new Fail("报名人数已满");
        }
        joined.add(u.uid);
        d.earn(u, "sign_up");
        return ok("报名成功");
    }

    private Map<String, Object> publishActivity(Req q) {
        User u = d.user(q.p("uid"));
        if (q.p("title").isEmpty()) {
            throw new Fail("请输入标题");
        }
        if (Data.toInt(q.p("donation_number"), 0) <= 0) {
            throw new Fail("请输入志愿者人数");
        }
        double lat = Data.toDouble(q.p("lat"), Double.NaN), lng = Data.toDouble(q.p("lng"), Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            throw new Fail("请选择位置");
        }
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", d.newId());
        a.put("uid", u.uid);
        a.put("nickname", q.p("nickname").isEmpty() ? u.nickname : q.p("nickname"));
        a.put("mobile", q.p("mobile").isEmpty() ? u.mobile : q.p("mobile"));
        a.put("title", q.p("title"));
        a.put("content", q.p("content"));
        a.put("donation_number", String.valueOf(Data.toInt(q.p("donation_number"), 0)));
        a.put("lat", String.valueOf(lat));
        a.put("lng", String.valueOf(lng));
        a.put("detail_position", q.p("detail_position"));
        a.put("imageUrls", d.store(q.numbered("download")));
        a.put("create_time", Data.now());
        a.put("publish_time", Data.now());
        a.put("end_time", q.p("end_time"));
        d.activities.put(str(a, "id"), a);
        d.earn(u, "publish_activity");
        Map<String, Object> m = ok("发布成功");
        m.put("id", a.get("id"));
        return m;
    }

    // ---- points ----

    private Map<String, Object> points(Req q) {
        User u = d.user(q.p("user_id"));
        Map<String, Object> m = list("lists", BackendServer.page(u.points, q));
        m.put("points", Data.balance(u));
        return m;
    }
}
