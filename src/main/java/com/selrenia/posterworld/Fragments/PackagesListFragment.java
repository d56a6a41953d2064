/*
 * Lists packages from a Retrofit request in a vertical RecyclerView, with a search box that
 * filters the adapter and a swipe-to-refresh that repeats the load. onCreateView binds the views,
 * builds the progress dialog, registers the refresh listener, starts the load and attaches the
 * search watcher. The callback checks each status entry and, for a matching one, builds a new
 * PackagesAdapter over the top-level package list. Both callbacks dismiss the dialog while the
 * fragment is attached, and search text has an effect only once an adapter exists.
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

import com.selrenia.posterworld.Adapters.PackagesAdapter;
import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.ApiDetails.GetPackagesDataResult_pv2;
import com.selrenia.posterworld.ApiInterfaces.PostPackagesDataInterface;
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
public class PackagesListFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The inflated root; initViews reads every child from it.
     */
    View view;
    private RecyclerView rvPackageUsers;
    Pref pref;
    /**
     * Status entries, each checked for message "Success" and code "Response".
     */
    private ArrayList<GetPackagesDataResult_pv2.GetPackagesDataResult> getPackagesDataResultArrayList;
    private ArrayList<GetPackagesDataResult_pv2.GetPackagesData> getPackagesDataArrayList;
    private PostPackagesDataInterface postPackagesDataInterface;
    private boolean isValidsecurekey;
    /**
     * Non-cancelable dialog created in initUtils and shown just before each request.
     */
    private ProgressDialog pd;
    /**
     * Null until the first matching response, and replaced by a new instance on each later one.
     */
    private PackagesAdapter packagesAdapter;
    private EditText searchInput;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Latest search text, written by the watcher on every change.
     */
    CharSequence search = "";

    public PackagesListFragment() {
        // Required empty public constructor
    }

    /**
     * initUtils must run before loadPackagesData because the request path shows and dismisses the
     * progress dialog created there.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_packages_list, container, false);
        initViews();
        initUtils();
        addOnClickListeners();
        loadPackagesData();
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

                // Before the first successful response there is no adapter, so typed text is
                // stored in search but nothing is filtered.
                if (packagesAdapter != null) {
                    packagesAdapter.getFilter().filter(s);
                }
                search = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void loadPackagesData() {
        // Offline, the swipe spinner is stopped so a refresh gesture does not leave it spinning;
        // the progress dialog was never shown.
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            checkMenuCounterDataEntered("YOUR_SECURE_KEY");
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Any non-empty key sends the request; an empty or null one dismisses the dialog, which has
     * not been shown yet, and shows an "Invalid inputs" toast.
     */
    private void checkMenuCounterDataEntered(String securekey) {
        if (TextUtils.isEmpty(securekey)) {
            isValidsecurekey = false;
        } else {
            isValidsecurekey = true;
        }
        if (isValidsecurekey) {
            callServicePackagesData(securekey);
        } else {
            pd.dismiss();
            CommonMethods.showToast(getActivity(), "Invalid inputs");
        }
    }

    private void callServicePackagesData(String securekey) {
        postPackagesDataInterface = PV2APIClient.getClient().create(PostPackagesDataInterface.class);
        Call<GetPackagesDataResult_pv2> getPackagesDataResult_pv2Call = postPackagesDataInterface.GET_PACKAGES_DATA_RESULT_PV_2_CALL(securekey);
        // Shown before enqueue so the dialog covers the whole request; the callbacks dismiss it.
        pd.show();
        getPackagesDataResult_pv2Call.enqueue(new Callback<GetPackagesDataResult_pv2>() {
            @Override
            public void onResponse(Call<GetPackagesDataResult_pv2> call, Response<GetPackagesDataResult_pv2> response) {
                if (!isAdded()) {
                    return;
                }
                // The dialog and spinner are stopped before any branch below runs, so they are
                // already stopped whichever branch is taken.
                pd.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
                GetPackagesDataResult_pv2 result_pv = response.body();
                // A null body or a missing status list shows the service error.
                if (result_pv != null && result_pv.getPackagesDataResults != null) {
                    getPackagesDataResultArrayList = result_pv.getPackagesDataResults;
                    // A null message or code on an entry throws here. With an empty list the loop
                    // body never runs; the dialog and spinner were already stopped on entry.
                    for (GetPackagesDataResult_pv2.GetPackagesDataResult getPackagesDataResult : getPackagesDataResultArrayList) {
                        // Each entry is judged separately: with two entries, the first matching
                        // and the second not, the adapter is built and the service error toast
                        // still appears.
                        if (getPackagesDataResult.message.equals("Success")
                                && getPackagesDataResult.code.equals("Response")) {
                            // The package list is taken from the top level, so each matching entry
                            // rebuilds the same adapter.
                            getPackagesDataArrayList = result_pv.getPackagesData;
                            if (getPackagesDataArrayList != null) {
                                // Each time a fresh layout manager is set, and the adapter is
                                // given the full list; earlier search text is not reapplied by
                                // this code.
                                rvPackageUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rvPackageUsers.setItemAnimator(new DefaultItemAnimator());
                                packagesAdapter = new PackagesAdapter(getActivity(), getPackagesDataArrayList);
                                rvPackageUsers.setAdapter(packagesAdapter);
                                pd.dismiss();
                                mSwipeRefreshLayout.setRefreshing(false);
                            } else {
                                pd.dismiss();
                                // A matching status with no package list shows the service error
                                // and leaves any earlier adapter in place.
                                Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            pd.dismiss();
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // A missing body or status list also leaves the current list as it was.
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GetPackagesDataResult_pv2> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // A network or conversion failure stops both indicators and shows the service
                // error, and the previous list stays.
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
        // Uses getActivity() and getResources(), so the fragment must be attached, as it is inside
        // onCreateView.
        getActivity().setTitle(getResources().getString(R.string.menu_OurPackeges));
        pref = new Pref();
        pd = new ProgressDialog(getActivity());
        pd.setTitle(getResources().getString(R.string.app_name));
        pd.setMessage(getResources().getString(R.string.pleaseWait));
        // Not cancelable, so Back cannot dismiss it while the request runs.
        pd.setCancelable(false);
    }

    private void initViews() {
        rvPackageUsers = view.findViewById(R.id.package_recyclers);
        searchInput = view.findViewById(R.id.search_input);
        // Runs first in onCreateView because every later step reads these fields.
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayoutvar);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Refresh repeats the full load; offline it shows only a toast and stops the spinner.
     */
    @Override
    public void onRefresh() {
        loadPackagesData();
    }
}
