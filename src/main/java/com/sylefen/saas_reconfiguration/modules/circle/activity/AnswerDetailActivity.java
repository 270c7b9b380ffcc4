package com.sylefen.saas_reconfiguration.modules.circle.activity;

import app.base.BaseActivity2;

public class AnswerDetailActivity extends BaseActivity2 {
    @Override
    public void setLayout() {
    }
}
