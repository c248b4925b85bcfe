/*
 * Base for broadcast receivers that fills the injected bus on each broadcast; subclasses must call
 * super.onReceive before touching bus, since injection happens there.
 */
package sana.io.injects.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import sana.io.injects.GraphRetriever;

/**
 * Simple Receiver that is extended by other receivers.
 * 
 */
public class BaseReceiver extends WakefulBroadcastReceiver {

	@Inject protected Bus bus;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		GraphRetriever.from(context).inject(this);
	}

}
