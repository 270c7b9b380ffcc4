/*
 * Pairs a text label with a FriendListBean; both fields are public and are also exposed through
 * getters.
 */
package app.circle.model;

import com.sylefen.saas_reconfiguration.modules.circle.bean.FriendListBean;

public class FriendListItem {
	public String label;
	public FriendListBean friend;

	public FriendListItem(String label, FriendListBean friend) {
		this.label = label;
		this.friend = friend;
	}

	public FriendListBean getFriend() {
		return friend;
	}

	public String getLabel() {
		return label;
	}
}
