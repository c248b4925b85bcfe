/*
 * Hosts the detail of one suggestion: the id arrives as an intent extra and is handed to a
 * SuggestionDetailFragment placed in the container.
 */
package sana.io.views;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import sana.io.R;
import sana.io.injects.base.BaseActivity;

@EActivity(R.layout.act_detail)
public class DetailActivity extends BaseActivity {

	/**
	 * The extra key is the fragment's own argument key, so one constant names the id on both the
	 * intent and the fragment.
	 */
	@Extra(SuggestionDetailFragment.ARG_ITEM_ID)
	protected String id;

	@AfterViews
	protected void bind() {
		// A recreated activity gets its fragment back from the fragment manager.
		if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, SuggestionDetailFragment_.builder().id(id).build())
					.commit();
		}
	}
}
