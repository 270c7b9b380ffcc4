package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

public class ExamSubmitRecordVo implements Serializable {
}
