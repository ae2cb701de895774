// Local server: districts and their business streets for two cities (the server's own data).
package com.zw.petwise.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class AreaHandlers {

    /** {city, district, street, lat, lng}: the first row of a district is its centre. */
    static final Object[][] STREETS = {
            {"上海市", "黄浦区", "南京东路", 31.2383, 121.4795}, {"上海市", "黄浦区", "外滩", 31.2397, 121.4906},
            {"上海市", "徐汇区", "徐家汇", 31.1951, 121.4375}, {"上海市", "徐汇区", "田林", 31.1745, 121.4278},
            {"上海市", "浦东新区", "陆家嘴", 31.2397, 121.4998}, {"上海市", "浦东新区", "张江", 31.2050, 121.5915},
            {"厦门市", "思明区", "中山路", 24.4559, 118.0813}, {"厦门市", "思明区", "莲坂", 24.4866, 118.1290},
            {"厦门市", "湖里区", "五缘湾", 24.5240, 118.1790}, {"厦门市", "湖里区", "湖里万达", 24.5067, 118.1845},
            {"厦门市", "集美区", "集美学村", 24.5822, 118.1030}, {"厦门市", "集美区", "杏林", 24.5630, 118.0460},
    };

    static void register(PetServer s) {
        // The districts of the city nearest to lat/lng (the app puts "全部商区" first).
        s.handle("area", "districtList", r -> {
            String city = null;
            double best = Double.MAX_VALUE;
            for (Object[] t : STREETS) {
                JsonObject o = point(t);
                double d = PetServer.distance(o, r.dbl("lat"), r.dbl("lng"));
                if (d < best) {
                    best = d;
                    city = (String) t[0];
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < STREETS.length; i++) {
                if (STREETS[i][0].equals(city) && (i == 0 || !STREETS[i][1].equals(STREETS[i - 1][1]))) out.add(district("d" + i, (String) STREETS[i][1]));
            }
            return PetServer.page(out, r);
        });
        s.handle("area", "businessStreetList", r -> {
            String id = r.str("districtId");
            if (id == null || !id.matches("d\\d+") || Integer.parseInt(id.substring(1)) >= STREETS.length) throw new PetServer.Refuse(400, "区域不存在");
            Object district = STREETS[Integer.parseInt(id.substring(1))][1];
            JsonArray a = new JsonArray();
            for (int i = 0; i < STREETS.length; i++) {
                if (!STREETS[i][1].equals(district)) continue;
                JsonObject b = new JsonObject();
                b.addProperty("secondAreaId", "s" + i);
                b.addProperty("secondAreaName", (String) STREETS[i][2]);
                b.addProperty("districtLatitude", (Double) STREETS[i][3]);
                b.addProperty("districtLongitude", (Double) STREETS[i][4]);
                a.add(b);
            }
            JsonObject o = new JsonObject();
            o.addProperty("districtId", id);
            o.add("secondAreaList", a);
            return o;
        });
    }

    static JsonObject point(Object[] t) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", (Double) t[3]);
        o.addProperty("lng", (Double) t[4]);
        return o;
    }

    static JsonObject district(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("districtId", id);
        o.addProperty("districtName", name);
        return o;
    }
}
