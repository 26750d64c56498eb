/*
 * Sign-in screen and entry router: if a session is already stored it forwards straight to the home
 * screen for the stored role, otherwise it collects a username, password and role and signs in
 * against the server. A successful sign-in sets the logged-in flag and stores the profile through
 * SharedPreference_class, then opens the user, marshal or admin home screen and finishes itself so
 * Back does not return to the form. Homepage comes back here after logout or when the server
 * rejects the stored account.
 */
package com.e.kpl_user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.e.kpl_user.Model.Result;
import com.e.kpl_user.Model.SharedPreference_class;
import com.e.kpl_user.Retrofit.APIService;
import com.e.kpl_user.Retrofit.Api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Login extends AppCompatActivity {

    EditText username, password;
    Button login;
    Spinner login_as;

    /**
     * Role names for the spinner; indexes 0 and 1 also choose the destination after sign-in, and
     * any other selection goes to the admin screen.
     */
    String user_name[] = {"USER", "MARSHAL", "ADMIN"};
    /**
     * Profile values taken from the sign-in reply; they exist only until set_profile stores them.
     */
    String name_response, company_name_response, zone_name_response, user_id_response, user_type_reponse, compnay_id_reponse, zone_id_response;
    SharedPreference_class sharedPreference_class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        sharedPreference_class = new SharedPreference_class();
        // Status bar colouring needs API 21, so older devices keep the default bar; the
        // translucent flag is cleared so the colour set below is not overlaid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.status_bar));
        }

        username = findViewById(R.id.username_login);
        password = findViewById(R.id.password_login);
        login = findViewById(R.id.button_login1);
        login_as = findViewById(R.id.login_as);

        ArrayAdapter<String> login_as_adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, user_name);
        login_as.setAdapter(login_as_adapter);

        // Called after the spinner and fields are set up; when it finds a stored session it opens
        // the matching home screen and finishes this one.
        check_login();

    }

    /**
     * Takes a View so it can serve as a click handler; it passes the spinner's current role text
     * to login_.
     */
    public void homepgae(View view) {
        login_(login_as.getSelectedItem().toString());
    }

    /**
     * Finishes this screen, so Back from sign-up leaves the app instead of returning here.
     */
    public void go_to_signup(View view) {
        startActivity(new Intent(Login.this,Signup.class));
        finish();
    }

    /**
     * Unlike sign-up, this screen stays on the back stack, so Back from the reset screen returns
     * to the form.
     */
    public void go_to_forgot(View view) {
        startActivity(new Intent(Login.this,Forget_password.class));
    }

    /**
     * Checks the fields, then sends username, password and role to the server. Only a parsed reply
     * with success true signs in; success false shows the server's message, a null body shows a
     * generic message, and a network failure shows the exception message, all leaving the form
     * open for another try.
     */
    public void login_(String login_as_data) {

        // An empty username is reported on that field alone; the password is checked only once the
        // username is filled, so at most one field shows an error at a time.
        if (username.getText().toString().length() != 0 && !username.getText().toString().equals("")) {
            if (password.getText().toString().length() != 0 && !password.getText().toString().equals("")) {

                String username_data = username.getText().toString();
                String password_data = password.getText().toString();

                Log.d("Login....", "username_data.." + username_data);
                Log.d("Login....", "login_as_data.." + login_as_data);

                final ProgressDialog progressDialog = new ProgressDialog(Login.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Api.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                APIService service = retrofit.create(APIService.class);

                Call<Result> call = service.Login(username_data, password_data, login_as_data);
                call.enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        progressDialog.dismiss();

                        if (response.body() != null) {
                            if (response.body().getSuccess()) {
                                // The logged-in flag is set before any profile data is read, so it
                                // is set even when the reply carries no data row.
                                sharedPreference_class.setLoggedIn(getApplicationContext(), true);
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
                                    // With no data row every field becomes "Not available" except
                                    // the user type, which takes the selected role, so the stored
                                    // type stays one of the three strings check_login compares
                                    // against.
                                    user_type_reponse = login_as_data;
                                    user_id_response = "Not available";
                                    zone_id_response = "Not available";
                                    compnay_id_reponse = "Not available";
                                }
                                Toast.makeText(Login.this, response.body().getMessage(), Toast.LENGTH_LONG).show();

                                //Setting data into shared preference
                                sharedPreference_class.set_profile(Login.this, name_response, company_name_response, zone_name_response, user_id_response, user_type_reponse, compnay_id_reponse,zone_id_response);

                                // Routing follows the spinner selection, not the user type in the
                                // reply; for example choosing MARSHAL opens Marshal_homepage even
                                // if the returned type differs.
                                if (login_as.getSelectedItem().equals(user_name[0])) {
                                    startActivity(new Intent(Login.this, Homepage.class));
                                } else if (login_as.getSelectedItem().equals(user_name[1])) {
                                    startActivity(new Intent(Login.this, Marshal_homepage.class));
                                } else {
                                    startActivity(new Intent(Login.this, Admin_homepag.class));
                                }
                                finish();

                            } else {
                                Toast.makeText(Login.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(Login.this, "Something went wrong please try again", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });

            } else {
                password.setError("Please Fill Password");
            }
        } else {
            username.setError("Please Fill Username");
        }
    }

    /**
     * Redirects only when the stored logged-in flag is true and the stored user type equals USER,
     * MARSHAL or ADMIN exactly; any other value, including "Not available", leaves the sign-in
     * form showing.
     */
    public void check_login() {

        if (sharedPreference_class.getLoggedStatus(Login.this)) {
            Log.d("check_login..","is.."+sharedPreference_class.getLoggedStatus(Login.this));
            if (sharedPreference_class.getUser_type(Login.this).equals("USER")) {
                startActivity(new Intent(getApplicationContext(),Homepage.class));
                finish();
            } else if (sharedPreference_class.getUser_type(Login.this).equals("MARSHAL")) {
                startActivity(new Intent(getApplicationContext(),Marshal_homepage.class));
                finish();
            } else if (sharedPreference_class.getUser_type(Login.this).equals("ADMIN")) {
                startActivity(new Intent(getApplicationContext(),Admin_homepag.class));
                finish();
            }
        }
    }


}
