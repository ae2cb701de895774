// Local server: pets (save, update, info, a user's list, search, nearby, likes).
package com.zw.petwise.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

class AnimalHandlers {

    static void register(PetServer s) {
        s.handle("animal", "save", r -> {
            PetServer.User u = r.user();
            if (r.str("name") == null || r.str("name").isEmpty()) throw new PetServer.Refuse(400, "请输入宠物昵称");
            if (r.str("varietyId") == null) throw new PetServer.Refuse(400, "请选择宠物品种");
            PetServer.Item p = new PetServer.Item();
            p.id = s.nextId();
            p.owner = u.id;
            p.json.addProperty("id", p.id);
            p.json.addProperty("userId", u.id);
            p.json.addProperty("pretermit", 0);
            edit(s, p, r);
            s.pets.put(p.id, p);
            return null;
        });
        s.handle("animal", "update", r -> {
            PetServer.Item p = pet(s, r.num("id", -1));
            if (p.owner != r.user().id) throw new PetServer.Refuse(400, "不是你的宠物");
            edit(s, p, r);
            if (r.str("pretermit") != null) {
                if (r.num("pretermit", 0) == 1) for (PetServer.Item o : s.pets.values()) if (o.owner == p.owner) o.json.addProperty("pretermit", 0);
                p.json.addProperty("pretermit", r.num("pretermit", 0));
            }
            return null;
        });
        s.handle("animal", "findAnimalInfo", r -> view(s, pet(s, r.num("id", -1)), r.user, r.dbl("lat"), r.dbl("lng")));
        s.handle("animal", "findAnimalList", r -> {
            PetServer.User me = r.user();
            long owner = r.num("userId", me.id);
            List<JsonObject> out = new ArrayList<>();
            for (PetServer.Item p : s.pets.values()) if (p.owner == owner) out.add(0, view(s, p, me, r.dbl("lat"), r.dbl("lng")));
            return PetServer.page(out, r);
        });
        // Pets near a point: within screenArea metres (all when absent), nearest first.
        s.handle("animal", "locationList", r -> {
            PetServer.User me = r.user();
            long radius = r.num("screenArea", 0);
            List<JsonObject> out = new ArrayList<>();
            for (PetServer.Item p : s.pets.values()) {
                JsonObject o = view(s, p, me, r.dbl("lat"), r.dbl("lng"));
                if (radius <= 0 || PetServer.distance(o, r.dbl("lat"), r.dbl("lng")) <= radius) out.add(o);
            }
            out.sort(Comparator.comparingDouble(o -> PetServer.distance(o, r.dbl("lat"), r.dbl("lng"))));
            JsonArray a = new JsonArray();
            out.forEach(a::add);
            return a;
        });
        // search: name/variety text; area: text in the pet's area; category: category or variety name;
        // sex 1/2; lat/lng: within 5 km of that point; orderType 2 nearest to userLat/userLng, 3 most liked, else (1) newest.
        s.handle("animal", "searchList", r -> {
            PetServer.User me = r.user();
            String q = r.str("search"), area = r.str("area"), cat = r.str("category");
            long sex = r.num("sex", 0), order = r.num("orderType", 0);
            List<JsonObject> out = new ArrayList<>();
            for (PetServer.Item p : s.pets.values()) {
                JsonObject o = view(s, p, me, r.dbl("lat"), r.dbl("lng"));
                String name = o.get("name").getAsString(), variety = str(o, "varietyName"), parent = VarietyHandlers.name(o.get("parentId").getAsLong());
                if (q != null && !q.isEmpty() && !name.contains(q) && !variety.contains(q)) continue;
                if (area != null && !area.isEmpty() && !str(o, "area").contains(area)) continue;
                if (cat != null && !cat.isEmpty() && !cat.equals(parent) && !cat.equals(variety)) continue;
                if ((sex == 1 || sex == 2) && o.get("sex").getAsLong() != sex) continue;
                if (r.dbl("lat") != null && PetServer.distance(o, r.dbl("lat"), r.dbl("lng")) > 5000) continue;
                o.remove("distance");
                PetServer.distance(o, r.dbl("userLat"), r.dbl("userLng"));
                out.add(0, o);
            }
            if (order == 2) out.sort(Comparator.comparingDouble(o -> PetServer.distance(o, r.dbl("userLat"), r.dbl("userLng"))));
            if (order == 3) out.sort(Comparator.comparingInt(o -> -s.pets.get(o.get("id").getAsLong()).likes.size()));
            return PetServer.page(out, r);
        });
        s.handle("animal", "addActivity", r -> {
            pet(s, r.num("id", -1)).likes.add(r.user().id);
            return null;
        });
    }

