// Stand-in for LiteOrm (com.litesuits.orm). The library was published only as a jar / on JCenter
// and no registry here serves it. Only the members the app calls are provided.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the WHERE conditions and the ORDER BY text of a query on one entity class. Values are
 * kept as bind arguments and never written into the SQL text.
 */
public class QueryBuilder<T> {

    private final Class<T> queryClass;
    private final StringBuilder where = new StringBuilder();
    private final List<String> whereArgs = new ArrayList<>();
    private String orderBy;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    /**
     * Adds "column = ?" (joined to earlier conditions with AND). A null value matches NULL.
     */
    public QueryBuilder<T> whereEquals(String column, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append(quote(column));
        if (value == null) {
            where.append(" IS NULL");
        } else {
            where.append(" = ?");
            if (value instanceof Boolean) {
                whereArgs.add(((Boolean) value) ? "1" : "0");
            } else {
                whereArgs.add(String.valueOf(value));
            }
        }
        return this;
    }

    /**
     * The ORDER BY clause as written by the caller, e.g. "cast (today as int) desc".
     */
    public QueryBuilder<T> orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    /** The WHERE clause without the keyword, or null when there is no condition. */
    public String getWhereClause() {
        return where.length() > 0 ? where.toString() : null;
    }

    /** The bind arguments of the WHERE clause, or null when there are none. */
    public String[] getWhereArgs() {
        return whereArgs.isEmpty() ? null : whereArgs.toArray(new String[0]);
    }

    public String getOrderBy() {
        return orderBy;
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
