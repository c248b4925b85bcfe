/*
 * Shows the suggestion list, sends a first-time user to the show case, and passes each chosen id
 * to DetailActivity.
 */
package sana.io.views;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import sana.io.Prefs;
import sana.io.R;
import sana.io.injects.base.BaseActivity;
import sana.io.utils.Dialogs;
import sana.io.utils.Notifications;

/**
 * The list of suggestions. Started from a notification, it opens that suggestion's detail.
 */
@EActivity(R.layout.act_main)
public class MainActivity extends BaseActivity implements SuggestionListFragment.Callbacks {

	@AfterViews
	protected void bind() {
		// The show case is started until the SHOW_CASE_DONE preference is set; bind still goes on
		// and handles the intent below.
		if (!Prefs.getBoolean(this, Prefs.SHOW_CASE_DONE)) {
			ShowCaseActivity_.intent(this).start();
		}

		// the extras that Notifications.getDetailsIntent puts
		String suggestionId = getIntent().getStringExtra("extra_suggestion_id");
		if (suggestionId != null) {
			onItemSelected(suggestionId);
			// Without a notification id extra, -1 is passed to dismissNotification.
			Notifications.dismissNotification(this, getIntent().getIntExtra("extra_notification_id", -1));
		}
	}

	@Override
	public void onItemSelected(String id) {
		DetailActivity_.intent(this).id(id).start();
	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation instead of finishing at once.
		Dialogs.askForExit(this);
	}
}
