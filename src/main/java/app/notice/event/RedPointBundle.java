package app.notice.event;

import java.io.Serializable;

public class RedPointBundle implements Serializable {
}
