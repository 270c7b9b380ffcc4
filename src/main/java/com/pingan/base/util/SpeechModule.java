/*
 * Has no setters or constructors, so its fields are set only by reflection-based JSON mapping; a
 * missing key leaves its getter returning null.
 */
package com.pingan.base.util;

import java.util.List;

/**
 * A speech recognition result as JSON: words (ws), each with candidates (cw) holding the text (w).
 */
public class SpeechModule {

    private List<WsBean> ws;

    public List<WsBean> getWs() {
        return ws;
    }

    public static class WsBean {

        private List<CwBean> cw;

        public List<CwBean> getCw() {
            return cw;
        }

        public static class CwBean {

            private String w;

            public String getW() {
                return w;
            }
        }
    }
}
