// Local server: accounts (SMS codes, logins, third-party logins, password, phone, user info, search, logout).
package com.zw.petwise.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import java.util.Random;
import java.util.UUID;

class UserHandlers {

    static void register(PetServer s) {
        // UserService sends sendCode with an empty Domain-Name: the global domain.
        s.handle("", "sendCode", r -> {
            String tel = tel(r);
            String code = String.format("%04d", new Random().nextInt(10000));
            s.codes.put(tel, code);
            System.out.println("SMS to " + tel + ": " + code);
            return null;
        });
        s.handle("user", "checkCode", r -> {
            checkCode(s, r);
            return null;
        });
        s.handle("user", "quickLogin", r -> {
            checkCode(s, r);
            String tel = r.str("tel");
            s.codes.remove(tel);
            PetServer.User u = find(s, tel);
            return login(s, u == null ? create(s, tel) : u);
        });
        s.handle("user", "passwordLogin", r -> {
            PetServer.User u = find(s, tel(r));
            if (u == null || u.password == null || !u.password.equals(r.str("password"))) {
                throw new PetServer.Refuse(400, "账号或密码错误");
            }
            return login(s, u);
        });
        // Forgotten password: the SMS code for tel sets a new password.
        s.handle("user", "updatePassword", r -> {
            checkCode(s, r);
            PetServer.User u = find(s, r.str("tel"));
            String password = r.str("password");
            if (u == null) throw new PetServer.Refuse(400, "该手机号未注册");
            if (password == null || password.isEmpty()) throw new PetServer.Refuse(400, "请输入密码");
            s.codes.remove(r.str("tel"));
            u.password = password;
            return null;
        });
        s.handle("user", "getUserInfo", r -> r.user().info);
        s.handle("user", "getOtherUserInfo", r -> view(s, other(s, r), r.user));
        // Third-party accounts: openId (WeChat), qqOpenId, weiboOpenId.
        s.handle("user", "checkExist", r -> byOpenId(s, r) != null ? 1 : 0);
        s.handle("user", "threeLogin", r -> {
            PetServer.User u = byOpenId(s, r);
            if (u == null) {
                String tel = r.str("tel");
                if (tel == null || tel.isEmpty()) throw new PetServer.Refuse(400, "请先绑定手机号");
                u = find(s, tel);
                if (u == null) {
                    u = create(s, tel);
                    set(u.info, r, "nickName", "img");
                    int sex = "男".equals(r.str("sex")) ? 1 : "女".equals(r.str("sex")) ? 2 : 0;
                    u.info.addProperty("sex", sex);
                    u.info.addProperty("originalSex", sex);
                }
                set(u.info, r, "openId", "qqOpenId", "weiboOpenId");
            }
            return login(s, u);
        });
        s.handle("user", "updateThreeInfo", r -> {
            PetServer.User u = r.user(), o = byOpenId(s, r);
            if (o != null && o != u) throw new PetServer.Refuse(400, "该账号已被其他用户绑定");
            set(u.info, r, "openId", "qqOpenId", "weiboOpenId");
            return null;
        });
        s.handle("user", "updatePhone", r -> {
            PetServer.User u = r.user();
            String phone = r.str("phone"), code = phone == null ? null : s.codes.get(phone);
            if (phone == null || phone.isEmpty()) throw new PetServer.Refuse(400, "请输入手机号");
            if (code == null || !code.equals(r.str("code"))) throw new PetServer.Refuse(400, "验证码错误");
            PetServer.User o = find(s, phone);
            if (o != null && o != u) throw new PetServer.Refuse(400, "该手机号已被注册");
            s.codes.remove(phone);
            u.info.addProperty("tel", phone);
            return null;
        });
        // Changing the password when signed in: the SMS code sent to the account's phone.
        s.handle("user", "updateTokenPassword", r -> {
            PetServer.User u = r.user();
            String tel = str(u.info, "tel"), code = tel == null ? null : s.codes.get(tel), password = r.str("password");
            if (code == null || !code.equals(r.str("code"))) throw new PetServer.Refuse(400, "验证码错误");
            if (password == null || password.isEmpty()) throw new PetServer.Refuse(400, "请输入密码");
            s.codes.remove(tel);
            u.password = password;
            return null;
        });
        s.handle("user", "updateUserInfo", r -> {
            JsonObject i = r.user().info;
            set(i, r, "nickName", "signature", "area");
            if (r.str("img") != null) i.addProperty("img", s.url(r.str("img")));
            if (r.str("sex") != null) {
                i.addProperty("sex", r.num("sex", 0));
                i.addProperty("originalSex", r.num("sex", 0));
            }
            if (r.str("birthday") != null) i.addProperty("userBirthday", PetServer.day(r.str("birthday")));
            if (r.dbl("lat") != null) i.addProperty("lat", r.dbl("lat"));
            if (r.dbl("lng") != null) i.addProperty("lng", r.dbl("lng"));
            if (r.str("fileKeys") != null) i.add("ossFileList", s.fileList(r.str("fileKeys")));
            return null;
        });
        // Users to follow: those the user does not follow yet, nearest first.
        s.handle("user", "recommendList", r -> {
            PetServer.User me = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (PetServer.User u : s.users.values()) {
                if (u != me && !follows(s, me.id, u.id)) out.add(view(s, u, me));
            }
            out.sort(Comparator.comparingDouble(o -> PetServer.distance(o, r.dbl("lat"), r.dbl("lng"))));
            return PetServer.page(out, r);
        });
        s.handle("user", "userLogout", r -> {
            r.user();
            s.tokens.remove(r.token);
            return null;
        });
    }

