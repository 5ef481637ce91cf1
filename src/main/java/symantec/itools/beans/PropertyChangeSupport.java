package symantec.itools.beans;

/**
 * The property change support of the symantec.itools beans.
 * It keeps the bean's PropertyChangeListeners and fires PropertyChangeEvents
 * to them, as java.beans.PropertyChangeSupport does, and is Serializable.
 */
public class PropertyChangeSupport extends java.beans.PropertyChangeSupport
{
	/**
	 * Constructs a PropertyChangeSupport object.
	 * @param sourceBean the bean to be given as the source for any events
	 */
	public PropertyChangeSupport(Object sourceBean)
	{
		super(sourceBean);
	}
}
