/*
 * Shows one poster item in a fragment: an auto-scrolling image slider, a description, and like,
 * share and comment counters the user can tap. A caller first passes a list and an id to
 * newInstance. The matching recieveList* method copies the chosen item's image URLs into file_maps
 * and its counts, name, type and id into static fields. onCreateView then builds the views, and
 * initUtils fills them from that static state and starts fetching the item's comments. Each tap
 * goes through callServiceCommentSave, which posts the action with Retrofit and changes a counter
 * label or the local like table (DBHelper) only when the server's reply message matches an
 * expected text. Sharing draws one of two layouts into a PNG in the cache directory and hands it
 * to an app chooser through a FileProvider URI.
 */
package com.selrenia.posterworld.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jsibbold.zoomage.ZoomageView;
import com.smarteist.autoimageslider.DefaultSliderView;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderLayout;
import com.smarteist.autoimageslider.SliderView;
import com.squareup.picasso.Picasso;
import com.selrenia.posterworld.Adapters.CommentsListAdapter;
import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.ApiDetails.GetAniDataResult_pv2;
import com.selrenia.posterworld.ApiDetails.GetBirthdaysDataResult_pv2;
import com.selrenia.posterworld.ApiDetails.GetBusinessDataResult_pv2;
import com.selrenia.posterworld.ApiDetails.GetCelebrityDataResult_pv2;
import com.selrenia.posterworld.ApiDetails.GetPagefromhistoryDataResult_pv2;
import com.selrenia.posterworld.ApiDetails.GetProfileCommentsResult_pv2;
import com.selrenia.posterworld.ApiDetails.GetRisingstarDataResult_pv2;
import com.selrenia.posterworld.ApiDetails.GetSavedCLSResult_pv2;
import com.selrenia.posterworld.ApiDetails.GetSelfifestDataResult_pv2;
import com.selrenia.posterworld.ApiDetails.GetSuccessStoriesDataResult_pv2;
import com.selrenia.posterworld.ApiInterfaces.PostProfileCommentDataInterface;
import com.selrenia.posterworld.ApiInterfaces.PostSavedCLSInterface;
import com.selrenia.posterworld.Comman.CommonMethods;
import com.selrenia.posterworld.Models.DBHelper;
import com.selrenia.posterworld.R;
import com.selrenia.posterworld.SharedPrefs.Pref;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the click listener for the three counter labels, so every counter tap
 * arrives in onClick and is told apart by view id.
 */
public class DetailsViewFragment extends Fragment implements View.OnClickListener {
    View view;
    private List<String> getSavedCLSResultsList = new ArrayList<>();
    private Pref prefrences;
    private List<GetSuccessStoriesDataResult_pv2.GetSuccessStoriesData> mDataSuccessStories;
    private List<GetPagefromhistoryDataResult_pv2.GetHistoryPageData> mDataHistoryPage;
    private List<GetSelfifestDataResult_pv2.GetSelfiesData> mDataSelfies;
    private List<GetRisingstarDataResult_pv2.GetRisingStarData> mDataRisingStar;
    private List<GetCelebrityDataResult_pv2.GetCelebrityData> mDatasCelebrity;
    private List<GetBusinessDataResult_pv2.GetBusinessData> mDatasBusiness;
    private List<GetBirthdaysDataResult_pv2.GetBirthdayData> mDatasbirthdays;
    private List<GetAniDataResult_pv2.GetAniData> mDatas;
    private ProgressDialog pd;
    private EditText edtCommentText;
    private ImageButton btnSendComment;
    private RecyclerView rvCommentsList;
    private RelativeLayout shareWith;
    private LinearLayout shareWithout;
    /**
     * Holds the most recent share image; being static, it is kept across fragment instances until
     * the next share replaces it.
     */
    private static Bitmap bitmap;
    private PostSavedCLSInterface postSavedCLSInterface;
    PostProfileCommentDataInterface profileCommentDataInterface;
    private ArrayList<GetProfileCommentsResult_pv2.GetProfileCommentsDataResult> getProfileDataResults = new ArrayList<>();
    /**
     * Shared by three steps: loadProfileComments replaces it with the server's list,
     * openCommentDialog hands it to the adapter, and the send button puts new comments at index 0.
     * It can become null when a successful response leaves out the list.
     */
    private ArrayList<GetProfileCommentsResult_pv2.GetProfileCommentsDataList> getProfileCommentsDataList = new ArrayList<>();
    private ArrayList<GetSavedCLSResult_pv2.GetSavedCLSResult> getSavedCLSResults = new ArrayList<>();
    CommentsListAdapter commentsListAdapter;
    DBHelper helper;
    /**
     * Sent as the secure-key argument on every request this class makes, to both the comments
     * interface and the save interface.
     */
    private String str_secure_key = "YOUR_SECURE_KEY";

