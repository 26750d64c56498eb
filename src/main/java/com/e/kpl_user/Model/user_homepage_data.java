/*
 * Gson maps the reply that lists a user's cars onto this class: a success flag, a message, and the
 * "data_car_list" array. The array is read as user_homepage_data_2 elements, the type the home
 * page adapter displays. Result reads the same key as marshal_home_data.
 */
package com.e.kpl_user.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class user_homepage_data
{

    @SerializedName("success")
    private Boolean success;

    /**
     * Same "data_car_list" key as in Result but with a different element type, so the reply's
     * shape decides which class parses it.
     */
    @SerializedName("data_car_list")
    private ArrayList<user_homepage_data_2> user_homepage_data_2;

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Sets success and the list; the message stays null until set. Gson does not run this
     * constructor when parsing.
     */
    public user_homepage_data(Boolean success,ArrayList<com.e.kpl_user.Model.user_homepage_data_2> user_homepage_data_2)
    {
        this.success = success;
        this.user_homepage_data_2 = user_homepage_data_2;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public ArrayList<com.e.kpl_user.Model.user_homepage_data_2> getUser_homepage_data_2() {
        return user_homepage_data_2;
    }

    public void setUser_homepage_data_2(ArrayList<com.e.kpl_user.Model.user_homepage_data_2> user_homepage_data_2) {
        this.user_homepage_data_2 = user_homepage_data_2;
    }
}
