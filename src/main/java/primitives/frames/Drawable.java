package primitives.frames;

import java.awt.Graphics;

/**
* What a draw area shows.
*/
public interface Drawable
    {
    /**
     * Called on every paint with the area's off-screen graphics; it must clear them itself.
     */
    public void redraw(Graphics g);
    }
