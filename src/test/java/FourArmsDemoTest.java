/*
 * Runs the four-arm demo end to end, as a user would. Each test starts it through main, finds its
 * window, and sends mouse and window events straight to its draw areas. It then checks the
 * machine's center, elbows and bends, and the space's cell and state. Frame 0 shows the machine
 * and frame 1 the space of its states; closeDemo disposes the window after every test.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import primitives.frames.DrawArea;
import primitives.machines.MachineException;
import primitives.machines.NarmsMachine;
import primitives.spaces.ArmsConSpace;

/**
* The demo's jobs as a user runs them: started through main, driven by events sent to its draw areas.
*/
public class FourArmsDemoTest
    {
    FourArmsDemo demo;

    @Before
    public void startDemo()
        {
        FourArmsDemo.main(new String[0]);
        // Frame.getFrames also lists windows that earlier tests disposed, so only the displayable
        // demo is taken.
        for(Frame f : Frame.getFrames())if(f instanceof FourArmsDemo && f.isDisplayable())demo = (FourArmsDemo)f;
        }

    @After
    public void closeDemo()
        {
        demo.dispose();
        }

    // Sent twice, since the listeners act on every other move only.
    private void move(DrawArea area, int x, int y)
        {
        for(int i=0; i<2; i++)area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
        }

    private void click(DrawArea area, int x, int y)
        {
        // A click count of 1 makes this a single click.
        area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
        }

    @Test
    public void startShowsArmTwoBentAndTheStateInItsCell()
        {
        assertTrue(demo.isShowing());
        assertEquals(new Dimension(400, 400), demo.frames[1].drawArea.getSize());
        // At start only arm 2's elbow is bent the other way. The state (120, 40) lies in the
        // 80-pixel cell whose corner is (80, 0).
        assertArrayEquals(new int[] {-1, -1, 1, -1}, demo.machine.bendStates);
        assertEquals(new Point(80, 0), demo.space.currentRect);
        assertEquals(120, demo.space.state.x, 1e-9);
        assertEquals(40, demo.space.state.y, 1e-9);
        }

    @Test
    public void mouseOverMachineMovesCenterOrStretchesItToTheEdge()
        {
        NarmsMachine m = demo.machine;
        // (210, 190) is a hair from the origin (200, 200) and within every arm's reach, so the
        // center goes there exactly.
        move(demo.frames[0].drawArea, 210, 190);
        assertEquals(210, m.center.x, 1e-9);
        assertEquals(190, m.center.y, 1e-9);
        assertFalse(demo.space.state.x == 120);
        // Far left is out of reach: arm 2, on the right, ends straight and the state on the cell's left border.
        move(demo.frames[0].drawArea, 0, 200);
        assertEquals(200, m.center.y, 1e-9);
        // The center is clamped to the origin minus the greatest distance along angle pi. The
        // loose tolerance on the elbow allows for the square root of a near-zero value in placing
        // it.
        assertEquals(200 - m.getMaxDistance(Math.PI), m.center.x, 1e-9);
        assertEquals(200, m.joints[2].y, 1e-4);
        assertEquals(80, demo.space.state.x, 1e-9);
        assertEquals(40, demo.space.state.y, 1e-9);
        }

    @Test
    public void moveCenterOutOfReachIsRefusedAndLeavesTheMachine()
        {
        NarmsMachine m = demo.machine;
        double elbowY = m.joints[0].y;
        try
            {
            // A shift of 100 to the left is expected to leave some arm out of reach. Every arm is
            // checked before anything moves, so the center and elbows keep their places.
            m.moveCenter(-100, 0);
            fail();
            }
        catch(MachineException e)
            {
            assertEquals(200, m.center.x, 1e-9);
            assertEquals(elbowY, m.joints[0].y, 1e-9);
            }
        }

    @Test
    public void clickNearJointFlipsItsBendAndFarFromAllDoesNothing()
        {
        DrawArea area = demo.frames[0].drawArea;
        // (5, 5) is near no joint, so no bend changes. Clicking on elbow 3 flips its bend, which
        // moves the elbow and puts the state in the cell at (80, 80).
        click(area, 5, 5);
        assertArrayEquals(new int[] {-1, -1, 1, -1}, demo.machine.bendStates);
        Point joint = demo.machine.joints[3].toPoint();
        click(area, joint.x, joint.y);
        assertArrayEquals(new int[] {-1, -1, 1, 1}, demo.machine.bendStates);
        assertFalse(joint.equals(demo.machine.joints[3].toPoint()));
        assertEquals(new Point(80, 80), demo.space.currentRect);
        }

    @Test
    public void mouseOverSpaceSetsBendsAndCenterThatMapBackUnderThePointer()
        {
        for(int cell=0; cell<16; cell++)
            {
            // Each point sits 25 and 50 pixels into its cell, clear of the borders. For example,
            // cell 6 gives (185, 130) in the cell at (160, 80).
            int x = 80*(cell%4) + 25, y = 80*(cell/4) + 50; // 40 is the grid's margin in the area
            move(demo.frames[1].drawArea, 40 + x, 40 + y);
            // Even after this direct notice, the state must come back to the pointer. This shows
            // that the bends and center set from a point map back to that point.
            demo.space.changeState();
            assertEquals(new Point(x - x%80, y - y%80), demo.space.currentRect);
            assertEquals(x, demo.space.state.x, 1e-6);
            assertEquals(y, demo.space.state.y, 1e-6);
            }
        // These are the bends that the last cell, the one at (240, 240), leaves.
        assertArrayEquals(new int[] {1, 1, -1, -1}, demo.machine.bendStates);
        }

    @Test
    public void closingStopsTheDemoAndDisposesTheWindow()
        {
        DrawArea area = demo.frames[1].drawArea;
        // The closing event runs the demo's window listener. Afterwards the machine and space are
        // cleared, the draw area has no motion listeners, and the window is no longer displayable.
        demo.dispatchEvent(new WindowEvent(demo, WindowEvent.WINDOW_CLOSING));
        assertNull(demo.machine);
        assertNull(demo.space);
        assertEquals(0, area.getMouseMotionListeners().length);
        assertFalse(demo.isDisplayable());
        }

    @Test
    public void spaceRefusesAMachineWithoutFourArms()
        {
        Dimension size = demo.frames[1].drawArea.getSize();
        try
            {
            // The space takes only a four-arm machine, so three arms make it throw.
            new ArmsConSpace(size, new NarmsMachine(size, 3, 1.3), demo);
            fail();
            }
        catch(MachineException e)
            {
            assertEquals("Machine is not 4 arms Machine", e.getMessage());
            }
        }
    }
