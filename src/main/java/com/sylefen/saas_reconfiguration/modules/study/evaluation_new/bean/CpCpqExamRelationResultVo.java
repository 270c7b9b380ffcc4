package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean;

import java.io.Serializable;

public class CpCpqExamRelationResultVo implements Serializable {
}
