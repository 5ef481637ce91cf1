package symantec.itools.beans;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.util.Vector;

/**
 * A BeanDescriptor that also tells a visual builder the folder and toolbar
 * of the bean, its help id, whether it takes children, and its connections.
 * A builder reads them as the values "FOLDER", "TOOLBAR", "WINHELP",
 * "CANADDCHILD" and "CONNECTIONS" (a Vector of ConnectionDescriptors).
 */
public class SymantecBeanDescriptor extends BeanDescriptor
{
	public SymantecBeanDescriptor(Class beanClass)
	{
		super(beanClass);
		setValue("CONNECTIONS", new Vector());
	}

	public void setFolder(String folder)
	{
		setValue("FOLDER", folder);
	}

	public void setToolbar(String toolbar)
	{
		setValue("TOOLBAR", toolbar);
	}

	public void setWinHelp(String winHelp)
	{
		setValue("WINHELP", winHelp);
	}

	public void setCanAddChild(boolean canAddChild)
	{
		setValue("CANADDCHILD", new Boolean(canAddChild));
	}

	public void addConnectionDescriptor(ConnectionDescriptor cd)
	{
		((Vector)getValue("CONNECTIONS")).addElement(cd);
	}

	/**
	 * Adds the connections of the given BeanInfos' bean descriptors
	 * (the superclasses') to this one.
	 */
	public void addAdditionalConnections(BeanInfo[] infos)
	{
		for (int i = 0; i < infos.length; i++) {
			if (infos[i].getBeanDescriptor() == null)
				continue;
			Vector v = (Vector)infos[i].getBeanDescriptor().getValue("CONNECTIONS");
			if (v != null)
				for (int j = 0; j < v.size(); j++)
					addConnectionDescriptor((ConnectionDescriptor)v.elementAt(j));
		}
	}
}
