// Local server: the pet catalogue (categories, each with its varieties; the server's own data).
package com.zw.petwise.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class VarietyHandlers {

    /** {varietyId, parentId (0 = a category), name}. */
    static final Object[][] CATALOGUE = {
            {1L, 0L, "猫"}, {2L, 0L, "狗"},
            {11L, 1L, "英国短毛猫"}, {12L, 1L, "布偶猫"}, {13L, 1L, "中华田园猫"},
            {21L, 2L, "金毛寻回犬"}, {22L, 2L, "柯基犬"}, {23L, 2L, "泰迪犬"},
    };

    static void register(PetServer s) {
        // No varietyId: the categories; a category's id: its varieties.
        s.handle("variety", "findVarietyList", r -> {
            long parent = r.num("varietyId", 0);
            List<JsonObject> out = new ArrayList<>();
            for (Object[] v : CATALOGUE) {
                if ((long) v[1] != parent) continue;
                JsonObject o = new JsonObject();
                o.addProperty("varietyId", (long) v[0]);
                o.addProperty("name", (String) v[2]);
                out.add(o);
            }
            return PetServer.page(out, r);
        });
    }

    static Long parent(long id) {
        for (Object[] v : CATALOGUE) if ((long) v[0] == id) return (Long) v[1];
        return null;
    }

    static String name(long id) {
        for (Object[] v : CATALOGUE) if ((long) v[0] == id) return (String) v[2];
        return null;
    }
}
