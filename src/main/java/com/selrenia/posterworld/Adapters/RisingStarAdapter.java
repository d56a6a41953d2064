/*
 * Lists rising-star entries in a RecyclerView, each row showing an image, a name and like, share
 * and comment counts. The contact button navigates to a contacts fragment. The image navigates to
 * a details fragment that receives the full list and the tapped entry's id and tName.
 * replaceFragments performs both navigations by replacing content_fragment and adding to the back
 * stack. Filtering by name swaps a shown subset in and out while the full list stays untouched.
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
import com.selrenia.posterworld.ApiDetails.GetRisingstarDataResult_pv2.GetRisingStarData;
import com.selrenia.posterworld.Fragments.DetailsViewFragment;
import com.selrenia.posterworld.Fragments.ServiceMemberContactsFragment;
import com.selrenia.posterworld.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RisingStarAdapter extends RecyclerView.Adapter<RisingStarAdapter.RisingStarViewHolder>implements Filterable {

    private Context mContext;
    /**
     * The complete list; filtering reads it and never modifies it.
     */
    private List<GetRisingStarData> mData;
    /**
     * The list behind positions and the item count. It starts as mData and is replaced in
     * publishResults.
     */
    private List<GetRisingStarData> mDataFiltered;

    public RisingStarAdapter(Context mContext, List<GetRisingStarData> data) {
        this.mContext = mContext;
        this.mData = data;
        this.mDataFiltered = data;
    }

    @NonNull
    @Override
    public RisingStarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.common_list_row,parent,false);
        return new RisingStarViewHolder(v);    }

    @Override
    public void onBindViewHolder(@NonNull RisingStarViewHolder risingStarViewHolder, final int position) {
        // Set on every bind, so rows reused while scrolling fade in again.
        risingStarViewHolder.imgRisingStarUser.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_transition_animation));
        risingStarViewHolder.container.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_scale_animation));

        // A missing or failing image URL still shows imageplaceholder.
        Picasso.get().load(mDataFiltered.get(position).getSampleimg())
                .placeholder(R.drawable.imageplaceholder)
                .error(R.drawable.imageplaceholder)
                .into(risingStarViewHolder.imgRisingStarUser);
        risingStarViewHolder.tvLikes.setText(mDataFiltered.get(position).likes);

        risingStarViewHolder.tvUname.setText(mDataFiltered.get(position).name);
        risingStarViewHolder.tvShares.setText(mDataFiltered.get(position).sharesC);
        risingStarViewHolder.tvComments.setText(mDataFiltered.get(position).commentsC);

        // Each bind attaches a new listener that builds a new contacts fragment per tap, with
        // nothing about the entry passed along.
        risingStarViewHolder.btnContactMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new ServiceMemberContactsFragment();
                replaceFragments(view,fragment);
            }
        });

        risingStarViewHolder.imgRisingStarUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands over the whole unfiltered list, while id and tName come from the shown
                // entry at the bound position. The list's runtime class must implement
                // Serializable, or the cast throws ClassCastException.
                Serializable listObj=(Serializable) mData;
                // This calls newInstance through a new DetailsViewFragment object, so the
                // arguments are set by that class's method, not by the static one below.
                DetailsViewFragment detailsViewFragment = new DetailsViewFragment().newInstance(listObj,mDataFiltered.get(position).id,mDataFiltered.get(position).tName);
                replaceFragments(view,detailsViewFragment);
            }
        });
    }
    /**
     * Packs the list under "List", the id under "code" and the table name under "type" into a new
     * DetailsViewFragment. Whatever reads these arguments must use the same keys.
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
                List<GetRisingStarData> shown;
                if (charString.isEmpty()) {
                    // An empty query returns the original full list object.
                    shown = mData;
                } else {
                    List<GetRisingStarData> filteredList = new ArrayList<>();
                    for (GetRisingStarData dataitem : mData) {
                        // Keeps entries whose name contains the query, ignoring case; for example,
                        // "sta" matches "Star Dance".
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
                // Called on the UI thread with performFiltering's result. It reassigns the shown
                // list and redraws all rows.
                mDataFiltered = (List<GetRisingStarData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Binds the seven views looked up here from common_list_row, the same row layout the history
     * adapter uses.
     */
    public class RisingStarViewHolder extends RecyclerView.ViewHolder {
        private TextView tvUname;
        private TextView tvDesiganation;
        private TextView tvAddress;
        private CardView container;
        private TextView tvLikes;
        private TextView tvShares;
        private ImageView imgRisingStarUser;
        private Button btnContactMember;
        private ImageView ivLove;
        private TextView tvComments;
        private TextView tvLikeCounter;
        public RisingStarViewHolder(View itemView) {
            super(itemView);
            container=itemView.findViewById(R.id.mycard_view);
            tvLikes=itemView.findViewById(R.id.txt_likes);
            tvShares=itemView.findViewById(R.id.txt_shares);
            tvComments=itemView.findViewById(R.id.txt_comments);
            imgRisingStarUser=itemView.findViewById(R.id.iv_sample_img);
            tvUname=itemView.findViewById(R.id.txt_aniUname);
            btnContactMember = itemView.findViewById(R.id.btn_contact);
        }
    }
    /**
     * The view's context has to be an AppCompatActivity to reach its support fragment manager; any
     * other context throws ClassCastException.
     */
    private void replaceFragments(View view, Fragment fragment){
        AppCompatActivity activity = (AppCompatActivity) view.getContext();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Only enter and exit animations are given, so Back pops without a custom animation.
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.enter_from_right);
        // Whatever fragment content_fragment holds is replaced by the new one, tagged "abc".
        transaction.replace(R.id.content_fragment, fragment,"abc");
        // Putting the transaction on the back stack lets Back return to this list.
        transaction.addToBackStack(null);
        // The change is applied asynchronously, and committing after the activity has saved its
        // state throws IllegalStateException.
        transaction.commit();
    }

}
