package com.sylefen.saas_reconfiguration.modules.notice.push.bean;

import java.io.Serializable;

public class RedPointVo implements Serializable {
}
