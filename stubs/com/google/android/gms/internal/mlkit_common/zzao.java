// Stand-in for com.google.android.gms.internal.mlkit_common.zzao (ML Kit common, not served): an
// executor service that hands all its work to the service zzb() gives.
package com.google.android.gms.internal.mlkit_common;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class zzao implements ExecutorService {
    protected zzao() {
    }

    public abstract Object zza();

    public abstract ExecutorService zzb();

    @Override
    public void execute(Runnable command) {
        zzb().execute(command);
    }

    @Override
    public void shutdown() {
        zzb().shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return zzb().shutdownNow();
    }

    @Override
    public boolean isShutdown() {
        return zzb().isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return zzb().isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return zzb().awaitTermination(timeout, unit);
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        return zzb().submit(task);
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        return zzb().submit(task, result);
    }

    @Override
    public Future<?> submit(Runnable task) {
        return zzb().submit(task);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        return zzb().invokeAll(tasks);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return zzb().invokeAll(tasks, timeout, unit);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
        return zzb().invokeAny(tasks);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return zzb().invokeAny(tasks, timeout, unit);
    }
}
