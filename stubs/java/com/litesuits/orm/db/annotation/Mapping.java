// Stand-in for the litesuits ORM annotation Mapping (the litesuits-orm library is not served): only what the app uses.
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Mapping {
    com.litesuits.orm.db.enums.Relation value();
}
