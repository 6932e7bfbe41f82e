/*
 * Builds string IDs by appending a 64-bit, time-ordered number to a caller's prefix. The last
 * timestamp and sequence are static, and nextId is synchronized on the class so concurrent callers
 * share them.
 */
package com.ixrero.waterinspection.common.util;

/**
 * 雪花算法ID生成：41位时间戳(毫秒) + 10位机器号 + 12位序列号
 */
public class SnowflakeIdWorker {
    /**
     * 起始时间 2020-01-01
     */
    private static final long EPOCH = 1577836800000L;
    private static final long WORKER_ID = 0L;
    private static final long SEQUENCE_MASK = (1L << 12) - 1;

    private static long lastTimestamp = -1L;
    private static long sequence = 0L;

    /**
     * 获取带前缀的唯一ID
     */
    public static String getId(String prefix) {
        return prefix + nextId();
    }

    private static synchronized long nextId() {
        long timestamp = System.currentTimeMillis();
        // If the clock moves backwards, the timestamp is held at the last one, so the ID counts on
        // through the sequence.
        if (timestamp < lastTimestamp) {
            timestamp = lastTimestamp;
        }
        if (timestamp == lastTimestamp) {
            // Allows up to 4096 IDs per millisecond. When the sequence wraps to 0, the loop spins
            // until the clock passes the last timestamp.
            sequence = (sequence + 1) & SEQUENCE_MASK;
            if (sequence == 0) {
                while (timestamp <= lastTimestamp) {
                    timestamp = System.currentTimeMillis();
                }
            }
        } else {
            sequence = 0L;
        }
        lastTimestamp = timestamp;
        // Elapsed milliseconds are shifted 22 bits left, above 10 worker bits (0 here) and 12
        // sequence bits.
        return ((timestamp - EPOCH) << 22) | (WORKER_ID << 12) | sequence;
    }
}
