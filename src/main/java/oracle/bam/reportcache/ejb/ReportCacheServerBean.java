/*
 * Exposes a report cache as a stateless EJB with local and remote views, and forwards every
 * business call to one IReportCache held in a static reference. Other code must call
 * setIReportCacheServer to register that implementation first; until then the around-invoke
 * interceptor rejects each business call with ServiceUnavailableException. Once one is registered,
 * the interceptor logs entry, success or failure, and exit around proceed. The business method
 * then reads the same static reference and passes its arguments straight through, returning
 * whatever the implementation returns.
 */
package oracle.bam.reportcache.ejb;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import oracle.bam.common.logging.Log;
import oracle.bam.common.remoting.ServiceUnavailableException;
import oracle.bam.common.security.BamSubject;
import oracle.bam.middleware.reportcache.IReportCache;
import oracle.bam.middleware.reportcache.valueobjects.ActiveDataPageInfo;
import oracle.bam.middleware.reportcache.valueobjects.ChangeListValue;
import oracle.bam.middleware.reportcache.valueobjects.RecordSetValue;
import oracle.bam.middleware.reportcache.viewsetbuilders.ViewSetBuilderBase;

import weblogic.javaee.CallByReference;

/*
 * This class only serves as an EJB wrapper that delegates every call to the
 * registered IReportCache instance.
 */
