/*
 * Runnable that forwards its stored date, thread and throwable to F.access$7300, skipped when
 * d.m.get() is true at the moment it runs.
 */
package com.crashlytics.android;

import java.util.Date;

final class Z
  implements Runnable
{
  private F d;
  private Date a;
  private Thread b;
  private Throwable c;
  
  Z(F reporter, Date date, Thread thread, Throwable throwable)
  {
    d = reporter;
    a = date;
    b = thread;
    c = throwable;
  }
  
  public final void run()
  {
    if (!d.m.get()) {
      F.access$7300(d, a, b, c);
    }
  }
}
