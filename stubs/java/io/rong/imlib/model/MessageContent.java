// Stand-in for the RongCloud IM message content base (io.rong.imlib.model.MessageContent), which is not served.
package io.rong.imlib.model;

public abstract class MessageContent {
}
