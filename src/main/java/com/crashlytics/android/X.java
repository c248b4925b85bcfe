/*
 * Callable that hands its stored F, date, thread and throwable to F.access$5300 and returns null,
 * so callers only learn of completion or of the thrown exception.
 */
package com.crashlytics.android;

import java.util.Date;
import java.util.concurrent.Callable;

final class X
  implements Callable
{
  private F d;
  private Date a;
  private Thread b;
  private Throwable c;
  
  X(F reporter, Date date, Thread thread, Throwable throwable)
  {
    d = reporter;
    a = date;
    b = thread;
    c = throwable;
  }
  
  public final Object call()
    throws Exception
  {
    F.access$5300(d, a, b, c);
    return null;
  }
}
