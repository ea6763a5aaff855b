// Stand-in for the host program (WebLogic with the BAM server): it starts the
// embedded EJB container that deploys ReportCacheServerBean, registers the
// Report Cache stand-in with it, serves the bean's remote interface over
// RMI-IIOP and feeds the data rows read from its standard input.
package oracle.bam.reportcache.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.rmi.Remote;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.LogManager;

import javax.ejb.embeddable.EJBContainer;

import oracle.bam.reportcache.ejb.ReportCacheServerBean;
import oracle.bam.reportcache.ejb.ReportCacheServerRemote;
import oracle.bam.reportcache.ejb._ReportCacheServerRemote_Tie;

import org.omg.CORBA.ORB;

/**
 * Starts the Report Cache EJB. Settings (system properties):
 * <tt>reportcache.timeout</tt>, a view set's idle timeout in milliseconds;
 * <tt>reportcache.users</tt>, <tt>user:password</tt> pairs, comma separated,
 * that <tt>ping</tt> accepts; <tt>reportcache.iiop.port</tt>, the loopback port
 * of the IIOP server; <tt>reportcache.ior.file</tt>, the file that the IOR is
 * written to.
 */
public class ReportCacheStart
{
/** The EJB container, once started. */
public static EJBContainer s_oContainer;

/** The ORB that serves the remote interface, once started. */
public static ORB s_oORB;

/** The registered Report Cache stand-in, once started. */
public static ReportCacheServer s_oReportCache;

/**
 * Starts the container, registers the Report Cache stand-in and serves the
 * remote interface.
 * 
 * @return The remote interface's IOR.
 * @throws Exception
 */
public static String start() throws Exception
{
  s_oContainer = EJBContainer.createEJBContainer();
  // The container resets java.util.logging while it starts.
  LogManager.getLogManager().readConfiguration();

  Map<String, String> oPasswords = new HashMap<String, String>();
  for (String strUser : System.getProperty("reportcache.users", "").split(","))
  {
    String[] astrUser = strUser.split(":", 2);
    if (astrUser.length == 2)
    {
      oPasswords.put(astrUser[0], astrUser[1]);
    }
  }
  s_oReportCache = new ReportCacheServer(Long.getLong("reportcache.timeout",
      600000), oPasswords);
  ReportCacheServerBean.setIReportCacheServer(s_oReportCache);

  final Object oRemote = s_oContainer.getContext().lookup(
      "java:global/reportcache/" + ReportCacheServerBean.class.getSimpleName() + "!"
          + ReportCacheServerRemote.class.getName());
  Properties oProperties = new Properties();
  oProperties.put("yoko.orb.oa.endpoint", "iiop --host 127.0.0.1 --port "
      + Integer.getInteger("reportcache.iiop.port", 7001));
  s_oORB = ORB.init(new String[0], oProperties);
  _ReportCacheServerRemote_Tie oTie = new _ReportCacheServerRemote_Tie();
  oTie.setTarget((Remote) Proxy.newProxyInstance(
      ReportCacheStart.class.getClassLoader(), new Class<?>[] {
          ReportCacheServerRemote.class, Remote.class },
      (oProxy, oMethod, aoArguments) -> {
        try
        {
          return oMethod.invoke(oRemote, aoArguments);
        }
        catch (InvocationTargetException oException)
        {
          throw oException.getCause();
        }
      }));
  oTie.orb(s_oORB);
  String strIOR = s_oORB.object_to_string(oTie.thisObject());
  Files.write(Paths.get(System.getProperty("reportcache.ior.file",
      "reportcache.ior")), strIOR.getBytes());
  return strIOR;
}

/**
 * Feeds data rows, <tt>DataObjectID,value,...</tt> one a line, to the
 * Report Cache stand-in.
 * 
 * @param in_oReader
 *          The rows.
 * @throws Exception
 */
public static void feed(BufferedReader in_oReader) throws Exception
{
  String strLine;
  while ((strLine = in_oReader.readLine()) != null)
  {
    if (!strLine.isEmpty())
    {
      String[] astrValues = strLine.split(",");
      s_oReportCache.insertRow(astrValues[0],
          Arrays.copyOfRange(astrValues, 1, astrValues.length, Object[].class));
    }
  }
}

/**
 * Starts the Report Cache EJB, prints its IOR, feeds it the rows of the
 * standard input and runs until it is stopped.
 * 
 * @param args
 *          Not used.
 * @throws Exception
 */
public static void main(String[] args) throws Exception
{
  System.out.println(start());
  feed(new BufferedReader(new InputStreamReader(System.in)));
  s_oORB.run();
}
}
