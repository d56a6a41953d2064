/*
 * Feeds a fixed list of profile comments into a RecyclerView. Each comment_list_row shows the
 * comment text, the commenter's name and the date-time as stored. The adapter keeps the caller's
 * list reference rather than a copy, so later changes to that list appear once the caller notifies
 * the adapter.
 */
package com.selrenia.posterworld.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrenia.posterworld.ApiDetails.GetProfileCommentsResult_pv2;
import com.selrenia.posterworld.R;

import java.util.ArrayList;

public class CommentsListAdapter extends RecyclerView.Adapter<CommentsListAdapter.CommentHolder> {
    Context context ;
    private ArrayList<GetProfileCommentsResult_pv2.GetProfileCommentsDataList> getProfileCommentsDataList;

    public CommentsListAdapter(Context context, ArrayList<GetProfileCommentsResult_pv2.GetProfileCommentsDataList> commentsList) {
        this.context = context;
        getProfileCommentsDataList=commentsList;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_list_row, parent, false);
        return new CommentHolder(view);

    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {

        // Each bind copies the three text fields straight into the row; no formatting is applied
        // to the date-time.
        holder.txtCMTText.setText(getProfileCommentsDataList.get(position).an_comment_data);
        holder.txtCMTPname.setText(getProfileCommentsDataList.get(position).an_cuname);
        holder.txtCMTDT.setText(getProfileCommentsDataList.get(position).an_datetime);

    }

    @Override
    public int getItemCount() { return getProfileCommentsDataList.size();}

    public class CommentHolder extends RecyclerView.ViewHolder{

        private TextView txtCMTText;
        private TextView txtCMTPname;
        private TextView txtCMTDT;

        /**
         * Finds the three text views once, so binding only assigns text.
         */
        public CommentHolder(View itemView) {
            super(itemView);
            txtCMTText = itemView.findViewById(R.id.txt_cmtText);
            txtCMTPname = itemView.findViewById(R.id.txt_cmtPName);
            txtCMTDT = itemView.findViewById(R.id.txt_cmtDatetime);
        }
    }
}
