package com.lanvezo.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The replacement server's VIP requests: VIP state and packages, orders, exchange codes and the
 * exchange web page. Billing cannot be had: orders stay unpaid; only the billing provider's notice
 * (payLatestOrder, a test's own call, never a request) marks one paid and extends the user's VIP.
 * The server starts with no valid exchange code: only a test's own call (addCode) issues one.
 */
public final class VipRoutes {
    private static final long DAY = 24L * 3600 * 1000;
    private static final Map<ReplacementServer, List<ObjectNode>> ORDERS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<ReplacementServer, Map<String, Integer>> CODES = Collections.synchronizedMap(new WeakHashMap<>());

    private VipRoutes() {
    }

    static void register(ReplacementServer server) {
        Accounts accounts = server.accounts;
        List<ObjectNode> orders = Collections.synchronizedList(new ArrayList<>());
        ORDERS.put(server, orders);
        CODES.put(server, new ConcurrentHashMap<>());
        Set<String> usedCodes = ConcurrentHashMap.newKeySet();

        server.route("/vip/info", r -> {
            ObjectNode node = AccountRoutes.user(accounts.require(r));
            node.set("packages", server.data.path("vip_packages"));
            return node;
        });
        server.route("/vip/order/create", r -> {
            Accounts.User user = accounts.require(r);
            JsonNode pack = pack(server, AccountRoutes.need(r, "package_id"));
            String payType = AccountRoutes.need(r, "pay_type");
            if (!payType.equals("1") && !payType.equals("2")) {
                throw new ReplacementServer.Refused(2, "支付方式错误");
            }
            ObjectNode order = ReplacementServer.object();
            order.put("order_no", "LV" + System.currentTimeMillis() + orders.size());
            order.put("userid", user.id);
            order.put("package_id", pack.path("id").asText());
            order.put("name", pack.path("name").asText());
            order.put("price", pack.path("price").asText());
            order.put("pay_type", Integer.parseInt(payType));
            order.put("status", "unpaid");
            order.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            orders.add(order);
            ObjectNode reply = ReplacementServer.object();
            reply.put("order_no", order.path("order_no").asText());
            if (payType.equals("1")) {
                reply.put("pay_info", "out_trade_no=\"" + order.path("order_no").asText() + "\"&subject=\""
                        + order.path("name").asText() + "\"&total_fee=\"" + order.path("price").asText() + "\"");
            } else {
                reply.put("appid", "YOUR_WX_APP_ID");
                reply.put("partnerid", "replacement");
                reply.put("prepayid", "wx" + order.path("order_no").asText());
                reply.put("noncestr", Long.toHexString(System.nanoTime()));
                reply.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                reply.put("package", "Sign=WXPay");
                reply.put("sign", "unsigned");
            }
            return reply;
        });
        server.route("/vip/orders", r -> {
            Accounts.User user = accounts.require(r);
            ArrayNode list = ReplacementServer.JSON.createArrayNode();
            synchronized (orders) {
                for (ObjectNode order : orders) {
                    if (order.path("userid").asText().equals(user.id)
                            && (r.param("status") == null || r.param("status").equals(order.path("status").asText()))) {
                        list.insert(0, order);
                    }
                }
            }
            ObjectNode node = ReplacementServer.object();
            node.set("orders", list);
            return node;
        });
        server.route("/vip/exchange", r -> exchange(server, usedCodes, accounts.require(r), AccountRoutes.need(r, "code").trim()));
        // The web exchange page: a form (GET), and its answer as a JS alert (POST).
        server.rawRoute("/vip/exchange_page", r -> {
            String script = "";
            if (r.param("code") != null) {
                String message;
                try {
                    Accounts.User user = accounts.require(r);
                    exchange(server, usedCodes, user, r.param("code").trim());
                    message = "兑换成功";
                } catch (ReplacementServer.Refused refused) {
                    message = refused.getMessage();
                }
                script = "<script>alert('" + message + "');</script>";
            }
            String token = r.param("token") == null ? "" : r.param("token").replaceAll("[^0-9a-zA-Z]", "");
            String html = server.data.path("vip_exchange_page").asText().replace("%TOKEN%", token).replace("%SCRIPT%", script);
            ReplacementServer.send(r.exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    private static JsonNode pack(ReplacementServer server, String id) {
        for (JsonNode pack : server.data.path("vip_packages")) {
            if (pack.path("id").asText().equals(id)) {
                return pack;
            }
        }
        throw new ReplacementServer.Refused(2, "套餐不存在");
    }

    private static Object exchange(ReplacementServer server, Set<String> usedCodes, Accounts.User user, String code) {
        Integer days = CODES.get(server).get(code);
        if (days == null) {
            throw new ReplacementServer.Refused(9, "兑换码无效");
        }
        if (!usedCodes.add(code)) {
            throw new ReplacementServer.Refused(10, "兑换码已被使用");
        }
        extend(user, days);
        return AccountRoutes.user(user);
    }

    /** Issues an exchange code worth the given days on one server (a test's own call, never a request). */
    public static void addCode(ReplacementServer server, String code, int days) {
        CODES.get(server).put(code, days);
    }

    private static void extend(Accounts.User user, int days) {
        user.vipUntil = Math.max(user.vipUntil, System.currentTimeMillis()) + days * DAY;
    }

    /**
     * The billing provider's notice that the newest order was paid (billing is a stand-in: only a
     * test's own call gives it). Returns its order number, or null when there is no unpaid order.
     */
    public static String payLatestOrder(ReplacementServer server) {
        List<ObjectNode> orders = ORDERS.get(server);
        synchronized (orders) {
            for (int i = orders.size() - 1; i >= 0; i--) {
                ObjectNode order = orders.get(i);
                if (order.path("status").asText().equals("unpaid")) {
                    order.put("status", "paid");
                    Accounts.User user = server.accounts.users.get(order.path("userid").asText());
                    extend(user, pack(server, order.path("package_id").asText()).path("days").asInt());
                    return order.path("order_no").asText();
                }
            }
        }
        return null;
    }
}
