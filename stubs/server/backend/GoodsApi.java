/*
 * Part of the backend stand-in (see BackendServer): donations and help requests with the grab,
 * errands, addresses, couriers, WeChat prepay orders and the plain file upload
 * (Donation/..., Legwork/..., Address/..., Logistic/..., Pay/..., File/...).
 */
package backend;

import backend.BackendServer.Part;
import backend.BackendServer.Req;
import backend.Data.Fail;
import backend.Data.User;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import static backend.BackendServer.ok;
import static backend.Data.str;

final class GoodsApi {

    // Donation status_txt: the app reads 3 or more as taken.
    static final String OPEN = "1";
    static final String TAKEN = "3";
    // Errand status.
    static final String WAITING = "1";
    static final String ACCEPTED = "2";
    static final String CANCELLED = "6";

    private final Data d;

    GoodsApi(Data d) {
        this.d = d;
    }

    void register(Map<String, Function<Req, Map<String, Object>>> r) {
        r.put("Donation/get_cat_list", q -> list("cate_list", d.donationCats));
        r.put("Donation/publish_donation", this::publishDonation);
        r.put("Donation/get_list", this::donationList);
        r.put("Donation/get_detail", this::donationDetail);
        r.put("Donation/robbed", this::robbed);
        r.put("Logistic/get_list", q -> list("lists", d.logistics));
        r.put("Address/get_address_list", this::addressList);
        r.put("Address/update_address", this::updateAddress);
        r.put("Address/del_address", this::deleteAddress);
        r.put("Legwork/publish_legwork", this::publishLegwork);
        r.put("Legwork/get_list", this::legworkList);
        r.put("Legwork/get_legwork_list", this::openLegworks);
        r.put("Legwork/get_detail", this::legworkDetail);
        r.put("Legwork/robbed_legwork", this::robbedLegwork);
        r.put("Legwork/update_legwork", this::updateLegwork);
        r.put("Pay/pay_init", this::payInit);
        r.put("File/upload_picture", this::upload);
    }

    static Map<String, Object> list(String key, List<Map<String, Object>> rows) {
        Map<String, Object> m = ok("获取成功");
        m.put(key, rows);
        return m;
    }

    private static <T> List<T> newestFirst(Iterable<T> rows) {
        List<T> out = new ArrayList<>();
        for (T row : rows) {
            out.add(0, row);
        }
        return out;
    }

    private static boolean matches(Map<String, Object> row, String keyword) {
        return keyword.isEmpty() || str(row, "title").contains(keyword) || str(row, "content").contains(keyword);
    }

    // ---- donations (type 0) and help requests (type 1) ----

    private static String statusText(String type, boolean taken) {
        if ("1".equals(type)) {
            return taken ? "已认领" : "求助中";
        }
        return taken ? "已领取" : "待领取";
    }

    private Map<String, Object> publishDonation(Req q) {
        User u = d.user(q.p("uid"));
        String type = q.p("type").isEmpty() ? "0" : q.p("type");
        if (!type.equals("0") && !type.equals("1")) {
            throw new Fail("类型错误");
        }
        if (q.p("title").isEmpty()) {
            throw new Fail("请输入标题");
        }
        Map<String, Object> cat = null;
        for (Map<String, Object> c : d.donationCats) {
            if (str(c, "id").equals(q.p("category_id"))) {
                cat = c;
            }
        }
        if (cat == null) {
            throw new Fail("请选择分类");
        }
        double lat = Data.toDouble(q.p("lat"), Double.NaN), lng = Data.toDouble(q.p("lng"), Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            throw new Fail("请选择位置");
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", d.newId());
        g.put("uid", u.uid);
        g.put("type", type);
        g.put("category_id", str(cat, "id"));
        g.put("category", str(cat, "title"));
        g.put("title", q.p("title"));
        g.put("content", q.p("content"));
        g.put("detail_position", q.p("detail_position"));
        g.put("lat_lng", q.p("lat_lng"));
        g.put("lat", String.valueOf(lat));
        g.put("lng", String.valueOf(lng));
        g.put("nickname", q.p("nickname").isEmpty() ? u.nickname : q.p("nickname"));
        g.put("mobile", q.p("mobile").isEmpty() ? u.mobile : q.p("mobile"));
        g.put("imageList", d.store(q.numbered("download")));
        g.put("create_time", Data.now());
        g.put("status", statusText(type, false));
        g.put("status_txt", OPEN);
        g.put("gain_type", "");
        g.put("robbed_id", "");
        g.put("address_id", "");
        g.put("logistic_id", "");
        d.donations.put(str(g, "id"), g);
        d.earn(u, type.equals("0") ? "publish_donation" : "publish_help");
        Map<String, Object> m = ok("发布成功");
        m.put("id", g.get("id"));
        return m;
    }

    private Map<String, Object> donationList(Req q) {
        String type = q.p("type").isEmpty() ? "0" : q.p("type");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : newestFirst(d.donations.values())) {
            if (type.equals(g.get("type")) && matches(g, q.p("keyword"))
                    && (!q.has("user_id") || q.p("user_id").equals(g.get("uid")))
                    && (!q.has("robbeb_id") || q.p("robbeb_id").equals(g.get("robbed_id")))) {
                rows.add(g);
            }
        }
        return list("lists", BackendServer.page(rows, q));
    }

