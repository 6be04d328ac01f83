public class WriteVersion
{

	/**
	 * This is printed on every run, with or without arguments.
	 */
	public static String stdMsg =
	"Copyright (c) 2000-2005 Acme Storage Corp.\n" +
	"Command View VA  Date: 060113\n" +
	"Version 1.09.02 - 0191  \n" +
	"Build Info: cvsdm1.09.02 CVSDM_1.09.02_RC1\n\n";
	
	static String verboseMsg =
	"Main Build Started: ${main_start}\n" +
	"Component: Device Object Factory\n" +
	"Component Build Started: Fri January 13 16:46:22 GMT+05:30 2006\n" +
	"Host Info: Windows 2003 x86 5.2 buildhost.example\n\n";
	
	
	public static String revMsg = "1.09.02 - 0191  - 060113";
	
     /**
       * The main method, that prints the version message and,
	   * when "-v" is given as the first argument, the verbose build details
       */
	public static void main(String args[])
	{
		System.out.println(stdMsg);
		// Only the first argument is checked. Any other argument, or none, prints just the
		// standard message.
		if (args.length >= 1)
		{
			if (args[0].equals("-v"))
			{
				System.out.println(verboseMsg);
			}
		}
	}
}
