package com.pingan.base.module.http.model.practice;

/**
 * Constants shared by the dialogue practice screens.
 */
public interface DialogueConstant {
}
