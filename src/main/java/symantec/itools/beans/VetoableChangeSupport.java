package symantec.itools.beans;

/**
 * The vetoable change support of the symantec.itools beans.
 * It keeps the bean's VetoableChangeListeners and fires vetoable
 * PropertyChangeEvents to them, as java.beans.VetoableChangeSupport does,
 * and is Serializable.
 */
public class VetoableChangeSupport extends java.beans.VetoableChangeSupport
{
	/**
	 * Constructs a VetoableChangeSupport object.
	 * @param sourceBean the bean to be given as the source for any events
	 */
	public VetoableChangeSupport(Object sourceBean)
	{
		// Every event this support fires names sourceBean as its source.
		super(sourceBean);
	}
}
