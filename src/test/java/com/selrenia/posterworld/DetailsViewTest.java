package com.selrenia.posterworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jsibbold.zoomage.ZoomageView;
import com.selrenia.posterworld.Activities.MainActivity;
import com.selrenia.posterworld.Fragments.DetailsViewFragment;
import com.selrenia.posterworld.Models.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Details view, opened from the first Anniversaries row: slider, like, share, comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailsViewTest {

    /**
     * The same user id that AppHost.logIn stores; together with item id "1" and TYPE it is the key
     * under which DBHelper keeps the like id.
     */
    private static final String USER = "PWU-1001";
    private static final String TYPE = "anivasaryData";

    private Context context;
    private ActivityController<MainActivity> controller;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        AppHost.start();
        context = RuntimeEnvironment.getApplication();
        AppHost.logIn();
        // The controller is kept so the last test can pause, stop and destroy this activity
        // through AppHost.leaveBeforeLateAnswer.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.menuoptions);
        // Position 2 of the grid is the third entry; HomeTest expects it to open
        // AnniversaryFragment.
        AppHost.row(grid, 2).performClick();
        openFirstRow();
    }

    @Test
    public void showsItemInSliderAndTapOpensZoomablePreview() {
        assertEquals("Happy 10th anniversary from the whole family.", text(R.id.txt_Description));
        assertEquals("12", text(R.id.txt_likes));
        assertEquals("4", text(R.id.txt_sharecount));
        assertEquals("2", text(R.id.txt_cmtcount));
        assertEquals("Rohan and Meera", activity.getTitle().toString());

        // The slider's first child is the ViewPager; the seed gives this item 4 pages.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.slider_Images)).getChildAt(0);
        assertEquals(4, pager.getAdapter().getCount());
        // Pages are added to the pager only after layout, so the test waits for one before tapping
        // it.
        AppHost.runUntil(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertTrue(preview.findViewById(R.id.iv_preview_image) instanceof ZoomageView);
        preview.findViewById(R.id.btnIvClose).performClick();
        assertFalse(preview.isShowing());
    }

    @Test
    public void likeStoresTheLikeIdAndUndoRemovesIt() {
        TextView likes = activity.findViewById(R.id.txt_likes);
        likes.performClick();
        AppHost.runUntil(() -> likes.getText().toString().equals("13"));
        String likeId = new DBHelper(context).getCommentId(USER, "1", TYPE);
        assertNotNull(likeId);
        assertTrue(hasBackground(likes, R.drawable.bcountshapeclick));

        likes.performClick();
        AppHost.runUntil(() -> likes.getText().toString().equals("12"));
        // Undoing must also delete the stored like id, so the lookup under the same key returns
        // null.
        assertNull(new DBHelper(context).getCommentId(USER, "1", TYPE));
        assertTrue(hasBackground(likes, R.drawable.bcountshape));

        // a second like gets a new id from the stand-in, so the undone one really was removed there
        likes.performClick();
        AppHost.runUntil(() -> likes.getText().toString().equals("13"));
        assertFalse(likeId.equals(new DBHelper(context).getCommentId(USER, "1", TYPE)));
    }

    @Test
    public void eachShareChoiceSendsItsViewAsPngThroughFileProvider() throws Exception {
        // Sizes are measured before sharing: the first button is expected to render ll_sharepic
        // and the second ll_sharepicWithLSC, each at its on-screen pixel size under the configured
        // qualifiers.
        int[][] sizes = {size(R.id.ll_sharepic), size(R.id.ll_sharepicWithLSC)};
        int[] buttons = {R.id.btnSharewithout, R.id.btnsharewith};
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.txt_sharecount).performClick();
            ShadowDialog.getLatestDialog().findViewById(buttons[i]).performClick();

            // The chooser is read at once, with no waiting, so the share click must write the PNG
            // and request the chooser in the same call.
            Intent chooser = AppHost.nextStarted();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // Both choices write to the same cache path, so each file is checked inside its own
            // pass before the next pass overwrites it.
            assertEquals("content://com.selrenia.posterworld.fileprovider/PosterWorld/image.png", uri.toString());
            File file = new File(context.getCacheDir(), "PosterWorld/image.png");
            assertEquals("\u0089PNG", new String(Files.readAllBytes(file.toPath()), 0, 4, StandardCharsets.ISO_8859_1));
            Bitmap png = BitmapFactory.decodeFile(file.getPath());
            assertEquals(sizes[i][0], png.getWidth());
            assertEquals(sizes[i][1], png.getHeight());
            // The seed has 4 shares, so the first pass expects 5 and the second 6.
            String count = String.valueOf(5 + i);
            AppHost.runUntil(() -> text(R.id.txt_sharecount).equals(count));
        }
        reopen();
        assertEquals("6", text(R.id.txt_sharecount));
    }

    @Test
    public void newCommentIsListedFirstSavedAndListedAgainAfterReopening() {
        // The seed holds two comments for this item, listed newest first.
        RecyclerView list = openComments();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Lovely picture.", commentRow(list, 0));
        assertEquals("Congratulations to you both!", commentRow(list, 1));

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtCMTtext)).setText("Nice one");
        dialog.findViewById(R.id.btnSendcmt).performClick();
        // The new comment must appear at row 0 with the two seeded ones after it.
        AppHost.runUntil(() -> "Nice one".equals(commentRow(list, 0)));
        AppHost.runUntil(() -> text(R.id.txt_cmtcount).equals("3"));
        dialog.findViewById(R.id.btnIvCloseCmt).performClick();
        assertFalse(dialog.isShowing());

        reopen();
        assertEquals("3", text(R.id.txt_cmtcount));
        RecyclerView again = openComments();
        assertEquals(3, again.getAdapter().getItemCount());
        assertEquals("Nice one", commentRow(again, 0));
    }

    @Test
    public void emptyCommentIsRefusedAndLikeIsShownPressedWhenReopened() {
        openComments();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.edtCMTtext);
        dialog.findViewById(R.id.btnSendcmt).performClick();
        // With no text the send is refused with the app_empty_cmt error, and the input stays
        // enabled for typing.
        assertEquals(context.getString(R.string.app_empty_cmt), String.valueOf(input.getError()));
        assertTrue(input.isEnabled());
        dialog.findViewById(R.id.btnIvCloseCmt).performClick();

        TextView likes = activity.findViewById(R.id.txt_likes);
        likes.performClick();
        AppHost.runUntil(() -> likes.getText().toString().equals("13"));
        reopen();
        assertEquals("2", text(R.id.txt_cmtcount));
        assertEquals("13", text(R.id.txt_likes));
        // After reopening, the like must come back both counted and drawn with the pressed
        // background.
        assertTrue(hasBackground(activity.findViewById(R.id.txt_likes), R.drawable.bcountshapeclick));
    }

    @Test
    public void commentIsListedWhenTheServerSentNoListAndALateAnswerPassesAfterClosing() {
        // Back to the list first, so the row can be opened again while the broken server answers.
        activity.onBackPressed();
        // The answer reports success but carries Data as null; the test expects the
        // service_error_msg_E toast rather than a crash.
        AppHost.useServerAnswering("{\"result\":[{\"message\":\"Success\",\"code\":\"Response\"}],\"Data\":null}", 0);
        tapFirstRow();
        AppHost.runUntil(() -> context.getString(R.string.service_error_msg_E).equals(ShadowToast.getTextOfLatestToast()));
        AppHost.useBackend();

        activity.findViewById(R.id.txt_cmtcount).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtCMTtext)).setText("First one here");
        dialog.findViewById(R.id.btnSendcmt).performClick();
        RecyclerView list = dialog.findViewById(R.id.rv_commtes);
        AppHost.runUntil(() -> "First one here".equals(commentRow(list, 0)));
        AppHost.runUntil(() -> text(R.id.txt_cmtcount).equals("3"));
        dialog.findViewById(R.id.btnIvCloseCmt).performClick();

        // The like request gets an unreadable answer 500 ms late, after the activity has been
        // destroyed.
        AppHost.leaveBeforeLateAnswer(controller, () -> activity.findViewById(R.id.txt_likes).performClick());
    }

    /** Clicks the first list row's image and waits for the details screen and its comments. */
    private void openFirstRow() {
        // Clearing the log keeps an entry from an earlier opening from satisfying the wait below.
        ShadowLog.clear();
        tapFirstRow();
        AppHost.run(300);
        // run(300) must be enough for the details fragment to replace the list.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment) instanceof DetailsViewFragment);
        AppHost.runUntil(() -> !ShadowLog.getLogsForTag("CDEList").isEmpty());
    }

    /** Waits for the list's first row, which the app asked for on opening the list, and taps its image. */
    private void tapFirstRow() {
        AppHost.run(300);
        // Both the list and its first bound row are checked, since the list view may not exist yet
        // while the screen is still changing.
        AppHost.runUntil(() -> {
            RecyclerView rows = activity.findViewById(R.id.ani_recyclers);
            return rows != null && rows.findViewHolderForAdapterPosition(0) != null;
        });
        // The list is looked up again because the one seen inside the poll is not kept.
        RecyclerView rows = activity.findViewById(R.id.ani_recyclers);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_sample_img).performClick();
    }

        /** Back to the list (which the app loads again from the stand-in), then the same row again. */
    private void reopen() {
        activity.onBackPressed();
        openFirstRow();
    }

    private RecyclerView openComments() {
        activity.findViewById(R.id.txt_cmtcount).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_commtes);
        // Waits for a bound first row; the dialog stays open and callers fetch it with
        // ShadowDialog.getLatestDialog.
        AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    private static String commentRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // Returns null for an unbound row instead of throwing, so it can be polled inside
        // runUntil.
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.txt_cmtText)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int[] size(int id) {
        View view = activity.findViewById(id);
        return new int[]{view.getWidth(), view.getHeight()};
    }

    private boolean hasBackground(View view, int drawable) {
        // Drawables loaded from the same resource share a ConstantState, so a match is taken as
        // the background coming from that resource.
        return view.getBackground().getConstantState() == activity.getResources().getDrawable(drawable).getConstantState();
    }
}
