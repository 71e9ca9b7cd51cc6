// Stand-in for LiteOrm (com.litesuits.orm). The library was published only as a jar / on JCenter
// and no registry here serves it. Only the members the app calls are provided.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The database assigns the key (INTEGER PRIMARY KEY AUTOINCREMENT). */
    AUTO_INCREMENT
}
