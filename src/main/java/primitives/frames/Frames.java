package primitives.frames;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
* The window of a demo: two draw areas side by side, and an animation loop that repaints them.
*/
public class Frames extends Frame implements Runnable
    {
    public DrawFrame[] frames;
    protected boolean run = true; // The animation loop goes on while this holds

    public void init()
        {
        // Two panels, so the grid below is one row of two columns.
        frames = new DrawFrame[] {new DrawFrame(), new DrawFrame()};
        setLayout(new GridLayout(1, frames.length));
        for(int i=0; i<frames.length; i++)add(frames[i]);
        addWindowListener(new WindowAdapter()
            {
            public void windowClosing(WindowEvent e)
                {
                // The loop is stopped before the window goes.
                stop();
                dispose();
                }
            });
        // Packed and shown here, so the draw areas have their size before start().
        pack();
        setVisible(true);
        }

    public void start()
        {
        // Each call starts one more loop thread on the same run flag.
        new Thread(this).start();
        }

    public void run()
        {
        while(run)
            {
            for(int i=0; i<frames.length; i++)frames[i].drawArea.repaint();
            try
                {
                // 40 ms between repaints, about 25 frames a second.
                Thread.sleep(40);
                }
            catch(InterruptedException e)
                {
                // An interrupt ends this thread's loop without clearing run.
                return;
                }
            }
        }

    public void stop()
        {
        run = false;
        }
    }
