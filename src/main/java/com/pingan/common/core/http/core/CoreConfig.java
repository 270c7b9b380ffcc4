/*
 * Static pass-through from sign-in values to the HTTP layer: umId is kept here, while sid and
 * company id go straight to the HttpDataSource singleton.
 */
package com.pingan.common.core.http.core;

/**
 * Session values the signed-in user's LoginItem hands to the HTTP layer: the session id (sid) and
 * the bound company go into every request through HttpDataSource.
 */
public final class CoreConfig {

    /**
     * Public as well as settable, so it can be written directly without setUmId.
     */
    public static String umId;

    private CoreConfig() {
    }

    public static void setUmId(String umId) {
        CoreConfig.umId = umId;
    }

    public static String getUmId() {
        return umId;
    }

    public static void setSid(String sid) {
        HttpDataSource.getInstance().setSID(sid);
    }

    public static void setBoundCompanyId(String companyId) {
        HttpDataSource.getInstance().setPacketId(companyId);
    }
}