    static PetServer.User create(PetServer s, String tel) {
        PetServer.User u = s.newUser();
        u.info.addProperty("userNo", "999" + tel);
        u.info.addProperty("tel", tel);
        u.info.addProperty("nickName", "宠友" + tel.substring(Math.max(0, tel.length() - 4)));
        u.info.addProperty("sex", 0);
        u.info.addProperty("originalSex", 0);
        return u;
    }

    /** Copies the request's given keys into o. */
    static void set(JsonObject o, PetServer.Req r, String... keys) {
        for (String k : keys) if (r.str(k) != null) o.addProperty(k, r.str(k));
    }

    static PetServer.User byOpenId(PetServer s, PetServer.Req r) {
        for (String k : new String[]{"openId", "qqOpenId", "weiboOpenId"}) {
            String id = r.str(k);
            if (id != null && !id.isEmpty()) for (PetServer.User u : s.users.values()) if (id.equals(str(u.info, k))) return u;
        }
        return null;
    }

    /** The user named by otherUserId. */
    static PetServer.User other(PetServer s, PetServer.Req r) {
        PetServer.User u = s.users.get(r.num("otherUserId", -1));
        if (u == null) throw new PetServer.Refuse(400, "用户不存在");
        return u;
    }

    static boolean follows(PetServer s, long who, long whom) {
        return s.follows.getOrDefault(who, Collections.emptySet()).contains(whom);
    }

    /** A user as another sees it (UserInfoBean / UserRelationshipBean), with attention = viewer follows. */
    static JsonObject view(PetServer s, PetServer.User u, PetServer.User viewer) {
        JsonObject o = u.info.deepCopy();
        if (u != viewer) for (String k : new String[]{"tel", "userNo", "openId", "qqOpenId", "weiboOpenId"}) o.remove(k);
        o.addProperty("attention", viewer != null && follows(s, viewer.id, u.id));
        return o;
    }

    static String tel(PetServer.Req r) {
        String tel = r.str("tel");
        if (tel == null || tel.trim().isEmpty()) throw new PetServer.Refuse(400, "请输入手机号");
        return tel.trim();
    }

    static void checkCode(PetServer s, PetServer.Req r) {
        String code = s.codes.get(tel(r));
        if (code == null || !code.equals(r.str("code"))) throw new PetServer.Refuse(400, "验证码错误");
    }

    /** The account of a phone number or a user number. */
    static PetServer.User find(PetServer s, String account) {
        for (PetServer.User u : s.users.values()) {
            if (account.equals(str(u.info, "tel")) || account.equals(str(u.info, "userNo"))) return u;
        }
        return null;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    /** A new token for the user, answered as UserTokenBean. */
    static JsonObject login(PetServer s, PetServer.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, u);
        JsonObject t = new JsonObject();
        t.addProperty("token", token);
        t.addProperty("accId", u.accId);
        t.addProperty("accToken", u.accToken);
        t.addProperty("userId", u.id);
        t.addProperty("userNo", str(u.info, "userNo"));
        return t;
    }
}
