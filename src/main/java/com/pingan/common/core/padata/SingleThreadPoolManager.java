/*
 * Keeps one eagerly created shared instance whose executor is created on the first
 * getExtendDataExecutor() call and then reused. Tasks submitted through it therefore run one at a
 * time, in submission order, on a single worker thread.
 */
package com.pingan.common.core.padata;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 单线程线程池的管理类
 */
public class SingleThreadPoolManager {
    public static final SingleThreadPoolManager instance = new SingleThreadPoolManager();

    public ExecutorService extendDataExecutor;

    public static SingleThreadPoolManager getInstance() {
        return instance;
    }

    /**
     * 处理扩展数据的单线程池，首次调用时创建
     */
    public ExecutorService getExtendDataExecutor(){
        if(extendDataExecutor == null){
            extendDataExecutor = Executors.newSingleThreadExecutor();
        }
        return extendDataExecutor;
    }
}
