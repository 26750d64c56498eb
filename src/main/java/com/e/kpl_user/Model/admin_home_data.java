/*
 * Gson maps one car entry of the admin car list (the data_car_list_admin array in Result) onto
 * this class. It holds both the company id and the resolved company name, the zone id and zone
 * name, and the owning user id. Create and update dates arrive as plain strings and are kept
 * unparsed, so any date handling is up to the reader.
 */
package com.e.kpl_user.Model;

import com.google.gson.annotations.SerializedName;

public class admin_home_data
{

    @SerializedName("car_id")
    private String car_id;

    @SerializedName("car_plate")
    private String car_plate;

    @SerializedName("car_company_id")
    private String car_company_id;

    @SerializedName("zone_id")
    private String zone_id;

    @SerializedName("company_name")
    private String company_name;

    @SerializedName("car_allocation")
    private String car_allocation;

    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @SerializedName("car_create_date")
    private String car_create_date;

    /**
     * Also raw text, in whatever format the server sends.
     */
    @SerializedName("car_update_date")
    private String car_update_date;

    @SerializedName("user_id")
    private String user_id;

    @SerializedName("zone_name")
    private String zone_name;

    /**
     * Fills only id, plate, company id and zone id; name, allocation, dates and user id stay null
     * unless set. Gson skips this constructor when parsing, since the class has no no-argument
     * constructor.
     */
    public admin_home_data(String car_id, String car_plate, String car_company_id, String zone_id)
    {
        this.car_id = car_id;
        this.car_plate = car_plate;
        this.car_company_id = car_company_id;
        this.zone_id = zone_id;
    }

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

    public String getCar_company_id() {
        return car_company_id;
    }

    public void setCar_company_id(String car_company_id) {
        this.car_company_id = car_company_id;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getZone_name() {
        return zone_name;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }
}
