package com.sylefen.saas_reconfiguration.modules.examination.bean;

import java.io.Serializable;

public class ExamActivityBean implements Serializable {
}
