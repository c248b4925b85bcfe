/*
 * Checks that the detail screen loads a suggestion's page into its WebView, marks the suggestion
 * read, and falls back to a bundled page when the page is remote and no network is active.
 */
package sana.io.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sana.io.Fixture;
import sana.io.R;
import sana.io.models.Suggestion;

public class DetailTest extends Fixture {

	private String open(String id) {
		DetailActivity_ activity = Robolectric.buildActivity(DetailActivity_.class,
				DetailActivity_.intent(app).id(id).get()).setup().get();
		// Returns the last URL the WebView loaded, or null when nothing was loaded.
		return shadowOf((WebView) activity.findViewById(R.id.wbvDetails)).getLastLoadedUrl();
	}

	@Test
	public void showsTheSuggestionPageAndMarksItRead() {
		startCoreService();
		assertFalse(stored("3").read);

		// The page of bundled suggestion 3 is loaded from the asset folder.
		assertEquals("file:///android_asset/suggestions/html/walk.html", open("3"));
		assertTrue(stored("3").read);
	}

	@Test
	public void aWebPageNeedsAnActiveNetwork() {
		Suggestion web = new Suggestion();
		web.id = "7";
		web.file = "https://sana.example/suggestions/7.html";
		repository().insert(web);
		assertEquals(web.file, open("7"));

		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// With no active network the remote page is swapped for a bundled notice, and the
		// suggestion is still marked read.
		assertEquals("file:///android_asset/html/internet_disabled.html", open("7"));
		assertTrue(stored("7").read);
	}

	@Test
	public void anUnknownIdLoadsNothing() {
		startCoreService();
		assertNull(open("99"));
		// An unknown id logs an error and does not create a row.
		assertTrue(errorLogged("suggestion not found"));
		assertNull(stored("99"));
	}
}
