/*
 * Lists cars for the marshal by plate and lets the marshal report a car as found. Tapping a row's
 * found area opens a dialog with the car's plate, allocation, company and zone. Confirming sends
 * the user id and the car's id to the server through Retrofit with a Gson converter, while a
 * progress dialog covers the wait. The car dialog is kept in the notify_dialog field so the
 * network callback can close it after a successful reply. Each tap replaces that field with a new
 * dialog.
 */
package com.e.kpl_user.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.e.kpl_user.Model.Result;
import com.e.kpl_user.Model.SharedPreference_class;
import com.e.kpl_user.Model.marshal_home_data;
import com.e.kpl_user.R;
import com.e.kpl_user.Retrofit.APIService;
import com.e.kpl_user.Retrofit.Api;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Marshal_homepage_adapter extends RecyclerView.Adapter<Marshal_homepage_adapter.ViewHolder> {
    public ArrayList<marshal_home_data> marshal_home_data;
    public Context mContext;
    int minteger = 0;

/**
 * Created when the marshal confirms a notify, and used to fetch the user id sent with the request.
 */
SharedPreference_class sharedPreference_class;

    /**
     * notify_dialog holds the most recently opened car dialog; notify_car dismisses whatever it
     * holds when the server reports success.
     */
    Dialog notify_dialog, modify_dialog, delete_dialog;

    public Marshal_homepage_adapter(Context context, ArrayList<marshal_home_data> list) {
        marshal_home_data = list;

        mContext = context;
    }


    @NonNull
    @Override
    public Marshal_homepage_adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_marshal_homepage, viewGroup, false);
        return new Marshal_homepage_adapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Marshal_homepage_adapter.ViewHolder holder, int position) {
        // Each bind sets the plate and a new click listener, so a recycled row opens the dialog
        // for the position it currently shows.
        holder.plate.setText(marshal_home_data.get(position).getCar_plate());
        Log.d("Marshal_home_adapter", "plate.." + marshal_home_data.get(position).getCar_plate());

        holder.found_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notify_found(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return marshal_home_data.size();
    }

    /**
     * Builds and shows a dialog for the car at position; its fields and the car id sent on confirm
     * both come from the same list entry.
     */
    public void notify_found(int position) {
        notify_dialog = new Dialog(mContext, R.style.MyAlertDialogStyle);
        notify_dialog.setContentView(R.layout.dialog_selected_car_marshal);
        Button notify_selected_marshal, cancel_selected_marshal;
        TextView plate_selected_marshal, allocation_selected_marshal, company_selected_marshal, zone_selected_marshal;

        notify_selected_marshal = notify_dialog.findViewById(R.id.notify_selected_marshal);
        cancel_selected_marshal = notify_dialog.findViewById(R.id.cancel_selected_marshal);

        plate_selected_marshal = notify_dialog.findViewById(R.id.plate_selected_marshal);
        allocation_selected_marshal = notify_dialog.findViewById(R.id.allocation_selected_marshal);
        company_selected_marshal = notify_dialog.findViewById(R.id.company_selected_marshal);
        zone_selected_marshal = notify_dialog.findViewById(R.id.zone_selected_marshal);


        // The dialog texts are filled before show, from the list entry at this position.
        plate_selected_marshal.setText(marshal_home_data.get(position).getCar_plate());
        allocation_selected_marshal.setText(marshal_home_data.get(position).getCar_allocation());
        company_selected_marshal.setText(marshal_home_data.get(position).getCompany_name());
        zone_selected_marshal.setText(marshal_home_data.get(position).getZone_name());

// The user id is fetched at click time, so the value sent is whatever SharedPreference_class
// returns at that moment.
notify_selected_marshal.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {

        sharedPreference_class=new SharedPreference_class();

        String user_id=sharedPreference_class.getuser_id(mContext);
        String car_id=marshal_home_data.get(position).getCar_id();

        notify_car(user_id,car_id);
    }
});

        // Cancel only closes the dialog; no request is sent.
        cancel_selected_marshal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notify_dialog.dismiss();
            }
        });

        notify_dialog.show();


    }

    /**
     * Sends one notify request and reports the outcome with a Toast. On success it also closes
     * notify_dialog. When the server refuses, or the call fails, the dialog stays open so the
     * marshal can retry or cancel.
     */
    public void notify_car(String user_id, String car_id) {
        Log.d("Marshal_home_adapter..","user_id.."+user_id);
        Log.d("Marshal_home_adapter..","car_id.."+car_id);

        final ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(mContext);
        progressDoalog.setMessage("Please wait...");
        // The progress dialog is shown before the call is queued and dismissed first in both
        // callbacks, so it closes whatever the outcome.
        progressDoalog.show();

        // A new Retrofit instance and service are built on every call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        APIService service = retrofit.create(APIService.class);

        Call<Result> call = service.marshal_car_notify(user_id, car_id);
        // enqueue runs the request off the main thread, and on Android Retrofit delivers these
        // callbacks on the main thread, which lets them show Toasts and dismiss dialogs directly.
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {

                progressDoalog.dismiss();

                // Retrofit leaves the body null for non-2xx replies or an empty body, and that
                // case gets the generic message.
                if (response.body()!=null)
                {
                    // getSuccess decides only whether the car dialog closes; the server's message
                    // is shown either way.
                    if (response.body().getSuccess())
                    {
                        Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        notify_dialog.dismiss();
                    }else
                    {
                        Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_LONG).show();

                    }

                }else {
                    Toast.makeText(mContext, "Something went wrong please try again", Toast.LENGTH_LONG).show();

                }
            }


            @Override
            public void onFailure(Call<Result> call, Throwable throwable) {
                // onFailure covers network and conversion errors; the exception's own message is
                // shown as the Toast text.
                progressDoalog.dismiss();

                Toast.makeText(mContext, throwable.getMessage(), Toast.LENGTH_LONG).show();

            }
        });
    }


    /**
     * A static holder caches the plate text and the tappable found area of item_marshal_homepage.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView plate;
        LinearLayout found_linear;

        public ViewHolder(View view) {
            super(view);
            plate = view.findViewById(R.id.plate_marshal_home);
            found_linear = view.findViewById(R.id.found_linear);
        }
    }
}
