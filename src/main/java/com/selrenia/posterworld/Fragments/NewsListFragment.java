/*
 * Fetches a news list from a remote service and shows it in a RecyclerView, with a search box and
 * a horizontal row of category chips. onCreateView wires the views and helpers, queues the fetch
 * and builds the chips. The Retrofit callback then installs a NewsListAdapter over the full list
 * kept in getNewsDataArrayList. Typing filters through whichever adapter is current, while a chip
 * tap copies matching items into the shared NewsmData list and swaps in a new adapter over it.
 * Pull-to-refresh repeats the fetch and rebuilds the chips and the title. pd, mSwipeRefreshLayout
 * and newsListAdapter are shared by all these paths, so initViews and initUtils must run before
 * any of them.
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

import com.selrenia.posterworld.Adapters.NewsListAdapter;
import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.ApiDetails.GetNewsDataResult_pv2;
import com.selrenia.posterworld.ApiInterfaces.PostNewsDataInterface;
import com.selrenia.posterworld.Comman.CommonMethods;
import com.selrenia.posterworld.R;
import com.selrenia.posterworld.SharedPrefs.Pref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnRefreshListener so the SwipeRefreshLayout can call onRefresh on this fragment. The
 * OnClickListener method is empty; each chip gets its own anonymous listener instead.
 */
