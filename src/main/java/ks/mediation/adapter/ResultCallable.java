/*
 * Adapts a ResultSource.ResultHolder to Callable; call returns whatever the holder's compute
 * yields, unchanged.
 */
package ks.mediation.adapter;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {

  public final ResultSource.ResultHolder target;

  public ResultCallable(ResultSource.ResultHolder target) {
    this.target = target;
  }

  @Override public Object call() {
    return target.compute();
  }
}
