// Local server: pet labels (the server's own set; a user endorses up to three per pet) and video tags.
package com.zw.petwise.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class LabelHandlers {

    static final String[] PET_LABELS = {"可爱", "粘人", "聪明", "活泼", "安静", "贪吃"};
    static final String[] VIDEO_TAGS = {"萌宠日常", "搞笑", "训练", "美食", "旅行"};

    static void register(PetServer s) {
        s.handle("label", "animalTagsList", r -> {
            JsonArray a = new JsonArray();
            for (int i = 1; i <= PET_LABELS.length; i++) a.add(label(i));
            return a;
        });
        s.handle("label", "clickGood", r -> {
            PetServer.User u = r.user();
            PetServer.Item p = AnimalHandlers.pet(s, r.num("animalId", -1));
            Set<Long> mine = new HashSet<>();
            p.goods.forEach((id, users) -> {
                if (users.contains(u.id)) mine.add(id);
            });
            String ids = r.str("ids");
            if (ids == null || ids.isEmpty()) throw new PetServer.Refuse(400, "请选择标签");
            for (String id : ids.split(",")) {
                long l = Long.parseLong(id.trim());
                if (l < 1 || l > PET_LABELS.length) throw new PetServer.Refuse(400, "标签不存在");
                mine.add(l);
            }
            if (mine.size() > 3) throw new PetServer.Refuse(400, "每只宠物最多选择3个标签");
            for (long l : mine) p.goods.computeIfAbsent(l, k -> new HashSet<>()).add(u.id);
            return null;
        });
        s.handle("label", "dynamicLabelList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < VIDEO_TAGS.length; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("id", 101 + i);
                o.addProperty("labelName", VIDEO_TAGS[i]);
                out.add(o);
            }
            return PetServer.page(out, r);
        });
    }

    /** Pet label id (1..) as AnimalLabelBean. */
    static JsonObject label(long id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("labelName", PET_LABELS[(int) id - 1]);
        return o;
    }
}
