import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import primitives.frames.Frames;
import primitives.geomtry.Coordinate;
import primitives.machines.MachineException;
import primitives.machines.NarmsMachine;
import primitives.spaces.ArmsConSpace;

/**
* This class deomnstrate the four arms machine and the configuration space of the 4 arms machine
*/
public class FourArmsDemo extends Frames implements MouseMotionListener, MouseListener
    {
    
    NarmsMachine machine;
    ArmsConSpace space;
    int clicked ;
    boolean move; // This controls the dragging of mouse in the synced demo mode
    Coordinate tx; // Target used when the center can't be moved directly
    public static void main(String[] args)
        {
        FourArmsDemo demo = new FourArmsDemo();
        demo.init();
        demo.start();
        }
    public void init()
        {
        super.init();
        frames[0].drawArea.addMouseMotionListener(this);
        frames[0].drawArea.addMouseListener(this);
        }

    public void start()
        {
        // The animation loop is stopped since moves here are driven only by the mouse.
        super.run = false; // This stops the run method of the animation, this is cooperative threads env
        machine = new NarmsMachine(frames[0].drawArea.getSize(),4,1.3);
        try
            {
            space = new ArmsConSpace(frames[0].drawArea.getSize(),machine,this);
            }
        catch(MachineException mexp)
            {
            // this will not happen for the 4 arms machine, if it does this will be a bug in the code
            }
        frames[0].drawArea.setCurrentObject(machine);
        frames[1].drawArea.setCurrentObject(space);
        frames[1].drawArea.addMouseMotionListener(space);
        // Starts with arm 2 bent so the demo opens away from the first grid cell.
        machine.switchBend(2);
        space.changeState();
        tx = new Coordinate();

        }

    public void stop()
        {
        super.stop();
        frames[1].drawArea.removeMouseMotionListener(space);
        machine = null;
        space = null;
        tx = null;
        }
    public void mouseMoved(MouseEvent e)
        {
        // Acts on every other mouse event only, to keep up with fast mouse motion.
        if(move)
            {
            Point p = e.getPoint();
            try
                {
                // When the center cannot reach the mouse point, the machine is stretched toward it
                // as far as it can go.
                machine.moveCenter(p.x - machine.center.x,p.y - machine.center.y);
                }
            catch(MachineException mexp)
                {
                tx.move(p.x, p.y);
                machine.moveToMaxCoordinate(tx);
                }
            space.changeState();
            frames[0].drawArea.repaint();
            frames[1].drawArea.repaint();
            }
    move = !move;
    }
public void mouseDragged(MouseEvent e){}
public void mousePressed(MouseEvent e){}
public void mouseReleased(MouseEvent e){}
public void mouseEntered(MouseEvent e){}
public void mouseExited(MouseEvent e){}
public void mouseClicked(MouseEvent e)
    {
    // Starts with the frame width so the loop is entered for any usual frame size.
    double min = getSize().width;
    int index=0;
    // Stops at the first joint within 100 pixels in Manhattan distance; index has already been
    // advanced past that joint, hence index - 1 below.
    while(min >= 100 && index<machine.arms)
        {
        min = Math.abs(machine.joints[index].x - e.getPoint().x) + Math.abs(machine.joints[index++].y-e.getPoint().y);
        }
    if(min<100)
        {
        machine.switchBend(index -1);
        space.changeState();
        frames[0].drawArea.repaint();
        frames[1].drawArea.repaint();
        }
}
}
