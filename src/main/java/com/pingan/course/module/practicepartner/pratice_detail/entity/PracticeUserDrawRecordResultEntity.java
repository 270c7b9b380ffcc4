/*
 * Holds one answered question's scores, kept as strings, and its ordered list of drawing steps. It
 * is Parcelable so it can travel in Android bundles and intents, and it is also Serializable.
 * writeToParcel and the Parcel constructor must keep the same order: three score strings, then the
 * step list. A new field has to be added to both at the same position, or the values shift between
 * fields.
 */
package com.pingan.course.module.practicepartner.pratice_detail.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:     用户做题实体
 */

public class PracticeUserDrawRecordResultEntity implements Parcelable, Serializable {
    // 草稿纸得分
    public String scoreDraw;
    // 讲解得分
    public String scoreExplain;
    // 总得分
    public String scoreTotal;

    /**
     * The Parcel constructor always replaces this with a new ArrayList before filling it.
     */
    public List<PracticeUserDrawStepEntity> stepList;

    /**
     * Leaves every field null.
     */
    public PracticeUserDrawRecordResultEntity() {}

    public String getScoreDraw() {
        return scoreDraw;
    }

    public String getScoreExplain() {
        return scoreExplain;
    }

    public String getScoreTotal() {
        return scoreTotal;
    }

    public List<PracticeUserDrawStepEntity> getStepList() {
        return stepList;
    }

    public void setScoreDraw(String scoreDraw) {
        this.scoreDraw = scoreDraw;
    }

    public void setScoreExplain(String scoreExplain) {
        this.scoreExplain = scoreExplain;
    }

    public void setScoreTotal(String scoreTotal) {
        this.scoreTotal = scoreTotal;
    }

    public void setStepList(List<PracticeUserDrawStepEntity> stepList) {
        this.stepList = stepList;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scoreDraw);
        dest.writeString(scoreExplain);
        dest.writeString(scoreTotal);
        // writeList records each element's type, so readList needs a class loader that can find
        // PracticeUserDrawStepEntity.
        dest.writeList(stepList);
    }

    public PracticeUserDrawRecordResultEntity(Parcel in) {
        scoreDraw = in.readString();
        scoreExplain = in.readString();
        scoreTotal = in.readString();
        // readList adds into an existing list, so an empty one is created first.
        stepList = new ArrayList<>();
        // The step class's own loader is passed so the elements can be rebuilt as
        // PracticeUserDrawStepEntity.
        in.readList(stepList, PracticeUserDrawStepEntity.class.getClassLoader());
    }

    /**
     * Required by Parcelable: the platform calls createFromParcel to rebuild an instance and
     * newArray for typed arrays.
     */
    public static final Creator<PracticeUserDrawRecordResultEntity> CREATOR = new Creator<PracticeUserDrawRecordResultEntity>() {
        @Override
        public PracticeUserDrawRecordResultEntity createFromParcel(Parcel in) {
            return new PracticeUserDrawRecordResultEntity(in);
        }

        @Override
        public PracticeUserDrawRecordResultEntity[] newArray(int size) {
            return new PracticeUserDrawRecordResultEntity[size];
        }
    };
}
