package primitives.geomtry;

import java.awt.Point;

/**
* An integer point, as drawing needs it.
*/
public class ExtPoint extends Point
    {
    /**
     * Point's equals applies, so tests compare it with plain Points.
     */
    public ExtPoint(int x, int y)
        {
        super(x, y);
        }
    }
