/*
 * Gson fills this common reply envelope from the API. The success flag and message are what the
 * adapter checks after an update or delete. Each list field maps to its own JSON key, so a reply
 * fills only the lists whose keys it carries, and the rest stay null. Callers must know which key
 * a given endpoint returns.
 */
package com.e.kpl_user.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Result
{
/**
 * Boxed Boolean: null when the reply has no "success" key, which fails if unboxed in an if test.
 */
@SerializedName("success")
private Boolean success;

    /**
     * The JSON key "data_login" is read into the field named data, exposed as getData.
     */
    @SerializedName("data_login")
    private ArrayList<profile_data> data;

    /**
     * Elements are marshal_home_data, filled from the "data_car_list" key.
     */
    @SerializedName("data_car_list")
    private ArrayList<marshal_home_data> data_car_list;

    @SerializedName("data_car_list_admin")
    private ArrayList<admin_home_data> data_car_list_admin;

    @SerializedName("data_zone")
    private ArrayList<data_zone> data_zone;

    /**
     * The field shares its name with its element type, which is why the setter assigns without
     * this.
     */
    @SerializedName("data_black_list_car_admin")
    private ArrayList<Admin_blacklist_data> Admin_blacklist_data;

    @SerializedName("message")
    private String message;

    /**
     * Null when the key is absent, like every other Boolean here.
     */
    @SerializedName("show_popup")
    private Boolean show_popup;

    @SerializedName("data_notify_car_list_admin")
    private ArrayList<Admin_notify_data> data_notify_car_list_admin;


    public ArrayList<Admin_notify_data> getData_notify_car_list_admin() {
        return data_notify_car_list_admin;
    }

    public void setData_notify_car_list_admin(ArrayList<Admin_notify_data> data_notify_car_list_admin) {
        this.data_notify_car_list_admin = data_notify_car_list_admin;
    }

    public ArrayList<Admin_blacklist_data> getAdmin_blacklist_data() {
        return Admin_blacklist_data;
    }

    public void setAdmin_blacklist_data(ArrayList<Admin_blacklist_data> admin_blacklist_data) {
        Admin_blacklist_data = admin_blacklist_data;
    }

    /**
     * Fully qualified type, because the field data_zone shadows the class name data_zone inside
     * this class.
     */
    public ArrayList<com.e.kpl_user.Model.data_zone> getData_zone() {
        return data_zone;
    }

    public void setData_zone(ArrayList<com.e.kpl_user.Model.data_zone> data_zone) {
        this.data_zone = data_zone;
    }

    public ArrayList<admin_home_data> getData_car_list_admin() {
        return data_car_list_admin;
    }

    public void setData_car_list_admin(ArrayList<admin_home_data> data_car_list_admin) {
        this.data_car_list_admin = data_car_list_admin;
    }

    public Boolean getShow_popup() {
        return show_popup;
    }

    public void setShow_popup(Boolean show_popup) {
        this.show_popup = show_popup;
    }

    public ArrayList<marshal_home_data> getData_car_list() {
        return data_car_list;
    }

    public void setData_car_list(ArrayList<marshal_home_data> data_car_list) {
        this.data_car_list = data_car_list;
    }

    public ArrayList<com.e.kpl_user.Model.profile_data> getData() {
        return data;
    }

    public void setData(ArrayList<com.e.kpl_user.Model.profile_data> data) {
        this.data = data;
    }

    /**
     * Returns the boxed value; the adapter's if test unboxes it directly.
     */
    public java.lang.Boolean getSuccess() {
    return success;
}

public void setSuccess(java.lang.Boolean success) {
    this.success = success;
}

public String getMessage() {
    return message;
}

public void setMessage(String message) {
    this.message = message;
}
}
