/*
 * Runs the IReportCache calls through ReportCacheServerBean after starting the program once with
 * ReportCacheStart, which returns the server's stringified object reference and holds the
 * container, ORB and registered cache that the tests reach. start feeds 12 Orders rows, looks up
 * the bean's local view and hooks a handler into two loggers, so tests can read log lines through
 * logged(). Most tests call the local view, while the last two build a
 * _ReportCacheServerRemote_Stub over the reference and go through IIOP. All tests share one cache,
 * so each test that feeds rows uses its own data object, and Orders keeps 12 rows whatever order
 * the tests run in.
 */
package oracle.bam.reportcache.ejb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.StringReader;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.security.auth.Subject;
import javax.security.auth.x500.X500Principal;

import oracle.bam.common.remoting.ServiceUnavailableException;
import oracle.bam.middleware.reportcache.IReportCache;
import oracle.bam.middleware.reportcache.valueobjects.ActiveDataPageInfo;
import oracle.bam.middleware.reportcache.valueobjects.ChangeListValue;
import oracle.bam.middleware.reportcache.valueobjects.RecordSetValue;
import oracle.bam.middleware.reportcache.viewsetbuilders.ViewSetBuilderBase;
import oracle.bam.reportcache.server.ReportCacheServer;
import oracle.bam.reportcache.server.ReportCacheStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * The bean's calls, run as the start runs it: in the embedded container with
 * the Report Cache stand-in registered and served over RMI-IIOP.
 */
