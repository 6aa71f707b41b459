// Stand-in for the com.zaaach city picker's LocatedCity (not served by Maven): the city the device
// is in, offered first.
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
