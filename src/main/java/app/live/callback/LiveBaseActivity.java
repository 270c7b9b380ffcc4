/*
 * Shared base for live-room screens: it joins a RongIM chat room, turns incoming JSON text
 * messages of type 1 into rows of one shared list, and sends chat, welcome and heartbeat messages
 * built by buildMessageJson. Timed work runs through ChatHandler: the schedule methods post
 * message codes, dispatchMessage maps each code to its action, and codes 2 and 3 requeue
 * themselves. onDataReady creates the handler and both adapters, so scheduling, cancelling and
 * clearMessages need it to have run first. onDestroy sets destroyed, quits the room and drops all
 * queued handler work, and every schedule method checks destroyed so nothing is queued again
 * afterwards.
 */
package app.live.callback;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.BaseActivity2;
import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;
import app.http.callbacks.ApiClient;
import app.http.callbacks.JsonResponseCallback;
import app.live.dialog.CommentDialog;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.ui.util.CommonUtils;

public abstract class LiveBaseActivity extends BaseActivity2 implements RongIMClient.OnReceiveMessageListener {

	public long								roomId;
	public String							chatRoomId;
	public String							userId;
	public String							myUuid;
	public String							hostUuid;
	public String							hostNickname;
	public String							defaultNickname;
	public ListView							fullListView;
	public ListView							listView;
	public ListView							chatListView;

	public FullMessageAdapter				fullAdapter;
	public MessageAdapter					adapter;
	/**
	 * Rows shown by both adapters; each map holds the keys uuid, nickname and message. It is
	 * created in the constructor so it exists before onDataReady hands this same list to both
	 * adapters.
	 */
	public List<Map<String, String>>		messages;
	public ChatHandler						handler;
	public CommentDialog					inputDialog;
	/**
	 * Last text passed to sendChatMessage; showInputDialog prefills the dialog with it only while
	 * reservationFlag is true.
	 */
	public String							pendingMessage;
	public boolean							reservationFlag;
	public boolean							sendEnabled	= false;
	public boolean							loaded			= false;
	public long								liveId			= 0;
	/**
	 * Set in onDestroy; the schedule methods and the ticker check it so no timed work is queued
	 * after the screen is gone.
	 */
	public boolean							destroyed;

	public boolean							hasJoined		= false;

	public LinearLayout.LayoutParams		layoutParams;

	public LiveBaseActivity() {
		messages = new ArrayList<Map<String, String>>();
	}

	/**
	 * Static forwarders like this let the callback classes act on an activity they are given; the
	 * show-failure variants below all just show msg.
	 */
	public static void callScheduleRefresh(LiveBaseActivity activity) {
		activity.scheduleRefresh();
	}

	public static void callShowQuitFailure(LiveBaseActivity activity, String msg) {
		activity.showMessage(msg);
	}

	public static void callShowConnectFailure(LiveBaseActivity activity, String msg) {
		activity.showMessage(msg);
	}

	public static void callShowJoinFailure(LiveBaseActivity activity, String msg) {
		activity.showMessage(msg);
	}

	public static void callShowLiveInfoFailure(LiveBaseActivity activity, String msg) {
		activity.showMessage(msg);
	}

	public static void callShowRoomStateFailure(LiveBaseActivity activity, String msg) {
		activity.showMessage(msg);
	}

	public static void callShowStatusFailure(LiveBaseActivity activity, String msg) {
		activity.showMessage(msg);
	}

	public static void callShowSendFailure(LiveBaseActivity activity, String msg) {
		activity.showMessage(msg);
	}

	public static void callLoadLiveInfo(LiveBaseActivity activity) {
		activity.loadLiveInfo();
	}

	public static void callJoinChatRoom(LiveBaseActivity activity) {
		activity.joinChatRoom();
	}

	public static void callFetchRoomState(LiveBaseActivity activity) {
		activity.fetchRoomState();
	}

	public static void callHandleIncomingMessage(LiveBaseActivity activity, Message msg) {
		activity.handleIncomingMessage(msg);
	}

	/**
	 * Stores the flag and returns the same value, so a caller can use it inline.
	 */
	public static boolean callSetReservationFlag(LiveBaseActivity activity, boolean flag) {
		activity.reservationFlag = flag;
		return flag;
	}

	/**
	 * Dropping the pending code-2 message ends the reconnect loop, since only a running code 2
	 * queues the next one. Needs handler from onDataReady.
	 */
	public void cancelReconnect() {
		handler.removeMessages(2);
	}

	public void cancelWelcome() {
		handler.removeMessages(6);
	}

