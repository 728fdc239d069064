/*
 * Listens to the result-list animation of RecoveryOActivity. When that animation ends, it waits
 * 200 ms on a Handler and then lets ShowRateRunnable ask the activity for its rate dialog.
 */
package com.ralravio.picrecovery.aarecovery.context;

import android.os.Handler;
import android.view.animation.Animation;

class AnimationEndListener extends RecoveryOActivity.AnimationListenerAdapter {
   final RecoveryOActivity outerActivity;

   AnimationEndListener(RecoveryOActivity activity) {
      // The qualified super call binds the inner AnimationListenerAdapter instance to the given
      // activity, which an inner class needs.
      activity.super();
      this.outerActivity = activity;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      (new Handler()).postDelayed(new ShowRateRunnable(this), 200L);
   }
}
