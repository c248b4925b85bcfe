/*
 * Lists notified suggestions as swipeable cards. The list is rebuilt from the repository on each
 * resume and on each database-change or suggestion-updated event. Swiping a card hides its
 * suggestion and undoing the swipe shows it again; both changes are saved and sent to analytics. A
 * tap passes the card's id to the hosting activity through Callbacks. The callbacks field holds
 * the activity only between attach and detach, and a no-op otherwise.
 */
package sana.io.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.squareup.otto.Subscribe;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardArrayAdapter;
import it.gmariotti.cardslib.library.view.CardListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import sana.io.R;
import sana.io.events.DatabaseChangeEvent;
import sana.io.events.SuggestionUpdatedEvent;
import sana.io.injects.base.BaseFragment;
import sana.io.models.Suggestion;
import sana.io.models.repositories.SuggestionRepository;
import sana.io.utils.Analytics;
import sana.io.utils.Logs;
import sana.io.views.cards.SuggestionCard;

@EFragment(R.layout.frg_suggestion_main)
public class SuggestionListFragment extends BaseFragment {
    /**
     * Starts as the no-op, so taps before onAttach or after onDetach do nothing.
     */
    private Callbacks mCallbacks = sDummyCallbacks;

    @Inject
    protected SuggestionRepository suggestionRepository;

    @ViewById(R.id.lstCards)
    protected CardListView lstCards;

    @Override
    public void onResume() {
        super.onResume();

        Analytics.view(context, Analytics.VIEW_MAIN);

        displayList();
    }

    @AfterViews
    protected void bind() {
    }

    @Subscribe
    public void onDatabaseChange(DatabaseChangeEvent event) {
        displayList();
    }

    @Subscribe
    public void onSuggestionUpdated(SuggestionUpdatedEvent event) {
        displayList();
    }

    /**
     * Each call is posted to the UI thread and runs 500 ms later.
     */
    @UiThread(delay = 500)
    public void displayList() {
        ArrayList<Card> cards = new ArrayList<Card>();

        final List<Suggestion> suggestions = suggestionRepository.getAllNotified();

        // This call goes through the same delayed scheduling, so with no notified suggestions the
        // repository is checked again every 500 ms until one appears. The old adapter stays in
        // place meanwhile.
        if (suggestions.size() == 0) {
            // nothing notified yet: check again after the delay
            displayList();
        } else {
            for (Suggestion suggestion : suggestions) {
                SuggestionCard card = new SuggestionCard(context, suggestion);
                card.setSwipeable(true);

                // Add a card
                cards.add(card);

                card.setOnSwipeListener(new Card.OnSwipeListener() {
                    @Override
                    public void onSwipe(Card card) {
                        Logs.debug("Swiped : " + card.getId());

                        Suggestion suggestion = suggestionRepository.get(card.getId());
                        // A swipe only hides the suggestion by clearing visible; the record stays
                        // in the repository.
                        suggestion.visible = false;
                        suggestionRepository.update(suggestion);

                        // The suggestion id serves as the event category, with "Swiped" as the
                        // action.
                        Analytics.event(context, suggestion.id, "Swiped");
                    }
                });

                card.setOnUndoSwipeListListener(new Card.OnUndoSwipeListListener() {

                    @Override
                    public void onUndoSwipe(Card card) {
                        Logs.debug("UndoSwiped : " + card.getId());

                        Suggestion suggestion = suggestionRepository.get(card.getId());
                        // Undo reverses the swipe by setting visible back to true and saving the
                        // suggestion.
                        suggestion.visible = true;
                        suggestionRepository.update(suggestion);

                        Analytics.event(context, suggestion.id, "Swiped - Undo");
                    }
                });

                card.setOnClickListener(new Card.OnCardClickListener() {
                    @Override
                    public void onClick(Card card, View view) {
                        Logs.debug("clicked : " + card.getId());
                        // The card id is handed to the host as the suggestion id.
                        mCallbacks.onItemSelected(card.getId());
                    }
                });
            }

            // A new adapter replaces the old one on each rebuild, so earlier swipe state survives
            // only in the repository.
            CardArrayAdapter adapter = new CardArrayAdapter(getActivity(), cards);
            // Enables undo for swiped cards, so the undo listener above can run.
            adapter.setEnableUndo(true);
            lstCards.setAdapter(adapter);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Activities containing this fragment must implement its callbacks.
        if (!(activity instanceof Callbacks)) {
            // Attaching to any other activity throws here, before mCallbacks is set.
            throw new IllegalStateException("Activity must implement fragment's callbacks.");
        }

        mCallbacks = (Callbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Reset the active callbacks interface to the dummy implementation.
        mCallbacks = sDummyCallbacks;
    }

    /**
     * A callback interface that all activities containing this fragment must
     * implement. This mechanism allows activities to be notified of item
     * selections.
     */
    public interface Callbacks {
        /**
         * Callback for when an item has been selected.
         */
        public void onItemSelected(String id);
    }

    /**
     * A dummy implementation of the {@link Callbacks} interface that does
     * nothing. Used only when this fragment is not attached to an activity.
     */
    private static Callbacks sDummyCallbacks = new Callbacks() {
        @Override
        public void onItemSelected(String id) {
        }
    };
}
