/*
 * One province with its id, name and list of cities. The city list is stored under
 * "districtEntities", a key that differs from its contents.
 */
package com.example.jsudn.carebenefit.bean.address;

import java.util.List;

/**
 * A province of assets/address.json, its cities under "districtEntities".
 */
public class ProvinceEntity {

    private String id;

    private String name;

    /**
     * Holds CityEntity items despite its name; it is null if the key is missing.
     */
    private List<CityEntity> districtEntities;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityEntity> getDistrictEntities() {
        return districtEntities;
    }

    public void setDistrictEntities(List<CityEntity> districtEntities) {
        this.districtEntities = districtEntities;
    }
}
