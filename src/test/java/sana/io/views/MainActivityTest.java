/*
 * Checks the main screen: the list of notified suggestions with their colour strips, reloading on
 * DatabaseChangeEvent, opening details, hiding by swipe with undo, opening a suggestion from a
 * notification intent, and the exit and message dialogs.
 */
package sana.io.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import sana.io.Fixture;
import sana.io.Prefs;
import sana.io.R;
import sana.io.events.DatabaseChangeEvent;
import sana.io.injects.AppBus;
import sana.io.models.Suggestion;
import sana.io.utils.Dialogs;

public class MainActivityTest extends Fixture {

	/**
	 * Kept so that stop can pause and stop each test's activity before the next test begins.
	 */
	private ActivityController<MainActivity_> controller;

	private MainActivity_ open(Intent intent) {
		// Marking the show case done keeps bind from starting ShowCaseActivity, so the next
		// started activity a test reads is the detail screen it expects.
		Prefs.editBoolean(app, Prefs.SHOW_CASE_DONE, true);
		controller = Robolectric.buildActivity(MainActivity_.class, intent).setup();
		return controller.get();
	}

	@After
	public void stop() {
		if (controller != null) {
			controller.pause().stop();
		}
	}

	/**
	 * Puts a stored suggestion in the notified state with the given action flags, which is the
	 * state the list shows.
	 */
	private void notified(String id, boolean done, boolean later) {
		Suggestion suggestion = stored(id);
		suggestion.notified = true;
		suggestion.actionDone = done;
		suggestion.actionLater = later;
		repository().update(suggestion);
	}

	private ListView cards() {
		// Idling the main looper for 600 ms lets pending work fill the list before its rows are
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		return (ListView) controller.get().findViewById(R.id.lstCards);
	}

	private int strip(View row) {
		// The strip colour reflects the action state: the done colour, the later colour, or grey
		// when neither is set.
		return ((ColorDrawable) row.findViewById(R.id.imgColor).getBackground()).getColor();
	}

	/**
	 * A horizontal drag at y=5 from x=from to x=to, sent as down, move and up 50 ms apart.
	 */
	private void drag(View row, float from, float to) {
		long now = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 5, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to, 5, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, 5, 0));
	}

	@Test
	public void listsTheNotifiedSuggestionsAndFollowsTheDatabase() {
		startCoreService();
		notified("1", true, false);
		notified("3", false, true);
		open(null);

		ListView cards = cards();
		// Only 1 and 3 are notified, so there are two cards: 1 with the done strip and 3 with the
		// later strip.
		assertEquals(2, cards.getChildCount());
		View first = cards.getChildAt(0);
		assertEquals("Breathe deeply", ((TextView) first.findViewById(R.id.txtTitle)).getText().toString());
		assertEquals(stored("1").text, ((TextView) first.findViewById(R.id.txtDescription)).getText().toString());
		assertEquals(app.getResources().getColor(R.color.card_done), strip(first));
		assertEquals(app.getResources().getColor(R.color.card_later), strip(cards.getChildAt(1)));

		notified("5", false, false);
		// The list reloads on this event and picks up 5 as a third card, with the grey strip
		// 0xFF888888 since neither flag is set.
		AppBus.getInstance().post(new DatabaseChangeEvent());
		cards = cards();
		assertEquals(3, cards.getChildCount());
		assertEquals(0xFF888888, strip(cards.getChildAt(2)));

		// The second row is suggestion 3, and its click sends that id as the detail extra.
		cards.getChildAt(1).performClick();
		Intent detail = shadowOf(app).getNextStartedActivity();
		assertEquals(DetailActivity_.class.getName(), detail.getComponent().getClassName());
		assertEquals("3", detail.getStringExtra(SuggestionDetailFragment.ARG_ITEM_ID));
	}

	@Test
	public void aSwipeHidesTheSuggestionAndUndoShowsItAgain() {
		startCoreService();
		notified("1", false, false);
		notified("2", false, false);
		open(null);
		ListView cards = cards();
		View row = cards.getChildAt(0);

		// A drag of a quarter of the width is not enough to hide the row.
		drag(row, 10, 10 + row.getWidth() / 4);
		assertTrue(stored("1").visible);

		// A drag of half the width hides suggestion 1 in the store and opens no detail.
		drag(row, 10, 10 + row.getWidth() / 2);
		assertFalse(stored("1").visible);
		assertNull(shadowOf(app).getNextStartedActivity());
		// The hidden row is replaced, in the same place, by an Undo view.
		View undo = cards().getChildAt(0);
		assertEquals("Undo", ((TextView) undo).getText().toString());

		// Undo makes the suggestion visible again, and the list goes back to two cards.
		undo.performClick();
		assertTrue(stored("1").visible);
		assertEquals(2, cards().getChildCount());
	}

	@Test
	public void aNotificationTapOpensItsSuggestion() {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify("sanaio", 7, new Notification());
		// The notification extras open detail 4 at once and remove notification 7.
		open(new Intent(app, MainActivity_.class).putExtra("extra_suggestion_id", "4").putExtra("extra_notification_id", 7));

		Intent detail = shadowOf(app).getNextStartedActivity();
		assertEquals(DetailActivity_.class.getName(), detail.getComponent().getClassName());
		assertEquals("4", detail.getStringExtra(SuggestionDetailFragment.ARG_ITEM_ID));
		assertEquals(0, notifications().size());
	}

	@Test
	public void backAsksBeforeLeaving() {
		MainActivity_ activity = open(null);
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to leave Sana?", shadowOf(dialog).getMessage().toString());

		// The negative button keeps the activity open; the positive one finishes it.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void dialogsShowTheirMessage() {
		MainActivity_ activity = open(null);
		Dialogs.notify(activity, "Title", "Saved");
		assertEquals("Saved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// ask with null as its last argument still shows its dialog.
		Dialogs.ask(activity, "Title", "Sure?", null);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sure?", shadowOf(ask).getMessage().toString());
		assertTrue(ask.isShowing());
	}
}