	/**
	 * Both adapters wrap this one list, so both are notified; otherwise one view would keep
	 * showing the removed rows.
	 */
	public void clearMessages() {
		messages.clear();
		adapter.notifyDataSetChanged();
		fullAdapter.notifyDataSetChanged();
	}

	/**
	 * Created in onDataReady with the no-argument constructor, so it runs on the looper of the
	 * thread that created it; every message is forwarded to dispatchMessage.
	 */
	public class ChatHandler extends Handler {

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			LiveBaseActivity.this.dispatchMessage(msg);

		}
	}

	/**
	 * Returns false for unknown codes. Code 1 fetches live status once and does not requeue; 3
	 * sends a heartbeat and requeues for 20 minutes later; 6 sends the welcome text; 5 calls
	 * onMemberCheck(false); 2 calls onReconnect and requeues for one second later, repeating until
	 * cancelReconnect or onDestroy.
	 */
	public boolean dispatchMessage(android.os.Message msg) {
		switch (msg.what) {
		case 1:
//			获取直播间状态
			fetchLiveStatus();
			break;
		case 3:
			sendHelloMessage();
			scheduleHeartbeat();
			break;
		case 6:
			sendWelcomeMessage();
			break;
		case 5:
			onMemberCheck(false);
			break;
		case 2:
			onReconnect();
			scheduleReconnect();
			break;
		default:
			return false;
		}
		return true;
	}

	//订阅的消息
	@Override
	public boolean onReceived(Message msg, int left) {
		// Every incoming message goes through handleIncomingMessage; the left count is ignored and
		// true is always returned.
		handleIncomingMessage(msg);
		return true;
	}

	/**
	 * Hook for subclasses; code 5 calls it with false and it does nothing here.
	 */
	public void onMemberCheck(boolean tryAgain) {
		// do nothing;
	}

	/**
	 * Hook run on each code-2 tick, about once a second while the reconnect loop runs.
	 */
	public void onReconnect() {}

	public final void fetchRoomState() {
		ApiClient.getChatRoomUserInfo(roomId, new ChatRoomUserInfoCallback(this));
	}

	/**
	 * Only TextMessage content whose JSON has type 1 becomes a row; heartbeats (type 2) and a
	 * missing type (optInt gives 0) are dropped. Bad JSON throws, and the catch prints and ignores
	 * it. The row is added through listView.post, so the list change runs on the UI thread rather
	 * than on the calling thread.
	 */
	public final void handleIncomingMessage(Message rimsg) {
		try {
			final MessageContent content = rimsg.getContent();
			if (content instanceof TextMessage) {
				final TextMessage textMsg = (TextMessage) content;
				JSONObject dataObject;
				final Map<String, String> arrivedMap = new HashMap<String, String>();
				dataObject = new JSONObject(textMsg.getContent());
				int msgType = dataObject.optInt("type");
				if (msgType == 1) {//普通聊天信息
					arrivedMap.put("uuid", rimsg.getSenderUserId());
					arrivedMap.put("nickname", dataObject.optString("nickname"));
					arrivedMap.put("message", dataObject.optString("message"));
					listView.post(new ChatMessageAddRunnable(this, arrivedMap));
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onDataReady() {
		super.onDataReady();
		// Keeps the screen on while the live is open; onDestroy clears the flag again.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		userId = CompanyPrefs.getCompanyStatus();
		defaultNickname = UserPrefs.getNickname();
		// The handler and adapters are made here, so every schedule, cancel and clearMessages call
		// must come after this step.
		handler = new ChatHandler();
		fullAdapter = new FullMessageAdapter(context, messages);
		adapter = new MessageAdapter(context, messages);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Leaves the room only when myUuid is set; passing null makes quitChatRoom2 report to the
		// server with LiveBasicCallback.
		if (!TextUtils.isEmpty(myUuid)) {
			quitChatRoom2(null);
		}
		if (handler != null) {
			// A null token removes every pending callback and message, which stops the ticker and
			// the self-repeating codes 2 and 3.
			handler.removeCallbacksAndMessages(null);
		}
	}

	public void onLiveUpdate(long liveId, long orgId) {
		updateCounts(liveId, orgId);
	}

	/**
	 * The watch counts of the live: total (likes) and online now. Screens override it to show them.
	 */
	public void updateCounts(long count, long onlineCount) {}

	/**
	 * Once a second while the live runs (after startTicking), for the elapsed-time labels.
	 */
	public void onTick() {}

	public void onTimerTick() {}

	/**
	 * Calls both tick hooks, then reposts itself after 1000 ms; the chain stops once destroyed is
	 * set or handler is null.
	 */
	public final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			if (destroyed || handler == null) {
				return;
			}
			onTick();
			onTimerTick();
			handler.postDelayed(this, 1000);
		}
	};

	public void startTicking() {
		if (handler == null || destroyed) {
			return;
		}
		// Removing any queued ticker first keeps a single chain; without it, two startTicking
		// calls would tick twice a second.
		handler.removeCallbacks(ticker);
		handler.post(ticker);
	}

	/**
	 * Example: buildMessageJson("hi", 1) from a viewer gives an object with nickname
	 * defaultNickname, message "hi", type 1 and ver 1; when myUuid equals hostUuid the nickname is
	 * hostNickname instead. Receivers show type 1 and drop type 2. Returns null if a put throws.
	 */
	public final String buildMessageJson(final String txt, final int type) {
		JSONObject object = null;
		try {
			object = new JSONObject();
			object.put("nickname", CommonUtils.equalsNullSafe(myUuid, hostUuid) ? hostNickname : defaultNickname);
			object.put("message", txt);
			object.put("type", type);
			object.put("ver", 1);
		} catch (JSONException e) {
			e.printStackTrace();
			object = null;
		}

		return object == null ? null : object.toString();
	}

	public void cancelMemberCheck() {
		handler.removeMessages(5);
	}

	/**
	 * Restarts the 3-second timer, so repeated calls push the check back and it fires 3 s after
	 * the last call.
	 */
	public void resetMemberCheck() {
		cancelMemberCheck();
		scheduleMemberCheck();
	}

	public void scheduleMemberCheck() {
		if (destroyed) {
			return;
		}
		handler.sendMessageDelayed(handler.obtainMessage(5), 3000);
	}

	public void scheduleReconnect() {
		if (destroyed) {
			return;
		}
		handler.sendMessageDelayed(handler.obtainMessage(2), 1000);
	}

	//直播时发送心跳消息
	public void scheduleHeartbeat() {
		if (destroyed) {
			return;
		}
		// 20 * 60 * 1000 = 1,200,000 ms, so one heartbeat every 20 minutes while code 3 keeps
		// requeuing.
		handler.sendMessageDelayed(handler.obtainMessage(3), 20 * 60 * 1000);
	}

	public final void scheduleRefresh() {
		if (destroyed) {
			return;
		}
		// 30000 ms = 30 s; code 1 runs once, so each refresh needs a new call here.
		handler.sendMessageDelayed(handler.obtainMessage(1), 30000);
	}

	//	连接聊天室
	public void connectChat() {
		// When already connected it joins straight away; otherwise it connects with the stored
		// token and RongConnectCallback handles the result.
		if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
//			已连接
			joinChatRoom();
			return;
		}
		RongIMClient.connect(UserPrefs.getRongCloudToken(), new RongConnectCallback(this));
	}

	public void scheduleWelcome() {
		if (destroyed) {
			return;
		}
		handler.sendMessageDelayed(handler.obtainMessage(6), 3000);
	}

	//获取直播间信息
	public final void loadLiveInfo() {
		ApiClient.getLiveRoomInfo(new ChatRoomJoinCallback(this));
	}

	//获取直播间状态
	public void fetchLiveStatus() {
		ApiClient.getLiveStatus(liveId, new WatchCountCallback(this));
	}

	//进入聊天室
	public final void joinChatRoom() {
		RongIMClient.getInstance().joinExistChatRoom(chatRoomId, -1, new RongOperationCallback(this));
	}

	/**
	 * Leaves the IM room with no callback, then tells the server; a null honorCallback falls back
	 * to LiveBasicCallback.
	 */
	public void quitChatRoom2(final JsonResponseCallback honorCallback) {
		//退出聊天室
		RongIMClient.getInstance().quitChatRoom(chatRoomId, null);
		//通知api退出直播间
		ApiClient.quitLiveRoom(roomId, honorCallback == null ? new LiveBasicCallback(this) : honorCallback);
	}

	//消息输入框
	public void showInputDialog() {
		final String defText = reservationFlag ? pendingMessage : null;
		inputDialog = new CommentDialog(context, defText, new ToastListener(this));
		inputDialog.show();
	}

	//发送消息
	public void sendChatMessage(final String txt) {
		// Stored before any check, so showInputDialog can offer this text again while
		// reservationFlag is true.
		pendingMessage = txt;
		final String msgJson = buildMessageJson(txt, 1);
		// Empty here means buildMessageJson returned null; an error is shown and nothing is sent.
		if (TextUtils.isEmpty(msgJson)) {
			showMessage(getString(R.string.live_basic_activity_005));
			return;
		}

		RongIMClient.getInstance().sendMessage(Message.obtain(chatRoomId, Conversation.ConversationType.CHATROOM, TextMessage.obtain(msgJson)), null, null, new SendMessageCallback(this));
	}

	//直播欢迎提醒
	public void sendWelcomeMessage() {
		final String txt = buildMessageJson(getString(R.string.live_basic_activity_008), 1);
		RongIMClient.getInstance().sendMessage(Message.obtain(chatRoomId, Conversation.ConversationType.CHATROOM, TextMessage.obtain(txt)), null, null, new WelcomeMessageCallback(this));
	}

	//当前位于直播间内心跳包
	public final void sendHelloMessage() {
		// Type 2 marks the heartbeat, which handleIncomingMessage on receivers drops, so it never
		// shows as a chat row.
		final String txt = buildMessageJson("Hello", 2);
		RongIMClient.getInstance().sendMessage(Message.obtain(chatRoomId, Conversation.ConversationType.CHATROOM, TextMessage.obtain(txt)), null, null, new HelloMessageCallback(this));
	}

	/**
	 * Full-screen row renderer; it matches MessageAdapter except for its layout and a white
	 * message body.
	 */
	public class FullMessageAdapter extends BaseListAdapter<Map<String, String>> {

		public FullMessageAdapter(Context context, List<Map<String, String>> list) {
			super(context, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.act_live_full_show_item, null);
			}
			final Map<String, String> map = getItem(position);
			final String name = map.get("nickname");
			final String msg = map.get("message");
			final TextView textView = ViewHolderUtil.findViewCached(convertView, R.id.mTvItem);
			final SpannableString builder;
			// The host check comes first, so when myUuid equals hostUuid the row gets the host
			// style. The host row is one colour end to end.
			if (CommonUtils.equalsNullSafe(map.get("uuid"), hostUuid)) {
				builder = new SpannableString(name + "：" + msg);
				final int color = ContextCompat.getColor(context, R.color.live_present);
				builder.setSpan(new ForegroundColorSpan(color), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (CommonUtils.equalsNullSafe(map.get("uuid"), myUuid)) {//content为自己发的消息
				builder = new SpannableString(getString(R.string.live_basic_activity_009, msg));
				final int colorNickname = ContextCompat.getColor(context, R.color.live_me);
				final int colorText = ContextCompat.getColor(context, R.color.v4_sup_ffffff);
				// Characters 0 to 2 of the formatted live_basic_activity_009 text take the
				// own-name colour and the rest takes the body colour.
				builder.setSpan(new ForegroundColorSpan(colorNickname), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(new ForegroundColorSpan(colorText), 2, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				builder = new SpannableString(name + "：" + msg);
				final int colorNickname = ContextCompat.getColor(context, R.color.live_user);
				final int colorText = ContextCompat.getColor(context, R.color.v4_sup_ffffff);
				// Example: name "Amy", msg "hi" gives "Amy：hi"; span 0 to 4 covers the name plus
				// the full-width colon, and 4 to 7 covers the message.
				builder.setSpan(new ForegroundColorSpan(colorNickname), 0, name.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(new ForegroundColorSpan(colorText), name.length() + 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			textView.setText(builder);
			return convertView;
		}
	}

	/**
	 * Row renderer for the regular list; same three styles as FullMessageAdapter, with live_text
	 * as the body colour.
	 */
	public class MessageAdapter extends BaseListAdapter<Map<String, String>> {

		public MessageAdapter(Context context, List<Map<String, String>> list) {
			super(context, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.act_live_show_item, null);
			}
			final Map<String, String> map = getItem(position);
			final String name = map.get("nickname");
			final String msg = map.get("message");
			final TextView textView = ViewHolderUtil.findViewCached(convertView, R.id.mTvItem);

			final SpannableString builder;
			if (CommonUtils.equalsNullSafe(map.get("uuid"), hostUuid)) {
				builder = new SpannableString(name + "：" + msg);
				final int color = ContextCompat.getColor(context, R.color.live_present);
				builder.setSpan(new ForegroundColorSpan(color), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (CommonUtils.equalsNullSafe(map.get("uuid"), myUuid)) {
				builder = new SpannableString(getString(R.string.live_basic_activity_009, msg));
				final int colorNickname = ContextCompat.getColor(context, R.color.live_me);
				final int colorText = ContextCompat.getColor(context, R.color.live_text);
				builder.setSpan(new ForegroundColorSpan(colorNickname), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(new ForegroundColorSpan(colorText), 2, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				builder = new SpannableString(name + "：" + msg);
				final int colorNickname = ContextCompat.getColor(context, R.color.live_user);
				final int colorText = ContextCompat.getColor(context, R.color.live_text);
				builder.setSpan(new ForegroundColorSpan(colorNickname), 0, name.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(new ForegroundColorSpan(colorText), name.length() + 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			textView.setText(builder);
			return convertView;
		}
	}

}