@Stateless(name = "ReportCacheServerBean", mappedName = "ReportCacheServerBean")
@Local(ReportCacheServerLocal.class)
@Remote(ReportCacheServerRemote.class)
@CallByReference
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
public class ReportCacheServerBean implements ReportCacheServerLocal, ReportCacheServerRemote
{
// Our logger reference.
private static Logger s_oLogger = Logger.getLogger(ReportCacheServerBean.class
    .getName());

/**
 * The field is static, so every bean instance the container creates shares it; the atomic
 * reference makes a value set on one thread visible to the calling threads without locking. It is
 * null until setIReportCacheServer is called, and setting null again puts the bean back in the
 * unavailable state.
 */
private static AtomicReference<IReportCache> s_oIReportCacheServer =
    new AtomicReference<IReportCache>();

/**
 * <p>
 * This method gets the <tt>IReportCacheServer</tt> instance reference.
 * 
 * @return <tt>IReportCacheServer</tt> instance reference, or <tt>null</tt> if
 *         none has been set.
 */
public static IReportCache getIReportCacheServer()
{
  // Read on every business call: once by the interceptor's check and once more by the delegating
  // method.
  return s_oIReportCacheServer.get();
}

/**
 * <p>
 * This method sets the <tt>IReportCacheServer</tt> instance reference.
 * 
 * @param in_oIReportCache
 *          The <tt>IReportCacheServer</tt> instance reference.
 */
public static void setIReportCacheServer(IReportCache in_oIReportCache)
{
  // Replaces any earlier registration; the log line that follows only confirms a store, even when
  // the stored value is null.
  s_oIReportCacheServer.set(in_oIReportCache);
  if (s_oLogger.isLoggable(Level.FINE))
  {
    s_oLogger.log(Level.FINE, Log.tid() + "ReportCacheServerBean."
        + "setIReportCacheServer: "
        + "ReportCache server interface established.");
  }
}

/**
 * <p>
 * This constructor is invoked automatically to instantiate a new ReportCache
 * EJB instance.
 * <p>
 * 
 * @throws Exception
 */
public ReportCacheServerBean() throws Exception
{
  // The body only logs, so the catch branch is reached only if logging itself throws; it logs and
  // rethrows the same exception, so construction still fails.
  try
  {
    if (s_oLogger.isLoggable(Level.FINER))
    {
      s_oLogger.log(Level.FINER, Log.tid()
          + "ReportCacheServerBean<init>: Entered.");
    }

    if (s_oLogger.isLoggable(Level.FINE))
    {
      s_oLogger.log(Level.FINE, Log.tid()
          + "ReportCacheServerBean<init>: Succeeded.");
    }
  }
  catch (Exception oException)
  {
    if (s_oLogger.isLoggable(Level.FINE))
    {
      s_oLogger.log(Level.FINE, Log.tid()
          + "ReportCacheServerBean<init>: Exception.", oException);
    }
    throw oException;
  }
  finally
  {
    // Runs on both the success and the failure path, so each Entered line at FINER is matched by
    // an Exited line.
    if (s_oLogger.isLoggable(Level.FINER))
    {
      s_oLogger.log(Level.FINER, Log.tid()
          + "ReportCacheServerBean<init>: Exited.");
    }
  }
}

/**
 * <p>
 * This is an EJB interceptor. It tests for the existence of the
 * <tt>IReportCacheServer</tt> instance. If this instance reference exists, then
 * the interceptor just proceeds. Otherwise, it throws a
 * <tt>ServiceUnavailableException</tt>.
 * 
 * @param in_oInvocationContext
 *          The <tt>InvocationContext</tt> instance reference we're intercepting
 *          the invocation for.
 * @return The returning object from the invocation result.
 * @throws Exception
 */
@AroundInvoke
public Object interceptor(InvocationContext in_oInvocationContext)
    throws Exception
{
  // Stays null for void business methods, since proceed yields null for them.
  Object oResult = null;

  // Test for the instance of our Report Cache server interface.
  if (getIReportCacheServer() == null)
  {
    // Thrown before the try block, so this rejection is not logged by the catch below and no
    // Entered or Exited line is written for it.
    throw new ServiceUnavailableException(IReportCache.class.getName());
  }

  // These stay null unless FINE is enabled; because FINER and FINEST are finer than FINE, any
  // later log call that reads them runs only after they have been filled.
  BamSubject oBamSubject = null;
  String strUserName = null;
  String strMethodName = null;

  try
  {
    if (s_oLogger.isLoggable(Level.FINE))
    {
      // The subject lookup and string building happen only when logging will use them; a missing
      // user name is shown as User<null>.
      oBamSubject = BamSubject.getCurrentSubject();
      strUserName = oBamSubject.getUserName();
      strUserName = "User<" + ((strUserName == null) ? "null" : strUserName)
          + ">";

      // Helper for all the logging we'll do in here.
      strMethodName = "ReportCacheServerBean."
          + in_oInvocationContext.getMethod().getName();
    }

    if (s_oLogger.isLoggable(Level.FINER))
    {
      s_oLogger.log(Level.FINER, Log.tid() + strMethodName + ": Entered. "
          + oBamSubject);
    }

    if (s_oLogger.isLoggable(Level.FINEST))
    {
      // At FINEST a stack trace of the call path is written for the intercepted method.
      s_oLogger.log(Level.FINEST, Log.tid()
          + Log.getStackTraceLogMessage(strMethodName, null));
    }

    // Go handle the invocation request.
    oResult = in_oInvocationContext.proceed();

    if (s_oLogger.isLoggable(Level.FINE))
    {
      s_oLogger.log(Level.FINE, Log.tid() + strMethodName + ": Succeeded. "
          + strUserName);
    }
  }
  catch (Exception oException)
  {
    // Any exception from the delegated method comes through here; it is logged at FINE and
    // rethrown unchanged, so callers see the original type.
    if (s_oLogger.isLoggable(Level.FINE))
    {
      s_oLogger.log(Level.FINE, Log.tid()
          + Log.getExceptionLogMessage(oException, strMethodName, null));
    }
    throw oException;
  }
  finally
  {
    if (s_oLogger.isLoggable(Level.FINER))
    {
      s_oLogger.log(Level.FINER, Log.tid() + strMethodName + ": Exited. "
          + strUserName);
    }
  }

  // Returns the delegate's result untouched, or null for void methods.
  return oResult;
}

/** {@inheritDoc} */
@Override
public RecordSetValue openViewSet(String strUserName,
    ViewSetBuilderBase oViewSetBuilder) throws Exception
{
  // Reached only after the interceptor found a registered implementation; arguments and result
  // pass through unchanged, as in each business method below.
  return getIReportCacheServer().openViewSet(strUserName, oViewSetBuilder);
}

/** {@inheritDoc} */
@Override
public RecordSetValue[] openViewSets(String strUserName,
    ViewSetBuilderBase[] oViewSetBuilders) throws Exception
{
  return getIReportCacheServer().openViewSets(strUserName, oViewSetBuilders);
}

/** {@inheritDoc} */
@Override
public ChangeListValue[] startActiveData(String strUserName, String[] strViewSetID,
    int[] iChangeListIndex) throws Exception
{
  // Both arrays go to the implementation as given; any pairing of view set IDs with change list
  // indexes by position is left to it.
  return getIReportCacheServer().startActiveData(strUserName, strViewSetID,
      iChangeListIndex);
}

/** {@inheritDoc} */
@Override
public ChangeListValue[] stopActiveData(String strUserName, String[] strViewSetID)
    throws Exception
{
  // Stopping returns change lists from the implementation just as starting does; this bean neither
  // inspects nor keeps them.
  return getIReportCacheServer().stopActiveData(strUserName, strViewSetID);

}

/** {@inheritDoc} */
@Override
public ChangeListValue[] initAndKeepServerObjectsAlive(
    ArrayList<ActiveDataPageInfo> oActiveDataPageInfoList) throws Exception
{
  return getIReportCacheServer().initAndKeepServerObjectsAlive(
      oActiveDataPageInfoList);
}

/** {@inheritDoc} */
@Override
public RecordSetValue getRecordSet(String strViewSetID, int iStartRow)
    throws Exception
{
  // The start row is not range-checked here; out-of-range values are handled, or rejected, by the
  // implementation.
  return getIReportCacheServer().getRecordSet(strViewSetID, iStartRow);
}

/** {@inheritDoc} */
@Override
public RecordSetValue[] getRecordSets(String strViewsetID, int[] iStartRow)
    throws Exception
{
  return getIReportCacheServer().getRecordSets(strViewsetID, iStartRow);
}

/** {@inheritDoc} */
@Override
public void closeViewSet(String strUserName, String strViewSetID) throws Exception
{
  // Void calls like this one still pass through the interceptor, so they fail with
  // ServiceUnavailableException when nothing is registered.
  getIReportCacheServer().closeViewSet(strUserName, strViewSetID);
}

/** {@inheritDoc} */
@Override
public void closeViewSets(String strUserName, String[] astrViewSetIDs)
    throws Exception
{
  getIReportCacheServer().closeViewSets(strUserName, astrViewSetIDs);
}

/** {@inheritDoc} */
@Override
public ChangeListValue getChangeList(String strUserName, String strViewSetID,
    int iChangeListIndex) throws Exception
{
  return getIReportCacheServer().getChangeList(strUserName, strViewSetID,
      iChangeListIndex);
}

/** {@inheritDoc} */
@Override
public ChangeListValue[] getChangeLists(String strUserName,
    String[] strViewSetID, int[] iChangeListIndex) throws Exception
{
  return getIReportCacheServer().getChangeLists(strUserName, strViewSetID,
      iChangeListIndex);
}

/** {@inheritDoc} */
@Override
public void addInactiveReport(String strUserName, String strActiveDataUserID,
    String strActiveDataSessionID, String strActiveDataReportID, long lReportID)
    throws Exception
{
  getIReportCacheServer().addInactiveReport(strUserName, strActiveDataUserID,
      strActiveDataSessionID, strActiveDataReportID, lReportID);
}

/** {@inheritDoc} */
@Override
public void closeActiveDataReports(String strActiveDataUserID,
    String strActiveDataSessionID, ArrayList<String> oReportIDs)
    throws Exception
{
  getIReportCacheServer().closeActiveDataReports(strActiveDataUserID,
      strActiveDataSessionID, oReportIDs);
}

/** {@inheritDoc} */
@Override
public ChangeListValue[] resetViewSetTimeout(String[] strViewSetID)
    throws Exception
{
  return getIReportCacheServer().resetViewSetTimeout(strViewSetID);
}

/** {@inheritDoc} */
@Override
public void setNonActiveViewLog(String strUserName, long lReportID)
    throws Exception
{
  getIReportCacheServer().setNonActiveViewLog(strUserName, lReportID);
}

/** {@inheritDoc} */
@Override
public boolean ping(String strUserID, char[] charPassword) throws Exception
{
  // Ping also goes through the interceptor, so with no registered implementation it throws
  // ServiceUnavailableException instead of returning false.
  return getIReportCacheServer().ping(strUserID, charPassword);

}
}