public class ReportCacheServerBeanTest
{
/**
 * Stringified object reference; assertStubWorks turns it back into an object in whichever ORB it
 * is given.
 */
private static String s_strIOR;
private static IReportCache s_oLocal;
/**
 * Every record the two loggers hand to the handler, in arrival order. It grows across tests, and
 * only the interceptor tests clear it.
 */
private static List<LogRecord> s_oLogRecords = new ArrayList<LogRecord>();

/**
 * Starts the program as its start does, with 12 rows of data object Orders.
 * 
 * @throws Exception
 */
@BeforeClass
public static void start() throws Exception
{
  s_strIOR = ReportCacheStart.start();
  StringBuilder oRows = new StringBuilder();
  for (int i = 0; i < 12; i++)
  {
    // Row i reads "Orders,orderi,i*10"; for i = 3 that is "Orders,order3,30". The tests expect the
    // first field to name the data object and the rest to form the row, here {"order3", "30"}.
    oRows.append("Orders,order" + i + "," + i * 10 + "\n");
  }
  feed(oRows.toString());
  // Portable global JNDI name of the bean's local view; the cast lets the tests call the bean as
  // the cache itself.
  s_oLocal = (IReportCache) ReportCacheStart.s_oContainer.getContext()
      .lookup("java:global/reportcache/ReportCacheServerBean!"
          + ReportCacheServerLocal.class.getName());
  for (String strLogger : new String[] {
      ReportCacheServerBean.class.getName(),
      ReportCacheServer.class.getName() })
  {
    // Keeps each record it is given; flush and close have nothing to do because the records stay
    // in memory.
    Logger.getLogger(strLogger).addHandler(new Handler()
    {
      @Override
      public void publish(LogRecord in_oRecord)
      {
        s_oLogRecords.add(in_oRecord);
      }

      @Override
      public void flush()
      {
      }

      @Override
      public void close()
      {
      }
    });
  }
}

/** Stops the program. */
@AfterClass
public static void stop()
{
  ReportCacheStart.s_oORB.destroy();
  ReportCacheStart.s_oContainer.close();
}

private static void feed(String in_strRows) throws Exception
{
  ReportCacheStart.feed(new BufferedReader(new StringReader(in_strRows)));
}

private static String open(String in_strDataObjectID) throws Exception
{
  // Each call makes a new view set with a new ID, even over the same data object.
  return s_oLocal.openViewSet("alice",
      new ViewSetBuilderBase(in_strDataObjectID)).getViewSetID();
}

private static Exception thrown(Callable<?> in_oCall)
{
  try
  {
    in_oCall.call();
  }
  catch (Exception oException)
  {
    return oException;
  }
  // Sits outside the try, so the catch cannot swallow it when the call returns normally.
  throw new AssertionError("No exception");
}

private static void assertClosed(String in_strViewSetID)
{
  Exception oException = thrown(() -> s_oLocal.getRecordSet(in_strViewSetID,
      0));
  // Compares the exact class, so a wrapped or subclassed exception fails; the bean must pass the
  // cache's plain Exception through.
  assertEquals(Exception.class, oException.getClass());
  assertTrue(oException.getMessage().contains(in_strViewSetID));
}

private static String logged()
{
  StringBuilder oText = new StringBuilder();
  for (LogRecord oRecord : s_oLogRecords)
  {
    // Level prints its name, so a line reads like "INFO View log: ...". getMessage is the raw
    // message.
    oText.append(oRecord.getLevel() + " " + oRecord.getMessage() + "\n");
  }
  return oText.toString();
}

/** With no IReportCache registered every call fails. */
@Test
public void callWithoutReportCacheIsUnavailable() throws Exception
{
  // The bean's cache is static and shared by every test, so finally restores it even when an
  // assertion fails.
  ReportCacheServerBean.setIReportCacheServer(null);
  try
  {
    Exception oException = thrown(() -> s_oLocal.ping("alice",
        "secret".toCharArray()));
    assertEquals(ServiceUnavailableException.class, oException.getClass());
    // ServiceUnavailableException's message is "Service unavailable: " plus the given name, so the
    // test expects the bean to pass the interface name.
    assertTrue(oException.getMessage().contains(IReportCache.class.getName()));
  }
  finally
  {
    ReportCacheServerBean.setIReportCacheServer(ReportCacheStart.s_oReportCache);
  }
}

/** Opening view sets gives their first pages. */
@Test
public void openViewSetsGivesFirstPages() throws Exception
{
  RecordSetValue oRecordSet = s_oLocal.openViewSet("alice",
      new ViewSetBuilderBase("Orders"));
  assertEquals(0, oRecordSet.getStartRow());
  assertEquals(12, oRecordSet.getRowCount());
  // With 12 rows and a page size of 10, the first page has 10 rows, while getRowCount still gives
  // 12.
  assertEquals(ReportCacheServer.PAGE_SIZE, oRecordSet.getRows().size());
  assertArrayEquals(new Object[] { "order3", "30" },
      oRecordSet.getRows().get(3));

  RecordSetValue[] aoRecordSets = s_oLocal.openViewSets("alice",
      new ViewSetBuilderBase[] { new ViewSetBuilderBase("Orders"),
          new ViewSetBuilderBase("None") });
  assertEquals(12, aoRecordSets[0].getRowCount());
  // A data object that was never fed gives an empty view set, not an error.
  assertEquals(0, aoRecordSets[1].getRowCount());
  assertNotEquals(oRecordSet.getViewSetID(), aoRecordSets[0].getViewSetID());
}

/** Pages of a view set from a start row on. */
@Test
public void recordSetsArePages() throws Exception
{
  String strID = open("Orders");
  // From row 10 of 12, only rows 10 and 11 remain, so the page's second row is order11.
  RecordSetValue oRecordSet = s_oLocal.getRecordSet(strID, 10);
  assertEquals(2, oRecordSet.getRows().size());
  assertEquals("order11", oRecordSet.getRows().get(1)[0]);

  RecordSetValue[] aoRecordSets = s_oLocal.getRecordSets(strID, new int[] {
      5, 12 });
  assertEquals("order5", aoRecordSets[0].getRows().get(0)[0]);
  // A start row equal to the row count gives an empty page that still reports 12 rows.
  assertEquals(0, aoRecordSets[1].getRows().size());
  assertEquals(12, aoRecordSets[1].getRowCount());
}

/** Active data brings the inserted rows as changes. */
@Test
public void activeDataGivesChanges() throws Exception
{
  feed("Stock,apple\n");
  // apple is fed before the view set opens, so it counts as a row but not as a change.
  String strID = open("Stock");
  ChangeListValue[] aoChangeLists = s_oLocal.startActiveData("alice",
      new String[] { strID }, new int[] { 0 });
  assertEquals(0, aoChangeLists[0].getChangeListIndex());

  feed("Stock,pear\nOther,x\nStock,plum\n");
  // pear and plum become changes 0 and 1, and the Other row is skipped. Asking from index 1
  // therefore gives only plum, with new index 2.
  ChangeListValue oChangeList = s_oLocal.getChangeList("alice", strID, 1);
  assertEquals(strID, oChangeList.getViewSetID());
  assertEquals(2, oChangeList.getChangeListIndex());
  assertEquals(1, oChangeList.getChanges().size());
  assertEquals("plum", oChangeList.getChanges().get(0)[0]);
  assertEquals(3, s_oLocal.getRecordSet(strID, 0).getRowCount());

  feed("Stock,fig\n");
  aoChangeLists = s_oLocal.getChangeLists("alice", new String[] { strID },
      new int[] { 0 });
  // From index 0 the list holds pear, plum and fig, and 3 becomes the last index handed out.
  assertEquals(3, aoChangeLists[0].getChanges().size());

  feed("Stock,kiwi\n");
  aoChangeLists = s_oLocal.stopActiveData("alice", new String[] { strID });
  // stopActiveData answers from that last index, 3, so only kiwi comes back, with new index 4.
  assertEquals(4, aoChangeLists[0].getChangeListIndex());
  assertEquals("kiwi", aoChangeLists[0].getChanges().get(0)[0]);
  feed("Stock,lime\n");
  // lime arrives after the stop, so the rows stay at apple, pear, plum, fig and kiwi.
  assertEquals(5, s_oLocal.getRecordSet(strID, 0).getRowCount());
}

/** A view set kept alive outlives the timeout, an idle one not. */
@Test
public void keepAliveOutlivesTimeout() throws Exception
{
  String strKept = open("Orders");
  String strIdle = open("Orders");
  String strActive = open("Alive");
  ArrayList<ActiveDataPageInfo> oPages = new ArrayList<ActiveDataPageInfo>();
  oPages.add(new ActiveDataPageInfo("u1", "s1", "r1",
      new String[] { strActive }, new int[] { 0 }));
  // Starting active data on strActive is why the Alive row later shows up both as a change and as
  // a row.
  assertEquals(strActive, s_oLocal.initAndKeepServerObjectsAlive(oPages)[0]
      .getViewSetID());
  feed("Alive,1\n");

  // Needs an idle timeout longer than one 2-second sleep but shorter than two. strKept and
  // strActive are touched between the sleeps, while strIdle stays untouched for about 4 seconds.
  Thread.sleep(2000);
  ChangeListValue[] aoChangeLists = s_oLocal.resetViewSetTimeout(new String[] {
      strKept, strActive });
  // strKept never had active data, so its list is empty.
  assertEquals(0, aoChangeLists[0].getChanges().size());
  assertEquals("1", aoChangeLists[1].getChanges().get(0)[0]);
  Thread.sleep(2000);

  assertEquals(12, s_oLocal.getRecordSet(strKept, 0).getRowCount());
  assertEquals(1, s_oLocal.getRecordSet(strActive, 0).getRowCount());
  assertClosed(strIdle);
}

/** Closed view sets are gone. */
@Test
public void closedViewSetsAreGone() throws Exception
{
  String strFirst = open("Orders");
  String strSecond = open("Orders");
  String strThird = open("Orders");
  s_oLocal.closeViewSet("alice", strFirst);
  s_oLocal.closeViewSets("alice", new String[] { strSecond, strThird });
  assertClosed(strFirst);
  // strSecond went through the same closeViewSets call as strThird.
  assertClosed(strThird);
}

/** Closing a session's reports closes their view sets only. */
@Test
public void closeActiveDataReportsClosesTheirViewSets() throws Exception
{
  String strClosed = open("Orders");
  String strOther = open("Orders");
  ArrayList<ActiveDataPageInfo> oPages = new ArrayList<ActiveDataPageInfo>();
  oPages.add(new ActiveDataPageInfo("u2", "s2", "r1",
      new String[] { strClosed }, new int[] { 0 }));
  // Same user and report ID but session s3, so closing s2's reports must leave strOther open.
  oPages.add(new ActiveDataPageInfo("u2", "s3", "r1",
      new String[] { strOther }, new int[] { 0 }));
  s_oLocal.initAndKeepServerObjectsAlive(oPages);
  // r2 holds no view sets, so closing it must close nothing and not fail.
  s_oLocal.addInactiveReport("alice", "u2", "s2", "r2", 42L);
  s_oLocal.closeActiveDataReports("u2", "s2", new ArrayList<String>(Arrays
      .asList("r1", "r2")));
  assertClosed(strClosed);
  assertEquals(12, s_oLocal.getRecordSet(strOther, 0).getRowCount());

  s_oLocal.setNonActiveViewLog("carol", 77L);
  // This INFO line goes through ReportCacheServer's logger, which start hooked.
  assertTrue(logged().contains("INFO View log: User<carol> viewed report 77"));
}

/** Ping accepts the configured user and password only. */
@Test
public void pingChecksPassword() throws Exception
{
  assertTrue(s_oLocal.ping("alice", "secret".toCharArray()));
  assertFalse(s_oLocal.ping("alice", "wrong".toCharArray()));
  // An unknown user gives false rather than an exception.
  assertFalse(s_oLocal.ping("bob", "secret".toCharArray()));
}

/** The interceptor logs each call with thread, method and user. */
@Test
public void interceptorLogsCalls() throws Exception
{
  s_oLogRecords.clear();
  // BamSubject names the first principal, and X500Principal.getName gives back CN=bob.
  Subject oSubject = new Subject(false, Set.of(new X500Principal("CN=bob")),
      Set.of(), Set.of());
  // doAs puts the subject on the access control context, where BamSubject.getCurrentSubject reads
  // it. The test expects the bean to log from this same thread.
  Subject.doAs(oSubject, (PrivilegedExceptionAction<Boolean>) () -> s_oLocal
      .ping("alice", "secret".toCharArray()));
  String strPrefix = "[tid: " + Thread.currentThread().getId() + "] ";
  String strLog = logged();
  assertTrue(strLog, strLog.contains("FINER " + strPrefix
      + "ReportCacheServerBean.ping: Entered. BamSubject<CN=bob>"));
  assertTrue(strLog, strLog.contains("FINEST " + strPrefix
      + "ReportCacheServerBean.ping: "));
  assertTrue(strLog, strLog.contains("FINE " + strPrefix
      + "ReportCacheServerBean.ping: Succeeded. User<CN=bob>"));
  assertTrue(strLog, strLog.contains("FINER " + strPrefix
      + "ReportCacheServerBean.ping: Exited. User<CN=bob>"));
}

/** The interceptor logs and rethrows the cache's exception. */
@Test
public void interceptorLogsAndRethrowsException() throws Exception
{
  s_oLogRecords.clear();
  // View set IDs are "ViewSet" plus a number, so ViewSetNone is never open.
  assertClosed("ViewSetNone");
  String strLog = logged();
  // With no message, Log.getExceptionLogMessage writes the method name and ": ", then the stack
  // trace, which starts with the exception's toString, so the two run together.
  assertTrue(strLog, strLog.contains("ReportCacheServerBean.getRecordSet: "
      + "java.lang.Exception: Unknown or closed view set: ViewSetNone"));
  // No doAs here, so there is no user and the name prints as null.
  assertTrue(strLog, strLog.contains("Exited. User<null>"));
}

/** The stub's remote path, from another ORB over loopback. */
@Test
public void remoteStubOpensViewSet() throws Exception
{
  // A second ORB reaches the server only through the reference, so the calls travel over IIOP.
  ORB oClientORB = ORB.init(new String[0], null);
  try
  {
    assertStubWorks(oClientORB);
  }
  finally
  {
    oClientORB.destroy();
  }
}

/** The stub's colocated path, in the server's own ORB. */
@Test
public void colocatedStubOpensViewSet() throws Exception
{
  assertStubWorks(ReportCacheStart.s_oORB);
}

private static void assertStubWorks(ORB in_oORB) throws Exception
{
  _ReportCacheServerRemote_Stub oStub = new _ReportCacheServerRemote_Stub();
  // A new stub has no delegate; taking the one from string_to_object binds it to the server's
  // object in the given ORB.
  oStub._set_delegate(((ObjectImpl) in_oORB.string_to_object(s_strIOR))
      ._get_delegate());
  RecordSetValue oRecordSet = oStub.openViewSet("alice",
      new ViewSetBuilderBase("Orders"));
  assertEquals(12, oRecordSet.getRowCount());
  assertArrayEquals(new Object[] { "order9", "90" },
      oRecordSet.getRows().get(9));
  // The cache's plain Exception must arrive as an Exception whose message still names the ID.
  Exception oException = thrown(() -> oStub.getRecordSet("ViewSetNone", 0));
  assertEquals(Exception.class, oException.getClass());
  assertTrue(oException.getMessage().contains("ViewSetNone"));
}
}
