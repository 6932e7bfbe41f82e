/*
 * Builds strings in a StringBuilder, reusing one builder per thread where it can. The constructor
 * claims the thread's builder through a per-thread flag and falls back to a new builder if another
 * instance on that thread still holds it. Callers append, then finish with toString or substring,
 * which return the text, empty the shared builder and release the flag. The static concat methods
 * run this whole cycle in one call.
 */
package com.ixrero.waterinspection.util;

import java.util.Iterator;
import java.util.Objects;

/**
 * @description: 字符串拼接
 */
public final class StrBuilderUtil {

    /**
     * 当前处于使用中的StringBuilder对象
     */
    private StringBuilder curSb = null;

    /**
     * 是否使用的ThreadLocal 中的 StringBuilder 对象
     */
    private boolean useThreadBuilder;

    /**
     * 使用 ThreadLocal 在每个线程中存储一份, 不用每次使用都创建
     */
    private static final ThreadLocal<StringBuilder> THREAD_BUILDER
            = ThreadLocal.withInitial(() -> new StringBuilder(64));

    /**
     * Per-thread claim flag for THREAD_BUILDER. initialValue runs lazily on the first get, after
     * NOT_USE has been assigned.
     */
    private static final ThreadLocal<Integer> BUILDER_STATUS = new ThreadLocal<Integer>() {
        @Override
        protected Integer initialValue() {
            return NOT_USE;
        }
    };

    public static final Integer NOT_USE = -1;
    public static final Integer USING = 1;

    private StrBuilderUtil() {
        setUseThreadBuilder(false);
        //尝试使用线程中的StringBuilder,初始使用ThreadLocal的
        curSb = tryLock() ? THREAD_BUILDER.get() : new StringBuilder();
    }

    public static StrBuilderUtil me() {
        return new StrBuilderUtil();
    }

    /**
     * @description 添加字符串
     */
    public StrBuilderUtil append(Object str) {
        // The builder is released before rethrowing, so a failed append does not leave the
        // thread's flag at USING.
        try {
            curSb.append(str);
        } catch (Exception e) {
            //异常则归还对象
            unlock();
            //重新抛出异常
            throw new RuntimeException(e);
        }
        return this;
    }

    @Override
    public synchronized String toString() {
        if (curSb == null) {
            return StringUtil.STRING_EMPTY;
        }
        // The text is read before unlock, because unlock clears the shared builder to length zero.
        String str = curSb.toString();
        //归还对象
        unlock();
        return str;
    }

    /**
     * @description 截取字符串，负数位置从末尾计算
     */
    public String substring(int start, int end) {
        int length = curSb.length();
        if (length < 1) {
            unlock();
            return StringUtil.STRING_EMPTY;
        }
        // Negative positions count from the end: with length 10, start -3 and end -1 become 7 and
        // 9, giving the characters at 7 and 8.
        if (end < 0) {
            end = length + end;
        }
        if (start < 0) {
            start = length + start;
        }
        if (start > end) {
            //如果开始位置大于结束位置
            unlock();
            return StringUtil.STRING_EMPTY;
        }
        String substring = curSb.substring(start, end);
        //归还对象
        unlock();
        return substring;
    }

    public static String concat(Object... args) {
        if (args == null || args.length == 0) {
            return StringUtil.STRING_EMPTY;
        }
        StrBuilderUtil me = StrBuilderUtil.me();
        for (int i = 0; i < args.length; i++) {
            me.curSb.append(StringUtil.nvl(args[i]));
        }
        return me.toString();
    }

    public static String concat(String separator, Iterator iterator) {
        if (iterator == null || !iterator.hasNext()) {
            return StringUtil.STRING_EMPTY;
        }
        StrBuilderUtil me = StrBuilderUtil.me();
        // Only later elements get a separator before them, so a, b, c joined with "," gives
        // "a,b,c".
        me.curSb.append(iterator.next());
        while (iterator.hasNext()) {
            me.curSb.append(separator).append(iterator.next());
        }
        return me.toString();
    }

    /**
     * Succeeds only while the flag is NOT_USE, so a second instance created on the same thread
     * before the first finishes gets false.
     */
    private boolean tryLock() {
        if (Objects.equals(BUILDER_STATUS.get(), NOT_USE)) {
            BUILDER_STATUS.set(USING);
            this.setUseThreadBuilder(true);
            return getUseThreadBuilder();
        } else {
            return false;
        }
    }

    /**
     * Instances with their own builder skip this, so only the claiming instance resets the flag.
     */
    private void unlock() {
        if (useThreadBuilder) {
            //归还 StringBuilder 对象
            BUILDER_STATUS.set(NOT_USE);
            //设置长度为0.不用不停创建新对象
            curSb.setLength(0);
            this.setUseThreadBuilder(false);
        }
    }

    public int length() {
        return curSb.length();
    }

    /**
     * Does not release the builder, so toString or substring must still follow.
     */
    public StrBuilderUtil delete(int start, int end) {
        curSb.delete(start, end);
        return this;
    }

    public synchronized void setUseThreadBuilder(boolean used) {
        this.useThreadBuilder = used;
    }

    public synchronized boolean getUseThreadBuilder() {
        return this.useThreadBuilder;
    }

}
