package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;

public class WorkbenchTypeVo implements Serializable {
}
