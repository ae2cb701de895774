// Local server: follows between users (follow, unfollow, fans, followed).
package com.zw.petwise.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class FollowHandlers {

    static void register(PetServer s) {
        s.handle("follow", "attention", r -> {
            PetServer.User me = r.user(), o = UserHandlers.other(s, r);
            if (o == me) throw new PetServer.Refuse(400, "不能关注自己");
            s.follows.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).add(o.id);
            return null;
        });
        s.handle("follow", "unsubscribe", r -> {
            s.follows.getOrDefault(r.user().id, new HashSet<>()).remove(UserHandlers.other(s, r).id);
            return null;
        });
        // Fans: who follows the user, newest first; attention = the user follows them back.
        s.handle("follow", "fanList", r -> {
            PetServer.User me = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<Long, Set<Long>> e : s.follows.entrySet()) {
                if (e.getValue().contains(me.id)) out.add(0, UserHandlers.view(s, s.users.get(e.getKey()), me));
            }
            return PetServer.page(out, r);
        });
        s.handle("follow", "watchList", r -> {
            PetServer.User me = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (long id : s.follows.getOrDefault(me.id, new HashSet<>())) out.add(0, UserHandlers.view(s, s.users.get(id), me));
            return PetServer.page(out, r);
        });
    }
}
