/*
 * Shows a searchable, pull-to-refresh list of bride entries under an auto-scrolling image slider,
 * with a button that switches between a light and dark look. onCreateView binds the views, builds
 * the progress dialog and preferences, then starts two independent network requests: one fills the
 * slider, the other fills the list and is the only one that shows or dismisses the progress
 * dialog. Both requests answer on Retrofit callbacks that write into the fragment's fields. The
 * list adapter, the current search text and isDark are shared by the search watcher, the theme
 * button and the data callback. A pull to refresh repeats both requests.
 */
package com.selrenia.posterworld.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jsibbold.zoomage.ZoomageView;
import com.smarteist.autoimageslider.DefaultSliderView;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderLayout;
import com.smarteist.autoimageslider.SliderView;
import com.squareup.picasso.Picasso;
import com.selrenia.posterworld.Adapters.BrideViewAdapter;
import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.ApiDetails.GetBrideDataResult_pv2;
import com.selrenia.posterworld.ApiDetails.GetCounterMenuItemsResult_pv2;
import com.selrenia.posterworld.ApiInterfaces.PostBrideDataInterface;
import com.selrenia.posterworld.ApiInterfaces.PostMenuItemCountersInterface;
import com.selrenia.posterworld.Comman.CommonMethods;
import com.selrenia.posterworld.R;
import com.selrenia.posterworld.SharedPrefs.Pref;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrideFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {


    private FloatingActionButton fabSwitcher;
    private RecyclerView rvBrideUsers;
    private EditText searchInput;
    private SliderLayout mDemoSlider;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    View view;
    Pref pref;

    /**
     * Read from the saved preference when the view is created, flipped by the theme button, and
     * passed into each new adapter.
     */
    private boolean isDark = false;
    private RelativeLayout rootLayout;
    /**
     * Set from whether the key given to checkMenuCounterDataEntered is empty, and read right after
     * being set.
     */
    private boolean isValidsecurekey;
    private ProgressDialog pd;
    /**
     * Latest text from the search box; it starts empty rather than null because onClick calls
     * toString on it.
     */
    CharSequence search = "";

    private PostBrideDataInterface postBrideDataInterface;
    private PostMenuItemCountersInterface menuItemCountersInterface;

    private ArrayList<GetCounterMenuItemsResult_pv2.GetMenuItems> menuItemsArrayList;
    private ArrayList<GetCounterMenuItemsResult_pv2.AllSliderImages> allSliderImagesArrayList;

    /**
     * Status entries and list rows from the last bride response; the rows list is handed to the
     * adapter and reused when the theme button rebuilds it.
     */
    private ArrayList<GetBrideDataResult_pv2.GetBrideDataResult> getBrideDataResultArrayList;
    private ArrayList<GetBrideDataResult_pv2.GetBrideData> getBrideDataArrayList;
    private BrideViewAdapter brideViewAdapter;

    public BrideFragment() {
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The order below matters: initViews must run before initUtils configures the slider, and
        // initUtils creates pref and the progress dialog that loadSliderData and
        // setThemeRecyclerView use.
        view =  inflater.inflate(R.layout.fragment_bride, container, false);
        initViews();
        initUtils();
        addOnClickListeners();
        loadSliderData();
        setThemeRecyclerView();
        searchFunction();

        return view;
    }

    private void addOnClickListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        fabSwitcher.setOnClickListener(this);
    }

    private void searchFunction() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence search, int start, int before, int count) {

                // the adapter only exists once the data has been loaded
                if (brideViewAdapter != null) {
                    brideViewAdapter.getFilter().filter(search);
                }
                // Stored whether or not an adapter exists yet, for use by the theme button in
                // onClick.
                BrideFragment.this.search = search;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setThemeRecyclerView() {
        // Applies the saved theme to the search box and background; the list gets the same flag
        // later, when its adapter is built.
        isDark = pref.getThemeStatePref(getActivity());
        if (isDark) {
            searchInput.setBackgroundResource(R.drawable.search_input_dark_style);
            searchInput.setHintTextColor(Color.parseColor("#f6f6f6"));
            rootLayout.setBackgroundColor(getResources().getColor(R.color.card_bg_dark_color));


        } else {
            searchInput.setBackgroundResource(R.drawable.search_input_style);
            rootLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        }
    }

    private void initUtils() {
        getActivity().setTitle(getResources().getString(R.string.app_brpartner));
        mDemoSlider.setIndicatorAnimation(IndicatorAnimations.SLIDE); //set indicator animation
        // Slides advance every two seconds.
        mDemoSlider.setScrollTimeInSec(2);
        mDemoSlider.setAutoScrolling(true); //set the slider either scrolling automatically or not
        pref = new Pref();
        pd = new ProgressDialog(getActivity());
        pd.setTitle(getResources().getString(R.string.app_name));
        pd.setMessage(getResources().getString(R.string.pleaseWait));
        // Not cancelable, so back does not close it while the bride request runs; only the code
        // dismisses it.
        pd.setCancelable(false);
    }

    private void loadSliderData() {
        // With no network nothing is requested, and a pull-to-refresh started here stops.
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            checkMenuCounterDataEntered("YOUR_SECURE_KEY");
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
        }

    }

    private void checkMenuCounterDataEntered(String securekey) {

        // A null or empty key skips both requests; on this path the dialog has not been shown yet.
        if (TextUtils.isEmpty(securekey)) {

            isValidsecurekey = false;
        } else {
            isValidsecurekey = true;
        }

        if (isValidsecurekey) {
            // Both requests are queued at once and may finish in either order, so the slider and
            // the list fill in independently.
            callServiceMenuCounterData(securekey);
            callServiceBrideData(securekey);
        } else {
            pd.dismiss();
            CommonMethods.showToast(getActivity(), "Invalid inputs");
        }
    }

    private void callServiceBrideData(String securekey) {

        postBrideDataInterface = PV2APIClient.getClient().create(PostBrideDataInterface.class);
        final Call<GetBrideDataResult_pv2> call = postBrideDataInterface.GET_BRIDE_DATA_RESULT_PV_2_CALL(securekey);
        // Shown only for the bride request; the slider request runs without it.
        pd.show();
        call.enqueue(new Callback<GetBrideDataResult_pv2>() {
            @Override
            public void onResponse(Call<GetBrideDataResult_pv2> call, Response<GetBrideDataResult_pv2> response) {
                // If the fragment was detached before the reply arrived, getActivity and
                // getResources cannot be used, so the callback returns without touching the UI.
                if (!isAdded()) {
                    return;
                }
                pd.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
                GetBrideDataResult_pv2 getBrideDataResult_pv2 = response.body();
                if (getBrideDataResult_pv2 != null && getBrideDataResult_pv2.getBrideDataResults != null) {
                    getBrideDataResultArrayList = getBrideDataResult_pv2.getBrideDataResults;
                    // Every status entry whose message is "Success" and code is "Response"
                    // rebuilds the adapter from the same getBrideData list. For example, two
                    // matching entries build it twice, and the second replaces the first. Entries
                    // that do not match are skipped with no message.
                    for (GetBrideDataResult_pv2.GetBrideDataResult brideDataResult : getBrideDataResultArrayList) {
                        String messgae = brideDataResult.message;
                        String code = brideDataResult.code;

                        if (messgae.equals("Success") && code.equals("Response")) {
                            getBrideDataArrayList = getBrideDataResult_pv2.getBrideData;
                            if (getBrideDataArrayList != null) {
                                // The layout manager and animator are set again on each successful
                                // load, refreshes included.
                                rvBrideUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rvBrideUsers.setItemAnimator(new DefaultItemAnimator());
                                // The adapter gets the current isDark, so the rows match the theme
                                // in effect at load time.
                                brideViewAdapter = new BrideViewAdapter(getActivity(), getBrideDataArrayList, isDark);
                                rvBrideUsers.setAdapter(brideViewAdapter);
                                pd.dismiss();
                                mSwipeRefreshLayout.setRefreshing(false);

                            }
                        }

                    }

                } else {
                    // A null body covers responses with no parsed payload, such as non-2xx
                    // replies; it shows the service error, as a missing status list does.
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                }

            }


            @Override
            public void onFailure(Call<GetBrideDataResult_pv2> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // On a network or parse failure, the spinner and dialog stop and the service error
                // is shown; any list already shown stays.
                mSwipeRefreshLayout.setRefreshing(false);
                pd.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();

            }
        });

    }

    private void initViews() {
        rvBrideUsers =  view.findViewById(R.id.briderecyclers);
        fabSwitcher = view.findViewById(R.id.fab_switcher);
        rootLayout = view.findViewById(R.id.root_layout);
        searchInput = view.findViewById(R.id.search_input);
        mDemoSlider =  view.findViewById(R.id.slider_bride);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayoutvar);

    }

    private void callServiceMenuCounterData(String securekey) {

        menuItemCountersInterface = PV2APIClient.getClient().create(PostMenuItemCountersInterface.class);
        final Call<GetCounterMenuItemsResult_pv2> call = menuItemCountersInterface.ITEMS_RESULT_PV_2_CALL(securekey);
        // This callback has no progress dialog or refresh-spinner handling; the bride callback
        // stops both.
        call.enqueue(new Callback<GetCounterMenuItemsResult_pv2>() {
            @Override
            public void onResponse(Call<GetCounterMenuItemsResult_pv2> call, Response<GetCounterMenuItemsResult_pv2> response) {
                GetCounterMenuItemsResult_pv2 getCounterMenuItemsResult_pv2 = response.body();
                if (getCounterMenuItemsResult_pv2 != null && getCounterMenuItemsResult_pv2.getMenuItems != null) {
                    menuItemsArrayList = getCounterMenuItemsResult_pv2.getMenuItems;
                    for (GetCounterMenuItemsResult_pv2.GetMenuItems menuItem : menuItemsArrayList) {
                        String messgae = menuItem.message;
                        String code = menuItem.code;

                        // As with the bride data, the slider images are loaded for each status
                        // entry that matches, each time replacing the slides.
                        if (messgae.equals("Success") && code.equals("Response")) {

                            allSliderImagesArrayList = getCounterMenuItemsResult_pv2.allSliderImages;
                            HashMap<String, String> file_maps = new HashMap<String, String>();
                            // Keys are list indexes as strings, so three images give keys "0", "1"
                            // and "2", each mapped to its URL.
                            for(int i = 0; i <allSliderImagesArrayList.size();i++){
                                file_maps.put(i+"",allSliderImagesArrayList.get(i).imageurl);
                            }
                            loadSliderImages(file_maps);
                        }

                    }
                }
            }


            // A failed slider request is ignored: the slider keeps its earlier pages and no
            // message is shown.
            @Override
            public void onFailure(Call<GetCounterMenuItemsResult_pv2> call, Throwable t) {

            }
        });
    }


    /**
     * Replaces the slider pages with one page per map entry. HashMap iteration order is not
     * defined, so the pages may not follow the server's list order.
     */
    public void  loadSliderImages(final HashMap<String,String> file_maps) {
        // Clearing first makes a refresh replace the slides instead of adding to them.
        mDemoSlider.clearSliderViews();

        for (String name : file_maps.keySet()) {
            DefaultSliderView textSliderView = new DefaultSliderView(getActivity());

            textSliderView.setImageUrl(file_maps.get(name));
            textSliderView.setImageScaleType(ImageView.ScaleType.FIT_XY);
            // The listener captures name, so each slide opens its own URL in the preview.
            textSliderView.setOnSliderClickListener(new SliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(SliderView slider) {

                    final Dialog nagDialog = new Dialog(getActivity(),
                            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Not cancelable, so back does not close the preview; only the close button
                    // dismisses it.
                    nagDialog.setCancelable(false);
                    nagDialog.setContentView(R.layout.preview_image);
                    ImageButton btnClose = nagDialog.findViewById(R.id.btnIvClose);
                    ImageButton btnInfo = nagDialog.findViewById(R.id.btnIvinformation);
                    ZoomageView ivPreview = nagDialog.findViewById(R.id.iv_preview_image);
                    // The information button in the shared preview layout is hidden for slider
                    // images.
                    btnInfo.setVisibility(View.GONE);
                    // Picasso shows a placeholder while loading and an error image if the URL
                    // fails to load.
                    Picasso.get()
                            .load(file_maps.get(name))
                            .placeholder(R.drawable.imageplaceholder)
                            .error(R.drawable.imageloadingerror)
                            .into(ivPreview);
                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            nagDialog.dismiss();
                        }
                    });
                    nagDialog.show();


                }
            });

            mDemoSlider.addSliderView(textSliderView);

        }
    }

    @Override
    public void onClick(View v) {

        // Flips the theme, repaints the background and search box, and rebuilds the list. It then
        // saves the new state, so that setThemeRecyclerView restores it next time.
        if (v.getId() == R.id.fab_switcher) {
            isDark = !isDark;
            if (isDark) {
                rootLayout.setBackgroundColor(getResources().getColor(R.color.card_bg_dark_color));
                searchInput.setBackgroundResource(R.drawable.search_input_dark_style);


            } else {

                rootLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                searchInput.setBackgroundResource(R.drawable.search_input_style);
            }
            // The rows take the theme from a new adapter, because isDark is passed in when the
            // adapter is created; the current search is put back onto it.
            if (getBrideDataArrayList != null) {
                brideViewAdapter = new BrideViewAdapter(getActivity(), getBrideDataArrayList, isDark);
            }
            // A filter is applied only when there is text, since a new adapter already shows all
            // rows.
            if (!search.toString().isEmpty() && brideViewAdapter != null){
                brideViewAdapter.getFilter().filter(search);
            }

            // Before any data has loaded, the list and adapter are both null, so this sets no
            // adapter.
            rvBrideUsers.setAdapter(brideViewAdapter);


            // Saved after the screen has changed, so the next time the view is created it starts
            // in the chosen theme.
            pref.saveThemeStatePref(getActivity(), isDark);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh repeats both the slider request and the bride request, through the same
        // network check.
        loadSliderData();
    }
}
