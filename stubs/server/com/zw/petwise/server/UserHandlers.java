// Local server: accounts (SMS codes, logins, password, user info, logout).
package com.zw.petwise.server;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

class UserHandlers {

    static void register(PetServer s) {
        // UserService sends sendCode with an empty Domain-Name: the global domain.
        s.handle("", "sendCode", r -> {
            String tel = tel(r);
            String code = String.format("%06d", new Random().nextInt(1000000));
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
            if (u == null) {
                u = s.newUser();
                u.info.addProperty("userNo", "999" + tel);
                u.info.addProperty("tel", tel);
                u.info.addProperty("nickName", "宠友" + tel.substring(Math.max(0, tel.length() - 4)));
                u.info.addProperty("sex", 0);
                u.info.addProperty("originalSex", 0);
            }
            return login(s, u);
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
        s.handle("user", "userLogout", r -> {
            r.user();
            s.tokens.remove(r.token);
            return null;
        });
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
