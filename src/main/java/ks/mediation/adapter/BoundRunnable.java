/*
 * Adapts a TaskScheduler.TaskHolder to Runnable, so running it just calls the holder's execute
 * method.
 */
package ks.mediation.adapter;

public final class BoundRunnable implements Runnable {

  public final TaskScheduler.TaskHolder target;

  public BoundRunnable(TaskScheduler.TaskHolder target) {
    this.target = target;
  }

  @Override public final void run() {
    target.execute();
  }
}