public class NewsListFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Root inflated in onCreateView. initViews looks up every child view through it, so it must be
     * set first.
     */
    View view;
    private PostNewsDataInterface postNewsDataInterface;
    /**
     * Written by checkMenuCounterDataEntered from whether the key is empty, and read right after
     * in the same call.
     */
    private boolean isValidsecurekey;
    private RecyclerView rvNewsUsers;
    /**
     * Status entries of the last response. Each one is checked for message "Success" and code
     * "Response".
     */
    private ArrayList<GetNewsDataResult_pv2.GetNewsDataResult> getNewsDataResultArrayList;
    /**
     * Full item list of the last accepted response. Chip taps filter from it and do nothing while
     * it is null, so every category view is rebuilt from this list.
     */
    private ArrayList<GetNewsDataResult_pv2.GetNewsData> getNewsDataArrayList;
    /**
     * Non-cancelable progress dialog made in initUtils. It is shown when a request is queued and
     * dismissed on each callback path.
     */
    private ProgressDialog pd;
    /**
     * Adapter currently on the RecyclerView. It is replaced on each successful response and on
     * each chip tap, and the search watcher filters whichever one is set when the user types.
     */
    private NewsListAdapter newsListAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Last text seen by the search watcher; it starts empty.
     */
    CharSequence search = "";
    private EditText searchInput;
    /**
     * Chip labels from R.array.category_news. Index i becomes chip id i, and the click handler
     * maps that id to a fixed news_type, so the array order must match that mapping.
     */
    private String[] newsCategories;
    /**
     * Static, so it is shared by every instance of this fragment. showHorizontalLayout replaces it
     * with a fresh array sized to the category count on each build.
     */
    private static TextView[] textHolder;
    /**
     * Static container for the chips, set from the current view in initViews. Each
     * showHorizontalLayout call empties it and fills it again.
     */
    private static LinearLayout layoutHolder;
    /**
     * Reusable buffer of copied items for the selected chip. A tap clears and refills it before
     * handing it to a new adapter, so the adapter on screen holds this same list object.
     */
    private List<GetNewsDataResult_pv2.GetNewsData> NewsmData = new ArrayList<GetNewsDataResult_pv2.GetNewsData>();

    Pref pref;
    public NewsListFragment() {
        // Required empty public constructor
    }


    /**
     * Steps run in a required order. initViews finds the views that every later step touches, and
     * initUtils creates pd and newsCategories, which loadNewsData and showHorizontalLayout read.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view =  inflater.inflate(R.layout.fragment_news_list, container, false);

        initViews();
        initUtils();
        addOnClickListeners();
        // Only queues the request or shows the offline toast. The list appears later, from the
        // callback.
        loadNewsData();
        searchFunction();
        // Builds the chips right away from newsCategories, before any data arrives. Taps are
        // ignored until getNewsDataArrayList is filled.
        showHorizontalLayout();

        return view;
    }



    /**
     * Routes every edit of the search box to the current adapter's Filter and keeps the text in
     * search.
     */
    private void searchFunction() {

        // A TextWatcher fires on every change to the text, including changes made in code through
        // setText.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The filter runs on the adapter current at the moment of typing; text typed
                // before the first response finds newsListAdapter unset and is only recorded.
                if (newsListAdapter != null) {
                    newsListAdapter.getFilter().filter(s);
                }
                search = s;

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



    /**
     * Entry point for both the first load and pull-to-refresh. With a connection it passes the
     * fixed key to checkMenuCounterDataEntered. Without one it stops the refresh spinner and shows
     * the no-internet toast, and the list already on screen stays.
     */
    private void loadNewsData() {

        if (CommonMethods.isNetworkAvailable(getActivity())) {
            checkMenuCounterDataEntered("YOUR_SECURE_KEY");
        } else {
            // Needed for the refresh path: no callback will come, so without this the spinner
            // started by the swipe would keep turning.
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(),getResources().getString(R.string.app_no_internate_msg_E),Toast.LENGTH_LONG).show();
        }

    }





    /**
     * Allows the request only for a non-empty key. TextUtils.isEmpty is true for both null and "",
     * so either one leads to the "Invalid inputs" toast instead of a call.
     */
    private void checkMenuCounterDataEntered(String secureKey) {
        if(TextUtils.isEmpty(secureKey)) {
            isValidsecurekey = false;
        } else {
            isValidsecurekey = true;
        }


        if(isValidsecurekey) {

            callServiceNewsData(secureKey);
        } else {
            // pd has not been shown on this path, since only callServiceNewsData shows it.
            pd.dismiss();
            CommonMethods.showToast(getActivity(),"Invalid inputs");
        }
    }

    /**
     * Builds the Retrofit service, queues one asynchronous call and shows pd until a callback
     * runs. Each call to this method creates a new service from PV2APIClient.getClient().
     */
    private void callServiceNewsData(String secureKey) {
        postNewsDataInterface = PV2APIClient.getClient().create(PostNewsDataInterface.class);
        Call<GetNewsDataResult_pv2> call = postNewsDataInterface.GET_NEWS_DATA_RESULT_PV_2_CALL(secureKey);
        // Shown before the reply arrives. Because it can't be cancelled, it covers the screen
        // until onResponse or onFailure dismisses it.
        pd.show();
        // enqueue returns at once. Retrofit on Android runs these callbacks on the main thread,
        // which is why they can touch views directly.
        call.enqueue(new Callback<GetNewsDataResult_pv2>() {
            @Override
            public void onResponse(Call<GetNewsDataResult_pv2> call, Response<GetNewsDataResult_pv2> response) {
                // The reply may arrive after the fragment was detached. getResources() would then
                // throw and getActivity() would be null, so the callback stops here.
                if (!isAdded()) {
                    return;
                }
                // Closed up front so that every branch below leaves the dialog and the spinner
                // closed; the later dismiss calls repeat this.
                pd.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
                // body() gives null when the HTTP status is not a success one. That case, like a
                // missing status list, shows the service error.
                GetNewsDataResult_pv2 getNewsDataResult_pv2 = response.body();

                // Only a body that carries a status list reaches the per-entry check. Anything
                // else shows a single service-error toast.
                if (getNewsDataResult_pv2 != null && getNewsDataResult_pv2.getNewsDataResults != null) {
                    getNewsDataResultArrayList = getNewsDataResult_pv2.getNewsDataResults;
                    // Runs once per status entry. With two entries the check, and its toast or
                    // adapter swap, runs twice and the last one decides what is shown.
                    for (GetNewsDataResult_pv2.GetNewsDataResult item : getNewsDataResultArrayList) {
                        // Both fields must match exactly, including case. For example, message
                        // "success" fails the check and shows the error toast.
                        if (item.message.equals("Success") && item.code.equals("Response")) {
                            // The items come from the body's getNewsData, not from the status
                            // entry.
                            getNewsDataArrayList = getNewsDataResult_pv2.getNewsData;
                            if (getNewsDataArrayList != null) {
                                rvNewsUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rvNewsUsers.setItemAnimator(new DefaultItemAnimator());
                                // A new adapter over the full list replaces any filtered one, so a
                                // refresh also drops the current chip selection from the list.
                                newsListAdapter = new NewsListAdapter(getActivity(), getNewsDataArrayList);
                                rvNewsUsers.setAdapter(newsListAdapter);
                                pd.dismiss();
                                mSwipeRefreshLayout.setRefreshing(false);
                            } else {
                                pd.dismiss();
                                Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // A status entry that is not the success pair shows the error toast,
                            // and whatever list is already on screen stays.
                            pd.dismiss();
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // Reached for a null body, for example on an HTTP 500, or for a body without a
                    // status list.
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<GetNewsDataResult_pv2> call, Throwable t) {
                // Same detach guard as in onResponse. onFailure covers network errors and errors
                // while making or reading the call, not HTTP error statuses, which reach
                // onResponse.
                if (!isAdded()) {
                    return;
                }
                // Stops the spinner; otherwise a failed refresh would keep it turning.
                mSwipeRefreshLayout.setRefreshing(false);
                pd.dismiss();
                Toast.makeText(getActivity(),getResources().getString(R.string.service_error_msg_E),Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Only the refresh listener is wired. This fragment is that listener, so a swipe calls
     * onRefresh.
     */
    private void addOnClickListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Sets the activity title and creates Pref, the progress dialog and the category labels. Must
     * run before loadNewsData and showHorizontalLayout, which read pd and newsCategories.
     */
    private void initUtils() {

        getActivity().setTitle(getResources().getString(R.string.news));
        pref = new Pref();
        pd = new ProgressDialog(getActivity());
        pd.setTitle(getResources().getString(R.string.app_name));
        pd.setMessage(getResources().getString(R.string.pleaseWait));
        // Not cancelable, so the back key does not hide it; only the callbacks and the invalid-key
        // branch dismiss it.
        pd.setCancelable(false);
        newsCategories = getResources().getStringArray(R.array.category_news);
    }

    /**
     * Looks up the views in the inflated root. The ids must exist in fragment_news_list, or the
     * fields stay null.
     */
    private void initViews() {

        rvNewsUsers = view.findViewById(R.id.news_recyclers);
        searchInput = view.findViewById(R.id.search_input);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayoutvar);
        // Assigns the static layoutHolder, so a newer instance's container replaces an older
        // one's.
        layoutHolder = view.findViewById(R.id.layoutHolder);
    }



    @Override
    public void onClick(View v) {


    }

    /**
     * Pull-to-refresh: queues a new fetch, rebuilds the chips so any highlighted chip returns to
     * its default look, and resets the title that a chip tap changed to "News Today > ...".
     */
    @Override
    public void onRefresh() {
        loadNewsData();
        // showHorizontalLayout also empties layoutHolder, so the chips are removed before the
        // rebuild either way.
        layoutHolder.removeAllViews();

        showHorizontalLayout();
        getActivity().setTitle(getResources().getString(R.string.news));
    }

    /**
     * Builds one TextView chip per entry of newsCategories inside layoutHolder, each with its own
     * GradientDrawable background and click listener. A chip's id equals its array index. For
     * example, with twelve labels the ids run from 0 to 11 and match the branches below; a chip
     * with an id above 11 passes the null check and then changes nothing.
     */
    private void showHorizontalLayout() {
        // One params object is shared by all chips, and each chip wraps its content in both
        // directions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Emptying the container first stops repeated calls from stacking a second row of chips.
        layoutHolder.removeAllViews();
        textHolder = new TextView[newsCategories.length];
        for (int i = 0; i < newsCategories.length; i++) {
            final TextView textView = new TextView(getActivity());
            // The click handler reads this id back to choose the category, so it is also the index
            // into newsCategories.
            textView.setId(i);
            textView.setText(newsCategories[i]);
            // setTextSize(float) takes scaled pixels, while the padding and corner radius here are
            // raw pixels.
            textView.setTextSize(15.0f);
            textView.setPadding(10, 10, 10, 10);
            textView.setLayoutParams(params);
            textView.setTextColor(Color.WHITE);

            // Each chip gets its own drawable, captured by its listener, so changing the colour on
            // a tap recolours only that chip.
            final GradientDrawable gd = new GradientDrawable();
            gd.setColor(-8708190);
            gd.setCornerRadius(5.0f);
            // The outline is a 1px opaque black stroke.
            gd.setStroke(1, Color.BLACK);

            textView.setBackground(gd);


            // Each tap filters the full list by one fixed news_type chosen by the chip id, marks
            // the chip, sets the title and shows the result in a new adapter. Chips tapped earlier
            // keep their marked look until onRefresh rebuilds the row.
            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Until a load has brought the full list there is nothing to filter.
                    if (getNewsDataArrayList == null) {
                        return;
                    }
                    // Every branch takes the same steps: recolour the chip background, switch its
                    // text to black, set the title to "News Today > " plus the chip label, then
                    // rebuild NewsmData for that branch's type.
                    if (textView.getId() == 0) {
                        getActivity().setTitle("News Today" + " > " + textView.getText().toString());
                        gd.setColor(15627776);
                        textView.setTextColor(Color.BLACK);
                        textView.setBackground(gd);
                        // Cleared because NewsmData is reused across taps; without this, a second
                        // tap would add its items to the first category's.
                        NewsmData.clear();
                        // Keeps the server's order. news_type must equal the literal exactly, so
                        // "Entertainment" is not picked up.
                        for (GetNewsDataResult_pv2.GetNewsData newsData :getNewsDataArrayList) {
                            if (newsData.news_type.equals("ENTERTAINMENT")) {
                                // Each match is copied through the six-field constructor rather
                                // than added as the same object, so NewsmData holds its own item
                                // objects.
                                NewsmData.add(new GetNewsDataResult_pv2.GetNewsData(newsData.id
                                        , newsData.name
                                        , newsData.sampleimg
                                        , newsData.imageurl
                                        , newsData.tName
                                        , newsData.news_type
                                ));
                            }
                        }
                        if (NewsmData != null) {
                            rvNewsUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvNewsUsers.setItemAnimator(new DefaultItemAnimator());
                            // The adapter receives the shared NewsmData object itself, so a later
                            // tap's clear and refill also change this adapter's list. The new
                            // adapter set after each refill is what displays the new items.
                            newsListAdapter = new NewsListAdapter(getActivity(), NewsmData);
                            rvNewsUsers.setAdapter(newsListAdapter);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }

                    }
                    // For example, a full list typed SPORTS, FOOD, SPORTS gives two items for chip
                    // id 1, and the title becomes "News Today > " plus the label at index 1.
                    if (textView.getId() == 1) {
                        gd.setColor(15627776);
                        getActivity().setTitle("News Today" + " > " + textView.getText().toString());
                        textView.setTextColor(Color.BLACK);
                        textView.setBackground(gd);
                        NewsmData.clear();
                        for (GetNewsDataResult_pv2.GetNewsData newsData :getNewsDataArrayList) {
                            if (newsData.news_type.equals("SPORTS")) {
                                NewsmData.add(new GetNewsDataResult_pv2.GetNewsData(newsData.id
                                        , newsData.name
                                        , newsData.sampleimg
                                        , newsData.imageurl
                                        , newsData.tName
                                        , newsData.news_type
                                ));
                            }
                        }
                        if (NewsmData != null) {
                            rvNewsUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvNewsUsers.setItemAnimator(new DefaultItemAnimator());
                            newsListAdapter = new NewsListAdapter(getActivity(), NewsmData);
                            rvNewsUsers.setAdapter(newsListAdapter);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }
                    if (textView.getId() == 2) {
                        gd.setColor(15627776);
                        getActivity().setTitle("News Today" + " > " + textView.getText().toString());
                        textView.setTextColor(Color.BLACK);
                        textView.setBackground(gd);
                        NewsmData.clear();
                        for (GetNewsDataResult_pv2.GetNewsData newsData :getNewsDataArrayList) {
                            if (newsData.news_type.equals("AGRICULTURE")) {
                                NewsmData.add(new GetNewsDataResult_pv2.GetNewsData(newsData.id
                                        , newsData.name
                                        , newsData.sampleimg
                                        , newsData.imageurl
                                        , newsData.tName
                                        , newsData.news_type
                                ));
                            }
                        }
                        if (NewsmData != null) {
                            rvNewsUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvNewsUsers.setItemAnimator(new DefaultItemAnimator());
                            newsListAdapter = new NewsListAdapter(getActivity(), NewsmData);
                            rvNewsUsers.setAdapter(newsListAdapter);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }

                    }
                    // Ids 3, 4 and 5 each set their own background value; every other id reuses
                    // the value of ids 0 to 2.
                    if (textView.getId() == 3) {
                        getActivity().setTitle("News Today" + " > " + textView.getText().toString());
                        gd.setColor(255);
                        textView.setTextColor(Color.BLACK);
                        textView.setBackground(gd);
                        NewsmData.clear();
                        for (GetNewsDataResult_pv2.GetNewsData newsData :getNewsDataArrayList) {
                            if (newsData.news_type.equals("MONEY")) {
                                NewsmData.add(new GetNewsDataResult_pv2.GetNewsData(newsData.id
                                        , newsData.name
                                        , newsData.sampleimg
                                        , newsData.imageurl
                                        , newsData.tName
                                        , newsData.news_type
                                ));
                            }
                        }
                        if (NewsmData != null) {
                            rvNewsUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvNewsUsers.setItemAnimator(new DefaultItemAnimator());
                            newsListAdapter = new NewsListAdapter(getActivity(), NewsmData);
                            rvNewsUsers.setAdapter(newsListAdapter);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }

                    }
                    if (textView.getId() == 4) {
                        getActivity().setTitle("News Today" + " > " + textView.getText().toString());
                        gd.setColor(65535);
                        textView.setTextColor(Color.BLACK);
                        textView.setBackground(gd);
                        NewsmData.clear();
                        for (GetNewsDataResult_pv2.GetNewsData newsData :getNewsDataArrayList) {
                            if (newsData.news_type.equals("LIFESTYLE")) {
                                NewsmData.add(new GetNewsDataResult_pv2.GetNewsData(newsData.id
                                        , newsData.name
                                        , newsData.sampleimg
                                        , newsData.imageurl
                                        , newsData.tName
                                        , newsData.news_type
                                ));
                            }
                        }
                        if (NewsmData != null) {
                            rvNewsUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvNewsUsers.setItemAnimator(new DefaultItemAnimator());
                            newsListAdapter = new NewsListAdapter(getActivity(), NewsmData);
                            rvNewsUsers.setAdapter(newsListAdapter);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }

                    }
                    if (textView.getId() == 5) {
                        getActivity().setTitle("News Today" + " > " + textView.getText().toString());
                        gd.setColor(8388608);
                        textView.setTextColor(Color.BLACK);
                        textView.setBackground(gd);
                        NewsmData.clear();
                        for (GetNewsDataResult_pv2.GetNewsData newsData :getNewsDataArrayList) {
                            if (newsData.news_type.equals("HEALTH")) {
                                NewsmData.add(new GetNewsDataResult_pv2.GetNewsData(newsData.id
                                        , newsData.name
                                        , newsData.sampleimg
                                        , newsData.imageurl
                                        , newsData.tName
                                        , newsData.news_type
                                ));
                            }
                        }
                        if (NewsmData != null) {
                            rvNewsUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvNewsUsers.setItemAnimator(new DefaultItemAnimator());
                            newsListAdapter = new NewsListAdapter(getActivity(), NewsmData);
                            rvNewsUsers.setAdapter(newsListAdapter);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }

                    }
                    if (textView.getId() == 6) {
                        getActivity().setTitle("News Today" + " > " + textView.getText().toString());
                        gd.setColor(15627776);
                        textView.setTextColor(Color.BLACK);
                        textView.setBackground(gd);
                        NewsmData.clear();
                        for (GetNewsDataResult_pv2.GetNewsData newsData :getNewsDataArrayList) {
                            if (newsData.news_type.equals("FOOD")) {
                                NewsmData.add(new GetNewsDataResult_pv2.GetNewsData(newsData.id
                                        , newsData.name
                                        , newsData.sampleimg
                                        , newsData.imageurl
                                        , newsData.tName
                                        , newsData.news_type
                                ));
                            }
                        }
                        if (NewsmData != null) {
                            rvNewsUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvNewsUsers.setItemAnimator(new DefaultItemAnimator());
                            newsListAdapter = new NewsListAdapter(getActivity(), NewsmData);
                            rvNewsUsers.setAdapter(newsListAdapter);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }

                    if (textView.getId() == 7) {

                        gd.setColor(15627776);
                        getActivity().setTitle("News Today" + " > " + textView.getText().toString());
                        textView.setTextColor(Color.BLACK);
                        textView.setBackground(gd);
                        NewsmData.clear();
                        for (GetNewsDataResult_pv2.GetNewsData newsData :getNewsDataArrayList) {
                            if (newsData.news_type.equals("TRAVEL")) {
                                NewsmData.add(new GetNewsDataResult_pv2.GetNewsData(newsData.id
                                        , newsData.name
                                        , newsData.sampleimg
                                        , newsData.imageurl
                                        , newsData.tName
                                        , newsData.news_type
                                ));
                            }
                        }
                        if (NewsmData != null) {
                            rvNewsUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvNewsUsers.setItemAnimator(new DefaultItemAnimator());
                            newsListAdapter = new NewsListAdapter(getActivity(), NewsmData);
                            rvNewsUsers.setAdapter(newsListAdapter);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }
                    if (textView.getId() == 8) {
                        gd.setColor(15627776);
                        getActivity().setTitle("News Today" + " > " + textView.getText().toString());
                        textView.setTextColor(Color.BLACK);
                        textView.setBackground(gd);
                        NewsmData.clear();
                        for (GetNewsDataResult_pv2.GetNewsData newsData :getNewsDataArrayList) {
                            // The match includes the space, so a news_type of "AUTO_SECTOR" or
                            // "AUTOSECTOR" is not selected.
                            if (newsData.news_type.equals("AUTO SECTOR")) {
                                NewsmData.add(new GetNewsDataResult_pv2.GetNewsData(newsData.id
                                        , newsData.name
                                        , newsData.sampleimg
                                        , newsData.imageurl
                                        , newsData.tName
                                        , newsData.news_type
                                ));
                            }
                        }
                        if (NewsmData != null) {
                            rvNewsUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvNewsUsers.setItemAnimator(new DefaultItemAnimator());
                            newsListAdapter = new NewsListAdapter(getActivity(), NewsmData);
                            rvNewsUsers.setAdapter(newsListAdapter);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }
                    if (textView.getId() == 9) {
                        gd.setColor(15627776);
                        getActivity().setTitle("News Today" + " > " + textView.getText().toString());
                        textView.setTextColor(Color.BLACK);
                        textView.setBackground(gd);
                        NewsmData.clear();
                        for (GetNewsDataResult_pv2.GetNewsData newsData :getNewsDataArrayList) {
                            if (newsData.news_type.equals("VIDEO")) {
                                NewsmData.add(new GetNewsDataResult_pv2.GetNewsData(newsData.id
                                        , newsData.name
                                        , newsData.sampleimg
                                        , newsData.imageurl
                                        , newsData.tName
                                        , newsData.news_type
                                ));
                            }
                        }
                        if (NewsmData != null) {
                            rvNewsUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvNewsUsers.setItemAnimator(new DefaultItemAnimator());
                            newsListAdapter = new NewsListAdapter(getActivity(), NewsmData);
                            rvNewsUsers.setAdapter(newsListAdapter);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }

                    }
                    if (textView.getId() == 10) {
                        gd.setColor(15627776);
                        getActivity().setTitle("News Today" + " > " + textView.getText().toString());
                        textView.setTextColor(Color.BLACK);
                        textView.setBackground(gd);
                        NewsmData.clear();
                        for (GetNewsDataResult_pv2.GetNewsData newsData :getNewsDataArrayList) {
                            if (newsData.news_type.equals("TEXTILES")) {
                                NewsmData.add(new GetNewsDataResult_pv2.GetNewsData(newsData.id
                                        , newsData.name
                                        , newsData.sampleimg
                                        , newsData.imageurl
                                        , newsData.tName
                                        , newsData.news_type
                                ));
                            }
                        }
                        if (NewsmData != null) {
                            rvNewsUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvNewsUsers.setItemAnimator(new DefaultItemAnimator());
                            newsListAdapter = new NewsListAdapter(getActivity(), NewsmData);
                            rvNewsUsers.setAdapter(newsListAdapter);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }

                    }
                    // Highest mapped id. Labels past index 11 still get chips, but tapping them
                    // changes nothing.
                    if (textView.getId() == 11) {
                        gd.setColor(15627776);
                        getActivity().setTitle("News Today" + " > " + textView.getText().toString());
                        textView.setTextColor(Color.BLACK);
                        textView.setBackground(gd);
                        NewsmData.clear();
                        for (GetNewsDataResult_pv2.GetNewsData newsData :getNewsDataArrayList) {
                            if (newsData.news_type.equals("CRICKET")) {
                                NewsmData.add(new GetNewsDataResult_pv2.GetNewsData(newsData.id
                                        , newsData.name
                                        , newsData.sampleimg
                                        , newsData.imageurl
                                        , newsData.tName
                                        , newsData.news_type
                                ));
                            }
                        }
                        if (NewsmData != null) {
                            rvNewsUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvNewsUsers.setItemAnimator(new DefaultItemAnimator());
                            newsListAdapter = new NewsListAdapter(getActivity(), NewsmData);
                            rvNewsUsers.setAdapter(newsListAdapter);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }

                    }
                }
            });
            // Stored in the static textHolder array at the same index as its label.
            textHolder[i] = textView;
            // LinearLayout.HORIZONTAL lays the chips out in a row.
            layoutHolder.setOrientation(LinearLayout.HORIZONTAL);
            // Added in label order, so the row reads left to right in the order of newsCategories.
            layoutHolder.addView(textHolder[i]);
        }
    }
}
