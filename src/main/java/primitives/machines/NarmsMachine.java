package primitives.machines;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import primitives.frames.Drawable;
import primitives.geomtry.Coordinate;
import primitives.geomtry.ExtPoint;
import primitives.geomtry.Geomtry;

/**
* A planar machine of N arms of two equal links each. Every arm runs from a fixed base to the
* center, the one joint all arms share, so the center may go only where every arm reaches.
*/
public class NarmsMachine implements Drawable
    {
    public int arms;
    public Coordinate origin; // The middle of the area; the bases stand evenly round it
    public Coordinate center; // The joint all arms share
    public Coordinate[] joints; // joints[k] is the elbow of arm k
    public int[] bendStates; // -1 or 1: the side of its base to center line that each elbow is on
    private Coordinate[] bases;
    private Dimension d;
    private double baseRadius;
    private double reach; // The length of an arm with both links straight

    public NarmsMachine(Dimension dim, int n, double ratio)
        {
        d = dim;
        arms = n;
        origin = new Coordinate(dim.width/2., dim.height/2.);
        center = new Coordinate(origin.x, origin.y);
        // A straight arm's elbow stands half a reach past its base, and that must fit the area.
        baseRadius = (Math.min(dim.width, dim.height)/2. - 10)/(1 + ratio/2);
        // For 400x400 and ratio 1.3: baseRadius = 190/1.65 ≈ 115.2 and reach ≈ 149.7, so a
        // straight outward arm's elbow stands 190 from the middle, 10 inside the edge.
        reach = ratio*baseRadius;
        bases = new Coordinate[n];
        joints = new Coordinate[n];
        bendStates = new int[n];
        for(int k=0; k<n; k++)
            {
            // Arm 0 sits left of the origin at angle π; for n = 4, arm 1 is above, arm 2 right and
            // arm 3 below.
            double angle = Math.PI + k*2*Math.PI/n;
            bases[k] = new Coordinate(origin.x + baseRadius*Math.cos(angle), origin.y + baseRadius*Math.sin(angle));
            joints[k] = new Coordinate();
            bendStates[k] = -1;
            placeJoint(k);
            }
        }

    private void placeJoint(int k)
        {
        double dist = Geomtry.distance(bases[k], center);
        // The elbow stands off the middle of the base to center line so each link keeps half the
        // reach; at full reach the arm is straight, also when rounding puts the center a hair past.
        double off = bendStates[k]*Math.sqrt(Math.max(0, reach*reach/4 - dist*dist/4))/dist;
        // The normal (−dy, dx) of base to center has length dist, so off scales it to the elbow's
        // height. For reach 10 and dist 6 the height is 4, and each link is √(3²+4²) = 5.
        joints[k].move((bases[k].x + center.x)/2 - off*(center.y - bases[k].y),
                       (bases[k].y + center.y)/2 + off*(center.x - bases[k].x));
        }

    /**
    * The distance from the origin to the edge of reach along the angle: the nearest point where
    * the ray leaves the disc that one of the arms reaches round its base.
    */
    public double getMaxDistance(double angle)
        {
        // Starts above any real distance; with no arms it stays MAX_VALUE.
        double max = Double.MAX_VALUE;
        for(int k=0; k<arms; k++)
            {
            double a = angle - Geomtry.getAngle(origin, bases[k]);
            // Exit of the ray from a disc of radius reach whose center lies baseRadius away at
            // angle a: toward the base (a = 0) it is baseRadius + reach, away from it reach −
            // baseRadius. The root's argument stays ≥ 0 for every a only while reach ≥ baseRadius,
            // that is ratio ≥ 1.
            max = Math.min(max, baseRadius*Math.cos(a) + Math.sqrt(reach*reach - Math.pow(baseRadius*Math.sin(a), 2)));
            }
        return max;
        }

    private Coordinate edgePoint(double angle)
        {
        double max = getMaxDistance(angle);
        return new Coordinate(origin.x + max*Math.cos(angle), origin.y + max*Math.sin(angle));
        }

    /**
    * The vertices of the reachable region: vertex k is where the edges of arms k and k+1 meet,
    * in rising angle order from the smallest.
    */
    public Coordinate[] findConstraintAngles()
        {
        Coordinate[] vertices = new Coordinate[arms];
        // For n = 4 the angles are 45°, 135°, 225° and 315°, each halfway between two neighbouring
        // bases.
        for(int k=0; k<arms; k++)vertices[k] = edgePoint((k + .5)*2*Math.PI/arms);
        return vertices;
        }

    public double getCurrentAngle()
        {
        return Geomtry.getAngle(origin, center);
        }

    public double getRatioDistance(double angle)
        {
        // 0 at the origin and 1 on the edge; the angle is the caller's, not taken from the center.
        return Geomtry.distance(origin, center)/getMaxDistance(angle);
        }

    /**
    * Moves the center by (dx,dy) when every arm reaches the new point; else the machine stays.
    */
    public void moveCenter(double dx, double dy) throws MachineException
        {
        Coordinate c = new Coordinate(center.x + dx, center.y + dy);
        for(int k=0; k<arms; k++)
            {
            // Exactly at reach is allowed. Every arm is checked before anything moves, so a throw
            // leaves center and elbows as they were.
            if(Geomtry.distance(bases[k], c) > reach)throw new MachineException("Arm " + k + " can't reach the center");
            }
        moveCenterEx(dx, dy);
        }

    /**
    * Moves the center unchecked, for callers that computed a reachable point.
    */
    public void moveCenterEx(double dx, double dy)
        {
        // Every elbow is placed again from the new center.
        center.translate(dx, dy);
        for(int k=0; k<arms; k++)placeJoint(k);
        }

    /**
    * Moves the center to the edge of reach, in the direction of c seen from the origin.
    */
    public void moveToMaxCoordinate(Coordinate c)
        {
        // Only the direction of c counts, not its distance; for c at the origin, atan2(0,0) = 0
        // points right.
        Coordinate edge = edgePoint(Geomtry.getAngle(origin, c));
        moveCenterEx(edge.x - center.x, edge.y - center.y);
        }

    public void switchBend(int k)
        {
        // Mirrors the elbow across the base to center line; a straight arm looks the same after.
        bendStates[k] = -bendStates[k];
        placeJoint(k);
        }

    public Coordinate getJointEx(int i)
        {
        // −1 selects the center, so the center and the elbows share one index; other values must
        // be 0..arms−1.
        return i == -1 ? center : joints[i];
        }

    public void redraw(Graphics g)
        {
        // Clears the size given at construction, as DrawArea.update relies on.
        g.clearRect(0, 0, d.width, d.height);
        ExtPoint c = center.toPoint();
        for(int k=0; k<arms; k++)
            {
            ExtPoint b = bases[k].toPoint(), j = joints[k].toPoint();
            g.setColor(Color.black);
            g.fillRect(b.x - 4, b.y - 4, 8, 8);
            g.drawLine(b.x, b.y, j.x, j.y);
            g.drawLine(j.x, j.y, c.x, c.y);
            g.setColor(Color.blue);
            g.fillOval(j.x - 4, j.y - 4, 8, 8);
            }
        g.setColor(Color.red);
        g.fillOval(c.x - 5, c.y - 5, 10, 10);
        }
    }
