/*
 * Shows news items in a RecyclerView, each row with a Picasso-loaded image, a name, and a button
 * that opens the item's document in a web screen. The adapter holds two list references: the full
 * list and the list currently shown. The Filter from getFilter builds a name-matching subset of
 * the full list, and publishResults swaps it in as the shown list and redraws. Binding, the item
 * count and the button click all read the shown list, so every adapter position indexes into it.
 */
package com.selrenia.posterworld.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.selrenia.posterworld.ApiDetails.GetNewsDataResult_pv2.GetNewsData;
import com.selrenia.posterworld.Comman.CommonMethods;
import com.selrenia.posterworld.Comman.WebViewActivity;
import com.selrenia.posterworld.R;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsViewHolder>implements Filterable {

    private Context mContext;
    /**
     * Full list as handed in. Filtering always searches this list, never the shown subset, so a
     * query can both narrow and widen the rows again.
     */
    private List<GetNewsData> mData;
    /**
     * List the rows come from. It starts as the same object as mData and is only reassigned in
     * publishResults.
     */
    private List<GetNewsData> mDataFiltered;
    public NewsListAdapter(Context mContext, List<GetNewsData> data) {
        this.mContext = mContext;
        this.mData = data;
        this.mDataFiltered = data;
    }
    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.news_list_row,parent,false);
        return new NewsViewHolder(v);
    }
    @Override
    public void onBindViewHolder(@NonNull final NewsViewHolder newsViewHolder, final int position) {
        // Animations are set on every bind, so a recycled row replays the fade effects each time
        // it is reused.
        newsViewHolder.imgNews.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_transition_animation));
        newsViewHolder.container.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_scale_animation));

        // The same drawable serves as placeholder and error image, so a row with an unloadable
        // imageurl still shows a picture.
        Picasso.get().load(mDataFiltered.get(position).imageurl)
                .placeholder(R.drawable.imageplaceholder)
                .error(R.drawable.imageplaceholder)
                .into(newsViewHolder.imgNews);
        newsViewHolder.tvUname.setText(mDataFiltered.get(position).name);

        // The listener reads mDataFiltered when the click happens, using the position captured at
        // bind time.
        newsViewHolder.btnReadPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newsViewHolder.btnReadPdf.setBackgroundResource(R.drawable.bcountshapeclick);
                // Casts mContext to Activity, so the adapter must be built with an Activity
                // context or a click throws ClassCastException.
                if(CommonMethods.isNetworkAvailable((Activity) mContext)){
                    // The item's sampleimg is appended as the url parameter of the Google Docs
                    // embedded viewer. WebViewActivity receives the result under the "URL" extra.
                    String url = "http://docs.google.com/gview?embedded=true&url=" + mDataFiltered.get(position).sampleimg;
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("URL", url);
                    mContext.startActivity(intent);
                }else
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();


            }
        });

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
                List<GetNewsData> shown;
                // An empty query restores the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    shown = mData;
                } else {
                    List<GetNewsData> filteredList = new ArrayList<>();
                    for (GetNewsData dataitem : mData) {
                        // Case-insensitive substring match on the name; for example, the query
                        // "art" keeps an item named "Street Art".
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
                // The Filter framework calls this on the UI thread after performFiltering. That
                // makes it the one place where the shown list changes before the full redraw.
                mDataFiltered = (List<GetNewsData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
    /**
     * Only the button, card, image and name views are looked up from news_list_row. Binding
     * touches only those four.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvUname;
        private TextView tvDesiganation;
        private TextView tvAddress;
        private CardView container;
        private TextView tvLikes;
        private TextView tvShares;
        private ImageView imgNews;
        private Button btnReadPdf;
        private ImageView ivLove;
        private TextView tvComments;
        private TextView tvLikeCounter;
        public NewsViewHolder(View itemView) {
            super(itemView);
            btnReadPdf = itemView.findViewById(R.id.btn_readmore);
            container=itemView.findViewById(R.id.mycard_view);
            imgNews=itemView.findViewById(R.id.iv_sample_img);
            tvUname=itemView.findViewById(R.id.txt_aniUname);
        }
    }
}
