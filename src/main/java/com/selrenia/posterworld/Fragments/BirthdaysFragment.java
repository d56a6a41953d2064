/*
 * Shows a birthday list that the user can search and refresh by swiping, filled from a remote
 * service. onCreateView wires the views, dialog and refresh listener, then calls loadBirthdaysData
 * and finally attaches the text watcher. loadBirthdaysData requires a connection,
 * checkMenuCounterDataEntered requires a non-empty key, and callServiceBirthdaysData queues the
 * Retrofit request whose callback builds the adapter. The progress dialog, the swipe spinner and
 * the current adapter are shared between these methods and the text watcher. Success and failure
 * callbacks both clear the dialog and spinner, and results arriving after the fragment detaches
 * are ignored.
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

import com.selrenia.posterworld.Adapters.BirthdayAdapter;
import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.ApiDetails.GetBirthdaysDataResult_pv2;
import com.selrenia.posterworld.ApiInterfaces.PostBirthdayDataInterface;
import com.selrenia.posterworld.Comman.CommonEnviornment;
import com.selrenia.posterworld.Comman.CommonMethods;
import com.selrenia.posterworld.R;
import com.selrenia.posterworld.SharedPrefs.Pref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BirthdaysFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    View view;
    Pref pref;
    private ProgressDialog pd;
    private PostBirthdayDataInterface postBirthdayDataInterface;
    private RecyclerView rvBirthdayUsers;
    private boolean isValidsecurekey;
    /**
     * Status entries returned with the rows; a row list is bound only for an entry whose message
     * and code match the expected pair.
     */
    private ArrayList<GetBirthdaysDataResult_pv2.GetBirthdayDataResult> getBirthdayDataResults;
    /**
     * Rows given to BirthdayAdapter; the list is replaced on every good response.
     */
    private ArrayList<GetBirthdaysDataResult_pv2.GetBirthdayData> getBirthdayData;
    private BirthdayAdapter birthdayListAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private EditText searchInput;
    /**
     * Holds the latest search text as the user types.
     */
    CharSequence search="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_birthdays, container, false);
        // initViews must run before the rest, because initUtils, the listener setup and the load
        // all use the views it binds.
        initViews();
        initUtils();
        addOnClickListeners();
        loadBirthdaysData();
        // The watcher is attached after the request is queued; the callback has not run yet, so
        // the adapter can be null and the watcher guards for it.
        searchFunction();
        return view;
    }

    /**
     * No connection only shows a toast and resets the refresh indicator.
     */
    private void loadBirthdaysData() {
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            // This constant is non-empty, so the key check passes and a request is sent.
            checkMenuCounterDataEntered(CommonEnviornment.APP_SECURE_KEY);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
        }
    }
    private void searchFunction() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the adapter only exists once the data has been loaded
                if (birthdayListAdapter != null) {
                    // The adapter's Filter works asynchronously, so results appear shortly after
                    // each keystroke; typing before any data arrives is not applied.
                    birthdayListAdapter.getFilter().filter(s);
                }
                search=s;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void checkMenuCounterDataEntered(String securekey) {
        // TextUtils.isEmpty is true for both null and an empty string.
        if (TextUtils.isEmpty(securekey)) {
            isValidsecurekey = false;
        } else {
            isValidsecurekey = true;
        }
        if (isValidsecurekey) {
            callServiceBirthdaysData(securekey);
        } else {
            // Only the invalid inputs toast reaches the user; the request is skipped.
            pd.dismiss();
            CommonMethods.showToast(getActivity(), CommonEnviornment.APP_INVALID_INPUTS_MSG);
        }
    }

    private void callServiceBirthdaysData(String securekey) {
        // The service proxy is rebuilt from the shared client for every load.
        postBirthdayDataInterface = PV2APIClient.getClient().create(PostBirthdayDataInterface.class);
        Call<GetBirthdaysDataResult_pv2> call = postBirthdayDataInterface.BIRTHDAYS_DATA_RESULT_PV_2_CALL(securekey);
        // The dialog goes up before enqueue and stays up until a callback dismisses it.
        pd.show();
        call.enqueue(new Callback<GetBirthdaysDataResult_pv2>() {
            @Override
            public void onResponse(Call<GetBirthdaysDataResult_pv2> call, Response<GetBirthdaysDataResult_pv2> response) {
                // Callbacks run on the main thread but can arrive after the fragment has detached,
                // when getResources and getActivity are unusable, so the result is dropped.
                if (!isAdded()) {
                    return;
                }
                // Any response clears both indicators before its body is examined; the later
                // dismiss calls repeat this.
                pd.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
                GetBirthdaysDataResult_pv2 result = response.body();
                if (result != null && result.getBirthdayDataResults != null) {
                    getBirthdayDataResults = result.getBirthdayDataResults;
                    // Every status entry is checked separately: two matching entries bind the list
                    // twice, and each non-matching entry adds its own error toast.
                    for (GetBirthdaysDataResult_pv2.GetBirthdayDataResult birthdaysDataResult : getBirthdayDataResults) {
                        if (birthdaysDataResult.message.equals("Success") && birthdaysDataResult.code.equals("Response")) {
                            getBirthdayData = result.getBirthdayData;
                            if (getBirthdayData != null) {
                                // A fresh adapter is built on each successful load, so a refresh
                                // swaps it in and the watcher filters the new instance.
                                rvBirthdayUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rvBirthdayUsers.setItemAnimator(new DefaultItemAnimator());
                                birthdayListAdapter = new BirthdayAdapter(getActivity(), getBirthdayData);
                                rvBirthdayUsers.setAdapter(birthdayListAdapter);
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
                    // Empty body or no status list: the service error is shown.
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<GetBirthdaysDataResult_pv2> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // Timeouts, lost connections and unreadable bodies arrive here; the spinner and
                // dialog are cleared before the error toast.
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
        // Swipe gestures go to onRefresh, which repeats the load.
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initUtils() {
        getActivity().setTitle(getResources().getString(R.string.birthday));
        pref = new Pref();
        pd = new ProgressDialog(getActivity());
        pd.setTitle(getResources().getString(R.string.app_name));
        pd.setMessage(getResources().getString(R.string.pleaseWait));
        // The dialog is non-cancelable, so the back key cannot close it and only the dismiss calls
        // in the load paths do.
        pd.setCancelable(false);
    }

    private void initViews() {
        rvBirthdayUsers = view.findViewById(R.id.birthdays_recyclers);
        searchInput = view.findViewById(R.id.search_input);
        // These ids must exist in fragment_birthdays; a missing one leaves a null field and a
        // NullPointerException on first use.
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayoutvar);
    }

    @Override
    public void onRefresh() {
        loadBirthdaysData();

    }
}
