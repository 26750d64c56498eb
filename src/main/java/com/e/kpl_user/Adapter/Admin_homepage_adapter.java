/*
 * Shows the admin home list of cars, each row with plate, company, allocation and zone, and
 * filters it by plate through Filterable. admin_home_data is the list the rows are drawn from.
 * admin_home_data_filter keeps the full list that the search runs over. A filter run or a call to
 * filterList replaces the shown list and redraws. Every position reports one view type and every
 * row is built from one layout and one holder class.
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

import com.e.kpl_user.Model.admin_home_data;
import com.e.kpl_user.R;

import java.util.ArrayList;

public class Admin_homepage_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * The rows on screen; both the Filter and filterList replace this list, and getItemCount
     * follows it.
     */
    public ArrayList<admin_home_data> admin_home_data;
    /**
     * The full list the Filter searches; nothing reassigns it after construction.
     */
    public ArrayList<admin_home_data> admin_home_data_filter;
    public Context mContext;
    private static final int HEADER_ITEM = 0;
    private static final int FOOTER_ITEM = 1;
    private static final int CAR_ITEM = 2;

    int headerPosition = 0;

    public Admin_homepage_adapter(Context context, ArrayList<admin_home_data> list) {
        admin_home_data = list;
        // Both fields start as the same list object, so the unfiltered view is the list that was
        // passed in.
        admin_home_data_filter = list;

        mContext = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_admin_homepge, viewGroup, false);
        return new Admin_homepage_adapter.ViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns CAR_ITEM for every position, so the recycler treats all rows as one pool of
        // interchangeable holders.
        return CAR_ITEM;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<admin_home_data> result;
                if (charString.isEmpty()) {
                    // An empty query restores the full list, which is the same object that was
                    // passed to the constructor.
                    result = admin_home_data_filter;
                } else {
                    ArrayList<admin_home_data> filteredList = new ArrayList<>();
                    for (admin_home_data row : admin_home_data_filter) {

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
                // This runs on the UI thread after performFiltering, whose result is always an
                // ArrayList of this type, so the cast holds.
                admin_home_data = (ArrayList<com.e.kpl_user.Model.admin_home_data>) filterResults.values;

                for (int i = 0; i < admin_home_data.size(); i++) {
                    Log.d("Admin_homepage_adapter", "iss>>" + admin_home_data.get(i).getCar_plate());

                }

                // refresh the list with filtered data
                notifyDataSetChanged();


            }
        };
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast succeeds because onCreateViewHolder only ever builds this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        if (viewHolder instanceof HeaderViewHolder) {
        } else {
            holder.plate.setText(admin_home_data.get(position).getCar_plate());
            holder.company_name.setText(admin_home_data.get(position).getCompany_name());
            holder.allocation.setText(admin_home_data.get(position).getCar_allocation());
            holder.zone_name.setText(admin_home_data.get(position).getZone_name());
        }
    }

    @Override
    public int getItemCount() {
        return admin_home_data.size();
    }

    /**
     * Replaces the shown list with one the caller built, bypassing the Filter;
     * admin_home_data_filter is left unchanged, so a later empty query through getFilter still
     * brings back the full list.
     */
    public void filterList(ArrayList<admin_home_data> filteredList) {
        admin_home_data = filteredList;
        notifyDataSetChanged();
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * A static holder caches the four text views of item_admin_homepge once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView plate, company_name, allocation, zone_name;
        LinearLayout main;

        public ViewHolder(View view) {
            super(view);
            plate = view.findViewById(R.id.admin_plate);
            company_name = view.findViewById(R.id.admin_companyname);
            allocation = view.findViewById(R.id.admin_allocation);
            zone_name = view.findViewById(R.id.admin_zonename);
            main = view.findViewById(R.id.main_item);

        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerTitle;
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
