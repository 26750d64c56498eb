/*
 * Shows an admin's notification car list, fetched once in onCreate for the stored user id, in a
 * RecyclerView whose search box passes each change to the adapter's own filter. A filter button
 * opens a dialog that loads the user's zone list, and a logout button clears the stored login and
 * opens Login. Unlike the home page, this screen does not recheck the account on resume. The
 * adapter field stays null until the list arrives, and the search handler checks for that. All
 * server calls are asynchronous Retrofit requests whose callbacks update the views.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.e.kpl_user.Adapter.Adimin_dialog_filter_adapter;
import com.e.kpl_user.Adapter.Admin_notify_adapter;
import com.e.kpl_user.Model.Admin_notify_data;
import com.e.kpl_user.Model.Result;
import com.e.kpl_user.Model.SharedPreference_class;
import com.e.kpl_user.Model.data_zone;
import com.e.kpl_user.Retrofit.APIService;
import com.e.kpl_user.Retrofit.Api;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Admin_notified extends AppCompatActivity {
    ImageView filter_notify,logout_Admin_notified;
    RecyclerView admin_notify_recycle;
    /**
     * The field shares its type's name; where the name is used as an expression, such as
     * Admin_notify_adapter.getFilter(), Java resolves it to this field, while new
     * Admin_notify_adapter(...) names the type.
     */
    Admin_notify_adapter Admin_notify_adapter;
    LinearLayout main_notify;
    TextView admin_name_notify,no_data_notify;
    SharedPreference_class sharedPreference_class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_notified);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
               // Created before the stored name is read; the name shown comes from preferences and
               // is not refreshed from the server here.
               sharedPreference_class = new SharedPreference_class();
               no_data_notify=findViewById(R.id.no_data_notify);
               main_notify=findViewById(R.id.main_notify);
               admin_name_notify=findViewById(R.id.admin_name_notify);
               admin_name_notify.setText(sharedPreference_class.getName(Admin_notified.this));
         filter_notify=findViewById(R.id.filter_notify);
                filter_notify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    // Each tap builds and shows a new dialog.
                    filter_notify_data();
                    }
                });
         admin_notify_recycle = findViewById(R.id.admin_notify_recycle);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        admin_notify_recycle.setLayoutManager(mLayoutManager);
        admin_notify_recycle.setItemAnimator(new DefaultItemAnimator());

                logout_Admin_notified=findViewById(R.id.logout_Admin_notified);
                logout_Admin_notified.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same logout steps as the home page: flag off, stored values cleared,
                        // Login opened, and this screen finished so Back does not return to it.
                        sharedPreference_class.setLoggedIn(Admin_notified.this,false);
                        sharedPreference_class.clear(Admin_notified.this);
                        Intent intent =new Intent(Admin_notified.this, Login.class);
                        startActivity(intent);
                        finish();
                    }
                });
            /////////search view text change listner works here
           final EditText searchView_admin_notify=findViewById(R.id.searchView_admin_notify);
            searchView_admin_notify.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // the adapter exists only once the notify list has loaded
                    if (Admin_notify_adapter != null) {
                        // The whole current text is sent each time, so clearing the box filters
                        // with an empty string.
                        Admin_notify_adapter.getFilter().filter(charSequence.toString());
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            ////////////////////////////call load data
            notify_admin();
    }
 /////////////////////////////////NOTIFY DATA////////////////////////////////////////////
    public void notify_admin() {
            String user_id =sharedPreference_class.getuser_id(Admin_notified.this);
            Log.d("Admin_notified....","user_id.."+user_id);
            final ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage("Please wait...");
            pd.show();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Api.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            APIService api = retrofit.create(APIService.class);
            // Only the stored user id varies; the second argument is always an empty string here.
            Call<Result> result = api.Admin_notify(user_id,"");
            result.enqueue(new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    pd.dismiss();
                    ArrayList<Admin_notify_data> data = new ArrayList<>();
                    // Any missing body, success false or null list hides the container and shows
                    // the no-data text; unlike the home page, a missing body shows no toast.
                    if(response.body()!=null){
                    if (response.body().getSuccess()) {
                        if (response.body().getData_notify_car_list_admin() != null) {
                            data = response.body().getData_notify_car_list_admin();
                            admin_notify_recycle.setVisibility(View.VISIBLE);
                            main_notify.setVisibility(View.VISIBLE);
                            no_data_notify.setVisibility(View.GONE);
                            Log.d("Admin_notified....","array.."+response.body().getData_notify_car_list_admin());
                             // A fresh adapter replaces any earlier one, so searches filter the
                             // newest list.
                             Admin_notify_adapter = new Admin_notify_adapter(Admin_notified.this,data);
                            admin_notify_recycle.setAdapter(Admin_notify_adapter);
                        } else {
                            main_notify.setVisibility(View.GONE);
                            no_data_notify.setVisibility(View.VISIBLE);
                        }
                    } else {
                        main_notify.setVisibility(View.GONE);
                        no_data_notify.setVisibility(View.VISIBLE);
                    }}
                    else{
                        main_notify.setVisibility(View.GONE);
                        no_data_notify.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    pd.dismiss();
                    // On a network or conversion failure only a toast appears and the views keep
                    // their previous visibility.
                    Toast.makeText(getApplicationContext(),t.getMessage(),Toast.LENGTH_LONG).show();

                }
            });
    }

    ////////////////////////////FILTER DATA
    public void filter_notify_data(){
        Dialog mDialog = new Dialog(Admin_notified.this,R.style.MyAlertDialogStyle);
        mDialog.setContentView(R.layout.dialog_filter);
        final RecyclerView filter_admin_recycle=mDialog.findViewById(R.id.filter_admin_recycle);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        filter_admin_recycle.setLayoutManager(mLayoutManager);
        filter_admin_recycle.setItemAnimator(new DefaultItemAnimator());
        final TextView no_data=mDialog.findViewById(R.id.no_data);
        final ProgressBar progress_circular_1=mDialog.findViewById(R.id.progress_circular_1);
        String user_id=sharedPreference_class.getuser_id(Admin_notified.this);
        Log.d("Admin_notified....","user_id..2.."+user_id);
        // Made visible before the request goes out; each callback hides it.
        progress_circular_1.setVisibility(View.VISIBLE);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService api = retrofit.create(APIService.class);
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
                        Log.d("Admin_notified....","array.2.."+response.body().getData_zone());
                        // The adapter is local, so nothing in this activity keeps a reference to
                        // it after the dialog closes.
                        Adimin_dialog_filter_adapter adapter = new Adimin_dialog_filter_adapter(Admin_notified.this,data);
                        filter_admin_recycle.setAdapter(adapter);
                        filter_admin_recycle.setVisibility(View.VISIBLE);
                        no_data.setVisibility(View.GONE);

                    } else {
                        filter_admin_recycle.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                        Toast.makeText(Admin_notified.this,response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    filter_admin_recycle.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                    // A server reply with success false shows the server's own message.
                    Toast.makeText(Admin_notified.this,response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }}
                else{
                    filter_admin_recycle.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                    Toast.makeText(Admin_notified.this,"Something went wrong please try again",
                            Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<Result> call, Throwable throwable) {
                progress_circular_1.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),throwable.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
        // Shown right after the request is queued, so it appears with the spinner running until
        // the callback fills it.
        mDialog.show();
    }
}
