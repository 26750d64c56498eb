/*
 * Lets a person ask for a password reset: they type an email, pick one of three account roles in a
 * spinner, and tapping the button sends both to the server's forgot-password endpoint through
 * Retrofit. A progress dialog covers the wait. The result is only shown as a toast: the server's
 * message when the reply parses, a fixed message when the body is absent, and the exception
 * message on network failure. Nothing is stored and the screen does not navigate anywhere
 * afterwards.
 */
package com.e.kpl_user;

import android.app.ProgressDialog;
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
import com.e.kpl_user.Retrofit.APIService;
import com.e.kpl_user.Retrofit.Api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Forget_password extends AppCompatActivity {
    Spinner usertype_forgot;
    EditText email_forgot;
    Button forgot;

    /**
     * Role names offered in the spinner; the selected string is sent unchanged as the user type.
     */
    String user_name_forgot[] = {"USER","MARSHAL","ADMIN"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        usertype_forgot = findViewById(R.id.user_type_forgot);
        email_forgot = findViewById(R.id.email_forgot);
        forgot = findViewById(R.id.button_forgot);
        ArrayAdapter<String> forgot_spinner = new ArrayAdapter<String>(this,R.layout.spinner_item,user_name_forgot);

        usertype_forgot.setAdapter(forgot_spinner);

        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are read at click time rather than at setup, so the latest text and
                // selection are sent; the email is not checked for emptiness before the request.
                forgot_password(email_forgot.getText().toString(), usertype_forgot.getSelectedItem().toString());
            }
        });

    }

    public void forgot_password(String email_data, String user_type_data) {

        Log.d("Forget_password....", "email_data.." + email_data);
        Log.d("Forget_password....", "user_type_data.." + user_type_data);

        final ProgressDialog progressDialog = new ProgressDialog(Forget_password.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        // A new Retrofit client and service proxy are built on every request; the Gson converter
        // maps the reply body into a Result.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);

        Call<Result> call = service.forgotpassword(email_data, user_type_data);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                progressDialog.dismiss();

                // Retrofit gives a null body when the reply is not a 2xx status or has no content,
                // so a generic message replaces the server's message in that case.
                if (response.body() != null) {
                    Toast.makeText(Forget_password.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Forget_password.this, "Something went wrong please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
