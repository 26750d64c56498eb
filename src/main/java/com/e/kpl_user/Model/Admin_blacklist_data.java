/*
 * Holds one blacklisted plate as Gson reads it from a JSON reply: the plate, how often it was seen
 * and when it was last seen, all as strings with getters only.
 */
package com.e.kpl_user.Model;

import com.google.gson.annotations.SerializedName;

public class Admin_blacklist_data
{

    @SerializedName("car_number")
    private String car_number;

    @SerializedName("seen_count")
    private String seen_count;

    @SerializedName("last_seen_date")
    private String last_seen_date;

    public String getCar_number() {
        return car_number;
    }

    public String getSeen_count() {
        return seen_count;
    }

    public String getLast_seen_date() {
        return last_seen_date;
    }
}
