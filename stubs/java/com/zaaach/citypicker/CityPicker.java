// Stand-in for the com.zaaach city picker (not served by Maven), written from the app's call site:
// a dialog listing the located city and a few large cities; the chosen one goes to OnPickListener.
package com.zaaach.citypicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    private static final String[][] CITIES = {
            {"北京市", "北京市"}, {"上海市", "上海市"}, {"广州市", "广东省"}, {"深圳市", "广东省"},
            {"杭州市", "浙江省"}, {"南京市", "江苏省"}, {"成都市", "四川省"}, {"武汉市", "湖北省"},
            {"西安市", "陕西省"}, {"重庆市", "重庆市"}, {"天津市", "天津市"}, {"郑州市", "河南省"}};

    private final Activity activity;
    private LocatedCity locatedCity;
    private OnPickListener listener;

    private CityPicker(Activity activity) {
        this.activity = activity;
    }

    public static CityPicker from(Activity activity) {
        return new CityPicker(activity);
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        locatedCity = city;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final List<City> cities = new ArrayList<>();
        final boolean located = locatedCity != null && locatedCity.getName() != null;
        List<String> labels = new ArrayList<>();
        if (located) {
            cities.add(locatedCity);
            labels.add("当前定位：" + locatedCity.getName());
        } else {
            labels.add("定位失败，点击重新定位");
        }
        for (String[] c : CITIES) {
            if (located && c[0].equals(locatedCity.getName())) continue;
            cities.add(new City(c[0], c[1], null));
            labels.add(c[0]);
        }
        final int offset = located ? 0 : 1;
        new AlertDialog.Builder(activity)
                .setTitle("选择城市")
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    if (listener == null) return;
                    if (which < offset) listener.onLocate();
                    else listener.onPick(which - offset, cities.get(which - offset));
                })
                .setOnCancelListener(dialog -> {
                    if (listener != null) listener.onCancel();
                })
                .show();
    }
}
