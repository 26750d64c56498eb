/*
 * Gson maps one car entry of the "data_car_list" array in Result onto this class. The server sends
 * zone, company and user references under prefixed keys, which the fields keep as they are. Names
 * for company and zone, the strike count and the deletion marker are also included. All values are
 * Strings. With no constructor declared, Gson builds instances through the implicit default one.
 */
package com.e.kpl_user.Model;

import com.google.gson.annotations.SerializedName;

public class marshal_home_data
{

    @SerializedName("car_id")
    private String car_id;

    @SerializedName("car_plate")
    private String car_plate;

    /**
     * Zone reference under the key "fr_zone_id", unlike the "zone_id" key used by the admin
     * records.
     */
    @SerializedName("fr_zone_id")
    private String fr_zone_id;

    /**
     * Company reference under "fk_car_company"; the matching display name arrives separately in
     * company_name.
     */
    @SerializedName("fk_car_company")
    private String fk_car_company;

    @SerializedName("car_allocation")
    private String car_allocation;

    @SerializedName("car_create_date")
    private String car_create_date;

    @SerializedName("car_update_date")
    private String car_update_date;

    /**
     * Owning user under the key "fr_user_id".
     */
    @SerializedName("fr_user_id")
    private String fr_user_id;

    /**
     * Strike count kept as text; parse before comparing numerically.
     */
    @SerializedName("car_strikes")
    private String car_strikes;

    /**
     * Deletion marker kept as the raw string the server sends; no interpretation happens here.
     */
    @SerializedName("car_delete")
    private String car_delete;

    @SerializedName("company_name")
    private String company_name;

    @SerializedName("zone_name")
    private String zone_name;

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getCar_plate() {
        return car_plate;
    }

    public void setCar_plate(String car_plate) {
        this.car_plate = car_plate;
    }

    public String getFr_zone_id() {
        return fr_zone_id;
    }

    public void setFr_zone_id(String fr_zone_id) {
        this.fr_zone_id = fr_zone_id;
    }

    public String getFk_car_company() {
        return fk_car_company;
    }

    public void setFk_car_company(String fk_car_company) {
        this.fk_car_company = fk_car_company;
    }

    public String getCar_allocation() {
        return car_allocation;
    }

    public void setCar_allocation(String car_allocation) {
        this.car_allocation = car_allocation;
    }

    public String getCar_create_date() {
        return car_create_date;
    }

    public void setCar_create_date(String car_create_date) {
        this.car_create_date = car_create_date;
    }

    public String getCar_update_date() {
        return car_update_date;
    }

    public void setCar_update_date(String car_update_date) {
        this.car_update_date = car_update_date;
    }

    public String getFr_user_id() {
        return fr_user_id;
    }

    public void setFr_user_id(String fr_user_id) {
        this.fr_user_id = fr_user_id;
    }

    public String getCar_strikes() {
        return car_strikes;
    }

    public void setCar_strikes(String car_strikes) {
        this.car_strikes = car_strikes;
    }

    public String getCar_delete() {
        return car_delete;
    }

    public void setCar_delete(String car_delete) {
        this.car_delete = car_delete;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getZone_name() {
        return zone_name;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }
}
