/*
 * Pass-through QueryResult that forwards closing, iteration, collecting and first-element lookups
 * to the wrapped result. It also exposes the wrapped result's QueryState by treating that result
 * as a QueryStateHolder.
 */
package app.collections;

import io.requery.sql.J_2;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.List;

import app.result.QueryResult;
import app.statement.QueryState;
import app.statement.QueryStateHolder;

public final class DelegatingCollection implements QueryStateHolder, QueryResult {

    public final QueryResult results;

    public DelegatingCollection(QueryResult results) {
        this.results = results;
    }

    @Override
    public void close() {
        results.close();
    }

    @Override
    public QueryState getQueryState() {
        // Casts the wrapped result, so a QueryResult that is not also a QueryStateHolder fails
        // here with ClassCastException.
        return ((QueryStateHolder) results).getQueryState();
    }

    @Override
    public J_2 iterator() {
        return results.iterator();
    }

    @Override
    public Collection collect(AbstractCollection abstractCollection) {
        return results.collect(abstractCollection);
    }

    @Override
    public Object first() {
        return results.first();
    }

    @Override
    public List toList() {
        return results.toList();
    }

    @Override
    public Object firstOrNull() {
        return results.firstOrNull();
    }
}
