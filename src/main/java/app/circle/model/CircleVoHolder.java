/*
 * Mutable wrapper holding a single MyCircleVo in a public field.
 */
package app.circle.model;

import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

public class CircleVoHolder {
	public MyCircleVo circle;

	public CircleVoHolder(MyCircleVo circle) {
		this.circle = circle;
	}
}
