/*
 * Shows contact members in a RecyclerView and lets a search match either their name or their
 * division. The full list is kept in mData and the visible subset in mDataFiltered. The filter
 * builds a subset from mData and publishResults installs it and refreshes the rows. Each row shows
 * an image loaded by Picasso plus the division, name and mobile number of the entry at that
 * position in the visible list.
 */
package com.selrenia.posterworld.Adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.selrenia.posterworld.ApiDetails.GetContactMembersDataResult_pv2;
import com.selrenia.posterworld.R;

import java.util.ArrayList;
import java.util.List;

public class ContactMemberAdapter extends RecyclerView.Adapter<ContactMemberAdapter.CPViewHolder> implements Filterable {

    private Context mContext;
    private List<GetContactMembersDataResult_pv2.GetcontactmemberData> mData;
    /**
     * Shares the constructor's list with mData until the first search result replaces it.
     */
    private List<GetContactMembersDataResult_pv2.GetcontactmemberData> mDataFiltered;


    public ContactMemberAdapter(Context mContext, List<GetContactMembersDataResult_pv2.GetcontactmemberData> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mDataFiltered = mData;
    }

    @Override
    public CPViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates contact_us_layout_row, which holds the ids the holder looks up.
        View v = LayoutInflater.from(mContext).inflate(R.layout.contact_us_layout_row, parent, false);
        return new CPViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CPViewHolder holder, final int position) {
        // Both animations are reattached on every bind, so each reused row fades in again.
        holder.imgCPUser.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_transition_animation));
        holder.container.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_scale_animation));
        // Shows imageplaceholder while getCp_imageurl loads and also if loading fails.
        Picasso.get()

                .load(mDataFiltered.get(position).getCp_imageurl()).placeholder(R.drawable.imageplaceholder).
                error(R.drawable.imageplaceholder).into(holder.imgCPUser);

        // The division goes into the view named tvAddress, so that field holds the division rather
        // than a street address.
        holder.tvAddress.setText(mDataFiltered.get(position).cp_division);
        holder.tvcpName.setText(mDataFiltered.get(position).cp_name);
        holder.tvcpMobile.setText(mDataFiltered.get(position).cp_mobile);

    }

    @Override
    public int getItemCount() {
        // Reports the size of the visible list, so the count drops as a search narrows it.
        return mDataFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Builds the result without touching mDataFiltered, because Filter runs this step
                // on a background thread.
                String charString = constraint.toString();
                List<GetContactMembersDataResult_pv2.GetcontactmemberData> shown;
                if (charString.isEmpty()) {
                    // An empty query brings back every member.
                    shown = mData;
                } else {
                    List<GetContactMembersDataResult_pv2.GetcontactmemberData> filteredList = new ArrayList<>();
                    // A row stays if either field contains the query, ignoring case: "north" keeps
                    // a member whose division is "North Zone" even when the name has no match.
                    for (GetContactMembersDataResult_pv2.GetcontactmemberData row : mData) {

                        // name or division match condition
                        if (row.getCp_name().toLowerCase().contains(constraint.toString().toLowerCase()) || row.getCp_division().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    shown = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps in the new list on the UI thread; notifyDataSetChanged then rebinds every
                // visible row.
                mDataFiltered = (List<GetContactMembersDataResult_pv2.GetcontactmemberData>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class CPViewHolder extends RecyclerView.ViewHolder{

        private TextView tvDesiganation;
        private ImageView ivLove;
        private TextView tvUname;
        private TextView tvcpAddress;
        private TextView tvLikeCounter;
        private TextView tvAddress;
        private TextView tvcpName;
        private TextView tvcpMobile;
        private ImageView imgCPUser;
        private CardView container;

        /**
         * Looks up only the five views that binding uses; the other holder fields stay null.
         */
        public CPViewHolder(View itemView)
        {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            tvAddress = itemView.findViewById(R.id.txt_cpAddress);
            tvcpMobile = itemView.findViewById(R.id.txt_cpContact);
          imgCPUser = itemView.findViewById(R.id.iv_cp_image);
            tvcpName = itemView.findViewById(R.id.txt_cpName);
        }
    }
}
