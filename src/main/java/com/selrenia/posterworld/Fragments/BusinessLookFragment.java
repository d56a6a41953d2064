/*
 * Shows a list of business entries loaded from a remote service, with a horizontal strip of
 * industry tabs and a text search over the list. onCreateView looks up the views, builds the
 * progress dialog and tab labels, starts an asynchronous load, hooks the search box and builds the
 * tab strip, in that order. The load's callback stores the full list and installs a new adapter
 * over it. A tab click copies the matching entries into a reused list and installs a new adapter
 * over that copy, while typing filters whichever adapter is installed at the time. Pull-to-refresh
 * repeats the load, rebuilds the tab strip and restores the plain title.
 */
package com.selrenia.posterworld.Fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrenia.posterworld.Adapters.BusinessAdapter;
import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.ApiDetails.GetBusinessDataResult_pv2;
import com.selrenia.posterworld.ApiInterfaces.PostBusinessDataInterface;
import com.selrenia.posterworld.Comman.CommonMethods;
import com.selrenia.posterworld.R;
import com.selrenia.posterworld.SharedPrefs.Pref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own refresh listener, registered on the swipe layout in addOnClickListeners; its
 * onClick body is empty, so tab clicks are handled by the anonymous listeners that
 * showHorizontalLayout creates for each tab.
 */
