// Stand-in for xUtils' DbException (xUtils 2 is not served).
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException() {
    }

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
