/*
 * Runs the subclass's own call() on an executor thread and routes its lifecycle callbacks to a
 * Handler thread. execute() records the caller's stack trace, createFuture() wraps a new Task in a
 * FutureTask, and the executor runs it. Task.call() then makes three blocking trips to the handler
 * thread: onPreExecute, then onResult with the value computed in the background, then
 * onPostExecute. A failure from pre-execution or from the computation goes to handleException
 * instead of onResult, with the caller's frames appended to its trace.
 */
package cn.galtalix.hongfuzhubao.util;

import android.os.Handler;
import android.os.Looper;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import timber.log.Timber;

public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {
    /**
     * One fixed pool of 25 threads is shared by every instance built without an explicit Executor,
     * so at most 25 of those tasks run at once.
     */
    protected static final Executor defaultExecutor = Executors.newFixedThreadPool(25);

    protected Executor executor;

    protected Handler handler;

    /**
     * Replaced on every createFuture() call, so it refers only to the most recent run.
     */
    protected FutureTask<Void> future;

    /**
     * Frames captured in execute(); Task appends them after the background frames of a failure so
     * the log also shows where the task was started.
     */
    protected StackTraceElement[] stackTrace;

    public SafeAsyncTask() {
        this.executor = defaultExecutor;
    }

    public SafeAsyncTask(Executor executor) {
        this.executor = executor;
    }

    public SafeAsyncTask(Handler handler) {
        this.handler = handler;
        this.executor = defaultExecutor;
    }

    public SafeAsyncTask(Handler handler, Executor executor) {
        this.handler = handler;
        this.executor = executor;
    }

    public void execute() {
        // Captured on the calling thread, before the work moves to the executor, so the trace
        // shows the caller.
        executeWithTrace(Thread.currentThread().getStackTrace());
    }

    public FutureTask<Void> createFuture() {
        future = new FutureTask<>(createTask());
        return future;
    }

    protected Task<ResultT> createTask() {
        return new Task<>(this);
    }

    protected void dispatchException(final Exception exception) {
        handleException(exception);
    }

    protected void executeWithTrace(StackTraceElement[] trace) {
        this.stackTrace = trace;
        this.executor.execute(createFuture());
    }

    protected void handleException(Exception e) throws RuntimeException {
        logThrowable(e);
    }

    protected void logThrowable(Throwable e) throws RuntimeException {
        Timber.e(e, "Throwable caught during background processing");
    }

    protected void onResult(final ResultT result) throws Exception {
    }

    protected void onPostExecute() throws RuntimeException {
    }

    protected void onPreExecute() throws Exception {
    }

    public static class Task<ResultT> implements Callable<Void> {

        protected final Handler handler;

        protected final SafeAsyncTask<ResultT> task;

        public Task(SafeAsyncTask<ResultT> task) {
            this.task = task;
            Handler handler = task.handler;
            // A task constructed without a Handler posts its callbacks to the main looper.
            this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
        }

        protected ResultT compute() throws Exception {
            return this.task.call();
        }

        protected void postExecute() throws Exception {
            this.runOnUiThread(new Callable<Object>() {
                public Object call() throws Exception {
                    Task.this.task.onPostExecute();
                    return null;
                }
            });
        }

        protected void preExecute() throws Exception {
            this.runOnUiThread(new Callable<Object>() {
                public Object call() throws Exception {
                    Task.this.task.onPreExecute();
                    return null;
                }
            });
        }

        protected void onResult(final ResultT result) throws Exception {
            this.runOnUiThread(new Callable<Object>() {
                public Object call() throws Exception {
                    Task.this.task.onResult(result);
                    return null;
                }
            });
        }

        @Override
        public Void call() throws Exception {
            try {
                preExecute();
                onResult(compute());
            } catch (Exception e) {
                try {
                    handleException(e);
                } catch (Exception e1) {
                    Timber.e(e1, e1.getMessage());
                }
            } catch (Throwable t) {
                try {
                    handleThrowable(t);
                } catch (Exception e) {
                    Timber.e(e, e.getMessage());
                }
            } finally {
                postExecute();
            }
            return null;
        }

        protected void handleException(final Exception exception) throws Exception {
            // The merged trace lists the background frames first and the caller's frames after
            // them, for example 3 worker frames plus 10 caller frames give 13.
            if (this.task.stackTrace != null) {
                ArrayList<StackTraceElement> elements = new ArrayList<>(Arrays
                        .asList(exception.getStackTrace()));
                elements.addAll(Arrays.asList(this.task.stackTrace));
                exception.setStackTrace(elements.toArray(new StackTraceElement[elements.size()]));
            }

            this.runOnUiThread(new Callable<Object>() {
                public Object call() throws Exception {
                    // Both branches end in the task's handleException unless a subclass overrides
                    // dispatchException, which receives only interruption failures.
                    if (exception instanceof InterruptedException
                            || exception instanceof InterruptedIOException) {
                        Task.this.task.dispatchException(exception);
                    } else {
                        Task.this.task.handleException(exception);
                    }
                    return null;
                }
            });
        }

        protected void handleThrowable(final Throwable throwable) throws Exception {
            if (this.task.stackTrace != null) {
                ArrayList<StackTraceElement> elements = new ArrayList<>(Arrays
                        .asList(throwable.getStackTrace()));
                elements.addAll(Arrays.asList(this.task.stackTrace));
                throwable.setStackTrace(elements.toArray(new StackTraceElement[elements.size()]));
            }

            this.runOnUiThread(new Callable<Object>() {
                public Object call() throws Exception {
                    Task.this.task.logThrowable(throwable);
                    return null;
                }
            });
        }

        // 在 handler 所在线程执行并等待完成，再抛出其中产生的异常
        protected void runOnUiThread(final Callable callable) throws Exception {
            final CountDownLatch latch = new CountDownLatch(1);
            // A one-slot array lets the posted Runnable hand a failure back to the waiting thread,
            // which rethrows it after the latch opens.
            final Exception[] holder = new Exception[1];
            this.handler.post(new Runnable() {
                public void run() {
                    try {
                        callable.call();
                    } catch (Exception e) {
                        holder[0] = e;
                    } finally {
                        latch.countDown();
                    }
                }
            });
            latch.await();
            if (holder[0] != null) {
                throw holder[0];
            }
        }
    }
}
