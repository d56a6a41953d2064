/*
 * Shows the home screen: an auto-scrolling image slider, a fixed horizontal menu and a two-column
 * grid of menu options with counters, the last two filled from one Retrofit request. onCreateView
 * binds the views, configures the slider and the horizontal menu, registers the retry button and
 * then starts the request. The callback checks the status entries, turns the slider image URLs
 * into an index-keyed map for loadSliderImages, and builds the grid adapter. Offline, a
 * no-internet panel is shown instead, and its button swaps this fragment for HomeFragmentFalse on
 * the back stack.
 */
package com.selrenia.posterworld.Fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jsibbold.zoomage.ZoomageView;
import com.smarteist.autoimageslider.DefaultSliderView;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderLayout;
import com.smarteist.autoimageslider.SliderView;
import com.squareup.picasso.Picasso;
import com.selrenia.posterworld.Adapters.EasyMenuAdapter;
import com.selrenia.posterworld.Adapters.MenuOptionsRecyclerAdapter;
import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.ApiDetails.GetCounterMenuItemsResult_pv2;
import com.selrenia.posterworld.ApiInterfaces.PostMenuItemCountersInterface;
import com.selrenia.posterworld.Comman.CommonMethods;
import com.selrenia.posterworld.R;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragmentTrue extends Fragment implements View.OnClickListener {
    /**
     * The inflated root; findViews reads every child from it, so it must be assigned first.
     */
    View view;
    /**
     * No-internet panel made visible by loadSliderData when no network is available; nothing in
     * this class hides it again.
     */
    LinearLayout linearLayout;
    RelativeLayout rl_layoutmy;
    private RecyclerView menu_recycle;
    /**
     * Status entries from the response; each is checked for message "Success" and code "Response"
     * before the other lists are used.
     */
    private ArrayList<GetCounterMenuItemsResult_pv2.GetMenuItems> menuItemsArrayList;
    private PostMenuItemCountersInterface menuItemCountersInterface;
    private boolean isValidsecurekey;
    Button btnNoInternet;
    /**
     * Counter list handed to MenuOptionsRecyclerAdapter together with homeOptinsImagesArrayList;
     * both must be non-null for the grid to be built.
     */
    private ArrayList<GetCounterMenuItemsResult_pv2.AllCounterModels> counterModelsArrayList;
    /**
     * Starts as an empty list, so the clear() at the start of a response does not hit null on the
     * first request; after a matching response it holds the response's own list.
     */
    private ArrayList<GetCounterMenuItemsResult_pv2.AllSliderImages> allSliderImagesArrayList = new ArrayList<>();
    private ArrayList<GetCounterMenuItemsResult_pv2.MenuHomeOptinsImages> homeOptinsImagesArrayList;
    /**
     * Auto-scrolling slider configured in initUtils and refilled by loadSliderImages.
     */
    private SliderLayout mDemoSlider;
    /**
     * Horizontal menu whose adapter is set once in initUtils and does not depend on the request.
     */
    private RecyclerView rvHorizontalMenu;
    /**
     * Grid adapter, replaced with a new instance on each matching status entry.
     */
    MenuOptionsRecyclerAdapter adapter;

    public HomeFragmentTrue() {
        // Required empty public constructor
    }


    /**
     * Order matters: findViews must fill the fields before initUtils and AddListeners use them,
     * and the request runs last so its callback finds the views bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_home_fragment_true, container, false);
        findViews();
        initUtils();
        AddListeners();
        // loadSliderData sends the one request that fills the counters and the slider.
        loadSliderData();
        return view;
    }

    /**
     * Online, it sends the request; offline, it shows the no-internet panel, tints the root layout
     * and shows a toast, without retrying.
     */
    private void loadSliderData() {
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            checkMenuCounterDataEntered("YOUR_SECURE_KEY");
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            rl_layoutmy.setBackgroundColor(Color.parseColor("#E7B4FC"));
            Toast.makeText(getActivity(), getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the same request as loadSliderData, but offline it only shows the toast and leaves the
     * no-internet panel untouched.
     */
    private void loadeallcouters() {
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            checkMenuCounterDataEntered("YOUR_SECURE_KEY");
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Any non-empty key passes and goes to the request; an empty or null key gets an "Invalid
     * inputs" toast and no request is sent.
     */
    private void checkMenuCounterDataEntered(String securekey) {
        if (TextUtils.isEmpty(securekey)) {
            isValidsecurekey = false;
        } else {
            isValidsecurekey = true;
        }
        if (isValidsecurekey) {
            callServiceMenuCounterData(securekey);
        } else {
            CommonMethods.showToast(getActivity(), "Invalid inputs");
        }
    }

    /**
     * The request runs asynchronously; callbacks that arrive after the fragment is detached, when
     * getActivity() can be null and getResources() would throw, are ignored.
     */
    private void callServiceMenuCounterData(String securekey) {
        // A new service proxy is created from the shared client on each call.
        menuItemCountersInterface = PV2APIClient.getClient().create(PostMenuItemCountersInterface.class);
        Call<GetCounterMenuItemsResult_pv2> call = menuItemCountersInterface.ITEMS_RESULT_PV_2_CALL(securekey);
        call.enqueue(new Callback<GetCounterMenuItemsResult_pv2>() {
            @Override
            public void onResponse(Call<GetCounterMenuItemsResult_pv2> call, Response<GetCounterMenuItemsResult_pv2> response) {
                if (!isAdded()) {
                    return;
                }
                GetCounterMenuItemsResult_pv2 result_pv = response.body();
                // A non-2xx response or an unparseable body yields a null body here and is ignored
                // silently, with no toast, as is a body without its status list.
                if (result_pv != null && result_pv.getMenuItems != null) {
                    menuItemsArrayList = result_pv.getMenuItems;
                    // Emptied before the loop; if no entry matches, loadSliderImages is never
                    // called, so the slider keeps whatever slides it already had.
                    allSliderImagesArrayList.clear();
                    // A null message or code on any entry throws in the equals calls.
                    for (GetCounterMenuItemsResult_pv2.GetMenuItems menuItem : menuItemsArrayList) {
                        if (menuItem.message.equals("Success")
                                && menuItem.code.equals("Response")) {
                            // These lists come from the top-level result, not from the entry, so
                            // every matching entry repeats the same work; the slider images are
                            // replaced each time, not added again.
                            counterModelsArrayList = result_pv.allCounterModels;
                            allSliderImagesArrayList = result_pv.allSliderImages;
                            homeOptinsImagesArrayList = result_pv.homeOptinsImages;

                            // Keys are the positions as strings, e.g. three images give "0", "1",
                            // "2" mapped to their imageurl values; HashMap does not keep insertion
                            // order, so slide order follows key hashing, not list order.
                            HashMap<String, String> file_maps = new HashMap<String, String>();
                            for (int i = 0; i < allSliderImagesArrayList.size(); i++) {
                                file_maps.put("" + (i), allSliderImagesArrayList.get(i).imageurl);
                            }

                            loadSliderImages(file_maps);

                            if (homeOptinsImagesArrayList != null && counterModelsArrayList != null) {
                                // Two columns, so e.g. five options fill three rows, with the last
                                // row half full.
                                menu_recycle.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                menu_recycle.setItemAnimator(new DefaultItemAnimator());
                                adapter = new MenuOptionsRecyclerAdapter(getActivity(), homeOptinsImagesArrayList, counterModelsArrayList);
                                menu_recycle.setAdapter(adapter);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCounterMenuItemsResult_pv2> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // On a network or conversion failure the user gets the service error toast and
                // nothing is retried.
                Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Each call replaces the slider's views, so repeated calls do not add slides.
     */
    public void loadSliderImages(HashMap<String, String> file_maps) {
        mDemoSlider.clearSliderViews();
        for (final String name : file_maps.keySet()) {
            // Each slide loads its own URL; the click handler looks the same URL up again by the
            // captured key.
            DefaultSliderView sliderView = new DefaultSliderView(getActivity());
            sliderView.setImageUrl(file_maps.get(name));
            sliderView.setImageScaleType(ImageView.ScaleType.FIT_XY);
            sliderView.setOnSliderClickListener(new SliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(SliderView sliderView) {
                    // Full-screen translucent dialog previewing the tapped slide; because it is
                    // not cancelable, Back and outside touches do not close it, and only the close
                    // button does.
                    final Dialog nagDialog = new Dialog(getActivity(),
                            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    nagDialog.setCancelable(false);
                    nagDialog.setContentView(R.layout.preview_image);
                    ImageButton btnClose = nagDialog.findViewById(R.id.btnIvClose);
                    ImageButton viewInfo = nagDialog.findViewById(R.id.btnIvinformation);
                    ZoomageView ivPreview = nagDialog.findViewById(R.id.iv_preview_image);
                    // The information button from the preview layout is hidden for slider
                    // previews.
                    viewInfo.setVisibility(View.GONE);
                    // Picasso shows the placeholder while loading and the error drawable if the
                    // load fails; the image goes into a zoomable view.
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

    /**
     * Only the retry button is registered, with this fragment as its click listener.
     */
    private void AddListeners() {
        btnNoInternet.setOnClickListener(this);
    }

    private void initUtils() {
        // Slide-style indicator, with a two-second interval between slides.
        mDemoSlider.setIndicatorAnimation(IndicatorAnimations.SLIDE); //set indicator animation
        mDemoSlider.setScrollTimeInSec(2); //set scroll delay in seconds
        mDemoSlider.setAutoScrolling(true);
        // The horizontal menu gets its fixed EasyMenuAdapter here, before any data arrives, so it
        // shows even offline.
        rvHorizontalMenu.setHasFixedSize(true);
        rvHorizontalMenu.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvHorizontalMenu.setItemAnimator(new DefaultItemAnimator());
        rvHorizontalMenu.setAdapter(new EasyMenuAdapter(getActivity()));
    }

    private void findViews() {
        btnNoInternet = view.findViewById(R.id.btn_nointernet);
        linearLayout = view.findViewById(R.id.layoutnoInternet);
        rl_layoutmy = view.findViewById(R.id.layoutmy);
        rvHorizontalMenu = view.findViewById(R.id.rv_easyMenu);
        mDemoSlider = view.findViewById(R.id.slider);
        menu_recycle = view.findViewById(R.id.menuoptions);
        // The RecyclerView's own size is declared independent of its contents; the grid's layout
        // manager is set later, in the response callback.
        menu_recycle.setHasFixedSize(true);
    }

    @Override
    public void onClick(View v) {
        // Only the retry button is handled; other ids are ignored.
        if (v.getId() == R.id.btn_nointernet) {
            btnNoInternet.setBackgroundColor(Color.parseColor("#E7B4FC"));
            // Tints the button, then replaces this fragment with HomeFragmentFalse.
            replaceFragments(new HomeFragmentFalse());
        }
    }

    /**
     * Replaces whatever is in the activity's content_fragment container, tagging the new fragment
     * "abc" and animating its entry and the old one's exit.
     */
    private void replaceFragments(Fragment fragment) {
        //get the current fragment manager
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        //start the fragment transaction
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.enter_from_right);
        fragmentTransaction.replace(R.id.content_fragment, fragment, "abc");
        // The back stack entry lets Back restore this fragment.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

}
