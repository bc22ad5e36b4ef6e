package com.lanvezo.server;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Accounts of the replacement server and the tokens it has issued. */
public class Accounts {

    public static class User {
        public final String id;
        public String mobile;
        public String password;
        public String nickname = "";
        public String avatar = "";
        public String birthday = "";
        public int gender;
        /** VIP end time in ms; 0 = no VIP. Changed only by a paid order or a valid code. */
        public long vipUntil;

        User(String id) {
            this.id = id;
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();

    public User create() {
        User user = new User(String.valueOf(10000 + users.size()));
        users.put(user.id, user);
        return user;
    }

    public String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    public void revoke(String token) {
        if (token != null) {
            tokens.remove(token);
        }
    }

    /** The user of a token, or null. */
    public User byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The user of a request's token; refuses the request when the token is missing or unknown. */
    public User require(ReplacementServer.Request request) {
        User user = byToken(request.param("token"));
        if (user == null) {
            throw new ReplacementServer.Refused(401, "请先登录");
        }
        return user;
    }

    public User byMobile(String mobile) {
        for (User user : users.values()) {
            if (mobile != null && mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }
}
