/*
 * Shows an admin's car list, fetched from the server for the user id and zone id kept in
 * SharedPreference_class, in a RecyclerView with a search box that passes each change to the list
 * adapter's own filter. A filter button opens a dialog that loads the user's zone list, and a
 * logout button clears the stored login and opens Login. onCreate builds the views and requests
 * the car list once, while onResume rechecks the account on every return, refreshing the stored
 * profile or logging out when the server rejects it. All server calls are asynchronous Retrofit
 * requests whose callbacks update the views.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * The adapter fields stay null until their lists arrive, so code that uses them must check for
 * null or run after a successful load.
 */
public class Admin_homepag extends AppCompatActivity {
    ImageView filter,logout_admin;
    RecyclerView admin_homepage_recycle;
    TextView admin_name_homepage;
    Admin_homepage_adapter Admin_homepage_adapter;
    Adimin_dialog_filter_adapter adimin_dialog_filter_adapter;
    ProgressBar progress_circular,progress_circular_1;
    RadioGroup radioGroup;
    RadioButton radioButton;
    SharedPreference_class sharedPreference_class;
    LinearLayout main_home;
    TextView no_data_homepage;
    /**
     * Filled by user_check from the first entry the server returns, or all set to "Not available",
     * then written back to shared preferences.
     */
    String name_response,company_name_response,zone_name_response,user_id_response,zone_id_response,user_type_reponse,compnay_id_reponse;
    /**
     * Source list that filter() scans by car plate.
     */
    private ArrayList<admin_home_data> car_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_homepag);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
            // Created before any view reads the stored name, user id or zone id; every later read
            // goes through this helper.
            sharedPreference_class = new SharedPreference_class();
            main_home=findViewById(R.id.main_home);
            no_data_homepage=findViewById(R.id.no_data_homepage);
       //search view text listerns
          final EditText searchView=findViewById(R.id.search_admin_home);
          searchView.addTextChangedListener(new TextWatcher() {
              @Override
              public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

              }

              @Override
              public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                  // the adapter exists only once the car list has loaded
                  if (Admin_homepage_adapter != null) {
                      // The whole current text is sent each time, not just the change, so clearing
                      // the box filters with an empty string.
                      Admin_homepage_adapter.getFilter().filter(charSequence.toString());
                  }

              }

              @Override
              public void afterTextChanged(Editable editable) {

              }
          });
           progress_circular=findViewById(R.id.progress_circular);

           admin_name_homepage=findViewById(R.id.admin_name_homepage);
           admin_name_homepage.setText(sharedPreference_class.getName(Admin_homepag.this));
           // This bar stays hidden because loading uses a ProgressDialog, so setIndeterminate in
           // get_car_search_admin only changes the mode of a hidden bar.
           progress_circular.setVisibility(View.GONE);
      //filter and logout button works here
          filter=findViewById(R.id.filter);
            filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filter_data();
                }
            });
           logout_admin=findViewById(R.id.logout_admin);
          logout_admin.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  // The logged-in flag is turned off and stored values are cleared before Login
                  // opens; finish() removes this screen so Back from Login does not return to it.
                  sharedPreference_class.setLoggedIn(Admin_homepag.this,false);
                  sharedPreference_class.clear(Admin_homepag.this);
                  Intent intent=new Intent(Admin_homepag.this,Login.class);
                  startActivity(intent);
                  finish();
              }
          });
           admin_homepage_recycle = findViewById(R.id.admin_homepage_recycle);
           RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
           admin_homepage_recycle.setLayoutManager(mLayoutManager);
           admin_homepage_recycle.setItemAnimator(new DefaultItemAnimator());
       //get car list
             get_car_search_admin();

    }
    /**
     * Case-insensitive substring match on the plate: text "ab" keeps plate "KAB123", because
     * "kab123" contains "ab", and empty text keeps every item. The result goes to the adapter's
     * filterList, so the adapter must already exist.
     */
    private void filter(String text){
        ArrayList<admin_home_data> filteredList = new ArrayList<>();

        for (admin_home_data item : car_list) {
            if (item.getCar_plate().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        Admin_homepage_adapter.filterList(filteredList);

    }
    /////////////////////////////LOAD DATA
        public void get_car_search_admin(){

            // Ids are read fresh on each call, so values saved by an earlier user_check are the
            // ones sent.
            String user_id=sharedPreference_class.getuser_id(Admin_homepag.this);
            String zone_id=sharedPreference_class.getZone_id(Admin_homepag.this);
            Log.d("Admin_home....","user_id.."+user_id);
            Log.d("Admin_home....","Zone_id.."+zone_id);
            // The dialog covers the screen until a callback dismisses it; both the response and
            // the failure path call dismiss.
            final ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage("Please wait...");
            pd.show();
            progress_circular.setIndeterminate(true);
            // A new Retrofit instance is built for each request, with the same base URL and Gson
            // converter as the other calls.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Api.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            APIService api = retrofit.create(APIService.class);
            Call<Result> result = api.Admin_homepage(user_id,zone_id);
            // enqueue sends the request off the main thread, and on Android Retrofit delivers the
            // callbacks on the main thread, so they can touch views directly.
            result.enqueue(new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    pd.dismiss();
                    ArrayList<admin_home_data> data = new ArrayList<>();
                   // Three outcomes: no body, which Retrofit gives for non-2xx replies, hides the
                   // list and shows a toast; success false or a null list hides the list silently;
                   // otherwise the list is shown.
                   if(response.body()!=null){
                       if (response.body().getSuccess()) {
                           if(response.body().getData_car_list_admin()!=null){
                              data=response.body().getData_car_list_admin();
                              admin_homepage_recycle.setVisibility(View.VISIBLE);
                              main_home.setVisibility(View.VISIBLE);
                              no_data_homepage.setVisibility(View.GONE);
                              Log.d("Admin_home....","array.."+response.body().getData_car_list());
                               // A fresh adapter replaces any earlier one, so later searches
                               // filter the newest list.
                               Admin_homepage_adapter = new Admin_homepage_adapter(Admin_homepag.this,data);
                               admin_homepage_recycle.setAdapter(Admin_homepage_adapter);
                           } else {
                               // Only the container is hidden here; the RecyclerView keeps
                               // whatever visibility it had.
                               main_home.setVisibility(View.GONE);
                               no_data_homepage.setVisibility(View.VISIBLE);
                          }
                       } else {
                          main_home.setVisibility(View.GONE);
                          no_data_homepage.setVisibility(View.VISIBLE);
                      }
                   }
                   else{
                       main_home.setVisibility(View.GONE);
                       no_data_homepage.setVisibility(View.VISIBLE);
                        Toast.makeText(Admin_homepag.this,"Something went wrong please try again",
                            Toast.LENGTH_LONG).show();
                 }
                }
                @Override
                public void onFailure(Call<Result> call, Throwable throwable) {
                    pd.dismiss();
                    // On a network or conversion failure only a toast appears; the views keep
                    // their previous visibility.
                    Toast.makeText(getApplicationContext(),throwable.getMessage(),Toast.LENGTH_LONG).show();
                }
            });
        }

