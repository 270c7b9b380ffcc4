// Stand-in for the Xiaomi push SDK logger interface (com.xiaomi.channel.commonutils.logger.LoggerInterface),
// which is not served.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void log(String content);

    void log(String content, Throwable t);
}
