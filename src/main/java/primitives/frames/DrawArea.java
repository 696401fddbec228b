package primitives.frames;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
* A 400x400 area that shows one object, painted through an off-screen image to avoid flicker.
*/
public class DrawArea extends Canvas
    {
    /**
     * Null until set, and then paint draws nothing at all, not even a clear.
     */
    private Drawable currentObject;
    private Image image;
    private Graphics imageGraphics; // Made once, since an object may translate it once only

    public DrawArea()
        {
        setPreferredSize(new Dimension(400, 400));
        }

    public void setCurrentObject(Drawable o)
        {
        currentObject = o;
        repaint();
        }

    public void update(Graphics g)
        {
        // The object clears what it draws on, so clearing here would only flicker.
        paint(g);
        }

    public void paint(Graphics g)
        {
        if(currentObject == null)return;
        if(image == null)
            {
            // Made at the first paint with an object, when the area has its size; a later resize
            // keeps this image's size.
            image = createImage(getWidth(), getHeight());
            imageGraphics = image.getGraphics();
            }
        // Every frame reuses the same off-screen graphics, so the object must clear it itself.
        currentObject.redraw(imageGraphics);
        g.drawImage(image, 0, 0, this);
        }
    }
