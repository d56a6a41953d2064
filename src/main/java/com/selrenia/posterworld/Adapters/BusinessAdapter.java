/*
 * Shows business entries as a RecyclerView list that can be narrowed by a name search. The adapter
 * keeps two lists. mData is the full list handed to the constructor, and mDataFiltered is the list
 * currently on screen. Binding and getItemCount read only mDataFiltered, while the filter always
 * searches mData, so each new query starts from the full set rather than from the previous result.
 * Each row loads its image with Picasso and fills in its counters. Tapping the contact button or
 * the image swaps the screen's content fragment through replaceFragments.
 */
package com.selrenia.posterworld.Adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.selrenia.posterworld.ApiDetails.GetBusinessDataResult_pv2;
import com.selrenia.posterworld.Fragments.DetailsViewFragment;
import com.selrenia.posterworld.Fragments.ServiceMemberContactsFragment;
import com.selrenia.posterworld.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.BusinessViewHolder> implements Filterable {
    private Context mContext;
    private List<GetBusinessDataResult_pv2.GetBusinessData> mData;
    /**
     * Starts as the same list object as mData and is reassigned only by publishResults, so until
     * the first search both fields point at the constructor's list.
     */
    private List<GetBusinessDataResult_pv2.GetBusinessData> mDataFiltered;

    public BusinessAdapter(Context mContext, List<GetBusinessDataResult_pv2.GetBusinessData> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mDataFiltered = mData;
    }

    @Override
    public BusinessAdapter.BusinessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the shared common_list_row layout; attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.common_list_row, parent, false);
        return new BusinessViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BusinessAdapter.BusinessViewHolder holder, final int position) {
        // The fade and scale animations are set again on every bind, so they replay each time a
        // recycled row is reused while scrolling.
        holder.imgBusinessUser.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_transition_animation));
        holder.container.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_scale_animation));
        // The same imageplaceholder drawable is shown while loading and on failure, so a recycled
        // row shows the placeholder instead of its old picture until the new one arrives.
        Picasso.get()

                .load(mDataFiltered.get(position).getSampleimg()).placeholder(R.drawable.imageplaceholder).
                error(R.drawable.imageplaceholder).into(holder.imgBusinessUser);

        // Every value is read from mDataFiltered at this position, so after a search the row shows
        // the matching entry, not the one at the same index of the full list.
        holder.tvLikes.setText(mDataFiltered.get(position).likes);
        holder.tvUname.setText(mDataFiltered.get(position).name);
        holder.tvShares.setText(mDataFiltered.get(position).sharesC);
        holder.tvComments.setText(mDataFiltered.get(position).commentsC);


        // Every row opens a fresh ServiceMemberContactsFragment; nothing from the row is passed to
        // it.
        holder.btnContactMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               replaceFragments(view, new ServiceMemberContactsFragment());
            }
        });

        holder.imgBusinessUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetailsViewFragment VFragment = new DetailsViewFragment();
                VFragment.newInstance((Serializable) mData, mDataFiltered.get(position).id,mDataFiltered.get(position).tName);
                // The fragment filled just above is the one shown.
                replaceFragments(view, VFragment);
            }
        });


    }

    /**
     * Packs the three values into an arguments Bundle under the keys "List", "code" and "type";
     * whoever reads these arguments must use the same keys.
     */
    public static DetailsViewFragment newInstance(Serializable ObjList, String id,String t_name) {
        DetailsViewFragment fragment = new DetailsViewFragment();
        Bundle args = new Bundle();
        args.putSerializable("List",ObjList);
        args.putString("code",id);
        args.putString("type",t_name);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getItemCount() {
        // Counts the displayed list, so after a search the RecyclerView asks only for the matching
        // rows.
        return mDataFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<GetBusinessDataResult_pv2.GetBusinessData> shown;
                // An empty query restores the full mData list rather than giving an empty result.
                if (charString.isEmpty()) {
                    shown = mData;
                } else {
                    List<GetBusinessDataResult_pv2.GetBusinessData> filteredList = new ArrayList<>();
                    // Matching is a case-insensitive substring test: the query "caf" keeps both
                    // "Cafe Rio" and "Bakecafe" because both sides are lowercased before contains.
                    for (GetBusinessDataResult_pv2.GetBusinessData row : mData) {

                        // name match condition
                        if (row.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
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
                // Runs on the UI thread; swapping the list reference and then calling
                // notifyDataSetChanged makes every visible row rebind from the new list.
                mDataFiltered = (List<GetBusinessDataResult_pv2.GetBusinessData>) results.values;
                notifyDataSetChanged();
            }
        };
    }
    private void replaceFragments(View view, Fragment fragment) {

        // The view's context must be an AppCompatActivity, or this cast throws ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) view.getContext();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // This two-argument form sets only the enter and exit animations, so popping the back
        // stack plays no custom animation.
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.enter_from_right);
        // Whatever fragment currently fills content_fragment is removed, and the new one is tagged
        // "abc".
        transaction.replace(R.id.content_fragment, fragment, "abc");
        // Adding the transaction to the back stack lets Back undo the replace and bring the list
        // fragment back.
        transaction.addToBackStack(null);
        transaction.commit();
    }
    /**
     * Looks up the row's views once, when the holder is created, so each bind only sets values;
     * only the fields assigned in the constructor hold views.
     */
    public class BusinessViewHolder extends RecyclerView.ViewHolder{

        private TextView tvDesiganation;
        private ImageView ivLove;
        private TextView tvAddress;
        private TextView tvLikeCounter;
        private CardView container;
        private TextView tvLikes;
        private TextView tvShares;
        private TextView tvComments;
        private ImageView imgBusinessUser;
        private TextView tvUname;
        private Button btnContactMember;

        public BusinessViewHolder(View itemView)
        {
            super(itemView);
            container = itemView.findViewById(R.id.mycard_view);
            tvLikes = itemView.findViewById(R.id.txt_likes);
            tvShares = itemView.findViewById(R.id.txt_shares);
            tvComments = itemView.findViewById(R.id.txt_comments);
            imgBusinessUser = itemView.findViewById(R.id.iv_sample_img);
            tvUname = itemView.findViewById(R.id.txt_aniUname);
            btnContactMember = itemView.findViewById(R.id.btn_contact);

        }
    }
}
