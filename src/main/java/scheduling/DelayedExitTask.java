package scheduling;

import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.ui.activities.CameraTimerTask;

import app.binding.CameraScreenBinding;

/**
 * One second of recording has passed (posted by CameraTimerTask, kind 2): the recording clock
 * counts it and shows minutes and seconds.
 */
public final class DelayedExitTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedExitTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        CameraActivity act = ((CameraTimerTask) target).activity;
        // flashMode2 counts the seconds, elapsedSeconds the minutes and gridMode the hours.
        act.flashMode2++;
        if (act.flashMode2 == 60) {
            act.flashMode2 = 0;
            act.elapsedSeconds++;
            if (act.elapsedSeconds == 60) {
                act.elapsedSeconds = 0;
                act.gridMode++;
            }
        }
        ((CameraScreenBinding) act.binding).yearText.setText(act.elapsedSeconds + " : " + act.flashMode2);
    }
}
