/*
 * Fills the home menu grid and opens a section fragment when an item is tapped. onBindViewHolder
 * sets each item's name and Picasso image, and its count when counts were supplied. The click
 * listener, set up once per ViewHolder, maps adapter positions 0 to 11 to one fragment each and
 * swaps that fragment into the content_fragment container of MainActivity. The order of
 * menuOptionsList must therefore match that fixed mapping from position to fragment.
 */
package com.selrenia.posterworld.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.selrenia.posterworld.Activities.MainActivity;
import com.selrenia.posterworld.ApiDetails.GetCounterMenuItemsResult_pv2;
import com.selrenia.posterworld.Fragments.AnniversaryFragment;
import com.selrenia.posterworld.Fragments.BirthdaysFragment;
import com.selrenia.posterworld.Fragments.BrideFragment;
import com.selrenia.posterworld.Fragments.BusinessLookFragment;
import com.selrenia.posterworld.Fragments.CelebrityFragment;
import com.selrenia.posterworld.Fragments.GroomFragment;
import com.selrenia.posterworld.Fragments.NewsListFragment;
import com.selrenia.posterworld.Fragments.PackagesListFragment;
import com.selrenia.posterworld.Fragments.PageFromHistoryFragment;
import com.selrenia.posterworld.Fragments.RisingStarFragment;
import com.selrenia.posterworld.Fragments.SelfieFestivalFragment;
import com.selrenia.posterworld.Fragments.SuccessStoriesFragment;
import com.selrenia.posterworld.R;

import java.util.List;

/**
 * Home menu grid; labels and images come from menuOptionsList, and item counts from counterModels
 * when that list is not empty.
 */
public class MenuOptionsRecyclerAdapter extends RecyclerView.Adapter<MenuOptionsRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<GetCounterMenuItemsResult_pv2.MenuHomeOptinsImages> menuOptionsList;
    /**
     * Counts matched to menu items by index; an empty list leaves the count views as they are.
     */
    private List<GetCounterMenuItemsResult_pv2.AllCounterModels> counterModels;


    public MenuOptionsRecyclerAdapter(Context context, List<GetCounterMenuItemsResult_pv2.MenuHomeOptinsImages> menuOptionsList,
                          List<GetCounterMenuItemsResult_pv2.AllCounterModels> counterModels)
    {
        this.context = context;
        this.menuOptionsList = menuOptionsList;
        this.counterModels = counterModels;
    }

    @Override
    public MenuOptionsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's layout_width and layout_height attributes
        // are not applied and the RecyclerView's layout manager supplies default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.homerecycle,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuOptionsRecyclerAdapter.ViewHolder holder, int position) {
        GetCounterMenuItemsResult_pv2.MenuHomeOptinsImages menuHomeOptinsImages = menuOptionsList.get(position);
        // When counts are present, counterModels must be at least as long as menuOptionsList, since
        // both are indexed by the same position.
        if(!counterModels.isEmpty()){
            GetCounterMenuItemsResult_pv2.AllCounterModels allCounterModels = counterModels.get(position);
            holder.countitems.setText(allCounterModels.getCount());
        }
        holder.lableA.setText(menuHomeOptinsImages.getName());
        // Picasso shows the placeholder while loading and the same drawable if the URL fails.
        Picasso
                .get()
                .load(menuHomeOptinsImages.getImageurl())
                .placeholder(R.drawable.imageplaceholder)
                .error(R.drawable.imageplaceholder)
                .into(holder.img_but);

    }

    @Override
    public int getItemCount() {
        // The number of items follows the menu list; counterModels never sets the size of the
        // grid.
        return menuOptionsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_but;
        private Context context;
        TextView lableA;
        TextView countitems;
        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            context = itemView.getContext();
            img_but = itemView.findViewById(R.id.main_img);
            lableA = itemView.findViewById(R.id.nameX);
            countitems = itemView.findViewById(R.id.items);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION (-1) or any position above 11 matches no branch, so the tap does
                    // nothing.
                    int currentItem = getAdapterPosition();
                    if (currentItem == 0)
                    {
                        // Each tap creates a new fragment instance, and tapping the same item
                        // twice puts two transactions on the back stack.
                        replaceFragments(itemView,new GroomFragment());
                    }
                    else if (currentItem == 1)
                    {
                        replaceFragments(itemView,new BrideFragment());
                    }
                    else if (currentItem == 2)
                    {
                        replaceFragments(itemView,new AnniversaryFragment());
                    }
                    else if (currentItem == 3)
                    {
                        replaceFragments(itemView,new BirthdaysFragment());
                    }
                    else if (currentItem == 4)
                    {
                        replaceFragments(itemView,new BusinessLookFragment());
                    }
                    else if (currentItem == 5)
                    {
                        replaceFragments(itemView,new CelebrityFragment());
                    }
                    else if (currentItem == 6)
                    {
                        replaceFragments(itemView,new RisingStarFragment());
                    }
                    else if (currentItem == 7)
                    {
                        replaceFragments(itemView,new SelfieFestivalFragment());
                    }
                    else if (currentItem == 8)
                    {
                        replaceFragments(itemView, new NewsListFragment());
                    }
                    else if (currentItem == 9)
                    {
                        replaceFragments(itemView, new PageFromHistoryFragment());
                    }
                    else if (currentItem == 10)
                    {
                        replaceFragments(itemView, new SuccessStoriesFragment());
                    }
                    else if (currentItem == 11)
                    {
                        replaceFragments(itemView, new PackagesListFragment());
                    }
                }
            });
        }

        //Loading Fragment
        private void replaceFragments(View view, Fragment fragment) {
            // The cast requires the grid to be shown inside MainActivity, or it throws
            // ClassCastException; the replacement goes on the back stack under the tag "abc", so
            // Back returns to the menu.
            MainActivity activity = (MainActivity) view.getContext();
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            // The two-argument setCustomAnimations sets only enter and exit animations, which play
            // on this forward replace but not when Back pops the transaction.
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.enter_from_right);
            fragmentTransaction.replace(R.id.content_fragment, fragment,"abc");
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

    }
}
