// Stand-in for the RongCloud IM conversation model (io.rong.imlib.model.Conversation), which is not served.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        NONE, PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM
    }
}
