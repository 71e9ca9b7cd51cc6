// Stand-in for LiteOrm (com.litesuits.orm). The library was published only as a jar / on JCenter
// and no registry here serves it. Only the members the app calls are provided.
package com.litesuits.orm.db.model;

public enum ConflictAlgorithm {
    /** On a constraint conflict the existing row is replaced (SQLiteDatabase.CONFLICT_REPLACE). */
    Replace
}
