// Stand-in for LiteOrm (com.litesuits.orm). The library was published only as a jar / on JCenter
// and no registry here serves it. Only the members the app calls are provided.
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the column of a field. A field without it is stored under its own name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String value();
}