    private Map<String, Object> donation(String id) {
        Map<String, Object> g = d.donations.get(id);
        if (g == null) {
            throw new Fail("物品不存在");
        }
        return g;
    }

    private Map<String, Object> donationDetail(Req q) {
        Map<String, Object> g = donation(q.p("id"));
        Map<String, Object> m = ok("获取成功");
        m.put("donation", g);
        m.put("user_info", d.publicUserOrNull(str(g, "uid")));
        m.put("robbed_user_info", d.publicUserOrNull(str(g, "robbed_id")));
        m.put("logistic_info", logistic(str(g, "logistic_id")));
        m.put("address_info", d.addresses.get(str(g, "address_id")));
        return m;
    }

    private Map<String, Object> logistic(String id) {
        for (Map<String, Object> l : d.logistics) {
            if (str(l, "id").equals(id)) {
                return l;
            }
        }
        return null;
    }

    private Map<String, Object> robbed(Req q) {
        User u = d.user(q.p("user_id"));
        Map<String, Object> g = donation(q.p("id"));
        if (u.uid.equals(g.get("uid"))) {
            throw new Fail("不能领取自己发布的物品");
        }
        if (!OPEN.equals(g.get("status_txt"))) {
            throw new Fail("该物品已被领取");
        }
        String gain = q.p("gain_type");
        if (!gain.equals("0") && !gain.equals("1") && !gain.equals("2")) {
            throw new Fail("请选择配送方式");
        }
        if (gain.equals("2")) {
            Map<String, Object> a = d.addresses.get(q.p("address_id"));
            if (a == null || !u.uid.equals(a.get("user_id"))) {
                throw new Fail("请选择收货地址");
            }
            if (logistic(q.p("logistic_id")) == null) {
                throw new Fail("请选择快递公司");
            }
            g.put("address_id", q.p("address_id"));
            g.put("logistic_id", q.p("logistic_id"));
        }
        g.put("gain_type", gain);
        g.put("robbed_id", u.uid);
        g.put("robbed_time", Data.now());
        g.put("status_txt", TAKEN);
        g.put("status", statusText(str(g, "type"), true));
        return ok("领取成功");
    }

    // ---- addresses ----
    // AddressEntity keys; user_id marks the owner. status "1" = the default address.

