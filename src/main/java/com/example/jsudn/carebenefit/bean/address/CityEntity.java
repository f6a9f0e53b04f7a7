/*
 * One city of the address tree with its id, name and list of districts; in the data the city list
 * sits under "districtEntities" and the district list under "streetEntities".
 */
package com.example.jsudn.carebenefit.bean.address;

import java.util.List;

/**
 * A city of assets/address.json, its districts under "streetEntities".
 */
public class CityEntity {

    private String id;

    private String name;

    /**
     * Null when the key is absent, so callers walking the tree must check before iterating.
     */
    private List<StreetEntity> streetEntities;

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

    public List<StreetEntity> getStreetEntities() {
        return streetEntities;
    }

    public void setStreetEntities(List<StreetEntity> streetEntities) {
        this.streetEntities = streetEntities;
    }
}
