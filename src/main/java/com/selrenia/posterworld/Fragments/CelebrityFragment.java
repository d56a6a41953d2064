/*
 * Shows a searchable, pull-to-refresh list of celebrity entries loaded by one network request.
 * onCreateView binds the views, creates the progress dialog and preferences, starts the request
 * and attaches the search watcher, in that order, since the request shows the dialog built in
 * initUtils. The Retrofit callback builds the list adapter, which the search watcher then filters.
 * A pull to refresh repeats the request through the same network check.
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

import com.selrenia.posterworld.Adapters.CelebrityAdapeter;
import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.ApiDetails.GetCelebrityDataResult_pv2;
import com.selrenia.posterworld.ApiInterfaces.PostCelebrityDataInterface;
import com.selrenia.posterworld.Comman.CommonMethods;
import com.selrenia.posterworld.R;
import com.selrenia.posterworld.SharedPrefs.Pref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CelebrityFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView rvCelebrityUsers;
    private EditText searchInput;
    private SwipeRefreshLayout mSwipeRefreshLayout;


    View view;
    Pref pref;

    /**
     * Set from whether the key is empty, and read right after being set.
     */
    private boolean isValidsecurekey;
    private ProgressDialog pd;


    private PostCelebrityDataInterface postCelebrityDataInterface;

    /**
     * Status entries and rows from the last response; a successful refresh replaces both, along
     * with the adapter.
     */
    private ArrayList<GetCelebrityDataResult_pv2.GetCelebrityDataResult> getCelebrityDataResultArrayList;
    private ArrayList<GetCelebrityDataResult_pv2.GetCelebrityData> getCelebrityDataArrayList;
    private CelebrityAdapeter celebrityAdapeter;

    public CelebrityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.fragment_celebrity, container, false);

        // initViews must run first because every later step uses the bound views.
        initViews();
        initUtils();
        addOnClickListeners();
        loadCelebrityData();
        searchFunction();

        return view;
    }


    private void searchFunction() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence search, int start, int before, int count) {
                // the adapter exists only once the data has been loaded
                if (celebrityAdapeter != null) {
                    celebrityAdapeter.getFilter().filter(search);
                }
                CelebrityFragment.this.search = search;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Latest search text, written by the watcher in searchFunction.
     */
    CharSequence search = "";

    private void loadCelebrityData() {
        // When offline, only a toast is shown, and a refresh spinner started by a pull is stopped.
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            checkMenuCounterDataEntered("YOUR_SECURE_KEY");
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
        }

    }

    private void checkMenuCounterDataEntered(String securekey) {

        // A null or empty key skips the request and shows "Invalid inputs"; on this path the
        // dialog has not been shown yet.
        if (TextUtils.isEmpty(securekey)) {

            isValidsecurekey = false;
        } else {
            isValidsecurekey = true;
        }

        if (isValidsecurekey) {
            callServiceCelebrityData(securekey);

        } else {
            pd.dismiss();
            CommonMethods.showToast(getActivity(), "Invalid inputs");
        }
    }

    private void callServiceCelebrityData(String securekey) {

        postCelebrityDataInterface = PV2APIClient.getClient().create(PostCelebrityDataInterface.class);
        final Call<GetCelebrityDataResult_pv2> call = postCelebrityDataInterface.GET_CELEBRITY_DATA_RESULT_PV_2_CALL(securekey);
        // The dialog is not cancelable, so it stays up until a callback dismisses it.
        pd.show();
        call.enqueue(new Callback<GetCelebrityDataResult_pv2>() {
            @Override
            public void onResponse(Call<GetCelebrityDataResult_pv2> call, Response<GetCelebrityDataResult_pv2> response) {
                // If the fragment is detached, getActivity and getResources cannot be used, so the
                // reply is dropped.
                if (!isAdded()) {
                    return;
                }
                pd.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
                GetCelebrityDataResult_pv2 getCelebrityDataResult2 = response.body();
                if (getCelebrityDataResult2 != null && getCelebrityDataResult2.getCelebrityDataResults != null) {
                    getCelebrityDataResultArrayList = getCelebrityDataResult2.getCelebrityDataResults;
                    // Each status entry is checked on its own. A match builds the adapter from the
                    // shared data list, and each entry that does not match shows a service-error
                    // toast. For example, entries Success/Response then Error/Response fill the
                    // list and then show one error toast.
                    for (GetCelebrityDataResult_pv2.GetCelebrityDataResult celebrityDataResult : getCelebrityDataResultArrayList) {
                        String messgae = celebrityDataResult.message;
                        String code = celebrityDataResult.code;

                        if (messgae.equals("Success") && code.equals("Response")) {
                            getCelebrityDataArrayList = getCelebrityDataResult2.getCelebrityData;
                            // A matching status with no data list also shows the service error and
                            // leaves the old list in place.
                            if (getCelebrityDataArrayList != null) {
                                rvCelebrityUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rvCelebrityUsers.setItemAnimator(new DefaultItemAnimator());
                                // A new adapter starts unfiltered, even if the search box already
                                // holds text.
                                celebrityAdapeter = new CelebrityAdapeter(getActivity(), getCelebrityDataArrayList);
                                rvCelebrityUsers.setAdapter(celebrityAdapeter);
                                pd.dismiss();
                                mSwipeRefreshLayout.setRefreshing(false);
                            } else {
                                pd.dismiss();
                                Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            pd.dismiss();
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();

                        }

                    }

                } else {
                    // A null body or a missing status list shows the service error.
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                }

            }


            @Override
            public void onFailure(Call<GetCelebrityDataResult_pv2> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // On a network or parse failure, the spinner stops, the dialog closes and the
                // service error is shown; the list keeps whatever it was showing.
                mSwipeRefreshLayout.setRefreshing(false);
                pd.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();

            }
        });

    }

    private void addOnClickListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initUtils() {
        // The title is set each time the view is created, so returning to this fragment restores
        // it.
        getActivity().setTitle(getResources().getString(R.string.celebrity));
        pref = new Pref();
        pd = new ProgressDialog(getActivity());
        pd.setTitle(getResources().getString(R.string.app_name));
        pd.setMessage(getResources().getString(R.string.pleaseWait));
        pd.setCancelable(false);
    }

    private void initViews() {
        rvCelebrityUsers = view.findViewById(R.id.celebrity_recyclers);
        searchInput = view.findViewById(R.id.search_input);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayoutvar);

    }

    @Override
    public void onRefresh() {
        // Repeats the request through the network check, which also stops the spinner when there
        // is no network.
        loadCelebrityData();
    }

    @Override
    public void onClick(View view) {

    }
}
