/*
 * Read-only Gson mapping of one user's profile from a JSON reply: the user's id, name and role,
 * plus the company and the zone the user belongs to, each given as an id and a name. Every field
 * is a string, and with no setters or constructor Gson fills the private fields by reflection.
 */
package com.e.kpl_user.Model;

import com.google.gson.annotations.SerializedName;

public class profile_data
{

    @SerializedName("user_id")
    private String user_id;

    @SerializedName("user_name")
    private String user_name;

    @SerializedName("user_type")
    private String user_type;

    @SerializedName("company_id")
    private String company_id;

    @SerializedName("company_name")
    private String company_name;

    @SerializedName("zone_id")
    private String zone_id;

    @SerializedName("zone_name")
    private String zone_name;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getZone_id() {
        return zone_id;
    }

    public String getZone_name() {
        return zone_name;
    }
}
