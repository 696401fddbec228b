/*
 * Holds a mutable double-precision point: translate shifts it through move, and toPoint rounds
 * each axis to the nearest integer for drawing.
 */
package primitives.geomtry;

/**
* A point of the plane in double precision, in screen coordinates.
*/
public class Coordinate
    {
    public double x, y;

    public Coordinate()
        {
        }

    public Coordinate(double x, double y)
        {
        move(x, y);
        }

    public void move(double x, double y)
        {
        this.x = x;
        this.y = y;
        }

    public void translate(double dx, double dy)
        {
        move(x + dx, y + dy);
        }

    public ExtPoint toPoint()
        {
        // Math.round takes halves upwards, so 2.5 gives 3 and -2.5 gives -2.
        return new ExtPoint((int)Math.round(x), (int)Math.round(y));
        }
    }
