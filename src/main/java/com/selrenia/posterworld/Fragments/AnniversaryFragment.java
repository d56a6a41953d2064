/*
 * Shows a searchable, pull-to-refresh list of anniversary entries fetched from a remote service.
 * onCreateView binds the views, builds the progress dialog, registers the refresh listener, starts
 * the first load and attaches the search watcher. Each load, first or from a swipe, runs
 * loadAniData, which checks connectivity and the key before callServiceAniData queues a Retrofit
 * call. The response callback builds a fresh RecyclerView adapter from the returned rows, and the
 * search watcher filters whichever adapter is current. The progress dialog and the refresh spinner
 * are shared state that both the success and failure callbacks clear.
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

import com.selrenia.posterworld.Adapters.AniListAdapter;
import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.ApiDetails.GetAniDataResult_pv2;
import com.selrenia.posterworld.ApiInterfaces.PostAniDataInterface;
import com.selrenia.posterworld.Comman.CommonEnviornment;
import com.selrenia.posterworld.Comman.CommonMethods;
import com.selrenia.posterworld.R;
import com.selrenia.posterworld.SharedPrefs.Pref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnniversaryFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    View view;
    Pref pref;
    private ProgressDialog pd;
    private PostAniDataInterface postAniDataInterface;
    private RecyclerView rvAniUsers;
    private boolean isValidsecurekey;
    /**
     * Status entries from the response; each one is checked for the success message and code.
     */
    private ArrayList<GetAniDataResult_pv2.GetAniDataResult> getAniDataResultArrayList;
    /**
     * Rows handed to the adapter, replaced on each successful load.
     */
    private ArrayList<GetAniDataResult_pv2.GetAniData> getAniDataArrayList;
    private AniListAdapter aniListAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private EditText searchInput;
    /**
     * Last text typed in the search box, updated on every change.
     */
    CharSequence search = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_anniversary, container, false);
        // Order matters: initViews binds the fields and initUtils creates the dialog before
        // loadAniData may show it or stop the spinner.
        initViews();
        initUtils();
        addOnClickListeners();
        loadAniData();
        // The call is asynchronous, so the adapter may still be null when the watcher is attached,
        // which is why onTextChanged checks it.
        searchFunction();
        return view;
    }

    private void searchFunction() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the adapter only exists once the data has been loaded
                if (aniListAdapter != null) {
                    // Filter.filter does its work off the main thread and posts the result back,
                    // so text typed before the first load finishes filters nothing.
                    aniListAdapter.getFilter().filter(s);
                }
                search = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Without a connection only a toast is shown, and a pull-to-refresh started offline stops its
     * spinner.
     */
    private void loadAniData() {
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            checkMenuCounterDataEntered(CommonEnviornment.APP_SECURE_KEY);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
        }
    }

    private void checkMenuCounterDataEntered(String securekey) {
        // TextUtils.isEmpty treats null and an empty string alike, so either one blocks the
        // request.
        if (TextUtils.isEmpty(securekey)) {
            isValidsecurekey = false;
        } else {
            isValidsecurekey = true;
        }
        if (isValidsecurekey) {
            callServiceAniData(securekey);
        } else {
            // No request is made on this path; the user only sees the invalid inputs toast.
            pd.dismiss();
            CommonMethods.showToast(getActivity(), CommonEnviornment.APP_INVALID_INPUTS_MSG);
        }
    }

    private void callServiceAniData(String securekey) {
        // A new service proxy is created from the shared client on each load.
        postAniDataInterface = PV2APIClient.getClient().create(PostAniDataInterface.class);
        Call<GetAniDataResult_pv2> call = postAniDataInterface.GET_ANI_DATA_RESULT_PV_2_CALL(securekey);
        // The dialog is shown before enqueue so it stays up while the request runs.
        pd.show();
        call.enqueue(new Callback<GetAniDataResult_pv2>() {
            @Override
            public void onResponse(Call<GetAniDataResult_pv2> call, Response<GetAniDataResult_pv2> response) {
                // Retrofit delivers this on the main thread, possibly after the fragment has left
                // its activity; getResources needs the fragment attached, so a detached fragment
                // drops the result.
                if (!isAdded()) {
                    return;
                }
                // Both indicators are cleared as soon as any response arrives, whatever it holds.
                pd.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
                GetAniDataResult_pv2 result = response.body();
                if (result != null && result.getAniDataResults != null) {
                    getAniDataResultArrayList = result.getAniDataResults;
                    // Each status entry is judged on its own; with one Success/Response entry and
                    // one other entry, the list is bound once and one error toast still appears.
                    for (GetAniDataResult_pv2.GetAniDataResult getAniDataResult : getAniDataResultArrayList) {
                        if (getAniDataResult.message.equals("Success") && getAniDataResult.code.equals("Response")) {
                            getAniDataArrayList = result.getAniData;
                            if (getAniDataArrayList != null) {
                                // The layout manager, animator and a new adapter are set on every
                                // successful load, so a refresh replaces the old adapter and later
                                // searches filter the new one.
                                rvAniUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rvAniUsers.setItemAnimator(new DefaultItemAnimator());
                                aniListAdapter = new AniListAdapter(getActivity(), getAniDataArrayList);
                                rvAniUsers.setAdapter(aniListAdapter);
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
                    // A null body, for example from a non-2xx response, or a missing status list
                    // shows the service error.
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<GetAniDataResult_pv2> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // Network errors and response conversion errors end up here; both indicators are
                // cleared and the service error is shown.
                mSwipeRefreshLayout.setRefreshing(false);
                pd.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    private void addOnClickListeners() {
        // A swipe calls onRefresh, which reruns the same load.
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initUtils() {
        getActivity().setTitle(getResources().getString(R.string.anni_title));
        pref = new Pref();
        pd = new ProgressDialog(getActivity());
        pd.setTitle(getResources().getString(R.string.app_name));
        pd.setMessage(getResources().getString(R.string.pleaseWait));
        // Because the dialog is non-cancelable, only the dismiss calls in the load paths close it.
        pd.setCancelable(false);
    }

    private void initViews() {
        rvAniUsers = view.findViewById(R.id.ani_recyclers);
        searchInput = view.findViewById(R.id.search_input);
        // All three ids must exist in fragment_anniversary, or later calls on these fields throw a
        // NullPointerException.
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayoutvar);
    }

    @Override
    public void onRefresh() {
        loadAniData();

    }
}
