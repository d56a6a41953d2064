/*
 * Robolectric tests of the groom and bride partner lists, news, packages and service member
 * contacts, all opened from MainActivity's home grid. Grid position 0 opens grooms, 1 brides, 8
 * news and 11 packages. Contacts are reached through the information button in a groom's preview
 * dialog. Each test gets a fresh logged-in MainActivity from setUp. The helpers openList, search
 * and refresh click a grid row, type into search_input or pull the swipe refresh, then wait
 * through AppHost.runUntil until the adapter shows the expected row count. Screens must be left
 * with back and AppHost.run before the next grid tap.
 */
package com.selrenia.posterworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrenia.posterworld.Activities.MainActivity;
import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.Comman.WebViewActivity;
import com.selrenia.posterworld.Fragments.GroomFragment;
import com.selrenia.posterworld.Fragments.ServiceMemberContactsFragment;
import com.selrenia.posterworld.SharedPrefs.Pref;
import com.smarteist.autoimageslider.SliderLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;


/** Grooms and brides, news, packages and contacts. */
@RunWith(RobolectricTestRunner.class)
public class PartnerListsTest {

    private final Pref pref = new Pref();
    private Context context;
    /**
     * Built anew in each setUp, so no screen state carries over between tests.
     */
    private AppCompatActivity main;

