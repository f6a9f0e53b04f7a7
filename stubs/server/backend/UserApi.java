/*
 * Part of the backend stand-in (see BackendServer): accounts, profile, friends and groups
 * (User/..., Group/...).
 */
package backend;

import backend.BackendServer.Req;
import backend.Data.Fail;
import backend.Data.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static backend.BackendServer.ok;
import static backend.Data.str;

final class UserApi {

    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final Data d;

    UserApi(Data d) {
        this.d = d;
    }

    void register(Map<String, Function<Req, Map<String, Object>>> r) {
        r.put("User/get_mobile_code", this::mobileCode);
        r.put("User/getCodePassword", this::resetCode);
        r.put("User/register", this::register);
        r.put("User/resetPassword", this::resetPassword);
        r.put("User/login", this::login);
        r.put("User/logout", this::logout);
        r.put("User/update_rongyun_token", this::newToken);
        r.put("User/get_personal_info", this::personalInfo);
        r.put("User/update_user", this::updateUser);
        r.put("User/get_info", this::info);
        r.put("User/search_user", this::search);
        r.put("User/checkUser", this::checkUser);
        r.put("User/add_friend", this::addFriend);
        r.put("User/add_friend_agree", this::agree);
        r.put("User/friend_list", this::friends);
        r.put("User/friend_list_new", this::friendRequests);
        r.put("Group/create", this::createGroup);
        r.put("Group/join", this::joinGroup);
        r.put("Group/quit", this::quitGroup);
        r.put("Group/dissolve", this::dissolveGroup);
        r.put("Group/set", this::setGroup);
        r.put("Group/get_group_info", this::groupInfo);
        r.put("Group/get_group_list", this::groupList);
        r.put("Group/get_user_list", this::groupUsers);
    }

    // ---- account ----

