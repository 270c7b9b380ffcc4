package com.sylefen.saas_reconfiguration.modules.notice.bean;

import java.io.Serializable;

public class MessageWorkRecordVo implements Serializable {
}
