/*
 * a returns true unless the context is an Activity and b.m() holds; only in that case does
 * Crashlytics.access$5600 decide, given that Activity and t.c.
 */
package com.crashlytics.android;

import android.app.Activity;
import android.content.Context;

final class u
  implements E
{
  private Crashlytics b;
  private Context a;
  
  u(Crashlytics crashlytics, Context context)
  {
    b = crashlytics;
    a = context;
  }
  
  public final Object a(aT t)
  {
    return ((a instanceof Activity)) && (b.m())
      ? Boolean.valueOf(Crashlytics.access$5600(b, (Activity)a, t.c))
      : Boolean.valueOf(true);
  }
}
