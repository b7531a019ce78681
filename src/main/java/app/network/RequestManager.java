/*
 * Keeps the most recently constructed instance in a static field and creates its Volley request
 * queue lazily from the stored context.
 */
package app.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestManager {
    public static Context context;
    private static RequestManager instance;
    public RequestQueue requestQueue;

    public RequestManager(Context mContext) {
        context  = mContext;
        // Each construction replaces both the static instance and the static context.
        instance = this;
    }

    public static synchronized RequestManager getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag("");
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        // Created on first use, so the context must already be set by then.
        if (requestQueue == null) {
            requestQueue =  Volley.newRequestQueue(context);
        }
        return requestQueue;
    }
}
