/*
 * Fetches page-history entries from a remote service and shows them in a list that can be searched
 * and refreshed by pulling down. onCreateView finds the views, builds a progress dialog that the
 * user cannot cancel, registers the fragment as the swipe listener, starts the first load and
 * attaches a watcher to the search box. Each load checks connectivity and the key, then sends an
 * asynchronous Retrofit request. Its callback either installs a new adapter built from the reply
 * or shows an error toast. The progress dialog and the swipe spinner are shared by all loads, and
 * both the response and failure callbacks turn them off.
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

import com.selrenia.posterworld.Adapters.PageFromHistoryAdapter;
import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.ApiDetails.GetPagefromhistoryDataResult_pv2;
import com.selrenia.posterworld.ApiInterfaces.PostPagefromhistoryDataInterface;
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
public class PageFromHistoryFragment extends Fragment implements View.OnClickListener ,SwipeRefreshLayout.OnRefreshListener{
    /**
     * Root view inflated in onCreateView; initViews looks up its children, so this must be
     * assigned first.
     */
    View view;
    private EditText searchInput;
    /**
     * Latest text of the search box, replaced on every change; starts empty.
     */
    CharSequence search = "";
    Pref pref;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ArrayList<GetPagefromhistoryDataResult_pv2.GetHistoryPageData> getHistoryPageDataArrayList;
    private RecyclerView rvpageFromHistoryUsers;
    private boolean isValidsecurekey;
    /**
     * Built once in initUtils and reused by every load; since it is not cancelable, only the
     * dismiss calls below close it.
     */
    private ProgressDialog pd;
    private PostPagefromhistoryDataInterface pagefromhistoryDataInterface;
    private PageFromHistoryAdapter pageFromHistoryAdapter;
    private ArrayList<GetPagefromhistoryDataResult_pv2.GetHistoryPageDataResult> getHistoryPageDataResultArrayList;


    public PageFromHistoryFragment() {
        // Required empty public constructor
    }


    /**
     * Order matters: initViews must run before addOnClickListeners and searchFunction, which use
     * the views it finds, and initUtils must run before loadPageFromHistoryData, which shows and
     * dismisses the progress dialog it creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_page_from_history, container, false);
        initViews();
        initUtils();
        addOnClickListeners();
        loadPageFromHistoryData();
        searchFunction();
        return view;
    }

    /**
     * Filtering goes through whichever adapter the last successful reply installed, so text typed
     * before the first reply filters nothing, and an adapter built by a later reply starts
     * unfiltered until the text changes again.
     */
    private void searchFunction() {
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When user changed the Text
                if (pageFromHistoryAdapter != null) {
                    pageFromHistoryAdapter.getFilter().filter(s);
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
     * Used for both the first load and every swipe refresh. With no network no request is sent and
     * no callback will run, so the spinner is stopped here.
     */
    private void loadPageFromHistoryData() {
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
     * TextUtils.isEmpty is true for both null and "", so either one takes the error branch; any
     * other string goes on to the request.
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

            callServicePageFromHistoryData(securekey);
        }else {
            pd.dismiss();
            CommonMethods.showToast(getActivity(), "Invalid inputs");
        }
    }

    private void callServicePageFromHistoryData(String securekey) {



        pagefromhistoryDataInterface = PV2APIClient.getClient().create(PostPagefromhistoryDataInterface.class);

        Call<GetPagefromhistoryDataResult_pv2> call = pagefromhistoryDataInterface.GET_PAGEFROMHISTORY_DATA_RESULT_PV_2_CALL(securekey);
        // Shown before the request is queued, and it stays up until onResponse or onFailure
        // dismisses it.
        pd.show();
        // Retrofit runs the request off the main thread and on Android delivers these callbacks on
        // the main thread, so they can touch views directly.
        call.enqueue(new Callback<GetPagefromhistoryDataResult_pv2>() {

            @Override
            public void onResponse(Call<GetPagefromhistoryDataResult_pv2> call, Response<GetPagefromhistoryDataResult_pv2> response) {
                // The reply may arrive after the fragment has been detached, when getResources
                // would throw; returning early avoids that.
                if (!isAdded()) {
                    return;
                }
                // Both indicators go off before any branch runs. An empty status list therefore
                // ends with neither rows nor a toast.
                pd.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
                // Retrofit gives a null body for non-success HTTP codes or an empty reply; that
                // case, like a missing status list, shows the service error.
                GetPagefromhistoryDataResult_pv2 getPagefromhistoryDataResult=response.body();
                if (getPagefromhistoryDataResult != null && getPagefromhistoryDataResult.getHistoryPageDataResults != null)
                {
                    getHistoryPageDataResultArrayList = getPagefromhistoryDataResult.getHistoryPageDataResults;
                    // Every status entry is handled in turn. With several entries, each successful
                    // one rebuilds the adapter from the same row list and each failing one shows
                    // its own toast.
                    for (GetPagefromhistoryDataResult_pv2.GetHistoryPageDataResult historyPageDataResult: getHistoryPageDataResultArrayList) {
                        //Checking the service status
                        if (historyPageDataResult.message.equals("Success")&& historyPageDataResult.code.equals("Response")){
                            // Reached only when message and code both match exactly, case
                            // included; message "Success" with code "Error" goes to the error
                            // toast instead.
                            getHistoryPageDataArrayList =getPagefromhistoryDataResult.getHistoryPageData;
                            if (getHistoryPageDataArrayList != null) {


                                rvpageFromHistoryUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rvpageFromHistoryUsers.setItemAnimator(new DefaultItemAnimator());

                                // Replaces any adapter from an earlier load; from now on the
                                // search watcher filters through this one.
                                pageFromHistoryAdapter = new PageFromHistoryAdapter(getActivity(), getHistoryPageDataArrayList);

                                rvpageFromHistoryUsers.setAdapter(pageFromHistoryAdapter);
                                pd.dismiss();
                                mSwipeRefreshLayout.setRefreshing(false);

                            }
                            else {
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
            public void onFailure(Call<GetPagefromhistoryDataResult_pv2> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // Covers transport errors and replies that could not be converted; the user sees
                // the same generic service error as a bad status.
                mSwipeRefreshLayout.setRefreshing(false);
                pd.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();

            }
        });

    }

    private void addOnClickListeners() {


        // Routes a pull-down to onRefresh, which reruns the whole load path.
        mSwipeRefreshLayout.setOnRefreshListener(this);

    }

    private void initUtils() {
        getActivity().setTitle(getResources().getString(R.string.menu_PageHistrory));
        pref =new Pref();
        pd = new ProgressDialog(getActivity());
        pd.setTitle(getResources().getString(R.string.app_name));
        pd.setMessage(getResources().getString(R.string.pleaseWait));
        pd.setCancelable(false);

    }

    private void initViews() {

        rvpageFromHistoryUsers =view.findViewById(R.id.historyPage_recyclers);
        searchInput =view.findViewById(R.id.search_input);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayoutvar);
    }

    @Override
    public void onRefresh() {

        // Follows the same path as the first load, so a refresh shows the progress dialog as well
        // as the spinner.
        loadPageFromHistoryData();
    }
}
