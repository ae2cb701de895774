// Local server: videos (publish, feeds, a user's, search, likes, delete).
package com.zw.petwise.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiPredicate;

class DynamicHandlers {

    static void register(PetServer s) {
        s.handle("dynamic", "addDynamic", r -> {
            PetServer.User u = r.user();
            if (r.str("content") == null || r.str("content").isEmpty()) throw new PetServer.Refuse(400, "请输入视频内容");
            if (r.str("fileKeys") == null || r.str("fileKeys").isEmpty()) throw new PetServer.Refuse(400, "请上传视频");
            JsonObject f = s.fileList(r.str("fileKeys")).get(0).getAsJsonObject();
            PetServer.Item v = new PetServer.Item();
            v.id = s.nextId();
            v.owner = u.id;
            v.json.addProperty("id", v.id);
            v.json.addProperty("authorId", u.id);
            UserHandlers.set(v.json, r, "content", "area", "tagIds", "tagNames");
            if (r.dbl("lat") != null) v.json.addProperty("lat", r.dbl("lat"));
            if (r.dbl("lng") != null) v.json.addProperty("lng", r.dbl("lng"));
            v.json.add("resUrl", f.get("resUrl"));
            v.json.add("imageUrl", f.get("imageUrl"));
            v.json.addProperty("fileWidth", f.has("fileWidth") ? f.get("fileWidth").getAsLong() : 0);
            v.json.addProperty("createTime", System.currentTimeMillis());
            s.videos.put(v.id, v);
            return null;
        });
        list(s, "recommendVideoList", (r, v) -> true);
        list(s, "followVideoList", (r, v) -> UserHandlers.follows(s, r.user().id, v.owner));
        list(s, "otherVideoList", (r, v) -> v.owner == (r.str("otherUserId") != null ? r.num("otherUserId", -1) : r.user().id));
        list(s, "searchVideoList", (r, v) -> {
            String q = r.str("search");
            return q == null || (v.json.get("content").getAsString() + AnimalHandlers.str(v.json, "tagNames")).contains(q);
        });
        // Nearby: videos with a place, nearest to lat/lng first.
        s.handle("dynamic", "nearbyVideoList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (PetServer.Item v : s.videos.values()) if (v.json.has("lat")) out.add(view(s, v, r));
            out.sort(Comparator.comparingDouble(o -> PetServer.distance(o, r.dbl("lat"), r.dbl("lng"))));
            return PetServer.page(out, r);
        });
        s.handle("dynamic", "clickVideo", r -> {
            video(s, r).likes.add(r.user().id);
            return null;
        });
        s.handle("dynamic", "unClickVideo", r -> {
            video(s, r).likes.remove(r.user().id);
            return null;
        });
        s.handle("dynamic", "delDynamic", r -> {
            if (video(s, r).owner != r.user().id) throw new PetServer.Refuse(400, "只能删除自己的视频");
            s.videos.remove(r.num("id", -1));
            return null;
        });
    }

    /** A paged feed of the videos that pass, newest first. */
    static void list(PetServer s, String path, BiPredicate<PetServer.Req, PetServer.Item> keep) {
        s.handle("dynamic", path, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (PetServer.Item v : s.videos.values()) if (keep.test(r, v)) out.add(0, view(s, v, r));
            return PetServer.page(out, r);
        });
    }

    static PetServer.Item video(PetServer s, PetServer.Req r) {
        PetServer.Item v = s.videos.get(r.num("id", -1));
        if (v == null) throw new PetServer.Refuse(400, "视频不存在");
        return v;
    }

    /** The video as VideoBean for the request's user (none: a visitor), distance from its lat/lng. */
    static JsonObject view(PetServer s, PetServer.Item v, PetServer.Req r) {
        JsonObject o = v.json.deepCopy();
        PetServer.User u = s.users.get(v.owner), me = r.user;
        o.add("userNick", u.info.get("nickName"));
        o.add("userAvatar", u.info.get("img"));
        o.addProperty("likeNum", v.likes.size());
        o.addProperty("commentNum", v.comments.size());
        o.addProperty("havGood", me != null && v.likes.contains(me.id) ? 1 : 0);
        o.addProperty("attention", me != null && UserHandlers.follows(s, me.id, v.owner));
        PetServer.distance(o, r.dbl("lat"), r.dbl("lng"));
        return o;
    }
}
