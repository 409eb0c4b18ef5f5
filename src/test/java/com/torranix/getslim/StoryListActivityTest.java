/*
 * Robolectric tests that save stories through Parse and then drive the list and detail screens,
 * polling the main looper until loads finish. openList saves before launching so that the list's
 * first query sees the stories, and idle() is the shared wait step. Parse is torn down after each
 * test, so the next test sets it up anew.
 */
package com.torranix.getslim;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.*;
import android.widget.*;

import com.parse.ParseFile;
import com.parse.ParseReset;
import com.torranix.getslim.domain.Story;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class StoryListActivityTest {

    /**
     * JUnit makes a new instance for each test, so this count and its cap apply to one test.
     */
    private int idled;

    @After
    public void destroyParse() {
        ParseReset.destroy();
    }

    private void idle() throws InterruptedException {
        // After 500 waits the test fails instead of hanging on a load that never finishes.
        assertTrue(idled++ < 500);
        // The real sleep lets background threads run; idleFor then runs main-looper tasks due
        // within 50 ms of fake time.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private ListView openList(int count) throws Exception {
        ParseFile image = new ParseFile("a.png", "image".getBytes());
        for (int i = 0; i < count; i++) {
            Story story = new Story();
            story.put("topic", "Story " + i);
            story.put("message", "<b>Story " + i + "</b>");
            // Story 0 gets no thumbnail, only a banner, and it is the story the detail test opens.
            if (i > 0) story.put("image", image);
            story.put("imageBanner", image);
            story.save();
        }
        // setupActivity runs create through resume, and the content view is the ListView from
        // onCreate.
        ListView list = (ListView) shadowOf(Robolectric.setupActivity(StoryListActivity.class)).getContentView();
        while (list.getCount() == 0) idle();
        return list;
    }

    @Test
    public void listShowsNewestFirstWithImagesAndLoadsNextPage() throws Exception {
        // With 26 saved, row 0 holding "Story 25" shows newest-first order, and 26 rows before the
        // click suggests the rest loads later.
        ListView list = openList(26);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Story 25", row.<TextView>findViewById(R.id.storyLabel).getText());
        ImageView image = row.findViewById(R.id.storyImageView);
        while (!(image.getDrawable() instanceof BitmapDrawable)) idle();

        assertEquals(26, list.getCount());
        // Clicking the last row must make the count leave 26.
        list.getAdapter().getView(25, null, list).performClick();
        while (list.getCount() == 26) idle();
        // Row 0's view is reused for position 25, so its old bitmap must be cleared.
        list.getAdapter().getView(25, row, list);
        assertNull(image.getDrawable());
    }

    @Test
    public void tappedStoryShowsItsDetail() throws Exception {
        ListView list = openList(1);
        list.performItemClick(null, 0, 0);
        // The next started intent carries the tapped id, and pause and resume check that the
        // spinner survives a lifecycle round trip.
        StoryDetailActivity detail = Robolectric.buildActivity(StoryDetailActivity.class,
                shadowOf((Activity) list.getContext()).getNextStartedActivity())
                .create().start().resume().pause().resume().get();
        // The first dialog shown is the loading spinner. It may not be cancelled and must be gone
        // once the banner bitmap arrives.
        ProgressDialog spinner = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
        assertFalse(shadowOf(spinner).isCancelable());
        ImageView banner = detail.findViewById(R.id.image);
        while (!(banner.getDrawable() instanceof BitmapDrawable)) idle();
        assertFalse(spinner.isShowing());
        assertEquals("Story 0", detail.getSupportActionBar().getTitle());
        assertEquals("Story 0", detail.<TextView>findViewById(R.id.title).getText());
        // The message is saved with bold tags, so plain "Story 0" shows the markup was rendered
        // and not printed.
        assertEquals("Story 0", detail.<TextView>findViewById(R.id.message).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.divider_line).getVisibility());
        assertNotNull(detail.findViewById(R.id.bottom_add_detail).getBackground());
    }

    @Test
    public void unknownStoryShowsErrorDialog() throws Exception {
        StoryDetailActivity detail = Robolectric.buildActivity(StoryDetailActivity.class,
                new Intent().putExtra(StoryDetailFragment.ARG_STORY, "unknown"))
                .create().start().resume().recreate().get();
        while (ShadowDialog.getLatestDialog() instanceof ProgressDialog) idle();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(detail.getString(R.string.error_title), dialog.getTitle());
        assertEquals(detail.getString(R.string.error_message), dialog.getMessage());
        // The third entry logged under the fragment's tag must be an error.
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag(StoryDetailFragment.TAG).get(2).type);
    }
}