    @Before
    public void setUp() {
        AppHost.start();
        context = RuntimeEnvironment.getApplication();
        // Login is done before MainActivity is built, so the activity starts in the logged-in
        // state.
        AppHost.logIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void groomsListSliderSearchLikePreviewAndRefresh() {
        // Grid position 0 is expected to open the grooms list titled "Groom Partners", and
        // openList waits for its three rows.
        RecyclerView list = openList(0, R.id.dulharecyclers, 3);
        assertEquals("Groom Partners", main.getTitle().toString());
        assertEquals("Rahul Patil", text(AppHost.row(list, 0), R.id.tv_username));
        SliderLayout slider = main.findViewById(R.id.slider_groom);
        // The slider's first child is its ViewPager, and the pages load separately from the list,
        // so the test waits until that pager's adapter has at least one page.
        AppHost.runUntil(() -> ((ViewPager) slider.getChildAt(0)).getAdapter().getCount() > 0);

        // "amit" narrows the three grooms to one row, whose views are then read again through
        // AppHost.row.
        search("amit", list, 1);
        View row = AppHost.row(list, 0);
        assertEquals("Amit Shah", text(row, R.id.tv_username));
        row.findViewById(R.id.imV_love).performClick();
        // The heart is checked by the resource id its drawable was created from, not by comparing
        // images.
        assertEquals(R.drawable.heart, resourceOf((ImageView) row.findViewById(R.id.imV_love)));

        // Tapping the user image opens a preview dialog, and its profile id text must match the
        // tapped row, which is 2 for this groom.
        row.findViewById(R.id.img_user).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals("Profile Id: 2", ((TextView) preview.findViewById(R.id.txt_profileId)).getText().toString());
        preview.findViewById(R.id.btnIvClose).performClick();
        assertFalse(preview.isShowing());

        // The search box still holds "amit", yet the refresh must show all three rows again and
        // the slider must again hold three pages.
        refresh();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(3, ((ViewPager) slider.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void bridesListSearchRefreshAndPreview() {
        RecyclerView list = openList(1, R.id.briderecyclers, 3);
        assertEquals("Bride Partners", main.getTitle().toString());

        search("sne", list, 1);
        assertEquals("Sneha Kulkarni", text(AppHost.row(list, 0), R.id.tv_username));
        // An empty query restores the full list of three.
        search("", list, 3);

        // Row 2 is the third bride, so her preview must show profile id 3.
        AppHost.row(list, 2).findViewById(R.id.img_user).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals("Profile Id: 3", ((TextView) preview.findViewById(R.id.txt_profileId)).getText().toString());
        preview.findViewById(R.id.btnIvClose).performClick();
        assertFalse(preview.isShowing());

        refresh();
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.briderecyclers)).getAdapter().getItemCount());
        SliderLayout slider = main.findViewById(R.id.slider_bride);
        assertEquals(3, ((ViewPager) slider.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void likeOnOneCardThenAnotherCountsBothUp() {
        // Indexed by grid position: position 0 pairs with the grooms list and position 1 with the
        // brides list.
        int[] lists = {R.id.dulharecyclers, R.id.briderecyclers};
        for (int position = 0; position < 2; position++) {
            RecyclerView list = openList(position, lists[position], 3);
            View first = AppHost.row(list, 0);
            View second = AppHost.row(list, 1);
            int firstLikes = Integer.parseInt(text(first, R.id.tv_likecounter));
            int secondLikes = Integer.parseInt(text(second, R.id.tv_likecounter));

            // Liking two cards raises each counter by one. A second tap on the first card takes
            // its like back to the starting count, while the second card keeps its own count.
            first.findViewById(R.id.imbtn_like).performClick();
            second.findViewById(R.id.imbtn_like).performClick();
            assertEquals(String.valueOf(firstLikes + 1), text(first, R.id.tv_likecounter));
            assertEquals(String.valueOf(secondLikes + 1), text(second, R.id.tv_likecounter));
            first.findViewById(R.id.imbtn_like).performClick();
            assertEquals(String.valueOf(firstLikes), text(first, R.id.tv_likecounter));

            // The loop returns to the home grid and lets the back transaction settle before the
            // next grid tap.
            main.onBackPressed();
            AppHost.run(300);
        }
    }

    @Test
    public void searchResultsReachTheListsOnTheMainThread() {
        // Each pair is a grid position and its list id. The query at the same index must leave
        // exactly one row on that screen.
        int[][] screens = {{0, R.id.dulharecyclers}, {1, R.id.briderecyclers}, {8, R.id.news_recyclers},
                {11, R.id.package_recyclers}};
        String[] queries = {"amit", "sne", "club", "gol"};
        for (int i = 0; i < screens.length; i++) {
            RecyclerView list = openList(screens[i][0], screens[i][1], 3);
            // AppHost.searchOnMainThread is given the screen's search box, the list, the query and
            // the expected count of 1.
            AppHost.searchOnMainThread(main.findViewById(R.id.search_input), list, queries[i], 1);
            main.onBackPressed();
            AppHost.run(300);
        }

        RecyclerView grooms = openList(0, R.id.dulharecyclers, 3);
        AppHost.row(grooms, 0).findViewById(R.id.img_user).performClick();
        // Contacts can only be opened from a groom's preview, so they are checked after the loop
        // through the preview's information button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnIvinformation).performClick();
        AppHost.run(300);
        RecyclerView contacts = main.findViewById(R.id.contactMember_recyclers);
        AppHost.runUntil(() -> contacts.getAdapter() != null && contacts.getAdapter().getItemCount() == 3);
        AppHost.searchOnMainThread(main.findViewById(R.id.search_input), contacts, "manisha", 1);
    }

    @Test
    public void themeSwitchIsSavedAndAppliedOnNextOpen() {
        // The dark colour is read from resources first, so the root background can be compared by
        // its exact colour value.
        int dark = context.getResources().getColor(R.color.card_bg_dark_color);
        RecyclerView grooms = openList(0, R.id.dulharecyclers, 3);
        // One tap on the switcher must save the dark state in Pref and change the root background
        // at once.
        main.findViewById(R.id.fab_switcher).performClick();
        assertTrue(pref.getThemeStatePref(context));
        assertEquals(dark, rootColor());
        AppHost.run(300);
        // The row backgrounds are checked only after AppHost.run(300), once the list has been
        // redrawn with card_bg_dark.
        assertEquals(R.drawable.card_bg_dark, backgroundOf(AppHost.row(grooms, 0).findViewById(R.id.container)));

        main.onBackPressed();
        AppHost.run(300);
        // The brides list is opened after the switch, so its dark look must come from the saved
        // preference and not from the earlier tap.
        RecyclerView brides = openList(1, R.id.briderecyclers, 3);
        assertEquals(dark, rootColor());
        assertEquals(R.drawable.card_bg_dark, backgroundOf(AppHost.row(brides, 0).findViewById(R.id.container)));

        // A second tap clears the saved state, and the grooms list opened next must use the white
        // background.
        main.findViewById(R.id.fab_switcher).performClick();
        assertFalse(pref.getThemeStatePref(context));
        main.onBackPressed();
        AppHost.run(300);
        openList(0, R.id.dulharecyclers, 3);
        assertEquals(context.getResources().getColor(R.color.colorWhite), rootColor());
    }

    @Test
    public void newsTabsFilterAndSetTitleSearchNarrowsAndRowOpensWebView() {
        RecyclerView list = openList(8, R.id.news_recyclers, 3);
        assertEquals("News Today", main.getTitle().toString());
        LinearLayout tabs = main.findViewById(R.id.layoutHolder);
        // The news screen has 12 tabs. Tab 11 is expected to filter to Cricket with one row, and
        // each tab appends its name to the title after " > ".
        assertEquals(12, tabs.getChildCount());

        tabs.getChildAt(11).performClick();
        assertEquals("News Today > Cricket", main.getTitle().toString());
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Series levelled in the final over", text(AppHost.row(list, 0), R.id.txt_aniUname));

        tabs.getChildAt(1).performClick();
        assertEquals("News Today > Sports", main.getTitle().toString());
        // "zzz" must empty the Sports list and "club" must leave one row, whose read-more button
        // starts the next activity.
        search("zzz", list, 0);
        search("club", list, 1);
        AppHost.row(list, 0).findViewById(R.id.btn_readmore).performClick();
        Intent web = AppHost.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The expected page is the base address from the PV2APIClient system property plus
        // "news/2.html", wrapped in the document viewer prefix.
        String page = System.getProperty(PV2APIClient.BASE_URL_PROPERTY) + "news/2.html";
        assertEquals("http://docs.google.com/gview?embedded=true&url=" + page, web.getStringExtra("URL"));

        // Starting WebViewActivity with that intent must load exactly the URL extra into its
        // WebView.
        WebView view = AppHost.startActivity(web).findViewById(R.id.webView);
        assertEquals(web.getStringExtra("URL"), shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void packagesListInRokkittWithSearch() {
        RecyclerView list = openList(11, R.id.package_recyclers, 3);
        assertEquals("Our Packages", main.getTitle().toString());
        TextView title = AppHost.row(list, 0).findViewById(R.id.txt_title);
        assertEquals("Silver", title.getText().toString());
        // The typeface shadow records the asset path it was created from, so the check is by font
        // file name.
        ShadowLegacyTypeface font = Shadow.extract(title.getTypeface());
        assertEquals("fonts/Rokkitt-Bold.ttf", font.getFontDescription().getFamilyName());

        search("gol", list, 1);
        assertEquals("Gold", text(AppHost.row(list, 0), R.id.txt_title));
        // The filtered Gold row must also show its discount code in txt_off.
        assertEquals("20OFF", text(AppHost.row(list, 0), R.id.txt_off));
    }

    @Test
    public void contactsFromGroomPreviewListSearchAndRefresh() {
        RecyclerView grooms = openList(0, R.id.dulharecyclers, 3);
        AppHost.row(grooms, 0).findViewById(R.id.img_user).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        // The information button must close the preview and replace the content with
        // ServiceMemberContactsFragment, titled "Contact Us".
        preview.findViewById(R.id.btnIvinformation).performClick();
        AppHost.run(300);
        assertFalse(preview.isShowing());
        assertTrue(content() instanceof ServiceMemberContactsFragment);
        assertEquals("Contact Us", main.getTitle().toString());
        RecyclerView list = main.findViewById(R.id.contactMember_recyclers);
        // The contacts adapter can still be null while the data loads, so it is checked before its
        // count.
        AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View first = AppHost.row(list, 0);
        assertEquals("Suresh Jadhav", text(first, R.id.txt_cpName));
        assertEquals("9822012345", text(first, R.id.txt_cpContact));
        assertEquals("Pune", text(first, R.id.txt_cpAddress));

        search("manisha", list, 1);
        assertEquals("Manisha More", text(AppHost.row(list, 0), R.id.txt_cpName));
        // "nashik" is not part of "Prakash Naik", so the contacts search must also match a field
        // other than the name.
        search("nashik", list, 1);
        assertEquals("Prakash Naik", text(AppHost.row(list, 0), R.id.txt_cpName));

        refresh();
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.contactMember_recyclers)).getAdapter().getItemCount());

        main.onBackPressed();
        AppHost.run(300);
        // Back from contacts must return to the grooms screen the preview was opened from.
        assertTrue(content() instanceof GroomFragment);
    }

    @Test
    public void partnersNewsPackagesAndContactsGetOverBadLoadsAndLateAnswers() {
        // Each grid position gets its own MainActivity. Both AppHost helpers are handed the action
        // that opens the list, because each of them opens it again itself.
        for (int position : new int[]{0, 1, 8, 11}) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity screen = controller.get();
            AppHost.listGetsOverBadLoads(screen, () -> AppHost.tapGridItem(screen, position));
            AppHost.leaveBeforeLateAnswer(controller, () -> AppHost.tapGridItem(screen, position));
        }

        // contacts, from a groom's preview
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = controller.get();
        AppHost.tapGridItem(screen, 0);
        AppHost.runUntil(() -> AppHost.content(screen) instanceof GroomFragment);
        // The grooms list must be loaded with three rows before a preview can be opened, so the
        // wait is part of the action and repeats every time a helper runs it.
        Runnable openContacts = () -> {
            AppHost.runUntil(() -> {
                RecyclerView grooms = screen.findViewById(R.id.dulharecyclers);
                return grooms != null && grooms.getAdapter() != null && grooms.getAdapter().getItemCount() == 3;
            });
            AppHost.row(screen.findViewById(R.id.dulharecyclers), 0).findViewById(R.id.img_user).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnIvinformation).performClick();
        };
        AppHost.listGetsOverBadLoads(screen, openContacts);
        AppHost.leaveBeforeLateAnswer(controller, openContacts);
    }

    /** Clicks the home grid item and waits for the opened screen's list to hold the rows. */
    private RecyclerView openList(int position, int listId, int rows) {
        RecyclerView grid = main.findViewById(R.id.menuoptions);
        AppHost.runUntil(() -> grid.getAdapter() != null);
        AppHost.row(grid, position).performClick();
        AppHost.run(300);
        RecyclerView list = main.findViewById(listId);
        AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && list.getChildCount() > 0);
        return list;
    }

    /** Types into the screen's search box and waits for the list to show the given row count. */
    private void search(String text, RecyclerView list, int rows) {
        ((EditText) main.findViewById(R.id.search_input)).setText(text);
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == rows);
        // The extra run after the count is reached lets the rows be rebound before the test reads
        // them.
        AppHost.run(100);
    }

    /** Pulls the screen's swipe refresh as the layout would and waits until the spinner stops. */
    private void refresh() {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayoutvar);
        AppHost.pullToRefresh(swipe);
        // After the spinner stops, the extra run gives the reloaded rows time to be drawn.
        AppHost.runUntil(() -> !swipe.isRefreshing());
        AppHost.run(300);
    }

    private Fragment content() {
        return AppHost.content(main);
    }

    private int rootColor() {
        // Relies on root_layout having a plain ColorDrawable background; rootColor returns its
        // colour value.
        return ((ColorDrawable) main.findViewById(R.id.root_layout).getBackground()).getColor();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int resourceOf(ImageView image) {
        // Compares drawables by the resource id Robolectric records when they are created from a
        // resource.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
