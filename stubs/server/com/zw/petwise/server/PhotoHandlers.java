// Local server: a user's album (the images uploaded with format 1001, type 3).
package com.zw.petwise.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class PhotoHandlers {

    static void register(PetServer s) {
        s.handle("photo", "otherPhotoList", r -> {
            long owner = r.str("otherUserId") != null ? r.num("otherUserId", -1) : r.user().id;
            List<JsonObject> out = new ArrayList<>();
            for (PetServer.Part p : s.files.values()) if (album(p, owner)) out.add(0, s.fileJson(p));
            return PetServer.page(out, r);
        });
        s.handle("photo", "batchDelPhoto", r -> {
            long me = r.user().id;
            String ids = r.str("ids");
            if (ids == null || ids.isEmpty()) throw new PetServer.Refuse(400, "请选择照片");
            for (String id : ids.split(",")) {
                PetServer.Part p = s.files.get(Long.valueOf(id.trim()));
                if (p == null || !album(p, me)) throw new PetServer.Refuse(400, "照片不存在");
            }
            for (String id : ids.split(",")) s.files.remove(Long.valueOf(id.trim()));
            return null;
        });
    }

    static boolean album(PetServer.Part p, long owner) {
        return p.owner == owner && p.format == 1001 && p.type == 3;
    }
}
