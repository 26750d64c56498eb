/*
 * Shows the logged-in admin's blacklist in a searchable list loaded from the server, plus dialogs
 * for filtering, adding an entry and confirming it. onCreate binds the views, records the device
 * time zone and then calls blacklist_admin, whose callback creates the list adapter that the
 * search box later filters. filter_blacklist and blacklist_admin each build their own Retrofit
 * client and update views only from their callbacks. The shared preference store supplies the user
 * id and display name, and logout clears it before returning to Login.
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
import com.e.kpl_user.Adapter.Admin_blacklist_adapter;
import com.e.kpl_user.Model.Admin_blacklist_data;
import com.e.kpl_user.Model.Result;
import com.e.kpl_user.Model.SharedPreference_class;
import com.e.kpl_user.Model.data_zone;
import com.e.kpl_user.Retrofit.APIService;
import com.e.kpl_user.Retrofit.Api;

import java.util.ArrayList;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Admin_blacklist extends AppCompatActivity {
    SharedPreference_class sharedPreference_class;
    /**
     * Device default time zone ID, such as "Asia/Kolkata", sent as the third argument of the
     * blacklist request; it must be set before blacklist_admin runs.
     */
    String time;
    LinearLayout main_black;
    RecyclerView admin_blacklist_recycle;
    /**
     * The field has the same name as its type; inside this class, a bare Admin_blacklist_adapter
     * in an expression means this field. It stays null until the first successful load.
     */
    Admin_blacklist_adapter Admin_blacklist_adapter;

    TextView no_data_black, admin_name_blacklist;
    ImageView filter_blacklist, logout_admin_blacklist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout; a missing one gives null, and the
        // calls made on it (for example setText at 252) would then throw.
        setContentView(R.layout.activity_admin_blacklist);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        sharedPreference_class = new SharedPreference_class ();
        main_black = findViewById(R.id.main_black);
        no_data_black = findViewById(R.id.no_data_blacklist);
        admin_name_blacklist = findViewById(R.id.admin_name_blacklist);
        admin_name_blacklist.setText(sharedPreference_class.getName(this));

        filter_blacklist=findViewById(R.id.filter_blacklist);
        filter_blacklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filter_blacklist();
            }
        });

        // Read here, before blacklist_admin is called at the end of onCreate, because that request
        // sends this value.
        TimeZone tz= TimeZone.getDefault();
        time=tz.getID();

        admin_blacklist_recycle=findViewById(R.id.admin_blacklist_recycle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        admin_blacklist_recycle.setLayoutManager(linearLayoutManager);
        admin_blacklist_recycle.setItemAnimator(new DefaultItemAnimator());

        logout_admin_blacklist=findViewById(R.id.logout_admin_blacklist);
        logout_admin_blacklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the login flag and stored data, then finishes this activity so Back does
                // not return to admin screens after logout.
                SharedPreference_class.setLoggedIn (Admin_blacklist.this, false);
                sharedPreference_class.clear (Admin_blacklist.this);
                startActivity (new Intent (Admin_blacklist.this, Login.class));
                finish ();
            }
        });


        EditText searchView = findViewById(R.id.searchView_admin_blacklist);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter only exists once the blacklist has been loaded
                if (Admin_blacklist_adapter != null) {
                    // Passes the whole current text on every change, so the adapter's filter
                    // always works on the full query, not on the single edit.
                    Admin_blacklist_adapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Called last so that every view and the time field are ready before the asynchronous
        // callback touches them.
        blacklist_admin();
    }
    /**
     * Opens a confirmation dialog whose include button dismisses it and then shows the
     * acknowledgement dialog from added_blacklist; cancel only dismisses it.
     */
    public void add_vehicle(View view) {
        final Dialog dialog = new Dialog(this,R.style.MyAlertDialogStyle);
        dialog.setContentView(R.layout.dialog_blacklist);
        final Button include = dialog.findViewById(R.id.include_blacklist);
        Button cancel = dialog.findViewById(R.id.cancel_blacklist);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        include.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the second dialog opens, so the two dialogs never stack on
                // screen.
                dialog.dismiss();
                added_blacklist();
            }
        });
        dialog.show();
    }
    /**
     * Shows a one-button acknowledgement dialog that closes itself when OK is pressed.
     */
    public void added_blacklist() {
        final Dialog dialog = new Dialog(this,R.style.MyAlertDialogStyle);
        dialog.setContentView(R.layout.dialog_blacklist_added);
        final Button ok_blacklist_added = dialog.findViewById(R.id.ok_blacklist_added);

        ok_blacklist_added.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Builds the filter dialog, starts its spinner and requests the zone list for the current
     * user; the dialog is shown at once while the request runs, and the callbacks fill or empty
     * the dialog's own list and no_data views.
     */
    public void filter_blacklist() {
        final Dialog dialog = new Dialog(this,R.style.MyAlertDialogStyle);
        dialog.setContentView(R.layout.dialog_filter);

        final RecyclerView filter_admin_recycle = dialog.findViewById(R.id.filter_admin_recycle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        filter_admin_recycle.setLayoutManager(linearLayoutManager);
        filter_admin_recycle.setItemAnimator(new DefaultItemAnimator());

        final TextView no_data = dialog.findViewById(R.id.no_data);

        final ProgressBar progress_circular_1=dialog.findViewById(R.id.progress_circular_1);
        String user_id = sharedPreference_class.getuser_id(this);
        Log.d("Admin_home....","user_id..2.."+user_id);
        // The spinner stays visible until either callback hides it, so it is hidden on success, on
        // an error body and on failure.
        progress_circular_1.setVisibility(View.VISIBLE);
        // A new client is built on each call, using the shared base URL and Gson to map the JSON
        // reply into Result.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService apiService = retrofit.create (APIService.class);
        Call<Result> call = apiService.Admin_filter (user_id);
        // enqueue runs the request off the main thread; Retrofit on Android delivers these
        // callbacks on the main thread, which lets them change views directly.
        call.enqueue (new Callback<Result> () {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                progress_circular_1.setVisibility(View.GONE);

                // Three outcomes lead to the empty state: a null body shows a generic toast, a
                // false success flag shows the server message, and a success flag with null zone
                // data also shows the server message.
                if (response.body () != null) {
                    if (response.body ().getSuccess ()) {
                        // Placeholder that is replaced by the server list; the adapter is only
                        // created when that list is non-null.
                        ArrayList<data_zone> array=new ArrayList<>();
                        if (response.body ().getData_zone () != null) {
                            array = response.body ().getData_zone ();
                            Log.d("Admin_home....","array.2.."+response.body ().getData_zone ());
                            Adimin_dialog_filter_adapter adimin_dialog_filter_adapter=new Adimin_dialog_filter_adapter (Admin_blacklist.this,array);
                            filter_admin_recycle.setAdapter(adimin_dialog_filter_adapter);
                            filter_admin_recycle.setVisibility (View.VISIBLE);
                            no_data.setVisibility (View.GONE);
                        } else {
                            filter_admin_recycle.setVisibility (View.GONE);
                            no_data.setVisibility (View.VISIBLE);
                            Toast.makeText (Admin_blacklist.this, response.body ().getMessage (), Toast.LENGTH_SHORT).show ();
                        }
                    } else {
                        filter_admin_recycle.setVisibility (View.GONE);
                        no_data.setVisibility (View.VISIBLE);
                        Toast.makeText (Admin_blacklist.this, response.body ().getMessage (), Toast.LENGTH_SHORT).show ();
                    }
                }
                else {
                    filter_admin_recycle.setVisibility (View.GONE);
                    no_data.setVisibility (View.VISIBLE);
                    Toast.makeText (Admin_blacklist.this, "Something went wrong please try again", Toast.LENGTH_LONG).show ();
                }
            }
            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                progress_circular_1.setVisibility(View.GONE);
                // On a network or parsing failure only the spinner and a toast change, so the list
                // and no_data views keep their layout visibility.
                Toast.makeText (Admin_blacklist.this.getApplicationContext (), t.getMessage (), Toast.LENGTH_LONG).show ();
            }
        });

        dialog.show();
    }
    /**
     * Loads the blacklist for the stored user id and time zone behind a ProgressDialog; on success
     * it creates the adapter field that the search watcher filters, otherwise it hides main_black
     * and shows no_data_black.
     */
    public void blacklist_admin() {
        String user_id = sharedPreference_class.getuser_id(this);
        Log.d("Admin_blacklist....","user_id.."+user_id);
        Log.d("Admin_blacklist....","time.."+time);
        // The dialog is dismissed at the start of both callbacks, so it stays up until the request
        // either answers or fails.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show ();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService apiService = retrofit.create (APIService.class);
        // Sends the user id, an empty second argument and the time zone read in onCreate.
        Call<Result> call = apiService.Admin_blacklist(user_id,"",time);
        call.enqueue (new Callback<Result> () {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                progressDialog.dismiss();
                if (response.body () != null) {
                    if (response.body ().getSuccess ()) {
                        ArrayList<Admin_blacklist_data> array=new ArrayList<>();
                        if (response.body ().getAdmin_blacklist_data () != null) {
                            array = response.body ().getAdmin_blacklist_data ();
                            admin_blacklist_recycle.setVisibility (View.VISIBLE);
                            main_black.setVisibility (View.VISIBLE);
                            no_data_black.setVisibility (View.GONE);
                            Log.d("Admin_blacklist....","array.."+response.body ().getAdmin_blacklist_data ());
                            // Stored in the field rather than a local so the search box's
                            // TextWatcher can reach its filter afterwards.
                            Admin_blacklist_adapter=new Admin_blacklist_adapter (Admin_blacklist.this,array);
                            admin_blacklist_recycle.setAdapter(Admin_blacklist_adapter);
                        } else {
                            // Hiding main_black is what hides the list in these branches;
                            // admin_blacklist_recycle itself is only changed on success.
                            main_black.setVisibility (View.GONE);
                            no_data_black.setVisibility (View.VISIBLE);

                        }
                    } else {
                        main_black.setVisibility (View.GONE);
                        no_data_black.setVisibility (View.VISIBLE);
                    }
                }
                else {
                    main_black.setVisibility (View.GONE);
                    no_data_black.setVisibility (View.VISIBLE);
                    // A null body covers both an empty reply and a non-successful HTTP status,
                    // since Retrofit leaves body() null when the status is an error.
                    Toast.makeText (Admin_blacklist.this, "Something went wrong please try again", Toast.LENGTH_LONG).show ();
                }
            }
            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                progressDialog.dismiss();
                // As in the filter request, a failure only closes the progress dialog and shows
                // the throwable's message; the list and empty views are left unchanged.
                Toast.makeText (Admin_blacklist.this.getApplicationContext (), t.getMessage (), Toast.LENGTH_LONG).show ();
            }
        });
    }
}
