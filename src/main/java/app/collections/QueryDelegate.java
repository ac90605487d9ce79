/*
 * Adapts a store of type m_2 to the EntitySource contract. close is forwarded to the store. Each
 * new query comes from the store and then has its transformer wrapped in a ChainedFunction that
 * adds a SqlWriter or a KeyMapper alongside whatever transformer the store had set.
 */
package app.collections;

import io.requery.sql.m_2;

import app.expression.Expression;
import app.function.ChainedFunction;
import app.mapping.KeyMapper;
import app.query.SqlWriter;
import app.statement.QueryState;
import app.store.EntityStore;

public final class QueryDelegate extends AbstractSource {

    /**
     * Typed as EntityStore but cast back to m_2 by every method, so it must stay the object given
     * to the constructor.
     */
    public final EntityStore session;

    public QueryDelegate(m_2 store) {
        this.session = store;
    }

    @Override
    public void close() {
        ((m_2) session).close();
    }

    @Override
    public QueryState newQuery(Class cls) {
        QueryState query = ((m_2) session).V(cls);
        SqlWriter writer = new SqlWriter(5);
        // The previous transformer is passed into the ChainedFunction, so it stays in the chain
        // rather than being replaced.
        query.transformer = new ChainedFunction(writer, query.transformer);
        return query;
    }

    @Override
    public QueryState newQueryWithExpressions(Class cls, Expression... expressions) {
        // Same wrapping as newQuery, but the query is built from the expressions and a KeyMapper
        // is chained instead of a SqlWriter.
        QueryState query = ((m_2) session).u(cls, expressions);
        KeyMapper mapper = new KeyMapper(5);
        query.transformer = new ChainedFunction(mapper, query.transformer);
        return query;
    }
}
