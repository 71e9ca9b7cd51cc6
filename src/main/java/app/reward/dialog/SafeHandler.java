/*
 * Posts runnables and messages through an Android Handler whose queue holds no strong reference to
 * them. Each posted runnable gets a RunnableNode in a lock-guarded doubly linked list that starts
 * at head. The queue receives only that node's WrapperRunnable, which holds the runnable and the
 * node weakly. The list keeps runnables reachable while this SafeHandler is reachable. After the
 * SafeHandler is collected, runnables held nowhere else can be collected too, and their queued
 * wrappers then run nothing. Messages go to CallbackHandler, which forwards them to a weakly held
 * callback.
 */
package app.reward.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 弱引用的Handler，线程安全<br/>
 *
 * 1. 防止Handler造成的内存泄漏<br/>
 * 2. 防止runnable在Activity销毁后仍回调，产生异常<br/>
 *
 */
 public class SafeHandler {

    private final CallbackHandler handler;
    /**
     * Sentinel node with no runnable. New nodes are inserted right after it, so the list holds
     * posted runnables newest first.
     */
    final RunnableNode head;
    /**
     * The head and every node share this one lock, so inserts, removals and searches on the list
     * never interleave.
     */
    private Lock lock;

    /**
     * Strong reference kept alongside the weak one given to CallbackHandler, so the callback stays
     * reachable as long as this SafeHandler does.
     */
    private final Handler.Callback callback;

    public SafeHandler() {
        lock = new ReentrantLock();
        head = new RunnableNode(lock, null);
        callback = null;
        handler = new CallbackHandler();
    }

    public SafeHandler(Handler.Callback callback) {
        lock = new ReentrantLock();
        head = new RunnableNode(lock, null);
        this.callback = callback;
        handler = new CallbackHandler(new WeakReference<>(callback));
    }

    public SafeHandler(Looper looper) {
        lock = new ReentrantLock();
        head = new RunnableNode(lock, null);
        callback = null;
        handler = new CallbackHandler(looper);
    }

    /**
     * Every post creates a new node, even for a runnable that is already queued. Posting the same
     * runnable twice therefore yields two nodes and two wrappers.
     */
    private WrapperRunnable wrap(Runnable r) {
        if (r == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        RunnableNode node = new RunnableNode(lock, r);
        head.insertNode(node);
        return node.wrapper;
    }

    public final void removeCallbacks(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public final boolean post(Runnable r) {
        return handler.post(wrap(r));
    }

    public final boolean postDelayed(Runnable r, long delay) {
        return handler.postDelayed(wrap(r), delay);
    }

    /**
     * findWrapper stops at the first identity match, walking from the head. Only the most recently
     * posted wrapper for r is unlinked and removed from the queue.
     */
    public final void removeCallbacks(Runnable r) {
        WrapperRunnable wrapper = head.findWrapper(r);
        if (wrapper != null) {
            handler.removeCallbacks(wrapper);
        }
    }

    static class WrapperRunnable implements Runnable {

        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<RunnableNode> nodeRef;

        WrapperRunnable(WeakReference<Runnable> runnableRef, WeakReference<RunnableNode> node) {
            this.runnableRef = runnableRef;
            this.nodeRef = node;
        }

        /**
         * The node is unlinked before the runnable runs, so a runnable that posts itself again
         * gets a fresh node while this one is already gone. If the runnable has been collected,
         * only the unlink happens.
         */
        @Override
        public void run() {
            Runnable r = runnableRef.get();

            final RunnableNode node = nodeRef.get();
            if (node != null) {
                node.remove();
            }

            if (r != null) {
                r.run();
            }
        }
    }

    static class RunnableNode {

        Lock lock;

        RunnableNode prev;
        RunnableNode next;

        final Runnable runnable;
        final WrapperRunnable wrapper;

        public RunnableNode(Lock lock, Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.wrapper = new WrapperRunnable(new WeakReference<>(
                    runnable), new WeakReference<>(this));
        }

        /**
         * On a node that is already unlinked this changes nothing, since prev and next are both
         * null. The wrapper is returned so that findWrapper can pass it to
         * Handler.removeCallbacks.
         */
        public WrapperRunnable remove() {
            lock.lock();
            try {
                if (prev != null) {
                    prev.next = next;
                }

                if (next != null) {
                    next.prev = prev;
                }

                prev = null;
                next = null;
                return wrapper;
            } finally {
                lock.unlock();
            }

        }

        /**
         * Matches by reference, not equals, starting from the node after this one. The lock is
         * reentrant, so the nested remove() call can take it again on the same thread.
         */
        public WrapperRunnable findWrapper(Runnable r) {
            lock.lock();
            try {
                for (RunnableNode i = next; i != null; i = i.next) {
                    if (i.runnable == r) {
                        return i.remove();
                    }
                }
                return null;
            } finally {
                lock.unlock();
            }

        }

        /**
         * The node is spliced in directly after this one. For example, posting A and then B gives
         * head, B, A.
         */
        public void insertNode(RunnableNode node) {
            lock.lock();
            try {
                if (next != null) {
                    next.prev = node;
                }
                node.next = next;
                next = node;
                node.prev = this; // 需最后复制，@see findWrapper()方法
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * Messages reach the callback only while its weak reference still resolves. With the
     * no-argument or looper constructors, callbackRef is null and every message is dropped.
     */
    static class CallbackHandler extends Handler {

        private final WeakReference<Handler.Callback> callbackRef;

        /**
         * Handler's no-argument constructor binds to the looper of the thread that creates it.
         */
        CallbackHandler() {
            callbackRef = null;
        }

        CallbackHandler(Looper looper) {
            super(looper);
            callbackRef = null;
        }

        CallbackHandler(WeakReference<Handler.Callback> callbackRef) {
            this.callbackRef = callbackRef;
        }

        @Override
        public void handleMessage(Message msg) {
            if (callbackRef == null) {
                return;
            }
            final Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }
    }
}
