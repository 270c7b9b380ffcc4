/*
 * Event carrying a MyCircleVo; JoinedCircleFragment reloads its list whenever one arrives.
 */
package app.circle.model;

import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

public class CircleUpdateEvent {
	public MyCircleVo circle;

	public CircleUpdateEvent(MyCircleVo circle) {
		this.circle = circle;
	}
}
