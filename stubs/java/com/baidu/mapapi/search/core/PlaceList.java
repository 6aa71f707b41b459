// Part of the stand-in for the Baidu search SDK (no such class in the SDK): the small place list
// the suggestion and detail searches answer from, read from places.txt on the classpath. Lines are
// "uid|city|name|address|latitude|longitude"; "@city|code" lines give a city's code.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlaceList {
    public static final class Place {
        public final String uid;
        public final String city;
        public final String name;
        public final String address;
        public final LatLng location;

        Place(String uid, String city, String name, String address, LatLng location) {
            this.uid = uid;
            this.city = city;
            this.name = name;
            this.address = address;
            this.location = location;
        }
    }

    private static List<Place> places;
    private static final Map<String, String> cityCodes = new HashMap<>();

    private PlaceList() {
    }

    private static synchronized List<Place> places() {
        if (places != null) return places;
        List<Place> list = new ArrayList<>();
        try (InputStream in = PlaceList.class.getResourceAsStream("places.txt")) {
            if (in == null) throw new IllegalStateException("places.txt is not on the classpath");
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\\|");
                if (line.startsWith("@")) {
                    cityCodes.put(cityKey(f[0].substring(1)), f[1]);
                } else {
                    list.add(new Place(f[0], f[1], f[2], f[3],
                            new LatLng(Double.parseDouble(f[4]), Double.parseDouble(f[5]))));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        places = Collections.unmodifiableList(list);
        return places;
    }

    /** "北京市" and "北京" name the same city. */
    private static String cityKey(String city) {
        String c = city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    /** Places in the city (any city when none is given) whose name contains the keyword. */
    public static List<Place> find(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) return found;
        String key = keyword.trim().toLowerCase();
        for (Place place : places()) {
            if (city != null && !city.trim().isEmpty() && !cityKey(place.city).equals(cityKey(city))) continue;
            if (place.name.toLowerCase().contains(key)) found.add(place);
        }
        return found;
    }

    public static Place byUid(String uid) {
        for (Place place : places()) if (place.uid.equals(uid)) return place;
        return null;
    }

    /** The city's code, or null for a city the list does not know. */
    public static String cityCode(String city) {
        places();
        return city == null ? null : cityCodes.get(cityKey(city));
    }
}
