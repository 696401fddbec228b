package primitives.geomtry;

/**
* Plane geometry in screen coordinates, where y grows downwards.
*/
public class Geomtry
    {
    public static double getAngle(Coordinate from, Coordinate to)
        {
        // The result is in −π..π; since y grows down, positive angles turn clockwise on screen.
        return Math.atan2(to.y - from.y, to.x - from.x);
        }

    public static double distance(Coordinate a, Coordinate b)
        {
        return Math.hypot(b.x - a.x, b.y - a.y);
        }
    }
