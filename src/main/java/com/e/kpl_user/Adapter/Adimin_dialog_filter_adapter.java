/*
 * Shows a list of zones as radio buttons, and checking one opens another screen and closes the
 * current one. Each row's checked-change listener reads that row's zone id. The id "No_1" leads to
 * Admin_notified and "Bl_1" leads to Admin_blacklist. Any other id leads to Admin_carzone, with
 * the zone id and name passed as extras. The context must be an Activity, because every branch
 * casts it in order to finish it.
 */
package com.e.kpl_user.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.e.kpl_user.Admin_blacklist;
import com.e.kpl_user.Admin_carzone;
import com.e.kpl_user.Admin_notified;
import com.e.kpl_user.Model.data_zone;
import com.e.kpl_user.R;

import java.util.ArrayList;

public class Adimin_dialog_filter_adapter extends RecyclerView.Adapter<Adimin_dialog_filter_adapter.ViewHolder> {
    /**
     * Starts at -1, which is never a valid adapter position.
     */
    public int mSelectedItem = -1;
    public ArrayList<data_zone> data_zone;
    public Context mContext;

    public Adimin_dialog_filter_adapter(Context context, ArrayList<data_zone> list) {
        data_zone = list;
        mContext = context;
    }

    @NonNull
    @Override
    public Adimin_dialog_filter_adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_filter, viewGroup, false);
        return new Adimin_dialog_filter_adapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Adimin_dialog_filter_adapter.ViewHolder holder, int position) {
        // Binding sets the text and a new listener each time, so a recycled row only acts on the
        // position it was last bound to.
        holder.zone_name.setText(data_zone.get(position).getZone_name());

        // Notified and blacklist entries open their own screens, any other entry opens the zone
        holder.zone_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("Admin..filter..", "id.." + data_zone.get(position).getZone_id());
                Log.d("Admin..filter..", "name.." + data_zone.get(position).getZone_name());

                // Special ids are checked first; only a row matching neither "No_1" nor "Bl_1"
                // falls through to the zone screen.
                if(data_zone.get(position).getZone_id().equals("No_1"))
                {
                    mContext.startActivity(new Intent(mContext, Admin_notified.class));
                    holder.zone_name.setChecked(false);
                    ((Activity) mContext).finish();
                }else  if(data_zone.get(position).getZone_id().equals("Bl_1"))
                {
                    mContext.startActivity(new Intent(mContext, Admin_blacklist.class));
                    holder.zone_name.setChecked(false);
                    ((Activity) mContext).finish();
                } else {
                    Intent intent = new Intent(mContext, Admin_carzone.class);
                    // Extras are read back by key, so these two exact key strings are what the
                    // zone screen must use to get the zone id and name.
                    intent.putExtra("Zone_id",data_zone.get(position).getZone_id());
                    intent.putExtra("Zone_name",data_zone.get(position).getZone_name());

                    mContext.startActivity(intent);
                    holder.zone_name.setChecked(false);
                    ((Activity) mContext).finish();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the list given to the constructor, so an empty list shows no rows.
        return data_zone.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder  {
        RadioButton zone_name;
        public ViewHolder(View view) {
            super(view);
            // Each inflated item_filter layout must contain a RadioButton with id zone_name, since
            // the field is typed as one.
            zone_name = view.findViewById(R.id.zone_name);

            View.OnClickListener clickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    mSelectedItem = getAdapterPosition();
                    notifyDataSetChanged();
                }
            };
        }
    }
}
