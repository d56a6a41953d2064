/*
 * Shows GetBrideData profiles as item_groom cards in a RecyclerView, with an optional dark card
 * background and a name filter. Each bind fills one card from mDataFiltered and wires several
 * touch actions. A tap on the photo opens a full-screen zoomable preview dialog. A long press on
 * the photo and a tap on the heart swap the heart icon. The like button raises or lowers the shown
 * counter. The per-holder count field drives the like toggle, while the two static fields only
 * carry the counter value within a single click.
 */
package com.selrenia.posterworld.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.selrenia.posterworld.ApiDetails.GetBrideDataResult_pv2.GetBrideData;
import com.selrenia.posterworld.Fragments.ServiceMemberContactsFragment;
import com.selrenia.posterworld.R;

import java.util.ArrayList;
import java.util.List;

public class BrideViewAdapter extends RecyclerView.Adapter<BrideViewAdapter.ViewHolder> implements Filterable {

    Context mContext;
    List<GetBrideData> mData;
    List<GetBrideData> mDataFiltered;

    /**
     * Scratch values for the like counter. Because they are static, every BrideViewAdapter
     * instance shares them, but each is re-read from the TextView before use, so no value carries
     * over between clicks.
     */
    private static int Xcount;
    private static int Xcounts;

    /**
     * Set only by the three-argument constructor; each ViewHolder reads it once when it is
     * created.
     */
    boolean isDark=false;

    public BrideViewAdapter(Context mContext, List<GetBrideData> mData) {
        this.mContext = mContext;
        this.mData = mData;
        mDataFiltered=this.mData;
    }

