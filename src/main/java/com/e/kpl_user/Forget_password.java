package com.e.kpl_user;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Forget_password extends AppCompatActivity {
    Spinner usertype_forgot;
    EditText email_forgot;
    Button forgot;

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



    }
}
