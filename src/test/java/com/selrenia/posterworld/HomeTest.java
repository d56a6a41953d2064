package com.selrenia.posterworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrenia.posterworld.Activities.AppGuideActivity;
import com.selrenia.posterworld.Activities.LoginActivity;
import com.selrenia.posterworld.Activities.MainActivity;
import com.selrenia.posterworld.Activities.ProfileActivity;
import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.Fragments.AnniversaryFragment;
import com.selrenia.posterworld.Fragments.BirthdaysFragment;
import com.selrenia.posterworld.Fragments.BrideFragment;
import com.selrenia.posterworld.Fragments.BusinessLookFragment;
import com.selrenia.posterworld.Fragments.CelebrityFragment;
import com.selrenia.posterworld.Fragments.GroomFragment;
import com.selrenia.posterworld.Fragments.HomeFragmentFalse;
import com.selrenia.posterworld.Fragments.HomeFragmentTrue;
import com.selrenia.posterworld.Fragments.NewsListFragment;
import com.selrenia.posterworld.Fragments.PackagesListFragment;
import com.selrenia.posterworld.Fragments.PageFromHistoryFragment;
import com.selrenia.posterworld.Fragments.RisingStarFragment;
import com.selrenia.posterworld.Fragments.SelfieFestivalFragment;
import com.selrenia.posterworld.Fragments.SuccessStoriesFragment;
import com.selrenia.posterworld.SharedPrefs.Pref;
import com.smarteist.autoimageslider.SliderLayout;
import com.smarteist.autoimageslider.SliderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Home: easy menu, slider, option grid and the offline panel. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Listed in grid order: entry i of this array is the fragment expected after tapping grid
     * position i, and its 12 entries match the grid's item count.
     */
    private static final Class<?>[] GRID_SCREENS = {GroomFragment.class, BrideFragment.class,
            AnniversaryFragment.class, BirthdaysFragment.class, BusinessLookFragment.class,
            CelebrityFragment.class, RisingStarFragment.class, SelfieFestivalFragment.class,
            NewsListFragment.class, PageFromHistoryFragment.class, SuccessStoriesFragment.class,
            PackagesListFragment.class};

    /**
     * Used only to read the login status that logout is expected to leave.
     */
    private final Pref pref = new Pref();
    private Context context;

    @Before
    public void setUp() {
        AppHost.start();
        context = RuntimeEnvironment.getApplication();
        AppHost.logIn();
    }

    @Test
    public void homeShowsMenuSliderAndCountedGridWhoseItemsOpenTheirScreens() throws Exception {
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppHost.content(main) instanceof HomeFragmentTrue);

        RecyclerView menu = main.findViewById(R.id.rv_easyMenu);
        String[] labels = context.getResources().getStringArray(R.array.options);
        // The easy menu has 10 entries whose labels come from R.array.options; the first and last
        // are checked against that array.
        assertEquals(10, menu.getAdapter().getItemCount());
        View profile = AppHost.row(menu, 0);
        assertEquals(labels[0], ((TextView) profile.findViewById(R.id.tv_menu_name)).getText().toString());
        // The shadow records which resource the icon was created from, so the test compares
        // resource ids rather than bitmaps.
        assertEquals(R.drawable.ic_person_black_24dp,
                shadowOf(((ImageView) profile.findViewById(R.id.iv_rightimage)).getDrawable()).getCreatedFromResId());
        assertEquals(labels[9], ((TextView) AppHost.row(menu, 9).findViewById(R.id.tv_menu_name)).getText().toString());

        RecyclerView grid = main.findViewById(R.id.menuoptions);
        AppHost.runUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        assertEquals(12, grid.getAdapter().getItemCount());
        View grooms = AppHost.row(grid, 0);
        assertEquals("Grooms", ((TextView) grooms.findViewById(R.id.nameX)).getText().toString());
        assertEquals("3", ((TextView) grooms.findViewById(R.id.items)).getText().toString());

        String base = System.getProperty(PV2APIClient.BASE_URL_PROPERTY);
        assertEquals(new HashSet<>(Arrays.asList(base + "img/slider-1.png", base + "img/slider-2.png",
                base + "img/slider-3.png")), slideUrls(main.findViewById(R.id.slider)));

        for (int position = 0; position < GRID_SCREENS.length; position++) {
            // The grid is looked up again each round because coming back from a screen gives home
            // a fresh view and adapter.
            RecyclerView options = main.findViewById(R.id.menuoptions);
            AppHost.runUntil(() -> options.getAdapter() != null);
            AppHost.row(options, position).performClick();
            AppHost.run(300);
            assertEquals(GRID_SCREENS[position], AppHost.content(main).getClass());

            main.onBackPressed();
            AppHost.run(300);
            assertTrue(AppHost.content(main) instanceof HomeFragmentTrue);
        }
    }

    @Test
    public void easyMenuItemsDoWhatTheAdapterSays() {
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = main.findViewById(R.id.rv_easyMenu);

        // Only the request to start ProfileActivity is checked; AppHost.nextStarted does not
        // launch it.
        AppHost.row(menu, 0).performClick();
        assertEquals(ProfileActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        AppHost.row(menu, 1).performClick();
        assertEquals("Still Working..", ShadowToast.getTextOfLatestToast());

        // Entry 8 shows an AlertDialog, dismissed here so it stays out of the way of the later
        // taps.
        AppHost.row(menu, 8).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        AppHost.row(menu, 9).performClick();
        Intent guide = AppHost.nextStarted();
        assertEquals(AppGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The guide is asked for with the extra code set to "adapter".
        assertEquals("adapter", guide.getStringExtra("code"));

        // Logout comes last because it finishes main; it must also start LoginActivity and leave
        // the status "OUT".
        AppHost.row(menu, 7).performClick();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertEquals("OUT", pref.getBasicLoginstatus(context));
    }

    @Test
    public void offlinePanelRetryOpensHomeFragmentFalseWhichLoadsAgain() {
        // Going offline before the build makes the first load see no network, so the panel shows
        // and the grid never gets an adapter.
        AppHost.setOnline(false);
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(500);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutnoInternet).getVisibility());
        assertEquals(null, ((RecyclerView) main.findViewById(R.id.menuoptions)).getAdapter());

        AppHost.setOnline(true);
        main.findViewById(R.id.btn_nointernet).performClick();
        AppHost.run(300);
        // Retry replaces the content with HomeFragmentFalse, which loads on its own once online.
        Fragment retry = AppHost.content(main);
        assertTrue(retry instanceof HomeFragmentFalse);

        RecyclerView grid = retry.getView().findViewById(R.id.menuoptions);
        AppHost.runUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        assertEquals(View.GONE, retry.getView().findViewById(R.id.layoutnoInternet).getVisibility());
        assertEquals("3", ((TextView) AppHost.row(grid, 1).findViewById(R.id.items)).getText().toString());
    }

    @Test
    public void homeAndItsRetryScreenAskOnceAndLetALateAnswerPassAfterClosing() {
        // One slide whose image address points where nothing listens, so the image cannot load but
        // the slide is still counted.
        String oneSlide = "{\"result\":[{\"message\":\"Success\",\"code\":\"Response\"}],\"counters\":[],"
                + "\"menuOptions\":[],\"sliderImages\":[{\"imageurl\":\"http://127.0.0.1:1/slide.png\"}]}";
        AppHost.useServerAnswering(oneSlide, 0);
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The extra 500 ms gives a second request time to arrive; answersGiven still being 1 shows
        // home asked once.
        AppHost.runUntil(() -> slideCount(main) == 1);
        AppHost.run(500);
        assertEquals(1, AppHost.answersGiven());

        AppHost.setOnline(false);
        ActivityController<MainActivity> offline = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.setOnline(true);
        // Calling useServerAnswering again resets answersGiven to 0, so the next check counts only
        // the retry screen's requests.
        AppHost.useServerAnswering(oneSlide, 0);
        offline.get().findViewById(R.id.btn_nointernet).performClick();
        AppHost.runUntil(() -> AppHost.content(offline.get()) instanceof HomeFragmentFalse && slideCount(offline.get()) == 1);
        AppHost.run(500);
        assertEquals(1, AppHost.answersGiven());
        // back on the first home screen, which asks again as it comes back, then closed
        AppHost.leaveBeforeLateAnswer(offline, () -> offline.get().onBackPressed());

        // A third activity, this time destroyed while its own retry screen is waiting for the late
        // answer.
        AppHost.setOnline(false);
        ActivityController<MainActivity> retry = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.setOnline(true);
        AppHost.leaveBeforeLateAnswer(retry, () -> retry.get().findViewById(R.id.btn_nointernet).performClick());
    }

    private static int slideCount(AppCompatActivity activity) {
        // The slider's first child is its ViewPager; the count is its adapter's page count.
        return ((ViewPager) ((SliderLayout) activity.findViewById(R.id.slider)).getChildAt(0)).getAdapter().getCount();
    }

    @SuppressWarnings("unchecked")
    private static Set<String> slideUrls(SliderLayout slider) throws Exception {
        // The slides list is a private field of SliderLayout, read here by reflection.
        Field slides = SliderLayout.class.getDeclaredField("slides");
        slides.setAccessible(true);
        Set<String> urls = new HashSet<>();
        for (SliderView slide : (List<SliderView>) slides.get(slider)) {
            urls.add(slide.getImageUrl());
        }
        // The set drops duplicate addresses, so the pager must hold at least as many pages as
        // there are distinct slide URLs.
        assertTrue(((ViewPager) slider.getChildAt(0)).getAdapter().getCount() >= urls.size());
        return urls;
    }
}
