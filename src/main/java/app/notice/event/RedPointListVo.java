package app.notice.event;

import java.io.Serializable;

public class RedPointListVo implements Serializable {
}
