package com.pingan.jar.utils.common;

public class DateDistance {
    /**
     * 将秒数转化为天 小时 分钟 秒
     *
     * @param timeLong 秒数s
     * @return long[4] 日 小时 分钟 秒
     */
    public static long[] formatSeconds(long timeLong) {

        long[] timeDistance = new long[4];
        // Integer division drops remainders at each step, e.g. 90061 seconds gives 1 day, 1 hour,
        // 1 minute, 1 second.
        long day = timeLong / 60 / 60 / 24;
        long hour = timeLong / 60 / 60 - day * 24;
        long minute = timeLong / 60 - day * 24 * 60 - hour * 60;
        // Negative input yields negative or mixed-sign fields, since Java division truncates
        // toward zero.
        long second = timeLong - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
        timeDistance[0] = day;
        timeDistance[1] = hour;
        timeDistance[2] = minute;
        timeDistance[3] = second;
        return timeDistance;
    }


    /**
     * 计算两个时间之差的日 时 分 秒 毫秒
     *
     * @param start
     *            起始时间
     * @param end
     *            结束时间
     * @return long[5] 日 小时 分钟 秒 毫秒
     */
    public static long[] getDistanceTimes(long start, long end) {
        long day1 = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        long millis = 0;
        long time1;
        // Order of the arguments does not matter; the absolute difference is split.
        if (start < end) {
            time1 = end - start;
        } else {
            time1 = start - end;
        }
        // Constants fit in int: 24*60*60*1000 is 86400000, and time1 promotes the division to
        // long.
        day1 = time1 / (24 * 60 * 60 * 1000);
        hour = (time1 / (60 * 60 * 1000) - day1 * 24);
        min = ((time1 / (60 * 1000)) - day1 * 24 * 60 - hour * 60);
        sec = (time1 / 1000 - day1 * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        // e.g. 90061001 ms gives {1, 1, 1, 1, 1}.
        millis = (time1 - day1 * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - min * 60 * 1000 - sec * 1000);
        long[] times = {day1, hour, min, sec, millis};
        return times;
    }
}
