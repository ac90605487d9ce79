/*
 * Packs many different deferred tasks into one Runnable: the integer id picks the branch in run,
 * and the four untyped fields are cast to whatever that branch expects. Branches cover stream
 * callbacks, a pooled-transport release, a view animation, a menu action, a JSON HTTP request and
 * several measurement-service calls. Some branches build further DispatchRunnable instances, so
 * the field layout each id reads must match how its creator passes arguments; case 7, for example,
 * queues id 10 with the session as owner.
 */
package app.transport;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;

import app.holder.Metadata;
import app.holder.StreamDetails;
import app.holder.TaggedHolder;
import app.keyevent.MenuCallback;
import app.keyevent.MenuPresenter;
import app.keyevent.MenuView;
import app.provider.RemoteAppHolderProvider;
import app.remote.ConditionalUserQuery;
import app.remote.ConsentMeasurement;
import app.remote.CoreContext;
import app.remote.EventBuilder;
import app.remote.EventData;
import app.remote.MeasurementHolder;
import app.remote.PlaybackDetails;
import app.remote.RemoteAppService;
import app.remote.RemoteSession;
import app.services.ServiceAvailability;

import com.ixvotor.SdkType;
import com.google.android.gms.internal.measurement.zzdg;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import io.grpc.internal.ClientStreamListener.RpcProgress;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    /**
     * Ids 0 to 11 have their own case; any other value falls through to the default
     * measurement-event branch.
     */
    public final int id;
    /**
     * Each of these four holds a different type per id, so a wrong pairing of id and arguments
     * fails with ClassCastException only when run executes.
     */
    public final Object owner;
    public final Object payload;
    public final Object listener;
    public final Object options;

    @Override
    public void run() {
        switch (id) {
            // Builds a measurement event from the name in listener and the Bundle in options, with
            // origin "auto" and the current wall-clock time, then records it together with the
            // string in payload.
            default:
                MeasurementHolder measurementHolder = (MeasurementHolder) owner;
                EventBuilder eventBuilder = measurementHolder.measurement.S();
                com.google.android.gms.measurement.internal.b_2 measurement = measurementHolder.measurement;
                long currentTimeMillis = System.currentTimeMillis();
                Bundle extras = (Bundle) options;
                EventData event = eventBuilder.buildEvent((String) listener, extras, "auto", currentTimeMillis, false);
                com.google.android.gms.common.internal.J_2.i(event);
                measurement.q(event, (String) payload);
                return;
            // Runs the session's thread and readiness checks before reading its details, then
            // queues a PlaybackStateCollector carrying the two strings, those details and the zzdg
            // in payload.
            case 11:
                RemoteSession dynamiteSession = ((AppMeasurementDynamiteService) owner).a.getRemoteSession();
                dynamiteSession.checkThread();
                dynamiteSession.checkReady();
                PlaybackDetails details = dynamiteSession.getDetails(false);
                dynamiteSession.enqueue(new PlaybackStateCollector(dynamiteSession, (String) listener, (String) options, details, (zzdg) payload, 1));
                return;
            // Asks the connected service to serialize the event and hands the result to the data
            // source; byteArray stays null when there is no service or the remote call throws
            // RemoteException.
            case 10:
                zzdg bundle = (zzdg) options;
                RemoteSession remoteSession = (RemoteSession) owner;
                byte[] byteArray = null;
                try {
                    try {
                        RemoteAppService service = remoteSession.service;
                        if (service == null) {
                            remoteSession.getLog().error.log("Discarding data. Failed to send event to service to bundle");
                        } else {
                            byteArray = service.getSerializedBytes((EventData) payload, (String) listener);
                            remoteSession.onServiceCallSuccess();
                        }
                    } catch (RemoteException e2) {
                        remoteSession.getLog().error.logWithValue("Failed to send event to the service to bundle", e2);
                    }
                } catch (Throwable th) {
                    remoteSession.getDataSource().deliver(bundle, byteArray);
                    throw th;
                }
                remoteSession.getDataSource().deliver(bundle, byteArray);
                return;
            // Fills the AtomicReference with the service's triggers while holding its monitor; the
            // finally block calls notify in every case, so a thread waiting on that reference
            // wakes even when no service is connected or the call fails, and then finds the
            // reference unchanged.
            case 9:
                synchronized (((AtomicReference) payload)) {
                    try {
                        RemoteSession triggerSession = (RemoteSession) owner;
                        RemoteAppService triggerService = triggerSession.service;
                        if (triggerService == null) {
                            triggerSession.getLog().error.log("Failed to get trigger URIs; not connected to service");
                        } else {
                            com.google.android.gms.common.internal.J_2.i((PlaybackDetails) listener);
                            ((AtomicReference) payload).set(triggerService.getTriggers((Bundle) options, (PlaybackDetails) listener));
                            ((RemoteSession) owner).onServiceCallSuccess();
                        }
                    } catch (RemoteException e3) {
                        ((RemoteSession) owner).getLog().error.logWithValue("Failed to get trigger URIs; remote exception", e3);
                    } finally {
                        ((AtomicReference) payload).notify();
                    }
                }
                return;
            // Queues a ConditionalUserQuery on the session, passing the AtomicReference in
            // payload, the two strings and freshly read session details.
            case 8:
                RemoteSession consentSession = ((CoreContext) ((ConsentMeasurement) owner).core).getRemoteSession();
                consentSession.checkThread();
                consentSession.checkReady();
                consentSession.enqueue(new ConditionalUserQuery(consentSession, (AtomicReference) payload, (String) listener, (String) options, consentSession.getDetails(false)));
                return;
            // Checks service availability against a fixed minimum; any non-zero result delivers an
            // empty byte array at once, otherwise serialization is deferred to an id-10 runnable
            // on the session.
            case 7:
                RemoteSession bundlingSession = ((AppMeasurementDynamiteService) owner).a.getRemoteSession();
                bundlingSession.checkThread();
                bundlingSession.checkReady();
                RemoteAppHolderProvider provider = bundlingSession.getDataSource();
                if (ServiceAvailability.INSTANCE.checkAvailability(((CoreContext) provider.data).context, 12451000) != 0) {
                    bundlingSession.getLog().warning.log("Not bundling data. Service unavailable or out of date");
                    bundlingSession.getDataSource().deliver((zzdg) payload, new byte[0]);
                    return;
                } else {
                    // Arguments are placed in the id-10 layout: session as owner, event as
                    // payload, string as listener and zzdg as options.
                    bundlingSession.enqueue(new DispatchRunnable(bundlingSession, (EventData) listener, (String) options, (zzdg) payload, 10));
                    return;
                }
            // A null presenter skips the collapse; otherwise ignoreChanges on the view is set
            // before the menu collapses and cleared after, so the collapse happens while the flag
            // is raised.
            case 6:
                MenuPresenter menuPresenter = (MenuPresenter) payload;
                if (menuPresenter != null) {
                    kotlin.reflect.jvm.internal.impl.load.java.lazy.h_2 callbackHolder = (kotlin.reflect.jvm.internal.impl.load.java.lazy.h_2) owner;
                    ((MenuView) callbackHolder.b).ignoreChanges = true;
                    menuPresenter.menu.collapse(false);
                    ((MenuView) callbackHolder.b).ignoreChanges = false;
                }
                MenuItem menuItem = (MenuItem) listener;
                // The item action with flag 4 runs only for an enabled item that has a submenu;
                // any other item does nothing further.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((MenuCallback) options).performItemAction(menuItem, null, 4);
                    return;
                }
                return;
            // Sends a request to a fixed base address plus the path in payload, using the HTTP
            // method in listener; when options holds no JSON body only headers are set before the
            // connection is passed on.
            case 5:
                String method = (String) listener;
                HttpURLConnection httpURLConnection = null;
                try {
                    String address = "https://service-api.ixvotor.com/" + (String) payload;
                    httpURLConnection = (HttpURLConnection) new URL(address).openConnection();
                    httpURLConnection.setUseCaches(false);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    httpURLConnection.setRequestProperty("Accept", "application/json");
                    httpURLConnection.setRequestProperty("x-ixvotor-sdk-info", SdkType.NATIVE + "-" + "1.8.2");
                    httpURLConnection.setRequestMethod(method);
                    JSONObject body = (JSONObject) options;
                    if (body != null) {
                        byte[] bytes = body.toString().getBytes("UTF-8");
                        // Fixed-length streaming needs the exact byte count, so it is taken from
                        // the UTF-8 bytes rather than the string; a body with one two-byte
                        // character is one byte longer than its char count.
                        httpURLConnection.setFixedLengthStreamingMode(bytes.length);
                        httpURLConnection.getOutputStream().write(bytes);
                        com.ixvotor.a_2.m("HTTP " + method + " body: " + body.toString());
                    }
                    // Called only after any body has been written, with the open connection and
                    // the owner; any exception up to here goes to a_2.j and the finally block
                    // disconnects whenever a connection was opened.
                    com.ixvotor.a_2.a(httpURLConnection, (androidx.sqlite.db.framework.h_2) owner);
                } catch (Exception e) {
                    com.ixvotor.a_2.j(e);
                } finally {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
                return;
            // Applies the view state and tagged holder to the view first, then starts the animator
            // in owner, so the animation starts after that update.
            case 4:
                androidx.core.view.r0_2 viewState = (androidx.core.view.r0_2) listener;
                TaggedHolder taggedHolder = (TaggedHolder) options;
                View view = (View) payload;
                androidx.core.view.n0_2.h(view, viewState, taggedHolder);
                ((ValueAnimator) owner).start();
                return;
            // Under the pool's lock and only when the count in payload is zero, releases options
            // through the callback; the finally block removes the callback even if release throws,
            // and when that leaves no transports the executor is shut down and the field set to
            // null.
            case 3:
                synchronized (((TransportPool) owner)) {
                    if (((CountHolder) payload).count == 0) {
                        try {
                            ((PoolCallback) listener).release(options);
                        } finally {
                            ((TransportPool) owner).transports.remove((PoolCallback) listener);
                            if (((TransportPool) owner).transports.isEmpty()) {
                                ((TransportPool) owner).executor.shutdown();
                                ((TransportPool) owner).executor = null;
                            }
                        }
                    }
                }
                return;
            // completed is set before forwarding, so the holder is marked even if process throws.
            case 2:
                StreamHolder streamHolder = (StreamHolder) owner;
                streamHolder.completed = true;
                streamHolder.transport.process((Metadata) payload, (RpcProgress) listener, (StreamDetails) options);
                return;
            case 1:
                // Forwards the metadata, progress and details to the transport held by the owner.
                AlreadyThisChannelResult transport = ((TransportHolder) owner).transport;
                ((AlreadyThisChannelResult) transport).process((Metadata) payload, (RpcProgress) listener, (StreamDetails) options);
                return;
            // Forwards the same three values straight to the owner.
            case 0:
                ((AuthRepositoryImpl) owner).process((Metadata) payload, (RpcProgress) listener, (StreamDetails) options);
                return;
        }
    }

    /**
     * Stores arguments in the order owner, payload, listener, options, followed by the id.
     */
    public DispatchRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i2) {
        id = i2;
        owner = obj;
        payload = obj2;
        listener = obj3;
        options = obj4;
    }

    /**
     * Takes the owner as the fourth object instead of the first; the boolean parameter only
     * separates this overload from the one above.
     */
    public DispatchRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i2, boolean override) {
        id = i2;
        payload = obj;
        listener = obj2;
        options = obj3;
        owner = obj4;
    }
}
