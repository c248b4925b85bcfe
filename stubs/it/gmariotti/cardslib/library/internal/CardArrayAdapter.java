// Stand-in for the cardslib card list library, which no registry serves here: a small working
// replacement for what the app calls, written for this project.
package it.gmariotti.cardslib.library.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows each card in a row of its own. A tap on a row calls the card's click listener; a
 * horizontal drag across a third of a swipeable card's row takes the card off the list and calls
 * its swipe listener. With undo enabled, the card's place then shows an Undo control that puts the
 * card back and calls its undo listener.
 */
public class CardArrayAdapter extends ArrayAdapter<Card> {

	private boolean enableUndo;
	private final Set<Card> swiped = new HashSet<Card>();

	public CardArrayAdapter(Context context, List<Card> cards) {
		super(context, 0, cards);
	}

	public void setEnableUndo(boolean enableUndo) {
		this.enableUndo = enableUndo;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Card card = getItem(position);
		if (swiped.contains(card)) {
			Button undo = new Button(getContext());
			undo.setText("Undo");
			undo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					swiped.remove(card);
					notifyDataSetChanged();
					if (card.onUndoSwipeListListener != null) {
						card.onUndoSwipeListListener.onUndoSwipe(card);
					}
				}
			});
			return undo;
		}

		FrameLayout row = new FrameLayout(getContext());
		View inner = LayoutInflater.from(getContext()).inflate(card.innerLayout, row, false);
		row.addView(inner);
		card.setupInnerViewElements(row, inner);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (card.onClickListener != null) {
					card.onClickListener.onClick(card, view);
				}
			}
		});
		row.setOnTouchListener(new View.OnTouchListener() {
			private float downX;

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					downX = event.getX();
				} else if (event.getActionMasked() == MotionEvent.ACTION_UP && card.swipeable
						&& Math.abs(event.getX() - downX) > view.getWidth() / 3f) {
					swipe(card);
					return true;
				}
				return false;
			}
		});
		return row;
	}

	private void swipe(Card card) {
		if (enableUndo) {
			swiped.add(card);
		} else {
			remove(card);
		}
		notifyDataSetChanged();
		if (card.onSwipeListener != null) {
			card.onSwipeListener.onSwipe(card);
		}
	}
}
