/*
 * Fetches success stories from a remote service and shows them in a searchable list that can be
 * pulled down to refresh. onCreateView binds the views, builds a blocking progress dialog,
 * registers the swipe listener, starts the first load and then attaches the search watcher. A
 * swipe reruns the same load path. A load checks the network, checks that the key is non-empty and
 * enqueues a Retrofit call. The call's callback stops the dialog and the refresh indicator, then
 * rebuilds the RecyclerView adapter from the returned rows for each status entry that reads
 * Success/Response. Typed text goes to whichever adapter the latest accepted reply created.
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

import com.selrenia.posterworld.Adapters.ContactMemberAdapter;
import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.ApiDetails.GetContactMembersDataResult_pv2;
import com.selrenia.posterworld.ApiInterfaces.PostContactMemberDataInterface;
import com.selrenia.posterworld.Comman.CommonMethods;
import com.selrenia.posterworld.R;
import com.selrenia.posterworld.SharedPrefs.Pref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment acts as its own swipe-refresh listener, so a pull runs the same load as the first
 * screen.
 */
public class ServiceMemberContactsFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Keeps the inflated layout so initViews can look up its child views after onCreateView
     * assigns it.
     */
    View view;

    private RecyclerView rvcontactmemberUsers;
    private ProgressDialog pd;
    /**
     * Set by checkMenuCounterDataEntered from whether the key is empty, and read right away to
     * choose between sending the request and showing an error.
     */
    private boolean isValidsecurekey;
    private PostContactMemberDataInterface postContactMemberDataInterface;
    /**
     * Holds the status entries of the last reply that had a non-null status list; each entry is
     * tested for a Success/Response pair.
     */
    private ArrayList<GetContactMembersDataResult_pv2.GetcontactmemberDataResult> getcontactmemberDataResultArrayList;
    /**
     * Holds the rows of the last accepted reply; these become the adapter's data.
     */
    private ArrayList<GetContactMembersDataResult_pv2.GetcontactmemberData> getcontactmemberDataArrayList;

    /**
     * Stays null until the first accepted reply, which is why the search watcher checks it before
     * filtering.
     */
    private ContactMemberAdapter contactMemberAdapter;
    CharSequence search = "";
    private EditText searchInput;

    Pref pref;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_service_member_contacts, container, false);
        // Order matters: views are bound before anything uses them, and the dialog built in
        // initUtils must exist before the load shows it. The reply arrives asynchronously, so the
        // adapter is still null when the watcher is attached.
        initViews();
        initUtils();
        addOnClickListeners();
        loadContactMemberData();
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
                if (contactMemberAdapter != null) {
                    contactMemberAdapter.getFilter().filter(s);
                }
                search = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void loadContactMemberData() {
        // With no network no request is made, so the current list stays as it is; any refresh
        // indicator is stopped.
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            // The key is a non-empty literal, so the emptiness check passes and the request is
            // sent.
            checkMenuCounterDataEntered("YOUR_SECURE_KEY");
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. In that case the flag becomes false, the
     * dialog is dismissed and "Invalid inputs" is shown, with no call to the service.
     */
    private void checkMenuCounterDataEntered(String secureKey) {
        if (TextUtils.isEmpty(secureKey)) {
            isValidsecurekey = false;

        } else {
            isValidsecurekey = true;
        }

        if (isValidsecurekey) {
            callServiceContactMemberData(secureKey);

        } else {
            pd.dismiss();
            CommonMethods.showToast(getActivity(), "Invalid inputs");
        }
    }

    private void callServiceContactMemberData(String secureKey) {
        // Each load creates a new service proxy from the client that PV2APIClient.getClient
        // returns.
        postContactMemberDataInterface = PV2APIClient.getClient().create(PostContactMemberDataInterface.class);
        Call<GetContactMembersDataResult_pv2> call = postContactMemberDataInterface.GET_CONTACT_MEMBERS_DATA_RESULT_PV_2_CALL(secureKey);
        // The dialog is not cancelable, so it covers the screen until one of the callbacks
        // dismisses it.
        pd.show();
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so views can be changed directly.
        call.enqueue(new Callback<GetContactMembersDataResult_pv2>() {
            @Override
            public void onResponse(Call<GetContactMembersDataResult_pv2> call, Response<GetContactMembersDataResult_pv2> response) {
                // A reply can arrive after the fragment is detached, when getResources() would
                // throw, so the callback stops here.
                if (!isAdded()) {
                    return;
                }
                // The dialog and refresh indicator are stopped before the body is read, so every
                // branch below starts with them off.
                pd.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
                final GetContactMembersDataResult_pv2 getContactMembersDataResultPv2 = response.body();
                // A null body (for example a non-2xx reply) or a missing status list shows the
                // service error.
                if (getContactMembersDataResultPv2 != null && getContactMembersDataResultPv2.getcontactmemberDataResults != null) {
                    getcontactmemberDataResultArrayList = getContactMembersDataResultPv2.getcontactmemberDataResults;
                    // Each status entry is handled on its own. For example, a list with one
                    // Success/Response entry and one other entry builds the adapter once and shows
                    // one error toast. An empty list changes nothing and shows no toast.
                    for (GetContactMembersDataResult_pv2.GetcontactmemberDataResult getcontactmemberDataResult : getcontactmemberDataResultArrayList) {
                        String message = getcontactmemberDataResult.message;
                        String code = getcontactmemberDataResult.code;
                        // The match is exact and case-sensitive: message "success" with code
                        // "Response" counts as a failure entry.
                        if (message.equals("Success") && code.equals("Response")) {
                            getcontactmemberDataArrayList = getContactMembersDataResultPv2.getcontactmemberData;
                            if (getcontactmemberDataArrayList != null) {
                                // Each accepted entry sets a layout manager, an animator and a new
                                // adapter, which replaces the list and any filter from an earlier
                                // load.
                                rvcontactmemberUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rvcontactmemberUsers.setItemAnimator(new DefaultItemAnimator());
                                contactMemberAdapter = new ContactMemberAdapter(getActivity(), getcontactmemberDataArrayList);
                                rvcontactmemberUsers.setAdapter(contactMemberAdapter);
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
            public void onFailure(Call<GetContactMembersDataResult_pv2> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // Network and conversion errors end here, and the list already on screen is left
                // as it was.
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
        // Sets the host activity's title to the contact screen label; getActivity() is non-null
        // here because onCreateView runs while the fragment is attached.
        getActivity().setTitle(getResources().getString(R.string.menu_ContactUs));
        pref = new Pref();
        // One dialog is built per view creation and shared by the load path and both callbacks.
        pd = new ProgressDialog(getActivity());
        pd.setTitle(getResources().getString(R.string.app_name));
        pd.setMessage(getResources().getString(R.string.pleaseWait));
        pd.setCancelable(false);

    }

    private void initViews() {
        // These ids must exist in the inflated layout; otherwise the fields stay null and the
        // later listener and load calls throw.
        rvcontactmemberUsers = view.findViewById(R.id.contactMember_recyclers);
        searchInput = view.findViewById(R.id.search_input);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayoutvar);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Uses the same path as the first load, so the progress dialog also appears; the indicator
        // is stopped by the callbacks or by the no-network branch.
        loadContactMemberData();
    }
}
