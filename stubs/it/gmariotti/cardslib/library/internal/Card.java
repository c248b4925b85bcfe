// Stand-in for the cardslib card list library, which no registry serves here: a small working
// replacement for what the app calls, written for this project.
package it.gmariotti.cardslib.library.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One card: its inner layout, its id and what a tap or a swipe on it does.
 */
public class Card {

	public interface OnSwipeListener {
		void onSwipe(Card card);
	}

	public interface OnUndoSwipeListListener {
		void onUndoSwipe(Card card);
	}

	public interface OnCardClickListener {
		void onClick(Card card, View view);
	}

	private final Context context;
	final int innerLayout;
	private String title;
	private String id;
	boolean swipeable;
	OnSwipeListener onSwipeListener;
	OnUndoSwipeListListener onUndoSwipeListListener;
	OnCardClickListener onClickListener;

	public Card(Context context, int innerLayout) {
		this.context = context;
		this.innerLayout = innerLayout;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public Context getContext() {
		return context;
	}

	public void setSwipeable(boolean swipeable) {
		this.swipeable = swipeable;
	}

	public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
		this.onSwipeListener = onSwipeListener;
	}

	public void setOnUndoSwipeListListener(OnUndoSwipeListListener onUndoSwipeListListener) {
		this.onUndoSwipeListListener = onUndoSwipeListListener;
	}

	public void setOnClickListener(OnCardClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * Called with the card's row and its inflated inner layout; subclasses fill their views here.
	 */
	public void setupInnerViewElements(ViewGroup parent, View view) {
	}
}
