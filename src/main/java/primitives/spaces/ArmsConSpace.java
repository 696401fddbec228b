package primitives.spaces;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import primitives.frames.Frames;
import primitives.geomtry.Coordinate;
import primitives.geomtry.ExtPoint;
import primitives.geomtry.Geomtry;
import primitives.machines.MachineException;
import primitives.machines.MachineListener;
import primitives.machines.NarmsMachine;

/**
* The configuration space of the 4 arms machine, drawn as a 4x4 grid of rects.
* Each rect matches one combination of the machine bends.
*/
public class ArmsConSpace  implements MachineListener,MouseMotionListener
    {
    private NarmsMachine machine; // The machine used in this configuration space
    private Dimension d ; // The machine and the space will just fit this dimension
    public Rectangle basicRect; // This is the basic rect in the space
    private Coordinate[] machineVertices; // All the vertices which together form the shape of the configuration space
    private double[] machineAngles;
    private Coordinate spaceCenter; // The center of the space
    private double originAngle;
    private int vOffset, hOffset;
    public Coordinate state; // This is the position of the state in the configuration space
    public Point currentRect; // This is the current rect pointed to by the state
    private Frames controller; // The GUI frame whose draw areas are repainted
    boolean translated=false;
    int maxVertex;
    private int minVertex;

    boolean move; // This boolean variable controls the mouse sensativity according to the general state of the program

    public void finalize() throws Throwable
        {
        machine= null;
        d = null;
        basicRect = null;
        machineVertices = null;
        state = null;
        spaceCenter = null;
        currentRect = null;
        controller= null;
        }

    public ArmsConSpace(Dimension dim, NarmsMachine m, Frames fr) throws MachineException
        {
        // The grid, angle arrays and bend mapping assume exactly four arms.
        if(m.arms!=4)throw new MachineException("Machine is not 4 arms Machine");

        machine = m;
        machineVertices = m.findConstraintAngles();
        machineAngles = new double[4];
        for(int i=0; i<4;i++)
            {
            machineAngles[i] = Geomtry.getAngle(machine.origin,(machineVertices[i]));
            // Normalizes each vertex angle into the range 0 to 2*PI so they compare in order.
            machineAngles[i] = (machineAngles[i] % (Math.PI*2) + Math.PI*2) % (Math.PI*2);
            }
        d = dim;
        // Four cells plus margin must fit in the smaller side; for a 400 wide area each cell is
        // 80.
        int sizeCell = Math.min(dim.width, dim.height)/4 - 20;
        basicRect = new Rectangle(sizeCell,sizeCell);
        currentRect = new Point(0,0);
        vOffset = (dim.height - 4*sizeCell)/2;
        hOffset = (dim.width - 4*sizeCell)/2;
        state = new Coordinate(0.0,0.0);
        spaceCenter = new Coordinate(basicRect.width/2,basicRect.height/2);
        originAngle =(Geomtry.getAngle(spaceCenter,new Coordinate(0.0,0.0))%(Math.PI*2) + Math.PI*2)%(Math.PI*2);
        controller = fr;
        maxVertex = getMaxVertex(); minVertex = (maxVertex+1)%4;
        }

    private int findStateLowerVertex(double dAngle)
        {
        // The span from the largest vertex angle wrapping past 2*PI to the smallest one belongs to
        // the largest vertex.
        if(dAngle>=machineAngles[maxVertex] || dAngle<=machineAngles[minVertex])return maxVertex;
        int index = (maxVertex +2)%4;
        while(dAngle>=machineAngles[index])
            {
            index = (index + 1)%4;
            }
        // The loop stops at the first vertex above dAngle, so the lower vertex is the one before
        // it, found as three steps forward modulo 4.
        return (index+3)%4;
        }
private int getMaxVertex()
        {
        // Starts below zero so index 0 wins even when every normalized angle is 0.
        double m = -0.1;
        int p =-1;
        for(int i=0; i<4; i++)
            {
            if(machineAngles[i]>m)
                {
                m=machineAngles[i];
                p = i;
                }
            }
        return p;
        }
Coordinate t = new Coordinate();
private void translateState(double angle, double distance)
    {
        t.move(spaceCenter.x,spaceCenter.y);
        int sign0 =1,sign1 = 1;
        currentRect.move(0,0);
        for(int i=0; i<4;i++)
            {
            if(machine.bendStates[i]!=-1)
                {
                // Each bent arm shifts the state one cell left or right for even arms and up or
                // down for odd arms; the sign flips after each shift so the next bent arm of the
                // same parity steps the other way.
                t.translate((i%2-1)*(1 - i) * sign0 * basicRect.width,
                      (i%2)*(i-2) * sign1* basicRect.width);
                currentRect.translate((i%2-1)*(1 - i) * sign0 * basicRect.width,
                      (i%2)*(i-2) * sign1* basicRect.width);
                // Mirrors the angle across the cell edge just crossed, so the state stays
                // continuous between neighbouring cells.
                angle =Math.PI*(i%2+1) - angle;
                if(i%2==0)sign0=sign0*-1;else sign1 = sign1 *-1;
                }
            }
        state = new Coordinate( t.x+ Math.cos(angle)* distance, t.y+ Math.sin(angle)* distance);
        // Wraps the state onto the 4x4 grid, so the space behaves like a torus.
        state.move( (((state.x)%(4*basicRect.width)) + (4*basicRect.width)) % (4*basicRect.width),
                    (((state.y)%(4*basicRect.height)) + (4*basicRect.height)) % (4*basicRect.height));
        currentRect.move((int)Math.rint( (((currentRect.x)%(4.*basicRect.width)) + (4.*basicRect.width)) % (4.*basicRect.width)),
                         (int)Math.rint( (((currentRect.y)%(4.*basicRect.height)) + (4.*basicRect.height)) % (4.*basicRect.height)));
    }

    public void changeState()
        {
        double machineAngle = (machine.getCurrentAngle()%(Math.PI*2) + Math.PI*2)% (Math.PI*2);
        int i = findStateLowerVertex(machineAngle);
        double dNext = machineAngles[ (i+1)%4];
        // The state angle is the origin angle plus a quarter turn per passed vertex, plus a
        // fraction of a quarter turn for how far machineAngle lies between vertex i and i+1; for
        // example halfway between them gives i quarter turns plus PI/4.
        double dAngle = originAngle + (Math.PI/2) * (i) + (Math.PI/2)* (( (machineAngle-machineAngles[i]) % (Math.PI*2) + Math.PI*2 )% (Math.PI*2))/
                                                           (((dNext-machineAngles[i]) % (Math.PI*2) + Math.PI*2 )% (Math.PI*2));
        double normalize = (dAngle %(Math.PI*2) + 2*Math.PI) % (Math.PI*2);
        while(normalize > Math.PI/4.)normalize-= Math.PI/2;
        // Distance from the cell center to its square border along this angle; at 0 it is half the
        // width, at PI/4 it is half the width times about 1.414.
        double cDist = (basicRect.width/2)/Math.abs(Math.cos(normalize)); // "c" is for current, to avoid misunderstanding
        cDist= cDist * machine.getRatioDistance(machineAngle);
        translateState(dAngle,cDist);
        }
    public void redraw(Graphics g)
        {
        g.clearRect(-1*hOffset,-1*vOffset,d.width,d.height);
        // The graphics offset is applied once only; the clear rectangle uses negative offsets to
        // cover the whole area after translating.
        if (!translated)
            {
            g.translate(hOffset,vOffset);
            translated=true;
            }
        g.setColor(Color.black);
        for(int i=0; i<5; i ++)
            {
            if(i == 4)g.setColor(Color.gray);
            g.drawLine(0,i*basicRect.height,4*basicRect.width, i*basicRect.height);
            g.drawLine(i*basicRect.width,0,i*basicRect.width, 4*basicRect.height);
            }
        g.setColor(Color.green);
        ExtPoint ep = state.toPoint();
        g.fillOval(ep.x-3,ep.y-3,6,6);
        g.setColor(Color.red);
        g.drawRect(currentRect.x,currentRect.y,basicRect.width, basicRect.height);
        }
/**
* Switches the machine bends to match the rect holding the state, and mirrors the angle into the frame of that rect.
*/
private double setSwitchingState(double angle)
    {
    int column = (int)(state.x/basicRect.width);
    int row = (int)(state.y/basicRect.height);
    // Cell columns 2 and 3 mean arm 0 bent one way, columns 0 and 1 the other; arm 2 uses column 0
    // or 3 against 1 or 2, so each of the 16 cells holds one bend combination.
    if(machine.bendStates[0] != -1 + (column/2)*2)
        {
        machine.switchBend(0);
        }
    if(machine.bendStates[2] != -1 + (column%3)*(3-column))
        {
        machine.switchBend(2);
        }
    if(machine.bendStates[1] != -1 + (row/2)*2)
        {
        machine.switchBend(1);
        }
    if(machine.bendStates[3] != -1 + (row%3)*(3-row))
        {
        machine.switchBend(3);
        }
    // Odd rows and columns are mirrored cells, so the angle is flipped back into the frame of the
    // unmirrored cell.
    if(row%2==1)angle = -angle;
    if(column%2==1)angle = Math.PI - angle;
    return angle;
    }

private double findMachineAngle(double dAngle)
    {
    dAngle = ((dAngle - originAngle)%(Math.PI*2) + Math.PI*2)% (Math.PI*2);
    // Maps each quarter turn past the origin angle to the machine vertex of the same index, as
    // changeState does, then scales within it linearly up to the next vertex angle.
    int quarter = (int)(dAngle/(Math.PI/2)) % 4;
    double quarterAngle = dAngle - (Math.PI/2)*quarter;
    return (quarterAngle*(((machineAngles[(quarter + 1)%4] - machineAngles[quarter])%(Math.PI*2) + Math.PI*2 )% (Math.PI*2)))/(Math.PI/2) + machineAngles[quarter];
    }
    
Coordinate rectCenter = new Coordinate(); // This point will hold the center of the current rect, after translation by (currentRect.x,currentRect.y)...so it's not just the center of the current rect aka currentRect.center, it is the (currentrect.center + spaceCenter)

/**
* Moving the mouse over the configuration space selects the matching machine angle and bends.
* The distance of the state from the rect center is scaled to the maximum distance of the machine in that direction.
*/
public void mouseMoved(MouseEvent e)
    {
    // Only every other mouse event is handled, halving the work while the mouse moves.
    if(move)
       {
       Point p = e.getPoint();
       state.move(((p.x - hOffset)%(4.*basicRect.width)+(4.*basicRect.width))%(4.*basicRect.width),
                   ((p.y - vOffset)%(4.*basicRect.height)+(4.*basicRect.height))%(4.*basicRect.height));
       currentRect.move (basicRect.width  * (int)(state.x / (basicRect.width) ),
                         basicRect.height * (int)(state.y / (basicRect.height)) );
        
       rectCenter.move(currentRect.x + spaceCenter.x,
                       currentRect.y + spaceCenter.y);
       double angle = setSwitchingState(Geomtry.getAngle(rectCenter,state));
                      angle = (angle%(Math.PI*2) + Math.PI*2)% (Math.PI*2);
                    
       double mangle = findMachineAngle(angle);
       
       double modAngle =angle;
    
       while(modAngle > Math.PI/4.)modAngle-= Math.PI/2;
       double dist = basicRect.width/2; dist/= Math.abs(Math.cos(modAngle));
       // The state's distance from the cell center, as a fraction of the distance to the cell
       // border, is applied to the machine's maximum reach in that direction.
       dist = machine.getMaxDistance(mangle) * Geomtry.distance(rectCenter,state)/dist; // Apply proportion
        
        // Now we will move the machine into that position
       rectCenter = new Coordinate(machine.origin.x + Math.cos(mangle)* dist,
                                   machine.origin.y + Math.sin(mangle)* dist); // Get the center of the rect which is the state endpoint
       // Moves the machine center so that its end joint lands on the computed point.
       machine.moveCenterEx(rectCenter.x - machine.getJointEx(-1).x,rectCenter.y - machine.getJointEx(-1).y);
       for(int i=0; i<controller.frames.length;i++)controller.frames[i].drawArea.repaint(); // Repaint all the areas right away
       }
       move = !move;

    }






   public void mouseDragged(MouseEvent e){
    }

   }
