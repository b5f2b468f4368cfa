package de.zenletra.appframework.helper.facebook;

import com.facebook.Session;
import com.facebook.SessionState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Any handler receiving a session callback relays open and close events to every registered
 * handler, then to itself.
 */
public class FacebookSessionHandler implements Session.StatusCallback {

    /* Two session.isOpened() will cause two calls */
    private boolean wasOpened = false;

    /* Save this list to inform all sessions */
    private static ArrayList<WeakReference<FacebookSessionHandler>> callbackList = new ArrayList<WeakReference<FacebookSessionHandler>>();



    @Override
    public synchronized void call(Session session, SessionState sessionState, Exception exception) {
        ArrayList<FacebookSessionHandler> callList = new ArrayList<FacebookSessionHandler>();

        // A close is reported only after an open was seen by this instance, so repeated closed
        // states fire once.
        if(session.isClosed() && wasOpened) {
            for(WeakReference<FacebookSessionHandler> callback : callbackList) {
                // References are copied into a list first so callbacks that register or unregister
                // do not modify the list during iteration.
                callList.add(callback.get());
            }
            for(FacebookSessionHandler callback : callList) {
                if (callback != null) {
                    callback.close(session, sessionState, exception);
                }
            }
            this.close(session, sessionState, exception);

        } else if(session.isOpened() && !wasOpened) {
            for (WeakReference<FacebookSessionHandler> callback : callbackList) {
                callList.add(callback.get());
            }
            for(FacebookSessionHandler callback : callList) {
                if (callback != null) {
                    callback.open(session, sessionState, exception);
                }
            }
            this.open(session, sessionState, exception);
        }
        // Tracks the last state so a second opened callback does not report open again.
        wasOpened = session.isOpened();
    }

    /**
     * Override this method to receive open Session - events
     * @param session
     * @param sessionState
     * @param exception
     */
    public void open(Session session, SessionState sessionState, Exception exception) {

    }

    /**
     * Override this method to receive closed session-events.
     * @param session
     * @param sessionState
     * @param exception
     */
    public void close(Session session, SessionState sessionState, Exception exception) {

    }


    /**
     * Simply add this to your List
     * @param handler
     */
    public synchronized static void registerCallback(FacebookSessionHandler handler) {
        // Registering the same handler twice is ignored; handlers are held weakly, so unreferenced
        // ones disappear without unregister.
        for (WeakReference<FacebookSessionHandler> reference : callbackList) {
            if (reference.get() == handler) {
                return;
            }
        }
        callbackList.add(new WeakReference<FacebookSessionHandler>(handler));
    }


    /**
     * Removes this handler from the list of informed handlers.
     */
    public synchronized void unregister() {
        Iterator<WeakReference<FacebookSessionHandler>> iterator = callbackList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == this) {
                iterator.remove();
            }
        }
    }

}