    private static void checkMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
    }

    private void sendCode(String mobile) {
        String code = String.format("%06d", d.random.nextInt(1000000));
        d.smsCodes.put(mobile, code);
        System.out.println("backend: SMS code for " + mobile + ": " + code);
    }

    private void useCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(d.smsCodes.get(mobile))) {
            throw new Fail("验证码错误");
        }
        d.smsCodes.remove(mobile);
    }

    private Map<String, Object> mobileCode(Req q) {
        String mobile = q.p("mobile");
        checkMobile(mobile);
        if (d.mobileUser(mobile) != null) {
            throw new Fail("该手机号已注册");
        }
        sendCode(mobile);
        return ok("验证码已发送");
    }

    private Map<String, Object> resetCode(Req q) {
        String mobile = q.p("phone");
        checkMobile(mobile);
        if (d.mobileUser(mobile) == null) {
            throw new Fail("该手机号未注册");
        }
        sendCode(mobile);
        return ok("验证码已发送");
    }

    private Map<String, Object> register(Req q) {
        String mobile = q.p("mobile");
        checkMobile(mobile);
        if (d.mobileUser(mobile) != null) {
            throw new Fail("该手机号已注册");
        }
        if (q.p("password").isEmpty()) {
            throw new Fail("密码不能为空");
        }
        User inviter = null;
        if (!q.p("code").isEmpty()) {
            for (User u : d.users.values()) {
                if (u.code.equalsIgnoreCase(q.p("code"))) {
                    inviter = u;
                }
            }
            if (inviter == null) {
                throw new Fail("邀请码不存在");
            }
        }
        useCode(mobile, q.p("mobile_code"));
        User u = new User();
        u.uid = d.newId();
        u.mobile = mobile;
        u.password = q.p("password");
        u.nickname = q.p("username").isEmpty() ? mobile : q.p("username");
        u.headimgurl = Data.DEFAULT_HEAD;
        u.code = newInviteCode();
        u.token = d.imToken(u.uid);
        d.users.put(u.uid, u);
        if (inviter != null) {
            u.invitedBy = inviter.uid;
            d.earn(inviter, "invite");
        }
        Map<String, Object> m = ok("注册成功");
        m.put("user_info", Data.ownUser(u));
        return m;
    }

    private String newInviteCode() {
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(CODE_CHARS.charAt(d.random.nextInt(CODE_CHARS.length())));
            }
            boolean taken = false;
            for (User u : d.users.values()) {
                taken |= u.code.equals(sb.toString());
            }
            if (!taken) {
                return sb.toString();
            }
        }
    }

    private Map<String, Object> resetPassword(Req q) {
        String mobile = q.p("phone");
        checkMobile(mobile);
        User u = d.mobileUser(mobile);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (q.p("newPassword").isEmpty()) {
            throw new Fail("密码不能为空");
        }
        useCode(mobile, q.p("mobile_code"));
        u.password = q.p("newPassword");
        return ok("修改成功");
    }

    private Map<String, Object> login(Req q) {
        User u = d.mobileUser(q.p("mobile"));
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (!u.password.equals(q.p("password"))) {
            throw new Fail("密码错误");
        }
        u.deviceToken = q.p("device_token");
        Map<String, Object> m = ok("登录成功");
        m.put("user_info", Data.ownUser(u));
        return m;
    }

    private Map<String, Object> logout(Req q) {
        User u = d.user(q.p("user_id"));
        u.deviceToken = "";
        return ok("退出成功");
    }

    private Map<String, Object> newToken(Req q) {
        User u = d.user(q.p("user_id"));
        u.token = d.imToken(u.uid);
        Map<String, Object> m = ok("获取成功");
        m.put("token", u.token);
        return m;
    }

    private Map<String, Object> personalInfo(Req q) {
        User u = d.user(q.p("user_id"));
        int donated = 0, robbed = 0, published = 0, received = 0, invited = 0;
        for (Map<String, Object> g : d.donations.values()) {
            if ("0".equals(g.get("type"))) {
                donated += u.uid.equals(g.get("uid")) ? 1 : 0;
                robbed += u.uid.equals(g.get("robbed_id")) ? 1 : 0;
            }
        }
        for (Map<String, Object> l : d.legworks.values()) {
            published += u.uid.equals(l.get("uid")) ? 1 : 0;
            received += u.uid.equals(l.get("logwork_uid")) ? 1 : 0;
        }
        for (User other : d.users.values()) {
            invited += u.uid.equals(other.invitedBy) ? 1 : 0;
        }
        int earned = Data.earned(u);
        Map<String, Object> m = ok("获取成功");
        m.put("donate_count", donated);
        m.put("robbed_count", robbed);
        m.put("publish_legwork_count", published);
        m.put("receive_count", received);
        m.put("contribution", invited);
        m.put("rate", Math.min(100, earned));
        m.put("rate_txt", "爱心值" + earned);
        return m;
    }

    private Map<String, Object> updateUser(Req q) {
        User u = d.user(q.p("user_id"));
        if (q.has("nickname")) {
            if (q.p("nickname").isEmpty()) {
                throw new Fail("昵称不能为空");
            }
            u.nickname = q.p("nickname");
        }
        if (q.has("sex")) {
            u.sex = "1".equals(q.p("sex")) ? "1" : "0";
        }
        List<String> avatar = d.store(q.numbered("download"));
        if (!avatar.isEmpty()) {
            u.headimgurl = avatar.get(0);
        }
        Map<String, Object> m = ok("保存成功");
        m.put("user_info", Data.ownUser(u));
        return m;
    }

    private Map<String, Object> info(Req q) {
        User u = d.users.get(q.p("user_id"));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        Map<String, Object> m = ok("获取成功");
        m.put("user_info", Data.publicUser(u));
        return m;
    }

    // ---- friends ----

    private Map<String, Object> search(Req q) {
        String keyword = q.p("keyword");
        List<Map<String, Object>> rows = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (User u : d.users.values()) {
                if (u.nickname.contains(keyword) || u.mobile.equals(keyword)) {
                    rows.add(Data.publicUser(u));
                }
            }
        }
        Map<String, Object> m = ok("获取成功");
        m.put("lists", BackendServer.page(rows, q));
        return m;
    }

    /** str: the phone numbers, separated by commas (other separators and +86 are tolerated). */
    private Map<String, Object> checkUser(Req q) {
        User me = d.user(q.p("user_id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (String raw : q.p("str").split("[,;\\n]")) {
            String phone = raw.replaceAll("[^0-9]", "");
            if (phone.length() == 13 && phone.startsWith("86")) {
                phone = phone.substring(2);
            }
            if (phone.isEmpty() || !seen.add(phone)) {
                continue;
            }
            User u = d.mobileUser(phone);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("phone", phone);
            row.put("user_id", u == null ? "" : u.uid);
            row.put("nickname", u == null ? "" : u.nickname);
            row.put("face", u == null ? "" : u.headimgurl);
            row.put("is_user", u == null ? 0 : 1);
            row.put("is_friend", u != null && (me.friends.contains(u.uid) || u == me) ? 1 : 0);
            rows.add(row);
        }
        Map<String, Object> m = ok("获取成功");
        m.put("list", rows);
        return m;
    }

    private Set<String> asked(String uid) {
        return d.requests.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private Map<String, Object> addFriend(Req q) {
        User me = d.user(q.p("user_id"));
        User other = d.users.get(q.p("friend_id"));
        if (other == null) {
            throw new Fail("用户不存在");
        }
        if (other == me) {
            throw new Fail("不能添加自己为好友");
        }
        if (me.friends.contains(other.uid)) {
            throw new Fail("你们已经是好友了");
        }
        if (asked(other.uid).remove(me.uid)) {
            // The other one asked first: this makes them friends.
            befriend(me, other);
            return ok("已添加好友");
        }
        if (!asked(me.uid).add(other.uid)) {
            throw new Fail("已发送好友申请，请等待对方验证");
        }
        return ok("好友申请已发送");
    }

    private Map<String, Object> agree(Req q) {
        User me = d.user(q.p("user_id"));
        User other = d.users.get(q.p("friend_id"));
        if (other == null || !asked(other.uid).remove(me.uid)) {
            throw new Fail("没有该好友申请");
        }
        befriend(me, other);
        return ok("已添加好友");
    }

    private void befriend(User a, User b) {
        a.friends.add(b.uid);
        b.friends.add(a.uid);
        asked(a.uid).remove(b.uid);
        asked(b.uid).remove(a.uid);
    }

    private Map<String, Object> friends(Req q) {
        User me = d.user(q.p("user_id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String uid : me.friends) {
            rows.add(Data.publicUser(d.users.get(uid)));
        }
        Map<String, Object> m = ok("获取成功");
        m.put("lists", rows);
        return m;
    }

    /** Requests to this user (active 0: can accept) and from this user still waiting (active 1). */
    private Map<String, Object> friendRequests(Req q) {
        User me = d.user(q.p("user_id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : d.requests.entrySet()) {
            if (e.getValue().contains(me.uid)) {
                Map<String, Object> row = Data.publicUser(d.users.get(e.getKey()));
                row.put("active", 0);
                rows.add(row);
            }
        }
        for (String uid : asked(me.uid)) {
            Map<String, Object> row = Data.publicUser(d.users.get(uid));
            row.put("active", 1);
            rows.add(row);
        }
        Map<String, Object> m = ok("获取成功");
        m.put("lists", rows);
        return m;
    }

    // ---- groups ----
    // A group row: id, name, icon (server path or ""), owner, members (uids).

    private static Map<String, Object> groupView(Map<String, Object> g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.get("id"));
        m.put("name", g.get("name"));
        m.put("icon", g.get("icon"));
        return m;
    }

    @SuppressWarnings("unchecked")
    private static List<String> members(Map<String, Object> g) {
        return (List<String>) g.get("members");
    }

    private void addMembers(Map<String, Object> g, String userList) {
        for (String uid : userList.split(",")) {
            uid = uid.trim();
            if (d.users.containsKey(uid) && !members(g).contains(uid)) {
                members(g).add(uid);
            }
        }
    }

    private Map<String, Object> group(Req q, User member) {
        Map<String, Object> g = d.groups.get(q.p("group_id"));
        if (g == null) {
            throw new Fail("群组不存在");
        }
        if (member != null && !members(g).contains(member.uid)) {
            throw new Fail("你不是该群成员");
        }
        return g;
    }

    private Map<String, Object> createGroup(Req q) {
        User me = d.user(q.p("user_id"));
        if (q.p("name").isEmpty()) {
            throw new Fail("群组名称不能为空");
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", d.newId());
        g.put("name", q.p("name"));
        List<String> icon = d.store(q.numbered("download"));
        g.put("icon", icon.isEmpty() ? "" : icon.get(0));
        g.put("owner", me.uid);
        g.put("members", new ArrayList<String>(List.of(me.uid)));
        addMembers(g, q.p("user_list"));
        d.groups.put(str(g, "id"), g);
        Map<String, Object> m = ok("创建成功");
        m.put("group_id", g.get("id"));
        return m;
    }

    private Map<String, Object> joinGroup(Req q) {
        User me = d.user(q.p("user_id"));
        Map<String, Object> g = d.groups.get(q.p("group_id"));
        if (g == null) {
            throw new Fail("群组不存在");
        }
        if (!members(g).contains(me.uid)) {
            // The caller joins, with the users it names.
            members(g).add(me.uid);
        }
        addMembers(g, q.p("user_list"));
        return ok("加入成功");
    }

    private Map<String, Object> quitGroup(Req q) {
        User me = d.user(q.p("user_id"));
        Map<String, Object> g = group(q, me);
        members(g).remove(me.uid);
        if (members(g).isEmpty()) {
            d.groups.remove(str(g, "id"));
        } else if (me.uid.equals(g.get("owner"))) {
            g.put("owner", members(g).get(0));
        }
        return ok("已退出群组");
    }

    private Map<String, Object> dissolveGroup(Req q) {
        User me = d.user(q.p("user_id"));
        Map<String, Object> g = group(q, me);
        if (!me.uid.equals(g.get("owner"))) {
            throw new Fail("只有群主可以解散群组");
        }
        d.groups.remove(str(g, "id"));
        return ok("群组已解散");
    }

    private Map<String, Object> setGroup(Req q) {
        User me = d.user(q.p("user_id"));
        Map<String, Object> g = group(q, me);
        if (q.p("name").isEmpty()) {
            throw new Fail("群组名称不能为空");
        }
        g.put("name", q.p("name"));
        return ok("修改成功");
    }

    private Map<String, Object> groupInfo(Req q) {
        Map<String, Object> g = group(q, null);
        Map<String, Object> m = ok("获取成功");
        m.put("group_info", groupView(g));
        m.put("is_admin", q.p("user_id").equals(g.get("owner")) ? 1 : 0);
        return m;
    }

    private Map<String, Object> groupList(Req q) {
        User me = d.user(q.p("user_id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : d.groups.values()) {
            if (members(g).contains(me.uid)) {
                rows.add(groupView(g));
            }
        }
        Map<String, Object> m = ok("获取成功");
        m.put("lists", rows);
        return m;
    }

    private Map<String, Object> groupUsers(Req q) {
        Map<String, Object> g = group(q, d.user(q.p("user_id")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String uid : members(g)) {
            rows.add(Data.publicUser(d.users.get(uid)));
        }
        Map<String, Object> m = ok("获取成功");
        m.put("user_list", rows);
        return m;
    }
}