////////////////////////////FILTER DATA
    public void filter_data(){
        // A new dialog is built on each tap; its zone list is loaded by a request sent before the
        // dialog is shown and filled in when the callback arrives.
        Dialog mDialog = new Dialog(Admin_homepag.this,R.style.MyAlertDialogStyle);
        mDialog.setContentView(R.layout.dialog_filter);
        ////recycle view
        final RecyclerView filter_admin_recycle=mDialog.findViewById(R.id.filter_admin_recycle);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        filter_admin_recycle.setLayoutManager(mLayoutManager);
        filter_admin_recycle.setItemAnimator(new DefaultItemAnimator());
        final TextView no_data=mDialog.findViewById(R.id.no_data);
        // The field is overwritten with the bar from the newest dialog; the callbacks hide it
        // whatever the outcome.
        progress_circular_1=mDialog.findViewById(R.id.progress_circular_1);
        String user_id=sharedPreference_class.getuser_id(Admin_homepag.this);
        Log.d("Admin_home....","user_id..2.."+user_id);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService api = retrofit.create(APIService.class);
        // Only the user id is sent for the zone list; the zone id is not.
        Call<Result> result = api.Admin_filter(user_id);
        result.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                progress_circular_1.setVisibility(View.GONE);
                ArrayList<data_zone> data = new ArrayList<>();
                if(response.body()!=null){
                    if (response.body().getSuccess()) {
                        if(response.body().getData_zone()!=null){
                            data=response.body().getData_zone();
                            Log.d("Admin_home....","array.2.."+response.body().getData_zone());
                            // Kept in a field and replaced each time the dialog opens.
                            adimin_dialog_filter_adapter = new Adimin_dialog_filter_adapter(Admin_homepag.this,data);
                            filter_admin_recycle.setAdapter(adimin_dialog_filter_adapter);
                            filter_admin_recycle.setVisibility(View.VISIBLE);
                            no_data.setVisibility(View.GONE);

                        } else {
                            filter_admin_recycle.setVisibility(View.GONE);
                            no_data.setVisibility(View.VISIBLE);
                            // When the server reports no zones or no success, its own message is
                            // shown.
                            Toast.makeText(Admin_homepag.this,response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        filter_admin_recycle.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                        Toast.makeText(Admin_homepag.this,response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    filter_admin_recycle.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                    Toast.makeText(Admin_homepag.this,"Something went wrong please try again",
                            Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<Result> call, Throwable throwable) {
                progress_circular_1.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),throwable.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
        // Shown right after the request is queued, so it appears before the zone list arrives.
        mDialog.show();
    }

    /////////////////////////////////////////////extra//////////////////////////////////////////////////
    public void selected_car(View view) {
        Dialog mDialog = new Dialog(Admin_homepag.this,R.style.MyAlertDialogStyle);
        mDialog.setContentView(R.layout.dialog_selected_car);
        mDialog.show();

    }

    /////////////////////////////////////////////user check///////////////////////////////////////////////////////////////
    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and on every return to the foreground, so the account is
        // rechecked each time this screen comes back.
        user_check();


    }
    /**
     * Sends the stored user id and type; on success it saves a refreshed profile, and when success
     * is false it logs out and opens Login.
     */
    public void user_check() {
        String user_id=sharedPreference_class.getuser_id(Admin_homepag.this);
        String user_type=sharedPreference_class.getUser_type(Admin_homepag.this);
        Log.d("Admin_home....","user_id..3.."+user_id);
        Log.d("Admin_home....","user_type..3.."+user_type);

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please wait...");
        pd.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService api = retrofit.create(APIService.class);

        Call<Result> result = api.user_check(user_id,user_type);
        result.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                pd.dismiss();
                if(response.body()!=null) {
                    if (response.body().getSuccess()) {
                        // A null or empty data list still counts as success: all seven profile
                        // values become "Not available" and are saved.
                        if(response.body().getData()!=null && !response.body().getData().isEmpty()) {
                            // Only the first entry of the returned list is read.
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
                        }
                        else {
                            name_response = "Not available";
                            company_name_response = "Not available";
                            zone_name_response = "Not available";
                            user_type_reponse = "Not available";
                            user_id_response="Not available";
                            zone_id_response = "Not available";
                            compnay_id_reponse="Not available";
                        }
                        // The values are passed as name, company, zone name, user id, type,
                        // company id, zone id, with company id ahead of zone id.
                        sharedPreference_class.set_profile(Admin_homepag.this,name_response,company_name_response,zone_name_response,user_id_response,user_type_reponse,compnay_id_reponse,zone_id_response);

                    } else {
                        // Server rejection takes the same logout steps as the logout button, then
                        // shows the server's message.
                        sharedPreference_class.setLoggedIn(Admin_homepag.this,false);
                        sharedPreference_class.clear(Admin_homepag.this);// call Logout method to clear data stored in SharedPreferences
                        Intent intent = new Intent(Admin_homepag.this, Login.class);
                        startActivity(intent);
                        finish();
                        Toast.makeText(Admin_homepag.this,response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    // With no body, only a toast appears; the stored profile and login state stay
                    // as they were.
                    Toast.makeText(Admin_homepag.this,"Something went wrong please try again",
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable throwable) {
                pd.dismiss();
                // On failure the user stays logged in and the stored profile is unchanged.
                Toast.makeText(getApplicationContext(),throwable.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }
}
