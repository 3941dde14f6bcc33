/*
 * Full-screen canvas whose startLoop starts a thread that calls onTick and then waits out delay
 * milliseconds, repeating while running stays false; subclasses override paint and onTick.
 */
package mmae.ui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class TimedCanvas extends Canvas implements Runnable{
    private Thread thread;
    public int delay;
    // true stops the loop
    public boolean running;

    public void paint(Graphics g){
        
    }
    public void onTick(){

    }

    public TimedCanvas(){
        setFullScreenMode(true);
        running=true;
        delay=1000;
    }

    public final void run(){
        while(!running){
            long start=System.currentTimeMillis();
            onTick();
            // Busy-waits from the start of the tick, so a tick longer than delay is followed by
            // the next one at once.
            while(System.currentTimeMillis()-start<delay){
                Thread.yield();
            }
            if(running){
                return;
            }
        }
    }

    public final void startLoop(int time){
        delay=time;
        running=false;
        thread=new Thread(this);
        thread.start();
    }
};
