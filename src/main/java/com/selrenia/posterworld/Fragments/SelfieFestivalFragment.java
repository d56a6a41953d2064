/*
 * Requests selfie-festival entries from a remote service and lists them with a search box and
 * pull-to-refresh. onCreateView binds the views, builds a progress dialog the user cannot cancel,
 * sets the fragment as the refresh listener, loads once and then starts watching the search text.
 * Loading moves from a network check through a key check to an asynchronous Retrofit request. The
 * request's callback installs an adapter over the returned rows or shows a service error. Both
 * callbacks clear the shared progress dialog and swipe spinner.
 */
package com.selrenia.posterworld.Fragments;

import android.app.ProgressDialog;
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
import android.widget.Toast;

import com.selrenia.posterworld.Adapters.SelfiesAdapter;
import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.ApiDetails.GetSelfifestDataResult_pv2;
import com.selrenia.posterworld.ApiInterfaces.PostSelfifestDataInterface;
import com.selrenia.posterworld.Comman.CommonMethods;
import com.selrenia.posterworld.R;
import com.selrenia.posterworld.SharedPrefs.Pref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class SelfieFestivalFragment extends Fragment implements View.OnClickListener ,SwipeRefreshLayout.OnRefreshListener{
    /**
     * Root of the inflated layout, assigned before initViews looks up views inside it.
     */
    View view;

    private EditText searchInput;
    /**
     * Current search text, overwritten on every change; empty at start.
     */
    CharSequence search = "";
    Pref pref;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ArrayList<GetSelfifestDataResult_pv2.GetSelfiesData> getSelfiesDataArrayList;
    private RecyclerView rvselfiesUsers;
    private boolean isValidsecurekey;
    /**
     * One dialog is made in initUtils and reused for every request; it cannot be cancelled by the
     * user, so it closes only through dismiss.
     */
    private ProgressDialog pd;
    private PostSelfifestDataInterface postSelfifestDataInterface;
    private ArrayList<GetSelfifestDataResult_pv2.GetSelfiesDataResult> getSelfiesDataResultArrayList;
    private SelfiesAdapter selfiesAdapter;


    public SelfieFestivalFragment() {
        // Required empty public constructor
    }


    /**
     * Order matters: initViews must run before addOnClickListeners and searchFunction, which use
     * the views it finds, and initUtils must run before loadSelfiesData, which uses the progress
     * dialog it creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_selfie_festival, container, false);
        initViews();
        initUtils();
        addOnClickListeners();
        loadSelfiesData();
        searchFunction();
        return view;
    }

    /**
     * Filtering applies only once a successful reply has set selfiesAdapter. Each later reply
     * installs a new adapter that starts unfiltered regardless of the text already in the box.
     */
    private void searchFunction() {
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When user changed the Text
                if (selfiesAdapter != null) {
                    selfiesAdapter.getFilter().filter(s);
                }
                search = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Called by onCreateView and by onRefresh. Without a network the spinner is stopped here,
     * since no request and therefore no callback follows.
     */
    private void loadSelfiesData() {
        if (CommonMethods.isNetworkAvailable(getActivity()))
        {
            checkMenuCounterDataEntered("YOUR_SECURE_KEY");

        }
        else
        {
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * A null or empty key dismisses the dialog and shows a toast; any other value leads to the
     * request.
     */
    private void checkMenuCounterDataEntered(String securekey) {
        //validating the secure key
        if(TextUtils.isEmpty(securekey))
        {
            isValidsecurekey =false;
        }
        else
        {
            isValidsecurekey = true;
        }

        if (isValidsecurekey){

            callServiceSelfiesData(securekey);
        }else {
            pd.dismiss();
            CommonMethods.showToast(getActivity(), "Invalid inputs");
        }
    }

    private void callServiceSelfiesData(String securekey) {



        postSelfifestDataInterface = PV2APIClient.getClient().create(PostSelfifestDataInterface.class);

        Call<GetSelfifestDataResult_pv2> call = postSelfifestDataInterface.GET_SELFIFEST_DATA_RESULT_PV_2_CALL(securekey);
        // Shown just before queuing and kept up until the response or failure callback dismisses
        // it.
        pd.show();
        // Retrofit delivers these callbacks on the Android main thread, which lets them update
        // views.
        call.enqueue(new Callback<GetSelfifestDataResult_pv2>() {

            @Override
            public void onResponse(Call<GetSelfifestDataResult_pv2> call, Response<GetSelfifestDataResult_pv2> response) {
                // If the fragment was detached before the reply came back, nothing is touched,
                // because getResources would throw.
                if (!isAdded()) {
                    return;
                }
                // Clearing both indicators first means no branch below can leave them running; an
                // empty status list then shows neither rows nor a message.
                pd.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
                // Retrofit gives a null body for non-success HTTP codes or an empty reply; that
                // case, like a missing status list, shows the service error.
                GetSelfifestDataResult_pv2 getSelfifestDataResult=response.body();
                if (getSelfifestDataResult != null && getSelfifestDataResult.getSelfiesDataResults != null)
                {
                    getSelfiesDataResultArrayList = getSelfifestDataResult.getSelfiesDataResults;
                    // Each status entry is evaluated on its own. Several successes rebuild the
                    // adapter from the same rows, and several failures show several toasts.
                    for (GetSelfifestDataResult_pv2.GetSelfiesDataResult selfiesDataResult: getSelfiesDataResultArrayList) {
                        //Checking the service status
                        if (selfiesDataResult.message.equals("Success")&& selfiesDataResult.code.equals("Response")){
                            // Taken only when message is exactly "Success" and code is exactly
                            // "Response"; any other pair, such as "success" in lower case, shows
                            // the error toast.
                            getSelfiesDataArrayList =getSelfifestDataResult.getSelfiesData;
                            if (getSelfiesDataArrayList != null) {


                                rvselfiesUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rvselfiesUsers.setItemAnimator(new DefaultItemAnimator());

                                // Replaces the previous adapter, and the search watcher filters
                                // through this one afterwards.
                                selfiesAdapter = new SelfiesAdapter(getActivity(), getSelfiesDataArrayList);

                                rvselfiesUsers.setAdapter(selfiesAdapter);
                                pd.dismiss();
                                mSwipeRefreshLayout.setRefreshing(false);

                            }
                            else {
                                // Treats a success status with no row list as a service error.
                                pd.dismiss();
                                Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                            }



                        }
                        else
                        {
                            pd.dismiss();
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();

                        }

                    }
                }
                else
                {
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<GetSelfifestDataResult_pv2> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // Handles network failures and replies that could not be converted with the same
                // generic error toast.
                mSwipeRefreshLayout.setRefreshing(false);
                pd.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();

            }
        });

    }

    private void addOnClickListeners() {
        // A pull-down now calls onRefresh, which runs the full load again.
        mSwipeRefreshLayout.setOnRefreshListener(this);

    }

    private void initUtils() {
        getActivity().setTitle(getResources().getString(R.string.menu_SelfiFestival));
        pref =new Pref();
        pd = new ProgressDialog(getActivity());
        pd.setTitle(getResources().getString(R.string.app_name));
        pd.setMessage(getResources().getString(R.string.pleaseWait));
        pd.setCancelable(false);

    }

    private void initViews() {

        rvselfiesUsers =view.findViewById(R.id.selfies_recyclers);
        searchInput =view.findViewById(R.id.search_input);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayoutvar);
    }

    @Override
    public void onRefresh() {
        // Same path as the first load, so the progress dialog shows along with the spinner.
        loadSelfiesData();
    }
}
