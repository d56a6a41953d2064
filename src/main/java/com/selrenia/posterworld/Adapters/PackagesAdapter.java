/*
 * Shows discount packages in a RecyclerView: an image, a comment, a title, a discount label and
 * details, with the text set in a bold asset font. A full list and a shown list are kept side by
 * side. The Filter from getFilter matches on the title and hands its subset to publishResults,
 * which replaces the shown list and redraws. Binding and the item count read only the shown list.
 */
package com.selrenia.posterworld.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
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
import com.selrenia.posterworld.ApiDetails.GetPackagesDataResult_pv2.GetPackagesData;
import com.selrenia.posterworld.R;

import java.util.ArrayList;
import java.util.List;

public class PackagesAdapter extends RecyclerView.Adapter<PackagesAdapter.PackagesViewHolder>implements Filterable {

    private Context mContext;
    /**
     * Unfiltered source list; every filter pass scans this one.
     */
    private List<GetPackagesData> mData;
    /**
     * Currently displayed list. It begins as the same object as mData and is reassigned by
     * publishResults.
     */
    private List<GetPackagesData> mDataFiltered;
    public PackagesAdapter(Context mContext, List<GetPackagesData> data) {
        this.mContext = mContext;
        this.mData = data;
        this.mDataFiltered = data;
    }
    @NonNull
    @Override
    public PackagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.packages_list_row,parent,false);
        return new PackagesViewHolder(v);
    }
    @Override
    public void onBindViewHolder(@NonNull PackagesViewHolder packagesViewHolder, final int position) {
        packagesViewHolder.imgPackage.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_transition_animation));
        packagesViewHolder.container.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_scale_animation));

        // Loading and failure both show imageplaceholder, so a bad image URL leaves the
        // placeholder in place.
        Picasso.get().load(mDataFiltered.get(position).getImageurl())
                .placeholder(R.drawable.imageplaceholder)
                .error(R.drawable.imageplaceholder)
                .into(packagesViewHolder.imgPackage);
        packagesViewHolder.tvComment.setText(mDataFiltered.get(position).comment);

        packagesViewHolder.tvTitle.setText(mDataFiltered.get(position).title);
        // The value is joined to "OFF" with no space, so a percentage of 20 shows as "20OFF".
        packagesViewHolder.tvoffPer.setText(mDataFiltered.get(position).percentage+"OFF");
        packagesViewHolder.tvdetails.setText(mDataFiltered.get(position).details);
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
                List<GetPackagesData> shown;
                // An empty query puts back the original list object.
                if (charString.isEmpty()) {
                    shown = mData;
                } else {
                    List<GetPackagesData> filteredList = new ArrayList<>();
                    for (GetPackagesData dataitem : mData) {
                        // Unlike the other adapters here, this filter matches on the title,
                        // case-insensitively and anywhere in the string.
                        if (dataitem.getTitle().toLowerCase().contains(charString.toLowerCase())) {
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
                // Runs on the UI thread once filtering ends. notifyDataSetChanged redraws every
                // row, since the new list can differ in any position.
                mDataFiltered = (List<GetPackagesData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
    /**
     * A non-static inner class, because its constructor needs the adapter's mContext to reach the
     * assets.
     */
    public class PackagesViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvDesiganation;
        private TextView tvAddress;
        private CardView container;
        private TextView tvComment;
        private TextView tvoffPer;
        private TextView tvdetails;
        private ImageView imgPackage;
        private ImageView ivLove;
        private TextView tvLikeCounter;
        public PackagesViewHolder(View itemView) {
            super(itemView);
            container=itemView.findViewById(R.id.mycard_view);
            tvComment=itemView.findViewById(R.id.txt_comment);
            tvoffPer=itemView.findViewById(R.id.txt_off);
            tvdetails=itemView.findViewById(R.id.txt_details);
            imgPackage=itemView.findViewById(R.id.iv_sample_img);
            tvTitle=itemView.findViewById(R.id.txt_title);
            //all textviews bold
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/Rokkitt-Bold.ttf");
            tvComment.setTypeface(font);
            tvoffPer.setTypeface(font);
            tvdetails.setTypeface(font);
            tvTitle.setTypeface(font);
        }
    }
}
