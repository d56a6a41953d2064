/*
 * Shows GetBirthdayData rows in a RecyclerView, reusing the common_list_row layout, and filters
 * them by name. The adapter keeps the full list in mData and the shown subset in mDataFiltered.
 * The filter always rebuilds the subset from mData, and binding and counting read only the subset.
 * Row taps build either a ServiceMemberContactsFragment or a DetailsViewFragment. replaceFragments
 * then puts that fragment into R.id.content_fragment with a back stack entry.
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
import com.selrenia.posterworld.ApiDetails.GetBirthdaysDataResult_pv2.GetBirthdayData;
import com.selrenia.posterworld.Fragments.DetailsViewFragment;
import com.selrenia.posterworld.Fragments.ServiceMemberContactsFragment;
import com.selrenia.posterworld.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BirthdayAdapter extends RecyclerView.Adapter<BirthdayAdapter.BirthdayViewHolder> implements Filterable {

    private Context context;
    private List<GetBirthdayData> mData;
    /**
     * Starts as the very same list object as mData; publishResults later points it at mData or at
     * a new ArrayList of matches.
     */
    private List<GetBirthdayData> mDataFiltered;

    /**
     * The passed list is later cast to Serializable for DetailsViewFragment, so its runtime class
     * must implement Serializable, as ArrayList does.
     */
    public BirthdayAdapter(Context context, List<GetBirthdayData> mData) {
        this.context = context;
        this.mData=mData;
        mDataFiltered=this.mData;
    }

    @NonNull
    @Override
    public BirthdayViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {


        View view= LayoutInflater.from(context).inflate(R.layout.common_list_row,viewGroup,false);

        return new BirthdayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BirthdayViewHolder birthdayViewHolder, final int i) {




        // Both animations are attached on each bind, so a row scrolled back into view plays them
        // again.
        birthdayViewHolder.imgBirthdayUser.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fade_transition_animation));
        birthdayViewHolder.container.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fade_scale_animation));


        // Picasso cancels any pending load into this recycled ImageView and shows the placeholder
        // until the new image arrives or fails.
        Picasso.get()
                .load(mDataFiltered.get(i).getSampleimg())
                .placeholder(R.drawable.imageplaceholder)
                .error(R.drawable.imageplaceholder)
                .into(birthdayViewHolder.imgBirthdayUser);

        // Text comes from mDataFiltered, matching the positions RecyclerView was told about
        // through getItemCount.
        birthdayViewHolder.tvLikes.setText(mDataFiltered.get(i).likes);
        birthdayViewHolder.tvUname.setText(mDataFiltered.get(i).name);
        birthdayViewHolder.tvShares.setText(mDataFiltered.get(i).sharesC);
        birthdayViewHolder.tvComments.setText(mDataFiltered.get(i).commentsC);



        // The contact button always opens an empty ServiceMemberContactsFragment; no row data is
        // passed.
        birthdayViewHolder.btnContactMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServiceMemberContactsFragment sm=new ServiceMemberContactsFragment();
                replaceFragments(view,sm);
            }
        });


        birthdayViewHolder.imgBirthdayUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full mData list travels to the detail screen, with the id and tName of the
                // tapped filtered row as its two strings.
                DetailsViewFragment detailsViewFragment=new DetailsViewFragment().newInstance((Serializable) mData,mDataFiltered.get(i).id,mDataFiltered.get(i).tName);
                replaceFragments(view,detailsViewFragment);
            }
        });

    }

    /**
     * Packs the list and two strings into a Bundle under the keys "List", "code" and "type" and
     * attaches it to a new DetailsViewFragment.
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
        // Zero after a filter with no matches, which leaves the list empty without removing
        // anything from mData.
        return mDataFiltered.size();
    }

    /**
     * Binds common_list_row views once per holder. The constructor only looks up the views it
     * assigns, so the other declared views stay unset.
     */
    public class BirthdayViewHolder extends RecyclerView.ViewHolder {



        private CardView container;
        private TextView tvAddress,tvLikeCounter;
        private TextView tvDesiganation;

         private TextView tvLikes,tvShares,tvComments;
        private ImageView imgBirthdayUser ,ivLove;
        private TextView tvUname;
        private Button btnContactMember;

        public BirthdayViewHolder(@NonNull View itemView) {
            super(itemView);

            container=itemView.findViewById(R.id.mycard_view);
            tvLikes=itemView.findViewById(R.id.txt_likes);
            tvShares=itemView.findViewById(R.id.txt_shares);
            tvComments=itemView.findViewById(R.id.txt_comments);

            imgBirthdayUser=itemView.findViewById(R.id.iv_sample_img);

            tvUname=itemView.findViewById(R.id.txt_aniUname);

            btnContactMember=itemView.findViewById(R.id.btn_contact);


        }

    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // An empty query string returns mData itself; any other query yields a new list in
                // mData order.
                String Key=constraint.toString();
                List<GetBirthdayData> shown;
                if (Key.isEmpty()){
                    shown=mData;

                }else {
                    List<GetBirthdayData> lstFiltered=new ArrayList<>();
                    for (GetBirthdayData row:mData){
                        // Both sides are lowercased, so the match ignores case. Example: "ROSE"
                        // keeps "Primrose", since "primrose" contains "rose".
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
                // Runs on the main thread, so swapping the reference here cannot race with
                // binding; notifyDataSetChanged redraws all rows.
                mDataFiltered=(List<GetBirthdayData>)results.values;
                notifyDataSetChanged();

            }
        };
    }

    private void replaceFragments(View view,Fragment fragment){

        // Requires the row's context to be the hosting AppCompatActivity; the transaction uses its
        // support fragment manager.
        AppCompatActivity activity=(AppCompatActivity)view.getContext();
        FragmentTransaction ftransaction=activity.getSupportFragmentManager().beginTransaction();
        // The first resource animates the incoming fragment and the second the outgoing one.
        ftransaction.setCustomAnimations(
                R.anim.enter_from_left,
                R.anim.enter_from_right);

        // The tag "abc" lets the fragment manager find this fragment again by tag.
        ftransaction.replace(R.id.content_fragment,fragment,"abc");

        // A null back stack name still records the transaction, so Back undoes the replace.
        ftransaction.addToBackStack(null);
        ftransaction.commit();
    }

}
