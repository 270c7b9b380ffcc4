package com.sylefen.saas_reconfiguration.modules.activitys.bean;

import java.io.Serializable;

public class RecordVo implements Serializable {
}
