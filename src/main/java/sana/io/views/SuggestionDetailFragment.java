/*
 * Shows one suggestion in a WebView. bind loads the suggestion named by the id argument, logs a
 * details action for the current time, picks a page source from the suggestion's file field and
 * then saves the suggestion as read. onResume logs the details screen view.
 */
package sana.io.views;

import android.graphics.Color;
import android.webkit.WebView;

import com.google.common.base.Strings;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import sana.io.R;
import sana.io.injects.base.BaseFragment;
import sana.io.models.Suggestion;
import sana.io.models.repositories.SuggestionRepository;
import sana.io.services.NotificationIntentService;
import sana.io.utils.Analytics;
import sana.io.utils.Internet;
import sana.io.utils.Logs;

@EFragment(R.layout.frg_suggestion_detail)
public class SuggestionDetailFragment extends BaseFragment {
    public static final String ARG_ITEM_ID = "id";

    private Suggestion suggestion;

    @Inject
    protected SuggestionRepository suggestionRepository;

    @ViewById(R.id.wbvDetails)
    protected WebView wbvDetails;

    @FragmentArg(ARG_ITEM_ID)
    protected String id;

    @AfterViews
    public void bind() {
        this.suggestion = this.suggestionRepository.get(id);
        // When no suggestion matches, nothing is sent to analytics, loaded or marked read.
        if (suggestion == null) {
            Logs.error("[SUGGESTION_DETAILS] suggestion not found");
            return;
        }

        Analytics.action(context, this.suggestion.id, NotificationIntentService.getCurrentTime(), Analytics.ACTION_DETAILS);

        // Transparent, which lets the layout background show through.
        wbvDetails.setBackgroundColor(Color.TRANSPARENT);

        if (!Strings.isNullOrEmpty(this.id)) {
            // A file containing "http" is loaded as a remote URL when a network is active, or
            // replaced by a bundled offline page when it is not. Any other name is looked up in
            // the bundled suggestions html folder.
            if (this.suggestion.file.contains("http")) {
                if (Internet.isAvailable(context)) {
                    Logs.debug("Displaying : " + this.suggestion.file);
                    wbvDetails.loadUrl(this.suggestion.file);
                } else {
                    Logs.debug("Displaying : internet disabled");
                    wbvDetails.loadUrl("file:///android_asset/html/internet_disabled.html");
                }
            } else {
                wbvDetails.loadUrl("file:///android_asset/suggestions/html/" + this.suggestion.file);
            }
        }

        markSuggestionAsRead();
    }

    /**
     * Uses the suggestion loaded by bind, so it must run after bind has found one; the change is
     * written back through the repository.
     */
    public void markSuggestionAsRead() {
        this.suggestion.read = true;
        this.suggestionRepository.update(this.suggestion);
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.view(context, Analytics.VIEW_DETAILS);
    }
}
