package com.sylefen.saas_reconfiguration.modules.notice.bean;

import java.io.Serializable;

public class MessageContentVo implements Serializable {
}
