/*
 * Handles sign-up. The form takes email, password twice, mobile, user name and one of three roles
 * from a spinner, and the button handler homepage1 passes the chosen role to Signup_. Signup_
 * stops locally when the two passwords differ, otherwise posts the fields to the server. On
 * success it marks the user logged in, stores the returned profile or placeholders, opens the home
 * screen for the role, and closes itself. A rejected, empty or failed reply only shows a toast.
 */
package com.e.kpl_user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

public class Signup extends AppCompatActivity {
    /**
     * Spinner labels, also sent to the server as the role. Order matters for routing: index 0
     * opens Homepage, index 1 opens Marshal_homepage, and anything else opens Admin_homepag.
     */
    String []user_name={"USER","MARSHAL","ADMIN"};
    EditText email,password,confirm_passsword,mobile,username;
    Button Signup;
    Spinner Signup_as;
    String password_response,email_response,user_id_response,name_response,mobile_response,confirm_password_response,
            user_type_reponse,company_name_response,zone_name_response,compnay_id_reponse,zone_id_response;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Signup_as = findViewById(R.id.signup_as);
        ArrayAdapter<String> signup_as_adapter =
                new ArrayAdapter<String>(this,R.layout.spinner_item, user_name);
        Signup_as.setAdapter(signup_as_adapter);
        email = findViewById(R.id.email_signup);
        password = findViewById(R.id.password_signup);
        confirm_passsword = findViewById(R.id.confirm_password_signup);
        mobile = findViewById(R.id.mobile_signup);
        username = findViewById(R.id.username_signup);
        Signup = findViewById(R.id.button_signup);


    }
    public void homepage1(View view) {
        // A spinner with items has position 0 selected by default, so a role is always available
        // here.
        Signup_(Signup_as.getSelectedItem().toString());
    }
    public void go_to_Signup(View view) {
        // Starts a fresh copy of this same screen and closes the current one, so anything typed is
        // lost.
        Intent intent=new Intent(this,Signup.class);
        startActivity(intent);
        finish();
    }
    public void Signup_(String Signup_as_data){
        String email_data=email.getText().toString();
        String password_data=password.getText().toString();
        String confirm_passsword_data=confirm_passsword.getText().toString();
        String mobile_data=mobile.getText().toString();
        String username_data=username.getText().toString();
        // Exact, case-sensitive comparison; two empty fields count as matching and pass this
        // check.
        if(!password_data.equals(confirm_passsword_data))
        {
            Toast.makeText(Signup.this, "Passwords do not match", Toast.LENGTH_LONG).show();
            return;
        }
        Log.d("Signup....","email_data.."+email_data);
        Log.d("Signup....","Signup_as_data.."+Signup_as_data);
                Log.d("Signup....","mobile_data.."+mobile_data);
                        Log.d("Signup....","username_data.."+username_data);
        final ProgressDialog progress_dialog = new ProgressDialog(Signup.this);
        progress_dialog.setMessage("Please wait...");
        progress_dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService service = retrofit.create(APIService.class);
        Call<Result> signup = service.signup(email_data,password_data,Signup_as_data,username_data,
                mobile_data);
        signup.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                progress_dialog.dismiss();
                if(response.body()!=null) {
                    if (response.body().getSuccess()) {
                        // Profile values come from the first data entry only.
                        if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                            name_response = response.body().getData().get(0).getUser_name();
                            user_id_response = response.body().getData().get(0).getUser_id();
                            company_name_response = response.body().getData().get(0).getCompany_name();
                            zone_name_response = response.body().getData().get(0).getZone_name();
                            compnay_id_reponse = response.body().getData().get(0).getCompany_id();
                            zone_id_response = response.body().getData().get(0).getZone_id();
                            user_type_reponse = response.body().getData().get(0).getUser_type();
                            Log.d("Signup....", "name_response.." + name_response);
                            Log.d("Signup....", "email_response.." + email_response);
                            Log.d("Signup....", "mobile_response.." + mobile_response);
                            Log.d("Signup....", "user_id_response.." + user_id_response);
                        } else {
                            // Placeholders when the server returns no data. The user type falls
                            // back to the selected role, while the company and zone fields are not
                            // reset here.
                            name_response ="Not available";
                            email_response ="Not available";
                            mobile_response ="Not available";
                            user_id_response ="Not available";
                            user_type_reponse = Signup_as_data;
                        }

                        Toast.makeText(Signup.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        // Stored before navigation so the next screen finds the user logged in and
                        // the profile saved.
                        SharedPreference_class.setLoggedIn(getApplicationContext(), true);
                        new SharedPreference_class().set_profile(Signup.this, name_response, company_name_response, zone_name_response, user_id_response, user_type_reponse, compnay_id_reponse, zone_id_response);
                        // Routing reads the spinner at reply time, not the role string that was
                        // sent with the request.
                        if(Signup_as.getSelectedItem().equals(user_name[0]))
                        {
                            Intent intent=new Intent(Signup.this,Homepage.class);
                            startActivity(intent);
                        }
                       else if(Signup_as.getSelectedItem().equals(user_name[1]))
                        {
                            Intent intent =new Intent(Signup.this,Marshal_homepage.class);
                            startActivity(intent);
                        }

                        else
                        {
                            Intent intent =new Intent(Signup.this,Admin_homepag.class);
                            startActivity(intent);
                        }
                        // Closes the form so Back from the home screen does not return to it.
                        finish();
                    } else {
                        Toast.makeText(Signup.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    // A null body, as for a non-2xx response, leaves the form filled so the user
                    // can retry.
                    Toast.makeText(Signup.this, "Something went wrong please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                progress_dialog.dismiss();
                // Network or parsing failure: the progress dialog is closed and the exception
                // message shown; nothing is stored.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

}
