// Local server: file uploads (oss), served back at files/<id>.
package com.zw.petwise.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class OssHandlers {

    static void register(PetServer s) {
        PetServer.Handler upload = r -> {
            PetServer.User u = r.user();
            if (r.files.isEmpty()) throw new PetServer.Refuse(400, "没有上传文件");
            JsonArray out = new JsonArray();
            for (PetServer.Part p : r.files) {
                s.store(p, u, (int) r.num("format", 0), (int) r.num("type", 0));
                JsonObject f = new JsonObject();
                f.addProperty("fileId", p.id);
                f.addProperty("filePath", "files/" + p.id);
                f.addProperty("src", s.url("files/" + p.id));
                out.add(f);
            }
            s.uploadPercent.put(u.id, 100);
            return out;
        };
        s.handle("oss", "fileUpload", upload);
        s.handle("oss", "dynamic/fileUpload", upload);
        s.handle("oss", "getUploadPercent", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("progress", s.uploadPercent.getOrDefault(r.user().id, 0));
            return o;
        });
    }
}
