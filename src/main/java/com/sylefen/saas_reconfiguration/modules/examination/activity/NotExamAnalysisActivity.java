package com.sylefen.saas_reconfiguration.modules.examination.activity;

import app.base.BaseActivity2;

public class NotExamAnalysisActivity extends BaseActivity2 {
    @Override
    public void setLayout() {
    }
}
