package primitives.machines;

import primitives.frames.Drawable;

/**
* Follows a machine: told when its state changes, and drawn beside it.
*/
public interface MachineListener extends Drawable
    {
    /**
     * No arguments: what changed must be read from the machine.
     */
    public void changeState();
    }
