/*
 * JSON root of the address tree: provinces, which hold cities, which hold districts.
 */
package com.example.jsudn.carebenefit.bean.address;

import java.util.List;

/**
 * Root of assets/address.json: the provinces under "cityEntities".
 */
public class AddressChooseEntity {

    private List<ProvinceEntity> cityEntities;

    public List<ProvinceEntity> getCityEntities() {
        return cityEntities;
    }

    public void setCityEntities(List<ProvinceEntity> cityEntities) {
        this.cityEntities = cityEntities;
    }
}
