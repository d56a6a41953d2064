/*
 * Builds a home screen with a fixed horizontal menu, an auto-scrolling image slider and a
 * two-column grid of menu options with counters. One menu-counter request fills both the slider
 * and the grid. When offline it shows a no-internet panel. The panel's button replaces this
 * fragment with a new instance, which runs the request again in its onCreateView.
 */
package com.selrenia.posterworld.Fragments;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.smarteist.autoimageslider.DefaultSliderView;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderLayout;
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

public class HomeFragmentFalse extends Fragment implements View.OnClickListener {

    View view;
    private RecyclerView rvHorizontalMenu,menu_recycle;
    private SliderLayout mDemoSlider;

    /*Interfaces Declaration*/
    private PostMenuItemCountersInterface menuItemCountersInterface;
    /*Array list Declaration*/
    private ArrayList<GetCounterMenuItemsResult_pv2.GetMenuItems> menuItemsArrayList;
    /**
     * Starts as an empty list so the clear in the response callback works on the first response;
     * each success then points it at the response's own list.
     */
    private ArrayList<GetCounterMenuItemsResult_pv2.AllSliderImages> allSliderImagesArrayList = new ArrayList<>();
    private ArrayList<GetCounterMenuItemsResult_pv2.AllCounterModels>  counterModelsArrayList;
    private ArrayList<GetCounterMenuItemsResult_pv2.MenuHomeOptinsImages>homeOptinsImagesArrayList;
    private boolean isValidsecurekey;

