/*
 * Declares the backend calls as Retrofit endpoints. Each method sends its arguments as
 * form-encoded POST fields to a path resolved against the base URL, and returns a Call that does
 * nothing until the caller executes or enqueues it. Every call except get_car_homepage decodes its
 * reply as Result, while get_car_homepage decodes into user_homepage_data. The methods share no
 * state in this interface.
 */
package com.e.kpl_user.Retrofit;

import com.e.kpl_user.Model.Result;
import com.e.kpl_user.Model.user_homepage_data;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIService {

    @FormUrlEncoded
    @POST("signup")
    Call<Result> signup(@Field("email_id") String email_id,
                        @Field("password") String password,
                        @Field("user_type") String user_type,
                        @Field("username") String username,
                        @Field("mobile_no") String mobile_no);

    /**
     * This sends the name under the key user_name, while signup uses username. The key strings
     * must match what the server reads, so keep them as written.
     */
    @FormUrlEncoded
    @POST("login")
        Call <Result> Login(@Field("user_name") String user_name,
                        @Field("password") String password,
                        @Field("user_type") String user_type);

    @FormUrlEncoded
    @POST("forgotpassword")
    Call <Result> forgotpassword(@Field("email_id") String email_id,
                                 @Field("user_type") String user_type);

    /**
     * This is the only endpoint with a different reply type, so changing it needs a model that
     * matches the JSON returned.
     */
    @FormUrlEncoded
    @POST("getcarsbyuserid")
    Call<user_homepage_data> get_car_homepage(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("addnewcar")
    Call <Result> addnewcar(@Field("user_id") String user_id,
                            @Field("car_plate") String car_plate,
                            @Field("car_company") String car_company,
                            @Field("car_allocation") String car_allocation,
                            @Field("zone_id") String zone_id);

    /**
     * This identifies the car by car_id, unlike addnewcar which sends user_id, and it resends
     * every editable field rather than only the changed ones.
     */
    @FormUrlEncoded
    @POST("updatecardetail")
    Call <Result> updatecardetail(@Field("car_id") String car_id,
                            @Field("car_plate") String car_plate,
                            @Field("car_company") String car_company,
                            @Field("car_allocation") String car_allocation,
                            @Field("zone_id") String zone_id);

    @FormUrlEncoded
    @POST("deletecardetail")
    Call <Result> deletecardetail(@Field("car_id") String car_id);

    @FormUrlEncoded
    @POST("user_check")
    Call <Result> user_check(@Field("user_id") String user_id,
            @Field("user_type") String user_type);

    /**
     * This searches by plate under the key car_plate_no, while the blacklist call below uses
     * car_plate.
     */
    @FormUrlEncoded
    @POST("carsearchmarshal")
    Call <Result> marhsal_homepage(@Field("user_id") String user_id,
                                   @Field("car_plate_no") String car_plate_no);

    @FormUrlEncoded
    @POST("carnotify")
    Call <Result> marshal_car_notify(@Field("user_id") String user_id,
                                             @Field("car_id") String car_id);

    @FormUrlEncoded
    @POST("addcartoblacklist")
    Call <Result> marshal_car_blacklist(@Field("user_id") String user_id,
                                     @Field("car_plate") String car_plate,
                                     @Field("zone_id") String zone_id);

    /**
     * This posts to getzonelist, so the path, not the method name, decides which server action
     * runs.
     */
    @FormUrlEncoded
    @POST("getzonelist")
    Call <Result> Admin_filter(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("getnotifiedcarslistadmin")
    Call <Result> Admin_notify(@Field("user_id") String user_id,
                               @Field("zone_id") String zone_id);

    @FormUrlEncoded
    @POST("getcarslistadmin")
    Call <Result> Admin_homepage(@Field("user_id") String user_id,
                               @Field("zone_id") String zone_id);

    /**
     * This sends a third field, time_zone, on top of the user and zone that the other admin calls
     * send.
     */
    @FormUrlEncoded
    @POST("getblacklistcarslistadmin")
    Call <Result> Admin_blacklist(@Field("user_id") String user_id,
                                 @Field("zone_id") String zone_id,
                                  @Field("time_zone") String time_zone);

}
