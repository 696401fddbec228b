package primitives.frames;

import java.awt.Panel;

/**
* A panel of the demo's window, holding one draw area.
*/
public class DrawFrame extends Panel
    {
    /**
     * Public, since the window's animation loop repaints it directly.
     */
    public DrawArea drawArea = new DrawArea();

    public DrawFrame()
        {
        add(drawArea);
        }
    }
