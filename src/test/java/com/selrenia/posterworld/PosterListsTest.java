/*
 * Robolectric tests of the eight poster lists opened from MainActivity's home grid, at positions 2
 * to 7, 9 and 10. Each test starts from a fresh logged-in MainActivity. openFromGrid taps a grid
 * item and waits until the content is no longer HomeFragmentTrue. rowsOf finds the first
 * RecyclerView in the fragment's view and waits for a given row count, and rowNames reads each
 * row's txt_aniUname. The tests check titles, row names, search, tabs, swipe refresh, contact
 * links and the details screen, which must show the tapped row's name as the title.
 */
package com.selrenia.posterworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrenia.posterworld.Activities.MainActivity;
import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.ApiInterfaces.PostSavedCLSInterface;
import com.selrenia.posterworld.Fragments.AnniversaryFragment;
import com.selrenia.posterworld.Fragments.BirthdaysFragment;
import com.selrenia.posterworld.Fragments.BusinessLookFragment;
import com.selrenia.posterworld.Fragments.CelebrityFragment;
import com.selrenia.posterworld.Fragments.DetailsViewFragment;
import com.selrenia.posterworld.Fragments.HomeFragmentTrue;
import com.selrenia.posterworld.Fragments.PageFromHistoryFragment;
import com.selrenia.posterworld.Fragments.RisingStarFragment;
import com.selrenia.posterworld.Fragments.SelfieFestivalFragment;
import com.selrenia.posterworld.Fragments.ServiceMemberContactsFragment;
import com.selrenia.posterworld.Fragments.SuccessStoriesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The eight poster lists opened from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class PosterListsTest {

    private MainActivity main;

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.logIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void eachListOpensFromHomeGridWithTitleRowsAndDetails() {
        // Each entry holds the grid position, the expected fragment class, the screen title and
        // the row names in order; row counts come from the name list's size.
        Object[][] screens = {
                {2, AnniversaryFragment.class, "Anniversaries", Arrays.asList("Rohan and Meera", "Vijay and Kavita", "Sunil and Rekha")},
                {3, BirthdaysFragment.class, "Birthdays", Arrays.asList("Aarav turns 5", "Neha turns 21", "Grandpa turns 80")},
                {4, BusinessLookFragment.class, "Business", Arrays.asList("Sai Constructions", "Nexa Soft Solutions", "CarePlus Hospital")},
                {5, CelebrityFragment.class, "Celebrity", Arrays.asList("Meet the singer", "Cricket star visit")},
                {6, RisingStarFragment.class, "Rising Star", Arrays.asList("Young painter Isha", "Chess champion Arjun", "Dancer Tanvi")},
                {7, SelfieFestivalFragment.class, "Selfie Festival", Arrays.asList("Beach day", "Mountain top")},
                {9, PageFromHistoryFragment.class, "Page From History", Arrays.asList("Shaniwar Wada", "Aga Khan Palace")},
                {10, SuccessStoriesFragment.class, "Success Stories", Arrays.asList("Rahul and Priya", "Amit and Sneha")},
        };
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            List<String> names = (List<String>) screen[3];
            Fragment list = openFromGrid((Integer) screen[0]);
            assertEquals(screen[1], list.getClass());
            assertEquals(screen[2], main.getTitle().toString());
            RecyclerView rows = rowsOf(list, names.size());
            assertEquals(names, rowNames(rows));

            // Each adapter hands DetailsViewFragment its own list type; the details show the tapped row.
            AppHost.row(rows, 1).findViewById(R.id.iv_sample_img).performClick();
            AppHost.runUntil(() -> current() instanceof DetailsViewFragment);
            // Row 1 was tapped, so the details title must be the second name.
            assertEquals(names.get(1), main.getTitle().toString());

            main.onBackPressed();
            // Back must return to the same list class. rowsOf is called again because the list's
            // rows are loaded again after returning.
            AppHost.runUntil(() -> current() != null && current().getClass() == screen[1]);
            rowsOf(current(), names.size());
            main.onBackPressed();
            // A second back returns to the home grid before the next entry is opened.
            AppHost.runUntil(() -> current() instanceof HomeFragmentTrue);
        }
    }

    @Test
    public void searchKeepsRowsWhoseNameMatchesAndDetailsFollowTheFilteredRow() {
        Fragment list = openFromGrid(2);
        RecyclerView rows = rowsOf(list, 3);
        EditText search = list.getView().findViewById(R.id.search_input);

        // "KAVITA" matches "Vijay and Kavita", so the name filter ignores case.
        search.setText("KAVITA");
        AppHost.runUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Vijay and Kavita"), rowNames(rows));
        search.setText("nobody");
        AppHost.runUntil(() -> rows.getAdapter().getItemCount() == 0);
        // "and" is part of every anniversary name, so all three rows come back.
        search.setText("and");
        AppHost.runUntil(() -> rows.getAdapter().getItemCount() == 3);

        search.setText("sunil");
        AppHost.runUntil(() -> rows.getAdapter().getItemCount() == 1);
        // After filtering, row 0 is "Sunil and Rekha", and the details must follow the filtered
        // row, not the first row of the full list.
        AppHost.row(rows, 0).findViewById(R.id.iv_sample_img).performClick();
        AppHost.runUntil(() -> current() instanceof DetailsViewFragment);
        assertEquals("Sunil and Rekha", main.getTitle().toString());
    }

    @Test
    public void eachListTakesItsSearchResultOnTheMainThread() {
        // Each entry is a grid position, that list's row count and a query that must leave exactly
        // one row.
        Object[][] screens = {{2, 3, "kavita"}, {3, 3, "neha"}, {4, 3, "nexa"}, {5, 2, "singer"},
                {6, 3, "isha"}, {7, 2, "beach"}, {9, 2, "wada"}, {10, 2, "amit"}};
        for (Object[] screen : screens) {
            Fragment list = openFromGrid((Integer) screen[0]);
            RecyclerView rows = rowsOf(list, (Integer) screen[1]);
            AppHost.searchOnMainThread(list.getView().findViewById(R.id.search_input), rows, (String) screen[2], 1);
            main.onBackPressed();
            AppHost.runUntil(() -> current() instanceof HomeFragmentTrue);
        }
    }

    @Test
    public void eachListGetsOverBadLoadsAndLateAnswers() {
        // The same eight grid positions as in the first test, each with a fresh activity so one
        // list's late answers cannot reach another.
        for (int position : new int[]{2, 3, 4, 5, 6, 7, 9, 10}) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity screen = controller.get();
            AppHost.listGetsOverBadLoads(screen, () -> AppHost.tapGridItem(screen, position));
            AppHost.leaveBeforeLateAnswer(controller, () -> AppHost.tapGridItem(screen, position));
        }
    }

    @Test
    public void businessTabsFilterByIndustryAndRefreshRestoresAll() {
        Fragment list = openFromGrid(4);
        RecyclerView rows = rowsOf(list, 3);
        LinearLayout tabs = list.getView().findViewById(R.id.layoutHolder);
        // The business screen is expected to show 12 industry tabs.
        assertEquals(12, tabs.getChildCount());

        // The title takes the form "Business> " plus the tab label, with no space before the mark.
        clickTab(tabs, "IT Industry");
        assertEquals("Business> IT Industry", main.getTitle().toString());
        assertEquals(Arrays.asList("Nexa Soft Solutions"), rowNames(rowsOf(list, 1)));
        clickTab(tabs, "Transport");
        assertEquals("Business> Transport", main.getTitle().toString());
        // Transport is expected to have no rows, so the wait is for an empty list.
        rowsOf(list, 0);
        clickTab(tabs, "HealthCare");
        assertEquals(Arrays.asList("CarePlus Hospital"), rowNames(rowsOf(list, 1)));

        // The search works within the chosen industry.
        EditText search = list.getView().findViewById(R.id.search_input);
        // With HealthCare selected, "nexa" finds nothing even though that business is listed under
        // IT Industry.
        search.setText("nexa");
        AppHost.runUntil(() -> rows.getAdapter().getItemCount() == 0);
        search.setText("care");
        AppHost.runUntil(() -> rows.getAdapter().getItemCount() == 1);

        // Refresh must restore all three rows and the plain title. The tab row must still hold 12
        // tabs, so a reload does not add the tabs a second time.
        AppHost.pullToRefresh(list.getView().findViewById(R.id.swipeRefreshLayoutvar));
        AppHost.runUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("Business", main.getTitle().toString());
        assertEquals(12, ((LinearLayout) list.getView().findViewById(R.id.layoutHolder)).getChildCount());
    }

    @Test
    public void swipeRefreshReloadsTheListFromTheServer() throws Exception {
        Fragment list = openFromGrid(5);
        RecyclerView rows = rowsOf(list, 2);
        // The first celebrity row shows no comments before the server changes.
        assertEquals("0", ((TextView) AppHost.row(rows, 0).findViewById(R.id.txt_comments)).getText().toString());

        // Another user comments on "Meet the singer" meanwhile.
        assertTrue(PV2APIClient.getClient().create(PostSavedCLSInterface.class).GET_SAVED_CLS_RESULT_PV_2_CALL(
                "", "PWU-1002", "1", "ravi", "Meet the singer", "", "", "", "celebrityAdaInfo", "Great show", "",
                "Comment", "YOUR_SECURE_KEY").execute().isSuccessful());

        SwipeRefreshLayout swipe = list.getView().findViewById(R.id.swipeRefreshLayoutvar);
        AppHost.pullToRefresh(swipe);
        // The list stops the spinner once the new list is in place.
        AppHost.runUntil(() -> !swipe.isRefreshing());
        // The count reads "1" only if the refresh fetched the list again rather than redrawing the
        // old rows.
        assertEquals("1", ((TextView) AppHost.row(rows, 0).findViewById(R.id.txt_comments)).getText().toString());
    }

    @Test
    public void contactButtonOpensServiceMemberContacts() {
        Fragment list = openFromGrid(7);
        RecyclerView rows = rowsOf(list, 2);
        // The contact button on a Selfie Festival row must open contacts, and back must return to
        // that list.
        AppHost.row(rows, 0).findViewById(R.id.btn_contact).performClick();
        AppHost.runUntil(() -> current() instanceof ServiceMemberContactsFragment);

        main.onBackPressed();
        AppHost.runUntil(() -> current() instanceof SelfieFestivalFragment);
    }

    private Fragment current() {
        return AppHost.content(main);
    }

    /** Taps the home grid item and waits for the screen it opens. */
    private Fragment openFromGrid(int position) {
        AppHost.tapGridItem(main, position);
        // Checking for null as well as HomeFragmentTrue keeps the wait going through the moment
        // when no fragment is attached.
        AppHost.runUntil(() -> current() != null && !(current() instanceof HomeFragmentTrue));
        return current();
    }

    /** The list's RecyclerView once it holds the given number of rows. */
    private static RecyclerView rowsOf(Fragment list, int count) {
        // Looks up the first RecyclerView in the fragment's view, depth first, so it works on list
        // screens whose layouts differ.
        RecyclerView rows = findRecycler(list.getView());
        AppHost.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        return rows;
    }

    private static List<String> rowNames(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        // Reads one name per adapter item through AppHost.row, so the result follows adapter
        // order, for example ["Vijay and Kavita"] after the "KAVITA" search.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            names.add(((TextView) AppHost.row(rows, i).findViewById(R.id.txt_aniUname)).getText().toString());
        }
        return names;
    }

    /**
     * Finds a tab by its visible label rather than its index, clicks it and runs 100 so the filter
     * is applied. If no label matches, the AssertionError fails the test and names the missing
     * tab.
     */
    private static void clickTab(LinearLayout tabs, String label) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            if (tab.getText().toString().equals(label)) {
                tab.performClick();
                AppHost.run(100);
                return;
            }
        }
        throw new AssertionError("no tab " + label);
    }

    /**
     * Depth-first search that returns the view itself if it is a RecyclerView, otherwise the first
     * match among its children in order, and null if there is none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