public class BusinessLookFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Root view inflated in onCreateView; initViews finds every child view through it, so it must
     * be assigned before initViews runs.
     */
    View view;
    Pref pref;
    private RecyclerView rvBusinnesUsers;
    /**
     * Non-cancelable dialog shown when a request starts and dismissed in both response callbacks;
     * initUtils creates it, so any code that touches it must run after initUtils.
     */
    private ProgressDialog pd;
    /**
     * Rebuilt from the API client on every request rather than kept between requests.
     */
    private PostBusinessDataInterface postBusinessDataInterface;
    /**
     * Status entries from the last response whose status list was non-null; each entry is checked
     * for a success message and code.
     */
    private ArrayList<GetBusinessDataResult_pv2.GetBusinessDataResult> getBusinessDataResultArrayList;
    /**
     * Full business list from the last successful response; stays null until one arrives, which
     * the tab listeners check before filtering, and a later failed or unsuccessful load leaves the
     * previous list in place.
     */
    private ArrayList<GetBusinessDataResult_pv2.GetBusinessData> getBusinessDataArrayList;
    /**
     * Written only by checkMenuCounterDataEntered and read right after; true when the key passed
     * in is neither null nor empty.
     */
    private boolean isValidsecurekey;
    /**
     * The adapter the RecyclerView currently shows, either over the full list after a successful
     * load or over one industry's entries after a tab click; the search watcher filters whichever
     * one this holds.
     */
    private BusinessAdapter businessListAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Static, so every instance of this fragment class shares it, and it points at the container
     * of the instance whose initViews ran last.
     */
    private static LinearLayout layoutHolder;
    /**
     * One TextView per industry label, indexed like IndustirsType; reallocated at the same length
     * each time showHorizontalLayout runs.
     */
    private static TextView[] textHolder;
    /**
     * Tab labels from a string-array resource; a label's array index becomes its tab's view id,
     * and that id picks the filter branch on click.
     */
    private String[] IndustirsType;
    private EditText searchInput;

    /**
     * Last text the search watcher saw, stored on every change, including changes made before any
     * adapter exists.
     */
    CharSequence search = "";

    /**
     * Scratch list reused by every tab click: cleared, refilled with copies of the matching
     * entries, then handed to a new adapter, so the adapter installed by the previous click was
     * backed by this same list object.
     */
    private List<GetBusinessDataResult_pv2.GetBusinessData> ClonemData = new ArrayList<>();
    @Override
    public void onClick(View v) {

    }

    /**
     * The order matters: initViews fills the view fields, initUtils builds the dialog and labels
     * that the load and the tab strip use, and only then does the load start. The load runs
     * asynchronously, so the search watcher and tab strip are in place before any data arrives,
     * and clicks in that window return early.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_business_look, container, false);

        initViews();
        initUtils();
        addOnClickListeners();
        loadBusinessLookData();
        searchFunction();
        showHorizontalLayout();


        return view;
    }

    /**
     * Registers a watcher on the search box; only onTextChanged does work, and the before and
     * after hooks are empty.
     */
    private void searchFunction() {

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The filter runs on whatever adapter is current: the full list after loading, or
                // one industry after a tab click. businessListAdapter is assigned only in the
                // success path of the response or by a tab click; before that, typing is only
                // recorded.
                if (businessListAdapter != null) {
                    // Filtering is handed to the adapter's Filter. A later tab click or load
                    // installs a new adapter that starts unfiltered, and the text already in the
                    // box is applied to it only when the text changes again.
                    businessListAdapter.getFilter().filter(charSequence);
                }
                search= charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });



    }


    /**
     * Starts a load only when CommonMethods reports a network connection. Otherwise no callback
     * will ever stop the swipe spinner, so it is stopped here before the no-connection message
     * appears; on the first call from onCreateView the spinner is not running and this has no
     * visible effect.
     */
    private void loadBusinessLookData() {

        if (CommonMethods.isNetworkAvailable(getActivity())) {
            // The key passed here is a fixed non-empty literal, so the check in
            // checkMenuCounterDataEntered takes the request branch on every call from this method.
            checkMenuCounterDataEntered("YOUR_SECURE_KEY");
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Gates the request on the key. TextUtils.isEmpty is true for both null and a zero-length
     * string; in that case no request is sent and an error toast appears instead.
     */
    private void checkMenuCounterDataEntered(String securekey) {

        if(TextUtils.isEmpty(securekey)){
            isValidsecurekey = false;
        }else{
            isValidsecurekey = true;
        }

        if(isValidsecurekey){

            callServiceBusinessData(securekey);

        }else{

            pd.dismiss();
            CommonMethods.showToast(getActivity(),"Invalid inputs");
        }


    }


    /**
     * Creates the service interface, builds the call with the key and enqueues it, so the result
     * arrives later in onResponse or onFailure, and both of those dismiss the dialog shown here.
     */
    private void callServiceBusinessData(String securekey) {

        postBusinessDataInterface = PV2APIClient.getClient().create(PostBusinessDataInterface.class);

        Call<GetBusinessDataResult_pv2> call = postBusinessDataInterface.GET_BUSINESS_DATA_RESULT_PV_2_CALL(securekey);
        // The dialog cannot be cancelled by the user, so it stays on screen until one of the
        // callbacks dismisses it.
        pd.show();
        call.enqueue(new Callback<GetBusinessDataResult_pv2>() {

            @Override
            public void onResponse(Call<GetBusinessDataResult_pv2> call, Response<GetBusinessDataResult_pv2> response) {
                // The response can arrive after the fragment has been detached, when getActivity()
                // returns null and getResources() throws; returning here keeps the callback from
                // touching views, the dialog or resources.
                if (!isAdded()) {
                    return;
                }
                // Dialog and spinner are cleared before any branch, so every outcome below leaves
                // neither running; the later dismiss calls only repeat this.
                pd.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);

                // Retrofit returns a null body for non-2xx responses and for bodies that cannot be
                // converted. That case, like a missing status list, shows the service error.
                GetBusinessDataResult_pv2 getBusinessDataResult_pv2 = response.body();

                if (getBusinessDataResult_pv2 != null && getBusinessDataResult_pv2.getBusinessDataResults != null){

                    // Kept in a field, but it is read only in the loop just below.
                    getBusinessDataResultArrayList = getBusinessDataResult_pv2.getBusinessDataResults;

                    // Each status entry is handled on its own. Example: entries [Success/Response,
                    // any other pair] install the adapter once and then show one error toast; an
                    // empty status list shows nothing and leaves the current adapter on screen.
                    for (GetBusinessDataResult_pv2.GetBusinessDataResult businessDataResult : getBusinessDataResultArrayList) {

                        String code = businessDataResult.code;
                        String msg = businessDataResult.message;

                        // Both strings must match exactly, since equals compares case-sensitively,
                        // for an entry to count as a success.
                        if(msg.equals("Success") && code.equals("Response")){

                            // The business list comes from the top-level body, not from the status
                            // entry, so every success entry installs the same list.
                            getBusinessDataArrayList = getBusinessDataResult_pv2.getBusinessData;

                            if(getBusinessDataArrayList != null){


                                // A new layout manager, animator and adapter are set on every
                                // success, replacing any tab-filtered adapter, so a successful
                                // refresh always returns to the full list.
                                rvBusinnesUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rvBusinnesUsers.setItemAnimator(new DefaultItemAnimator());
                                // From here the search box filters this full-list adapter until a
                                // tab click replaces it.
                                businessListAdapter = new BusinessAdapter(getActivity(),getBusinessDataArrayList);
                                rvBusinnesUsers.setAdapter(businessListAdapter);

                                pd.dismiss();
                                mSwipeRefreshLayout.setRefreshing(false);


                            }else{

                                // Success status without a business list: the error toast appears
                                // and the previous adapter and list are kept.
                                pd.dismiss();

                                Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                            }
                        }else{

                            pd.dismiss();
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }

                }else{

                    // Null body or null status list: nothing on screen changes apart from the
                    // error toast.
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<GetBusinessDataResult_pv2> call, Throwable t) {
                // Same detach guard as in onResponse, since getResources() below also needs the
                // fragment to be attached.
                if (!isAdded()) {
                    return;
                }
                // A failed call also stops the swipe spinner and dialog, so the user can pull to
                // try again.
                mSwipeRefreshLayout.setRefreshing(false);

                pd.dismiss();

                Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The swipe layout's refresh listener is the only listener set here; tab listeners are
     * attached when the tabs are built.
     */
    private void addOnClickListeners() {

        mSwipeRefreshLayout.setOnRefreshListener(this);



    }

    /**
     * Sets the activity title and builds what later steps need: the progress dialog, marked
     * non-cancelable so the back key does not close it, and the industry labels the tab strip is
     * built from.
     */
    private void initUtils() {

        getActivity().setTitle(getResources().getString(R.string.business));
        pref = new Pref();
        pd = new ProgressDialog(getActivity());
        pd.setTitle(getResources().getString(R.string.app_name));
        pd.setMessage(getResources().getString(R.string.pleaseWait));
        pd.setCancelable(false);
        IndustirsType = getResources().getStringArray(R.array.category_business);

    }

    /**
     * Looks up the list, search box, swipe layout and tab container inside the inflated root;
     * every other method reads these fields.
     */
    private void initViews() {

       rvBusinnesUsers =view.findViewById(R.id.business_recyclers);
       searchInput = view.findViewById(R.id.search_input);
       mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayoutvar);
       layoutHolder =view.findViewById(R.id.layoutHolder);

    }

    @Override
    public void onRefresh() {

        loadBusinessLookData();
        layoutHolder.removeAllViews();
        showHorizontalLayout();
        getActivity().setTitle(getResources().getString(R.string.business));

    }
    /**
     * Clears the strip and adds one styled TextView per label, with the label's index as its view
     * id; the click listener reads that id to choose the industry. Example: the fourth label gets
     * id 3, and its click keeps the entries whose type is Pharmaceuticals.
     */
    private void showHorizontalLayout() {

        // One params object is shared by all tabs; wrap_content in both directions sizes each tab
        // to its text plus padding.
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Emptying the container first keeps repeated calls from onCreateView and onRefresh from
        // stacking two sets of tabs.
        layoutHolder.removeAllViews();
        textHolder = new TextView[IndustirsType.length];

        for (int i = 0; i < IndustirsType.length; i++) {
            TextView textView = new TextView(getActivity());
            // Index used as the id; the click listener compares it against 0 through 11.
            textView.setId(i);
            textView.setText(IndustirsType[i]);
            // setTextSize with a bare float is in scaled pixels, while the padding values are raw
            // pixels.
            textView.setTextSize(15);
            textView.setPadding(10, 10, 10, 10);
            textView.setLayoutParams(lparams);
            textView.setTextColor(Color.WHITE);
            // Each tab gets its own drawable, captured by its own listener, so recoloring on click
            // changes only the tab that was clicked.
            final GradientDrawable gd = new GradientDrawable();
            gd.setColor(0xff7b1fa2);
            gd.setCornerRadius(5);
            gd.setStroke(1, Color.BLACK);

            textView.setBackground(gd);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Until a load has brought the full list there is nothing to filter.
                    if (getBusinessDataArrayList == null) {
                        return;
                    }
                    // These are separate ifs, but a tab's id never changes, so at most one branch
                    // runs per click. Ids 0 through 11 each map to one hard-coded industry string
                    // that equals compares exactly against every entry's industirs_type; the
                    // visible label only goes into the title. A label at index 12 or higher has no
                    // branch, so clicking it does nothing.
                    if(textView.getId()==0){
                        // The title keeps this label until another tab click or a refresh replaces
                        // it.
                        getActivity().setTitle("Business> "+textView.getText().toString());
                        // The clicked tab's drawable gets the selected color and its text turns
                        // black; the other tabs keep whatever colors they already had.
                        gd.setColor(-16524603);
                        textView.setTextColor(Color.BLACK);
                        textView.setBackground(gd);

                        // Cleared before refilling, so the list holds only this click's matches.
                        ClonemData.clear();

                        for (GetBusinessDataResult_pv2.GetBusinessData businessData : getBusinessDataArrayList) {
                            if (businessData.industirs_type.equals("Construction")) {
                                // Each match is copied into a new GetBusinessData built from all
                                // of its fields, so the filtered list holds separate objects from
                                // the full list.
                                ClonemData.add(new GetBusinessDataResult_pv2.GetBusinessData(businessData.id, businessData.name, businessData.sampleimg,
                                        businessData.imageurl, businessData.imageurl2, businessData.imageurl3, businessData.imageurl4, businessData.likes, businessData.sharesC, businessData.commentsC, businessData.tName, businessData.description, businessData.industirs_type));
                            }
                        }
                        if (ClonemData != null) {
                            rvBusinnesUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvBusinnesUsers.setItemAnimator(new DefaultItemAnimator());
                            // A new adapter over the filtered list replaces the current one, so
                            // the search box filters this industry's entries from now on; with no
                            // matches the list is empty and nothing is shown.
                            businessListAdapter = new BusinessAdapter(getActivity(), ClonemData);
                            rvBusinnesUsers.setAdapter(businessListAdapter);
                            // Clears any dialog or swipe spinner that is still running, as the
                            // load callback does.
                            pd.dismiss();
                            mSwipeRefreshLayout.setRefreshing(false);

                        } else {
                            pd.dismiss();
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Id 1 keeps entries whose type equals Governments services; the steps match
                    // the id 0 branch.
                    if(textView.getId()==1){
                        gd.setColor(-16524603);
                        textView.setTextColor(Color.BLACK);
                        getActivity().setTitle("Business> "+textView.getText().toString());
                        textView.setBackground(gd);

                        ClonemData.clear();

                        for (GetBusinessDataResult_pv2.GetBusinessData businessData : getBusinessDataArrayList) {
                            if (businessData.industirs_type.equals("Governments services")) {
                                ClonemData.add(new GetBusinessDataResult_pv2.GetBusinessData(businessData.id, businessData.name, businessData.sampleimg,
                                        businessData.imageurl, businessData.imageurl2, businessData.imageurl3, businessData.imageurl4, businessData.likes, businessData.sharesC, businessData.commentsC, businessData.tName, businessData.description, businessData.industirs_type));
                            }
                        }
                        if (ClonemData != null) {
                            rvBusinnesUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvBusinnesUsers.setItemAnimator(new DefaultItemAnimator());
                            businessListAdapter = new BusinessAdapter(getActivity(), ClonemData);
                            rvBusinnesUsers.setAdapter(businessListAdapter);
                            pd.dismiss();
                            mSwipeRefreshLayout.setRefreshing(false);

                        } else {
                            pd.dismiss();
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Id 2 keeps entries whose type equals HealthCare, with the same steps as id
                    // 0.
                    if(textView.getId()==2){
                        gd.setColor(-16524603);
                        textView.setTextColor(Color.BLACK);
                        getActivity().setTitle("Business> "+textView.getText().toString());
                        textView.setBackground(gd);
                        ClonemData.clear();

                        for (GetBusinessDataResult_pv2.GetBusinessData businessData : getBusinessDataArrayList) {
                            if (businessData.industirs_type.equals("HealthCare")) {
                                ClonemData.add(new GetBusinessDataResult_pv2.GetBusinessData(businessData.id, businessData.name, businessData.sampleimg,
                                        businessData.imageurl, businessData.imageurl2, businessData.imageurl3, businessData.imageurl4, businessData.likes, businessData.sharesC, businessData.commentsC, businessData.tName, businessData.description, businessData.industirs_type));
                            }
                        }
                        if (ClonemData != null) {
                            rvBusinnesUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvBusinnesUsers.setItemAnimator(new DefaultItemAnimator());
                            businessListAdapter = new BusinessAdapter(getActivity(), ClonemData);
                            rvBusinnesUsers.setAdapter(businessListAdapter);
                            pd.dismiss();
                            mSwipeRefreshLayout.setRefreshing(false);

                        } else {
                            pd.dismiss();
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Id 3 keeps entries whose type equals Pharmaceuticals, with the same steps as
                    // id 0.
                    if(textView.getId()==3){
                        getActivity().setTitle("Business> "+textView.getText().toString());
                        gd.setColor(-16524603);
                        textView.setTextColor(Color.BLACK);
                        textView.setBackground(gd);

                        ClonemData.clear();

                        for (GetBusinessDataResult_pv2.GetBusinessData businessData : getBusinessDataArrayList) {
                            if (businessData.industirs_type.equals("Pharmaceuticals")) {
                                ClonemData.add(new GetBusinessDataResult_pv2.GetBusinessData(businessData.id, businessData.name, businessData.sampleimg,
                                        businessData.imageurl, businessData.imageurl2, businessData.imageurl3, businessData.imageurl4, businessData.likes, businessData.sharesC, businessData.commentsC, businessData.tName, businessData.description, businessData.industirs_type));
                            }
                        }
                        if (ClonemData != null) {
                            rvBusinnesUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvBusinnesUsers.setItemAnimator(new DefaultItemAnimator());
                            businessListAdapter = new BusinessAdapter(getActivity(), ClonemData);
                            rvBusinnesUsers.setAdapter(businessListAdapter);
                            pd.dismiss();
                            mSwipeRefreshLayout.setRefreshing(false);

                        } else {
                            pd.dismiss();
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }
                    // Id 4 keeps entries whose type equals Financial and Banking services, with
                    // the same steps as id 0.
                    if(textView.getId()==4){
                        getActivity().setTitle("Business> "+textView.getText().toString());
                        gd.setColor(-16524603);
                        textView.setTextColor(Color.BLACK);
                        textView.setBackground(gd);

                        ClonemData.clear();

                        for (GetBusinessDataResult_pv2.GetBusinessData businessData : getBusinessDataArrayList) {
                            if (businessData.industirs_type.equals("Financial and Banking services")) {
                                ClonemData.add(new GetBusinessDataResult_pv2.GetBusinessData(businessData.id, businessData.name, businessData.sampleimg,
                                        businessData.imageurl, businessData.imageurl2, businessData.imageurl3, businessData.imageurl4, businessData.likes, businessData.sharesC, businessData.commentsC, businessData.tName, businessData.description, businessData.industirs_type));
                            }
                        }
                        if (ClonemData != null) {
                            rvBusinnesUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvBusinnesUsers.setItemAnimator(new DefaultItemAnimator());
                            businessListAdapter = new BusinessAdapter(getActivity(), ClonemData);
                            rvBusinnesUsers.setAdapter(businessListAdapter);
                            pd.dismiss();
                            mSwipeRefreshLayout.setRefreshing(false);

                        } else {
                            pd.dismiss();
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Id 5 keeps entries whose type equals IT Industry, with the same steps as id
                    // 0.
                    if(textView.getId()==5){
                        getActivity().setTitle("Business> "+textView.getText().toString());
                        gd.setColor(-16524603);
                        textView.setTextColor(Color.BLACK);
                        textView.setBackground(gd);

                        ClonemData.clear();

                        for (GetBusinessDataResult_pv2.GetBusinessData businessData : getBusinessDataArrayList) {
                            if(businessData.industirs_type.equals("IT Industry")){
                                ClonemData.add(new GetBusinessDataResult_pv2.GetBusinessData(businessData.id, businessData.name, businessData.sampleimg,
                                        businessData.imageurl, businessData.imageurl2, businessData.imageurl3, businessData.imageurl4, businessData.likes, businessData.sharesC, businessData.commentsC, businessData.tName, businessData.description, businessData.industirs_type));
                            }
                        }
                        if (ClonemData != null) {
                            rvBusinnesUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvBusinnesUsers.setItemAnimator(new DefaultItemAnimator());
                            businessListAdapter = new BusinessAdapter(getActivity(), ClonemData);
                            rvBusinnesUsers.setAdapter(businessListAdapter);
                            pd.dismiss();
                            mSwipeRefreshLayout.setRefreshing(false);

                        } else {
                            pd.dismiss();
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Id 6 keeps entries whose type equals Manufacturing, with the same steps as
                    // id 0.
                    if(textView.getId()==6){
                        getActivity().setTitle("Business> "+textView.getText().toString());
                        gd.setColor(-16524603);
                        textView.setTextColor(Color.BLACK);
                        textView.setBackground(gd);

                        ClonemData.clear();

                        for (GetBusinessDataResult_pv2.GetBusinessData businessData : getBusinessDataArrayList) {
                            if(businessData.industirs_type.equals("Manufacturing")){
                                ClonemData.add(new GetBusinessDataResult_pv2.GetBusinessData(businessData.id, businessData.name, businessData.sampleimg,
                                        businessData.imageurl, businessData.imageurl2, businessData.imageurl3, businessData.imageurl4, businessData.likes, businessData.sharesC, businessData.commentsC, businessData.tName, businessData.description, businessData.industirs_type));
                            }
                        }
                        if (ClonemData != null) {
                            rvBusinnesUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvBusinnesUsers.setItemAnimator(new DefaultItemAnimator());
                            businessListAdapter = new BusinessAdapter(getActivity(), ClonemData);
                            rvBusinnesUsers.setAdapter(businessListAdapter);
                            pd.dismiss();
                            mSwipeRefreshLayout.setRefreshing(false);

                        } else {
                            pd.dismiss();
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Id 7 keeps entries whose type equals Transport, with the same steps as id 0.
                    if(textView.getId()==7){
                        gd.setColor(-16524603);
                        textView.setTextColor(Color.BLACK);
                        getActivity().setTitle("Business> "+textView.getText().toString());
                        textView.setBackground(gd);

                        ClonemData.clear();

                        for (GetBusinessDataResult_pv2.GetBusinessData businessData : getBusinessDataArrayList) {
                            if(businessData.industirs_type.equals("Transport")){
                                ClonemData.add(new GetBusinessDataResult_pv2.GetBusinessData(businessData.id, businessData.name, businessData.sampleimg,
                                        businessData.imageurl, businessData.imageurl2, businessData.imageurl3, businessData.imageurl4, businessData.likes, businessData.sharesC, businessData.commentsC, businessData.tName, businessData.description, businessData.industirs_type));
                            }
                        }
                        if (ClonemData != null) {
                            rvBusinnesUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvBusinnesUsers.setItemAnimator(new DefaultItemAnimator());
                            businessListAdapter = new BusinessAdapter(getActivity(), ClonemData);
                            rvBusinnesUsers.setAdapter(businessListAdapter);
                            pd.dismiss();
                            mSwipeRefreshLayout.setRefreshing(false);

                        } else {
                            pd.dismiss();
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Id 8 keeps entries whose type equals Security, with the same steps as id 0.
                    if(textView.getId()==8){
                        gd.setColor(-16524603);
                        textView.setTextColor(Color.BLACK);
                        getActivity().setTitle("Business> "+textView.getText().toString());
                        textView.setBackground(gd);

                        ClonemData.clear();

                        for (GetBusinessDataResult_pv2.GetBusinessData businessData : getBusinessDataArrayList) {
                            if(businessData.industirs_type.equals("Security")){
                                ClonemData.add(new GetBusinessDataResult_pv2.GetBusinessData(businessData.id, businessData.name, businessData.sampleimg,
                                        businessData.imageurl, businessData.imageurl2, businessData.imageurl3, businessData.imageurl4, businessData.likes, businessData.sharesC, businessData.commentsC, businessData.tName, businessData.description, businessData.industirs_type));
                            }
                        }
                        if (ClonemData != null) {
                            rvBusinnesUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvBusinnesUsers.setItemAnimator(new DefaultItemAnimator());
                            businessListAdapter = new BusinessAdapter(getActivity(), ClonemData);
                            rvBusinnesUsers.setAdapter(businessListAdapter);
                            pd.dismiss();
                            mSwipeRefreshLayout.setRefreshing(false);

                        } else {
                            pd.dismiss();
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }
                    // Id 9 keeps entries whose type equals Real Estate, with the same steps as id
                    // 0.
                    if(textView.getId()==9){
                        gd.setColor(-16524603);
                        textView.setTextColor(Color.BLACK);
                        getActivity().setTitle("Business> "+textView.getText().toString());
                        textView.setBackground(gd);

                        ClonemData.clear();

                        for (GetBusinessDataResult_pv2.GetBusinessData businessData : getBusinessDataArrayList) {
                            if(businessData.industirs_type.equals("Real Estate")){
                                ClonemData.add(new GetBusinessDataResult_pv2.GetBusinessData(businessData.id, businessData.name, businessData.sampleimg,
                                        businessData.imageurl, businessData.imageurl2, businessData.imageurl3, businessData.imageurl4, businessData.likes, businessData.sharesC, businessData.commentsC, businessData.tName, businessData.description, businessData.industirs_type));
                            }
                        }
                        if (ClonemData != null) {
                            rvBusinnesUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvBusinnesUsers.setItemAnimator(new DefaultItemAnimator());
                            businessListAdapter = new BusinessAdapter(getActivity(), ClonemData);
                            rvBusinnesUsers.setAdapter(businessListAdapter);
                            pd.dismiss();
                            mSwipeRefreshLayout.setRefreshing(false);

                        } else {
                            pd.dismiss();
                              Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }
                    // Id 10 keeps entries whose type equals Retails, with the same steps as id 0.
                    if(textView.getId()==10){
                        gd.setColor(-16524603);
                        textView.setTextColor(Color.BLACK);
                        getActivity().setTitle("Business> "+textView.getText().toString());
                        textView.setBackground(gd);

                        ClonemData.clear();

                        for (GetBusinessDataResult_pv2.GetBusinessData businessData : getBusinessDataArrayList) {
                            if(businessData.industirs_type.equals("Retails")){
                                ClonemData.add(new GetBusinessDataResult_pv2.GetBusinessData(businessData.id, businessData.name, businessData.sampleimg,
                                        businessData.imageurl, businessData.imageurl2, businessData.imageurl3, businessData.imageurl4, businessData.likes, businessData.sharesC, businessData.commentsC, businessData.tName, businessData.description, businessData.industirs_type));
                            }
                        }
                        if (ClonemData != null) {
                            rvBusinnesUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvBusinnesUsers.setItemAnimator(new DefaultItemAnimator());
                            businessListAdapter = new BusinessAdapter(getActivity(), ClonemData);
                            rvBusinnesUsers.setAdapter(businessListAdapter);
                            pd.dismiss();
                            mSwipeRefreshLayout.setRefreshing(false);

                        } else {
                            pd.dismiss();
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }
                    // Id 11 keeps entries whose type equals Electronics, with the same steps as id
                    // 0; this is the highest id with a branch.
                    if(textView.getId()==11){
                        gd.setColor(-16524603);
                        textView.setTextColor(Color.BLACK);
                        getActivity().setTitle("Business> "+textView.getText().toString());
                        textView.setBackground(gd);
                        ClonemData.clear();

                        for (GetBusinessDataResult_pv2.GetBusinessData businessData : getBusinessDataArrayList) {
                            if(businessData.industirs_type.equals("Electronics")){
                                ClonemData.add(new GetBusinessDataResult_pv2.GetBusinessData(businessData.id, businessData.name, businessData.sampleimg,
                                        businessData.imageurl, businessData.imageurl2, businessData.imageurl3, businessData.imageurl4, businessData.likes, businessData.sharesC, businessData.commentsC, businessData.tName, businessData.description, businessData.industirs_type));
                            }
                        }
                        if (ClonemData != null) {
                            rvBusinnesUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvBusinnesUsers.setItemAnimator(new DefaultItemAnimator());
                            businessListAdapter = new BusinessAdapter(getActivity(), ClonemData);
                            rvBusinnesUsers.setAdapter(businessListAdapter);
                            pd.dismiss();
                            mSwipeRefreshLayout.setRefreshing(false);

                        } else {
                            pd.dismiss();
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
            // Stored at the label's index, so textHolder[i] is always the tab for
            // IndustirsType[i].
            textHolder[i] = textView;
            // Horizontal orientation lays the tabs out side by side in a single row, in label
            // order.
            layoutHolder.setOrientation(LinearLayout.HORIZONTAL);
            layoutHolder.addView(textView);
        }
    }

}
