/*
 * Adapts a TaskScheduler.TaskHolder to Callable, returning the holder's compute result from call
 * unchanged.
 */
package ks.mediation.adapter;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {

  public final TaskScheduler.TaskHolder target;

  public ValueCallable(TaskScheduler.TaskHolder target) {
    this.target = target;
  }

  @Override public Object call() {
    return target.compute();
  }
}
