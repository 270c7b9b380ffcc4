/*
 * Declares an empty class with no fields or methods.
 */
package com.pingan.course.module.practicepartner.pratice_detail.utils;

public class Constanst {
}
