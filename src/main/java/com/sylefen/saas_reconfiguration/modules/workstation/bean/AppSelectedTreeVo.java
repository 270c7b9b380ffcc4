package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;

public class AppSelectedTreeVo implements Serializable {
}
