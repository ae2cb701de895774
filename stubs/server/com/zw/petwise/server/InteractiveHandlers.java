// Local server: comments on videos.
package com.zw.petwise.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class InteractiveHandlers {

    static void register(PetServer s) {
        s.handle("interactive", "saveVideoComment", r -> {
            PetServer.User u = r.user();
            PetServer.Item v = DynamicHandlers.video(s, r);
            if (r.str("comment") == null || r.str("comment").trim().isEmpty()) throw new PetServer.Refuse(400, "请输入评论内容");
            JsonObject c = new JsonObject();
            c.add("userAvatar", u.info.get("img"));
            c.add("userNick", u.info.get("nickName"));
            c.addProperty("content", r.str("comment"));
            c.addProperty("createTime", System.currentTimeMillis());
            v.comments.add(0, c);
            return null;
        });
        s.handle("interactive", "videoCommentList", r -> PetServer.page(new ArrayList<>(DynamicHandlers.video(s, r).comments), r));
    }
}
