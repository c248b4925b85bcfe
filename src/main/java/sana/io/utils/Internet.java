package sana.io.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Internet {
    /**
     * Returns true whenever an active network exists. Its connected state is not inspected.
     */
    public static boolean isAvailable(Context context) {
        boolean status = false;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        //check if application have a connection
        NetworkInfo network_info = connMgr.getActiveNetworkInfo();

        //the active network info is null when there is no connection
        if (network_info != null) {
            status = true;
        }

        return status;
    }
}
