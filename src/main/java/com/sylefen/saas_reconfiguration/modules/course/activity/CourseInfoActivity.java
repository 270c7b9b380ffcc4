package com.sylefen.saas_reconfiguration.modules.course.activity;

import app.base.BaseActivity2;

/**
 * 课程详情
 */
public class CourseInfoActivity extends BaseActivity2 {
}
