package com.sylefen.saas_reconfiguration.modules.circle.bean;

import java.io.Serializable;

public class CoursePickUtilsVo implements Serializable {
}
