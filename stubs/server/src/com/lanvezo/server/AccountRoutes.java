package com.lanvezo.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The replacement server's account requests: SMS codes, register, login, profile, logout, pages.
 * No SMS gateway exists here: a code is written to the server's log and kept as the SMS sent.
 */
public final class AccountRoutes {
    private static final Map<ReplacementServer, Map<String, String>> SMS = Collections.synchronizedMap(new WeakHashMap<>());

    private AccountRoutes() {
    }

    /** The last SMS code sent to a phone and not used yet, as the phone's owner reads it; or null. */
    public static String smsCode(ReplacementServer server, String mobile) {
        return SMS.get(server).get(mobile);
    }

    static void register(ReplacementServer server) {
        Accounts accounts = server.accounts;
        Map<String, String> smsCodes = new ConcurrentHashMap<>();
        SMS.put(server, smsCodes);
        Map<String, Accounts.User> thirdParty = new ConcurrentHashMap<>();
        Set<String> migrated = ConcurrentHashMap.newKeySet();
        Random random = new Random();

        server.route("/user/sms_code", r -> {
            String mobile = need(r, "mobile");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            System.out.println("[server] SMS code for " + mobile + ": " + code);
            return ReplacementServer.object();
        });
        server.route("/user/register", r -> {
            String mobile = need(r, "mobile");
            checkCode(smsCodes, mobile, r.param("code"));
            if (accounts.byMobile(mobile) != null) {
                throw new ReplacementServer.Refused(3, "该手机号已注册");
            }
            Accounts.User user = accounts.create();
            user.mobile = mobile;
            user.password = need(r, "password");
            return login(accounts, user);
        });
        server.route("/user/login", r -> {
            Accounts.User user = accounts.byMobile(r.param("mobile"));
            if (user == null || !user.password.equals(r.param("password"))) {
                throw new ReplacementServer.Refused(4, "手机号或密码错误");
            }
            return login(accounts, user);
        });
        server.route("/user/login_third", r -> {
            String key = need(r, "type") + ":" + need(r, "openid");
            Accounts.User user = thirdParty.get(key);
            if (user == null) {
                user = accounts.create();
                JsonNode info = ReplacementServer.JSON.readTree(need(r, "userinfo"));
                user.nickname = info.path("nickname").asText("");
                user.avatar = info.path("icon").asText("");
                thirdParty.put(key, user);
            }
            return login(accounts, user);
        });
        server.route("/user/bind_mobile", r -> {
            Accounts.User user = accounts.require(r);
            String mobile = need(r, "mobile");
            checkCode(smsCodes, mobile, r.param("code"));
            Accounts.User other = accounts.byMobile(mobile);
            if (other != null && other != user) {
                throw new ReplacementServer.Refused(3, "该手机号已被绑定");
            }
            user.mobile = mobile;
            user.password = need(r, "password");
            return user(user);
        });
        server.route("/user/change_pwd", r -> {
            Accounts.User user = accounts.require(r);
            if (user.password == null || !user.password.equals(r.param("old_password"))) {
                throw new ReplacementServer.Refused(5, "原密码错误");
            }
            user.password = need(r, "new_password");
            return user(user);
        });
        server.route("/user/update", r -> {
            Accounts.User user = accounts.require(r);
            String nickname = r.param("nickname");
            if (nickname != null && nickname.trim().isEmpty()) {
                throw new ReplacementServer.Refused(2, "昵称不能为空");
            }
            if (nickname != null) {
                user.nickname = nickname.trim();
            }
            if (r.param("birthday") != null) {
                user.birthday = r.param("birthday");
            }
            if (r.param("gender") != null) {
                user.gender = Integer.parseInt(r.param("gender"));
            }
            return user(user);
        });
        // Moves an account of the old system (catalogue "account_old_users") onto the logged-in one, once.
        server.route("/user/migrate", r -> {
            Accounts.User user = accounts.require(r);
            String username = need(r, "username");
            JsonNode old = server.data.path("account_old_users").path(username);
            if (old.isMissingNode() || !old.path("password").asText().equals(r.param("password"))) {
                throw new ReplacementServer.Refused(6, "用户名或密码错误");
            }
            if (!migrated.add(username)) {
                throw new ReplacementServer.Refused(7, "该账号已迁移");
            }
            if (user.nickname.isEmpty()) {
                user.nickname = old.path("nickname").asText();
            }
            return user(user);
        });
        server.route("/user/logout", r -> {
            accounts.require(r);
            accounts.revoke(r.param("token"));
            return ReplacementServer.object();
        });
        // Agreement and rule pages from the catalogue ("account_pages": path -> [title, text]).
        ReplacementServer.RawRoute page = r -> {
            JsonNode text = server.data.path("account_pages").path(r.path);
            String html = "<html><head><meta charset=\"utf-8\"><title>" + text.path(0).asText()
                    + "</title></head><body><h3>" + text.path(0).asText() + "</h3><p>" + text.path(1).asText() + "</p></body></html>";
            ReplacementServer.send(r.exchange, text.isMissingNode() ? 404 : 200, "text/html; charset=utf-8",
                    html.getBytes(StandardCharsets.UTF_8));
        };
        server.rawRoute("/template/", page);
        server.rawRoute("/user-migration-rules", page);
    }

    static String need(ReplacementServer.Request r, String name) {
        String value = r.param(name);
        if (value == null || value.isEmpty()) {
            throw new ReplacementServer.Refused(2, "缺少参数" + name);
        }
        return value;
    }

    private static void checkCode(Map<String, String> smsCodes, String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            throw new ReplacementServer.Refused(8, "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    private static ObjectNode login(Accounts accounts, Accounts.User user) {
        ObjectNode node = user(user);
        node.put("token", accounts.issueToken(user));
        return node;
    }

    /** A user as the app reads it (bean.UserInfo). */
    static ObjectNode user(Accounts.User user) {
        ObjectNode node = ReplacementServer.object();
        node.put("userid", user.id);
        node.put("nickname", user.nickname);
        node.put("cellphone", user.mobile == null ? "" : user.mobile);
        node.put("birthday", user.birthday);
        node.put("gender", user.gender);
        node.put("avatar", user.avatar);
        boolean vip = user.vipUntil > System.currentTimeMillis();
        node.put("is_vip", vip);
        node.put("vip_end", vip ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.vipUntil)) : "");
        return node;
    }
}
