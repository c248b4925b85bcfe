/*
 * Checks that each Analytics helper sends a hit whose fields appear in the tracker's log.
 */
package sana.io;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sana.io.utils.Analytics;

public class AnalyticsTest extends Fixture {

	@Test
	public void eachCallReachesTheTrackerWithItsFields() {
		Analytics.view(app, Analytics.VIEW_MAIN);
		assertTrue(hitLogged("&cd=Suggestions - Main, &t=appview"));

		// An empty label is sent as "other", and the value is 1.
		Analytics.action(app, "3", "", Analytics.ACTION_DONE);
		assertTrue(hitLogged("&ea=Done, &ec=3, &el=other, &ev=1"));

		Analytics.event(app, "4", "Swiped");
		assertTrue(hitLogged("&ea=Swiped, &ec=4, &el=Swiped, &ev=1"));

		// A null source is labelled "unknown".
		Analytics.settingsClick(app, null);
		assertTrue(hitLogged("&ea=Click, &ec=Settings, &el=unknown, &ev=1"));

		// A false switch is sent with value -1 and the label Click.
		Analytics.settingsValueBoolean(app, "sound", false);
		assertTrue(hitLogged("&ea=sound, &ec=Settings, &el=Click, &ev=-1"));

		Analytics.settingsValueList(app, "time", "noon");
		assertTrue(hitLogged("&ea=time, &ec=Settings, &el=noon, &ev=1"));
	}
}
