/*
 * Backs a RecyclerView list of success stories, inflating one common_list_row card per story and
 * offering a case-insensitive name search through Filterable. The adapter holds the full list in
 * mData and the list on screen in mDataFiltered; the two are the same list until a search
 * publishes a different result. Binding reads only mDataFiltered, and the filter always searches
 * the full mData, so each new query starts from every story rather than from the previous result.
 * Row taps call replaceFragments, which puts a contacts or details fragment into the activity's
 * content_fragment container and records the change on the back stack.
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
import com.selrenia.posterworld.ApiDetails.GetSuccessStoriesDataResult_pv2;
import com.selrenia.posterworld.Fragments.DetailsViewFragment;
import com.selrenia.posterworld.Fragments.ServiceMemberContactsFragment;
import com.selrenia.posterworld.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SuccessStoriesAdapter extends RecyclerView.Adapter<SuccessStoriesAdapter.SuccessStoriesViewHolder> implements Filterable {


    /**
     * Used for inflation and for loading the fade animations on each bind.
     */
    private Context mContext;
    private List<GetSuccessStoriesDataResult_pv2.GetSuccessStoriesData> mData;
    /**
     * The list on screen: item count and positions refer to this list, and it is replaced whenever
     * a filter publishes.
     */
    private List<GetSuccessStoriesDataResult_pv2.GetSuccessStoriesData> mDataFiltered;

    public SuccessStoriesAdapter(Context mContext, List<GetSuccessStoriesDataResult_pv2.GetSuccessStoriesData> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mDataFiltered=mData;
    }

    @NonNull
    @Override
    public SuccessStoriesAdapter.SuccessStoriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        v = mInflater.inflate(R.layout.common_list_row, parent, false);
        return new SuccessStoriesAdapter.SuccessStoriesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SuccessStoriesAdapter.SuccessStoriesViewHolder holder, final int position) {
        // Both animations are attached again on each bind, so cards replay their fade whenever
        // they are rebound.
        holder.imgSuccessStoryUser.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_transition_animation));
        holder.container.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_scale_animation));

        // Image loading is asynchronous. imageplaceholder is shown during the load and also when
        // the load fails.
        Picasso.get().load(mDataFiltered.get(position).getSampleimg())
                .placeholder(R.drawable.imageplaceholder)
                .error(R.drawable.imageplaceholder)
                .into(holder.imgSuccessStoryUser);

        holder.tvLikes.setText(mDataFiltered.get(position).likes);

        holder.tvUname.setText(mDataFiltered.get(position).name);
        holder.tvShares.setText(mDataFiltered.get(position).sharesC);
        holder.tvComments.setText(mDataFiltered.get(position).commentsC);


        // The contacts fragment does not depend on which row was tapped.
        holder.btnContactMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment contactsFragment = new ServiceMemberContactsFragment();
                replaceFragments(v, contactsFragment);
            }
        });

        // set image click listener and open deatil view
        holder.imgSuccessStoryUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Fragment fragment = new DetailsViewFragment();
                // The arguments carry the full mData list plus the id and tName of the story at
                // this position in the filtered list.
                Fragment detailsViewFragment = new DetailsViewFragment().newInstance((Serializable) mData, mDataFiltered.get(position).id, mDataFiltered.get(position).tName);
                replaceFragments(v, detailsViewFragment);
            }
        });
    }

    /**
     * Stores the list under "List" and the strings under "code" and "type" in the fragment's
     * arguments Bundle, which the framework keeps when it recreates the fragment.
     */
    public static DetailsViewFragment newInstance(Serializable list,String code,String type) {

        DetailsViewFragment f = new DetailsViewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("List", list);
        bundle.putString("code",code);
        bundle.putString("type",type);
        f .setArguments(bundle);
        return f;
    }

    @Override
    public int getItemCount() {
        return mDataFiltered.size();
    }


    @Override
    public Filter getFilter() {
        // Each call returns a fresh Filter. Filter calls performFiltering on a background thread
        // and delivers the result to publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<GetSuccessStoriesDataResult_pv2.GetSuccessStoriesData> shown;
                // An empty query shows the full list again, by reference rather than as a copy.
                if (charString.isEmpty()) {
                    shown = mData;
                } else {
                    List<GetSuccessStoriesDataResult_pv2.GetSuccessStoriesData> filteredList = new ArrayList<>();
                    for ( GetSuccessStoriesDataResult_pv2.GetSuccessStoriesData row : mData) {
                        // Matches on the name in lower case. For example, the query "RAJ" becomes
                        // "raj", and a story named "Sunraj" passes because "sunraj" contains it.
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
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
                // After the swap, notifyDataSetChanged rebinds all visible rows and refreshes the
                // count.
                mDataFiltered = (List<GetSuccessStoriesDataResult_pv2.GetSuccessStoriesData>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    private void replaceFragments(View view, Fragment fragment) {

        // Requires the view's context to be an AppCompatActivity, or the cast throws
        // ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) view.getContext();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.enter_from_right);
        // Whatever fragment occupies content_fragment is replaced, with the new one tagged abc.
        // Back-stacking lets the Back button restore the previous fragment, and commit queues the
        // transaction for the main thread.
        transaction.replace(R.id.content_fragment, fragment, "abc");
        transaction.addToBackStack(null);
        transaction.commit();

    }

    //When ever creating row items ,compulsory used view holder pattern (for performance)
    public class SuccessStoriesViewHolder extends RecyclerView.ViewHolder {

        private TextView tvAddress;
        private ImageView ivLove;
        private TextView tvLikeCounter;
        private TextView tvLikes;
        private TextView tvComments;
        private TextView tvShares;
        private Button btnContactMember;
        private TextView tvUname;
        private ImageView imgSuccessStoryUser;
        private TextView tvDesiganation;
        private CardView container;


        /**
         * Resolves each child view once when the holder is built, so rebinding during scrolling
         * skips repeated findViewById lookups.
         */
        public SuccessStoriesViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.mycard_view);
            tvLikes = itemView.findViewById(R.id.txt_likes);
            tvShares = itemView.findViewById(R.id.txt_shares);
            tvComments = itemView.findViewById(R.id.txt_comments);
            imgSuccessStoryUser = itemView.findViewById(R.id.iv_sample_img);
            tvUname = itemView.findViewById(R.id.txt_aniUname);
            btnContactMember = itemView.findViewById(R.id.btn_contact);
        }
    }

}
