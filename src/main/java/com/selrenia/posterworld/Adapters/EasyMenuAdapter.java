/*
 * Shows a fixed ten-row shortcut menu and acts on a tap by the row's adapter position. Each row's
 * icon comes from the img table and its label from the options string array. onBindViewHolder only
 * fills the text and icon. All behaviour lives in the click listener, set up once per ViewHolder,
 * which recolours the tapped card and then opens a screen, shows a notice, returns to login or
 * opens a language picker. The ViewHolder replaces the adapter's context with its row's context,
 * and the login and language branches cast that context to Activity, so the list must be shown
 * inside an Activity.
 */
package com.selrenia.posterworld.Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrenia.posterworld.Activities.AppGuideActivity;
import com.selrenia.posterworld.Activities.LoginActivity;
import com.selrenia.posterworld.Activities.MainActivity;
import com.selrenia.posterworld.Activities.ProfileActivity;
import com.selrenia.posterworld.Activities.SplashScreen;
import com.selrenia.posterworld.R;
import com.selrenia.posterworld.SharedPrefs.Pref;

import java.util.Locale;
import java.util.Random;

public class EasyMenuAdapter extends RecyclerView.Adapter<EasyMenuAdapter.ViewHolder> {


    private Context context;
    private static FragmentManager fragmentManager;
    /**
     * Labels read from the options string array on each bind; the array needs at least as many
     * entries as img, since both are indexed by the same position.
     */
    private String[] lable;
    /**
     * Row icons in row order; its length of ten sets getItemCount, so adding a row means adding an
     * icon here, a label in the options array and a branch in the click listener.
     */
    private int [] img ={R.drawable.ic_person_black_24dp,R.drawable.ic_search_black_24dp,
            R.drawable.ic_library_music_black_24dp,
            R.drawable.ic_my_location_black_24dp,
            R.drawable.ic_wb_sunny_black_24dp,
            R.drawable.ic_video_library_black_24dp,
            R.drawable.ic_movie_black_24dp,
            R.drawable.ic_lock_black_24dp,
            R.drawable.ic_language_black_24dp,
            R.drawable.ic_info_black_24dp};
    /**
     * Card colours of eight hex digits each; the click listener prefixes "#" and passes them to
     * Color.parseColor, which throws IllegalArgumentException for a string that is not six or
     * eight hex digits.
     */
    private String[] ccode ={"FFEA5307","FFB7B409","FF1F9405","FF06CCC5","FF9806E1","FFFF00FF","FFFF0211"};

    private Random ran=new Random();
    /**
     * Colour picked by the latest click in any row; being static it is shared by every adapter
     * instance, but each click overwrites it before reading it.
     */
    private static String colorCode;
    MainActivity mainActivity = new MainActivity();

    Pref pref = new Pref();
    /**
     * The context passed here is replaced by each ViewHolder constructor with its row's context.
     */
    public EasyMenuAdapter(Context context)
    {
        this.context = context;
    }

