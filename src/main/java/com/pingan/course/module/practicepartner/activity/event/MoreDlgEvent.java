package com.pingan.course.module.practicepartner.activity.event;

/**
 * 实训页面底部输入框更多动作按钮弹出对话框发生的事件
 */

public class MoreDlgEvent {
}
