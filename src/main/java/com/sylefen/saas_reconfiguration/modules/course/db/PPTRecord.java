/*
 * A LiteOrm row whose columns are named with a leading underscore through @Column. The
 * three-argument constructor fills user, url and page, and only the page can change afterwards.
 */
package com.sylefen.saas_reconfiguration.modules.course.db;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * The page a user last read in an image (PPT) course, by resource url (table ppt_record).
 */
@Table("ppt_record")
public class PPTRecord implements Serializable {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("_id")
    private long id;
    @Column("_uid")
    private String uid;
    @Column("_url")
    private String url;
    @Column("_page")
    private int page;

    public PPTRecord() {
    }

    /**
     * Leaves id at 0 so the ORM assigns it on insert.
     */
    public PPTRecord(String uid, String url, int page) {
        this.uid = uid;
        this.url = url;
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
