// Local server: lost-pet notices (post, mine, nearby, detail, delete).
package com.zw.petwise.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class LostHandlers {

    static void register(PetServer s) {
        s.handle("lost", "animalLostSave", r -> {
            PetServer.User u = r.user();
            PetServer.Item p = AnimalHandlers.pet(s, r.num("animalId", -1));
            if (p.owner != u.id) throw new PetServer.Refuse(400, "不是你的宠物");
            for (PetServer.Item l : s.losts.values()) if (l.json.get("animalId").getAsLong() == p.id) throw new PetServer.Refuse(400, "该宠物已在寻找中");
            PetServer.Item l = new PetServer.Item();
            l.id = s.nextId();
            l.owner = u.id;
            l.json.addProperty("lostId", l.id);
            l.json.addProperty("animalId", p.id);
            l.json.addProperty("userId", u.id);
            UserHandlers.set(l.json, r, "address", "remark", "tel");
            if (r.dbl("lat") != null) l.json.addProperty("lat", r.dbl("lat"));
            if (r.dbl("lng") != null) l.json.addProperty("lng", r.dbl("lng"));
            l.json.addProperty("lostTime", r.num("lostTime", System.currentTimeMillis()));
            s.losts.put(l.id, l);
            return null;
        });
        s.handle("lost", "myAnimalLostList", r -> {
            PetServer.User me = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (PetServer.Item l : s.losts.values()) if (l.owner == me.id) out.add(0, view(s, l, r));
            return PetServer.page(out, r);
        });
        s.handle("lost", "animalLostList", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (PetServer.Item l : s.losts.values()) out.add(0, view(s, l, r));
            out.sort(Comparator.comparingDouble(o -> PetServer.distance(o, r.dbl("lat"), r.dbl("lng"))));
            return PetServer.page(out, r);
        });
        s.handle("lost", "animalLostInfo", r -> view(s, lost(s, r.num("lostId", -1)), r));
        s.handle("lost", "delete", r -> {
            PetServer.Item l = lost(s, r.num("id", -1));
            if (l.owner != r.user().id) throw new PetServer.Refuse(400, "只能删除自己发布的寻宠信息");
            s.losts.remove(l.id);
            return null;
        });
    }

    static PetServer.Item lost(PetServer s, long id) {
        PetServer.Item l = s.losts.get(id);
        if (l == null) throw new PetServer.Refuse(400, "寻宠信息不存在");
        return l;
    }

    /** The notice as LostInfoBean (the pet's img, name, sex, age, variety; distance from lat/lng). */
    static JsonObject view(PetServer s, PetServer.Item l, PetServer.Req r) {
        JsonObject o = l.json.deepCopy(), p = AnimalHandlers.view(s, s.pets.get(o.get("animalId").getAsLong()), r.user(), null, null);
        for (String k : new String[]{"img", "name", "sex", "age", "varietyName"}) if (p.has(k)) o.add(k, p.get(k));
        PetServer.distance(o, r.dbl("lat"), r.dbl("lng"));
        return o;
    }
}
