/*
 * Fetches the success stories list from a remote service and shows it in a RecyclerView with a
 * text filter and pull-to-refresh. onCreateView binds the views, prepares a non-cancelable
 * progress dialog, registers the swipe listener, starts a load and then adds the search watcher.
 * Each load checks the network and the key before enqueuing a Retrofit call. Its callback clears
 * the dialog and refresh indicator, then builds a new adapter from the reply's rows for each
 * status entry equal to Success/Response. Both swiping and the first view creation go through
 * loadSuccessStoriesData.
 */
package com.selrenia.posterworld.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.selrenia.posterworld.Adapters.SuccessStoriesAdapter;
import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.ApiDetails.GetSuccessStoriesDataResult_pv2;
import com.selrenia.posterworld.ApiInterfaces.PostSuccessStoriesDataInterface;
import com.selrenia.posterworld.Comman.CommonMethods;
import com.selrenia.posterworld.R;
import com.selrenia.posterworld.SharedPrefs.Pref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the SwipeRefreshLayout listener, so onRefresh runs the same load as opening
 * the screen.
 */
public class SuccessStoriesFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Keeps the inflated layout so that initViews can find child views in it.
     */
    View view;
    private RecyclerView rvsuccessStoriesUsers;
    private ProgressDialog pd;
    /**
     * Written by checkMenuCounterDataEntered from the key's emptiness and read immediately to
     * decide whether the request is sent.
     */
    private boolean isValidsecurekey;
    private PostSuccessStoriesDataInterface postSuccessStoriesDataInterface;
    /**
     * Holds the status entries from the last reply whose status list was non-null; each entry is
     * tested for Success/Response.
     */
    private ArrayList<GetSuccessStoriesDataResult_pv2.GetSuccessStoriesDataResult> getSuccessStoriesDataResultArrayList;
    /**
     * Holds the story rows from the last accepted reply, passed to the adapter as its data.
     */
    private ArrayList<GetSuccessStoriesDataResult_pv2.GetSuccessStoriesData> getSuccessStoriesDataArrayList;
    /**
     * Null until a reply is accepted, so the text watcher checks it before calling getFilter.
     */
    private SuccessStoriesAdapter successStoriesAdapter;
    CharSequence search = "";
    private EditText searchInput;
    Pref pref;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        view = inflater.inflate(R.layout.fragment_success_stories, container, false);
        // Views are bound first because the listener, the load and the watcher all use them, and
        // initUtils builds the dialog that the load shows. The load only enqueues, so the adapter
        // is still null when searchFunction runs.
        initViews();
        initUtils();
        addOnClickListeners();
        loadSuccessStoriesData();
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
                // Filters the adapter from the most recent successful load, if there was one;
                // search keeps the latest text typed.
                if (successStoriesAdapter != null) {
                    successStoriesAdapter.getFilter().filter(s);
                }
                search = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void loadSuccessStoriesData() {
        // With no network no request is made, so the current list stays as it is; any refresh
        // indicator is stopped.
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            // Passes a non-empty literal key, so the check below succeeds and the service call
            // goes out.
            checkMenuCounterDataEntered("YOUR_SECURE_KEY");
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Both null and "" count as empty for TextUtils.isEmpty. Then the flag is false, the dialog is
     * dismissed and "Invalid inputs" is shown without any request.
     */
    private void checkMenuCounterDataEntered(String secureKey) {
        if (TextUtils.isEmpty(secureKey)) {
            isValidsecurekey = false;

        } else {
            isValidsecurekey = true;
        }

        if (isValidsecurekey) {
            callServiceSuccessStoriesData(secureKey);

        } else {
            pd.dismiss();
            CommonMethods.showToast(getActivity(), "Invalid inputs");
        }
    }

    private void callServiceSuccessStoriesData(String secureKey) {
        // Each load creates a new service proxy from the client returned by
        // PV2APIClient.getClient.
        postSuccessStoriesDataInterface = PV2APIClient.getClient().create(PostSuccessStoriesDataInterface.class);
        Call<GetSuccessStoriesDataResult_pv2> call = postSuccessStoriesDataInterface.GET_SUCCESS_STORIES_DATA_RESULT_PV_2_CALL(secureKey);
        // Because the dialog cannot be cancelled, it stays up until onResponse or onFailure
        // dismisses it.
        pd.show();
        // The request runs in the background, and Retrofit on Android posts these callbacks to the
        // main thread, so views are updated in place.
        call.enqueue(new Callback<GetSuccessStoriesDataResult_pv2>() {
            @Override
            public void onResponse(Call<GetSuccessStoriesDataResult_pv2> call, Response<GetSuccessStoriesDataResult_pv2> response) {
                // The fragment may have been detached by the time the reply arrives;
                // getResources() would then throw, so nothing further runs.
                if (!isAdded()) {
                    return;
                }
                // Dismissing and stopping refresh first means every branch below leaves the dialog
                // and indicator off.
                pd.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
                final GetSuccessStoriesDataResult_pv2 getsuccessStoriesDataResultPv2 = response.body();
                // A null body (for example a non-2xx reply) or a missing status list shows the
                // service error.
                if (getsuccessStoriesDataResultPv2 != null && getsuccessStoriesDataResultPv2.getSuccessStoriesDataResults != null) {
                    getSuccessStoriesDataResultArrayList = getsuccessStoriesDataResultPv2.getSuccessStoriesDataResults;
                    // Every status entry is handled on its own. For example, two Success/Response
                    // entries build and set the adapter twice from the same rows. An empty status
                    // list leaves the screen unchanged with no toast.
                    for (GetSuccessStoriesDataResult_pv2.GetSuccessStoriesDataResult getSuccessStoriesDataResult : getSuccessStoriesDataResultArrayList) {
                        String message = getSuccessStoriesDataResult.message;
                        String code = getSuccessStoriesDataResult.code;
                        // The comparison is exact and case-sensitive, so message "Success" with
                        // code "response" counts as a failure and shows the service error.
                        if (message.equals("Success") && code.equals("Response")) {
                            getSuccessStoriesDataArrayList = getsuccessStoriesDataResultPv2.getSuccessStoriesData;
                            if (getSuccessStoriesDataArrayList != null) {
                                // Each accepted entry sets a fresh layout manager, animator and
                                // adapter, which drops the previous list and its filter state.
                                rvsuccessStoriesUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rvsuccessStoriesUsers.setItemAnimator(new DefaultItemAnimator());
                                successStoriesAdapter = new SuccessStoriesAdapter(getActivity(), getSuccessStoriesDataArrayList);
                                rvsuccessStoriesUsers.setAdapter(successStoriesAdapter);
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
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GetSuccessStoriesDataResult_pv2> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // Connection and parsing errors arrive here, and the list already shown is kept.
                mSwipeRefreshLayout.setRefreshing(false);
                pd.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void addOnClickListeners() {
        // This registers only the swipe listener.
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initUtils() {
        // Sets the host activity's title to the success stories label; getActivity() is non-null
        // because this runs inside onCreateView.
        getActivity().setTitle(getResources().getString(R.string.menu_Success));
        pref = new Pref();
        // A new dialog is built each time the view is created and is shared by the load path and
        // both callbacks.
        pd = new ProgressDialog(getActivity());
        pd.setTitle(getResources().getString(R.string.app_name));
        pd.setMessage(getResources().getString(R.string.pleaseWait));
        pd.setCancelable(false);
    }

    private void initViews() {
        // These ids must exist in fragment_success_stories; otherwise the fields are null and the
        // listener, load and watcher calls throw.
        rvsuccessStoriesUsers = view.findViewById(R.id.successStories_recyclers);
        searchInput = view.findViewById(R.id.search_input);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayoutvar);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Goes through the first-load path, so the progress dialog is shown as well; the indicator
        // is stopped in the callbacks or in the no-network branch.
        loadSuccessStoriesData();
    }
}
