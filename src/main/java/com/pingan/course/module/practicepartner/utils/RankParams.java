/*
 * Groups bank, exercise, time limit and mode flags into one Serializable object that can travel as
 * a single extra.
 */
package com.pingan.course.module.practicepartner.utils;

import java.io.Serializable;

public class RankParams implements Serializable {
    public String quesBankId;
    public String quesBankName;
    public String exerciseId;
    public String exerciseName;
    public int timeLimited;
    public boolean isPractice;
    public boolean isRobot;
    public boolean needRegisterVP;
}
