/*
 * Lists celebrity entries in a RecyclerView and lets a search narrow them by name. The full list
 * from the constructor stays in mData, and the displayed subset sits in mDataFiltered. The filter
 * builds the subset from mData on a worker thread and hands it to publishResults, which swaps
 * mDataFiltered and redraws. Each bound row fills in its counters and image from mDataFiltered.
 * Its contact button and image open other fragments in content_fragment through replaceFragments,
 * which puts each switch on the back stack.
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
import com.selrenia.posterworld.ApiDetails.GetCelebrityDataResult_pv2;
import com.selrenia.posterworld.Fragments.DetailsViewFragment;
import com.selrenia.posterworld.Fragments.ServiceMemberContactsFragment;
import com.selrenia.posterworld.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CelebrityAdapeter extends RecyclerView.Adapter<CelebrityAdapeter.CelebrityViewHolder> implements Filterable {

    private Context mContext;
    private List<GetCelebrityDataResult_pv2.GetCelebrityData> mData;
    /**
     * Points at the same list as mData until a search result replaces it; it is the only list that
     * binding and counting read.
     */
    private List<GetCelebrityDataResult_pv2.GetCelebrityData> mDataFiltered;

    public CelebrityAdapeter(Context mContext, List<GetCelebrityDataResult_pv2.GetCelebrityData> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mDataFiltered = mData;
    }

    @Override
    public CelebrityAdapeter.CelebrityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Uses the same common_list_row layout as the business list; it is not attached here
        // because RecyclerView adds rows itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.common_list_row, parent, false);
        return new CelebrityViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CelebrityAdapeter.CelebrityViewHolder holder, final int position) {
        // Animations are assigned on every bind, so scrolling a recycled row back into view
        // replays the fade and scale.
        holder.imgCelebrityUser.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_transition_animation));
        holder.container.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_scale_animation));
        // Picasso loads getSampleimg into the image and uses imageplaceholder both while waiting
        // and after an error.
        Picasso.get()

                .load(mDataFiltered.get(position).getSampleimg()).placeholder(R.drawable.imageplaceholder).
                error(R.drawable.imageplaceholder).into(holder.imgCelebrityUser);

        // The index refers to mDataFiltered, so the same position shows a different entry once a
        // search has narrowed the list.
        holder.tvLikes.setText(mDataFiltered.get(position).likes);
        holder.tvUname.setText(mDataFiltered.get(position).name);
        holder.tvShares.setText(mDataFiltered.get(position).sharesC);
        holder.tvComments.setText(mDataFiltered.get(position).commentsC);


        // The contact screen opened here gets no data from the tapped row.
        holder.btnContactMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragments(view, new ServiceMemberContactsFragment());
            }
        });
        holder.imgCelebrityUser.setOnClickListener(new View.OnClickListener() {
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
     * Returns a DetailsViewFragment whose arguments carry the list as "List", id as "code" and
     * t_name as "type".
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
        // The row count follows the current search result, so an empty result shows no rows.
        return mDataFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Both branches read from mData, so typing a longer query after a shorter one
                // still searches the full list.
                String charString = constraint.toString();
                List<GetCelebrityDataResult_pv2.GetCelebrityData> shown;
                if (charString.isEmpty()) {
                    // A blank query gives back the whole list object itself rather than a copy.
                    shown = mData;
                } else {
                    List<GetCelebrityDataResult_pv2.GetCelebrityData> filteredList = new ArrayList<>();
                    // Both the name and the query are lowercased, so "tom" keeps "Tom Hardy" and
                    // "Atom" alike.
                    for (GetCelebrityDataResult_pv2.GetCelebrityData row : mData) {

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
                // Executed on the UI thread after performFiltering; notifyDataSetChanged is needed
                // because the whole list reference changes at once.
                mDataFiltered = (List<GetCelebrityDataResult_pv2.GetCelebrityData>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Only the views found in the constructor are filled; the remaining fields stay null.
     */
    public class CelebrityViewHolder extends RecyclerView.ViewHolder{
        private TextView tvDesiganation;
        private ImageView ivLove;
        private TextView tvAddress;
        private TextView tvLikeCounter;
        private TextView tvLikes;
        private TextView tvShares;
        private TextView tvComments;
        private ImageView imgCelebrityUser;
        private TextView tvUname;
        private Button btnContactMember;
        private CardView container;
        public CelebrityViewHolder(View itemView)
        {
            super(itemView);
            container = itemView.findViewById(R.id.mycard_view);
            tvLikes = itemView.findViewById(R.id.txt_likes);
            tvShares = itemView.findViewById(R.id.txt_shares);
            tvComments = itemView.findViewById(R.id.txt_comments);
            imgCelebrityUser = itemView.findViewById(R.id.iv_sample_img);
            tvUname = itemView.findViewById(R.id.txt_aniUname);
            btnContactMember = itemView.findViewById(R.id.btn_contact);

        }
    }

    private void replaceFragments(View view, Fragment fragment) {

        // Works only when the clicked view sits in an AppCompatActivity; any other context makes
        // the cast fail.
        AppCompatActivity activity = (AppCompatActivity) view.getContext();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Only the enter and exit animations are set, so going Back runs no custom pop animation.
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.enter_from_right);
        transaction.replace(R.id.content_fragment, fragment, "abc");
        // Back-stacking the replace means Back returns to this list instead of leaving the
        // activity.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
