package com.pingan.base.bridge;

/**
 * Bridge to the course-making module.
 */
public interface IMakeCourse extends IBridge {
}
