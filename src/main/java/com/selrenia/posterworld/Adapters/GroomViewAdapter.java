/*
 * Lists groom profiles as cards with a name search. mData holds every profile and mDataFiltered
 * the ones shown; the Filter from getFilter swaps mDataFiltered for the name matches and refreshes
 * the list. Each bind fills the card from the shown list, loads the photo with Picasso, and wires
 * a photo tap to a full-screen preview dialog whose info button replaces the content fragment with
 * ServiceMemberContactsFragment. A like button moves the card's like count up and down by one
 * using a per-holder tap counter, and the dark flag given at construction picks a dark card
 * background.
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
import com.selrenia.posterworld.ApiDetails.GetGroomDataResult_pv2.GetGroomData;
import com.selrenia.posterworld.Fragments.ServiceMemberContactsFragment;
import com.selrenia.posterworld.R;

import java.util.ArrayList;
import java.util.List;

public class GroomViewAdapter extends RecyclerView.Adapter<GroomViewAdapter.GroomViewHolder> implements Filterable{

    Context mContext;
    /**
     * Full, unfiltered list; every search filters from this list, so clearing the query shows all
     * items again.
     */
    List<GetGroomData> mData;
    /**
     * List the RecyclerView shows and each bind indexes; it starts as the same list object as
     * mData and is replaced by publishResults.
     */
    List<GetGroomData> mDataFiltered;
    /**
     * Set only by the three-argument constructor and read when each ViewHolder is created.
     */
    boolean isDark = false;
    /**
     * Scratch values for the like handler; being static they are shared by every adapter instance,
     * but each tap parses the counter text into them before using them.
     */
    private static int Xcount,Xcounts = 0;

    public GroomViewAdapter(Context mContext, List<GetGroomData> mData) {
        this.mContext = mContext;
        this.mData = mData;
        mDataFiltered = mData;
    }

    public GroomViewAdapter(Context mContext, List<GetGroomData> mData, boolean isDark){
        this.mContext = mContext;
        this.mData = mData;
        this.isDark = isDark;
        mDataFiltered = mData;
    }


    @NonNull
    @Override
    public GroomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        view = mInflater.inflate(R.layout.item_groom,viewGroup,false);

        return new GroomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GroomViewHolder groomViewHolder, final int position) {

        //show preview dialog
        groomViewHolder.imgGroomUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Full-screen translucent dialog; setCancelable(false) keeps Back and outside taps
                // from closing it, so the close and info buttons are the only ways out.
                final Dialog nagDialog = new Dialog(mContext,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                nagDialog.setCancelable(false);
                nagDialog.setContentView(R.layout.preview_image);
                ImageButton btnClose = nagDialog.findViewById(R.id.btnIvClose);
                ImageButton btnIVInfo = nagDialog.findViewById(R.id.btnIvinformation);
                final ZoomageView ivPreview = nagDialog.findViewById(R.id.iv_preview_image);

                TextView txtProfileId = nagDialog.findViewById(R.id.txt_profileId);
                // position is the value captured at bind time, so the dialog reads the item that
                // was in this slot when the card was bound.
                txtProfileId.setText("Profile Id: "+mDataFiltered.get(position).id);

                // NetworkPolicy.OFFLINE makes Picasso load only from its cache; the card's own
                // load further down fills that cache, and a photo that is not cached shows the
                // error placeholder.
                Picasso
                        .get()
                        .load(mDataFiltered.get(position).getImageurl())
                        .placeholder(R.drawable.imageplaceholder)
                        .error(R.drawable.imageplaceholder)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(ivPreview);

                btnIVInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nagDialog.dismiss();
                        // Dismisses first, then swaps the fragment on the Activity that owns the
                        // tapped photo view.
                        groomViewHolder.replaceFragments(view,new ServiceMemberContactsFragment());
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

        // Animations are attached on every bind, so cards fade in again whenever they are rebound
        // while scrolling.
        groomViewHolder.imgGroomUser.setAnimation(AnimationUtils.loadAnimation(
                mContext,R.anim.fade_transition_animation));
        groomViewHolder.container.setAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.fade_scale_animation));
        groomViewHolder.tvUName.setText(mDataFiltered.get(position).getName());
        // Age and height are joined with " years ", e.g. 28 and 170cm give "28 years 170cm".
        groomViewHolder.tvAgeHieght.setText(mDataFiltered.get(position).getAge()+" years "+
                mDataFiltered.get(position).getHeight());
        groomViewHolder.tvDesiganation.setText(mDataFiltered.get(position).getDesiganation());
        groomViewHolder.tvLikeCounter.setText(
                mDataFiltered.get(position).getLikes());
        // City and state/country are joined with a space, but the address view is hidden right
        // after, so the text is not shown.
        groomViewHolder.tvAddress.setText(
                mDataFiltered.get(position).getCity()
                        + " "+ mDataFiltered.get(position).getGroom_state_country());
        groomViewHolder.tvAddress.setVisibility(View.GONE);

        //set love click color change
        groomViewHolder.ivLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groomViewHolder.ivLove.setImageResource(R.drawable.heart);
            }
        });

        groomViewHolder.imgGroomUser.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                groomViewHolder.ivLove.setImageResource(R.drawable.love);
                return true;
            }
        });

        Picasso
                .get()
                .load(mDataFiltered.get(position).getImageurl())
                .placeholder(R.drawable.imageplaceholder)
                .error(R.drawable.imageplaceholder)
                .into(groomViewHolder.imgGroomUser);

        //set like counter
        groomViewHolder.btnivSayLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap counter goes 0 to 1 to 2 on the first tap and 2 to 3 to 0 on the second,
                // so taps alternate like and unlike. E.g. with the counter showing 5, one tap
                // shows 6 with the filled icon and the next shows 5 with the plain one.
                groomViewHolder.count++;
                if(groomViewHolder.count== 1)
                {
                    // The counter text is parsed back into a number, so it must hold a plain
                    // decimal integer or parseInt throws NumberFormatException.
                    Xcount = Integer.parseInt(groomViewHolder.tvLikeCounter.getText().toString());
                    groomViewHolder.count=groomViewHolder.count+1;
                    Xcount++;
                    groomViewHolder.btnivSayLike.setImageResource(R.drawable.ic_thumb_up_them_24dp);
                    groomViewHolder.tvLikeCounter.setText(String.valueOf(Xcount));
                }
                else if(groomViewHolder.count == 3)
                {
                    Xcounts = Integer.parseInt(groomViewHolder.tvLikeCounter.getText().toString());
                    // Going back to 0 lets the next tap start a new like.
                    groomViewHolder.count=0;
                    Xcounts--;
                    groomViewHolder.btnivSayLike.setImageResource(R.drawable.ic_thumb_up_black_24dp);
                    groomViewHolder.tvLikeCounter.setText(String.valueOf(Xcounts));

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so a search shrinks the list without touching mData.
        return mDataFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // constraint must not be null, since toString is called on it.
                String charString = constraint.toString();
                List<GetGroomData> shown;
                if(charString.isEmpty()){
                    shown = mData;
                }
                else {
                    List<GetGroomData> filteredList = new ArrayList<>();
                    for(GetGroomData itemList : mData){
                        // Case-insensitive substring match on the name only; e.g. the query "AB"
                        // matches names containing "ab", "Ab" or "aB".
                        if(itemList.getName().toLowerCase().contains(charString.toLowerCase())){
                            filteredList.add(itemList);
                        }
                    }
                    // Filtering runs off the main thread, so the shown list is left alone here;
                    // publishResults assigns it on the main thread and refreshes the list.
                    shown = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread; the list returned by performFiltering becomes the shown
                // list and the whole list is redrawn.
                mDataFiltered = (List<GetGroomData>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class GroomViewHolder extends RecyclerView.ViewHolder {

        private CardView container;
        private TextView tvUName,tvAgeHieght, tvDesiganation;
        private TextView tvAddress;
        private ImageView imgGroomUser;

        private ImageButton btnivSayLike;
        private ImageView ivLove;
        private TextView tvLikeCounter;
        /**
         * The like toggle of this card alone, so liking one card does not move another's.
         */
        private int count = 0;


        public GroomViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            tvUName = itemView.findViewById(R.id.tv_username);
            tvAgeHieght = itemView.findViewById(R.id.tv_agehight);
            tvDesiganation=itemView.findViewById(R.id.tv_user_desiganation);
            tvAddress = itemView.findViewById(R.id.tv_user_address);
            imgGroomUser = itemView.findViewById(R.id.img_user);

            tvLikeCounter = itemView.findViewById(R.id.tv_likecounter);
            ivLove = itemView.findViewById(R.id.imV_love);
            btnivSayLike = itemView.findViewById(R.id.imbtn_like);

            // The dark background is applied once, when the holder is created, not on each bind.
            if(isDark){
                setDarkTheme();
            }
        }

        //set dark theme for required fields
        private void setDarkTheme(){
            container.setBackgroundResource(R.drawable.card_bg_dark);
        }

        private void replaceFragments(View view, Fragment fragment) {
            // The row's context must be an AppCompatActivity with a content_fragment container;
            // the new fragment replaces what is there under the tag "abc" and goes on the back
            // stack, so Back returns to the list.
            AppCompatActivity activity = (AppCompatActivity) view.getContext();
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.enter_from_right);
            fragmentTransaction.replace(R.id.content_fragment, fragment,"abc");
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

    }

}
