/*
 * Deferred write task that, when run, passes the stored entity to one of two session methods
 * chosen by kind. It returns that same entity, so the caller gets back the object it submitted
 * whichever branch runs.
 */
package app.collections;

import io.requery.sql.m_2;

import java.util.concurrent.Callable;

public final class DeferredWriter implements Callable {

    public final int kind;
    public final QueryDelegate delegate;
    public final Object entity;

    public DeferredWriter(QueryDelegate delegate, Object entity, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.entity = entity;
    }

    @Override
    public Object call() {
        // Only kind 0 calls y; every other value, not just 1, falls through to F.
        switch (kind) {
            case 0:
                ((m_2) delegate.session).y(entity);
                return entity;
            default:
                ((m_2) delegate.session).F(entity);
                return entity;
        }
    }
}
