/*
 * A RecyclerView adapter lists car records, one row per item, showing plate, company, allocation
 * and zone, with modify and delete buttons on each row. Each button opens a dialog. Confirming it
 * builds a Retrofit client and sends an update or delete request for that row's car. On a
 * successful reply the adapter shows the server's message and calls back to the hosting context
 * with the stored user id. It then dismisses the dialog. The dialog fields hold whichever dialog
 * was opened last, so the asynchronous reply handlers can close it later.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.e.kpl_user.Model.Result;
import com.e.kpl_user.Model.SharedPreference_class;
import com.e.kpl_user.Model.user_homepage_data_2;
import com.e.kpl_user.R;
import com.e.kpl_user.Retrofit.APIService;
import com.e.kpl_user.Retrofit.Api;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class User_homepage_adapter extends RecyclerView.Adapter<User_homepage_adapter.ViewHolder>
{
    /**
     * Backing list, kept as the same reference the caller passed in; row count and every bind read
     * it by index.
     */
    public  ArrayList<user_homepage_data_2> user_homepage_data_2;
    public Context mContext;
    /**
     * Set in the constructor from the context itself; after a successful update or delete it is
     * asked to reload with the stored user id.
     */
    private AdapterCallback mAdapterCallback;
    /**
     * Holds the most recently opened delete dialog so the asynchronous delete reply can dismiss
     * it; opening another delete dialog replaces the reference.
     */
    Dialog delete_dialog;
    /**
     * Holds the most recently opened modify dialog for the same reason, dismissed by the update
     * reply.
     */
    Dialog modify_dialog;
    int minteger = 0;

    /**
     * Used only to read the stored user id handed to the callback.
     */
    SharedPreference_class sharedPreference_class = new SharedPreference_class();

    /**
     * The context must implement AdapterCallback; otherwise the cast fails and a
     * ClassCastException with a clearer message is thrown, so no adapter exists without a callback
     * target.
     */
    public User_homepage_adapter(Context mContext,ArrayList<user_homepage_data_2> user_homepage_data_2) {
        this.user_homepage_data_2 = user_homepage_data_2;
        this.mContext = mContext;

        try
        {
            mAdapterCallback = ((AdapterCallback) mContext);
        }catch (ClassCastException e)
        {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @NonNull
    @Override
    public User_homepage_adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_homepage_item_user, parent, false);
        return  new User_homepage_adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull User_homepage_adapter.ViewHolder holder, final int position)
    {

        // Listeners are reassigned on every bind because holders are recycled; each listener
        // carries the position from this bind.
        holder.delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                delete_home(position);
            }
        });

        holder.modify.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                modify(position);
            }
        });

        // Fills the four text views from the item at the bound position.
        holder.plate.setText(user_homepage_data_2.get(position).getCar_plate());
        holder.company.setText(user_homepage_data_2.get(position).getCompany_name());
        holder.allocation.setText(user_homepage_data_2.get(position).getCar_allocation());
        holder.zone.setText(user_homepage_data_2.get(position).getZone_name());
    }


    @Override
    public int getItemCount()
    {
        // Row count is the list size; an empty list shows no rows.
        return user_homepage_data_2.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding does not repeat
     * findViewById.
     */
    public static  class  ViewHolder extends RecyclerView.ViewHolder//build the viewholder
    {
        TextView plate, company, allocation,zone;
        Button modify, delete;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            modify = itemView.findViewById(R.id.modify_home);
            delete = itemView.findViewById(R.id.delete_home);
            plate = itemView.findViewById(R.id.plate_home);
            company = itemView.findViewById(R.id.company_home);
            allocation = itemView.findViewById(R.id.allocation_home);
            zone = itemView.findViewById(R.id.zone_home);
        }
    }

    /**
     * Opens an edit dialog prefilled from the item at position. Company and zone are shown but
     * disabled, so only the plate and the allocation choice can change; Save passes both to
     * modify_car.
     */
    public void modify(final int position)
    {

        modify_dialog = new Dialog(mContext, R.style.MyAlertDialogStyle);
        modify_dialog.setContentView(R.layout.dialog_modify_layout);
        modify_dialog.getWindow();

        EditText plate_dialog=modify_dialog.findViewById(R.id.plate_home_dialog);
        EditText company_dialog=modify_dialog.findViewById(R.id.company_home_dialog);
        EditText zone_dialog=modify_dialog.findViewById(R.id.zone_home_dialog);


        RadioButton single_button = modify_dialog.findViewById(R.id.single_home_dialog);
        RadioButton shared_button = modify_dialog.findViewById(R.id.shared_home_dialog);


        company_dialog.setEnabled(false);
        zone_dialog.setEnabled(false);

        final RadioGroup radio=modify_dialog.findViewById(R.id.radio_home_dialog);


        // Only the exact string "Single" checks the single button; any other value, for example
        // "Shared" or "single" in lower case, checks the shared button.
        final String check = user_homepage_data_2.get(position).getCar_allocation();
        if(check.equals("Single"))
        {
            single_button.setChecked(true);
        }
        else
        {
            shared_button.setChecked(true);
        }


        Log.d("user_homepage_adapter..","position.."+position);


        plate_dialog.setText(user_homepage_data_2.get(position).getCar_plate());
        company_dialog.setText(user_homepage_data_2.get(position).getCompany_name());
        zone_dialog.setText(user_homepage_data_2.get(position).getZone_name());


        Button cancel_button = modify_dialog.findViewById(R.id.cancel_modify);

        ///Background View
        LinearLayout alpha_layout=modify_dialog.findViewById(R.id.alpha_layout);
        // An alpha of 0.1 renders the background layout at 10% opacity.
        alpha_layout.setAlpha(0.1f);

        Button save_button = modify_dialog.findViewById(R.id.save_modify);

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                modify_dialog.dismiss();
            }
        });


        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The label text of the checked radio button, such as "Single", becomes the
                // allocation value sent to the server.
                int selectId=radio.getCheckedRadioButtonId();
                RadioButton radio_button=  modify_dialog.findViewById(selectId);
                modify_car(plate_dialog.getText().toString(),radio_button.getText().toString(),position);
            }

        });

        modify_dialog.show();
    }


    /**
     * Shows a confirmation dialog; OK calls delete_car for this position, while Cancel only
     * dismisses and sends nothing.
     */
    public void delete_home(final  int position)
    {
        delete_dialog = new Dialog(mContext, R.style.MyAlertDialogStyle);
        delete_dialog.setContentView(R.layout.dialog_delete_layout);

        Button cancel_button = delete_dialog.findViewById(R.id.cancel_delete);
        Button ok_button = delete_dialog.findViewById(R.id.ok_delete);


        Log.d("user_homepage_adapter..","position..2"+position);

        cancel_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                delete_dialog.dismiss();
            }
        });


        ok_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                delete_car(position);
            }

        });

        delete_dialog.show();

    }

    /**
     * Plate and allocation come from the dialog, while car id, zone id and company are read from
     * the list item. The server receives car id, plate, company, allocation and zone id, in that
     * order.
     */
    public void modify_car(String car_plate,String car_allocation , int position)
    {

        String car_id= user_homepage_data_2.get(position).getCar_id();
        String zone_id= user_homepage_data_2.get(position).getZone_id();
        String car_company_name= user_homepage_data_2.get(position).getCar_company();


        Log.d("user_homepage_adapter..","car_plate.."+car_plate);
        Log.d("user_homepage_adapter..","car_allocation.."+car_allocation);
        Log.d("user_homepage_adapter..","car_id.."+car_id);
        Log.d("user_homepage_adapter..","zone_id.."+zone_id);
        Log.d("user_homepage_adapter..","car_company_name.."+car_company_name);



        // Shown before the request and dismissed in both onResponse and onFailure, so it closes
        // whatever the outcome.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        // Retrofit call
        APIService mApiService;
        // A new Retrofit client with the Gson converter is built on every call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mApiService = retrofit.create(APIService.class);

        // Calling retrofit function
        Call<Result> call = mApiService.updatecardetail(car_id,car_plate,car_company_name,car_allocation,zone_id);

        // enqueue runs the request asynchronously; on Android, Retrofit delivers these callbacks
        // on the main thread, so the toasts and dialog calls run there.
        call.enqueue(new Callback<Result>()
        {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response)
            {
                progressDialog.dismiss();

                // Retrofit gives a null body for non-2xx replies, which here get the generic
                // toast.
                if (response.body() != null)
                {
                    if (response.body().getSuccess())
                    {
                        Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        // On success the host reloads with the stored user id ("" if none is
                        // saved), and then the modify dialog closes. When success is false the
                        // dialog stays open so the user can edit again.
                        mAdapterCallback.onMethodCallback(sharedPreference_class.getuser_id(mContext));
                        modify_dialog.dismiss();
                    }

                    else
                    {

                        Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                else
                {
                    Toast.makeText(mContext, "Something went wrong please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t)
            {
                progressDialog.dismiss();
                // onFailure covers network errors and unparseable replies; the throwable's message
                // is shown as is.
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Sends only the car id of the item at position; same progress, reply and callback handling as
     * modify_car.
     */
    public void delete_car(int position)
    {


        String car_id= user_homepage_data_2.get(position).getCar_id();

        Log.d("user_homepage_adapter..","delete_car.."+car_id);

        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        // Retrofit call
        APIService mApiService;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mApiService = retrofit.create(APIService.class);

        // Calling retrofit function
        Call<Result> call = mApiService.deletecardetail(car_id);

        call.enqueue(new Callback<Result>()
        {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response)
            {
                progressDialog.dismiss();
                if (response.body() != null)
                {
                    if (response.body().getSuccess())
                    {
                        Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        mAdapterCallback.onMethodCallback(sharedPreference_class.getuser_id(mContext));
                        // Closed only on success; on a failure reply the confirmation stays open.
                        delete_dialog.dismiss();
                    }

                    else
                    {
                        Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                else
                {
                    Toast.makeText(mContext, "Something went wrong please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t)
            {
                progressDialog.dismiss();
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    //Interface to listen adapterCall back
    // All the method must be public access specifier
    public interface AdapterCallback
    {
        /**
         * The host implements this to refetch the list for the given user id after a change.
         */
        void onMethodCallback(String userId);
    }


}