    /*C,L,S(shortcuts)*/
    private static String strCComments;
    /**
     * The counts and item details are static, so the values newInstance writes on one instance are
     * the ones initUtils and onClick read on whichever instance later builds its view. They hold
     * the server's strings unchanged, and the counts are later parsed as integers.
     */
    private static String strCLikes;
    private static String strCShares;
    /**
     * Filled from Pref in initUtils with the logged-in user's id and name. The id is the first key
     * of the local like table and is sent with every action.
     */
    private static String strCUid;
    private static String strCUName;
    /**
     * Id of the displayed item. Together with the user id and strUType it keys the local like row,
     * and it is the profile id for both the comments request and every saved action.
     */
    private static String strCMTonProfileid;
    private static String strUName;
    private static String strUType;
    private static String strUTextDescription;
    /*C,L,S(shortcuts)*/
    private static String strUEnteredText;

    private TextView txtCComments, txtCLikes, txtCShares, txtDescription;

    /**
     * The pattern gives a day without padding, a short month name, a four-digit year and a 12-hour
     * time with an AM/PM marker. The formatter is static and shared by every instance.
     */
    private static SimpleDateFormat sdate = new SimpleDateFormat("d-MMM-yyyy hh:mm a");
    Date date = new Date();
    /**
     * Formatted once, when the fragment object is built, so every like, share and comment sent
     * from this instance carries the same timestamp, however long after opening it is sent.
     */
    private String key = sdate.format(date);
    private static int likecounter = 0;

