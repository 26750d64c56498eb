/*
 * Gson-mapped zone entry that pairs a zone id with its display name, both strings with getters
 * only.
 */
package com.e.kpl_user.Model;

import com.google.gson.annotations.SerializedName;

public class data_zone
{

    @SerializedName("zone_id")
    private String zone_id;

    @SerializedName("zone_name")
    private String zone_name;

    public String getZone_id() {
        return zone_id;
    }

    public String getZone_name() {
        return zone_name;
    }
}
