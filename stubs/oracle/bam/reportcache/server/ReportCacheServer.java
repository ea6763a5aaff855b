// Stand-in for the BAM Report Cache server, the IReportCache that the host
// program registers with ReportCacheServerBean. It keeps data objects and view
// sets in memory and computes every answer from the rows it was fed.
package oracle.bam.reportcache.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import oracle.bam.middleware.reportcache.IReportCache;
import oracle.bam.middleware.reportcache.valueobjects.ActiveDataPageInfo;
import oracle.bam.middleware.reportcache.valueobjects.ChangeListValue;
import oracle.bam.middleware.reportcache.valueobjects.RecordSetValue;
import oracle.bam.middleware.reportcache.viewsetbuilders.ViewSetBuilderBase;

/**
 * An in-memory Report Cache: view sets over data objects, paged, with active
 * data, idle timeouts and active data sessions.
 */
public class ReportCacheServer implements IReportCache
{
// Our logger reference.
private static Logger s_oLogger = Logger.getLogger(ReportCacheServer.class
    .getName());

/** The number of rows of a page. */
public static final int PAGE_SIZE = 10;

private long m_lTimeout;
private Map<String, String> m_oPasswords;
private Map<String, List<Object[]>> m_oDataObjects =
    new HashMap<String, List<Object[]>>();
private Map<String, ViewSet> m_oViewSets = new HashMap<String, ViewSet>();
// Active data user and session ID -> report ID -> view set IDs.
private Map<String, Map<String, List<String>>> m_oSessions =
    new HashMap<String, Map<String, List<String>>>();
private int m_iLastViewSetID;

private static class ViewSet
{
  private String m_strDataObjectID;
  private List<Object[]> m_oRows;
  private List<Object[]> m_oChanges = new ArrayList<Object[]>();
  private boolean m_bActive;
  private int m_iLastChangeListIndex;
  private long m_lLastUsed;
}

/**
 * @param in_lTimeout
 *          How long, in milliseconds, a view set may be idle.
 * @param in_oPasswords
 *          The password of each user that <tt>ping</tt> accepts.
 */
public ReportCacheServer(long in_lTimeout, Map<String, String> in_oPasswords)
{
  m_lTimeout = in_lTimeout;
  m_oPasswords = in_oPasswords;
}

/**
 * Inserts a row into a data object, and into the view sets over it whose
 * active data is started.
 * 
 * @param in_strDataObjectID
 *          The data object ID.
 * @param in_aoRow
 *          The row's values.
 */
public synchronized void insertRow(String in_strDataObjectID, Object[] in_aoRow)
{
  getDataObject(in_strDataObjectID).add(in_aoRow);
  for (ViewSet oViewSet : m_oViewSets.values())
  {
    if (oViewSet.m_bActive
        && oViewSet.m_strDataObjectID.equals(in_strDataObjectID))
    {
      oViewSet.m_oRows.add(in_aoRow);
      oViewSet.m_oChanges.add(in_aoRow);
    }
  }
}

private List<Object[]> getDataObject(String in_strDataObjectID)
{
  List<Object[]> oRows = m_oDataObjects.get(in_strDataObjectID);
  if (oRows == null)
  {
    oRows = new ArrayList<Object[]>();
    m_oDataObjects.put(in_strDataObjectID, oRows);
  }
  return oRows;
}

// Gets an open view set and restarts its idle timer.
private ViewSet getViewSet(String in_strViewSetID) throws Exception
{
  ViewSet oViewSet = m_oViewSets.get(in_strViewSetID);
  long lNow = System.currentTimeMillis();
  if (oViewSet != null && lNow - oViewSet.m_lLastUsed > m_lTimeout)
  {
    m_oViewSets.remove(in_strViewSetID);
    oViewSet = null;
  }
  if (oViewSet == null)
  {
    throw new Exception("Unknown or closed view set: " + in_strViewSetID);
  }
  oViewSet.m_lLastUsed = lNow;
  return oViewSet;
}

private ChangeListValue getChangeList(String in_strViewSetID,
    int in_iChangeListIndex) throws Exception
{
  ViewSet oViewSet = getViewSet(in_strViewSetID);
  int iCount = oViewSet.m_oChanges.size();
  oViewSet.m_iLastChangeListIndex = iCount;
  return new ChangeListValue(in_strViewSetID, iCount,
      new ArrayList<Object[]>(oViewSet.m_oChanges.subList(
          Math.min(in_iChangeListIndex, iCount), iCount)));
}

// The changes of each view set since the index last handed out.
private ChangeListValue[] getLastChangeLists(String[] in_astrViewSetIDs)
    throws Exception
{
  ChangeListValue[] aoChangeLists = new ChangeListValue[in_astrViewSetIDs.length];
  for (int i = 0; i < in_astrViewSetIDs.length; i++)
  {
    aoChangeLists[i] = getChangeList(in_astrViewSetIDs[i],
        getViewSet(in_astrViewSetIDs[i]).m_iLastChangeListIndex);
  }
  return aoChangeLists;
}

private Map<String, List<String>> getSession(String in_strActiveDataUserID,
    String in_strActiveDataSessionID)
{
  String strKey = in_strActiveDataUserID + "/" + in_strActiveDataSessionID;
  Map<String, List<String>> oReports = m_oSessions.get(strKey);
  if (oReports == null)
  {
    oReports = new HashMap<String, List<String>>();
    m_oSessions.put(strKey, oReports);
  }
  return oReports;
}

/** {@inheritDoc} */
@Override
public synchronized RecordSetValue openViewSet(String strUserName,
    ViewSetBuilderBase oViewSetBuilder) throws Exception
{
  ViewSet oViewSet = new ViewSet();
  oViewSet.m_strDataObjectID = oViewSetBuilder.getDataObjectID();
  oViewSet.m_oRows = new ArrayList<Object[]>(
      getDataObject(oViewSet.m_strDataObjectID));
  oViewSet.m_lLastUsed = System.currentTimeMillis();
  String strViewSetID = "ViewSet" + (++m_iLastViewSetID);
  m_oViewSets.put(strViewSetID, oViewSet);
  return getRecordSet(strViewSetID, 0);
}

/** {@inheritDoc} */
@Override
public synchronized RecordSetValue[] openViewSets(String strUserName,
    ViewSetBuilderBase[] oViewSetBuilders) throws Exception
{
  RecordSetValue[] aoRecordSets = new RecordSetValue[oViewSetBuilders.length];
  for (int i = 0; i < oViewSetBuilders.length; i++)
  {
    aoRecordSets[i] = openViewSet(strUserName, oViewSetBuilders[i]);
  }
  return aoRecordSets;
}

/** {@inheritDoc} */
@Override
public synchronized ChangeListValue[] startActiveData(String strUserName,
    String[] strViewSetID, int[] iChangeListIndex) throws Exception
{
  for (String strID : strViewSetID)
  {
    getViewSet(strID).m_bActive = true;
  }
  return getChangeLists(strUserName, strViewSetID, iChangeListIndex);
}

/** {@inheritDoc} */
@Override
public synchronized ChangeListValue[] stopActiveData(String strUserName,
    String[] strViewSetID) throws Exception
{
  for (String strID : strViewSetID)
  {
    getViewSet(strID).m_bActive = false;
  }
  return getLastChangeLists(strViewSetID);
}

/** {@inheritDoc} */
@Override
public synchronized ChangeListValue[] initAndKeepServerObjectsAlive(
    ArrayList<ActiveDataPageInfo> oActiveDataPageInfoList) throws Exception
{
  List<ChangeListValue> oChangeLists = new ArrayList<ChangeListValue>();
  for (ActiveDataPageInfo oInfo : oActiveDataPageInfoList)
  {
    getSession(oInfo.getActiveDataUserID(), oInfo.getActiveDataSessionID())
        .put(oInfo.getActiveDataReportID(),
            Arrays.asList(oInfo.getViewSetIDs()));
    Collections.addAll(oChangeLists, startActiveData(
        oInfo.getActiveDataUserID(), oInfo.getViewSetIDs(),
        oInfo.getChangeListIndexes()));
  }
  return oChangeLists.toArray(new ChangeListValue[oChangeLists.size()]);
}

/** {@inheritDoc} */
@Override
public synchronized RecordSetValue getRecordSet(String strViewSetID,
    int iStartRow) throws Exception
{
  List<Object[]> oRows = getViewSet(strViewSetID).m_oRows;
  int iFirst = Math.min(iStartRow, oRows.size());
  return new RecordSetValue(strViewSetID, iStartRow, new ArrayList<Object[]>(
      oRows.subList(iFirst, Math.min(iFirst + PAGE_SIZE, oRows.size()))),
      oRows.size());
}

/** {@inheritDoc} */
@Override
public synchronized RecordSetValue[] getRecordSets(String strViewsetID,
    int[] iStartRow) throws Exception
{
  RecordSetValue[] aoRecordSets = new RecordSetValue[iStartRow.length];
  for (int i = 0; i < iStartRow.length; i++)
  {
    aoRecordSets[i] = getRecordSet(strViewsetID, iStartRow[i]);
  }
  return aoRecordSets;
}

/** {@inheritDoc} */
@Override
public synchronized void closeViewSet(String strUserName, String strViewSetID)
    throws Exception
{
  getViewSet(strViewSetID);
  m_oViewSets.remove(strViewSetID);
}

/** {@inheritDoc} */
@Override
public synchronized void closeViewSets(String strUserName,
    String[] astrViewSetIDs) throws Exception
{
  for (String strID : astrViewSetIDs)
  {
    closeViewSet(strUserName, strID);
  }
}

/** {@inheritDoc} */
@Override
public synchronized ChangeListValue getChangeList(String strUserName,
    String strViewSetID, int iChangeListIndex) throws Exception
{
  return getChangeList(strViewSetID, iChangeListIndex);
}

/** {@inheritDoc} */
@Override
public synchronized ChangeListValue[] getChangeLists(String strUserName,
    String[] strViewSetID, int[] iChangeListIndex) throws Exception
{
  ChangeListValue[] aoChangeLists = new ChangeListValue[strViewSetID.length];
  for (int i = 0; i < strViewSetID.length; i++)
  {
    aoChangeLists[i] = getChangeList(strViewSetID[i], iChangeListIndex[i]);
  }
  return aoChangeLists;
}

/** {@inheritDoc} */
@Override
public synchronized void addInactiveReport(String strUserName,
    String strActiveDataUserID, String strActiveDataSessionID,
    String strActiveDataReportID, long lReportID) throws Exception
{
  getSession(strActiveDataUserID, strActiveDataSessionID).put(
      strActiveDataReportID, new ArrayList<String>());
}

/** {@inheritDoc} */
@Override
public synchronized void closeActiveDataReports(String strActiveDataUserID,
    String strActiveDataSessionID, ArrayList<String> oReportIDs)
    throws Exception
{
  Map<String, List<String>> oReports = getSession(strActiveDataUserID,
      strActiveDataSessionID);
  for (String strReportID : oReportIDs)
  {
    List<String> oViewSetIDs = oReports.remove(strReportID);
    if (oViewSetIDs != null)
    {
      m_oViewSets.keySet().removeAll(oViewSetIDs);
    }
  }
}

/** {@inheritDoc} */
@Override
public synchronized ChangeListValue[] resetViewSetTimeout(
    String[] strViewSetID) throws Exception
{
  return getLastChangeLists(strViewSetID);
}

/** {@inheritDoc} */
@Override
public void setNonActiveViewLog(String strUserName, long lReportID)
    throws Exception
{
  s_oLogger.info("View log: User<" + strUserName + "> viewed report "
      + lReportID + ".");
}

/** {@inheritDoc} */
@Override
public boolean ping(String strUserID, char[] charPassword) throws Exception
{
  String strPassword = m_oPasswords.get(strUserID);
  return strPassword != null
      && Arrays.equals(strPassword.toCharArray(), charPassword);
}
}
