/*
 * Wraps a deferred in a listenable future: a completer is linked to a new future, and a completion
 * callback registered on the deferred settles it.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import futures.ChatReceivedTextHolderEvent;
import futures.ChatReceivedTextViewHolder;

import kotlinx.coroutines.G_2;

public abstract class b_2
{
	public static ChatReceivedTextHolderEvent a(G_2 deferred)
	{
		androidx.concurrent.futures.b_2 completer = new androidx.concurrent.futures.b_2();
		completer.c = new ChatReceivedTextViewHolder();
		ChatReceivedTextHolderEvent future = new ChatReceivedTextHolderEvent(completer);
		completer.b = future;
		completer.a = a_2.class;
		try
		{
			deferred.d0(new CoroutineAdapterKt$asListenableFuture$1$1(completer, deferred));
			completer.a = "Deferred.asListenableFuture";
		}
		catch (Exception e)
		{
			// A failed registration fails the returned future instead of throwing.
			future.delegate.setException(e);
		}
		return future;
	}
}
