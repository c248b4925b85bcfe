/*
 * Runnable that passes F.access$5600(a, n.a) to a.a on the running thread.
 */
package com.crashlytics.android;

final class O
  implements Runnable
{
  private F a;
  
  O(F core)
  {
    a = core;
  }
  
  public final void run()
  {
    a.a(F.access$5600(a, n.a));
  }
}
