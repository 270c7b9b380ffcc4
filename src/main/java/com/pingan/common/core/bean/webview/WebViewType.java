/*
 * Enumerates the page kinds that WebViewParam.type can take; the constants carry no fields or
 * behaviour, so their meaning is set only by code that compares against them.
 */
package com.pingan.common.core.bean.webview;

public enum WebViewType {
    INFO,
    LEVEL,
    SCAN,
    EXAM,
    EXAM_TRAINING,
    PUBLIC_EXAM,
    EXAM_RESULT,


    REGISTER,
    HEALTH,
    GAME,
    NEW_QUESTION,
    WLT_WALLET,
    TEST_16PF,
    TEST_IQ,
    TEST_IT,
    OFFER,
    LIFE_SHOP,


    LUCKY_TURNTABLE,

    PET,
    SPRING_ACTIVIE,
    WEB_BACK,

    NORMAL,
    PANORAMA_MAP,
    STUDY_MAP,
    WORDDRAFT,

    AI_SKILL_CENTER,

    MICORO_POSTER;

    private WebViewType() {
    }
}
