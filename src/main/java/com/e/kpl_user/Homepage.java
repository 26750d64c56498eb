/*
 * Main screen for a signed-in ordinary user: it lists the user's cars, lets them add one,
 * refreshes the list, and keeps the stored profile in step with the server. Identity and profile
 * values come from SharedPreference_class. onCreate loads the car list with get_car, and onResume,
 * which runs after onCreate and on every return to the screen, re-validates the account with
 * user_check and rewrites the stored profile. A successful add_car reloads the list, as do
 * pull-to-refresh and the adapter's callback. Each server call builds its own Retrofit client,
 * shows a progress dialog and updates views from its callback.
 */
package com.e.kpl_user;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.e.kpl_user.Adapter.User_homepage_adapter;
import com.e.kpl_user.Model.Result;
import com.e.kpl_user.Model.SharedPreference_class;
import com.e.kpl_user.Model.user_homepage_data;
import com.e.kpl_user.Model.user_homepage_data_2;
import com.e.kpl_user.Retrofit.APIService;
import com.e.kpl_user.Retrofit.Api;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements OnRefreshListener so the swipe layout can call onRefresh, and the adapter's
 * AdapterCallback so a row can ask for a reload through onMethodCallback.
 */
public class Homepage extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,User_homepage_adapter.AdapterCallback {
    String user_id;
    TextView username_home;
    /**
     * Profile values filled by user_check from the server reply; they live in fields only between
     * the reply and the set_profile call that stores them.
     */
    String name_response, company_name_response, zone_name_response, user_id_response, user_type_reponse, compnay_id_reponse, zone_id_response;
    SharedPreference_class sharedPreference_class;
    RelativeLayout relativeLayout;
    User_homepage_adapter user_homepage_adapter;
    RecyclerView homepage_user_recycle;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Recreated on every tap of the add button; add_car dismisses whichever instance is current
     * after a successful save.
     */
    Dialog add_car_dialog;
    Button save_add_car, cancel_add_car;
    /**
     * no_car is the empty-state panel shown in place of the list when there are no cars.
     */
    LinearLayout no_car, add_car;
    /**
     * add is the floating add button; get_car hides it once the list has at least one car and
     * shows it again for an empty list.
     */
    ImageView logout_user, add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        swipeRefreshLayout = findViewById(R.id.pullToRefresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        sharedPreference_class = new SharedPreference_class();
        // Cached once here; the click handlers re-read the id from preferences instead, so they
        // see any value user_check stores later.
        user_id = sharedPreference_class.getuser_id(Homepage.this);
        username_home = findViewById(R.id.username_home);
        username_home.setText(sharedPreference_class.getName(Homepage.this));

        homepage_user_recycle = findViewById(R.id.user_homepage_recycle);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        homepage_user_recycle.setLayoutManager(layoutManager);
        homepage_user_recycle.setItemAnimator(new DefaultItemAnimator());

        relativeLayout = findViewById(R.id.relative);

        //for no car
        add_car = findViewById(R.id.add_car);
        no_car = findViewById(R.id.no_car);


        logout_user = findViewById(R.id.logout_user);
        logout_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout resets the logged-in flag and clears stored data, then opens Login;
                // finish removes this screen so Back does not return to it.
                sharedPreference_class.setLoggedIn(Homepage.this, false);
                sharedPreference_class.clear(Homepage.this);
                startActivity(new Intent(Homepage.this,Login.class));
                finish();
            }
        });

        add = findViewById(R.id.add_floating);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_car_dialog = new Dialog(Homepage.this, R.style.MyAlertDialogStyle);
                add_car_dialog.setContentView(R.layout.dialog_add_car);

                EditText plate_dialog = add_car_dialog.findViewById(R.id.plate_home_add);
                EditText company_dialog = add_car_dialog.findViewById(R.id.company_home_add);
                EditText zone_dialog = add_car_dialog.findViewById(R.id.zone_home_add);

                RadioButton single_radio = add_car_dialog.findViewById(R.id.single_home_add);
                RadioButton shared_radio = add_car_dialog.findViewById(R.id.shared_home_add);

                // Company and zone names are prefilled from the stored profile and disabled just
                // below, so only the plate and allocation come from the user; the ids actually
                // sent are read from preferences on save.
                company_dialog.setText(sharedPreference_class.getCompany_name(Homepage.this));
                zone_dialog.setText(sharedPreference_class.getZone_name(Homepage.this));

                save_add_car = add_car_dialog.findViewById(R.id.save_add_car);
                cancel_add_car = add_car_dialog.findViewById(R.id.cancel_add_car);

                final RadioGroup radioGroup = add_car_dialog.findViewById(R.id.radio_home_add);

                company_dialog.setEnabled(false);
                zone_dialog.setEnabled(false);
                save_add_car.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The allocation sent is the visible text of the checked radio button,
                        // found by its id inside the dialog, so the label text itself is what the
                        // server receives.
                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        RadioButton checked_radio = add_car_dialog.findViewById(selectedId);
                        String user_id = sharedPreference_class.getuser_id(Homepage.this);
                        String car_plate = plate_dialog.getText().toString();
                        String company_id = sharedPreference_class.getCompnay_id(Homepage.this);
                        String zone_id = sharedPreference_class.getZone_id(Homepage.this);
                        String car_allocation = checked_radio.getText().toString();
                        add_car(user_id, car_plate, company_id, car_allocation, zone_id);
                    }
                });

                cancel_add_car.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        add_car_dialog.dismiss();
                    }
                });
                add_car_dialog.show();

            }
        });
        get_car(sharedPreference_class.getuser_id(Homepage.this));
    }

    /**
     * Makes the status and navigation bars transparent and paints the window background with the
     * splash drawable so that image shows behind both bars; it is skipped below API 21 because
     * setStatusBarColor and setNavigationBarColor first exist there.
     */
    public static void setStatusBarGradiant(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            Drawable background = activity.getResources().getDrawable(R.drawable.splash_crop);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }
    }


    /**
     * Fetches the cars of user_id and switches the screen between list and empty state. The list
     * shows only when the reply has success true and a non-null, non-empty car list; a null body,
     * success false, a null list or an empty list all show no_car and the add button. For example,
     * success with two cars sets a new adapter over those two rows and hides add, while success
     * with zero cars shows no_car. On network failure only a toast appears and the views keep
     * their previous state.
     */
    public void get_car(String user_id) {

        Log.d("User_home....", "user_id.." + user_id);

        final ProgressDialog progressDialog = new ProgressDialog(Homepage.this);
        progressDialog.setMessage("Please wait...");
        // Not cancelable, so Back or an outside touch cannot close it while the load runs; only
        // the callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);

        Call<user_homepage_data> call = service.get_car_homepage(user_id);
        call.enqueue(new Callback<user_homepage_data>() {
            @Override
            public void onResponse(Call<user_homepage_data> call, Response<user_homepage_data> response) {
                progressDialog.dismiss();

                if (response.body() != null) {
                    if (response.body().getSuccess()) {

                        // This empty list is replaced by the server's list when one is present;
                        // each load sets a fresh adapter instead of updating the old one.
                        ArrayList<user_homepage_data_2> homepage_data_list = new ArrayList<user_homepage_data_2>();
                        homepage_data_list.clear();
                        if (response.body().getUser_homepage_data_2() != null) {
                            homepage_data_list = response.body().getUser_homepage_data_2();

                            user_homepage_adapter = new User_homepage_adapter(Homepage.this, homepage_data_list);
                            homepage_user_recycle.setAdapter(user_homepage_adapter);
                            no_car.setVisibility(View.GONE);
                            homepage_user_recycle.setVisibility(View.VISIBLE);

                            // Reached with a non-null list, so size alone decides between showing
                            // the cars and falling back to the empty state.
                            if (homepage_data_list.size() > 0) {
                                add.setVisibility(View.GONE);
                                Log.d("check..", "is.." + homepage_data_list.size());
                                Log.d("check..plate.", "is.." + homepage_data_list.get(0).getCar_plate());
                            } else {
                                add.setVisibility(View.VISIBLE);
                                no_car.setVisibility(View.VISIBLE);
                                homepage_user_recycle.setVisibility(View.GONE);
                                Log.d("check..", "is.2.." + homepage_data_list.size());
                            }
                            Log.d("User_home....", "user_homepage_data_2.." + homepage_data_list);
                        } else {
                            add.setVisibility(View.VISIBLE);
                            no_car.setVisibility(View.VISIBLE);
                            homepage_user_recycle.setVisibility(View.GONE);
                        }
                    } else {
                        add.setVisibility(View.VISIBLE);
                        no_car.setVisibility(View.VISIBLE);
                        homepage_user_recycle.setVisibility(View.GONE);
                    }
                } else {
                    add.setVisibility(View.VISIBLE);
                    no_car.setVisibility(View.VISIBLE);
                    homepage_user_recycle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<user_homepage_data> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        // Runs right after enqueue, before any reply arrives, so the swipe spinner stops at once
        // and the progress dialog alone marks the wait.
        swipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Posts a new car with the given plate, company id, allocation and zone id for user_id. On
     * success it shows the server's message, reloads the list with the same user_id and closes the
     * add dialog; on success false the dialog stays open with the server's message shown, and a
     * null body or network failure only shows a toast.
     */
    public void add_car(String user_id, String car_plate, String company_id, String car_allocation, String zone_id) {

        Log.d("User_home..", "car_plate.." + car_plate);
        Log.d("User_home..", "car_allocation.." + car_allocation);
        Log.d("User_home..", "zone_id.." + zone_id);
        Log.d("User_home..", "company_id.." + company_id);
        Log.d("User_home..", "user_id.." + user_id);

        final ProgressDialog progressDialog = new ProgressDialog(Homepage.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);

        Call<Result> call = service.addnewcar(user_id, car_plate, company_id, car_allocation, zone_id);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                progressDialog.dismiss();

                if (response.body() != null) {
                    if (response.body().getSuccess()) {

                        Toast.makeText(Homepage.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        // Reloading here is what hides the add button and no_car once the first
                        // car exists.
                        get_car(user_id);
                        add_car_dialog.dismiss();

                    } else {
                        Toast.makeText(Homepage.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(Homepage.this, "Something went wrong please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(Homepage.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Pull-to-refresh reads the id from preferences at the time of the swipe rather than the
     * cached field.
     */
    @Override
    public void onRefresh() {
        get_car(sharedPreference_class.getuser_id(Homepage.this));
    }

    /**
     * Runs after onCreate and each time the screen comes back to the front, so the account is
     * rechecked on every return and not only at launch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        user_check();
    }

    /**
     * Asks the server whether the stored user id and type are still valid. On success it copies
     * the first data row into the profile fields, or sets every field to "Not available" when data
     * is null or empty, and saves them through set_profile. On success false it ends the session
     * and returns to Login. A null body or network failure only shows a toast and leaves the
     * stored profile as it was.
     */
    public void user_check() {

        String user_id = sharedPreference_class.getuser_id(Homepage.this);
        String user_type = sharedPreference_class.getUser_type(Homepage.this);

        Log.d("Admin_home....", "user_id..3.." + user_id);
        Log.d("Admin_home....", "user_type..3.." + user_type);


        final ProgressDialog progressDialog = new ProgressDialog(Homepage.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);

        Call<Result> call = service.user_check(user_id, user_type);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                progressDialog.dismiss();

                if (response.body() != null) {
                    if (response.body().getSuccess()) {

                        if (response.body().getData() != null && !response.body().getData().isEmpty()) {

                            name_response = response.body().getData().get(0).getUser_name();
                            company_name_response = response.body().getData().get(0).getCompany_name();
                            zone_name_response = response.body().getData().get(0).getZone_name();
                            user_id_response = response.body().getData().get(0).getUser_id();
                            user_type_reponse = response.body().getData().get(0).getUser_type();
                            zone_id_response = response.body().getData().get(0).getZone_id();
                            compnay_id_reponse = response.body().getData().get(0).getCompany_id();

                            Log.d("Login....", "name_response.." + name_response);
                            Log.d("Login....", "email_response.." + company_name_response);
                            Log.d("Login....", "mobile_response.." + zone_name_response);
                            Log.d("Login....", "user_id_response.." + user_id_response);
                            Log.d("Login....", "user_type_reponse.." + user_type_reponse);
                            Log.d("Login....", "zone_id_response.." + zone_id_response);
                            Log.d("Login....", "compnay_id_reponse.." + compnay_id_reponse);
                        } else {
                            name_response = "Not available";
                            company_name_response = "Not available";
                            zone_name_response = "Not available";
                            user_type_reponse = "Not available";
                            user_id_response = "Not available";
                            zone_id_response = "Not available";
                            compnay_id_reponse = "Not available";
                        }
                        //Setting data into shared preference
                        sharedPreference_class.set_profile(Homepage.this, name_response, company_name_response, zone_name_response, user_id_response, user_type_reponse, compnay_id_reponse,zone_id_response);

                    } else {
                        // The server rejected the stored identity, so the session is ended the
                        // same way as the logout button before Login opens.
                        sharedPreference_class.setLoggedIn(Homepage.this, false);
                        sharedPreference_class.clear(Homepage.this);
                        startActivity(new Intent(Homepage.this,Login.class));
                        finish();
                        Toast.makeText(Homepage.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Homepage.this, "Something went wrong please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Reached from User_homepage_adapter through AdapterCallback; reloads the list for the id the
     * adapter passes.
     */
    @Override
    public void onMethodCallback(String user_id) {
        get_car(user_id);
    }


}
