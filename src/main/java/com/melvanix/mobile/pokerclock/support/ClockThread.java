/*
 * Drives a ClockCanvas by passing the current millisecond time to clock.update roughly every 50
 * ms, until another thread sets the volatile running flag to false.
 */
package com.melvanix.mobile.pokerclock.support;

import com.melvanix.mobile.pokerclock.ClockCanvas;

public final class ClockThread implements Runnable {

    public volatile boolean running;
    private ClockCanvas clock;
    
    public ClockThread(ClockCanvas c) {
    	clock = c;
    }
    
    public final void run() {
        running = true;
        long time;

        while(running) {
            time = System.currentTimeMillis();
            clock.update(time);

            try {
                Thread.sleep(50L);
            }
            catch(InterruptedException ex) {
                // An interrupt only prints a trace and does not stop the loop; only clearing
                // running ends run.
                ex.printStackTrace();
            }
        }
    }
}