    private Map<String, Object> addressList(Req q) {
        User u = d.user(q.p("user_id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : d.addresses.values()) {
            if (u.uid.equals(a.get("user_id"))) {
                rows.add(a);
            }
        }
        return list("lists", BackendServer.page(rows, q));
    }

    private Map<String, Object> updateAddress(Req q) {
        User u = d.user(q.p("user_id"));
        Map<String, Object> a;
        if (q.p("id").isEmpty()) {
            a = new LinkedHashMap<>();
            a.put("id", d.newId());
            a.put("user_id", u.uid);
        } else {
            a = d.addresses.get(q.p("id"));
            if (a == null || !u.uid.equals(a.get("user_id"))) {
                throw new Fail("地址不存在");
            }
        }
        if (q.p("name").isEmpty() || q.p("phone").isEmpty() || q.p("address").isEmpty()) {
            throw new Fail("请填写完整的收货信息");
        }
        a.put("name", q.p("name"));
        a.put("phone", q.p("phone"));
        a.put("province_id", q.p("province_id"));
        a.put("city_id", q.p("city_id"));
        a.put("district_id", q.p("district_id"));
        a.put("province", d.region(q.p("province_id")));
        a.put("city", d.region(q.p("city_id")));
        a.put("district", d.region(q.p("district_id")));
        a.put("address", q.p("address"));
        String status = "1".equals(q.p("status")) ? "1" : "0";
        if (status.equals("1")) {
            for (Map<String, Object> other : d.addresses.values()) {
                if (u.uid.equals(other.get("user_id"))) {
                    other.put("status", "0");
                }
            }
        }
        a.put("status", status);
        d.addresses.put(str(a, "id"), a);
        Map<String, Object> m = ok("保存成功");
        m.put("id", a.get("id"));
        return m;
    }

    private Map<String, Object> deleteAddress(Req q) {
        User u = d.user(q.p("user_id"));
        Map<String, Object> a = d.addresses.get(q.p("id"));
        if (a == null || !u.uid.equals(a.get("user_id"))) {
            throw new Fail("地址不存在");
        }
        d.addresses.remove(q.p("id"));
        return ok("删除成功");
    }

    // ---- errands ----
    // PickEntity keys. detail_position, lat, lng: where the item is picked up (the donation's
    // place); province_id, city_id, area_id, address: where it is delivered (the chosen address;
    // the region fields carry the region names, which the app shows joined after "交付地点:").

    private static String legworkText(String status) {
        return switch (status) {
            case WAITING -> "待接单";
            case ACCEPTED -> "已接单";
            case CANCELLED -> "已取消";
            default -> status;
        };
    }

    private String regionName(String id) {
        String name = d.region(id);
        return name.isEmpty() ? id : name;
    }

    private Map<String, Object> publishLegwork(Req q) {
        User u = d.user(q.p("uid"));
        if (q.p("title").isEmpty()) {
            throw new Fail("请输入标题");
        }
        double money = Data.toDouble(q.p("money"), -1);
        if (money < 0) {
            throw new Fail("请输入正确的金额");
        }
        Map<String, Object> a = d.addresses.get(q.p("address_id"));
        if (a == null || !u.uid.equals(a.get("user_id"))) {
            throw new Fail("请选择收货地址");
        }
        Map<String, Object> g = donation(q.p("donation_id"));
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("id", d.newId());
        l.put("uid", u.uid);
        l.put("title", q.p("title"));
        l.put("content", q.p("content"));
        l.put("remark", q.p("remark"));
        l.put("money", q.p("money"));
        l.put("send_time", q.p("send_time"));
        l.put("create_time", Data.now());
        l.put("status", WAITING);
        l.put("status_txt", legworkText(WAITING));
        l.put("pay_status", "0");
        l.put("donation_id", g.get("id"));
        l.put("address_id", a.get("id"));
        l.put("detail_position", g.get("detail_position"));
        l.put("lat", g.get("lat"));
        l.put("lng", g.get("lng"));
        l.put("province_id", regionName(str(a, "province_id")));
        l.put("city_id", regionName(str(a, "city_id")));
        l.put("area_id", regionName(str(a, "district_id")));
        l.put("address", a.get("address"));
        l.put("logwork_uid", "");
        d.legworks.put(str(l, "id"), l);
        Map<String, Object> m = ok("发布成功");
        m.put("id", l.get("id"));
        return m;
    }

    private Map<String, Object> legworkList(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : newestFirst(d.legworks.values())) {
            if (matches(l, q.p("keyword"))
                    && (!q.has("user_id") || q.p("user_id").equals(l.get("uid")))
                    && (!q.has("logwork_uid") || q.p("logwork_uid").equals(l.get("logwork_uid")))) {
                rows.add(l);
            }
        }
        return list("lists", BackendServer.page(rows, q));
    }

