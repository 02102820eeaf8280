/*
 * A process-wide publish/subscribe bus. register files a fresh PublishSubject under a tag, post
 * pushes content to each subject under that tag, and unregister removes one subject, dropping the
 * tag once its list is empty. Because these are PublishSubjects, a subscriber only sees posts made
 * after it subscribed.
 */
package com.dorrivik.base_libs.baserx;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus: every register call gets its own PublishSubject under the event tag, and a
 * post hands the content to all subjects registered under that tag.
 */
public class RxBus {
    private static RxBus instance;

    /**
     * The concurrent map and copy-on-write lists let post loop over a snapshot while other callers
     * register or unregister.
     */
    private ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<T> register(Object tag) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (subjectList == null) {
            subjectList = new CopyOnWriteArrayList<>();
            subjectMapper.put(tag, subjectList);
        }
        Subject<T, T> subject = PublishSubject.create();
        subjectList.add(subject);
        return subject;
    }

    public void unregister(Object tag, Observable<?> observable) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (subjectList != null) {
            // Only the exact observable returned by register is found here; any other observable
            // removes nothing.
            subjectList.remove(observable);
            if (subjectList.isEmpty()) {
                subjectMapper.remove(tag);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (subjectList != null) {
            for (Subject subject : subjectList) {
                // Content is delivered on the posting thread; RxManager.on moves it to the main
                // thread.
                subject.onNext(content);
            }
        }
    }
}
