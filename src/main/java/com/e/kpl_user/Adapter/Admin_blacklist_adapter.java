/*
 * Lists blacklisted cars with each car's plate, seen count and last-seen date, and narrows the
 * list by a search string through Filterable. Two fields hold lists: Admin_blacklist_data is what
 * the rows show, and Admin_blacklist_data_filter is the full list the search runs over.
 * performFiltering builds the matching list. publishResults then swaps that list in as the shown
 * rows and redraws.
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

import com.e.kpl_user.Model.Admin_blacklist_data;
import com.e.kpl_user.R;

import java.util.ArrayList;

public class Admin_blacklist_adapter extends RecyclerView.Adapter<Admin_blacklist_adapter.ViewHolder> implements Filterable {
    /**
     * These are the rows currently on screen; each filter result replaces the list, so its size
     * drives getItemCount.
     */
    public ArrayList<Admin_blacklist_data> Admin_blacklist_data;
    /**
     * This is the search source and is not reassigned after construction, so every query runs over
     * the complete list and clearing the query brings all rows back.
     */
    public ArrayList<Admin_blacklist_data> Admin_blacklist_data_filter;

    public Context mContext;

    public Admin_blacklist_adapter(Context context, ArrayList<Admin_blacklist_data> list) {
        Admin_blacklist_data = list;
        // Both fields start as the same list object, so before any filtering the shown rows are
        // the full list.
        Admin_blacklist_data_filter = list;

        mContext = context;
    }


    @NonNull
    @Override
    public Admin_blacklist_adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_admin_blacklist, viewGroup, false);
        return new Admin_blacklist_adapter.ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull Admin_blacklist_adapter.ViewHolder holder, int position) {

        holder.plate.setText(Admin_blacklist_data.get(position).getCar_number());
        holder.count.setText(Admin_blacklist_data.get(position).getSeen_count());
        holder.last_seen.setText(Admin_blacklist_data.get(position).getLast_seen_date());

    }

    @Override
    public int getItemCount() {
        return Admin_blacklist_data.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<Admin_blacklist_data> result;
                // An empty query returns the full list object itself rather than a copy.
                if (charString.isEmpty()) {
                    result = Admin_blacklist_data_filter;
                } else {
                    ArrayList<Admin_blacklist_data> filteredList = new ArrayList<>();
                    for (Admin_blacklist_data row : Admin_blacklist_data_filter) {

                        // match on the car number, ignoring case
                        if (row.getCar_number().toLowerCase().contains(charString.toLowerCase())) {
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
                // Filter calls publishResults on the UI thread, so the list can be swapped here;
                // the cast holds because performFiltering always stores an ArrayList of this type.
                Admin_blacklist_data = (ArrayList<Admin_blacklist_data>) filterResults.values;
                // Logs each plate that passed the filter.
                for (int i = 0; i < Admin_blacklist_data.size(); i++) {
                    Log.d("Admin_homepage_adapter", "iss>>" + Admin_blacklist_data.get(i).getCar_number());

                }
                // refresh the list with filtered data
                notifyDataSetChanged();


            }
        };
    }

    /**
     * A static holder keeps no reference to the adapter; the text views are looked up once per
     * inflated row and then reused on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView plate,count,last_seen;
        LinearLayout main;

        public ViewHolder(View view) {
            super(view);
            plate = view.findViewById(R.id.plate_admin_blacklist);
            count = view.findViewById(R.id.plate_seen_blacklist);
            last_seen = view.findViewById(R.id.plate_lastseen_blacklist);
            main = view.findViewById(R.id.main);

        }
    }
}