    public BrideViewAdapter(Context mContext, List<GetBrideData> mData, boolean isDark) {
        this.mContext = mContext;
        this.mData = mData;
        this.isDark=isDark;
        mDataFiltered=this.mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // item_groom holds the card, photo, texts, heart and like button that the ViewHolder looks
        // up.
        View layout=LayoutInflater.from(mContext).inflate(R.layout.item_groom,viewGroup,false);

        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {


        // A tap on the card photo opens a preview dialog for the row at position i as it was when
        // bound.
        viewHolder.imgBrideUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // A fullscreen translucent theme with no title bar makes the preview cover the
                // whole screen.
                final Dialog nagDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

                nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so Back and outside touches do not close it; only the close or
                // info button does.
                nagDialog.setCancelable(false);
                nagDialog.setContentView(R.layout.preview_image);

                ImageButton btnClose = nagDialog.findViewById(R.id.btnIvClose);
                TextView txtProfileId=nagDialog.findViewById(R.id.txt_profileId);

                final ImageButton btninfo = nagDialog.findViewById(R.id.btnIvinformation);
                ZoomageView ivPreview = nagDialog.findViewById(R.id.iv_preview_image);

                txtProfileId.setText("Profile Id: "+mDataFiltered.get(i).id);

                // NetworkPolicy.OFFLINE makes Picasso read only from its cache, which the card's
                // own load of the same URL may have filled; with no cached copy the error
                // placeholder is shown.
                Picasso.get()
                        .load(mDataFiltered.get(i).getImageurl())
                        .placeholder(R.drawable.imageplaceholder)
                        .error(R.drawable.imageplaceholder)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(ivPreview);

                btninfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before navigating; view is the tapped card
                        // photo, whose context provides the activity for the transaction.
                        nagDialog.dismiss();
                        viewHolder.replaceFragments(view,new ServiceMemberContactsFragment());
                    }
                });

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        nagDialog.dismiss();
                    }
                });
                nagDialog.show();

            }
        });


        // Both animations are attached anew on each bind, so recycled cards fade in again.
        viewHolder.imgBrideUser.setAnimation(AnimationUtils.loadAnimation(mContext,R.anim.fade_transition_animation));
        viewHolder.container.setAnimation(AnimationUtils.loadAnimation(mContext,R.anim.fade_scale_animation));
        viewHolder.tvUName.setText(mDataFiltered.get(i).getName());
        // Example: age 25 and height "5.4 ft" show as "25 years 5.4 ft".
        viewHolder.tvAgeHieght.setText(mDataFiltered.get(i).getAge()+" years "+ mDataFiltered.get(i).getHeight());
        viewHolder.tvDesiganation.setText(mDataFiltered.get(i).getDesiganation());
        // This text is parsed by the like handler, so it must hold a decimal integer or
        // Integer.parseInt throws NumberFormatException there.
        viewHolder.tvLikeCounter.setText(mDataFiltered.get(i).getLikes());
        viewHolder.tvAddress.setText(mDataFiltered.get(i).getCity()+" "+mDataFiltered.get(i).getGroom_state_country());
        // The address is filled but hidden with GONE, which also removes its space from the card.
        viewHolder.tvAddress.setVisibility(View.GONE);


        viewHolder.ivLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.ivLove.setImageResource(R.drawable.heart);
            }
        });

        viewHolder.imgBrideUser.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so releasing the finger does not also
                // fire the click that opens the preview.
                viewHolder.ivLove.setImageResource(R.drawable.love);
                return true;
            }
        });






        // The card's own load uses the network normally, and its cached result can serve the
        // offline preview load.
        Picasso.get()
                .load(mDataFiltered.get(i).getImageurl())
                .placeholder(R.drawable.imageplaceholder)
                .error(R.drawable.imageplaceholder)
                .into(viewHolder.imgBrideUser);



        viewHolder.btnivSayLike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {



              // count toggles between liked (1 -> 2) and unliked (3 -> 0)
              viewHolder.count=viewHolder.count + 1;
                if(viewHolder.count==1){
                    // The current count is read back from the screen rather than from the row
                    // data. Example: "12" becomes 13, and the thumb switches to the themed icon.
                    Xcount=Integer.parseInt(viewHolder.tvLikeCounter.getText().toString());

                    // Jumping straight to 2 makes the next click reach 3, the unlike branch.
                    viewHolder.count=viewHolder.count+1;
                    Xcount=Xcount+1;
                    viewHolder.btnivSayLike.setImageResource(R.drawable.ic_thumb_up_them_24dp);

                    viewHolder.tvLikeCounter.setText(String.valueOf(Xcount));
                }
                else if (viewHolder.count==3){
                    Xcounts= Integer.parseInt(viewHolder.tvLikeCounter.getText().toString());

                    // Example: unliking from 13 shows 12 and restores the black thumb; count
                    // returns to 0, so the next click likes again.
                    viewHolder.count=0;
                    Xcounts=Xcounts-1;
                    viewHolder.btnivSayLike.setImageResource(R.drawable.ic_thumb_up_black_24dp);

                    viewHolder.tvLikeCounter.setText(String.valueOf(Xcounts));
                }





            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so binding only reaches positions that exist in mDataFiltered.
        return mDataFiltered.size();
    }



    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // An empty query shows the whole mData list; otherwise rows whose name contains
                // the query, ignoring case, are copied in order.
                String Key=constraint.toString();
                List<GetBrideData> shown;
                if (Key.isEmpty()){
                    shown=mData;

                }else {
                    List<GetBrideData> lstFiltered=new ArrayList<>();
                    // The scan always covers mData, so each new query starts from the full list.
                    // Example: "PRI" keeps "Priya", since "priya" contains "pri".
                    for (GetBrideData row:mData){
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
                // Runs on the main thread; after the reference swap, notifyDataSetChanged rebinds
                // every visible card.
                mDataFiltered=(List<GetBrideData>)results.values;
                notifyDataSetChanged();

            }
        };
    }


    /**
     * An inner, non-static class, so it can read the adapter's isDark and is tied to one adapter
     * instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private CardView container;
        private ImageView imgBrideUser;
        private TextView tvUName, tvAgeHieght;
        private TextView tvDesiganation;
        private TextView tvAddress;
        private  TextView tvLikeCounter;
        private ImageView ivLove;
        private ImageButton btnivSayLike;
        /**
         * The like toggle of this card alone, so liking one card does not move another's.
         */
        private int count=0;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            container=itemView.findViewById(R.id.container);
            tvUName=itemView.findViewById(R.id.tv_username);
            tvAgeHieght=itemView.findViewById(R.id.tv_agehight);
            tvDesiganation=itemView.findViewById(R.id.tv_user_desiganation);
            tvAddress=itemView.findViewById(R.id.tv_user_address);
            imgBrideUser=itemView.findViewById(R.id.img_user);
            tvLikeCounter=itemView.findViewById(R.id.tv_likecounter);
            ivLove=itemView.findViewById(R.id.imV_love);
            btnivSayLike=itemView.findViewById(R.id.imbtn_like);


            // isDark is checked only here, so the dark background is applied once per holder at
            // creation.
            if (isDark){
                setDarkTheme();
            }
        }


        private void setDarkTheme(){

            // Replaces the card's background drawable and leaves the text colours unchanged.
            container.setBackgroundResource(R.drawable.card_bg_dark);

        }


        /**
         * The view's context must be the AppCompatActivity that hosts R.id.content_fragment, or
         * the cast throws ClassCastException. The new fragment replaces the container content
         * under the tag "abc". The back stack entry lets Back return to the cards.
         */
        private void replaceFragments(View view,Fragment fragment){

            AppCompatActivity activity=(AppCompatActivity)view.getContext();
            FragmentTransaction ftransaction=activity.getSupportFragmentManager().beginTransaction();
            ftransaction.setCustomAnimations(
                    R.anim.enter_from_left,
                    R.anim.enter_from_right);

            ftransaction.replace(R.id.content_fragment,fragment,"abc");

            ftransaction.addToBackStack(null);
            ftransaction.commit();
        }

    }



}
