/*
 * Shows GetAniData rows in a RecyclerView using the common_list_row layout, with a name filter
 * that changes which rows appear. Two list fields are kept. mData is the full list from the
 * constructor. mDataFiltered is what binding and getItemCount read. Both start as the same object,
 * and the filter replaces only mDataFiltered. Tapping a row's image or its contact button swaps
 * the fragment in R.id.content_fragment through replaceFragments and adds the change to the back
 * stack.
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
import com.selrenia.posterworld.ApiDetails.GetAniDataResult_pv2.GetAniData;
import com.selrenia.posterworld.Fragments.DetailsViewFragment;
import com.selrenia.posterworld.Fragments.ServiceMemberContactsFragment;
import com.selrenia.posterworld.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AniListAdapter extends RecyclerView.Adapter<AniListAdapter.ViewHolder> implements Filterable {

    private Context mContext;
    private List<GetAniData> mData;
    /**
     * The displayed list. It is the same object as mData until a filter result is published, then
     * either mData again (empty query) or a fresh ArrayList of matches.
     */
    private List<GetAniData> mDataFiltered;

    /**
     * The parameter is an ArrayList, so the later cast of mData to Serializable in the image click
     * handler holds.
     */
    public AniListAdapter(Context mContext, ArrayList<GetAniData> mData) {
        this.mContext = mContext;
        this.mData = mData;
        mDataFiltered=this.mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params resolve.
        View view= LayoutInflater.from(mContext)
                .inflate(R.layout.common_list_row, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        // Animations are loaded anew on every bind, so each recycled row fades in again when it is
        // shown.
        viewHolder.imgAniUser.setAnimation(AnimationUtils.loadAnimation(mContext,R.anim.fade_transition_animation));
        viewHolder.container.setAnimation(AnimationUtils.loadAnimation(mContext,R.anim.fade_scale_animation));


        // The placeholder shows while loading and stays if the load fails, so a recycled row does
        // not keep showing the previous row's picture meanwhile.
        Picasso.get()
                .load(mDataFiltered.get(i).getSampleimg())
                .placeholder(R.drawable.imageplaceholder)
                .error(R.drawable.imageplaceholder)
                .into(viewHolder.imgAniUser);

        // All four texts come from the filtered list at position i; after a filter, position 0 is
        // the first match, not the first item of mData.
        viewHolder.tvLikes.setText(mDataFiltered.get(i).likes);
        viewHolder.tvUname.setText(mDataFiltered.get(i).name);
        viewHolder.tvShares.setText(mDataFiltered.get(i).sharesC);
        viewHolder.tvComments.setText(mDataFiltered.get(i).commentsC);



        viewHolder.btnContactMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServiceMemberContactsFragment sm=new ServiceMemberContactsFragment();
                replaceFragments(view,sm);
            }
        });

        viewHolder.imgAniUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail fragment gets the whole unfiltered mData, while id and tName come
                // from the tapped row of the filtered list; a position would not match mData after
                // filtering.
                DetailsViewFragment detailsViewFragment=new DetailsViewFragment().newInstance((Serializable) mData,mDataFiltered.get(i).id,mDataFiltered.get(i).tName);
                replaceFragments(view,detailsViewFragment);
            }
        });

    }

    /**
     * Builds a DetailsViewFragment whose argument bundle holds the list under "List" and the two
     * strings under "code" and "type".
     */
    public static DetailsViewFragment newInstance(Serializable myList, String code,String type) {
        DetailsViewFragment fragment = new DetailsViewFragment();
        Bundle args = new Bundle();
        args.putSerializable("List", myList);
        args.putString("code",code);
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so RecyclerView only binds positions that exist in
        // mDataFiltered.
        return mDataFiltered.size();
    }



    /**
     * Holds the views of one common_list_row; only the fields assigned in the constructor are set.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {



        private CardView container;
        private TextView tvAddress,tvLikeCounter;
        private TextView tvDesiganation;

        private TextView tvLikes,tvShares,tvComments;
        private ImageView imgAniUser ,ivLove;
        private TextView tvUname;
        private Button btnContactMember;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            container=itemView.findViewById(R.id.mycard_view);
            tvLikes=itemView.findViewById(R.id.txt_likes);
            tvShares=itemView.findViewById(R.id.txt_shares);
            tvComments=itemView.findViewById(R.id.txt_comments);

            imgAniUser=itemView.findViewById(R.id.iv_sample_img);

            tvUname=itemView.findViewById(R.id.txt_aniUname);

            btnContactMember=itemView.findViewById(R.id.btn_contact);


        }

    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter; performFiltering runs on a worker thread and
        // publishResults on the main thread, so mDataFiltered is only swapped on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                String Key=constraint.toString();
                List<GetAniData> shown;
                if (Key.isEmpty()){
                    shown=mData;

                }else {
                    List<GetAniData> lstFiltered=new ArrayList<>();
                    // Matching always scans mData, never the previous result, so deleting
                    // characters widens the results again. Example: query "Ann" keeps a row named
                    // "Joanna", because "joanna" contains "ann".
                    for (GetAniData row:mData){
                        if (row.getName().toLowerCase().contains(Key.toLowerCase())){
                            lstFiltered.add(row);
                        }

                    }
                    shown=lstFiltered;
                }
                FilterResults filterResults=new FilterResults();
                filterResults.values=shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The unchecked cast holds because performFiltering only stores List<GetAniData>
                // values; notifyDataSetChanged then rebinds every row.
                mDataFiltered=(List<GetAniData>)results.values;

                notifyDataSetChanged();

            }
        };
    }

    private void replaceFragments(View view,Fragment fragment){

        // The clicked view's context must be the AppCompatActivity hosting R.id.content_fragment,
        // or this cast throws ClassCastException.
        AppCompatActivity activity=(AppCompatActivity)view.getContext();
        FragmentTransaction ftransaction=activity.getSupportFragmentManager().beginTransaction();
        // Only enter and exit animations are given, so popping the back stack runs none.
        ftransaction.setCustomAnimations(
                R.anim.enter_from_left,
                R.anim.enter_from_right);

        // replace removes the fragment currently in the container and adds this one under the tag
        // "abc".
        ftransaction.replace(R.id.content_fragment,fragment,"abc");

        // With the back stack entry, Back restores the list instead of leaving the activity.
        ftransaction.addToBackStack(null);
        ftransaction.commit();
    }


}
