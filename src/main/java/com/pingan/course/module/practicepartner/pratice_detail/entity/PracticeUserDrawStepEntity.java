/*
 * Holds one drawing step: the user's answer and the standard answer, each as text plus a drawing
 * JSON string, and the step's order number. It is Parcelable for passing between Android
 * components, and also Serializable. writeToParcel and the Parcel constructor must handle the four
 * strings and then the int in the same order. Any mismatch moves values into the wrong fields
 * without raising an error.
 */
package com.pingan.course.module.practicepartner.pratice_detail.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 描述:     用户做题步骤实体类
 */

public class PracticeUserDrawStepEntity implements Parcelable, Serializable {
    // 用户答案
    public String answer;
    // 用户答案json
    public String drawJsonFile;
    // 标准答案
    public String modelAnswer;
    // 标准答案json
    public String modelDrawJsonFile;
    // 步骤序号
    public int orderNo;

    /**
     * Leaves all strings null and orderNo at 0.
     */
    public PracticeUserDrawStepEntity() {}

    public String getAnswer() {
        return answer;
    }

    public String getDrawJsonFile() {
        return drawJsonFile;
    }

    public String getModelAnswer() {
        return modelAnswer;
    }

    public String getModelDrawJsonFile() {
        return modelDrawJsonFile;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setDrawJsonFile(String drawJsonFile) {
        this.drawJsonFile = drawJsonFile;
    }

    public void setModelAnswer(String modelAnswer) {
        this.modelAnswer = modelAnswer;
    }

    public void setModelDrawJsonFile(String modelDrawJsonFile) {
        this.modelDrawJsonFile = modelDrawJsonFile;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(answer);
        dest.writeString(drawJsonFile);
        dest.writeString(modelAnswer);
        dest.writeString(modelDrawJsonFile);
        // orderNo is written last as an int, so the reader must also read it last with readInt.
        dest.writeInt(orderNo);
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them.
     */
    public PracticeUserDrawStepEntity(Parcel in) {
        answer = in.readString();
        drawJsonFile = in.readString();
        modelAnswer = in.readString();
        modelDrawJsonFile = in.readString();
        orderNo = in.readInt();
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the Parcel constructor and newArray
     * allocates typed arrays.
     */
    public static final Creator<PracticeUserDrawStepEntity> CREATOR = new Creator<PracticeUserDrawStepEntity>() {
        @Override
        public PracticeUserDrawStepEntity createFromParcel(Parcel in) {
            return new PracticeUserDrawStepEntity(in);
        }

        @Override
        public PracticeUserDrawStepEntity[] newArray(int size) {
            return new PracticeUserDrawStepEntity[size];
        }
    };
}
