/*
 * Builds and shows a dialog the user cannot dismiss by cancelling, with its title, body and button
 * labels taken from d. The body is an auto-linked, unfocusable TextView inside a ScrollView, and
 * each padding value is scaled by Crashlytics.access$5100 from the screen density. The neutral
 * button is always added; the negative and positive buttons are added only when e.d and e.f are
 * set. Listeners y, z and A each receive this object.
 */
package com.crashlytics.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.util.Linkify;
import android.widget.ScrollView;
import android.widget.TextView;

final class x
  implements Runnable
{
  final Crashlytics b;
  private Activity c;
  final D a;
  private ak d;
  private ay e;
  
  x(Crashlytics crashlytics, Activity activity, D listener, ak strings, ay settings)
  {
    b = crashlytics;
    c = activity;
    a = listener;
    d = strings;
    e = settings;
  }
  
  public final void run()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(c);
    y neutralListener = new y(this);
    float density = c.getResources().getDisplayMetrics().density;
    // One scaled value pads all four sides of the text.
    int padding = Crashlytics.access$5100(b, density, 5);
    TextView textView = new TextView(c);
    textView.setAutoLinkMask(Linkify.ALL);
    textView.setText(d.b());
    textView.setTextAppearance(c, android.R.style.TextAppearance_Medium);
    textView.setPadding(padding, padding, padding, padding);
    textView.setFocusable(false);
    ScrollView scrollView = new ScrollView(c);
    scrollView.setPadding(Crashlytics.access$5100(b, density, 14), Crashlytics.access$5100(b, density, 2), Crashlytics.access$5100(b, density, 10), Crashlytics.access$5100(b, density, 12));
    scrollView.addView(textView);
    builder.setView(scrollView).setTitle(d.a()).setCancelable(false).setNeutralButton(d.c(), neutralListener);
    z negativeListener;
    if (e.d)
    {
      negativeListener = new z(this);
      builder.setNegativeButton(d.e(), negativeListener);
    }
    if (e.f)
    {
      A positiveListener = new A(this);
      builder.setPositiveButton(d.d(), positiveListener);
    }
    builder.show();
  }
}
