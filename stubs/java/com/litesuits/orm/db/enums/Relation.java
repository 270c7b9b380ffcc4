// Stand-in for the litesuits ORM enum Relation (the litesuits-orm library is not served).
package com.litesuits.orm.db.enums;

public enum Relation {
    OneToOne, OneToMany, ManyToOne, ManyToMany
}