    /**
     * Maps a slide key to an image URL. The recieveList* methods fill it, and initUtils passes it
     * to loadSliderImages.
     */
    private static HashMap<String, String> file_maps;
    private SliderLayout mDemoSlider;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initViews must find the views before initUtils styles and fills them,
        // and listeners are attached last.
        view = inflater.inflate(R.layout.fragment_details_view, container, false);
        initViews();
        initUtils();
        addOnClickListeners();
        return view;
    }

    private void addOnClickListeners() {
        txtCComments.setOnClickListener(this);
        txtCShares.setOnClickListener(this);
        txtCLikes.setOnClickListener(this);
    }

    private void initUtils() {
        prefrences = new Pref();
        helper = new DBHelper(getActivity());
        helper.getWritableDatabase();
        pd = new ProgressDialog(getActivity());
        pd.setTitle(getResources().getString(R.string.app_name));
        pd.setMessage(getResources().getString(R.string.pleaseWait));
        pd.setCancelable(false);
        strCUid = prefrences.getBasicLoginUserId(getActivity());
        strCUName = prefrences.getBasicLoginPname(getActivity());
        // The font is loaded from assets each time the view is created and is applied to the
        // description and the three counters.
        Typeface sytle = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Rokkitt-Bold.ttf");
        txtDescription.setTypeface(sytle);
        txtCLikes.setTypeface(sytle);
        txtCShares.setTypeface(sytle);
        txtCComments.setTypeface(sytle);

        mDemoSlider.setPagerIndicatorVisibility(false);
        mDemoSlider.setIndicatorAnimation(IndicatorAnimations.SLIDE); // slide animation for the page indicator
        mDemoSlider.setScrollTimeInSec(10); // scroll delay in seconds
        mDemoSlider.setAutoScrolling(true); // cycle through the slides automatically
        // Slides are added to the slider of the view just inflated, so a new view starts with only
        // the current item's images.
        loadSliderImages(file_maps);


        // These labels are what onClick later parses with Integer.parseInt, so they must hold
        // plain integers for tapping to work.
        txtCComments.setText(strCComments);
        txtCShares.setText(strCShares);
        txtCLikes.setText(strCLikes);
        txtDescription.setText(strUTextDescription);
        getActivity().setTitle(strUName);


        // The same local lookup is used in onClick to choose between like and undo. A stored
        // "true" row for this user, item and type shows the like as already pressed.
        if (helper.isExistTrueFlage(strCUid, strCMTonProfileid, strUType, "true")) {
            txtCLikes.setBackgroundResource(R.drawable.bcountshapeclick);
        }

        // Runs only after the views exist. The fetched list is not shown here and only becomes
        // visible when the comment dialog is opened.
        loadProfileComments();

    }

    private void loadProfileComments() {
        profileCommentDataInterface = PV2APIClient.getClient().create(PostProfileCommentDataInterface.class);
        // The secure key goes first here, while the save interface takes it last. The item id and
        // type pick which comments the server returns.
        profileCommentDataInterface.GET_PROFILE_COMMENTS_RESULT_PV_2_CALL(str_secure_key, strCMTonProfileid, strUType).enqueue(new Callback<GetProfileCommentsResult_pv2>() {
            @Override
            public void onResponse(Call<GetProfileCommentsResult_pv2> call, Response<GetProfileCommentsResult_pv2> response) {
                // Retrofit callbacks can arrive after the fragment is detached. Returning early
                // avoids calling getActivity and getResources when there is no host.
                if (!isAdded()) {
                    return;
                }
                GetProfileCommentsResult_pv2 mData = response.body();
                if (mData != null && mData.getProfileCommentsDataResults != null) {
                    getProfileDataResults = mData.getProfileCommentsDataResults;
                    // Each result entry is checked on its own. For example, with two entries where
                    // one is not "Success"/"Response", one error toast is shown and the comments
                    // list is still taken from the passing entry.
                    for (GetProfileCommentsResult_pv2.GetProfileCommentsDataResult profileData : getProfileDataResults) {
                        if (profileData.message.equals("Success") && profileData.code.equals("Response")) {
                            // The list is replaced, not merged, and only logged. A dialog opened
                            // before this reply arrives keeps the earlier list object.
                            getProfileCommentsDataList = mData.getProfileCommentsDataLists;
                            if (getProfileCommentsDataList != null) {
                                Log.e("CDEList", getProfileCommentsDataList.toString());
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProfileCommentsResult_pv2> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
            }
        });

    }


    private void initViews() {
        shareWith = view.findViewById(R.id.ll_sharepicWithLSC);
        shareWithout = view.findViewById(R.id.ll_sharepic);
        mDemoSlider = view.findViewById(R.id.slider_Images);
        txtCComments = view.findViewById(R.id.txt_cmtcount);
        txtCLikes = view.findViewById(R.id.txt_likes);
        txtCShares = view.findViewById(R.id.txt_sharecount);
        txtDescription = view.findViewById(R.id.txt_Description);
    }


    /**
     * Like the other recieveList* methods, this one must run before the view is created. A
     * non-empty list replaces file_maps with a fresh map, while an empty list leaves the earlier
     * static map and values as they were.
     */
    public void recieveListSuccessStoriesData(List<GetSuccessStoriesDataResult_pv2.GetSuccessStoriesData> successStoriesData, String id) {
        if (!successStoriesData.isEmpty()) {
            file_maps = new HashMap<String, String>();
            for (int i = 0; i < successStoriesData.size(); i++) {

                // Ids are compared as exact strings. An entry whose id is null makes equals throw,
                // and a list with no match leaves file_maps empty while the static details keep
                // their previous values.
                if (successStoriesData.get(i).id.equals(id)) {

                    // Slide keys are derived from the matching index. A match at index 2 gives
                    // keys "2" to "5" for the four URLs, so keys are unique for one match.
                    file_maps.put("" + i, successStoriesData.get(i).imageurl);
                    file_maps.put("" + (i + 1), successStoriesData.get(i).imageurl2);
                    file_maps.put("" + (i + 2), successStoriesData.get(i).imageurl3);
                    file_maps.put("" + (i + 3), successStoriesData.get(i).imageurl4);
                    // Every matching entry overwrites these fields, so with duplicate ids the last
                    // match wins. In the map, a match at 1 after one at 0 overwrites keys "1" to
                    // "3" and adds "4", leaving "0" from the first.
                    strCLikes = successStoriesData.get(i).likes;
                    strCShares = successStoriesData.get(i).sharesC;
                    strCComments = successStoriesData.get(i).commentsC;
                    strUName = successStoriesData.get(i).name;
                    strUTextDescription = successStoriesData.get(i).description;
                    strUType = successStoriesData.get(i).tName;
                    strCMTonProfileid = successStoriesData.get(i).id;

                }
            }
        }

    }


    /**
     * Same lookup for history pages: it finds the entry with the given id, maps its four URLs
     * under keys counting up from that index, and copies its counts and details into the static
     * fields.
     */
    public void recieveListHistoryPageData(List<GetPagefromhistoryDataResult_pv2.GetHistoryPageData> historyPageData, String id) {
        if (!historyPageData.isEmpty()) {
            file_maps = new HashMap<String, String>();
            for (int i = 0; i < historyPageData.size(); i++) {

                if (historyPageData.get(i).id.equals(id)) {
                    file_maps.put("" + i, historyPageData.get(i).imageurl);
                    file_maps.put("" + (i + 1), historyPageData.get(i).imageurl2);
                    file_maps.put("" + (i + 2), historyPageData.get(i).imageurl3);
                    file_maps.put("" + (i + 3), historyPageData.get(i).imageurl4);
                    strCLikes = historyPageData.get(i).likes;
                    strCShares = historyPageData.get(i).sharesC;
                    strCComments = historyPageData.get(i).commentsC;
                    strUName = historyPageData.get(i).name;
                    strUTextDescription = historyPageData.get(i).description;
                    strUType = historyPageData.get(i).tName;
                    strCMTonProfileid = historyPageData.get(i).id;

                }
            }
        }

    }


    /**
     * Same lookup for selfie entries. The result is static, so it also changes what any other
     * instance of this fragment shows when it next builds its view.
     */
    public void recieveListSelfiesData(List<GetSelfifestDataResult_pv2.GetSelfiesData> selfiData, String id) {
        if (!selfiData.isEmpty()) {
            file_maps = new HashMap<String, String>();
            for (int i = 0; i < selfiData.size(); i++) {

                if (selfiData.get(i).id.equals(id)) {

                    file_maps.put("" + i, selfiData.get(i).imageurl);
                    file_maps.put("" + (i + 1), selfiData.get(i).imageurl2);
                    file_maps.put("" + (i + 2), selfiData.get(i).imageurl3);
                    file_maps.put("" + (i + 3), selfiData.get(i).imageurl4);
                    strCLikes = selfiData.get(i).likes;
                    strCShares = selfiData.get(i).sharesC;
                    strCComments = selfiData.get(i).commentsC;
                    strUName = selfiData.get(i).name;
                    strUTextDescription = selfiData.get(i).description;
                    strUType = selfiData.get(i).tName;
                    strCMTonProfileid = selfiData.get(i).id;

                }
            }
        }

    }


    /**
     * Same lookup for celebrity entries. If the list is empty, the previous item's images and
     * counts stay in place.
     */
    public void recieveListCelebrityAdaInfo(List<GetCelebrityDataResult_pv2.GetCelebrityData> celebrityAdaInfo, String id) {
        if (!celebrityAdaInfo.isEmpty()) {
            file_maps = new HashMap<String, String>();
            for (int i = 0; i < celebrityAdaInfo.size(); i++) {

                if (celebrityAdaInfo.get(i).id.equals(id)) {

                    file_maps.put("" + i, celebrityAdaInfo.get(i).imageurl);
                    file_maps.put("" + (i + 1), celebrityAdaInfo.get(i).imageurl2);
                    file_maps.put("" + (i + 2), celebrityAdaInfo.get(i).imageurl3);
                    file_maps.put("" + (i + 3), celebrityAdaInfo.get(i).imageurl4);
                    strCLikes = celebrityAdaInfo.get(i).likes;
                    strCShares = celebrityAdaInfo.get(i).sharesC;
                    strCComments = celebrityAdaInfo.get(i).commentsC;
                    strUName = celebrityAdaInfo.get(i).name;
                    strUTextDescription = celebrityAdaInfo.get(i).description;
                    strUType = celebrityAdaInfo.get(i).tName;
                    strCMTonProfileid = celebrityAdaInfo.get(i).id;
                }
            }
        }

    }


    /**
     * Same lookup for rising-star entries. strUType comes from the entry's tName, so the like
     * table and the server calls use the type the data itself reports.
     */
    public void recieveListRisingStarData(List<GetRisingstarDataResult_pv2.GetRisingStarData> risingStarData, String id) {
        if (!risingStarData.isEmpty()) {
            file_maps = new HashMap<String, String>();
            for (int i = 0; i < risingStarData.size(); i++) {

                if (risingStarData.get(i).id.equals(id)) {

                    file_maps.put("" + i, risingStarData.get(i).imageurl);
                    file_maps.put("" + (i + 1), risingStarData.get(i).imageurl2);
                    file_maps.put("" + (i + 2), risingStarData.get(i).imageurl3);
                    file_maps.put("" + (i + 3), risingStarData.get(i).imageurl4);
                    strCLikes = risingStarData.get(i).likes;
                    strCShares = risingStarData.get(i).sharesC;
                    strCComments = risingStarData.get(i).commentsC;
                    strUName = risingStarData.get(i).name;
                    strUTextDescription = risingStarData.get(i).description;
                    strUType = risingStarData.get(i).tName;
                    strCMTonProfileid = risingStarData.get(i).id;

                }
            }
        }

    }


    /**
     * Same lookup for business entries, reached through the "bannerholdingData" type in
     * newInstance.
     */
    public void recieveListBannerholdingData(List<GetBusinessDataResult_pv2.GetBusinessData> bannerholdingData, String id) {
        if (!bannerholdingData.isEmpty()) {
            file_maps = new HashMap<String, String>();
            for (int i = 0; i < bannerholdingData.size(); i++) {

                if (bannerholdingData.get(i).id.equals(id)) {
                    file_maps.put("" + i, bannerholdingData.get(i).imageurl);
                    file_maps.put("" + (i + 1), bannerholdingData.get(i).imageurl2);
                    file_maps.put("" + (i + 2), bannerholdingData.get(i).imageurl3);
                    file_maps.put("" + (i + 3), bannerholdingData.get(i).imageurl4);
                    strCLikes = bannerholdingData.get(i).likes;
                    strCShares = bannerholdingData.get(i).sharesC;
                    strCComments = bannerholdingData.get(i).commentsC;
                    strUName = bannerholdingData.get(i).name;
                    strUTextDescription = bannerholdingData.get(i).description;
                    strUType = bannerholdingData.get(i).tName;
                    strCMTonProfileid = bannerholdingData.get(i).id;

                }
            }
        }

    }


    /**
     * Same lookup for birthday entries. The four image fields are read even when some are null,
     * and each one still gets its own map key.
     */
    public void recieveListBirthdaysData(List<GetBirthdaysDataResult_pv2.GetBirthdayData> birthdaysData, String id) {
        if (!birthdaysData.isEmpty()) {
            file_maps = new HashMap<String, String>();
            for (int i = 0; i < birthdaysData.size(); i++) {

                if (birthdaysData.get(i).id.equals(id)) {

                    file_maps.put("" + i, birthdaysData.get(i).imageurl);
                    file_maps.put("" + (i + 1), birthdaysData.get(i).imageurl2);
                    file_maps.put("" + (i + 2), birthdaysData.get(i).imageurl3);
                    file_maps.put("" + (i + 3), birthdaysData.get(i).imageurl4);
                    strCLikes = birthdaysData.get(i).likes;
                    strCShares = birthdaysData.get(i).sharesC;
                    strCComments = birthdaysData.get(i).commentsC;
                    strUName = birthdaysData.get(i).name;
                    strUTextDescription = birthdaysData.get(i).description;
                    strUType = birthdaysData.get(i).tName;
                    strCMTonProfileid = birthdaysData.get(i).id;

                }
            }
        }

    }

    /**
     * Same lookup for anniversary entries, reached through the "anivasaryData" type in
     * newInstance.
     */
    public void recieveListDataAni(List<GetAniDataResult_pv2.GetAniData> anivarsaryData, String id) {
        if (!anivarsaryData.isEmpty()) {
            file_maps = new HashMap<String, String>();
            for (int i = 0; i < anivarsaryData.size(); i++) {

                if (anivarsaryData.get(i).id.equals(id)) {

                    file_maps.put("" + i, anivarsaryData.get(i).imageurl);
                    file_maps.put("" + (i + 1), anivarsaryData.get(i).imageurl2);
                    file_maps.put("" + (i + 2), anivarsaryData.get(i).imageurl3);
                    file_maps.put("" + (i + 3), anivarsaryData.get(i).imageurl4);
                    strCLikes = anivarsaryData.get(i).likes;
                    strCShares = anivarsaryData.get(i).sharesC;
                    strCComments = anivarsaryData.get(i).commentsC;
                    strUName = anivarsaryData.get(i).name;
                    strUTextDescription = anivarsaryData.get(i).description;
                    strUType = anivarsaryData.get(i).tName;
                    strCMTonProfileid = anivarsaryData.get(i).id;
                }
            }
        }

    }

    /**
     * The parameter hides the static field of the same name. Slides are added in the key-set order
     * of the HashMap, which HashMap does not tie to the numeric keys.
     */
    public void loadSliderImages(HashMap<String, String> file_maps) {
        for (final String name :
                file_maps.keySet()) {
            // One slider view is created per map entry. Its click listener captures the entry's
            // key and looks up the URL again from the same map when the slide is tapped.
            DefaultSliderView defaultSliderView = new DefaultSliderView(getActivity());
            defaultSliderView.setImageUrl(file_maps.get(name));
            defaultSliderView.setImageScaleType(ImageView.ScaleType.FIT_XY);
            defaultSliderView.setOnSliderClickListener(new SliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(SliderView sliderView) {
                    // A new full-screen translucent dialog is built on every tap and is not
                    // reused.
                    final Dialog nagDialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

                    nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Because the dialog cannot be cancelled, back presses and outside touches do
                    // not close it; only the close button does.
                    nagDialog.setCancelable(false);
                    nagDialog.setContentView(R.layout.preview_image);
                    ImageButton btnClose = nagDialog.findViewById(R.id.btnIvClose);
                    ImageButton btnInfo = nagDialog.findViewById(R.id.btnIvinformation);
                    ZoomageView ivPreview = nagDialog.findViewById(R.id.iv_preview_image);
                    btnInfo.setVisibility(View.GONE);
                    // Picasso shows the placeholder while the full image loads and the error
                    // drawable if the load fails, in a zoomable view.
                    Picasso.get().load(file_maps.get(name))
                            .placeholder(R.drawable.imageplaceholder)
                            .error(R.drawable.imageloadingerror)
                            .into(ivPreview);

                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            nagDialog.dismiss();
                        }
                    });
                    nagDialog.show();
                }

            });
            mDemoSlider.addSliderView(defaultSliderView);

        }
    }

    /**
     * Entry point used before the fragment's view exists: it must run before onCreateView, because
     * initUtils reads the static fields and file_maps that the matching recieveList* method fills.
     * The type string picks both the cast and the handler, so a string that matches no branch
     * leaves the previous values in place. If file_maps was never set, loadSliderImages fails on a
     * null map. Returns this fragment, so the caller can show it.
     */
    public DetailsViewFragment newInstance(Serializable data, String id, String type) {
        // Logging calls data.toString(), so a null data argument throws here before any branch
        // runs.
        Log.e("List", data.toString());
        // The type strings must match exactly as spelled. The list casts are unchecked, so a list
        // of the wrong element type passes this cast and only fails with ClassCastException once
        // the recieveList* method reads an element.
        if (type.equals("anivasaryData")) {
            mDatas = (List<GetAniDataResult_pv2.GetAniData>) data;
            recieveListDataAni(mDatas, id);
        } else if (type.equals("birthdaysData")) {
            mDatasbirthdays = (List<GetBirthdaysDataResult_pv2.GetBirthdayData>) data;
            recieveListBirthdaysData(mDatasbirthdays, id);
        } else if (type.equals("bannerholdingData")) {
            mDatasBusiness = (List<GetBusinessDataResult_pv2.GetBusinessData>) data;
            recieveListBannerholdingData(mDatasBusiness, id);
        } else if (type.equals("celebrityAdaInfo")) {
            mDatasCelebrity = (List<GetCelebrityDataResult_pv2.GetCelebrityData>) data;
            recieveListCelebrityAdaInfo(mDatasCelebrity, id);
        } else if (type.equals("risingStarData")) {
            mDataRisingStar = (List<GetRisingstarDataResult_pv2.GetRisingStarData>) data;
            recieveListRisingStarData(mDataRisingStar, id);
        } else if (type.equals("selfiData")) {
            mDataSelfies = (List<GetSelfifestDataResult_pv2.GetSelfiesData>) data;
            recieveListSelfiesData(mDataSelfies, id);
        } else if (type.equals("pageFromHistory")) {
            mDataHistoryPage = (List<GetPagefromhistoryDataResult_pv2.GetHistoryPageData>) data;
            recieveListHistoryPageData(mDataHistoryPage, id);
        } else if (type.equals("sucessStories")) {
            mDataSuccessStories = (List<GetSuccessStoriesDataResult_pv2.GetSuccessStoriesData>) data;
            recieveListSuccessStoriesData(mDataSuccessStories, id);
        }
        return this;
    }

    @Override
    public void onStop() {
        super.onStop();
        likecounter = 0;
        Log.e("onStop", "onStop");
    }


    @Override
    public void onResume() {
        super.onResume();
        likecounter = 0;
        Log.e("onResume", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");
    }

    @Override
    public void onClick(View v) {
        // Only the three counter labels are registered for clicks, so any other id falls through
        // the switch without doing anything.
        switch (v.getId()) {
            case R.id.txt_sharecount:
                // The highlight is set before the server confirms and is never reset here, even if
                // the save fails.
                txtCShares.setBackgroundResource(R.drawable.bcountshapeclick);
                // The dialog does not block. The share count is posted right away, whichever
                // option the user picks later.
                openShareOptionDialog();
                String shares = txtCShares.getText().toString();
                // parseInt needs a plain integer. Empty or non-numeric text throws
                // NumberFormatException. For example, a label of "7" sends "8".
                int shares_count = Integer.parseInt(shares);
                int sharecount = shares_count + 1;
                if (CommonMethods.isNetworkAvailable(getActivity())) {
                    // For a share, only the shares argument carries the new count, while comments
                    // and likes are sent as "0" with no comment id or text. The label changes only
                    // when the server replies "Share Saved Successfully..".
                    callServiceCommentSave(str_secure_key, "", strCUid, strCMTonProfileid, strCUName, strUName, "0", "0", String.valueOf(sharecount), strUType, "", key, "Share");
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.txt_likes:
                // A stored like row means this tap undoes the like. Otherwise it records a new
                // one.
                if (helper.isExistTrueFlage(strCUid, strCMTonProfileid, strUType, "true")) {
                    txtCLikes.setBackgroundResource(R.drawable.bcountshape);
                    String likes = txtCLikes.getText().toString();
                    // The undo count is one less than the label, so "5" sends "4". The label keeps
                    // "5" until the undo reply arrives.
                    int likecount = Integer.parseInt(likes);
                    int likecounterUndo = likecount - 1;
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        // The id saved when the like succeeded is needed for the undo. If it is
                        // null, no request is sent, though the highlight has already been removed.
                        String commentId = helper.getCommentId(strCUid, strCMTonProfileid, strUType);
                        if (commentId != null) {
                            Log.e("commentId", commentId);
                            callServiceCommentSave(str_secure_key, commentId, strCUid, strCMTonProfileid, strCUName, strUName, "0", String.valueOf(likecounterUndo), "0", strUType, "", key, "DisLike");
                        }
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
                    }
                } else {
                    txtCLikes.setBackgroundResource(R.drawable.bcountshapeclick);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // setElevation exists only from Lollipop (API 21) on, so older devices
                        // skip it.
                        txtCLikes.setElevation(2);
                    }

                    String likes = txtCLikes.getText().toString();
                    int likecount = Integer.parseInt(likes);
                    int likecountNew = likecount + 1;
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        // A new like has an empty comment id. The server's reply code is saved as
                        // the row id in the local table when "Like Saved Successfully.." comes
                        // back.
                        callServiceCommentSave(str_secure_key, "", strCUid, strCMTonProfileid, strCUName, strUName, "0", String.valueOf(likecountNew), "0", strUType, "", key, "Like");
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
                    }

                }
                break;

            case R.id.txt_cmtcount:
                txtCComments.setBackgroundResource(R.drawable.bcountshapeclick);
                openCommentDialog();
                break;
        }

    }


    /**
     * Offers two ways to share. The dialog cannot be cancelled, so the user must pick one, and
     * each button shares and then dismisses it.
     */
    private void openShareOptionDialog() {
        AlertDialog.Builder alertCustomDialog = new AlertDialog.Builder(getActivity());
        LayoutInflater alertfactory = getActivity().getLayoutInflater();
        alertCustomDialog.setTitle("Share Options");
        alertCustomDialog.setCancelable(false);
        alertCustomDialog.setIcon(R.drawable.web);
        View addMSG = alertfactory.inflate(R.layout.shareoptionlayout, null);
        Button btnSharewithout = addMSG.findViewById(R.id.btnSharewithout);
        Button btnsharewith = addMSG.findViewById(R.id.btnsharewith);
        alertCustomDialog.setView(addMSG);
        final AlertDialog alertDialog = alertCustomDialog.create();

        btnSharewithout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallSelectedShareMethod("Without");
                alertDialog.dismiss();
            }
        });
        btnsharewith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallSelectedShareMethod("With");
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * "With" draws the layout with the counters. Any other value draws the plain picture layout.
     */
    private void CallSelectedShareMethod(String selected) {
        if (selected.equals("With")) {
            // The view must already be laid out, because getBitmapFromView creates a bitmap of the
            // view's current width and height.
            bitmap = getBitmapFromView(shareWith);
        } else {
            bitmap = getBitmapFromView(shareWithout);
        }
        try {
            // Every share writes to the same cache path, PosterWorld/image.png, so the previous
            // image is overwritten.
            File file = new File(getActivity().getCacheDir(), "PosterWorld");
            file.mkdirs();
            FileOutputStream fOut = new FileOutputStream(file + "/image.png");
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.close();
        } catch (IOException e) {
            // A failed write is only printed. The next block still tries to share whatever file is
            // at that path.
            e.printStackTrace();
        }

        try {
            File imagePath = new File(getActivity().getCacheDir(), "PosterWorld");
            File newFile = new File(imagePath, "image.png");
            // The authority string must match the FileProvider declared for the app, and the cache
            // folder must be among its paths. Otherwise getUriForFile throws, which the catch
            // below logs.
            Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.selrenia.posterworld.fileprovider", newFile);

            if (contentUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
                // The MIME type comes from the content resolver, which for this provider is based
                // on the .png extension.
                shareIntent.setDataAndType(contentUri, getActivity().getContentResolver().getType(contentUri));
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                startActivity(Intent.createChooser(shareIntent, "Choose an app"));
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

    }


    /**
     * Builds a new dialog on each open. The send button, text field and list are kept in fields so
     * the save callback can enable them again.
     */
    private void openCommentDialog() {
        AlertDialog.Builder alertCustomDialog = new AlertDialog.Builder(getActivity());
        LayoutInflater alertfactory = getActivity().getLayoutInflater();
        alertCustomDialog.setTitle("Comments");
        alertCustomDialog.setCancelable(false);
        alertCustomDialog.setIcon(R.drawable.web);
        View addMSG = alertfactory.inflate(R.layout.commentlayout, null);
        final ImageButton btncloseCB = addMSG.findViewById(R.id.btnIvCloseCmt);
        btnSendComment = addMSG.findViewById(R.id.btnSendcmt);
        edtCommentText = addMSG.findViewById(R.id.edtCMTtext);
        rvCommentsList = addMSG.findViewById(R.id.rv_commtes);


        alertCustomDialog.setView(addMSG);
        final AlertDialog alertDialog = alertCustomDialog.create();

        // If the server left the list out, the RecyclerView gets no adapter until a comment is
        // sent.
        if (getProfileCommentsDataList != null) {
            rvCommentsList.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvCommentsList.setItemAnimator(new DefaultItemAnimator());
            commentsListAdapter = new CommentsListAdapter(getActivity(), getProfileCommentsDataList);
            rvCommentsList.setAdapter(commentsListAdapter);
        }


        btnSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strUEnteredText = edtCommentText.getText().toString();
                String comments = txtCComments.getText().toString();
                // The count is parsed before the text is checked, so a non-numeric label throws
                // even when the comment is empty.
                int comments_count = Integer.parseInt(comments);
                int commentcount = comments_count + 1;
                // Only a fully empty string is rejected. Text made only of spaces is accepted and
                // sent.
                if (strUEnteredText.equals("")) {
                    edtCommentText.setError(getResources().getString(R.string.app_empty_cmt));
                } else {
                    // Input stays disabled until a "Comment Saved Successfully.." reply enables it
                    // again. Any other reply, a failure or no network leaves it disabled.
                    btnSendComment.setImageResource(R.drawable.ic_offline_pin_clicked_24dp);
                    edtCommentText.setEnabled(false);
                    btnSendComment.setEnabled(false);

                    // The comment is shown at once, at the top of the list, before the server
                    // replies. It stays in the list even if the save fails or the device is
                    // offline. A list the server left out starts empty here.
                    if (getProfileCommentsDataList == null) {
                        getProfileCommentsDataList = new ArrayList<>();
                    }
                    // The local entry fills its first three fields with empty strings and uses the
                    // current user name, item name, type, text and the instance timestamp.
                    getProfileCommentsDataList.add(0, new GetProfileCommentsResult_pv2.GetProfileCommentsDataList("", "", "", strCUName, strUName, strUType, strUEnteredText, key));
                    Log.e("AddedList", getProfileCommentsDataList.toString());

                    if (getProfileCommentsDataList != null) {
                        rvCommentsList.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvCommentsList.setItemAnimator(new DefaultItemAnimator());
                        commentsListAdapter = new CommentsListAdapter(getActivity(), getProfileCommentsDataList);
                        rvCommentsList.setAdapter(commentsListAdapter);
                    }

                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        // For a comment, the Comments argument carries the new count (label plus
                        // one) and the text is sent, while likes and shares are "0".
                        callServiceCommentSave(str_secure_key, "", strCUid, strCMTonProfileid, strCUName, strUName, String.valueOf(commentcount), "0", "0", strUType, strUEnteredText, key, "Comment");
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        btncloseCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btncloseCB.setImageResource(R.drawable.ic_cancel_clicked_24dp);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * The parameters hide the fields of the same names, so the callback reads the values passed
     * in. The labels are set to the count the caller computed, not to a count returned by the
     * server.
     */
    private void callServiceCommentSave(String str_secure_key, String commentid, String strCUid, String strCMTonProfileid, String strCUName, String strUName, String Comments, String likes, String shares, String strUType, String strUEnteredText, String key, String action) {
        // A new interface instance is created from the shared client on each call.
        postSavedCLSInterface = PV2APIClient.getClient().create(PostSavedCLSInterface.class);
        postSavedCLSInterface.GET_SAVED_CLS_RESULT_PV_2_CALL(commentid, strCUid, strCMTonProfileid, strCUName, strUName, Comments, likes, shares, strUType, strUEnteredText, key, action, str_secure_key).enqueue(new Callback<GetSavedCLSResult_pv2>() {
            @Override
            public void onResponse(Call<GetSavedCLSResult_pv2> call, final Response<GetSavedCLSResult_pv2> response) {
                if (!isAdded()) {
                    return;
                }
                // A null body, for example from a non-success HTTP status, shows the service error
                // toast.
                GetSavedCLSResult_pv2 mClsData = response.body();
                if (mClsData != null) {
                    // The reply list is expected to have at least one entry, because only entry 0
                    // is read.
                    getSavedCLSResults = mClsData.getSavedCLSResults;
                    // Messages are compared exactly, including the two trailing dots. An unmatched
                    // message changes nothing on screen.
                    if (getSavedCLSResults.get(0).message.equals("Comment Saved Successfully..")) {
                        txtCComments.setText(Comments);
                        btnSendComment.setEnabled(true);
                        edtCommentText.setEnabled(true);
                        btnSendComment.setImageResource(R.drawable.ic_offline_pin_black_24dp);
                        edtCommentText.setText("");
                        Toast.makeText(getActivity(), getSavedCLSResults.get(0).message, Toast.LENGTH_SHORT).show();
                    } else if (getSavedCLSResults.get(0).message.equals("Like Saved Successfully..")) {
                        txtCLikes.setText(likes);
                        // The returned code is stored as the row id that getCommentId later
                        // returns for the undo. The static strUType is named explicitly, but here
                        // it holds the same value as the parameter.
                        helper.insertIntoDB(getSavedCLSResults.get(0).code, strCUid, strCMTonProfileid, DetailsViewFragment.strUType, "true");
                        Toast.makeText(getActivity(), getSavedCLSResults.get(0).message, Toast.LENGTH_SHORT).show();
                        Log.e("commentId ", "Saved " + " "+ getSavedCLSResults.get(0).code);
                    }else if (getSavedCLSResults.get(0).message.equals("Share Saved Successfully..")) {
                        txtCShares.setText(shares);
                        Toast.makeText(getActivity(), getSavedCLSResults.get(0).message, Toast.LENGTH_SHORT).show();
                    }else if(getSavedCLSResults.get(0).code.equals("true") && getSavedCLSResults.get(0).message.equals("Undo Saved Like Successfully..")) {
                        txtCLikes.setText(likes);
                        helper.deleteLikeTableData(commentid);
                        Log.e("commentId ", "Status " + " "+ getSavedCLSResults.get(0).code);
                        Toast.makeText(getActivity(), getSavedCLSResults.get(0).message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GetSavedCLSResult_pv2> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Draws the view's background, or white, and then the view into a bitmap of its current size.
     * A view with zero width or height makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    private Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;

    }


}
