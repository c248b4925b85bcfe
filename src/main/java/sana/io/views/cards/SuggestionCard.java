/*
 * Binds one Suggestion to the itm_card_suggestion layout: the constructor stores it and sets the
 * card's title and id, then setupInnerViewElements fills in the title and text and colors a strip
 * by the suggestion's state.
 */
package sana.io.views.cards;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import it.gmariotti.cardslib.library.internal.Card;

import sana.io.R;
import sana.io.models.Suggestion;
import sana.io.utils.Logs;

/**
 * This class models a suggestions card. Connects  a {@link Suggestion} with its layout.
 *
 */
public class SuggestionCard extends Card{

	private Suggestion suggestion;
	private ImageView imgColor;
	private TextView txtTitle;
	private TextView txtDescription;
	
	/**
	 * The suggestion must be non-null, since its title and id are read here.
	 */
	public SuggestionCard(Context context, Suggestion suggestion){
		super(context,R.layout.itm_card_suggestion);
		this.suggestion=suggestion;
		setTitle(suggestion.title);
		setId(suggestion.id);
	}

	@Override
	public void setupInnerViewElements(ViewGroup parent, View view) {
		super.setupInnerViewElements(parent, view);
		
		// Views are looked up in parent, and each is used only if found, so a layout without one
		// of them still binds.
		txtTitle = (TextView) parent.findViewById(R.id.txtTitle);
		txtDescription = (TextView) parent.findViewById(R.id.txtDescription);
		imgColor = (ImageView) parent.findViewById(R.id.imgColor);
		
		if (txtTitle != null) txtTitle.setText(suggestion.title);
		if (txtDescription != null) txtDescription.setText(suggestion.text);
		if (imgColor != null){
			// actionDone takes precedence over actionLater when both are set; if neither is set,
			// the strip is gray and the suggestion is logged.
			if (suggestion.actionDone){
				imgColor.setBackgroundColor(getContext().getResources().getColor(R.color.card_done));	
			}else if (suggestion.actionLater){
				imgColor.setBackgroundColor(getContext().getResources().getColor(R.color.card_later));
			}else{
				Logs.debug(suggestion.toString());
				imgColor.setBackgroundColor(Color.GRAY);	
			}
		}
	}
}
