/*
 * Plain event objects passed over an event bus, each nested class carrying a few public fields set
 * by its constructor. None holds logic or shared state, so sender and receiver agree only on the
 * class and what its fields mean.
 */
package com.pingan.jar.utils.common;

import java.util.ArrayList;

public class EventBusItem {
    /**
     * Built with the no-argument constructor, tag stays at 0.
     */
    public static class MyMessageEventBus {
        public int tag;

        public MyMessageEventBus(int tag) {
            this.tag = tag;
        }

        public MyMessageEventBus() {
        }
    }

    public static class DiscussEventBus {
        public int tag;
        public String id;

        public DiscussEventBus(int tag, String id) {
            this.tag = tag;
            this.id = id;
        }

        public DiscussEventBus() {
        }
    }

    /**
     * There is no no-argument constructor, so both register and classId must be supplied when the
     * event is built.
     */
    public static class TrainingRegisterEventBus {
        public boolean register;
        public String classId;

        public boolean getRegister() {
            return register;
        }

        public String getClassId() {
            return classId;
        }

        public TrainingRegisterEventBus(boolean register, String classId) {
            this.register = register;
            this.classId = classId;
        }
    }


    /**
     * The only constructor always replaces the -1 initializer, so tag holds whatever the sender
     * passed, which need not be CLOSE_NEW (0) or CLOSE_Old (1).
     */
    public static class CloseLogin {
        public static final int CLOSE_NEW = 0;
        public static final int CLOSE_Old = 1;
        public int tag = -1;

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public CloseLogin(int tag) {

            this.tag = tag;
        }
    }

    public static class HtmlOffsetTopEventBus {
        public double offsetHegiht;
        public double bannerHegiht;

        public double getBannerHegiht() {
            return bannerHegiht;
        }

        public double getOffsetHegiht() {
            return offsetHegiht;
        }

        public HtmlOffsetTopEventBus(double offsetHegiht, double bannerHegiht) {
            this.offsetHegiht = offsetHegiht;
            this.bannerHegiht = bannerHegiht;
        }

        public HtmlOffsetTopEventBus() {
        }

    }

    public static class GoldEventBus {

        public String isThree;

        public GoldEventBus(String istTree) {
            this.isThree = istTree;
        }

        public GoldEventBus() {

        }
    }

    /**
     * Keeps the caller's array reference, so later changes to that array are seen by whoever holds
     * the event.
     */
    public static class SeletePicEventBus {
        public String selectPicPath[];

        public SeletePicEventBus(String[] selectPicPath) {
            this.selectPicPath = selectPicPath;
        }


    }

    /**
     * Like the picture event above, this holds the caller's list itself rather than a copy.
     */
    public static class DeletePicEventBus {
        public ArrayList<Integer> integers;

        public DeletePicEventBus(ArrayList<Integer> integers) {
            this.integers = integers;
        }


    }

    public static class UploadImageOkEventBus {
        public int okSize;

        public UploadImageOkEventBus(int okSize) {
            this.okSize = okSize;
        }

    }

    public static class UploadImageFailureEventBus {
        public String message;

        public UploadImageFailureEventBus(String message) {
            this.message = message;
        }
    }

    /**
     * The one-argument constructor delegates with an empty title, so title is null only if a
     * caller passes or sets null.
     */
    public static class RefreshTitleEventBus {
        public String title;
        public int type;

        public RefreshTitleEventBus(int type) {
            this(type, "");
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public RefreshTitleEventBus(int type, String title) {
            this.type = type;
            this.title = title;

        }
    }

    /**
     * Because of erasure, a DBEventBus<String> and a DBEventBus<Integer> have the same run-time
     * class, so a receiver cannot tell them apart by class alone.
     */
    public static class DBEventBus<T> {
        public T result;

        public DBEventBus(T result) {
            this.result = result;
        }
    }

    /**
     * Has the same shape and erasure limit as DBEventBus; the two differ only in class, which is
     * what lets a receiver tell a database result from an HTTP one.
     */
    public static class HttpEventBus<T> {
        public T result;

        public HttpEventBus(T result) {
            this.result = result;
        }

    }


    /**
     * editSuccess is an int and is left at 0 by the no-argument constructor.
     */
    public static class DiscussEditEvent {
        public int editSuccess;

        public DiscussEditEvent() {
        }

        public DiscussEditEvent(int editSuccess) {
            this.editSuccess = editSuccess;
        }
    }
}
