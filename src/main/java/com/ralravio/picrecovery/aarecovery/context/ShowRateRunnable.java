/*
 * Deferred task posted by AnimationEndListener. It reaches the activity through the listener's
 * outerActivity field and shows the rate dialog there.
 */
package com.ralravio.picrecovery.aarecovery.context;

class ShowRateRunnable implements Runnable {
   final AnimationEndListener listener;

   ShowRateRunnable(AnimationEndListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      this.listener.outerActivity.showRateDialog();
   }
}
