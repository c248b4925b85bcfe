package sana.io.injects;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one Otto bus. The notification services post from their worker threads, so any thread
 * may post.
 */
public class AppBus {

	private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

	public static Bus getInstance() {
		return BUS;
	}
}
