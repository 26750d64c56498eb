/*
 * Runs the marshal's search screen. Each edit of the search box sends the text and the stored user
 * id to the server, then fills the car list or shows a not-found panel. Tapping that panel asks
 * the server to blacklist the searched text, through a confirm dialog when the last search reply
 * set its popup flag. A successful blacklist shows a notified dialog. On every resume, the stored
 * user id and type are checked with the server: the returned profile is saved, or a rejected user
 * is logged out to Login. Each request builds its own Retrofit client, and its callback updates
 * the shared view fields on the main thread.
 */
package com.e.kpl_user;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import com.e.kpl_user.Adapter.Marshal_homepage_adapter;
import com.e.kpl_user.Model.Result;
import com.e.kpl_user.Model.SharedPreference_class;
import com.e.kpl_user.Model.marshal_home_data;
import com.e.kpl_user.Retrofit.APIService;
import com.e.kpl_user.Retrofit.Api;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Marshal_homepage extends AppCompatActivity {
    RecyclerView marshal_homepage_recycle;
    /**
     * Passed to the adapter when it is created. Search results replace its contents in place with
     * clear and addAll, followed by notifyDataSetChanged, so no new list is ever handed to the
     * adapter.
     */
    ArrayList<marshal_home_data> marshal_home_data = new ArrayList<>();
    Marshal_homepage_adapter Marshal_homepage_adapter;
    EditText search;
    /**
     * Set only by a search reply that found no car, and false until then. It decides whether
     * tapping the not-found panel asks for confirmation first (true) or blacklists the text
     * straight away (false).
     */
    boolean check_status;
    TextView marshal_name_home;
    SharedPreference_class sharedPreference_class;
    LinearLayout result_not_found,recycle_layout,no_found_linear,no_car;
    ProgressBar progress_circular;
    ImageView logout_marshal;
    /**
     * Profile values from the last user_check reply. They are written to preferences together in
     * one set_profile call.
     */
    String name_response,company_name_response,zone_name_response,user_id_response,user_type_reponse,zone_id_response,compnay_id_reponse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_marshal_homepage);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        search=findViewById(R.id.searchView_marshal);
        marshal_name_home=findViewById(R.id.marshal_name_home);
        result_not_found=findViewById(R.id.result_not_found);
        no_car=findViewById(R.id.no_car);
        progress_circular=findViewById(R.id.progress_circular);
        // Hidden until a search request starts; both search callbacks hide it again.
        progress_circular.setVisibility(View.GONE);
        no_found_linear=findViewById(R.id.no_found_linear);
        recycle_layout=findViewById(R.id.recycle_layout);
        sharedPreference_class=new SharedPreference_class();
        marshal_homepage_recycle=findViewById(R.id.marshal_homepage_recycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        marshal_homepage_recycle.setLayoutManager(layoutManager);
        marshal_homepage_recycle.setItemAnimator(new DefaultItemAnimator());
        // Shows the name already stored in preferences. user_check later stores a fresh profile
        // but does not redraw this text.
        marshal_name_home.setText(sharedPreference_class.getName(Marshal_homepage.this));
        Marshal_homepage_adapter=new Marshal_homepage_adapter(this,marshal_home_data);
        marshal_homepage_recycle.setAdapter(Marshal_homepage_adapter);
        logout_marshal=findViewById(R.id.logout_marshal);
        logout_marshal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out clears the logged-in flag and all stored preferences before opening
                // Login. finish() drops this screen so Back cannot return to it.
                SharedPreference_class.setLoggedIn(Marshal_homepage.this, false);
                                sharedPreference_class.clear(Marshal_homepage.this);
                                startActivity(new Intent(Marshal_homepage.this, Login.class));
                               finish();
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                Log.d("Marshal_home..","search.."+s);
                // An empty box sends no request and swaps the list for the no_car placeholder. Any
                // reply still in flight is then dropped by the text check in onResponse, since its
                // text no longer matches "".
                if(s.toString().length()<1)
                {
                    no_car.setVisibility(View.VISIBLE);
                    recycle_layout.setVisibility(View.GONE);
                }
                else {
                    // One request per edit: typing "AB" sends "A" and then "AB", and the replies
                    // may arrive in either order.
                    get_car_search(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        no_found_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blacklisting uses the text currently in the box, which can differ from the
                // search that produced the panel if the user edited it since.
                if(search.getText().toString().length()<1)
                {
                    Toast.makeText(Marshal_homepage.this, "Please Search something", Toast.LENGTH_SHORT).show();
                }
                else {
                    Log.d("Marshal_home..","check_status.."+check_status);
                    // check_status comes from the last not-found reply's popup flag. True shows
                    // the already-blacklisted dialog, false sends the blacklist request at once.
                    if(check_status)
                    {
                        already_blacklisted(search.getText().toString());
                    }
                    else {
                        add_car_blacklist(search.getText().toString());
                    }

                }

            }
        });

    }
    /**
     * Confirmation dialog shown only after a successful blacklist request. Its single button just
     * closes it.
     */
    public void no_found(String car_num) {
        final Dialog dialog = new Dialog(Marshal_homepage.this, R.style.MyAlertDialogStyle);
        dialog.setContentView(R.layout.dialog_notified);
        TextView plate=dialog.findViewById(R.id.vehicle_notified);
        plate.setText("Vehicle "+car_num+" notified !");
        Button notified_btn = dialog.findViewById(R.id.ok_notified);
        notified_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Confirmation dialog for a plate the server flagged. Notify still sends the blacklist request
     * for the same text and closes the dialog; Cancel only closes it.
     */
    public void already_blacklisted(String Search_data) {
        final Dialog dialog = new Dialog(Marshal_homepage.this, R.style.MyAlertDialogStyle);
        dialog.setContentView(R.layout.dialog_already_blacklist);
        TextView notify_text=dialog.findViewById(R.id.notify_text_marshal_home);
        notify_text.setText("Vehicle "+Search_data+" already in blacklist !");
        Button notified_btn = dialog.findViewById(R.id.notify_marshal_home_already_black);
        Button cancel_btn = dialog.findViewById(R.id.cancel_marshal_home_already_black);
        notified_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_car_blacklist(Search_data);
                dialog.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Searches cars by the given text for the stored user id. The reply decides which of three
     * states is shown: the list, the not-found panel, or an error toast with the panel.
     */
    public void get_car_search(String Search_data)
    {
       String user_id= sharedPreference_class.getuser_id(Marshal_homepage.this);
        Log.d("Marshal_home....","user_id.."+user_id);
        Log.d("Marshal_home....","plate.."+Search_data);
        progress_circular.setIndeterminate(true);
        progress_circular.setVisibility(View.VISIBLE);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService service = retrofit.create(APIService.class);
        Call<Result> data_car_list= service.marhsal_homepage(user_id,Search_data);
        data_car_list.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                progress_circular.setVisibility(View.GONE);
                // Drops stale replies. If the box now holds "AB", a late reply for "A" is ignored,
                // leaving list and panels untouched.
                if(!Search_data.equals(search.getText().toString()))
                {
                    return;
                }
                if(response.body()!=null)
                {
                    if(response.body().getSuccess()) {
                        // Success with a list shows it and hides every placeholder. The old rows
                        // are replaced, not appended.
                        if (response.body().getData_car_list()!=null) {
                            recycle_layout.setVisibility(View.VISIBLE);
                            no_found_linear.setVisibility(View.GONE);
                            result_not_found.setVisibility(View.GONE);
                            no_car.setVisibility(View.GONE);
                            marshal_home_data.clear();
                            marshal_home_data.addAll(response.body().getData_car_list());
                            Marshal_homepage_adapter.notifyDataSetChanged();
                            Log.d("Marshal_home....", "array.." + response.body().getData_car_list());
                        }
                        else {
                            recycle_layout.setVisibility(View.GONE);
                            result_not_found.setVisibility(View.VISIBLE);
                            no_found_linear.setVisibility(View.VISIBLE);
                            no_car.setVisibility(View.GONE);
                            check_status=Boolean.TRUE.equals(response.body().getShow_popup());
                        }
                    }
                    else {
                        // Server-reported failure shows the same not-found panel and takes the
                        // popup flag as returned.
                        recycle_layout.setVisibility(View.GONE);
                        no_found_linear.setVisibility(View.VISIBLE);
                        no_car.setVisibility(View.GONE);
                        result_not_found.setVisibility(View.VISIBLE);
                        check_status=response.body().getShow_popup();
                    }
                }

                else {
                    recycle_layout.setVisibility(View.GONE);
                    no_car.setVisibility(View.GONE);
                    no_found_linear.setVisibility(View.VISIBLE);
                    result_not_found.setVisibility(View.VISIBLE);
                    Toast.makeText(Marshal_homepage.this, "Something went wrong please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // A network or parsing failure only hides the spinner and shows the exception
                // message; list and panels stay as they were.
                progress_circular.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Sends the searched text with the stored user id and zone id. The progress dialog stays until
     * either callback dismisses it.
     */
    public void add_car_blacklist(String Search_data)
    {
        String user_id= sharedPreference_class.getuser_id(Marshal_homepage.this);
        String zone_id= sharedPreference_class.getZone_id(Marshal_homepage.this);
        Log.d("Marshal_home..","user_id.b.."+user_id);
       Log.d("Marshal_home..","zone_id.b.."+zone_id);
        Log.d("Marshal_home..","plate.b.."+Search_data);
        final ProgressDialog progress_dialog = new ProgressDialog(Marshal_homepage.this);
        progress_dialog.setMessage("Please wait...");
        progress_dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService service = retrofit.create(APIService.class);
        Call<Result> marshal_car_blacklist=service.marshal_car_blacklist(user_id,Search_data,zone_id);
        marshal_car_blacklist.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                progress_dialog.dismiss();
                if(response.body()!=null)
                {
                    // Only a successful reply opens the notified dialog; both outcomes toast the
                    // server's message.
                    if(response.body().getSuccess()) {
                        Toast.makeText(Marshal_homepage.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                       no_found(Search_data);
                    }
                    else {
                        Toast.makeText(Marshal_homepage.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(Marshal_homepage.this, "Something went wrong please try again", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                progress_dialog.dismiss();
                Toast.makeText(Marshal_homepage.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }
    /**
     * On API 21 and above, makes the status and navigation bars transparent and paints the window
     * background with splash_crop. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the bar colours
     * to take effect.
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
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start after onCreate and again each time the user comes back to this
        // screen, so the account is rechecked repeatedly.
        user_check();
    }
    /**
     * Confirms the stored user id and type with the server, then refreshes the stored profile or
     * logs the user out.
     */
    public void user_check() {

        String user_id=sharedPreference_class.getuser_id(Marshal_homepage.this);
        String user_type=sharedPreference_class.getUser_type(Marshal_homepage.this);
        Log.d("Admin_home....","user_id..3.."+user_id);
        Log.d("Admin_home....","user_type..3.."+user_type);
        final ProgressDialog progress_dialog = new ProgressDialog(Marshal_homepage.this);
        progress_dialog.setMessage("Please wait...");
        progress_dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService service = retrofit.create(APIService.class);
        Call<Result> user_check = service.user_check(user_id,user_type);
        user_check.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                progress_dialog.dismiss();
                if(response.body()!=null) {
                    if (response.body().getSuccess()) {
                        // Only the first entry of data is used. A null or empty list stores "Not
                        // available" in every profile field instead.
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
                            name_response ="Not available";
                            company_name_response ="Not available";
                            zone_name_response ="Not available";
                            user_id_response ="Not available";
                            user_type_reponse ="Not available";
                            zone_id_response ="Not available";
                            compnay_id_reponse ="Not available";
                        }
                        // Argument order puts company id before zone id, the same order Signup
                        // uses for set_profile.
                        sharedPreference_class.set_profile(Marshal_homepage.this, name_response, company_name_response,
                                zone_name_response, user_id_response, user_type_reponse, compnay_id_reponse, zone_id_response);

                    } else {
                        // A rejected check ends the session exactly like the logout button. The
                        // toast is shown after finish() and still appears, since it uses the
                        // activity context.
                        SharedPreference_class.setLoggedIn(Marshal_homepage.this, false);
                         sharedPreference_class.clear(Marshal_homepage.this);
                        startActivity(new Intent(Marshal_homepage.this, Login.class));
                        finish();
                        Toast.makeText(Marshal_homepage.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // A null body keeps the user logged in and on this screen; only a toast is
                    // shown.
                    Toast.makeText(Marshal_homepage.this, "Something went wrong please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                progress_dialog.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
