// Stand-in for the litesuits ORM enum AssignType (the litesuits-orm library is not served).
package com.litesuits.orm.db.enums;

public enum AssignType {
    BY_MYSELF, AUTO_INCREMENT
}