    /** Errands still waiting for a runner, other than the asker's own. */
    private Map<String, Object> openLegworks(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : newestFirst(d.legworks.values())) {
            if (WAITING.equals(l.get("status")) && !q.p("user_id").equals(l.get("uid"))) {
                rows.add(l);
            }
        }
        return list("lists", BackendServer.page(rows, q));
    }

    private Map<String, Object> legwork(String id) {
        Map<String, Object> l = d.legworks.get(id);
        if (l == null) {
            throw new Fail("任务不存在");
        }
        return l;
    }

    private Map<String, Object> legworkDetail(Req q) {
        Map<String, Object> l = legwork(q.p("id"));
        Map<String, Object> g = d.donations.get(str(l, "donation_id"));
        Map<String, Object> m = ok("获取成功");
        m.put("legwork_info", l);
        m.put("donation_info", g);
        m.put("donation_info_member", g == null ? null : d.publicUserOrNull(str(g, "uid")));
        m.put("legwork_info_member", d.publicUserOrNull(str(l, "uid")));
        m.put("legwork_member_info", d.publicUserOrNull(str(l, "logwork_uid")));
        return m;
    }

    private Map<String, Object> robbedLegwork(Req q) {
        User u = d.user(q.p("user_id"));
        Map<String, Object> l = legwork(q.p("id"));
        if (u.uid.equals(l.get("uid"))) {
            throw new Fail("不能接自己发布的任务");
        }
        if (CANCELLED.equals(l.get("status"))) {
            throw new Fail("该任务已取消");
        }
        if (!WAITING.equals(l.get("status"))) {
            throw new Fail("该任务已被接单");
        }
        l.put("logwork_uid", u.uid);
        l.put("status", ACCEPTED);
        l.put("status_txt", legworkText(ACCEPTED));
        d.earn(u, "robbed_legwork");
        return ok("接单成功");
    }

    private Map<String, Object> updateLegwork(Req q) {
        User u = d.user(q.p("user_id"));
        Map<String, Object> l = legwork(q.p("id"));
        if (!CANCELLED.equals(q.p("status"))) {
            throw new Fail("不支持的操作");
        }
        if (!u.uid.equals(l.get("uid"))) {
            throw new Fail("只有发布人可以取消任务");
        }
        if (CANCELLED.equals(l.get("status"))) {
            throw new Fail("该任务已取消");
        }
        l.put("status", CANCELLED);
        l.put("status_txt", legworkText(CANCELLED));
        return ok("已取消");
    }

    // ---- pay ----

    /** Makes a WeChat prepay order for an errand's reward; it stays unpaid (nothing here pays). */
    private Map<String, Object> payInit(Req q) {
        User u = d.user(q.p("user_id"));
        Map<String, Object> l = d.legworks.get(q.p("order_id"));
        if (l == null) {
            throw new Fail("订单不存在");
        }
        if (!u.uid.equals(l.get("uid"))) {
            throw new Fail("无权支付该订单");
        }
        if (CANCELLED.equals(l.get("status"))) {
            throw new Fail("订单已取消");
        }
        if (!"wechat_app".equals(q.p("pay_code"))) {
            throw new Fail("不支持的支付方式");
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_sn", "LW" + System.currentTimeMillis() + l.get("id"));
        order.put("order_id", l.get("id"));
        order.put("money", l.get("money"));
        order.put("pay_code", "wechat_app");
        order.put("pay_status", "0");
        order.put("create_time", Data.now());
        // The prepay id is made up here from random hex rather than issued by WeChat Pay's unified
        // order call, as a real one is, so WeChat has no order behind it and the signed pay data
        // cannot lead to a payment.
        order.put("prepayid", "wx" + d.randomHex(14));
        d.payOrders.put(str(order, "order_sn"), order);

        Map<String, String> pay = new TreeMap<>();
        pay.put("appid", String.valueOf(d.wechat.get("appId")));
        pay.put("partnerid", String.valueOf(d.wechat.get("partnerid")));
        pay.put("prepayid", str(order, "prepayid"));
        pay.put("package", "Sign=WXPay");
        pay.put("noncestr", d.randomHex(16));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sign = new StringBuilder();
        for (Map.Entry<String, String> e : pay.entrySet()) {
            sign.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sign.append("key=").append(d.wechat.get("key"));

        // WxEntity keys.
        Map<String, Object> payData = new LinkedHashMap<>();
        payData.put("appId", pay.get("appid"));
        payData.put("partnerid", pay.get("partnerid"));
        payData.put("prepayid", pay.get("prepayid"));
        payData.put("package", pay.get("package"));
        payData.put("nonceStr", pay.get("noncestr"));
        payData.put("timeStamp", pay.get("timestamp"));
        payData.put("paySign", md5(sign.toString()).toUpperCase());

        Map<String, Object> m = ok("下单成功");
        m.put("order", order);
        m.put("pay_data", Json.write(payData));
        return m;
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> upload(Req q) {
        List<Part> parts = new ArrayList<>();
        for (List<Part> p : q.files.values()) {
            parts.addAll(p);
        }
        if (parts.isEmpty()) {
            throw new Fail("请选择文件");
        }
        Map<String, Object> m = ok("上传成功");
        m.put("lists", d.store(parts));
        return m;
    }
}
