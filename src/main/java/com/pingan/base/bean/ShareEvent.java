/*
 * Wraps one ShareEventType value as an event object. The type comes from the one-argument
 * constructor or the public mType field, and getType reads it back.
 */
package com.pingan.base.bean;

public class ShareEvent {
    public enum ShareEventType {
        /**
         * 分享动作
         */
        SHARE_ACTION,
        /**
         * 分享给好友
         */
        SHARED_FRIEND,
        /**
         * 分享到朋友圈
         */
        SHARED_TIMELINE,
        /**
         * 分享到卡包
         */
        SHARED_CARD,

        /** 分享失败 */
        SHARED_FAIL, 
        /** 分享成功 */
        SHARED_SUCCESS,
        /** 分享取消 */
        SHARED_CANCEL,
        /** IM取消分享*/
        SHARE_IM_CANCEL,
        /** 分享到IM */
        SHARE_IM,
        /** 分享到抢答 */
        SHARE_ANSWER_CARD,

        /** 推送分享 */
        SHARE_PUSH,
    }
    public ShareEventType mType;

    public ShareEventType getType() {
        return mType;
    }
    
    /**
     * Leaves mType null, so getType returns null until the field is assigned.
     */
    public ShareEvent(){}

    public ShareEvent(ShareEventType type){
        mType = type;
    }


}
