/*
 * Reads the user's fields once from a JSON node in the constructor and keeps them final, so a
 * changed profile needs a new UserInfo; the node itself must not be null.
 */
package com.lanvezo.app.bean;

import com.fasterxml.jackson.databind.JsonNode;

/** The logged-in user as the server describes it (login, profile and VIP replies). */
public class UserInfo {
    private final String nickname;
    private final String cellphone;
    private final String birthday;
    private final int gender;
    private final boolean vip;
    private final String vipEnd;

    public UserInfo(JsonNode node) {
        // path never returns null, so absent keys cause no exception: missing text fields become
        // "", a missing gender becomes 0 and a missing is_vip becomes false. For example,
        // {"is_vip":true} gives vip true with every text empty.
        nickname = node.path("nickname").asText("");
        cellphone = node.path("cellphone").asText("");
        birthday = node.path("birthday").asText("");
        gender = node.path("gender").asInt();
        vip = node.path("is_vip").asBoolean();
        vipEnd = node.path("vip_end").asText("");
    }

    public String getNickname() {
        return nickname;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public boolean isVip() {
        return vip;
    }

    public String getVipEnd() {
        return vipEnd;
    }
}
