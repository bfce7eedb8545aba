/*
 * Stand-in for the app's REST server (not part of the app): start-up configuration, log-in,
 * sessions, verify codes, passwords, member profile, recommend codes, device tokens and pay logs.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.str;
import static stubserver.WoServer.ANON;
import static stubserver.WoServer.MEMBER;
import static stubserver.WoServer.OPTIONAL;

final class AccountRoutes {

    static final String REGISTER = "register_validate_code";
    static final String FORGET = "forget_password";
    static final String LOGOUT = "logout_validate_code";

    private static final Pattern MOBILE = Pattern.compile("^1[0-9]{10}$");

    private AccountRoutes() {
    }

    static void register(WoServer srv) {
        Store s = srv.store;

        // ---- start-up: configuration and version
        srv.route("GET", "/v1/loadConfigDataAfterLauncher", OPTIONAL, r -> api(srv, r));
        srv.route("GET", "/v1/api", OPTIONAL, r -> api(srv, r));
        srv.route("GET", "/v1/help", ANON, r -> {
            JsonObject help = s.find("config", "Name", "help");
            if (help == null) {
                throw ApiException.notFound("暂无帮助信息");
            }
            return help;
        });

        // ---- log-in and sessions
        srv.route("GET", "/v1/login", ANON, r -> {
            JsonObject m = s.memberByMobile(r.need("Mobile"));
            if (m == null || !r.need("Password").equals(str(m, "Pwd"))) {
                throw ApiException.refused("手机号或密码错误");
            }
            if (num(m, "Status") == 0) {
                throw ApiException.refused("该账号已被停用");
            }
            s.openSession(m);
            String deviceToken = r.q("DeviceToken");
            if (deviceToken != null && !deviceToken.trim().isEmpty()) {
                saveDeviceToken(s, deviceToken.trim(), r.q("DeviceTokenOs"), str(m, "Id"));
            }
            return memberOut(m);
        });
        // Guid is the caller's own session token (a member may hold several sessions).
        srv.route("GET", "/v1/memberinfo", MEMBER, r -> sessionMember(r));
        srv.route("GET", "/v2/signOut", MEMBER, r -> {
            s.sessions.remove(r.token);
            return obj("updateAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "message", "OK", "guid", r.token);
        });
        // Cancels (deregisters) the account; guid is the one checkverifycode gave for logout.
        srv.route("POST", "/v2/logout", MEMBER, r -> {
            JsonObject checked = takeChecked(s, str(r.json(), "guid"), str(r.member, "Mobile"));
            if (!LOGOUT.equals(str(checked, "VerifycodeType"))) {
                throw ApiException.refused("该验证码不能用于注销账号");
            }
            r.member.addProperty("Status", -1);
            s.closeSessions(r.memberId());
            return "OK";
        });

        // ---- verify codes and passwords
        srv.route("GET", "/v1/verifycode", ANON, r -> {
            String mobile = r.need("Mobile");
            String type = r.q("VerifycodeType") == null || r.q("VerifycodeType").isEmpty() ? REGISTER : r.q("VerifycodeType");
            if (!MOBILE.matcher(mobile).matches()) {
                throw ApiException.refused("该账号不是有效的手机号码");
            }
            JsonObject m = s.memberByMobile(mobile);
            if (REGISTER.equals(type) && m != null) {
                throw ApiException.refused("该账号已注册，请直接登录");
            }
            if ((FORGET.equals(type) || LOGOUT.equals(type)) && m == null) {
                throw ApiException.refused("该账号尚未注册");
            }
            if (!REGISTER.equals(type) && !FORGET.equals(type) && !LOGOUT.equals(type)) {
                throw ApiException.badRequest("未知的验证码类型：" + type);
            }
            s.newVerifyCode(mobile, type);
            return "OK";
        });
        srv.route("GET", "/v1/checkverifycode", ANON, r -> {
            String mobile = r.need("Mobile");
            String code = r.need("Smscontent");
            String type = r.q("VerifycodeType") == null || r.q("VerifycodeType").isEmpty() ? REGISTER : r.q("VerifycodeType");
            JsonObject rec = s.verifyCodes.get(mobile);
            if (rec == null || !type.equals(str(rec, "VerifycodeType"))) {
                throw ApiException.refused("该验证码无效，请重新获取");
            }
            if (System.currentTimeMillis() - num(rec, "Time") > Store.CODE_TTL_MILLIS) {
                s.verifyCodes.remove(mobile);
                throw ApiException.refused("该验证码已过期，请重新获取");
            }
            if (!code.equals(str(rec, "Code"))) {
                throw ApiException.refused("该验证码不正确");
            }
            s.verifyCodes.remove(mobile);
            String guid = java.util.UUID.randomUUID().toString();
            s.checkedCodes.put(guid, obj("Mobile", mobile, "VerifycodeType", type, "Time", System.currentTimeMillis()));
            return guid;
        });
        srv.route("POST", "/v1/setpassword", ANON, r -> setPassword(s, r.json(), false));
        srv.route("POST", "/v1/regist", ANON, r -> setPassword(s, r.json(), true));

        // ---- profile
        srv.route("POST", "/v1/set_member_info", MEMBER, r -> {
            WoServer.Part part = r.part("Member");
            if (part != null) {
                JsonObject in = JsonParser.parseString(part.text()).getAsJsonObject();
                for (String key : new String[]{"NickName", "Email", "Realname"}) {
                    if (in.has(key) && !in.get(key).isJsonNull()) {
                        r.member.addProperty(key, in.get(key).getAsString().trim());
                    }
                }
            }
            WoServer.Part upload = r.part("UploadAtavar");
            WoServer.Part image = r.part("Images");
            if (upload != null && "true".equalsIgnoreCase(upload.text().trim())) {
                if (image == null || image.data.length == 0) {
                    throw ApiException.badRequest("缺少头像图片");
                }
                r.member.addProperty("Avatar", s.saveImage("avatar", image.fileName, image.data));
            }
            if (part == null && image == null) {
                throw ApiException.badRequest("没有要保存的资料");
            }
            return "OK";
        });
        srv.route("POST", "/v1/upload_avatar", MEMBER, r -> {
            WoServer.Part image = r.part("Images");
            if (image == null || image.data.length == 0) {
                throw ApiException.badRequest("缺少头像图片");
            }
            r.member.addProperty("Avatar", s.saveImage("avatar", image.fileName, image.data));
            return "OK";
        });

        // ---- recommend codes, dealers, bonuses
        srv.route("POST", "/v1/set_parent_openid", MEMBER, r -> {
            String code = str(r.json(), "RecommendCode");
            if (code == null || code.trim().isEmpty()) {
                return "推荐码不能为空";
            }
            JsonObject parent = s.find("member", "RecommendCode", code.trim());
            if (parent == null || num(parent, "Status") < 0) {
                return "推荐码不存在";
            }
            if (str(parent, "Id").equals(r.memberId())) {
                return "不能填写自己的推荐码";
            }
            String current = str(r.member, "ParentOpenid");
            if (current != null && !current.isEmpty()) {
                return "已设置过推荐人";
            }
            // The referrer must not be one of the member's own descendants.
            for (JsonObject p = parent; p != null; p = s.memberById(str(p, "ParentOpenid"))) {
                if (r.memberId().equals(str(p, "ParentOpenid"))) {
                    return "推荐关系无效";
                }
            }
            r.member.addProperty("ParentOpenid", str(parent, "Id"));
            return "OK";
        });
        srv.route("GET", "/v1/recommend_code", MEMBER, r -> {
            return obj("RecommendCode", str(r.member, "RecommendCode"), "RecommendCodeShareText",
                    "邀请您注册成为会员，注册时填写我的推荐码 " + str(r.member, "RecommendCode") + " 即可。");
        });
        srv.route("GET", "/v1/check_is_dealer", MEMBER, r ->
                num(r.member, "IsDealer") == 1 ? "OK" : "您还不是经销商，成为经销商后才能查看佣金和推荐码。");
        srv.route("GET", "/v1/member_order_bonus", MEMBER, r -> results(s.findAll("order_bonus", "Openid", r.memberId())));
        // BonusFragment sends every order number of its list joined by ",".
        srv.route("GET", "/v1/order_bonus_by_order_sn", MEMBER, r -> {
            List<String> sns = new ArrayList<>();
            for (String sn : r.need("ordersn").split(",")) {
                sns.add(sn.trim());
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : s.findAll("order_bonus", "Openid", r.memberId())) {
                if (sns.contains(str(b, "Ordersn"))) {
                    rows.add(b);
                }
            }
            return obj("OrderBonus", Store.array(rows));
        });
        srv.route("GET", "/v1/member_children_info", MEMBER, r -> {
            List<JsonObject> children = new ArrayList<>();
            List<String> level = new ArrayList<>();
            level.add(r.memberId());
            for (int depth = 1; depth <= 3 && !level.isEmpty(); depth++) {
                List<String> next = new ArrayList<>();
                for (JsonObject m : s.table("member")) {
                    if (num(m, "Status") >= 0 && level.contains(str(m, "ParentOpenid"))) {
                        JsonObject c = memberOut(m);
                        c.addProperty("Depth", depth);
                        children.add(c);
                        next.add(str(m, "Id"));
                    }
                }
                level = next;
            }
            return results(Store.page(children, null, null, null, null, r.qi("offset", 0), r.qi("limit", 0)));
        });

        // ---- push device tokens
        srv.route("POST", "/v1/device_token", OPTIONAL, r -> {
            JsonObject in = r.json();
            String token = str(in, "DeviceToken");
            if (token == null || token.trim().isEmpty()) {
                throw ApiException.badRequest("DeviceToken 不能为空");
            }
            saveDeviceToken(s, token.trim(), str(in, "DeviceTokenOs"), r.member == null ? null : r.memberId());
            return obj("DeviceToken", token.trim(), "DeviceTokenOs", str(in, "DeviceTokenOs"));
        });
        srv.route("PUT", "/v1/rdt/{old_token}", OPTIONAL, r -> {
            JsonObject in = r.json();
            String token = str(in, "DeviceToken");
            if (token == null || token.trim().isEmpty()) {
                throw ApiException.badRequest("DeviceToken 不能为空");
            }
            // The old token's row takes the new token; an old token the server never saw is
            // registered afresh.
            JsonObject row = s.find("device_token", "DeviceToken", r.vars.get("old_token"));
            if (row != null) {
                row.addProperty("DeviceToken", token.trim());
            }
            saveDeviceToken(s, token.trim(), str(in, "DeviceTokenOs"), r.member == null ? null : r.memberId());
            return "OK";
        });

        // ---- pay log (gold and credit)
        srv.route("GET", "/v1/member_paylog", MEMBER, r -> results(Store.page(
                s.findAll("member_paylog", "Openid", r.memberId()),
                r.q("query"), r.q("fields"), r.q("sortby"), r.q("order"), r.qi("offset", 0), r.qi("limit", 0))));
    }

    /** The Api answer: version, configuration (image prefixes point back here) and the member. */
    private static JsonObject api(WoServer srv, WoServer.Req r) {
        JsonObject out = new JsonObject();
        List<JsonObject> versions = srv.store.table("apk_version");
        if (!versions.isEmpty()) {
            out.add("ApkVersion", versions.get(versions.size() - 1).deepCopy());
        }
        JsonArray configs = new JsonArray();
        configs.add(config(1, "AdminImageUrlPrefix", srv.imageUrlPrefix()));
        configs.add(config(2, "ApiImageUrlPrefix", srv.imageUrlPrefix()));
        for (JsonObject c : srv.store.table("app_config")) {
            configs.add(c.deepCopy());
        }
        out.add("AppConfigs", configs);
        if (r.member != null) {
            out.add("Member", sessionMember(r));
        }
        return out;
    }

    private static JsonObject config(int id, String name, String value) {
        return obj("Appid", 1, "Id", id, "Name", name, "Value", value);
    }

    /** Registers (register code) or resets the password (forget code); answers the member. */
    private static JsonObject setPassword(Store s, JsonObject in, boolean registerOnly) {
        String mobile = str(in, "Mobile");
        String pwd = str(in, "Pwd");
        JsonObject checked = takeChecked(s, str(in, "Guid"), mobile);
        String type = str(checked, "VerifycodeType");
        if (pwd == null || pwd.length() < 2) {
            throw ApiException.badRequest("密码至少需要2位");
        }
        JsonObject m = s.memberByMobile(mobile);
        if (REGISTER.equals(type)) {
            if (m != null) {
                throw ApiException.refused("该账号已注册，请直接登录");
            }
            int max = 0;
            for (JsonObject other : s.table("member")) {
                max = Math.max(max, (int) num(other, "Id"));
            }
            m = obj("Id", String.valueOf(max + 1), "Mobile", mobile, "Pwd", pwd,
                    "NickName", "用户" + mobile.substring(mobile.length() - 4), "Realname", "", "Email", "", "Avatar", "",
                    "Gold", 0, "Outgold", 0, "Credit", 0, "Experience", 0, "Istemplate", 0, "Status", 1, "IsDealer", 0,
                    "ParentOpenid", "", "RecommendCode", String.format("RC%04d", max + 1), "Createtime", ShopRoutes.now());
            s.table("member").add(m);
        } else if (FORGET.equals(type) && !registerOnly) {
            if (m == null) {
                throw ApiException.refused("该账号尚未注册");
            }
            m.addProperty("Pwd", pwd);
            s.closeSessions(str(m, "Id"));
        } else {
            throw ApiException.refused("该验证码不能用于设置密码");
        }
        s.openSession(m);
        return memberOut(m);
    }

    /** Consumes a guid from checkverifycode; it must belong to the mobile and be fresh. */
    private static JsonObject takeChecked(Store s, String guid, String mobile) {
        JsonObject checked = guid == null ? null : s.checkedCodes.get(guid);
        if (checked == null || mobile == null || !mobile.equals(str(checked, "Mobile"))
                || System.currentTimeMillis() - num(checked, "Time") > Store.CODE_TTL_MILLIS) {
            throw ApiException.refused("该验证码已失效，请重新验证");
        }
        s.checkedCodes.remove(guid);
        return checked;
    }

    private static void saveDeviceToken(Store s, String token, String os, String memberId) {
        JsonObject row = s.find("device_token", "DeviceToken", token);
        if (row == null) {
            row = s.insert("device_token", obj("DeviceToken", token));
        }
        row.addProperty("DeviceTokenOs", os == null ? "" : os);
        if (memberId != null) {
            row.addProperty("Openid", memberId);
        }
    }

    private static JsonObject sessionMember(WoServer.Req r) {
        JsonObject m = memberOut(r.member);
        m.addProperty("Guid", r.token);
        return m;
    }

    /** The member as the app sees it: the password stays on the server. */
    static JsonObject memberOut(JsonObject m) {
        JsonObject out = m.deepCopy();
        out.remove("Pwd");
        return out;
    }

    /** A list answer: {"results":[...]} as the app's *Wrapper classes read it. */
    static JsonObject results(List<JsonObject> rows) {
        JsonObject out = new JsonObject();
        out.add("results", Store.array(rows));
        return out;
    }
}
