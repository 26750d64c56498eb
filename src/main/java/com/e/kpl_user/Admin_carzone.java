/*
 * Shows an admin the cars in one zone, whose id and name arrive as intent extras, and offers a
 * search box, a zone filter dialog, logout and a pair of notify dialogs. onCreate finds the views
 * and sets the listeners, then calls get_car_search_admin_zone. That method sends the stored user
 * id and the zone id through Retrofit and, when a list comes back, builds the adapter that the
 * search box filters through. filter_carzone_data opens a dialog and fills it from a second
 * request that returns zone entries. The notify dialog's confirm button opens the notified dialog.
 */
package com.e.kpl_user;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.e.kpl_user.Adapter.Adimin_dialog_filter_adapter;
import com.e.kpl_user.Adapter.Admin_homepage_adapter;
import com.e.kpl_user.Model.Result;
import com.e.kpl_user.Model.SharedPreference_class;
import com.e.kpl_user.Model.admin_home_data;
import com.e.kpl_user.Model.data_zone;
import com.e.kpl_user.Retrofit.APIService;
import com.e.kpl_user.Retrofit.Api;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Admin_carzone extends AppCompatActivity {
    SharedPreference_class sharedPreference_class;
    ImageView logout_Admin_carzone, filter_carzone;
    TextView admin_name_carzone, no_data_carzone;
    RecyclerView admin_carzone_recycle;
    LinearLayout main_carzone;
    Intent intent;
    /**
     * Named like its class. It stays null until the first successful car-list response and is
     * replaced by each later one, so typing before then changes nothing.
     */
    Admin_homepage_adapter Admin_homepage_adapter;
    TextView title;
    /**
     * Both come from the launching intent and are null if the extra is absent; the null is then
     * shown as the title and passed to the request.
     */
    String get_zone_id, get_Zone_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_carzone);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        main_carzone = findViewById(R.id.main_carzone);
        no_data_carzone = findViewById(R.id.no_data_carzone);


        // Read here because the request at the end of onCreate needs the zone id.
        get_zone_id = getIntent().getStringExtra("Zone_id");
        get_Zone_name = getIntent().getStringExtra("Zone_name");
        Log.d("Admin..carzone..", "id..." + get_zone_id);

        // One instance serves the name and user id lookups, while setLoggedIn is called on the
        // class itself.
        sharedPreference_class = new SharedPreference_class();

        title = findViewById(R.id.zone_name_data);
        title.setText(get_Zone_name);

        admin_name_carzone = findViewById(R.id.admin_name_carzone);
        admin_name_carzone.setText(sharedPreference_class.getName(this));

        filter_carzone = findViewById(R.id.filter_carzone);
        filter_carzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter_carzone_data();
            }
        });


        // The layout manager and animator are set now, but the adapter is only attached in the
        // response callback, so the list is blank until then.
        admin_carzone_recycle = findViewById(R.id.admin_carzone_recycle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        admin_carzone_recycle.setLayoutManager(linearLayoutManager);
        admin_carzone_recycle.setItemAnimator(new DefaultItemAnimator());


        logout_Admin_carzone = findViewById(R.id.logout_Admin_carzone);
        logout_Admin_carzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the session logged out and clears stored preferences before opening Login;
                // finish removes this screen from the back stack so Back does not return to it.
                SharedPreference_class.setLoggedIn(Admin_carzone.this, false);
                sharedPreference_class.clear(Admin_carzone.this);
                startActivity(new Intent(Admin_carzone.this, Login.class));
                finish();

            }
        });

        EditText editText = findViewById(R.id.searchView_admin_carzone);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter exists only once the car list has been loaded
                if (Admin_homepage_adapter != null) {
                    // Each keystroke passes the whole current text, not just the change, so the
                    // result always reflects the full box contents.
                    Admin_homepage_adapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Started last so every view the callback touches has already been found.
        get_car_search_admin_zone(get_zone_id);
    }

    /**
     * Reads the user id from preferences, shows a progress dialog and builds a new Retrofit client
     * for each call. It then enqueues Admin_homepage, so the method returns at once and the
     * outcome is handled in the callback. A null body, success false or a null list each switch to
     * the no-data view. Only the null body also shows a toast.
     */
    public void get_car_search_admin_zone(String zone_id) {
        String user_id = sharedPreference_class.getuser_id(Admin_carzone.this);
        Log.d("Admin_carzone....", "user_id.." + user_id);
        Log.d("Admin_carzone....", "Zone_id.." + zone_id);

        final ProgressDialog progressDialog = new ProgressDialog(Admin_carzone.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService service = retrofit.create(APIService.class);
        Call<Result> call = service.Admin_homepage(user_id, zone_id);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                progressDialog.dismiss();
                // Retrofit gives a null body for a non-2xx status, which lands in the final else
                // with the toast.
                if (response.body() != null) {
                    if (response.body().getSuccess()) {
                        // The empty list is overwritten on the next line, so the null check tests
                        // the server's value.
                        ArrayList<admin_home_data> arrayList = new ArrayList<>();
                        arrayList = response.body().getData_car_list_admin();
                        // An empty but non-null list still takes this branch, so the list shows no
                        // rows and the no-data text stays hidden.
                        if (arrayList != null) {
                            admin_carzone_recycle.setVisibility(View.VISIBLE);
                            main_carzone.setVisibility(View.VISIBLE);
                            no_data_carzone.setVisibility(View.GONE);
                            Log.d("Admin_home....", "array.." + response.body().getData_car_list());
                            // A fresh adapter on every response means the search listener always
                            // filters the newest list.
                            Admin_homepage_adapter = new Admin_homepage_adapter(Admin_carzone.this, arrayList);
                            admin_carzone_recycle.setAdapter(Admin_homepage_adapter);
                        } else {
                            admin_carzone_recycle.setVisibility(View.GONE);
                            main_carzone.setVisibility(View.GONE);
                            no_data_carzone.setVisibility(View.VISIBLE);
                        }
                    } else {
                        admin_carzone_recycle.setVisibility(View.GONE);
                        main_carzone.setVisibility(View.GONE);
                        no_data_carzone.setVisibility(View.VISIBLE);
                    }
                } else {
                    admin_carzone_recycle.setVisibility(View.GONE);
                    main_carzone.setVisibility(View.GONE);
                    no_data_carzone.setVisibility(View.VISIBLE);
                    Toast.makeText(Admin_carzone.this, "Something went wrong please try again", Toast.LENGTH_LONG).show();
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
     * Takes a View to match the signature a layout onClick handler needs. Cancel only closes this
     * dialog. The notify button opens the notified dialog first and then closes this one, so the
     * second dialog replaces the first.
     */
    public void notify(View view) {

        final Dialog dialog = new Dialog(this, R.style.MyAlertDialogStyle);
        dialog.setContentView(R.layout.dialog_notify);
        Button cancel_notify;
        cancel_notify = dialog.findViewById(R.id.cancel_notify);
        cancel_notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button notify_notify;
        notify_notify = dialog.findViewById(R.id.notify_notify);
        notify_notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notified();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A dialog whose single OK button just dismisses it.
     */
    public void notified() {
        final Dialog dialog = new Dialog(this, R.style.MyAlertDialogStyle);
        dialog.setContentView(R.layout.dialog_notified);
        Button ok_notified;
        ok_notified = dialog.findViewById(R.id.ok_notified);
        ok_notified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Builds a dialog with its own list and no-data text, then enqueues Admin_filter with only the
     * user id, not the current zone. The dialog is shown straight away with the spinner running,
     * and the callback fills it in. no_data and the spinner are final because the callback uses
     * them.
     */
    public void filter_carzone_data() {

        final Dialog dialog = new Dialog(this, R.style.MyAlertDialogStyle);
        dialog.setContentView(R.layout.dialog_filter);
        RecyclerView filter_admin_recycle;
        final TextView no_data;
        filter_admin_recycle = dialog.findViewById(R.id.filter_admin_recycle);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getApplicationContext());
        filter_admin_recycle.setLayoutManager(linearLayoutManager2);
        filter_admin_recycle.setItemAnimator(new DefaultItemAnimator());

        no_data = dialog.findViewById(R.id.no_data);
        final ProgressBar progress_circular_1;
        progress_circular_1 = dialog.findViewById(R.id.progress_circular_1);

        String user_id = sharedPreference_class.getuser_id(Admin_carzone.this);
        Log.d("Admin_home....", "user_id..2.." + user_id);

        // The in-dialog spinner marks loading here.
        progress_circular_1.setVisibility(View.VISIBLE);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService service = retrofit.create(APIService.class);
        Call<Result> call = service.Admin_filter(user_id);

        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // Hidden first so the spinner stops on every response path.
                progress_circular_1.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().getSuccess()) {
                        ArrayList<data_zone> arrayList = new ArrayList<>();
                        arrayList = response.body().getData_zone();
                        // A success with a null list falls to the else branch and shows the server
                        // message with the no-data text; a non-null list, even an empty one, shows
                        // the list.
                        if (arrayList != null) {
                            Log.d("Admin_home....", "array.2.." + response.body().getData_zone());

                            // The adapter is local, so each opening of the dialog builds its own
                            // from that call's data; what picking an entry does is decided inside
                            // the adapter.
                            Adimin_dialog_filter_adapter adapter = new Adimin_dialog_filter_adapter(Admin_carzone.this, arrayList);
                            filter_admin_recycle.setAdapter(adapter);
                            filter_admin_recycle.setVisibility(View.VISIBLE);
                            no_data.setVisibility(View.GONE);
                        } else {
                            // This branch and the success-false branch below read getMessage,
                            // which exists because the body is non-null here.
                            filter_admin_recycle.setVisibility(View.GONE);
                            no_data.setVisibility(View.VISIBLE);
                            Toast.makeText(Admin_carzone.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        filter_admin_recycle.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                        Toast.makeText(Admin_carzone.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Only a null body shows the fixed text; the other no-data branches show the
                    // server's message instead.
                    filter_admin_recycle.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                    Toast.makeText(Admin_carzone.this, "Something went wrong please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // On failure the list and no-data text keep their layout visibility, and the error
                // text is shown as a toast.
                progress_circular_1.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        // Called after enqueue, so the dialog opens while the request is still in flight; the
        // callback updates its views in place.
        dialog.show();
    }

}
