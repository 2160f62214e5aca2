package com.lanvilor.tao.ec.address.c;

/**
 * Posted on EventBus by the region picker: the chosen province, city and district, and the
 * district's region id.
 */
public class AddressSelectedEvent {

    private final String province;
    private final String city;
    private final String district;
    private final long regionId;

    public AddressSelectedEvent(String province, String city, String district, long regionId) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.regionId = regionId;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public long getRegionId() {
        return regionId;
    }
}
