/*
 * Reuses the whole conversion and upload queue, changing only the request: answers go through
 * RobotDrawSaveFile with the same question id, record id, duration and MP3 path.
 */
package com.pingan.course.module.practicepartner.activity;

import com.pingan.base.module.http.api.practicepartner.RobotDrawSaveFile;
import com.pingan.common.core.http.model.ZNResp;

public class DrawingPracticeUploadQueue extends DialoguePracticeUploadQueue {

    @Override
    public ZNResp provideApi(Answer answer, String filePath) {
        return new RobotDrawSaveFile(answer.questionId, answer.studyRecordId, getFileDuration(filePath), filePath).build().blockingFirst();
    }
}
