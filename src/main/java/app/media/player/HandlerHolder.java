/*
 * Pairs a Handler with a token object in two mutable fields.
 */
package app.media.player;

import android.os.Handler;

public final class HandlerHolder {
  public Handler handler;
  public Object token;
}
