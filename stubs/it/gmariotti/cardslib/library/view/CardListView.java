// Stand-in for the cardslib card list library, which no registry serves here: a small working
// replacement for what the app calls, written for this project.
package it.gmariotti.cardslib.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list of cards; its adapter is a CardArrayAdapter.
 */
public class CardListView extends ListView {

	public CardListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
