// Stand-in for the Baidu location SDK's fix: position (degrees) and accuracy radius (metres) from
// Android's LocationManager, and the place (province, city, address, "在…附近" description) from
// android.location.Geocoder. Made by LocationClient.
package com.baidu.location;

/**
 * Values are set only through this package-private constructor and have no setters, unlike the
 * Baidu SDK's BDLocation, which has a public constructor and setters.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String province;
    private final String city;
    private final String cityCode;
    private final String addrStr;
    private final String locationDescribe;

    BDLocation(double latitude, double longitude, float radius, String province, String city, String cityCode,
               String addrStr, String locationDescribe) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.addrStr = addrStr;
        this.locationDescribe = locationDescribe;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public Address getAddress() {
        return new Address(addrStr);
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
