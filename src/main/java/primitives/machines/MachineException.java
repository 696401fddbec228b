package primitives.machines;

/**
* Thrown when a machine can't be built or moved as asked.
*/
public class MachineException extends Exception
    {
    /**
     * Tests compare the message text word for word.
     */
    public MachineException(String message)
        {
        super(message);
        }
    }
