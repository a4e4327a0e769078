package com.belnerel.dingdong.module_common.utils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：按 tag 注册，每次注册一个 Subject；post 发给该 tag 的所有注册者。
 * The class passed to register only types the result: posts are not filtered by it, so a Kotlin
 * Int::class.java registration still receives the Integer a post carries.
 */
public class RxBus {
    private static volatile RxBus instance;

    private final Map<Object, List<Subject>> subjects = new ConcurrentHashMap<>();

    public static RxBus get() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 注册：返回只收这个 tag 的事件流，用完须 unregister(tag, observable)
     */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> register(Object tag, Class<T> clazz) {
        List<Subject> list = subjects.get(tag);
        if (list == null) {
            synchronized (subjects) {
                list = subjects.get(tag);
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    subjects.put(tag, list);
                }
            }
        }
        Subject<T> subject = PublishSubject.<T>create().toSerialized();
        list.add(subject);
        return subject;
    }

    /**
     * 取消注册：移除 register 返回的那一个流
     */
    public void unregister(Object tag, Observable observable) {
        if (observable == null) {
            return;
        }
        List<Subject> list = subjects.get(tag);
        if (list != null) {
            list.remove(observable);
        }
    }

    /**
     * 发送：该 tag 的每个注册者都收到 content
     */
    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        List<Subject> list = subjects.get(tag);
        if (list == null || content == null) {
            return;
        }
        for (Subject subject : list) {
            subject.onNext(content);
        }
    }
}
