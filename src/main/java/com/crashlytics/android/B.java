/*
 * Runs Crashlytics.access$5400 with the stored instance, context and float, then d.h.e(); any
 * exception from either is logged through ba.b rather than thrown.
 */
package com.crashlytics.android;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

final class B
  extends i
{
  private Crashlytics d;
  private Context a;
  private float b;
  private CountDownLatch c;
  
  B(Crashlytics crashlytics, Context context, float value, CountDownLatch latch)
  {
    d = crashlytics;
    a = context;
    b = value;
    c = latch;
  }
  
  public final void a()
  {
    try
    {
      Crashlytics.access$5400(d, a, b);
      d.h.e();
      return;
    }
    catch (Exception exception)
    {
      ba.b("Problem encountered during Crashlytics initialization.", exception);
      return;
    }
    finally
    {
      // Done in finally so a thread waiting on the latch is released even when the work throws.
      c.countDown();
    }
  }
}
