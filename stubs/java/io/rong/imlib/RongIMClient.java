// Stand-in for the RongCloud IM client (io.rong.imlib.RongIMClient), which is not served.
// It keeps one in-process connection: connect() succeeds for a non-empty token, joined chat rooms are
// remembered, sent messages are reported back to the sender's callback. No messages arrive from others.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import io.rong.imlib.model.Message;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveListener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<String> chatRooms = new HashSet<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        INSTANCE.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    INSTANCE.status = ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT;
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                INSTANCE.status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
                // The token itself becomes the user id, whereas the real client gets the user id
                // from the server.
                INSTANCE.currentUserId = token;
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void joinExistChatRoom(final String chatRoomId, int defMessageCount, final OperationCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    if (callback != null) {
                        callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                    }
                } else if (TextUtils.isEmpty(chatRoomId)) {
                    if (callback != null) {
                        callback.onError(ErrorCode.RC_CHATROOM_NOT_EXIST);
                    }
                } else {
                    // Any non-empty id counts as an existing room, where the real client asks the
                    // server. defMessageCount is ignored, so no earlier messages are delivered.
                    chatRooms.add(chatRoomId);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }
        });
    }

    public void quitChatRoom(final String chatRoomId, final OperationCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                chatRooms.remove(chatRoomId);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        message.setSenderUserId(currentUserId);
        if (callback != null) {
            callback.onAttached(message);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
                } else if (!chatRooms.contains(message.getTargetId())) {
                    callback.onError(message, ErrorCode.NOT_IN_CHATROOM);
                } else {
                    callback.onSuccess(message);
                }
            }
        });
    }

    public void logout() {
        chatRooms.clear();
        currentUserId = null;
        receiveListener = null;
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT,
            TOKEN_INCORRECT, SERVER_INVALID
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        NOT_IN_CHATROOM(23406, "not in chat room"),
        FORBIDDEN_IN_CHATROOM(23408, "forbidden in chat room"),
        RC_CHATROOM_NOT_EXIST(23410, "chat room does not exist"),
        RC_NET_UNAVAILABLE(30002, "not connected");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
