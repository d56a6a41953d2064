/*
 * Shows a searchable list of groom records under an auto-scrolling image slider, with a button
 * that switches between dark and light styles and a swipe-to-refresh gesture. onCreateView finds
 * the views, creates the preferences helper and progress dialog, registers listeners, starts
 * loading, then applies the saved theme, so pref and pd exist before anything uses them. Each load
 * sends two Retrofit requests with the same key: the menu-counter response fills the slider, and
 * the groom response builds groomadapter. Only the groom request drives the progress dialog and
 * the refresh spinner. The text watcher and the theme switch share groomadapter,
 * groomDataArrayList, search and isDark, and each rebuild of the adapter reapplies the current
 * filter and theme.
 */
package com.selrenia.posterworld.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import com.selrenia.posterworld.Adapters.GroomViewAdapter;
import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.ApiDetails.GetCounterMenuItemsResult_pv2;
import com.selrenia.posterworld.ApiDetails.GetGroomDataResult_pv2;
import com.selrenia.posterworld.ApiInterfaces.PostGroomDataInterface;
import com.selrenia.posterworld.ApiInterfaces.PostMenuItemCountersInterface;
import com.selrenia.posterworld.Comman.CommonMethods;
import com.selrenia.posterworld.R;
import com.selrenia.posterworld.SharedPrefs.Pref;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroomFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Root view inflated in onCreateView; initViews looks up every child view in it, so it must be
     * assigned first.
     */
    View view;
    private RecyclerView rvGroomUsers;
    private SliderLayout mDemoSlider;
    /*Interfaces Declaration*/
    private PostGroomDataInterface postGroomDataInterface;
    private PostMenuItemCountersInterface menuItemCountersInterface;
    /*Array list Declaration*/
    private ArrayList<GetGroomDataResult_pv2.GetGroomDataResult> groomDataResultArrayList;
    private ArrayList<GetGroomDataResult_pv2.GetGroomData> groomDataArrayList;
    private ArrayList<GetCounterMenuItemsResult_pv2.GetMenuItems> menuItemsArrayList;
    private ArrayList<GetCounterMenuItemsResult_pv2.AllSliderImages> allSliderImagesArrayList;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Recomputed on each call to checkMenuCounterDataEntered; no other method reads it.
     */
    private boolean isValidsecurekey;
    private FloatingActionButton fabSwitcher;
    private ProgressDialog pd;
    /**
     * Null until the first successful groom response. It is replaced on every success and on every
     * theme toggle, so anything that holds it must re-read this field.
     */
    private GroomViewAdapter groomadapter;
    Pref pref;
    /**
     * Starts false and is loaded from preferences in setThemeRecyclerView. Each adapter is built
     * with the value it holds at that moment.
     */
    private boolean isDark = false;
    private EditText searchInput;
    /**
     * Last text typed in the search box, kept so the theme toggle can filter the adapter it
     * builds.
     */
    CharSequence search = "";
    private RelativeLayout rootLayout;

    public GroomFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_groom, container, false);
        // Order matters: initViews fills the view fields that initUtils, addOnClickListeners and
        // setThemeRecyclerView use, and initUtils creates pref and pd before loadSliderData and
        // setThemeRecyclerView need them.
        initViews();
        initUtils();
        addOnClickListeners();
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so they run after
        // this method returns; by then setThemeRecyclerView has set isDark and the adapter gets
        // the saved theme.
        loadSliderData();
        setThemeRecyclerView();
        searchFunction();
        return view;
    }

    /**
     * Each keystroke filters through groomadapter, which is assigned only when the groom call
     * succeeds; typing before then is only recorded.
     */
    private void searchFunction() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While no response has arrived the adapter is null, so only the text is stored.
                if (groomadapter != null) {
                    groomadapter.getFilter().filter(s);
                }
                search = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setThemeRecyclerView(){
        // Depends on initUtils having created pref. It sets isDark as well as the two backgrounds.
        isDark = pref.getThemeStatePref(getActivity());
        if (isDark) {
            searchInput.setBackgroundResource(R.drawable.search_input_dark_style);
            rootLayout.setBackgroundColor(getResources().getColor(R.color.card_bg_dark_color));
        } else {
            searchInput.setBackgroundResource(R.drawable.search_input_style);
            rootLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        }
    }

    /**
     * Registers the swipe-to-refresh listener and the theme switch's click listener.
     * {@link SwipeRefreshLayout.OnRefreshListener#onRefresh()}.
     */
    private void addOnClickListeners() {
        // Each swipe calls onRefresh, which reruns loadSliderData.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        fabSwitcher.setOnClickListener(this);
    }

    /**
     * These methods are used to initialisations views or global valuables for java class.
     */
    private void initUtils() {
        getActivity().setTitle(getResources().getString(R.string.app_grpartner));
        mDemoSlider.setIndicatorAnimation(IndicatorAnimations.SLIDE); //set indicator animation
        mDemoSlider.setScrollTimeInSec(2); //set scroll delay in seconds
        mDemoSlider.setAutoScrolling(true);

        pref = new Pref();
        // Not cancelable, so the user cannot close it; only the dismiss calls in the groom
        // callbacks and the invalid-key branch close it.
        pd = new ProgressDialog(getActivity());
        pd.setTitle(getResources().getString(R.string.app_name));
        pd.setMessage(getResources().getString(R.string.pleaseWait));
        pd.setCancelable(false);
    }

    /**
     * These methods are used to finding views for layout.
     */
    private void initViews() {
        rootLayout = view.findViewById(R.id.root_layout);
        searchInput = view.findViewById(R.id.search_input);
        mDemoSlider = view.findViewById(R.id.slider_groom);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayoutvar);
        rvGroomUsers = view.findViewById(R.id.dulharecyclers);
        fabSwitcher = view.findViewById(R.id.fab_switcher);
    }

    /**
     * Runs at create and on every swipe refresh. When offline, only a toast is shown and the
     * refresh spinner is stopped.
     */
    private void loadSliderData() {
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            checkMenuCounterDataEntered("YOUR_SECURE_KEY");
        } else {
            // Without this a swipe made while offline would leave the refresh spinner running,
            // because no request is sent to stop it.
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * TextUtils.isEmpty is true for null or a zero-length string, so either one shows an "Invalid
     * inputs" toast and sends no request. Any other key starts both requests.
     */
    private void checkMenuCounterDataEntered(String secRetKey) {

        if (TextUtils.isEmpty(secRetKey)) {
            isValidsecurekey = false;

        } else {
            isValidsecurekey = true;
        }
        if (isValidsecurekey) {
            // The two requests run in parallel, and either may finish first. The slider and the
            // list are filled independently.
            callServiceMenuCounterData(secRetKey);
            callServiceGroomData(secRetKey);

        } else {
            pd.dismiss();
            CommonMethods.showToast(getActivity(), "Invalid inputs");
        }
    }

    private void callServiceGroomData(String secretkey) {
        /* Create an instance of our POST API interface*/
        postGroomDataInterface = PV2APIClient.getClient().create(PostGroomDataInterface.class);
        Call<GetGroomDataResult_pv2> getGroomDataResult_pv2Call = postGroomDataInterface.GET_GROOM_DATA_RESULT_PV_2_CALL(secretkey);
        // The dialog is shown before the request is queued. Once the fragment is attached, the
        // response or failure callback dismisses it.
        pd.show();
        getGroomDataResult_pv2Call.enqueue(new Callback<GetGroomDataResult_pv2>() {
            @Override
            public void onResponse(Call<GetGroomDataResult_pv2> call, Response<GetGroomDataResult_pv2> response) {
                // A detached fragment has no resources or activity, so getResources and Toast
                // would fail; the response is dropped.
                if (!isAdded()) {
                    return;
                }
                pd.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);

                GetGroomDataResult_pv2 getGroomDataResult_pv2 = response.body();

                // Retrofit gives a null body for non-2xx responses or an empty body, so those
                // cases reach the error toast.
                if (getGroomDataResult_pv2 != null && getGroomDataResult_pv2.getGroomDataResults != null) {
                    groomDataResultArrayList = getGroomDataResult_pv2.getGroomDataResults;
                    for (GetGroomDataResult_pv2.GetGroomDataResult groomDataResults : groomDataResultArrayList) {

                        // A result entry that is not marked as a success leaves the list untouched.
                        if (groomDataResults.message.equals("Success") && groomDataResults.code.equals("Response")) {
                            groomDataArrayList = getGroomDataResult_pv2.getGroomData;

                            // A new adapter is built on each success, which drops any filter
                            // applied so far.
                            if (groomDataArrayList != null) {

                                rvGroomUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rvGroomUsers.setItemAnimator(new DefaultItemAnimator());
                                // The adapter is given the current isDark, so rows are drawn in
                                // the active theme.
                                groomadapter = new GroomViewAdapter(getActivity(),groomDataArrayList,isDark);
                                rvGroomUsers.setAdapter(groomadapter);
                                pd.dismiss();
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }
                } else {
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GetGroomDataResult_pv2> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // Stops the spinner and closes the dialog, so the screen is not left blocked after
                // a network error.
                mSwipeRefreshLayout.setRefreshing(false);
                pd.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * This is used for call to service for getting  operation from the server.
     */
    private void callServiceMenuCounterData(String secretkey) {
        /*Create an instance of our POST API interface*/
        menuItemCountersInterface = PV2APIClient.getClient().create(PostMenuItemCountersInterface.class);
        // This call has no progress dialog. Its result only changes the slider.
        Call<GetCounterMenuItemsResult_pv2> getCounterMenuItemsResult_pv2Call = menuItemCountersInterface.ITEMS_RESULT_PV_2_CALL(secretkey);
        getCounterMenuItemsResult_pv2Call.enqueue(new Callback<GetCounterMenuItemsResult_pv2>() {
            @Override
            public void onResponse(Call<GetCounterMenuItemsResult_pv2> call, Response<GetCounterMenuItemsResult_pv2> response) {

                GetCounterMenuItemsResult_pv2 getCounterMenuItemsResult_pv2 = response.body();

                if (getCounterMenuItemsResult_pv2 != null && getCounterMenuItemsResult_pv2.getMenuItems != null) {
                    menuItemsArrayList = getCounterMenuItemsResult_pv2.getMenuItems;
                    for (GetCounterMenuItemsResult_pv2.GetMenuItems getMenuItems : menuItemsArrayList) {

                        // An entry counts as a success only when message and code match these
                        // literals exactly, case included.
                        if (getMenuItems.message.equals("Success") && getMenuItems.code.equals("Response")) {

                            allSliderImagesArrayList = getCounterMenuItemsResult_pv2.allSliderImages;
                            HashMap<String, String> file_maps = new HashMap<String, String>();

                            for (int i = 0; i < allSliderImagesArrayList.size(); i++) {
                                // Keys are the list positions written as strings; three images
                                // give keys "0", "1" and "2".
                                file_maps.put("" + i, allSliderImagesArrayList.get(i).imageurl);
                            }
                            // Runs once per success entry and again on every refresh; each time
                            // the slides are replaced, so images do not repeat.
                            loadSliderImages(file_maps);
                        }
                    }
                }
            }

            // A failure changes nothing, so the slider keeps the slides it already had.
            @Override
            public void onFailure(Call<GetCounterMenuItemsResult_pv2> call, Throwable t) {
            }
        });
    }

    /**
     * Replaces the slides with one slide per map entry. HashMap key order is not the original list
     * order, so slides may not appear in server order.
     */
    public void loadSliderImages(HashMap<String, String> file_maps) {
        // Clearing first means a refresh replaces the slides rather than adding to them.
        mDemoSlider.clearSliderViews();
        for (String name : file_maps.keySet()) {
            DefaultSliderView sliderView = new DefaultSliderView(getActivity());
            sliderView
                    .setImageUrl(file_maps.get(name));
            sliderView.setImageScaleType(ImageView.ScaleType.FIT_XY);
            // Tapping a slide opens its image full screen in a zoomable view.
            sliderView.setOnSliderClickListener(new SliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(SliderView sliderView) {

                    // Translucent full-screen theme with no title. The dialog is not cancelable,
                    // so only btnClose closes it.
                    final Dialog nagDialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    nagDialog.setCancelable(false);
                    nagDialog.setContentView(R.layout.preview_image);

                    final ImageButton btnClose = nagDialog.findViewById(R.id.btnIvClose);
                    final ImageButton btninfo = nagDialog.findViewById(R.id.btnIvinformation);
                    final ZoomageView ivPreview = nagDialog.findViewById(R.id.iv_preview_image);

                    // The information button in the shared preview layout is hidden for slider
                    // images.
                    btninfo.setVisibility(View.GONE);

                    // Loads the same URL as the slide, with a placeholder while loading and an
                    // error drawable if the load fails.
                    Picasso.get().load(file_maps.get(name))
                            .placeholder(R.drawable.imageplaceholder)
                            .error(R.drawable.imageloadingerror)
                            .into(ivPreview);

                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            nagDialog.dismiss();
                        }
                    });
                    nagDialog.show();
                }
            });
            mDemoSlider.addSliderView(sliderView);
        }
    }

    @Override
    public void onClick(View view) {
        // The fab button is the only view registered to this listener.
        switch (view.getId()) {
            case R.id.fab_switcher:
                // Flips the theme and restyles the two views right away, using the same resources
                // as setThemeRecyclerView.
                isDark = !isDark;
                if (isDark) {
                    rootLayout.setBackgroundColor(getResources().getColor(R.color.card_bg_dark_color));
                    searchInput.setBackgroundResource(R.drawable.search_input_dark_style);
                } else {
                    rootLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    searchInput.setBackgroundResource(R.drawable.search_input_style);
                }
                // If no data has loaded yet, groomadapter is still null: it is not filtered, and
                // the list below stays empty.
                if(groomDataArrayList != null){
                    // The adapter is rebuilt because the theme is passed in at construction, which
                    // is why the stored search text is applied again below.
                    groomadapter = new GroomViewAdapter(getActivity(), groomDataArrayList,isDark);
                }
                if(!search.toString().isEmpty() && groomadapter != null) {
                    groomadapter.getFilter().filter(search);
                }
                // Setting a null adapter removes any adapter the list had.
                rvGroomUsers.setAdapter(groomadapter);
                // Saved so that setThemeRecyclerView restores this choice the next time the view
                // is created.
                pref.saveThemeStatePref(getActivity(),isDark);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Repeats the create-time load: both requests run again, and the groom callbacks stop the
        // spinner.
        loadSliderData();

    }

}