    static PetServer.Item pet(PetServer s, long id) {
        PetServer.Item p = s.pets.get(id);
        if (p == null) throw new PetServer.Refuse(400, "宠物不存在");
        return p;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    /** Stores the request's given fields (RequestUpdateAnimalBean) in the pet. */
    static void edit(PetServer s, PetServer.Item p, PetServer.Req r) {
        UserHandlers.set(p.json, r, "name", "signature", "area");
        if (r.str("sex") != null) p.json.addProperty("sex", r.num("sex", 0));
        if (r.str("birthday") != null) p.json.addProperty("petBirthday", PetServer.day(r.str("birthday")));
        if (r.dbl("lat") != null) p.json.addProperty("lat", r.dbl("lat"));
        if (r.dbl("lng") != null) p.json.addProperty("lng", r.dbl("lng"));
        if (r.str("imgFile") != null) p.json.addProperty("img", s.url(r.str("imgFile")));
        if (r.str("fileKeys") != null) p.json.add("ossFileList", s.fileList(r.str("fileKeys")));
        if (r.str("varietyId") != null) {
            long v = r.num("varietyId", -1);
            Long parent = VarietyHandlers.parent(v);
            if (parent == null || parent == 0) throw new PetServer.Refuse(400, "品种不存在");
            p.json.addProperty("varietyId", v);
            p.json.addProperty("varietyName", VarietyHandlers.name(v));
            p.json.addProperty("parentId", parent);
        }
    }

    /** The pet as AnimalBean, seen by viewer from (lat, lng). */
    static JsonObject view(PetServer s, PetServer.Item p, PetServer.User viewer, Double lat, Double lng) {
        JsonObject o = p.json.deepCopy();
        if (o.has("petBirthday")) {
            Calendar b = Calendar.getInstance(), now = Calendar.getInstance();
            b.setTimeInMillis(o.get("petBirthday").getAsLong());
            int m = Math.max(0, (now.get(Calendar.YEAR) - b.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - b.get(Calendar.MONTH)
                    - (now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH) ? 1 : 0));
            o.addProperty("year", m >= 12 ? m / 12 + "岁" : m + "个月");
            o.addProperty("age", m >= 12 ? m / 12 + "岁" + (m % 12 > 0 ? m % 12 + "个月" : "") : m + "个月");
        }
        JsonArray labels = new JsonArray();
        p.goods.entrySet().stream().sorted((a, b) -> b.getValue().size() - a.getValue().size()).forEach(e -> {
            JsonObject l = LabelHandlers.label(e.getKey());
            l.addProperty("likeNum", e.getValue().size());
            labels.add(l);
        });
        o.add("petLabelList", labels);
        for (PetServer.Item l : s.losts.values()) {
            if (l.json.get("animalId").getAsLong() == p.id) {
                o.addProperty("lostStatus", 1);
                o.addProperty("lostId", l.id);
            }
        }
        PetServer.User u = s.users.get(p.owner);
        o.add("userAvatar", u.info.get("img"));
        o.add("userNick", u.info.get("nickName"));
        o.addProperty("videoNum", s.videos.values().stream().filter(v -> v.owner == p.owner).count());
        int rank = 1;
        for (PetServer.Item q : s.pets.values()) if (q.likes.size() > p.likes.size()) rank++;
        o.addProperty("activeNum", rank);
        o.addProperty("havGood", viewer != null && p.likes.contains(viewer.id) ? 1 : 0);
        o.addProperty("attention", viewer != null && UserHandlers.follows(s, viewer.id, p.owner) ? 1 : 0);
        PetServer.distance(o, lat, lng);
        return o;
    }
}
