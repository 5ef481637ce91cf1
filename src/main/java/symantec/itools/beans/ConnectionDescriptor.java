package symantec.itools.beans;

/**
 * Describes one connection a visual builder may make to or from a bean:
 * a method it can call on the bean or a value it can read from it.
 * BeanInfos put Vectors of them under the "CONNECTIONS" value of their
 * bean and method descriptors.
 */
public class ConnectionDescriptor implements java.io.Serializable
{
	/**
	 * Constructs a ConnectionDescriptor.
	 * @param io "input" or "output"
	 * @param type the return type of the source text
	 * @param localArgs the local argument names the source text uses
	 * @param sourceText the code template, %name% standing for the bean
	 * @param displayName the name a builder shows
	 */
	public ConnectionDescriptor(String io, String type, String localArgs, String sourceText, String displayName)
	{
		this.io = io;
		this.type = type;
		this.localArgs = localArgs;
		this.sourceText = sourceText;
		this.displayName = displayName;
	}

	public String getIO()
	{
		return io;
	}

	public String getType()
	{
		return type;
	}

	public String getLocalArgs()
	{
		return localArgs;
	}

	public String getSourceText()
	{
		return sourceText;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	protected String io;
	protected String type;
	protected String localArgs;
	protected String sourceText;
	protected String displayName;
}
