/*
 * A lazily created singleton holding one fixed-size thread pool that callers share through
 * getExecutor().
 */
package com.belnerel.dingdong.module_common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 共用线程池
 */
public class TheradPoolUtil {
    /**
     * volatile makes the double-checked locking in getInstant see a fully built instance.
     */
    private static volatile TheradPoolUtil instant;

    /**
     * At least two threads: 8 cores give 8 and a single core gives 2. The pool is never shut down
     * here.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()));

    public static TheradPoolUtil getInstant() {
        if (instant == null) {
            synchronized (TheradPoolUtil.class) {
                if (instant == null) {
                    instant = new TheradPoolUtil();
                }
            }
        }
        return instant;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
