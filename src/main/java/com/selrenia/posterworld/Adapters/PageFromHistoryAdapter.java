/*
 * Shows history page entries in a RecyclerView with an image, a name and like, share and comment
 * counts. Tapping the contact button opens a contacts fragment. Tapping the image opens a details
 * fragment given the full list plus the tapped item's id and tName. Both taps go through
 * replaceFragments, which swaps the content_fragment container and pushes the change onto the back
 * stack. A name filter keeps a full list and a shown list the same way the other adapters here do.
 */
package com.selrenia.posterworld.Adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.selrenia.posterworld.ApiDetails.GetPagefromhistoryDataResult_pv2.GetHistoryPageData;
import com.selrenia.posterworld.Fragments.DetailsViewFragment;
import com.selrenia.posterworld.Fragments.ServiceMemberContactsFragment;
import com.selrenia.posterworld.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PageFromHistoryAdapter extends RecyclerView.Adapter<PageFromHistoryAdapter.HistoryViewHolder>implements Filterable {

    private Context mContext;
    private List<GetHistoryPageData> mData;
    /**
     * Rows are drawn from this list, which starts as mData and changes only through
     * publishResults.
     */
    private List<GetHistoryPageData> mDataFiltered;

    public PageFromHistoryAdapter(Context mContext, List<GetHistoryPageData> data) {
        this.mContext = mContext;
        this.mData = data;
        this.mDataFiltered = data;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.common_list_row,parent,false);
        return new HistoryViewHolder(v);
    }
    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder historyViewHolder, final int position) {
        historyViewHolder.imgHistoryUser.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_transition_animation));
        historyViewHolder.container.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_scale_animation));

        // The list image comes from getSampleimg, with imageplaceholder shown while loading and on
        // error.
        Picasso.get().load(mDataFiltered.get(position).getSampleimg())
                .placeholder(R.drawable.imageplaceholder)
                .error(R.drawable.imageplaceholder)
                .into(historyViewHolder.imgHistoryUser);
        historyViewHolder.tvLikes.setText(mDataFiltered.get(position).likes);

        historyViewHolder.tvUname.setText(mDataFiltered.get(position).name);
        historyViewHolder.tvShares.setText(mDataFiltered.get(position).sharesC);
        historyViewHolder.tvComments.setText(mDataFiltered.get(position).commentsC);

        // The contacts screen gets no data about the tapped entry; a fresh fragment is created on
        // each tap.
        historyViewHolder.btnContactMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new ServiceMemberContactsFragment();
                replaceFragments(view,fragment);
            }
        });

        historyViewHolder.imgHistoryUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full list is sent, not the filtered one, while id and tName come from the
                // shown item. The cast needs the list's runtime class to implement Serializable,
                // or the tap throws ClassCastException.
                Serializable listObj=(Serializable) mData;
                // DetailsViewFragment's own newInstance is called here, not the static newInstance
                // declared in this adapter.
                DetailsViewFragment detailsViewFragment = new DetailsViewFragment().newInstance(listObj,mDataFiltered.get(position).id,mDataFiltered.get(position).tName);
                replaceFragments(view,detailsViewFragment);
            }
        });


    }
    /**
     * Builds a DetailsViewFragment whose arguments hold the list under "List", the id under "code"
     * and the table name under "type". A fragment reading these arguments must use the same keys.
     */
    public static DetailsViewFragment newInstance(Serializable list, String id, String tableName) {
        DetailsViewFragment fragment = new DetailsViewFragment();
        Bundle args = new Bundle();
        args.putSerializable("List", list);
        args.putString("code", id);
        args.putString("type", tableName);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getItemCount() {
        return mDataFiltered.size();
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<GetHistoryPageData> shown;
                if (charString.isEmpty()) {
                    // An empty query shows the full list again, the same object rather than a
                    // copy.
                    shown = mData;
                } else {
                    List<GetHistoryPageData> filteredList = new ArrayList<>();
                    for (GetHistoryPageData dataitem : mData) {
                        // Case-insensitive substring match on the entry name; for example, "ann"
                        // keeps "Joanna".
                        if (dataitem.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(dataitem);
                        }
                    }
                    shown = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread after performFiltering. Because the shown list is replaced
                // wholesale, only a full notifyDataSetChanged fits here.
                mDataFiltered = (List<GetHistoryPageData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
    /**
     * Only seven views are looked up from common_list_row; they are the ones binding uses.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView tvUname;
        private TextView tvDesiganation;
        private TextView tvAddress;
        private CardView container;
        private TextView tvLikes;
        private TextView tvShares;
        private ImageView imgHistoryUser;
        private Button btnContactMember;
        private ImageView ivLove;
        private TextView tvComments;
        private TextView tvLikeCounter;
        public HistoryViewHolder(View itemView) {
            super(itemView);
            container=itemView.findViewById(R.id.mycard_view);
            tvLikes=itemView.findViewById(R.id.txt_likes);
            tvShares=itemView.findViewById(R.id.txt_shares);
            tvComments=itemView.findViewById(R.id.txt_comments);
            imgHistoryUser=itemView.findViewById(R.id.iv_sample_img);
            tvUname=itemView.findViewById(R.id.txt_aniUname);
            btnContactMember = itemView.findViewById(R.id.btn_contact);
        }
    }
    /**
     * Swaps the fragment for either tap. The view's context must be an AppCompatActivity, or the
     * cast throws ClassCastException.
     */
    private void replaceFragments(View view, Fragment fragment){
        AppCompatActivity activity = (AppCompatActivity) view.getContext();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The two-argument form sets only the enter and exit animations, so popping the back stack
        // runs no custom animation.
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.enter_from_right);
        // Removes whatever fragment sits in content_fragment and adds the new one under the tag
        // "abc".
        transaction.replace(R.id.content_fragment, fragment,"abc");
        // Recording the transaction lets Back return to this list instead of leaving the activity.
        transaction.addToBackStack(null);
        // commit is applied asynchronously, and it throws IllegalStateException if called after
        // the activity has saved its state.
        transaction.commit();
    }


}