    /**
     * Grid adapter, rebuilt on each successful response that has both option images and counters.
     */
    MenuOptionsRecyclerAdapter adapter;
    Button btnNoInternet;
    LinearLayout linearLayout;
    RelativeLayout rllayoutmy;
    public HomeFragmentFalse() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         view= inflater.inflate(R.layout.fragment_home_fragment_false, container, false);
        // findViews must come first, since initUtils and AddListeners configure the views it looks
        // up.
        findViews();
        initUtils();
        AddListeners();
        // loadSliderData sends the one request that fills the counters and the slider.
        loadSliderData();
        return view;
    }
    private void loadSliderData() {
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            checkMenuCounterDataEntered("YOUR_SECURE_KEY");
        } else {
            // Shows the no-internet panel and gives the layout a fixed background color; no
            // request is sent.
            linearLayout.setVisibility(View.VISIBLE);
            rllayoutmy.setBackgroundColor(Color.parseColor("#E7B4FC"));
            Toast.makeText(getActivity(), getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * This method for loading now all couters .
     */
    private void  loadeallcouters(){
        // Same check and request as loadSliderData, but offline it only shows the toast and leaves
        // the panel hidden.
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            checkMenuCounterDataEntered("YOUR_SECURE_KEY");
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A null or empty key shows an "Invalid inputs" toast; any other key sends the single
     * menu-counter request.
     */
    private void  checkMenuCounterDataEntered(String secRetKey){

        if(TextUtils.isEmpty(secRetKey)){
            isValidsecurekey=false;

        }else{
            isValidsecurekey=true;
        }
        if(isValidsecurekey){
            callServiceMenuCounterData(secRetKey);
        }else{
            CommonMethods.showToast(getActivity(),"Invalid inputs");
        }
    }
    /**
     * This is used for call to service for getting  operation from the server.
     */
    private void  callServiceMenuCounterData(String secretkey){
       /*Create an instance of our POST API interface*/
        menuItemCountersInterface = PV2APIClient.getClient().create(PostMenuItemCountersInterface.class);
        Call<GetCounterMenuItemsResult_pv2> getCounterMenuItemsResult_pv2Call  = menuItemCountersInterface.ITEMS_RESULT_PV_2_CALL(secretkey);
        getCounterMenuItemsResult_pv2Call.enqueue(new Callback<GetCounterMenuItemsResult_pv2>() {
            @Override
            public void onResponse(Call<GetCounterMenuItemsResult_pv2> call, Response<GetCounterMenuItemsResult_pv2> response) {
                // A detached fragment cannot reach its activity or resources, so late responses
                // are ignored.
                if (!isAdded()) {
                    return;
                }

                GetCounterMenuItemsResult_pv2 getCounterMenuItemsResult_pv2 = response.body();

                if (getCounterMenuItemsResult_pv2 != null && getCounterMenuItemsResult_pv2.getMenuItems != null) {
                    menuItemsArrayList = getCounterMenuItemsResult_pv2.getMenuItems;
                    // Clears the list from the previous success, which is the earlier response's
                    // list, before the loop may replace the reference.
                    allSliderImagesArrayList.clear();
                    for(GetCounterMenuItemsResult_pv2.GetMenuItems getMenuItems:menuItemsArrayList){

                        if(getMenuItems.message.equals("Success")&&getMenuItems.code.equals("Response")){

                            counterModelsArrayList = getCounterMenuItemsResult_pv2.allCounterModels;
                            allSliderImagesArrayList = getCounterMenuItemsResult_pv2.allSliderImages;
                            homeOptinsImagesArrayList = getCounterMenuItemsResult_pv2.homeOptinsImages;
                            HashMap<String,String> file_maps = new HashMap<String, String>();

                            // Each slider image URL is stored under its position as a string key,
                            // so two images give keys "0" and "1".
                            for(int i=0;i<allSliderImagesArrayList.size();i++){
                                file_maps.put(""+i,allSliderImagesArrayList.get(i).imageurl);
                            }
                            loadSliderImages(file_maps);

                            // The grid is built only when both lists came back, and the two lists
                            // are handed to the adapter together.
                            if (homeOptinsImagesArrayList != null &&counterModelsArrayList!=null) {
                                menu_recycle.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                menu_recycle.setItemAnimator(new DefaultItemAnimator());
                                adapter = new MenuOptionsRecyclerAdapter(getActivity(), homeOptinsImagesArrayList,counterModelsArrayList);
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

                // Failures only show a toast; the no-internet panel stays hidden.
                Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();

            }
        });
    }


    /**
     * Replaces the slides. Order follows the HashMap keys, not the list positions.
     */
    public void loadSliderImages(HashMap<String,String> file_maps){
        // Clears old slides before adding new ones; these slides have no click action.
        mDemoSlider.clearSliderViews();
        for(String name : file_maps.keySet()){
            DefaultSliderView sliderView = new DefaultSliderView(getActivity());
            sliderView
                    .setImageUrl(file_maps.get(name));
            sliderView.setImageScaleType(ImageView.ScaleType.FIT_XY);
            mDemoSlider.addSliderView(sliderView);
        }
    }

    /**
     * These methods are used to add a click listeners to the views.
     * {@link View.OnClickListener#onClick(View)}.
     */
    private void  AddListeners(){
        // The retry button is the only view that uses this fragment's onClick.
        btnNoInternet.setOnClickListener(this);

    }
    /**
     * These methods are used to initialisations views or global valuables for java class.
     */
    private void  initUtils(){

        mDemoSlider.setIndicatorAnimation(IndicatorAnimations.SLIDE); //set indicator animation
        mDemoSlider.setScrollTimeInSec(2); //set scroll delay in seconds
        mDemoSlider.setAutoScrolling(true);

        // Fixed size lets RecyclerView skip measuring itself again when items change.
        rvHorizontalMenu.setHasFixedSize(true);

        rvHorizontalMenu.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        rvHorizontalMenu.setItemAnimator(new DefaultItemAnimator());

        // The horizontal menu adapter is built from the activity alone, so it does not wait for
        // the network.
        rvHorizontalMenu.setAdapter(new EasyMenuAdapter(getActivity()));
    }
    /**
     * These methods are used to finding views for layout.
     */
    private void findViews(){
        btnNoInternet =view.findViewById(R.id.btn_nointernet);
        linearLayout = view.findViewById(R.id.layoutnoInternet);
        rllayoutmy = view.findViewById(R.id.layoutmy);
       rvHorizontalMenu=view.findViewById(R.id.rv_easyMenu);
       mDemoSlider = view.findViewById(R.id.slider);
        menu_recycle=view.findViewById(R.id.menuoptions);
        // The grid is also marked fixed size; its adapter is set only after a successful response.
        menu_recycle.setHasFixedSize(true);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_nointernet:
                btnNoInternet.setBackgroundColor(Color.parseColor("#E7B4FC"));
                // A new instance runs onCreateView again, which repeats the network check and the
                // request.
                replaceFragments(new HomeFragmentFalse());
                break;
        }
    }
    /**
     * Replaces whatever is in the activity's content_fragment container, tagged "abc". The
     * transaction is added to the back stack, so Back returns to the screen before the
     * replacement. The two animation arguments are the enter and exit animations.
     */
    private void replaceFragments(Fragment fragment) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.enter_from_left, R.anim.enter_from_right);
        ft.replace(R.id.content_fragment, fragment, "abc");
        ft.addToBackStack(null);
        ft.commit();
    }

}