    @NonNull
    @Override
    public EasyMenuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.easyaccess_row,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EasyMenuAdapter.ViewHolder holder, int position) {
        // The array is fetched again on every bind and indexed by position, so an array shorter
        // than img throws ArrayIndexOutOfBoundsException for the last rows.
        lable = context.getResources().getStringArray(R.array.options);
        holder.textView.setText(lable[position]);
        holder.imageView.setImageResource(img[position]);
    }

    @Override
    public int getItemCount() {
        // Ten rows, taken from the icon table rather than from the label array.
        return img.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CardView cardView;
        private ImageView imageView;
        private TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Sets the adapter-wide context to this row's context, which the click handlers and
            // setLocale then use for intents, toasts, the dialog and the Activity casts.
            context = itemView.getContext();
            imageView=itemView.findViewById(R.id.iv_rightimage);
            textView=itemView.findViewById(R.id.tv_menu_name);
            cardView=itemView.findViewById(R.id.mycard_viewx);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh Random picks an index from 0 to 6; for example, nextInt(7) returning
                    // 2 selects the third entry. The colour is picked even for row 7, which never
                    // uses it.
                    colorCode =ccode[new Random().nextInt(ccode.length)];  //generate color for card

                    // getAdapterPosition can return NO_POSITION (-1) while the list is being laid
                    // out; then no branch matches and only the colour is picked.
                    int position= getAdapterPosition();
                    if(position==0)
                    {
                        // Row 0 colours the card and opens ProfileActivity.
                        Intent i = new Intent(context,ProfileActivity.class);
                        cardView.setCardBackgroundColor(Color.parseColor("#"+colorCode));
                        textView.setTextColor(Color.WHITE);
                        context.startActivity(i);
                    }
                    else if (position==1)
                    {
                        // Rows 1, 3 and 6 colour the card and show the same toast; rows 2, 4 and 5
                        // only colour the card.
                        cardView.setCardBackgroundColor(Color.parseColor("#"+colorCode));
                        textView.setTextColor(Color.WHITE);
                        Toast.makeText(context,"Still Working..",Toast.LENGTH_SHORT).show();
                    }
                    else if (position==2)
                    {
                        cardView.setCardBackgroundColor(Color.parseColor("#"+colorCode));
                        textView.setTextColor(Color.WHITE);
                    }
                    else if(position==3)
                    {
                        cardView.setCardBackgroundColor(Color.parseColor("#"+colorCode));
                        textView.setTextColor(Color.WHITE);
                        Toast.makeText(context,"Still Working..",Toast.LENGTH_SHORT).show();
                    }
                    else if(position==4)
                    {
                        cardView.setCardBackgroundColor(Color.parseColor("#"+colorCode));
                        textView.setTextColor(Color.WHITE);
                    }
                    else if(position==5)
                    {
                        cardView.setCardBackgroundColor(Color.parseColor("#"+colorCode));
                        textView.setTextColor(Color.WHITE);
                    }
                    else if(position==6)
                    {
                        cardView.setCardBackgroundColor(Color.parseColor("#"+colorCode));
                        textView.setTextColor(Color.WHITE);
                        Toast.makeText(context,"Still Working..",Toast.LENGTH_SHORT).show();
                    }
                    else if (position==7)
                    {
                        // Row 7 finishes the hosting Activity, starts LoginActivity and records
                        // the basic login status as "OUT" through Pref; this row keeps its card
                        // colour. The cast throws ClassCastException if the row's context is not
                        // an Activity.
                        Activity activity= (Activity) context;
                        activity.finish();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        pref.setBasicLoginstatus(context,"OUT");
                    }
                    else if (position==8)
                    {
                        cardView.setCardBackgroundColor(Color.parseColor("#"+colorCode));
                        textView.setTextColor(Color.WHITE);
                        // Row 8 offers three languages; the chosen index maps to the locale codes
                        // en, mr and hi in the listener below.
                        final String[] languageNames ={"English","मराठी","हिंदी"};
                        AlertDialog.Builder language = new AlertDialog.Builder(context);
                        language.setTitle("Select Language..."+"\n"+context.getResources().getString(R.string.app_lang_message));
                        // -1 preselects no entry, so the dialog opens with nothing checked and the
                        // listener fires only when a language is tapped.
                        language.setSingleChoiceItems(languageNames, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                if(item == 0){
                                    // Applies and saves the locale, recreates and finishes the
                                    // hosting Activity, then starts SplashScreen, so the app
                                    // restarts from its splash screen in the chosen language; the
                                    // other two branches follow the same order.
                                    setLocale("en");
                                    ((Activity)context).recreate();
                                    ((Activity)context).finish();
                                    context.startActivity(new Intent(context, SplashScreen.class));
                                }
                                else if (item == 1){
                                    setLocale("mr");
                                    ((Activity)context).recreate();
                                    ((Activity)context).finish();
                                    context.startActivity(new Intent(context, SplashScreen.class));

                                }
                                else if (item == 2){
                                    setLocale("hi");
                                    ((Activity)context).recreate();
                                    ((Activity)context).finish();
                                    context.startActivity(new Intent(context,SplashScreen.class));
                                }
                                // Closes the picker after the restart has been started.
                                dialog.dismiss();
                            }
                        });
                        AlertDialog langAlert = language.create();
                        langAlert.show();
                    }
                    else if (position==9)
                    {
                        cardView.setCardBackgroundColor(Color.parseColor("#"+colorCode));
                        textView.setTextColor(Color.WHITE);
                        context.startActivity(new Intent(context, AppGuideActivity.class).putExtra("code","adapter"));
                    }
                }
            });
        }

        /**
         * Sets the JVM default locale and pushes a new Configuration carrying that locale into the
         * base context's resources, so resources loaded afterwards resolve against the matching
         * language qualifier; the code is then stored with Pref.setLanguageFlag. Views already on
         * screen keep their old text, which is why the caller recreates the Activity.
         */
        private void setLocale(String lang){
            Locale myLocale=new Locale(lang);
            Locale.setDefault(myLocale);
            android.content.res.Configuration config = new android.content.res.Configuration();
            config.locale=myLocale;
            ((Activity)context).getBaseContext().getResources().updateConfiguration(config,
                    ((Activity)context).getBaseContext().getResources().getDisplayMetrics());
            pref.setLanguageFlag(context,lang);
        }
    }
}
