/*
 * Lists notified cars with each car's plate, company and strike count, and filters them by plate
 * through Filterable. Admin_notify_data holds the rows on screen, and Admin_notify_data_filter
 * holds the full list the search reads. A filter run builds the matching rows, then swaps them in
 * as the shown list and redraws.
 */
package com.e.kpl_user.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.e.kpl_user.Model.Admin_notify_data;
import com.e.kpl_user.R;

import java.util.ArrayList;

public class Admin_notify_adapter extends RecyclerView.Adapter<Admin_notify_adapter.ViewHolder> implements Filterable {
    /**
     * The shown rows; each published filter result replaces this list, and getItemCount reads its
     * size.
     */
    public ArrayList<Admin_notify_data> Admin_notify_data;
    /**
     * The search source; it is never reassigned after construction, so clearing the query returns
     * every row.
     */
    public ArrayList<Admin_notify_data> Admin_notify_data_filter;

    public Context mContext;

    public Admin_notify_adapter(Context context, ArrayList<Admin_notify_data> list) {
        Admin_notify_data = list;
        // Both fields start as the same list object, so nothing is hidden until a filter runs.
        Admin_notify_data_filter = list;

        mContext = context;
    }


    @NonNull
    @Override
    public Admin_notify_adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_admin_notify, viewGroup, false);
        return new Admin_notify_adapter.ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull Admin_notify_adapter.ViewHolder holder, int position) {

        holder.plate.setText(Admin_notify_data.get(position).getCar_plate());
        holder.company.setText(Admin_notify_data.get(position).getCompany_name());
        holder.srtike.setText(Admin_notify_data.get(position).getCar_strikes());

    }

    @Override
    public int getItemCount() {
        return Admin_notify_data.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<Admin_notify_data> result;
                if (charString.isEmpty()) {
                    // An empty query yields the full list object itself, not a copy.
                    result = Admin_notify_data_filter;
                } else {
                    ArrayList<Admin_notify_data> filteredList = new ArrayList<>();
                    for (Admin_notify_data row : Admin_notify_data_filter) {

                        // match on the car plate, ignoring case
                        if (row.getCar_plate().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;

                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter delivers publishResults on the UI thread, which allows the shown list to
                // be replaced here before the redraw.
                Admin_notify_data = (ArrayList<Admin_notify_data>) filterResults.values;
                // Logs each plate that passed the filter.
                for (int i = 0; i < Admin_notify_data.size(); i++) {
                    Log.d("Admin_homepage_adapter", "iss>>" + Admin_notify_data.get(i).getCar_plate());

                }
                // refresh the list with filtered data
                notifyDataSetChanged();


            }
        };
    }

    /**
     * A static holder caches the plate, company and strike views of item_admin_notify for reuse on
     * every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView plate,company,srtike;
        LinearLayout main;

        public ViewHolder(View view) {
            super(view);
            plate = view.findViewById(R.id.plate_admin_notify);
            company = view.findViewById(R.id.company_admin_notify);
            srtike = view.findViewById(R.id.srtike_admin_notify);
            main = view.findViewById(R.id.main);

        }
    }
}
